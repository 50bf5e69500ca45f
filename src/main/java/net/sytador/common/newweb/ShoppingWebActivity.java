package net.sytador.common.newweb;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.web.QooWebChromeClient;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {
    public static final String KEEP_SITE = "keepsite";
    public static final String SCRIPT_KEY = "script";
    public static final String SHOP_TYPE = "shop_type";
    public static final String URL_KEY = "url";

    private ObservableWebView mWebView;


    private HideShowScrollController mViewController;

    private SwipeLayoutView mRefreshLayout, mBrandClubRefreshView;

    // Handles results broadcast back from payment and login screens
    private BroadcastReceiver mCallBackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (intent.getAction().equals("PAY_LAH_CALL_BACK")) {
                final String payResult = intent.getStringExtra("payResult");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadJavascriptFunction("window.appPaymentCallback", getParameters(payResult), mWebView.getUrl(), () -> {
                            String script = "javascript: window.sytador.appPaymentCallback('" + payResult + "');";
                            evaluateJavascript(script);
                        });
                    }
                }, 1000);
            } else if (intent.getAction().equals("wx_login_call_back")) {
                if (!TextUtils.isEmpty(mWeixinCallback)) {
                    int result = intent.getIntExtra("result", -6);
                    String data = intent.getStringExtra("data");

                    String script = String.format("javascript:if(window.%s) window.%s(%d,'%s');", mWeixinCallback, mWeixinCallback, result, data);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("wx_pay_call_back")) {
                if (mWxPayCallback != null) {
                    int result = intent.getIntExtra("result", -1);

                    String script = String.format("javascript:if(window.sytador.%s) window.sytador.%s('%s');", mWxPayCallback, mWxPayCallback, result);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("Login_with_App")) {
                CommWebViewHolder.reloadWebView();

                String key = intent.getStringExtra("key");
                String nextUrl = intent.getStringExtra("nextUrl");
                String nationCode = intent.getStringExtra("nationCode");

                loadMobilePass(key, nextUrl, nationCode);
            }
        }
    };


    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;
    private SpeechPopup speechPopup;
    private ProductCategoryInfo categoryInfo;
    private SideDrawerLayout mDrawerLayout;
    private QSpecialMoreView mQSpecialMoreView;
    private View.OnClickListener sideMenuClickListener;
    private HomeSideMenuView mLeftSideMenuView;
    private BiometricManager mBiometricManager;
    private String mBiometricsConfigString;

    private NetworkErrorView mErrorView;
    private FacebookLogin fbLogin;
    private GoogleLogin googleLogin;

    private SupportLive10InstallDialog supportLive10InstallDialog;

    private QooWebChromeClient chromeClient;
    private String locationCallbackFunc;
    private AppLocationManager mAppLocationManager;
    private AppBarLayout mBrandClubAppBar;
    private RoundImageView mBrandClubFloatingView;
    private BrandClubInfoView mBrandClubInfoView;
    private BrandClubTabListener mBrandClubListener;
    private ImageView mBrandClubLogo;
    private RelativeLayout mBrandClubLogoLayout;
    private ProgressBar mBrandClubProgressBar;
    private NestedScrollView mBrandClubScrollView;
    private TabLayout mBrandClubTab;
    private String mExecuteScript;
    private Toast mFavoriteToast;
    private String mGoBackFunction;
    private int mHeaderHeight;
    private LiveCastFloatingView mLiveCastView;
    private CommLoadingDialog mLoadingDialog;
    private MiniOptionControlButton mMiniOptionBtn;
    private String mNextPageUrl;
    private OptionDrawer mOptionDrawerView;
    private OssMallData mOssMallInfo;
    private String mPageImgUrl;
    private String mPageTitle;
    private String mPageUri;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private HashMap<String, Integer> mRightListTypeButtonIconMap;
    private HashMap<String, String> mRightListTypeMap;
    private TodayListView mRightSideMenu;
    private SamsungPayManager mSamsungPayManager;
    private ImageButton mScrollTopBtn;
    private String mSpeechToTextFunction;
    private String mTargetUrlForLogin;
    private TodayDrawerLayout mTodayDrawerLayout;
    private String mWeixinCallback;
    private String mWxPayCallback;
    private long resetLoginClock;

    private final String TAG = "ShoppingWebActivity";
    private boolean loginFromScheme = false;
    private boolean appPayFromScheme = false;
    private boolean isPageLoadFinished = false;
    private boolean isHeaderHiddenEnable = true;
    private boolean hideBottomToolbar = false;
    private boolean isUserLogin = false;
    private String brandClubInfoJson = "";
    private boolean isQStyleBrandClub = false;
    private boolean isNavigationPayType = false;
    private boolean isDrawerOpen = false;
    private boolean isLoginPage = false;
    private boolean isQspecialPage = false;
    private boolean needToShowAlarmDialog = false;

    private AlarmNotificationData mQSpecialData = null;

    private boolean mOptionDrawerVisible = false;

    private String uncaughtScriptError;
    private int mWebHeight = 0;

    private OptionDrawer.JavascriptExecutor jsExecutorForOption = new OptionDrawer.JavascriptExecutor() {
        @Override
        public void getShareInfo() {
            getPageShareInfo("");
        }

        @Override
        public void sendSelInventoryData(String skuCode, String portCode, String optionName, String optionValue, String etc) {
            loadJavascriptFunction("window.Common.Inventory.GetInventoryData", getParameters(skuCode, portCode, optionName, optionValue, etc), mWebView.getUrl(), () -> {
                String script = String.format("javascript: Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s)};",
                        skuCode, portCode, optionName, optionValue, etc);
                evaluateJavascript(script);
            });
        }

        @Override
        public void checkSelectedQty(String quantity, int limitQty) {
            loadJavascriptFunction("window.checkSelectedQty", getParameters(quantity, Integer.toString(limitQty)), mWebView.getUrl(), () -> {
                String script = String.format("checkSelectedQty(%s, %s)", quantity, Integer.toString(limitQty));
                evaluateJavascriptForReturnValue(96, script);
            });
        }

        @Override
        public void checkOption(String isCheckSite) {
            loadJavascriptFunction("Common.Option.CheckOption", getParameters(isCheckSite), mWebView.getUrl(), () -> {
                String script = String.format("Common.Option.CheckOption(%s)", isCheckSite);
                evaluateJavascriptForReturnBool(92, script);
            });
        }

        @Override
        public void checkInventory(String isCheckSite) {
            loadJavascriptFunction("Common.Inventory.CheckInventory", getParameters(isCheckSite), mWebView.getUrl(), () -> {
                String script = String.format("Common.Inventory.CheckInventory(%s)", isCheckSite);
                evaluateJavascriptForReturnBool(93, script);
            });
        }

        @Override
        public void addMultiOption(String skuCode, String portCode, String sellPrice, String inventoryNo, String quantity, String optionComplete, String isCheckSite, String directType, String optionInfo, String optionSeq, String attributeJSON, String shopCategoryCode, String directOrderSeq, String isMembershipItem) {
            loadJavascriptFunction("window.AddMultiOptionFromApp", getParameters(skuCode, portCode, sellPrice, inventoryNo, quantity, optionComplete, isCheckSite, directType, optionInfo, optionSeq, attributeJSON, shopCategoryCode, directOrderSeq, isMembershipItem), mWebView.getUrl(),
                    () -> {
                        String script = String.format("AddMultiOptionFromApp(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                                skuCode, portCode, sellPrice, inventoryNo, quantity, optionComplete, isCheckSite, directType, optionInfo, optionSeq, attributeJSON, shopCategoryCode, directOrderSeq, isMembershipItem);
                        evaluateJavascriptForReturnBool(94, script);
                    });
        }

        @Override
        public void appMoveCart() {
            loadJavascriptFunction("fnAppMoveCart", getParameters(), mWebView.getUrl(), () -> {
                String script = "fnAppMoveCart()";
                evaluateJavascriptForReturnBool(89, script);
            });
        }

        @Override
        public void removeMultiOption(String skuCode) {
            loadJavascriptFunction("window.removeMultiOption", getParameters(skuCode), mWebView.getUrl(), () -> {
                String script = String.format("removeMultiOption(%s)", skuCode);
                evaluateJavascriptForReturnBool(90, script);
            });
        }

        @Override
        public void addWishList(String skuCodes) {
            loadJavascriptFunction("window.addWishList", getParameters(skuCodes), mWebView.getUrl(), () -> {
                String script = String.format("javascript: addWishList(%s);", skuCodes);
                evaluateJavascript(script);
            });
        }

        @Override
        public void removeWishList(String skuCodes) {
            loadJavascriptFunction("window.removeWishList", getParameters(skuCodes), mWebView.getUrl(), () -> {
                String script = String.format("javascript: removeWishList(%s);", skuCodes);
                evaluateJavascript(script);
            });
        }

        @Override
        public void appAlarmOpen() {
            loadJavascriptFunction("appAlarmOpen", getParameters(), mWebView.getUrl(), () -> {
                String script = "appAlarmOpen()";
                evaluateJavascript(script);
            });
        }

        @Override
        public void goSellerShop() {
            loadJavascriptFunction("goSellerShop", getParameters(), mWebView.getUrl(), () -> {
                String script = "goSellerShop()";
                evaluateJavascript(script);
            });
        }

        @Override
        public void openSellerChat() {
            loadJavascriptFunction("openSellerChat", getParameters(), mWebView.getUrl(), () -> {
                String script = "openSellerChat()";
                evaluateJavascript(script);
            });
        }

        @Override
        public void LayerCartCheck() {
            loadJavascriptFunction("QprimeDevlieryCheck.LayerCartCheck", getParameters("quotation"), mWebView.getUrl(), () -> {
                String script = "QprimeDevlieryCheck.LayerCartCheck('quotation')";
                evaluateJavascript(script);
            });
        }
    };

    private String mNetsPayCallback = "";
    private boolean calledJavascriptError = false;
    private boolean backStepEnable = true;
    private boolean isClearHistory = false;

    protected void reLoadRootUrl() {
        webviewLoadUrl(mLoadUrl);
    }
}

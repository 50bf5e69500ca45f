/*
 * Hosts shopping web pages in a WebView and ties them to native chrome. Each page start, resource
 * load and finish sets up the header, bottom bar, drawers and the scroll-driven hiding of both
 * bars from the URL being loaded. Page script calls the many bridge overrides, and they usually
 * answer by evaluating a JavaScript callback named by the page; values requested with
 * evaluateJavascriptForReturnValue or evaluateJavascriptForReturnBool come back through
 * returnResult and returnResultForBool, keyed by QooJsReturnBridge codes. Layout code shares
 * mLoadUrl, mCurrentUrl, mWebHeight, mHeaderHeight and the enable flag of mViewController, so
 * initWidgets has to run before initWebSettings and initViewController, and height checks depend
 * on mWebHeight measured at the first layout. Login, payment and biometric flows hand work to
 * other activities, SDKs or worker threads and report back through broadcasts, activity results or
 * executeJsonStringCallback on the UI thread.
 */
package net.sytador.common.newweb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.CommMainBaseActivity;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.activitys.SdkLoginAgreeActivity;
import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.camera.data.Constants;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.jsonentity.BiometricAuthConfig;
import net.sytador.common.jsonentity.BiometricsSaveResult;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.GoodsPageInfo;
import net.sytador.common.jsonentity.LiveCastInfoList;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.NETsPayInfoData;
import net.sytador.common.jsonentity.NETsPayResultData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PageShipToInfo;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;
import net.sytador.common.jsonentity.QSpecialAlarmData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.jsonentity.SPAYInAppPayInfo;
import net.sytador.common.jsonentity.SPAYPayResultInfo;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.jsonentity.WishGoodsData;
import net.sytador.common.jsonentity.WxPayData;
import net.sytador.common.newweb.kcp.KcpConstants;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.activities.SelectAppActivity;
import net.sytador.common.shopping.activities.ShareActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.HideShowControlListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.section.result.SectionResultActivity;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CommApplicationUtils;
import net.sytador.common.utils.CurrencyDataHelper;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.PageUri;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.PriceUtils;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.QDateUtil;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.SamsungPayManager;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.VibratorManager;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.WishDataHelper;
import net.sytador.common.utils.WishSpecialApiUtils;
import net.sytador.common.utils.WishSpecialDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.ImageSearchLogManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.managers.ScreenShotManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.managers.WeixinUtil;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.permission.PermissionConstants;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.common.video.videoPlayerService.VideoPlayerManager;
import net.sytador.common.views.AnimationPopupView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommLoadingDialog;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.DeveloperUrlCopyDialog;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.QDrawerLayout;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.observablescrollview.ScrollState;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.common.views.option.SlidingDrawer;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.biometric.AuthDataTotalConfig;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricDeleteResult;
import net.sytador.qlibrary.biometric.BiometricLoginData;
import net.sytador.qlibrary.biometric.BiometricLoginDataManager;
import net.sytador.qlibrary.biometric.BiometricLoginResult;
import net.sytador.qlibrary.biometric.BiometricManager;
import net.sytador.qlibrary.biometric.BiometricResolver;
import net.sytador.qlibrary.biometric.BiometricSimpleListener;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.biometric.BiometricUtils;
import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsDeleteResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsLoadResult;
import net.sytador.qlibrary.biometric.CustNonBiometricsSaveResult;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechEventListener;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;
import net.sytador.qlibrary.utils.CookieUtils;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooJsReturnBridge;
import net.sytador.qlibrary.web.QooWebChromeClient;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile Web 기반의 Web Activity Class<br/>
 * Shopping web page activity: reacts to each page load by reconfiguring the header, bottom
 * navigation, drawers and scroll-hide behaviour from the URL being loaded; handles web result codes,
 * share and favorite toasts, back navigation, category and list-type switching, and the drawer,
 * option and location state.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {
    /**
     * Intent extra keys for this screen. onCreate and onNewIntent read the same literals directly:
     * keepsite is passed to keepSite, script is held in mExecuteScript until a page has finished,
     * shop_type chooses the header search mode, and url is the page to open.
     */
    public static final String KEEP_SITE = "keepsite";
    public static final String SCRIPT_KEY = "script";
    public static final String SHOP_TYPE = "shop_type";
    public static final String URL_KEY = "url";
    /**
     * X and Y passed to the speech popup's setDefaultXYPosition when startOverlayWindow resets it.
     * onEvent passes the same literal -9999 when speech is switched off.
     */
    private static final int COORDINATES_VALUE = -9999;
    /**
     * Script that onResume sends when the stored biometric config no longer matches what the page
     * last received. The next constant is the page path that has to be open for the script to be
     * sent.
     */
    private static final String BIOMETRICS_RESYNC = "javascript: resyncBiometricsInfoByApp();";
    private static final String BIOMETRICS_INFO_PAGE = "/gmkt.inc/Mobile/My/BiometricsAuth.aspx";

    /**
     * Either the regular or the brand-club web view. initWebSettings chooses it from
     * isQStyleBrandClub and reassigns it every time it runs, so listeners that read mWebView later
     * reach whichever view was chosen last.
     */
    private ObservableWebView mWebView;


    /**
     * Hides and shows the header and bottom bar as the web view scrolls. initViewController
     * creates it disabled, and only checkWebContentsHeight or onPageLoadResource enable it, once
     * the page is tall enough.
     */
    private HideShowScrollController mViewController;

    /**
     * mRefreshLayout wraps the regular web view. The scroll callbacks change its height and
     * translationY so the content follows the header. mBrandClubRefreshView is the pull-to-refresh
     * view of the brand-club layout.
     */
    private SwipeLayoutView mRefreshLayout, mBrandClubRefreshView;      // 새로고침 레이아웃

    // Handles results broadcast back from payment and login screens
    private BroadcastReceiver mCallBackReceiver = new BroadcastReceiver() {

        // Reports back to the page results that other screens broadcast. registerCallbackReceiver
        // registers this receiver only for the four actions tested below.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the four actions first closes the loading dialog, if it is showing. Only
            // loginWithWeixin shows that dialog.
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (intent.getAction().equals("PAY_LAH_CALL_BACK")) {
                final String payResult = intent.getStringExtra("payResult");
                // The pay result goes to the page after a one-second delay. The lambda gives
                // loadJavascriptFunction a script that calls window.sytador.appPaymentCallback;
                // Gson turns payResult into a quoted JavaScript string, so the page receives it as
                // one string argument.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadJavascriptFunction("window.appPaymentCallback", getParameters(payResult), mWebView.getUrl(), () -> {
                            String script = "javascript: window.sytador.appPaymentCallback(" + new Gson().toJson(payResult) + ");";
                            evaluateJavascript(script);
                        });
                    }
                }, 1000);
            } else if (intent.getAction().equals("wx_login_call_back")) {
                if (!TextUtils.isEmpty(mWeixinCallback)) {
                    // -6 is the result used when the broadcast has no result extra. The stored
                    // callback is called with the number and the data string as its two arguments.
                    int result = intent.getIntExtra("result", -6);
                    String data = intent.getStringExtra("data");

                    String script = String.format("javascript:if(window.%s) window.%s(%d,'%s');", mWeixinCallback, mWeixinCallback, result, data);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("wx_pay_call_back")) {
                if (mWxPayCallback != null) {
                    // -1 is the result used when the broadcast has no result extra. The int is
                    // formatted with %s inside quotes, so the page receives it as text, for
                    // example '0'.
                    int result = intent.getIntExtra("result", -1);

                    String script = String.format("javascript:if(window.sytador.%s) window.sytador.%s('%s');", mWxPayCallback, mWxPayCallback, result);
                    evaluateJavascript(script);
                }
            } else if (intent.getAction().equals("Login_with_App")) {
                // The shared web view holder reloads first. loadMobilePass then loads the pass URL
                // built from the broadcast's key, next URL and nation code; if nextUrl is empty it
                // falls back to the last login target or to "close".
                CommWebViewHolder.reloadWebView();

                String key = intent.getStringExtra("key");
                String nextUrl = intent.getStringExtra("nextUrl");
                String nationCode = intent.getStringExtra("nationCode");

                loadMobilePass(key, nextUrl, nationCode);
            }
        }
    };


    /**
     * Header view. Most bridge calls that change the title or the right buttons go through it.
     * Some methods check it for null because they can run before initWidgets has bound it.
     */
    protected CommWebHeaderView mTopView;
    /** 하단 버튼 */
    protected BottomNavigationView mBottomView;
    private SpeechPopup speechPopup;
    /**
     * Category parsed from the latest GET_CATEGORY or MOVE_CATEGORY result in returnResult. Either
     * case overwrites it.
     */
    private ProductCategoryInfo categoryInfo;
    private SideDrawerLayout mDrawerLayout;
    private QSpecialMoreView mQSpecialMoreView;
    private View.OnClickListener sideMenuClickListener;
    private HomeSideMenuView mLeftSideMenuView;
    /**
     * Authenticator of the latest biometric request. Every request builds a new one, and onPause
     * calls dismissDialog on whichever is held.
     */
    private BiometricManager mBiometricManager;
    /**
     * JSON of the biometric config that getBiometricTotalConfig last sent to the page. onResume
     * rebuilds the config and compares the JSON text with this string to decide whether the page
     * must resync.
     */
    private String mBiometricsConfigString;

    private NetworkErrorView mErrorView;
    private FacebookLogin fbLogin;
    private GoogleLogin googleLogin;

    private SupportLive10InstallDialog supportLive10InstallDialog;

    private QooWebChromeClient chromeClient;
    /**
     * Name of a page callback that is still waiting for the location permission decision. The
     * permission result, the rationale dialog's cancel button or onResume answers it once and then
     * sets it back to null.
     */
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
    /**
     * Script passed in the launching intent. onPageFinishedForUi hands it to executeSchemeScript
     * and then empties it, so it is tried once per finished page until it is cleared.
     */
    private String mExecuteScript;
    private Toast mFavoriteToast;
    /**
     * Name of the page's own back handler, stored by the GO_BACK_FUNCTION case of returnResult.
     * webActivityBack uses it for one back press and then clears it.
     */
    private String mGoBackFunction;
    /**
     * Header height in pixels from AppUtils.getHeaderHeight, worked out in initViewController.
     * Translations and content heights are computed from it.
     */
    private int mHeaderHeight;
    private LiveCastFloatingView mLiveCastView;
    private CommLoadingDialog mLoadingDialog;
    private MiniOptionControlButton mMiniOptionBtn;
    /**
     * URL from the nextPageUrl extra. It is loaded once after the first page finishes and then set
     * to null.
     */
    private String mNextPageUrl;
    /** option */
    private OptionDrawer mOptionDrawerView; //옵션 슬라이딩 드로어
    private OssMallData mOssMallInfo;
    /**
     * Image and title from the page's getPageInfo, filled by the GET_PAGE_TITLE case. getPageTitle
     * prefers mPageTitle to the header text.
     */
    private String mPageImgUrl;
    private String mPageTitle;
    /**
     * Load URL as it stood in onCreate, after the MobilePass rewrite but before tracking, login
     * and affiliate parameters were added. getPageUri returns it, and recodeReferer records it.
     */
    private String mPageUri;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    /** list check option map */
    private HashMap<String, Integer> mRightListTypeButtonIconMap;
    /**
     * Maps each list view type to the type the list button switches to next. setNextListViewType
     * builds it.
     */
    private HashMap<String, String> mRightListTypeMap;
    private TodayListView mRightSideMenu;
    private SamsungPayManager mSamsungPayManager;
    private ImageButton mScrollTopBtn;
    private String mSpeechToTextFunction;
    /**
     * nextUrl parameter of the last login page seen. loadMobilePass uses it when a login broadcast
     * brings no target.
     */
    private String mTargetUrlForLogin;
    private TodayDrawerLayout mTodayDrawerLayout;
    /**
     * Page callbacks for the Weixin login and pay results. The broadcast receiver calls them;
     * loginWithWeixin and requestWxPay set them.
     */
    private String mWeixinCallback;
    private String mWxPayCallback;
    /**
     * Time in milliseconds of the last resetLogin call that went through. It starts at 0, so the
     * first call always passes the 60-second check.
     */
    private long resetLoginClock;

    private final String TAG = "ShoppingWebActivity";
    /**
     * Both flags come from the launching intent. When loginFromScheme is true, setLoginKeyValue
     * passes the login on to the SDK agree screen. When appPayFromScheme is true, appPayResult
     * broadcasts the result and closes this screen.
     */
    private boolean loginFromScheme = false;
    private boolean appPayFromScheme = false;
    /**
     * Becomes true at the first onPageFinishedForUi and is not reset anywhere in this class. It
     * gates executeSchemeScript, the screenshot in onPause and the error counter resets in
     * onDestroy.
     */
    private boolean isPageLoadFinished = false;
    private boolean isHeaderHiddenEnable = true;          // Header Hidden을 처리할 수 있는 상태 인지 여부
    /**
     * Set in onCreate for URLs that match the popup-hidden-toolbar pattern. checkWebContentsHeight
     * then leaves no bottom margin.
     */
    private boolean hideBottomToolbar = false;
    /**
     * Login state sampled at each page finish. onResume compares it with the current state, and a
     * logout that happened elsewhere restarts this screen.
     */
    private boolean isUserLogin = false;
    /**
     * Starts empty. startLive10Story writes the literal text "null" into it, which stops
     * checkBrandClub from reading the intent extra again and so keeps brand club mode off.
     */
    private String brandClubInfoJson = "";
    private boolean isQStyleBrandClub = false;
    /**
     * Set by setNavigationType("P") and by live-cast pages. While it is true, the header stays
     * fixed and scroll hiding stays off.
     */
    private boolean isNavigationPayType = false;
    /**
     * Copy of the side drawer's open state, kept by the open and close listeners set in
     * initWidgets.
     */
    private boolean isDrawerOpen = false;
    /**
     * Whether the URL being navigated to is a login page. While it is true, the bottom bar's
     * history button does nothing.
     */
    private boolean isLoginPage = false;
    private boolean isQspecialPage = false; // Q Special Page 인지 구분.
    /**
     * Set when a login refresh event arrives while the QSpecial more view is open. The next
     * onResume shows the alarm dialog and clears the flag.
     */
    private boolean needToShowAlarmDialog = false;

    /**
     * Alarm data built by initQspecialTitle. showSpecialMoreDialog returns at once while it is
     * null.
     */
    private AlarmNotificationData mQSpecialData = null;

    /**
     * Set to true by showOptionView and both showOrderButton overloads, and to false by
     * hideOptionView.
     */
    private boolean mOptionDrawerVisible = false;

    /**
     * Last console message that matched the script-error filter. initWebSettings resets it,
     * getHtml sends it with the HTML dump, and if it is empty at onDestroy the app-wide uncaught
     * error count is reset.
     */
    private String uncaughtScriptError;
    /**
     * Height of the drawer layout, captured at its first layout. It stays 0 until then, and
     * content heights are derived from it minus the header and bottom bar.
     */
    private int mWebHeight = 0;

    /**
     * Gives the option drawer access to page functions. Each method passes the page function name
     * and its arguments to loadJavascriptFunction with a lambda that evaluates the call. The
     * arguments go into the script text exactly as given, without quoting, so each one must
     * already be JavaScript source, such as a quoted string or a number.
     */
    private OptionDrawer.JavascriptExecutor jsExecutorForOption = new OptionDrawer.JavascriptExecutor() {
        @Override
        public void getShareInfo() {
            getPageShareInfo("");
        }

        @Override
        public void sendSelInventoryData(String skuCode, String portCode, String optionName, String optionValue, String etc) {
            loadJavascriptFunction("window.Common.Inventory.GetInventoryData", getParameters(skuCode, portCode, optionName, optionValue, etc), mWebView.getUrl(), () -> {
                String script = String.format("javascript: Common.Inventory.GetInventoryData(%s, %s, %s, %s, %s);",
                        skuCode, portCode, optionName, optionValue, etc);
                evaluateJavascript(script);
            });
        }

        @Override
        public void checkSelectedQty(String quantity, int limitQty) {
            // The limit is turned into its decimal text both for the parameter list and for the
            // script. The page's answer comes back to returnResult under GET_CHECK_QTY.
            loadJavascriptFunction("window.checkSelectedQty", getParameters(quantity, Integer.toString(limitQty)), mWebView.getUrl(), () -> {
                String script = String.format("checkSelectedQty(%s, %s)", quantity, Integer.toString(limitQty));
                evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_CHECK_QTY, script);
            });
        }

        @Override
        public void checkOption(String isCheckSite) {
            // The boolean the page returns goes to returnResultForBool under GET_CHECK_OPTION.
            // That method has explicit cases only for code 89 and IS_ACTIVATE_SHARE.
            loadJavascriptFunction("Common.Option.CheckOption", getParameters(isCheckSite), mWebView.getUrl(), () -> {
                String script = String.format("Common.Option.CheckOption(%s)", isCheckSite);
                evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_CHECK_OPTION, script);
            });
        }

        @Override
        public void checkInventory(String isCheckSite) {
            loadJavascriptFunction("Common.Inventory.CheckInventory", getParameters(isCheckSite), mWebView.getUrl(), () -> {
                String script = String.format("Common.Inventory.CheckInventory(%s)", isCheckSite);
                evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_CHECK_INVENTORY, script);
            });
        }

        @Override
        public void addMultiOption(String skuCode, String portCode, String sellPrice, String inventoryNo, String quantity, String optionComplete, String isCheckSite, String directType, String optionInfo, String optionSeq, String attributeJSON, String shopCategoryCode, String directOrderSeq, String isMembershipItem) {
            // All fourteen values go into the script in the same order as the parameter list, and
            // the page's boolean answer comes back under GET_ADD_MULTI_OPTION.
            loadJavascriptFunction("window.AddMultiOptionFromApp", getParameters(skuCode, portCode, sellPrice, inventoryNo, quantity, optionComplete, isCheckSite, directType, optionInfo, optionSeq, attributeJSON, shopCategoryCode, directOrderSeq, isMembershipItem), mWebView.getUrl(),
                    () -> {
                        String script = String.format("AddMultiOptionFromApp(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s)",
                                skuCode, portCode, sellPrice, inventoryNo, quantity, optionComplete, isCheckSite, directType, optionInfo, optionSeq, attributeJSON, shopCategoryCode, directOrderSeq, isMembershipItem);
                        evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_ADD_MULTI_OPTION, script);
                    });
        }

        @Override
        public void appMoveCart() {
            loadJavascriptFunction("fnAppMoveCart", getParameters(), mWebView.getUrl(), () -> {
                String script = "fnAppMoveCart()";
                evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_ADD_TO_CART, script);
            });
        }

        @Override
        public void removeMultiOption(String skuCode) {
            loadJavascriptFunction("window.removeMultiOption", getParameters(skuCode), mWebView.getUrl(), () -> {
                String script = String.format("removeMultiOption(%s)", skuCode);
                evaluateJavascriptForReturnBool(QooJsReturnBridge.GET_REMOVE_MULTI_OPTION, script);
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
            // Unlike the other calls, this one always passes the fixed argument 'quotation', both
            // in the parameter list and in the script.
            loadJavascriptFunction("QprimeDevlieryCheck.LayerCartCheck", getParameters("quotation"), mWebView.getUrl(), () -> {
                String script = "QprimeDevlieryCheck.LayerCartCheck('quotation')";
                evaluateJavascript(script);
            });
        }
    };

    /**
     * Page callback for the NETS pay app result. executeNETsPayInApp sets it just before starting
     * that app, and onActivityResult reads it.
     */
    private String mNetsPayCallback = "";
    /**
     * Set by onJavascriptError when it reports an error from the site's cookie domain. If it is
     * still false at onDestroy, the app-wide JavaScript error count is reset.
     */
    private boolean calledJavascriptError = false;
    /**
     * The page changes this through setEnableBackButton. While it is false, webActivityBack
     * returns without doing anything.
     */
    private boolean backStepEnable = true;
    /**
     * The brand title tap sets this, so web history is cleared after the next page finishes and
     * that page survives the clear.
     */
    private boolean isClearHistory = false;

    /**
     * Reloads mLoadUrl. After onCreate that URL may already carry the tracking, affiliate and
     * login parameters added there.
     */
    protected void reLoadRootUrl() {
        webviewLoadUrl(mLoadUrl);
    }


    /**
     * Builds the screen from the launch intent in a fixed order: read and normalise the URL, bind
     * the widgets, set up the web view and scroll controller, then add login, affiliate and
     * tracking parameters before the first load. A URL with the custom scheme checked below is
     * handed to its native screen, and the activity finishes. An empty URL also finishes it.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_webactivity);

        changeStatusBarColor();

        // The intent is read only while mLoadUrl is still null, so a value set earlier in the
        // object's life is kept.
        if (mLoadUrl == null) {
            mLoadUrl = getIntent().getStringExtra("url");
            mExecuteScript = getIntent().getStringExtra("script");
        }
        mOssMallInfo = getIntent().getParcelableExtra("ossMallInfo");

        // PageUri turns a URL with this scheme into a native intent. The activity finishes whether
        // or not an intent was found.
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("qoo10://")) {
            PageUri pageUri = new PageUri(mLoadUrl);
            Intent intent = pageUri.getTargetIntent(this);

            if (intent != null) {
                startActivity(intent);
            }

            finish();
        }

        // Asset file URLs are loaded as they are. Every other non-empty URL goes through
        // getAvailableUrl first.
        if (!TextUtils.isEmpty(mLoadUrl) && !mLoadUrl.contains("file:///android_asset/")) {
            mLoadUrl = getAvailableUrl(mLoadUrl);
        }
        if (getIntent().hasExtra("keepsite")) {
            keepSite(getIntent().getBooleanExtra("keepsite", false));
        }

        // For the QB target, a user who is logged in but whose migration flag is not complete gets
        // links to the two listed hosts wrapped in MobilePass.aspx. The original URL becomes
        // next_url and the stored login key becomes key_value. The host test is a substring match.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin() &&
                    !PreferenceLoginManager.getInstance(getApplicationContext()).isCompleteMigrationToNet()) {
                UriHelper used_uri = new UriHelper(mLoadUrl);
                String urlHost = used_uri.getHost();

                if (urlHost.contains("quube.asia") || urlHost.contains("quube.xyz")) {
                    String key = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
                    String connectLink = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
                    UriHelper helper = new UriHelper(connectLink);
                    helper.addParameter("next_url", mLoadUrl, true);
                    helper.addParameter("key_value", key, true);
                    mLoadUrl = helper.getUri().toString();
                }
            }
        }

        mPageUri = mLoadUrl;

        loginFromScheme = getIntent().getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);

        String goMobileWebBrowser = getIntent().getStringExtra("goMobileWebBrowser");
        mNextPageUrl = getIntent().getStringExtra("nextPageUrl");

        // A goMobileWebBrowser extra opens that URL outside the app, logged in where possible. The
        // page of this activity still loads afterwards unless mLoadUrl is empty.
        if (!TextUtils.isEmpty(goMobileWebBrowser))
            startWebBrowserWithLogin(goMobileWebBrowser);

        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
            return;
        }

        // CookieSyncManager.createInstance has to run before CookieSyncManager.getInstance can be
        // used with this context.
        CookieSyncManager.createInstance(getApplicationContext());

        // initWidgets binds every view, so it runs before initWebSettings and initViewController,
        // which read mTopView, mBottomView and mRefreshLayout.
        initIcons();
        initWidgets();
        initLocation();

        // Builds that can show a brand club go through checkBrandClub. In both of its branches,
        // that method calls initWebSettings and initViewController itself.
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) ||
                AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")) {
            checkBrandClub();
        } else {
            initWebSettings();
            initViewController();
        }

        // url_helper2 collects the login, affiliate and tracking parameters added below, while
        // uriChecker keeps reading the URL as it was before them.
        UriHelper url_helper2 = new UriHelper(mLoadUrl);
        UriChecker uriChecker = new UriChecker(mLoadUrl);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (isGoodsDetailPage()) {
                mTopView.setTitleText(R.string.entering_shop);
            }

            if (uriChecker.isBrandShopPage()) {
                mTopView.setTitleText(R.string.entering_brand);
            }
        }

        if (uriChecker.isOssMallPage()) {
            mTopView.initOssMall(mOssMallInfo);
        }

        // Popup pages get a popup header and a fixed header, and the bottom bar's height is set to
        // 0, so no space is kept for it.
        if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) { //popup 혹은 bottombar 숨기기
            mTopView.initPopupHeader(getResources().getString(R.string.qoo10));
            isHeaderHiddenEnable = false;

            hideBottomToolbar = true;
            ViewGroup.LayoutParams params = mBottomView.getLayoutParams();
            params.height = 0;
            mBottomView.setLayoutParams(params);
        }

        // 헤더 VIEW 관리
        String headerToolbarHidden = url_helper2.getParametersMap().get("__app_header_toolbar_hidden");
        // An explicit N in __app_header_toolbar_hidden turns scroll hiding off for the controller
        // and for the today drawer.
        if ("N".equalsIgnoreCase(headerToolbarHidden)) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        }

        if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern()) ||
                uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern())) {
            // 스크롤 TOP 버튼위치 조절
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mScrollTopBtn.getLayoutParams();

            // The scroll-top button moves to 12 dp from the right edge and 72 dp from the bottom.
            // At density 2.0 that is 24 px and 144 px.
            int right = DisplayUtils.INSTANCE.dpToPixel(12);
            int bottom = DisplayUtils.INSTANCE.dpToPixel(72);
            mlp.setMargins(0, 0, right, bottom);
            if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())) {
                mTopView.initGoodsLayout();
            }
        }

        // Login pages get flags that tell the page which other apps can log the user in. The
        // branch chosen depends on the build and the service nation, and each flag is added only
        // when its app is installed.
        if (uriChecker.isLoginWebView()) {
            if (AppUtils.isQStylePackageAndIN(getApplicationContext()) &&
                    !AppUtils.isM18Package(getApplicationContext())) {   // QS_IN
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
                    url_helper2.addParameter("enableAppLogin", "Y", true);
                }
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {   // QTalk
                    url_helper2.addParameter("enableQtalkLogin", "Y", true);
                }
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                boolean checkExistApp = isOtherAppInstalled();
                // checkNation compares the name of the stored service nation with SG. The
                // isOtherNationApp flag is set when the user is in a different nation and the app
                // for that nation is installed.
                boolean checkNation = "SG".equals(DefaultDataManager.getInstance(this).getServiceNationType(this).toString());
                if (!checkNation && checkExistApp) {  // QS_SG CASE
                    url_helper2.addParameter("isOtherNationApp", "Y", true);
                }
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                addEnableAppLoginParameter(url_helper2);
            } else if (AppUtils.isWeMakePriceWorldPackageAnd(getApplicationContext())) {   // WP
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
                    url_helper2.addParameter("enableAppLogin", "Y", true);
                }
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {   // QTalk
                    url_helper2.addParameter("enableQtalkLogin", "Y", true);
                }
            }
        }
        // The SG and QB login parameters are applied here too, outside the else-if chain above.
        // Builds that an earlier branch matched get them as well.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && uriChecker.isLoginWebView()) {
            boolean checkExistApp = isOtherAppInstalled();
            boolean checkNation = "SG".equals(DefaultDataManager.getInstance(this).getServiceNationType(this).toString());
            if (!checkNation && checkExistApp) {  // QS_SG CASE
                url_helper2.addParameter("isOtherNationApp", "Y", true);
            }
        }

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && uriChecker.isLoginWebView()) {
            addEnableAppLoginParameter(url_helper2);
        }

        // 제휴몰 jaehu_id를 추가하는 부분.
        String jaehu = DefaultDataManager.getInstance(getApplicationContext()).getAffiliationCode();
        if (!TextUtils.isEmpty(jaehu)) {
            url_helper2.addParameter("jaehu_id", jaehu, true);
        }

        // addTrackingParamsUrl reads the stored tracking data and clears it, so the referer values
        // go only on this first load.
        mLoadUrl = addTrackingParamsUrl(url_helper2);

        // Starts the first load. For US and QB targets inside CartActivity, the page is posted
        // instead of loaded.
        initLoadUrl();

        // When the URL asks for the pay navigation type, margins are fixed now instead of waiting
        // for the page to finish.
        String use_native_gnb_str = uriChecker.getUriHelper().getParametersMap().get("__app_navigation_type");
        if ("P".equalsIgnoreCase(use_native_gnb_str)) {
            checkWebContentsHeight();
        }

        if(ServiceNationType.containsTargetNation(ServiceNationType.M18)){
            if(mTopView != null){
                mTopView.setTitleText("M18");
            }
        }

        // Registers this activity for QshoppingEventObj events, which onEvent handles.
        EventBus.getDefault().register(this);

        // The speech popup preference controls whether the popup may show. Only QStyle search and
        // image search pages start with it allowed; every other page turns it off.
        if (AppUtils.isQStylePackage(getApplicationContext()) &&
                (isQStyleSearchPage(mLoadUrl) || isQStyleImageSearchPage(mLoadUrl))) {
            initSpeechPopup();
            PreferenceUtils.getInstance(this).setSpeechPopup(true);
        } else {
            PreferenceUtils.getInstance(this).setSpeechPopup(false);
        }

        String title = getIntent().getStringExtra("title");
        if (title != null && !TextUtils.isEmpty(title)) {
            mTopView.setTitleText(title);
        }

        // The developer URL button appears only when the QStyle build, developer mode and the
        // show-URL option are all on.
        if (AppUtils.isQStylePackage(getApplicationContext()) &&
                DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode() &&
                DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()) {
            (findViewById(R.id.btn_dev)).setVisibility(View.VISIBLE);
            (findViewById(R.id.btn_dev)).setOnClickListener(view -> {
                showUrlDialog(mCurrentUrl);
            });
        }

        // Creates the Google login helper up front. googleLogin() reuses it instead of building
        // another, and the result is sent to the page on the UI thread.
        if (googleLogin == null) {
            googleLogin = new GoogleLogin(this, new LoginCompleteListener() {
                @Override
                public void onLoginComplete(String userId, String username, String fullname, String gender, String bsUids, String token) {
                    // 결과를 웹쪽으로 날린다.

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendGoogleLoginInfoToWeb(userId, username, fullname, gender, bsUids, token);
                        }
                    });
                }
            });
        }
    }

    /**
     * Checks whether the app package that AppUtils maps from the stored service nation code is
     * installed.
     */
    private boolean isOtherAppInstalled() {
        boolean isExistApp = false;
        if (AppUtils.isInstalledApplication(this,
                AppUtils.getQoo10PkgByCode(DefaultDataManager.getInstance(this).getServiceNationType(this).toString())))
            isExistApp = true;
        return isExistApp;
    }

    /**
     * On API 23 and later, the status bar uses the status_bar colour with dark icons. Earlier
     * versions use a black colour, because the light status bar flag and getColor(int, Theme) both
     * need API 23.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(getResources().getColor(R.color.status_bar, null));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.qstl_status_bar_black));
        }
    }

    private void initLocation() {
        mAppLocationManager = new AppLocationManager(this);
        mAppLocationManager.init();
    }

    /**
     * Stored tracking data is a page number and a value separated by a comma. It is cleared at
     * once, so it applies to one load only, and the non-empty parts are added as referer_page_no
     * and referer_page_value. For example "123,abc" adds both, while "123" adds only the page
     * number. An empty store splits into one empty string and adds nothing.
     */
    private String addTrackingParamsUrl(UriHelper url_helper) {
        String trackDataStr = PreferenceManager.getInstance(CommApplication.sAppContext).getTrackingData();
        String[] trackingData = trackDataStr.split(",");
        //trackData 초기화
        PreferenceManager.getInstance(CommApplication.sAppContext).setTrackingData("", "");

        if(!TextUtils.isEmpty(trackingData[0])){
            url_helper.addParameter("referer_page_no", trackingData[0], true);
        }
        if(trackingData.length > 1 && !TextUtils.isEmpty(trackingData[1])) {
            url_helper.addParameter("referer_page_value", trackingData[1], true);
        }

        return url_helper.getUri().toString();
    }

    private String getJsonParamFromScheme(String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            URI reconstructed_loc = null;
            try {
                reconstructed_loc = new URI(schemeUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (reconstructed_loc != null) {
                List<NameValuePair> params_list = null;
                try {
                    params_list = URLEncodedUtils.parse(reconstructed_loc, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

                Map<String, String> param_map = new HashMap<>();
                for (NameValuePair param : params_list) {
                    param_map.put(param.getName(), param.getValue());
                }
                if (param_map.size() > 0) {
                    Gson gson = new Gson();
                    return gson.toJson(param_map);
                }
            }
        }
        return "";
    }

    /**
     * Handles a new intent for the running instance. A pay result, an app-login result or a
     * Singpass result is passed to the page without reloading. Any other intent rebuilds the
     * widgets, web settings and controller and loads the new URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // mLoadUrl is replaced before the branches below, so even an intent that only carries a
        // callback changes the URL that later reloads use.
        mLoadUrl = intent.getStringExtra("url");

        mLoadUrl = getAvailableUrl(mLoadUrl);
        loginFromScheme = intent.getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);

        if (intent.getStringExtra("payResult") != null) {
            String param_json = intent.getStringExtra("payResult");
            evaluateJavascript("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback(" +
                    new Gson().toJson(param_json) + ");");
        } else if (intent.getStringExtra("tmonLoginData") != null || intent.getStringExtra("appLoginData") != null) {
            // tmonLoginData is used when both login extras are present. The JSON from the query is
            // placed inside single quotes in the script.
            String param_json = getJsonParamFromScheme(intent.getStringExtra("tmonLoginData") != null ? intent.getStringExtra("tmonLoginData") : intent.getStringExtra("appLoginData"));
            if (!TextUtils.isEmpty(param_json)) {
                evaluateJavascript(String.format("javascript:if(window.callbackAppLoginResult) window.callbackAppLoginResult('%s');", param_json));
            }
        } else if (intent.getStringExtra("singpassauth") != null) {
            String jsonParamFromScheme = getJsonParamFromScheme(intent.getStringExtra("singpassauth"));
            if (!TextUtils.isEmpty(jsonParamFromScheme)) {
                loadJavascriptFunction("singpassAuthResult", getParameters(), mWebView.getUrl(), () -> {
                    String script = String.format("singpassAuthResult(%s);", jsonParamFromScheme);
                    Log.d("mklxsa", "evaluateJavascript : singpassAuthResult");

                    evaluateJavascript(script);
                });
            }
        } else {
            CookieSyncManager.createInstance(getApplicationContext());

            initIcons();
            initWidgets();
            initWebSettings();
            if (AppUtils.isQStylePackageAndIN(getApplicationContext()) ||
                    AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")) {
                checkBrandClub();
            }
            initViewController();

            // initLoadUrl runs twice here: once with the plain URL, and again after the tracking
            // parameters have been added.
            if (!TextUtils.isEmpty(mLoadUrl)) {
                initLoadUrl();
                String loadURL = new String(mLoadUrl);
                UriHelper url_helper = new UriHelper(loadURL);

                mLoadUrl = addTrackingParamsUrl(url_helper);
                initLoadUrl();
            }

            String title = intent.getStringExtra("title");
            if (title != null && !TextUtils.isEmpty(title)) {
                mTopView.setTitleText(title);
            }
        }
    }

    /**
     * Acts only for logins started from another app's scheme. That app's package, key, code, SDK
     * version, signature and callback URI are copied to SdkLoginAgreeActivity, which opens in a
     * fresh task left out of recents, and this activity finishes. The argument is the login key;
     * an empty key does nothing.
     */
    private void startAgreeAccountActivity(String coming_app_callback_url) {
        if (loginFromScheme && !TextUtils.isEmpty(coming_app_callback_url)) {
            Intent origIntent = getIntent();
            String appPkg = origIntent.getStringExtra("appPkg");
            String appKey = origIntent.getStringExtra("appKey");
            String appCode = origIntent.getStringExtra("appCode");
            String sdkVer = origIntent.getStringExtra("sdkVersion");
            String sign = origIntent.getStringExtra("appSignature");
            String callbackUri = origIntent.getStringExtra("callbackUri");

            Intent intent = new Intent(getApplicationContext(), SdkLoginAgreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("appPkg", appPkg);
            intent.putExtra("appKey", appKey);
            intent.putExtra("appCode", appCode);
            intent.putExtra("sdkVersion", sdkVer);
            intent.putExtra("callbackUri", callbackUri);
            intent.putExtra("appSignature", sign);
            startActivity(intent);

            finish();
        }
    }

    /**
     * payment callback via broadcast
     *
     * @param resultCode
     * @param transactionNo
     * @param sign
     */
    private void sendAppPayResult(int resultCode, String transactionNo, String sign) {
        // The caller's package name and order number come from the launching intent, not from the
        // page.
        if (appPayFromScheme) {
            String packageName = getIntent().getStringExtra("appPkg");
            String orderNo = getIntent().getStringExtra("orderNo");
            Intent delivery_intent = new Intent();
            delivery_intent.setAction("com.qoo10.sdk.action.DELIVERY_PAY_RESULT");
            delivery_intent.putExtra("targetPkg", packageName);
            delivery_intent.putExtra("resultCode", resultCode);
            delivery_intent.putExtra("transactionNo", transactionNo);
            delivery_intent.putExtra("orderNo", orderNo);
            delivery_intent.putExtra("sign", sign);
            sendBroadcast(delivery_intent);

            finish();
        }
    }

    /**
     * These three keys are the ones getListViewTypeIconResID expects. It returns 0 unless the map
     * holds exactly three entries.
     */
    private void initIcons() {
        mRightListTypeButtonIconMap = new HashMap<>();
        mRightListTypeButtonIconMap.put("list", R.drawable.viewtype_list);
        mRightListTypeButtonIconMap.put("gallery", R.drawable.viewtype_thum);
        mRightListTypeButtonIconMap.put("qplay", R.drawable.viewtype_big);
    }

    // region Initialized Setting
    private void initWebSettings() {

        uncaughtScriptError = "";

        // The brand club layout uses its own WebView and progress bar, so the same flag must pick
        // both the view here and the progress bar below.
        if (isQStyleBrandClub) {
            mWebView = findViewById(net.sytador.common.R.id.qstyle_brand_web_view);
        } else {
            mWebView = findViewById(net.sytador.common.R.id.webview);
        }

        setWebView(mWebView, getWebHeaderInfoData(getApplicationContext()), AppInitializer.sApplicationInfo);
        setWebViewDebugingEnabled((DefaultDataManager.getInstance(getApplicationContext()).isWebViewDebugEnabled()));

        // The default cache mode is set first. Only developer mode with the no-cache option
        // switched on overrides it.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // no cache in developer mode when the no-cache option is on
        if (DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode()
                && DefaultDataManager.getInstance(getApplicationContext()).isWebViewNoCacheMode()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        chromeClient = new QooWebChromeClient(this){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Dialogs are shown over the current child activity when there is one, so they
                // appear on whatever screen is in front.
                Activity context = ShoppingWebActivity.this;
                if (CommApplication.getChildActivity() != null) {
                    context = CommApplication.getChildActivity();
                }

                android.app.AlertDialog.Builder b = null;
                try {
                    b = new android.app.AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {
                                    // The alert is settled from the dismiss listener rather than
                                    // the OK button, so closing the dialog any way (back key,
                                    // outside touch) still calls confirm. If confirm were never
                                    // called, the page's script would stay blocked on alert().
                                    result.confirm();
                                }
                            });
                    b.create().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    try {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : BadTokenException",
                                WebErrorReport.getDetailMsg(view.getContext(), 0, "BadTokenException : message = " + message, url) + "\n"
                                        + e.getLocalizedMessage(), false);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Returning true tells the WebView the alert is handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {

                    Activity context = ShoppingWebActivity.this;
                    if (CommApplication.getChildActivity() != null) {
                        context = CommApplication.getChildActivity();
                    }

                    // The dialog cannot be cancelled, so the page always gets exactly one answer:
                    // confirm from OK or cancel from Cancel.
                    android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok,
                                    (dialog, which) -> result.confirm())
                            .setNegativeButton(android.R.string.cancel,
                                    (dialog, which) -> result.cancel())
                            .setCancelable(false);
                    b.create().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    try {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter2 : BadTokenException",
                                WebErrorReport.getDetailMsg(view.getContext(), 0, "BadTokenException : message = " + message, url) + "\n"
                                        + e.getLocalizedMessage(), false);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console messages are filtered only when script error checking is switched on;
                // the superclass still receives every message either way.
                if (WebErrorReport.checkScriptError(getApplicationContext())) {
                    String message = consoleMessage.message();
                    if (WebErrorReport.checkConsoleMessage(message)) {

                        // Only the most recent matching message is kept; it overwrites any earlier
                        // one.
                        uncaughtScriptError = message;

                        CommApplication.sScriptUncaughtErrorCount++;

                        // After the third script error matching the filter, counted across the
                        // whole app, every further matching error asks the page to hand its
                        // current HTML back through window.sytador.getHtml. The count is never
                        // reset here, so each error from then on triggers another dump.
                        if (CommApplication.sScriptUncaughtErrorCount >= 3) {
                            String javaScript = "javascript:window.sytador.getHtml(document.getElementsByTagName('html')[0].innerHTML);";
                            evaluateJavascript(javaScript);
                        }
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        };

        // The chrome client drives the progress bar of whichever layout is active: the brand-club
        // bar or the header's progress view.
        if (isQStyleBrandClub) {
            chromeClient.setProgressBar(mBrandClubProgressBar);
        } else {
            chromeClient.setProgressBar(mTopView.getProgressView());
        }

        setWebChromeClient(chromeClient);

        // The custom user agent is applied last, after the chrome client is set.
        setCustomUserAgent(AppUtils.getCustomUserAgent(getApplicationContext()));

    }

    private void initLoadUrl() {
        // loading web page
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB) && this instanceof CartActivity) { // global cart for US
            // For the cart case, the request body is AppUrl= followed by this app's scheme and
            // ://kcppay. Other pages go through webviewLoadUrlWithClearHistory.
            String appUrl = "AppUrl=" + AppUtils.getSchemeString(getApplicationContext()) + "://kcppay";
            byte[] bytes = EncodingUtils.getBytes(appUrl, "BASE64");
            webviewPostUrl(mLoadUrl, bytes);
        } else {
            webviewLoadUrlWithClearHistory(mLoadUrl);
        }
    }
    // endregion

    // region others

    private void changeWebViewContentsHeight(int height) {
        ViewGroup.LayoutParams param = mRefreshLayout.getLayoutParams();
        // The layout is only changed when the height really differs, which avoids a relayout on
        // every scroll callback. Scroll pass-through is turned on before the resize, so the resize
        // itself is not taken as user scrolling.
        if(param.height != height) {
            mViewController.activatePassScroll();
            param.height = height;
            mRefreshLayout.setLayoutParams(param);
        }
    }
    // endregion

    private void initViewController() {
        // mHeaderHeight depends on the search page checks and the brand club flag, so it is
        // recalculated whenever the controller is rebuilt.
        mHeaderHeight =  AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub);

        mViewController = new HideShowScrollController(mWebView, mTopView, mBottomView);
        // The mini option button moves with the header and the scroll-top button moves with the
        // bottom bar.
        mViewController.addHeaderOptionView(mMiniOptionBtn);
        mViewController.addBottomOptionView(mScrollTopBtn);
        // The controller is told it drives a web page, and it does not re-show the bars at the
        // end.
        mViewController.setEnableLastShow(false);
        mViewController.setWebState(true);

        mViewController.setControlListener(new HideShowControlListener() {

            // Called when a scroll stops. With hiding enabled, the content first goes back to the
            // full web height, and the delayed check below may then settle the bars.
            @Override
            public void onScrollEnded() {
                if(mViewController.isEnable()) {
                    changeWebViewContentsHeight(mWebHeight);
                    mRefreshLayout.postDelayed(() -> {
                        // This runs 500 ms later and acts only if the page is still at the bottom,
                        // is not at the top, and is not being dragged, because the user may have
                        // moved the page in the meantime. It then hides the header and shows the
                        // bottom bar.
                        if(!mViewController.isReachedTop() && mViewController.isReachedBottom() && !mViewController.isDragging()) {
                            // The translation is checked before animating so a view already in
                            // place is not animated again.
                            if(ViewHelper.getTranslationY(mRefreshLayout) != -mHeaderHeight) {
                                ViewPropertyAnimator.animate(mRefreshLayout).translationY(-mBottomView.getHeight()).setDuration(200).start();
                            }
                            if(ViewHelper.getTranslationY(mTopView) != -mHeaderHeight) {
                                ViewPropertyAnimator.animate(mTopView).translationY(-mHeaderHeight).setDuration(200).start();
                            }
                            if(ViewHelper.getTranslationY(mBottomView) != 0) {
                                ViewPropertyAnimator.animate(mBottomView).translationY(0).setDuration(200).start();
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            // When the finger lifts at the bottom of the page, the end state is animated at once,
            // without a delay: content and header move up by the header height and the bottom bar
            // moves back into place.
            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if(!mViewController.isReachedTop() && mViewController.isReachedBottom()){
                    if(ViewHelper.getTranslationY(mRefreshLayout) != -mHeaderHeight) {
                        ViewPropertyAnimator.animate(mRefreshLayout).translationY(-mHeaderHeight).setDuration(200).start();
                    }
                    if(ViewHelper.getTranslationY(mTopView) != -mHeaderHeight) {
                        ViewPropertyAnimator.animate(mTopView).translationY(-mHeaderHeight).setDuration(200).start();
                    }
                    if(ViewHelper.getTranslationY(mBottomView) != 0) {
                        ViewPropertyAnimator.animate(mBottomView).translationY(0).setDuration(200).start();
                    }
                }
            }

            @Override
            public void onTranslateHeader(float y) {
                // The refresh layout follows the header. y runs from 0 down to -mHeaderHeight, so
                // the offset goes from mHeaderHeight down to 0.
                float translateValue = mHeaderHeight + y;
                ViewHelper.setTranslationY(mRefreshLayout, translateValue);
            }

            @Override
            public void onTranslateBottom(float y) {

            }

            @Override
            public void onScrollFinished(boolean scrollToUp) {
                if (!scrollToUp && mOptionDrawerView != null && mOptionDrawerView.getVisibility() != View.VISIBLE) {
                    boolean optionDrawerVisible = mOptionDrawerVisible;
                }
            }

            @Override
            public void onAnimHeader(float y) {
                // When y is 0 the content is moved down by the header height, and otherwise it
                // moves to 0. Any running animation is cancelled first so two animations do not
                // fight over the same view.
                boolean isHiding = y == 0;
                if(isHiding) {
                    ViewPropertyAnimator.animate(mRefreshLayout).cancel();
                    ViewPropertyAnimator.animate(mRefreshLayout).translationY(mHeaderHeight).setDuration(200).start();
                }else {
                    ViewPropertyAnimator.animate(mRefreshLayout).cancel();
                    ViewPropertyAnimator.animate(mRefreshLayout).translationY(0).setDuration(200).start();
                }
            }

            @Override
            public void onAnimBottom(float y) {

                boolean isHiding = y == 0;
                if(isHiding) {
                    // While the bottom bar hides, the content keeps the full height at the page
                    // bottom. Anywhere else it shrinks by the header plus bottom bar. For example,
                    // 1800 - (150 + 120) = 1530 px.
                    int height = mViewController.isReachedBottom() ? mWebHeight : (mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
                    changeWebViewContentsHeight(height);
                }else {
                    int height = mWebHeight;
                    changeWebViewContentsHeight(height);
                }
            }

            @Override
            public void onScrollChanged(int y, boolean firstScroll, boolean dragging) {
                // Resizing happens only while the user drags or on the first scroll. Scrolls
                // without a drag after that leave the height alone.
                if(dragging || (!dragging && firstScroll)) {
                    if(mViewController.isHeaderShowing() && mViewController.isBottomShowing()) {
                        // With both bars showing, the content is sized to the drawer height minus
                        // the header and bottom bar. With either bar hidden, it uses the full web
                        // height.
                        if (mRefreshLayout.getHeight() != mDrawerLayout.getHeight()-(mHeaderHeight + (mBottomView.getHeight()))) {
                            // when normal scroll
                            changeWebViewContentsHeight(mWebHeight-(mHeaderHeight + (mBottomView.getHeight())));
                        }
                    } else {
                        if (mRefreshLayout.getHeight() != mDrawerLayout.getHeight()){
                            // when swipe top
                            changeWebViewContentsHeight(mWebHeight);
                        }
                    }
                }
            }
        });

        // The controller gets the same header height as mHeaderHeight, computed from the same
        // inputs.
        mViewController.setHeaderHeight(AppUtils.getHeaderHeight(getApplicationContext(),isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub));
        // Hiding stays off until the content height has been measured.
        mViewController.setEnable(false); // Default setting
        // The web view reports its scrolls to the controller. The today drawer gets the same
        // controller, and its enable flag is kept in step with it.
        mWebView.setScrollViewCallbacks(mViewController);
        mTodayDrawerLayout.setViewController(mViewController);
        mTodayDrawerLayout.setViewControllerEnable(false);
    }

    /**
     * Decides from the page height and the flags whether the bars hide on scroll, then sets the
     * refresh layout's margins and translation to match. For example, with a drawer 1800 px high,
     * hiding turns on only when the scroll range is at least 3600 px.
     */
    private void checkWebContentsHeight() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();

        // Navigation pay pages always keep a fixed header margin and never hide the bars on
        // scroll.
        if(isNavigationPayType){

            mViewController.setEnable(false);
            params.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub), 0, 0);
        } else {
            if(isHeaderHiddenEnable) {
                // Hiding the header on scroll is enabled only when the page is at least twice the
                // drawer height. Shorter pages keep fixed margins for the header and bottom bar
                // and stay static.
                if(mWebView.getComputeVerticalScrollRange() >= mDrawerLayout.getHeight()*2) {
                    if(mViewController.isHeaderShowing()) {
                        // With zero margins, the header room comes from a translation instead. It
                        // is applied only while the header is showing.
                        ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);
                    }
                    params.setMargins(0, 0, 0, 0);
                    mViewController.setEnable(true);
                } else {
                    ViewHelper.setTranslationY(mRefreshLayout, 0);
                    params.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(),isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub), 0, AppUtils.getBottomHeight(getApplicationContext()));
                    mViewController.setEnable(false);
                }
            } else {
                ViewHelper.setTranslationY(mRefreshLayout, 0);
                int height = AppUtils.getBottomHeight(getApplicationContext());
                // When the bottom toolbar is hidden, no bottom margin is reserved.
                height = hideBottomToolbar ? 0 : height;
                params.setMargins(0, AppUtils.getHeaderHeight(getApplicationContext(),isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub), 0, height);
                mViewController.setEnable(false);
                // With hiding off, both bars are forced visible without notifying the listener, so
                // no resize callbacks fire.
                mViewController.showHeaderWithoutListener();
                mViewController.showBottomWithoutListener();
            }
        }

        // The drawer's controller flag is synced after the branches above, because they can change
        // the enable state.
        mTodayDrawerLayout.setViewControllerEnable(mViewController.getEnable());
        mRefreshLayout.setLayoutParams(params);
    }

    private void setTodaysViewVisibility(String url) {
        TextUtils.isEmpty(url);
    }

    private void setOptionViewVisibility(String url) {
        // The option view stays visible only on goods detail URLs.
        if(!(isGoodsDetailsWebView(url) || isGoodsDetailWebURL(url))) {
            hideOptionView();
        }
    }

    /**
     * Shows the floating speech popup over this window when speech is on, sized from the visible
     * display frame and a 125 dp value. A recognised keyword opens the QStyle search page with it
     * as k.
     */
    public void startOverlayWindow(){

        if(!AppUtils.isQStylePackage(getApplicationContext())){
            return;
        }

        // When the overlay permission check passes, the speech button is shown, the speech setting
        // is turned off, and the popup position is reset to the constant.
        if(PermissionUtils.alertPermissionCheck(this)){

            mTopView.setSpeechBtnVisibility(View.VISIBLE);
            PreferenceUtils.getInstance(this).setSpeechOnOff(false);

            if(speechPopup != null) {
                speechPopup.setDefaultXYPosition(
                        COORDINATES_VALUE, COORDINATES_VALUE);
            }
        } else if(PreferenceUtils.getInstance(this).getSpeechOnOff()){

            PreferenceUtils.getInstance(this).setSpeechPopup(false);

            // The popup is not rebuilt while it is already on screen.
            if(speechPopup != null && speechPopup.isShowing()) {
                return;
            }
            initSpeechPopup();
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            speechPopup.showSpeechPopup(DefaultDataManager.getInstance(getApplicationContext()).getLanguageType(), rect,
                    DisplayUtils.INSTANCE.dpToPixel(125),
                    () -> {
                        // Returning true means recording was blocked, and the audio permission is
                        // requested with request code 105.
                        if (!PermissionUtils.permissionCheck(this, Manifest.permission.RECORD_AUDIO)) {
                            PermissionUtils.requestPermission(this, 105, Manifest.permission.RECORD_AUDIO, null);
                            return true;
                        }
                        return false;
                    },
                    (state, keyword) -> {
                        if (state == SpeechConstant.STATE.SUCCESS) {

                            // The keyword is saved trimmed but sent untrimmed as the k parameter.
                            PreferenceManager.getInstance(getApplicationContext()).setSearchKeyword(keyword.trim());
                            UriHelper uriHelper = new UriHelper(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx");
                            uriHelper.addParameter("k", keyword, true);

                            AppUtils.startActivityWithUrl(this, uriHelper.getUri().toString());
                        }
                    });
        }
    }

    private void initSpeechPopup() {
        if (speechPopup == null) {
            // The popup is created once and reused. Closing it posts "speech_off".
            speechPopup = SpeechPopup.getInstance(this, () -> EventBusPostHelper.postEvent("speech_off"));
        }
    }

    /**
     * Finds and wires every view. checkBrandClub and onNewIntent run it again, which adds another
     * layout listener to the drawer and chooses mBottomView from the current brand club flag.
     */
    private void initWidgets() {
        mQstyleBrandClubRootLayout = findViewById(R.id.qstyle_brand_club_root_layout);
        mBrandClubRefreshView = findViewById(R.id.qstyle_brand_swipe_refresh_layout);
        mBrandClubScrollView = findViewById(R.id.qstyle_brand_scroll_view);
        mBrandClubInfoView = findViewById(R.id.brand_club_info_view);
        mBrandClubAppBar = findViewById(R.id.qstyle_brand_app_bar);
        mBrandClubTab = findViewById(R.id.brand_club_tab);
        mBrandClubLogoLayout = findViewById(R.id.qstyle_brand_logo_layout);
        mBrandClubLogo = findViewById(R.id.qstyle_brand_logo);
        mBrandClubFloatingView = findViewById(R.id.qstyle_brand_floating_view);
        mBrandClubProgressBar = findViewById(R.id.qstyle_brand_club_header_progress);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // mWebHeight is captured once, at the first layout while it is still 0. At that
                // point the content is pushed down by the header height. Pages with header hiding
                // off shrink to the drawer height minus the bottom bar and header, for example
                // 2000 - (100 + 140) = 1760 px.
                if (mWebHeight == 0) {
                    mWebHeight = mDrawerLayout.getHeight();

                    ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);

                    if (!isHeaderHiddenEnable) {
                        changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));     // 뷰 높이 수정 mHeaderHeight
                    }
                }
            }
        });

        mDrawerLayout.setIsWebView(true);
        // The side drawer is unlocked only while it is open. Closing it locks it closed again.
        mDrawerLayout.setOpenDrawerListener(new QDrawerLayout.OpenDrawerListener() {
            @Override
            public void onOpen() {
                mDrawerLayout.setDrawerLockMode(SideDrawerLayout.LOCK_MODE_UNLOCKED);
                isDrawerOpen = true;
            }

            @Override
            public void onClose() {
                mDrawerLayout.setDrawerLockMode(SideDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                isDrawerOpen = false;
            }
        });

        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout);

        mLeftSideMenuView = findViewById(R.id.leftMenuTotal);
        mLeftSideMenuView.setDrawerLayout(mDrawerLayout);
        mLeftSideMenuView.setmCurrentUrl(mLoadUrl);

        mRightSideMenu = findViewById(R.id.today_list_view);
        // When the today list's popup animation ends, the bottom bar plays its cart animation.
        mRightSideMenu.setPopupListener(new AnimationPopupView.PopupAnimationListener() {
            @Override
            public void onAnimationStart() {}

            @Override
            public void onAnimationEnd() {
                mBottomView.onCartAnim();
            }
        });
        // Closing the today list turns the wish button off and, in brand club mode, shows the
        // floating button again.
        mRightSideMenu.setCloseListener(() -> {
            mBottomView.wishBtnOff();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
        });


        mErrorView = findViewById(R.id.errorView);

        //Header
        mTopView = findViewById(R.id.header_layout);
        // The side menu button opens the start drawer and takes focus and the keyboard away from
        // the web view.
        sideMenuClickListener = v -> {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(Gravity.START);
                mWebView.clearFocus();
                hideKeyboard();
            }
        };

        // The shop_type extra tells the header which kind of shop search to offer.
        mTopView.setOnSearchClickListener(getIntent().getStringExtra("shop_type"));
        mTopView.setOnSideMenuClickListener(sideMenuClickListener);
        mTopView.setSlideMenuVisible(View.VISIBLE);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            // Tapping the speech button turns speech on. Then, depending on
            // PermissionUtils.alertPermissionCheck, it either shows the permission alert dialog or
            // starts the overlay and hides the button.
            mTopView.setSpeechListener(() -> {
                PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechOnOff(true);

                //오버레이 권한 체크
                if (PermissionUtils.alertPermissionCheck(ShoppingWebActivity.this)) {
                    PermissionUtils.showAlertDialog(ShoppingWebActivity.this);
                } else {
                    startOverlayWindow();
                    mTopView.setSpeechBtnVisibility(View.GONE);
                }
            });

            if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff()) {
                mTopView.setSpeechBtnVisibility(View.GONE);
            } else {
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
            }
        }

        // The bottom bar reference depends on isQStyleBrandClub at the time of the call, so later
        // calls to initWidgets can switch it.
        if (isQStyleBrandClub) {
            mBottomView = findViewById(R.id.qstyle_brand_bottom_layout);
        } else {
            mBottomView = findViewById(R.id.bottom_layout);
        }
        mBottomView.setPageUri(getPageUri());
        mBottomView.setOnButtonClickListener(new BottomNavigationView.ButtonClickListener() {
            public void goBack() {
                webActivityBack();
            }

            @Override
            public void startHistory() {
                if (!isLoginPage)
                    AppUtils.goHistory(ShoppingWebActivity.this);
            }

            public void openTodayList() {
                openTodayListView();
                mWebView.clearFocus();
                hideKeyboard();
            }

            public void closeSideMenu() {
                mTodayDrawerLayout.closeDrawers();
            }

            @Override
            public void prepareToOpenQoobo() {
                executeGetShipToInfo();
            }

            // Leaves brand club mode for good. The literal "null" stops checkBrandClub from
            // reading the intent extra again, and then the regular web view and controller are
            // rebuilt and made visible.
            @Override
            public void startLive10Story() {
                isQStyleBrandClub = false;
                brandClubInfoJson = "null";
                mErrorView.setVisibility(View.GONE);
                initWebSettings();
                initViewController();
                setVisibleBrandClub(false);
            }

            @Override
            public void share() {
                getPageShareInfo("");
            }
        });
        // In developer mode with the show-URL option on, a long press on the bottom bar shows the
        // URL dialog. Returning false leaves the long press unconsumed.
        mBottomView.setOnLongButtonListener(v -> {
            if(DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode()){
                if(DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()){
                    showUrlDialog(mCurrentUrl);
                }
            }

            return false;
        });

        if (AppUtils.isQStylePackage(getApplicationContext())) {

            mBottomView.setSpeechViewListener(new BottomNavigationView.SpeechViewListener() {
                @Override
                public void closeSpeechPopup() {
                    //음성 팝업 종료
                    if (speechPopup != null && speechPopup.isShowing()) {
                        speechPopup.removeSpeechPopup(false);
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(true);
                    }
                }

                @Override
                public void showSpeechPopup() {
                    if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff() &&
                            PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechPopup()) {
                        startOverlayWindow();
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                    }
                }
            });
        }

        // Retry reloads mLoadUrl and hides the error view. In brand club mode it also reruns
        // checkBrandClub, which rebuilds the brand club widgets and tabs.
        mErrorView.setRefreshButtonCLickListener(v -> {
            webviewLoadUrl(mLoadUrl);
            mErrorView.setVisibility(View.GONE);

            if (isQStyleBrandClub)
                checkBrandClub();
        });

        // For CN and HK targets, the C_SHOP button and the title do nothing; elsewhere they open
        // the mini shop.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.C_SHOP, v -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnTitleTextClickListener(v -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_BUTTON, v -> onClickRightButton());
        // When a review type is set, the button alternates: feedback becomes review with the list
        // icon, and review becomes feedback with the gallery icon. Otherwise it moves to the next
        // type in mRightListTypeMap and shows the icon of the type after that. For example, with
        // list, gallery and qplay, tapping on list makes gallery current and shows the qplay icon.
        // The page's change function runs last.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_LIST, v -> {
            if (!TextUtils.isEmpty(getReviewCurrentListViewType())) {
                if (getReviewCurrentListViewType().equals("feedback")) {
                    setCurrentListViewType("list");
                    setReviewCurrentListViewType("review");
                } else if (getReviewCurrentListViewType().equals("review")) {
                    setCurrentListViewType("gallery");
                    setReviewCurrentListViewType("feedback");
                }

                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(getCurrentListViewType()));
            } else {
                setCurrentListViewType(mRightListTypeMap.get(getCurrentListViewType()));

                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(getCurrentListViewType())));
            }

            evaluateJavascript(getExecuteFunctionJsForRightListChange());

        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SHOP, v -> onClickRightSeeTodayButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CART, v -> onClickRightCartSelectButton());
        // Asks the page for its category. The answer arrives in returnResult as MOVE_CATEGORY,
        // which opens CategoryActivity when a group code is present.
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, v -> {
            loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_CATEGORY, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SELL, v -> onClickRightButton());

        // Both progress bars start visible, and they are hidden when a page finishes or fails.
        mTopView.getProgressView().setVisibility(View.VISIBLE);
        mBrandClubProgressBar.setVisibility(View.VISIBLE);
        mTopView.setRightSearchButtonListener();

        // Swipe Refresh Layout
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }

        // Pull-to-refresh reloads the page and clears the spinner after a fixed 500 ms, not when
        // the reload completes.
        mRefreshLayout.setOnRefreshListener(() -> {
            webviewReload();
            mRefreshLayout.postDelayed(() -> mRefreshLayout.setRefreshing(false), 500L);
        });

        mOptionDrawerView = findViewById(R.id.view_option);
        mOptionDrawerView.setOnDrawerStateListener(new SlidingDrawer.OnDrawerStateListener() {

            @Override
            public void onDrawerOpened() {
            }

            @Override
            public void onDrawerClosed() {
            }

            @Override
            public void onChangeDrawer() {
            }
        });

        mMiniOptionBtn = findViewById(R.id.miniOptionButton);
        mMiniOptionBtn.setButtonClickListener(new MiniOptionControlButton.ButtonClickListener() {
            @Override
            public void topButtonClick() {
                // The script returns 'moveTop' when the page has no Common.GoTop, and returnResult
                // turns that answer into a native scroll to the top.
                loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(), () ->
                        evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_PAGE_TOP, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
            }

            @Override
            public void detailButtonClick() {
                Log.i("DeviceLog","DeviceLog ShoppingWeb detailBtn call");
                startGoodsDetailView();
            }
        });

        // 미니 옵션 바로가기 >> 딜 미니샵의 상품 상세일 경우
        if (existsParent() && getParentActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity parentActivity = (ShoppingWebActivity) getParentActivity();

            // For a goods detail page opened from another web activity, the mini option button's
            // detail button is hidden.
            if (isGoodsDetailsWebView(mLoadUrl)) {
                mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
            }
        }

        mScrollTopBtn = findViewById(R.id.web_scroll_top_button);
        mScrollTopBtn.setOnClickListener(v -> {
            loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_PAGE_TOP, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
        });


        mLiveCastView = findViewById(R.id.live_cast_view);
        mQSpecialMoreView = findViewById(R.id.qspecial_more_view);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }

    /**
     * Toggles the today list drawer. Opening it reloads the list, points the cart popup animation
     * at the bottom bar's cart button and turns the wish button on.
     */
    private void openTodayListView() {
        if (!mTodayDrawerLayout.isDrawerOpen(mRightSideMenu)) {
            mRightSideMenu.initTodayList();
            mRightSideMenu.setCartPopupTarget(mBottomView.getCartPosition());

            mTodayDrawerLayout.openDrawer(mRightSideMenu);

            mBottomView.wishBtnOn();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.GONE);
        } else {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the original goods detail page for the option drawer's current goods code in a new web
     * activity. An empty code does nothing.
     */
    private void startGoodsDetailView() {
        String goodsCode = mOptionDrawerView.getOptionViewDataManager().getCurrentPageGoodsCode();

        if(!TextUtils.isEmpty(goodsCode)) {
            String detailURL = AppInitializer.sApplicationInfo.getWebSiteUrl()
                    + "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx?gd_no="
                    + goodsCode;
            startWebActivity(detailURL);
        }
    }

    /**
     * @param listViewType current list view type string
     * @return button icon
     */
    private int getListViewTypeIconResID(String listViewType) {
        if (mRightListTypeButtonIconMap != null && mRightListTypeButtonIconMap.size() == 3) {
            return mRightListTypeButtonIconMap.get(listViewType) == null ? 0 : mRightListTypeButtonIconMap.get(listViewType);
        } else {
            return 0;
        }
    }

    /**
     * Each overload stores the key through the base class first. For logins started from a scheme,
     * it then passes the key to startAgreeAccountActivity.
     */
    @Override
    protected void setLoginKeyValue(String loginKey) {
        super.setLoginKeyValue(loginKey);

        startAgreeAccountActivity(loginKey);
    }

    @Override
    protected void setLoginKeyValue(String loginKey, boolean fromUrl) {
        super.setLoginKeyValue(loginKey, fromUrl);

        startAgreeAccountActivity(loginKey);
    }

    @Override
    protected void setLoginKeyValue(String loginKey, boolean fromUrl, String countryCode) {
        super.setLoginKeyValue(loginKey, fromUrl, countryCode);

        startAgreeAccountActivity(loginKey);
    }

    /**
     * Builds the Facebook helper only once. Each call starts a new login and calls
     * keepWebViewTimer(false). On the UI thread, the result goes to the page together with the
     * device IMEI and Android ID.
     */
    @Override
    public void facebookLogin() {
        if (fbLogin == null) {
            fbLogin = new FacebookLogin(this, new LoginCompleteListener() {
                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendFacebookLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token, AppUtils.getIMEI(CommApplication.sAppContext), AppUtils.getAndroidID(CommApplication.sAppContext));
                        }
                    });
                }
            });
        }
        fbLogin.login();
        keepWebViewTimer(false);
    }

    @Override
    public void requestIMEI(String _callbackFunction) {
        // The callback runs only if window has it, and it receives the IMEI in single quotes.
        evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", _callbackFunction, _callbackFunction, AppUtils.getIMEI(CommApplication.sAppContext)));
    }

    /**
     * Reuses the helper created in onCreate when it exists, so normally only signIn and the timer
     * call run here.
     */
    @Override
    public void googleLogin() {
        if (googleLogin == null) {
            googleLogin = new GoogleLogin(this, new LoginCompleteListener() {
                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender,
                                            final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendGoogleLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token);
                        }
                    });
                }
            });
        }
        googleLogin.signIn();
        keepWebViewTimer(false);
    }

    /**
     * Results are first routed by request code to NETS pay, to googleLogin for 9001, or to fbLogin
     * for every other code. Then, only with non-null data and RESULT_OK, search and camera module
     * results are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the overlay permission screen retries the speech overlay, whatever the
        // result code.
        if (requestCode == PermissionConstants.REQ_CODE_OVERLAY_PERMISSION) {
            startOverlayWindow();
        }

        if (requestCode == Constants.REQUEST_CODE_NETS_PAY) {
            if (data != null) {
                // The NETS SDK reports success as a boolean. Success becomes status Y with error
                // code "00", and failure becomes status N with the SDK's error code.
                boolean txnStatus = data.getBooleanExtra("com.nets.enets.view.extra.TXN_STATUS", false);

                NETsPayResultData resultData = new NETsPayResultData();
                if (txnStatus) {
                    resultData.setStatus("Y");
                    resultData.setErrorCode("00");
                } else {
                    String errorCode = data.getStringExtra("com.nets.enets.view.extra.ERROR_CODE");
                    resultData.setStatus("N");
                    resultData.setErrorCode(errorCode);
                }

                if (!TextUtils.isEmpty(mNetsPayCallback)) {
                    String jsonString = new Gson().toJson(resultData);
                    String js = "javascript:if(window.%s) window.%s('%s');";
                    js = String.format(js, mNetsPayCallback, mNetsPayCallback, jsonString);

                    evaluateJavascript(js);
                }
            }

        } else if (requestCode == 9001) {
            if (googleLogin != null)
                googleLogin.onActivityResult(data);
        } else {
            if (fbLogin != null)
                fbLogin.onActivityResult(requestCode, resultCode, data);
        }

        // Everything below reads data, so a null intent ends the method here, even with RESULT_OK.
        if (data == null)
            return;

        if (resultCode == RESULT_OK) {
            // A search result carries one of three extras, checked in this order: a keyword opens
            // the total search screen, a web search runs inside the seller shop or brand shop
            // page, and section info opens the section result screen.
            if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
                Bundle bundle = data.getExtras();
                String keyword = bundle.getString("keyword");
                String webSearchStr = bundle.getString("webSearch");
                String sectionSearchInfo = bundle.getString("sectionSearchInfo");

                if (!TextUtils.isEmpty(keyword)) {
                    PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
                    Intent searchViewIntent = new Intent(this, SearchTotalActivity.class);
                    searchViewIntent.putExtra("keyword", keyword);
                    startActivity(searchViewIntent);

                } else if (!TextUtils.isEmpty(webSearchStr)) {
                    mTopView.setSearchKeyword(webSearchStr);
                    // The shop_type extra decides which page search function runs and which search
                    // type the header shows.
                    if (Objects.equals(getIntent().getStringExtra("shop_type"), "SellerShop")) {
                        searchKeywordInSellerShop(webSearchStr);
                        mTopView.setSearchTypeByShop("SellerShop");
                    } else {
                        searchKeywordInBrandShop(webSearchStr);
                        mTopView.setSearchTypeByShop("BrandShop");
                    }

                } else if (!TextUtils.isEmpty(sectionSearchInfo)) {
                    PreferenceManager.getInstance(getApplicationContext())
                            .setTrackingData(DealPageUtil.INSTANCE.getRefererPageNoByUrl(webviewGetUrl()), "");
                    Intent sectionSearchIntent = new Intent(this, SectionResultActivity.class);
                    sectionSearchIntent.putExtra("sectionSearchInfo", sectionSearchInfo);
                    startActivity(sectionSearchIntent);
                }

            } else if (requestCode == Constants.REQUEST_CODE_CAMERA_MODULE) {
                executeImageUploadCallback(data.getStringExtra("callBack"), data.getStringExtra("jsonData"));
            }
        }
    }

    @Override
    public void requestNETSPayInApp(String jsonString) {
        executeNETsPayInApp(jsonString);
    }

    /**
     * Works only for the SG service nation with non-empty JSON. If the NETS app is installed and
     * the JSON has both QR data and a callback name, the callback is stored and the app's bill pay
     * action is started for a result. If either field is missing nothing happens, and if the app
     * is missing its store page opens.
     */
    private void executeNETsPayInApp(String jsonString) {
        String appPackageName = "com.nets.netspay";
        DefaultDataManager dataManager = DefaultDataManager.getInstance(this);

        if (dataManager.getServiceNationType(this) != ServiceNationType.SG || TextUtils.isEmpty(jsonString)) return;

        if (isInstalledApp(appPackageName)) {
            Gson gson = new Gson();
            NETsPayInfoData data = gson.fromJson(jsonString, NETsPayInfoData.class);
            if (data != null && !TextUtils.isEmpty(data.getQrData()) && !TextUtils.isEmpty(data.getCallbackFunc())) {

                Bundle b = new Bundle();
                b.putString("com.nets.netspay.intent.extra.QR_DATA", data.getQrData());
                Intent intent = new Intent();
                intent.setAction("com.nets.netspay.action.BILL_PAY");
                intent.putExtra("com.nets.netspay.intent.extra.MERCHANT_APP", true);
                intent.putExtras(b);


                mNetsPayCallback = data.getCallbackFunc();
                startActivityForResult(intent, Constants.REQUEST_CODE_NETS_PAY);
            }

        } else {
            AppUtils.movePlayStoreForQShoppingAppDownload(this, appPackageName);
        }
    }

    @Override
    public void pushPage(String url) {
        // The URL goes to AppUtils.startActivityWithUrl, which chooses the screen to open.
        AppUtils.startActivityWithUrl(this, url); // 외부 activity에 url 전달
    }

    /**
     * A non-empty url makes a tap on the title open that URL in a new web activity.
     */
    @Override
    public void initTitle(String title, float fontSize, boolean bold, String url) {
        if (mTopView != null) {
            mTopView.initTitle(title, webviewGetUrl());
            if (!TextUtils.isEmpty(url)) {
                mTopView.setOnTitleTextClickListener(v -> startWebActivity(url));
            }
        }
    }

    @Override
    public void initTitle(String title, float fontSize, boolean bold) {
        mTopView.setTitleText(title, fontSize, Gravity.CENTER);

    }

    @Override
    public void initTitle(String title) {
        if (mTopView != null) {
            mTopView.initTitle(title, webviewGetUrl());
        }
    }

    @Override
    public void initTitle(String title, boolean onlyCenterLandscape) {
        mTopView.setTitleText(title);
        mTopView.setTitleTextViewAlign(Gravity.CENTER);
    }

    @Override
    public void showTitle(boolean show) {
        if (show) {
            mTopView.setTitleTextViewVisibility(View.VISIBLE);
        } else {
            mTopView.setTitleTextViewVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initLeftButton(String text, String function) {
        setExecuteFunctionJsForLeft(function);
        mTopView.setHomeButtonVisibility(View.VISIBLE);
    }

    @Override
    public void showLeftButton(boolean show) {
        if (show) {
            mTopView.setHomeButtonVisibility(View.VISIBLE);
        } else {
            mTopView.setHomeButtonVisibility(View.INVISIBLE);
        }
    }

    /**
     * The label arrives URL-encoded. The QSQUARE-MNG marker and empty text leave the label
     * unchanged, but the function is stored in every case.
     */
    @Override
    public void initRightButton(String text, String function) {
        String decorationStr = URLDecoder.decode(text);
        if (!decorationStr.equals("QSQUARE-MNG") && decorationStr.length() > 0) {
            mTopView.setButtonTextWithMultiLineCheck(decorationStr);
        }
        setExecuteFunctionJsForRight(function);
    }


    @Override
    public void showRightButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.VISIBLE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.GONE);
        }
    }

    /**
     * For CN and HK targets on a goods detail page, an empty follow status is passed. The follow
     * button then calls onClickUnfollowButton or onClickJoinFellowButton depending on the current
     * state. The page is also marked as not a QSpecial page.
     */
    @Override
    public void initFellowingYN(String followStatus) {
        if (mTopView != null) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)
                    && isGoodsDetailWebURL(webviewGetUrl())) {
                followStatus = "";
            }

            mTopView.initFellowSetting(followStatus, v -> {
                if (mTopView.isFellow()) {
                    onClickUnfollowButton();
                } else {
                    onClickJoinFellowButton();
                }
            });

            mTopView.setSearchLayoutPadding(0);
        }

        isQspecialPage = false;
    }

    @Override
    public void initCharityBadgeYN(String charityYN) {
        if (mTopView != null) {
            mTopView.setBadgeShownState(charityYN.equalsIgnoreCase("Y"));
        }
    }

    @Override
    public void copyClipboard(String string) {
        AppUtils.copyClipboard(ShoppingWebActivity.this, string);
        Toast.makeText(ShoppingWebActivity.this, R.string.clipboard_text_copy, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds script(type, goodscode, partnerno) with each argument as a JSON string literal. When
     * a parent exists, the script runs in the parent and Y closes this screen. Without a parent, Y
     * only closes this screen, and any other value shows an error whose dismissal opens the intro
     * screen.
     */
    @Override
    public void procOpenerFunc(String script, String isClose, String type, String goodscode, String partnerno) {
        String jsString = "javascript:%s(%s, %s, %s);";
        jsString = String.format(jsString, script, toJsStringLiteral(type), toJsStringLiteral(goodscode),
                toJsStringLiteral(partnerno));
        if (existsParent()) {
            executeJavascriptFunctionParent(jsString);
            if (isClose.equalsIgnoreCase("Y")) {
                finish();
            }
        } else if (isClose.equalsIgnoreCase("Y")) {
            finish();
        } else {
            new AlertDialog.Builder(ShoppingWebActivity.this).setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    startMainActivity();
                }
            }).show();
        }

    }

    /**
     * Quotes and escapes a value as a JSON string. Because of String.valueOf, null becomes the
     * text "null" in quotes; for example a becomes "a".
     */
    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    @Override
    public void addCartCnt(int cnt) {
        addCartCount(cnt);
    }

    @Override
    public void resetCartCnt(int cnt) {
        resetCartCount(cnt);
    }

    /**
     * Clears review mode, stores the page's change function and the cycle of types, then shows the
     * list button with the icon of the type after the current one. For example
     * "list|gallery|qplay" makes list current and shows the gallery icon.
     */
    @Override
    public void setListViewChangeButton(String currentViewType, String function) {
        setReviewCurrentListViewType("");
        setExecuteFunctionJsForRightListChange(function);
        setNextListViewType(currentViewType);
        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(
                getCurrentListViewType())));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    @Override
    public void showListViewChangeButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.GONE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    /**
     * review shows the list icon and feedback shows the gallery icon. Any other value leaves the
     * type as "", and the icon id is 0.
     */
    @Override
    public void setReviewListChangeButton(String currentViewType, String function) {
        setReviewCurrentListViewType(currentViewType);
        setExecuteFunctionJsForRightListChange(function);
        String setViewType = "";
        if (getReviewCurrentListViewType().equals("review")) {
            setViewType = "list";
        } else if (getReviewCurrentListViewType().equals("feedback")) {
            setViewType = "gallery";
        }

        mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(setViewType));
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
    }

    @Override
    public void showReviewListChangeButton(boolean show) {
        if (show) {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.VISIBLE);
        } else {
            mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.INVISIBLE);
        }
    }

    /**
     * Replaces the right buttons with the cart select button, stores its function and calls the
     * header's cart button handler.
     */
    @Override
    public void showSelectAllButton(boolean show, String function) {
        setExecuteFunctionJsForRightCartSelect(function);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_BUTTON, View.INVISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CART, View.VISIBLE);
        mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_LIST, View.GONE);
        mTopView.onClickCartButton();
    }

    /**
     * Saves the delivery location and refreshes the left side menu so it shows the new value.
     */
    @Override
    public void setDeliveryLocation(String loc, String detail) {
        PreferenceManager.getInstance(this).setDeliveryLocation(loc, detail);
        mLeftSideMenuView.refresh(true);
    }

    /**
     * Toggles the QSpecial more view. If it is showing, it closes. Otherwise its content is filled
     * from the title, its link points at special.aspx with the id, and it opens below the header,
     * moved down by offset dp.
     */
    @Override
    public void showSpecialMoreDialog(int offset) {
        if (mQSpecialData == null) return;

        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
                mQSpecialMoreView.dismiss();
            }
        } else {
            String content = getResources().getString(R.string.qspecial_alarm_notification);
            content = String.format(content, mQSpecialData.getTitle());
            mQSpecialData.setContent(content);

            String linkAddr = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/special/special.aspx?sid="
                    + mQSpecialData.getId();
            mQSpecialData.setActionUrl(linkAddr);

            mQSpecialMoreView.setData(mQSpecialData, v -> getPageShareInfo(""));
            mQSpecialMoreView.setPosition(
                    AppUtils.getHeaderHeight(this, isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl),
                            isQStyleBrandClub) + DisplayUtils.INSTANCE.dpToPixel(offset), DisplayUtils.INSTANCE.dpToPixel(8.0F));
            mQSpecialMoreView.show();
        }
    }

    @Override
    public void openLiveCastWatchView(String channel) {
        VideoPlayerManager.Companion.getInstance().startLiveCastViewer(channel);
    }

    /**
     * Sends the stored push registration key to window.receivePushToken, or "N" when there is
     * none.
     */
    @Override
    public void sendPushToken(String functionName) {
        String regId = DefaultDataManager.getInstance(getApplicationContext()).getPushMessageRegKey();
        if (regId != null) {
            loadJavascriptFunction("window.receivePushToken", getParameters(regId), mWebView.getUrl(), () -> evaluateJavascript("javascript:window.receivePushToken(\"" + regId + "\");"));
        } else {
            loadJavascriptFunction("window.receivePushToken", getParameters("N"), mWebView.getUrl(), () -> evaluateJavascript("javascript:window.receivePushToken(\"N\");"));
        }
    }

    /**
     * These NETS handlers only write their input to the debug log. The debit and fund-check
     * handlers also parse the JSON into a map, and Gson throws on malformed input.
     */
    @Override
    public void serverResponseNetsClick(String resJson, String callbackFunc) {
        Log.d("mklxsa", "serverResponseNetsClick ---------------------------");
        Log.d("mklxsa", "json : " + resJson);
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void registrationNetsClick(String registrationInfoJson, String callbackFunc) {
        Log.d("mklxsa", "registrationNetsClick ---------------------------");
        Log.d("mklxsa", "json : " + registrationInfoJson);
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void deregistrationNetsClick(String callbackFunc) {
        Log.d("mklxsa", "deregistrationNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    @Override
    public void debitNetsClick(String debitJson, String callbackFunc) {
        Log.d("mklxsa", "debitNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);

        Map<String, String> map = (new GsonBuilder()).disableHtmlEscaping().create().fromJson(debitJson, Map.class);
        String txnAmount = map.get("amount");
        String signature = map.get("responseCode");
        String cardNonce = map.get("transactionCryptogram");

        TextUtils.isEmpty(txnAmount);
    }

    @Override
    public void checkFundAvailabilityNetsClick(String checkInfoJson, String callbackFunc) {
        Log.d("mklxsa", "checkFundAvailabilityNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);

        Map<String, String> map = (new GsonBuilder()).disableHtmlEscaping().create().fromJson(checkInfoJson, Map.class);
        String txnAmount = map.get("estimatedTxnAmount");
        String signature = map.get("responseCode");
        String cardNonce = map.get("transactionCryptogram");

        TextUtils.isEmpty(txnAmount);
    }

    @Override
    public void getRegistrationInfoNetsClick(String callbackFunc) {
        Log.d("mklxsa", "getRegistrationInfoNetsClick ---------------------------");
        Log.d("mklxsa", "callback : " + callbackFunc);
    }

    /**
     * For URLs on the site's cookie domain with a stored login key, a key-value login request is
     * made instead of opening the browser directly. Any other URL opens in the external browser
     * app, and an exception falls back to startWebBrowser.
     */
    @Override
    public void startWebBrowserWithLogin(String requestUrl) {
        if (!TextUtils.isEmpty(requestUrl)) {
            try {
                UriChecker uriChecker = new UriChecker(requestUrl);
                if (uriChecker.hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
                    PreferenceLoginManager loginManager = PreferenceLoginManager.getInstance(getApplicationContext());
                    String keyValue = loginManager.getLoginKeyValue();
                    if (keyValue != null && !keyValue.equals("")) {
                        requestMobileAPIForKeyValueLogin(requestUrl);
                        return;
                    }
                }

                goMobileWebBrowserApp(requestUrl);

            } catch (Exception e) {
                e.printStackTrace();
                startWebBrowser(requestUrl);
            }
        }
    }

    @Override
    public void startNativeActivity(String url, boolean needFinish) {
        AppUtils.startActivityWithUrl(this, url); // 외부 activity에 url 전달

        // When needFinish is true, this screen closes after the native screen starts.
        if (needFinish) {
            finish();
        }
    }

    @Override
    public void syncTodaysView(String data) {
        // Stores the page's today-view data as it was sent.
        TodayViewDataManager.getInstance(getApplicationContext()).putDataForWeb(data);
    }

    @Override
    public void syncMultiOption() {
        // Asks the page for Common.GetInitData. The answer comes back through returnResult under
        // GET_QTY_SELECTED_OPTION_INIT_DATA.
        evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_QTY_SELECTED_OPTION_INIT_DATA, "Common.GetInitData()");
    }

    /**
     * Checks in order: a non-protocol-relative URL on the qq.com host loads in place, a
     * GO_FRONT_SAFARI URL opens in the browser, popup-type URLs go to PopupWebViewActivity, and
     * every other URL opens in a new web activity.
     */
    @Override
    public void openPopupWebView(String url, String params, String type) {
        UriChecker uriChecker = new UriChecker(url);
        if (!url.startsWith("//") && uriChecker.hasTargetHost("qq.com")) {
            webviewLoadUrl(url);
            return;
        } else if (url.contains("GO_FRONT_SAFARI")) {
            goMobileWebBrowserApp(url);
            return;
        }

        String popupUrl = getAvailableUrl(url);
        if ((!TextUtils.isEmpty(type) && type.contains("app_header_type=popup"))
                || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern()) || uriChecker.hasTargetPatternPath(
                AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            // PopupWebViewActivity를 거쳐서 새로운 웹뷰 생성
            Intent intent = new Intent(getApplicationContext(), PopupWebViewActivity.class);
            intent.putExtra("url", popupUrl);
            startActivity(intent);

        } else {
            startWebActivity(popupUrl);
        }
    }

    @Override
    public void closePopupWebView() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openerControl(String script, String function) {
        // When a parent exists, the function runs in the parent first and then the script runs in
        // this page.
        if (existsParent()) {
            executeJavascriptFunctionParent(function);
            evaluateJavascript(script);

        } else {
            new AlertDialog.Builder(ShoppingWebActivity.this)
                    .setMessage(R.string.parent_webview_call_error_text)
                    .setPositiveButton(R.string.ok_text, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    startMainActivity();
                }
            }).show();
        }
    }

    @Override
    public void goodsDetailWebUrl(String url, boolean useWebview) {
        // useWebview loads the URL in this web view; otherwise it opens a new web activity.
        if (useWebview) {
            webviewLoadUrl(url);
        } else {
            startWebActivity(url);
        }
    }

    @Override
    public void isGoodsDetailsWebView(boolean isGoodsDetailsWebView) {
        // For a goods detail web view, the header progress bar is hidden.
        if (isGoodsDetailsWebView) {
            mTopView.getProgressView().setVisibility(View.GONE);

            existsParent();
        }
    }

    /**
     * With the barcode flag, the page's #gd_no value is read through jQuery, and returnResult adds
     * it to today's view under GET_GOODS_CODE_FUNCTION. Without the flag, the mini option button
     * shows only for a goods detail page opened from another web activity, and its detail button
     * is hidden.
     */
    @Override
    public void isGoodsUrl(boolean isBarcodeFlag) {
        if (isBarcodeFlag) {
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_GOODS_CODE_FUNCTION, "$('#gd_no').val();");
        } else {
            if(existsParent() && isGoodsDetailsWebView(mLoadUrl)) {
                mMiniOptionBtn.setVisibility(View.VISIBLE);
                mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
            } else {
                mMiniOptionBtn.setVisibility(View.GONE);
            }
        }

        // The check runs on the current URL, not the loaded one. Goods pages fetch goods info;
        // other pages switch the Qoobo button to a personal context.
        UriChecker uriChecker = new UriChecker(new String(this.mCurrentUrl));
        boolean isGoodDetailUrl= uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern());

        if(isGoodDetailUrl || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern())){

            getGoodsInfo();
        } else {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);

            }
        }

    }

    @Override
    public void pageFinishedLogOut(String url) {
        // The logout page is matched anywhere in the lowercased URL. The path is used as a regex,
        // so its dots match any character.
        if (url.toLowerCase().matches(".*" + "/gmkt.inc/Mobile/Login/Logout.aspx".toLowerCase() + ".*")) {
            AppUtils.appLogOut(getApplication());
            this.finish();
        }
    }

    /**
     * A failed load replaces the page with a blank one, hides the brand club root, and shows the
     * error view and the regular bottom bar, which keeps the retry button reachable.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Progress indicators are hidden so a failed load does not look as if it is still running.
        if (mTopView.getProgressView().isShown()) {
            mTopView.getProgressView().setVisibility(View.GONE);
        }
        if (mBrandClubProgressBar.isShown()) {
            mBrandClubProgressBar.setVisibility(View.GONE);
        }

        if (mErrorView != null) {
            webviewLoadWhitePage();
            mQstyleBrandClubRootLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        }

        boolean isDevelopMode = DefaultDataManager.getInstance(CommApplication.sAppContext).isDeveloperMode();
        // Only in developer mode, and only for error codes known to the application info, is a
        // trace started; all other errors are reported to the logger.
        if (AppInitializer.sApplicationInfo.hasType(errorCode) && isDevelopMode) {
            try {
                new TracePath(this, errorCode, description, failingUrl).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Logger.getInstance().report(false, "WebErrorReporter", android.util.Log.ERROR, "WebErrorReporter : " + description,
                        WebErrorReport.getDetailMsg(getApplicationContext(), errorCode, description, failingUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startDeepLinkUrl(final String url, String urlMethod) {

        AppUtils.startDeepLinkUrl(ShoppingWebActivity.this, url, urlMethod);

        // QStyle builds close this screen after handing a ShopClues URL to the deep link.
        if (AppUtils.isQStyleInPackage(getApplicationContext()) && AppUtils.isShopCluesUrl(url)) {
            finish();
        }
    }

    @Override
    public void startDeepLinkUrlWithLogin(String url, String urlMethod) {
        UriHelper uriHelper = new UriHelper(url);
        String host = uriHelper.getHost();

        // Only hosts containing "quube" are sent with login and close this screen; other URLs are
        // ignored.
        if (host.contains("quube")) {
            AppUtils.sendSchemeWithLogin(this, url);
            finish();
        }
    }

    @Override
    public void readyDocument() {
        Handler mHandler = new Handler();
        // The check is posted to the handler so it runs after readyDocument returns; the script
        // gives true only when the page defines getPageShareInfo.
        mHandler.post(() -> {
            // The share check runs only when AppUtils.compareHost accepts the web view's URL.
            if (AppUtils.compareHost(mWebView.getUrl())) {
                String script = "false; if(window.getPageShareInfo)resultForApp = true";
                evaluateJavascriptForReturnBool(QooJsReturnBridge.IS_ACTIVATE_SHARE, script);
            }
        });
    }

    /**
     * Runs for each navigation before the page loads. It checks for a nation change, records the
     * referer, resets the header and bottom buttons, prepares login pages, closes a goods-detail
     * child screen and sends keep-site URLs to a new activity.
     */
    @Override
    protected void shouldOverrideUrlLoadingForUi(WebView view, String url) {
        try {
            // Errors from the nation check are only printed, so the navigation goes on.
            compareTargetNation(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The target URL is stored as the referer before the page loads.
        PreferenceManager.getInstance(getApplicationContext()).setRefererUrl(url);

        // Share and Qoobo start off for every navigation and are turned back on by later page
        // results.
        mBottomView.shareButtonActivate(false);
        mBottomView.qooboButtonActivate(false);

        // Within the same mini shop or brand shop section, header settings are reset only when the
        // same URL reloads; moving between such pages keeps the current header.
        if(isMiniShopWebURL(mLoadUrl) && isMiniShopWebURL(url)) {
            if(mLoadUrl.equalsIgnoreCase(url)) {
                mTopView.initShouldOverrideSettings();          //page refresh
            }
        } else if(isBrandShopWebURL(mLoadUrl) && isBrandShopWebURL(url)) {
            if(mLoadUrl.equalsIgnoreCase(url)) {
                mTopView.initShouldOverrideSettings();          //page refresh
            }
        } else {
            mTopView.initShouldOverrideSettings();
        }

        // On a login page the target after login is read from the nextUrl parameter, defaulting to
        // an empty string.
        isLoginPage = new UriChecker(url).isLoginWebView();
        //로그인 페이지면 로그인 후 이동할 타겟 페이지를 저장한다.
        if (isLoginPage) {
            UriHelper uriHelper = new UriHelper(url);
            mTargetUrlForLogin = uriHelper.getParamterValue("nextUrl", "");

            //로그인 정보를 받을 callback을 등록한다.
            registerCallbackReceiver();
            boolean isChanged = false;
            // When both apps are installed both flags are added; the page is reloaded with the new
            // parameters only if at least one was added.
            if (AppUtils.isQStylePackageAndIN(getApplicationContext()) && !AppUtils.isM18Package(getApplicationContext())) {
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
                    uriHelper.addParameter("enableAppLogin", "Y", true);
                    isChanged = true;
                }
                if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {

                    uriHelper.addParameter("enableQtalkLogin", "Y", true);
                    isChanged = true;
                }

                if (isChanged) {
                    // The original load is stopped before the rewritten URL is loaded, so only one
                    // request goes out.
                    view.stopLoading();
                    webviewLoadUrl(uriHelper.getUri().toString());
                }
            }


            // The Qoobo button is turned on for login pages.
            mBottomView.qooboButtonActivate(true);
        }

        // A goods-detail screen opened as a child activity is closed whenever this screen
        // navigates.
        if (CommApplication.getChildActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity activity = (ShoppingWebActivity) CommApplication.getChildActivity();
            if (activity != null && isGoodsDetailsWebView(activity.mCurrentUrl)) {
                activity.finish();
            }
        }

        // URLs that ask to keep their site open in a separate activity instead of this one when
        // the current screen is not itself a keep-site screen.
        if (!isKeepSite && new UriChecker(url).hasKeepSite()) {
            view.stopLoading();
            AppUtils.startActivityWithUrl(this, url);
        }

    }

    /**
     * Runs at each page start and resets state carried over from the previous page. The order
     * matters: it ends with the controller disabled and both bars shown, which onPageLoadResource
     * may later undo.
     */
    @Override
    protected void onPageStartedForUi(WebView view, String url, Bitmap favicon) {
        // Reset on each page start so the flag cannot carry over from the previous page.
        isQspecialPage = false;

        UriChecker uriChecker = new UriChecker(url);

        if(AppUtils.isQStylePackage(getApplicationContext())) {
            if (isGoodsDetailPage()) {
                mTopView.setTitleText(R.string.entering_shop);
            }
            if(uriChecker.isBrandShopPage()) {
                mTopView.setTitleText(R.string.entering_brand);
            }
        }

        // QStyle category URLs with a positive g ask for live casts in that category. Every other
        // page hides the live cast view.
        if (isQStyleCategory(url)) {
            String keyword = new UriHelper(url).getParameterWithDefaultValue("g", "");
            loadLiveCast(keyword);
        } else {
            enableLiveCast(false);
        }

        // webview header hidden attribute check [ __app_header_toolbar_hidden=N ]
        if ("N".equalsIgnoreCase(uriChecker.getUriHelper().getParametersMap().get("__app_header_toolbar_hidden")))
        {
            isHeaderHiddenEnable = false;
            this.mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);

            // With N, the content shrinks at once by the bottom bar and the header, for example
            // 2000 - (100 + 140) = 1760 px.
            int headerHeight = AppUtils.getHeaderHeight(getApplicationContext()
                    , isQStyleSearchPage(mLoadUrl)
                    , isQStyleImageSearchPage(mLoadUrl)
                    , isQStyleBrandClub);
            changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + headerHeight));
        }

        // A P navigation type in the URL switches to the pay layout before the page finishes.
        if ("P".equalsIgnoreCase(uriChecker.getUriHelper().getParametersMap().get("__app_navigation_type"))) {
            setNavigationType("P");
        }

        // Resets the header settings and locks the start drawer closed.
        initSetting();

        // The result of this check is not used.
        uriChecker.hasTargetQuery("bargain_item=Y");

        // QStyle search and image search pages get the keyword search header built from their URL.
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (isQStyleSearchPage(url) || isQStyleImageSearchPage(url)) {
                setQStyleKeywordSearchHeader(new UriHelper(url), isQStyleImageSearchPage(url));
            }
        }

        // In brand club mode, the tab whose path matches the new URL is selected.
        if(isQStyleBrandClub) {
            selectBrandClubTab(uriChecker);
        }

        // Live-cast pages hide the bottom bar and fix the header; content height drops only by the
        // header height.
        if (uriChecker.isLiveCastPage()) {
            initTitle(getString(R.string.live_cast));
            isNavigationPayType = true;

            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        } else if (uriChecker.isOssMallPage()) {
            if (mTopView != null) {
                mTopView.initOssMallLayout(url);
            }
        } else if (uriChecker.isOmniShoppingPage()){
            if (mTopView != null) {
                mTopView.initDefaultLayout();
            }
        }else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            mViewController.hideBottom();
        }

        // Opening either message list records the current GMT time as the last read date for the
        // message center.
        if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx")
                || uriChecker.hasTargetPath("/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx")) {
            String time = QDateUtil.getCurrentGMTTime();
            PreferenceManager.getInstance(getApplicationContext()).putString("qpostLastReadDate", time);
        }

        // 하단 버튼(카트/쿠포/공유) 초기화
        mBottomView.shareButtonActivate(false);
        mBottomView.qooboButtonActivate(false);
        mBottomView.cartBtnOff();

        // Today's-view visibility is left unchanged while the option drawer is shown.
        if (!mOptionDrawerView.isShow) {
            setTodaysViewVisibility(url);
        }

        //로그인 페이지는 로그인정보 받을 콜백를 등록해 놓는다.
        if (uriChecker.isLoginWebView()) {
            registerCallbackReceiver();
            mBottomView.qooboButtonActivate(true);
        }

        //히스토리, 공유, 로그, 카트 버튼
        ArrayList<String> historyUrlPatternPathList = new ArrayList<>();
        historyUrlPatternPathList.add(new UriHelper("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y").getPath());
        historyUrlPatternPathList.add(new UriHelper("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx").getPath());
        if (new UriChecker(url).hasTargetPatternPath(historyUrlPatternPathList)) {
            mBottomView.historyButtonActivate(false);
            mBottomView.logBtnOn();
        } else {
            mBottomView.pageLogBtnOff();
        }
        if (new UriChecker(url).hasTargetPath("/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y")) {
            mBottomView.shareButtonActivate(true);
        } else {
            mBottomView.shareBtnOff();
        }
        // Only cart pages turn the cart button on.
        if (new UriChecker(url).isCartPage()) {
            mBottomView.cartBtnOn();
        }

        //라운지 페이지 버튼 표시
        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (url.contains("/gmkt.inc/Mobile/Event/Qlounge.aspx")) {
                mBottomView.loungeBtnOn();
            } else {
                mBottomView.loungeBtnOff();
            }
        }

        // 1 : locked closed
        mDrawerLayout.setDrawerLockMode(1);

        // Each new page starts with scroll-hide off and header and bottom bar shown;
        // onPageLoadResource turns scroll-hide back on once the page is tall enough.
        if (mViewController != null) {
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            mViewController.showHeader();
            mViewController.showBottom();
        }
    }

    /**
     * Runs once per finished page. It records the referer, recomputes margins, completes the
     * header, rebuilds the goods navigation when moving between items, updates mCurrentUrl, asks
     * the page for its info, and then runs deferred work: the scheme script, the next URL and the
     * history clear.
     */
    @Override
    protected void onPageFinishedForUi(WebView view, String url) {
        // recodeReferer records getPageUri, the URL this activity opened with, not the page that
        // has just finished.
        recodeReferer(true);

        UriChecker uriChecker = new UriChecker(url);

        // Margins are decided again now that the page height is known.
        checkWebContentsHeight();
        //title이 설정 되어있지 않으면 기본 타이틀(app_name)로 처리함
        if (mTopView != null) {

            // Both progress bars are hidden and the header buttons are enabled again.
            mTopView.getProgressView().setVisibility(View.GONE);
            mBrandClubProgressBar.setVisibility(View.GONE);
            mTopView.enableButtons();

            // A title the page has not set by now falls back to the app name.
            if (!mTopView.isInitTitle()) {
                mTopView.setTitleText(getResources().getString(R.string.app_name));
            }

            // Outside QStyle builds, brand shop titles open the brand search page. Omni shopping
            // titles open the avenue page.
            if (uriChecker.isBrandShopPage()) {
                if (!AppUtils.isQStylePackage(getApplicationContext())) {
                    mTopView.setOnTitleTextClickListener(v -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Search/Brand.aspx"));
                }
            } else if (uriChecker.isOmniShoppingPage()){
                mTopView.setOnTitleTextClickListener(v -> startWebActivity(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx"));
            } else if (uriChecker.isOssMallPage()) {
                UriHelper uriHelper = new UriHelper(url);
                String languageType = DefaultDataManager.getInstance(this).getLanguageType();
                // Omni mall URLs identify the mall by short domain, so the page function gets 0 as
                // mall number plus that domain; other mall URLs pass the numeric oss_no and an
                // empty domain.
                if (uriHelper.getUri() != null && Pattern.matches("(http|https)://.*.*.*/omni/.*", uriHelper.getUri().toString().toLowerCase())) {
                    String shortDomainOssMall = uriChecker.getShortDomainOssMall();
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(shortDomainOssMall, languageType),
                            mWebView.getUrl(),
                            () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_OSS_MALL_INFO, "window.initOssMallPopularKeywordByApp(0, '" + shortDomainOssMall + "', '" + languageType + "')"));
                } else {
                    // A missing oss_no defaults to "0"; a non-numeric value makes Integer.parseInt
                    // throw a NumberFormatException.
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(String.valueOf(Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"))), languageType),
                            mWebView.getUrl(),
                            () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_OSS_MALL_INFO, "window.initOssMallPopularKeywordByApp(" + Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0")) + ", '', '" + languageType + "')"));
                }
            } else if (!mTopView.titleTextViewHasOnClickListener()) {
                mTopView.setOnTitleTextClickListener(view1 -> {
                    // For the CN and HK service nations the title click does nothing.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                        return;
                    } else {
                        ShoppingWebActivity.this.onClickMiniShopTitle();
                    }
                });
            }
        }

        // 다른 상품 상세 페이지로 이동 시 네비게이션 바 새로고침.
        boolean isGoodsDetailUrl = isGoodsDetailWebURL(url);
        if (isGoodsDetailUrl) {
            // The navigation bar is rebuilt only when moving from one page to a different goods
            // page; the first load, where mCurrentUrl is null, is skipped.
            if (mCurrentUrl != null && !url.equals(mCurrentUrl)) {
                setNavigationType("D");
                mTopView.initGoodsLayout();
            }
        }

        // mCurrentUrl is updated only after the goods-detail comparison above, which needs the
        // previous URL to detect moving to another item.
        mCurrentUrl = url;
        isUserLogin = PreferenceLoginManager.getInstance(getApplicationContext()).isLogin();
        setOptionViewVisibility(url);

        // getPageInfo fills mPageTitle and mPageImgUrl through the GET_PAGE_TITLE case of
        // returnResult.
        getPageInfo();

        // The content height is set only on the first finished load, and not for pay-type
        // navigation, which sizes itself for the live-cast layout.
        if (!this.isPageLoadFinished) {
            this.isPageLoadFinished = true;
            if (mViewController.isReachedTop() && !isNavigationPayType) {
                changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
            }
        }

        // The today view count is refreshed every time a page finishes.
        if (mBottomView != null) {
            mBottomView.refreshTodayView();
            //라운지 페이지 버튼 표시
            if (AppUtils.isQStylePackage(getApplicationContext())) {
                if (url.contains("/gmkt.inc/Mobile/Event/Qlounge.aspx")) {
                    mBottomView.loungeBtnOn();
                } else {
                    mBottomView.loungeBtnOff();
                }
            }
        }

        // Uses mLoadUrl, so these requests follow the URL the activity opened with, not the page
        // that has just finished.
        if (isGoodsDetailWebURL(mLoadUrl)) {
            //카테고리 정보가져오기
            String catInfoScript = "Common.Basic.GetCategory()";
            // Asks for the goods category. returnResult hides the right category button when no
            // group code comes back.
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_CATEGORY, catInfoScript);

            //Brand 정보가져오기
            if (AppUtils.isQStylePackage(getApplicationContext())) {
                loadJavascriptFunction("window.Common.SellerShop.GetSellerShopInfo", getParameters(),
                        mWebView.getUrl(), () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_SELLER_SHOP_INFO, "window.Common.SellerShop.GetSellerShopInfo()"));

            }
        }

        // Live-cast pages apply the same fixed layout here as at page start, so a live-cast page
        // reached by redirect is covered too.
        if (uriChecker.isLiveCastPage()) {
            initTitle(getString(R.string.live_cast));
            isNavigationPayType = true;

            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            ViewHelper.setTranslationY(mRefreshLayout, 0);
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        } else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
            mViewController.hideBottom();
        }

        // When speech is on in a QStyle build, search pages get the overlay and every other page
        // removes it.
        if(AppUtils.isQStylePackage(getApplicationContext()) && PreferenceUtils.getInstance(this).getSpeechOnOff()) {
            if(isQStyleSearchPage(mCurrentUrl) || isQStyleImageSearchPage(mCurrentUrl)) {
                startOverlayWindow();
            } else {
                // The speech popup is initialised before removal so the removal call has an
                // instance to act on; leaving a search page turns the popup off.
                initSpeechPopup();
                if (speechPopup != null) {
                    speechPopup.removeSpeechPopup(false);
                    speechPopup = null;
                }
                PreferenceUtils.getInstance(this).setSpeechPopup(false);
            }
        }

        //callBack 요청된게 있을경우 window Object가 존재하는지 체크해서 바로 실행한다.
        executeSchemeScript(mExecuteScript);
        mExecuteScript = "";

        // A deferred URL is loaded once after the current page finishes and then cleared.
        if (!TextUtils.isEmpty(mNextPageUrl)) {
            webviewLoadUrl(mNextPageUrl);
            mNextPageUrl = null;
        }

        // History is cleared after the page finishes so the page just loaded survives the clear.
        if (isClearHistory) {
            isClearHistory = false;
            webviewClearHistory();
        }
    }

     /**
      * Called as each resource loads. The first time the page's scroll range reaches twice the
      * drawer height, for example 3600 px for a 1800 px drawer, scroll hiding turns on. Later
      * calls do nothing, because the controller is then already enabled.
      */
     @Override
    protected void onPageLoadResource(WebView view, String url) {
        // 페이지 높이가 충분하면 헤더 숨김 스크롤 기능을 활성화한다.

         if (!mViewController.getEnable() && !isNavigationPayType && isHeaderHiddenEnable
                && mWebView.getComputeVerticalScrollRange() >= (mDrawerLayout.getHeight() * 2)) {
            // Shifts the refresh layout down by the header height so the visible header does not
            // cover content once margins are cleared below.
            if (mViewController.isHeaderShowing()) {
                ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);
            }

            // Margins are cleared in the same step that control passes to mViewController, which
            // then positions the content by translation instead.
            ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
            marginLp.setMargins(0, 0, 0, 0);
            mViewController.setEnable(true);
            mTodayDrawerLayout.setViewControllerEnable(mViewController.getEnable());
            mRefreshLayout.setLayoutParams(marginLp);
        }
    }

    /**
     * Wraps a script from an external scheme in a check that its function exists. "foo(1)" becomes
     * "javascript: if(window.foo) {foo(1)}", and "window.foo(1)" keeps its prefix and becomes
     * "if(window.foo) {window.foo(1)}".
     */
    public void executeSchemeScript(String script) {
        // Runs only after the first page has finished loading; scripts requested earlier stay in
        // mExecuteScript and are retried by onPageFinishedForUi.
        if(isPageLoadFinished && !TextUtils.isEmpty(script) && script.length() > 0) {

            // The function name is everything before the first "(", so "window.foo(1)" gives
            // "window.foo". A script with no "(" makes indexOf return -1 and substring throw.
            String functionName = script.substring(0, script.indexOf("("));
            // 함수가 존재할 때만 실행한다.
            String resultScript = "javascript: if(" + (script.contains("window.") ? "" : "window.") + functionName + ") {" + script + "}";

            evaluateJavascript(resultScript);
        }
    }

    /**
     * Receives the values requested through evaluateJavascriptForReturnValue, keyed by the
     * QooJsReturnBridge code passed with each request. Each case parses its own payload.
     */
    @Override
    public void returnResult(int resultCode, String resultData) {
        switch (resultCode) {
            case QooJsReturnBridge.GET_GOODS_CODE_FUNCTION:
                // Code 100 records the goods code in the today-viewed list.
                TodayViewDataManager.getInstance(getApplicationContext()).addGoodsCode(resultData);
                break;
            // The page's GoTop check returns 'moveTop' when the page has no GoTop, and only that
            // exact value starts a native scroll to the top.
            case QooJsReturnBridge.MOVE_PAGE_TOP:
                if (!TextUtils.isEmpty(resultData) && resultData.equals("moveTop"))
                    webviewMoveToScrollTop();
                break;
            // Seller shop info becomes the header title. Tapping it opens the mini shop, except
            // for CN and HK targets.
            case QooJsReturnBridge.GET_SELLER_SHOP_INFO:
                if (!TextUtils.isEmpty(resultData)) {
                    SellerShopHeaderInfo data = new Gson().fromJson(resultData, SellerShopHeaderInfo.class);
                    if (data != null) {
                        mTopView.initSellerShopTitle(data, view -> {
                            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                                onClickMiniShopTitle();
                            }
                        });
                    }
                }
                break;
            // OSS mall data updates the header for the current page URL.
            case QooJsReturnBridge.GET_OSS_MALL_INFO:
                if (!TextUtils.isEmpty(resultData)) {
                    OssMallData data = new Gson().fromJson(resultData, OssMallData.class);
                    if (data != null) {
                        mTopView.initOssMallData(data, mCurrentUrl);
                    }
                }
                break;
            // Today's view lists are stored as raw JSON text, and empty results are skipped.
            case QooJsReturnBridge.GET_TODAYS_VIEW_SPECIAL_LIST:
                if (!TextUtils.isEmpty(resultData)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putTodaysSpecialItemData(resultData);
                }
                break;
            case QooJsReturnBridge.GET_CHECK_QTY:
                if (!TextUtils.isEmpty(resultData)) {
                }
                break;
            case QooJsReturnBridge.GET_TODAYS_VIEW_GOODS_LIST:
                if (!TextUtils.isEmpty(resultData)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putData(resultData);
                }
                break;
            case QooJsReturnBridge.GET_CATEGORY:
                // Code 102 hides the right category button when no group code arrives. The parsed
                // info is kept for later category use.
                categoryInfo = new Gson().fromJson(resultData, ProductCategoryInfo.class);
                if (categoryInfo == null || TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, View.GONE);
                    mTopView.initRightButtonWidgets();
                }
                break;
            case QooJsReturnBridge.GET_LOGIN_INFO:
                String token = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
                if (!TextUtils.isEmpty(token)) {
                    // The login info is stored Base64 encoded, and only when a login key already
                    // exists.
                    String encodeResultData = Base64.encodeToString(resultData.getBytes(), Base64.DEFAULT);
                    PreferenceLoginManager.getInstance(getApplicationContext()).setLoginInfoValue(encodeResultData, true);

                    // QCoin 지갑 주소 체크
                    AppUtils.checkQCoinWalletAddress(getApplicationContext());
                }
                break;
            case QooJsReturnBridge.MOVE_CATEGORY:
                // Uses the same parsing as GET_CATEGORY but opens the category screen. QStyle
                // builds pass the group and large codes as strings.
                categoryInfo = new Gson().fromJson(resultData, ProductCategoryInfo.class);
                if (categoryInfo != null && !TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    Intent intent = new Intent(this, CategoryActivity.class);
                    if (AppUtils.isQStylePackage(getApplicationContext())) {
                        intent.putExtra("groupCategory", categoryInfo.getGroup_cd());
                        intent.putExtra("largeCategory", categoryInfo.getGdlc_cd());
                    } else {
                        // Outside QStyle the group code is treated as a number and shifted down by
                        // one before it is passed as "group". A group code that is not numeric
                        // throws NumberFormatException here.
                        intent.putExtra("group", (Integer.valueOf(categoryInfo.getGroup_cd()) - 1));
                        intent.putExtra("cate", categoryInfo.getGdmc_cd());
                    }
                    startActivity(intent);
                }
                break;
            case QooJsReturnBridge.GO_BACK_FUNCTION:
                if (!TextUtils.isEmpty(resultData)) {
                    // An empty value clears any page back function left from before.
                    mGoBackFunction = resultData;
                } else
                    mGoBackFunction = null;
                break;
            // A result with a ship-to nation opens the Qoobo popup with it. A non-empty result
            // without one opens nothing.
            case QooJsReturnBridge.GET_PAGE_SHIPTO_INFO:
                if (!TextUtils.isEmpty(resultData)) {
                    PageShipToInfo data = new Gson().fromJson(resultData, PageShipToInfo.class);
                    if (data != null && !TextUtils.isEmpty(data.getShipTo())) {
                        mBottomView.showQooboPopupWithShipTo(data.getShipTo());
                    }
                } else {
                    // With no data, the popup falls back to the first ship-to nation of the app.
                    mBottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(getApplicationContext()));
                }
                break;
            case QooJsReturnBridge.GET_PAGE_TITLE:
                if (!TextUtils.isEmpty(resultData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        // Title and image are read as a pair. When either key is missing,
                        // getString throws; title may then be set while image keeps its old value.
                        mPageTitle = jsonObject.getString("title");
                        mPageImgUrl = jsonObject.getString("image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Share info opens or updates the share screen, even when the result is empty.
            case QooJsReturnBridge.GET_PAGE_SHARE_INFO:
                showShareDialog(resultData);
                break;
            default:
                OptionDrawer optionDrawer = getCurrentActivity().mOptionDrawerView;
                break;
        }
    }

    private void showShareDialog(String resultData) {
        Activity shareActivity = CommApplication.getChildActivity();
        // When a share screen is already on top, its data is replaced instead of opening a second
        // one.
        if (shareActivity != null && shareActivity instanceof ShareActivity) {
            ((ShareActivity) shareActivity).setChangeShareData(resultData);
        } else {
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
            shareIntent.putExtra("type", 1);
            shareIntent.putExtra("data", resultData);
            startActivity(shareIntent);
        }
    }

    /**
     * Handles boolean answers requested through evaluateJavascriptForReturnBool. It reads the
     * option drawer of the current activity before switching on the code.
     */
    @Override
    public void returnResultForBool(int resultCode, boolean resultData) {
        OptionDrawer optionDrawer = getCurrentActivity().mOptionDrawerView;
        switch (resultCode) {
            case 89:
                // Code 89 can only turn the share button off; code 87 sets it either way.
                if (!resultData) {
                    mBottomView.shareButtonActivate(resultData);
                }
                break;
            case QooJsReturnBridge.IS_ACTIVATE_SHARE:
                mBottomView.shareButtonActivate(resultData);
                break;
            default:
                break;
        }
    }

    /**
     * Decides what back means, in this order: blocked, error view showing, order-finish or brand
     * club page, the page's own back handler, web history, and finally closing the screen.
     */
    private void webActivityBack() {
        // Back presses are ignored entirely until backStepEnable is set.
        if (!backStepEnable) {
            return;
        }
        // While the network error view is showing, web history is skipped and the activity closes.
        if (mErrorView.isShown()) {
            finish();
            return;
        }
        boolean hasReturnIntent = false;
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            hasReturnIntent = new UriChecker(mCurrentUrl).hasTargetPatternPath(AppInitializer.sApplicationInfo.getOrderFinishPagePattern());
        }
        // Order-finish pages and QStyle brand club pages always close the activity instead of
        // stepping back through web history.
        if (hasReturnIntent || isQStyleBrandClub) {
            finish();
        } else if (!TextUtils.isEmpty(mGoBackFunction)) {
            // The page's own back function runs when it exists on window; otherwise the page steps
            // back one history entry. The name is cleared after one use, so each back handler set
            // by code 106 serves a single back press.
            evaluateJavascript("javascript: (window." + mGoBackFunction + " ? window." + mGoBackFunction + "() : window.history.go(-1))");
            mGoBackFunction = null;
        } else if (webviewCanGoBack()) {
            webviewGoBack();
        } else {
            finish();
        }
        // This runs after this activity has been stepped back or finished. A parent web activity
        // that was opened for mobilepush.aspx is closed too, so going back does not land on the
        // push landing page.
        if (existsParent() && getParentActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity parentWebActivity = (ShoppingWebActivity) getParentActivity();
            UriChecker urlCheck = new UriChecker(parentWebActivity.mLoadUrl);
            if (urlCheck.hasTargetPath("mobilepush.aspx")) {
                parentWebActivity.finish();
            }
        }
    }

    /**
     * Shows a custom toast centred on the current activity, which is a goods-detail child screen
     * when one is in front.
     */
    private void showSpecailFavoriteToast(String mResultGoodsJjim) {
        if (TextUtils.isEmpty(mResultGoodsJjim))
            return;

        ViewDataBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getCurrentActivity()), R.layout.view_favorite_result, null, false);
        ImageView imageView = layoutBinding.getRoot().findViewById(R.id.circle);
        TextView textView = layoutBinding.getRoot().findViewById(R.id.text);
        // "I" (in any case) shows the added state; any other non-empty value shows removed.
        if ("I".equalsIgnoreCase(mResultGoodsJjim)) {
            imageView.setImageResource(R.drawable.toast_img_fav_on);
            textView.setText(R.string.added);
        } else {
            imageView.setImageResource(R.drawable.toast_img_fav_off);
            textView.setText(R.string.removed);
        }
        // The earlier favorite toast is cancelled so rapid toggles do not queue up toasts.
        if (mFavoriteToast != null)
            mFavoriteToast.cancel();

        mFavoriteToast = new Toast(getCurrentActivity());
        mFavoriteToast.setGravity(Gravity.CENTER, 0, 0);
        mFavoriteToast.setView(layoutBinding.getRoot());
        mFavoriteToast.show();
    }

    @Override
    public void finish() {
        // Activities opened from a push re-enable the server version and app info requests and
        // bring up the intro screen before closing. Without this, the user could be left with no
        // main screen underneath.
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager.getInstance().setEnableServerVersionRequest(true);
            AppInformationManager.getInstance(this).setNeedToRequest(true);

            startMainActivity();
        }
        super.finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, IntroBannerActivity.class);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing intro activity and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_activity", "ShoppingWebActivity");
        startActivity(intent);
    }

    @Override
    protected void startWebActivity(String url) {
        AppUtils.startActivityWithUrl(ShoppingWebActivity.this, url);
    }

    private ShoppingWebActivity getCurrentActivity() {
        Activity sChildActivity = CommApplication.getChildActivity();
        // A child web activity showing a goods detail page takes over option drawer and toast
        // work; in every other case this activity is used.
        if (sChildActivity != null && sChildActivity instanceof ShoppingWebActivity && isGoodsDetailsWebView(((ShoppingWebActivity) sChildActivity).mCurrentUrl))
            return (ShoppingWebActivity) sChildActivity;

        return this;
    }

    private void setNextListViewType(String listTypes) {
        mRightListTypeMap = new HashMap<>();
        if (listTypes.contains("|")) {
            String[] listViewTypes = listTypes.split("\\|");
            // Each type maps to the next one in the list, wrapping round at the end. For
            // "list|gallery|qplay" that gives list→gallery, gallery→qplay and qplay→list. The
            // first entry becomes the current type. A repeated type keeps only its last mapping.
            for (int i = 0; i < listViewTypes.length; i++) {
                mRightListTypeMap.put(listViewTypes[i], listViewTypes[(i + 1) % listViewTypes.length]);
            }
            setCurrentListViewType(listViewTypes[0]);
        } else {
            // A single type with no "|" falls back to the fixed cycle gallery→qplay→list→gallery.
            // The given type is still made current even when it is not one of the three keys.
            mRightListTypeMap.put("gallery", "qplay");
            mRightListTypeMap.put("list", "gallery");
            mRightListTypeMap.put("qplay", "list");
            setCurrentListViewType(listTypes);
        }
    }

    /**
     * Locks only the start-side drawer closed.
     */
    private void setQsquareSideMenuLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    /**
     * Unlocks the start-side drawer.
     */
    private void setQsquareSideMenuUnLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
    }

    private void initSetting() {
        if (mTopView != null) {
            mTopView.initSettings();
            mBrandClubProgressBar.setVisibility(View.VISIBLE);
            // The start-side menu stays locked closed until it is unlocked again.
            setQsquareSideMenuLock();
        }
    }

    /**
     * Builds the QStyle search header from the URL and wires its category taps. The brand club
     * layout is hidden for search pages.
     */
    private void setQStyleKeywordSearchHeader(UriHelper urlHelper, boolean isKeywordPageCall) {
        if (mTopView != null) {
            mTopView.initQStyleKeywordSearch(urlHelper, isKeywordPageCall);
            mTopView.setCategoryMenuClickListener((linkUrl, gCode) -> {
                if (isQStyleImageSearchPage(mLoadUrl)) {
                    // On image search pages the category is applied by rewriting the "g" parameter
                    // of the current URL instead of following the link.
                    urlHelper.addParameter("g", gCode, true);
                    webviewLoadUrl(urlHelper.getUri().toString());
                } else if (!TextUtils.isEmpty(linkUrl)) {
                    webviewLoadUrl(linkUrl);
                }

                // The bottom bar receives the chosen category group code whichever way the page
                // was loaded.
                mBottomView.setCategoryGroupCode(gCode);
            });
            setVisibleBrandClub(false);
        }
    }

    /**
     * Compares the nation a URL belongs to with the user's service nation. When they differ and
     * the nation can be changed, the load stops and the user is asked what to do.
     */
    private void compareTargetNation(String url) {
        UriChecker urlCheck = new UriChecker(url);
        ServiceNationType mUserNation = DefaultDataManager.getInstance(this).getServiceNationType(this);
        ServiceNationType mTargetNation = ServiceNationType.getTargetNation(ShoppingWebActivity.this, url);
        // The nation check is skipped for hosts that match the domain change exception pattern,
        // and for URLs or pages marked keepSite.
        if (mTargetNation != mUserNation && !urlCheck.hasTargetPatternHost(AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern())
                && !urlCheck.hasKeepSite() && !isKeepSite) {//URL에 keepSite(ex:?keepSite=G) parameter가 포함된 경우 nation 체크 SKIP
            if (ServiceNationType.canChangeNation(this, mTargetNation.name())) {
                // Loading stops before the dialog appears, so the other nation's page does not
                // render while the user decides.
                webviewStopLoading();
                MoveNationDialog nationDialog = new MoveNationDialog(this, mCurrentUrl, url, mTargetNation.name()) {
                    @Override
                    public void onCancel() {
                        // Cancelling the move closes this activity instead of staying on the page
                        // that was stopped.
                        ShoppingWebActivity.this.finish();
                    }

                    @Override
                    public void onMove() {
                        Intent appFinishIntent = new Intent(ShoppingWebActivity.this, IntroBannerActivity.class);
                        appFinishIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Moving nation goes through the intro screen with isAppFinish and the
                        // target URL, so the app restarts in the new nation and opens that URL
                        // there.
                        appFinishIntent.putExtra("isAppFinish", true);
                        appFinishIntent.putExtra("appIntentUrl", url);
                        ShoppingWebActivity.this.startActivity(appFinishIntent);
                        ShoppingWebActivity.this.finish();
                    }

                    @Override
                    public void requestRelateLogin(String errorUrl) {
                        Intent intent = new Intent(ShoppingWebActivity.this, RelatedLoginActivity.class);
                        intent.putExtra("url", errorUrl);
                        intent.putExtra("nextUrl", url);
                        ShoppingWebActivity.this.startActivity(intent);
                    }
                };
                nationDialog.show();
            } else {
                String targetName = mTargetNation.name();
                // When the nation cannot be changed, only CN and HK targets show an alert; other
                // targets do nothing after the check.
                if (targetName.equalsIgnoreCase("CN") || targetName.equalsIgnoreCase("HK")) {
                    AppUtils.showAlertStyle1(this, getString(R.string.can_not_connect_cn_hk));
                }
            }
        }
    }

    //최초 로드 URL 새로 고침
    @Override
    protected void refreshRootUrl() {
        // History is cleared before the root URL reloads, so back cannot return to pages from
        // before the refresh.
        webviewClearHistory();
        initJsExecuteFunctions();
        webviewLoadUrl(mLoadUrl);
    }

    /**
     * These option bridge calls only record the flag; they do not open or close the option drawer
     * here.
     */
    @Override
    public void showOptionView() {
        mOptionDrawerVisible = true;
    }

    @Override
    public void showOrderButton(String orderLinkUrl, String siteCode) {
        mOptionDrawerVisible = true;
    }

    @Override
    public void showOrderButton(String orderLinkUrl, String siteCode, String qcoinNoti) {
        mOptionDrawerVisible = true;
    }

    @Override
    public void hideOptionView() {
        mOptionDrawerVisible = false;
        setQsquareSideMenuLock();
    }

    /**
     * Shows or hides the mini option button. Before initWidgets has bound it, the call does
     * nothing.
     */
    @Override
    public void showTopButton(boolean isShow) {
        if (mMiniOptionBtn != null) {
            if (isShow) {
                mMiniOptionBtn.setVisibility(View.VISIBLE);
            } else {
                mMiniOptionBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the today list without reloading it, unlike openTodayListView, and hides the brand
     * club floating button.
     */
    @Override
    public void showTodaysViewList() {
        mTodayDrawerLayout.openDrawer(mRightSideMenu);
        mBottomView.wishBtnOn();
        if (isQStyleBrandClub) {
            mBrandClubFloatingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTodaysViewList() {
        mTodayDrawerLayout.closeDrawers();
        mBottomView.wishBtnOff();
        if (isQStyleBrandClub) {
            mBrandClubFloatingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // isDrawerOpen covers drawer states that isDrawerOpen(END) does not report. Drawers are
        // closed before today's list, and back navigation comes last.
        if (mDrawerLayout != null && (mDrawerLayout.isDrawerOpen(Gravity.END) || isDrawerOpen)) {
            mDrawerLayout.closeDrawers();
            isDrawerOpen = false;
        } else if (mTodayDrawerLayout != null
                && mTodayDrawerLayout.isDrawerOpen(findViewById(R.id.today_list_view))) {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();
            if (isQStyleBrandClub) {
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
            }
        } else {
            webActivityBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The today view count is refreshed on every resume.
        if (mBottomView != null) {
            mBottomView.refreshTodayView();
        }
        if (!TextUtils.isEmpty(mBiometricsConfigString)) {
            // The biometric config is read off the UI thread. It is compared as JSON with the
            // string saved earlier, and the page is only touched when the two differ.
            Thread thread = new Thread(() -> {
                String custNo = "";
                LoginInfoData infoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
                if (infoData != null) {
                    custNo = infoData.getCustNo();
                }

                BiometricTotalConfig config = BiometricDataManager.getInstance(getApplicationContext()).getBiometricTotalConfig(custNo);
                String newConfigString = new Gson().toJson(config);
                if (!mBiometricsConfigString.equals(newConfigString)) {
                    runOnUiThread(() -> {
                        String currentUrl = mWebView.getUrl();
                        String matcherUrl = BIOMETRICS_INFO_PAGE;

                        // The resync script is sent only while the biometric info page is open.
                        // The match ignores case and looks for the path anywhere in the URL.
                        if (currentUrl.toLowerCase().contains(matcherUrl.toLowerCase())) {
                            loadJavascriptFunction("window.resyncBiometricsInfoByApp", getParameters(), mWebView.getUrl(), () -> evaluateJavascript(BIOMETRICS_RESYNC, null));
                        }
                    });
                }
            });
            thread.start();
        }
        // The speech overlay is re-evaluated on every resume, using mLoadUrl, the URL this screen
        // opened with.
        if (AppUtils.isQStylePackage(getApplicationContext()) && PreferenceUtils.getInstance(this).getSpeechOnOff()) {
            if (isQStyleSearchPage(mLoadUrl) || isQStyleImageSearchPage(mLoadUrl)) {
                startOverlayWindow();
            } else {
                // Away from QStyle search pages the speech overlay is removed and its preference
                // is turned off.
                if (speechPopup != null) {
                    speechPopup.removeSpeechPopup(false);
                    speechPopup = null;
                }
                PreferenceUtils.getInstance(this).setSpeechPopup(false);
            }
        }
        // A session that was logged in but is no longer logged in after resume is logged out on
        // this page.
        if (isUserLogin) {
            if (!PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
                onLogout();
            }
        }
        if (needToShowAlarmDialog) {
            // The flag is cleared after showing, so the alarm dialog appears on one resume only.
            showAlarmDialog();
            needToShowAlarmDialog = false;
        }

        if (!TextUtils.isEmpty(locationCallbackFunc)) {
            // A pending location callback is answered once per resume. Without the fine location
            // permission it gets a fixed "0","0","N" reply instead of a real location. It is then
            // cleared so it does not fire again.
            if (PermissionUtils.permissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                getLocationWithCallback(locationCallbackFunc);
            } else {
                LocationCallbackData locationCallbackData = new LocationCallbackData("0", "0", "N");
                setAppLocationWithCallback(new Gson().toJson(locationCallbackData), locationCallbackFunc);
            }

            locationCallbackFunc = null;
        }
    }

    /**
     * paymentType and resultMsg are passed on as the transaction number and the sign of the
     * delivery broadcast.
     */
    @Override
    public void appPayResult(int resultCode, String paymentType, String resultMsg) {
        sendAppPayResult(resultCode, paymentType, resultMsg);
    }

    /**
     * The one-argument form stores only the code; the two-argument form stores the link URL as
     * well.
     */
    @Override
    public void setOpenAffiliateCode(String openCode) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateCode(openCode);
    }

    @Override
    public void setOpenAffiliateCode(String openCode, String linkUrl) {
        PreferenceLoginManager.getInstance(getApplication()).setOpenAffiliateInfo(openCode, linkUrl);
    }

    /**
     * SNS 콘텐츠 공유
     */
    @Override
    public void shareSns(String url, String title, String SnsType) {

        if ("facebook".equals(SnsType)) {
            if (isInstalledApp("com.facebook.katana")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
                intent.setType("text/plain");
                intent.setPackage("com.facebook.katana");
                startActivity(intent);
            } else {
                Uri.Builder builder = Uri.parse("http://www.facebook.com/sharer/sharer.php").buildUpon();
                builder.appendQueryParameter("u", url);
                builder.appendQueryParameter("t", title);
                AppUtils.sendIntentActionView(getApplicationContext(), builder.build().toString());
            }
        } else if ("twitter".equals(SnsType)) {
            if (isInstalledApp("com.twitter.android")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                startActivity(intent);
            } else {
                Uri.Builder builder = Uri.parse("http://twitter.com/share").buildUpon();
                builder.appendQueryParameter("url", url);
                builder.appendQueryParameter("text", title);
                AppUtils.sendIntentActionView(getApplicationContext(), builder.build().toString());
            }
        }
    }

    /**
     * SNS 콘텐츠 공유
     */
    @Override
    public void showShareDialog(String url, String title, String image) {
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("url", url);
        jsonData.addProperty("title", title);
        jsonData.addProperty("image", image);

        showShareDialog(jsonData.toString());
    }

    /**
     * QR 코드 스캔 execution
     */
    @Override
    public void executeScan() {
        // Opens the QR scanner screen.
        startActivity(new Intent(ShoppingWebActivity.this, CaptureActivity.class));
    }

    @Override
    public void loginWithQoo10App() {
        AppUtils.executeQoo10Login(getApplicationContext());
    }

    /**
     * Calls the page's getPageShareInfo with the user's open affiliate code, which is empty when
     * logged out, and resultValFunc. The answer reaches returnResult as GET_PAGE_SHARE_INFO, which
     * opens the share screen.
     */
    public void getPageShareInfo(String resultValFunc) {
        String affiliateCode = "";
        LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue();
        if (loginInfoData != null) {
            affiliateCode = loginInfoData.getOpenAffiliateCode();
        }

        final String finalAffiliateCode = affiliateCode;
        loadJavascriptFunction("window.getPageShareInfo", getParameters(finalAffiliateCode, resultValFunc), mWebView.getUrl(), () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_SHARE_INFO, "getPageShareInfo('" + finalAffiliateCode + "', '" + resultValFunc + "')"));
    }

    /**
     * 앱에서 Intent 를 실행시킴
     *
     * @param scheme
     */

    @Override
    public void execApp(String scheme) {

        if (scheme.contains("dbspaylah://")) {
            registerCallbackReceiver();
        }

        boolean resultFlag = AppUtils.sendIntentActionViewResult(getApplicationContext(), scheme);

        final String scheme_result = scheme;
        final boolean resultFlag_result = resultFlag;
        loadJavascriptFunction("window.sytador.onOpenScheme", getParameters(scheme, String.valueOf(resultFlag)), mWebView.getUrl(), () -> evaluateJavascript("javascript: window.sytador.onOpenScheme('" + scheme_result + "'," + resultFlag_result + ");"));
    }

    /**
     * Opens the LINE Pay URL when a recent enough LINE app is installed.
     */
    @Override
    public void sendproductionInfoToLinePay(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                url = URLDecoder.decode(url, "utf-8");
                // 230 is the lowest accepted versionCode. When the LINE package is missing, the
                // NameNotFoundException branch asks the user to install it.
                int minVersion = 230;
                int lineVersionCode = getPackageManager().getPackageInfo("jp.naver.line.android", 0).versionCode;
                if (lineVersionCode >= minVersion) {
                    goMobileWebBrowserApp(url);
                    // After the URL is handed to the browser, this screen closes.
                    finish();
                } else {
                    confirmLineInstall(this);
                }
            }
        } catch (PackageManager.NameNotFoundException notFoundEx) {
            confirmLineInstall(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back cannot dismiss this dialog. Install opens the store listing through startWebBrowser,
     * and the other button only dismisses.
     */
    private void confirmLineInstall(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("LINE Pay")
                .setMessage(getString(R.string.linepay_confirm))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.linepay_install), (dialog, which) -> startWebBrowser("market://details?id=jp.naver.line.android"))
                .setNegativeButton(getString(R.string.linepay_cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean isInstalledApp(String packageName) {
        return AppUtils.isInstalledApplication(getApplicationContext(), packageName);
    }

    /**
     * Subscribes mCallBackReceiver to the four callback actions that onReceive handles. onDestroy
     * unregisters it.
     */
    private void registerCallbackReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_login_call_back"); // WeChat ログイン callback
        filter.addAction("wx_pay_call_back"); // WeChat 支払い callback
        filter.addAction("PAY_LAH_CALL_BACK"); // Pay LAH 支払い callback
        filter.addAction("Login_with_App"); // 앱에서 로그인 callback
        registerReceiver(mCallBackReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * for example when no login or pay flow ran. That case is ignored here.
     */
    private void unRegisterCallbackReceiver() {
        try {
            unregisterReceiver(mCallBackReceiver);
        } catch (IllegalArgumentException e) {
            // Should fail safely.
        }
    }

    /**
     * Removes a showing speech popup unless the popup preference allows it, logs QStyle image
     * search URIs, dismisses any biometric prompt, re-enables version requests for screens started
     * from a push, and saves a screenshot once a page has finished.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (!PreferenceUtils.getInstance(this).getSpeechPopup() && speechPopup != null && speechPopup.isShowing()) {
                speechPopup.removeSpeechPopup(false);
                speechPopup = null;
            }

            if (isQStyleImageSearchPage(getPageUri())) {
                ImageSearchLogManager.getInstance(getApplicationContext()).putUri(getPageUri());
            }
        }

        if (mBiometricManager != null){
            mBiometricManager.dismissDialog(true);
        }

        //푸시로 웹이 시작되었을때 (이전 페이지가 없음)는 content & server versionable 데이터를 갱신할 수 있도록 설정
        if (getIntent().getBooleanExtra("startFromPush", false)) {
            ContentsManager.getInstance().setEnableServerVersionRequest(true);
            AppInformationManager.getInstance(this).setNeedToRequest(true);
        }

        //웹로드 완료되구 스크린삿이 필요한 경우만 처리.
        if (isPageLoadFinished) {
            ScreenShotManager.getInstance(getApplicationContext()).saveScreenWithUrlCheck(this);
        }
    }


    /**
     * Releases the bottom bar, location updates, the today list and the receiver. The app-wide
     * error counters are reset only if this screen finished a page and saw no error of that kind,
     * so a screen that saw errors leaves its counts for the next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBottomView != null) {
            mBottomView.onDestroyView();
        }

        if (mAppLocationManager != null) {
            mAppLocationManager.destroy();
        }

        if (mRightSideMenu != null) {
            mRightSideMenu.destroyView();
        }

        unRegisterCallbackReceiver();
        WeixinUtil.unRegister();

        //웹로드 완료되구 count Check가 필요한 경우만 처리.
        if (isPageLoadFinished) {
            //스크립트 에러 카운트 초기화
            if (!calledJavascriptError) {
                CommApplication.sJavascriptErrorCount = 0;
            }

            if (TextUtils.isEmpty(uncaughtScriptError)) {
                CommApplication.sScriptUncaughtErrorCount = 0;
            }
        }

    }

    /**
     * Returns the URL fixed in onCreate, not the current page.
     */
    @Override
    public String getPageUri() {
        return mPageUri;
    }

    /**
     * Returns the URL of the last finished page, which is null until the first finish.
     */
    public String getCurrentUri() {
        return mCurrentUrl;
    }

    @Override
    public View getPageContainer() {
        return mDrawerLayout;
    }

    /**
     * Prefers the title the page provided, then the header text, then mLoadUrl.
     */
    @Override
    public String getPageTitle() {
        if (!TextUtils.isEmpty(mPageTitle)) {
            return mPageTitle;
        }

        String titleStr = mTopView.getTitleString();
        return TextUtils.isEmpty(titleStr) ? mLoadUrl : titleStr;
    }

    /**
     * The script returns null when the page has no getPageInfo, and then returnResult leaves the
     * title unchanged.
     */
    public void getPageInfo() {
        evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_TITLE, "window.getPageInfo ? getPageInfo() : null");
    }

    /**
     * The page's getGoodsInfo is asked to call goodsInfoResult. When the page has no getGoodsInfo,
     * goodsInfoResult('') is called directly, which sets Qoobo to the personal context.
     */
    private void getGoodsInfo() {
        evaluateJavascript("javascript:if(window.getGoodsInfo) { getGoodsInfo('goodsInfoResult'); } else { goodsInfoResult('') }");
    }

    /**
     * Same request as the header's category button, except that mCurrentUrl is passed instead of
     * the web view's URL.
     */
    public void getCategoryInfo() {
        loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mCurrentUrl, () -> evaluateJavascriptForReturnValue(QooJsReturnBridge.MOVE_CATEGORY, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
    }

    /**
     * 상품 페이지 정보로 Qoobo 버튼 정보를 갱신
     */
    @Override
    public void goodsInfoResult(String json) {
        if (TextUtils.isEmpty(json)) {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);
                mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
            }
        } else {
            if (mBottomView != null) {
                mBottomView.qooboButtonActivate(true);

                Gson gson = new Gson();
                GoodsPageInfo goodsPageInfo = gson.fromJson(json, GoodsPageInfo.class);
                if (goodsPageInfo != null && !TextUtils.isEmpty(goodsPageInfo.getGdNo())) {
                    mBottomView.setChangeQooboInfo("GOODS", "", goodsPageInfo.getGdNo(), "", mCurrentUrl);
                } else {
                    mBottomView.setChangeQooboInfo("PERSONAL", "", "", "", mCurrentUrl);
                }
            }
        }
    }

    /**
     * 관심상품 리스트 동기화
     *
     * @param goodsNo 상품번호
     * @param autoNo  autono 번호
     */
    @Override
    public void addWishItemList(String goodsNo, String autoNo) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, autoNo);
    }

    @Override
    public void addWishItemList(String goodsNo, String autoNo, String ingItemNum1, String ingItemNum2) {
        WishDataHelper.getInstance(this).addWishItemDataMap(goodsNo, autoNo);
    }

    /**
     * 관심상품 리스트 동기화
     */
    @Override
    public void addWishItemList(String wishGoodsInfo) {
        // Takes the goods number and auction number from the JSON. A null parse result does
        // nothing.
        Gson gson = new Gson();
        WishGoodsData wishData = gson.fromJson(wishGoodsInfo, WishGoodsData.class);
        if (wishData != null) {
            WishDataHelper wishDataHelper = WishDataHelper.getInstance(this);
            wishDataHelper.addWishItemDataMap(wishData.getGoodsNo(), wishData.getAuctionNo());
        }
    }

    /**
     * 관심상품 리스트 삭제 동기화
     */
    @Override
    public void removeWishItemList(String gdNo, String autoNo) {
        WishDataHelper.getInstance(this).removeWishItemDataMap(gdNo, autoNo);
    }

    /**
     * 관심 기획전 리스트 추가
     */
    @Override
    public void addFavoriteSpecialList(String favoriteSpecialInfo) {
        WishSpecialDataHelper.getInstance(this).addWishItemDataMap(favoriteSpecialInfo);
    }

    /**
     * 관심 기획전 리스트 삭제
     */
    @Override
    public void removeFavoriteSpecialList(String favoriteSpecialInfo) {
        WishSpecialDataHelper.getInstance(this).removeWishItemDataMap(favoriteSpecialInfo);
    }

    /**
     * QCoin 결제를 위한 pwd 존재 여부 조회
     *
     * @param qooLoginId           qoo10 login id
     * @param javascriptMethodName javascript method name
     */
    @Override
    public void existsQCoinPassword(String qooLoginId, String javascriptMethodName) {
        // Sends Y or N to the page callback on the UI thread. A missing id or callback name sends
        // nothing.
        if (TextUtils.isEmpty(javascriptMethodName) || TextUtils.isEmpty(qooLoginId)) {
            return;
        }

        String resultVal = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(qooLoginId) ? "Y" : "N";
        runOnUiThread(() -> {
            String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", javascriptMethodName, javascriptMethodName, resultVal);
            executeJavascriptFunction(javascriptUrl);
        });
    }

    /**
     * Missing input produces a failure result instead of a save. In both cases the result goes to
     * the page callback as a JSON object literal, and if the JSON cannot be parsed again the text
     * null is passed.
     */
    @Override
    public void saveQCoinPassword(String qooLoginId, String password, String javascriptMethodName) {
        QCoinPwdSaveResult qCoinPwdSaveResult = null;
        if (TextUtils.isEmpty(qooLoginId) || TextUtils.isEmpty(javascriptMethodName) || TextUtils.isEmpty(password)) {
            qCoinPwdSaveResult = new QCoinPwdSaveResult(QCoinPwdSaveResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", qooLoginId);
        } else {
            qCoinPwdSaveResult = QCoinPasswordManager.getInstance(getApplicationContext()).saveQCoinPassword(qooLoginId, password);
        }

        Gson gson = new Gson();
        final String resultValueStr = gson.toJson(qCoinPwdSaveResult);

        runOnUiThread(() ->
        {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(resultValueStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String javascriptUrl = "javascript:if(window." + javascriptMethodName + ")" + javascriptMethodName + "(" + jsonObject + ");";
            evaluateJavascript(javascriptUrl);
        });
    }

    /**
     * Works only for the QB target. The failure result is produced only when both id and callback
     * are empty; in every other case the password manager is asked for the stored password.
     */
    @Override
    public void loadQCoinPassword(String qooLoginId, String javascriptMethodName) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {

            QCoinPwdLoadResult qCoinPwdLoadResult = null;
            if (TextUtils.isEmpty(qooLoginId) && TextUtils.isEmpty(javascriptMethodName)) {
                qCoinPwdLoadResult = new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, "웹에서 전달 된 Param 값 없음", qooLoginId);
            } else {
                qCoinPwdLoadResult = QCoinPasswordManager.getInstance(getApplicationContext()).loadQCoinPassword(qooLoginId);
            }

            Gson gson = new Gson();
            final String resultValueStr = gson.toJson(qCoinPwdLoadResult);

            runOnUiThread(() ->
            {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resultValueStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String javascriptUrl = "javascript:if(window." + javascriptMethodName + ")" + javascriptMethodName + "(" + jsonObject + ");";
                evaluateJavascript(javascriptUrl);
            });
        }
    }


    @Override
    public void openQCoinWalletSettingPage(String qooLoginId, String javascriptMethodName) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) && !TextUtils.isEmpty(qooLoginId) && !TextUtils.isEmpty(javascriptMethodName)) {
            boolean hasPassword = QCoinPasswordManager.getInstance(getApplicationContext()).existsQCoinPassword(qooLoginId);
            String value = javascriptMethodName + "?existsPassword=" + (hasPassword ? "Y" : "N");
            runOnUiThread(() -> {
                startWebActivity(value);
            });
        }
    }

    /**
     * Both values must be non-empty, and returnParam is placed inside single quotes.
     */
    public void executeImageUploadCallback(String methodName, String returnParam) {

        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(returnParam)) {
            String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", methodName, methodName, returnParam);
            evaluateJavascript(javascriptUrl);
        }

    }


    // 현재위치를 웹 페이지로 전달
    @Override
    public void getLocation() {
        if (PermissionUtils.permissionCheck(this, android.Manifest.permission.ACCESS_FINE_LOCATION))
            requestLocation();
        else
            PermissionUtils.requestPermission(this, 101, android.Manifest.permission.ACCESS_FINE_LOCATION, null);
    }

    /**
     * Without permission, the callback name is kept in locationCallbackFunc until the user
     * decides. Builds that match isWeMakePriceWorldPackageAnd return without asking and without
     * answering.
     */
    @Override
    public void getLocationWithCallback(String javascriptMethodName) {
        if (TextUtils.isEmpty(javascriptMethodName)) return;

        if (PermissionUtils.permissionCheck(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation(javascriptMethodName);
        } else {
            if (AppUtils.isWeMakePriceWorldPackageAnd(this)) return;

            locationCallbackFunc = javascriptMethodName;
            // Check if we should show an explanation of why you need permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an dialog with button to give/decline the permission
                showRationalDialog(this, PermissionUtils.getRationalMessage(this, 101));
            } else {
                // No explanation needed, We can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
            }
        }
    }

    /**
     * permission 이 필요하다는 dialog 를 띄워 준다.
     *
     * @param context     app Context
     * @param rationalMsg Rational message
     */
    private void showRationalDialog(final Context context, final String rationalMsg) {

        if (TextUtils.isEmpty(rationalMsg))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(rationalMsg)
                .setNegativeButton(R.string.cancel_text, (dialog, which) ->
                {
                    dialog.dismiss();

                    String locationVal = new Gson().toJson(new LocationCallbackData("0", "0", "N"));
                    setAppLocationWithCallback(locationVal, locationCallbackFunc);

                    locationCallbackFunc = null;
                })
                .setPositiveButton("Setting", (dialog, which) ->
                {
                    if (context != null) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.getPackageName()));
                            ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            ((Activity) context).startActivityForResult(intent, PermissionConstants.REQ_CODE_REQUEST_SETTING);
                        }
                    }
                });
        builder.show();
    }


    /**
     * 101 is the location request. If granted, a plain location is sent and any pending callback
     * gets its own request; if denied, the pending callback gets 0, 0, N. 105 is the audio request
     * and resumes speechToText when granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: // Location permission 요청
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    requestLocation();

                    if (!TextUtils.isEmpty(locationCallbackFunc)) {
                        requestLocation(locationCallbackFunc);
                        locationCallbackFunc = null;
                    }
                } else {
                    String locationVal = new Gson().toJson(new LocationCallbackData("0", "0", "N"));
                    setAppLocationWithCallback(locationVal, locationCallbackFunc);

                    locationCallbackFunc = null;
                }
                break;

            case 105: // Speech to text permission 요청
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    speechToText();
                }
                break;
        }
    }

    /**
     * On the first non-null fix, setAppLocation sends the latitude and longitude as strings, and
     * both update registrations are cancelled, so each call gets one reading.
     */
    private void requestLocation() {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        setAppLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));

                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }

                @Override
                public void onLocationChangedWithCallback(Location location) {

                }
            });
        }
    }

    /**
     * On the first non-null fix, sends {latitude, longitude, "Y"} as JSON to the named callback
     * and cancels updates.
     */
    private void requestLocation(final String javascriptMethodName) {
        if (mAppLocationManager != null) {
            mAppLocationManager.requestLocation(new AppLocationManager.RequestCallback() {
                @Override
                public void onLocationChanged(Location location) {

                }

                @Override
                public void onLocationChangedWithCallback(Location location) {
                    if (location != null) {
                        String locationVal = new Gson().toJson(new LocationCallbackData(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "Y"));
                        setAppLocationWithCallback(locationVal, javascriptMethodName);

                        mAppLocationManager.canCelUpdate();
                        mAppLocationManager.canCelUpdate(mAppLocationManager.getListener());
                    }
                }
            });
        }
    }

    /**
     * For example, latitude 1.35 and longitude 103.8 give setAppLocation('1.35','103.8').
     */
    private void setAppLocation(String latitude, String longitude) {
        String javascriptUrl = String.format("javascript:if(window.setAppLocation)setAppLocation('%s','%s');", latitude, longitude);
        evaluateJavascript(javascriptUrl);
    }

    private void setAppLocationWithCallback(String locationVal, final String javascriptMethodName) {
        String javascriptUrl = String.format("javascript:if(window.%s)%s('%s');", javascriptMethodName, javascriptMethodName, locationVal);
        evaluateJavascript(javascriptUrl);
    }

    @Override
    public void showQsquareMngButton(boolean isShow) {
        if (mTopView != null) {
            mTopView.initQsquareMngSettings(isShow);
        }
    }

    /**
     * Before initWidgets has bound the refresh layout, the call is ignored.
     */
    @Override
    public void setAbleSwipeRefresh(boolean isAble) {
        if (mRefreshLayout == null)
            return;

        mRefreshLayout.setAbleRefresh(isAble);
    }

    // 이동할 url이 없으면 로그인 후 이동할 url, 그것도 없으면 close
    private void loadMobilePass(String passID, String targetUrl, String passType) {
        // The target falls back first to the post-login URL, then to the literal "close".
        if (TextUtils.isEmpty(targetUrl)) {
            if (!TextUtils.isEmpty(mTargetUrlForLogin)) {
                targetUrl = mTargetUrlForLogin;
            } else {
                targetUrl = "close";
            }
        }
        String loadUrl = AppUtils.getMobilePassUrl(passID, passType, targetUrl);
        webviewLoadUrl(loadUrl);
    }

    //RefererRecordable override method
    @Override
    public void recodeReferer(boolean isNewReferrer) {
        RefererDataManager.getInstance(getApplicationContext()).recode(RefererRecordable.RefererType.WEB, getPageUri());
    }

    /**
     * Stores the code on the shared application info, where it applies to later requests from the
     * whole app.
     */
    @Override
    public void setCurrentAffiliatecode(String qrJaehuId) {
        AppInitializer.sApplicationInfo.setCurrentJaehuId(qrJaehuId);
    }

    /*
     * 결제 모듈 콜백 처리용
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // This runs on onRestart, the point where the activity returns from the external payment
        // app, so the KCP payment state can be checked.
        Log.d("pay", "[PayDemoActivity] called__onResume + INPROGRESS=[" + KcpConstants.getInstance().m_nStat + "]");

        KcpConstants constants = KcpConstants.getInstance();
        // The listener is set again on every restart so that KcpConstants always calls back into
        // the current activity instance.
        constants.setChangePaymentListener(new KcpConstants.ChangePaymentListener() {

            @Override
            public void webviewLoadUrl(String url) {

                ShoppingWebActivity.this.webviewLoadUrl(url);
            }

            @Override
            public void onFinishActivity(String activityResult) {

                finishActivity(activityResult);
            }
        });

        constants.checkResult(AppUtils.getSchemeString(getApplicationContext()));
    }

    public void finishActivity(String activityResult) {
        Intent intent = new Intent();
        // A null result means cancellation. Any non-null value is returned with RESULT_OK under
        // the "ActivityResult" extra.
        if (activityResult != null) {
            intent.putExtra("ActivityResult", activityResult);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /*
     * 개발자 메뉴 팝업 (url복사하기)
     */
    public void showUrlDialog(String loadUrl) {
        DeveloperUrlCopyDialog dialog = new DeveloperUrlCopyDialog(ShoppingWebActivity.this, loadUrl) {
            @Override
            public void executeJavaStript(String url) {
                // 실제 웹펑션 일때의 처리
                ShoppingWebActivity.this.executeWebFunction(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        // The web function result may arrive off the UI thread, so the dialog
                        // update is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setCallBackValue(value);
                            }
                        });
                    }
                });
            }
        };

        dialog.setUserAgent(mWebView.getSettings().getUserAgentString());
        dialog.show();
    }

    /*
     * 이미지 검색 결과 화면을 새로 생성
     */
    @Override
    public void startImageSearch(String imageUrl, String large, String middle, String small, String detail) {
        String[] categoryCodes = {large, middle, small, detail};
        LanguageDataHelper languageDataHelper = LanguageDataHelper.getInstance();
        String largeName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", large, "");
        String middleName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", middle, "");
        String smallName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", small, "");
        String detailName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", detail, "");
        SearchInfo searchInfo = new SearchInfo(categoryCodes, new String[]{largeName, middleName, smallName, detailName});
        searchInfo.setImageUrl(imageUrl);

        Intent intentImage = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        intentImage.putExtra("searchHistory", searchInfo);
        // This overload always tags the search with imagePV "2343". The six-argument overload only
        // tags it when one is given.
        intentImage.putExtra("imagePV", "2343");
        startActivity(intentImage);
    }

    /*
     * 이미지 검색 결과 화면을 새로 생성
     */
    @Override
    public void startImageSearch(String imageUrl, String large, String middle, String small, String detail, String imagePV) {
        String[] categoryCodes = {large, middle, small, detail};
        LanguageDataHelper languageDataHelper = LanguageDataHelper.getInstance();
        String largeName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", large, "");
        String middleName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", middle, "");
        String smallName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", small, "");
        String detailName = languageDataHelper.getContentsMultiLangRes("CategoryMultiLang", detail, "");
        SearchInfo searchInfo = new SearchInfo(categoryCodes, new String[]{largeName, middleName, smallName, detailName});
        searchInfo.setImageUrl(imageUrl);

        Intent intentImage = new Intent(getApplicationContext(), ImageSearchResultActivity.class);
        intentImage.putExtra("searchHistory", searchInfo);
        // An empty imagePV leaves the extra unset.
        if (!TextUtils.isEmpty(imagePV))
            intentImage.putExtra("imagePV", imagePV);
        startActivity(intentImage);
    }

    /*
     * qsquare 사진 촬영 모듈
     */
    @Override
    public void openQsquareItem(final String tabType, final String userType, final String postURL,
                                final String myItemURL, final String callback, final String folder, final String basePath, final String width, final String height) {

        JSONObject qsquareData = new JSONObject();
        try {
            qsquareData.put("tabType", tabType);
            qsquareData.put("userType", userType);
            qsquareData.put("postUrl", postURL);
            qsquareData.put("myItemUrl", myItemURL);
            qsquareData.put("callback", callback);
            qsquareData.put("folder", folder);
            qsquareData.put("basePath", basePath);
            qsquareData.put("width", width);
            qsquareData.put("height", height);
        } catch (JSONException e) {
            // If a put fails, the fields added so far are still sent to the camera module.
            e.printStackTrace();
        }

        startCameraModuleActivity(qsquareData.toString(), true);
    }

    /**
     * The page's JSON goes to the camera module unchanged, in multi-item mode.
     */
    @Override
    public void openQsquareMultiItem(String jsonData) {
        startCameraModuleActivity(jsonData, false);
    }

    private void startCameraModuleActivity(String jsonData, boolean isSingleMode) {
        Intent cameraModuleIntent = new Intent(getApplicationContext(), CameraActivity.class);

        cameraModuleIntent.putExtra("jsonData", jsonData);
        // The boolean extra named "function" carries single mode: true for one Qsquare item, false
        // for the multi-item JSON.
        cameraModuleIntent.putExtra("function", isSingleMode);

        // Request code 49 identifies the camera module result when it comes back to this activity.
        startActivityForResult(cameraModuleIntent, Constants.REQUEST_CODE_CAMERA_MODULE);
    }

    /*
     * 통화 변경
     */
    @Override
    public void changeCurrency(String nationCode) {
        // Currency changes are skipped when the QB nation is a service target.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB))
            PriceUtils.changeCurrencyInfo(getApplicationContext(), CurrencyDataHelper.getInstance(), nationCode, "");
    }

    /*
     * 위챗 로그인
     */
    @Override
    public void loginWithWeixin(String callback) {
        ServiceNationType serviceNationType = DefaultDataManager.getInstance(getApplicationContext()).getServiceNationType(getApplicationContext());
        if (serviceNationType == ServiceNationType.CN || serviceNationType == ServiceNationType.M18) {
            if (WeixinUtil.regToWx(this)) {
                // An empty callback keeps the previously stored Weixin callback rather than
                // clearing it.
                if (!TextUtils.isEmpty(callback))
                    mWeixinCallback = callback;

                // The loading dialog is created once and then reused across login attempts.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new CommLoadingDialog(this);
                }
                mLoadingDialog.show();

                // The receiver is registered before the login request is sent, so the result
                // cannot arrive before anything is listening for it.
                registerCallbackReceiver();
                WeixinUtil.requestLogIn();
            } else {
                // When Weixin registration fails, the page callback is called with code -7 and an
                // empty string, but only if the name is a valid identifier path.
                if (isCallbackName(callback))
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%d,'%s');", callback, callback, -7, ""));
            }
        }
    }

    @Override
    public void requestWxPay(String wxPayJson) {
        // Malformed JSON makes Gson throw here. An empty input gives null, and then nothing is
        // done.
        WxPayData payData = new Gson().fromJson(wxPayJson, WxPayData.class);
        if (payData != null) {
            WeixinUtil.regToWx(this, payData.getAppId());

            // If pay is not supported, no callback is stored and nothing is reported back to the
            // page.
            if (WeixinUtil.isPaySupport()) {
                mWxPayCallback = payData.getCallback();
                registerCallbackReceiver();

                WeixinUtil.requestPay(payData.getPayReq());
            }
        }
    }

    @Override
    public void notifyTodaysViewDataChanged() {
        if (mBottomView != null) {
            mBottomView.requestTodaysViewData();
        }
    }

    @Override
    public void checkEnableSamsungPay(String checkCallback) {
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return;
        }

        // A callback name that fails the identifier check ends the call before any
        // SamsungPayManager is created, so no status script is ever run for it.
        if (!isCallbackName(checkCallback)) {
            return;
        }

        // Each call replaces mSamsungPayManager. requestSamsungInAppPay only proceeds once this
        // check has run and the manager reports isPayReady.
        mSamsungPayManager = new SamsungPayManager(this, new StatusListener() {
            @Override
            public void onSuccess(int status, Bundle bundle) {
                // Status 2 and status 1 both report "Y" to the page. Every other status, and any
                // onFail, reports "N".
                if (status == 2) {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "Y"));
                } else if (status == 1) {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "Y"));
                } else {
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "N"));
                }
            }

            @Override
            public void onFail(int errorCode, Bundle bundle) {
                evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", checkCallback, checkCallback, "N"));
            }
        });
    }

    @Override
    public void requestSamsungInAppPay(String payInfo) {
        // In-app pay is turned off under the same conditions as checkEnableSamsungPay, so the two
        // must be kept in step.
        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) || ServiceNationType.containsTargetNation(ServiceNationType.QB))
            return;

        if (TextUtils.isEmpty(payInfo)) {
            return;
        }

        if (mSamsungPayManager == null || !mSamsungPayManager.isPayReady()) {
            return;
        }

        // While an update is pending, no payment is attempted. Choosing OK starts the update and
        // closes this screen, and Cancel only dismisses the dialog.
        if (mSamsungPayManager.hasUpdate()) {
            new AlertDialog.Builder(this)
                    .setMessage(net.sytador.common.R.string.spay_update_alert_text)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        mSamsungPayManager.updateActivate();
                        finish();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .create().show();

            return;
        }

        SPAYInAppPayInfo inAppPayInfo = new Gson().fromJson(payInfo, SPAYInAppPayInfo.class);

        // A payload with no amount is dropped with no callback, because the result callback name
        // has not been read yet.
        if (inAppPayInfo == null || inAppPayInfo.getAmount() == null) {
            return;
        }

        final String resultCallback = inAppPayInfo.getResultCallback();

        if (!isCallbackName(resultCallback)) {
            return;
        }

        mSamsungPayManager.requestInAppPay(inAppPayInfo, new PaymentManager.CustomSheetTransactionInfoListener() {
            @Override
            public void onSuccess(CustomSheetPaymentInfo customSheetPaymentInfo, String s, Bundle bundle) {
                // The success callback is silent when the payment info or credential string is
                // missing. The page gets neither success nor failure in that case.
                if (customSheetPaymentInfo == null || TextUtils.isEmpty(s))
                    return;

                // A missing shipping-address control or bad result JSON throws inside this block
                // and is swallowed, so the page receives no callback.
                try {
                    CardInfo cardInfo = customSheetPaymentInfo.getCardInfo();
                    CustomSheet customSheet = customSheetPaymentInfo.getCustomSheet();
                    AddressControl addressControl = (AddressControl) customSheet.getSheetControl(SamsungPayManager.SHIPPING_ADDRESS_ID);
                    CustomSheetPaymentInfo.Address addressInfo = addressControl.getAddress();

                    Gson gson = new Gson();
                    SPAYPayResultInfo payResultInfo = gson.fromJson(s, SPAYPayResultInfo.class);
                    payResultInfo.setCardInfo(cardInfo);
                    payResultInfo.setAddressInfo(addressInfo);
                    payResultInfo.setSuccYn(true);
                    payResultInfo.setResultCode("0");

                    String resultStr = gson.toJson(payResultInfo);
                    // JSONObject.quote turns the result JSON into one JS string literal, so the
                    // page callback receives a string to parse rather than an object.
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, JSONObject.quote(resultStr)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                try {
                    SPAYPayResultInfo payResultInfo = new SPAYPayResultInfo();
                    payResultInfo.setSuccYn(false);
                    // The SDK error code is passed through as resultCode, while a successful
                    // payment always uses "0".
                    payResultInfo.setResultCode(String.valueOf(errorCode));

                    Gson gson = new Gson();
                    String resultStr = gson.toJson(payResultInfo);
                    evaluateJavascript(String.format("javascript:if(window.%s) window.%s(%s);", resultCallback, resultCallback, JSONObject.quote(resultStr)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet) {

            }
        });
    }

    @Override
    public void setNavigationType(String typeVal) {
        // "P" (any case) switches to the payment layout: the header is pinned and the bottom bar
        // hidden. The web area shrinks by the header height, for example 1800 - 150 = 1650 px, and
        // the scroll hide/show controllers are disabled.
        if ("P".equalsIgnoreCase(typeVal)) {
            isNavigationPayType = true;

            changeWebViewContentsHeight(mWebHeight - mHeaderHeight);
            // This resets any header-hide offset left by scrolling, so the web content starts
            // directly under the now-fixed header.
            ViewHelper.setTranslationY(mRefreshLayout, 0);

            mTopView.setOnBackButtonListener(v -> onBackPressed());
            checkWebContentsHeight();
            mViewController.showHeader();
            mBottomView.setVisibility(View.GONE);
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
            mTopView.activatePayLayout(true);
            setVisibleBrandClub(false);

        } else {
            isNavigationPayType = false;

            checkWebContentsHeight();
            mBottomView.setVisibility(View.VISIBLE);
            // For any other value, a QStyle brand club page keeps its pay layout and brand-club
            // visibility unchanged.
            if (!isQStyleBrandClub) {
                mTopView.activatePayLayout(false);
                setVisibleBrandClub(false);
            }
        }
    }

    @Override
    public void loginWithApp(String loginUrl) {
        boolean isQSPPInstalled = AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        boolean isM18Installed = AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android");

        // When both apps are installed the user picks one, and no last-login app is saved here.
        // When exactly one is installed it is launched directly and remembered. When neither is
        // installed nothing happens.
        if (isQSPPInstalled && isM18Installed) {
            Intent intent = new Intent(this, SelectAppActivity.class);
            intent.putExtra("url", loginUrl);
            startActivity(intent);
        } else if (isQSPPInstalled) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "net.sytador.shopping.sg", loginUrl);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.Qoo10.toString());
        } else if (isM18Installed) {
            AppUtils.sendExecuteScheme(getApplicationContext(), "com.m18.mobile.android", loginUrl);
            PreferenceManager.getInstance(this).setLastLoginApp(SelectAppActivity.AppTag.M18.toString());
        }
    }

    @Override
    public void checkInstalledApps(String data, String callback) {
        Gson gson = new Gson();
        // The expected input is a map of string lists, for example
        // {"packageList":["a.b"],"versionCodeList":["120"]}. Null or empty data makes map null,
        // and the next line then throws.
        HashMap<String, ArrayList<String>> map = gson.fromJson(data, new TypeToken<HashMap<String, ArrayList<String>>>() {
        }.getType());

        ArrayList<String> packageList = map.get("packageList");
        ArrayList<String> versionCodeList = map.get("versionCodeList");

        // packageList takes priority. schemeList is only read when packageList is absent.
        if (packageList != null) {    // 넘어온 값을 package name으로 판단하는 경우
            JsonObject jsonObject = new JsonObject();
            int count = 0;
            for (String packageName : packageList) {
                // Version codes are only used when versionCodeList lines up one-to-one with the
                // list being checked. On a length mismatch every entry falls back to a plain
                // installed check.
                if (versionCodeList != null && packageList.size() == versionCodeList.size()) {
                    String versionCode = versionCodeList.get(count);

                    if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)
                            && checkInstalledAppVersionCode(packageName, versionCode)) {
                        jsonObject.addProperty(packageName, "Y");
                    } else {
                        jsonObject.addProperty(packageName, "N");
                    }
                } else if (AppUtils.isInstalledApplication(getApplicationContext(), packageName)) {
                    jsonObject.addProperty(packageName, "Y");
                } else {
                    jsonObject.addProperty(packageName, "N");
                }
                count++;
            }
            // The callback receives an object such as {"a.b":"Y"}, keyed by the names exactly as
            // the page sent them.
            executeJsonStringCallback(gson.toJson(jsonObject), callback);
        } else {                                         // 넘어온 값을 scheme 판단하는 경우
            // Scheme names are checked through isInstalledApplication(String), so unknown schemes
            // report N. A missing schemeList sends {}.
            ArrayList<String> schemeList = map.get("schemeList");
            JsonObject jsonObject = new JsonObject();
            if (schemeList != null) {
                int count = 0;
                for (String scheme : schemeList) {
                    if (versionCodeList != null && schemeList.size() == versionCodeList.size()) {
                        String versionCode = versionCodeList.get(count);

                        if (isInstalledApplication(scheme) &&
                                checkInstalledAppVersionCode(AppUtils.getPackageNameByAppScheme(scheme), versionCode)) {
                            jsonObject.addProperty(scheme, "Y");
                        } else {
                            jsonObject.addProperty(scheme, "N");
                        }
                    } else if (isInstalledApplication(scheme)) {
                        jsonObject.addProperty(scheme, "Y");
                    } else {
                        jsonObject.addProperty(scheme, "N");
                    }
                    count++;
                }
            }
            executeJsonStringCallback(gson.toJson(jsonObject), callback);
        }
    }

    private boolean checkInstalledAppVersionCode(String packageName, String checkVersionCode) {
        // An empty required version code counts as satisfied. The installed app passes when the
        // required code is less than or equal to its own, for example required "120" against
        // installed 125 gives true.
        if (!checkVersionCode.isEmpty()) {
            try {
                String installedVersionCode = String.valueOf(AppUtils.getPackageVersionCode(packageName));

                // A non-numeric required code, or a failed version lookup, lands in the catch
                // block and returns false.
                if (Long.parseLong(checkVersionCode) <= Long.parseLong(installedVersionCode)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Only these five schemes are recognised, compared ignoring case. Any other scheme reports as
     * not installed.
     */
    private boolean isInstalledApplication(String scheme) {
        if ("qoo10sg".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg");
        else if ("m18".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android");
        else if ("qtalk".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost");
        else if ("qstlin".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin");
        else if ("tmonLogin".equalsIgnoreCase(scheme))
            return AppUtils.isInstalledApplication(getApplicationContext(), "com.tmon");
        else
            return false;
    }

    /**
     * Returns true only when every dot-separated segment of name is a non-empty Java identifier,
     * for example "app.onLogin" or "cb_1". The name is pasted unquoted into "window.%s(...)"
     * scripts, so quotes, parentheses, spaces or an empty segment ("a..b", ".a", "a.") must be
     * rejected here. The -1 limit keeps trailing empty segments so that "a." fails.
     */
    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name))
            return false;
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0)))
                return false;
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i)))
                    return false;
            }
        }
        return true;
    }

    /**
     * Answers Y or N from the stored login state, only for a callback name that passes
     * isCallbackName.
     */
    @Override
    public void isAppLogin(String callback) {
        if (!isCallbackName(callback))
            return;
        PreferenceLoginManager loginManager = PreferenceLoginManager.getInstance(getApplicationContext());
        evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", callback, callback, loginManager.isLogin() ? "Y" : "N"));
    }

    @Override
    public void showScrollTopButton(boolean isShow) {
        // Before initWidgets has bound the button, the call is ignored.
        if (mScrollTopBtn != null) {
            if (isShow)
                mScrollTopBtn.setVisibility(View.VISIBLE);
            else
                mScrollTopBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 로그인 했을때 페이지 새로고침하면서 안드로이드 네이티브 앱 재로그인 하라는 함수
     */
    @Override
    public void notifyLoginDataChanged() {
        CommWebViewHolder.refreshAppLoginInfo();
    }


    /**
     * The adult value is stored only while login info exists.
     */
    @Override
    public void updateUserAdultInfo(String adultInfo) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        LoginInfoData loginInfoValue = preferenceManager.getLoginInfoValue();
        if (loginInfoValue != null) {
            PreferenceLoginManager.getInstance(ShoppingWebActivity.this).setAdultValue(adultInfo);
        }
    }

    @Override
    public void updateGenderInfoForMember(String genderValue) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        LoginInfoData loginInfoValue = preferenceManager.getLoginInfoValue();
        if (loginInfoValue != null) {
            PreferenceLoginManager.getInstance(ShoppingWebActivity.this).setGenderValue(genderValue);
        }
    }

    /**
     * Runs at most once per 60 seconds; for example, calls at 0 s and 30 s give one run. It logs
     * the cookies, removes every cookie and, when a login key is stored, reloads the current page
     * through MobilePass.aspx to log in again.
     */
    @Override
    public void resetLogin() {
        long now = System.currentTimeMillis();
        if (now - resetLoginClock > 60000) {
            resetLoginClock = now;
            try {
                Logger.getInstance().report(false, "Js interface", Log.INFO, "WebView resetLogin() called."
                        , CookieUtils.getCookieListString(mLoadUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String keyValue = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginKeyValue();
            CookieUtils.removeCookie();
            if (!TextUtils.isEmpty(keyValue)) {
                String nextUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/MobilePass.aspx";
                UriHelper uriHelper = new UriHelper(nextUrl);
                uriHelper.addParameter("next_url", mCurrentUrl, true);
                uriHelper.addParameter("key_value", keyValue, true);
                webviewLoadUrl(uriHelper.getUri().toString());
            }
        }
    }

    /**
     * Counts errors from the site's cookie domain across the app. The first and second are only
     * reported; the third clears the web view cache, reloads the current page and resets the
     * count.
     */
    @Override
    public void onJavascriptError(String message) {
        if (!TextUtils.isEmpty(message) && new UriChecker(mCurrentUrl).hasTargetHost(AppInitializer.sApplicationInfo.getSiteCookieDomain())) {
            calledJavascriptError = true;
            try {
                Logger.getInstance().report(false, "JavascriptError", Log.ERROR, "JavascriptError : " + message
                        , WebErrorReport.getDetailMsg(getApplicationContext(), ++CommApplication.sJavascriptErrorCount, message, mCurrentUrl), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CommApplication.sJavascriptErrorCount >= 3) {
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sJavascriptErrorCount = 0;
            }
        }
    }


    @Override
    public void setEnableBackButton(boolean enable) {
        backStepEnable = enable;
    }

    /**
     * Receives the HTML requested after repeated uncaught script errors, uploads it together with
     * the last error, then clears the cache, reloads and resets the uncaught error count.
     */
    @Override
    public void getHtml(String html) {
        if (!TextUtils.isEmpty(html)) {
            try {
                Logger.getInstance().reportFile(6, "JavascriptError",
                        WebErrorReport.getDetailMsg(getApplicationContext(), 0, uncaughtScriptError, mCurrentUrl), html);
                CommApplicationUtils.clearWebViewCache(getWebView());
                webviewLoadUrl(mCurrentUrl);
                CommApplication.sScriptUncaughtErrorCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A logged-in user whose last login gender is M or F keeps it. Otherwise the new gender is
     * stored.
     */
    @Override
    public void changeGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            String lastLoginGender = preferenceManager.getLastLoginGenderValue();
            if (preferenceManager.isLogin() && ("M".equalsIgnoreCase(lastLoginGender) || "F".equalsIgnoreCase(lastLoginGender))) {
                return;
            }

            preferenceManager.setGenderValue(gender);
        }
    }

    @Override
    public void openSellerShopPage(String sellerUrl) {
        startWebActivity(sellerUrl);
    }

    /**
     * Asks for a store review once per app version name. Nothing is shown when the stored reviewed
     * version equals the current one.
     */
    @Override
    public void requestStoreReview() {
        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        String reviewedVersion = DefaultDataManager.getInstance(getApplicationContext()).getReviewedVersion();

        if (!reviewedVersion.equals(version)) {
            AppUtils.showAlertReview(ShoppingWebActivity.this, version);
        }
    }

    @Override
    public void changeMyLanguage(String language) {
        TextUtils.isEmpty(language);
    }

    /**
     * Y turns on hiding the header on scroll and any other value turns it off. Margins are
     * recalculated at once.
     */
    @Override
    public void setAppHeaderToolbarHidden(String hiddenYn) {
        isHeaderHiddenEnable = "Y".equalsIgnoreCase(hiddenYn);
        checkWebContentsHeight();
    }

    @Override
    public void vibrateDevice(int duration) {
        VibratorManager vibratorManager = new VibratorManager(getApplicationContext());
        vibratorManager.vibrate(duration);
    }

    /**
     * Loads the config for the logged-in customer on a worker thread, with an empty customer
     * number when logged out, sends it to the page and keeps the JSON for the change check in
     * onResume.
     */
    @Override
    public void getBiometricTotalConfig(final String callbackFunctionName) {
        Thread loadThread = new Thread(() -> {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            String custNo = "";
            LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }

            BiometricTotalConfig result = BiometricDataManager.getInstance(getApplicationContext()).getBiometricTotalConfig(custNo);
            Gson gson = new Gson();
            String jsonData = gson.toJson(result);
            executeJsonStringCallback(jsonData, callbackFunctionName);

            mBiometricsConfigString = jsonData;
        });
        loadThread.start();
    }

    /**
     * Same customer lookup as getBiometricTotalConfig, but on the calling thread and without
     * keeping the result.
     */
    @Override
    public void getTotalAuthConfig(String callbackFunctionName) {
        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
        String custNo = "";
        LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
        if (loginInfo != null) {
            custNo = loginInfo.getCustNo();
        }
        AuthDataTotalConfig result = BiometricDataManager.getInstance(getApplicationContext()).getAuthDataTotalConfig(custNo);
        Gson gson = new Gson();
        String jsonData = gson.toJson(result);
        executeJsonStringCallback(jsonData, callbackFunctionName);
    }

    /**
     * Builds the flags step by step: enabled needs SDK and hardware support, register also needs
     * an enrolled fingerprint, and setting also needs an entry stored for this customer and key.
     * For example, supported hardware with no fingerprint sets enabled, while register and setting
     * are left unset. Nothing is sent without a callback name.
     */
    @Override
    public void getBiometricAuthConfig(String key, String callbackFunctionName) {
        if (!TextUtils.isEmpty(callbackFunctionName)) {
            BiometricAuthConfig result = new BiometricAuthConfig();

            if (!TextUtils.isEmpty(key)) {
                result.setKey(key);
            }

            if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(getApplicationContext())) {
                result.setEnabled(true); //Enabled 가져오기
                if (BiometricUtils.isFingerprintAvailable(getApplicationContext())) {
                    result.setRegister(true); // Register 가져오기

                    if (!TextUtils.isEmpty(key)) {
                        PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                        String custNo = "";
                        LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
                        if (loginInfoData != null) {
                            custNo = loginInfoData.getCustNo();
                        }
                        if (BiometricDataManager.getInstance(getApplicationContext()).contains(custNo, key)) {
                            result.setSetting(true); // Setting 가져오기
                        }
                    }
                }
            }

            final Gson gson = new Gson();
            final String jsonString = gson.toJson(result);

            runOnUiThread(() -> executeJavascriptFunction(String.format("javascript:if(window.%s)%s('%s');", callbackFunctionName, callbackFunctionName, jsonString)));
        }
    }

    /**
     * Runs only when commentsYn is Y. After a successful prompt, a non-empty value is saved under
     * siteCustNo, and the wallet-address and QCOIN_FINDPW entries copy each other. Without a
     * value, the existing entry is only reactivated. Other apps are updated afterwards.
     */
    @Override
    public void saveBiometricInfo(String commentsYn, String siteCustNo, String saveValue, String callbackFunctionName) {
        if ("Y".equalsIgnoreCase(commentsYn)) {
            if (!TextUtils.isEmpty(siteCustNo) && !TextUtils.isEmpty(callbackFunctionName)) { // siteCustNo값유무, 콜백함수명
                mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
                mBiometricManager.authenticate(new BiometricSimpleListener() {
                    @Override
                    public void onSucceeded() {
                        String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

                        String qcoinWalletAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();

                        BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
                        if (!TextUtils.isEmpty(saveValue)) {
                            instance.saveBiometricsData(custNo, siteCustNo, saveValue);

                            if (siteCustNo.equals(qcoinWalletAddress)) {
                                instance.saveBiometricsData(custNo, "QCOIN_FINDPW", saveValue);

                            } else if (siteCustNo.equals("QCOIN_FINDPW") && !TextUtils.isEmpty(qcoinWalletAddress)) {
                                instance.saveBiometricsData(custNo, qcoinWalletAddress, saveValue);
                            }

                        } else {
                            instance.setBiometricDataActive(custNo, siteCustNo, true);
                        }

                        BiometricsSaveResult dataResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", siteCustNo);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(dataResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);

                        instance.updateOtherApp(custNo);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        BiometricsSaveResult failResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", siteCustNo);
                        failResult.setErrorCode(errorCode);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(failResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }

                    @Override
                    public void onCancelled() {
                        BiometricsSaveResult cancelResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", siteCustNo);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(cancelResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }

                    @Override
                    public void onBiometricChanged() {
                        BiometricsSaveResult changedResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", siteCustNo);
                        changedResult.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(changedResult);
                        executeJsonStringCallback(jsonString, callbackFunctionName);
                    }
                });

            } else {
                BiometricsSaveResult failResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(failResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }
        }
    }

    /**
     * Every outcome sends a CustBiometricsLoadResult to the page. On success, the stored data is
     * loaded on a worker thread first.
     */
    @Override
    public void requestBiometricAuth(String siteCustNo, String callbackFunctionName) {
        mBiometricManager = new BiometricManager(ShoppingWebActivity.this, getString(net.sytador.common.R.string.app_name));
        mBiometricManager.authenticate(new BiometricSimpleListener() {
            @Override
            public void onSucceeded() {
                Thread loadThread = new Thread(() -> {
                    PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                    String custNo = "";
                    LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
                    if (loginInfo != null) {
                        custNo = loginInfo.getCustNo();
                    }

                    CustBiometricsLoadResult dataResult = BiometricDataManager.getInstance(getApplicationContext()).loadBiometricsData(custNo, siteCustNo);

                    Gson gson = new Gson();
                    String jsonString = gson.toJson(dataResult);
                    executeJsonStringCallback(jsonString, callbackFunctionName);
                });
                loadThread.start();
            }

            @Override
            public void onFailed(int errorCode) {
                CustBiometricsLoadResult failResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_FAIL, "생체 인식 실패", siteCustNo);
                failResult.setErrorCode(errorCode);
                Gson gson = new Gson();
                String jsonString = gson.toJson(failResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }

            @Override
            public void onCancelled() {
                CustBiometricsLoadResult cancelResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CANCELED, "생체 인식 취소", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(cancelResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }

            @Override
            public void onBiometricChanged() {
                CustBiometricsLoadResult changedResult = new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_BIOMETRIC_CHANGED, "생체 인식 정보 변경", siteCustNo);
                Gson gson = new Gson();
                String jsonString = gson.toJson(changedResult);
                executeJsonStringCallback(jsonString, callbackFunctionName);
            }
        });
    }

    /**
     * The sign-in key goes to the login-data deletion. Other keys are deleted for the logged-in
     * customer, with the wallet-address and QCOIN_FINDPW entries handled together as in saving,
     * and the page gets code 0 or -1.
     */
    @Override
    public void deleteBiometricConfig(String siteCustNo, String callbackFunctionName) {
        if (BiometricDataManager.Constants.KEY_BIO_SIGN_IN.equalsIgnoreCase(siteCustNo)) {
            // 회원 로그인 생체인증 삭제
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfo = preferenceManager.getLoginInfoValue();
            String custNo = "";
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }
            deleteBiometricsDataForLogin(callbackFunctionName, custNo);

        } else {
            // 일반 시스템 사용 생체인증 삭제
            BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
            BiometricDeleteResult result;
            if (!TextUtils.isEmpty(siteCustNo)) {
                String qcoinWalletAddress = PreferenceLoginManager.getInstance(getApplicationContext()).getQcoinWalletAddress();

                PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
                LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
                if (loginInfoData != null) {
                    String custNo = loginInfoData.getCustNo();
                    instance.deleteBiometricsData(custNo, siteCustNo);

                    if (siteCustNo.equals(qcoinWalletAddress)) {
                        instance.deleteBiometricsData(custNo, "QCOIN_FINDPW");

                    } else if (siteCustNo.equals("QCOIN_FINDPW")) {
                        instance.deleteBiometricsData(custNo, qcoinWalletAddress);
                    }

                    result = new BiometricDeleteResult(0, "삭제 성공");

                } else {
                    result = new BiometricDeleteResult(-1, "삭제 실패");
                }
            } else {
                result = new BiometricDeleteResult(-1, "삭제 실패");
            }
            Gson gson = new Gson();
            String jsonString = gson.toJson(result);
            executeJsonStringCallback(jsonString, callbackFunctionName);
        }
    }

    /**
     * Loads on a worker thread, with an empty customer number when logged out.
     */
    @Override
    public void getAuthInfoWithoutBiometric(String siteCustNo, String callbackFunctionName) {
        Thread loadThread = new Thread(() -> {
            PreferenceLoginManager pm = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfo = pm.getLoginInfoValue();
            String custNo = "";
            if (loginInfo != null) {
                custNo = loginInfo.getCustNo();
            }
            CustNonBiometricsLoadResult result = BiometricDataManager.getInstance(getApplicationContext()).loadNonBiometricsData(custNo, siteCustNo);
            Gson gson = new Gson();
            String jsonData = gson.toJson(result);

            executeJsonStringCallback(jsonData, callbackFunctionName);
        });
        loadThread.start();
    }

    /**
     * Checks in order: key, value, login. Only a logged-in user who supplies both saves the data,
     * and then other apps are updated.
     */
    @Override
    public void saveAuthInfoWithoutBiometric(String key, String siteCustValue, String callbackFunctionName) {
        BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());

        CustNonBiometricsSaveResult result;
        if (TextUtils.isEmpty(key)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_KEY);

        } else if (TextUtils.isEmpty(siteCustValue)) {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_NO_DATA);
        } else if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            // success
            String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();
            instance.saveNonBiometricsData(custNo, key, siteCustValue);
            instance.updateOtherApp(custNo);
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_SUCCESS);

        } else {
            result = new CustNonBiometricsSaveResult(key, CustNonBiometricsSaveResult.RETURN_CODE_FAIL);
        }

        executeJsonStringCallback(new Gson().toJson(result), callbackFunctionName);
    }

    /**
     * Deletes the entry locally and in other apps for the customer, with an empty customer number
     * when logged out. An empty key returns the no-key code.
     */
    @Override
    public void deleteAuthInfoWithoutBiometric(String siteCustNo, String callbackFunctionName) {
        CustNonBiometricsDeleteResult result;
        if (!TextUtils.isEmpty(siteCustNo)) {
            PreferenceLoginManager preferenceManager = PreferenceLoginManager.getInstance(getApplicationContext());
            LoginInfoData loginInfoData = preferenceManager.getLoginInfoValue();
            String custNo = "";
            if (loginInfoData != null) {
                custNo = loginInfoData.getCustNo();
            }

            BiometricDataManager instance = BiometricDataManager.getInstance(getApplicationContext());
            result = instance.deleteNonBiometricsData(custNo, siteCustNo);
            instance.deleteNonBiometricDataOtherApp(custNo, siteCustNo);

        } else {
            result = new CustNonBiometricsDeleteResult(siteCustNo, CustNonBiometricsDeleteResult.RETURN_CODE_NO_KEY);
        }
        executeJsonStringCallback(new Gson().toJson(result), callbackFunctionName);
    }

    /**
     * Each button argument has the form "label|script". For example "OK|doIt()" gives a button
     * labelled OK that runs javascript: doIt(); when tapped. A label without a script only
     * dismisses. No OK argument gives a plain OK button, and no cancel argument gives no cancel
     * button. Back cannot dismiss the dialog.
     */
    @Override
    public void showAppAlert(String strTitle, String strCancelBtnFunction, String strOkBtnFunction) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShoppingWebActivity.this);
            builder.setMessage(strTitle);
            builder.setCancelable(false);

            if (!TextUtils.isEmpty(strOkBtnFunction)) {
                String[] button = strOkBtnFunction.split("\\|");
                builder.setPositiveButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            String javascript = "javascript: " + button[1] + ";";
                            evaluateJavascript(javascript);
                        }
                    }
                });

            } else {
                builder.setPositiveButton(android.R.string.ok, null);
            }

            if (!TextUtils.isEmpty(strCancelBtnFunction)) {
                String[] button = strCancelBtnFunction.split("\\|");
                builder.setNegativeButton(button[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (button.length > 1 && !TextUtils.isEmpty(button[1])) {
                            String javascript = "javascript: " + button[1] + ";";
                            evaluateJavascript(javascript);
                        }
                    }
                });
            }

            builder.create();
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            try {
                Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : BadTokenException",
                        WebErrorReport.getDetailMsg(this, 0, "BadTokenException : message = " + strTitle, mLoadUrl)
                                + "\n" + e.getLocalizedMessage(), false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Only sets the tweets_sync preference flag.
     */
    @Override
    public void syncFollowTweet() {
        PreferenceManager pm = PreferenceManager.getInstance(CommApplication.sAppContext);
        pm.putBoolean("tweets_sync", true);
    }

    /**
     * The page checks the name first: the script returns the name when window has it and null
     * otherwise. returnResult then stores or clears mGoBackFunction under GO_BACK_FUNCTION. An
     * empty name clears it directly.
     */
    @Override
    public void setWebHistoryBackFunction(String functionName) {
        if (!TextUtils.isEmpty(functionName))
            evaluateJavascriptForReturnValue(QooJsReturnBridge.GO_BACK_FUNCTION, "(window." + functionName + ") ? \"" + functionName + "\" : null");
        else
            mGoBackFunction = null;
    }

    /**
     * The page function is stored so that a later permission grant, arriving under code 105, can
     * resume the same request.
     */
    @Override
    public void speechToText(String function) {
        mSpeechToTextFunction = function;
        speechToText();
    }

    /**
     * Parses the header data, marks the page as a QSpecial page and builds the alarm data for the
     * more dialog. The favourite button sends remove (D) or add (I) depending on the current
     * state, shows the matching toast when the request completes and flips the local state at
     * once.
     */
    @Override
    public void initQspecialTitle(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            final QspecialTitleData headerData = new Gson().fromJson(jsonString, QspecialTitleData.class);
            final CommWebHeaderView topView = mTopView;
            if (topView != null && headerData != null) {
                isQspecialPage = true;
                topView.initQspecialTitle(headerData, v -> {
                    String method = (headerData.isFavorite() ? "D" : "I");
                    new WishSpecialApiUtils() {
                        @Override
                        protected void onAddWishItem() {
                            showSpecailFavoriteToast(method);
                        }

                        @Override
                        protected void onRemoveWishItem() {
                            showSpecailFavoriteToast(method);

                        }
                    }.requestAddOrRemoveWishItem(ShoppingWebActivity.this, headerData.isFavorite(), headerData.getSid());

                    headerData.setIsFavorite(!headerData.isFavorite());
                });
                mQSpecialData = new AlarmNotificationData();
                mQSpecialData.setId(headerData.getSid());
                mQSpecialData.setTitle(headerData.getTitle());
                mQSpecialData.setActionUrl(headerData.getLandingUrl());
                mQSpecialData.setImageUrl(headerData.getImageUrl());
                mQSpecialData.setEndDate(headerData.getQSpecialEndDate());
            }
        } else {
            isQspecialPage = false;
        }

    }

    /**
     * QSpecial 더보기 뷰에 알람 정보 설정.
     */
    public void setAlarm(QSpecialAlarmData data) {
        if (mQSpecialMoreView != null) {
            mQSpecialMoreView.setAlarm(data);
        }
    }

    /**
     * 웹에서 QSpecial AlarmView 확인 요청.
     */
    public void showAlarmDialog() {
        if (mQSpecialMoreView != null && mQSpecialMoreView.isShowing()) {
            mQSpecialMoreView.showAlarmSettingDialog();
        }
    }

    /**
     * Checks in order: parameters, login, and how many logins are stored. An account already
     * stored skips the full check because its entry is overwritten. After a successful prompt, the
     * data is written to three stores on a worker thread and other apps are updated.
     */
    @Override
    public void saveBiometricsDataForLogin(String jsCallBackFunc, String saveValue, String dspText) {
        final String method = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
        if (TextUtils.isEmpty(jsCallBackFunc) || TextUtils.isEmpty(saveValue) || TextUtils.isEmpty(dspText)) {
            if (!TextUtils.isEmpty(jsCallBackFunc)) {
                BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_NO_PASSWORD, "웹에서 전달 된 Param 값 없음", method);
                String jsonString = biometricsSaveResult.getJsonString();
                executeJsonStringCallback(jsonString, jsCallBackFunc);
            }
            return;
        }

        if (!PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
            // 로그인 체크. //
            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL, "로그인 되어 있지 않음", method);
            String jsonString = biometricsSaveResult.getJsonString();
            // 결과 전달 //
            executeJsonStringCallback(jsonString, jsCallBackFunc);
            return;
        }

        // 여기서 로그인 되어있는 계정을 사용 함.
        final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

        final BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
        final BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
        // 지문 로그인 저장 전 full 체크. (기존에 계정을 포함하고 있으면 덮어쓰기라서 full체크 안한다.) //
        if (!loginDataManager.containsKey(custNo) && loginDataManager.isLoginDataFull()) {
            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_SAVE_FULL, "저장 개수 초과(3개)", method);
            String jsonString = biometricsSaveResult.getJsonString();
            // 결과 전달 //
            executeJsonStringCallback(jsonString, jsCallBackFunc);

        } else {
            //start biometrics
            mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
            mBiometricManager.authenticate(new BiometricSimpleListener() {
                @Override
                public void onSucceeded() {
                    new Thread() {
                        @Override
                        public void run() {
                            // data 저장.
                            BiometricLoginData biometricLoginData = new BiometricLoginData(custNo, dspText, biometricDataManager.getCurrentTimeMs());
                            // BiometricLoginData 저장. //
                            loginDataManager.saveBiometricLoginData(biometricLoginData);
                            // 타 앱과 연동을 위한 데이터 저장. //
                            BiometricResolver.saveBiometricLoginData(ShoppingWebActivity.this.getApplicationContext(), biometricLoginData.toJsonString());
                            // BiometricData 저장. //
                            biometricDataManager.saveBiometricsLoginData(custNo, saveValue, biometricDataManager.getCurrentTimeMs());

                            BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_OK, "저장 완료", method);
                            String jsonString = biometricsSaveResult.getJsonString();
                            // 결과 전달 //
                            executeJsonStringCallback(jsonString, jsCallBackFunc);

                            // 타 앱 정보 갱신 //
                            biometricDataManager.updateOtherApp(custNo);

                        }
                    }.start();

                }// success.

                @Override
                public void onFailed(int errorCode) {
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", method);
                    biometricsSaveResult.setErrorCode(errorCode);
                    String jsonString = biometricsSaveResult.getJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }

                @Override
                public void onCancelled() {
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_CANCEL_BIOMETRIC, "생체 인증 취소", method);
                    String jsonString = biometricsSaveResult.getJsonString();
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }

                @Override
                public void onBiometricChanged() {
                    //지문 정보가 변경 된 경우.
                    BiometricsSaveResult biometricsSaveResult = new BiometricsSaveResult(BiometricsSaveResult.RESULT_FAIL_BIOMETRIC, "생체 인증 실패", method);
                    biometricsSaveResult.setErrorCode(CustBiometricsLoadResult.ERROR_FAILED_DELETE_ENTRY);
                    String jsonString = biometricsSaveResult.getJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsonString, jsCallBackFunc);
                }
            });
        }
    }

    /**
     * An explicit customer number is used when given; otherwise the logged-in one is used, and
     * being logged out counts as a failure. Deletion runs on a worker thread, and the page gets
     * code 0 or -1.
     */
    @Override
    public void deleteBiometricsDataForLogin(String jsCallBackAction, String encCustNo) {
        // return_msg - 성공/ 실패 표시
        // return_code - 0: success, -1: fail
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            new Thread() {
                @Override
                public void run() {

                    BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());
                    BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());

                    boolean deleteSuccess = false;

                    if (!TextUtils.isEmpty(encCustNo)) {
                        // JS 지문 로그인 정보 삭제. //
                        deleteSuccess = loginDataManager.deleteLoginData(encCustNo);
                        // Android biometric 데이터 삭제. //
                        String key = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
                        biometricDataManager.deleteBiometricsData(encCustNo, key);
                    } else {
                        // 로그인 체크.
                        if (PreferenceLoginManager.getInstance(getApplicationContext()).isLogin()) {
                            // 현재 로그인 되어있는 계정을 사용 함.
                            final String custNo = PreferenceLoginManager.getInstance(getApplicationContext()).getLoginInfoValue().getCustNo();

                            // JS 지문 로그인 정보 삭제. //
                            deleteSuccess = loginDataManager.deleteLoginData(custNo);
                            // Android biometric 데이터 삭제. //
                            String key = BiometricDataManager.Constants.KEY_BIO_SIGN_IN;
                            biometricDataManager.deleteBiometricsData(custNo, key);
                        }
                    }


                    if (deleteSuccess) {
                        // 타 앱과 연동을 위한 저장된 정보 삭제. //
                        BiometricResolver.deleteBiometricLoginData(getApplicationContext(), encCustNo);
                    }

                    int returnCode = 0;
                    String msg = "삭제 성공";
                    if (!deleteSuccess) {
                        returnCode = -1;
                        msg = "삭제 실패";
                    }
                    BiometricDeleteResult result = new BiometricDeleteResult(returnCode, msg);
                    String jsJsonString = result.toJsonString();
                    // 결과 전달 //
                    executeJsonStringCallback(jsJsonString, jsCallBackAction);
                }
            }.start();
        }
    }

    /**
     * Needs both a callback and a customer number. On success, the stored login data is loaded on
     * a worker thread; a failure or changed biometrics gives RESULT_BIOMETRIC_FAIL.
     */
    @Override
    public void requestBiometricsLogin(String jsCallBackAction, String custNo) {
        if (!TextUtils.isEmpty(jsCallBackAction) && !TextUtils.isEmpty(custNo)) {
            mBiometricManager = new BiometricManager(this, getString(net.sytador.common.R.string.app_name));
            mBiometricManager.authenticate(new BiometricSimpleListener() {
                @Override
                public void onSucceeded() {
                    new Thread(() -> {
                        BiometricDataManager biometricDataManager = BiometricDataManager.getInstance(getApplicationContext());
                        BiometricLoginResult biometricLoginResult = biometricDataManager.loadBiometricsLoginData(custNo);
                        executeJsonStringCallback(biometricLoginResult.toJsonString(), jsCallBackAction);
                    }).start();
                }// success.

                @Override
                public void onFailed(int errorCode) {
                    BiometricLoginResult biometricLoginResult = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                    executeJsonStringCallback(biometricLoginResult.toJsonString(), jsCallBackAction);
                }

                @Override
                public void onCancelled() {
                    BiometricLoginResult biometricLoginResult = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_CANCELED, "");
                    String jsonString = new Gson().toJson(biometricLoginResult);
                    executeJsonStringCallback(jsonString, jsCallBackAction);
                }

                @Override
                public void onBiometricChanged() {
                    //지문 정보가 변경 된 경우.
                    BiometricLoginResult result = new BiometricLoginResult(BiometricLoginResult.RESULT_BIOMETRIC_FAIL, "");
                    executeJsonStringCallback(result.toJsonString(), jsCallBackAction);
                }
            });
        }
    }

    /**
     * Opens a new web activity on the brand's Tweet page and passes the raw JSON as
     * brand_club_info, which that activity's checkBrandClub reads.
     */
    @Override
    public void openBrandClub(String strBrandClubInfo) {
        BrandClubInfo brandClubInfo = new Gson().fromJson(strBrandClubInfo, BrandClubInfo.class);

        String tweetUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx";
        UriHelper uriHelper = new UriHelper(tweetUrl);
        uriHelper.addParameter("brand_no", brandClubInfo.getBrandNo(), true);

        final Intent shoppingActivity = new Intent(this, ShoppingWebActivity.class);
        shoppingActivity.putExtra("url", uriHelper.getUri().toString());

        shoppingActivity.putExtra("brand_club_info", strBrandClubInfo);
        startActivity(shoppingActivity);

    }

    /**
     * Shared data is synced before the list is read and sent from the worker thread.
     */
    @Override
    public void getBiometricsDataForLogin(String jsCallBackAction) {
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            new Thread() {
                @Override
                public void run() {
                    BiometricLoginDataManager loginDataManager = BiometricLoginDataManager.getInstance(getApplicationContext());

                    loginDataManager.syncShareData();

                    String strLoginData = loginDataManager.getBiometricLoginDataString();

                    executeJsonStringCallback(strLoginData, jsCallBackAction);
                }
            }.start();
        }
    }

    /**
     * Scrolls only when mLoadUrl matches the one pattern given.
     */
    public void scrollToTop(final String patternUrl) {
        ArrayList<String> patternList = new ArrayList<>();
        patternList.add(patternUrl);
        if (new UriChecker(mLoadUrl).hasTargetPatternPath(patternList)) {
            webviewMoveToScrollTop();
        }
    }

    public void scrollToTop() {
        webviewMoveToScrollTop();
    }

    /**
     * Needs a stored function name. With audio permission, a dialog listens and sends
     * {return_value, return_code}, with code 0 on success and -1 otherwise. Without permission,
     * the permission is requested and the page gets -2 at once.
     */
    private void speechToText() {
        if (!TextUtils.isEmpty(mSpeechToTextFunction)) {
            if (PermissionUtils.permissionCheck(this, Manifest.permission.RECORD_AUDIO)) {
                String localeString = DefaultDataManager.getInstance(getApplicationContext()).getLanguageType();
                SpeechToTextDialog speechToTextDialog = new SpeechToTextDialog(this, localeString);
                speechToTextDialog.setSpeechEventListener(new SpeechEventListener() {
                    @Override
                    public void onResult(SpeechConstant.STATE state, String text) {
                        if (state != null && state == SpeechConstant.STATE.SUCCESS) {
                            loadJavascriptFunction("window." + mSpeechToTextFunction, getParameters(text, "0"), mWebView.getUrl(), () -> {
                                evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":" + new Gson().toJson(text) + ", \"return_code\":\"0\"});");
                            });
                        } else {
                            loadJavascriptFunction(mSpeechToTextFunction, getParameters("", "-1"), mWebView.getUrl(), () -> {
                                evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":\"\", \"return_code\":\"-1\"});");
                            });
                        }
                    }
                });
                speechToTextDialog.show();
            } else {
                PermissionUtils.requestPermission(this, 105, Manifest.permission.RECORD_AUDIO, null);
                loadJavascriptFunction("window." + mSpeechToTextFunction, getParameters("", "-2"), mWebView.getUrl(), () -> {
                    evaluateJavascript("javascript: " + mSpeechToTextFunction + "({\"return_value\":\"\", \"return_code\":\"-2\"});");
                });
            }
        }
    }

    /**
     * Escapes backslashes, single quotes, CR, LF and the two line separator characters so the JSON
     * fits inside a single-quoted JavaScript string; for example {"a":"it's"} becomes
     * {"a":"it\'s"}. The call is posted to the UI thread, so worker threads can use it. A null
     * JSON is passed as the text null in quotes.
     */
    private void executeJsonStringCallback(final String jsonString, final String jsAction) {
        final String escapedJson = jsonString == null ? null : jsonString.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        runOnUiThread(() -> evaluateJavascript(String.format("javascript:if(window.%s)%s('%s');", jsAction, jsAction, escapedJson)));
    }

    /**
     * Posted to the UI thread. The answer arrives as GET_PAGE_SHIPTO_INFO and opens the Qoobo
     * popup.
     */
    private void executeGetShipToInfo() {
        runOnUiThread(() ->
                evaluateJavascriptForReturnValue(QooJsReturnBridge.GET_PAGE_SHIPTO_INFO, "(window.MobileAppCall && MobileAppCall.GetShipToInfo) ? window.MobileAppCall.GetShipToInfo() : null"));
    }

    /**
     * Sets each of the five flags to Y or N from the installed packages. enableQoo10AppLogin is Y
     * when either of the first two packages is installed. Callers read the changed helper
     * afterwards.
     */
    private String addEnableAppLoginParameter(UriHelper uriHelper) {
        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg") || AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableQoo10AppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableQoo10AppLogin", "N", true);
        }
        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
            uriHelper.addParameter("enableQtalkLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableQtalkLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.shopping.sg")) {
            uriHelper.addParameter("enableShoppingAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShoppingAppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "com.m18.mobile.android")) {
            uriHelper.addParameter("enableM18AppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableM18AppLogin", "N", true);
        }

        if (AppUtils.isInstalledApplication(getApplicationContext(), "mobile.qoo10.qstlin")) {
            uriHelper.addParameter("enableShopcluesAppLogin", "Y", true);
        } else {
            uriHelper.addParameter("enableShopcluesAppLogin", "N", true);
        }
        return uriHelper.getUri().toString();
    }

    @Override
    public void startPDFFileViewer(String url) {
        AppUtils.startPDFFileViewer(this, url);
    }

    @Override
    public void openLiveCastPage(String url) {
        // VideoPlayerManager checks and starts the live cast for the URL natively.
        VideoPlayerManager.Companion.getInstance().nativeCheckAndStartLiveCast(this, url);
    }

    @Override
    public void openSingpassAuth(String url) {
        // Opens the Singpass URL in a Custom Tab. The result returns through onNewIntent as
        // singpassauth.
        CustomTabsIntent singpassIntent = new CustomTabsIntent.Builder().build();
        singpassIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Restarts the screen with its own intent and no transition animation, so the page loads again
     * under the new setting. The next three callbacks do the same.
     */
    @Override
    public void onChangedLanguage() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedCurrency() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onChangedShipTo() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onLogout() {
        final Intent intent = getIntent();
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Reports Y when WeixinUtil.regToWx returns true, and N otherwise. Nothing is sent without a
     * callback name.
     */
    @Override
    public void isWXAppInstalled(String jsCallBackAction) {
        String valueString = "N";
        if (WeixinUtil.regToWx(this)) {
            valueString = "Y";
        }
        final String result = valueString;
        if (!TextUtils.isEmpty(jsCallBackAction)) {
            evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", jsCallBackAction, jsCallBackAction, result));
        }

    }

    /**
     * Works only for isQStylePackageAndIN builds. Tapping the title loads the landing URL with
     * tracking parameters, and history is cleared after that page finishes.
     */
    @Override
    public void initBrandTitle(String jsonString) {
        if (!TextUtils.isEmpty(jsonString) && AppUtils.isQStylePackageAndIN(getApplicationContext())) {
            final BrandTitleData headerData = new Gson().fromJson(jsonString, BrandTitleData.class);
            if (headerData != null) {
                final CommWebHeaderView topView = mTopView;
                if (topView != null) {
                    topView.initBrandTitle(headerData, v -> {
                        if (!TextUtils.isEmpty(headerData.getLanding_url())) {
                            UriHelper helper = new UriHelper(headerData.getLanding_url());
                            String tracked_url = addTrackingParamsUrl(helper);
                            isClearHistory = true;
                            webviewLoadUrlWithClearHistory(tracked_url);
                        }
                    });
                }
            }
        }
    }

    // SellerShop 상품 검색어 조회하기 위한 JS 함수 호출
    private void searchKeywordInSellerShop(String text) {
        // JS 문자열 안에 들어가므로 역슬래시와 작은따옴표를 이스케이프
        String escapedText = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        // Once the script has run, the header marks its search layer as shown. Cancelling the
        // search calls clearKeyword through loadJavascriptFunction.
        evaluateJavascript("javascript:if(window.ShoppingAppMinishop && ShoppingAppMinishop.searchKeyword)" +
                " ShoppingAppMinishop.searchKeyword('" + escapedText + "');", result -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> {
            loadJavascriptFunction("ShoppingAppMinishop.clearKeyword",
                    getParameters(), mWebView.getUrl(), () -> {
                        evaluateJavascript("javascript: ShoppingAppMinishop.clearKeyword();");
                    });
        });
    }

    //  브랜드 검색어 조회하기 위한 JS 함수 호출
    private void searchKeywordInBrandShop(String text) {
        // JS 문자열 안에 들어가므로 역슬래시와 작은따옴표를 이스케이프
        String escapedText = text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
        evaluateJavascript("javascript:if(window.ShoppingAppBrand && ShoppingAppBrand.searchKeyword)" +
                " ShoppingAppBrand.searchKeyword('" + escapedText + "');", result -> mTopView.isShowSearchLayer = true);
        mTopView.setSearchCancelAction(() -> {
            loadJavascriptFunction("ShoppingAppBrand.clearKeyword",
                    getParameters(), mWebView.getUrl(), () -> {
                        evaluateJavascript("javascript: ShoppingAppBrand.clearKeyword();");
                    });
        });
    }

    private void checkBrandClub() {

        // The field is read before it is assigned from the intent, so the extra is fetched only
        // while the field does not already hold the literal text "null"; once it does, the intent
        // is not consulted again.
        if (!"null".equalsIgnoreCase(brandClubInfoJson))
            brandClubInfoJson = getIntent().getStringExtra("brand_club_info");

        // Both an empty value and the literal text "null" count as no brand club, so the page
        // falls back to the normal header, refresh layout and bottom bar.
        if (TextUtils.isEmpty(brandClubInfoJson) || "null".equalsIgnoreCase(brandClubInfoJson)) {
            isQStyleBrandClub = false;
            setVisibleBrandClub(false);
            initWebSettings();
            initViewController();
            return;
        }

        // The order matters: the toolbar and widgets must exist before web settings and the view
        // controller are set up, and initBrandClub binds into those widgets afterwards.
        isQStyleBrandClub = true;
        Toolbar toolbar = (Toolbar) findViewById(R.id.brand_club_tool_bar);
        setSupportActionBar(toolbar);
        initWidgets();
        initWebSettings();
        initViewController();

        // Gson parsing runs only after the empty and "null" checks above, so a parse failure here
        // comes from malformed JSON, not from a missing extra.
        BrandClubInfo info = new Gson().fromJson(brandClubInfoJson, BrandClubInfo.class);
        initBrandClub(info, mLoadUrl);
    }

    /**
     * Binds brand data to the header, wires the logo, floating button, pull-to-refresh and tabs,
     * then builds the tabs with the one matching loadUrl preselected.
     */
    private void initBrandClub(final BrandClubInfo brandClubInfo, String loadUrl) {
        mBrandClubInfoView.bind(brandClubInfo);
        setVisibleBrandClub(true);
        Qoo10GlideImageLoader.displayImageDefaultScale(this, brandClubInfo.getBrandLogo(), mBrandClubLogo);

        mBrandClubLogo.setOnClickListener(v -> {
            AppUtils.startActivityWithUrl(this, brandClubInfo.getBrandUrl());
        });

        // Without the qpost package installed, one install dialog is created lazily and reused on
        // later taps.
        mBrandClubFloatingView.setOnClickListener(v -> {
            if (!AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
                if (supportLive10InstallDialog == null) {
                    supportLive10InstallDialog = new SupportLive10InstallDialog(ShoppingWebActivity.this, R.layout.support_live10_install_dialog);
                }
                supportLive10InstallDialog.show();
            } else {
                // The current URL wins over the initial one once the web view has navigated; if
                // neither the Tweet, Runway nor Story path matches, the tap does nothing.
                String url = mLoadUrl;
                if (mCurrentUrl != null && !mCurrentUrl.isEmpty()) {
                    url = mCurrentUrl;
                }
                if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://sendTweet");
                } else if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://livecast");
                } else if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://run?url=/gmkt.inc/Mobile/Live/Story/Compose.aspx");
                }
            }
        });

        // The floating action button is shown only when the brand info marks the viewer as owner
        // ("Y", any case).
        if ("Y".equalsIgnoreCase(brandClubInfo.getOwnerYN())) {
            mBrandClubFloatingView.setVisibility(View.VISIBLE);
        } else {
            mBrandClubFloatingView.setVisibility(View.GONE);
        }

        // Tab changes go through this listener, which stops any in-flight load before loading the
        // new URL so two pages do not race.
        mBrandClubListener = newUrl -> {
            webviewStopLoading();
            webviewLoadUrl(newUrl);
        };

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }

        mBrandClubRefreshView.setOnRefreshListener(() -> {
            webviewReload();
            // The spinner is cleared on a fixed 500 ms timer, not when the reload finishes, and
            // the header is reset to its expanded state.
            mBrandClubRefreshView.postDelayed(() -> {
                mBrandClubRefreshView.setRefreshing(false);
                scrollToTopBrandClub();
            }, 500);
        });

        mBrandClubTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    // The tab tag holds only a site-relative path; the site root is prefixed and
                    // brand_no is attached so the page opens for this brand.
                    String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + tab.getTag().toString();
                    UriHelper helper = new UriHelper(url);
                    helper.addParameter("brand_no", brandClubInfo.getBrandNo(), true);
                    if (mBrandClubListener != null) mBrandClubListener.tabSelected(helper.getUri().toString());
                    scrollToTopBrandClub();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initBrandClubTab(loadUrl);
    }

    /**
     * Puts the collapsing header back to its initial state at once (duration 0): scroll at top,
     * app bar expanded, logo unscaled, bottom bar shown.
     */
    private void scrollToTopBrandClub() {
        if (mBrandClubScrollView != null) mBrandClubScrollView.scrollTo(0, 0);
        if (mBrandClubAppBar != null) {
            mBrandClubAppBar.setExpanded(true, false);
            mBrandClubLogoLayout.animate().translationX(0).translationY(0).scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            mBottomView.animate().translationY(0).setDuration(0).start();
            ViewGroup.LayoutParams layoutParams = mBrandClubTab.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Tab height is 64 dp converted to pixels, e.g. 128 px at density 2.0.
            layoutParams.height = (int) (64 * getResources().getDisplayMetrics().density);
            mBrandClubTab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tabs are cleared before adding so repeated calls do not duplicate them; the second addTab
     * argument selects the tab whose path matches the URL.
     */
    private void initBrandClubTab(String url) {
        UriChecker checker = new UriChecker(url);
        mBrandClubTab.removeAllTabs();
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_story).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_rundway).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_tweet).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"));
    }

    /**
     * Selects the first tab whose tag path matches; tabs are left unchanged when none match.
     */
    public void selectBrandClubTab(UriChecker checker) {
        for (int i = 0; i < mBrandClubTab.getTabCount(); i++) {
            TabLayout.Tab tempTab = mBrandClubTab.getTabAt(i);
            if (tempTab == null) continue;
            if (checker.hasTargetPath((String)tempTab.getTag())) {
                mBrandClubTab.selectTab(tempTab);
                break;
            }
        }
    }

    /**
     * The two modes are exclusive: brand club hides the regular header and refresh view and shows
     * its own root and bottom bar, and the reverse otherwise.
     */
    private void setVisibleBrandClub(boolean isBrandClub) {
        if (isBrandClub) {
            mRefreshLayout.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            // The regular bottom bar is made INVISIBLE rather than GONE here, so it keeps its
            // space in the layout.
            findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.VISIBLE);
            mQstyleBrandClubRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.VISIBLE);
            // In pay-type navigation the regular bottom bar is not made visible when leaving brand
            // club mode.
            if (!isNavigationPayType) {
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.GONE);
            mQstyleBrandClubRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Path checks on the given URL; callers pass mLoadUrl or the page URL depending on the case.
     */
    private boolean isQStyleSearchPage(String url) {
        UriChecker checker = new UriChecker(url);
        String targetPath = "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx";
        return checker.hasTargetPath(targetPath);
    }

    private boolean isQStyleImageSearchPage(String url) {
        UriChecker checker = new UriChecker(url);
        String targetPath = "/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx";
        return checker.hasTargetPath(targetPath);
    }

    /**
     * Matches qoo10 or m18 hosts on sg, com or in over http or https, ignoring case, and requires
     * a positive g parameter with no leading zero; for example "g=12" matches, "g=0" does not.
     */
    private boolean isQStyleCategory(String categoryUrl) {
        String urlPattern = "(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\" +
                "/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*";
        return Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE).matcher(categoryUrl).matches();
    }

    /**
     * Based on mLoadUrl, the URL the activity opened with, not the current page.
     */
    public boolean isGoodsDetailPage(){
        return isGoodsDetailsWebView(mLoadUrl) || isGoodsDetailWebURL(mLoadUrl);
    }

    private void enableLiveCast(boolean isEnableLiveCast) {
        if (isEnableLiveCast) {
            mLiveCastView.setVisibility(true);
        } else {
            mLiveCastView.setVisibility(false);
        }
    }

    /**
     * An empty category code sends no request, so the live cast view keeps whatever visibility it
     * already has.
     */
    private void loadLiveCast(String ctgCode) {
        // Requests the live casts currently on air for the category from the open API. The
        // listener shows the view only when the list has items.
        if (!TextUtils.isEmpty(ctgCode)) {
            String url = VolleyRequestHelper.getOpenAPIFullUrl("GetQStyle20AppOnAirLiveCastList_570");
            CommJsonObject commJsonObject = new CommJsonObject();
            commJsonObject.insert("ctg_code", ctgCode);

            GsonRequest<LiveCastInfoList> gsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(LiveCastInfoList.class,
                    url,
                    commJsonObject,
                    new GsonResponseListener<LiveCastInfoList>(this) {
                        @Override
                        public void onResult(LiveCastInfoList liveCastInfoList) {
                            // An empty list, a null result and a network error all hide the live
                            // cast view, so it is shown only while there is data.
                            if (liveCastInfoList != null && liveCastInfoList.size() > 0) {
                                mLiveCastView.setLiveCastData(liveCastInfoList);
                                enableLiveCast(true);
                            } else {
                                enableLiveCast(false);
                            }
                        }
                    },
                    new CommNetWorkErrorListener() {
                        @Override
                        public void onNetworkError(VolleyError e) {
                            enableLiveCast(false);
                        }
                    });
            // The request is tagged with this activity so pending requests can be cancelled by
            // tag.
            gsonRequest.setTag(this);
            VolleyRequestHelper.getVolleyRequestQueue().add(gsonRequest);
        }
    }

    /**
     * Called by the event bus this activity registers with in onCreate. speech_off turns speech
     * off and hides the popup, and refresh_login_info may postpone the alarm dialog.
     */
    public void onEvent(QshoppingEventObj eventObj) {
        if (eventObj.getmEventMethodName().equalsIgnoreCase("speech_off")) {
            PreferenceUtils.getInstance(this).setSpeechOnOff(false);

            // Moving the popup to -9999, -9999 places it off screen before it is stopped.
            if (speechPopup != null)
                speechPopup.setDefaultXYPosition(-9999, -9999);
            if (speechPopup != null)
                speechPopup.onStop();
            if (mTopView != null)
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
        }else if (eventObj.getmEventMethodName().equals("refresh_login_info")) {
            // A login refresh while the QSpecial more view is open only sets a flag, so the alarm
            // dialog can be shown later instead of over the open view.
            if (isQspecialPage && mQSpecialMoreView != null
                    && mQSpecialMoreView.isShowing() && !this.needToShowAlarmDialog) {
                this.needToShowAlarmDialog = true;
            }
        }
    }

    /**
     * The remaining bridge overrides are empty or return null, so those page calls have no effect
     * on this screen.
     */
    @Override
    public void setIsAbleRefresh(boolean isAbleRefresh) {}

    @Override
    public void searchKeyword(String keyword) {}

    @Override
    public void getInventoryInfo(String json) {}

    @Override
    public void setSelectedOption(int attrIndex, String attrName, boolean enable) {}

    @Override
    public void setSelectedInventoryOption(String inventory) {}

    @Override
    public void changeWebSettingsForKcp(boolean onOff) {}

    @Override
    public void closeOptionView() {}

    @Override
    public void openOptionView() {}

    @Override
    public void scanCreditCardInfo(String jsonArg) {}

    @Override
    public void showSelectNationDialog() {}

    @Override
    public void print(String var) {}

    @Override
    public void mobilePrint(String var) {}

    @Override
    public void openPopup(String uri, String orientation, String customBarYn) {}

    @Override
    public void openTab(String type, String uri) {}

    @Override
    public void openDeliveryConfirmPage(String param) {}

    @Override
    public void openEticketDetail(String groupKey) {}

    @Override
    public void openEticketList() {}

    @Override
    public String getIframeId() { return null; }

    @Override
    public void showTodaysButton(boolean isShow) {}

    @Override
    public void showTodaysButton(boolean isShow, int delay) {}

    @Override
    public void setEnablePageScroll(String scrollType) {}

    @Override
    public void goHome() {}

    @Override
    public void showAppSetting() {}

    @Override
    public void signOut() {}

    @Override
    public void logout() {}

    @Override
    public void resetFoodBasketCnt(int foodCnt) {}

    @Override
    public void addFoodBasketCnt(int cnt) {}

    @Override
    public void applySetting(String tabSection, String tabContents, String hasBadge, String badgeCount) {}

    @Override
    public void addTodaysViewSpecial(String json) {}

    @Override
    public void onSignInComplete(String json) {}

    @Override
    public void onRegisterComplete(String json) {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void sendCriteoProductInfo(String json, double price) {}

    @Override
    public void sendCriteoTransactionInfo(String price, String cartUID) {}

    @Override
    public void sendPurchaseInfoToTune(String data) {}

    @Override
    public void sendPurchaseConversionForGoogleAds(String value) {}

    @Override
    public void sendPurchaseRemarketingForGoogleAds(String actionType, String category) {}

    @Override
    public void sendRedeemResultByNFC(String ticket, String returnCode, String msg) {}

    @Override
    public void initLiveTalkType(String talkType) {}

    @Override
    public void changeUserAgent(String goodsNo, String floorNo, String tableNo) {

    }

    @Override
    public void canOpenScanner(final String title) {}

    @Override
    public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo searchAddressInfo) {}

    @Override
    public void setLocationRequestSettings(String priority, String interval, String displacement) {}

    @Override
    public void onSearchGeometryCompleted(QLocationManager.GeometryInfo geometryInfo) {}

    @Override
    public void initiateSamsungPassAuthService(String encryptedUserId) {}

    @Override
    public void checkEnableSamsungPass(String visibility) {}
}

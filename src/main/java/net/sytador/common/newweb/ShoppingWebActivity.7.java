package net.sytador.common.newweb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.Gson;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.LocationCallbackData;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PageShipToInfo;
import net.sytador.common.jsonentity.ProductCategoryInfo;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.shopping.activities.ShareActivity;
import net.sytador.common.shopping.categorymap.CategoryActivity;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.TodayViewDataManager;
import net.sytador.common.utils.network.AppInformationManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.biometric.BiometricDataManager;
import net.sytador.qlibrary.biometric.BiometricTotalConfig;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shopping web page activity. Handles web result codes, share and favorite toasts,
 * back navigation, category and list-type switching, and the drawer, option and location state.
 */
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {
    private static final String BIOMETRICS_RESYNC = "javascript: resyncBiometricsInfoByApp();";
    private static final String BIOMETRICS_INFO_PAGE = "/gmkt.inc/Mobile/My/BiometricsAuth.aspx";

    //webView
    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;
    private ObservableWebView mWebView;
    private NetworkErrorView mErrorView;
    private ProductCategoryInfo categoryInfo;

    //drawerLayout
    private TodayDrawerLayout mTodayDrawerLayout;
    private SideDrawerLayout mDrawerLayout;
    private TodayListView mRightSideMenu;
    private RoundImageView mBrandClubFloatingView;
    private ProgressBar mBrandClubProgressBar;

    private boolean mOptionDrawerVisible;
    private HashMap<String, String> mRightListTypeMap;
    private MiniOptionControlButton mMiniOptionBtn;
    private boolean backStepEnable;

    private boolean isDrawerOpen;
    private String mPageTitle;
    private String mPageImgUrl;

    private String mGoBackFunction;
    private Toast mFavoriteToast;
    private SpeechPopup speechPopup;

    private String mBiometricsConfigString;
    private boolean isQStyleBrandClub;
    private boolean isUserLogin;
    private String locationCallbackFunc;
    private boolean needToShowAlarmDialog;

    @Override
    public void returnResult(int resultCode, String resultData) {
        switch (resultCode) {
            case 100:
                // Code 100 records the goods code in the today-viewed list.
                TodayViewDataManager.getInstance(getApplicationContext()).addGoodsCode(resultData);
                break;
            case 101:
                if (!TextUtils.isEmpty(resultData) && resultData.equals("moveTop"))
                    webviewMoveToScrollTop();
                break;
            case 202:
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
            case 203:
                if (!TextUtils.isEmpty(resultData)) {
                    OssMallData data = new Gson().fromJson(resultData, OssMallData.class);
                    if (data != null) {
                        mTopView.initOssMallData(data, mCurrentUrl);
                    }
                }
                break;
            case 90:
                if (!TextUtils.isEmpty(resultData)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putTodaysSpecialItemData(resultData);
                }
                break;
            case 96:
                if (!TextUtils.isEmpty(resultData)) {
                }
                break;
            case 98:
                if (!TextUtils.isEmpty(resultData)) {
                    TodayViewDataManager.getInstance(getApplicationContext()).putData(resultData);
                }
                break;
            case 102:
                // Code 102 hides the right category button when no group code arrives. The parsed
                // info is kept for later category use.
                categoryInfo = new Gson().fromJson(resultData, ProductCategoryInfo.class);
                if (categoryInfo == null || TextUtils.isEmpty(categoryInfo.getGroup_cd())) {
                    mTopView.setButtonVisibility(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, View.GONE);
                    mTopView.initRightButtonWidgets();
                }
                break;
            case 103:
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
            case 105:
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
            case 106:
                if (!TextUtils.isEmpty(resultData)) {
                    // An empty value clears any page back function left from before.
                    mGoBackFunction = resultData;
                } else
                    mGoBackFunction = null;
                break;
            case 201:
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
            case 86:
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
            case 88:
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
            case 87:
                mBottomView.shareButtonActivate(resultData);
                break;
            default:
                break;
        }
    }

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

    private void setQsquareSideMenuLock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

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

                mBottomView.setCategoryGroupCode(gCode);
            });
            setVisibleBrandClub(false);
        }
    }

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
            if (PermissionUtils.permissionCheck(this, "android.permission.ACCESS_FINE_LOCATION")) {
                getLocationWithCallback(locationCallbackFunc);
            } else {
                LocationCallbackData locationCallbackData = new LocationCallbackData("0", "0", "N");
                setAppLocationWithCallback(new Gson().toJson(locationCallbackData), locationCallbackFunc);
            }

            locationCallbackFunc = null;
        }
    }
}

package net.sytador.common.newweb;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.activitys.SdkLoginAgreeActivity;
import net.sytador.common.facebook.GoogleLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppLocationManager;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.PageUri;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable,
        QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {

    private ObservableWebView mWebView;
    private ImageButton mScrollTopBtn;
    protected CommWebHeaderView mTopView;


    private TodayDrawerLayout mTodayDrawerLayout;
    protected BottomNavigationView mBottomView;

    private HideShowScrollController mViewController;

    private String mExecuteScript;
    private String mNextPageUrl;
    private String mPageUri;

    private OssMallData mOssMallInfo;
    private AppLocationManager mAppLocationManager;
    private GoogleLogin googleLogin;

    private boolean appPayFromScheme;
    private boolean loginFromScheme;

    private HashMap<String, Integer> mRightListTypeButtonIconMap;

    private boolean isHeaderHiddenEnable;
    private boolean hideBottomToolbar;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_webactivity);

        changeStatusBarColor();

        if (mLoadUrl == null) {
            mLoadUrl = getIntent().getStringExtra("url");
            mExecuteScript = getIntent().getStringExtra("script");
        }
        mOssMallInfo = getIntent().getParcelableExtra("ossMallInfo");

        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("qoo10://")) {
            PageUri pageUri = new PageUri(mLoadUrl);
            Intent intent = pageUri.getTargetIntent(this);

            if (intent != null) {
                startActivity(intent);
            }

            finish();
        }

        if (!TextUtils.isEmpty(mLoadUrl) && !mLoadUrl.contains("file:///android_asset/")) {
            mLoadUrl = getAvailableUrl(mLoadUrl);
        }
        if (getIntent().hasExtra("keepsite")) {
            keepSite(getIntent().getBooleanExtra("keepsite", false));
        }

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

        if (!TextUtils.isEmpty(goMobileWebBrowser))
            startWebBrowserWithLogin(goMobileWebBrowser);

        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
            return;
        }

        CookieSyncManager.createInstance(getApplicationContext());

        initIcons();
        initWidgets();
        initLocation();

        if (AppUtils.isQStylePackageAndIN(getApplicationContext()) ||
                AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")) {
            checkBrandClub();
        } else {
            initWebSettings();
            initViewController();
        }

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
        if ("N".equalsIgnoreCase(headerToolbarHidden)) {
            isHeaderHiddenEnable = false;
            mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);
        }

        if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern()) ||
                uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemDetailPagePattern())) {
            // 스크롤 TOP 버튼위치 조절
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mScrollTopBtn.getLayoutParams();

            int right = DisplayUtils.INSTANCE.dpToPixel(12);
            int bottom = DisplayUtils.INSTANCE.dpToPixel(72);
            mlp.setMargins(0, 0, right, bottom);
            if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())) {
                mTopView.initGoodsLayout();
            }
        }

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

        mLoadUrl = addTrackingParamsUrl(url_helper2);

        initLoadUrl();

        String use_native_gnb_str = uriChecker.getUriHelper().getParametersMap().get("__app_navigation_type");
        if ("P".equalsIgnoreCase(use_native_gnb_str)) {
            checkWebContentsHeight();
        }

        if(ServiceNationType.containsTargetNation(ServiceNationType.M18)){
            if(mTopView != null){
                mTopView.setTitleText("M18");
            }
        }

        EventBus.getDefault().register(this);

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

        if (AppUtils.isQStylePackage(getApplicationContext()) &&
                DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode() &&
                DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()) {
            (findViewById(R.id.btn_dev)).setVisibility(View.VISIBLE);
            (findViewById(R.id.btn_dev)).setOnClickListener(view -> {
                showUrlDialog(mCurrentUrl);
            });
        }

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

    private boolean isOtherAppInstalled() {
        boolean isExistApp = false;
        if (AppUtils.isInstalledApplication(this,
                AppUtils.getQoo10PkgByCode(DefaultDataManager.getInstance(this).getServiceNationType(this).toString())))
            isExistApp = true;
        return isExistApp;
    }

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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mLoadUrl = intent.getStringExtra("url");

        mLoadUrl = getAvailableUrl(mLoadUrl);
        loginFromScheme = intent.getBooleanExtra("loginFromScheme", false);
        appPayFromScheme = getIntent().getBooleanExtra("appPayFromScheme", false);

        if (intent.getStringExtra("payResult") != null) {
            String param_json = intent.getStringExtra("payResult");
            evaluateJavascript("javascript: if(window.sytador && window.sytador.appPaymentCallback) window.sytador.appPaymentCallback(" +
                    new Gson().toJson(param_json) + ");");
        } else if (intent.getStringExtra("tmonLoginData") != null || intent.getStringExtra("appLoginData") != null) {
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

    private void initIcons() {
        mRightListTypeButtonIconMap = new HashMap<>();
        mRightListTypeButtonIconMap.put("list", R.drawable.viewtype_list);
        mRightListTypeButtonIconMap.put("gallery", R.drawable.viewtype_thum);
        mRightListTypeButtonIconMap.put("qplay", R.drawable.viewtype_big);
    }
}

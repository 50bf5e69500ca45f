package net.sytador.common.newweb;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.QDateUtil;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Web screen for shopping pages that reacts to each page load by reconfiguring the header, bottom
 * navigation, drawers and scroll-hide behaviour from the URL being loaded.
 */
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {

    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;

    private ProgressBar mBrandClubProgressBar;

    private ObservableWebView mWebView;
    private NetworkErrorView mErrorView;
    private MiniOptionControlButton mMiniOptionBtn;
    private SwipeLayoutView mRefreshLayout;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private SideDrawerLayout mDrawerLayout;
    private TodayDrawerLayout mTodayDrawerLayout;
    private OptionDrawer mOptionDrawerView;
    private int mHeaderHeight;
    private int mWebHeight;
    private boolean isPageLoadFinished;
    private boolean isHeaderHiddenEnable;          // Header Hidden을 처리할 수 있는 상태 인지 여부
    private HideShowScrollController mViewController;
    private boolean isUserLogin;
    private String mTargetUrlForLogin;
    private boolean isQStyleBrandClub;
    private boolean isNavigationPayType;
    private boolean isLoginPage;
    private boolean isQspecialPage;
    private String mExecuteScript;
    private String mNextPageUrl;
    private boolean isClearHistory;
    private SpeechPopup speechPopup;

    @Override
    public void isGoodsUrl(boolean isBarcodeFlag) {
        if (isBarcodeFlag) {
            evaluateJavascriptForReturnValue(100, "$('#gd_no').val();");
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
            if (AppUtils.compareHost(mWebView.getUrl())) {
                String script = "false; if(window.getPageShareInfo)resultForApp = true";
                evaluateJavascriptForReturnBool(87, script);
            }
        });
    }

    @Override
    protected void shouldOverrideUrlLoadingForUi(WebView view, String url) {
        try {
            compareTargetNation(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceManager.getInstance(getApplicationContext()).setRefererUrl(url);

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

        if (isQStyleCategory(url)) {
            String keyword = new UriHelper(url).getParameterWithDefaultValue("g", "");
            loadLiveCast(keyword);
        } else {
            enableLiveCast(false);
        }

        // webview header hidden attribute check [ __app_header_toolbar_hidden=N ]
        if ("N".equalsIgnoreCase((String) uriChecker.getUriHelper().getParametersMap().get("__app_header_toolbar_hidden")))
        {
            isHeaderHiddenEnable = false;
            this.mViewController.setEnable(false);
            mTodayDrawerLayout.setViewControllerEnable(false);

            int headerHeight = AppUtils.getHeaderHeight(getApplicationContext()
                    , isQStyleSearchPage(mLoadUrl)
                    , isQStyleImageSearchPage(mLoadUrl)
                    , isQStyleBrandClub);
            changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + headerHeight));
        }

        if ("P".equalsIgnoreCase((String) uriChecker.getUriHelper().getParametersMap().get("__app_navigation_type"))) {
            setNavigationType("P");
        }

        initSetting();

        // The result of this check is not used.
        uriChecker.hasTargetQuery("bargain_item=Y");

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            if (isQStyleSearchPage(url) || isQStyleImageSearchPage(url)) {
                setQStyleKeywordSearchHeader(new UriHelper(url), isQStyleImageSearchPage(url));
            }
        }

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

    @Override
    protected void onPageFinishedForUi(WebView view, String url) {
        recodeReferer(true);

        UriChecker uriChecker = new UriChecker(url);

        checkWebContentsHeight();
        //title이 설정 되어있지 않으면 기본 타이틀(app_name)로 처리함
        if (mTopView != null) {

            mTopView.getProgressView().setVisibility(View.GONE);
            mBrandClubProgressBar.setVisibility(View.GONE);
            mTopView.enableButtons();

            if (!mTopView.isInitTitle()) {
                mTopView.setTitleText(getResources().getString(R.string.app_name));
            }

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
                            () -> evaluateJavascriptForReturnValue(203, "window.initOssMallPopularKeywordByApp(0, '" + shortDomainOssMall + "', '" + languageType + "')"));
                } else {
                    // A missing oss_no defaults to "0"; a non-numeric value makes Integer.parseInt
                    // throw a NumberFormatException.
                    loadJavascriptFunction("window.initOssMallPopularKeywordByApp", getParameters(String.valueOf(Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"))), languageType),
                            mWebView.getUrl(),
                            () -> evaluateJavascriptForReturnValue(203, "window.initOssMallPopularKeywordByApp(" + Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0")) + ", '', '" + languageType + "')"));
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

        getPageInfo();

        // The content height is set only on the first finished load, and not for pay-type
        // navigation, which sizes itself for the live-cast layout.
        if (!this.isPageLoadFinished) {
            this.isPageLoadFinished = true;
            if (mViewController.isReachedTop() && !isNavigationPayType) {
                changeWebViewContentsHeight(mWebHeight - (mHeaderHeight + mBottomView.getHeight()));
            }
        }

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

        if (isGoodsDetailWebURL(mLoadUrl)) {
            //카테고리 정보가져오기
            String catInfoScript = "Common.Basic.GetCategory()";
            evaluateJavascriptForReturnValue(102, catInfoScript);

            //Brand 정보가져오기
            if (AppUtils.isQStylePackage(getApplicationContext())) {
                loadJavascriptFunction("window.Common.SellerShop.GetSellerShopInfo", getParameters(),
                        mWebView.getUrl(), () -> evaluateJavascriptForReturnValue(202, "window.Common.SellerShop.GetSellerShopInfo()"));

            }
        }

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


}

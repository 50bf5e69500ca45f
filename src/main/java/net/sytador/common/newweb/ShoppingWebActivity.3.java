package net.sytador.common.newweb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.shopping.activities.CartActivity;
import net.sytador.common.shopping.main.HideShowControlListener;
import net.sytador.common.shopping.main.HideShowScrollController;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.observablescrollview.ScrollState;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriHelper;
import net.sytador.qlibrary.web.QooWebChromeClient;
import org.apache.http.util.EncodingUtils;

public class ShoppingWebActivity extends CommWebBaseActivity
        implements PageWritable, QLocationManager.OnLocationManagerEventListener, RefererRecordable, SearchSideMenuListener {
    // region Constant
    private static final int COORDINATES_VALUE = -9999;
    // endregion


    // region variables
    private SpeechPopup speechPopup;


    private OptionDrawer mOptionDrawerView;

    private ObservableWebView mWebView;

    private HideShowScrollController mViewController;
    // endregion
    // region View

    private QooWebChromeClient chromeClient;

    protected CommWebHeaderView mTopView;
    protected BottomNavigationView mBottomView;
    private ProgressBar mBrandClubProgressBar;

    private TodayDrawerLayout mTodayDrawerLayout;
    private SideDrawerLayout mDrawerLayout;

    private SwipeLayoutView mRefreshLayout;
    private ImageButton mScrollTopBtn;
    private MiniOptionControlButton mMiniOptionBtn;
    // endregion

    private String uncaughtScriptError;

    private int mHeaderHeight;
    private int mWebHeight;
    private boolean isHeaderHiddenEnable;
    private boolean hideBottomToolbar;
    private boolean isQStyleBrandClub;
    private boolean isNavigationPayType;
    private boolean mOptionDrawerVisible;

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

        if (isQStyleBrandClub) {
            chromeClient.setProgressBar(mBrandClubProgressBar);
        } else {
            chromeClient.setProgressBar(mTopView.getProgressView());
        }

        setWebChromeClient(chromeClient);

        setCustomUserAgent(AppUtils.getCustomUserAgent(getApplicationContext()));

    }

    private void initLoadUrl() {
        // loading web page
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB) && getApplicationContext() instanceof CartActivity) { // global cart for US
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
        mHeaderHeight =  AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub);

        mViewController = new HideShowScrollController(mWebView, mTopView, mBottomView);
        mViewController.addHeaderOptionView(mMiniOptionBtn);
        mViewController.addBottomOptionView(mScrollTopBtn);
        // The controller is told it drives a web page, and it does not re-show the bars at the
        // end.
        mViewController.setEnableLastShow(false);
        mViewController.setWebState(true);

        mViewController.setControlListener(new HideShowControlListener() {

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

        mViewController.setHeaderHeight(AppUtils.getHeaderHeight(getApplicationContext(),isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub));
        // Hiding stays off until the content height has been measured.
        mViewController.setEnable(false); // Default setting
        mWebView.setScrollViewCallbacks(mViewController);
        mTodayDrawerLayout.setViewController(mViewController);
        mTodayDrawerLayout.setViewControllerEnable(false);
    }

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

}

/*
 * Wraps a web view controller so that a subclass gets one object that loads pages, runs JavaScript
 * and receives calls from page script. Each constructor builds a QooWebviewController, either
 * around a given WebView or from a Context, and then init gives it the load info, a
 * QooWebviewClient subclass and two JavaScript bridges. The client sends navigation and page start
 * and finish events to the abstract hooks, and the bridges report back to this same object. The
 * evaluate methods all go through the controller's webViewEvaluateJavascript and differ only in
 * how they reshape the raw result string before the caller's callback gets it. The long list of
 * listener methods are do-nothing defaults for subclasses to override; only checkInstallQtalk
 * (false) and getIframeId (empty string) return a value.
 */
package net.sytador.qlibrary.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.sytador.qlibrary.ContentsAppResource;
import net.sytador.qlibrary.utils.DevLog;
import net.sytador.qlibrary.utils.JsErrorLogManager;

/**
 * Implements three listener interfaces so that one instance can be the client listener and the
 * listener of both bridges that init creates. Subclasses must supply the three navigation hooks
 * declared abstract near the end of the class.
 */
public abstract class QooWebBaseObject implements QooWebClientListener, QooJsBridgeExcListener, QooJsReturnBridgeListener {

    /**
     * Assigned in both constructors before init runs, and nothing shown sets it back to null; init
     * and evaluateJavascript(String, ValueCallback) use it without a null check.
     */
    private QooWebviewController mWebController;
    private Context mContext;
    /**
     * Starts true, so the client's own shouldOverrideUrlLoading decides; when false, every
     * navigation is handed to pushPage and the WebView does not load it.
     */
    private boolean mOverrideUrlLoadingAllow = true;

    /**
     * mContext must be set before init, because init builds the web client with getContext().
     */
    public QooWebBaseObject(Context context, WebView webView, QooWebLoadInfoData webLoadInfoData, ContentsAppResource appResource) {
        this.mContext = context;
        this.mWebController = new QooWebviewController(webView);
        init(webLoadInfoData, appResource);
    }

    /**
     * Same setup as the other constructor, but the controller is built from the Context instead of
     * around an existing WebView.
     */
    public QooWebBaseObject(Context context, QooWebLoadInfoData webLoadInfoData, ContentsAppResource appResource) {
        this.mContext = context;
        this.mWebController = new QooWebviewController(context);
        init(webLoadInfoData, appResource);
    }

    public void webViewLoadUrl(String url) {
        if (mWebController != null) {
            mWebController.loadUrl(url);
        }
    }

    public void destroyWebView() {
        if (mWebController != null) {
            mWebController.destroyWebview();
        }
    }

    /**
     * Called by loadJavascriptFunction only when the checked function exists in the page.
     */
    public interface CallJsFuncListener {
        void callJsFunc();
    }

    /**
     * check undefined function
     *
     * @param function Javascript function
     */
    public void loadJavascriptFunction(String function, final String libraryName, final String libraryVersion, final CallJsFuncListener listener) {
        // The script's last expression is the string 'undefined' or 'define', and WebView returns
        // it JSON-encoded, so the check below compares against the quoted form. For function
        // "app.init" the script reads "if (typeof app.init === 'undefined') ...". The function
        // text is pasted in as is.
        String javascriptFunction = "javascript: if (typeof " + function + " === 'undefined') "
                + "{ var result = 'undefined'; result; } "
                + "else { var result = 'define'; result; };";

        // Goes through the normalizing evaluateJavascript, so a "null" result arrives as "". That
        // is not the quoted "undefined", so it leads to the listener being called.
        evaluateJavascript(javascriptFunction, result -> {
            if (result.equals("\"undefined\"")) {
                // When the function is missing, the listener is not called; an error log is sent
                // only if isSendLogUrl accepts libraryVersion.
                if (JsErrorLogManager.getInstance().isSendLogUrl(libraryVersion)) {
                    JsErrorLogManager.getInstance().sendJsFunctionErrorLog(getContext(), libraryVersion, function, libraryName);
                }
            } else {
                // listener is used without a null check, so callers must pass one whenever the
                // function may be defined.
                listener.callJsFunc();
            }
        });
    }

    /**
     * Builds a JavaScript argument list by joining raw values with " ," inside parentheses: ("1",
     * "'a'") gives "(1 ,'a')", and no arguments give "()". The values are not quoted or escaped,
     * so string arguments must already carry their own quotes.
     */
    public String getParameters(String... inputParameters) {
        StringBuilder parameters = new StringBuilder();
        parameters.append("(");
        for (int i = 0; i < inputParameters.length; i++) {
            parameters.append(inputParameters[i]);
            if (i != inputParameters.length - 1) {
                parameters.append(" ,");
            }
        }
        parameters.append(")");
        return parameters.toString();
    }

    /**
     * Fire and forget: a null callback means the result is dropped.
     */
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * A result equal to "null", in any letter case, is handed on as "", so callers cannot tell a
     * JavaScript null from an empty result; a null resultCallback drops the value.
     */
    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        mWebController.webViewEvaluateJavascript(script, value -> {
            if (resultCallback != null) {
                if ("null".equalsIgnoreCase(value)) {
                    resultCallback.onReceiveValue("");
                } else {
                    resultCallback.onReceiveValue(value);
                }
            }
        });
    }

    //passes the raw result through; "null" is not replaced with an empty string.
    public void evaluateJavascriptReturnNullable(String script, final ValueCallback<String> resultCallback) {
        // With no controller the script is not run and the callback is never invoked.
        if (mWebController != null) {
            mWebController.webViewEvaluateJavascript(script, value -> {
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(value);
                }
            });
        }
    }

    //unwraps a JSON string result; "null" or empty gives "", an unparsable result is passed on as is.
    public void evaluateJavascriptForJsonSerialize(String script, final ValueCallback<String> resultCallback) {
        // With no controller the callback is never invoked, so callers waiting on it get no
        // answer.
        if (mWebController != null) {

            // Runs through evaluateJavascript, which already turns "null" into "", and the check
            // below catches both that and an empty string.
            evaluateJavascript(script, value -> {
                String resultValue = "";
                // Stays "" for an empty or "null" result, and parsing is skipped.
                if (!"null".equalsIgnoreCase(value) && !TextUtils.isEmpty(value)) {
                    resultValue = value;
                    try {
                        // Unwraps a JSON string: the raw result "\"abc\"" becomes abc, and 5
                        // becomes "5". An object or array makes getAsString throw, and then the
                        // raw JSON text set just above is passed on.
                        JsonElement element = (new JsonParser()).parse(value);
                        resultValue = element.getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Logs the script next to the raw value that could not be unwrapped.
                        DevLog.devLog(script + " -> " + value);
                    }
                }
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(resultValue);
                }
            });
        }
    }

    //unwraps a JSON string result; an unparsable or null result is passed on as is.
    public void evaluateJavascriptForJsonSerializeReturnNullable(String script, ValueCallback<String> resultCallback) {
        if (mWebController != null) {
            // No "null" to "" mapping here: a raw "null" parses to a JSON null whose getAsString
            // throws, so the string "null" reaches the callback unchanged.
            evaluateJavascriptReturnNullable(script, value -> {
                String resultValue = value;
                try {
                    JsonElement element = (new JsonParser()).parse(value);
                    // A quoted result such as "\"x\"" comes out as x; anything that is not a JSON
                    // primitive keeps its raw text.
                    resultValue = element.getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                    DevLog.devLog(script + " -> " + value);
                }
                if (resultCallback != null) {
                    resultCallback.onReceiveValue(resultValue);
                }
            });
        }
    }

    /**
     * Returns null when there is no controller, so callers must check the result.
     */
    public WebView getWebView() {
        if (mWebController != null) {
            return mWebController.getWebView();
        }
        return null;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * The client reads the field on each navigation, so a change takes effect from the next URL
     * load without rebuilding the client.
     */
    public void setOverrideUrlLoadingAllow(boolean overrideUrlLoadingAllow) {
        this.mOverrideUrlLoadingAllow = overrideUrlLoadingAllow;
    }

    /**
     * Order matters: the load info is set first, then the client, then the bridges, and each
     * bridge's listener is set before it is registered.
     */
    private void init(QooWebLoadInfoData webLoadInfoData, ContentsAppResource appResource) {
        mWebController.setWebLoadInfoData(webLoadInfoData);
        // Anonymous subclass so that client events can reach this object's overridable hooks and
        // the mOverrideUrlLoadingAllow flag.
        QooWebviewClient webViewClient = new QooWebviewClient(getContext(), appResource) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL. Because the default
                // pushPage is empty, the navigation is simply dropped unless a subclass overrides
                // pushPage.
                if (!mOverrideUrlLoadingAllow) {
                    QooWebBaseObject.this.pushPage(url);
                    return true;
                }
                // Navigation is allowed, so the base client decides whether to handle the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Forwards to the abstract hook, so the subclass sees the URLs that the client reports
            // through this callback.
            @Override
            public void _shouldOverrideUrlLoading(WebView view, String url) {
                QooWebBaseObject.this.shouldOverrideUrlLoading(view, url);
            }

            // Resource loads are ignored; subclasses get no hook for them.
            @Override
            public void _onLoadResource(WebView view, String url) {

            }

            // Page start is passed on with the favicon unchanged.
            @Override
            public void _onPageStarted(WebView view, String url, Bitmap favicon) {
                QooWebBaseObject.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void _onPageFinished(WebView view, String url) {
                QooWebBaseObject.this.onPageFinished(view, url);
            }
        };
        // The client's listener callbacks, such as onReceivedError, land on this object, and the
        // defaults below do nothing with them.
        webViewClient.setOnWebClientListener(this);
        this.mWebController.setWebViewClient(webViewClient);

        // Both bridges report back to this object. Page script reaches them as window.sytador and
        // window.sytador_return, so renaming either breaks existing web pages.
        QooJsBridge sytadorBridge = new QooJsBridge();
        // Both bridges share this object as their listener, so every call from page script ends in
        // one of the listener methods of this class.
        sytadorBridge.setExecuteListener(this);
        QooJsReturnBridge returnBridge = new QooJsReturnBridge();
        returnBridge.setExecuteListener(this);
        mWebController.addJavascriptInterface(sytadorBridge, "sytador");
        mWebController.addJavascriptInterface(returnBridge, "sytador_return");
    }

    /**
     * Skipped without a controller; the agent applies to requests the controller sends after this
     * call.
     */
    public void setCustomUserAgent(String userAgent) {
        if (mWebController != null) {
            mWebController.setCustomUserAgent(userAgent);
        }
    }

    /**
     * Replaces whatever chrome client the controller had; skipped without a controller.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (mWebController != null) {
            mWebController.setWebChromeClient(webChromeClient);
        }
    }

    /**
     * Adds an extra script-visible object next to the two bridges that init registers.
     */
    public void addJavascriptInterface(Object object, String name) {
        if (mWebController != null) {
            mWebController.addJavascriptInterface(object, name);
        }
    }

    /**
     * Reloads through the controller; skipped when there is none.
     */
    public void reloadWebView() {
        if (mWebController != null) {
            mWebController.reload();
        }
    }


    /**
     * Default for navigations blocked by mOverrideUrlLoadingAllow: it does nothing, so a blocked
     * URL is lost unless a subclass overrides this.
     */
    @Override
    public void pushPage(String url) {

    }

    /**
     * Called for each URL that the client passes to _shouldOverrideUrlLoading; it returns nothing,
     * so it cannot change whether the WebView loads the URL.
     */
    public abstract void shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Called from the client's _onPageFinished with the same view and URL.
     */
    public abstract void onPageFinished(WebView view, String url);

    public abstract void onPageStarted(WebView view, String url, Bitmap favIcon);

    /**
     * Load errors reported through the client listener are ignored by default.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void shareImageFile(String json) {

    }

    @Override
    public void onJavascriptError(String message) {

    }

    @Override
    public void shareLink(String imageurl, String link) {

    }

    @Override
    public void shareSns(String link, String msg, String type) {

    }

    /**
     * Four uploadCropImage overloads, and likewise four for uploadReviewImage, are all empty; a
     * subclass must override each overload the page can call, since each is a separate method.
     */
    @Override
    public void uploadCropImage(String params, String callback, String id, String pickerType) {

    }

    @Override
    public void uploadCropImage() {

    }

    @Override
    public void uploadCropImage(String params, String callback, String id, int type, String pickerType) {

    }

    @Override
    public void uploadCropImage(String params, String callback, String id) {

    }

    @Override
    public void uploadReviewImage(String params, String callback, String id, String pickerType) {

    }

    @Override
    public void uploadReviewImage() {

    }

    @Override
    public void uploadReviewImage(String params, String callback, String id, int type, String pickerType) {

    }

    @Override
    public void uploadReviewImage(String params, String callback, String id) {

    }

    @Override
    public void uploadMediaData(String params, String mediaType, int count, String callback) {

    }

    @Override
    public void getLocation() {

    }

    /**
     * The default never invokes the named callback, so page script waiting on it gets no reply.
     */
    @Override
    public void getLocationWithCallback(String callback) {

    }

    @Override
    public void goHome() {

    }

    @Override
    public void setEnableBackButton(boolean enable) {

    }

    @Override
    public void setEnablePageScroll(String isScroll) {

    }

    @Override
    public void setAbleSwipeRefresh(boolean isAble) {

    }

    @Override
    public void goodsDetailWebUrl(String type, boolean isQsquaredialog) {

    }

    @Override
    public void goodsInfoResult(String value) {

    }

    @Override
    public void isGoodsUrl(boolean enable) {

    }

    @Override
    public void isGoodsDetailsWebView(boolean enable) {

    }

    @Override
    public void isStyleHomeDetailsWebView(boolean enable) {

    }

    @Override
    public void isLoginWebView(boolean enable) {

    }

    @Override
    public void copyClipboard(String text) {

    }

    @Override
    public void startDeepLinkUrl(String url, String title) {

    }

    @Override
    public void startDeepLinkUrlWithLogin(String url, String title) {

    }

    @Override
    public void startWebBrowser(String url) {

    }

    @Override
    public void startWebBrowserWithLogin(String url) {

    }

    @Override
    public void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode, String gdscCode) {

    }

    @Override
    public void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode, String gdscCode, String flowPathPageNo) {

    }

    @Override
    public void closeAndAction(String targetURL) {

    }

    @Override
    public void close() {

    }

    @Override
    public void clearContents() {

    }

    @Override
    public void hideTodaysViewList() {

    }

    @Override
    public void showTodaysViewList() {

    }

    @Override
    public void initQspecialTitle(String title) {

    }

    @Override
    public void initTitle(String title) {

    }

    @Override
    public void initTitle(String title, float textSize, boolean isCenterAlign) {

    }

    @Override
    public void initTitle(String title, boolean isCenterAlign) {

    }

    @Override
    public void initTitle(String title, float textSize, boolean isCenterAlign, String landingUrl) {

    }

    @Override
    public void initLeftButton(String text, String executeFunction) {

    }

    @Override
    public void initRightButton(String text, String executeFunction) {

    }

    @Override
    public void initBrandTitle(String title) {

    }

    @Override
    public void showLeftButton(boolean show) {

    }

    @Override
    public void showOrderButton(String orderImageType, String order) {

    }

    @Override
    public void showOrderButton(String qtalkUrl, String orderImageType, String order) {

    }

    @Override
    public void execApp(String execScheme) {

    }

    @Override
    public void returnResult(int result, String data) {

    }

    @Override
    public void onSignInComplete(String value) {

    }

    @Override
    public void onRegisterComplete(String value) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void showRightButton(boolean show) {

    }

    @Override
    public void closePopupWebView() {

    }

    @Override
    public void openPopupWebView(String url, String name, String opt) {

    }

    @Override
    public void openPopup(String url, String title, String footer_btn) {

    }

    @Override
    public void initFellowingYN(String data) {

    }

    @Override
    public void registrationNetsClick(String param1, String param2) {

    }

    @Override
    public void debitNetsClick(String param1, String param2) {

    }

    @Override
    public void serverResponseNetsClick(String param1, String param2) {

    }

    @Override
    public void deregistrationNetsClick(String param) {

    }

    @Override
    public void appPayResult(int result, String responseData, String errorPlace) {

    }

    @Override
    public void requestNETSPayInApp(String paramJson)  {

    }

    @Override
    public void getInventoryInfo(String callback) {

    }

    @Override
    public void setSelectedInventoryOption(String json) {

    }

    /**
     * Empty default; the boolean result is discarded.
     */
    @Override
    public void returnResultForBool(int result, boolean value) {
    }


    @Override
    public void changeUserAgent(String useragent, String key, String divider) {
    }


    /**
     * Default answer to page script is false, whatever is actually installed.
     */
    @Override
    public boolean checkInstallQtalk() {
        return false;
    }

    @Override
    public void saveLoginKeyValue(String json) {
    }

    @Override
    public void saveLoginKeyValue(String json, boolean isAutoLogin) {
    }

    /**
     * Three saveLoginKeyValue overloads are empty; the one that takes a callbackName never calls
     * it back.
     */
    @Override
    public void saveLoginKeyValue(String json, boolean isAutoLogin, String callbackName) {
    }

    @Override
    public void clearSearchKeyword() {
    }

    @Override
    public void keepWebViewTimer() {

    }

    @Override
    public void goPlayStoreDetail(String app_id) {
    }

    @Override
    public void goPlayStoreSearch(String searchKeyword) {
    }

    @Override
    public void notifyLoginDataChanged() {
    }

    @Override
    public void isWXAppInstalled(String callback) {
    }

    @Override
    public void openLiveCastWatchView(String videoNo) {
    }

    @Override
    public void openLiveCastPage(String videoNo) {
    }

    @Override
    public void facebookLogin() {
    }

    @Override
    public void googleLogin() {
    }

    @Override
    public void resetLogin() {
    }

    @Override
    public void notifyTodaysViewDataChanged() {
    }

    @Override
    public void initLiveTalkType(String talkType) {
    }

    @Override
    public void initCharityBadgeYN(String yn) {

    }

    /**
     * The callback named by callbackName is never called by this default.
     */
    @Override
    public void checkInstalledApps(String appInfoListValue, String callbackName) {

    }

    @Override
    public void checkFundAvailabilityNetsClick(String param, String callbackName) {

    }

    /**
     * Payment request data is ignored by default.
     */
    @Override
    public void requestWxPay(String data) {}

    @Override
    public void openQsquareItem(String tabType, String userType, String postUrl, String myItemUrl, String callback, String folder, String basePath, String width, String height) {

    }

    @Override
    public void setCurrentAffiliatecode(String affCode) {

    }

    @Override
    public void setOpenAffiliateCode(String affiliateCode, String reviewerInfo) {

    }

    @Override
    public void setOpenAffiliateCode(String affiliateCode) {
    }

    @Override
    public void checkEnableSamsungPass(String callbackName) {

    }

    @Override
    public void initiateSamsungPassAuthService(String userIdKey) {

    }

    @Override
    public void checkEnableSamsungPay(String callbackName) {

    }

    @Override
    public void requestSamsungInAppPay(String paramJson) {

    }

    /**
     * The duration is ignored; the default does not touch the device.
     */
    @Override
    public void vibrateDevice(int milliseconds) {

    }

    @Override
    public void showShareDialog(String link, String msg, String imgPath) {

    }

    @Override
    public void setLocationRequestSettings(String priority, String interval, String displacement) {

    }

    @Override
    public void startMarketBrowser(String url) {

    }

    @Override
    public void showTimeSaleButton(boolean isShow) {

    }

    @Override
    public void showTodayDealsButton(boolean isShow) {

    }

    @Override
    public void showScrollTopButton(boolean isShow) {

    }

    @Override
    public void showReviewListChangeButton(boolean isShow) {

    }

    @Override
    public void setIsLogin(boolean isLogin) {

    }

    @Override
    public void setIsAbleRefresh(boolean isAble) {

    }

    @Override
    public void openEticketList() {

    }

    @Override
    public void openEticketDetail(String contrNo) {

    }

    @Override
    public void sendproductionInfoToLinePay(String param) {

    }

    @Override
    public void showTodaysButton(boolean isShow, int count) {

    }

    @Override
    public void print(String contents) {

    }

    @Override
    public void readyDocument() {

    }

    @Override
    public void loginWithWeixin(String value) {

    }

    @Override
    public void showPremiumReviewImages(String thumbnailImages, String images) {

    }

    @Override
    public void getHtml(String html) {
    }

    /**
     * Default iframe id is an empty string rather than null.
     */
    @Override
    public String getIframeId() {
        return "";
    }

    @Override
    public void pageFinishedLogOut(String url) {
    }

    @Override
    public void openDeliveryConfirmPage(String value) {
    }

    @Override
    public void changeWebSettingsForKcp(boolean isKcpPage) {
    }

    @Override
    public void startPDFFileViewer(String openUrl) {

    }

    @Override
    public void changeGender(String genderType) {
    }

    @Override
    public void updateGenderInfoForMember(String gender) {
    }

    @Override
    public void updateUserAdultInfo(String adultInfo) {
    }

    @Override
    public void openQsquareMultiItem(String array) {
    }

    @Override
    public void autoCompleteSearchKeyword(boolean on) {
    }

    @Override
    public void closeOptionView(){

    }
    @Override
    public void hideOptionView(){

    }

    @Override
    public void showQsquareMngButton(boolean isAuthSeller) {

    }

    @Override
    public void requestStoreReview() {

    }

    @Override
    public void canOpenScanner(String callback) {

    }

    @Override
    public void executeScan() {

    }

    /**
     * Product tracking data is dropped unless a subclass overrides this.
     */
    @Override
    public void sendCriteoProductInfo(String itemCode, double price) {

    }

    @Override
    public void sendCriteoTransactionInfo(String trnNo, String items) {

    }

    @Override
    public void showTopButton(boolean enable) {
    }

    @Override
    public void loginWithApp(String paramJson) {
    }

    @Override
    public void loginWithQoo10App() {

    }

    @Override
    public void signOut() {

    }

    @Override
    public void changeSvcNationSetting(String svcCode) {

    }

    @Override
    public void changeMyLanguage(String langCode) {

    }

    @Override
    public void applySetting(String param1, String param2, String param3, String param4) {

    }

    @Override
    public void showTitle(boolean enable) {

    }

    @Override
    public void setAppHeaderToolbarHidden(String isHidden) {

    }

    @Override
    public void showSpecialMoreDialog(int position) {

    }

    @Override
    public void setListViewChangeButton(String type, String function) {

    }

    @Override
    public void showListViewChangeButton(boolean isShow) {

    }

    @Override
    public void openTab(String pageId, String param) {

    }

    @Override
    public void moveTab(int tabNo, String landingURL) {

    }

    @Override
    public void moveQStyleThemeSlot(String slotNo) {

    }

    @Override
    public void closeEventPopupHour(int hour) {
    }

    @Override
    public void setDoNotShowAgainEventPopupHour(int hour) {
    }

    @Override
    public void sendPurchaseConversionForGoogleAds(String items) {

    }

    @Override
    public void sendPurchaseRemarketingForGoogleAds(String items, String pageType) {

    }

    /**
     * No answer reaches callbackName by default, so script checking login state gets no reply.
     */
    @Override
    public void isAppLogin(String callbackName) {

    }

    @Override
    public void openerControl(String tranNo, String purchasePageURL) {

    }

    @Override
    public void procOpenerFunc(String functionName, String closeYN, String param1, String param2, String param3) {

    }

    @Override
    public void openAllImageViews(String arrayData) {

    }

    @Override
    public void setNavigationType(String type) {

    }

    @Override
    public void setExtensionNumber(String extensionNumber) {

    }

    @Override
    public void setWebHistoryBackFunction(String functionName) {

    }

    @Override
    public void sendEQS(String eqsJson) {

    }

    @Override
    public void openOptionView() {

    }

    @Override
    public void saveImageFile(String json) {

    }

    @Override
    public void setDeliveryLocation(String locationName, String locationCode) {

    }

    @Override
    public void setSelectedOption(int optionLevel, String selectedOptionText, boolean isInventory) {

    }

    @Override
    public void openBrandClub(String brandClubInfo) {

    }

    @Override
    public void openSellerShopPage(String sellerCode) {

    }

    @Override
    public void showSelectNationDialog() {

    }

    @Override
    public void showAppSetting() {

    }

    @Override
    public void changeCurrency(String currencyCode) {

    }

    @Override
    public void showSelectAllButton(boolean selected, String executeFunction) {

    }

    /**
     * The default never answers callbackName.
     */
    @Override
    public void requestIMEI(String callbackName) {

    }

    @Override
    public void getRegistrationInfoNetsClick(String callbackName) {

    }

    @Override
    public void syncMultiOption() {

    }

    @Override
    public void syncFollowTweet() {

    }

    @Override
    public void setReviewListChangeButton(String type, String function) {

    }

    @Override
    public void mobilePrint(String contents) {

    }

    @Override
    public void scanCreditCardInfo(String callbackName) {

    }

    @Override
    public void speechToText(String callbackName) {

    }

    @Override
    public void setLocalPushMessage(String message) {

    }

    @Override
    public void syncTodaysView(String todaysViewJson) {

    }

    @Override
    public void syncTodaysViewGoodsList(String orderIdList) {

    }

    @Override
    public void showOptionView() {

    }

    @Override
    public void openSingpassAuth(String params) {

    }

    @Override
    public void addTodaysViewSpecial(String specialJsonInfo) {

    }

    @Override
    public void removeFavoriteSpecialList(String qspecialNo) {

    }

    @Override
    public void addFavoriteSpecialList(String qspecialNoJsonInfo) {

    }

    @Override
    public void addWishItemList(String json) {

    }

    /**
     * Three addWishItemList overloads, for JSON, for ids and for ids with image and link URLs, are
     * all empty defaults.
     */
    @Override
    public void addWishItemList(String goodsNo, String auctionNo) {

    }

    @Override
    public void addWishItemList(String goodsNo, String auctionNo, String imageUrl, String linkUrl) {

    }

    @Override
    public void removeWishItemList(String goodsNo, String auctionNo) {

    }

    /**
     * Cart count changes from page script are ignored by default; each count method below is
     * empty.
     */
    @Override
    public void addCartCnt(int count) {

    }

    @Override
    public void resetCartCnt(int count) {

    }

    @Override
    public void addFoodBasketCnt(int count) {

    }

    @Override
    public void resetFoodBasketCnt(int count) {

    }

    @Override
    public void showTodaysButton(boolean isShow) {

    }

    /**
     * The authentication and biometric methods from here on take callback names or user numbers
     * and do nothing by default, so none of their callbacks fire.
     */
    @Override
    public void getTotalAuthConfig(String callbackName) {

    }

    @Override
    public void getBiometricAuthConfig(String userNo, String callbackName) {

    }

    @Override
    public void getBiometricsDataForLogin(String userNo) {

    }

    @Override
    public void getAuthInfoWithoutBiometric(String userNo, String callbackName) {

    }

    @Override
    public void requestBiometricAuth(String date, String callbackName) {

    }

    @Override
    public void requestBiometricsLogin(String loginId, String callbackName) {

    }

    @Override
    public void saveBiometricsDataForLogin(String biometricsViewType, String autoTypeYN, String userNo) {

    }

    @Override
    public void saveAuthInfoWithoutBiometric(String userNo, String rdId, String requestTransactionId) {

    }

    @Override
    public void deleteBiometricsDataForLogin(String userNo, String callbackName) {

    }

    @Override
    public void deleteAuthInfoWithoutBiometric(String userNo, String callbackName) {

    }

    @Override
    public void getBiometricTotalConfig(String callbackName) {

    }

    @Override
    public void openQCoinWalletSettingPage(String autoTypeYN, String callbackName) {

    }

    /**
     * The password request is ignored and callbackName is never called.
     */
    @Override
    public void saveQCoinPassword(String userNo, String emailNo, String callbackName) {

    }

    @Override
    public void loadQCoinPassword(String userNo, String callbackName) {

    }

    @Override
    public void existsQCoinPassword(String emailNo, String callbackName) {

    }

    @Override
    public void saveBiometricInfo(String useYN, String autoLoginYN, String failCnt, String callbackName) {

    }

    @Override
    public void deleteBiometricConfig(String userNo, String callbackName) {

    }

    /**
     * Empty default; a subclass must override it for the bridge call to have any effect.
     */
    @Override
    public void excuteRedeemNFC() {

    }

    @Override
    public void sendRedeemResultByNFC(String ticket, String returnCode, String msg) {

    }

    /**
     * Tracking payload is ignored by default, like the other empty listener methods of this class.
     */
    @Override
    public void sendPurchaseInfoToTune(String tuneTransactionCollectionJsonString) {

    }

}

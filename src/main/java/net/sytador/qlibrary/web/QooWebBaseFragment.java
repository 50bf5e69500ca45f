/*
 * Hosts a WebView inside an abstract Fragment and routes traffic in both directions between native
 * code and the page. setWebView must run first: it builds the QooWebviewController held in
 * mWebController, installs a client that forwards page events to the abstract *ForUi hooks, and
 * registers the "sytador" and "sytador_return" script bridges whose calls land on this fragment's
 * listener methods. Most of those listener methods are empty here, so a subclass overrides only
 * what its page uses. For native-to-web calls, loadJavascriptFunction first checks that the named
 * window function exists, then either invokes it or reports the missing function to
 * JsErrorLogManager. Most wrappers silently do nothing while mWebController is null, but several
 * helpers use it directly and so require setWebView to have run.
 */
package net.sytador.qlibrary.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import net.sytador.qlibrary.ContentsAppResource;
import net.sytador.qlibrary.utils.JsErrorLogManager;

public abstract class QooWebBaseFragment extends Fragment implements QooJsBridgeExcListener, QooWebClientListener, QooJsReturnBridgeListener {

    /**
     * Null until setWebView runs; the null checks in the wrappers below turn calls made before
     * then into no-ops.
     */
    private QooWebviewController mWebController;
    /**
     * Script snippets run by the toolbar button handlers; an empty string makes
     * executeJavascriptFunction skip the call, so a button does nothing until a subclass sets its
     * snippet.
     */
    private String mExecuteFunctionJsForRight = "";
    private String mExecuteFunctionJsForLeft = "";
    private String mExecuteFunctionJsForRightCartSelect = "";
    private String mExecuteFunctionJsForRightListChange = "";

    private String mReviewCurrentListViewType;

    private String mCurrentListViewType = "";

    /**
     * Pending receiver for a GET_RESULT_FOR_FUNCTION reply from the page; it is delivered once and
     * then cleared, so a second reply with that code is dropped.
     */
    private ValueCallback<String> mWebFunctionCallback;

    /**
     * One-shot flag: set by webviewLoadUrlWithClearHistory and consumed by the next page-finished
     * event.
     */
    private boolean mClearHistoryOnPageFinished = false;

    public QooWebBaseFragment() {
    }


    /**
     * Must be called before any other web helper, with the fragment attached, because
     * getActivity() is dereferenced straight away; each call builds a fresh controller and
     * re-registers both bridges on the given WebView.
     */
    protected void setWebView(WebView webView, QooWebLoadInfoData qooWebLoadInfoData, final ContentsAppResource contentsAppResource) {

        mWebController = new QooWebviewController(webView);
        mWebController.setWebLoadInfoData(qooWebLoadInfoData);

        // Popup windows opened by script are allowed only when the host package name contains this
        // text; every other host gets both settings turned off explicitly.
        if (getActivity().getPackageName().contains("net.sytador.shopping4pad")) {
            mWebController.getWebView().getSettings().setSupportMultipleWindows(true);
            mWebController.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            mWebController.getWebView().getSettings().setSupportMultipleWindows(false);
            mWebController.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }

        // Page events from the client are forwarded to the subclass hooks; resource-load events
        // are received and ignored.
        QooWebviewClient webViewClient = new QooWebviewClient(getActivity(), contentsAppResource) {
            @Override
            public void _shouldOverrideUrlLoading(WebView view, String url) {
                shouldOverrideUrlLoadingForUi(view, url);
            }

            @Override
            public void _onPageStarted(WebView view, String url, Bitmap favicon) {
                onPageStartedForUi(view, url, favicon);
            }

            @Override
            public void _onPageFinished(WebView view, String url) {
                // Clearing waits until the new page has finished, because WebView's clearHistory
                // keeps the current entry; at this point that entry is the new page, so the page
                // that was left disappears from back history. The flag is reset first so that only
                // one finish event clears history.
                if (mClearHistoryOnPageFinished) {
                    mClearHistoryOnPageFinished = false;
                    view.clearHistory();
                }
                onPageFinishedForUi(view, url);
            }

            @Override
            public void _onLoadResource(WebView view, String url) {

            }
        };
        // Lets the client report its other events back to this fragment through
        // QooWebClientListener.
        webViewClient.setOnWebClientListener(this);
        mWebController.setWebViewClient(webViewClient);

        QooJsBridge qooJsBridge = new QooJsBridge();
        qooJsBridge.setExecuteListener(this);
        // The anonymous subclass intercepts one request code and leaves all other codes to the
        // base bridge.
        QooJsReturnBridge qooJsReturnBridge = new QooJsReturnBridge() {
            @Override
            @JavascriptInterface
            public void returnResult(int requestCode, String value) {
                // request code 50 delivers the result to the pending web function callback
                if (requestCode == QooJsReturnBridge.GET_RESULT_FOR_FUNCTION) {
                    // Runs on the WebView's JavaScript bridge thread, not the main thread; a reply
                    // that arrives with no pending callback is dropped.
                    if (mWebFunctionCallback != null) {
                        mWebFunctionCallback.onReceiveValue(value);
                        mWebFunctionCallback = null;
                    }
                } else {
                    // Any code other than GET_RESULT_FOR_FUNCTION gets the base bridge's handling.
                    super.returnResult(requestCode, value);
                }
            }
        };
        qooJsReturnBridge.setExecuteListener(this);

        // These interface names are what page script calls. The return helpers at
        // executeJavascriptForReturnValue and executeJavascriptForReturnBool address
        // "sytador_return", so renaming here breaks them.
        mWebController.addJavascriptInterface(qooJsBridge, "sytador");
        mWebController.addJavascriptInterface(qooJsReturnBridge, "sytador_return");
    }

    /**
     * Replaces the WebChromeClient on the shared controller; it is ignored when setWebView has not
     * run yet.
     */
    protected void setWebChromeClient(WebChromeClient webChromeClient) {
        if (mWebController != null) {
            mWebController.setWebChromeClient(webChromeClient);
        }
    }

    protected void setWebViewClient(WebViewClient webViewClient) {
        if (mWebController != null) {
            mWebController.setWebViewClient(webViewClient);
        }
    }

    protected void addJavascriptInterface(Object obj, String interfaceName) {
        if (mWebController != null) {
            mWebController.addJavascriptInterface(obj, interfaceName);
        }
    }

    /**
     * Ignored until a controller exists, so call it after setWebView for it to take effect.
     */
    protected void setCustomUserAgent(String customUserAgent) {
        if (mWebController != null) {
            mWebController.setCustomUserAgent(customUserAgent);
        }
    }

    /**
     * Does nothing, and never invokes the callback, when the name is null or empty or no
     * controller exists.
     */
    public void executeWebFunction(String functionName, ValueCallback<String> callback) {
        if (mWebController != null && !TextUtils.isEmpty(functionName)) {
            mWebController.webViewEvaluateJavascript(functionName, callback);
        }
    }

    protected void setWebViewDebugingEnabled(boolean enabled) {
        if (mWebController != null) {
            mWebController.setWebContentsDebuggingEnabled(enabled);
        }
    }

    /**
     * Called from the installed client on every page start.
     */
    protected abstract void onPageStartedForUi(WebView view, String url, Bitmap favicon);

    /**
     * Called after any pending history clear, so the subclass already sees the trimmed back stack
     * here.
     */
    protected abstract void onPageFinishedForUi(WebView view, String url);

    /**
     * Called by the installed client's URL-override event; the decision about whether loading
     * continues is left to the client.
     */
    protected abstract void shouldOverrideUrlLoadingForUi(WebView view, String url);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void webviewMoveToScrollTop() {
        if (mWebController != null) {
            mWebController.scrollToTop();
        }
    }

    /**
     * Reports false rather than failing when no controller exists, so back-key handling falls
     * through to the default.
     */
    protected boolean webviewCanGoBack() {
        if (mWebController != null) {
            return mWebController.canGoBack();
        }
        return false;
    }

    protected void webviewGoBack() {
        if (mWebController != null) {
            mWebController.goBack();
        }
    }

    protected boolean webviewCanGoForward() {
        if (mWebController != null) {
            return mWebController.canGoForward();
        }
        return false;
    }

    protected void webviewGoForward() {
        if (mWebController != null) {
            mWebController.goForward();
        }
    }

    protected void webviewReload() {
        if (mWebController != null) {
            mWebController.reload();
        }
    }

    protected void webviewLoadUrl(String url) {
        if (mWebController != null) {
            mWebController.loadUrl(url);
        }
    }

    protected void webviewPostUrl(String url, byte[] post) {
        if (mWebController != null) {
            mWebController.postUrl(url, post);
        }
    }

    protected void webviewStopLoading() {
        if (mWebController != null) {
            mWebController.stopLoading();
        }
    }

    protected void webviewClearHistory() {
        if (mWebController != null) {
            mWebController.clearHistory();
        }
    }

    protected void webviewLoadWhitePage() {
        if (mWebController != null) {
            mWebController.loadWhitePage();
        }
    }

    /**
     * History is cleared once the new page finishes loading, so the page being left is not kept as a back entry.
     */
    protected void webviewLoadUrlWithClearHistory(String url) {
        if (mWebController != null) {
            // The flag is set before loading so that the finish event of this load is the one that
            // sees it.
            mClearHistoryOnPageFinished = true;
            mWebController.loadUrl(url);
        }
    }

    protected String webviewGetUrl() {
        if (mWebController != null) {
            return mWebController.getWebviewUrl();
        }
        // Returns an empty string rather than null when there is no controller.
        return "";
    }

    /**
     * The empty bridge callbacks from here on are default no-ops; a subclass overrides the ones
     * its page calls.
     */
    @Override
    public void openSellerShopPage(String sellerUrl) {
    }

    @Override
    public void openOptionView() {
    }

    @Override
    public void closeOptionView() {
    }

    @Override
    public void close() {
    }

    @Override
    public void setWebHistoryBackFunction(String callback) {
    }

    @Override
    public void changeMyLanguage(String language) {

    }

    @Override
    public void loginWithApp(String callBack) {

    }

    @Override
    public void loginWithWeixin(String callBack) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void resetLogin() {

    }

    @Override
    public void isAppLogin(String callBack) {

    }

    @Override
    public void initBrandTitle(String width) {
    }

    protected void onClickRightButton() {
        // Runs the snippet set through setExecuteFunctionJsForRight; the empty default means
        // nothing happens.
        executeJavascriptFunction(mExecuteFunctionJsForRight);
    }

    protected void onClickRightCartSelectButton() {
        executeJavascriptFunction(mExecuteFunctionJsForRightCartSelect);
    }

    protected void onClickRightSeeTodayButton() {
        // The window-qualified name is only checked for existence, and the javascript: form is
        // what actually runs once that check passes.
        String function = "window.BtnTodayViewOpen";
        String executeFunctionJs = "javascript:BtnTodayViewOpen()";
        // getParameters() with no arguments yields "()", which is the parameter text logged if the
        // function is missing; mWebController is used directly here.
        loadJavascriptFunction(function, getParameters(), mWebController.getWebviewUrl(), () -> evaluateJavascript(executeFunctionJs));
    }

    public void changeSvcNationSetting(String svcNationCode) {

    }

    public void addWishItemList(String json) {
    }

    @Override
    public void addWishItemList(String goodsNo, String auctionNo) {
    }

    @Override
    public void removeWishItemList(String goodsNo, String auctionNo) {
    }

    @Override
    public void addFoodBasketCnt(int cnt) {

    }

    @Override
    public void resetFoodBasketCnt(int cnt) {

    }

    @Override
    public void onJavascriptError(String errorMessage) {

    }

    @Override
    public void startDeepLinkUrl(String uriScheme, String param) {

    }

    @Override
    public void startDeepLinkUrlWithLogin(String uriScheme, String param) {

    }

    @Override
    public void checkInstalledApps(String packageNames, String iframeId) {

    }

    @Override
    public void requestStoreReview() {

    }

    @Override
    public void goodsInfoResult(String goodsInfoResultJson) {

    }

    /**
     * Returns null here, so callers must handle a missing iframe id unless a subclass overrides
     * it.
     */
    @Override
    public String getIframeId() {
        return null;
    }

    @Override
    public void vibrateDevice(int duration) {
    }

    @Override
    public void addWishItemList(String goodsNo, String auctionNo, String imageUrl, String linkUrl) {

    }

    @Override
    public void speechToText(String iframeId) {

    }

    @Override
    public void addFavoriteSpecialList(String specialCode) {

    }

    @Override
    public void removeFavoriteSpecialList(String specialCode) {

    }

    @Override
    public void showOrderButton(String deliveryDt, String deliveryMsg) {

    }

    @Override
    public void showOrderButton(String deliveryDt, String deliveryMsg, String orderButtonMsg) {

    }

    @Override
    public void openBrandClub(String brandClubInfo) {

    }

    @Override
    public void openLiveCastPage(String url) {
    }

    @Override
    public void openLiveCastWatchView(String url) {
    }

    @Override
    public void notifyTodaysViewDataChanged() {

    }

    @Override
    public void showTodaysButton(boolean isShow, int cnt) {

    }

    @Override
    public void canOpenScanner(String iframeId) {

    }

    @Override
    public void sendPurchaseConversionForGoogleAds(String json) {

    }

    @Override
    public void sendCriteoProductInfo(String productIdsJson, double totalPrice) {

    }

    @Override
    public void sendCriteoTransactionInfo(String orderNo, String productsJson) {

    }

    @Override
    public void shareImageFile(String json) {

    }

    @Override
    public void saveImageFile(String json) {

    }

    @Override
    public void setLocalPushMessage(String message) {

    }

    public void sendPurchaseRemarketingForGoogleAds(String businessType, String productIdsJson) {
    }

    @Override
    public void showSpecialMoreDialog(int isFavorite) {

    }

    @Override
    public void checkEnableSamsungPass(String iframeId) {

    }

    @Override
    public void getTotalAuthConfig(String iframeId) {

    }

    @Override
    public void scanCreditCardInfo(String iframeId) {

    }

    @Override
    public void initQspecialTitle(String strJson) {

    }

    @Override
    public void setAppHeaderToolbarHidden(String isHidden) {
    }

    @Override
    public void setNavigationType(String type) {
    }

    @Override
    public void requestBiometricsLogin(String loginParam, String iframeId) {
    }

    @Override
    public void getBiometricsDataForLogin(String iframeId) {
    }

    @Override
    public void saveBiometricsDataForLogin(String type, String action, String iframeId) {
    }

    @Override
    public void saveBiometricInfo(String oauthToken, String nation, String locale, String iframeId) {
    }

    @Override
    public void deleteBiometricsDataForLogin(String type, String action) {
    }

    @Override
    public void changeWebSettingsForKcp(boolean isKcpPage) {

    }

    @Override
    public void openPopup(String url, String title, String footer_btn) {
    }

    public void openQsquareItem(String tabType, String userType, String postUrl, String myItemUrl, String callback, String folder, String basePath, String width, String height) {
    }

    public void openQsquareMultiItem(String itemcode) {
    }

    public void showQsquareMngButton(boolean isShow) {
    }

    public void getLocation() {}
    public void getLocationWithCallback(String iframeId) {
    }

    public void setLocationRequestSettings(String priority, String interval, String displacement) {
    }

    public void setDeliveryLocation(String locationName, String locationCode) {
    }

    public void setSelectedInventoryOption(String json) {
    }

    public void setEnableBackButton(boolean enable) {
    }

    protected void onClickMiniShopTitle() {
        String function = "window.goSellerCoupon";
        String executeFunctionJs = "javascript:goSellerCoupon()";
        // Same check-then-invoke pattern as the today-view button, this time for the seller coupon
        // function.
        loadJavascriptFunction(function, getParameters(), mWebController.getWebviewUrl(), () -> evaluateJavascript(executeFunctionJs));
    }

    public void openDeliveryConfirmPage(String orderNo) {
    }

    @Override
    public void startPDFFileViewer(String filePath) {
    }

    @Override
    public void openQCoinWalletSettingPage(String key, String iframeId) {
    }

    @Override
    public void saveQCoinPassword(String inputValue, String value, String iframeId) {
    }

    @Override
    public void loadQCoinPassword(String inputValue, String iframeId) {
    }

    @Override
    public void mobilePrint(String page) {
    }

    public void sendAlipayResult(String resultStatus, String memo, String result) {
        // resultStatus must be non-null because equals is called on it. Worked cases: status
        // "6001" with an empty result closes the page with self.close(), while status "9000", or
        // any status with a non-empty result, forwards all three escaped values to the page.
        if (!resultStatus.equals("9000") && TextUtils.isEmpty(result)) {
            executeJavascriptFunction("javascript:self.close();");
        } else {
            String executeFunctionJs = "javascript: recvResultFromAlipay('" + escapeJsString(resultStatus) + "','" + escapeJsString(memo) + "','" + escapeJsString(result) + "');";
            String function = "window.recvResultFromAlipay";
            // The whole script text goes into the logged parameters, so a missing
            // recvResultFromAlipay is reported as "(javascript: recvResultFromAlipay(...);)".
            loadJavascriptFunction(function, getParameters(executeFunctionJs), mWebController.getWebviewUrl(), () -> evaluateJavascript(executeFunctionJs));
        }
    }

    @Override
    public void openSingpassAuth(String key) {
    }

    protected void sendFacebookLoginInfoToWeb(String mFbId, String mFullname, String mEmail, String fbToken, String flag) {
        String function = "window.openPopupFBMemberProc";
        // No values go into the log parameter text, since they include the token and personal data.
        String parameters = getParameters();
        // Each value is escaped so that quotes or line breaks in names or tokens cannot end the
        // single-quoted literal early.
        String executeFunctionJs = "javascript:openPopupFBMemberProc('" + escapeJsString(mFbId) + "','" + escapeJsString(mFullname) + "','" + escapeJsString(mEmail) + "','" + escapeJsString(fbToken) + "','" + escapeJsString(flag) + "')";

        loadJavascriptFunction(function, parameters, mWebController.getWebviewUrl(), () -> evaluateJavascript(executeFunctionJs));
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // Null passes through unchanged; when it is concatenated into a script it becomes the four
        // letters null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. Example: a'b becomes a\'b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Asynchronous: the existence test and the call are two separate evaluations, so the listener
     * runs later in the evaluation callback, never within this call.
     */
    public void loadJavascriptFunction(String function, String parameters, String url, CallJsFuncListener jsFuncListener) {
        String jsFunctionName = "javascript: if (typeof " + function + " === 'undefined') { var result = 'undefined'; result; } else { var result = 'define'; result; };";
        evaluateJavascript(jsFunctionName, result -> {
            // Evaluation results come back JSON-encoded, so the string undefined arrives with its
            // quotes. Any other result, including the empty string that evaluateJavascript
            // substitutes for null, leads to the function being called.
            if (result.equals("\"undefined\"")) {
                // A missing function is only logged for URLs that JsErrorLogManager accepts; for
                // any other URL it is skipped silently.
                if (JsErrorLogManager.getInstance().isSendLogUrl(url)) {
                    JsErrorLogManager.getInstance().sendJsFunctionErrorLog(getContext(), url, function, parameters);
                }
            } else {
                jsFuncListener.callJsFunc();
            }
        });
    }

    /**
     * Builds text for the error log only, not for execution. Example: ("a", "b") gives "(a ,b)",
     * and no arguments give "()".
     */
    public String getParameters(String... parameters) {
        StringBuilder str = new StringBuilder();
        str.append("(");
        for (int i = 0; i < parameters.length; i++) {
            str.append(parameters[i]);
            if (i != parameters.length - 1) {
                str.append(" ,");
            }
        }
        str.append(")");
        return str.toString();
    }

    public void evaluateJavascript(String functionName) {
        evaluateJavascript(functionName, null);
    }

    /**
     * Requires setWebView to have run. The result is normalized before it reaches the caller: a
     * bare null result, matched without regard to case, becomes "", while a script string "null"
     * arrives quoted and passes through unchanged.
     */
    public void evaluateJavascript(String functionName, ValueCallback<String> callback) {
        mWebController.webViewEvaluateJavascript(functionName, result -> {
            if (callback != null) {
                if ("null".equalsIgnoreCase(result)) {
                    callback.onReceiveValue("");
                } else {
                    callback.onReceiveValue(result);
                }
            }
        });
    }

    public void executeJavascriptFunction(String executeFunctionJavascript) {
        // A null or empty snippet is skipped, which is how unset button actions stay inert.
        if (!TextUtils.isEmpty(executeFunctionJavascript)) {
            mWebController.executeJavascriptFunction(executeFunctionJavascript);
        }
    }

    /**
     * The page receives its answer by calling sytador_return.returnResult with this requestCode;
     * code 50 is consumed by the pending web function callback.
     */
    protected void executeJavascriptForReturnValue(int requestCode, String data) {
        String objName = "sytador_return";
        String methodName = "returnResult";
        excuteJavascriptForReturnValue(requestCode, data, objName, methodName);
    }

    /**
     * Same path as the value variant, but the page answers through returnResultForBool.
     */
    protected void executeJavascriptForReturnBool(int requestCode, String data) {
        String objName = "sytador_return";
        String methodName = "returnResultForBool";
        excuteJavascriptForReturnValue(requestCode, data, objName, methodName);
    }

    protected void excuteJavascriptForReturnValue(int requestCode, String data, String objName, String methodName) {
        // Requires setWebView to have run, because the controller is used without a null check.
        mWebController.excuteJavascriptForReturnValue(requestCode, data, objName, methodName);
    }

    protected void setExecuteFunctionJsForRight(String executeFunctionJavascript) {
        this.mExecuteFunctionJsForRight = executeFunctionJavascript;
    }

    protected void setExecuteFunctionJsForLeft(String executeFunctionJavascript) {
        this.mExecuteFunctionJsForLeft = executeFunctionJavascript;
    }

    protected void setExecuteFunctionJsForRightCartSelect(String executeFunctionJavascript) {
        this.mExecuteFunctionJsForRightCartSelect = executeFunctionJavascript;
    }

    protected String getReviewCurrentListViewType() {
        return mReviewCurrentListViewType;
    }

    protected void setReviewCurrentListViewType(String reviewCurrentListViewType) {
        this.mReviewCurrentListViewType = reviewCurrentListViewType;
    }

    protected String getCurrentListViewType() {
        return mCurrentListViewType;
    }

    protected void setCurrentListViewType(String currentListViewType) {
        this.mCurrentListViewType = currentListViewType;
    }

    protected String getExecuteFunctionJsForRightListChange() {
        return mExecuteFunctionJsForRightListChange;
    }

    protected void setExecuteFunctionJsForRightListChange(String executeFunctionJsForRightListChange) {
        this.mExecuteFunctionJsForRightListChange = executeFunctionJsForRightListChange;
    }

    protected void setWebviewLayoutParam(ViewGroup.LayoutParams params) {
        // Unlike most wrappers this one does not check for a controller, so it must follow
        // setWebView.
        mWebController.setWebViewLayoutParams(params);
    }

    /**
     * Resets every button snippet to empty, so the toolbar buttons do nothing until a subclass
     * sets them again, typically for a new page.
     */
    protected void initJsExecuteFunctions() {
        mExecuteFunctionJsForLeft = "";
        mExecuteFunctionJsForRight = "";
        mExecuteFunctionJsForRightListChange = "";
        mExecuteFunctionJsForRightCartSelect = "";
    }

    @Override
    public void requestWxPay(String requestJson) {

    }

    @Override
    public void checkFundAvailabilityNetsClick(String amount, String iframeId) {
    }

    @Override
    public void debitNetsClick(String amount, String iframeId) {
    }

    @Override
    public void registrationNetsClick(String amount, String iframeId) {
    }

    @Override
    public void getRegistrationInfoNetsClick(String iframeId) {
    }

    @Override
    public void deregistrationNetsClick(String iframeId) {
    }

    @Override
    public void serverResponseNetsClick(String type, String iframeId) {
    }

    @Override
    public void setExtensionNumber(String extensionNumber) {
    }

    @Override
    public void checkEnableSamsungPay(String iframeId) {
    }

    @Override
    public void requestSamsungInAppPay(String requestJson) {
    }

    @Override
    public void initiateSamsungPassAuthService(String javascriptCallBackName) {
    }

    @Override
    public void isWXAppInstalled(String iframeId) {
    }

    @Override
    public void getBiometricTotalConfig(String iframeId) {
    }

    @Override
    public void getBiometricAuthConfig(String description, String iframeId) {
    }

    @Override
    public void requestBiometricAuth(String type, String iframeId) {
    }

    @Override
    public void deleteBiometricConfig(String description, String iframeId) {
    }

    @Override
    public void saveAuthInfoWithoutBiometric(String nation, String specKey, String value) {
    }

    @Override
    public void getAuthInfoWithoutBiometric(String nation, String specKey) {
    }

    @Override
    public void deleteAuthInfoWithoutBiometric(String nation, String specKey) {
    }

    @Override
    public void openTab(String functionType, String goodsOrUrl) {
    }

    public void getHtml(String html) {
    }

    @Override
    public void existsQCoinPassword(String walletKey, String iframeId) {
    }

    @Override
    public void requestNETSPayInApp(String nets_requestPay_data) {
    }

    /**
     * Implemented by lambdas passed to loadJavascriptFunction; it runs only after the existence
     * check finds the function defined.
     */
    public interface CallJsFuncListener {
        void callJsFunc();
    }
}

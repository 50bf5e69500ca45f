/*
 * Hosts one WebView for a subclass screen, reached through a QooWebviewController that setWebView
 * creates. setWebView attaches a page client that forwards page events to the abstract hooks, and
 * two bridge objects through which page scripts call back into this activity. Most web helpers
 * forward to the controller and do nothing until setWebView has run. Calls into the page go
 * through evaluateJavascript on the main thread, and loadJavascriptFunction first checks that a
 * named page function exists, reporting a missing one through JsErrorLogManager. The bridge
 * callbacks at the end have empty bodies until a subclass overrides them.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;

import net.sytador.qlibrary.ContentsAppResource;
import net.sytador.qlibrary.utils.JsErrorLogManager;

/**
 * Subclasses must call setWebView before using the button handlers, the login senders,
 * setWebviewLayoutParam or excuteJavascriptForReturnValue, because those read the controller
 * without a null check.
 */
public abstract class QooWebBaseActivity extends AppCompatActivity implements QooJsBridgeExcListener, QooWebClientListener, QooJsReturnBridgeListener {

    /**
     * Holds either a value starting with "http", which opens through startWebActivity, or script
     * text that is evaluated; an empty value makes onClickRightButton do nothing.
     */
    private String mExecuteFunctionJsForRight          = ""; // 메인에 오른쪽 타이틀 영역 add버튼을 누르면 실행되야 될 function

    /**
     * Set by setExecuteFunctionJsForLeft and reset to empty by initJsExecuteFunctions.
     */
    private String mExecuteFunctionJsForLeft           = "";

    /**
     * Run as-is by onClickRightCartSelectButton, with no emptiness check and no existence check
     * first.
     */
    private String mExecuteFunctionJsForRightCartSelect = "";
    /**
     * Kept for subclasses, which read it back through getExecuteFunctionJsForRightListChange.
     */
    private String mExecuteFunctionJsForRightListChange = "";
    /**
     * Starts null, unlike mCurrentListViewType which starts empty, so readers of
     * getReviewCurrentListViewType must handle null until a type is set.
     */
    private String mReviewCurrentListViewType;
    private String mCurrentListViewType         = "";
    /**
     * Null until setWebView runs; until then the guarded helpers do nothing and the getters return
     * false, an empty string or null.
     */
    private QooWebviewController mWebController;
    /**
     * One-shot receiver for a page result posted to the return bridge under
     * GET_RESULT_FOR_FUNCTION; it is cleared after its first delivery.
     */
    private ValueCallback<String> mWebFunctionCallback;
    /**
     * Set by webviewLoadUrlWithClearHistory and consumed by the next page-finished event of the
     * client that setWebView builds.
     */
    private boolean mClearHistoryOnPageFinished = false;

    /**
     * Each of these hooks is fed by the client made in setWebView, one call per matching page
     * event.
     */
    protected abstract void onPageStartedForUi(WebView view, String url, Bitmap favicon);

    protected abstract void onPageLoadResource(WebView view, String url);

    protected abstract void onPageFinishedForUi(WebView view, String url);

    /**
     * Receives the stored right-button value when it starts with "http", so that value is not run
     * as script.
     */
    protected abstract void startWebActivity(String url);

    protected abstract void shouldOverrideUrlLoadingForUi(WebView view, String url);

    /**
     * Builds the controller around the given WebView, sets the window options, then attaches the
     * page client and both bridge objects; calling it again replaces the controller.
     */
    protected void setWebView(WebView webView, QooWebLoadInfoData data, ContentsAppResource appResource) {
        mWebController = new QooWebviewController(webView);
        // Only a package name containing "net.sytador.shopping4pad" lets pages open extra windows,
        // with or without a user gesture. Every other package turns both settings off.
        if (getApplicationContext().getPackageName().contains("net.sytador.shopping4pad")) {
            mWebController.getWebView().getSettings().setSupportMultipleWindows(true);
            mWebController.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            mWebController.getWebView().getSettings().setSupportMultipleWindows(false);
            mWebController.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        }
        mWebController.setWebLoadInfoData(data);

        // Each callback forwards to the matching abstract hook, except page-finished, which first
        // handles the one-shot history clear.
        QooWebviewClient webViewClient = new QooWebviewClient(QooWebBaseActivity.this.getApplicationContext(), appResource) {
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
                // The flag is reset before clearing, so only this one finished load clears
                // history. Clearing after the page has loaded, not when loading starts, leaves the
                // new page as the single entry.
                if (mClearHistoryOnPageFinished) {
                    mClearHistoryOnPageFinished = false;
                    view.clearHistory();
                }
                onPageFinishedForUi(view, url);
            }

            @Override
            public void _onLoadResource(WebView view, String url) {
                onPageLoadResource(view, url);
            }
        };

        // Besides the overridden callbacks, the client also reports to this activity through
        // QooWebClientListener.
        webViewClient.setOnWebClientListener(this);
        mWebController.setWebViewClient(webViewClient);

        // Page calls on this bridge reach this activity's QooJsBridgeExcListener methods, which
        // are empty here until a subclass overrides them.
        QooJsBridge jsBridge = new QooJsBridge();
        jsBridge.setExecuteListener(this);

        // Intercepts one result key; every other key goes to the base bridge behavior through
        // super.returnResult.
        QooJsReturnBridge jsReturnBridge = new QooJsReturnBridge() {
            @JavascriptInterface
            @Override
            public void returnResult(int key, String result) {
                // Runs on the WebView's bridge thread, not the main thread. Example: the page
                // posts GET_RESULT_FOR_FUNCTION with "ok"; a waiting callback receives "ok" and is
                // cleared, so a second post with that key is ignored until a new callback is
                // stored.
                if (key == QooJsReturnBridge.GET_RESULT_FOR_FUNCTION) {
                    if (mWebFunctionCallback != null) {
                        mWebFunctionCallback.onReceiveValue(result);
                        mWebFunctionCallback = null;
                    }
                } else {
                    super.returnResult(key, result);
                }
            }
        };
        jsReturnBridge.setExecuteListener(this);

        // The page sees these objects under the names "sytador" and "sytador_return". Renaming
        // either one breaks every script that calls window.sytador or window.sytador_return.
        mWebController.addJavascriptInterface(jsBridge, "sytador");
        mWebController.addJavascriptInterface(jsReturnBridge, "sytador_return");
    }

    protected void setWebChromeClient(WebChromeClient webChromeClient) {
        if (mWebController != null) {
            mWebController.setWebChromeClient(webChromeClient);
        }
    }

    /**
     * Replaces the client built in setWebView, so page events no longer reach the abstract hooks
     * and the history-clear flag is no longer consumed.
     */
    protected void setWebViewClient(WebViewClient webViewClient) {
        if (mWebController != null) {
            mWebController.setWebViewClient(webViewClient);
        }
    }

    protected void addJavascriptInterface(Object object, String name) {
        if (mWebController != null) {
            mWebController.addJavascriptInterface(object, name);
        }
    }

    protected void setCustomUserAgent(String postfix) {
        if (mWebController != null) {
            mWebController.setCustomUserAgent(postfix);
        }
    }

    protected void setWebViewDebugingEnabled(final boolean enabled) {
        if (mWebController != null) {
            mWebController.setWebContentsDebuggingEnabled(enabled);
        } // else do nothing
    }

    /**
     * Passes the callback straight to the controller, so unlike evaluateJavascript it neither
     * switches to the main thread nor turns a "null" result into an empty string; blank input is
     * ignored.
     */
    public void executeWebFunction(String functionNameString, ValueCallback<String> webFunctionCallback) {
        if (mWebController != null && !TextUtils.isEmpty(functionNameString)) {
            mWebController.webViewEvaluateJavascript(functionNameString, webFunctionCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView through the controller before the activity's own destroy step runs.
        if (mWebController != null) {
            mWebController.destroyWebview();
        }

        super.onDestroy();
    }

    protected void webviewMoveToScrollTop() {
        if (mWebController != null) {
            mWebController.scrollToTop();
        }
    }

    protected boolean webviewCanGoForward() {
        if (mWebController != null) {
            return mWebController.canGoForward();
        } else {
            return false;
        }
    }

    protected void webviewGoForward() {
        if (mWebController != null) {
            mWebController.goForward();
        }
    }

    protected boolean webviewCanGoBack() {
        if (mWebController != null) {
            return mWebController.canGoBack();
        } else {
            return false;
        }
    }

    protected void webviewGoBack() {
        if (mWebController != null) {
            mWebController.goBack();
        }
    }

    protected void webviewReload() {
        if (mWebController != null) {
            mWebController.reload();
        }
    }

    protected void webviewLoadUrl(String urlString) {
        if (mWebController != null) {
            mWebController.loadUrl(urlString);
        }
    }

    protected void webviewPostUrl(String url, byte[] postData) {
        if (mWebController != null) {
            mWebController.postUrl(url, postData);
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
     * History is cleared once the new page finishes loading, so the new URL becomes the only
     * entry. Back navigation then cannot return to the earlier pages.
     */
    protected void webviewLoadUrlWithClearHistory(String url) {
        // Before setWebView this does nothing and leaves the flag unset, so a later load does not
        // clear history by surprise.
        if (mWebController != null) {
            mClearHistoryOnPageFinished = true;
            mWebController.loadUrl(url);
        }
    }

    /**
     * Gives an empty string rather than null when no controller exists.
     */
    protected String webviewGetUrl() {
        if (mWebController != null) {
            return mWebController.getWebviewUrl();
        } else {
            return "";
        }
    }

    /**
     * Returns null before setWebView, so callers must check the result.
     */
    protected WebView getWebView() {
        if (mWebController != null) {
            return mWebController.getWebView();
        } else {
            return null;
        }
    }

    /**
     * The seller-coupon function runs only if window.goSellerCoupon exists on the page; otherwise,
     * when the current URL is one JsErrorLogManager accepts, an error log is sent with the
     * parameters text "()".
     */
    protected void onClickMiniShopTitle() {
        loadJavascriptFunction("window.goSellerCoupon", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:goSellerCoupon()");
            }
        });
    }

    /**
     * Same check-then-call pattern as onClickMiniShopTitle, for window.goLiveTalk.
     */
    protected void onClickLiveTalkButton() {
        loadJavascriptFunction("window.goLiveTalk", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:goLiveTalk()");
            }
        });
    }

    /**
     * Same pattern, for window.showCategoryList.
     */
    protected void onClickCategoryButton() {
        loadJavascriptFunction("window.showCategoryList", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:showCategoryList()");
            }
        });
    }

    /**
     * Same pattern, for window.goMinishopFollow.
     */
    protected void onClickJoinFellowButton() {
        loadJavascriptFunction("window.goMinishopFollow", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:goMinishopFollow()");
            }
        });
    }

    /**
     * Calls the same page function as onClickJoinFellowButton, window.goMinishopFollow.
     */
    protected void onClickUnfollowButton() {
        loadJavascriptFunction("window.goMinishopFollow", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:goMinishopFollow()");
            }
        });
    }

    /**
     * A value starting with "https" also matches the "http" prefix and goes to startWebActivity;
     * any other non-empty value is evaluated as script.
     */
    protected void onClickRightButton() {
        if (!TextUtils.isEmpty(mExecuteFunctionJsForRight)) {
            if (mExecuteFunctionJsForRight.startsWith("http")) {
                startWebActivity(mExecuteFunctionJsForRight);
            } else {
                evaluateJavascript(mExecuteFunctionJsForRight);
            }
        }
    }

    /**
     * Same check-then-call pattern, for window.BtnTodayViewOpen.
     */
    protected void onClickRightSeeTodayButton() {
        loadJavascriptFunction("window.BtnTodayViewOpen", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:BtnTodayViewOpen()");
            }
        });
    }

    protected void onClickRightCartSelectButton() {
        evaluateJavascript(mExecuteFunctionJsForRightCartSelect);
    }

    /**
     * Sends the eight sign-in values to openPopupFBMemberProc in their declared order, once that
     * function is found on the page.
     */
    protected void sendFacebookLoginInfoToWeb(final String fbIdToken,
                                              final String fbAccessToken,
                                              final String name, final String email,
                                              final String gender, final String birthday, final String birthyear, final String id) {

        // No parameter values are logged, since they include the tokens and personal data. The
        // script call below escapes each value, because it embeds them in single quotes.
        loadJavascriptFunction("window.openPopupFBMemberProc", getParameters(), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                // Example: a value it's arrives in the page as the literal 'it\'s', so the quote
                // cannot end the argument early.
                evaluateJavascript("javascript:openPopupFBMemberProc('" + escapeJsString(fbIdToken) + "','" + escapeJsString(fbAccessToken) + "','" + escapeJsString(name) + "','" + escapeJsString(email) + "','" + escapeJsString(gender) + "','" + escapeJsString(birthday) + "','" + escapeJsString(birthyear) + "','" + escapeJsString(id) + "')");
            }
        });
    }

    /**
     * Sends the first five parameters, in their declared order, to openPopupGoogleMemberProc once
     * that function is found.
     */
    protected void sendGoogleLoginInfoToWeb(final String id, final String birthday, final String gender, final String email, final String name, final String photoUrl) {

        // No parameter values are logged, since they are personal data. photoUrl is accepted but
        // is not sent to the page.
        loadJavascriptFunction("window.openPopupGoogleMemberProc", getParameters(), mWebController.getWebviewUrl(), new CallJsFuncListener() {
            @Override
            public void callJsFunc() {
                evaluateJavascript("javascript:openPopupGoogleMemberProc('" + escapeJsString(id) + "','" + escapeJsString(birthday) + "','" + escapeJsString(gender) + "','" + escapeJsString(email) + "','" + escapeJsString(name) + "')");
            }
        });
    }

    /**
     * result must not be null, since equals is called on it. Example: ("6001", "x", "") closes the
     * page window; ("9000", "x", "") or any call with a non-empty resultSign forwards the three
     * values.
     */
    public void sendAlipayResult(final String result, final String resultStatus, final String resultSign) {
        if (!result.equals("9000") && TextUtils.isEmpty(resultSign)) {

            evaluateJavascript("javascript:self.close();");

        } else {

            // Unlike the other callers, the parameters text holds the raw values, for example
            // "(9000 ,s ,sig)"; it is used only in the error log when the page function is
            // missing.
            loadJavascriptFunction("window.recvResultFromAlipay", getParameters(result, resultStatus, resultSign), mWebController.getWebviewUrl(), new QooWebBaseActivity.CallJsFuncListener() {
                @Override
                public void callJsFunc() {
                    evaluateJavascript("javascript: recvResultFromAlipay('" + escapeJsString(result) + "','" + escapeJsString(resultStatus) + "','" + escapeJsString(resultSign) + "')");
                }
            });
        }
    }

    /**
     * Deferred action that loadJavascriptFunction runs only after the named function is found on
     * the page.
     */
    public interface CallJsFuncListener {
        void callJsFunc();
    }

    /**
     * Runs two separate scripts on the main thread: a definition check, then in its callback
     * either the listener or an error report. When the function is missing, nothing is run on the
     * page.
     */
    public void loadJavascriptFunction(final String functionName, final String params, final String url, final QooWebBaseActivity.CallJsFuncListener callJsFuncListener) {
        // The if statement's completion value is the value of result, so the evaluation yields the
        // JSON string "undefined" or "define". functionName is inserted unescaped and must be a
        // plain expression such as window.goLiveTalk.
        String script = "javascript: if (typeof " + functionName + " === 'undefined') { var result = 'undefined'; result; } else { var result = 'define'; result; };";
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The result arrives JSON-encoded with its quotes, hence the quoted comparison.
                // Any other value, including the empty string that a "null" result becomes, counts
                // as defined and runs the listener.
                if (value.equals("\"undefined\"")) {
                    if (JsErrorLogManager.getInstance().isSendLogUrl(url)) {
                        JsErrorLogManager.getInstance().sendJsFunctionErrorLog(
                                QooWebBaseActivity.this, url, functionName, params);
                    }
                } else {
                    callJsFuncListener.callJsFunc();
                }
            }
        });
    }

    /**
     * Example: ("a", "b") gives "(a ,b)" and no arguments give "()". Values are joined raw,
     * without quoting or escaping, and a null element appears as null.
     */
    public String getParameters(String... params) {
        StringBuilder result = new StringBuilder();
        result.append("(");
        for (int i = 0; i < params.length; i++) {
            result.append(params[i]);
            // The separator is skipped after the last element, so one argument "a" gives "(a)".
            if (!(i == params.length - 1)) {
                result.append(" ,");
            }
        }
        result.append(")");

        return result.toString();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // String.valueOf turns a null value into the text null, so the page receives the string
        // 'null' rather than a JavaScript null. Backslashes are doubled first; doing it after the
        // quote step would also double the backslash just put before each quote. Example: a\'b
        // becomes a\\\'b.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Switches to the main thread, and does nothing for blank input or when no controller exists
     * by the time it runs.
     */
    @Deprecated
    public void executeJavascriptFunction(final String functionNameString) {
        if (!TextUtils.isEmpty(functionNameString)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebController != null) {
                        mWebController.executeJavascriptFunction(functionNameString);
                    }
                }
            });
        }
    }

    /**
     * Discards the result. It posts to the main thread and the two-argument form posts again;
     * runOnUiThread runs the action at once when already on the main thread.
     */
    public void evaluateJavascript(final String functionNameString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(functionNameString, null);
            }
        });
    }

    /**
     * Does nothing before setWebView. The callback gets the WebView's JSON-encoded result, except
     * that "null" in any letter case is passed as an empty string; a null valueCallback drops the
     * result.
     */
    public void evaluateJavascript(final String functionNameString, final ValueCallback<String> valueCallback) {
        if (mWebController != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebController.webViewEvaluateJavascript(functionNameString, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (valueCallback != null) {
                                if ("null".equalsIgnoreCase(value)) {
                                    valueCallback.onReceiveValue("");
                                } else {
                                    valueCallback.onReceiveValue(value);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The result is decoded by evaluateJavascriptForJsonSerialize and then reported together with
     * requestCode through returnResult.
     */
    public void evaluateJavascriptForReturnValue(int requestCode, String functionNameString) {
        evaluateJavascriptForJsonSerialize(functionNameString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                returnResult(requestCode, value);
            }
        });
    }

    /**
     * The result becomes a boolean through the two-argument evaluateJavascriptForReturnBool and is
     * then reported with requestCode through returnResultForBool.
     */
    public void evaluateJavascriptForReturnBool(int requestCode, String functionNameString) {
        evaluateJavascriptForReturnBool(functionNameString, new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                returnResultForBool(requestCode, value);
            }
        });
    }

    /**
     * Example: a script yielding the text abc arrives as "abc" with JSON quotes and is decoded to
     * abc, and 5 stays 5. For a JSON object, or text that is not valid JSON, the parse step
     * throws, the error is printed, and the raw text is passed on.
     */
    public void evaluateJavascriptForJsonSerialize(String functionNameString, final ValueCallback<String> valueCallback) {
        if (mWebController != null) {
            evaluateJavascript(functionNameString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String string) {
                    // evaluateJavascript has already turned a "null" result into an empty string,
                    // so both checks lead to the same empty value.
                    if ("null".equalsIgnoreCase(string) || TextUtils.isEmpty(string)) {
                        string = "";
                    } else {
                        try {
                            JsonParser parser = new JsonParser();
                            string = parser.parse(string).getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(string);
                    }
                }
            });
        }
    }

    /**
     * Only a result equal to "true", in any letter case, gives true; false, an empty result,
     * numbers or any other text give false.
     */
    public void evaluateJavascriptForReturnBool(String functionNameString, final ValueCallback<Boolean> valueCallback) {
        if (mWebController != null) {
            evaluateJavascript(functionNameString, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String string) {
                    if (valueCallback != null)
                        valueCallback.onReceiveValue("true".equalsIgnoreCase(string));
                }
            });
        }
    }

    /**
     * Goes straight to the controller without a null check, so setWebView must have run first.
     */
    @Deprecated
    protected void excuteJavascriptForReturnValue(int requestCode, String methodVar, String javaScriptContext, String methodParam) {
        mWebController.excuteJavascriptForReturnValue(requestCode, methodVar, javaScriptContext, methodParam);
    }

    protected void setExecuteFunctionJsForRight(String functionName) {
        mExecuteFunctionJsForRight = functionName;
    }

    protected void setExecuteFunctionJsForLeft(String functionName) {
        mExecuteFunctionJsForLeft = functionName;
    }

    protected void setExecuteFunctionJsForRightCartSelect(String functionName) {
        mExecuteFunctionJsForRightCartSelect = functionName;
    }

    protected String getReviewCurrentListViewType() {
        return mReviewCurrentListViewType;
    }

    protected void setReviewCurrentListViewType(String ListViewType) {
        this.mReviewCurrentListViewType = ListViewType;
    }

    protected String getCurrentListViewType() {
        return mCurrentListViewType;
    }

    protected void setCurrentListViewType(String ListViewType) {
        mCurrentListViewType = ListViewType;
    }

    protected void setExecuteFunctionJsForRightListChange(String functionName) {
        mExecuteFunctionJsForRightListChange = functionName;
    }

    protected String getExecuteFunctionJsForRightListChange() {
        return mExecuteFunctionJsForRightListChange;
    }

    /**
     * Unguarded like the method above: calling it before setWebView throws a NullPointerException.
     */
    protected void setWebviewLayoutParam(ViewGroup.LayoutParams layoutParams) {
        mWebController.setWebViewLayoutParams(layoutParams);
    }

    /**
     * QooJsBridge 구현부
     */

    protected void initJsExecuteFunctions() {
        // Resets the four stored button values to empty, so onClickRightButton does nothing until
        // a new value is set; the two list view types are left as they are.
        mExecuteFunctionJsForLeft = "";
        mExecuteFunctionJsForRight = "";
        mExecuteFunctionJsForRightListChange = "";
        mExecuteFunctionJsForRightCartSelect = "";
    }

    /**
     * These QooJsBridgeExcListener callbacks have empty bodies here; a subclass overrides the ones
     * it supports, and a page call to any other one has no effect.
     */
    @Override
    public void openQsquareItem(String tabType, String userType, String postUrl, String myItemUrl, String callback, String folder, String basePath, String width, String height) {
        // not implemented
    }

    @Override
    public void openQsquareMultiItem(String itemInfo) {
        // not implemented
    }

    @Override
    public void onJavascriptError(String errorMessage) {
        // not implemented
    }

    @Override
    public void vibrateDevice(int ms) {
        // not implemented
    }

    @Override
    public void showSpecialMoreDialog(int loginType) {
        // not implemented
    }

    @Override
    public void changeCurrency(String currencyCode) {
        // not implemented
    }

    @Override
    public void setDeliveryLocation(String locationName, String locationCode) {
        // not implemented
    }

    @Override
    public void setExtensionNumber(String extensionNumber) {
        // not implemented
    }

    @Override
    public void openOptionView() {
        // not implemented
    }

    @Override
    public void closeOptionView() {
        // not implemented
    }

    @Override
    public void resetLogin() {
        // not implemented
    }

    @Override
    public void loginWithApp(String registerId) {
        // not implemented
    }

    @Override
    public void openBrandClub(String brandClubInfo) {
        // not implemented
    }

    @Override
    public void startDeepLinkUrlWithLogin(String deepLinkUrl, String isLogin) {
        // not implemented
    }

    @Override
    public void showTodaysButton(boolean isShow, int count) {
        // not implemented
    }

    @Override
    public void setSelectedInventoryOption(String json) {
        // not implemented
    }

    @Override
    public void setAppHeaderToolbarHidden(String ishidden) {
        // not implemented
    }

    @Override
    public void checkInstalledApps(String param, String packageNames) {
        // not implemented
    }

    @Override
    public void initBrandTitle(String title) {
        // not implemented
    }

    @Override
    public void loginWithWeixin(String storeId) {
        // not implemented
    }

    @Override
    public void setLocalPushMessage(String message) {
        // not implemented
    }

    /**
     * The biometric and stored-authentication callbacks are empty here too; no page callback named
     * in callbackFunction is invoked by this base class.
     */
    @Override
    public void getBiometricTotalConfig(String storeId) {
        // not implemented
    }

    @Override
    public void getBiometricAuthConfig(String storeId, String authType) {
        // not implemented
    }

    @Override
    public void deleteBiometricConfig(String storeId, String authType) {
        // not implemented
    }

    @Override
    public void getAuthInfoWithoutBiometric(String storeId, String callbackFunction) {
        // not implemented
    }

    @Override
    public void deleteAuthInfoWithoutBiometric(String storeId, String callbackFunction) {
        // not implemented
    }

    @Override
    public void saveBiometricInfo(String storeId, String authType, String authInfo, String callbackFunction) {
        // not implemented
    }

    @Override
    public void saveAuthInfoWithoutBiometric(String storeId, String authType, String authInfo) {
        // not implemented
    }

    @Override
    public void requestBiometricAuth(String storeId, String callbackFunction) {
        // not implemented
    }

    @Override
    public void getHtml(String html) {
        // not implemented
    }

    @Override
    public void isWXAppInstalled(String callbackFunction) {
        // not implemented
    }

    @Override
    public void mobilePrint(String errorCode) {
        // not implemented
    }

    @Override
    public void saveImageFile(String json) {
        // not implemented
    }

    /**
     * Last of the empty bridge callbacks; the JSON text passed in is ignored unless a subclass
     * overrides it.
     */
    @Override
    public void shareImageFile(String json) {
        // not implemented
    }
}

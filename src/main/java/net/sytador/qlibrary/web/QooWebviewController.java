/*
 * The constructor configures the WebView once and records its default user agent; later calls
 * forward to the view or read the load info set through setWebLoadInfoData. Load info is applied
 * only in loadUrl, so postUrl, reload and history navigation send no added parameters or headers.
 * destroyWebview ends the controller's use, and the view must not be used afterwards.
 */
package net.sytador.qlibrary.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import net.sytador.qlibrary.utils.UriHelper;

/**
 * Owns one WebView for the web base classes: turns on JavaScript and DOM storage, loads pages with
 * the QooWebLoadInfoData (language and currency parameters, extra headers), runs scripts and
 * appends the app's part to the user agent.
 */
public class QooWebviewController {

    private static final String BLANK_PAGE = "about:blank";

    private WebView mWebView;
    private QooWebLoadInfoData mWebLoadInfoData;
    /**
     * Captured before any change, so setCustomUserAgent always builds on the WebView's default.
     */
    private final String mOriginUserAgent;

    public QooWebviewController(Context context) {
        // The view is created from the given context and attached to no layout; getWebView returns
        // it for adding.
        this(new WebView(context));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public QooWebviewController(WebView webView) {
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        // JavaScript is required by executeJavascriptFunction and the return-value call.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mOriginUserAgent = settings.getUserAgentString();
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebLoadInfoData(QooWebLoadInfoData webLoadInfoData) {
        mWebLoadInfoData = webLoadInfoData;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        mWebView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        mWebView.setWebChromeClient(webChromeClient);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    /** The WebView's own user agent followed by a space and the given text. */
    public void setCustomUserAgent(String customUserAgent) {
        // Rebuilt from the saved default each time: calling with "A" and then "B" gives the
        // default plus " B", not " A B". Null or empty restores the default.
        if (TextUtils.isEmpty(customUserAgent)) {
            mWebView.getSettings().setUserAgentString(mOriginUserAgent);
        } else {
            mWebView.getSettings().setUserAgentString(mOriginUserAgent + " " + customUserAgent);
        }
    }

    public void setWebContentsDebuggingEnabled(boolean enabled) {
        // A static WebView setting, so it affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setWebViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mWebView.setLayoutParams(layoutParams);
    }

    /**
     * Loads the page with the load info: an http(s) URL gets __langcd and __currency unless it
     * already has them, and every load sends the header map.
     */
    public void loadUrl(String url) {
        // A null or empty URL loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stays empty when there is no load info, so the page is requested without extra headers.
        Map<String, String> headers = new HashMap<String, String>();
        if (mWebLoadInfoData != null) {
            // Other schemes, such as file: URLs, keep their text as given.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                UriHelper uriHelper = new UriHelper(url);
                if (!TextUtils.isEmpty(mWebLoadInfoData.getLangCode())) {
                    uriHelper.addParameter("__langcd", mWebLoadInfoData.getLangCode(), false);
                }
                if (!TextUtils.isEmpty(mWebLoadInfoData.getCurrency())) {
                    uriHelper.addParameter("__currency", mWebLoadInfoData.getCurrency(), false);
                }
                // If UriHelper could not build a URI, the original URL is loaded without the
                // parameters.
                if (uriHelper.getUri() != null) {
                    url = uriHelper.getUri().toString();
                }
            }
            if (mWebLoadInfoData.getHeaderInfo() != null) {
                for (Map.Entry<String, String> header : mWebLoadInfoData.getHeaderInfo().entrySet()) {
                    // Entries with a null key or value are skipped.
                    if (header.getKey() != null && header.getValue() != null) {
                        headers.put(header.getKey(), header.getValue());
                    }
                }
            }
        }
        mWebView.loadUrl(url, headers);
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public void loadWhitePage() {
        // about:blank is loaded directly, without parameters or headers.
        mWebView.loadUrl(BLANK_PAGE);
    }

    public String getWebviewUrl() {
        return mWebView.getUrl();
    }

    public void reload() {
        mWebView.reload();
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void scrollToTop() {
        // Scrolls the view itself to its top-left corner.
        mWebView.scrollTo(0, 0);
    }

    /** Runs the script in the page; the callback (may be null) gets its result as JSON text. */
    public void webViewEvaluateJavascript(String script, ValueCallback<String> callback) {
        // Runs asynchronously; like other WebView calls, it belongs on the thread the view was
        // created on.
        mWebView.evaluateJavascript(script, callback);
    }

    /** Runs the script through a javascript: URL, without a result. */
    public void executeJavascriptFunction(String functionJavascript) {
        if (TextUtils.isEmpty(functionJavascript)) {
            return;
        }
        // The javascript: prefix is added only when it is missing.
        if (functionJavascript.startsWith("javascript:")) {
            mWebView.loadUrl(functionJavascript);
        } else {
            mWebView.loadUrl("javascript:" + functionJavascript);
        }
    }

    /**
     * Has the page hand the value of the script expression to objName.methodName(requestCode,
     * value), e.g. sytador_return.returnResult(86, document.title).
     */
    public void excuteJavascriptForReturnValue(int requestCode, String script, String objName, String methodName) {
        // The script is inserted verbatim as the second argument, so it must be a single
        // JavaScript expression. For the call to reach the app, the object must have been
        // registered under objName through addJavascriptInterface.
        executeJavascriptFunction("window." + objName + "." + methodName + "(" + requestCode + ", " + script + ");");
    }

    public void destroyWebview() {
        // A null view means there is nothing to release.
        if (mWebView == null) {
            return;
        }
        // Stops the load, detaches the view from its parent and removes its children before
        // destroy, so the view is out of the layout by the time it is destroyed.
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}

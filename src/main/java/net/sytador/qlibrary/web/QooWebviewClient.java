/*
 * Intercepts URL loads in a WebView and splits them into loads that stay in the view and
 * hand-offs. A URL that matches a UriChecker rule goes to a QooWebClientListener, which can open
 * an external browser, a deep link, a popup, a native screen, a store or a PDF viewer, and the
 * load is reported as handled; other URLs fall through to the WebView. Subclasses receive
 * callbacks through the abstract underscore hooks: most run before this class's own handling, and
 * _shouldOverrideUrlLoading runs only for URLs that no rule took. onPageStarted clears
 * isPageFinished and onPageFinished sets it, so item, minishop and live-cast links are diverted
 * only after a page has loaded. onPageFinished also injects JavaScript that routes window.open,
 * close and opener links through a window.sytador bridge, and it reports the page kind to the
 * listener.
 */
package net.sytador.qlibrary.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sytador.qlibrary.ContentsAppResource;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public abstract class QooWebviewClient extends WebViewClient {

    /**
     * Supplies the item, item-detail and minishop path patterns; a new ContentsAppResource
     * replaces a null argument, so this is non-null after construction.
     */
    public ContentsAppResource resourceInfoData;

    private Context context;
    private final String FILTER = "WebviewClient";
    private QooWebClientListener mListener;
    private Logger mLogger = Logger.getInstance();
    /**
     * Never changed, so every log call here passes false for it.
     */
    private boolean sIsShowLogCat = false;
    private String packageName;

    /**
     * Starts true and is set false on most hand-offs; nothing here sets it back to true, so after
     * the first such hand-off it stays false for the life of this client.
     */
    private boolean isSelfLoading = true;

    /**
     * False from onPageStarted until onPageFinished ends, and it stays false after a login page,
     * where onPageFinished returns early. While it is false, the item, minishop and live-cast
     * rules do not match, so those URLs load in the WebView.
     */
    private boolean isPageFinished = false;

    public boolean isSelfLoading() {
        return isSelfLoading;
    }

    public QooWebviewClient(Context context, ContentsAppResource resourceInfoData) {
        this.context = context;
        if (resourceInfoData != null) {
            this.resourceInfoData = resourceInfoData;
        } else {
            this.resourceInfoData = new ContentsAppResource();
        }
        if (context != null) {
            // With a null context packageName stays null, and shouldOverrideUrlLoading throws on
            // http/https/sytador URLs.
            packageName = context.getPackageName();
        }
    }

    public void setOnWebClientListener(QooWebClientListener listener) {
        mListener = listener;
    }

    /**
     * Returning true keeps the WebView from loading the URL. Rules are tried in order and the
     * first match wins. For example, a URL that is both an item link and a PDF goes to
     * goodsDetailWebUrl once the page has finished, but to the PDF viewer while the page is still
     * loading. Only the fall-through returns the base class result.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        mLogger.log(false, sIsShowLogCat, 4, FILTER, FILTER, "shouldOverrideUrlLoading : " + url);

        UriHelper uriHelper = new UriHelper(url);
        UriChecker uriChecker = new UriChecker(url);

        if (uriChecker.containHttpOrHttpsOrSytador()) {
            // A package-specific rule checked before all others; without a listener the URL is
            // still blocked.
            if (packageName.equals("mobile.qoo10.qstlin") && uriChecker.isShopCluesUrl()) {
                if (mListener != null)
                    mListener.startNativeActivity(url, false);
                return true;
            }

            if (uriChecker.isExecuteMobileWebBrowser()) {
                if (mListener != null) {
                    mListener.startWebBrowserWithLogin(url);
                }
                isSelfLoading = false;
                return true;
            }
            if (uriChecker.isSimpleExecuteMobileWebBrowser()) {
                if (mListener != null) {
                    mListener.startWebBrowser(url);
                }
                isSelfLoading = false;
                return true;
            }

            // Unlike the browser rules, this branch leaves isSelfLoading unchanged and blocks the
            // URL even without a listener.
            if (uriChecker.hasDeepLinkPattern(packageName)) {
                if (mListener != null) {
                    if (uriChecker.isNeedLogin()) {
                        mListener.startDeepLinkUrlWithLogin(url, uriChecker.getPackageName());
                    } else {
                        mListener.startDeepLinkUrl(url, uriChecker.getPackageName());
                    }
                }
                return true;
            }
            if (uriChecker.isOpenPopupWebView()) {

                isSelfLoading = false;

                String mUrl = url;
                if (mUrl.contains("sytador://open/")) {
                    mUrl = mUrl.replace("sytador://open/", "");
                }
                if (mListener != null)
                    mListener.openPopupWebView(mUrl, null, null);
                return true;
            } else if (uriChecker.isClosePopupWebView()) {

                isSelfLoading = false;

                if (mListener != null) {
                    mListener.closePopupWebView();
                }

                return true;
            } else if (uriChecker.isOpenerControl()) {

                isSelfLoading = false;

                // URI 문법 오류 문자열 제거
                String openerUrl = url.replace("sytador://javascript:opener.", "javascript:");
                openerUrl = openerUrl.replace("self.close();", "");

                if (mListener != null)
                    mListener.openerControl(url, openerUrl);
                return true;
            } else if (uriChecker.isGoodsAllImagesURL()) {
                isSelfLoading = false;
                if (mListener != null) {
                    // Only the goodscode query value is passed on, not the full URL.
                    mListener.openAllImageViews(uriHelper.getParamterValue("goodscode", ""));
                }
                return true;
            } else if (uriChecker.hasTargetPatternPath(resourceInfoData.getItemPagePattern()) && isPageFinished) {
                isSelfLoading = false;
                if (mListener != null) {
                    mListener.goodsDetailWebUrl(url, uriChecker.isTargetSelf());
                }
                return true;
            } else if (uriChecker.hasTargetPatternPath(resourceInfoData.getMinishopPagePattern()) && isPageFinished) {
                // The seller shop opens only when the current page is not already a minishop page,
                // so minishop links clicked inside a minishop load in place; without a listener
                // the URL falls through as well.
                UriChecker viewUrlUriChecker = new UriChecker(view.getUrl());
                if (!viewUrlUriChecker.hasTargetPatternPath(resourceInfoData.getMinishopPagePattern())) {
                    isSelfLoading = false;
                    if (mListener != null) {
                        mListener.openSellerShopPage(url);
                        return true;
                    }
                }

            } else if (uriChecker.isPdfFile()) {
                // Without a listener this case and the live-cast case fall through to the WebView
                // instead of being blocked.
                if (mListener != null) {
                    mListener.startPDFFileViewer(url);
                    return true;
                }
                // 라이브 페이지
            } else if (uriChecker.isLiveCastPage() && isPageFinished) {
                if (mListener != null) {
                    mListener.openLiveCastPage(url);
                    return true;
                }
            }

            // Reached only by http/https/sytador URLs that no rule took, plus the unhandled
            // minishop, PDF and live cases.
            _shouldOverrideUrlLoading(view, url);
            return super.shouldOverrideUrlLoading(view, url);
        } else if (uriChecker.isQoo10Scheme()) {
            if (mListener != null) {
                // Scheme URLs open a native screen with isFinish true, unlike the package-specific
                // rule above, which passes false.
                mListener.startNativeActivity(url, true);
            }
            return true;
        } else {

            String protocol = uriHelper.getProtocol();
            if (uriChecker.isIosStore()) {
                // The scheme text is replaced by https before the URL goes to the browser.
                url = url.replace(protocol, "https");
                if (mListener != null) {
                    mListener.startWebBrowser(url);
                }
                isSelfLoading = false;
                return true;
            } else if (uriChecker.isAndroidStore()) {
                // Only the id query value is handed to startMarketBrowser, as appPackageName.
                String appPackageName = uriHelper.getParamterValue("id", "");

                if (mListener != null) {
                    mListener.startMarketBrowser(appPackageName);
                }
                isSelfLoading = false;
                return true;
            } else {
                // about: URLs are blocked silently, with no hand-off and no change to
                // isSelfLoading.
                if ("about".equals(protocol)) {
                    return true;
                }

                // Any other URL that contains a colon goes to the external browser, and one
                // without is dropped; either way the WebView does not load it.
                if (url.contains(":")) {
                    if (mListener != null) {
                        mListener.startWebBrowser(url);
                    }
                }

                isSelfLoading = false;
                return true;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Cleared first, so shouldOverrideUrlLoading stops diverting item, minishop and live-cast
        // links until this load finishes.
        isPageFinished = false;
        mLogger.log(false, sIsShowLogCat, 4, FILTER, FILTER, "onPageStarted " + url);
        _onPageStarted(view, url, favicon);

        UriChecker uriChecker = new UriChecker(url);
        // For store, sytador, browser hand-off, all-images, non-self-target, item and minishop
        // URLs the base onPageStarted is skipped; the subclass hook above runs in every case.
        if (uriChecker.isIosStore() || uriChecker.isAndroidStore() || uriChecker.isSytador() || uriChecker.isExecuteMobileWebBrowser() ||
                uriChecker.isSimpleExecuteMobileWebBrowser() || uriChecker.isGoodsAllImagesURL() || !uriChecker.isTargetSelf() || uriChecker.hasTargetPatternPath(resourceInfoData.getItemPagePattern())
                || uriChecker.hasTargetPatternPath(resourceInfoData.getMinishopPagePattern())) {
            return;
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mLogger.log(false, sIsShowLogCat, 4, FILTER, FILTER, "onPageFinished " + url);
        _onPageFinished(view, url);

        UriChecker uriChecker = new UriChecker(url);
        // For a login page the method stops after the subclass hook: there is no cookie sync, no
        // script injection and no listener report, and isPageFinished keeps its false value.
        if (uriChecker.isLoginPage()) {
            return;
        } else {
            super.onPageFinished(view, url);
        }
        // Flushes WebView cookies to storage after each non-login page load.
        CookieSyncManager.getInstance().sync();

        if (mListener != null) {
            mListener.pageFinishedLogOut(url);
        }
        // Runs after every non-login load, because a new page discards overrides injected into the
        // previous one.
        setPopupWebViewJavaScript(view);

        if (mListener != null) {
            mListener.isGoodsDetailsWebView(uriChecker.hasTargetPatternPath(resourceInfoData.getItemDetailPagePattern()));
        }
        if (mListener != null) {
            mListener.isLoginWebView(uriChecker.isLoginWebView());
        }
        if (mListener != null) {
            mListener.isGoodsUrl(uriChecker.hasTargetPatternPath(resourceInfoData.getItemPagePattern()));
        }
        // Set last, after all listener reports, which re-enables the gated rules in
        // shouldOverrideUrlLoading.
        isPageFinished = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mLogger.log(false, sIsShowLogCat, 4, FILTER, FILTER, "onReceivedError : " + errorCode + " : " + description);

        if (mListener != null) {
            mListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Always resends the form data without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onLoadResource(final WebView view, String url) {
        _onLoadResource(view, url);
    }

    /**
     * Called only when shouldOverrideUrlLoading falls through to the base class; its outcome does
     * not change the return value.
     */
    public abstract void _shouldOverrideUrlLoading(WebView view, String url);

    public abstract void _onPageStarted(WebView view, String url, Bitmap favicon);

    public abstract void _onLoadResource(WebView view, String url);

    public abstract void _onPageFinished(WebView view, String url);

    private String getCheckedProtocolUrl(String url) {
        return url;
    }

    private void setPopupWebViewJavaScript(WebView view) {
        StringBuilder js = new StringBuilder();
        // Each piece carries its own javascript: prefix inside one loadUrl string; the replaced
        // window.open and close rely on a window.sytador bridge on the page.
        js.append("javascript:window.open = function(url, name, opt){window.sytador.openPopupWebView(url, name, opt);};");
        js.append("javascript:self.close = function(){window.sytador.close();};");
        js.append("javascript:window.close = function(){window.sytador.close();};");
        js.append("javascript:var tags = document.getElementsByTagName(\"a\");");
        js.append("for (i = 0; i < tags.length; i++){");
        js.append("    var tag = tags[i];");
        js.append("    var h = tag.getAttribute(\"href\");");
        js.append("    if(h && h.indexOf(\"opener.\") >= 0){");
        js.append("        tag.setAttribute(\"href\", \"sytador://\"+tag);");
        js.append("    }");
        js.append("}");
        js.append("javascript:procOpenerFunc = function(name, closeYN, param1, param2, param3) {");
        js.append("    window.sytador.procOpenerFunc(name, closeYN, param1, param2, param3);");
        js.append("};");

        js.append("javascript:checkInstallQtalk = function() {");
        // The installed state is read once, at injection, and written in as a literal true or
        // false, so checkInstallQtalk does not check again later.
        js.append("    return " + isQtalkInstalled(context) + ";");
        js.append("};");
        js.append("javascript:goodsInfoResult = function(json) { window.sytador.goodsInfoResult(json); };");

        if (view != null)
            view.loadUrl(js.toString());
    }

    /**
     * Asks PackageManager for the application info of the package named below.
     * NameNotFoundException or any runtime error counts as not installed. context must be
     * non-null, or getPackageManager throws before the try.
     */
    public boolean isQtalkInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo("net.sytador.qpost", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
        return true;
    }
}

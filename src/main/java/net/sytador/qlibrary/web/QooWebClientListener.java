/*
 * Callback interface through which QooWebviewClient reports page state and hands off navigation
 * that it does not load itself. The is... methods get booleans computed in onPageFinished, while
 * the open, start, close and opener methods get URLs intercepted in shouldOverrideUrlLoading. Each
 * call site checks for a null listener first.
 */
package net.sytador.qlibrary.web;

import android.webkit.WebView;

public interface QooWebClientListener {

    void isLoginWebView(boolean isLoginPage);

    void isGoodsUrl(boolean isGoodsUrl);

    void pageFinishedLogOut(String url);

    void isGoodsDetailsWebView(boolean hasPattern);

    void isStyleHomeDetailsWebView(boolean hasTargetPattern);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * QooWebviewClient passes null for name and option.
     */
    void openPopupWebView(String url, String name, String option);

    void closePopupWebView();

    /**
     * orgUrl is the raw intercepted URL; url is its rewritten javascript: form with the prefix and
     * self.close() removed.
     */
    void openerControl(String orgUrl, String url);

    void goodsDetailWebUrl(String url, boolean isTargetSelf);

    void openSellerShopPage(String url);

    void openLiveCastPage(String url);

    void openAllImageViews(String url);

    void startNativeActivity(String url, boolean isFinish);

    void startDeepLinkUrlWithLogin(String url, String packageName);

    void startDeepLinkUrl(String url, String packageName);

    void startWebBrowserWithLogin(String url);

    void startWebBrowser(String url);

    void startPDFFileViewer(String url);

    void startMarketBrowser(String appPackageName);
}

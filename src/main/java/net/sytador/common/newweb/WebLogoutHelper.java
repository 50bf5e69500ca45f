/*
 * Logs the user out by loading the site's logout page in a web controller and, if that page
 * finishes with no load error, clearing the app's login state, destroying the web view and
 * notifying the subclass through logOutFinished. The constructor must run on the main thread and
 * wires headers, user agent and a client whose callbacks drive the flow; logout or
 * logoutWithoutAlert then starts a load. The start methods reset the shared logOutFail flag, the
 * error callback sets it and the finish callback reads it. An optional dialog shows during the
 * load and is dismissed on finish or error.
 */
package net.sytador.common.newweb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.WebErrorReport;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.managers.RefererDataManager;
import net.sytador.common.utils.tracepath.TracePath;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.web.QooWebChromeClient;
import net.sytador.qlibrary.web.QooWebLoadInfoData;
import net.sytador.qlibrary.web.QooWebviewClient;
import net.sytador.qlibrary.web.QooWebviewController;

public abstract class WebLogoutHelper {
    private QooWebviewController mWebController;
    /**
     * Set by onReceivedError and checked in onPageFinished so that a failed load does not complete
     * the logout; reset before each new load.
     */
    private boolean logOutFail = false;

    public WebLogoutHelper(Context con, Dialog dialog) {
        // A WebView has to be created and used on the UI thread, so construction on any other
        // thread throws IllegalStateException at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("LogoutHelper must work on main Thread!");
        }

        mWebController = new QooWebviewController(con);
        // Locale, currency and header data are attached before any URL is loaded, so every logout
        // request carries them.
        mWebController.setWebLoadInfoData(getWebHeaderInfoData(con));
        mWebController.setWebChromeClient(new QooWebChromeClient(con));
        mWebController.setCustomUserAgent(AppUtils.getCustomUserAgent(con));
        mWebController.setWebViewClient(new QooWebviewClient(con, AppInitializer.sApplicationInfo) {
            @Override
            public void _onPageStarted(WebView view, String url, Bitmap favicon) {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void _shouldOverrideUrlLoading(WebView view, String url) {

            }

            @Override
            public void _onLoadResource(WebView view, String url) {
            }

            @Override
            public void _onPageFinished(WebView view, String url) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // If an error was reported for this load, the finish callback still dismisses the
                // dialog but skips clearing the app session.
                if (!logOutFail) {
                    actionLogOut(con);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                logOutFail = true;

                if (dialog != null) {
                    dialog.dismiss();
                }

                // 개발모드일때만 사용되는 추가기능
                boolean developerMode = DefaultDataManager.getInstance(CommApplication.sAppContext).isDeveloperMode();
                // Tracing runs only when a context exists, the application info recognises the
                // error code and developer mode is on; every other case sends a report through
                // Logger instead. Exceptions in either path are printed and swallowed, so the
                // callback itself does not throw.
                if (con != null && AppInitializer.sApplicationInfo.hasType(errorCode) && developerMode) {
                    try {
                        TracePath tracer = new TracePath(con, errorCode, description, failingUrl);
                        tracer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Logger.getInstance().report(false, "WebErrorReporter", Log.ERROR, "WebErrorReporter : " + description, WebErrorReport.getDetailMsg(view.getContext(), errorCode, description, failingUrl), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //실제 웹 로그아웃 아닌 로그아웃 url 호출
    public void logout() {
        String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Login/Logout.aspx";
        // Cleared before loading so a failure from an earlier attempt cannot block this attempt's
        // finish handler.
        logOutFail = false;

        if (mWebController.getWebView() != null) {
            // resumeTimers resumes layout, parsing and JavaScript timers for all WebViews in the
            // process, so the logout page can run even if timers were paused elsewhere.
            mWebController.getWebView().resumeTimers();
        }

        mWebController.loadUrl(url);
    }

    public void logoutWithoutAlert() {
        // Same flow as logout, with noalert=Y added as the query string.
        String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Login/Logout.aspx" + "?noalert=Y";
        logOutFail = false;

        if (mWebController.getWebView() != null) {
            mWebController.getWebView().resumeTimers();
        }

        mWebController.loadUrl(url);
    }

    private QooWebLoadInfoData getWebHeaderInfoData(Context context) {
        QooWebLoadInfoData headerInfokData = new QooWebLoadInfoData();
        DefaultDataManager dataManager = DefaultDataManager.getInstance(context);
        headerInfokData.setLangCode(dataManager.getLanguageType());

        // The currency comes from the QCO code when the QB nation type is among the targets,
        // otherwise from the regular currency code.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            headerInfokData.setCurrency(AppInitializer.sApplicationInfo.getQCOCurrencyCode());
        } else {
            headerInfokData.setCurrency(AppInitializer.sApplicationInfo.getCurrencyCode());
        }

        Map<String, String> headerInfo = new HashMap<>();

        // The location header is left out for the net.sytador.shopping.hk package only.
        if (!context.getPackageName().equals("net.sytador.shopping.hk")) {
            headerInfo.put("Sytador-Location-Info", AppUtils.getLocationInfo(context));
        }

        headerInfo.put("Sytador-Network-State", AppUtils.getNetworkState(context));
        headerInfo.put("Sytador-Gender", PreferenceLoginManager.getInstance(context).getLastLoginGenderValue());
        headerInfo.put("Sytador-AgeGroup", PreferenceLoginManager.getInstance(context).getLastLoginAgeValue());
        headerInfo.put("Sytador-Check", AppUtils.getCheckCode());

        // The same referer value is sent under both the Referrer and Referer spellings.
        String refererData = RefererDataManager.getInstance(context).getRefererData();
        headerInfo.put("Referrer", refererData);
        headerInfo.put("Referer", refererData);

        headerInfokData.setHeaderInfo(headerInfo);

        return headerInfokData;
    }

    private void actionLogOut(Context context) {
        // The session is cleared before the web view is destroyed and before the subclass is told,
        // so logOutFinished runs with the logged-out state already in place.
        AppUtils.appLogOut(context);

        mWebController.destroyWebview();
        logOutFinished();
    }

    /**
     * Invoked only from actionLogOut, that is, after a logout page finished loading with no error
     * reported.
     */
    public abstract void logOutFinished();
}

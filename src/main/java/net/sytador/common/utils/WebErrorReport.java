/*
 * Builds a plain-text diagnostic report for a failed web page load, and decides whether JavaScript
 * console messages should count as errors. getDetailMsg assembles three sections (user, device and
 * URL). It pulls login data, device identifiers, push registration keys, the WebView cookie for
 * the failing host and the stored referer URL. It uses getErrorDetailMsgByErrorCode to turn a
 * WebViewClient error code into readable text. checkScriptError picks which setting enables script
 * checking, and checkConsoleMessage matches a console line against the two error patterns held in
 * the constants.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import java.net.URL;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.Log.QLog;

public class WebErrorReport {

    public static final String SCRIPT_REPORT = "JavascriptError";
    /**
     * Paired constants: a message counts as an error only when it contains both strings of one
     * pair, as checked in checkConsoleMessage.
     */
    public static final String SCRIPT_REFERENCE_ERROR = "Uncaught ReferenceError";
    public static final String SCRIPT_NOT_DEFINED = "is not defined";

    public static final String SCRIPT_TYPE_ERROR = "Uncaught TypeError: Cannot read property";
    public static final String SCRIPT_UNDEFINED = "of undefined";

    public static String getCookieString(Context context, String url) {
        // Creates the sync manager singleton before the cookie store is read; this runs on every
        // lookup.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManger = CookieManager.getInstance();
        String cookieStr = "";
        try {
            // Cookies are looked up by host only, so the path and query of the URL play no part. A
            // malformed or null URL throws MalformedURLException, which is caught, and the method
            // then returns the empty string set above.
            cookieStr = cookieManger.getCookie(new URL(url).getHost());
            QLog.d("Cookie", cookieStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieStr;
    }

    /**
     * Each field follows its label on its own line, and sections are separated by blank lines.
     * When no login data is stored, isLogin is NO and name, email and gender are empty, but the
     * login key value is still read and appended. The cookie lookup uses failingUrl, so an
     * unparseable URL leaves the CookieString line empty.
     */
    public static String getDetailMsg(final Context context, final int errorCode, final String description, final String failingUrl) throws PackageManager.NameNotFoundException {

        final LoginInfoData loginInfoData = PreferenceLoginManager.getInstance(context).getLoginInfoValue();
        StringBuilder sb = new StringBuilder();

        sb.append("[User Info]")
                .append("\n isLogin : ")
                .append(loginInfoData == null ? "NO" : "YES")
                .append("\n Name : ")
                .append(loginInfoData == null ? "" : loginInfoData.getUserName())
                .append("\n Email : ")
                .append(loginInfoData == null ? "" : loginInfoData.getUserEmail())
                .append("\n Gender : ")
                .append(loginInfoData == null ? "" : loginInfoData.getGender())
                .append("\n Key Value :")
                .append(PreferenceLoginManager.getInstance(context).getLoginKeyValue())
                .append("\n Description :")
                .append(description)
                .append("\n\n[Device Info]")
                .append("\n DeviceID :")
                .append(AppUtils.getUUID(context))
                .append("\n Platform : ")
                .append(AppInitializer.sApplicationInfo.getDeviceType())
                .append("\n System OS Info :")
                .append(Build.VERSION.RELEASE)
                .append("\n GCM RegKey :")
                .append(DefaultDataManager.getInstance(context).getGCMRegKey())
                .append("\n JPUSH RegKey : ")
                .append(DefaultDataManager.getInstance(context).getJPushRegKey())
                .append("\n\n[URL Info]")
                .append("\n Error Code :").append(errorCode)
                .append("\n Error Code Detail :")
                .append(getErrorDetailMsgByErrorCode(errorCode))
                .append("\n FailingUrl :")
                .append(failingUrl)
                .append("\n CookieString : ")
                .append(getCookieString(context, failingUrl))
                .append("\n Referer URL : ")
                .append(PreferenceManager.getInstance(context).getRefererUrl())
                .append("\n\n");

        return sb.toString();
    }


    /**
     * Developer mode on the device overrides the app configuration. When it is on, the stored JS
     * error mode decides; otherwise the application info flag for checking the JavaScript console
     * decides.
     */
    public static boolean checkScriptError(Context context) {
        if (DefaultDataManager.getInstance(context).isDeveloperMode())
            return DefaultDataManager.getInstance(context).isJsErrorMode();
        else
            return AppInitializer.sApplicationInfo.isCheckJavascriptConsole();
    }

    /**
     * Example: "Uncaught ReferenceError: foo is not defined" matches the first pair and returns
     * true. "Uncaught ReferenceError" alone returns false, because both parts of a pair are
     * required. A null msg throws NullPointerException.
     */
    public static boolean checkConsoleMessage(String msg) {
        boolean isReferenceError = msg.contains(SCRIPT_REFERENCE_ERROR) && msg.contains(SCRIPT_NOT_DEFINED);
        boolean isTypeError = msg.contains(SCRIPT_TYPE_ERROR) && msg.contains(SCRIPT_UNDEFINED);
        return isReferenceError || isTypeError;
    }


    /**
     * Maps a WebViewClient ERROR_ constant to its name plus a short English description; any code
     * not listed returns the empty string.
     */
    private static String getErrorDetailMsgByErrorCode(int errorCode) {
        String errMsg = "";
        switch (errorCode) {
            case WebViewClient.ERROR_AUTHENTICATION:
                errMsg = "ERROR_AUTHENTICATION : User authentication failed on server";
                break;
            case WebViewClient.ERROR_BAD_URL:
                errMsg = "ERROR_BAD_URL : Malformed URL";
                break;
            case WebViewClient.ERROR_CONNECT:
                errMsg = "ERROR_CONNECT : Failed to connect to the server";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                errMsg = "ERROR_FAILED_SSL_HANDSHAKE : Failed to perform SSL handshake";
                break;
            case WebViewClient.ERROR_FILE:
                errMsg = "ERROR_FILE : Generic file error";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                errMsg = "ERROR_FILE_NOT_FOUND : File not found";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                errMsg = "ERROR_HOST_LOOKUP : Server or proxy hostname lookup failed";
                break;
            case WebViewClient.ERROR_IO:
                errMsg = "ERROR_IO : Failed to read or write to the server";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                errMsg = "ERROR_PROXY_AUTHENTICATION : User authentication failed on proxy";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                errMsg = "ERROR_REDIRECT_LOOP : Too many redirects";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                errMsg = "ERROR_TIMEOUT : Connection timed out";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                errMsg = "ERROR_TOO_MANY_REQUESTS : Too many requests during this load";
                break;
            case WebViewClient.ERROR_UNKNOWN:
                errMsg = "ERROR_UNKNOWN : Generic error";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                errMsg = "ERROR_UNSUPPORTED_AUTH_SCHEME : Unsupported authentication scheme (not basic or digest)";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                errMsg = "ERROR_UNSUPPORTED_SCHEME : Unsupported URI scheme";
                break;
        }
        return errMsg;
    }
}

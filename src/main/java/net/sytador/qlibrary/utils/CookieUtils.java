/*
 * Static helpers over the WebView CookieManager singleton. They read a URL's cookies as one string
 * or as split entries, write entries back and flush them, clear all cookies, and print or format
 * cookies for logging.
 */
package net.sytador.qlibrary.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

public class CookieUtils {

    public static void syncCookie() {

        if (null != CookieManager.getInstance()) {

            // Flushing persists in-memory cookie changes to storage; writeCookieList calls this
            // after setting its cookies.
            CookieManager.getInstance().flush();

        }

    }

    public static String getCookieString(String stringUrl) {

        return CookieManager.getInstance().getCookie(stringUrl);
    }

    public static String[] getCookieList(String strUrl) {

        String[] arrCookieList;

        String cookies = getCookieString(strUrl);
        // A null result becomes an empty string, so the split below never sees null and a URL
        // without cookies yields an empty array.
        cookies = cookies != null ? cookies.trim() : "";

        if (!TextUtils.isEmpty(cookies)) {
            // Entries after the first keep their leading space, e.g. "a=1; b=2" gives "a=1" and "
            // b=2"; callers trim them.
            arrCookieList = cookies.split(";");
        } else {
            arrCookieList = new String[0];
        }

        return arrCookieList;

    }

    public static void removeCookie() {

        CookieManager.getInstance().removeAllCookie();

    }

    public static void writeCookieList(String strUrl, String[] cookieStringList) {

        // Sets each non-empty entry separately after trimming it, so a list from getCookieList can
        // be written back for another URL; a null array throws.
        for (String aCookieStringList : cookieStringList) {

            if (!TextUtils.isEmpty(aCookieStringList)) {
                CookieManager.getInstance().setCookie(strUrl, aCookieStringList.trim());
            }
        }

        syncCookie();

    }

    public static void printString(String type, String stringUrl) {

        if (TextUtils.isEmpty(stringUrl)) {

            // An empty URL is only reported here; the lookup below still runs.
            System.out.println(type + " :  Url Empty");
        }

        // 등록된 쿠키 값을 가져옴
        String[] cookie = getCookieList(stringUrl);


        if (null != cookie) {
            System.out.println(type + " : " + stringUrl + " size : " + cookie.length + " ----------");
            for (String aCookie : cookie) {
                System.out.println(type + " : " + aCookie.trim());
            }
            System.out.println(type + " : ---------------------------");
        }else {
            System.out.println(type + " :  Cookie Empty");
        }

    }

    public static String getCookieListString(String stringUrl) {

        // Builds a multi-line report made of a header, the URL, the entry count, and then each
        // untrimmed entry followed by a separator line.
        String cookieLogString = "";

        if (TextUtils.isEmpty(stringUrl)) {
            cookieLogString += "\nCookie info\nUrl Empty";
        } else {
            cookieLogString += "\nCookie info\n";
        }

        // 등록된 쿠키 값을 가져옴
        String[] cookie = getCookieList(stringUrl);


        if (null != cookie) {
            cookieLogString += stringUrl;
            cookieLogString += "\n";
            cookieLogString += "\n";
            cookieLogString += "Cookie size = " + cookie.length;
            cookieLogString += "\n";
            cookieLogString += "\n";

            for (String aCookie : cookie) {
                cookieLogString += aCookie;
                cookieLogString += "\n";
                cookieLogString += "-------------------------------------------------------------------------------------------------------------";
                cookieLogString += "\n";
            }

        }else{
            cookieLogString += "Cookie Empty.";
        }

        return cookieLogString;

    }

}

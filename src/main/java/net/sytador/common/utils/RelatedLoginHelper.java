package net.sytador.common.utils;

import android.net.Uri;

import net.sytador.qlibrary.utils.UriHelper;

/**
 * 연관로그인용 앱 스키마 생성
 */
public class RelatedLoginHelper {

    public String getLoginScheme(boolean isQ, String targetCountryCode, String key, String customerText) {

        String mainSchemeHost = "";
        mainSchemeHost += getTargetHost(targetCountryCode);

        // Qoo10jp://execute?type=Qbox&url=/?query=x
        String mainScheme = mainSchemeHost + "execute";
        UriHelper uriHelper = new UriHelper(mainScheme);
        // The Qbox type parameter is added only when isQ is true; without it the scheme carries
        // just the url parameter.
        if (isQ) {
            uriHelper.addParameter("type", "Qbox", true);
        }

        // gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx?key_value=x&cust_nm=y;
        String targetScheme = getTargetUrl(key, customerText);
        uriHelper.addParameter("url", targetScheme, true);
        String urlSchemeString = uriHelper.getUri().toString();

        return urlSchemeString;
    }


    /**
     * 연관로그인시 대상이 되는 Url
     *
     * @param key            key_value 파라미터 값
     * @param customerNumber cust_nm 파라미터 값
     */
    private String getTargetUrl(String key, String customerNumber) {
        String targetScheme = "";
        // key and customerNumber are encoded here; the whole path is encoded again when added as
        // the url parameter.
        targetScheme += "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx?key_value=" + Uri.encode(key);
        targetScheme += "&cust_nm=" + Uri.encode(customerNumber);
        return targetScheme;
    }

    /**
     * 연관로그인시 메인 스키마 리턴
     *
     * @param targetCountryCode for example "jp"
     */
    private String getTargetHost(String targetCountryCode) {
        String targetScheme = "";

        // Country codes match ignoring case; "in" maps to the qoo10hub scheme, and any unlisted or
        // null code falls back to the qoo10sg scheme.
        if ("jp".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10jp://";
        } else if ("my".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10my://";
        } else if ("id".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10id://";
        } else if ("in".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10hub://";
        } else if ("hk".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10hk://";
        } else if ("cn".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "qoo10cn://";
        } else if ("m18".equalsIgnoreCase(targetCountryCode)) {
            targetScheme = "m18://";
        } else {
            targetScheme = "qoo10sg://";
        }
        return targetScheme;
    }


}

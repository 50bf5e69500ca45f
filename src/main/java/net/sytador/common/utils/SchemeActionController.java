/*
 * Turns one incoming scheme string into a single call on an abstract handler that subclasses
 * implement. init stores the string and parses it at once, so every callback runs synchronously
 * inside init. Parsing logs the raw string, builds a java.net.URI, and splits its query into a
 * name-to-value map. It takes the method name from the text between "//" and the first "?". It
 * then does one of three things: forwards a bare URL, hands off to another service nation, or
 * dispatches on the method name. CategoryInfoEntity carries the category query values to
 * searchCategory, and Constants holds the method names that dispatch matches.
 */
package net.sytador.common.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.Log.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Subclasses supply the callbacks, and parseData is the only caller. Each init triggers at most
 * one of them, because every branch either returns early or falls through the exclusive dispatch
 * chain.
 */
public abstract class SchemeActionController {

    /**
     * Raw scheme string from the last init call. parseData reads it, and so do the callbacks that
     * take the whole string, such as changeSite, appLoginResult, tmonLoginResult and kcpCardPay.
     */
    private String data;

    /**
     * Overwrites the stored string and parses immediately, so a second init on the same instance
     * replaces the first string and dispatches again.
     */
    public void init(String schemeData) {
        this.data = schemeData;

        parseData();
    }

    private void parseData() {
        // A null result means the string is not a valid URI, which sends control to the "keep"
        // branch instead of the query handling.
        URI uri = getURI(data);

        try {
            // The debug report has its own try block, so a failure while logging never stops the
            // dispatch below.
            Logger.getInstance().report(false, "SchemeAction", Log.DEBUG, "SchemeData : " + data, WebErrorReport.getDetailMsg(CommApplication.sAppContext, 999, "SchemeTest", data.toString()), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the string fails URI parsing but is non-empty, it ends in execute with type "keep"
        // and an empty url and script. An empty string triggers nothing.
        if (uri != null) {
            List<NameValuePair> listQuery;

            try {
                // URLEncodedUtils returns the query values already percent-decoded. If parsing
                // throws, the whole scheme is dropped without any callback.
                listQuery = URLEncodedUtils.parse(uri, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            String methodName = null;
            // getMethodName can throw, for example when there is no "//", or when the current
            // nation is QB and there is no "?". The name then stays null, and the bare-URL check
            // below decides what happens.
            try {
                methodName = getMethodName(data);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                //URL 만 넘어오는 케이스
                if (TextUtils.isEmpty(methodName)) {
                    // With no method name, everything after the first "//" is treated as a
                    // percent-encoded target. Once decoded, anything containing "http" goes
                    // straight to execute and stops here. The exact text "kakaolink" is instead
                    // promoted to that method name and dispatched below.
                    String url = data.substring(data.indexOf("//") + 2, data.length());
                    url = URLDecoder.decode(url, "utf-8");
                    if (!TextUtils.isEmpty(url) && url.contains("http")) {
                        execute("", url, "");
                        return;
                    } else if (!TextUtils.isEmpty(url) && url.equals(Constants.METHOD_KAKAOLINK)) {
                        methodName = Constants.METHOD_KAKAOLINK;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If a key repeats in the query, the later value overwrites the earlier one.
            Map<String, String> map = new HashMap<>();
            for (NameValuePair pair : listQuery) {
                map.put(pair.getName(), pair.getValue());
            }

            // The nation switch is checked only when no url parameter is present. A non-empty ref
            // that resolves to a nation other than the stored one hands the whole string to
            // changeSite. That return also skips the dispatch and the dummy storage below.
            if (TextUtils.isEmpty(map.get("url"))) {
                String nationCd = map.get("ref");
                if (!TextUtils.isEmpty(nationCd)) {
                    ServiceNationType targetNationType = ServiceNationType.getTargetNation(CommApplication.sAppContext, nationCd);
                    if (targetNationType != DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType()) {
                        changeSite(targetNationType.name(), data);
                        return;
                    }
                }
            }


            // Names are matched exactly and case-sensitively against Constants. An unknown or null
            // name dispatches nothing, though the dummy value below is still saved. Keys absent
            // from the query reach the callbacks as null.
            if (methodName != null && methodName.equals(Constants.METHOD_MOVETAB)) {
                moveTab(map.get("index"), map.get("url"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_EXECUTE)) {
                execute(map.get("type"), map.get("url"), map.get("script"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_SEARCH)) {
                search(map.get("keyword"), map.get("tab"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_LINE_PAY)) {
                String url = map.get("url");
                if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
                    url = "https://" + url;
                }
                execute("", url, "");
            } else if (methodName != null && methodName.equals(Constants.METHOD_SEARCH_CATEGORY)) {
                // Each setter receives map.get directly, so a missing key replaces the entity's
                // empty-string default with null.
                CategoryInfoEntity categoryInfoEntity = new CategoryInfoEntity();
                categoryInfoEntity.setKeyword(map.get("keyword"));
                categoryInfoEntity.setGroup_cd(map.get("group_cd"));
                categoryInfoEntity.setGroup_nm(map.get("group_nm"));
                categoryInfoEntity.setGdlc_cd(map.get("gdlc_cd"));
                categoryInfoEntity.setGdlc_nm(map.get("gdlc_nm"));
                categoryInfoEntity.setGdmc_cd(map.get("gdmc_cd"));
                categoryInfoEntity.setGdmc_nm(map.get("gdmc_nm"));
                categoryInfoEntity.setGdsc_cd(map.get("gdsc_cd"));
                categoryInfoEntity.setGdsc_nm(map.get("gdsc_nm"));
                searchCategory(categoryInfoEntity);
            } else if (methodName != null && methodName.equals(Constants.METHOD_SCANQR)) {
                executeScanQR();
            } else if (methodName != null && methodName.equals(Constants.METHOD_QLOGIN)) {
                qLogin(
                        map.get("appPkg"),
                        map.get("appKey"),
                        map.get("appCode"),
                        map.get("sdkVersion"),
                        map.get("appSignature"),
                        map.get("callbackUri")
                );
            } else if (methodName != null && methodName.equals(Constants.METHOD_APP_PAY)) {
                String appPkg = map.get("appPkg");
                String appKey = map.get("appKey");
                String appCode = map.get("appCode");
                String sdkVersion = map.get("sdkVersion");
                String appSignature = map.get("appSignature");
                String callbackUri = map.get("callbackUri");
                String orderNo = map.get("orderNo");
                String params = map.get("params");
                String sign = map.get("sign");
                try {
                    // params is decoded once more on top of the query decoding, so a doubly
                    // encoded "a%253D1" arrives as "a%3D1" from the map and then as "a=1". A
                    // missing params becomes an empty string, as does one whose decoding raises
                    // UnsupportedEncodingException.
                    params = params == null ? "" : URLDecoder.decode(params, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    params = "";
                }

                appPay(appPkg, appKey, appCode, sdkVersion, appSignature, callbackUri, orderNo, params, sign);
            } else if (methodName != null && methodName.equals(Constants.METHOD_APP_PAYMENT_CALLBACK)) {
                appPaymentCallback(map.get("txnrefld"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_APP_LOGIN_RESULT)) {
                // appLoginResult, tmonLoginResult, kcpCardPay and singPassCallback receive the
                // full scheme string rather than the map, and parse it themselves.
                appLoginResult(data);
            } else if (methodName != null && methodName.equals(Constants.METHOD_KCP_PAY)) {
                kcpCardPay(Uri.parse(data));
            } else if (methodName != null && methodName.equals(Constants.METHOD_KAKAOLINK)) {
                kakaoLink(map.get("url"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_RELATED_APP_LOGIN)) {
                relatedAppLogin(map.get("key_value"), map.get("cust_nm"), map.get("request_nation_cd"), map.get("next_url"));
            } else if (methodName != null && methodName.equals(Constants.METHOD_TMON_LOGIN_RESULT)) {
                tmonLoginResult(data);
            } else if (methodName != null && (methodName.equals("singpassauthtest") || methodName.equals("singpassauth"))) {
                // These two names are literals here rather than entries in Constants, and both
                // reach the same callback.
                singPassCallback(data);
            }

            // Runs after every dispatch branch, including no match, but not after the early
            // returns for bare URLs or changeSite.
            if (!TextUtils.isEmpty(map.get("dummy"))) {
                String dummy = map.get("dummy");
                PreferenceManager.getInstance(CommApplication.sAppContext).setSchemeDummy(dummy);
            }

        } else {
            // URI로 파싱되지 않는 스킴 데이터인 경우
            if (!TextUtils.isEmpty(data))
                execute("keep", "", "");
        }
    }

    private String getMethodName(String data) {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            return data.split(Pattern.quote("//"))[1].substring(0, data.split(Pattern.quote("//"))[1].indexOf("?"));
        } else {
            if (data.split(Pattern.quote("//"))[1].contains("?")) {
                String methodblock = data.split(Pattern.quote("//"))[1];
                return methodblock.substring(0, methodblock.indexOf("?"));
            } else {
                return data.split(Pattern.quote("//"))[1];
            }
        }
    }

    /**
     * Returns null instead of throwing when the string is not valid URI syntax.
     */
    private URI getURI(String data) {
        URI uri = null;
        try {
            uri = new URI(data);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Receives the enum name of the ref target, such as "SG", together with the unchanged scheme
     * string.
     */
    public abstract void changeSite(String nation, String data);

    public abstract void moveTab(String index, String url);

    public abstract void qLogin(String appPkg, String appKey, String appCode, String sdkVersion, String appSignature, String callbackUri);

    public abstract void appPay(String appPkg, String appKey, String appCode, String sdkVersion, String appSignature, String callbackUri, String orderNo, String params, String sign);

    public abstract void appPaymentCallback(String txnrefld);

    public abstract void appLoginResult(String url);

    public abstract void kakaoLink(String url);

    public abstract void relatedAppLogin(String keyValue, String custNm, String requestNationCd, String nextUrl);

    public abstract void tmonLoginResult(String data);

    /**
     * Receives three shapes of input. The first is an empty type with a bare or https-prefixed
     * URL. The second is "keep" with an empty url and script, for input that is not a valid URI.
     * The third is the type, url and script query values.
     */
    public abstract void execute(String type, String url, String script);

    public abstract void search(String keyword, String tab);

    public abstract void searchCategory(CategoryInfoEntity entity);

    public abstract void singPassCallback(String data);

    public abstract void executeScanQR();

    public abstract void kcpCardPay(Uri keepParam);

    /**
     * This is a non-static inner class, so creating one needs an enclosing controller. Every field
     * starts as an empty string until a setter replaces it.
     */
    public class CategoryInfoEntity {
        private String group_cd = "";
        private String group_nm = "";
        private String gdlc_cd = "";
        private String gdlc_nm = "";
        private String gdmc_cd = "";
        private String gdmc_nm = "";
        private String gdsc_cd = "";
        private String gdsc_nm = "";
        private String keyword = "";

        public String getGroup_cd() {
            return group_cd;
        }

        public void setGroup_cd(String group_cd) {
            this.group_cd = group_cd;
        }

        public String getGroup_nm() {
            return group_nm;
        }

        public void setGroup_nm(String group_nm) {
            this.group_nm = group_nm;
        }

        public String getGdlc_cd() {
            return gdlc_cd;
        }

        public void setGdlc_cd(String gdlc_cd) {
            this.gdlc_cd = gdlc_cd;
        }

        public String getGdlc_nm() {
            return gdlc_nm;
        }

        public void setGdlc_nm(String gdlc_nm) {
            this.gdlc_nm = gdlc_nm;
        }

        public String getGdmc_cd() {
            return gdmc_cd;
        }

        public void setGdmc_cd(String gdmc_cd) {
            this.gdmc_cd = gdmc_cd;
        }

        public String getGdmc_nm() {
            return gdmc_nm;
        }

        public void setGdmc_nm(String gdmc_nm) {
            this.gdmc_nm = gdmc_nm;
        }

        public String getGdsc_cd() {
            return gdsc_cd;
        }

        public void setGdsc_cd(String gdsc_cd) {
            this.gdsc_cd = gdsc_cd;
        }

        public String getGdsc_nm() {
            return gdsc_nm;
        }

        public void setGdsc_nm(String gdsc_nm) {
            this.gdsc_nm = gdsc_nm;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Maps group codes 1 to 6 to positions 0 to 5. Code 10 first becomes 7 and then 6. Any
         * other number, such as 7, gives -1. A non-numeric code, including the empty default,
         * throws NumberFormatException from parseInt.
         */
        public int getGroupPositionForCategory() {
            int group_position = -1;
            List<Integer> otherGroupList = Arrays.asList(1, 2, 3, 4, 5, 6, 10);
            int selectedGDGrpCD = Integer.parseInt(getGroup_cd());
            group_position = (selectedGDGrpCD == 10 ? 7 : selectedGDGrpCD);
            if (otherGroupList.contains(selectedGDGrpCD)) {
                return group_position - 1;
            } else {
                return -1;
            }
        }

        /**
         * getCategoryNames uses the same order: group first, then gdlc, gdmc and gdsc. Index i of
         * one array therefore matches index i of the other.
         */
        public String[] getCategoryCodes() {
            String codes[] = new String[]{group_cd, gdlc_cd, gdmc_cd, gdsc_cd};
            return codes;
        }

        public String[] getCategoryNames() {
            String names[] = new String[]{getCategoryMultiLang(getGroup_cd(), getGroup_nm()), getCategoryMultiLang(getGdlc_cd(), getGdlc_nm()), getCategoryMultiLang(getGdmc_cd(), getGdmc_nm()), getCategoryMultiLang(getGdsc_cd(), getGdsc_nm())};
            return names;
        }

        /**
         * Looks up the display text in the "CategoryMultiLang" group by code, passing the stored
         * name after Uri.decode. A NullPointerException anywhere in the lookup yields an empty
         * string.
         */
        private String getCategoryMultiLang(String key, String value) {
            String result = "";
            try {
                LanguageDataHelper helper = LanguageDataHelper.getInstance();
                result = helper.getContentsMultiLangRes("CategoryMultiLang", key, Uri.decode(value));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * parseData compares these names case-sensitively. "kakaolink" is also the bare-path value
     * recognised when no method name is found.
     */
    public class Constants {
        public static final String METHOD_MOVETAB = "moveTab";
        public static final String METHOD_EXECUTE = "execute";
        public static final String METHOD_SEARCH = "search";
        public static final String METHOD_LINE_PAY = "linepay";
        public static final String METHOD_SEARCH_CATEGORY = "searchCategory";
        public static final String METHOD_SCANQR = "scanQR";
        public static final String METHOD_QLOGIN = "appLogin";
        public static final String METHOD_APP_PAY = "appPay";
        public static final String METHOD_APP_PAYMENT_CALLBACK = "appPaymentCallback";
        public static final String METHOD_APP_LOGIN_RESULT = "appLoginResult";
        public static final String METHOD_KCP_PAY = "kcppay";
        public static final String METHOD_KAKAOLINK = "kakaolink";
        public static final String METHOD_RELATED_APP_LOGIN = "relatedAppLogin";
        public static final String METHOD_TMON_LOGIN_RESULT = "LoginResult";
    }

}

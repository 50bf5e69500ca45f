/*
 * Classifies a URL for in-app navigation. The constructor parses it through UriHelper and caches
 * lowercased protocol, host, path, raw query and a query-free main URL. The boolean checks test
 * those cached strings, by substring or by regex, against the Constants values or caller-supplied
 * targets. hasDeepLinkPattern is the one stateful step: it records a target package that
 * getPackageName returns afterwards, so it must run first.
 */
package net.sytador.qlibrary.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

public class UriChecker {
    /**
     * Parsed form of the URL. Key lookups, the parameter map and the full URI used by the mall and
     * brand checks come from here rather than from the cached strings.
     */
    protected UriHelper uriHelper;
    private String protocol;
    private String host;
    private String path;
    private String query;
    /**
     * Lowercased URL with its query cleared; the whole-URL checks and deep-link patterns run
     * against it, so query text never affects them.
     */
    private String mainUrl;

    /**
     * Target package chosen by hasDeepLinkPattern; null until that method finds a match that
     * points to another package.
     */
    private String packageName;

    public UriChecker(String url) {
        this.uriHelper = new UriHelper(url);
        // An empty url skips clearQuery and leaves mainUrl empty. Every field goes through
        // toLowerCase, so none of them is null and the checks can call contains and matches
        // directly.
        this.mainUrl = TextUtils.isEmpty(url) ? "" : toLowerCase(uriHelper.clearQuery().build().toString());
        this.protocol = toLowerCase(uriHelper.getProtocol());
        this.host = toLowerCase(uriHelper.getHost());
        this.path = toLowerCase(uriHelper.getPath());
        this.query = toLowerCase(uriHelper.getParametersString());
    }

    private String toLowerCase(String value) {
        return TextUtils.isEmpty(value) ? "" : value.toLowerCase();
    }

    public boolean hasHost() {
        return !TextUtils.isEmpty(host);
    }

    public boolean containHttpOrHttpsOrSytador() {
        return isWebProtocol() || isSytador();
    }

    public boolean isWebProtocol() {
        // Exact comparison: https matches but a longer scheme does not, whereas the scheme checks
        // below use contains and accept any protocol that includes their text.
        return protocol.equals("http") || protocol.equals("https");
    }

    public boolean isIosStore() {
        return protocol.contains("itms-apps") || protocol.contains("itms");
    }

    public boolean isAndroidStore() {
        return protocol.contains("market");
    }

    public boolean isSytador() {
        return protocol.contains("sytador");
    }

    public boolean isQoo10Scheme() {
        return protocol.contains("qoo10");
    }

    public boolean isQubeScheme() {
        return protocol.contains("qube");
    }

    public boolean isQStyleScheme() {
        return protocol.contains("qstl20");
    }

    public boolean isTmonLoginScheme() {
        return protocol.contains("tmonlogin");
    }

    public boolean isQpayPage() {
        // The constant is lowercased because path is already lowercase, so a mixed-case path in
        // the incoming URL still matches.
        return path.contains(Constants.QPAY_URL.toLowerCase());
    }

    public boolean isTopupPage() {
        return path.contains(Constants.TOPUP_URL.toLowerCase());
    }

    public boolean isLoginPage() {
        return path.contains(Constants.LOGOUT_ROOT_URL.toLowerCase()) || path.contains(Constants.LOGIN_ROOT_URL.toLowerCase());
    }

    public boolean isCartPage() {
        return path.contains(Constants.CART_ROOT_URL.toLowerCase()) || path.contains(Constants.CART_ROOT_URL.toLowerCase());
    }

    public boolean isOpenerControl() {
        String OPENER_CONTROL = Constants.WEB_OPENER_CONTROL.toLowerCase();
        // The constant is spliced into a regex, so its trailing dot is a wildcard and needs at
        // least one more character after opener. The test runs on mainUrl, so text only in the
        // query is not seen.
        return mainUrl.matches(".*" + OPENER_CONTROL + ".*");
    }

    public boolean isLoginWebView() {
        String loginRootUrl = Constants.LOGIN_ROOT_URL.toLowerCase();
        return path.matches(".*" + loginRootUrl + ".*");
    }

    public boolean isExecuteMobileWebBrowser() {
        // Key checks go straight to UriHelper with the constant as written, without the
        // lowercasing the other target checks apply.
        return hasTargetQueryKey(Constants.GO_MOBILE_WEB_BROWSER) || hasTargetQueryKey(Constants.GO_BROWSER_AUTH);
    }

    public boolean isSimpleExecuteMobileWebBrowser() {
        return hasTargetQueryKey(Constants.GO_BROWSER);
    }

    public boolean isTargetSelf() {
        // The substring test on the lowercased raw query also accepts longer keys that end in
        // _target; for example, goods_target=_self matches.
        return hasTargetQueryKey(Constants.GOODS_PAGE_TARGET_SELF) || query.contains("_target=_self");
    }

    public boolean isGoodsAllImagesURL() {
        String goodsAllImgUrl = Constants.GOODS_ALL_IMG_URL.toLowerCase();
        return path.matches(".*" + goodsAllImgUrl + ".*");
    }

    public boolean isStyleHomeDetailWebURL() {
        String styleHomeURL = Constants.STYLE_HOME_SITE_URL.toLowerCase();
        return path.matches(".*" + styleHomeURL + ".*");
    }

    public boolean isGoodsUrl() {
        String goodsUrl = Constants.GOODS.toLowerCase();
        return path.matches(".*" + goodsUrl + ".*");
    }

    public boolean hasTargetHost(String target) {
        if (TextUtils.isEmpty(target))
            return false;

        // Lowercasing the argument to match the lowercased field makes the test case-insensitive.
        // Null or empty targets are rejected up front because contains("") would always be true.
        target = target.toLowerCase();

        return host.contains(target);
    }

    public boolean hasTargetPath(String target) {
        if (TextUtils.isEmpty(target))
            return false;

        target = target.toLowerCase();

        return path.contains(target);
    }

    public boolean hasTargetQuery(String target) {
        if (TextUtils.isEmpty(target))
            return false;

        target = target.toLowerCase();

        return query.contains(target);
    }

    public boolean hasTargetQueryKey(String target) {
        return uriHelper.hasKey(target);
    }

    public boolean hasTargetPatternPath(List<String> patterns) {
        if (patterns != null && patterns.size() > 0) {
            for (String pattern : patterns) {
                // Each pattern is lowercased and must match the whole path, not just part of it. A
                // null or empty list returns false, and the first matching pattern ends the loop.
                pattern = pattern.toLowerCase();
                if (path.matches(pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasTargetPatternHost(List<String> patterns) {
        if (patterns != null && patterns.size() > 0) {
            for (String pattern : patterns) {
                pattern = pattern.toLowerCase();
                if (host.matches(pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasKeepSite() {
        // KEEP_SITE is already lowercase, so it can be compared with the lowercased query as is.
        return query.contains(Constants.KEEP_SITE);
    }

    public boolean hasDeepLinkPattern(String packageName) {
        // Patterns are tried in this order against the lowercased, query-free URL, and only the
        // first full match is used. A match returns false when the caller's packageName already
        // equals the target. Otherwise it stores the target in the field for getPackageName and
        // returns true.
        if (Pattern.matches(Constants.QTALK_LINK, mainUrl)) {
            if (Constants.QTALK_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QTALK_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.QOO10_LINK, mainUrl)) {
            if (Constants.QOO10_SG_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QOO10_SG_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.M18_LINK, mainUrl)) {
            if (Constants.QOO10_M18_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QOO10_M18_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.QUUBE_LINK, mainUrl)) {
            if (Constants.QUUBE_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QUUBE_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.QUUBE_NET_LINK, mainUrl)) {
            if (Constants.QUUBE_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QUUBE_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.QPRIME_LINK, mainUrl)) {
            if (Constants.QPRIME_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QPRIME_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.QSTYLE_LINK, mainUrl)) {
            if (Constants.QSTYLE_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QSTYLE_PACKAGE;
                return true;
            }
        } else if (Pattern.matches("^(http|https)://.+\\.quube\\.(xyz|net|asia).*", mainUrl)) {
            if (Constants.QUUBE_PACKAGE.equals(packageName) || Constants.QUUBE_TABLET_PACKAGE.equals(packageName) || Constants.QSM_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QUUBE_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.SHOPCLUES_DEEPLINK, mainUrl)) {
            if (Constants.QSTYLE_IN_PACKAGE.equals(packageName)) {
                return false;
            } else {
                this.packageName = Constants.QSTYLE_IN_PACKAGE;
                return true;
            }
        } else if (Pattern.matches(Constants.SHOP_CLUES_LINK, mainUrl)) {
            // This branch never sets the packageName field. It returns true only when the caller
            // is QSTYLE_IN_PACKAGE itself, the reverse of the branches above.
            return Constants.QSTYLE_IN_PACKAGE.equals(packageName);
        } else {
            return false;
        }
    }

    public String getPackageName() {
        // Empty until hasDeepLinkPattern has returned true at least once; a later false result
        // does not clear an earlier value.
        return !TextUtils.isEmpty(packageName) ? packageName : "";
    }

    public boolean isPdfFile() {
        // The path must end in .pdf with at least one character before the dot; /files/a.pdf
        // matches, while a path of just .pdf does not.
        return path.matches("^.+\\.(?i)pdf$");
    }

    public boolean isShoppingTalkPage() {
        String shoppingTalkPage = Constants.SHOPPINGTALK_PAGE.toLowerCase();
        // As in the other spliced checks, the constant acts as a regex inside .* on both sides,
        // and mainUrl includes the scheme, so a scheme-prefixed constant can match.
        return mainUrl.matches(".*" + shoppingTalkPage + ".*");
    }

    public boolean isClosePopupWebView() {
        String closePopUpWebViewUrl = Constants.SELF_CLOSE_POPUP_WEBVIEW.toLowerCase();
        return mainUrl.matches(".*" + closePopUpWebViewUrl + ".*");
    }

    public boolean isOpenPopupWebView() {
        String openPopUpWebViewUrl = Constants.OPEN_POPUP_WEBVIEW.toLowerCase();
        // OPEN_POPUP_WEBVIEW ends with a slash, so a URL must continue with that slash to match.
        return mainUrl.matches(".*" + openPopUpWebViewUrl + ".*");
    }

    public UriHelper getUriHelper() {
        return uriHelper;
    }

    /**
     * Path constants keep mixed case and are lowercased where they are used. The *_LINK and
     * deep-link values are regexes that Pattern.matches must fit to the entire lowercased URL.
     */
    public class Constants {

        public static final String QPAY_URL = "/gmkt.inc/Mobile/Live/QPay/MyQPay.aspx";
        public static final String TOPUP_URL = "/gmkt.inc/Mobile/My/Topup/OnlineTopup.aspx";
        public static final String LOGIN_ROOT_URL = "/gmkt.inc/Mobile/Login/Login.aspx";
        public static final String LOGOUT_ROOT_URL = "/gmkt.inc/Mobile/Login/Logout.aspx";
        public static final String CART_ROOT_URL = "/gmkt.inc/Mobile/Order/Cart.aspx";
        public static final String STYLE_HOME_SITE_URL = "/gmkt.inc/mobile/qstyle/qstyletop.aspx";
        public static final String SHOP_INFO = "/gmkt.inc/Mobile/My/PopECouponShopinfo.aspx";   // 远程直购店铺
        public static final String GO_MOBILE_WEB_BROWSER = "GO_FRONT_SAFARI";
        public static final String WEB_OPENER_CONTROL = "sytador://javascript:opener.";
        public static final String GO_BROWSER = "GO_BROWSER";
        public static final String GO_BROWSER_AUTH = "GO_BROWSER_AUTH";
        public static final String GOODS_PAGE_TARGET_SELF = "goods_target_self";
        public static final String KEEP_SITE = "__keep_site";
        public static final String GOODS_ALL_IMG_URL = "gmkt.inc/Mobile/Goods/GoodsAllImages.aspx";
        public static final String GOODS = "/gmkt.inc/Mobile/Goods/Goods.aspx";

        public static final String MAIN_LIVECAST_URL = "/gmkt.inc/Mobile/Live/LiveCast/index.aspx";
        public static final String LIVE_CAST = "/gmkt.inc/Mobile/Live/LiveCast/Viewer.aspx";
        /**
         * Viewer path followed by the onair_no key, ready for the broadcast number to be appended.
         */
        public static final String MAIN_LIVECAST_ONAIR_URL = LIVE_CAST + "?onair_no=";
        /**
         * In these regexes an unescaped dot matches any character, so .*.name also accepts hosts
         * where that position holds a different character.
         */
        public static final String LIVECAST_LINK = "(http|https)://.*.qoo10.(sg|com)/livecast/.*";

        public static final String OPEN_POPUP_WEBVIEW = "sytador://open/";
        public static final String SELF_CLOSE_POPUP_WEBVIEW = "sytador://close";
        public static final String WINDOW_OPEN_POPUP_HEADER_TYPE = "app_header_type=popup";
        public static final String SHOPPINGTALK_PAGE = "qoo10://shoppingtalk";
        public static final String SHPF_EVENT_DO_NOT_SHOW_AGAIN_DEFAULT_HOUR = "eventDoNotShowAgainDefaultHour";

        // Qpost 파라미터
        public static final String QTALK_LINK = "(http|https)://.*.qoo10.*/live10link/.*";
        public static final String QTALK_PACKAGE = "net.sytador.qpost";

        // qoo10 sg 파라미터
        public static final String QOO10_LINK = "(http|https)://.*.qoo10.*/appintent/.*";
        public static final String QOO10_SG_PACKAGE = "net.sytador.shopping.sg";

        // m18 파라미터
        public static final String M18_LINK = "(http|https)://.*.m18.com/appintent/.*";
        public static final String QOO10_M18_PACKAGE = "com.m18.mobile.android";

        // quube 파라미터
        public static final String QUUBE_LINK = "(http|https)://.*.quube.xyz/appintent/.*";
        public static final String QUUBE_PACKAGE = "xyz.quube.mobile";

        public static final String QUUBE_NET_LINK = "(http|https)://.*.quube.net/appintent/.*";
        public static final String QSM_PACKAGE = "net.sytador.qsm.sg";
        public static final String QUUBE_TABLET_PACKAGE = "xyz.quube.shopping.tablet";

        // prime 파라미터
        public static final String QPRIME_LINK = "(http|https)://.*.qoo10.sg/primelink/.*";
        public static final String QPRIME_PACKAGE = "net.sytador.qstyle.sg";

        // qstyle 파라미터
        public static final String QSTYLE_LINK = "(http|https)://.*.qoo10.*/qstyleintent/.*";
        public static final String QSTYLE_PACKAGE = "mobile.qoo10.qstl20";

        // qstlin 파라미터
        public static final String SHOPCLUES_DEEPLINK = "(http|https):\\/\\/(m|www|qprime|global).shopclues.com\\/(qstlinintent|scintent)\\/.*";
        public static final String SHOP_CLUES_LINK = "(http|https):\\/\\/(mbazaar|smo).shopclues.com.*";
        public static final String QSTYLE_IN_PACKAGE = "mobile.qoo10.qstlin";

        public static final String OMNI_SHOPPING_AVENUE = "/OSS/OmniShoppingAvenue.aspx";

        public static final String OMNI_LINK = "(http|https)://.*.*.*/omni/.*";

        public static final String QSTYLE_URL = "/gmkt.inc/Mobile/QStyle/Default.aspx";

        public static final String QPAY = "/gmkt.inc/Mobile/Live/QPay/MyQPay.aspx";

        public static final String WISFARM_URL = "/gmkt.inc/Mobile/WisFarm/WisFarmList.aspx";

        public static final String BRAND_SHOP = "/gmkt.inc/Mobile/Search/Brand.aspx";
    }

    public boolean isBrandShopPage() {
        // Any of the four brand paths counts only together with a brandno query key, looked up in
        // the parameter map exactly as written.
        return (hasTargetPath(Constants.BRAND_SHOP) || hasTargetPath("/brand/BrandHome.aspx") || hasTargetPath("/brand/BrandItems.aspx") || hasTargetPath("/brand/BrandReview.aspx"))
                && uriHelper.getParametersMap().containsKey("brandno");
    }

    public boolean isOmniShoppingPage() {
        // The same OMNI_SHOPPING_AVENUE path counts as a mall page when oss_no is present and as a
        // general avenue page otherwise.
        return hasTargetPath(Constants.OMNI_SHOPPING_AVENUE) && !isOssMallPage();
    }

    public boolean isOssMallPage() {
        // The second test matches OMNI_LINK against the full lowercased URI, query included,
        // unlike the checks on mainUrl. getUri can return null, so it is tested first.
        return (hasTargetPath(Constants.OMNI_SHOPPING_AVENUE) && uriHelper.getParametersMap().containsKey("oss_no")) ||
                (uriHelper.getUri() != null && Pattern.matches(Constants.OMNI_LINK, uriHelper.getUri().toString().toLowerCase()));
    }

    public String getShortDomainOssMall() {
        if (uriHelper.getUri() != null && Pattern.matches(Constants.OMNI_LINK, uriHelper.getUri().toString().toLowerCase())) {
            // Uses the helper's original-case path. With a leading slash, /omni/abc/home splits
            // into "", omni, abc and home, so abc is returned; a path with fewer than three parts
            // gives an empty string.
            String[] ary = uriHelper.getPath().split("/");
            if (ary.length > 2) {
                return ary[2];
            }
        }

        return "";
    }

    public boolean isLiveCastPage() {
        // A viewer path needs the onair_no key, while a URL matching LIVECAST_LINK qualifies
        // without any key.
        return (hasTargetPath(Constants.LIVE_CAST) && uriHelper.getParametersMap().containsKey("onair_no")) ||
                Pattern.matches(Constants.LIVECAST_LINK, mainUrl);
    }

    public boolean isNeedLogin() {
        // Only the QPAY path is treated as requiring login here.
        boolean isNeedLogin = hasTargetPath(Constants.QPAY);
        return isNeedLogin;
    }

    public boolean isShopCluesUrl() {
        // Compiled on each call with CASE_INSENSITIVE and matched against the whole query-free
        // URL; unlike hasDeepLinkPattern, the result does not depend on any package.
        Pattern pattern = Pattern.compile(Constants.SHOP_CLUES_LINK, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(mainUrl).matches();
    }
}

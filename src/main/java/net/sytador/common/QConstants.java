/*
 * String constants for web views: a JSON key for page titles, names of JavaScript bridge objects,
 * HTTP header names, relative page paths and an app scheme prefix.
 */
package net.sytador.common;

public class QConstants {
    public class WebViewConstants {

        public static final String TITLE_JSON = "titleJson";

        // WebView bridge
        public static final String COMMON_WEBVIEW_BRIDGE_DOM = "sytador";
        public static final String OPTION_VIEW_RETURN_BRIDGE_DOM = "sytador_return_option";
        public static final String COMMON_WEBVIEW_RETURN_BRIDGE_DOM = "sytador_return";

        // Header Key Name
        public static final String HTTP_REFERER_KEY = "Referrer";
        public static final String HTTP_REFERER_KEY_REAL = "Referer";

        public static final String HTTP_HEADER_GENDER_KEY = "Sytador-Gender";
        public static final String HTTP_HEADER_AGE_KEY = "Sytador-AgeGroup";

        public static final String HTTP_HEADER_LOCATION_INFO_KEY = "Sytador-Location-Info";

        public static final String HTTP_HEADER_SERVER_CHECK_KEY = "Sytador-Check";
        public static final String HTTP_HEADER_NETWORK_STATE_KEY = "Sytador-Network-State";

        /**
         * Paths start with a slash and carry no host.
         */
        public static final String LOG_OUT_ROOT_URL = "/gmkt.inc/Mobile/Login/Logout.aspx";
        public static final String MOBILE_RE_LOGIN_URL = "/gmkt.inc/Mobile/MobilePass.aspx";
        /**
         * The value already includes the "://" separator.
         */
        public static final String QTALK_SCHEME = "qtalk://";
    }
}

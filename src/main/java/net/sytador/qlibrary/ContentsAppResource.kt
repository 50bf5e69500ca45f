/*
 * Holds app settings that Gson fills from JSON, with each property bound to the key in its
 * @SerializedName annotation: domains, API URLs, feature flags, page URL pattern lists and
 * trace-route codes. Most settings are public nullable properties read as they are. The domain map
 * and five pattern lists are private and read through getters that return a built-in default
 * whenever the stored value is null or empty, so those getters never return null or an empty
 * collection. hasType compares an integer error code against the string entries of
 * traceRouteCodes, and the nested PageLogPattern carries the valid and invalid page-log pattern
 * lists.
 */
package net.sytador.qlibrary

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class ContentsAppResource {
    @SerializedName("page_log_pattern")
    var pageLogPattern: PageLogPattern? = null
    /**
     * Private, so callers read it only through getSiteDomains, which supplies the fallback map;
     * Gson still writes the field directly when the key is present.
     */
    @SerializedName("change_site_check_domains")
    private var siteDomains: HashMap<String, String>? = null
    @SerializedName("site_domain")
    var siteDomain: String? = null
    @SerializedName("site_ssl_domain")
    var siteSSLUri: String? = null
    @SerializedName("cookie_domain")
    var siteCookieDomain: String? = null
    @SerializedName("enable_native_livecast")
    var isEnableNativeLivecast: Boolean? = null
    @SerializedName("use_full_ssl")
    var useFullssl: Boolean? = null
    @SerializedName("mobile_open_api_url")
    var contentsApiUrl: String? = null
    @SerializedName("mobile_open_api_url_livecast")
    var apiUrlLivecast: String? = null

    @SerializedName("support_version")
    var supportVersion: String? = null
    @SerializedName("push_service_type")
    var pushServiceType: String? = null


    @SerializedName("order_finish_page_pattern")
    var orderFinishPagePattern: List<String>? = null
    @SerializedName("intro_banner_delay")
    var introBannerDelay = -1

    @SerializedName("item_detail_page_pattern")
    private var itemDetailPagePattern: List<String>? = null

    @SerializedName("item_page_pattern")
    private var itemPagePattern: List<String>? = null


    @SerializedName("todays_view_button_pattern")
    var todaysViewButtonPattern: List<String>? = null

    @SerializedName("popup_page_pattern")
    var popupPagePattern: List<String>? = null
    @SerializedName("popup_page_hidden_toolbar_pattern")
    private var popupPageHiddenToolbarPattern: List<String>? = null

    @SerializedName("traceroute_log_check_url")
    var tracePathDomainList: List<String>? = null
    @SerializedName("trace_route_codes")
    var traceRouteCodes: List<String>? = null

    @SerializedName("use_server_log")
    var logMode: String? = null
    @SerializedName("check_javascript_console")
    var isCheckJavascriptConsole: Boolean? = null

    @SerializedName("default_geo_latitude")
    var defaultGeoLatitude: String? = null
    @SerializedName("default_geo_longitude")
    var defaultGeoLongitude: String? = null

    //국가별 노출되는 화폐 단위
    @SerializedName("price_currency")
    var priceCurrency: String? = null

    @SerializedName("minishop_page_pattern")
    private var minishopPagePattern: List<String>? = null
    @SerializedName("domain_change_exception_pattern")
    private var domainChangeExceptionPattern: List<String>? = null

    fun setSiteDomains(siteDomains: HashMap<String, String>?) {
        this.siteDomains = siteDomains
    }

    // Falls back to the built-in site domains when the server sent none
    fun getSiteDomains(): HashMap<String, String>? {
        // A missing key and an empty map are treated alike. The fallback map is built fresh on
        // each call and is never stored in the field, so changes a caller makes to it are lost on
        // the next call.
        if (siteDomains == null || siteDomains!!.isEmpty()) {
            return hashMapOf(
                "sg" to "qoo10.sg",
                "com" to "qoo10.com",
                "id" to "qoo10.co.id",
                "my" to "qoo10.my",
                "cn" to "qoo10.cn",
                "m18" to "m18.com",
                "hk" to "qoo10.hk",
                "qb" to "quube.xyz",
                "qb_net" to "quube.net"
            )
        }
        return siteDomains
    }

    fun setMinishopPagePattern(minishopPagePattern: List<String>?) {
        this.minishopPagePattern = minishopPagePattern
    }

    fun getMinishopPagePattern(): List<String>? {
        // Same fallback rule as getSiteDomains: a null or empty server list yields these built-in
        // patterns. They are written as regular expressions wrapped in .* so that they can match
        // anywhere in a URL.
        if (minishopPagePattern == null || minishopPagePattern!!.isEmpty()) {
            return listOf(
                ".*/minishop/default.aspx.*",
                ".*/shop/.*",
                ".*/minishop/MobileMinishopInfo.aspx.*",
                ".*/minishop/MobileMinishopFeedback.aspx.*",
                ".*/minishop/MobileMinishopQspecial.aspx.*",
                ".*/Mobile/MiniShop/ItemsForResellers.aspx.*",
                ".*/shop-special/.*",
                ".*/shop-info/.*",
                ".*/shop-feedback/.*",
                ".*/shop-reseller-items/.*",
                ".*/shop-wisfarm/.*",
                ".*/minishop/SellerShopWisFarm.aspx.*",
                ".*/me/.*"
            )
        }
        return minishopPagePattern
    }

    fun getDomainChangeExceptionPattern(): List<String>? {
        if (domainChangeExceptionPattern == null || domainChangeExceptionPattern!!.isEmpty()) {
            // Reads the property declared further down, which is already set because every
            // property initializer runs while the object is constructed.
            return defaultDomainChangeExceptionPattern
        }
        return domainChangeExceptionPattern
    }

    fun setDomainChangeExceptionPattern(domainChangeExceptionPattern: List<String>?) {
        this.domainChangeExceptionPattern = domainChangeExceptionPattern
    }

    fun setPopupPageHiddenToolbarPattern(popupPageHiddenToolbarPattern: List<String>?) {
        this.popupPageHiddenToolbarPattern = popupPageHiddenToolbarPattern
    }

    fun getPopupPageHiddenToolbarPattern(): List<String>? {
        if (popupPageHiddenToolbarPattern == null || popupPageHiddenToolbarPattern!!.isEmpty()) {
            return listOf(
                ".*/popup/LiveBannerPlusVideoLayer.aspx.*",
                ".*/popup/VideoViewerLayer.aspx.*",
                ".*/popup/videoContentsviewerLayer.aspx.*"
            )
        }
        return popupPageHiddenToolbarPattern
    }

    fun setItemDetailPagePattern(itemDetailPagePattern: List<String>?) {
        this.itemDetailPagePattern = itemDetailPagePattern
    }

    fun getItemDetailPagePattern(): List<String>? {
        if (itemDetailPagePattern == null || itemDetailPagePattern!!.isEmpty()) {
            // When the server sends nothing, only the single goods-detail pattern applies.
            return listOf(".*/mobile/goods/goodsdetailoriginal.aspx.*")
        }
        return itemDetailPagePattern
    }

    fun setItemPagePattern(itemPagePattern: List<String>?) {
        this.itemPagePattern = itemPagePattern
    }

    fun getItemPagePattern(): List<String>? {
        if (itemPagePattern == null || itemPagePattern!!.isEmpty()) {
            return listOf(
                ".*/Goods/Goods.aspx.*",
                ".*/mg/.*",
                ".*/g/.*",
                ".*/ge/.*",
                ".*/item/.*",
                ".*/mamesale/.*"
            )
        }
        return itemPagePattern
    }

    fun hasType(errorCode: Int): Boolean {
        // A null or empty code list always gives false.
        if (traceRouteCodes != null && traceRouteCodes!!.size > 0) {
            for (s in traceRouteCodes!!) {
                // Blank entries are skipped, and the scan stops at the first match. For example,
                // with codes ["404", "", "500"] and errorCode 500, the 404 fails, the blank is
                // skipped and the 500 returns true. A non-numeric entry that is reached makes
                // Integer.parseInt throw NumberFormatException out of this method.
                if (!TextUtils.isEmpty(s) && errorCode == Integer.parseInt(s)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Fallback for getDomainChangeExceptionPattern, used when the server list is null or empty. It
     * is private and is not replaced by setDomainChangeExceptionPattern, which writes only the
     * server-side field.
     */
    private val defaultDomainChangeExceptionPattern: List<String> = listOf(
        ".*qpg.qoo10.com.*",
        ".*pg.qoo10.com.*",
        ".*qpay.qoo10.com.*",
        ".*iqphone.qoo10.com.*",
        ".*qoo10.jp.*",
        ".*secure-payment.qoo10.com.*",
        ".*secure-service.qoo10.com.*",
        ".*image-gmkt.com.*",
        ".*notice.qoo10.com.*"
    )

    /**
     * Nested holder for the page_log_pattern object, whose valid and invalid keys each map to a
     * list of pattern strings. Unlike the outer lists, it has no built-in defaults, so either list
     * can be null.
     */
    class PageLogPattern
    {
        @SerializedName("invalid")
        var invalidLogPattern: List<String>? = null

        @SerializedName("valid")
        var validLogPattern: List<String>? = null
    }
}

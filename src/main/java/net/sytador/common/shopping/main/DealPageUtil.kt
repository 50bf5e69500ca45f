/*
 * Maps deal page URLs, checked through UriChecker, to a single-letter page type code. It also maps
 * a page type to a tracking code and a URL to a referer page number. Each lookup tries the paths
 * in a fixed order, returns the first match, and falls back to an empty string when nothing
 * matches. Only getDealPageType recognises the OSS mall and Qstyle pages.
 */
package net.sytador.common.shopping.main

import net.sytador.qlibrary.utils.UriChecker

object DealPageUtil {
    const val INTENT_PAGE_TYPE = "pageType"
    const val TYPE_TIME_SALE = "T"
    const val TYPE_DAILY_DEAL = "D"
    const val TYPE_GROUP_BUY = "G"
    const val TYPE_QPRIME = "P"
    const val TYPE_OSS_MALL = "O"
    const val TYPE_REWARD = "R"
    const val TYPE_QSTYLE_WEB = "QSTL"

    const val INTENT_SEARCH_TYPE_SELECT = "searchTypeSelect"
    const val INTENT_TOTAL_SEARCH = "keyword"
    const val INTENT_SECTION_SEARCH = "sectionKeyword"
    const val INTENT_SECTION_SEARCH_INFO = "sectionSearchInfo"
    const val INTENT_OSS_MALL_INFO = "ossMallInfo"
    const val INTENT_SEARCH_TYPE = "searchType"
    const val INTENT_DEFAULT_SEARCH_TYPE = "defaultSearchType"
    const val INTENT_WEB_SEARCH = "webSearch"
    const val INTENT_START_PAGE = "startPage"

    /**
     * Returns the deal page type code for the given URL, or an empty string if none matches.
     */
    fun getDealPageType(uriChecker: UriChecker): String {

        // The order matters only when a URI passes more than one check. The OSS mall test runs
        // before the Qstyle path, so a URI that passes both is reported as TYPE_OSS_MALL.
        if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/TimeSale.aspx")) {
            return TYPE_TIME_SALE
        } else if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/DailyDeal.aspx")) {
            return TYPE_DAILY_DEAL
        } else if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/GroupBuy.aspx")) {
            return TYPE_GROUP_BUY
        } else if (uriChecker.hasTargetPath("/gmkt.inc/mobile/express/prime.aspx")) {
            return TYPE_QPRIME
        } else if (uriChecker.hasTargetPath("/gmkt.inc/mobile/Qtalk/Rank/Reward.aspx")) {
            return TYPE_REWARD
        } else if (uriChecker.isOssMallPage()) {
            return TYPE_OSS_MALL
        } else if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Qstyle/Default.aspx")) {
            return TYPE_QSTYLE_WEB
        }

        return ""
    }

    fun getTrackingCodeByPageType(pageType: String?): String {
        // These literals equal TYPE_TIME_SALE, TYPE_DAILY_DEAL, TYPE_GROUP_BUY, TYPE_QPRIME and
        // TYPE_REWARD, so changing one of those constants means changing its case here too.
        // TYPE_OSS_MALL, TYPE_QSTYLE_WEB and null all give "".
        when (pageType) {
            "T" -> return "2724"
            "D" -> return "2725"
            "G" -> return "2726"
            "P" -> return "2727"
            "R" -> return "2728"
            else -> return ""
        }
    }

    fun getRefererPageNoByUrl(url: String?): String {
        // Unlike getDealPageType, this builds its own UriChecker from the raw URL and checks only
        // the five deal paths.
        val uriChecker = UriChecker(url)
        if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/TimeSale.aspx")) {
            return "486"
        } else if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/DailyDeal.aspx")) {
            return "482"
        } else if (uriChecker.hasTargetPath("/gmkt.inc/Mobile/Deal/GroupBuy.aspx")) {
            return "484"
        } else if (uriChecker.hasTargetPath("/gmkt.inc/mobile/express/prime.aspx")) {
            return "2697"
        } else if (uriChecker.hasTargetPath("/gmkt.inc/mobile/Qtalk/Rank/Reward.aspx")) {
            return "2390"
        }
        return ""
    }
}

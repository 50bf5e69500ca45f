/*
 * Contract for a helper that requests deal items by category, with or without a gender. It also
 * requests further items, accepts them through putMoreList, and keeps a cache that can be checked
 * by key and cleared. The companion holds shared string keys and the REQUEST_MORE_COUNT value.
 */
package net.sytador.common.shopping.main

import net.sytador.common.jsonentity.MobileAppDealItems

interface FragmentDataHelperInterface {

    companion object {
        const val REQUEST_MORE_COUNT = 150
        const val MORE_END_OF_TIMESALE_ITEM = "EndOfItem"
        const val REQUEST_TIME_SALE_API = "requestTimeSaleAPI"
        const val REQUEST_DAILY_DEAL_API = "requestDailyDealAPI"
        const val REQUEST_GROUP_BUY_API = "requestGroupBuyAPI"
        const val SHOW_NO_RESULT_TOAST = "showNoResultToast"
        const val STOP_MORE_BUTTON_ANIMATION = "StopMoreButton"
    }

    fun getLastGoodsNos(scrollCount: Int): String
    fun setBeforeTrackingData(beforeTrackingPageNo: String, beforeTrackingLogin: String)
    fun getLastPriority(): Int
    fun requestItemAPI(ctg: String, gender: String)
    fun clearCache()
    fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean
    fun requestItemAPI(ctg: String)
    fun requestItemMoreAPI()
    fun putMoreList(mobileAppDealItems: MobileAppDealItems)
    fun doesHaveCacheData(ctg: String): Boolean
}

/*
 * Integer codes for the kinds of search history tags, grouped into category, filter, top-option
 * and shop-filter tags. No two codes share a value, and the filter codes are not contiguous.
 */
package net.sytador.common.shopping.search

object HistoryTagType {
    /** Category Tag  */
    const val CATEGORY = 0

    /** Filter Tag  */
    const val PRICE = 2
    /**
     * Filter codes fall into 2–12 and 20–26.
     */
    const val TIME_SALE = 20
    const val DAILY_DEAL = 21
    const val GROUP_BUY = 22
    const val BUYER_FEEDBACK = 23
    const val QUICK_TODAY = 24
    const val OFFICIAL_BRAND = 25
    const val ALL_LOCATION = 26
    const val E_TICKET = 5
    const val DEAL = 4
    const val DELEVERY_FREE = 6
    const val QS = 7
    const val QPRIME = 8
    const val STORE_PICKUP = 9
    const val SHIP_TO = 10
    const val SHIPPING_FROM = 11
    const val QX = 12

    /** Top Options Tag  */
    const val RESET = 1000
    const val KEYWORD = 100
    const val BRAND = 200

    /** Shop filter UI Helper  */
    const val SELLER_SHOP = 300
    const val LOCATION = 400
    const val CLASSIFICATION = 500
}

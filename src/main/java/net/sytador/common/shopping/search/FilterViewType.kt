/*
 * Int codes for filter row view types (0 to 13) and filter data types (30 and 32). The two ranges
 * do not overlap.
 */
package net.sytador.common.shopping.search

object FilterViewType {
    const val OPTION = 0
    const val SEARCH_RESULT = 1
    const val PRICE = 2
    const val SHIPPING_TO = 3
    const val SHIPPING_FROM = 4
    const val SHIPPING_BOTH = 5
    const val COUNTRY_OF_ORIGIN = 6
    const val SHIPPING_TYPE = 7
    const val SPECIAL_DEALS = 8
    const val BUYERS_FEEDBACK = 9
    const val BRAND = 10
    const val LOCATION = 11
    const val EMPTY = 12
    const val SELLER_SHOP = 13
    // Filter DataType
    const val Filter = 30
    const val CLASSIFICATION = 32
}

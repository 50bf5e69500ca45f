/*
 * Holds layout-type and filter-type int codes. Both groups reuse 0 to 2, so the group gives a
 * value its meaning.
 */
package net.sytador.common.shopping.search

object FilterType {
    //Layout Type
    const val ACTIVITY_TOTAL = 0
    const val ACTIVITY_CATEGORY = 1
    const val ACTIVITY_CATEGORY_BY_BRANDS = 2

    //Filter Type
    const val ABROAD = 0
    const val LOCATION = 1
    const val FILTER = 2
    const val BRAND = 3
    const val CATEGORY = 4
}

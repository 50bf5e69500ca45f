/*
 * Seven distinct integer view-type constants, numbered zero through six, kept in one object.
 */
package net.sytador.common.shopping.sidemenu.search

object ViewType {
    const val CATEGORY: Int = 0
    const val TITLE_HEADER: Int = 1
    const val REFINE_VIEW: Int = 2
    const val SUB_CATEGORY_LIST: Int = 3
    const val BRAND_ZONE: Int = 4
    const val DEAL_VIEW: Int = 5
    const val DELIVERY_VIEW: Int = 6
}

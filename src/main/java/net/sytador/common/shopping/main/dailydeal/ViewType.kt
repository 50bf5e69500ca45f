/*
 * Integer view-type codes for the daily deal list rows. Each value is distinct, and the numbering
 * has gaps, with no 7 to 9 and no 19.
 */
package net.sytador.common.shopping.main.dailydeal

object ViewType {
    const val TOP_BANNER = 1

    const val CTG_GROUP = 2
    const val RECOMMEND_HEADER = 3
    const val RECOMMEND_ITEM = 4
    const val DAILY_DEAL = 5
    const val MORE = 6

    const val NO_ITEM_DAILY_DEAL = 10

    const val DEAL_PLUS = 11
    const val GENDER_SHIP_SELECTOR = 12
    const val GENDER_SELECTOR = 13

    const val EMPTY_HEADER = 14
    const val EMPTY_FOOTER = 15

    const val RECOMMEND_ITEMS_T1 = 16
    const val RECOMMEND_ITEMS_T2 = 17
    const val RECOMMEND_ITEMS_T3 = 18

    const val EMPTY_TOP_SPACE = 20
}

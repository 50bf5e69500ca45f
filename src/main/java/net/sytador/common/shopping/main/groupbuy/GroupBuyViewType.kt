/*
 * Integer view-type codes for the group-buy list rows. Every value is distinct, so each one can
 * select its own row layout.
 */
package net.sytador.common.shopping.main.groupbuy

class GroupBuyViewType {
    companion object {
        const val TOP_BANNER = 1
        const val SEARCH = 2
        const val CTG_GROUP = 3

        /* plus */
        const val PLUS_TITLE = 4
        const val PLUS_ITEM = 5
        const val PLUS_ITEM_LIVE = 6
        const val PLUS_MORE = 7
        const val PLUS_BOTTOM_LINE = 8

        const val NORMAL_ITEM = 9
        const val MORE = 10
        const val SHARE_PLUS = 11
        const val NORMAL_TITLE = 12

        /* Search Result */
        const val SEARCH_RESULT = 20
        const val NO_ITEM_VIEW = 21

        /* EMPTY */
        const val EMPTY_HEADER = 30
        const val EMPTY_FOOTER = 31

        /**
         * Three recommend-item variants take consecutive codes after the empty header and footer.
         */
        const val RECOMMEND_ITEMS_T1 = 32
        const val RECOMMEND_ITEMS_T2 = 33
        const val RECOMMEND_ITEMS_T3 = 34

        const val SORT = 35
        const val EMPTY_TOP_SPACE = 36

    }
}

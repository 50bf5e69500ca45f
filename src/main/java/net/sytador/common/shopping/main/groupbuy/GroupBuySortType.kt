/*
 * Group-buy sort options, each pairing a parameterName string with a string resource id;
 * GroupBuySortViewHolder shows resourceId as the sort tab's label.
 */
package net.sytador.common.shopping.main.groupbuy

import net.sytador.common.R

enum class GroupBuySortType {
    POPULAR {
        override val parameterName = "GROUP_BUY_POINT"
        override val resourceId: Int = R.string.sort_popular
    },
    NEWLY_LISTED {
        override val parameterName = "GROUP_BUY_START_DT"
        override val resourceId: Int = R.string.sort_newly_listed
    },
    LAST_MINUTE {
        override val parameterName = "GROUP_BUY_END_DT"
        override val resourceId: Int = R.string.sort_last_minute
    }
    ;

    abstract val parameterName: String
    abstract val resourceId: Int
}

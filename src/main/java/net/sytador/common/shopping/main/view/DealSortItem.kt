/*
 * Pairs a sort type with its display title for one row of the sort list.
 */
package net.sytador.common.shopping.main.view

import net.sytador.common.shopping.main.groupbuy.GroupBuySortType

data class DealSortItem(
        val type: GroupBuySortType,
        val title: String
)

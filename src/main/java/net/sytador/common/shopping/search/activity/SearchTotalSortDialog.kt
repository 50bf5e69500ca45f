/*
 * Sends a sort choice to the total-search adapter's changeGroup, not to the activity.
 */
package net.sytador.common.shopping.search.activity

import net.sytador.common.shopping.search.view.SortDialog

class SearchTotalSortDialog(private val activity: SearchTotalActivity) : SortDialog(activity) {

    override fun onClickItem(cd: String) = activity.adapter.changeGroup(cd)

}

/*
 * Applies a ship-from choice from the shipping dialog to the total search. The choice is saved in
 * a cookie, set on the filter info and copied into the current search, and then items are
 * requested again. Unlike the ship-to dialog, it does not rebuild location data.
 */
package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.SearchShippingDialog

class SearchTotalShipFromDialog(private val activity: SearchTotalActivity) : SearchShippingDialog(activity) {

    override fun onSelected(selectedItem: CategorySearchResult) {
        CommWebViewHolder.setUserRecentShipFromCookie(selectedItem.categoryCode)

        // An empty code falls back to the filter's default ship data, or to an "ALL" entry when
        // there is none. The cookie above still receives the empty code.
        val categorySearchResult = if (TextUtils.isEmpty(selectedItem.categoryCode))
            activity.adapter.mFilterData.searchInfo?.defaultShipData ?: CategorySearchResult("ALL", "")
        else selectedItem

        // The filter info is rebuilt from the current search, then takes the selection.
        activity.adapter.mFilterData.setSearchInfo(activity.adapter.mCurrentSearch)
        activity.adapter.mFilterData.searchInfo!!.selectedShipFromInfo = categorySearchResult

        activity.adapter.mCurrentSearch!!.setFilterSearchInfo(activity.adapter.mFilterData.searchInfo!!, activity.adapter.mFilterData.locationList)

        activity.adapter.requestAPIForSearchItems(true, false)
        activity.adapter.isShipChanged = true
        dismiss()
    }

}

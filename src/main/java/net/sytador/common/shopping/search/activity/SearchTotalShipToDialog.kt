/*
 * Applies a ship-to choice from the shipping dialog to the total search, saving it in a cookie,
 * the filter info and the current search before requesting items again.
 */
package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.SearchShippingDialog

class SearchTotalShipToDialog(private val activity: SearchTotalActivity) : SearchShippingDialog(activity) {

    override fun onSelected(selectedItem: CategorySearchResult) {
        CommWebViewHolder.setUserRecentShipToCookie(selectedItem.categoryCode)

        // An empty code falls back to the filter's default ship data, or to "ALL" when there is
        // none.
        val categorySearchResult = if (TextUtils.isEmpty(selectedItem.categoryCode))
            activity.adapter.mFilterData.searchInfo?.defaultShipData ?: CategorySearchResult("ALL", "")
        else selectedItem

        activity.adapter.mFilterData.setSearchInfo(activity.adapter.mCurrentSearch)
        activity.adapter.mFilterData.searchInfo!!.selectedShipToInfo = categorySearchResult

        // Location data is rebuilt for the new code before the filters are copied, so the location
        // list passed below comes from the rebuilt data.
        activity.adapter.initFilterDataByShipTo(categorySearchResult.categoryCode)

        activity.adapter.mCurrentSearch!!.setFilterSearchInfo(activity.adapter.mFilterData.searchInfo!!, activity.adapter.mFilterData.locationList)

        activity.adapter.requestAPIForSearchItems(true, false)
        // Unlike the filter dialog, which compares the old and new ship-to, this always marks
        // location data for update.
        activity.adapter.needToUpdateLocationData = true
        activity.adapter.isShipChanged = true
        dismiss()
    }

}

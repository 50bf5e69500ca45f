/*
 * Ship-to selection dialog. It stores the choice in a cookie, applies it to the filter data and
 * search state, reloads location filter data for the new code, and starts a new search.
 */
package net.sytador.common.shopping.search.activity

import android.text.TextUtils

import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.SearchShippingDialog

class ShipToDialog(private val activity: SearchCategoryActivity) : SearchShippingDialog(activity) {

    override fun onSelected(selectedItem: CategorySearchResult) {
        CommWebViewHolder.setUserRecentShipToCookie(selectedItem.categoryCode)

        // An empty code falls back to the default ship data, or, when that is absent, to a
        // CategorySearchResult built from "ALL" and an empty string.
        val selected = if (TextUtils.isEmpty(selectedItem.categoryCode)) activity.mFilterData?.searchInfo?.defaultShipData ?: CategorySearchResult("ALL", "") else selectedItem

        activity.mFilterData!!.setSearchInfo(activity.mCurrentSearchByItems)
        activity.mFilterData!!.searchInfo!!.selectedShipToInfo = selected

        val categoryCode = selected.categoryCode
        activity.initFilterDataByShipTo(categoryCode)

        activity.mCurrentSearchByItems!!.setFilterSearchInfo(activity.mFilterData!!.searchInfo!!, activity.mFilterData?.locationList)

        // Set unconditionally, unlike the filter dialog, which compares the old and new codes.
        activity.needToUpdateLocationData = true
        activity.requestSearchItems9Contents(true)

        activity.isShipChanged = true
        dismiss()
    }
}

/*
 * Ship-from selection dialog. It stores the choice in a cookie, writes it into the filter data and
 * the current search state, starts a new search, refreshes the adapter's ship-from list and flags
 * the activity as ship-changed.
 */
package net.sytador.common.shopping.search.activity

import android.text.TextUtils

import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.SearchShippingDialog

class ShipFromDialog(private val activity: SearchCategoryActivity) :
        SearchShippingDialog(activity) {

    override fun onSelected(selectedItem: CategorySearchResult) {
        CommWebViewHolder.setUserRecentShipFromCookie(selectedItem.categoryCode)

        // An empty code means no explicit choice, so the default ship data is used
        val selected =
                if (TextUtils.isEmpty(selectedItem.categoryCode)) activity.mFilterData!!.searchInfo!!.defaultShipData
                else selectedItem

        // The filter data is first loaded from the current search state. The ship-from choice is
        // then set on it and copied back, so the update starts from the current state. Throws if
        // mFilterData or its searchInfo is null.
        activity.mFilterData!!.setSearchInfo(activity.mCurrentSearchByItems)
        activity.mFilterData!!.searchInfo!!.selectedShipFromInfo = selected
        activity.mCurrentSearchByItems!!.setFilterSearchInfo(activity.mFilterData!!.searchInfo!!, activity.mFilterData!!.locationList)
        activity.requestSearchItems9Contents(true)

        activity.mAdapter?.setShipFromList(activity.mFilterData!!.shipFromList)

        activity.isShipChanged = true

        dismiss()
    }
}

/*
 * Category filter dialog whose search button copies the chosen filters onto the activity's current
 * search state. It reloads location filter data only when the ship-to code changed, then starts a
 * new search and closes.
 */
package net.sytador.common.shopping.search.activity

import java.util.Locale

import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog

class SearchCategoryFilterDialog(private val activity: SearchCategoryActivity) :
        SearchFilterDialog(activity, FilterType.ACTIVITY_CATEGORY) {

    override fun clickSearchBtn(searchInfo: SearchFilterData.SearchFilterInfo?) {
        val searchByItems = activity.mCurrentSearchByItems!!
        val isAllShipTo = "ALL".equals(searchByItems.shipTo, true)
        // The old code is captured before setFilterSearchInfo runs, so the comparison sees the
        // value from before the update.
        val beforeShipToCode = if (isAllShipTo) "" else searchByItems.shipTo?.uppercase(Locale.ENGLISH) ?: ""

        searchByItems.setFilterSearchInfo(searchInfo!!, activity.mFilterData?.locationList)

        var curShipToCode = ""
        // Both codes are English upper case, with "ALL" mapped to an empty string. Going from
        // "all" to "ALL" gives "" and "", so nothing reloads. Going from "kr" to "us" gives "KR"
        // and "US", which triggers a reload.
        if (!"ALL".equals(searchInfo.shipToCode, true)) {
            searchInfo.selectedShipToInfo?.categoryCode?.let { shipToCode ->
                curShipToCode = shipToCode.uppercase(Locale.ENGLISH)
            }
        }

        // Location data only needs reloading when the ship-to country actually changed
        activity.needToUpdateLocationData = (beforeShipToCode != curShipToCode)
        if (activity.needToUpdateLocationData) {
            activity.initFilterDataByShipTo(curShipToCode)
        }
        activity.requestSearchItems9Contents(true)

        dismiss()
    }
}

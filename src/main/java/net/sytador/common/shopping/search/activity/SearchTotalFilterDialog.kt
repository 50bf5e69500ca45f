/*
 * Handles the search button of the total-search filter dialog by updating the adapter's current
 * search and then asking for items again. An initial search throws away the current search and
 * builds a new one from its keyword, sort, ship-to and partial-match values, then applies the
 * category and class-property filters. Any other search merges the filters into the existing
 * search and reloads location data only when the ship-to code changed. Both branches end with a
 * new item request and the dialog closing.
 */
package net.sytador.common.shopping.search.activity

import java.util.Locale
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog

class SearchTotalFilterDialog(private val activity: SearchTotalActivity) : SearchFilterDialog(activity, FilterType.ACTIVITY_TOTAL) {

    override fun clickSearchBtn(searchInfo: SearchFilterData.SearchFilterInfo?) {
        if (searchInfo!!.isInitialSearch()) {
            // With no current search, the initial branch changes nothing, but the request below
            // still runs.
            if (activity.adapter.mCurrentSearch != null) {
                val resort = activity.adapter.mCurrentSearch!!.hasDefaultCondition()
                // Only the first keyword is carried over to the new search.
                val keyword = activity.adapter.mCurrentSearch!!.keywords[0] as String
                var sorting = activity.adapter.mCurrentSearch!!.sortType
                // Only an exact "Y" replaces the stored sort type with "rank_point".
                if ("Y" == activity.adapter.mCurrentSearch!!.resortYn)
                    sorting = "rank_point"

                val shipTo = activity.adapter.mCurrentSearch!!.shipToDefault
                val partialMatchOnOff = activity.adapter.mCurrentSearch!!.partialMatchOnOff

                // 기존 SearchInfo 정보를 해제한다.
                activity.adapter.mCurrentSearch = null

                // SearchInfo 를 초기화 한다.
                activity.adapter.initSearchInfo(keyword, sorting, shipTo, partialMatchOnOff)
                // The default-condition flag was read before the reset and is put back on the new
                // search.
                activity.adapter.mCurrentSearch!!.setHasDefaultCondition(resort)

                // SearchInfo 값을 설정한다.
                activity.adapter.mCurrentSearch!!.setCategoryInfo(searchInfo)
                activity.adapter.mCurrentSearch!!.setClassPropertyInfo(searchInfo)
            }
        } else {
            // The old value is read before the filters are applied so the comparison below sees
            // it. "ALL" in any case and null both become "", and other codes are upper-cased in
            // the English locale, so "all" gives "" and "kr" gives "KR".
            val currentShipTo = if ("ALL".equals(activity.adapter.mCurrentSearch!!.shipTo, true))
                "" else activity.adapter.mCurrentSearch!!.shipTo?.toUpperCase(Locale.ENGLISH) ?: ""

            activity.adapter.mCurrentSearch!!.setFilterSearchInfo(searchInfo, activity.adapter.mFilterData.locationList)

            // The new value follows the same rule, so a shipToCode of "ALL" gives "" even when a
            // ship-to item is selected.
            val newShipTo = if ("ALL".equals(searchInfo.shipToCode, true)) ""
            else searchInfo.selectedShipToInfo?.categoryCode?.toUpperCase(Locale.ENGLISH) ?: ""

            // Ship to 가 변경되었는지 여부를 통해서 Location 정보를 새로 갱신할지 결정한다.
            activity.adapter.needToUpdateLocationData = currentShipTo != newShipTo
            if (activity.adapter.needToUpdateLocationData) {
                activity.adapter.initFilterDataByShipTo(newShipTo)
            }
        }

        activity.adapter.requestAPIForSearchItems(true, false)
        dismiss()
    }

}

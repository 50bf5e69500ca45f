package net.sytador.common.shopping.search.activity

import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.FilterSpecialDealsUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable, SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    lateinit var adapter: SearchPagerAdapter

    /**
     * Clears the filter or condition belonging to the given tag type on the
     * current search and then re-runs the item search.
     */
    override fun removeHistoryTag(type: Int, value: String?) {

        // With no current search there is nothing to change, and the search request below is
        // skipped too.
        if (adapter.getMCurrentSearch() == null) return

        // Read before any change, so a keyword rebuild (1000) can carry this flag over to the new
        // search object.
        val hasDefaultCondition = adapter.getMCurrentSearch()!!.hasDefaultCondition()
        when (type) {
            0 -> {
                adapter.getMCurrentSearch()!!.removeCategoryCode(0)
            }
            2 -> {
                adapter.getMCurrentSearch()!!.setMinMaxPrice("", "")
            }
            4 -> {
                adapter.getMCurrentSearch()!!.changeDealFilter()
            }
            5 -> {
                adapter.getMCurrentSearch()!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeEticket(adapter.getMCurrentSearch()!!.getFilterDelivery()))
            }
            6 -> {
                adapter.getMCurrentSearch()!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeFree(adapter.getMCurrentSearch()!!.getFilterDelivery()))
            }
            7 -> {
                adapter.getMCurrentSearch()!!.changeQsFilter()
            }
            8 -> {
                adapter.getMCurrentSearch()!!.changeQprimeFilter()
            }
            9 -> {
                adapter.getMCurrentSearch()!!.changeStorePickUpFilter()
            }
            10 -> {
                adapter.getMCurrentSearch()!!.setShipTo(adapter.getMCurrentSearch()!!.getShipToDefault())
                val context = this
                // The ship-to reset is also written to preferences, so the default delivery nation
                // lasts beyond this search.
                PreferenceManager.getInstance(context).setDeliveryNationCd(context, adapter.getMCurrentSearch()!!.getShipToDefault())
            }
            11 -> {
                adapter.getMCurrentSearch()!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryAddNation("all", adapter.getMCurrentSearch()!!.getFilterDelivery()))
            }
            12 -> {
                adapter.getMCurrentSearch()!!.changeQxFilter()
            }
            20 -> {
                adapter.getMCurrentSearch()!!.setFilterDeals(FilterSpecialDealsUtil.getFilterDealsChangeTimeSale(adapter.getMCurrentSearch()!!.getFilterDeals()!!))
            }
            21 -> {
                adapter.getMCurrentSearch()!!.setFilterDeals(FilterSpecialDealsUtil.getFilterDealsChangeDailyDeal(adapter.getMCurrentSearch()!!.getFilterDeals()!!))
            }
            22 -> {
                adapter.getMCurrentSearch()!!.setFilterDeals(FilterSpecialDealsUtil.getFilterDealsChangeGroupBuy(adapter.getMCurrentSearch()!!.getFilterDeals()!!))
            }
            23 -> {
                adapter.getMCurrentSearch()!!.setFilterBuyerFeedback(SearchFilterData.BuyerFeedback.ALL)
            }
            24 -> {
                adapter.getMCurrentSearch()!!.changeQuickToday()
            }
            25 -> {
                adapter.getMCurrentSearch()!!.setCheckOfficialBrand(false)
            }
            26 -> {
                adapter.getMCurrentSearch()!!.selectedLocationList.clear()
                adapter.getMCurrentSearch()!!.setSelectedAllLocation(false)
            }
            1000 -> { //keyword
                val search = adapter.getMCurrentSearch()!!.keywords[0] as String
                val sortType = adapter.getMCurrentSearch()!!.sortType
                // When resortYn is "Y", the rebuilt search sorts by "rank_point" rather than the
                // old sort type.
                val resultSortType: String = if ("Y" == adapter.getMCurrentSearch()!!.resortYn) {
                    "rank_point"
                } else {
                    sortType
                }
                // The origin codes are only kept when the service nation is neither ID nor MY and
                // QStyle is not in the package. In every other case they are reset to empty
                // strings.
                val qsClaasificationCode = if (!ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) && !AppUtils.isQStyleInPackage(this)) adapter.getMCurrentSearch()!!.shipFromNation else ""
                val qstyleClassificationCode = if (!ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) && !AppUtils.isQStyleInPackage(this)) (adapter.getMCurrentSearch()!!.shipFromNationCode
                        ?: "") else ""

                val shipTo = adapter.getMCurrentSearch()!!.getShipTo()
                // initSearchInfo takes a non-null string, so a missing ship-to becomes "".
                val mShipTo = shipTo ?: ""
                val partialMatchOnOff = adapter.getMCurrentSearch()!!.getPartialMatchOnOff()
                // The current search is dropped and rebuilt from the first keyword alone, so every
                // other filter is cleared. The sort, origin, ship-to and partial-match settings
                // are read into locals first, because they would be lost once the search is set to
                // null.
                adapter.setMCurrentSearch(null)
                adapter.initSearchInfo(search, resultSortType, qsClaasificationCode, qstyleClassificationCode, mShipTo, partialMatchOnOff)
                // initSearchInfo builds a fresh search, so the default-condition flag saved above
                // has to be put back on it.
                adapter.getMCurrentSearch()!!.setHasDefaultCondition(hasDefaultCondition)
            }
            else -> {
                // Codes 200 to 499 go by range: 200s remove a brand, 300s a seller shop and 400s a
                // location property, each named by value. Any code of 500 or more removes a class
                // property, and any other unmatched code removes value as a keyword.
                if (type in 200 until 300) {
                    // Brand and seller removals force value to be non-null and throw if it is
                    // null.
                    adapter.getMCurrentSearch()!!.removeBrandItem(value!!)
                } else if (type in 300 until 400) {
                    adapter.getMCurrentSearch()!!.removeSellerShopItem(value!!)
                } else if (type in 400 until 500) {
                    adapter.getMCurrentSearch()!!.removeLocationProperty(value)
                } else if (type >= 500) {
                    adapter.getMCurrentSearch()!!.removeClassProperty(value)
                } else {
                    adapter.getMCurrentSearch()!!.removeKeyword(value!!, 0)
                }
            }
        }

        // Every tag type, including the keyword rebuild, ends by re-running the item search.
        adapter.requestAPIForSearchItems(true, false)
    }
}

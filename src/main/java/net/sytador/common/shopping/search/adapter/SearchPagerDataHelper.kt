/*
 * Receives the results of the search screen's network calls and applies them to a
 * SearchPagerAdapter, which owns every view, adapter and flag touched here. The main product
 * result goes through onSearchAPILoadComplete. It sets which tabs are shown on the first search,
 * fills the product list and filter data, and then does first-page setup or appends a further
 * page. Separate callbacks fill the deals, wholesales, shops and brands tabs, the banner and
 * recent purchases, and stamp per-tab load times. Flags such as isRefresh, isSortChanged,
 * changedLang and resetFilter are set on the adapter elsewhere; this class reads them once and
 * clears them.
 */
package net.sytador.common.shopping.search.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.nineoldandroids.view.ViewHelper

import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.SearchResultTotalData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.ServiceNationType

/**
 * Overrides SearchTotalDataHelper's load callbacks. The two temp lists are brand and seller-shop
 * lists kept aside so that they can be put back into the result after a language change.
 */
class SearchPagerDataHelper(
        private val pagerAdapter: SearchPagerAdapter,
        private val tempBrandList: ArrayList<SearchResultData.SearchBrand>?,
        private val tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>?,
        activity: SearchTotalActivity
) : SearchTotalDataHelper(activity) {

    /**
     * Runs in a fixed order: close the loading dialog and report success, take an optional URL
     * redirect, set tab visibility on the first search only, fill the product adapter, then either
     * do first-page setup or append, and finally bind the banner. The result is dereferenced with
     * !!, so a null result throws before any of this.
     */
    override fun onSearchAPILoadComplete(result: SearchResultTotalData?) {
        if (pagerAdapter.mLoadingDialog!!.isShowing) {
            pagerAdapter.mLoadingDialog!!.dismiss()
        }
        // The dialog is closed and success reported before the redirect check, so a redirect still
        // leaves the loading state finished.
        pagerAdapter.loadNetworkSuccess()

        // A result of type URL opens the mobile URL and closes the search.
        if (result!!.getSearchResultData().getProperty() != null && "URL" == result.getSearchResultData().getProperty().getType()) {
            val adMobileUrl = result.getSearchResultData().getProperty().getUrlMobile()
            if (!TextUtils.isEmpty(adMobileUrl)) {
                pagerAdapter.startWebActivity(adMobileUrl)
                pagerAdapter.finish()
                return
            }
        }

        // Read before setInitialSearch(false) further down clears it. The later filter and adapter
        // calls need the value as it was when this result arrived.
        val isInitial = pagerAdapter.mCurrentSearch!!.isInitialSearch()
        if (isInitial) {
            // Each displayed tab among deals, wholesales, shops and brands lowers this count by
            // one. A hidden tab also clears its initial-API flag in mCurrentSearchByTab.
            var totalCount = SearchPagerAdapter.Tab.values().size - 1; //(ALL Tab 제외한 개수)
            val searchTabData = result.getTabInfo()
            if (searchTabData != null) {
                val dealsTabInfo = searchTabData.dealsTabInfo
                // The comparison ignores case, and a null tab info counts as not displayed.
                if ("Y".equals(dealsTabInfo?.displayYN, true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.DEALS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.DEALS.setIsShow(false)
                    pagerAdapter.mCurrentSearchByTab.initialDealsAPI = false
                }

                val wholesalesTabInfo = searchTabData.wholesalesTabInfo
                if ("Y".equals(wholesalesTabInfo?.displayYN, true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.WHOLESALES.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.WHOLESALES.setIsShow(false)
                    pagerAdapter.mCurrentSearchByTab.initialWholesalesAPI = false
                }

                val shopsTabInfo = searchTabData.shopsTabInfo
                if ("Y".equals(shopsTabInfo?.displayYN, true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.SHOPS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.SHOPS.setIsShow(false)
                    pagerAdapter.mCurrentSearchByTab.initialShopsAPI = false
                }
                val brandsTabInfo = searchTabData.brandsTabInfo
                if ("Y".equals(brandsTabInfo?.displayYN, true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.BRANDS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.BRANDS.setIsShow(false)
                    pagerAdapter.mCurrentSearchByTab.initialBrandsAPI = false
                }
            }

            // True only when none of the four tabs was marked shown, including when the result has
            // no tab info at all. With five Tab values the count starts at 4; one shown tab lowers
            // it to 3, which is not greater than 3, so the tab bar is updated instead of hidden.
            if (totalCount > SearchPagerAdapter.Tab.values().size - 2) {
                pagerAdapter.mSearchTabView?.visibility = View.GONE
                pagerAdapter.productAdapter?.let {
                    it.showSearchTab = false
                }
            } else {
                pagerAdapter.mSearchTabView?.updateTab()
                pagerAdapter.productAdapter?.let {
                    it.showSearchTab = true
                }
            }
        }

        // Everything from here to the page-info check runs for every page, not only the first.
        pagerAdapter.productDealDataLoadTime = System.currentTimeMillis()
        pagerAdapter.productAdapter!!.setShowErrorView(false)
        pagerAdapter.mCurrentSearch!!.let {
            it.setInitialSearch(false)
        }

        val data = result.getSearchResultData()
        pagerAdapter.productAdapter!!.setSearchResultData(data, isInitial)
        val recentItem = result.getRecentPurchaseItemList()
        pagerAdapter.productAdapter!!.setRecentPurchaseItems(recentItem)

        var searchOtherInfoData = result.getSearchOtherInfoData()
        pagerAdapter.productAdapter!!.setSearchOtherInfoResult(searchOtherInfoData)

        pagerAdapter.mCurrentSearch!!.let {
            // Applies once after the ship-to filter moves from a previous value to "all". If items
            // came back, the tooltip is shown; if none did, the previous ship-to is restored.
            // Clearing mPrevShipTo keeps this block from running again.
            if ("all".equals(it.shipTo, true) && !TextUtils.isEmpty(pagerAdapter.mPrevShipTo) && pagerAdapter.mPrevShipTo != it.shipTo) {
                if (data.getSearchItems() != null && data.getSearchItems().size > 0) {
                    pagerAdapter.mShipToToolTipView?.setVisibility(true)
                } else {
                    it.shipTo = pagerAdapter.mPrevShipTo
                }
                //ALL are set only once. Unless one by one press it, keep the default 'ALLSHIPTO'.
                pagerAdapter.mPrevShipTo = ""
            }
        }

        // searchResultData is a member that is not declared in this class. It is a different value
        // from the local data.
        if (searchResultData?.hasCategorySearchResult() ?:false && pagerAdapter.mCategoryFilterView != null) {
            pagerAdapter.mCategoryFilterView?.sortCategoryResult(
                    pagerAdapter.mCurrentSearch, searchResultData!!.categorySearchResult, pagerAdapter.mCurrentSearch!!.gdscCode)
        }

        val pageInfo = data.getPageInfo()
        // With no page info, the failure is logged and the method returns. Position bookkeeping,
        // first-page setup and the banner are all skipped.
        if (pageInfo == null) {
            CrashlyticsUtil.leftApiExceptionLog("GetTotalSearchItems")
            return
        }

        when {
            (apiPageNumber == 1) -> {
                val totalSize = pageInfo.getTotalSize()
                // The total is passed to tracking as text. A total of zero falls back to
                // best-seller items, but only when that list is non-empty.
                pagerAdapter.requestTrackingAPI(totalSize.toString())
                if (totalSize > 0) {
                    pagerAdapter.priceButtonSelect = false
                } else {
                    // No search result: show the best seller items
                    data.bestSellerItems?.let {
                        if (it.size > 0 && pagerAdapter.productAdapter != null) {
                            pagerAdapter.productAdapter!!.setBestSellerItems(it)
                        }
                    }
                }

                // The server's extend option sets the default price range and categories, and also
                // turns partial match on or off.
                if (data.getSearchItemsSetting() != null && data.getSearchItemsSetting().getMobileExtendOption() != null) {
                    val extendOption = data.getSearchItemsSetting().getMobileExtendOption()
                    pagerAdapter.mCurrentSearch!!.setDefaultInfo(
                            pagerAdapter.mContext, extendOption.getPriceMin(), extendOption.getPriceMax(), extendOption.getCategoryValues())
                    if (extendOption.isPartialMatch()) {
                        pagerAdapter.mCurrentSearch!!.let {
                            it.partialMatchOnOff = "on"
                        }
                    } else {
                        pagerAdapter.mCurrentSearch!!.let {
                            it.partialMatchOnOff = "off"
                        }
                    }
                }

                // When the search is not a re-sort and partial match is on, the sort type is
                // forced: "accuracy" for the SG nation and "rank_point" otherwise.
                if ("N" == pagerAdapter.mCurrentSearch!!.getResortYn() && pagerAdapter.mCurrentSearch!!.isPartialMatchOnOff()) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        pagerAdapter.mCurrentSearch!!.sortType = "accuracy"
                    } else {
                        pagerAdapter.mCurrentSearch!!.sortType = "rank_point"
                    }
                }

                // The search box shows the first keyword if it is non-empty, and the plain keyword
                // otherwise.
                if (!TextUtils.isEmpty(pagerAdapter.mCurrentSearch!!.keywords[0])) {
                    pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                        it.setText(pagerAdapter.mCurrentSearch!!.keywords[0])
                    }
                } else {
                    pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                        it.setText(pagerAdapter.mCurrentSearch!!.keyword)
                    }
                }
                pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                    it.setTextColor(Color.parseColor("#525255"))
                }
                pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                    it.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                }

                if (pagerAdapter.mCurrentSearch!!.isCategoryChanged()) {
                    pagerAdapter.productAdapter!!.let {
                        it.categoryFilterVisible = true
                    }
                }

                pagerAdapter.productAdapter?.changeItemsByProduct(data, pagerAdapter.mCurrentSearch!!, pagerAdapter.changedLang)

                // After a language change, the saved brand and seller-shop lists are put back into
                // the result before the filter data reads them. changedLang is cleared right
                // after, so this happens once per change.
                if (pagerAdapter.changedLang && tempBrandList != null) {
                    result.initBrandList(tempBrandList)
                }

                if (pagerAdapter.changedLang && tempSellerShopList != null) {
                    result.initSellerShopList(tempSellerShopList)
                }

                pagerAdapter.changedLang = false

                if (data.getSearchItemsSetting() != null) {
                    //if initial search must set brand, sellerShop list.
                    pagerAdapter.mFilterData.let {
                        // Brand and seller lists come from the initial lists on a first search or
                        // a filter reset, and from the result otherwise. Locations are passed only
                        // on a first search or when needToUpdateLocationData is set; otherwise
                        // null is passed. The option-items flag is passed only on a first search,
                        // defaulting to false when absent.
                        it.setFilterData(
                                if (isInitial || pagerAdapter.mFilterData.resetFilter) result.getInitialBrandList() else result.setResultBrand(),
                                if (isInitial || pagerAdapter.mFilterData.resetFilter) result.getInitialSellerShopList() else result.setResultSellerShop(),
                                if (isInitial || pagerAdapter.needToUpdateLocationData) result.getLocationList() else null,
                                // api 요청 할때마다 갱신됨. (initial search 이면서 resetFilter 안해도 header setting 업데이트 함)
                                result.getShipFromNationList(),
                                result.getSortedShipToNationList(pagerAdapter.mContext),
                                result.getSortedCountryOfOriginList(pagerAdapter.mContext),
                                result.getClassification(),
                                if (isInitial) data.getSearchItemsSetting().getExistsOptionItems() ?: false else null
                        )
                    }
                }
                // Both flags are consumed by the call above. They are cleared even when the
                // search-items setting was missing and no filter data was set.
                pagerAdapter.needToUpdateLocationData = false
                pagerAdapter.mFilterData.resetFilter = false

                pagerAdapter.mFilterData.setCategoryData(result.getTotalCategorySearchResult())
                // Category data is replaced on every first-page load, and hasCategoryData is
                // recomputed from it.
                pagerAdapter.hasCategoryData = pagerAdapter.mFilterData.hasCategoryList()

                // With no items, the list returns to the top and the scroll pointer is reset to 0.
                if (data.getSearchItems() == null || data.getSearchItems().size == 0) {
                    pagerAdapter.productRecyclerView?.let {
                        it.scrollToPosition(0)
                    }
                    pagerAdapter.productViewHolder?.mScrollPointer = 0
                }

                // The scroll target is chosen in priority order: refresh, then sort change, then
                // ship change, then the default. Only the matching flag is cleared. A sort change
                // jumps to the filter section only when no filter other than ship-to is applied
                // and the category is unchanged.
                if (pagerAdapter.isRefresh) {
                    pagerAdapter.productRecyclerView?.let {
                        it.scrollToPosition(0)
                    }
                    pagerAdapter.isRefresh = false
                } else if (pagerAdapter.isSortChanged) {
                    pagerAdapter.isSortChanged = false
                    if (!pagerAdapter.mCurrentSearch!!.isFilterAppliedWithoutShipTo(FilterType.ACTIVITY_TOTAL) &&
                            !pagerAdapter.mCurrentSearch!!.isCategoryChanged()) {
                        pagerAdapter.scrollToFilterSection()
                    }
                } else if (pagerAdapter.isShipChanged) {
                    pagerAdapter.isShipChanged = false
                    pagerAdapter.scrollToFilterSection()
                } else {
                    // In the default case, an unlocked filter keeps the view at the filter
                    // section; otherwise the list returns to the top. The filter view's state is
                    // refreshed only while it is visible.
                    if (pagerAdapter.productAdapter != null
                            && pagerAdapter.productAdapter!!.isUnlockFilter) {
                        pagerAdapter.scrollToFilterSection()
                    } else {
                        pagerAdapter.productRecyclerView?.let {
                            it.scrollToPosition(0)
                        }
                    }

                    pagerAdapter.productViewHolder?.setFilterViewVisible(ViewHelper.getTranslationY(pagerAdapter.mHeaderView))

                    if (pagerAdapter.productAdapter != null &&
                            pagerAdapter.mFilterView?.getVisibility() == View.VISIBLE) {
                        pagerAdapter.mFilterView!!.refreshViewState(pagerAdapter.mCurrentSearch!!.getFilerViewStateData(pagerAdapter.mContext),
                                pagerAdapter.hasCategoryData,
                                pagerAdapter.productAdapter!!.categoryFilterVisible,
                                !pagerAdapter.mFilterData.locationList.isEmpty())
                    }
                }

                // Tracks the item range of the current page. For example, an itemStartPosition of
                // 3 and a page size of 20 give first 4 and end 23.
                pagerAdapter.mFirstItemPos = pagerAdapter.productAdapter!!.itemStartPosition + 1
                pagerAdapter.mEndItemPos = pagerAdapter.mFirstItemPos + pageInfo.getPageSize() - 1

                pagerAdapter.setCenterItemPos()
            }
            (apiPageNumber > 1 && pagerAdapter.isLoadItem) -> {    //if read more called.
                pagerAdapter.productAdapter!!.addMoreItems(data)
                pagerAdapter.mFirstItemPos = pagerAdapter.mEndItemPos + 1
                pagerAdapter.mEndItemPos = pagerAdapter.mFirstItemPos + pageInfo.getPageSize()

                pagerAdapter.setCenterItemPos()
                pagerAdapter.isLoadItem = false
                pagerAdapter.isConnected = true
            }
        }

        // The banner is bound with a randomized event, and only if the result has a banner event
        // and the banner exists and is not closed.
        if (result.hasMameBannerEvent() && pagerAdapter.mMameBanner != null && !pagerAdapter.mMameBanner!!.isClosed()) {
            result.getRandomizedEventInfo()?.let {
                pagerAdapter.setMameBannerPosition(it.getBannerLocation(), it.getHorizontalPosition())
                pagerAdapter.mMameBanner!!.bindData(it)
            }
        }
    }

    /**
     * Does the same append and range update as the later-page branch above. A null result changes
     * nothing, so isLoadItem and isConnected keep their values.
     */
    override fun onMoreSearchAPILoadComplete(searchResultData: SearchItemsResult?) {
        searchResultData?.let {
            pagerAdapter.productAdapter!!.addMoreItems(it)
            pagerAdapter.mFirstItemPos = pagerAdapter.mEndItemPos + 1
            pagerAdapter.mEndItemPos = pagerAdapter.mFirstItemPos + it.getPageInfo().getPageSize()

            pagerAdapter.setCenterItemPos()
            pagerAdapter.isLoadItem = false
            pagerAdapter.isConnected = true
        }
    }

    /**
     * Uses the first event rather than a random one. A result with no banner event hides the
     * banner; a banner event with no event info leaves it as it is. A null result throws at the
     * !!.
     */
    override fun onSearchOtherInfoAPILoadComplete(searchOtherInfoResult: SearchOtherInfoResult?) {
        if (searchOtherInfoResult!!.hasMameBannerEvent()) {
            val eventInfo = searchOtherInfoResult.getFirstEventInfo()
            if (eventInfo != null && pagerAdapter.mMameBanner != null) {
                pagerAdapter.setMameBannerPosition(eventInfo.getBannerLocation(), eventInfo.getHorizontalPosition())
                pagerAdapter.mMameBanner!!.bindData(eventInfo)
            }
        } else {
            pagerAdapter.mMameBanner?.visibility = View.GONE
        }
    }

    /**
     * The deals tab's fixed list is set even for a null result. The adapter is filled only for
     * non-null data, and the load time is stamped in both cases.
     */
    override fun onSearchDealsAPILoadComplete(dealsTabInfo: DealsTabInfo?) {
        pagerAdapter.setFixListDealsTab(dealsTabInfo)
        dealsTabInfo?.let {
            pagerAdapter.dealAdapter!!.initItems(it, pagerAdapter.mCurrentSearch!!, pagerAdapter.mCurrentSearchByTab)
        }
        pagerAdapter.dealsTabDataLoadTime = System.currentTimeMillis()
    }

    /**
     * Follows the same order as the deals callback: fixed list first, items only when present,
     * then the load time.
     */
    override fun onSearchWholesalesAPILoadComplete(wholesalesTabInfo: WholesalesTabInfo?) {
        pagerAdapter.setFixListWholesalesTab(wholesalesTabInfo)
        wholesalesTabInfo?.let {
            pagerAdapter.wholesaleAdapter!!.initItems(it, pagerAdapter.mCurrentSearch!!, pagerAdapter.mCurrentSearchByTab)
        }
        pagerAdapter.wholesalesTabDataLoadTime = System.currentTimeMillis()
    }

    /**
     * Follows the same order as the deals callback, for the shops tab.
     */
    override fun onSearchShopsAPILoadComplete(shopsTabInfo: ShopsTabInfo?) {
        pagerAdapter.setFixListShopsTab(shopsTabInfo)
        shopsTabInfo?.let {
            pagerAdapter.shopAdapter!!.initItems(shopsTabInfo, pagerAdapter.mCurrentSearch!!, pagerAdapter.mCurrentSearchByTab)
        }
        pagerAdapter.shopTabDataLoadTime = System.currentTimeMillis()
    }

    /**
     * Unlike the other tabs, no fixed list is set here. Items are filled only when present, and
     * the load time is always stamped.
     */
    override fun onSearchBrandsAPILoadComplete(brandsTabInfo: BrandsTabInfo?) {
        brandsTabInfo?.let {
            pagerAdapter.brandAdapter!!.initItems(brandsTabInfo, pagerAdapter.mCurrentSearch!!, pagerAdapter.mCurrentSearchByTab)
        }
        pagerAdapter.brandTabDataLoadTime = System.currentTimeMillis()
    }

    /**
     * The list is stored first, then the change is reported: removal for an empty list and
     * insertion otherwise. Nothing happens when there is no product adapter.
     */
    override fun onRecentPurchaseItemLoaded(list: List<RecentPurchaseItem>) {
        pagerAdapter.productAdapter?.let {
            it.setRecentPurchaseItems(list)
            if (list.isEmpty()) {
                it.notifyRecentPurchaseItemRemove()
            } else {
                it.notifyRecentPurchaseItemInsert()
            }
        }
    }
}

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
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.ServiceNationType

class SearchPagerDataHelper(
        private val pagerAdapter: SearchPagerAdapter,
        private val tempBrandList: ArrayList<SearchResultData.SearchBrand>?,
        private val tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>?,
        activity: SearchTotalActivity
) : SearchTotalDataHelper(activity) {

    override fun onSearchAPILoadComplete(result: SearchResultTotalData?) {
        // The loading dialog is dismissed before anything else, so it also closes when this method
        // returns early on a URL result or a missing page info.
        if (pagerAdapter.mLoadingDialog!!.isShowing) {
            pagerAdapter.mLoadingDialog!!.dismiss()
        }
        pagerAdapter.loadNetworkSuccess()

        // A result of type URL opens the mobile URL and closes the search.
        if (result!!.getSearchResultData().getProperty() != null && "URL" == result.getSearchResultData().getProperty().getType()) {
            val adMobileUrl = result.getSearchResultData().getProperty().getUrlMobile()
            // An empty mobile URL falls through to the normal result handling instead of closing
            // the search.
            if (!TextUtils.isEmpty(adMobileUrl)) {
                pagerAdapter.startWebActivity(adMobileUrl)
                pagerAdapter.finish()
                return
            }
        }

        // isInitial is read before setInitialSearch(false) below, so the rest of this call still
        // treats the search as initial.
        val isInitial = pagerAdapter.getMCurrentSearch()!!.isInitialSearch()
        if (isInitial) {
            // Tab counts are recomputed only on the initial search; later pages keep the tab bar
            // state set here.
            var totalCount = SearchPagerAdapter.Tab.values().size - 1; //(ALL Tab 제외한 개수)
            val searchTabData = result.getTabInfo()
            if (searchTabData != null) {
                val dealsTabInfo = searchTabData.getDealsTabInfo()
                // The comparison ignores case and treats a missing tab info as hidden, so a null
                // DisplayYN hides the tab and clears its initial API flag.
                if ("Y".equals(dealsTabInfo?.getDisplayYN(), true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.DEALS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.DEALS.setIsShow(false)
                    // Clearing the initial flag for a hidden tab means its own API is not
                    // requested on first show.
                    pagerAdapter.getMCurrentSearchByTab().setInitialDealsAPI(false)
                }

                val wholesalesTabInfo = searchTabData.getWholesalesTabInfo()
                if ("Y".equals(wholesalesTabInfo?.getDisplayYN(), true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.WHOLESALES.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.WHOLESALES.setIsShow(false)
                    pagerAdapter.getMCurrentSearchByTab().setInitialWholesalesAPI(false)
                }

                val shopsTabInfo = searchTabData.getShopsTabInfo()
                if ("Y".equals(shopsTabInfo?.getDisplayYN(), true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.SHOPS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.SHOPS.setIsShow(false)
                    pagerAdapter.getMCurrentSearchByTab().setInitialShopsAPI(false)
                }
                val brandsTabInfo = searchTabData.getBrandsTabInfo()
                if ("Y".equals(brandsTabInfo?.getDisplayYN(), true)) {
                    totalCount--
                    SearchPagerAdapter.Tab.BRANDS.setIsShow(true)
                } else {
                    SearchPagerAdapter.Tab.BRANDS.setIsShow(false)
                    pagerAdapter.getMCurrentSearchByTab().setInitialBrandsAPI(false)
                }
            }

            // totalCount starts at the number of tabs minus ALL and drops by one per shown tab, so
            // it stays above size - 2 only when no extra tab is shown. Example: with five tabs, it
            // starts at 4 and the bar hides only if it is still 4, which is more than 3.
            if (totalCount > SearchPagerAdapter.Tab.values().size - 2) {
                pagerAdapter.mSearchTabView?.visibility = View.GONE
                pagerAdapter.getProductAdapter()?.let {
                    it.setShowSearchTab(false)
                }
            } else {
                pagerAdapter.mSearchTabView?.updateTab()
                pagerAdapter.getProductAdapter()?.let {
                    it.setShowSearchTab(true)
                }
            }
        }

        pagerAdapter.setProductDealDataLoadTime(System.currentTimeMillis())
        pagerAdapter.getProductAdapter()!!.setShowErrorView(false)
        pagerAdapter.getMCurrentSearch()!!.let {
            it.setInitialSearch(false)
        }

        val data = result.getSearchResultData()
        pagerAdapter.getProductAdapter()!!.setSearchResultData(data, isInitial)
        val recentItem = result.getRecentPurchaseItemList()
        pagerAdapter.getProductAdapter()!!.setRecentPurchaseItems(recentItem)

        var searchOtherInfoData = result.getSearchOtherInfoData()
        pagerAdapter.getProductAdapter()!!.setSearchOtherInfoResult(searchOtherInfoData)

        pagerAdapter.getMCurrentSearch()!!.let {
            // This branch runs only right after ship-to switched to "all" from a different,
            // non-empty previous value. With items, the tooltip is shown; with none, the previous
            // ship-to is restored.
            if ("all".equals(it.getShipTo(), true) && !TextUtils.isEmpty(pagerAdapter.getMPrevShipTo()) && pagerAdapter.getMPrevShipTo() != it.getShipTo()) {
                if (data.getSearchItems() != null && data.getSearchItems().size > 0) {
                    pagerAdapter.mShipToToolTipView?.setVisibility(true)
                } else {
                    it.setShipTo(pagerAdapter.getMPrevShipTo())
                }
                //ALL are set only once. Unless one by one press it, keep the default 'ALLSHIPTO'.
                pagerAdapter.setMPrevShipTo("")
            }
        }

        if (getSearchResultData()?.hasCategorySearchResult() ?:false && pagerAdapter.mCategoryFilterView != null) {
            pagerAdapter.mCategoryFilterView?.sortCategoryResult(
                    pagerAdapter.getMCurrentSearch(), getSearchResultData()!!.getCategorySearchResult(), pagerAdapter.getMCurrentSearch()!!.getGdscCode())
        }

        val pageInfo = data.getPageInfo()
        // Without page info the item positions below cannot be computed, so handling stops after
        // logging, and the banner update at the end is skipped as well.
        if (pageInfo == null) {
            CrashlyticsUtil.leftApiExceptionLog("GetTotalSearchItems")
            return
        }

        when {
            (getApiPageNumber() == 1) -> {
                val totalSize = pageInfo.getTotalSize()
                // The tracking call is sent with the total count even when it is zero.
                pagerAdapter.requestTrackingAPI(totalSize.toString())
                if (totalSize > 0) {
                    pagerAdapter.setPriceButtonSelect(false)
                } else {
                    // No search result: show the best seller items
                    data.bestSellerItems?.let {
                        if (it.size > 0 && pagerAdapter.getProductAdapter() != null) {
                            pagerAdapter.getProductAdapter()!!.setBestSellerItems(it)
                        }
                    }
                }

                if (data.getSearchItemsSetting().getMobileExtendOption() != null) {
                    val extendOption = data.getSearchItemsSetting().getMobileExtendOption()
                    pagerAdapter.getMCurrentSearch()!!.setDefaultInfo(
                            pagerAdapter.mContext, extendOption.getPriceMin(), extendOption.getPriceMax(), extendOption.getCategoryValues())
                    if (extendOption.isPartialMatch()) {
                        pagerAdapter.getMCurrentSearch()!!.let {
                            it.setPartialMatchOnOff("on")
                        }
                    } else {
                        pagerAdapter.getMCurrentSearch()!!.let {
                            it.setPartialMatchOnOff("off")
                        }
                    }
                }

                // Sort type is forced only when no resort was requested and partial match is on;
                // the SG service sorts by accuracy, the others by rank point.
                if ("N" == pagerAdapter.getMCurrentSearch()!!.getResortYn() && pagerAdapter.getMCurrentSearch()!!.isPartialMatchOnOff()) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        pagerAdapter.getMCurrentSearch()!!.setSortType("accuracy")
                    } else {
                        pagerAdapter.getMCurrentSearch()!!.setSortType("rank_point")
                    }
                }

                // The first keyword wins over the combined keyword when it is not empty. This
                // indexes [0], so the keyword array must not be empty.
                if (!TextUtils.isEmpty(pagerAdapter.getMCurrentSearch()!!.getKeywords()[0])) {
                    pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                        it.setText(pagerAdapter.getMCurrentSearch()!!.getKeywords()[0])
                    }
                } else {
                    pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                        it.setText(pagerAdapter.getMCurrentSearch()!!.getKeyword())
                    }
                }
                pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                    it.setTextColor(Color.parseColor("#525255"))
                }
                pagerAdapter.mHeaderView?.getmSearchEdit()?.let {
                    it.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                }

                if (pagerAdapter.getMCurrentSearch()!!.isCategoryChanged()) {
                    pagerAdapter.getProductAdapter()!!.let {
                        it.setCategoryFilterVisible(true)
                    }
                }

                pagerAdapter.getProductAdapter()?.changeItemsByProduct(data, pagerAdapter.getMCurrentSearch()!!, pagerAdapter.getChangedLang())

                // After a language change, the brand and seller shop lists kept from before are
                // put back into the result before the filter data is built from it.
                if (pagerAdapter.getChangedLang() && tempBrandList != null) {
                    result.initBrandList(tempBrandList)
                }

                if (pagerAdapter.getChangedLang() && tempSellerShopList != null) {
                    result.initSellerShopList(tempSellerShopList)
                }

                // The language change flag is cleared here so the lists are restored only once.
                pagerAdapter.setChangedLang(false)

                if (data.getSearchItemsSetting() != null) {
                    //if initial search must set brand, sellerShop list.
                    pagerAdapter.getMFilterData().let {
                        // A full brand, seller shop and location list is used on the initial
                        // search or after a filter reset. Otherwise the lists narrowed by the
                        // result are used, and location is passed as null unless an update was
                        // requested.
                        it.setFilterData(
                                if (isInitial || pagerAdapter.getMFilterData().getResetFilter()) result.getInitialBrandList() else result.setResultBrand(),
                                if (isInitial || pagerAdapter.getMFilterData().getResetFilter()) result.getInitialSellerShopList() else result.setResultSellerShop(),
                                if (isInitial || pagerAdapter.getNeedToUpdateLocationData()) result.getLocationList() else null,
                                // api 요청 할때마다 갱신됨. (initial search 이면서 resetFilter 안해도 header setting 업데이트 함)
                                result.getShipFromNationList(),
                                result.getSortedShipToNationList(pagerAdapter.mContext),
                                result.getSortedCountryOfOriginList(pagerAdapter.mContext),
                                result.getClassification(),
                                if (isInitial) data.getSearchItemsSetting().getExistsOptionItems() ?: false else null
                        )
                    }
                }
                // Both flags are cleared even when the items setting is null, so a pending
                // location update or reset is dropped.
                pagerAdapter.setNeedToUpdateLocationData(false)
                pagerAdapter.getMFilterData().setResetFilter(false)

                pagerAdapter.getMFilterData().setCategoryData(result.getTotalCategorySearchResult())
                pagerAdapter.setHasCategoryData(pagerAdapter.getMFilterData().hasCategoryList())

                if (data.getSearchItems() == null || data.getSearchItems().size == 0) {
                    pagerAdapter.getProductRecyclerView()?.let {
                        it.scrollToPosition(0)
                    }
                    pagerAdapter.getProductViewHolder()?.setMScrollPointer(0)
                }

                // Scroll is decided in order: refresh, then sort change, then ship change, then
                // the default. Each flag is cleared once used, so only one applies.
                if (pagerAdapter.isRefresh()) {
                    pagerAdapter.getProductRecyclerView()?.let {
                        it.scrollToPosition(0)
                    }
                    pagerAdapter.setRefresh(false)
                } else if (pagerAdapter.isSortChanged()) {
                    pagerAdapter.setSortChanged(false)
                    // After a sort change the list keeps its place at the filter section only when
                    // no filter other than ship-to is applied and the category did not change.
                    if (!pagerAdapter.getMCurrentSearch()!!.isFilterAppliedWithoutShipTo(0) &&
                            !pagerAdapter.getMCurrentSearch()!!.isCategoryChanged()) {
                        pagerAdapter.scrollToFilterSection()
                    }
                } else if (pagerAdapter.isShipChanged()) {
                    pagerAdapter.setShipChanged(false)
                    pagerAdapter.scrollToFilterSection()
                } else {
                    if (pagerAdapter.getProductAdapter() != null
                            && pagerAdapter.getProductAdapter()!!.isUnlockFilter()) {
                        pagerAdapter.scrollToFilterSection()
                    } else {
                        pagerAdapter.getProductRecyclerView()?.let {
                            it.scrollToPosition(0)
                        }
                    }

                    // The filter view state is synced with the header's current translation only
                    // in the default branch.
                    pagerAdapter.getProductViewHolder()?.setFilterViewVisible(ViewHelper.getTranslationY(pagerAdapter.mHeaderView))

                    if (pagerAdapter.getProductAdapter() != null &&
                            pagerAdapter.mFilterView?.getVisibility() == View.VISIBLE) {
                        pagerAdapter.mFilterView!!.refreshViewState(pagerAdapter.getMCurrentSearch()!!.getFilerViewStateData(pagerAdapter.mContext),
                                pagerAdapter.getHasCategoryData(),
                                pagerAdapter.getProductAdapter()!!.getCategoryFilterVisible(),
                                !pagerAdapter.getMFilterData().getLocationList().isEmpty())
                    }
                }

                // Positions are 1-based past the adapter's leading rows. Example: item start 3 and
                // page size 20 give first 4 and end 23.
                pagerAdapter.setMFirstItemPos(pagerAdapter.getProductAdapter()!!.getItemStartPosition() + 1)
                pagerAdapter.setMEndItemPos(pagerAdapter.getMFirstItemPos() + pageInfo.getPageSize() - 1)

                pagerAdapter.setCenterItemPos()
            }
            (getApiPageNumber() > 1 && pagerAdapter.isLoadItem()) -> {    //if read more called.
                pagerAdapter.getProductAdapter()!!.addMoreItems(data)
                pagerAdapter.setMFirstItemPos(pagerAdapter.getMEndItemPos() + 1)
                // Later pages add the full page size without the -1 used on page 1. Example: end
                // 23 and size 20 give first 24 and end 44.
                pagerAdapter.setMEndItemPos(pagerAdapter.getMFirstItemPos() + pageInfo.getPageSize())

                pagerAdapter.setCenterItemPos()
                pagerAdapter.setLoadItem(false)
                pagerAdapter.setConnected(true)
            }
        }

        // The banner is rebound on each result unless the user closed it. A random event is
        // picked, not the first.
        if (result.hasMameBannerEvent() && pagerAdapter.mMameBanner != null && !pagerAdapter.mMameBanner!!.isClosed) {
            result.getRandomizedEventInfo()?.let {
                pagerAdapter.setMameBannerPosition(it.getBannerLocation(), it.getHorizontalPosition())
                pagerAdapter.mMameBanner!!.bindData(it)
            }
        }
    }

    override fun onMoreSearchAPILoadComplete(searchResultData: SearchItemsResult?) {
        // A null result is ignored, so the load-item and connected flags stay unchanged.
        searchResultData?.let {
            pagerAdapter.getProductAdapter()!!.addMoreItems(it)
            pagerAdapter.setMFirstItemPos(pagerAdapter.getMEndItemPos() + 1)
            pagerAdapter.setMEndItemPos(pagerAdapter.getMFirstItemPos() + it.getPageInfo().getPageSize())

            pagerAdapter.setCenterItemPos()
            pagerAdapter.setLoadItem(false)
            pagerAdapter.setConnected(true)
        }
    }

    override fun onSearchOtherInfoAPILoadComplete(searchOtherInfoResult: SearchOtherInfoResult?) {
        // Without a banner event the banner is hidden. With one, it is bound to the first event
        // only if the banner view exists.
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

    override fun onSearchDealsAPILoadComplete(dealsTabInfo: DealsTabInfo?) {
        // The tab data is stored even when null; the load time is recorded in both cases.
        pagerAdapter.setFixListDealsTab(dealsTabInfo)
        dealsTabInfo?.let {
            pagerAdapter.getDealAdapter()!!.initItems(it, pagerAdapter.getMCurrentSearch()!!, pagerAdapter.getMCurrentSearchByTab())
        }
        pagerAdapter.setDealsTabDataLoadTime(System.currentTimeMillis())
    }

    override fun onSearchWholesalesAPILoadComplete(wholesalesTabInfo: WholesalesTabInfo?) {
        pagerAdapter.setFixListWholesalesTab(wholesalesTabInfo)
        wholesalesTabInfo?.let {
            pagerAdapter.getWholesaleAdapter()!!.initItems(it, pagerAdapter.getMCurrentSearch()!!, pagerAdapter.getMCurrentSearchByTab())
        }
        pagerAdapter.setWholesalesTabDataLoadTime(System.currentTimeMillis())
    }

    override fun onSearchShopsAPILoadComplete(shopsTabInfo: ShopsTabInfo?) {
        pagerAdapter.setFixListShopsTab(shopsTabInfo)
        shopsTabInfo?.let {
            pagerAdapter.getShopAdapter()!!.initItems(shopsTabInfo, pagerAdapter.getMCurrentSearch()!!, pagerAdapter.getMCurrentSearchByTab())
        }
        pagerAdapter.setShopTabDataLoadTime(System.currentTimeMillis())
    }

    override fun onSearchBrandsAPILoadComplete(brandsTabInfo: BrandsTabInfo?) {
        // The brands tab has no fix-list setter, unlike the other tabs; only its adapter and load
        // time are updated.
        brandsTabInfo?.let {
            pagerAdapter.getBrandAdapter()!!.initItems(brandsTabInfo, pagerAdapter.getMCurrentSearch()!!, pagerAdapter.getMCurrentSearchByTab())
        }
        pagerAdapter.setBrandTabDataLoadTime(System.currentTimeMillis())
    }

    override fun onRecentPurchaseItemLoaded(list: List<RecentPurchaseItem>) {
        pagerAdapter.getProductAdapter()?.let {
            it.setRecentPurchaseItems(list)
            // An empty list sends a remove notice instead of an insert, so the adapter drops the
            // recent purchase row.
            if (list.isEmpty()) {
                it.notifyRecentPurchaseItemRemove()
            } else {
                it.notifyRecentPurchaseItemInsert()
            }
        }
    }
}

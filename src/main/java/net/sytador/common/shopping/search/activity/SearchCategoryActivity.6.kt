package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import android.view.View
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CommLoadingDialog

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {
    lateinit var binding : ActivitySearchCategoryBinding

    var isCategorySearch = false
    var isShipChanged: Boolean = false
    private var isRefresh: Boolean = false

    private var isPermissionChanged: Boolean = false
    private var isLoadItem: Boolean = false
    private var beforeAppliedFilter: Boolean = false
    private var isConnect: Boolean = true
    private var apiPageNumber: Int = 0
    private var mIsFilterChange: Boolean = false
    private var tempBrandList: ArrayList<SearchResultData.SearchBrand>? = null
    private var tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>? = null

    var mCurrentSearchByItems: SearchInfo? = null
    var mFilterData: SearchFilterData? = null
    var mAdapter: SearchCategoryAdapter? = null

    private var mLoadingDialog: CommLoadingDialog? = null
    private var mDataPresenter: SearchCategoryDataPresenter? = null

    private var mFirstItemPos: Int = 0
    private var mEndItemPos: Int = 0
    private var mPrevShipTo = ""
    private var mFocus = ""

    private var isSortChanged: Boolean = false
    private var hasBrandData: Boolean = true
    private var hasClassData: Boolean = false

    /**
     * Binds one page of category search results into the adapter, filter data and scroll position.
     * A null result is logged and ignored, leaving all state unchanged.
     */
    private fun bindSearchItems9Contents(totalResult: CategoryTotalResult?, updateLocationData: Boolean) {
        if (totalResult == null) {
            CrashlyticsUtil.leftApiExceptionLog("GetCategory_SearchItems_730")
            return
        }
        //shipTo가 사라지면서 alert 처리하여야 함.
        if ("all".equals(mCurrentSearchByItems!!.shipTo, true)
                && !TextUtils.isEmpty(mPrevShipTo)
                && mPrevShipTo != mCurrentSearchByItems!!.shipTo) {
            // When shipTo turned into "all" and the result is empty, the previous shipTo is
            // restored; otherwise the tooltip explains the change. mPrevShipTo is cleared either
            // way so this runs once per change.
            if (totalResult.searchItems == null || totalResult.searchItems.size <= 0) {
                mCurrentSearchByItems!!.shipTo = mPrevShipTo
            } else {
                binding.shipToTooltipView.setVisibility(true)
            }
            mPrevShipTo = ""
        }

        mAdapter!!.updatedGpsInfo(mDataPresenter!!.isUpdatedGpsInfo)

        if (totalResult.categorySearchItemsGroupResult != null) {
            //nation 공통 being.
            if (totalResult.categorySearchItemsSetting != null
                    && totalResult.categorySearchItemsSetting.mobileExtendOption != null) {
                if (totalResult.categorySearchItemsSetting.mobileExtendOption.isPartialMatch) {
                    mCurrentSearchByItems!!.partialMatchOnOff = "on"
                } else {
                    mCurrentSearchByItems!!.partialMatchOnOff = "off"
                }
            }

            //partialMatch 인 경우 accuracy or rank_point 순으로 소팅하도록 변경
            if (!ServiceNationType.containsTargetNation(ServiceNationType.QB) && "N" == mCurrentSearchByItems!!.resortYn && mCurrentSearchByItems!!.isPartialMatchOnOff) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                    mCurrentSearchByItems!!.sortType = "accuracy"
                } else {
                    mCurrentSearchByItems!!.sortType = "rank_point"
                }
                mCurrentSearchByItems!!.resortYn = "Y"
            }

            mAdapter?.run {
                setCurrentSearchByItems(mCurrentSearchByItems!!)
                if (apiPageNumber == 1 && !isLoadItem) {
		            requestTrackingAPI(totalResult.pageInfo.totalSize.toString())
                    // Must run before the adapter's item list is replaced, as the existing comment
                    // notes.
                    filterChangeReset()     // 어댑터 상품목록 초기화 하기 전에 호출 .

                    if(mIsFilterChange) {
                        setSearchItemsFilterContents(mCurrentSearchByItems!!.gdscCode, totalResult)
                    }
                    else {
                        setSearchItems7Contents(mCurrentSearchByItems!!.gdscCode, totalResult)
                    }

                    tempBrandList?.let {
                        initBrandList(it)
                    }

                    tempSellerShopList?.let {
                        initSellerShopList(it)
                    }

                    // Positions are 1-based after the header rows. Example: itemStartPosition 3
                    // and pageSize 40 give mFirstItemPos 4 and mEndItemPos 43.
                    mFirstItemPos = itemStartPosition + 1
                    mEndItemPos = mFirstItemPos + totalResult.pageInfo.pageSize - 1
                    setCenterItemPos()
                } else if (apiPageNumber > 1 && isLoadItem) {
                    setSearchItems7MoreContents(totalResult)
                    mFirstItemPos = mEndItemPos + 1
                    // Unlike the first page there is no -1 here, so each later range spans
                    // pageSize + 1 positions. Example: 43 then pageSize 40 gives 44..84.
                    mEndItemPos = mFirstItemPos + totalResult.pageInfo.pageSize
                    setCenterItemPos()
                    isLoadItem = false
                    isConnect = true
                }
            }

            //지역정보 셋팅공통.
            totalResult.categorySearchItemsSetting?.let {
                // Brand and seller shop lists held from an earlier step take priority over the
                // ones in this result.
                var brandList = tempBrandList ?: totalResult.categorySearchItemsGroupResult.brandList
                var sellerShopList = tempSellerShopList ?: totalResult.categorySearchItemsGroupResult.sellerShopList
                val locationList = totalResult.categorySearchItemsGroupResult.locationList

                if (totalResult.pageInfo.currentPage == 1) {
                    //filter 정보셋팅
                    //BrandList, sellerShopList 의 filtering 그룹기준 셋팅
                    if (!mCurrentSearchByItems!!.isInitialSearch && !mFilterData!!.resetFilter) {
                        brandList = mAdapter!!.setResultBrandList()
                    }
                    if (!mCurrentSearchByItems!!.isInitialSearch && !mFilterData!!.resetFilter) {
                        sellerShopList = mAdapter!!.setResultSellerShopList()
                    }
                    val tempLocationList = if (updateLocationData) locationList else null
                    val fromList = it.shippingFromNationList
                    val toList = it.shippingToNationList
                    val originList = it.countryOfOriginList
                    val classList = it.classificationList
                    // The option item flag is only passed on the initial search, defaulting to
                    // false when absent. Null leaves the stored value alone.
                    val isOptionItemFlag = if (mCurrentSearchByItems!!.isInitialSearch) it.existsOptionItems ?: false else null    //기본필터

                    //mFilterData 에 set.
                    mFilterData!!.setFilterData(
                            brandList, sellerShopList, tempLocationList, fromList, toList, originList, classList, isOptionItemFlag
                    )

                    if (updateLocationData) {
                        mAdapter?.setLocationData(locationList)
                    }
                } else {
                    //원래 두개 리스트가 없음. - 두개는 set으로 .
                    mFilterData!!.setFilterData(
                            null, null, null, it.shippingFromNationList, it.shippingToNationList,
                            it.countryOfOriginList, mFilterData!!.classificationList,
                            if (mCurrentSearchByItems!!.isInitialSearch) it.existsOptionItems ?: false else null
                    )
                }
                hasBrandData = mFilterData!!.originBrandList?.isNotEmpty() ?: false
                // Parsed as (size ?: 0) > 0, so a null list counts as no class data.
                hasClassData = mFilterData!!.classificationList?.size ?: 0 > 0
            }
            // The held lists apply to one bind only and the reset flag is consumed here, so the
            // next page uses fresh result data.
            tempBrandList = null
            tempSellerShopList = null
            mFilterData!!.resetFilter = false
        }
        // An empty result shows best sellers instead.
        if (totalResult.searchItems == null || totalResult.searchItems.isEmpty()) {
            mAdapter?.setBestSeller(totalResult.bestSellerItems)
        }

        if (!totalResult.fitItemList.isNullOrEmpty()) {
            mAdapter?.setFitItems(totalResult.fitItemList)
        }

        if (!totalResult.bidHtml.isNullOrEmpty()) {
            mAdapter?.setBidHtml(totalResult.bidHtml)
        }
	    //sort 여부에 따른 scroll 처리.
	    val hasFilter = if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
		    mCurrentSearchByItems!!.isFilterAppliedWithoutShipTo(1)
	    } else {
		    mCurrentSearchByItems!!.isFilterApplied(1)
	    }
	    // beforeAppliedFilter stays set until a later bind without a filter clears it, so that
	    // bind still scrolls to the items.
	    if (hasFilter) {
            beforeAppliedFilter = true
        }
        mAdapter?.run {
            mLoadingDialog?.dismiss()
            setRefreshFlag(false)
        }
        when {
            isRefresh -> {
                binding.contentsLayout.recyclerView.scrollToPosition(0)
                isRefresh = false
            }

            isSortChanged -> {      //sort변경으로 인한 refresh
                isSortChanged = false

	            // A sort change keeps the position when other filters are applied.
	            if (!mCurrentSearchByItems!!.isFilterAppliedWithoutShipTo(1)) {
                    scrollToItems()
                }
            }

            isShipChanged -> {
                isShipChanged = false
                scrollToItems()     //shipToChanged로 인한 refresh
            }

            isPermissionChanged -> {
                isPermissionChanged = false
                scrollToItem(49)
            }

            isCategorySearch -> {
                scrollToItem(26)
                if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                    mLoadingDialog?.dismiss()
                }
                isCategorySearch = false
            }

            hasFilter -> {
                // Filtered loads scroll to the items only on the first page, so paging does not
                // jump.
                if (apiPageNumber < 2) {
                    scrollToItems()
                }
            }

            beforeAppliedFilter || mIsFilterChange -> {
                beforeAppliedFilter = false
                if (apiPageNumber < 2) {
                    scrollToItems()
                }
            }

            apiPageNumber == 1 -> {
                binding.contentsLayout.recyclerView.scrollToPosition(0)
            }
        }

        if (binding.contentsLayout.searchFilterViewByItems != null) {
            if (binding.contentsLayout.searchFilterViewByItems.visibility == View.VISIBLE) {
                //filter View UI 갱신.
                binding.contentsLayout.searchFilterViewByItems.refreshViewState(
                        mCurrentSearchByItems!!.getFilerViewStateData(applicationContext),
                        hasBrandData,
                        false,
                        (mFilterData?.locationList?.isNotEmpty()) ?: false
                )
            }
        }

        // A pending focus target is applied once after binding, then cleared.
        if (!TextUtils.isEmpty(mFocus)) {
            scrollToItem(parseViewType(mFocus))
            mFocus = ""
        }
    }

}

package net.sytador.common.shopping.search.activity

import android.content.Intent
import android.util.Log
import android.view.View
import com.android.volley.VolleyError
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategorySearchResultData
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.ContentsObserveData
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {
    companion object {
        const val REQ_HISTORY = 99
        const val REQ_IMAGE_SELECT = 12
        const val REQ_CAMERA_SELECT = 13
        const val REQ_OVERLAY_PERMISSION = 9999
    }

    private lateinit var binding: ActivitySearchCategoryBinding

    private var mAdapter: SearchCategoryAdapter? = null

    private var mCurrentSearchByItems: SearchInfo? = null
    private var mPrevShipTo = ""
    private var mFilterDialog: SearchFilterDialog? = null

    private var needToUpdateLocationData = false
    private var isLoadItem = false

    private var set9Contents = false
    private var setImageContents = false
    private var isConnect = true
    private var isClassification = false

    private var imageApiPageNumber = 1
    private var saveItemInfoKeyword = ""

    private var imageSelectedPosition = -1
    private var imageSelectedTab = -1

    private var bindOrderData: HashMap<String, Any?>? = null

    private var isFirstPageLoading = true
    private var mLoadingDialog: CommLoadingDialog? = null
    private var isRefresh = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This check comes before the null check on data, because an overlay permission result may
        // return no Intent and the overlay must still be started.
        if (requestCode == REQ_OVERLAY_PERMISSION) {
            startOverlayWindow()
        }

        if (data == null) {
            return
        }

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQ_HISTORY -> {
                    // A history result is expected to always carry extras. A missing bundle throws
                    // here.
                    val extras = data.extras!!
                    startSearchTotalActivity(extras.getString("keyword"), true)
                }
                REQ_IMAGE_SELECT -> startImageCropActivity(data, true)
                REQ_CAMERA_SELECT -> {
                    val i = Intent(applicationContext, ImageCropActivity::class.java)
                    if (data.data != null) {
                        i.data = data.data
                    }

                    mCurrentSearchByItems?.let {
                        i.putExtra("searchHistory", it)
                    }
                    // The camera path opens the crop screen directly and forwards the current
                    // search so the crop screen can continue it.
                    i.putExtra("imagePV", "2365")
                    startActivity(i)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each new search opens a fresh instance of this activity, with the search passed under
     * "searchHistory".
     */
    private fun startNewSearch(currentSearch: SearchInfo) {
        val intent = Intent(applicationContext, SearchCategoryActivity::class.java)
        intent.putExtra("searchHistory", currentSearch)
        startActivity(intent)
    }

    /**
     * The dialog is shown at most once per activity, and only for the first page. For example, a
     * later page-1 reload after a refresh does not show it again.
     */
    private fun setLoadingViewVisibility(apiPageNumber: Int, isVisible: Boolean) {
        if (apiPageNumber == 1 && isVisible && isFirstPageLoading) {
            mLoadingDialog?.show()
            isFirstPageLoading = false
        }
    }

    override fun update(observable: Observable?, data: Any?) {
        if (observable is SearchCategoryDataPresenter) {
            if (data is CategorySearchResultData) {
                val isShowLocationDataPopup = mCurrentSearchByItems!!.isInitialSearch
                data.byBrandResultItems?.let {
                    bindByBrandItems(it)
                }
                data.categoryShop?.let {
                    bindCategoryShopItems(it, isShowLocationDataPopup || needToUpdateLocationData)
                }
                val byItemsResultItems = data.byItemsResultItems
                // A full result is bound when ship-to is "all" or when this ship-to already fell
                // back once. Otherwise an empty result starts the fallback below.
                if ("all".equals(mCurrentSearchByItems!!.shipTo, true) ||
                        mPrevShipTo.equals(mCurrentSearchByItems!!.shipTo, true)) {
                    bindByItems(byItemsResultItems, isShowLocationDataPopup || needToUpdateLocationData)
                    needToUpdateLocationData = false
                } else {
                    if (byItemsResultItems!!.searchItems?.isNotEmpty() == true) {
                        bindByItems(byItemsResultItems, isShowLocationDataPopup || needToUpdateLocationData)
                        needToUpdateLocationData = false
                    } else {
                        // The fallback request must not count as the initial search, so its
                        // response will not show the location popup again.
                        mCurrentSearchByItems!!.isInitialSearch = false
                        requestTrackingAPI("")

                        // no items for this ship-to: remember it and retry with all regions
                        mCurrentSearchByItems?.let {
                            // The previous ship-to is kept first, because the retry overwrites
                            // shipTo with "ALL". The retry's response then takes the first branch
                            // and binds, so the fallback runs at most once per empty result.
                            mPrevShipTo = it.shipTo
                            mCurrentSearchByItems!!.shipTo = "ALL"
                            requestSearchItems9Contents(true)
                        }
                    }
                }
            } else if (data is CategoryImageResult) {
                // The flag is read before it is cleared, so the first image result can still show
                // the location popup.
                val isShowLocationDataPopup = mCurrentSearchByItems!!.isInitialSearch
                mCurrentSearchByItems!!.isInitialSearch = false

                // In classification mode the image result and the 9-contents result can arrive in
                // either order. Each one is parked in bindOrderData, and bindDataByOrder runs only
                // once both flags are set. All flags are reset afterwards so the next pair starts
                // clean.
                if (isClassification) {
                    setImageContents = true
                    bindOrderData!!["imagecontents"] = data

                    if (set9Contents) {
                        bindDataByOrder(isShowLocationDataPopup || needToUpdateLocationData)
                        isClassification = false
                        set9Contents = false
                        setImageContents = false
                    }
                } else {
                    bindImageSearchContents(data)
                }
            } else if (data is ContentsObserveData) {
                // Only request code 0 is bound here. Other codes are ignored by this observer.
                if (data.requestCode == 0) {
                    bindGroupCategory4Contnets(data)
                }
            }

            // error check
            if (data is VolleyError || data is Exception) {
                hideLoadingViews()

                if (data is VolleyError) {
                    showNetworkErrorDialog()
                    binding.contentsLayout.errorView.visibility = View.VISIBLE

                    if (mAdapter != null) {
                        mAdapter!!.clearViewTypeList()
                        mAdapter!!.notifyDataSetChanged()
                    }

                    isLoadItem = false
                    isConnect = false
                    if (mAdapter != null) {
                        scrollTo(16)
                    }
                }
            }
            invisiblePriceInfo()
        }
    }

    /**
     * In the default list mode the normal contents are re-requested. Otherwise only the image
     * contents are refreshed, with the keyword cleared and the page reset.
     */
    private fun onRefresh() {
        mAdapter?.let {
            if (it.isListItemTypeDefault) {
                refreshAPIReset()

                resetImageTab()
                it.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                requestContents()

            } else {
                imageApiPageNumber = 0
                saveItemInfoKeyword = ""

                it.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                refreshImageContents()
            }
        }

        // The spinner is stopped 500 ms later rather than at once, and isRefresh is only set then.
        binding.contentsLayout.swipeRefreshLayout.postDelayed({
            isRefresh = true
            binding.contentsLayout.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    private val bottomMenuListener: BottomNavigationView.ButtonClickListener
        get() = object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                onBackPressed()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SearchCategoryActivity)
            }

            override fun openTodayList() {
                val mDrawerLayout = binding.contentsLayout.todayDrawerLayout
                if (!mDrawerLayout.isDrawerOpen(binding.contentsLayout.todayListView)) {
                    binding.contentsLayout.todayListView.initTodayList()
                    binding.contentsLayout.todayListView.setCartPopupTarget(binding.contentsLayout.bottomView.getCartPosition())
                    binding.contentsLayout.todayDrawerLayout.openDrawer(binding.contentsLayout.todayListView)
                    binding.contentsLayout.bottomView.wishBtnOn()
                } else {
                    binding.contentsLayout.todayDrawerLayout.closeDrawers()
                    binding.contentsLayout.bottomView.wishBtnOff()
                }
                mAdapter?.notifyWishItem()
            }

            override fun closeSideMenu() {
                binding.contentsLayout.todayDrawerLayout.closeDrawers()
                binding.contentsLayout.bottomView.wishBtnOff()
            }

            override fun startLive10Story() {

            }

            override fun prepareToOpenQoobo() {
                val shipTo = mCurrentSearchByItems!!.shipTo
                binding.contentsLayout.bottomView.showQooboPopupWithShipTo(shipTo)
            }

            override fun share() {
                searchCategoryShare()
            }
        }

    override fun onChangeItemViewType() {
        mAdapter?.changeViewType()

        // The filter bar falls back to the two-column state when no adapter exists yet.
        binding.contentsLayout.searchFilterViewByItems?.setViewTypeState(mAdapter?.currentItemViewType ?: Searches.ListType.twoList)
    }

    override fun onChangePrice(minValue: String?, maxValue: String?) {
        Log.d("mklxsa", "onChangePrice : $minValue, $maxValue")
        // Nothing happens if the price range is unchanged. This avoids a duplicate request when
        // the same values are reported again.
        if (mCurrentSearchByItems!!.getMinPrice() == minValue &&
                mCurrentSearchByItems!!.getMaxPrice() == maxValue)
            return
        // While the filter dialog is open, price changes are not applied here.
        if (mFilterDialog?.isShowing == true) {
            return
        }
        mCurrentSearchByItems!!.setMinMaxPrice(minValue, maxValue)
        requestSearchItems9Contents(true)
    }

    /**
     * The filter is toggled only when its state differs from on, so repeated calls with the same
     * value are harmless. With onlySet the state is synced without a new request.
     */
    override fun onChangeQuickToday(on: Boolean, onlySet: Boolean) {
        mCurrentSearchByItems?.let {
            if(FilterDeliveryUtil.isQuickToday(it.filterDelivery) != on){
                mCurrentSearchByItems!!.changeQuickToday()
            }
            if(!onlySet) {
                requestSearchItems9Contents(true)
            }
        }
    }

    override fun onChangeFree() {
        mCurrentSearchByItems?.let {
            it.changeFreeFilter()
            requestSearchItems9Contents(true)
        }
    }

    override fun onChangeOfficialBrand(on: Boolean) {
        mCurrentSearchByItems?.let {
            it.setCheckOfficialBrand(!it.isCheckOfficialBrand())
            requestSearchItems9Contents(true)
        }
    }

    /**
     * A request is sent only when the feedback filter actually changes. On means STAR4UP, and off
     * means ALL.
     */
    override fun onChangeFeedback(on: Boolean) {
        mCurrentSearchByItems?.let {
            val filterBuyerFeedback = it.filterBuyerFeedback
            if (on) {
                if (filterBuyerFeedback != SearchFilterData.BuyerFeedback.STAR4UP) {
                    mCurrentSearchByItems!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.STAR4UP
                    requestSearchItems9Contents(true)
                }
            } else {
                if (filterBuyerFeedback != SearchFilterData.BuyerFeedback.ALL) {
                    mCurrentSearchByItems!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL
                    requestSearchItems9Contents(true)
                }
            }
        }
    }
}

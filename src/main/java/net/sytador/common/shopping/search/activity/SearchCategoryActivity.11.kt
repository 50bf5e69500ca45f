package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import android.view.WindowManager
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.SearchLayerData
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.search.view.CategorySearchDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable

/**
 * Search screen for a category. The items result and the brands result share one filter and
 * location UI, so most dialogs check which tab is current before reading or writing state.
 */
class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {
    //View Components
    private lateinit var binding: ActivitySearchCategoryBinding
    /**
     * The grid is kept so scrollTo can jump to an adapter index with a zero offset, putting that
     * section at the very top.
     */
    private var mGridLayoutManager: GridLayoutManager? = null

    private var mAdapter: SearchCategoryAdapter? = null

    //Data & Presenter
    private var mCurrentSearchByItems: SearchInfo? = null
    /**
     * Brand search state is created eagerly and never null, unlike the items state, which stays
     * null until a search is set up.
     */
    private val mCurrentSearchByBrands = SearchInfoByBrands()
    private var mDataPresenter: SearchCategoryDataPresenter? = null

    private var mFilterData: SearchFilterData? = null

    /**
     * Passed to the filter view on every sync, so the brand option reflects whatever this flag
     * holds at that moment.
     */
    private var hasBrandData = true

    private var mFilterDialog: SearchFilterDialog? = null//필터 레이어
    private var mLocationDialog: SearchLocationDialog? = null//Location 레이어
    private var shipFromDialog: SearchShippingDialog? = null//ShipFrom 레이어
    private var shipToDialog: SearchShippingDialog? = null//ShipTo 레이어

    /**
     * Set just before a keyword change triggers a fresh items request, so the change can be told
     * apart from a normal search.
     */
    var isCategorySearch = false //Department SearchBox li Blocker

    /**
     * The dialog is built once and reused. Nothing is shown until filter data exists, so a tap
     * before the first response does nothing.
     */
    override fun showFilterDialog(btnType: Int) {
        if (mFilterDialog == null) {
            mFilterDialog = object : SearchFilterDialog(this) {
                init {
                    onClickTrackingListener = object : SearchFilterDialog.OnClickTrackingListener {
                        override fun onClickSendByFilter() {
                            SearchTrackingUtils.sendSearchByItemsEvent(this@SearchCategoryActivity,
                                    mCurrentSearchByItems, mAdapter?.itemCount ?: 0, SearchEventType.FILTER)
                        }

                        override fun onSelectedShippingFilter() {
                            sendShippingPageEvent("LEFTMENU", SearchTrackingContants.SHIPPING_FILTER)
                        }
                    }

                    // The inner call runs while the object is still being built, so mFilterDialog
                    // is still null at that point on the first creation.
                    setOnDismissListener(setOnDismissListener(mFilterDialog))
                }
            }
        }
        // The loading state is shown before binding so the dialog does not flash stale content
        // while the new data is applied.
        if (mFilterData != null) {
            mFilterDialog!!.showDialogLoading()
            // The current items search is copied into the filter data before binding, so the
            // dialog reflects the latest category and filters.
            mFilterData!!.setSearchCategoryInfo(mCurrentSearchByItems)
            mFilterDialog!!.bindData(btnType, mFilterData)
            // Window attributes are copied, widened to full screen and assigned back. Changing
            // them in place would not reach the window manager.
            if (null != mFilterDialog!!.window && null != mFilterDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(mFilterDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                mFilterDialog!!.window!!.attributes = layoutParams
            }
            mFilterDialog!!.show()
        }
    }

    /**
     * Uses the same reuse rule as the filter dialog. It also needs mCurrentSearchByItems to be
     * non-null once filter data is present.
     */
    override fun showShipFromDialog() {
        if (shipFromDialog == null) {
            shipFromDialog = object : SearchShippingDialog(this) {
                init {
                    onClickTrackingListener = object : SearchShippingDialog.OnClickTrackingListener {
                        // An empty or null shipping name is reported as "Worldwide", so the event
                        // label never ends with an empty field.
                        override fun onSelectShipping(shippingName: String?) {val text = if (shippingName.isNullOrEmpty()) "Worldwide" else shippingName
                            val label = "${SearchTrackingContants.SHIPPING_FILTER}|$text"

                            LocalyticsUtils.sendSearchPageEvent("LEFTMENU", label)
                            mCurrentSearchByItems?.run {
                                SearchTrackingUtils.sendSelectFromShippingCountry(this@SearchCategoryActivity, this, 0)
                            }
                        }

                        override fun onClickSend() {
                            mCurrentSearchByItems?.run {
                                SearchTrackingUtils.sendSearchByItemsEvent(this@SearchCategoryActivity, this, 0, SearchEventType.APPLY)
                            }
                        }
                    }

                    setOnDismissListener(setOnDismissListener(shipFromDialog))
                }
            }
        }

        if (mFilterData != null) {
            shipFromDialog!!.bind(SearchShippingDialog.ShippingType.SHIP_FROM,
                    mFilterData!!.getShipFromList(), mCurrentSearchByItems!!.shipFromNationCode)
            if (null != shipFromDialog!!.window && null != shipFromDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(shipFromDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                shipFromDialog!!.window!!.attributes = layoutParams
            }
            // The dialog is reused, so a second request while it is open must not call show again.
            if (!shipFromDialog!!.isShowing) {
                shipFromDialog!!.show()
            }
        }
    }

    /**
     * Mirrors the ship-from dialog, but binds the ship-to list against the current shipTo value.
     */
    override fun showShipToDialog() {
        if (shipToDialog == null) {
            shipToDialog = object : SearchShippingDialog(this) {
                init {
                    onClickTrackingListener = object : SearchShippingDialog.OnClickTrackingListener {
                        override fun onSelectShipping(shippingName: String?) {
                            val text = if (shippingName.isNullOrEmpty()) "Worldwide" else shippingName
                            val label = "${SearchTrackingContants.SHIPPING_FILTER}|$text"

                            LocalyticsUtils.sendSearchPageEvent("LEFTMENU", label)
                            mCurrentSearchByItems?.run {
                                SearchTrackingUtils.selcetToShippingCountry(this@SearchCategoryActivity, this, 0)
                            }
                        }

                        override fun onClickSend() {
                            mCurrentSearchByItems?.run {
                                SearchTrackingUtils.sendSearchByItemsEvent(this@SearchCategoryActivity, this, 0, SearchEventType.APPLY)
                            }
                        }
                    }

                    setOnDismissListener(setOnDismissListener(shipToDialog))
                }
            }
        }

        if (mFilterData != null) {
            shipToDialog!!.bind(SearchShippingDialog.ShippingType.SHIP_TO,
                    mFilterData!!.getShipToList(), mCurrentSearchByItems!!.shipTo)
            if (null != shipToDialog!!.window && null != shipToDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(shipToDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                shipToDialog!!.window!!.attributes = layoutParams
            }
            if (!shipToDialog!!.isShowing) {
                shipToDialog!!.show()
            }
        }
    }

    /**
     * Quits early when the active tab has no locations, so an empty dialog is never opened. The
     * items tab reads the filter data and the brands tab reads the brand search.
     */
    override fun showSimpleLocationDialog() {
        if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            if (mFilterData == null || mFilterData!!.locationList.isEmpty()) return
        } else {
            if (mCurrentSearchByBrands.originLocationList.isEmpty()) return
        }

        // A new dialog is built on every call, so the selection callback always reads the tab that
        // is current when it fires.
        mLocationDialog = SearchLocationDialog(this) { selectedList: MutableList<String> ->
            if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                mCurrentSearchByItems!!.setSelectedLocationList(selectedList)
                // "All" is true only when the selection is non-empty and matches the full list
                // size. For example, 5 chosen of 5 gives true, and 0 chosen of 0 gives false.
                mCurrentSearchByItems!!.isSelectedAllLocation = !selectedList.isNullOrEmpty()
                        && mFilterData != null && mFilterData!!.locationList.size == selectedList.size
                requestSearchItems9Contents(true)
            } else {
                mCurrentSearchByBrands.selectedLocation = selectedList
                mCurrentSearchByBrands.isSelectedAllLocation = (!selectedList.isNullOrEmpty()
                        && mCurrentSearchByBrands.originLocationList.size == selectedList.size)
                requestCategoryShop()
            }
            mLocationDialog!!.dismiss()
        }
        // Only the items branch actually needs mFilterData, but the dialog is shown only when it
        // exists, even on the brands tab.
        if (mFilterData != null) {
            if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                mLocationDialog!!.bindData(mFilterData!!.locationList, mCurrentSearchByItems?.selectedLocationList
                        ?: ArrayList())
            } else {
                mLocationDialog!!.bindData(mCurrentSearchByBrands.originLocationList, mCurrentSearchByBrands.selectedLocation)
            }

            if (null != mLocationDialog!!.window && null != mLocationDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(mLocationDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                mLocationDialog!!.window!!.attributes = layoutParams
            }
            mLocationDialog!!.show()
        }
    }

    /**
     * A fresh dialog is built each time. Each callback dereferences mCurrentSearchByItems, so this
     * must not be called before a search exists.
     */
    override fun showSearchDialog() {
        val searchLayer = CategorySearchDialog(this)
        searchLayer.categorySearchListener = object : CategorySearchDialog.CategorySearchListener {
            override fun searchKeyword(tab: SearchTabMenu, type: SearchType, keyword: String?, word: String?, ranking: Int) {
                // The dialog is dismissed before starting the new search so it does not remain
                // over the next screen.
                searchLayer.dismiss()
                mCurrentSearchByItems!!.run {
                    val newSearch = moveAccurateSearch(tab, type, keyword, word, ranking, mAdapter?.itemCount
                            ?: 0, mDataPresenter?.properties)
                    startNewSearch(newSearch)
                }
            }

            override fun addKeywordTag(keyword: String) {
                if (TextUtils.isEmpty(keyword)) return
                mCurrentSearchByItems!!.run {
                    // Index 1 holds the in-category keyword tag. Index 0 is the search box
                    // keyword, which resetSearchBoxKeyword clears.
                    keywordsList[1] = keyword
                    isCategorySearch = true
                    requestSearchItems9Contents(true)
                }
            }

            override fun sendSearchPageEvent(searchPageName: String) {
                mCurrentSearchByItems!!.run {
                    SearchTrackingUtils.sendCategorySearchBoxOpenSearchDialogEvent(this@SearchCategoryActivity, this@run, mDataPresenter?.properties?.size
                            ?: 0, searchLayer.selectedTabMenu, searchLayer.selectedSearchGapType)
                }
            }

            override fun sendAutoCompletePageEvent(autoCompleteSearchPageName: String, isSelectedAutoComplete: Boolean) {
                mCurrentSearchByItems!!.run {
                    searchLayer.run {
                        SearchTrackingUtils.sendCategorySearchBoxSearchDialogAutoCompleteEvent(this@SearchCategoryActivity, this@run, selectedTabMenu, searchData)
                    }
                }
            }
        }

        mCurrentSearchByItems!!.run {
            searchLayer.bind(SearchLayerData(searchboxHistoryList, mDataPresenter!!.hotKeywordList))
        }
        searchLayer.show()
    }

    override fun resetSearchBoxKeyword() {
        // Setting the slot to an empty string keeps the list size, so index 1 still refers to the
        // tag.
        mCurrentSearchByItems!!.keywordsList.set(0, "")
        isCategorySearch = true//Department SearchBox li blocker
        requestSearchItems9Contents(true)
    }

    override fun showBrandListPage() {
        val country = mCurrentSearchByItems!!.shipTo
        val categoryCode = mCurrentSearchByItems!!.categoryCds
        binding.brandListMenu.openDrawer(GravityCompat.START)
        binding.brandListView.setPageInfo(country, categoryCode)
    }

    override fun onApplyClassificationProperty(propertyName: String?, propertyNo: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.addClassProperty(propertyNo, propertyName)
            requestSearchItems9Contents(true)
        }
    }

    override fun syncFilterView(data: FilterViewStateData?, isCategoryShow: Boolean) {
        // If data is null here, the !! below throws.
        if (binding.contentsLayout.searchFilterViewByItems != null) {
            binding.contentsLayout.searchFilterViewByItems.refreshViewState(data!!,
                    hasBrandData, isCategoryShow, mFilterData != null && mFilterData!!.locationList.isNotEmpty())
        }
    }

    /**
     * Does nothing until both the list and the adapter exist. The grid manager is assumed to be
     * set whenever the adapter is.
     */
    private fun scrollTo(type: Int) {
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) return
        mGridLayoutManager!!.scrollToPositionWithOffset(
                mAdapter!!.getIndexOfType(type), 0)
    }

// region 카테고리이동 처리(한계단 하위카테고리 이동)

    override fun moveDownCategory(categoryCode: String?, categoryName: String?, originCategoryName: String?) {
        if (mCurrentSearchByItems != null) {
            // The new search starts from the current category and is then given the child
            // category. Only the codes and names carry over, so the other filters reset.
            val newSearchByItems = SearchInfo(mCurrentSearchByItems!!.categoryCode,
                    mCurrentSearchByItems!!.categoryName).apply {
                // Both the code and the name must be non-null here, otherwise the !! throws.
                setCategoryCode(categoryCode!!, categoryName!!)
                originalCategoryName = originCategoryName
            }
            startNewSearch(newSearchByItems)
        }
    }

// endregion
}

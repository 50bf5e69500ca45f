package net.sytador.common.shopping.search.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.nineoldandroids.view.ViewHelper
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.PageWritable
import java.util.Observer

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {
    private var bindOrderData: HashMap<String, Any>? = null
    lateinit var binding: ActivitySearchCategoryBinding
    private var mAdapter: SearchCategoryAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mCurrentSearchByItems: SearchInfo? = null
    private var mFilterData: SearchFilterData? = null
    private val mCurrentSearchByBrands = SearchInfoByBrands()
    private var mSellerCountryDialog: SearchSellerCountryDialog? = null
    private var needToUpdateLocationData = false
    private var isBottom = false

    companion object

    override fun moveUpCategory(categoryCodeIndex: Int) {
        mCurrentSearchByItems?.let { searchData ->
            val categoryCode = searchData.currentCategoryValue!!
            // A code starting with "1" leaves this screen instead of running a parent-category
            // search.
            if (categoryCode.startsWith("1")) {
                if (!AppUtils.isQStylePackage(this)) {
                    val groupName = searchData.categoryName[0]
                    val groupPosition = searchData.categoryCode[0]

                    // An empty group name means no group screen is opened, so the user stays here.
                    if (!TextUtils.isEmpty(groupName)) {
                        val intent = Intent(this, GroupCategoryActivity::class.java)
                        intent.putExtra("title", groupName)
                        intent.putExtra("groupPosition", groupPosition)
                        startActivity(intent)
                    }
                } else {
                    // Top-level category in the QStyle app: return to the intro banner screen
                    val intent = Intent(this, IntroBannerActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses a running intro banner instance and drops
                    // the activities stacked above it, instead of pushing a new copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("from_activity", SearchCategoryActivity::class.simpleName)
                    startActivity(intent)
                }
            } else {
                // Builds the parent search from a copy of the current path. The entry at index 1
                // is removed once, and a second time when categoryCodeIndex is above 1, so the
                // search moves up one or two levels.
                val upSearchInfo = SearchInfo(searchData.categoryCode, searchData.categoryName)
                upSearchInfo.removeCategoryCode(1)
                if (categoryCodeIndex > 1) {
                    upSearchInfo.removeCategoryCode(1)
                }
                startNewSearch(upSearchInfo)
            }
        }
    }

    override fun moveAllCategory() {
        // Requires a current item search. A null value throws here.
        val newSearchData = SearchInfo(mCurrentSearchByItems!!.categoryCode, mCurrentSearchByItems!!.categoryName)
        newSearchData.setGdscAll()
        startNewSearch(newSearchData)
    }

    override fun scrollToItem(type: Int) {
        // Scrolling is skipped until both the list view and the adapter exist.
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) {
            return
        }

        val tempPosition = mAdapter!!.getIndexOfType(type)

        // A negative index means the adapter has no item of that type, so no scroll happens.
        if (tempPosition >= 0) {
            var offset = 0
            // The header height is added to the offset only while the header is untranslated, so
            // items are not hidden under a fully shown header.
            if (ViewHelper.getTranslationY(binding.contentsLayout.headerLayout) == 0f) {
                offset += binding.contentsLayout.headerLayout.measuredHeight
            }
            mGridLayoutManager!!.scrollToPositionWithOffset(tempPosition, offset)
        }
    }

    override fun onChangeNearBy(on: Boolean) {
        mCurrentSearchByBrands.isDistanceSort = on
        val locationPermissionState = AppLocationManager.getLocationPermissionState(this)
        if (on) {
            if (locationPermissionState != AppLocationManager.PermissionState.GRANTED_GPS_ON) {
                // Without granted permission and GPS on, no location request is made. The shop
                // page total is reset to 0 and the distance sort is refreshed locally before
                // scrolling.
                mAdapter!!.setCategoryShopTotalPage(0)
                mAdapter!!.updateDistanceSort()
                scrollToItem(49)
            } else {
                requestApiWithGpsInfo()
            }
        } else {
            requestCategoryShop()
        }
    }

    override fun onChangePrimeShop(isPrime: Boolean) {
        mCurrentSearchByBrands.isPrime = isPrime
        requestCategoryShop()
    }

    override fun syncFilterViewByBrands() {
        binding.contentsLayout.searchFilterViewByBrands?.refreshViewState(
            mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!),
            mCurrentSearchByBrands.originLocationList.isNotEmpty()
        )
    }

    override fun showSellerCountryDialog() {
        if (mCurrentSearchByBrands.originSellerNationList.isEmpty()) {
            return
        }

        // The dialog is built once and reused. Later calls only rebind the nation list and the
        // current selection.
        if (mSellerCountryDialog == null) {
            mSellerCountryDialog = SearchSellerCountryDialog(this, SearchSellerCountryDialog.Type.SELLER_COUNTY, false) { sellerNation ->
                mCurrentSearchByBrands.selectedSellerNation = sellerNation
                requestCategoryShop()
                // The choice is stored and the shop request starts before the dialog closes.
                mSellerCountryDialog!!.dismiss()
            }
            // The fixed 320x391 dp size is applied only when the dialog has a window with
            // attributes. Otherwise the default size stays.
            if (mSellerCountryDialog!!.window != null && mSellerCountryDialog!!.window!!.attributes != null) {
                val lp = WindowManager.LayoutParams().apply {
                    copyFrom(mSellerCountryDialog!!.window!!.attributes)
                    width = DisplayUtils.dpToPixel(320f)
                    height = DisplayUtils.dpToPixel(391f)
                }
                mSellerCountryDialog!!.window!!.attributes = lp
            }
        }

        mSellerCountryDialog!!.bindData(mCurrentSearchByBrands.originSellerNationList, mCurrentSearchByBrands.selectedSellerNation)
        mSellerCountryDialog!!.show()
    }

    internal fun initFilterDataByShipTo(selectedShipToNationCode: String) {
        mFilterData?.locationList?.clear()
        mFilterData?.searchInfo?.let { searchInfo ->
            searchInfo.selectedLocationList.clear()
            // If the new ship-to does not show the quick-today filter, a quick-today delivery
            // choice is unchecked so the search does not keep a filter that can no longer be seen.
            if (!searchInfo.showQuickTodayFilter(selectedShipToNationCode)) {
                if (FilterDeliveryUtil.isQuickToday(mFilterData?.searchInfo?.filterDelivery)) {
                    searchInfo.deliveryTypeCheckArray[0] = false
                }
            }
        }

        mCurrentSearchByItems?.apply {
            selectedLocationList.clear()
            setSelectedAllLocation(false)
        }

        mCurrentSearchByBrands.apply {
            originLocationList.clear()
            selectedLocation.clear()
            setSelectedAllLocation(false)
            originSellerNationList.clear()
            // The seller nation goes back to the "ALL" entry because the old list was cleared for
            // the new ship-to.
            selectedSellerNation = CategorySearchResult("ALL", "")
        }
    }

    private fun scrollToItems() {
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) {
            return
        }

        val typePosition = mAdapter!!.itemStartPosition
        // Measuring with unspecified specs gives a usable measuredHeight even if the filter view
        // has not been laid out yet.
        binding.contentsLayout.searchFilterViewByItems.measure(0, 0)
        var offset = binding.contentsLayout.searchFilterViewByItems.measuredHeight
        if (ViewHelper.getTranslationY(binding.contentsLayout.headerLayout) == 0f) {
            offset += binding.contentsLayout.headerLayout.measuredHeight
        }
        mGridLayoutManager!!.scrollToPositionWithOffset(typePosition, offset)
    }

    private fun hideTopButton() {
        if (binding.contentsLayout.scrollTopButton != null) {
            binding.contentsLayout.scrollTopButton.visibility = View.GONE
            isBottom = true
        }
    }

    private fun bindDataByOrder(isDeliveryTypeSelected: Boolean) {
        // "9contents" must be present and non-null, or the next lines throw. The map is cleared at
        // the end, so each stored result is bound only once.
        val total9Component = bindOrderData!!["9contents"] as CategoryTotalResult?
        bindSearchItems9Contents(total9Component, isDeliveryTypeSelected)
        bindCategoryTopContents(total9Component!!.categoryPromotion)
        bindImageSearchContents(bindOrderData!!["imagecontents"] as CategoryImageResult?)

        scrollTo(13)
        bindOrderData!!.clear()
    }

    private fun parseViewType(type: String?): Int {
        // "tab" matches in any letter case and maps to 100. Anything else, including null, maps to
        // NONE.
        return if ("tab".equals(type, ignoreCase = true)) 100 else SearchCategoryAdapter.NONE
    }

    override fun onChangedLanguage() {
        // Restarts this screen with its own intent, carrying the selected tab ("I" for items) and
        // the loaded brand list. The zero transition hides the restart.
        val intent = intent
        intent.putExtra("tab", if (SearchCategoryAdapter.CategoryTab.ITEMS == mAdapter?.getCurrentTab()) "I" else "");
        if (mFilterData != null && mFilterData!!.originBrandList != null) {
            intent.putExtra("brandList", mFilterData!!.originBrandList!!)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // The min and max prices are cleared because they were entered in the old currency.
        mCurrentSearchByItems?.setMinMaxPrice("", "")
        onRefresh()
    }

    override fun onChangedShipTo() {
        mCurrentSearchByItems?.apply {
            this.shipTo = AppUtils.getFirstShipToNation(applicationContext)
            initFilterDataByShipTo(this.shipTo ?: "")

            // Set before the request so that its result also refreshes the location data that was
            // cleared above.
            needToUpdateLocationData = true
            requestSearchItems9Contents(true)
        }
    }

    override fun onCurrencyChanged() {
        onChangedCurrency()
    }
}

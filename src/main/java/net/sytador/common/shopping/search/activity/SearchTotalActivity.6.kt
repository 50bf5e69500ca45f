package net.sytador.common.shopping.search.activity

import android.Manifest
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import com.android.volley.VolleyError
import java.io.Serializable
import java.util.Observable
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.search.view.TweetPlusHelpDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable,
        SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    internal lateinit var adapter: SearchPagerAdapter

    private var mSortDialog: SortDialog? = null
    private var mLocationDialog: SearchLocationDialog? = null
    private var mLoadingDialog: CommLoadingDialog? = null

    private lateinit var binding: ActivitySearchTotalBinding

    override fun onResume() {
        super.onResume()

        // A permission request sets requestPermission before the system dialog pauses this
        // activity, so the resume that follows the dialog refreshes instead of calling
        // resume(intent); the flag is cleared first so only that one resume takes this branch.
        if (adapter.requestPermission) {
            adapter.requestPermission = false

            // The refresh runs 500 ms after resume rather than immediately.
            Handler().postDelayed({
                adapter.refresh()
            }, 500)
        } else {
            adapter.resume(intent)
        }
    }

    override fun showKeywordList() {
        adapter.showKeywordList(true)
    }

    override fun hideKeywordList() {
        adapter.showKeywordList(false)
    }

    override fun keywordClick(keyword: String?) {
        adapter.callKeywordSearch(keyword)
    }

    override fun deleteAllKeywords() {
        adapter.deleteAllKeywords()
    }

    override fun showSimpleLocationDialog() {
        // With no locations there is nothing to choose, so no dialog is built.
        if (adapter.mFilterData.locationList.isEmpty()) return
        mLocationDialog = SearchLocationDialog(this) { selectedItem: List<String> ->
            adapter.mCurrentSearch!!.selectedLocationList = selectedItem
            // "All locations" counts as selected only when the selection is non-empty and its size
            // equals the full location list.
            adapter.mCurrentSearch!!.setSelectedAllLocation(selectedItem.isNotEmpty() && adapter.mFilterData.locationList.size == selectedItem.size)
            adapter.requestAPIForSearchItems(true, true)
            mLocationDialog!!.dismiss()
        }

        mLocationDialog?.bindData(adapter.mFilterData.locationList,
                adapter.mCurrentSearch?.selectedLocationList ?: ArrayList<String>()
        )

        // The dialog window is copied and resized to fill the screen in both directions before it
        // is shown.
        val window = mLocationDialog!!.window
        if (window != null && window.attributes != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        mLocationDialog!!.show()
    }

    override fun showSortDialog() {
        // The sort dialog is created once and reused; later calls only show it with the current
        // sort type.
        if (mSortDialog == null) {
            mSortDialog = object : SortDialog(this) {
                override fun onSortSelected(sortType: String) {
                    adapter.mCurrentSearch!!.sortType = sortType
                    adapter.requestAPIForSearchItems(true, true)
                }
            }
        }

        // Throws if there is no current search or it has no sort type.
        mSortDialog!!.show(adapter.mCurrentSearch!!.sortType!!)
    }

    override fun requestLocationPermission() {
        // Once the permission callback runs, the shops tab is switched to QRANK sorting and
        // reloaded.
        PermissionUtils.requestPermission(this, 101, Manifest.permission.ACCESS_FINE_LOCATION) { _ ->
            adapter.mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
            adapter.requestShopsTabItem()
        }

        // Set after the request call so the next onResume takes the delayed refresh path instead
        // of resume(intent).
        adapter.requestPermission = true
    }

    override fun getPageUri(): String {
        return adapter.mCurrentSearch!!.getUri("qoo10://searchtotal?")
    }

    override fun getPageContainer(): View? {
        return binding?.drawerLayoutTotal
    }

    override fun getPageTitle(): String? {
        return adapter.mCurrentSearch!!.keyword
    }

    override fun getPageId(): String {
        return ""
    }

    /**
     * The page uri is always recorded; the flag then chooses between saving the stored tracking
     * code and value, or setting them to "585" with the current search input.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        //referer - tracking
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHTOTAL, pageUri)
        if (setTrackingData) {
            //왔던 경로 tracking
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            //searchKeyword tracking code
            mTrackingCode = "585"
            mTrackingValue = adapter.mCurrentSearch!!.searchInput!!
        }
    }

    override fun showTweetPlusHelpDialog() {
        val dialog = TweetPlusHelpDialog(this, R.layout.search_tweet_plus_help_dialog)
        dialog.showSendTweetBtn()
        dialog.show()
    }

    override fun syncFilterView(data: FilterViewStateData?, isCategoryShow: Boolean) {
        // The filter view is refreshed only when the product adapter exists; data must not be null
        // here.
        if (adapter.productAdapter != null && binding.searchFilterViewByItems != null) {
            binding.searchFilterViewByItems?.refreshViewState(data!!, adapter.hasCategoryData, isCategoryShow, adapter.mFilterData.locationList.isNotEmpty())
        }
    }

    override fun update(observable: Observable, data: Any?) {
        if (observable is SearchTotalDataHelper) {
            if (data is String) {
                // On "no_result" the error view is hidden and the search is repeated with shipTo
                // widened to "ALL"; the previous shipTo is kept in mPrevShipTo (empty string when
                // it was null).
                if (data == "no_result") {
                    binding?.errorView?.visibility = View.GONE
                    adapter.requestTrackingAPI("")

                    adapter.mCurrentSearch?.let {
                        adapter.mPrevShipTo = adapter.mCurrentSearch!!.shipTo.orEmpty()
                        adapter.mCurrentSearch!!.shipTo = "ALL"
                        adapter.requestAPIForSearchItems(true, false)
                    }

                } else {
                    // Any other string from the helper is passed to startWebActivity.
                    adapter.startWebActivity(data)
                }

            } else if (data is VolleyError) {
                onNetworkError()
                // After a network error the pager scrolls to 24.
                adapter.scrollTo(24)
            }

            // Scrolling is re-enabled for every outcome except a network error, which disables it
            // in onNetworkError.
            if (data !is VolleyError) {
                adapter.scrollController?.setEnable(true)
            }

            invisiblePriceInfo()
        }
    }

    /**
     * Every tab adapter is cleared and redrawn, so no stale results stay visible behind the error
     * view; only the product adapter also shows its own error view.
     */
    fun onNetworkError() {
        showNetworkErrorDialog()
        mLoadingDialog?.dismiss()
        binding?.errorView?.visibility = View.VISIBLE
        binding?.searchTabView?.visibility = View.GONE
        adapter.scrollController?.setEnable(false)
        adapter.productAdapter?.let {
            it.setShowErrorView(true)
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.dealAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.wholesaleAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.shopAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.brandAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.setLoadItem(false)
        adapter.setConnected(false)
    }

    public override fun onChangedLanguage() {
        // The activity restarts itself with the current search and the original brand and seller
        // shop lists in its intent, so the new language keeps the same search state; the zero
        // transitions hide the restart.
        intent.putExtra("searchHistory", adapter.mCurrentSearch as Parcelable?)
        if (adapter.mFilterData.originBrandList != null) {
            intent.putExtra("brandList", adapter.mFilterData.originBrandList as Serializable)
        }
        if (adapter.mFilterData.originSellerShopList != null) {
            intent.putExtra("sellerShopList", adapter.mFilterData.originSellerShopList as Serializable)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

}

package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import android.view.View
import androidx.core.view.GravityCompat
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

// Handles refreshing the tabs and data, and sets up the header, bottom bar and side menu listeners.
class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener
    ,PageWritable, SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    private lateinit var binding: ActivitySearchTotalBinding

    lateinit var adapter: SearchPagerAdapter

    private var mLoadingDialog: CommLoadingDialog? = null

    private fun onRefresh(isInitFilter: Boolean) {
        when (adapter.currentTab) {
            SearchPagerAdapter.Tab.PRODUCT -> {
                binding.mameBannerView?.initializeState()
                requestRefresh(true, isInitFilter)
                adapter.refresh = true
                adapter.productAdapter!!.setIsTweetPlusExpanded(false)
            }
            SearchPagerAdapter.Tab.DEALS -> adapter.requestDealsTabItem(true)
            SearchPagerAdapter.Tab.WHOLESALES -> adapter.requestWholesalesTabItem(true)
            SearchPagerAdapter.Tab.SHOPS -> adapter.requestShopsTabItem(true)
            SearchPagerAdapter.Tab.BRANDS -> adapter.requestBrandsTabItem(true)
            SearchPagerAdapter.Tab.BAZAAR -> adapter.reLoadBazzarWebPages()
            SearchPagerAdapter.Tab.SHARE -> adapter.reLoadShareWebPages()
            else -> {}
        }

        // When the adapter reports no connection, a non-product tab also re-runs the product
        // search request, so product data is refetched alongside that tab's own reload; the
        // product tab already requested it above.
        if (!adapter.isConnected()) {
            if (adapter.currentTab != SearchPagerAdapter.Tab.PRODUCT)
                requestRefresh(true, isInitFilter)
        }

        // The refresh spinner is cleared on a fixed 500 ms delay, not when any request finishes,
        // so it can stop before data arrives.
        binding.swipeRefreshLayout.postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    private fun refreshAllTab() {
        // Zeroing every tab's load time marks all cached tab data as stale, so each tab reloads
        // the next time it is requested, not only the current one.
        adapter.productDealDataLoadTime = 0L
        adapter.dealsTabDataLoadTime = 0L
        adapter.wholesalesTabDataLoadTime = 0L
        adapter.shopTabDataLoadTime = 0L
        adapter.brandTabDataLoadTime = 0L
        adapter.bazzarTabDataLoadTime = 0L
        adapter.shareTabDataLoadTime = 0L

        binding.mameBannerView?.initializeState()
        adapter.productAdapter!!.setIsTweetPlusExpanded(false)
        binding.shipToTooltipView.setVisibility(false)

        // Requires mLoadingDialog to be created before this runs; a null dialog throws here.
        mLoadingDialog!!.show()

        // A null current search falls back to an empty keyword for the recent-purchase request.
        adapter.mDataHelper.requestRecentPurchased(adapter.mCurrentSearch?.keyword ?: "")
        onRefresh(true)
    }

    private fun requestRefresh(isNewSearch: Boolean, isInitFilter: Boolean) {
        // Nothing is requested while the data helper is null; mCurrentSearch must be non-null once
        // it exists.
        if (adapter.mDataHelper != null) {
            binding.shipToTooltipView.setVisibility(false)
            // The API search path runs only for a filter reset with no re-search keyword; any
            // re-search keyword or kept filter goes to the total search request instead.
            if (TextUtils.isEmpty(adapter.mCurrentSearch!!.reSearchKeyword) && isInitFilter)
                adapter.mDataHelper!!.requestAPIForSearchItems(isNewSearch, adapter.mCurrentSearch!!)
            else
                adapter.mDataHelper!!.requestTotalSearchItems(isNewSearch, adapter.mCurrentSearch!!)
        }
    }

    private fun initHeaderView(searchKeyword: String?) {
        binding.headerLayout.sideMenuBtn.setOnClickListener {
            binding.tabFilterView.visibility = View.GONE

            binding.drawerLayoutTotal?.openDrawer(GravityCompat.START)
        }

        // Gaining focus immediately drops focus and opens the search screen with the current text,
        // so the field is never edited in place here.
        binding.headerLayout.getmSearchEdit().onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            binding.tabFilterView.visibility = View.GONE
            if (b) {
                binding.headerLayout.getmSearchEdit().clearFocus()
                binding.headerLayout.startSearchActivity(binding.headerLayout.getmSearchEdit().text.toString())
            }
        }

        // A null keyword leaves the field unchanged and records no keyword history.
        if (searchKeyword != null) {
            binding.headerLayout.getmSearchEdit().setText(searchKeyword)
            CommWebViewHolder.executeKeywordHistoryByApp(searchKeyword)
        }
        binding.headerLayout.showUnderLine(false)
    }

    private fun initBottomView() {
        binding.bottomLayout.shareButtonActivate(true)
        binding.bottomLayout.qooboButtonActivate(true)

        binding.bottomLayout.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                finish()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SearchTotalActivity)
            }

            override fun openTodayList() {
                binding.tabFilterView.visibility = View.GONE
                // The today-list button toggles: it builds and opens the list when closed and
                // closes all drawers when open.
                if (!binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
                    binding.todayListView.initTodayList()
                    binding.todayListView.setCartPopupTarget(binding.bottomLayout.cartPosition)
                    binding.todayDrawerLayout.openDrawer(binding.todayListView)
                } else {
                    binding.todayDrawerLayout.closeDrawers()
                }
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
            }

            override fun prepareToOpenQoobo() {
                // Requires a current search to exist; a null mCurrentSearch throws when the Qoobo
                // popup is prepared.
                val shipTo = adapter.mCurrentSearch!!.shipTo
                binding.bottomLayout.showQooboPopupWithShipTo(shipTo)
            }

            override fun startLive10Story() {

            }

            override fun share() {
                searchTotalShare()
            }
        })
    }

    private fun initSideMenu() {
        binding.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}

            // The cart animation starts only after the today-list popup animation has ended.
            override fun onAnimationEnd() {
                binding.bottomLayout.onCartAnim()
            }
        })

        binding.leftMenuTotal.setDrawerLayout(binding.drawerLayoutTotal)
    }
}

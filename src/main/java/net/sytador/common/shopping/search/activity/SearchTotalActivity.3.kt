package net.sytador.common.shopping.search.activity

import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable, SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    private lateinit var binding: ActivitySearchTotalBinding

    private var mLoadingDialog: CommLoadingDialog? = null
    private var mScrollTopBtn: ImageButton? = null

    lateinit var adapter: SearchPagerAdapter

    private fun init(keyword: String) {
        mLoadingDialog = CommLoadingDialog(this)
        mLoadingDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // The dismiss listener object itself is passed as the cancel tag, so only requests
                // tagged with this same listener instance are cancelled here.
                VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
                invisiblePriceInfo()
            }
        })
        // A dim amount of 0 keeps the screen behind the loading dialog undimmed.
        mLoadingDialog!!.window!!.attributes.dimAmount = 0f

        // Showing is posted to the main looper so it runs after init returns; the isFinishing
        // check skips it if the activity is already closing, since showing a dialog on a finishing
        // activity can throw.
        Handler().post {
            if (!isFinishing) {
                mLoadingDialog?.show()
            }
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this@SearchTotalActivity, R.color.theme_color))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Bazaar and Share tabs have no pull-to-refresh; the spinner is turned off at once so
            // it does not stay visible.
            if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                binding.swipeRefreshLayout.isRefreshing = false
            } else {
                if (adapter.currentTab == SearchPagerAdapter.Tab.PRODUCT) {
                    // The Product tab also reloads recent purchases for the current keyword, or
                    // for an empty keyword when no search is set.
                    adapter.mDataHelper.requestRecentPurchased(adapter.mCurrentSearch?.keyword ?: "")
                }
                onRefresh(true)
            }
        }

        binding.searchTabView.visibility = View.VISIBLE
        binding.searchTabView.onChangeTab { tab: SearchPagerAdapter.Tab ->
            if (adapter.currentTab.ordinal == tab.ordinal) {
                when (adapter.currentTab) {
                    SearchPagerAdapter.Tab.BAZAAR -> {
                    }
                    SearchPagerAdapter.Tab.SHARE -> {
                        adapter.shareViewHolder?.loadUrl()
                    }
                    else -> {
                    }
                }
            }

            if (adapter.currentTab.ordinal != tab.ordinal) {
                // The list of the tab being left stops scrolling before the switch so a fling does
                // not keep running on a hidden page.
                when (adapter.currentTab) {
                    SearchPagerAdapter.Tab.BAZAAR -> {
                    }
                    SearchPagerAdapter.Tab.PRODUCT -> {
                        adapter.productViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.DEALS -> {
                        adapter.dealViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.WHOLESALES -> {
                        adapter.wholesaleViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.SHOPS -> {
                        adapter.shopViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.BRANDS -> {
                        adapter.brandViewHolder?.mRecyclerView?.stopScroll()
                    }
                    else -> {
                    }
                }

                // currentTab must be set before loadContent so content loads for the new tab, and
                // the pager index relies on tab ordinals matching page positions.
                adapter.currentTab = tab
                binding.viewPager.currentItem = tab.ordinal

                adapter.loadContent()

                // The product header is shown again after any tab change, since it may have been
                // hidden while scrolling.
                adapter.productViewHolder?.mViewController?.showHeader()
            }
        }

        // Closing the filter view collapses the filter of whichever tab is current; Product,
        // Bazaar and Share have no filter to collapse.
        binding.tabFilterView.setDismissListener {
            when (adapter.currentTab) {
                SearchPagerAdapter.Tab.DEALS -> adapter.dealAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.WHOLESALES -> adapter.wholesaleAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.SHOPS -> adapter.shopAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.BRANDS -> adapter.brandAdapter?.setFilterExpanded(false)
                else -> {
                }
            }
        }

        binding.tabFilterView.visibility = View.GONE
        binding.searchFilterViewByItems.visibility = View.GONE
        binding.searchCategoryFilterView.visibility = View.GONE

        mScrollTopBtn = findViewById(R.id.scroll_top_button)
        // Scroll-to-top is a no-op on Bazaar and Share.
        mScrollTopBtn!!.setOnClickListener { view: View? ->
            when (adapter.currentTab) {
                SearchPagerAdapter.Tab.BAZAAR -> {
                }
                SearchPagerAdapter.Tab.PRODUCT -> adapter.productAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.DEALS -> adapter.dealAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.WHOLESALES -> adapter.wholesaleAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.SHOPS -> adapter.shopAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.BRANDS -> adapter.brandAdapter?.scrollToPosition(0)
                else -> {
                }
            }
        }

        binding.viewAddedWish.visibility = View.GONE
        binding.shipToTooltipView.setVisibility(false)

        initHeaderView(keyword)

        initBottomView()

        initSideMenu()
    }

}

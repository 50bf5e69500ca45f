package net.sytador.common.shopping.search.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.observablescrollview.ScrollState
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable, SearchSideMenuListener, SearchItemClickListener, SearchFilter {
    companion object

    private var headerHeight: Float = 0f
    private var mLoadingDialog: CommLoadingDialog? = null
    private var mScrollTopBtn: ImageButton? = null

    private lateinit var adapter: SearchPagerAdapter
    private lateinit var binding: ActivitySearchTotalBinding

    /*
     * Sets up the search view pager and its adapter, wires the header and
     * bottom views to scroll handling, and reacts to page changes.
     */
    private fun initViewPager() {
        // This keeps the tooltip drawn above the pager and header, which get translated over it
        // later.
        binding.shipToTooltipView.bringToFront()

        adapter.initView(
            binding.searchTotalConstraintLayout,
            binding.viewPager,
            binding.searchFilterViewByItems,
            binding.searchCategoryFilterView,
            binding.searchTabView,
            binding.shipToTooltipView,
            mLoadingDialog!!,
            binding.mameBannerView,
            binding.viewAddedWish,
            binding.tabFilterView,
            binding.scrollTopButton,
            binding.errorView
        )

        adapter.initHeaderBottomViews(binding.headerLayout, binding.bottomLayout, object : HideShowControlListener {
            override fun onDownMotionEvent() {}
            override fun onScrollEnded() {
                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    // The 500 ms delay lets fling and drag state settle first, so the
                    // reached-bottom and dragging checks read final values.
                    binding.viewPager.postDelayed(Runnable {
                        adapter.scrollController?.let { scrollController ->
                            if (!scrollController.isReachedTop() && scrollController.isReachedBottom() && !scrollController.isDragging()) {
                                // Only the Bazaar and Share tabs get this bottom snap, and only
                                // when the list sits at its bottom, not its top, with no drag in
                                // progress.
                                if (ViewHelper.getTranslationY(binding.viewPager) != -headerHeight) {
                                    // The pager is moved up by the bottom bar's height rather than
                                    // the header height, so its last rows stay clear of the bottom
                                    // bar once that bar slides back to 0.
                                    ViewPropertyAnimator.animate(binding.viewPager).translationY(-binding.bottomLayout.height.toFloat()).setDuration(200).start()
                                }
                                if (ViewHelper.getTranslationY(binding.headerLayout) != -headerHeight) {
                                    ViewPropertyAnimator.animate(binding.headerLayout).translationY(-headerHeight).setDuration(200).start()
                                }
                                if (ViewHelper.getTranslationY(binding.bottomLayout) != 0f) {
                                    ViewPropertyAnimator.animate(binding.bottomLayout).translationY(0f).setDuration(200).start()
                                }
                            }
                        }
                    }, 500)
                }
            }

            // On Bazaar and Share the pager follows the header. Its resting offset is
            // headerHeight, and a negative translate pulls it up by that much, so -headerHeight
            // leaves it at 0.
            override fun onTranslateHeader(translate: Float) {
                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    ViewHelper.setTranslationY(binding.viewPager, headerHeight + translate)
                }
            }

            override fun onTranslateBottom(translate: Float) {
            }

            override fun onAnimHeader(translate: Float) {
                if (adapter.currentTab == SearchPagerAdapter.Tab.PRODUCT) {
                    adapter.productViewHolder?.setFilterViewVisible(translate)
                }

                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    // A translate of 0 means the header is fully shown, so the pager drops to sit
                    // under it. Any other value parks the pager at the top.
                    if (translate == 0f) {
                        // The running animation is cancelled first so a new target never fights an
                        // unfinished one.
                        ViewPropertyAnimator.animate(binding.viewPager).cancel()
                        ViewPropertyAnimator.animate(binding.viewPager).translationY(headerHeight).setDuration(200).start()
                    } else {
                        ViewPropertyAnimator.animate(binding.viewPager).cancel()
                        ViewPropertyAnimator.animate(binding.viewPager).translationY(0f).setDuration(200).start()
                    }
                }
            }

            override fun onAnimBottom(translate: Float) {
            }

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
            }

            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
            }

            override fun onScrollFinished(mIsBottom: Boolean) {
            }

        })

        adapter.initOptionHeaderView(binding.searchTabView, binding.searchFilterViewByItems, binding.searchCategoryFilterView)
        adapter.initOptionBottomView(mScrollTopBtn!!)

        binding.viewPager.adapter = adapter
        // Swiping between pages is turned off, so pages change only through code, such as the tab
        // view.
        binding.viewPager.setPagingEnabled(false)

        // The margins are cleared because on Bazaar and Share the header space comes from
        // translationY instead.
        var params = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.viewPager.layoutParams = params

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The tab ordinals must match the adapter's page order, or these translation and
                // refresh rules hit the wrong page.
                if (position == SearchPagerAdapter.Tab.BAZAAR.ordinal || position == SearchPagerAdapter.Tab.SHARE.ordinal) {
                    // Pull-to-refresh is turned off on the translated tabs, and the pager starts
                    // right under the header.
                    ViewHelper.setTranslationY(binding.viewPager, headerHeight)
                    binding.swipeRefreshLayout.isEnabled = false
                } else {
                    ViewHelper.setTranslationY(binding.viewPager, 0f)
                    binding.swipeRefreshLayout.isEnabled = true
                }

                // Filter views and the tooltip are hidden on every page change, since they belong
                // to the page that was left.
                binding.searchFilterViewByItems.visibility = View.GONE
                binding.searchCategoryFilterView.visibility = View.GONE
                binding.shipToTooltipView.visibility = View.GONE

                // The banner shows only on the Product tab, and only when its own shouldShow()
                // allows it.
                binding.mameBannerView.visibility = if (position == SearchPagerAdapter.Tab.PRODUCT.ordinal && binding.mameBannerView.shouldShow()) View.VISIBLE else View.GONE

                binding.searchTabView.selectedTabPosition = SearchPagerAdapter.getTab(position)
            }
        })
    }
}

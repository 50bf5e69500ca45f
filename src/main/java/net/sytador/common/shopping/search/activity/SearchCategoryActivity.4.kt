package net.sytador.common.shopping.search.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryTopContents
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.observablescrollview.ScrollState
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {

    companion object {
        private const val BRAND_SHOP_PAGE_SIZE = 10
    }

    internal lateinit var binding: ActivitySearchCategoryBinding

    private var mDataPresenter: SearchCategoryDataPresenter? = null
    private var mViewController: HideShowScrollController? = null
    private var mGridLayoutManager: GridLayoutManager? = null

    private var mLoadingDialog: CommLoadingDialog? = null

    private var mCurrentSearchByBrands: SearchInfoByBrands = SearchInfoByBrands()

    internal var mCurrentSearchByItems: SearchInfo? = null

    internal var mAdapter: SearchCategoryAdapter? = null

    private var apiPageNumber = 0

    internal var isCategorySearch: Boolean = false

    internal var needToUpdateLocationData: Boolean = false

    private var mIsFilterChange: Boolean = false

    /**
     * Header, bottom bar, both filter rows and the scroll-top button hide and show together with
     * the list scroll. Only the header animation is handled, to keep the pinned filter row in
     * step.
     */
    private fun initViewController() {
        val scrollable = binding.contentsLayout.recyclerView as Scrollable
        val headerView = binding.contentsLayout.headerLayout as View
        val bottomView = binding.contentsLayout.bottomView as View
        mViewController = HideShowScrollController(scrollable, headerView, bottomView)
        mViewController!!.addHeaderOptionView(binding.contentsLayout.searchFilterViewByItems as View)
        mViewController!!.addHeaderOptionView(binding.contentsLayout.searchFilterViewByBrands as View)
        mViewController!!.addBottomOptionView(binding.contentsLayout.scrollTopButton as View)
        mViewController!!.setControlListener(object : HideShowControlListener {
            override fun onTranslateHeader(translate: Float) {}

            override fun onTranslateBottom(translate: Float) {}

            override fun onAnimHeader(translate: Float) {
                setFilterViewVisible(translate)
            }

            override fun onAnimBottom(translate: Float) {}

            override fun onDownMotionEvent() {}

            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}

            override fun onScrollEnded() {}

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {}

            override fun onScrollFinished(upOrDown: Boolean) {
            }
        })
        binding.contentsLayout.recyclerView.setScrollViewCallbacks(mViewController)
        binding.contentsLayout.todayDrawerLayout.setViewController(mViewController)
    }

    /**
     * Only one pinned filter view is shown at a time: the one for the current tab. The other is
     * always hidden.
     */
    private fun setFilterViewVisible(translateY: Float) {

        if (mAdapter == null) return

        if (mAdapter!!.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE

            // view type 16: the filter row of the items tab
            val position = mAdapter!!.getIndexOfType(16)
            // Offset of the filter row from the first visible child, used as a child index of the
            // layout manager. A negative value means the row has scrolled above the screen.
            // Example: filter row at adapter position 3, first visible 5, gives -2.
            val firstVisibleItem = position - mGridLayoutManager!!.findFirstVisibleItemPosition()
            if (position == -1) {
                binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) != null) {
                val item = mGridLayoutManager!!.getChildAt(firstVisibleItem)
                val y = item!!.top.toFloat()
                // The pinned filter shows once the real row's top reaches the header's bottom
                // edge, shifted by the current header translation.
                if (y <= binding.contentsLayout.headerLayout.bottom + translateY) {
                    binding.contentsLayout.searchFilterViewByItems.visibility = View.VISIBLE
                } else {
                    binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
                }
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) == null) {
                // The row is at or below the first visible position but no child exists at that
                // offset, so it is not on screen.
                binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
            } else {
                // Reached when the filter row is above the first visible child, so the pinned copy
                // must show.
                binding.contentsLayout.searchFilterViewByItems.visibility = View.VISIBLE
            }
        } else {
            binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE

            // view type 49: the filter row of the brands tab
            val position = mAdapter!!.getIndexOfType(49)
            // Same offset rule as the items tab, applied to the brands filter row.
            val firstVisibleItem = position - mGridLayoutManager!!.findFirstVisibleItemPosition()
            if (position == -1) {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) != null) {
                val item = mGridLayoutManager!!.getChildAt(firstVisibleItem)
                val y = item!!.top.toFloat()
                if (y <= binding.contentsLayout.headerLayout.bottom + translateY) {
                    binding.contentsLayout.searchFilterViewByBrands.visibility = View.VISIBLE
                } else {
                    binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
                }
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) == null) {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
            } else {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Takes the deepest category level with a non-empty value, checking index 3 down to 1. Index 0
     * is used without a check, so the array must hold at least four entries.
     */
    private fun setCurrentTrackingData(categorystep: Array<String>) {

        if (!TextUtils.isEmpty(categorystep[3])) {
            mCurrentSearchByItems!!.currentCategoryStep = "584"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[3]
        } else if (!TextUtils.isEmpty(categorystep[2])) {
            mCurrentSearchByItems!!.currentCategoryStep = "583"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[2]
        } else if (!TextUtils.isEmpty(categorystep[1])) {
            mCurrentSearchByItems!!.currentCategoryStep = "582"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[1]
        } else {
            mCurrentSearchByItems!!.currentCategoryStep = "581"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[0]
        }
    }

    private fun bindCategoryTopContents(data: CategoryTopContents) {
        mAdapter?.topCategoryContents = data
    }

    internal fun requestSearchItems9Contents(filterChange: Boolean) {

        mLoadingDialog?.show()

        // On a filter change the brand shop page resets only when location data must be refreshed.
        // A full reload always restarts both brand paging counters.
        if (filterChange) {
            if (needToUpdateLocationData) {
                mCurrentSearchByBrands.categoryShopPageNo = 1
            }
        } else {
            mAdapter?.brandAvenuePageNumber = 1
            mCurrentSearchByBrands.categoryShopPageNo = 1
        }

        // Stored so later result handling can tell a filter change from a full reload.
        mIsFilterChange = filterChange
        // A filter change restarts item paging; apiPageNumber is raised to 1 just below, so the
        // first request asks for page 1.
        if (filterChange) {
            apiPageNumber = 0
            setBeforeTrackingData()
        }

        binding.shipToTooltipView.setVisibility(false)

        // Raised on every call, so repeated calls without a filter change fetch the following
        // page.
        apiPageNumber++

        val pageNumber = if (AppUtils.isDisplaySmallCategory(mCurrentSearchByItems!!.gdscCode))
            apiPageNumber
        else
            mAdapter?.brandAvenuePageNumber ?: 1

        setLoadingViewVisibility(pageNumber , true)

        // A filter change with neither a location update nor a category search reloads only the
        // items and binds the result here. Other cases also send the brand shop state and page
        // size, falling back to BRAND_SHOP_PAGE_SIZE when there is no adapter. Those calls are not
        // subscribed in this method.
        if (filterChange) {
            if (!needToUpdateLocationData && !isCategorySearch) {
                // The request runs on the IO scheduler and binds on the main thread. A null result
                // is ignored, and errors are only printed, so the loading state is not cleared on
                // that path here.
                mDataPresenter!!.requestCategorySearchItems(
                        apiPageNumber, mCurrentSearchByItems!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<CategoryTotalResult> { total ->
                            total?.let {
                                bindByItems(it, false)
                            }
                        }, Action1<Throwable> { throwable -> throwable?.printStackTrace() })
            } else {
                mDataPresenter!!.requestSearchItemsChangedFilterArea(
                        apiPageNumber, mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.categoryShopPageSize ?: BRAND_SHOP_PAGE_SIZE)
            }
        } else {
            mDataPresenter!!.requestCategorySearchTotalItems(
                    apiPageNumber, mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.categoryShopPageSize ?: BRAND_SHOP_PAGE_SIZE)
        }
    }

}

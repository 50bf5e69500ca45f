/*
 * Builds the brands tab of the search results as a vertical list. The list's adapter asks for more
 * brands, or more items for one brand, through SearchTotalDataHelper, which runs on an io thread
 * and delivers results on the main thread. A scroll listener adds up scroll distance to show or
 * hide a scroll-to-top button, and passes the list's scroll offset to the tab filter header.
 * Subclasses supply the current search and per-tab search state. setDataHelper must run before the
 * adapter requests a page, and initView must supply a button before the list first scrolls.
 */
package net.sytador.common.shopping.search.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import net.sytador.common.R
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.adapter.SearchBrandsTabAdapter
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.SearchTabFilterView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class BrandsTabViewHolder(private val mContext: Context, val view: View
                                   , private val adapterListener: SearchListener) : TabViewHolder() {

    var mRecyclerView: ObservableRecyclerView
    val mAdapter: SearchBrandsTabAdapter
    var mViewController: HideShowScrollController? = null

    var mDataHelper: SearchTotalDataHelper? = null
    private var mTabFilterView: SearchTabFilterView? = null

    private var mScrollTopBtn: ImageButton? = null
    /**
     * Running total of vertical scroll since the list last showed position 0. It is compared with
     * the list's height to decide whether the scroll-to-top button appears.
     */
    var mScrollPointer: Int = 0

    abstract fun getCurrentSearch(): SearchInfo

    abstract fun getCurrentSearchByTab(): SearchInfoByTab

    init {
        mRecyclerView = view.findViewById(R.id.search_tab_recycler_view)

        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        layoutManager.scrollToPosition(0) //scroll맨위로
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(false)

        mRecyclerView.overScrollMode = ObservableRecyclerView.OVER_SCROLL_NEVER
        // With change animations switched off, an updated item is redrawn in place instead of
        // cross-fading between the old and new views.
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        if (mRecyclerView.itemAnimator != null) {
            val itemAnimator = mRecyclerView.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }

        mAdapter = object : SearchBrandsTabAdapter(mContext, adapterListener) {

            override fun requestMoreBrand(pageNo: Int) {
                // The keyword and tab state are read when the page is requested, so any change the
                // subclass makes applies to the next page. A null result is dropped, and an error
                // is only printed, so the list keeps what it already shows.
                mDataHelper!!.requestBrandsTabItems(pageNo, getCurrentSearch().keywordBySearchTotal, getCurrentSearchByTab())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ brandsTabInfo ->
                        if (brandsTabInfo != null) {
                            setDataMoreBrand(brandsTabInfo)
                        }
                    }
                        , { it?.printStackTrace() })
            }

            override fun requestMoreItem(brandNo: String, pageNo: Int) {

                // Loads the next page of items for one brand, keyed by brandNo and pageNo. The
                // same null and error handling as the brand paging above applies.
                mDataHelper!!.requestTabMoreItems(SearchPagerAdapter.Tab.BRANDS, brandNo, pageNo, getCurrentSearch().keywordBySearchTotal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ tabItemListInfo ->
                        if (tabItemListInfo != null) {
                            setDataMoreItems(tabItemListInfo)
                        }
                    }
                        , { it?.printStackTrace() })

            }

            override fun scrollToPosition(pos: Int) {
                mRecyclerView.scrollToPosition(pos)

                // A jump to the top resets the running total here, because a programmatic scroll
                // may not report a dy that would bring it back to zero.
                if (pos == 0) {
                    mScrollPointer = 0
                }
            }


        }

        mRecyclerView.adapter = mAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The reset happens before dy is added, so while the first item is visible the
                // total holds only the latest step.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    mScrollPointer = 0
                }

                val tabFilterView = mTabFilterView
                tabFilterView?.setHeaderOffset(SearchPagerAdapter.Tab.BRANDS, mRecyclerView.computeVerticalScrollOffset())

                mScrollPointer += dy

                // When the list has reached the end of its content, the button is hidden whatever
                // the running total is.
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    mScrollTopBtn!!.visibility = View.GONE
                } else if (mScrollPointer >= mRecyclerView.height) {
                    mScrollTopBtn!!.visibility = View.VISIBLE
                } else if (mScrollPointer < mRecyclerView.height) {
                    mScrollTopBtn!!.visibility = View.GONE
                }

            }

        })
    }

    /**
     * Creates a controller that hides and shows the header, the bottom view and their option views
     * as this list scrolls. Registering the controller as the list's scroll callback at the end is
     * what connects them.
     */
    fun initScrollController(header: View?, bottom: View?
                             , listener: HideShowControlListener?
                             , headerOptView: ArrayList<View>, bottomOptView: ArrayList<View>) {
        // The recycler view is the Scrollable, so the header and bottom views move as this
        // list scrolls.
        mViewController = HideShowScrollController(mRecyclerView, header, bottom)
        for (view in headerOptView) {
            mViewController!!.addHeaderOptionView(view)
        }
        for (view in bottomOptView) {
            mViewController!!.addBottomOptionView(view)
        }

        mViewController!!.setControlListener(listener)

        mRecyclerView.setScrollViewCallbacks(mViewController)
    }


    /**
     * Stores the filter view and the top button that the scroll listener uses. A null button must
     * not be passed once scrolling can occur.
     */
    fun initView(tabFilterView: SearchTabFilterView?, topBtn: ImageButton?) {
        mTabFilterView = tabFilterView

        mScrollTopBtn = topBtn

    }

    fun setDataHelper(dataHelper: SearchTotalDataHelper) {
        mDataHelper = dataHelper
    }
}

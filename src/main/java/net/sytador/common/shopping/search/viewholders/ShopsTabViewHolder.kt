/*
 * Sets up the shops tab of the search results. The init block binds a vertical list to an adapter
 * whose paging callbacks fetch more sellers, or more items for one seller, through the data helper
 * on an IO thread and deliver the results on the main thread. A scroll listener adds up the
 * scrolled distance in mScrollPointer, passes the list offset to the filter header and shows or
 * hides the scroll-to-top button. initView and setDataHelper must run before the first scroll or
 * page request, because the listener and callbacks dereference the button and helper with !!.
 * initScrollController can add a controller that hides and shows header and bottom views.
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
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.adapter.SearchShopsTabAdapter
import net.sytador.common.shopping.search.view.SearchTabFilterView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class ShopsTabViewHolder(private val mContext: Context, val view: View, private val searchListener: SearchListener) : TabViewHolder() {
    var mRecyclerView: ObservableRecyclerView
    internal var mTabFilterView: SearchTabFilterView? = null
    internal var mScrollTopBtn: ImageButton? = null

    val mAdapter: SearchShopsTabAdapter

    var mDataHelper: SearchTotalDataHelper? = null

    var mViewController: HideShowScrollController? = null
    /**
     * Running total of vertical scroll deltas since the list was last at its top. It is reset to 0
     * whenever position 0 is the first visible item, or when the adapter scrolls to position 0.
     */
    var mScrollPointer: Int = 0

    init {
        mRecyclerView = view.findViewById(R.id.search_tab_recycler_view)

        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        manager.scrollToPosition(0)
        mRecyclerView.layoutManager = manager
        mRecyclerView.setHasFixedSize(false)
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // The cast holds because DefaultItemAnimator extends SimpleItemAnimator. Turning off
        // change animations keeps updated rows from cross-fading when they are rebound.
        if (mRecyclerView.itemAnimator != null) {
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        mAdapter = object : SearchShopsTabAdapter(mContext, searchListener) {
            override fun scrollToPosition(pos: Int) {
                mRecyclerView.scrollToPosition(pos)

                if (pos == 0) {
                    mScrollPointer = 0
                }
            }

            override fun requestMoreSeller(pageNo: Int) {
                // The keyword and tab filters are read from the subclass's abstract properties at
                // each request, so every page uses the search that is current at that moment.
                mDataHelper!!.requestShopsTabItems(pageNo, currentSearch.getKeywordBySearchTotal(), currentSearchByTab)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it != null) setDataMoreSeller(it)
                        }, {
                            it?.printStackTrace()
                        })
            }

            override fun requestMoreItem(sellerNo: String, pageNo: Int) {
                mDataHelper!!.requestTabMoreItems(SearchPagerAdapter.Tab.SHOPS, sellerNo, pageNo, currentSearch.getKeywordBySearchTotal())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it != null) setDataMoreItems(it)
                        }, {
                            it?.printStackTrace()
                        })
            }
        }
        mRecyclerView.adapter = mAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The reset runs before dy is added, so the total starts again from the top
                // instead of carrying over earlier scrolling.
                if (manager.findFirstVisibleItemPosition() == 0) {
                    mScrollPointer = 0
                }

                mTabFilterView?.setHeaderOffset(SearchPagerAdapter.Tab.SHOPS, mRecyclerView.computeVerticalScrollOffset())

                mScrollPointer += dy

                // Hide the top button at the end of the list; show it once scrolled past one list height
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

    fun initScrollController(header: View?, bottom: View?, listener: HideShowControlListener?, headerOptView: ArrayList<View>, bottomOptView: ArrayList<View>) {
        mViewController = HideShowScrollController(mRecyclerView, header, bottom)

        // These loop variables shadow the header and bottom parameters, which were already passed
        // to the controller's constructor.
        for (header in headerOptView) {
            mViewController!!.addHeaderOptionView(header)
        }

        for (bottom in bottomOptView) {
            mViewController!!.addBottomOptionView(bottom)
        }

        mViewController!!.setControlListener(listener)

        // The controller is registered last, so scroll callbacks reach it only after its option
        // views and listener are in place.
        mRecyclerView.setScrollViewCallbacks(mViewController);
    }

    fun initView(tabFilterView: SearchTabFilterView?, topBtn: ImageButton?) {
        this.mTabFilterView = tabFilterView
        this.mScrollTopBtn = topBtn
    }

    fun setDataHelper(dataHelper: SearchTotalDataHelper) {
        mDataHelper = dataHelper
    }

    /**
     * Concrete holders provide these values, and the adapter's paging callbacks depend on them.
     */
    abstract val currentSearch: SearchInfo
    abstract val currentSearchByTab: SearchInfoByTab

}

/*
 * Runs the wholesales tab's list, its paging and its scroll-driven views. The init block sets up a
 * two-span grid and an anonymous SearchWholesalesTabAdapter. That adapter's requestMoreData loads
 * a page through mDataHelper on an io thread and appends the result on the main thread. A scroll
 * listener moves the shared tab filter header and shows or hides the scroll-to-top button. The
 * owner calls setDataHelper before paging begins, and initView and initScrollController to attach
 * the outside views and the hide-show controller. mScrollPointer is shared by the adapter's
 * scrollToPosition and the scroll listener.
 */
package net.sytador.common.shopping.search.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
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
import net.sytador.common.shopping.search.adapter.SearchWholesalesTabAdapter
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.SearchTabFilterView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

/**
 * Holds the wholesales tab list: a two-column grid of wholesale items under the sort filter. The search and
 * tab state are read from the subclass on every paging request.
 */
abstract class WholesalesTabViewHolder(private val mContext: Context, val view: View, private val searchListener: SearchListener) : TabViewHolder() {
    /**
     * The ObservableRecyclerView from the given view; initScrollController also hands it the
     * hide-show controller's scroll callbacks.
     */
    var mRecyclerView: ObservableRecyclerView
    /**
     * Null until initView; the scroll listener uses safe calls, so scrolling before then leaves
     * these views untouched.
     */
    internal var mTabFilterView: SearchTabFilterView? = null
    internal var mScrollTopBtn: ImageButton? = null

    val mAdapter: SearchWholesalesTabAdapter

    var mDataHelper: SearchTotalDataHelper? = null

    var mViewController: HideShowScrollController? = null
    /**
     * Pixels scrolled down since the list was last at its top; drives the scroll-to-top button.
     */
    var mScrollPointer: Int = 0

    init {
        mRecyclerView = view.findViewById(R.id.search_tab_recycler_view)

        // Two spans: gallery items take one, every other row the whole width.
        val manager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        // Asking for position 0 before the manager is attached makes the first layout start at the
        // top.
        manager.scrollToPosition(0)
        mRecyclerView.layoutManager = manager
        mRecyclerView.setHasFixedSize(false)
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        if (mRecyclerView.itemAnimator != null) {
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        mAdapter = object : SearchWholesalesTabAdapter(mContext, manager, searchListener) {
            // A programmatic jump reports no matching dy to onScrolled, so a jump to position 0
            // zeroes mScrollPointer here; otherwise the button would keep the old distance.
            override fun scrollToPosition(pos: Int) {
                mRecyclerView.scrollToPosition(pos)
                if (pos == 0) {
                    mScrollPointer = 0
                }
            }

            // Called by the adapter with the page number to load. The keyword and the tab's filter
            // state come from the subclass's getters on each call, so a page always uses the
            // current search.
            override fun requestMoreData(pageNo: Int) {
                // Requires setDataHelper to have been called first; a failed page adds no rows.
                mDataHelper!!.requestWholesalesTabItems(pageNo, getCurrentSearch().getKeywordBySearchTotal(), getCurrentSearchByTab())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A null page is ignored; a non-null one is appended by
                            // setDataMoreItems.
                            if (it != null) setDataMoreItems(it)
                        }, {
                            it?.printStackTrace()
                        })
            }
        }
        mRecyclerView.adapter = mAdapter
        // As on the category screen, the ship-to nation the search starts with is what later
        // filter changes are compared with; QB leaves it unset.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mAdapter.setInitiallyShipTo(AppUtils.getFirstShipToNation(mContext))
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While the first row is visible the distance restarts from zero, so the button
                // measures travel beyond the top area, not the sum of every delta.
                if (manager.findFirstVisibleItemPosition() == 0) {
                    mScrollPointer = 0
                }

                // The raw vertical offset lets the shared tab filter view place its header for the
                // WHOLESALES tab.
                mTabFilterView?.setHeaderOffset(SearchPagerAdapter.Tab.WHOLESALES, mRecyclerView.computeVerticalScrollOffset())

                // Example: on a list 1600px tall, scrolling 1700px down from the top makes
                // mScrollPointer 1700, so the button shows unless the end of the list is reached.
                mScrollPointer += dy

                // Hidden at the end of the list; shown once scrolled past one list height.
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    mScrollTopBtn?.visibility = View.GONE
                } else if (mScrollPointer >= mRecyclerView.height) {
                    mScrollTopBtn?.visibility = View.VISIBLE
                } else {
                    mScrollTopBtn?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Creates the controller that hides and shows the given header and bottom views as the list
     * scrolls; each option view is registered to move with the header or the bottom. Calling it
     * again replaces the controller the list reports to.
     */
    fun initScrollController(header: View?, bottom: View?, listener: HideShowControlListener?, headerOptView: ArrayList<View>, bottomOptView: ArrayList<View>) {
        mViewController = HideShowScrollController(mRecyclerView, header, bottom)

        for (headerView in headerOptView) {
            mViewController!!.addHeaderOptionView(headerView)
        }

        for (bottomView in bottomOptView) {
            mViewController!!.addBottomOptionView(bottomView)
        }

        mViewController!!.setControlListener(listener)

        mRecyclerView.setScrollViewCallbacks(mViewController)
    }

    /**
     * Attaches the views the scroll listener updates; either may be null, and that view is then
     * skipped.
     */
    fun initView(tabFilterView: SearchTabFilterView?, topBtn: ImageButton?) {
        this.mTabFilterView = tabFilterView
        this.mScrollTopBtn = topBtn
    }

    fun setDataHelper(dataHelper: SearchTotalDataHelper) {
        mDataHelper = dataHelper
    }

    /**
     * Called on every requestMoreData rather than cached, so the subclass may change the search at
     * any time.
     */
    abstract fun getCurrentSearch(): SearchInfo
    abstract fun getCurrentSearchByTab(): SearchInfoByTab
}

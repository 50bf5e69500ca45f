/*
 * Runs the product tab of the total search. The init block builds a two-span grid and a
 * SearchKeywordAdapter. That adapter shares one ExoPlayer with a lifecycle-bound
 * VideoPlayController, and its onPlay goes to the controller. On each scroll the listener updates
 * mScrollPointer, the pinned filter row's visibility, isPriceViewPosition, the scroll-to-top
 * button and the ship-to tooltip position. initView supplies the pinned views and wires the
 * adapter's tooltip callbacks. initScrollController attaches the hide-show controller with
 * contentHeaderView as its header. pausePlayer lets the owner stop playback.
 */
package net.sytador.common.shopping.search.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.exoplayer2.ExoPlayer
import com.nineoldandroids.view.ViewHelper
import net.sytador.common.R
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.adapter.SearchKeywordAdapter
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.CategoryFilterView
import net.sytador.common.shopping.search.view.SearchFilterView
import net.sytador.common.shopping.search.view.SearchTabFilterView
import net.sytador.common.shopping.search.view.SearchTabView
import net.sytador.common.views.MainSearchHeaderView
import net.sytador.common.views.ShipToToolTipView
import net.sytador.common.views.video.VideoPlayController
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

/**
 * Holds the product tab of the total search: the keyword result list (items, tweets, plus items,
 * filters) in a two-span grid with inline video, the pinned filter row that appears once the
 * list's own filter row scrolls under the header, and the scroll-to-top button.
 */
abstract class ProductViewHolder(activity: SearchTotalActivity, val view: View,
                                 private val contentHeaderView: MainSearchHeaderView,
                                 private val shipToToolTipView: ShipToToolTipView,
                                 searchFilter: SearchFilter, listener: SearchListener,
                                 lifecycle: Lifecycle) : TabViewHolder() {

    /**
     * Also given to VideoPlayController, which plays video for the rows of this same list.
     */
    var mRecyclerView: ObservableRecyclerView = view.findViewById(R.id.search_tab_video_recycler_view)
    /**
     * Public and shared with the adapter; setFilterViewVisible and the scroll listener read
     * visible positions and children from it.
     */
    val mLayoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
    val mAdapter: SearchKeywordAdapter
    var mViewController: HideShowScrollController? = null
    /**
     * Built in init; the adapter's onPlay and pausePlayer are its only callers here.
     */
    private val videoPlayController: VideoPlayController

    /**
     * All five are set only by initView; setFilterViewVisible returns early while mFilterView is
     * still null.
     */
    private var mFilterView: SearchFilterView? = null
    private var mCategoryFilterView: CategoryFilterView? = null
    private var mSearchTabView: SearchTabView? = null
    private var mTabFilterView: SearchTabFilterView? = null
    private var mScrollTopBtn: ImageButton? = null

    /**
     * Pixels scrolled down since the list was last at its top; drives the scroll-to-top button.
     */
    var mScrollPointer = 0

    /**
     * True while the price bar row of the list is on screen, so the category button toggles the
     * list's own category row rather than the pinned one.
     */
    var isPriceViewPosition = false
        private set

    /**
     * The tab this holder belongs to is compared with the pager's current tab before the pinned
     * views are changed.
     */
    abstract val currentTab: SearchPagerAdapter.Tab

    init {
        mLayoutManager.scrollToPosition(0)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(false)
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        if (mRecyclerView.itemAnimator != null) {
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The player is handed to the video controller with the lifecycle; the first bound video
        // plays by itself.
        val player = ExoPlayer.Builder(activity).build()
        videoPlayController = VideoPlayController.Builder(mRecyclerView, lifecycle)
                .exoPlayer(player)
                .firstBindAutoPlay(true)
                .build()

        // Jumping to position 0 also zeroes mScrollPointer, because scrollToPosition reports no
        // matching dy to onScrolled.
        mAdapter = object : SearchKeywordAdapter(activity, mLayoutManager, searchFilter, listener, lifecycle, player) {
            override fun scrollToPosition(pos: Int) {
                mRecyclerView.scrollToPosition(pos)
                if (pos == 0) {
                    mScrollPointer = 0
                }
            }

            // Rows ask for playback through this hook; the controller decides which bound video
            // plays.
            override fun onPlay() {
                videoPlayController.play()
            }
        }
        mRecyclerView.adapter = mAdapter
        // As on the category screen, the ship-to nation the search starts with is what later
        // filter changes are compared with; QB leaves it unset.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mAdapter.setInitiallyShipTo(AppUtils.getFirstShipToNation(activity))
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // While the first row is visible the distance restarts from zero, so the button
                // measures travel beyond the top area.
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    mScrollPointer = 0
                }
                mScrollPointer += dy

                // The pinned filter follows the header's current translation on every step.
                setFilterViewVisible(ViewHelper.getTranslationY(contentHeaderView))

                // getIndexOfType gives a negative index when the list has no price bar row, and
                // the first check then makes the flag false. Example: price bar at index 3 with
                // rows 2 to 9 visible gives true; after scrolling so the first visible row is 5 it
                // gives false.
                val pricePosition = mAdapter.getIndexOfType(SearchKeywordAdapter.PRICE_BAR)
                isPriceViewPosition = pricePosition >= 0
                        && pricePosition >= mLayoutManager.findFirstVisibleItemPosition()
                        && pricePosition <= mLayoutManager.findLastVisibleItemPosition()

                // Hidden at the end of the list; shown once scrolled past one list height.
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    mScrollTopBtn?.visibility = View.GONE
                } else if (mScrollPointer >= mRecyclerView.height) {
                    mScrollTopBtn?.visibility = View.VISIBLE
                } else {
                    mScrollTopBtn?.visibility = View.GONE
                }

                // The tooltip is moved on every scroll so it stays beside its target view.
                shipToToolTipView.setViewPosition()
            }
        })
    }

    /**
     * The header is always contentHeaderView; only the bottom view, listener and option views come
     * from the caller. Calling again replaces the controller the list reports to.
     */
    fun initScrollController(bottom: View?, listener: HideShowControlListener?, headerOptView: ArrayList<View>, bottomOptView: ArrayList<View>) {
        mViewController = HideShowScrollController(mRecyclerView, contentHeaderView, bottom)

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
     * Keeps the views the scroll logic updates and registers the adapter's tooltip callbacks. A
     * null toolTipView makes both callbacks do nothing.
     */
    fun initView(filterView: SearchFilterView?, categoryFilterView: CategoryFilterView?, searchTabView: SearchTabView?,
                 toolTipView: ShipToToolTipView?, tabFilterView: SearchTabFilterView?, topBtn: ImageButton?) {
        mFilterView = filterView
        mCategoryFilterView = categoryFilterView
        mSearchTabView = searchTabView
        mTabFilterView = tabFilterView
        mScrollTopBtn = topBtn
        mAdapter.setViewListener(object : ShipToToolTipView.ViewListener {
            // Called when the adapter's tooltip target row is attached; the tooltip is pointed at
            // that row and placed at once.
            override fun onAttached(view: View) {
                toolTipView?.setTargetView(view)
                toolTipView?.setViewPosition()
            }

            // Repositions only while the tooltip is showing, so a hidden tooltip is not moved.
            override fun onUpdate() {
                if (toolTipView?.isVisibility() == true) {
                    toolTipView.setViewPosition()
                }
            }
        })
    }

    /**
     * The pinned filter row shows once the list's own filter row (type FILTER) reaches the
     * header's bottom edge, shifted by the header translation; the pinned category row only
     * shows together with it.
     */
    fun setFilterViewVisible(translateY: Float) {
        // Visibility is left as it was when initView gave no filter view, or when this holder's
        // tab is not the product tab.
        val filterView = mFilterView ?: return
        if (currentTab != SearchPagerAdapter.Tab.PRODUCT) return

        val position = mAdapter.getIndexOfType(SearchKeywordAdapter.FILTER)
        // Child index of the FILTER row among the manager's laid-out children, counted from the
        // first visible position; negative means the row has scrolled above the top.
        val firstVisibleItem = position - mLayoutManager.findFirstVisibleItemPosition()
        // No FILTER row hides the pinned row. A laid-out row shows it once its top reaches the
        // threshold. A row not yet laid out below hides it, and a row above the first visible one
        // shows it. Example: header bottom 200 and translateY -80 give a threshold of 120; a row
        // top at 150 hides the pinned row and one at 100 shows it.
        val visible = when {
            position == -1 -> false
            firstVisibleItem >= 0 && mLayoutManager.getChildAt(firstVisibleItem) != null ->
                mLayoutManager.getChildAt(firstVisibleItem)!!.top.toFloat() <= contentHeaderView.bottom + translateY
            firstVisibleItem >= 0 -> false
            else -> true
        }
        filterView.visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding the pinned filter also hides the pinned category row, but showing it never shows
        // the category row.
        if (!visible) {
            mCategoryFilterView?.visibility = View.GONE
        }
    }

    /**
     * Pauses the shared player through the controller; playback starts again only when the adapter
     * calls onPlay.
     */
    fun pausePlayer() {
        videoPlayController.pause()
    }
}

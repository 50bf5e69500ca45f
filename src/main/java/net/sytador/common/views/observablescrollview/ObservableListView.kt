/*
 * Estimates the vertical scroll position, which ListView does not expose as a pixel offset, by
 * adding up the heights of the rows above the first visible one. The list installs its own scroll
 * listener, which forwards every event to a caller's listener, then recomputes the position and
 * reports the change. Touch handling marks when a drag starts and ends, so each report tells
 * whether it is the first of a drag and whether a finger is down.
 */
package net.sytador.common.views.observablescrollview

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView

import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.Scrollable

/**
 * ListView that reports its scrolling to an ObservableScrollViewCallbacks: each change of the
 * vertical position is passed as the delta since the last report (positive when the content moves
 * up), and lifting the finger reports the direction of the last movement.
 */
class ObservableListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr), Scrollable {

    private var mCallbacks: ObservableScrollViewCallbacks? = null
    private var mTouchInterceptionViewGroup: ViewGroup? = null
    private var mOnScrollListener: OnScrollListener? = null

    /**
     * Heights of the rows seen so far by adapter position; rows never laid out count as the height
     * of the first visible row when the scroll position is estimated.
     */
    private val mChildHeights = SparseIntArray()
    /**
     * Updated only while callbacks are set, since onListScrolled returns early otherwise; without
     * them getCurrentScrollY keeps its last value.
     */
    private var mScrollY = 0
    private var mScrollState = ScrollState.STOP
    /**
     * mFirstScroll is true from touch down until the first reported movement. mDragging stays true
     * until the finger lifts or the gesture is cancelled.
     */
    private var mFirstScroll = false
    private var mDragging = false

    private val mScrollListener = object : OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            mOnScrollListener?.onScrollStateChanged(view, scrollState)
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            mOnScrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            onListScrolled()
        }
    }

    /**
     * This block must follow the mScrollListener declaration, because initialisers run in order.
     * super is called because the override below only stores a listener to forward to.
     */
    init {
        super.setOnScrollListener(mScrollListener)
    }

    /**
     * The list keeps its own scroll listener for the callbacks; a listener set here is called from
     * it.
     */
    override fun setOnScrollListener(l: OnScrollListener?) {
        mOnScrollListener = l
    }

    override fun setScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks?) {
        mCallbacks = observableScrollViewCallbacks
    }

    override fun setTouchInterceptionViewGroup(viewGroup: ViewGroup?) {
        mTouchInterceptionViewGroup = viewGroup
    }

    override fun getCurrentScrollY(): Int = mScrollY

    override fun getComputeVerticalScrollExtent(): Int = computeVerticalScrollExtent()

    override fun getComputeVerticalScrollOffset(): Int = computeVerticalScrollOffset()

    override fun getComputeVerticalScrollRange(): Int = computeVerticalScrollRange()

    override fun scroll(x: Int, y: Int) {
        scrollListBy(y)
    }

    /**
     * Moves to the row that holds pixel y of the whole list, using the row heights seen so far.
     */
    override fun scrollVerticallyTo(y: Int) {
        // Rows not seen yet count as tall as the first visible row. With no child, or one of zero
        // height, the list simply goes to the top.
        val defaultHeight = if (childCount > 0) getChildAt(0).height else 0
        if (defaultHeight <= 0) {
            setSelection(0)
            return
        }
        var position = 0
        var top = 0
        // Stops at the last row, so a y beyond the end selects the last row.
        while (position < count - 1) {
            val height = mChildHeights.get(position, defaultHeight)
            if (top + height > y) break
            top += height
            position++
        }
        // Example with rows 100px high and y = 250: rows 0 and 1 end at 200 and row 2 ends at 300
        // > 250, so row 2 is placed with its top 50px above the list top.
        setSelectionFromTop(position, top - y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (mCallbacks != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // The down event may be taken by a child row, so the drag starts here already.
            mFirstScroll = true
            mDragging = true
            mCallbacks?.onDownMotionEvent()
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mCallbacks != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Keeps the interception group (e.g. a drawer) from taking over a vertical
                    // drag of the list.
                    mTouchInterceptionViewGroup?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mFirstScroll = false
                    mDragging = false
                    mCallbacks?.onUpOrCancelMotionEvent(mScrollState)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun onListScrolled() {
        val callbacks = mCallbacks ?: return
        if (childCount == 0) return

        val firstPosition = firstVisiblePosition
        for (i in 0 until childCount) {
            mChildHeights.put(firstPosition + i, getChildAt(i).height)
        }

        // Example: rows 0 to 2 seen at 100, 120 and 100px, and first visible row 3 with top at -30
        // and no padding, gives y = 320 + 30 = 350.
        val defaultHeight = getChildAt(0).height
        var y = 0
        for (position in 0 until firstPosition) {
            y += mChildHeights.get(position, defaultHeight)
        }
        y += paddingTop - getChildAt(0).top

        val delta = y - mScrollY
        if (delta == 0) return
        mScrollY = y
        // Once the list has moved, the state holds UP or DOWN; STOP is reported only before any
        // movement.
        mScrollState = if (delta > 0) ScrollState.UP else ScrollState.DOWN
        callbacks.onScrollChanged(delta, mFirstScroll, mDragging)
        mFirstScroll = false
    }
}

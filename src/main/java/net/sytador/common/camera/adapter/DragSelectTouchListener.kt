/*
 * Turns a drag on a RecyclerView into selection calls on a DragSelectReceiver. setIsActive arms it
 * at an anchor. While it is armed, onInterceptTouchEvent claims the gesture and onTouchEvent maps
 * each move to the position under the finger, selecting by mode. A finger in an edge band starts a
 * main-thread loop that scrolls and selects again. Lifting or cancelling disarms it and leaves the
 * selection as it is.
 */
package net.sytador.common.camera.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Selects grid items by dragging over them once setIsActive has started a drag at a long-pressed
 * item. In RANGE mode everything between the first item and the one under the finger is selected
 * and items left behind are deselected again; in PATH mode every item passed over is selected.
 * Dragging near the top or bottom edge scrolls the list.
 */
class DragSelectTouchListener private constructor(context: Context, private val receiver: DragSelectReceiver) :
    RecyclerView.OnItemTouchListener {

    companion object {
        private const val AUTO_SCROLL_DELAY = 25L

        /**
         * The config lambda runs on the new listener before it is returned, e.g. create(ctx,
         * adapter) { mode = Mode.PATH }.
         */
        fun create(context: Context, receiver: DragSelectReceiver, config: (DragSelectTouchListener.() -> Unit)? = null): DragSelectTouchListener {
            val listener = DragSelectTouchListener(context, receiver)
            config?.invoke(listener)
            return listener
        }
    }

    var mode: Mode = Mode.RANGE
    /** Height in pixels of the edge bands that scroll the list while dragging. */
    var hotspotHeight: Int = (56 * context.resources.displayMetrics.density).toInt()
    var autoScrollEnabled = true

    private var dragSelectActive = false
    private var initialSelection = RecyclerView.NO_POSITION
    private var lastDraggedIndex = RecyclerView.NO_POSITION
    /**
     * Lowest and highest positions covered by any range so far in this drag, used to find the
     * items to deselect when the range shrinks.
     */
    private var minReached = RecyclerView.NO_POSITION
    private var maxReached = RecyclerView.NO_POSITION

    private var recyclerView: RecyclerView? = null
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrollVelocity = 0
    /**
     * Last finger position, reused by the auto-scroll loop because scrolling brings new items
     * under a finger that has not moved.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val view = recyclerView ?: return
            // The loop repeats every 25 ms and stops by itself once the velocity is 0; before any
            // gesture has been intercepted there is no list to scroll.
            if (autoScrollVelocity != 0) {
                view.scrollBy(0, autoScrollVelocity)
                onDragTo(view, lastX, lastY)
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }
    }

    /**
     * Starts (or ends) a drag selection at the given adapter position, selecting that item. Returns
     * false when the position cannot be selected.
     */
    fun setIsActive(active: Boolean, initialSelection: Int): Boolean {
        // Arming again during a drag keeps the existing anchor.
        if (active && dragSelectActive) {
            return true
        }
        if (!active) {
            endDrag()
            return true
        }
        if (!receiver.isIndexSelectable(initialSelection)) {
            return false
        }
        dragSelectActive = true
        this.initialSelection = initialSelection
        lastDraggedIndex = initialSelection
        minReached = initialSelection
        maxReached = initialSelection
        if (!receiver.isSelected(initialSelection)) {
            receiver.setSelected(initialSelection, true)
        }
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true sends the rest of the gesture to onTouchEvent instead of letting the list
        // scroll it; an empty adapter never starts a drag.
        val adapterIsEmpty = (rv.adapter?.itemCount ?: 0) == 0
        val intercept = dragSelectActive && !adapterIsEmpty
        if (intercept) {
            recyclerView = rv
        }
        return intercept
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                lastX = e.x
                lastY = e.y
                onDragTo(rv, e.x, e.y)
                updateAutoScroll(rv, e.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    private fun onDragTo(rv: RecyclerView, x: Float, y: Float) {
        if (!dragSelectActive) {
            return
        }
        val child = rv.findChildViewUnder(x, y) ?: return
        val index = rv.getChildAdapterPosition(child)
        if (index == RecyclerView.NO_POSITION || index == lastDraggedIndex) {
            return
        }
        lastDraggedIndex = index
        when (mode) {
            Mode.PATH -> select(index, true)
            Mode.RANGE -> selectRange(index)
        }
    }

    private fun selectRange(current: Int) {
        // Example with anchor 5: moving to 9 selects 5..9 and raises maxReached to 9; moving back
        // to 7 selects 5..7 and deselects 8..9. setIsActive sets minReached to the anchor, so the
        // check below holds for the whole drag.
        val from = minOf(initialSelection, current)
        val to = maxOf(initialSelection, current)
        for (i in from..to) {
            select(i, true)
        }
        // Items reached earlier but now outside the range are let go again.
        if (minReached != RecyclerView.NO_POSITION) {
            for (i in minReached until from) {
                select(i, false)
            }
            for (i in to + 1..maxReached) {
                select(i, false)
            }
        }
        minReached = minOf(minReached, from)
        maxReached = maxOf(maxReached, to)
    }

    private fun select(index: Int, selected: Boolean) {
        // Out-of-range positions are ignored, and setSelected is only called for a selectable item
        // whose state would change.
        if (index < 0 || index >= receiver.getItemCount()) {
            return
        }
        if (receiver.isIndexSelectable(index) && receiver.isSelected(index) != selected) {
            receiver.setSelected(index, selected)
        }
    }

    private fun updateAutoScroll(rv: RecyclerView, y: Float) {
        if (!autoScrollEnabled || hotspotHeight <= 0) {
            return
        }
        val velocity = when {
            // Speed grows with depth into the band and is at least 1 pixel per tick. Example with
            // a 168-pixel band (56 dp at density 3): y = 40 gives -64, scrolling up; in a
            // 1000-pixel list, y = 950 gives 59, scrolling down.
            y < hotspotHeight -> -((hotspotHeight - y) / 2).toInt().coerceAtLeast(1)
            y > rv.height - hotspotHeight -> ((y - (rv.height - hotspotHeight)) / 2).toInt().coerceAtLeast(1)
            else -> 0
        }
        val wasScrolling = autoScrollVelocity != 0
        autoScrollVelocity = velocity
        // The loop is posted only when scrolling starts, so at most one runs; while it runs, a new
        // velocity just changes its step.
        if (velocity != 0 && !wasScrolling) {
            autoScrollHandler.post(autoScrollRunnable)
        } else if (velocity == 0) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
        }
    }

    private fun endDrag() {
        // Clears the drag state and stops scrolling; the items' selection is left as it is.
        dragSelectActive = false
        initialSelection = RecyclerView.NO_POSITION
        lastDraggedIndex = RecyclerView.NO_POSITION
        minReached = RecyclerView.NO_POSITION
        maxReached = RecyclerView.NO_POSITION
        autoScrollVelocity = 0
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }
}

/*
 * A ListView sized either to show every row or only the first closedItemCount rows, with drawChild
 * skipping later children while collapsed. Drag moves are swallowed, so the list never scrolls by
 * touch.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ListView

class ExpandedListView : ListView {

    var isExpanded = false

    /**
     * Rows kept while collapsed; the limit used is the smaller of this and the adapter count.
     */
    var closedItemCount = 3

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isExpanded) {
            // Calculate entire height by providing a very large height hint.
            val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)

            // Writes measured height plus padding into the layout params so the parent lays out
            // the full list height; the view must already have layout params.
            val params = layoutParams
            params.height = (measuredHeight + paddingBottom + paddingTop)
        } else {
            // Calculate total length of the closed elements + fading edges
            var totalHeight = getClosedHeight(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED))
            // add extra padding for exposing the fading edge
            totalHeight += paddingBottom + paddingTop + verticalFadingEdgeLength * 2

            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight)
        }
    }

    /**
     * Builds each counted row fresh through getView with no recycled view and sums the heights; 5
     * rows of 48px with closedItemCount 3 give 144px before onMeasure adds padding and two fading
     * edges. A null or empty adapter gives 0.
     */
    private fun getClosedHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var totalHeight = 0

        if (adapter != null && adapter.count > 0) {
            val maxCount = Math.min(adapter.count, closedItemCount)

            for (i in 0 until maxCount) {
                val view = adapter.getView(i, null, this)
                view.measure(widthMeasureSpec, heightMeasureSpec)
                totalHeight += view.measuredHeight
            }
        }

        return totalHeight
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Uses the same limit as isVisibleChild, checked by child index.
        if (indexOfChild(child) < Math.min(adapter.count, closedItemCount) || isExpanded) {
            return super.drawChild(canvas, child, drawingTime)
        }

        return false
    }

    fun isVisibleChild(position: Int): Boolean {
        return position < Math.min(adapter.count, closedItemCount) || isExpanded
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Moves are consumed without dispatch, so taps still reach rows but drags never scroll.
        if (ev.action == MotionEvent.ACTION_MOVE) return true
        return super.dispatchTouchEvent(ev)
    }
}

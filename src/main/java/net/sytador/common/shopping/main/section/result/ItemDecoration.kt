/*
 * Draws a two-layer divider over the bottom edge of each visible RecyclerView child whose view
 * type is 1 or 4. For each such child, onDrawOver paints a thin grey rectangle and then a lighter
 * band. Both use one shared Paint, whose color is set again before each rectangle. The rectangles
 * are measured upward from the layout manager's decorated bottom and span the RecyclerView's
 * left-to-right extent.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.utils.DisplayUtils

class ItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mContext: Context = context
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mDivider.style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val divider = DisplayUtils.dpToPixel(4f).toInt()
        val border = DisplayUtils.dpToPixel(1f).toInt()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            // At a density where dpToPixel gives divider 8 and border 2, the grey rectangle covers
            // bottom-10 to bottom-2, and the light one then covers bottom-8 to bottom. What
            // remains visible is a 2px grey line above an 8px light band.
            if (viewType == 1 || viewType == 4) {
                drawBottomDivider(c, parent, child, Color.parseColor("#eaeaea"), divider + border, border)
                drawBottomDivider(c, parent, child, Color.parseColor("#f8f8f8"), divider, 0)
            }
        }

    }

    /**
     * Both offsets count upward from the decorated bottom, so the rectangle lies inside the
     * child's decorated area. Nothing is drawn when there is no layout manager.
     */
    private fun drawBottomDivider(c: Canvas, parent: RecyclerView, child: View, color: Int, topOffsets: Int, bottomOffsets: Int) {
        mDivider.color = color
        val layoutMgr = parent.layoutManager
        layoutMgr?.run {
            val top = getDecoratedBottom(child) - topOffsets
            val bottom = getDecoratedBottom(child) - bottomOffsets
            c.drawRect(parent.left.toFloat(), top.toFloat(), parent.right.toFloat(), bottom.toFloat(), mDivider)
        }
    }

    /**
     * Same as drawBottomDivider, but the offsets count upward from the decorated top.
     */
    private fun drawTopDivider(c: Canvas, parent: RecyclerView, child: View, color: Int, topOffsets: Int, bottomOffsets: Int) {
        mDivider.color = color
        val layoutMgr = parent.layoutManager
        layoutMgr?.run {
            val top = getDecoratedTop(child) - topOffsets
            val bottom = getDecoratedTop(child) - bottomOffsets
            c.drawRect(parent.left.toFloat(), top.toFloat(), parent.right.toFloat(), bottom.toFloat(), mDivider)
        }
    }

    /**
     * Returns -1 when the adapter is absent or is not a SectionResultAdapter.
     */
    private fun getTotalFirstItemPosition(parent: RecyclerView): Int {
        return if (parent.adapter != null && parent.adapter is SectionResultAdapter) {
            (parent.adapter as SectionResultAdapter).getTotalFirstItemPosition()
        } else {
            -1
        }
    }

}

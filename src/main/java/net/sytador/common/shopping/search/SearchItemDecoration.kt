/*
 * Paints horizontal divider bands under RecyclerView rows after the children are drawn, choosing
 * rows by the Int view type each child carries in its tag. onDrawOver walks the visible children
 * and, for list or card rows and for every other gallery row, uses the drawable-based
 * drawDividerAnim while the list animates or otherwise the two flat bands from drawDivider and
 * drawDarkDivider. The flat bands take their bounds from getRect, and the shared Paint is
 * recoloured before each rect.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

open class SearchItemDecoration(private val mContext: Context, private val listType: Int, private val galleryType: Int, private val cardType: Int) : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable = mContext.resources.getDrawable(R.drawable.common_item_divider)
    private val itemDivider = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Pixel heights converted once from 4dp and 1dp; together they size the band drawn under each
     * row.
     */
    private val topOffsets: Int
    private val bottomOffsets: Int

    init {
        topOffsets = DisplayUtils.dpToPixel(4f)
        bottomOffsets = DisplayUtils.dpToPixel(1f)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        var index = 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Children without an Int tag are skipped and do not advance the gallery counter.
            if (child != null && child.tag != null && child.tag is Int) {
                val viewType = child.tag as Int

                if (viewType == listType || viewType == cardType) {
                    if (parent.isAnimating) {
                        drawDividerAnim(c, parent, child)
                    } else {
                        drawDivider(c, parent, child)
                        drawDarkDivider(c, parent, child)
                    }

                    // A list or card row restarts the pairing, so the next gallery child counts as
                    // the first of its row.
                    index = 0
                } else if (viewType == galleryType) {
                    // Gallery items sit in pairs; draw the divider only once per row
                    if (index % 2 == 0) {
                        if (parent.isAnimating) {
                            drawDividerAnim(c, parent, child)
                        } else {
                            drawDivider(c, parent, child)
                            drawDarkDivider(c, parent, child)
                        }
                    }
                    // Counted even when nothing is drawn, so for three gallery children in a row,
                    // dividers go under the first and third.
                    index++
                }
            }
        }
    }

    fun drawDividerAnim(c: Canvas, parent: RecyclerView, child: View) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Uses the child's raw bottom plus translationY so the divider follows the row while it
        // moves; the band starts topOffsets + bottomOffsets above it and is as tall as the
        // drawable's intrinsic height.
        val top = (child.bottom - (topOffsets + bottomOffsets)
                + Math.round(child.translationY))
        val bottom = top + mDivider.intrinsicHeight
        mDivider.setBounds(left, top, right, bottom)
        mDivider.draw(c)
    }

    fun drawDarkDivider(c: Canvas, parent: RecyclerView, child: View) {
        itemDivider.color = Color.parseColor("#f8f8f8")
        itemDivider.style = Paint.Style.FILL
        c.drawRect(getRect(c, parent, child, 0, topOffsets, 0, 0), itemDivider)
    }

    fun drawDivider(c: Canvas, parent: RecyclerView, child: View) {
        itemDivider.color = Color.parseColor("#eaeaea")
        itemDivider.style = Paint.Style.FILL
        // Spans from topOffsets + bottomOffsets above the decorated bottom to bottomOffsets above
        // it; with offsets 12 and 3 and a bottom of 500 this fills 485..497, and drawDarkDivider
        // then fills 488..500, leaving only 485..488 in this colour.
        c.drawRect(getRect(c, parent, child, 0, topOffsets + bottomOffsets, 0, bottomOffsets),
                itemDivider)
    }

    fun drawRelatedKeywordDivider(c: Canvas, parent: RecyclerView, child: View) {
        itemDivider.color = Color.parseColor("#eeeeee")
        itemDivider.style = Paint.Style.FILL
        c.drawRect(getRect(c, parent, child, DisplayUtils.dpToPixel(19f), DisplayUtils.dpToPixel(1f), DisplayUtils.dpToPixel(19f), 0), itemDivider)
    }

    fun drawBottomDivider(c: Canvas, parent: RecyclerView, child: View) {
        itemDivider.color = Color.parseColor("#efefef")
        itemDivider.style = Paint.Style.FILL
        c.drawRect(getRect(c, parent, child, 0, 0, 0, DisplayUtils.dpToPixel(1f)), itemDivider)
    }

    fun drawSellerShopDivider(c: Canvas, parent: RecyclerView, child: View) {
        itemDivider.color = Color.parseColor("#efefef")
        itemDivider.style = Paint.Style.FILL
        c.drawRect(getRect(c, parent, child, DisplayUtils.dpToPixel(10f), DisplayUtils.dpToPixel(1f), DisplayUtils.dpToPixel(10f), 0), itemDivider)
    }

    /**
     * Vertical offsets count upward from the layout manager's decorated bottom and horizontal ones
     * inward from the parent's left and right; the topOffsets and bottomOffsets parameters shadow
     * the fields here. Without a layout manager an empty rect at the origin is returned.
     */
    fun getRect(c: Canvas, parent: RecyclerView, child: View, leftTopOffsets: Int, topOffsets: Int, rightOffsets: Int, bottomOffsets: Int): RectF {
        val layoutManager = parent.layoutManager
        return if (layoutManager != null) {

            val top = (layoutManager.getDecoratedBottom(child) - topOffsets).toFloat()
            val left = (parent.left + leftTopOffsets).toFloat()
            val right = (parent.right - rightOffsets).toFloat()
            val bottom = (layoutManager.getDecoratedBottom(child) - bottomOffsets).toFloat()

            RectF(left, top, right, bottom)
        } else RectF(0f, 0f, 0f, 0f)
    }
}

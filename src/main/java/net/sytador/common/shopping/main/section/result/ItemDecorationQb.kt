/*
 * Draws the item_divider drawable as a band directly below each visible child whose view type is 1
 * or 4. Its position comes from the child's decorated bounds with margins plus its current
 * translationY, so the band moves with the child. The band is 4dp tall, doubled for the child just
 * before the adapter's total-first-item position. When the adapter is not a SectionResultAdapter
 * that position is -1, so no child gets the doubled band.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class ItemDecorationQb(context: Context) : RecyclerView.ItemDecoration() {

    private val mContext: Context = context
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val divider: Drawable = context.resources.getDrawable(R.drawable.item_divider)
    /**
     * Reused for every child on every draw instead of allocating a new Rect.
     */
    private val mBounds = Rect()
    private val margin: Int

    init {
        mDivider.style = Paint.Style.FILL
        margin = DisplayUtils.dpToPixel(4f)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val childCount = parent.childCount
        val totalFirstItemPosition = getTotalFirstItemPosition(parent)
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            if (viewType == 1 || viewType == 4) {
                // Example: if totalFirstItemPosition is 5, the child at adapter position 4 gets a
                // band of margin * 2, or 8dp.
                val marginUse = if (parent.getChildAdapterPosition(child) == totalFirstItemPosition - 1) margin * 2 else margin
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val left = mBounds.left
                val right = mBounds.right
                // Adding translationY keeps the band attached to the child while the child is
                // offset, for example during an item animation.
                val top = mBounds.bottom + child.translationY.roundToInt()
                val bottom = top + marginUse
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun getTotalFirstItemPosition(parent: RecyclerView): Int {
        return if (parent.adapter != null && parent.adapter is SectionResultAdapter) {
            (parent.adapter as SectionResultAdapter).getTotalFirstItemPosition()
        } else {
            -1
        }
    }
}

/*
 * Draws a horizontal divider under RecyclerView items and reserves room for it. getItemOffsets
 * adds bottom space equal to the divider's intrinsic height, and onDraw paints the divider inside
 * that space, so both must agree on which items get one. Both ask the optional predicate with the
 * item's adapter position, and a null predicate means every item. The divider starts from a
 * bundled drawable and can be swapped with setDrawable; setting null turns off both drawing and
 * offsets.
 */
package net.sytador.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

class DividerItemDecoration(context: Context, private val isDrawDivider: ((position: Int) -> Boolean)?) : RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null
    private val mBounds = Rect()

    fun setDrawable(divider: Drawable?) {
        mDivider = divider
    }

    init {
        mDivider = AppCompatResources.getDrawable(context, R.drawable.best_seller_shop_clues_item_divider)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val divider = mDivider ?: return
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the divider spans only the padded width and drawing is clipped to
        // the padded area; otherwise it spans the whole view width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val isDraw = isDrawDivider?.invoke(position) ?: true
            if (!isDraw) {
                continue
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the divider attached to a child while the child is being
            // animated.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val position = parent.getChildAdapterPosition(view)
        val isNoDraw = !(isDrawDivider?.invoke(position) ?: true)
        if (isNoDraw) {
            return
        }
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }
}

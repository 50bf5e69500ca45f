/*
 * Draws dividers beneath the category list's rows, using each visible child's
 * CategoryAdapter.ViewType. Group and large rows get a 1dp grey line along their bottom edge. Mid
 * rows sit two to a row and get a filled 2-pixel strip under the pair and a vertical strip between
 * the pair. A running count restarts at every group or large row, so pairing begins afresh under
 * each header.
 */
package net.sytador.common.shopping.categorymap

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.categorymap.CategoryAdapter.ViewType

class ItemDecoration : RecyclerView.ItemDecoration() {
    private val mDivider: Paint?
    private val mSmallDivider: Paint?
    private val dividerPadding: Float

    /**
     * Sizes come from Resources.getSystem() display metrics, meaning the device density rather
     * than any app-specific resources.
     */
    init {
        val res = Resources.getSystem()
        mDivider = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#dcdcdc")
            style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, res.displayMetrics)
        }

        mSmallDivider = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#f2f2f2")
            style = Paint.Style.FILL
        }

        // The vertical mid-row strip is inset by this amount at its top and bottom.
        dividerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, res.displayMetrics)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager, no decoration is drawn.
        val layoutManager = parent.layoutManager ?: return
        var count = 0
        // Only attached children are visited. If the first visible row is a mid row, pairing
        // starts from it.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when (parent.getChildViewHolder(child).itemViewType) {
                ViewType.GROUP -> {
                    c.drawLine(
                        layoutManager.getDecoratedLeft(child).toFloat(),
                        layoutManager.getDecoratedBottom(child).toFloat(),
                        layoutManager.getDecoratedRight(child).toFloat(),
                        layoutManager.getDecoratedBottom(child).toFloat(),
                        mDivider!!
                    )
                    count = 0
                }

                ViewType.LARGE -> {
                    c.drawLine(
                        layoutManager.getDecoratedLeft(child).toFloat(),
                        layoutManager.getDecoratedBottom(child).toFloat(),
                        layoutManager.getDecoratedRight(child).toFloat(),
                        layoutManager.getDecoratedBottom(child).toFloat(),
                        mDivider!!
                    )
                    count = 0
                }

                else -> {
                    // mid items sit two to a row; the first of each pair draws the row and column dividers
                    count++
                    if (count % 2 == 1) {
                        // Starts at the first item's left edge and adds child.width to its right
                        // edge, so the strip spans both items of the pair. It is 2 pixels tall,
                        // not 2dp.
                        c.drawRect(
                            layoutManager.getDecoratedLeft(child).toFloat(),
                            layoutManager.getDecoratedBottom(child).toFloat(),
                            layoutManager.getDecoratedRight(child).toFloat() + child.width,
                            layoutManager.getDecoratedBottom(child).toFloat() + 2,
                            mSmallDivider!!
                        )
                        // A 2-pixel-wide strip on the first item's right edge. Example: at density
                        // 3 the padding is 30px, so a 120px-tall item gets a 60px strip.
                        c.drawRect(
                            layoutManager.getDecoratedRight(child).toFloat(),
                            layoutManager.getDecoratedTop(child).toFloat() + dividerPadding,
                            layoutManager.getDecoratedRight(child) + 2.toFloat(),
                            layoutManager.getDecoratedBottom(child) - dividerPadding,
                            mSmallDivider!!
                        )
                    }
                }
            }
        }
    }
}

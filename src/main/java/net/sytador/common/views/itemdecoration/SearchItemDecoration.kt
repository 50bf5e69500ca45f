/*
 * Draws a thin vertical line at the horizontal middle of a RecyclerView that uses
 * GridLayoutManager, painted over the items. The paint and a 1 dp line width are built once at
 * construction. onDrawOver then walks the attached children and, for qualifying one-span items,
 * fills a rectangle from the child's top to the bottom of the list.
 */
package net.sytador.common.views.itemdecoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchItemDecoration : RecyclerView.ItemDecoration() {
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titleDividerWidth: Float

    init {
        mDivider.color = Color.parseColor("#e3e3e3")
        mDivider.style = Paint.Style.FILL
        // Uses the system display metrics, so at density 3 the line is 3 px wide.
        titleDividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast throws if the list uses any other layout manager.
        val spanLayoutManager = parent.layoutManager as GridLayoutManager
        val childCount = parent.childCount

        var notNullCount = 0
        // Iteration starts at the second attached child, so the first child never draws a line.
        for (index in 1 until childCount) {
            val childView = parent.getChildAt(index) ?: continue

            // getSpanSize expects an adapter position, so the child's adapter position is used.
            val itemIndex = parent.getChildAdapterPosition(childView)
            // The counter rises for every non-null child, even those without a position. With no
            // null children, indices 1, 3 and 5 pass the parity test and still need a known
            // position and a span size of 1.
            if (notNullCount % 2 == 0 && itemIndex != RecyclerView.NO_POSITION && spanLayoutManager.spanSizeLookup.getSpanSize(itemIndex) == 1) {
                val top = childView.top.toFloat()
                val halfScreenWidth = parent.measuredWidth / 2.0f
                // Lines drawn from several children overlap below their tops, since each runs to
                // the list's full measured height.
                c.drawRect(halfScreenWidth, top, halfScreenWidth + titleDividerWidth, parent.measuredHeight.toFloat(), mDivider)
            }
            notNullCount++
        }
    }
}

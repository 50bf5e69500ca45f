/*
 * Reserves and paints a divider under each row tagged CATEGORY or SUB_CATEGORY_LIST.
 * getItemOffsets adds dividerHeight pixels below such a row, and onDraw fills that gap across the
 * list's padded width.
 */
package net.sytador.common.shopping.sidemenu.search

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Divider lines of the image-search side menu: a 1dp line under the all-category row and under
 * each category result row. Rows carry their view type (ViewType) as their tag.
 */
class SearchSideItemDecoration : RecyclerView.ItemDecoration() {
    private val mDivider: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerHeight: Int

    init {
        mDivider.color = Color.parseColor("#e3e3e3")
        mDivider.style = Paint.Style.FILL
        // 1dp in pixels from the system display metrics, cut to an int; at density 2.75 that is
        // 2px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt()
    }

    private fun hasDivider(view: View): Boolean {
        val type = view.tag
        // Rows with any other tag, or none, get no space and no line.
        return type == ViewType.CATEGORY || type == ViewType.SUB_CATEGORY_LIST
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (hasDivider(view)) outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // Only attached children are visited, so dividers are drawn for the rows on screen.
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child)) continue
            // Adding translationY keeps each divider under its row while item animations move it.
            val top = child.bottom + child.translationY
            c.drawRect(left, top, right, top + dividerHeight, mDivider)
        }
    }
}

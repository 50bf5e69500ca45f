/*
 * getItemOffsets reserves an 8dp gap under each item except the last adapter item, and onDraw
 * paints a band into exactly that gap under each attached child that has one.
 */
package net.sytador.common.views.itemdecoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Separates the sections of the Qbox list with a light grey band below every section but the
 * last.
 */
class QboxItemDecoration : RecyclerView.ItemDecoration() {

    private val space: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
            Resources.getSystem().displayMetrics).toInt()
    private val paint = Paint().apply { color = Color.parseColor("#f2f2f2") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views that no longer belong to the adapter, such as one being
        // removed. With itemCount 3, only positions 0 and 1 get the gap.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = space
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // translationY keeps the band under an item that is being moved by an animation.
            val top = child.bottom + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + space, paint)
        }
    }
}

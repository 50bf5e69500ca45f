/*
 * Adds gaps between cells of a RecyclerView laid out by GridLayoutManager. Each cell gets a right
 * gap unless it is in the last column, and a bottom gap unless it is in the last row. Other layout
 * managers get no offsets.
 */
package net.sytador.common.views.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerDecoration(private val columnSpace: Int = 0, private val rowSpace: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && parent.layoutManager is GridLayoutManager) {
            val layoutManager = parent.layoutManager as GridLayoutManager
            val totalItemCount = layoutManager.itemCount
            val spanCount = layoutManager.spanCount

            val viewPosition = parent.getChildAdapterPosition(view)

            // The column is the position modulo the span count, so every item is treated as one
            // span wide. For example, with 3 spans, positions 2, 5 and 8 get no right gap.
            if (viewPosition % spanCount < spanCount - 1) {
                outRect.right = columnSpace
            }

            // The row is the position divided by the span count. With 7 items and 3 spans, the
            // last row is 6 / 3 = 2, so only position 6 skips the bottom gap.
            if (viewPosition / spanCount != (totalItemCount - 1) / spanCount) {
                outRect.bottom = rowSpace
            }
        }
    }
}

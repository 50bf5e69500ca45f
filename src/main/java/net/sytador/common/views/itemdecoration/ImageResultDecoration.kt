/*
 * Offsets come from the cell's span index and the span count alone, so no adapter data is needed;
 * outRect is left as given for any other row or layout.
 */
package net.sytador.common.views.itemdecoration

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the one-span result cells of the image search grid; rows that take the full width
 * (header, titles, buttons) get none. Each cell gets its share of the column gaps so that all
 * cells keep the same width.
 */
class ImageResultDecoration : RecyclerView.ItemDecoration() {

    /**
     * The 2dp gap is converted with the system display metrics once, when the decoration is
     * created.
     */
    private val space: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
            Resources.getSystem().displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        if (params.spanSize != 1 || spanCount <= 1) return

        val column = params.spanIndex
        // Column c gets c/n of a gap on its left and (n-1-c)/n on its right: with 3 columns and a
        // 3px gap that is 0+2, 1+1 and 2+0.
        outRect.left = column * space / spanCount
        // For neighbouring columns c and c+1, c's right plus c+1's left is always exactly one
        // space whatever the rounding. With 2px and 3 columns the pairs are 2+0 and 1+1.
        outRect.right = space - (column + 1) * space / spanCount
        outRect.bottom = space
    }
}

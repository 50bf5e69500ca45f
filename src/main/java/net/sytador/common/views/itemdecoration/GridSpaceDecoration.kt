/*
 * Sets horizontal offsets for cells in a GridLayoutManager grid and never sets vertical ones.
 * First and last columns take the given start and end padding. Inner sides take half of
 * totalSpace, so two neighbours add up to about the full gap.
 */
package net.sytador.common.views.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceDecoration(totalSpace: Int, private val paddingStart: Int = 0, private val paddingEnd: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Integer division, so a totalSpace of 7 gives 3 per side.
     */
    private val space = totalSpace / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager != null && parent.layoutManager is GridLayoutManager) {
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            val viewPosition = parent.getChildAdapterPosition(view)
            val isFirstColumn = viewPosition % spanCount == 0
            val isLastColumn = viewPosition % spanCount == spanCount - 1

            if (isFirstColumn) {
                outRect.left = paddingStart
            } else if (isLastColumn) {
                outRect.right = paddingEnd
            }

            // The branch is chosen by the position's parity, not its column. The even branch
            // always sets right, so with 3 spans position 2 ends with space instead of paddingEnd.
            // The odd branch always sets left, so position 3 ends with space instead of
            // paddingStart.
            if (viewPosition % 2 == 0) {
                if (!isFirstColumn) {
                    outRect.left = space
                }
                outRect.right = space

            } else {
                if (!isLastColumn) {
                    outRect.right = space
                }
                outRect.left = space
            }
        }
    }
}

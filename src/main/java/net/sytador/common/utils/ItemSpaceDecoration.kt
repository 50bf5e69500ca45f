/*
 * Adds spacing between RecyclerView items based on the layout position and the mode given in
 * orientation. The space value is applied in pixels as given, while the 15 used by the table modes
 * is converted from dp.
 */
package net.sytador.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpaceDecoration @JvmOverloads constructor(private var space: Int, private var orientation: Int? = 0, private var rowCount: Int = 1) :
    RecyclerView.ItemDecoration() {
    companion object {
        const val VERTICAL = 0
        const val HORIZONTAL = 1
        const val MAIN_2COLUMN_TABLE = 2
        const val MAIN_3COLUMN_TABLE = 3
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        when (orientation) {
            HORIZONTAL -> if (position != 0) {
                outRect.left = space
            }
            MAIN_2COLUMN_TABLE -> {
                // Here rowCount acts as the number of columns: with rowCount 2, positions 1 and 3
                // get left space, while positions 0 and 2 do not.
                if (position % rowCount != 0) { // row 사이에 space 처리용
                    outRect.left = space
                }
                outRect.bottom = DisplayUtils.dpToPixel(15F)
            }
            MAIN_3COLUMN_TABLE -> {
                outRect.bottom = DisplayUtils.dpToPixel(15F)
            }
            // VERTICAL 및 그 외 값은 세로 간격 적용
            else -> if (position != 0) {
                outRect.top = space
            }
        }
    }
}

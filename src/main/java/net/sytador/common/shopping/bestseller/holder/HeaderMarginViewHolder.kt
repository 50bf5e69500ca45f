/*
 * Sizes a blank top spacer row to a fixed 64dp plus a margin in pixels supplied by the caller.
 */
package net.sytador.common.shopping.bestseller.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

class HeaderMarginViewHolder(itemView: View, margin: Int) : MainBaseRecyclerViewAdapter<Any>(itemView) {
    init {
        // If dpToPixel(64f) gives 128, a margin of 20 makes the row 148 pixels high.
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPixel(64f) + margin)
    }

    fun setMargin(margin: Int) {
        (itemView.layoutParams as RecyclerView.LayoutParams).height = DisplayUtils.dpToPixel(64f) + margin
        // Setting the same params object back makes the view lay out again; changing the height
        // field alone would wait for some other layout pass.
        itemView.layoutParams = itemView.layoutParams
    }
}

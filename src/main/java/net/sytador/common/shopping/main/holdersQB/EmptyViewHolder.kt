/*
 * Supplies a placeholder row under view type 22 that binds nothing and lays out full width with
 * zero height.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

class EmptyViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any?>(itemView), DataBindable<Any?> {

    override fun bindData(data: Any?) { }

    companion object {
        const val VIEW_TYPE = 22
    }

    init {
        // dpToPixel(0.0f) yields a zero height, so the row takes no vertical space.
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(0.0f))
    }
}

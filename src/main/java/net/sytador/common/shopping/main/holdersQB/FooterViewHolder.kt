/*
 * Provides a footer row, view type 14, that binds no data and only reserves full-width space.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.view.ViewGroup

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class FooterViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    override fun bindData(data: String?) { }

    init {
        // getDimension returns float pixels and toInt truncates, e.g. 56.7 becomes 56.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.main_bottom_height).toInt())
    }

    companion object {
        const val VIEW_TYPE = 14
    }

}

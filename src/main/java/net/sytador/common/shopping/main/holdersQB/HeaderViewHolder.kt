/*
 * Sizes the top header row of the list: full width, with a height of the header dimension plus 3
 * dp, and the error header height added when bindData receives true.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.view.ViewGroup
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

class HeaderViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Boolean?>(itemView) {
    init {
        val height = (context.resources.getDimension(R.dimen.main_header_height).toInt() + DisplayUtils.dpToPixel(3f))
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun bindData(isError: Boolean?) {
        var height = (context.resources.getDimension(R.dimen.main_header_height).toInt() + DisplayUtils.dpToPixel(3f))
        // Null is treated as no error, so the row keeps the base height.
        if (isError ?: false) {
            height += context.resources.getDimension(R.dimen.main_error_header_height).toInt()
        }
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}

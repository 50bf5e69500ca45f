/*
 * Footer row holder that only sets its item view to full width and a fixed height, taken from the
 * main_bottom_height dimension or from a dp count, optionally painting a background colour;
 * bindData is empty, so nothing is ever bound.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.view.ViewGroup

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

class FooterViewHolder : MainBaseRecyclerViewAdapter<String> {
    companion object {
        var VIEW_TYPE = 14
    }

    constructor(itemView: View) : super(itemView) {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.main_bottom_height).toInt())
    }

    constructor(itemView: View, dp: Int) : super(itemView) {
        // DisplayUtils.dpToPixel turns the dp count into pixels for the current screen.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(dp.toFloat()))
    }

    constructor(itemView: View, dp: Int, color: Int) : super(itemView) {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(dp.toFloat()))
        itemView.setBackgroundColor(color)
    }

    override fun bindData(data: String?) {

    }
}

/*
 * Holds the more-button row at the end of a list and switches the button between a loading label
 * and a more-results label with a trailing arrow. finishLoading makes the button clickable again
 * and restores its normal look.
 */
package net.sytador.common.shopping.main.dailydeal

import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

open class ItemMoreViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    @JvmField
    var mMoreBtn: TextView
    @JvmField
    var viewType: Int

    init {
        mMoreBtn = itemView.findViewById(R.id.more_btn)
        mMoreBtn.isClickable = true
        // viewType is read from the item view's tag as an Int, and falls back to 0 when no tag is
        // set.
        viewType = if (itemView.tag != null) itemView.tag as Int else 0
    }

    fun moreBtnVisible(visible: Boolean) {
        if (visible) {
            mMoreBtn.visibility = View.VISIBLE
        } else {
            mMoreBtn.visibility = View.GONE
        }
    }

    fun finishLoading() {
        mMoreBtn.isClickable = true
        stopLoadingIconView()
    }

    fun showLoadingIconView() {
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        mMoreBtn.setText(itemView.context.getString(R.string.loading_text))
    }

    /**
     * Clears the drawables and restores 29dp side padding, then puts the arrow back on the right
     * and sets the more-results text.
     */
    fun stopLoadingIconView() {
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        mMoreBtn.setPadding(DisplayUtils.dpToPixel(29f), 0, DisplayUtils.dpToPixel(29f), 0)
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_arrow_more, 0)
        mMoreBtn.setText(itemView.context.getString(R.string.search_more_results))
    }
}

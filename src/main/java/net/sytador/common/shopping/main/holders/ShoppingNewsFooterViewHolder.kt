/*
 * Footer row that swaps between an empty spacer and a fold label, depending on whether the news
 * list is expanded. Subclasses react to the fold tap through bannerFold().
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Item -> Shpping News Footer
 */

abstract class ShoppingNewsFooterViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView) {

    private val emptyView: View
    private val mFoldView: TextView

    /**
     * When expanded, the fold label shows and the spacer hides; when collapsed, it is the reverse.
     */
    fun showFoldButton(isExpanded: Boolean) {
        if (isExpanded) {
            emptyView.visibility = View.GONE
            mFoldView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            mFoldView.visibility = View.GONE
        }
    }

    abstract fun bannerFold()

    init {
        emptyView = itemView.findViewById(R.id.empty_view)
        mFoldView = itemView.findViewById(R.id.text_fold)
        // Switches to the collapsed look locally before bannerFold() runs, so the row changes even
        // before any rebind.
        itemView.findViewById<View>(R.id.btn_fold).setOnClickListener {
            emptyView.visibility = View.VISIBLE
            mFoldView.visibility = View.GONE
            bannerFold()
        }
    }
}

/*
 * One news row. bindData() sets the divider's visibility and passes the row content to a
 * MainNewsItemView along with the root layout.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.views.MainNewsItemView

/**
 * Item -> Shopping News
 */

class ShoppingNewsViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<BannerDataItem>(itemView) {
    private val view: View

    private val mUnderLine: View

    /**
     * isLast hides the underline so the final row has no divider. Any other row shows it.
     */
    fun bindData(item: ShoppingNewsData?, isLast: Boolean) {
        if (isLast) {
            mUnderLine.visibility = View.GONE
        } else {
            mUnderLine.visibility = View.VISIBLE
        }
        // A new MainNewsItemView is created on every bind, and the item, which may be null, is
        // passed through unchanged.
        MainNewsItemView(context).setView(view, item)
    }

    init {
        view = itemView.findViewById(R.id.root_layout)
        mUnderLine = itemView.findViewById(R.id.news_underline)
    }
}

/*
 * Footer row whose btnMore view calls the subclass's loadMore on each tap; its list bindData does
 * nothing, so rows hold no per-item state.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.widget.LinearLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class ShoppingTweetsMoreViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData?>?>(itemView) {

    override fun bindData(bannerDataLists: List<ShoppingNewsData?>?) {}

    /**
     * Subclasses decide how the next page is fetched.
     */
    abstract fun loadMore()


    init {
        itemView.findViewById<LinearLayout>(R.id.btnMore).setOnClickListener { loadMore() }
    }
}

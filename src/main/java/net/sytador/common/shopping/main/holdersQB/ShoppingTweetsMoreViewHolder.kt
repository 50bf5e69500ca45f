/*
 * Base holder for a "more" row: a click on more_btn calls loadMore, which each concrete subclass
 * must implement to fetch further items.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class ShoppingTweetsMoreViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData>>(itemView) {
    init {
        val moreBtn = itemView.findViewById<TextView>(R.id.more_btn)
        moreBtn.setOnClickListener {
            loadMore()
        }
    }

    abstract fun loadMore()
}

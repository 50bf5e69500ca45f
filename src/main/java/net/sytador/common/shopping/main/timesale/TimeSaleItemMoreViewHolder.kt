/*
 * isClickable on the button doubles as the loading flag. A tap clears it, shows the loading view
 * and passes the holder's view type to moreItem, and later taps are ignored until it is set again.
 */
package net.sytador.common.shopping.main.timesale

import android.view.View

import net.sytador.common.shopping.main.dailydeal.ItemMoreViewHolder

/**
 * "More" button row of the deal lists: a tap shows the loading text and asks the subclass for the
 * next page; finishLoading makes the button tappable again.
 */
abstract class TimeSaleItemMoreViewHolder(itemView: View) : ItemMoreViewHolder(itemView) {

    init {
        mMoreBtn.setOnClickListener {
            // Ignored while a page is loading, so one tap sends one request.
            if (mMoreBtn.isClickable) {
                mMoreBtn.isClickable = false
                showLoadingIconView()
                moreItem(viewType)
            }
        }
    }

    abstract fun moreItem(viewType: Int)
}

/*
 * Base for a footer holder whose fold button is wired once at construction to call bannerFold,
 * which each subclass implements.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View
import android.widget.RelativeLayout

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class BannerFooterViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView) {

    init {
        itemView.findViewById<RelativeLayout>(R.id.btn_fold).setOnClickListener { bannerFold() }
    }

    abstract fun bannerFold()
}

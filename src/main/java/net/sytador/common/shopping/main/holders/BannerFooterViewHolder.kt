/*
 * Holder for the banner footer row; tapping its fold button calls bannerFold, which each subclass
 * must supply.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class BannerFooterViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView) {

    init {
        itemView.findViewById<View>(R.id.btn_fold).setOnClickListener {
            bannerFold()
        }
    }

    abstract fun bannerFold()
}

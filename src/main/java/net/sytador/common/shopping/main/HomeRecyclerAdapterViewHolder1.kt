/*
 * A BannerHeaderViewHolder created with false, whose three banner hooks are overridden to do
 * nothing.
 */
package net.sytador.common.shopping.main

import android.view.View

import net.sytador.common.shopping.main.holders.BannerHeaderViewHolder

class HomeRecyclerAdapterViewHolder1(view: View) : BannerHeaderViewHolder(view, false) {
    override fun bannerOpenClose() {}
    override fun selectedIndex(index: Int) {}
    override fun bannerBottomSheetOpen() {}
}

/*
 * Wish-list callbacks bound to one deal row at a fixed position. Adding shows the adapter's wish
 * button and redraws that row, and removing shows a removed popup and redraws it.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.R
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView

class DealsWishItemUtils(private val adapter: SearchPagerAdapter, private val position: Int) : WishItemApiUtils() {

    override fun onAddWishItem() {
        adapter.mWishBtn?.visibility = View.VISIBLE
        // The button stays visible for 2000 ms. A negative position skips only the row refresh,
        // not the button.
        adapter.mWishBtn?.postDelayed({ adapter.mWishBtn!!.visibility = View.GONE }, 2000)
        if (adapter.dealAdapter != null && position >= 0)
            adapter.dealAdapter!!.notifyItemChanged(position)
    }

    override fun onRemoveWishItem() {
        // Removal does nothing, popup included, unless the deals adapter and the wish button exist
        // and the position is not negative. The popup lasts 1500 ms on the button's root view.
        if (adapter.dealAdapter == null || adapter.mWishBtn == null || position < 0) return

        AnimationPopup.makePopup(adapter.mContext, 1500).setPopupImage(R.drawable.wishicon_removebg)
                .setPopupText(adapter.mContext.getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM).show(adapter.mWishBtn!!.rootView)
        adapter.dealAdapter!!.notifyItemChanged(position)
    }
}

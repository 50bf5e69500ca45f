/*
 * Reacts to wish add and remove results for one wholesales row whose position is fixed at
 * construction. Adding shows the adapter's wish button, and removing shows a short popup. Both
 * then redraw that row, and a negative position skips the redraw.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View
import net.sytador.common.R
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView

class WholesalesWishItemUtils(private val adapter: SearchPagerAdapter, private val position: Int) : WishItemApiUtils() {

    override fun onAddWishItem() {
        if (adapter.mWishBtn != null) {
            adapter.mWishBtn!!.visibility = View.VISIBLE
        }

        // Hide the wish button again after two seconds
        if (adapter.mWishBtn != null) {
            adapter.mWishBtn!!.postDelayed({ adapter.mWishBtn!!.visibility = View.GONE }, 2000)
        }

        if (adapter.wholesaleAdapter != null && position >= 0) {
            adapter.wholesaleAdapter!!.notifyItemChanged(position)
        }
    }

    override fun onRemoveWishItem() {
        // The popup and the redraw both need a valid row, and the popup also needs mWishBtn, so
        // all three checks must pass.
        if (adapter.wholesaleAdapter != null && adapter.mWishBtn != null && position >= 0) {
            // The popup lasts 1500 ms and is attached to the wish button's root view, which is why
            // mWishBtn must be non-null here.
            AnimationPopup.makePopup(adapter.mContext, (1500).toLong())
                    .setPopupImage(R.drawable.wishicon_removebg)
                    .setPopupText(adapter.mContext.getString(R.string.removed))
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(adapter.mWishBtn!!.rootView)

            adapter.wholesaleAdapter!!.notifyItemChanged(position)
        }
    }
}

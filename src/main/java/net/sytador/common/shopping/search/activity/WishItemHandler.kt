/*
 * Reacts to wish-list API results with visual feedback on the category screen and a redraw of the
 * activity's adapter.
 */
package net.sytador.common.shopping.search.activity

import android.view.View

import net.sytador.common.R
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView

class WishItemHandler(private val activity: SearchCategoryActivity) : WishItemApiUtils() {

    override fun onAddWishItem() {
        // The added banner is shown, then hidden again 2000 ms later through a delayed post on the
        // same view.
        activity.binding.contentsLayout.viewAddedWish.visibility = View.VISIBLE
        activity.binding.contentsLayout.viewAddedWish.postDelayed({
            activity.binding.contentsLayout.viewAddedWish.visibility = View.GONE
        }, 2000)
        activity.mAdapter?.let {
            it.notifyDataSetChanged()
            it.notifyWishItem()
        }
    }

    override fun onRemoveWishItem() {
        val msg = activity.getString(R.string.removed)
        // Removal shows a popup with the removed icon and text instead of the banner, anchored on
        // the banner view's root view.
        AnimationPopup.makePopup(activity, 1500)
            .setPopupImage(R.drawable.wishicon_removebg)
            .setPopupText(msg)
            .setAnimType(AnimationPopupView.NONE_ANIM)
            .show(activity.binding.contentsLayout.viewAddedWish.rootView)

        // A full rebind and notifyWishItem both run, as in onAddWishItem.
        activity.mAdapter?.let {
            it.notifyDataSetChanged()
            it.notifyWishItem()
        }
    }
}

/*
 * Wraps an AnimationPopupView in a chained builder: each setter passes its value to the view and
 * returns this. show() then displays the popup centred over the root view and starts its animation
 * after a fixed delay. The companion adds a factory and two preset popups for added and removed
 * items.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.PointF
import android.view.Gravity
import android.view.View

import net.sytador.common.R

class AnimationPopup(context: Context) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun makePopup(context: Context, duration: Long = 1000): AnimationPopup {
            val popup = AnimationPopup(context)
            popup.setDuration(duration)

            return popup
        }

        @JvmStatic
        fun showDefaultAddPopup(context: Context, rootView: View) {
            // NONE_ANIM leaves the view with no animator, so the popup is dismissed as soon as
            // startAnimation runs after the start delay. The 1500 ms duration therefore has no
            // visible effect here.
            AnimationPopup(context).setDuration(1500)
                    .setPopupImage(R.drawable.wishicon_addbg)
                    .setPopupText(context.getString(R.string.added))
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(rootView)
        }

        @JvmStatic
        fun showDefaultRemovePopup(context: Context, rootView: View) {
            AnimationPopup(context).setDuration(1500)
                    .setPopupImage(R.drawable.wishicon_removebg)
                    .setPopupText(context.getString(R.string.removed))
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(rootView)
        }
    }

    private val mPopupView = AnimationPopupView(context)
    /**
     * This is the delay between showing the popup and starting its animation. No shown code
     * changes it, so the popup stays visible for at least this long.
     */
    private var mAnimStartDelay: Long = 1000

    fun setDuration(duration: Long): AnimationPopup {
        mPopupView.setDuration(duration)

        return this
    }

    fun setTranslate(target: PointF): AnimationPopup {
        mPopupView.setTranslate(target.x, target.y)

        return this
    }

    fun setTranslate(x: Float, y: Float): AnimationPopup {
        mPopupView.setTranslate(x, y)

        return this
    }

    /**
     * The view builds its animator during this call from the duration and translation it holds at
     * that moment. Call setDuration and setTranslate before this, or their values are not used.
     */
    fun setAnimType(type: Int): AnimationPopup {
        mPopupView.setAnimation(type)

        return this
    }

    fun setPopupListener(listener: AnimationPopupView.PopupAnimationListener?): AnimationPopup {
        mPopupView.setPopupListener(listener)

        return this
    }

    fun setPopupImage(resourceId: Int): AnimationPopup {
        mPopupView.setPopupImage(resourceId)

        return this
    }

    fun setPopupText(text: String): AnimationPopup {
        mPopupView.setPopupText(text)

        return this
    }

    fun show(rootView: View) {
        mPopupView.animationStyle = R.style.fadeInAnimation
        mPopupView.showAtLocation(rootView, Gravity.CENTER, 0, 0)
        // The start is posted through the root view, so it runs later on that view's thread, after
        // the popup has been shown.
        rootView.postDelayed({ mPopupView.startAnimation() }, mAnimStartDelay)
    }
}

/*
 * Slides a view in or out using animation resources loaded through the application context, and
 * each animation is forced to last 500 ms. The slide-out methods set the view to GONE when the
 * animation ends, and the slide-in methods set it to VISIBLE. The change of visibility therefore
 * happens only after the motion finishes, not when it starts.
 */
package net.sytador.common.gallery.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import net.sytador.common.CommApplication
import net.sytador.common.R

object MenuAnimationUtil {
    /**
     * 메뉴 위로 사라지기 애니메이션
     */
    fun startSlideOutToUp(target: View?) {
        val outToTop = AnimationUtils.loadAnimation(
                CommApplication.sAppContext, R.anim.slide_out_to_top)
        // Setting the duration here replaces whatever duration the XML resource declares.
        outToTop.duration = 500
        outToTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Hiding the view at the end keeps it on screen for the whole slide. With a null
                // target, the animation is loaded but never started.
                target?.visibility = View.GONE
            }
        })
        target?.startAnimation(outToTop)
    }

    /**
     * 메뉴 사라지기 애니메이션
     */
    fun startSlideOutToBottom(target: View?) {
        val hide = AnimationUtils.loadAnimation(
                CommApplication.sAppContext, R.anim.slide_out_to_bottom)
        hide.duration = 500
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                target?.visibility = View.GONE
            }
        })
        target?.startAnimation(hide)
    }

    /**
     * Reverse of startSlideOutToBottom: the view slides in from the bottom and is set to VISIBLE
     * when the animation ends.
     */
    fun startSlideInFromBttom(target: View?) {
        val inFromBottom = AnimationUtils.loadAnimation(
                CommApplication.sAppContext, R.anim.slide_in_from_bottom)
        inFromBottom.duration = 500
        inFromBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                target?.visibility = View.VISIBLE
            }
        })
        target?.startAnimation(inFromBottom)
    }

    /**
     * Counterpart of startSlideOutToUp: the view slides in from the top and becomes VISIBLE once
     * the slide finishes.
     */
    fun startSlideInFromTop(target: View?) {
        val inFromTop = AnimationUtils.loadAnimation(
                CommApplication.sAppContext, R.anim.slide_in_from_top)
        inFromTop.duration = 500
        inFromTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                target?.visibility = View.VISIBLE
            }
        })
        target?.startAnimation(inFromTop)
    }
}

/*
 * One onClicked call adds a heart ImageView to parent, drives it with a single ValueAnimator from
 * 0 to 1, and removes it when the animation ends. Nothing is kept between calls except the shared
 * Random, so several hearts can float at once.
 */
package net.sytador.common.video.videoPlayerService

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import net.sytador.common.R
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin

/**
 * The like animation of the live-cast player: a heart rises from the like button, swaying from side
 * to side, growing and fading out, then is removed again.
 */
object SwayAnimation {

    private const val DURATION = 1600L
    private val random = Random()

    /**
     * Floats one heart up from anchor inside parent, which must contain the anchor on screen.
     */
    fun onClicked(parent: ViewGroup, anchor: View, context: Context) {
        // An anchor with no size, such as one not yet laid out, gives neither a start point nor a
        // heart size, so nothing is shown.
        if (anchor.width == 0 || anchor.height == 0) {
            return
        }
        val parentLocation = IntArray(2)
        val anchorLocation = IntArray(2)
        parent.getLocationInWindow(parentLocation)
        anchor.getLocationInWindow(anchorLocation)
        // The two window positions differ by the anchor's offset inside parent; used as
        // translation, that offset puts the heart over the anchor.
        val startX = (anchorLocation[0] - parentLocation[0]).toFloat()
        val startY = (anchorLocation[1] - parentLocation[1]).toFloat()

        val heart = ImageView(context)
        heart.setImageResource(R.drawable.icon_heart_on)
        heart.scaleType = ImageView.ScaleType.FIT_CENTER
        parent.addView(heart, ViewGroup.LayoutParams(anchor.width, anchor.height))
        heart.translationX = startX
        heart.translationY = startY

        // Each heart sways a little differently.
        val rise = anchor.height * (3f + random.nextFloat() * 2f)
        val amplitude = anchor.width * (0.3f + random.nextFloat() * 0.3f)
        // Phase PI mirrors the sway, so about half the hearts swing left first.
        val phase = if (random.nextBoolean()) 0.0 else PI

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = DURATION
        // The animated value already carries the easing, so rise, sway, growth and fade all slow
        // down together towards the end.
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            heart.translationY = startY - rise * fraction
            // fraction times 3 PI covers one and a half sine periods; the sine is zero at both
            // ends, so the heart starts and ends on its straight path.
            heart.translationX = startX + (amplitude * sin(fraction * 3 * PI + phase)).toFloat()
            // Scale grows from 0.6 to 1.2 while alpha falls from 1 to 0.
            val scale = 0.6f + 0.6f * fraction
            heart.scaleX = scale
            heart.scaleY = scale
            heart.alpha = 1f - fraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Each click adds a view, so each must be removed here or the hearts would pile up
                // in parent.
                parent.removeView(heart)
            }
        })
        animator.start()
    }
}

/*
 * isVisible and isPlaying decide each fade, and a single runnable posted on the main looper
 * performs the automatic fade-out. Every fade removes that runnable first, so at most one fade-out
 * is pending.
 */
package net.sytador.common.views.video.youtube

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.View

import net.sytador.common.views.video.QooPlayerState
import net.sytador.common.views.video.VideoPlayerListener

/**
 * Fades the player controls in and out. A tap toggles them; while a video plays, shown controls
 * fade out again after fadeOutDelay ms, and pausing or the end of a video brings them back. It
 * listens to both players (YouTube and ExoPlayer) through VideoPlayerListener.
 */
class FadeViewHelper(private val targetView: View) : VideoPlayerListener() {

    var animationDuration = 300L
    var fadeOutDelay = 3000L

    private var isPlaying = false
    private var isVisible = true
    private val handler = Handler(Looper.getMainLooper())
    private val fadeOutRunnable = Runnable { fade(0f) }

    fun toggleVisibility() {
        fade(if (isVisible) 0f else 1f)
    }

    private fun fade(finalAlpha: Float) {
        // isVisible changes when the fade starts, not when it ends, so a second toggle during an
        // animation reverses it.
        isVisible = finalAlpha != 0f

        handler.removeCallbacks(fadeOutRunnable)
        if (isVisible && isPlaying) {
            handler.postDelayed(fadeOutRunnable, fadeOutDelay)
        }

        // A new alpha animation on the same view replaces a running one, and setListener replaces
        // the previous listener, so only the latest fade sets visibility.
        targetView.animate()
            .alpha(finalAlpha)
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (finalAlpha == 1f) targetView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // GONE after fading out keeps hidden controls from taking taps; VISIBLE is set
                    // when a fade-in starts, so the fade can be seen.
                    if (finalAlpha == 0f) targetView.visibility = View.GONE
                }
            })
            .start()
    }

    override fun onPlayerStateChange(state: QooPlayerState) {
        // States other than these three change nothing, so buffering leaves a pending fade-out in
        // place.
        when (state) {
            QooPlayerState.PLAYING -> {
                isPlaying = true
                // Controls shown at the start of playback hide themselves after the delay.
                if (isVisible) {
                    handler.removeCallbacks(fadeOutRunnable)
                    handler.postDelayed(fadeOutRunnable, fadeOutDelay)
                }
            }
            QooPlayerState.PAUSED, QooPlayerState.ENDED -> {
                isPlaying = false
                fade(1f)
            }
            else -> {}
        }
    }

    override fun onPlayerMuteChange(mute: Boolean) {}
}

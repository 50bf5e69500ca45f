package net.sytador.common.views.video

import android.view.View

class FadeAnimator(private val targetView: View) {

    private var shortAnimationDuration: Int = 300

    fun fadeIn() {
        targetView.apply {
            // Alpha is set to 0 before the view becomes visible, so it never flashes at full
            // opacity before the fade starts.
            alpha = 0f
            visibility = View.VISIBLE

            // Animate the content view to 100% opacity, and clear any animation
            // listener set on the view.
            animate()
                .alpha(1f)
                .setDuration(shortAnimationDuration.toLong())
                .setListener(null)
        }
    }
}

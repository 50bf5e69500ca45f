/*
 * A LinearLayout that starts hidden and inflates its data-bound layout. It observes a
 * LiveCastViewModel, with the lifecycle owner taken by casting the context to AppCompatActivity,
 * so any other context throws ClassCastException. A non-null item is bound and revealed with a
 * scale-up animation, while null hides the view. closeView records the id with the view model and
 * shrinks the container before hiding.
 */
package net.sytador.common.shopping.main.livecast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import net.sytador.common.databinding.LayoutLiveCastViewBinding
import net.sytador.common.utils.AnimationEndListener

class QLiveCastView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutLiveCastViewBinding = LayoutLiveCastViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel = LiveCastViewModel(context)

    init {
        // Starting GONE lets the visibility check in showWithAnimation pass for the first item, so
        // the first item is animated in.
        visibility = View.GONE
        binding.view = this

        // Show the item when one arrives, hide the view otherwise
        viewModel.liveCastLiveData.observe(context as AppCompatActivity) {
            if (it != null) {
                binding.item = it
                // The bound item is applied at once, so the container already has its content when
                // the show animation starts.
                binding.executePendingBindings()

                showWithAnimation()
            } else {
                visibility = View.GONE
            }
        }

        // This runs last in init, after the observer is registered, so whatever the view model
        // then emits reaches it.
        loadData()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun loadData() {
        viewModel.loadData()
    }

    /**
     * The id, which may be null, goes to addCloseBannerId before the shrink starts; the view stays
     * VISIBLE until that animation ends.
     */
    fun closeView(id: String?) {
        viewModel.addCloseBannerId(id)

        startDismissAnimation()
    }

    /**
     * This hides the view at once, with no animation and without recording a closed id.
     */
    fun dismiss() {
        visibility = View.GONE
    }

    fun showWithAnimation() {
        // The view shows only when the view model has an item that was not closed. An emission
        // while already VISIBLE does not replay the animation.
        if (isContentsShowing() && visibility != View.VISIBLE) {
            visibility = View.VISIBLE

            startShowAnimation()
        }
    }

    fun isContentsShowing(): Boolean {
        return viewModel.hasItem() && !viewModel.isClosedCurrentItem()
    }

    private fun startShowAnimation() {

        // The pivot (1, 1) relative to the view grows the container from its bottom-right corner,
        // from zero to full size in 200 ms.
        val scale = ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
        }

        binding.container.startAnimation(scale)
    }

    private fun startDismissAnimation() {

        val scale = ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()

            duration = 200

            // GONE is set only when the shrink finishes, so the shrink stays on screen.
            setAnimationListener(object : AnimationEndListener() {
                override fun onAnimEnd(animation: Animation?) {
                    visibility = View.GONE
                }
            })
        }

        binding.container.startAnimation(scale)
    }

}

/*
 * Provides a full-screen, focusable PopupWindow that shows an inflated image and text. It can
 * animate the image and then dismisses itself when the animation ends or is cancelled. Setters
 * only store values in fields, and setAnimation reads the current offset and duration when it
 * builds the ObjectAnimator. startAnimation attaches a listener that passes start and end events
 * to the optional PopupAnimationListener, or dismisses the popup at once when there is no
 * animator.
 */
package net.sytador.common.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import net.sytador.common.R

class AnimationPopupView(private val mContext: Context) : PopupWindow() {

    companion object {
        /**
         * These are animation type codes. Any value other than TRANSLATE_SCALE or FADE_IN_OUT
         * behaves like NONE_ANIM.
         */
        const val NONE_ANIM = 0
        const val TRANSLATE_SCALE = 1
        const val FADE_IN_OUT = 2
    }

    private val mPopupImage: FrameLayout
    private val mPopupText: TextView

    private var mAnimator: ObjectAnimator? = null

    private var mListener: PopupAnimationListener? = null

    private var mDeltaX: Float
    private var mDeltaY: Float
    private var mDuration: Long

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_toast, null)
        mPopupImage = view.findViewById(R.id.popup_image)
        mPopupText = view.findViewById(R.id.popup_text)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        contentView = view

        mDeltaX = 0f
        mDeltaY = 0f
        // 500 ms is used only when setDuration is not called before setAnimation.
        mDuration = 500
    }

    fun setAnimation(animType: Int) {
        when (animType) {
            TRANSLATE_SCALE -> {
                // The image shrinks from full size to zero on both axes while it moves from its
                // laid-out position by (mDeltaX, mDeltaY).
                mAnimator = ObjectAnimator.ofPropertyValuesHolder(mPopupImage,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                        PropertyValuesHolder.ofFloat("translationX", 0f, mDeltaX),
                        PropertyValuesHolder.ofFloat("translationY", 0f, mDeltaY))

                mAnimator?.duration = mDuration
            }
            FADE_IN_OUT -> {
                // Only the image container fades out; the text view is not animated.
                mAnimator = ObjectAnimator.ofPropertyValuesHolder(mPopupImage,
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                mAnimator?.duration = mDuration
            }
            else -> {
                mAnimator = null
            }
        }
    }

    // Offset of the target point from the screen centre
    fun setTranslate(x: Float, y: Float) {
        // Example: on a 1080x1920 display with target (900, 300), widthPixels / 2 is integer
        // division giving 540, so mDeltaX = 360, and mDeltaY = 960 - 300 = 660. The y term
        // subtracts in the opposite order from the x term.
        mDeltaX = x - mContext.resources.displayMetrics.widthPixels / 2
        mDeltaY = mContext.resources.displayMetrics.heightPixels / 2 - y
    }

    fun setDuration(duration: Long) {
        mDuration = duration
    }

    fun setPopupImage(resourceId: Int) {
        mPopupImage.setBackgroundResource(resourceId)
    }

    fun setPopupText(text: String) {
        mPopupText.text = text
    }

    fun setPopupListener(listener: PopupAnimationListener?) {
        mListener = listener
    }

    fun startAnimation() {
        if (mAnimator != null) {
            // Each call adds another listener to the same animator.
            mAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mListener?.onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The listener is notified before the popup is dismissed.
                    mListener?.onAnimationEnd()
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancel dismisses the popup without notifying mListener.
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            mAnimator?.start()
        } else {
            // With no animator the popup closes immediately, so no listener callbacks fire.
            dismiss()
        }
    }

    /**
     * The callbacks fire only when an animator exists, that is for TRANSLATE_SCALE or FADE_IN_OUT.
     */
    interface PopupAnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}

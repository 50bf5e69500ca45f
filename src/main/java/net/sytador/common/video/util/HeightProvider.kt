/*
 * The class is a zero-width, full-height popup over an activity that listens to the layout passes
 * of its own content view and reads that window's visible frame on each one. init must run before
 * anything is measured, because until the popup is shown no layout passes occur. setHeightListener
 * can be called before or after init. dismiss detaches the layout listener before closing the
 * popup.
 */
package net.sytador.common.video.util

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible full-height popup that resizes with the keyboard, so
 * the drop of its visible frame below the tallest frame seen is the keyboard's height. Each height
 * above zero is passed to the listener.
 */
class HeightProvider(private val activity: Activity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = View(activity)
    private var listener: ((Int) -> Unit)? = null
    /**
     * Largest visible-frame bottom seen. It only grows, so it stands for the frame with no
     * keyboard.
     */
    private var heightMax = 0

    init {
        contentView = rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Zero width keeps the popup from covering the activity's content, while full height and
        // adjust-resize let its frame follow the keyboard.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    /**
     * Shows the popup once the activity's window can hold it.
     */
    fun init(): HeightProvider {
        if (!isShowing) {
            val decorView = activity.window.decorView
            // Posting waits until the decor view's window exists; the block checks again because
            // init may run twice before it runs, or the activity may be finishing.
            decorView.post {
                if (!isShowing && decorView.windowToken != null && !activity.isFinishing) {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
        return this
    }

    fun setHeightListener(listener: (Int) -> Unit): HeightProvider {
        this.listener = listener
        return this
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom
        }
        // A first layout with bottom 2000 sets heightMax; with the keyboard up the bottom is 1200,
        // so 800 is reported.
        val keyboardHeight = heightMax - rect.bottom
        if (keyboardHeight > 0) {
            listener?.invoke(keyboardHeight)
        }
    }

    override fun dismiss() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.dismiss()
    }
}

/*
 * Shows an IntroView as a separate window over an activity through the activity's WindowManager
 * and forwards each setter to that view. showIntroView must run before removeIntroView, and after
 * onDestroyActivity every removeIntroView call does nothing. changeStatusBarColor changes the
 * activity's own window, not the overlay.
 */
package net.sytador.common.views

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import net.sytador.common.R

class IntroWindowHelper constructor(act: Activity) {

    private val mActivity: Activity = act
    private val mWindowManager: WindowManager = act.window.windowManager
    private val mWindow: Window = act.window
    private val mIntroView: IntroView = IntroView(act)
    /**
     * windowParams has no backing field, so reading it here before its declaration builds a new
     * LayoutParams; the instance is kept for addView.
     */
    private val mWindowParams = windowParams

    /**
     * Cleared by onDestroyActivity so removeIntroView stops touching the WindowManager.
     */
    private var isActivityAlive = true

    private val windowParams: WindowManager.LayoutParams
        get() {
            val params = WindowManager.LayoutParams()
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Covers the whole screen, dims content behind to 0.2 on a 0 to 1 scale, and uses a
            // translucent pixel format.
            params.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0.2f
            params.format = PixelFormat.TRANSLUCENT
            params.gravity = Gravity.CENTER
            return params
        }

    fun showIntroView() {
        // Calling again without removeIntroView in between re-adds an attached view, which
        // WindowManager rejects.
        mWindowManager.addView(mIntroView, mWindowParams)
    }

    fun removeIntroView() {
        if (isActivityAlive) {
            mWindowManager.removeView(mIntroView)
        }
    }

    fun setVersion(version: String?) {
        mIntroView.setVersionText(version)
    }

    fun setSkipListener(onClickListener: View.OnClickListener?) {
        mIntroView.setSkipListener(onClickListener)
    }

    fun setIntroImage(path: String?) {
        mIntroView.setIntroImage(path)
    }

    fun setLoadingVisible(visible: Int) {
        mIntroView.setLoadingVisible(visible)
    }

    fun onDestroyActivity() {
        isActivityAlive = false
    }

    /**
     * On API 23 and above it uses R.color.status_bar with the light-status-bar flag so icons draw
     * dark. That assignment replaces any other system UI flags on the decor view. Older versions
     * get the qstl_status_bar_black colour instead.
     */
    fun changeStatusBarColor() {
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWindow.statusBarColor = ContextCompat.getColor(mActivity, R.color.status_bar)
            val decor = mWindow.decorView
            if (decor != null) {
                decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            mWindow.statusBarColor = ContextCompat.getColor(mActivity, R.color.qstl_status_bar_black)
        }
    }
}

/*
 * A ViewPager whose swiping can be switched off. While the flag is false, touch handling,
 * interception and the child-scroll check all return false. Otherwise each defers to ViewPager.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose paging can be disabled
 */
class WebViewViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Starts true, so the pager acts like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private var isPagingEnabled = true


    constructor(context: Context) : this(context, null)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // An IllegalArgumentException from the base interception is printed and the event is
        // reported as not intercepted, so it continues to the children.
        try {
            return isPagingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return isPagingEnabled && super.canScroll(v, checkV, dx, x, y)
    }

    fun setPagingEnabled(b: Boolean) {
        isPagingEnabled = b
    }

    override fun removeView(view: View) {
        super.removeView(view)
    }
}

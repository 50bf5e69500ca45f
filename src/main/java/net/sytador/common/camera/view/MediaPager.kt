/*
 * Lets a caller switch off swiping. While swipeEnable is false, the pager neither intercepts nor
 * handles touch events, so drags reach the children and pages change only through code. Swiping
 * starts enabled.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MediaPager : ViewPager {
    private var swipeEnable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnable) super.onTouchEvent(ev) else false
    }

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
    }
}

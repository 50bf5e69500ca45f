/*
 * Provides a ViewPager whose swipe paging can be turned on or off with setPagingEnabled. While
 * paging is off, move events are kept from ViewPager's drag handling and canScroll reports false.
 * Other touch events still reach ViewPager.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.view.MotionEventCompat
import androidx.viewpager.widget.ViewPager

class SearchTabLoopViewPager : ViewPager {
    private var isPagingEnabled = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean = if (isPagingEnabled) {
        super.onTouchEvent(ev)
    } else {
        // With paging off, a move event returns false without reaching ViewPager, so no drag
        // starts; down and up events still go through.
        MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = if (isPagingEnabled) {
        super.onInterceptTouchEvent(ev)
    } else {
        // With paging off, nothing is intercepted. A non-move event that ViewPager would have
        // intercepted is handed to super.onTouchEvent directly, and false still lets children
        // receive it.
        if (MotionEventCompat.getActionMasked(ev) != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
            super.onTouchEvent(ev)
        }
        false
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return isPagingEnabled && super.canScroll(v, checkV, dx, x, y)
    }

    fun setPagingEnabled(b: Boolean) {
        isPagingEnabled = b
    }
}

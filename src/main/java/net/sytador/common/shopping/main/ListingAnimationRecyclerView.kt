/*
 * A RecyclerView that fades and slides its children in on the first layout with more than one
 * child. It swallows every touch until that layout pass enables scrolling.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * このRecyclerViewでアニメーションがおわるまでは画面を下にスクロールさせない
 */
class ListingAnimationRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var mScrollable = false
    private var mAnimation = true
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // While mScrollable is false, each event is consumed without reaching the children, so
        // neither scrolling nor taps work.
        return if (mScrollable) {
            super.dispatchTouchEvent(event)
        } else true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (childCount > 1) {
            // Child 0 is skipped. Example: with five children, children 1 to 4 start after 0, 15,
            // 30 and 45 ms, and touches are allowed after (4 - 1) * 50 = 150 ms.
            for (i in 1 until childCount) {
                val view = getChildAt(i)
                animate(view, i - 1)
                if (i == getChildCount() - 1) {
                    var cardView = this
                    handler.postDelayed({ cardView.mScrollable = true }, ((i - 1) * 50).toLong())
                    // Later layouts still run this loop, but animate does nothing once this flag
                    // is false.
                    mAnimation = false
                }
            }
        } else {
            mScrollable = true
        }
    }

    private fun animate(view: View, pos: Int) {
        if (mAnimation) {
            view.animate().cancel()
            view.translationY = 100f
            view.alpha = 0f
            view.animate().alpha(1f).translationY(0f).setDuration(500L)
                .startDelay = pos * 15L
        }
    }

}

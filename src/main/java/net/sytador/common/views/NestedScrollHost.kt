/*
 * A LinearLayout that keeps its parent from taking over horizontal drags. When a move is farther
 * sideways than vertically, measured from the touch-down point, it asks the parent not to
 * intercept. Its own interception is left to LinearLayout.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

open class NestedScrollHost @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var oldX = 0.0f
    private var oldY = 0.0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                oldX = e.x
                oldY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - oldX
                val dy = e.y - oldY

                // Keep horizontal drags from being taken over by the parent
                if (abs(dx) > abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

/*
 * A RecyclerView that declines to intercept a drag unless its layout manager can scroll along the
 * drag's dominant axis, leaving cross-axis gestures to its children. A scroll listener tracks
 * whether the list is moving. A touch-down during a scroll reaches the default intercept logic as
 * an ACTION_UP copy.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var lastX = 0f
    private var lastY = 0f
    /**
     * True whenever the scroll state is anything other than idle.
     */
    private var scrolling = false
    private var FLING_SPEED_X = 1.0f

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a layout manager, the default behavior applies.
        val lm = layoutManager ?: return super.onInterceptTouchEvent(e)
        var shouldDelegateToSuper = true
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // While scrolling, the default logic receives a copy of the down event with its
                // action set to ACTION_UP instead of the original.
                if (scrolling) {
                    val event = MotionEvent.obtain(e)
                    event.action = MotionEvent.ACTION_UP
                    return super.onInterceptTouchEvent(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = e.x
                val newY = e.y
                val dX = Math.abs(newX - lastX)
                val dY = Math.abs(newY - lastY)
                // Ties count as horizontal. For example, dX 12 and dY 5 checks
                // canScrollHorizontally().
                val canScroll = if (dY > dX) {
                    lm.canScrollVertically()
                } else {
                    lm.canScrollHorizontally()
                }
                shouldDelegateToSuper = canScroll
            }
        }
        // Only a move along an axis the layout manager can't scroll returns false; every other
        // event goes to super.
        return if (!shouldDelegateToSuper) {
            false
        } else super.onInterceptTouchEvent(e)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Both factors are 1.0f, so toInt() gives 1 and both velocities pass through unchanged.
        return super.fling(velocityX * FLING_SPEED_X.toInt(), velocityY * FLING_SPEED_Y.toInt())
    }

    companion object {
        private const val FLING_SPEED_Y = 1.0f
    }
}

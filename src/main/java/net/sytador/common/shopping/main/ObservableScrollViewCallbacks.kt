package net.sytador.common.shopping.main

import net.sytador.common.views.observablescrollview.ScrollState

/**
 * An interface that provides callbacks to be called when ObservableScrollView is scrolled.
 */
interface ObservableScrollViewCallbacks {
    /**
     * Called when the ObservableScrollView's scrolling position is changed.
     *
     * @param scrollY    Current vertical scroll origin.
     * @param firstScroll True if this is the first scroll since finger has touched down on the screen.
     * @param dragging   True if the scroll is driven by dragging.
     */
    fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean)

    /**
     * Called when the finger touch down on the screen.
     */
    fun onDownMotionEvent()

    /**
     * Called when the finger touch up from the screen,
     * or called when MotionEvent.ACTION_CANCEL occurs.
     *
     * @param scrollState Indicates whether or not the finger has been lifted from the screen, ie
     * ScrollState.UP, ScrollState.DOWN or ScrollState.STOP. / Scrolling
     * direction is also notified.
     */
    fun onUpOrCancelMotionEvent(scrollState: ScrollState)
}

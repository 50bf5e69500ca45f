/*
 * Receives translation values for animating or moving a header and a bottom bar. It also receives
 * scroll deltas, touch down, touch up or cancel with the scroll state, and scroll end events.
 */
package net.sytador.common.shopping.main

import net.sytador.common.views.observablescrollview.ScrollState

interface HideShowControlListener {

    fun onAnimHeader(transLate: Float)

    fun onAnimBottom(transLate: Float)

    fun onTranslateHeader(transLate: Float)

    fun onTranslateBottom(transLate: Float)

    fun onScrollFinished(isBottom: Boolean)

    fun onScrollChanged(dy: Int, firstScroll: Boolean, dragging: Boolean)

    fun onDownMotionEvent()

    fun onUpOrCancelMotionEvent(scrollState: ScrollState)

    fun onScrollEnded()
}

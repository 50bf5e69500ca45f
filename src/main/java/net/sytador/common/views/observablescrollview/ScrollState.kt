/*
 * Set by ObservableListView from the sign of each scroll delta and passed to
 * onUpOrCancelMotionEvent.
 */
package net.sytador.common.views.observablescrollview

/**
 * Direction of the last scroll, reported when the finger leaves the screen: UP means the content
 * moved up (scrolled toward the end), DOWN means it moved back toward the top, STOP means no
 * movement.
 */
enum class ScrollState {
    STOP,
    UP,
    DOWN
}

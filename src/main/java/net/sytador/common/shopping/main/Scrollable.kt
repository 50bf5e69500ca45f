/*
 * Abstraction over a vertically scrolling view. Callers read the current offset and the extent,
 * offset and range values, scroll it, register ObservableScrollViewCallbacks and set a
 * touch-interception parent.
 */
package net.sytador.common.shopping.main

import android.view.ViewGroup

interface Scrollable {
    fun getCurrentScrollY(): Int

    fun setScrollViewCallbacks(observableScrollViewCallbacks: ObservableScrollViewCallbacks?)

    fun scrollVerticallyTo(y: Int)

    fun setTouchInterceptionViewGroup(viewGroup: ViewGroup?)

    fun getComputeVerticalScrollExtent(): Int

    fun getComputeVerticalScrollOffset(): Int

    fun getComputeVerticalScrollRange(): Int

    fun scroll(x: Int, y: Int)
}

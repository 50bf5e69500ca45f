/*
 * A LinearLayoutManager whose scrolling can be switched off at runtime. While it is disabled,
 * neither axis scrolls; otherwise the parent's orientation decides.
 */
package net.sytador.common.shopping.main.livecast

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollEnableLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnable = true

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnable && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnable && super.canScrollHorizontally()
    }
}

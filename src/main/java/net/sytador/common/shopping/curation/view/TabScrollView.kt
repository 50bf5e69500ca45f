/*
 * A horizontal scroll view that passes every scroll position change to one optional listener,
 * after the default handling has run.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class TabScrollView : HorizontalScrollView {
    private var mScrollListener: OnScrollListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * l and t are the new scroll offsets and oldl and oldt are the previous ones; the listener
     * receives them in that order.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (mScrollListener != null) {
            mScrollListener!!.onScroll(l, t, oldl, oldt)
        }
    }

    fun setScrollListener(mScrollListener: OnScrollListener?) {
        this.mScrollListener = mScrollListener
    }

    interface OnScrollListener {
        fun onScroll(l: Int, t: Int, ol: Int, ot: Int)
    }
}

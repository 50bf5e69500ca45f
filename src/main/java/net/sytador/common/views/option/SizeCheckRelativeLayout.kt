/*
 * A RelativeLayout that reports each size change to at most one registered listener, passing along
 * whether focus lies within it; setOnSizeChangeListener replaces any earlier listener.
 */
package net.sytador.common.views.option

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SizeCheckRelativeLayout : RelativeLayout {
    private var mListener: OnSizeChangeListener? = null

    interface OnSizeChangeListener {
        fun onSizeChanged(hasFocus: Boolean, w: Int, h: Int, oldw: Int, oldh: Int)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setOnSizeChangeListener(listener: OnSizeChangeListener) {
        mListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (null != mListener) {
            // hasFocus() is true when this layout or any of its descendants holds focus.
            mListener!!.onSizeChanged(hasFocus(), w, h, oldw, oldh)
        }
    }
}

/*
 * Image button that darkens its drawable while pressed: a semi-transparent black SRC_ATOP filter
 * is applied on touch down and cleared on up or cancel. Every change is redrawn, and each event
 * still goes to the base class so clicks fire normally.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageButton

class ClickableImageButton : AppCompatImageButton {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP)
                invalidate()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                drawable.clearColorFilter()
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }
}

/*
 * Image view that can draw a 2-pixel border, either translucent gray or a chosen color, and can
 * set its height to keep the drawable's aspect ratio at the given width. The flags are read in
 * onDraw and onMeasure, so they take effect on the next draw or measure pass.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

open class BorderImageView : AppCompatImageView {
    private var isAutoResize = false
    private var isBorderVisible = false
    private var mBorder: Paint? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setIsAutoResize(isAutoResize: Boolean) {
        this.isAutoResize = isAutoResize
    }

    fun setBorderVisible(isBorderVisible: Boolean) {
        // Turning the border on always creates a fresh default-gray paint, so a color set earlier
        // by changeBorder is replaced. Turning it off keeps the paint.
        this.isBorderVisible = isBorderVisible

        if (isBorderVisible) {
            mBorder = Paint(Paint.ANTI_ALIAS_FLAG)
            mBorder!!.color = Color.parseColor("#80cecece")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isBorderVisible) {
            // Each of the four strips is 2 pixels thick, drawn over the image along the left, top,
            // right and bottom edges.
            val w = canvas.width
            val h = height

            canvas.drawRect(0f, 0f, 2f, h.toFloat(), mBorder!!)
            canvas.drawRect(0f, 0f, w.toFloat(), 2f, mBorder!!)
            canvas.drawRect((w - 2).toFloat(), 0f, w.toFloat(), h.toFloat(), mBorder!!)
            canvas.drawRect(0f, (h - 2).toFloat(), w.toFloat(), h.toFloat(), mBorder!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isAutoResize) {
            val drawable = drawable
            if (drawable != null) {
                val width = View.MeasureSpec.getSize(widthMeasureSpec)
                // Height follows the drawable's aspect ratio and is rounded up: a width of 1080
                // with a 400×300 drawable gives 810. The height spec is ignored.
                val height = Math.ceil((width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toDouble()).toInt()
                setMeasuredDimension(width, height)
            } else {
                // no image yet: a measured size must still be set
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun changeBorder(color: Int) {
        // Creates the paint and turns the border on only when no paint exists yet. If the border
        // was switched off after being shown, this changes the color but leaves the border hidden.
        if (mBorder == null) {
            setBorderVisible(true)
        }
        mBorder!!.color = color
    }
}

/*
 * Draws an image clipped to a rounded rectangle whose height is its measured width times a ratio.
 * The ratio comes from the heightRatio style attribute at construction or from changeHeightRatio
 * later. onMeasure reads the ratio on every layout pass, and onDraw clips to radius before the
 * parent draws.
 */
package net.sytador.common.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import net.sytador.common.R

class SquareRoundImageView : BorderImageView {
    /**
     * Height as a multiple of width: 1 gives a square, and 0.5 gives half the width.
     */
    private var heightRatio = 1f
    var radius: Float = 23f

    constructor(context: Context?)
            : super(context!!, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, R.attr.imageViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {

        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView, defStyle, 0)
        // The default 1f keeps the view square and
        // skips the extra requestLayout.
        val value: Float = array.getFloat(R.styleable.SquareImageView_heightRatio, 1f)
        if (value != 1f)
            changeHeightRatio(value)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            val path = Path()
            path.addRoundRect(RectF(0F, 0F, this.width.toFloat(), this.height.toFloat()), radius, radius, Path.Direction.CW)
            canvas.clipPath(path)
        } catch (e: UnsupportedOperationException) {
            // When the clip throws, the catch lets drawing go on and the image is drawn without
            // rounded corners.
            e.printStackTrace()
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, so a width of 400 with a ratio of 0.75 measures 400 by 300.
        setMeasuredDimension(width, (width * heightRatio).toInt())
    }

    fun changeHeightRatio(ratio: Float) {
        heightRatio = ratio
        requestLayout()
    }


}

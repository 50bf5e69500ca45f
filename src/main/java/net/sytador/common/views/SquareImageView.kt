/*
 * Image view whose height always equals its measured width times heightRatio, so 1 gives a square.
 * The ratio comes from the heightRatio XML attribute or from changeHeightRatio, which requests a
 * new layout.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import net.sytador.common.R

class SquareImageView : BorderImageView {
    private var heightRatio = 1.0f

    /**
     * A null context throws here because of the non-null assertion; attributes are passed as null.
     */
    constructor(c: Context?) : super(c!!, null) {
    }

    /* reads the height ratio from the XML attributes */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.SquareImageView, defStyle, 0)
        // It falls back to 1 when not set.
        heightRatio = a.getFloat(R.styleable.SquareImageView_heightRatio, 1f)
        // A ratio of 1 matches the default, so no extra layout pass is requested.
        if (heightRatio != 1f) {
            changeHeightRatio(heightRatio)
        }
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.imageViewStyle)

    /* height follows the measured width scaled by heightRatio */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 300 with ratio 0.75 gives a height of 225. The height spec is ignored.
        val height = (width * heightRatio).toInt()

        setMeasuredDimension(width, height)
    }

    fun changeHeightRatio(ratio: Float) {
        heightRatio = ratio
        requestLayout()
    }
}

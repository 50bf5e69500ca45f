/*
 * Caps a ScrollView's height. onMeasure swaps the parent's height spec for AT_MOST maxHeight, so
 * shorter content wraps and taller content scrolls. The cap comes from the maxHeight styleable
 * attribute or from setMaxHeight.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import net.sytador.common.R

class MaxHeightScrollView : ScrollView {
    private val defaultHeight = 200
    /**
     * Stays 0 with the one-argument constructor, in edit mode, or with null attrs, which measures
     * the view at zero height until setMaxHeight is called.
     */
    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    /**
     * Does not request a layout, so the new cap applies only at the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
            // If it is absent, defaultHeight is used as raw pixels, not dp.
            val height = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultHeight)
            maxHeight = height
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val heightSize = maxHeight
        // The parent's height constraint is dropped entirely; with maxHeight 400, content 250 tall
        // measures 250 and content 900 tall measures 400 and scrolls.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

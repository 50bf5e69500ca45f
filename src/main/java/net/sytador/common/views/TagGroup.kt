/*
 * Builds one pill-shaped TextView per tag in setTags and places them in rows that wrap at the
 * available width. onMeasure and onLayout walk the children in the same order with the same
 * wrapping rule and both skip GONE children, so the measured height is the height the placed rows
 * take.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * Row-wrapping group of tag labels: setTags replaces the labels, which flow left to right and
 * wrap to a new line when a row is full; tapping a label reports its text.
 */
class TagGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    fun interface OnTagClickListener {
        fun onTagClick(tag: String)
    }

    private var mOnTagClickListener: OnTagClickListener? = null
    /**
     * Converted from dp once, at construction, and truncated to whole pixels: 8dp is 8px at
     * density 1 and 24px at density 3.
     */
    private val horizontalSpacing = dipToPixels(8f)
    private val verticalSpacing = dipToPixels(4f)
    private val horizontalPadding = dipToPixels(12f)
    private val verticalPadding = dipToPixels(3f)

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        mOnTagClickListener = listener
    }

    fun setTags(tags: List<String>) {
        // Labels from an earlier call are dropped first. An empty list leaves no children, and
        // duplicate tags give one label each.
        removeAllViews()
        for (tag in tags) {
            addView(createTagView(tag))
        }
    }

    private fun createTagView(tag: String): TextView {
        val view = TextView(context)
        view.text = tag
        view.gravity = Gravity.CENTER
        view.setSingleLine()
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.setTextColor(Color.parseColor("#333333"))
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val background = GradientDrawable()
        background.cornerRadius = dipToPixels(12f).toFloat()
        background.setStroke(dipToPixels(1f), Color.parseColor("#dddddd"))
        background.setColor(Color.WHITE)
        view.background = background
        // The listener is looked up at tap time, so one set before or after setTags is used, and
        // it receives the text this label was built with.
        view.setOnClickListener { mOnTagClickListener?.onTagClick(tag) }
        return view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Without a width limit everything goes on one row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
                else widthSize - paddingLeft - paddingRight

        // rowWidth and rowHeight describe the row being filled. usedWidth is the widest finished
        // row, and totalHeight is the sum of finished rows plus one vertical gap after each.
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // A child wraps only when the row already holds something, so a child wider than the
            // row gets a row of its own rather than an empty row before it. With room 300, spacing
            // 8 and widths 120, 100, 90, the row grows to 120, then 228; 228+8+90=326 > 300 wraps,
            // leaving rows 228 and 90 wide.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + childWidth > maxRowWidth) {
                totalHeight += rowHeight + verticalSpacing
                usedWidth = maxOf(usedWidth, rowWidth)
                rowWidth = childWidth
                rowHeight = childHeight
            } else {
                rowWidth += if (rowWidth > 0) horizontalSpacing + childWidth else childWidth
                rowHeight = maxOf(rowHeight, childHeight)
            }
        }
        // The last row is added without a gap after it. With no visible children both values stay
        // 0, and only padding is measured.
        totalHeight += rowHeight
        usedWidth = maxOf(usedWidth, rowWidth)

        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize
                else resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // x already includes the spacing after the previous label, so this is the onMeasure
            // test shifted by the left padding. Changing one rule without the other makes rows
            // overflow or the measured height mismatch.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += rowHeight + verticalSpacing
                rowHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            x += childWidth + horizontalSpacing
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }

    private fun dipToPixels(dip: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics).toInt()
}

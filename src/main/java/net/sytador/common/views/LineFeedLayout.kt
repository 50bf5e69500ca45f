/*
 * Arranges children left to right and wraps to a new line when the running right edge reaches the
 * available width, with optional gaps between items and between lines. onMeasure computes every
 * child's rectangle, stores it in this class's LayoutParams and vertically centers shorter
 * children in each line. onLayout only copies those stored rectangles, so it relies on the measure
 * pass that came before it. While refreshItemCount is true, the number of items in each line is
 * also appended to itemCountForLine.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

import net.sytador.common.R

open class LineFeedLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    /**
     * Entries are appended, never replaced. Recording happens for only one measure pass after
     * refreshItemCount is set, or after this list is set to null.
     */
    var itemCountForLine: ArrayList<Int>? = ArrayList()
    var refreshItemCount = false

    private var itemSpace: Int = 0
    private var lineSpace: Int = 0
    /**
     * Fraction of the incoming spec width that each child may be measured against; 1 means the
     * full width.
     */
    private var itemMaxWidthRate: Float = 1f

    init {

        if (attrs != null) {
            // Without attrs, both spacings stay 0 and the rate stays 1.
            val a = context.obtainStyledAttributes(attrs, R.styleable.LineFeedLayout)
            itemSpace = a.getDimensionPixelSize(R.styleable.LineFeedLayout_itemSpace, 0)
            lineSpace = a.getDimensionPixelSize(R.styleable.LineFeedLayout_lineSpace, 0)
            itemMaxWidthRate = a.getFloat(R.styleable.LineFeedLayout_itemMaxWidthRate, 1f)
            a.recycle()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * All three branches copy p; only a MarginLayoutParams source carries margins across, and the
     * stored rectangle starts at zero until the next measure.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LayoutParams {
        return when (p) {
            is LayoutParams -> LayoutParams(p)
            is ViewGroup.MarginLayoutParams -> LayoutParams(p)
            else -> LayoutParams(p)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // resolveSizeAndState with size 0 gives the spec size only in EXACTLY mode; under AT_MOST
        // or UNSPECIFIED it gives 0, so every child then starts its own line.
        val maxWidth = View.resolveSizeAndState(0, widthMeasureSpec, 0)
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        // measuredWidth here is the result of the previous measure (0 on the first), so
        // maxChildWidth can start below zero until a child raises it.
        val maxRight = measuredWidth - paddingRight

        var curLeft = paddingLeft
        var curTop = paddingTop
        var curRight = 0
        var curBottom = 0
        var maxChildWidth = maxRight - paddingLeft // 아이템중 가장큰 width
        var maxChildHeight = 0 // 라인중 가장 높은 height
        var childState = 0 // state (resize ...)

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        // For example, spec width 1000 and rate 0.5 give a 500px limit for each child, in the same
        // mode as the parent's spec.
        val maxItemWidth = width.times(itemMaxWidthRate)
        var maxChildWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxItemWidth.toInt(), widthMode)

        // A null list is recreated and forces the per-line counts to be recorded again.
        if (itemCountForLine == null) {
            itemCountForLine = ArrayList()
            refreshItemCount = true
        }

        var lineItemCount = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            if (childView.visibility != View.GONE) {
                val lp = childView.layoutParams as LayoutParams

                measureChild(childView, maxChildWidthMeasureSpec, heightMeasureSpec)

                val childWidth = childView.measuredWidth
                val childHeight = childView.measuredHeight

                maxChildWidth = Math.max(maxChildWidth, childWidth)

                curRight = curRight + childWidth
                if (curLeft != 0) {     // 줄의 첫 아이템이 아니면 아이템 간격을 더한다.
                    curLeft = curLeft + itemSpace
                    curRight = curRight + itemSpace
                }

                // Worked case: maxWidth 300, itemSpace 10, three 100px children with no padding.
                // The first fills 0..100, the second gets curLeft 110 and curRight 210, and the
                // third reaches 310+10=320 ≥ 300, so it wraps. A line that ends exactly at
                // maxWidth also wraps.
                if (curRight >= maxWidth) {                    // 다음줄로 가야될 경우
                    if (refreshItemCount) {
                        itemCountForLine!!.add(lineItemCount)
                    }

                    // Centers the line just finished, using its tallest height, before the new
                    // line overwrites maxChildHeight and curTop.
                    centerVerticalInRow(i - lineItemCount, i, maxChildHeight, curTop)
                    curLeft = paddingLeft
                    curTop = curBottom + lineSpace
                    curRight = childWidth
                    // curBottom restarts at the new line's top and then tracks that line's
                    // bottom edge.
                    curBottom = curTop
                    // The new line's height starts from the child that caused the wrap.
                    maxChildHeight = childHeight
                    lineItemCount = 0
                }

                maxChildHeight = Math.max(maxChildHeight, childHeight)

                childState = View.combineMeasuredStates(childState, childView.measuredState)

                // Stored here and applied unchanged by onLayout; centerVerticalInRow may later
                // shift top and bottom.
                lp.left = curLeft
                lp.top = curTop
                curLeft += childWidth
                lp.right = curLeft
                lp.bottom = curTop + childHeight

                curBottom = Math.max(curBottom, curTop + maxChildHeight)
                lineItemCount++
            }
        }

        // The last line never hits the wrap branch, so it is centered here.
        centerVerticalInRow(childCount - lineItemCount, childCount, maxChildHeight, curTop)

        // Records the last line's count and clears the flag so later passes do not append again.
        if (refreshItemCount) {
            itemCountForLine!!.add(lineItemCount)
            refreshItemCount = false
        }

        // Check against our minimum height and width
        maxChildWidth = Math.max(maxChildWidth, suggestedMinimumWidth)
        curBottom = Math.max(curBottom, suggestedMinimumHeight)

        // The child states pass any too-small flags from the children up to this view's parent.
        setMeasuredDimension(View.resolveSizeAndState(maxChildWidth, widthMeasureSpec, childState),
                View.resolveSizeAndState(curBottom, heightMeasureSpec, childState shl View.MEASURED_HEIGHT_STATE_SHIFT))
    }

    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LayoutParams
                // The l and t arguments are ignored; positions come only from the last onMeasure.
                child.layout(lp.left, lp.top, lp.right, lp.bottom)
            }
        }

    }

    /**
     * Offsets each shorter child by half the height difference, rounded down by integer division.
     * For example, a line height of 60 and a child height of 40 give top = line top + 10. Children
     * already at full height keep their positions.
     */
    private fun centerVerticalInRow(startIndex: Int, endIndex: Int, maxChildHeight: Int, maxChildTop: Int) {

        for (index in startIndex until endIndex) {
            val childView = getChildAt(index)
            if (childView.measuredHeight < maxChildHeight) {
                val lp = childView.layoutParams as LayoutParams
                val top = maxChildTop + (maxChildHeight - childView.measuredHeight) / 2
                lp.top = top
                lp.bottom = top + childView.measuredHeight
            }
        }
    }

    /**
     * Holds the rectangle computed in onMeasure; margins are parsed but placement does not read
     * them.
     */
    class LayoutParams : ViewGroup.MarginLayoutParams {
        var left: Int = 0
        var right: Int = 0
        var top: Int = 0
        var bottom: Int = 0

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {}

        constructor(width: Int, height: Int) : super(width, height) {}

        constructor(source: ViewGroup.LayoutParams?) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        internal constructor(source: LayoutParams) : super(source as ViewGroup.MarginLayoutParams)
    }
}

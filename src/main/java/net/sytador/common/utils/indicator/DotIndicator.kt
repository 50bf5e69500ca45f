/*
 * State flows one way. setNoOfPages, setVisibleDotCounts and the pager callback each clamp their
 * input and call update(), which moves the window and rebuilds the dots array. onMeasure sizes the
 * view from that array and onDraw paints it. Set the page count before the visible count:
 * setVisibleDotCounts clamps to the current page count, so it gives 0 while no pages are known.
 */
package net.sytador.common.utils.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import net.sytador.common.R

/**
 * Dot indicator for a ViewPager2 with more pages than dots: it shows a window of
 * setVisibleDotCounts dots over setNoOfPages pages, moving the window with the selected page. When
 * more pages lie beyond an end of the window, the last two dots on that end shrink (MEDIUM, then
 * SMALL). Colours and sizes come from the BaseIndicator attributes, like Indicator.
 */
class DotIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    private var selectedBackground: Int = context.resources.getColor(R.color.theme_color)
    private var defaultBackground: Int = Color.parseColor("#cccccc")
    private var dotSize: Int = 10
    /**
     * Without a margin attribute this becomes half of dotSize, taken after the size attribute is
     * read.
     */
    private var margin: Int = dotSize / 2

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dots: Array<Dot> = emptyArray()

    private var noOfPages = 0
    private var visibleDotCount = 0
    private var currentPage = 0
    private var windowStart = 0

    private var pager: ViewPager2? = null
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseIndicator)
            selectedBackground = typedArray.getColor(R.styleable.BaseIndicator_selected_background, selectedBackground)
            defaultBackground = typedArray.getColor(R.styleable.BaseIndicator_default_background, defaultBackground)
            dotSize = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_default_width, dotSize)
            margin = typedArray.getDimensionPixelSize(R.styleable.BaseIndicator_margin, dotSize / 2)
            typedArray.recycle()
        }
    }

    /**
     * Follows the pager's selected page from now on; a pager set earlier is let go.
     */
    fun setPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        setCurrentPage(viewPager.currentItem)
    }

    fun setNoOfPages(count: Int) {
        noOfPages = count.coerceAtLeast(0)
        // 0 means not set yet, so every page gets a dot; a count above the new page count is cut
        // down to it.
        if (visibleDotCount == 0 || visibleDotCount > noOfPages) visibleDotCount = noOfPages
        // With no pages the page is clamped to 0 rather than -1.
        currentPage = currentPage.coerceIn(0, (noOfPages - 1).coerceAtLeast(0))
        update()
    }

    fun setVisibleDotCounts(count: Int) {
        visibleDotCount = count.coerceIn(0, noOfPages)
        update()
    }

    private fun setCurrentPage(page: Int) {
        currentPage = page.coerceIn(0, (noOfPages - 1).coerceAtLeast(0))
        update()
    }

    /**
     * Keeps the selected dot off the shrunk ends while pages remain beyond them, then gives each
     * visible dot its state.
     */
    private fun update() {
        val count = visibleDotCount
        if (count <= 0) {
            windowStart = 0
            dots = emptyArray()
        } else {
            val maxStart = noOfPages - count
            // edge is how far the selected dot stays from each end of the window; with fewer than
            // 3 dots nothing shrinks, so it may sit at an end.
            val edge = if (count >= 3) 1 else 0
            if (currentPage < windowStart + edge) windowStart = currentPage - edge
            // Example: 10 pages, 5 dots, window at 0, page moves to 4: 4 > 0 + 5 - 1 - 1 = 3, so
            // windowStart becomes 4 - 3 = 1, showing pages 1 to 5 with page 4 second from the
            // right.
            if (currentPage > windowStart + count - 1 - edge) windowStart = currentPage - (count - 1 - edge)
            // The window never runs past the last page, so at the ends the selected dot may reach
            // the outer dot.
            windowStart = windowStart.coerceIn(0, maxStart.coerceAtLeast(0))

            dots = Array(count) { i ->
                val page = windowStart + i
                val fromStart = i
                val fromEnd = count - 1 - i
                Dot().apply {
                    state = when {
                        // Checked first, so the selected dot is full size even in a shrink
                        // position.
                        page == currentPage -> Dot.State.ACTIVE
                        windowStart > 0 && fromStart == 0 && count >= 3 -> Dot.State.SMALL
                        windowStart > 0 && fromStart == 1 && count >= 5 -> Dot.State.MEDIUM
                        // With 5 dots and pages beyond both ends this gives SMALL, MEDIUM, one
                        // full dot, MEDIUM, SMALL.
                        windowStart < maxStart && fromEnd == 0 && count >= 3 -> Dot.State.SMALL
                        windowStart < maxStart && fromEnd == 1 && count >= 5 -> Dot.State.MEDIUM
                        else -> Dot.State.INACTIVE
                    }
                }
            }
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every dot takes the same slot of dotSize plus a margin on both sides, whatever its
        // state; with 10 px dots and 5 px margins, 5 dots need 100 px plus padding.
        val width = paddingLeft + paddingRight + dots.size * (dotSize + margin * 2)
        val height = paddingTop + paddingBottom + dotSize
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + dotSize / 2f
        var cx = paddingLeft + margin + dotSize / 2f
        for (dot in dots) {
            val radius = when (dot.state) {
                // Shrunk dots keep their slot centre and only the radius changes: 10 px dots give
                // radii 5, about 3.3 and about 1.7.
                Dot.State.SMALL -> dotSize / 6f
                Dot.State.MEDIUM -> dotSize / 3f
                else -> dotSize / 2f
            }
            paint.color = if (dot.state == Dot.State.ACTIVE) selectedBackground else defaultBackground
            canvas.drawCircle(cx, cy, radius, paint)
            cx += dotSize + margin * 2
        }
    }
}

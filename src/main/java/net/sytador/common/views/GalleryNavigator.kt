/*
 * Draws a row of page-indicator dots, filling the dot at the current position with the on paint
 * and the rest with the off paint. In TYPE_DEFAULT mode every one of size dots is drawn from the
 * left edge. In TYPE_REPEAT mode the dots are split into pages of mMaximumCircleSize, and left and
 * right arrow bitmaps flank the page that holds the position. onMeasure and onDraw both use a slot
 * width of two radii plus one spacing, so the measured width fits the drawn row.
 * setNavigationType(TYPE_REPEAT) must be called before measure or draw in that mode, because only
 * it loads the arrow bitmaps that both passes read.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class GalleryNavigator : View {
    /**
     * Zero-based index of the highlighted dot. In TYPE_REPEAT mode its page is mPosition /
     * mMaximumCircleSize and its slot on that page is mPosition % mMaximumCircleSize.
     */
    private var mPosition: Int = 0
    /**
     * Dot radius before it is passed through DisplayUtils.dpToPixel; changed only through
     * setRadius.
     */
    private var RADIUS: Int = 2
    private val SPACING: Int = 6
    /**
     * Total number of dots, read by both onMeasure and onDraw.
     */
    var size: Int = 4
    /**
     * Dots per page in TYPE_REPEAT mode; it is used as a divisor there, so it must stay above
     * zero.
     */
    private var mMaximumCircleSize: Int = 10
    private var NAVIGATION_TYPE: Int = TYPE_DEFAULT

    /**
     * Set only by setNavigationType(TYPE_REPEAT) and null otherwise, while the repeat-mode draw
     * and measure paths dereference them with !!.
     */
    private var rightArrow: Bitmap? = null
    private var leftArrow: Bitmap? = null

    // Each navigator has its own paints, so setPaints or setBlack recolors only this one.
    private val mOnPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mOffPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        mOnPaint.color = Color.DKGRAY
        mOffPaint.color = Color.LTGRAY
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mOnPaint.color = Color.DKGRAY
        mOffPaint.color = Color.LTGRAY
    }


    constructor(c: Context, size: Int) : this(c) {
        this.size = size
    }

    override fun onDraw(canvas: Canvas) {
        val radius = DisplayUtils.dpToPixel(RADIUS.toFloat())
        val t = DisplayUtils.dpToPixel(SPACING.toFloat())
        if (NAVIGATION_TYPE == TYPE_DEFAULT) {
            for (i in 0 until size) {
                if (i == mPosition)
                    // Dot centres sit one slot apart, at y equal to the radius so the dots touch
                    // the top edge: with a 4 px radius and 12 px spacing, dot 0 is at x 4, dot 1
                    // at 20 and dot 3 at 64.
                    canvas.drawCircle((radius + i * (t + 2 * radius)).toFloat(), radius.toFloat(), radius.toFloat(), mOnPaint)
                else
                    canvas.drawCircle((radius + i * (t + 2 * radius)).toFloat(), radius.toFloat(), radius.toFloat(), mOffPaint)
            }
        } else if (NAVIGATION_TYPE == TYPE_REPEAT) {
            size = this.size
            // Number of completely filled pages, with addSize holding the leftover dots. For size
            // 23 and 10 per page that gives 2 full pages and 3 extra dots, and position 21 falls
            // on the last, short page.
            val oneSidePage = size / mMaximumCircleSize

            val addSize = size % mMaximumCircleSize
            if (addSize > 0) {
                // last, partially filled page
                if (mPosition >= oneSidePage * mMaximumCircleSize) {
                    if (oneSidePage != 0)
                        canvas.drawBitmap(leftArrow!!, 0f, ((height - leftArrow!!.height) / 2).toFloat(), null)
                    // Dots start at slot i + 1, which leaves slot 0 for the left arrow; in the
                    // 23-dot example, position 21 lights the second of the three dots.
                    for (i in 0 until addSize) {
                        if (i == mPosition % mMaximumCircleSize)
                            canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOnPaint)
                        else
                            canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOffPaint)
                    }

                } else {
                    if (mPosition >= mMaximumCircleSize)
                        canvas.drawBitmap(leftArrow!!, 0f, ((height - rightArrow!!.height) / 2).toFloat(), null)
                    for (i in 0 until mMaximumCircleSize) {
                        if (i == mPosition % mMaximumCircleSize)
                            canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOnPaint)
                        else
                            canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOffPaint)
                    }
                    if (mPosition / mMaximumCircleSize <= oneSidePage)
                        // The right arrow sits in the slot after the last dot of a full page, at
                        // mMaximumCircleSize + 1 slots from the left.
                        canvas.drawBitmap(rightArrow!!, ((mMaximumCircleSize + 1) * (t + 2 * radius)).toFloat(), ((height - rightArrow!!.height) / 2).toFloat(), null)
                }

            } else
                for (i in 0 until mMaximumCircleSize) {
                    //left
                    if (mPosition >= mMaximumCircleSize)
                        canvas.drawBitmap(leftArrow!!, 0f, ((height - rightArrow!!.height) / 2).toFloat(), null)
                    if (i == mPosition % mMaximumCircleSize)
                        canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOnPaint)
                    else
                        canvas.drawCircle((radius + (i + 1) * (t + 2 * radius)).toFloat(), (height / 2).toFloat(), radius.toFloat(), mOffPaint)

                    //right
                    if (mPosition < (oneSidePage - 1) * mMaximumCircleSize)
                        // When the dots fill an exact number of pages, the right arrow appears
                        // only before the last page: for size 20 and 10 per page, that is
                        // positions 0 to 9.
                        canvas.drawBitmap(rightArrow!!, ((mMaximumCircleSize + 1) * (t + 2 * radius)).toFloat(), ((height - rightArrow!!.height) / 2).toFloat(), null)
                }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val t = DisplayUtils.dpToPixel(SPACING.toFloat())

        if (NAVIGATION_TYPE == TYPE_DEFAULT) {
            // Width is size slots minus the trailing spacing. Four dots with a 4 px radius and 12
            // px spacing measure 4 × 20 − 12 = 68 px, ending at the last dot's right edge.
            val w = size * (DisplayUtils.dpToPixel(RADIUS.toFloat()) * 2 + t) - t
            val h = DisplayUtils.dpToPixel(RADIUS.toFloat()) * 2
            setMeasuredDimension(w, h)
        } else if (NAVIGATION_TYPE == TYPE_REPEAT) {
            // Repeat mode reserves mMaximumCircleSize dot slots plus one slot for each arrow, and
            // takes its height from the right arrow bitmap.
            val w = (mMaximumCircleSize + 2) * (DisplayUtils.dpToPixel(RADIUS.toFloat()) * 2 + t) - t
            val h = rightArrow!!.height
            setMeasuredDimension(w, h)
        }
    }

    /**
     * Only stores the index and does not invalidate the view, so the caller must trigger a redraw
     * for the change to show.
     */
    fun setPosition(id: Int) {
        this.mPosition = id
    }

    /**
     * onMeasure and onDraw both convert this value; nothing here requests a layout, so the view
     * resizes only on the next measure pass.
     */
    fun setRadius(radius: Int) {
        RADIUS = radius
    }

    fun setNavigationType(type: Int) {
        NAVIGATION_TYPE = type
        // Only TYPE_REPEAT loads the arrow bitmaps; switching back to TYPE_DEFAULT leaves them
        // loaded but unused.
        if (type == TYPE_REPEAT) {
            rightArrow = BitmapFactory.decodeResource(resources, R.drawable.shopping_gallery_navi_page_next)
            leftArrow = BitmapFactory.decodeResource(resources, R.drawable.page_prev)
        }
    }

    fun setMaximumCircleSize(size: Int) {
        mMaximumCircleSize = size
    }

    fun setPaints(onColor: Int, offColor: Int) {
        mOnPaint.color = onColor
        mOffPaint.color = offColor
    }

    fun setBlack() {
        // Both colors are black, with the on color given a higher alpha than the off color.
        setPaints(0xE6000000.toInt(), 0x66000000)
    }

    companion object {
        var TYPE_DEFAULT = 0
        var TYPE_REPEAT = 1
    }
}

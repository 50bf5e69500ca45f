/*
 * Draws a horizontal scroll indicator: a light grey rounded track centered in the view, with a
 * theme-colored handle that slides along it. Nothing is drawn until setContentsSize has created
 * both bar sizes. The track width is the content width divided by bgScale, or handleCount handle
 * widths when setBgLengthByHandle enables that. setPositionRate moves the handle between the
 * track's ends.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import net.sytador.common.R

class ScrollNavigationView : View {

    private var bgBarInfo: BarInfo? = null
    private var hdBarInfo: BarInfo? = null

    /**
     * These are divisors used by setContentsSize, so a change through setScaleValue only shows
     * after the next setContentsSize call.
     */
    private var bgScale = 12
    private var hdScale = 20

    private var bgPaint: Paint? = null
    private var hdPaint: Paint? = null

    /** handle 포지션 rate */
    private var hdPosRate: Int = 0
    private val round = 100

    private var enableByHandle: Boolean = false
    private var handleCount: Float = 0F

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setScaleValue(bgScale: Int, hdScale: Int) {
        this.bgScale = bgScale
        this.hdScale = hdScale
    }

    fun setContentsSize(totalWidth: Int, dispWidth: Int) {
        // With integer division, totalWidth 1200 and dispWidth 400 at the default scales give a
        // 100px track and a 20px square handle. Both bars have height dispWidth / hdScale.
        bgBarInfo = BarInfo(totalWidth / bgScale, dispWidth / hdScale)
        hdBarInfo = BarInfo(dispWidth / hdScale, dispWidth / hdScale)
        invalidate()
    }

    fun setBgLengthByHandle(enable: Boolean, count: Float) {
        enableByHandle = enable
        handleCount = count
    }

    private fun getBgPaint(): Paint {
        if (bgPaint == null) {
            bgPaint = Paint()
            bgPaint!!.isAntiAlias = true
            bgPaint!!.color = Color.parseColor("#f3f3f3")
        }
        return bgPaint!!
    }

    private fun getHdPaint(): Paint {
        if (hdPaint == null) {
            hdPaint = Paint()
            hdPaint!!.isAntiAlias = true
            hdPaint!!.color = context.resources.getColor(R.color.theme_color)
        }
        return hdPaint!!
    }

    override fun onDraw(canvas: Canvas) {
        if (bgBarInfo == null || hdBarInfo == null) {
            return
        }

        val canvasWidth = canvas.width
        val canvasHeight = canvas.height

        if (enableByHandle) {
            // While enabled, this replaces the track width from setContentsSize on every draw;
            // count 5 with a 20px handle gives a 100px track.
            bgBarInfo!!.width = (handleCount * hdBarInfo!!.width).toInt()
        }

        val bgRect = RectF(
                (canvasWidth / 2 - bgBarInfo!!.width / 2).toFloat(),
                (canvasHeight / 2 - bgBarInfo!!.height / 2).toFloat(),
                (canvasWidth / 2 + bgBarInfo!!.width / 2).toFloat(),
                (canvasHeight / 2 + bgBarInfo!!.height / 2).toFloat()
        )
        canvas.drawRoundRect(bgRect, round.toFloat(), round.toFloat(), getBgPaint())

        val bgStartPos = bgRect.left
        // In a 300px-wide view, a 100px track spans 100 to 200 and leaves 80px of travel, so rate
        // 50 places the handle from 140 to 160.
        val bgLimitSpace = bgRect.right - bgRect.left - hdBarInfo!!.width
        val hdStartPos = bgStartPos + ((bgLimitSpace / 100) * hdPosRate)

        val hdRect = RectF(
                hdStartPos,
                (canvasHeight / 2 - hdBarInfo!!.height / 2).toFloat(),
                hdStartPos + hdBarInfo!!.width,
                (canvasHeight / 2 + hdBarInfo!!.height / 2).toFloat()
        )
        canvas.drawRoundRect(hdRect, round.toFloat(), round.toFloat(), getHdPaint())
    }

    fun setPositionRate(posRate: Float) {
        // Values outside 0 to 100 are ignored without a redraw, and accepted ones are truncated,
        // so 49.9 becomes 49.
        if (posRate in 0.0..100.0) {
            hdPosRate = posRate.toInt()
            invalidate()
        }
    }


    inner class BarInfo(var width: Int, val height: Int) {

    }
}

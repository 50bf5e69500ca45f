/*
 * Mirrors View.onKeyPreIme's signature, whose true result means the key was handled.
 */
package net.sytador.common.video.view.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.sytador.common.R

/**
 * The thin playback bar of the live-cast player: a rounded track with the played part drawn over
 * it in the theme colour. Progress runs from 0 to max, which starts at the player's seek bar scale
 * of 10000.
 */
class RoundCornerProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MAX = 10000
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.theme_color) }
    private val rect = RectF()

    var max: Int = DEFAULT_MAX
        set(value) {
            // A zero or negative max falls back to DEFAULT_MAX, so onDraw never divides by zero.
            field = if (value > 0) value else DEFAULT_MAX
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            // Progress is clamped to the max in force when it is set.
            field = value.coerceIn(0, max)
            invalidate()
        }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Padding that leaves no area means nothing is drawn.
        if (right <= left || bottom <= top) {
            return
        }
        // A radius of half the height makes the ends fully round.
        val radius = (bottom - top) / 2f
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint)
        // A 200-pixel track at progress 2500 of 10000 draws 50 pixels; the width is a Float, so
        // the division keeps fractions.
        val played = (right - left) * progress / max
        if (played > 0f) {
            rect.set(left, top, left + played, bottom)
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}

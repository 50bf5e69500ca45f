/*
 * TextView layout calls getSize for the span's width and line metrics, then calls draw at the
 * spanned position. Both measure the same text with the same paint, so the badge is exactly as
 * wide as the space reserved for it.
 */
package net.sytador.common.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws its text over a badge drawable: the drawable is stretched to the width of the spanned text
 * and to iconHeight, centred on the text line, and the text is drawn on top of it.
 */
class IconOverSpan(private val iconHeight: Int, private val drawable: Drawable) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            val metrics = paint.fontMetricsInt
            val textHeight = metrics.descent - metrics.ascent
            // A badge taller than the text widens the line evenly above and below.
            val extra = maxOf(0, iconHeight - textHeight) / 2
            fm.ascent = metrics.ascent - extra
            fm.top = fm.ascent
            fm.descent = metrics.descent + extra
            fm.bottom = fm.descent
        }
        // The width is the text's own width, so the badge adds no horizontal padding.
        return Math.round(paint.measureText(text, start, end))
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        // ascent is negative, so this is the midpoint between the top and bottom of the glyphs: a
        // baseline of 100 with ascent -24 and descent 6 gives 91.
        val textCenter = y + (paint.descent() + paint.ascent()) / 2f
        // Continuing the example, an icon height of 40 gives bounds from 71 to 111.
        val iconTop = Math.round(textCenter - iconHeight / 2f)
        drawable.setBounds(Math.round(x), iconTop, Math.round(x + width), iconTop + iconHeight)
        // The badge is drawn before the text, so the text stays on top.
        drawable.draw(canvas)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}

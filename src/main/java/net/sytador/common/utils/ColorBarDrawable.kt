/*
 * Draws the given colors as horizontal stripes stacked from top to bottom, each spanning the full
 * width and an equal share of the bounds' height. Alpha and color filters are ignored, and the
 * drawable reports itself opaque.
 */
package net.sytador.common.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 테마 색상 배열을 받아 색상별로 균등한 넓이로 여러 색상 가로띠를 생성하기 위한 드로워블
 *
 */
class ColorBarDrawable(private val themeColors: IntArray) : Drawable() {

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top

        val paint = Paint()
        // With a 90px height and three colors, each stripe is 30px tall. An empty array draws
        // nothing because the loop never runs.
        val barHeight = height.toFloat() / themeColors.size
        themeColors.forEachIndexed { i, themeColor ->
            paint.color = themeColor
            canvas.drawRect(
                0F,
                i * barHeight,
                width.toFloat(),
                (i + 1) * barHeight,
                paint
            )
        }
    }

    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(cf: ColorFilter?) = Unit

    @Deprecated(message = "Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}

/*
 * Paints a bitmap into its bounds with rounded top corners and square bottom corners.
 * onBoundsChange sets the shader matrix to map the bitmap, inset by margin on every side, onto the
 * bounds inset by the same margin, stretching it to fit. draw then fills a rounded rectangle and a
 * plain rectangle with that shader.
 */
package net.sytador.common.views

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

open class RoundedDrawable(
        bitmap: Bitmap,
        private val cornerRadius: Int,
        protected val margin: Int
) : Drawable() {

    private val mRect = RectF()
    private val mBitmapRect: RectF

    protected val paint: Paint
    private val bitmapShader: BitmapShader
    private var bottomRect: Rect? = null

    init {
        mBitmapRect = RectF(margin.toFloat(), margin.toFloat(), (bitmap.width - margin).toFloat(), (bitmap.height - margin).toFloat())

        bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint = Paint()
        paint.isAntiAlias = true
        paint.shader = bitmapShader
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mRect.set(margin.toFloat(), margin.toFloat(), (bounds.width() - margin).toFloat(), (bounds.height() - margin).toFloat())

        val shaderMatrix = Matrix()
        shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL)
        bitmapShader.setLocalMatrix(shaderMatrix)

        // Covering the lower half with a plain rectangle hides the rounding there. For 200x100
        // bounds it spans y 50 to 100, with no margin inset.
        bottomRect = Rect(0, bounds.height() / 2, bounds.width(), bounds.height())
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(mRect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        canvas.drawRect(bottomRect!!, paint)
    }

    /**
     * Alpha and the color filter go to the shared paint, so they apply to both shapes.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}

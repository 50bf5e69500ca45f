/*
 * Draws its image clipped to a rounded rectangle that fills the whole view, using radius in pixels
 * for the corners.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView : AppCompatImageView {

    var radius = 23.0f

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        //clipPath를 지원하지 않는 경우 UnsupportedOperationException 발생.
        try {
            val path = Path()
            val f = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
            path.addRoundRect(f, radius, radius, Path.Direction.CW)
            // If clipping throws, the error is printed and the image is drawn with square corners;
            // a new radius value takes effect on the next redraw.
            canvas.clipPath(path)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }

        super.onDraw(canvas)
    }

}

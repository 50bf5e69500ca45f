/*
 * Sets scaleType to MATRIX so the ImageView draws with imageMatrix, and rebuilds that matrix
 * whenever the frame, size or drawable changes. updateMatrix scales the image until it covers the
 * padded area and shifts it only sideways, so the top of the image stays at the top.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that scales its image to fill the view and keeps the top edge: whatever does not fit
 * is cut off at the bottom (or evenly at both sides when the image is relatively wider).
 */
class TopCropImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * setFrame, onSizeChanged and setImageDrawable all recompute, since each of them changes an
     * input of updateMatrix.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val image = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val imageWidth = image.intrinsicWidth.toFloat()
        val imageHeight = image.intrinsicHeight.toFloat()
        // Nothing is done before layout (zero size), without a drawable, or for a drawable with no
        // intrinsic size, which reports -1.
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return

        // The larger of the two ratios fills the view in both directions.
        val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
        // Example: a 400x600 view with an 800x600 image gives scale max(0.5, 1.0) = 1.0. The shift
        // is (400-800)/2 = -200, cutting 200px from each side.
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // Only horizontal overflow is centred; vertical overflow is all cut at the bottom.
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, 0f)
        imageMatrix = matrix
    }
}

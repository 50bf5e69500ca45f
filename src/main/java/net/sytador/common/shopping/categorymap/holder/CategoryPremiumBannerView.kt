/*
 * Image view that, once it has a drawable, takes the full offered width and derives its height
 * from a fixed 512:100 banner ratio; with no drawable it falls back to normal image measuring.
 */
package net.sytador.common.shopping.categorymap.holder

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CategoryPremiumBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (drawable != null) {
            val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Rounds up rather than truncating, so a 1080 px width gives ceil(210.94) = 211 px of
            // height.
            val height: Int = Math.ceil(parentWidth / 5.12).toInt();    // height = width / ratio, 현재 비율 가로(512) 세로(100)
            setMeasuredDimension(parentWidth, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

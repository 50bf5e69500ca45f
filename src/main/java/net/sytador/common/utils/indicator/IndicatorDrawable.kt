/*
 * A gradient background that keeps the last color given to setColor in mColor, so the value can be
 * read back.
 */
package net.sytador.common.utils.indicator

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * background 색상 업데이트를 위해 GradientDrawable 상속
 */
class IndicatorDrawable : GradientDrawable() {
    var mColor: Int = Color.GRAY
        private set

    override fun setColor(argb: Int) {
        super.setColor(argb)
        mColor = argb
    }
}

/*
 * Converts density-independent pixels to pixels using the system display metrics, truncating
 * toward zero; at density 2.625, 12dp gives 31.5 and so 31.
 */
package net.sytador.common.utils

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {

    fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun dpToPixel(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }
}

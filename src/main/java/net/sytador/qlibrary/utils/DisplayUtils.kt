/*
 * Converts dp values to whole pixels using the system display metrics; the result is truncated, so
 * 3 dp at density 1.5 gives 4.
 */
package net.sytador.qlibrary.utils

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {

    fun dpToPixel(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
    }

    fun dpToPixel(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }
}

/*
 * Builds a toast whose content is a custom text view with a background, 20dp horizontal padding
 * and white text sized from a pixel dimension, centred on screen. makeToast only prepares it, so
 * show() must still be called.
 */
package net.sytador.common.camera.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class UpLoadToastView(private val mContext: Context): Toast(mContext) {

    fun makeToast(text: String, duration: Int) {
        val textView = TextView(mContext)
                .apply {
                    setBackgroundResource(R.drawable.toast_qsq)
                    setText(text)
                    setPadding(DisplayUtils.dpToPixel(20f), 0, DisplayUtils.dpToPixel(20f), 0)
                    gravity = Gravity.CENTER_VERTICAL
                    // The size is given in pixel units, so the dimension resource value is used as
                    // is, with no further scaling.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(R.dimen.upload_image_bottom_text_size).toFloat())
                    setTextColor(Color.parseColor("#ffffff"))
                }
        view = textView
        setDuration(duration)
        setGravity(Gravity.CENTER, 0, 0)
    }

}

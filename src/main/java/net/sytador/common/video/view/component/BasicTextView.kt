/*
 * Styles a text view as a flat text button: centred 17 sp text in the confirm colour, clickable,
 * with a translucent rectangular fill while pressed and a disabled text colour when not enabled.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import net.sytador.common.R

class BasicTextView : AppCompatTextView {

    /**
     * The !! operator throws a NullPointerException if context is null.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init(){
        setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
        gravity = Gravity.CENTER
        textSize = 17f
        isClickable = true
    }

    // Rectangular background filled with the given color resource
    private fun setRoundRectSolid(color: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, color))
        ViewCompat.setBackground(this, drawable)
    }

    /**
     * Runs on each drawable state change. While disabled, only the text colour changes, and the
     * background keeps whichever fill was last set.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isEnabled) {
            setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
            if (isPressed) {
                setRoundRectSolid(R.color.transparent_15)
            } else {
                setRoundRectSolid(R.color.transparent)
            }
        } else {
            // The enabled colour is restored in the branch above once the view is enabled again.
            setTextColor(ContextCompat.getColor(context, R.color.app_theme_text_disable))
        }
    }

}

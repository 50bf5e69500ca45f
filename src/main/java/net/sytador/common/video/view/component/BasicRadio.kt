/*
 * Styles a radio button as a text row with its state icon drawn on the right instead of the
 * standard button drawable. Text colour and icon are each picked from four resources by the
 * enabled and checked flags. A press overrides both with the active icon and the confirm colour,
 * and release restores the pair.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class BasicRadio : AppCompatRadioButton {

    /**
     * Padding in dp, read as an integer from the padding attribute with 5 as default; it is
     * converted to pixels for top, right and bottom, while the left side stays 0.
     */
    var padding: Int = 5

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(R.styleable.BasicRadio_padding, 5)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicRadio).getInt(R.styleable.BasicRadio_padding, 5)
        init()
    }

    fun init(){
        textSize = 18f
        isAllCaps = false
        // Removing the built-in button leaves the right compound drawable from setRadioButtonImage
        // as the only state indicator.
        buttonDrawable = null
        setPadding(0, DisplayUtils.dpToPixel(padding), DisplayUtils.dpToPixel(padding), DisplayUtils.dpToPixel(padding))
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setRadioTextColor()
        setRadioButtonImage()
    }

    fun setRadioTextColor() {
        if (isEnabled) {
            if (isChecked) {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.color_303030))
            }
        } else {
            if (isChecked) {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_on_disable))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.app_theme_radio_off_disable))
            }
        }
    }

    fun setRadioButtonImage() {
        if (isEnabled) {
            if (isChecked) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_off, 0)
            }
        } else {
            if (isChecked) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on_none, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_off_none, 0)
            }
        }
    }

    /**
     * Runs on every drawable state change, including checked and enabled changes, so the two
     * setters re-derive the look. For example, an enabled, unchecked radio gets color_303030 and
     * basic_radio_off, while a press shows basic_radio_on_act even when the radio is disabled.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isPressed) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.basic_radio_on_act, 0)
            setTextColor(ContextCompat.getColor(context, R.color.app_theme_button_confirm))
        } else {
            setRadioTextColor()
            setRadioButtonImage()
        }
    }
}

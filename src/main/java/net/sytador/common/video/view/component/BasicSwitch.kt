/*
 * Each onState method passes a thumb and a track colour resource to setColors, which tints both
 * parts with one flat colour for all states. Because the tints do not follow the switch's own
 * state, the matching method must be called after each change. init picks one from the checked and
 * enabled state at construction.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import net.sytador.common.R

/**
 * The switch of BasicSwitchView. Like BasicCheckBox it colours itself for each state the row
 * reports (pressed, on, off, disabled) instead of using a state list.
 */
class BasicSwitch : SwitchCompat {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Sets the colours for the current checked and enabled state.
     */
    fun init() {
        // Disabled wins over checked, so a disabled switch always gets onStateNone's colours.
        if (isEnabled) {
            if (isChecked) onStateON() else onStateOFF()
        } else {
            onStateNone()
        }
    }

    fun onStatePress() {
        // The track colour depends on whether the switch is on.
        setColors(R.color.color_303030, if (isChecked) R.color.app_theme_button_confirm else R.color.app_theme_radio_off_disable)
    }

    fun onStateON() {
        setColors(R.color.app_theme_button_confirm, R.color.app_theme_radio_on_disable)
    }

    fun onStateOFF() {
        setColors(R.color.white, R.color.app_theme_radio_off_disable)
    }

    fun onStateNone() {
        setColors(R.color.app_theme_radio_off_disable, if (isChecked) R.color.app_theme_radio_on_disable else R.color.app_theme_radio_off_disable)
    }

    private fun setColors(thumbColor: Int, trackColor: Int) {
        // Resource ids are resolved to colours here, and ColorStateList.valueOf applies each one
        // to every state.
        thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(context, thumbColor))
        trackTintList = ColorStateList.valueOf(ContextCompat.getColor(context, trackColor))
    }
}

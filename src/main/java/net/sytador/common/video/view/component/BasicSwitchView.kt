/*
 * Lays out a horizontal row of an optional text label followed by a BasicSwitch, with the whole
 * row acting as the switch's touch target. Attributes or defaults fill the fields, then init
 * builds the children; both children copy this layout's drawable state, so a press on the row
 * reaches them. A check change on the switch goes to the wrapped listener, updates isCheck and
 * repaints through drawableStateChanged. That method picks the switch state method and label
 * colour from the pressed, enabled and checked flags.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class BasicSwitchView : LinearLayout {

    /**
     * Extra drawable state merged into every state set this layout reports, so it always reads as
     * selected.
     */
    private val ADDITIONAL_STATES = intArrayOf(android.R.attr.state_selected)
    var size = 18f
    var isEnable = true
    var expandClickEvent = true
    var padding = 5
    var text: String? = null
    var textRes: String? = null
    /**
     * Cached checked flag; the switch's change listener keeps it in step, and drawableStateChanged
     * reads it instead of querying the switch.
     */
    var isCheck = false
    /**
     * Assigned in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var switch: BasicSwitch
    var textview: TextView? = null
    var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        text = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(R.styleable.BasicSwitchView_text)
        textRes = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(R.styleable.BasicSwitchView_textRes)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getFloat(R.styleable.BasicSwitchView_size, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_checked, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_enabled, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_expandClickEvent, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getInt(R.styleable.BasicSwitchView_padding, 5)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(R.styleable.BasicSwitchView_text)
        textRes = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getString(R.styleable.BasicSwitchView_textRes)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getFloat(R.styleable.BasicSwitchView_size, 18f)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_checked, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_enabled, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getBoolean(R.styleable.BasicSwitchView_expandClickEvent, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicSwitchView).getInt(R.styleable.BasicSwitchView_padding, 5)
        init()
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckChangeListener = listener
    }

    fun isChecked(bool: Boolean) {
        switch.isChecked = bool
    }

    val isChecked: Boolean
        get() = switch.isChecked

    /**
     * Keeps isEnable and the switch in step and rebinds the row's click. Enabled with
     * expandClickEvent makes a row click toggle the switch; disabled installs an empty listener,
     * so the row still consumes clicks but does nothing. Enabled without expandClickEvent leaves
     * any earlier listener in place.
     */
    fun setSwitchEnable(bool: Boolean) {
        isEnable = bool
        switch.isEnabled = bool
        if (bool) {
            if (isEnable && expandClickEvent) {
                setOnClickListener { switch.toggle() }
            }
        } else {
            setOnClickListener { }
        }
    }

    fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        // Either attribute being non-empty adds the label, whose text comes from text alone.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(textRes)) {
            // Without a label the switch gets padding on all sides, with 3 dp more vertically:
            // padding 5 gives 5 dp left and right and 8 dp top and bottom.
            setPadding(
                    DisplayUtils.dpToPixel(padding), DisplayUtils.dpToPixel(padding + 3), DisplayUtils.dpToPixel(padding),
                    DisplayUtils.dpToPixel(padding + 3))
        } else {// text or textRes set
            textview = TextView(context)
            textview?.setText(text)
            textview?.setTextSize(size)
            textview?.setDuplicateParentStateEnabled(true)
            // Weight 1 lets the label take the spare width and pushes the switch to the right end.
            textview?.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f))
            addView(textview)
            // With a label the left padding is 0, so the label starts at the row's edge.
            setPadding(0, DisplayUtils.dpToPixel(padding + 3), DisplayUtils.dpToPixel(padding), DisplayUtils.dpToPixel(padding + 3))
        }
        switch = BasicSwitch(context)
        switch.init()
        switch.isChecked = isCheck
        switch.isEnabled = isEnable
        switch.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        switch.setDuplicateParentStateEnabled(true)
        // The lambda parameter isCheck shadows the field, hence the qualified assignment below.
        switch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { button, isCheck ->
            if (onCheckChangeListener != null) {
                onCheckChangeListener?.onCheckedChanged(button, isCheck)
            }
            this@BasicSwitchView.isCheck = isCheck
            // A checked change on the child is not a state change of this layout, so the repaint
            // is triggered by hand.
            drawableStateChanged()
        })
        setSwitchEnable(isEnable)
        addView(switch)
    }

    /**
     * Asks the superclass for room for the extra state before merging it into the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val states = super.onCreateDrawableState(extraSpace + ADDITIONAL_STATES.size)
        mergeDrawableStates(states, ADDITIONAL_STATES)
        return states
    }

    fun setCheckSwitch(bool: Boolean) {
        switch.isChecked = bool
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // While pressed and enabled only the switch changes; the label keeps its current colour.
        if (isPressed && isEnable) {
            switch.onStatePress()
        } else {
            if (isEnable) {
                if (isCheck) {
                    switch.onStateON()
                    if (textview != null) textview?.setTextColor(ContextCompat.getColor(
                            context, R.color.app_theme_button_confirm))
                } else {
                    switch.onStateOFF()
                    if (textview != null) textview?.setTextColor(ContextCompat.getColor(
                            context, R.color.color_303030))
                }
            } else {
                // When disabled, the switch gets its none state and the label uses the disabled on
                // or off colour.
                switch.onStateNone()
                if (isCheck) {
                    textview?.setTextColor(ContextCompat.getColor(
                            context, R.color.app_theme_radio_on_disable))
                } else {
                    textview?.setTextColor(ContextCompat.getColor(
                            context, R.color.app_theme_radio_off_disable))
                }
            }
        }
    }
}

/*
 * A horizontal row holding an optional label and a BasicCheckBox, configured from XML attributes
 * that are read before init builds the children. Both children duplicate the row's drawable state,
 * so pressing the row presses them. When the row is enabled and expandClickEvent is set, a click
 * anywhere on it toggles the box. The box's change listener forwards to onCheckChangeListener,
 * stores isCheck and reruns drawableStateChanged, which picks the box drawable and label color
 * from the row's isCheck and isEnable rather than from the box itself.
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

class BasicCheckBoxView : LinearLayout {
    companion object {
        /**
         * state_selected is always added to this view's drawable state, so selected drawables
         * apply regardless of isSelected. Kept here, not per instance, because the parent
         * constructor already asks for the drawable state.
         */
        private val ADDITIONAL_STATES = intArrayOf(android.R.attr.state_selected)
    }

    lateinit var checkbox: BasicCheckBox

    /**
     * Null or empty means no label view and equal padding on all four sides.
     */
    var text: String? = null

    /**
     * Label size given to TextView.textSize, which reads it as scaled pixels.
     */
    var size: Float = 18f

    /**
     * The row's copy of the checked flag: set from XML, pushed into the box once in init and then
     * updated by the box's listener. Assigning it directly does not check the box.
     */
    var isCheck = false

    /**
     * Decides in init whether a row click toggles the box, and later which drawable set
     * drawableStateChanged uses. The row's own isEnabled is never consulted.
     */
    var isEnable = true

    /**
     * In dp, converted with DisplayUtils.dpToPixel on all used sides.
     */
    var padding = 5

    var textview: TextView? = null

    /**
     * Only read in init, so changing it later neither adds nor removes the row click listener.
     */
    var expandClickEvent: Boolean = true

    var onCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        text = context!!.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getString(R.styleable.BasicCheckBoxView_text)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getFloat(R.styleable.BasicCheckBoxView_size, 18F)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_checked, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_enabled, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_expandClickEvent, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getInt(R.styleable.BasicCheckBoxView_padding, 5)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = context!!.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getString(R.styleable.BasicCheckBoxView_text)
        size = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getFloat(R.styleable.BasicCheckBoxView_size, 18F)
        isCheck = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_checked, false)
        isEnable = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_enabled, true)
        expandClickEvent = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getBoolean(R.styleable.BasicCheckBoxView_expandClickEvent, true)
        padding = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBoxView)
            .getInt(R.styleable.BasicCheckBoxView_padding, 5)
        init()
    }

    /**
     * Only replaces the field; the box's internal listener reads it on every change, so a listener
     * set before or after init is used either way.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckChangeListener = listener
    }

    fun init() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true

        // With a label, the left padding is zero. The label has weight 1 and takes the spare
        // width, so the box added after it sits at the right end.
        if (!TextUtils.isEmpty(text)) {
            textview = TextView(context)
            textview!!.text = text
            textview!!.textSize = size
            textview!!.isDuplicateParentStateEnabled = true
            val params: LinearLayout.LayoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
            textview!!.layoutParams = params
            addView(textview!!)
            setPadding(
                0,
                DisplayUtils.dpToPixel(padding),
                DisplayUtils.dpToPixel(padding),
                DisplayUtils.dpToPixel(padding)
            )
        } else {
            setPadding(
                DisplayUtils.dpToPixel(padding),
                DisplayUtils.dpToPixel(padding),
                DisplayUtils.dpToPixel(padding),
                DisplayUtils.dpToPixel(padding)
            )
        }
        checkbox = BasicCheckBox(context)
        // Called before the checked and enabled values are applied; the setters below change its
        // state again and trigger a redraw.
        checkbox.init()
        checkbox.isChecked = isCheck
        checkbox.isEnabled = isEnable
        val checkParams: LinearLayout.LayoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        checkbox.layoutParams = checkParams
        checkbox.isDuplicateParentStateEnabled = true
        // Attached after isChecked is set, so the initial XML value is not reported to
        // onCheckChangeListener.
        checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (onCheckChangeListener != null) onCheckChangeListener!!.onCheckedChanged(
                buttonView, isChecked
            )
            isCheck = isChecked
            // Repaints directly, so the updated isCheck takes effect without waiting for a state
            // refresh.
            this@BasicCheckBoxView.drawableStateChanged()
        }
        // Only a row that is enabled at init time gets a click listener. The row was made
        // clickable above in every case.
        if (isEnable && expandClickEvent) {
            setOnClickListener {
                checkbox.toggle()
            }
        }
        addView(checkbox)
    }

    /**
     * Asking super for one extra slot per added state leaves room for mergeDrawableStates to
     * append state_selected.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + ADDITIONAL_STATES.size)
        mergeDrawableStates(drawableState, ADDITIONAL_STATES)
        return drawableState
    }

    /**
     * The label has no pressed color, so while pressed it keeps whatever color it last had.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (this@BasicCheckBoxView.isPressed && isEnable) {
            checkbox.onStatePress()
        } else if (isEnable) {
            if (isCheck) {
                checkbox.onStateON()
                if (textview != null) textview!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.app_theme_button_confirm
                    )
                )
            } else {
                checkbox.onStateOFF()
                if (textview != null) textview!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_303030
                    )
                )
            }
        } else {
            // Disabled rows use separate disable colors for the label, chosen by isCheck.
            if (isCheck) {
                checkbox.onStateONNone()
                if (textview != null) textview!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.app_theme_radio_on_disable
                    )
                )
            } else {
                checkbox.onStateOFFNone()
                if (textview != null) textview!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.app_theme_radio_off_disable
                    )
                )
            }
        }
    }
}

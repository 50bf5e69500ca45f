/*
 * A check box that sets its button drawable by hand for each combination of checked and enabled,
 * plus a pressed look. Only DELETE switches the checked and pressed drawables to delete variants.
 * init and drawableStateChanged apply the same checked/enabled mapping, but only
 * drawableStateChanged shows the pressed drawable, and only while the box is enabled.
 */
package net.sytador.common.video.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import net.sytador.common.R

class BasicCheckBox : AppCompatCheckBox {

    enum class ViewType {
        CONFIRM,
        DELETE
    }

    /**
     * Compared with ViewType ordinals; only DELETE (1) changes drawables, and every other value
     * gets the confirm drawables.
     */
    var viewType = 0

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBox)
            .getInt(R.styleable.BasicCheckBox_checkBoxType, ViewType.CONFIRM.ordinal)
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        viewType = context.obtainStyledAttributes(attrs, R.styleable.BasicCheckBox)
            .getInt(R.styleable.BasicCheckBox_checkBoxType, ViewType.CONFIRM.ordinal)
        init()
    }

    /**
     * Public; BasicCheckBoxView calls it again after construction. It ignores the pressed state.
     */
    fun init() {
        if (this@BasicCheckBox.isEnabled) {
            if (this@BasicCheckBox.isChecked) onStateON() else onStateOFF()
        } else {
            if (this@BasicCheckBox.isChecked) onStateONNone() else onStateOFFNone()
        }
    }

    /**
     * Does not repaint; the new type shows at the next drawable-state change.
     */
    fun setType(type: Int) {
        viewType = type
    }

    fun onStatePress() {
        if (viewType === ViewType.DELETE.ordinal) setButtonDrawable(R.drawable.basic_check_on_delete_act) else setButtonDrawable(R.drawable.basic_check_on_act)
    }

    fun onStateON() {
        if (viewType === ViewType.DELETE.ordinal) setButtonDrawable(R.drawable.basic_check_on_delete) else setButtonDrawable(R.drawable.basic_check_on)
    }

    /**
     * The unchecked drawables, enabled or disabled, ignore viewType.
     */
    fun onStateOFF() {
        setButtonDrawable(R.drawable.basic_check_off)
    }

    fun onStateONNone() {
        setButtonDrawable(R.drawable.basic_check_on_none)
    }

    fun onStateOFFNone() {
        setButtonDrawable(R.drawable.basic_check_off_none)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (this@BasicCheckBox.isPressed && this@BasicCheckBox.isEnabled) {
            onStatePress()
        } else if (this@BasicCheckBox.isEnabled) {
            if (this@BasicCheckBox.isChecked) {
                onStateON()
            } else {
                onStateOFF()
            }
        } else {
            if (this@BasicCheckBox.isChecked) {
                onStateONNone()
            } else {
                onStateOFFNone()
            }
        }
    }
}

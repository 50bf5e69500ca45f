/*
 * An option header bar for a LinearLayout list. It styles itself as a full-width bar with a
 * trailing icon and shows selClientName as its default text. It switches between a normal look and
 * a bold blue look with a check icon. Selection is tracked only in mIsSelected, which the
 * overridden setSelected writes: setTitleSelectedState sets it, resetTitleView clears it, and
 * setRightImage reads it to choose between the check and the open or close bullet.
 * showLoadingIconView swaps the trailing icon for a running animation until another icon call
 * replaces it.
 */
package net.sytador.common.views.option

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

class OptionTitleView : AppCompatTextView {
    /**
     * Mirrors every assignment into the displayed text, so setting the name also changes what the
     * view shows.
     */
    var selClientName: String = ""
        set(value) {
            field = value
            text = field
        }

    /**
     * The only selection flag the class reads; it is written through setSelected, so every
     * isSelected assignment in this class lands here.
     */
    private var mIsSelected = false

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearParams.topMargin = DisplayUtils.dpToPixel(10f)
        // Assumes a LinearLayout parent; the 10dp top margin separates this bar from the view
        // above it.
        layoutParams = linearParams
        setBackgroundResource(R.drawable.shopping_op_select_option_bar)
        setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(10f), 0)
        textSize = 13f
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.parseColor("#474343"))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_open, 0)
        isSelected = false
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearParams.topMargin = DisplayUtils.dpToPixel(10f)
        layoutParams = linearParams
        setBackgroundResource(R.drawable.shopping_op_select_option_bar)
        setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(10f), 0)
        textSize = 13f
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.parseColor("#474343"))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_open, 0)
        isSelected = false
    }

    constructor(context: Context, selClientName: String) : super(context) {
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearParams.topMargin = DisplayUtils.dpToPixel(10f)
        layoutParams = linearParams
        setBackgroundResource(R.drawable.shopping_op_select_option_bar)
        setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(10f), 0)
        textSize = 13f
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.parseColor("#474343"))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_open, 0)
        isSelected = false
        // Assigned after styling, so the setter puts the name in as the text.
        this.selClientName = selClientName
    }

    // Only records the state; the view's own selected state is left untouched.
    override fun setSelected(isSelected: Boolean) {
        mIsSelected = isSelected
    }

    fun setTitleUnSelected(isReset: Boolean) {
        isClickable = true
        if (isReset) {
            resetTitleView()
        } else {
            // The non-reset path writes back the recorded flag and leaves the text, colour and
            // icon as they are.
            isSelected = mIsSelected
        }
    }

    fun setTitleSelectedState(selectedTitle: String) {
        isSelected = true
        text = selectedTitle
        setTypeface(null, Typeface.BOLD)
        setTextColor(Color.parseColor("#26a3f4"))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_op_select_option_select_check, 0)
    }

    /**
     * While selected, the check icon wins regardless of isListOpened. Otherwise isListOpened true
     * gives the close bullet and false gives the open bullet.
     */
    fun setRightImage(isListOpened: Boolean) {
        if (!mIsSelected) {
            if (!isListOpened) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_open, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_close, 0)
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_op_select_option_select_check, 0)
        }
    }

    fun resetTitleView() {
        setTextColor(Color.parseColor("#474343"))
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shopping_option_bullet_open, 0)
        setTypeface(null, Typeface.NORMAL)
        isSelected = false
        // An empty name leaves the current text on screen, such as a title set earlier by
        // setTitleSelectedState.
        if (!TextUtils.isEmpty(selClientName)) {
            text = selClientName
        }
    }

    fun showLoadingIconView() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.loading_animation, 0)
        // Index 2 is the right-hand drawable; the cast relies on loading_animation inflating to an
        // AnimationDrawable.
        val loadingAnimation = compoundDrawables[2]
        (loadingAnimation as AnimationDrawable).start()
    }
}

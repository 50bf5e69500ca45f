/*
 * Handles the min and max price inputs. One shared TextWatcher drops a typed character that would
 * make a second point or a third decimal, puts the pair in order and posts it through
 * setChangePriceValue to the filter listener. Each post goes through a Handler and is cancelled by
 * the next text change, so quick edits that land before the queued call runs report only the
 * latest pair. Pressing Enter and losing focus both hide the keyboard.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import net.sytador.common.R
import net.sytador.common.utils.PriceUtils

/**
 * Price holder
 */
class PriceViewHolder(itemView: View) : FilterViewHolder(itemView), View.OnFocusChangeListener {
    private val mEditMinPrice: EditText = itemView.findViewById(R.id.edit_min_price)
    private val mEditMaxPrice: EditText = itemView.findViewById(R.id.edit_max_price)

    /**
     * Empty values keep the current text and only set a hint. Non-empty values go through setText,
     * which runs the watcher and so also posts a price change.
     */
    fun bindData(minPrice: String?, maxPrice: String?) {
        if (!TextUtils.isEmpty(minPrice)) {
            mEditMinPrice.setText(minPrice)
        } else {
            mEditMinPrice.hint = PriceUtils.getPriceWithoutDecimalPoint(context, "0")
        }

        if (!TextUtils.isEmpty(maxPrice)) {
            mEditMaxPrice.setText(maxPrice)
        } else {
            mEditMaxPrice.hint = PriceUtils.getPriceWithoutDecimalPoint(context, "9999999")
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(itemView.windowToken, 0)
    }

    /**
     * Bound to the Looper of the thread that builds the holder. Posted calls run after the current
     * text callback returns.
     */
    private val mFinishEditListener = Handler()
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mFinishEditListener.removeCallbacksAndMessages(null)
        }

        override fun afterTextChanged(s: Editable) {
            var minPrice = mEditMinPrice.text.toString()
            var maxPrice = mEditMaxPrice.text.toString()

            if (TextUtils.isEmpty(minPrice)) {
                mEditMinPrice.hint = PriceUtils.getPriceWithoutDecimalPoint(context, "0")
            } else {
                // min is the text without its last character. If min already holds a point, that
                // last character is dropped when it is a second point or a third decimal. For
                // example, "12.345" gives min "12.34" with 2 decimals and becomes "12.34", and
                // "1.5." becomes "1.5".
                val min = minPrice.substring(0, minPrice.length - 1)
                val last = minPrice.substring(minPrice.length - 1)
                if (min.contains(".")) {
                    val point = min.indexOf(".")
                    val decimalPlaces = min.length - 1 - point
                    if (last == "." || decimalPlaces >= 2) {
                        mEditMinPrice.setText(min)
                        mEditMinPrice.setSelection(min.length)
                        minPrice = min
                    }
                }
            }

            if (TextUtils.isEmpty(maxPrice)) {
                mEditMaxPrice.hint = PriceUtils.getPriceWithoutDecimalPoint(context, "9999999")
            } else {
                // Same one-point, two-decimal rule as for the minimum.
                val max = maxPrice.substring(0, maxPrice.length - 1)
                val last = maxPrice.substring(maxPrice.length - 1)
                if (max.contains(".")) {
                    val point = max.indexOf(".")
                    val decimalPlaces = max.length - 1 - point
                    if (last == "." || decimalPlaces >= 2) {
                        mEditMaxPrice.setText(max)
                        mEditMaxPrice.setSelection(max.length)
                        maxPrice = max
                    }
                }
            }

            val minValue = minPrice.toDoubleOrNull()
            val maxValue = maxPrice.toDoubleOrNull()
            // Both values must parse as numbers. A reversed pair such as min "500", max "100" is
            // reported as ("100", "500") without changing the fields. A trailing point is
            // stripped, so "12." is sent as "12".
            if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice) && minValue != null && maxValue != null && minValue > maxValue) {
                mFinishEditListener.post { setChangePriceValue(maxPrice.removeSuffix("."), minPrice.removeSuffix(".")) }
            } else {
                mFinishEditListener.post { setChangePriceValue(minPrice.removeSuffix("."), maxPrice.removeSuffix(".")) }
            }
        }
    }

    private val mKeyListener = View.OnKeyListener { v, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard()
            return@OnKeyListener true
        }
        false
    }

    /**
     * Runs after the watcher and key listener properties above are initialised. If moved above
     * them, it would see them uninitialised.
     */
    init {
        mEditMinPrice.addTextChangedListener(mTextWatcher)
        mEditMaxPrice.addTextChangedListener(mTextWatcher)
        mEditMinPrice.setOnKeyListener(mKeyListener)
        mEditMaxPrice.setOnKeyListener(mKeyListener)
        mEditMinPrice.onFocusChangeListener = this
        mEditMaxPrice.onFocusChangeListener = this
    }

    /**
     * Clearing max, then min, runs the watcher twice. The second change cancels the first post if
     * it has not run yet, so ("", "") is what gets reported.
     */
    fun resetEditView() {
        mEditMaxPrice.setText("")
        mEditMinPrice.setText("")
    }
}

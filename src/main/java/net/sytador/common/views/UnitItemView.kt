/*
 * Shows a per-unit price inside a RelativeLayout that holds one single-line, end-ellipsized
 * TextView and starts hidden. Each setter divides the given price by the item's unitPackCount,
 * formats the result with PriceUtils and builds the text from the pack count and unit symbol. The
 * view shows itself only when the item has more than one unit per pack and the price can be shown;
 * otherwise it sets itself to GONE. setUnitText also colors the price part of the text, while both
 * setUnitTextForQuuBe overloads set plain text.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultQB
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.utils.PriceUtils

/**
 * Unit price text view
 *  - case G-side qb goods & quu.be
 */
class UnitItemView : RelativeLayout {
    /**
     * Default color for the text; setTextColor can replace it later.
     */
    private val textColor = Color.parseColor("#555555")

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Assigned in init(), which both constructors call, so every setter can use it.
     */
    private lateinit var textView: TextView

    private fun init() {
        // Nothing is visible until a setter has checked the item and price.
        visibility = GONE

        textView = TextView(context).apply {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            includeFontPadding = false
        }
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_VERTICAL)
        }
        textView.layoutParams = layoutParams
        addView(textView)
    }


    /**
     * Reports only whether the view is currently VISIBLE, so it reflects the last setter call or
     * setVisible.
     */
    fun isEnable(): Boolean {
        return visibility == VISIBLE
    }

    fun setVisible(visibility: Int) {
        this.visibility = visibility
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(size:Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun setUnitText(item: SytadorSearchAPIResultQB?, price: Double) {
        // With unitPackCount of 1 or less the unit price would equal the full price, so there is
        // nothing extra to show.
        if (item == null || TextUtils.isEmpty(item.unitSymbol) || item.unitPackCount <= 1) {
            visibility = GONE
            return
        }

        // The per-unit price is price divided by pack count, for example 1200 / 12 = 100, before
        // PriceUtils rounds and formats it.
        val totalPriceWithUnitSymbolForUI = PriceUtils.priceCuttingUnitCurrency(price / item.unitPackCount, 0)
        val displayPrice = PriceUtils.getCurrencyPrice(context, totalPriceWithUnitSymbolForUI, item.wholesaleDispType)

        // Hides the view when the formatted price has no digit above zero, so a price of zero is
        // never shown.
        if (!isPriceValue(displayPrice)) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        val displayText: String
        // Below 100 units the text includes the count, for example "<price> x 12box"; from 100 up
        // it shows only the price per unit symbol.
        if (item.unitPackCount < 100) {
            // This comparison is case-sensitive, so only lowercase "pc" selects the string
            // resource here, unlike the QuuBe overloads.
            displayText = if ("pc".equals(item.unitSymbol, ignoreCase = false)) {
                var formatString = context.getString(R.string.price_unit_count)
                formatString = String.format(formatString, displayPrice, item.unitPackCount)
                formatString
            } else {
                displayPrice + " x " + item.unitPackCount + item.unitSymbol
            }
        } else {
            displayText = if ("pc".equals(item.unitSymbol, ignoreCase = false)) {
                var formatString = context.getString(R.string.price_unit_no_count)
                formatString = String.format(formatString, displayPrice)
                formatString
            } else {
                "$displayPrice / ${item.unitSymbol}"
            }
        }

        val sb = SpannableStringBuilder(displayText)
        // The red span starts at the first match of displayPrice, so the text must contain it
        // unchanged, as the concatenated patterns do.
        val priceIndex = displayText.indexOf(displayPrice)
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#ff3f47")),priceIndex, priceIndex + displayPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = sb
    }

    // quubeUnitPriceText
    fun setUnitTextForQuuBe(item: SytadorSearchAPIResult?, price: Double) {
        // Unlike setUnitText, an empty unitSymbol does not hide the view here; the view is shown
        // first and hidden again below if the price fails.
        if (item == null || item.unitPackCount <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        val unitPackCount = item.unitPackCount
        val itemTotalPriceForUI: Double = PriceUtils.priceCuttingUnitCurrencyByDecimalPoint(price / unitPackCount, 0)
        // Hides the view when the rounded unit price is zero or negative, or when
        // wholesaleDispType is "P" in any case.
        if (itemTotalPriceForUI > 0 && !"P".equals(item.wholesaleDispType, ignoreCase = true)) {
            val displayPrice: String = PriceUtils.getCurrencyPrice(context, itemTotalPriceForUI, item.wholesaleDispType)
            val displayText: String
            if (item.unitPackCount < 100) {
                displayText = if ("pc".equals(item.unitSymbol, ignoreCase = true)) {
                    var formatString = context.getString(R.string.price_unit_count)
                    formatString = String.format(formatString, displayPrice, unitPackCount)
                    formatString
                } else {
                    displayPrice + " x " + item.unitPackCount + item.unitSymbol
                }
            } else {
                displayText = if ("pc".equals(item.unitSymbol, ignoreCase = true)) {
                    var formatString = context.getString(R.string.price_unit_no_count)
                    formatString = String.format(formatString, displayPrice)
                    formatString
                } else {
                    "$displayPrice / ${item.unitSymbol}"
                }
            }

            // Plain text with no colored span, so the whole line uses the current text color.
            textView.text = displayText
        } else {
            visibility = GONE
        }

    }

    // quubeUnitPriceText
    fun setUnitTextForQuuBe(item: MobileAppDealItem?, price: Double) {
        // Same rules as the SytadorSearchAPIResult version, but for a deal item.
        if (item == null || item.unitPackCount <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        val unitPackCount = item.unitPackCount
        // Same division and rounding as the other overload: price 500 with 5 units gives 100
        // before formatting.
        val itemTotalPriceForUI: Double = PriceUtils.priceCuttingUnitCurrencyByDecimalPoint(price / unitPackCount, 0)
        if (itemTotalPriceForUI > 0 && !"P".equals(item.wholesaleDispType, ignoreCase = true)) {
            val displayPrice: String = PriceUtils.getCurrencyPrice(context, itemTotalPriceForUI, item.wholesaleDispType)
            val displayText: String
            if (item.unitPackCount < 100) {
                displayText = if ("pc".equals(item.unitSymbol, ignoreCase = true)) {
                    var formatString = context.getString(R.string.price_unit_count)
                    formatString = String.format(formatString, displayPrice, unitPackCount)
                    formatString
                } else {
                    displayPrice + " x " + item.unitPackCount + item.unitSymbol
                }
            } else {
                displayText = if ("pc".equals(item.unitSymbol, ignoreCase = true)) {
                    var formatString = context.getString(R.string.price_unit_no_count)
                    formatString = String.format(formatString, displayPrice)
                    formatString
                } else {
                    "$displayPrice / ${item.unitSymbol}"
                }
            }

            // A later call with a failing item hides the view but leaves this text in the
            // TextView.
            textView.text = displayText
        } else {
            visibility = GONE
        }

    }

    /**
     * Returns true as soon as any digit from 1 to 9 appears, so "0.00" is rejected while "0.50" is
     * accepted; null or empty input returns false.
     */
    private fun isPriceValue(displayPrice: String?): Boolean {
        if (TextUtils.isEmpty(displayPrice)) {
            return false
        }
        for (c in displayPrice!!.toCharArray()) {
            if (Character.isDigit(c) && Character.getNumericValue(c) > 0) {
                return true
            }
        }
        return false
    }
}

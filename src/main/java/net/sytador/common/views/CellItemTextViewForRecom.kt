/*
 * Adds two auction price setters to CellItemTextView that take prices as strings.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

import net.sytador.common.utils.PriceUtils

class CellItemTextViewForRecom : CellItemTextView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    fun setSellPriceTextAuction(sellPrice: String) {
        text = PriceUtils.getCurrencyPrice(context, sellPrice.toDouble())
        append("~")
    }

    /**
     * Joins the two formatted prices with "~", with no display-type handling.
     */
    fun setSellPriceTextLuckyAuction(succBidPossPrice: String, maxBidPossPrice: String) {
        text = PriceUtils.getCurrencyPrice(context, succBidPossPrice.toDouble()) + "~" + PriceUtils.getCurrencyPrice(context, maxBidPossPrice.toDouble())
    }
}

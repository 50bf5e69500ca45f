/*
 * Formats product prices, retail prices, sale counts and unit prices into one text view used in
 * item cells, and switches its visibility, strike-through, color and leading icon case by case.
 * Most setters start from the color captured at construction and clear compound drawables, because
 * the reward setter adds an icon and its own color that a reused view may still carry. Prices go
 * through PriceUtils, while auction prices are rebuilt here with a US or Singapore number format
 * chosen through ServiceNationType. A price of -1.0 is shown as "???", and a sold-out flag
 * replaces any price with the sold-out string.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType

open class CellItemTextView : AppCompatTextView {
    private val cashBackColor = Color.parseColor("#ffa735")
    /**
     * Loaded once in init; only setRewardPriceText shows it, to the left of the text.
     */
    private var cashBackIcon: Drawable? = null
    /**
     * Read in init after the superclass applied the attribute set, so it holds any XML textColor.
     * Most setters restore it; the group-buy, sell-and-left, reward and unit setters use fixed
     * colors instead.
     */
    private var defaultColor = 0
    private val unitTextColor = Color.parseColor("#555555")

    /**
     * context!! throws NullPointerException for a null context before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    /**
     * Must run after the superclass constructor so that currentTextColor already reflects the
     * attributes.
     */
    private fun init() {
        cashBackIcon = context.getDrawable(R.drawable.cashback)
        defaultColor = currentTextColor
    }

    /**
     * Removes all four compound drawables, including the cashback icon that setRewardPriceText may
     * have set.
     */
    private fun clearDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Sets price text.
     *
     * @param price the price
     */
    fun setPriceText(price: Double) {
        clearDrawable()
        setTextColor(defaultColor)
        // A zero price hides the view but keeps its layout space (INVISIBLE), and the old text
        // stays in place.
        if (price == 0.0) {
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
            text = PriceUtils.getCurrencyPrice(context, price)
        }
    }

    /**
     * Sets retail price text.
     *
     * @param retailPrice the retail price
     * @param sellPrice   the sell price
     */
    fun setRetailPriceText(retailPrice: Double, sellPrice: Double) {
        clearDrawable()
        setTextColor(defaultColor)
        // Only a retail price above the sell price is shown. For example, retail 120 with sell 100
        // shows 120 struck through, while an equal or lower retail price blanks and hides the
        // view.
        if (retailPrice > sellPrice) {
            visibility = VISIBLE
            // The strike flag is OR-ed onto the existing flags. No text setter here removes it;
            // only setRewardPriceText replaces all paint flags.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = PriceUtils.getCurrencyPrice(context, retailPrice)
        } else {
            visibility = INVISIBLE
            text = ""
        }
    }

    fun setRetailPriceText(retailPrice: Double, sellPrice: Double, isGone: Boolean) {
        clearDrawable()
        setTextColor(defaultColor)
        if (retailPrice > sellPrice) {
            visibility = VISIBLE
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = PriceUtils.getCurrencyPrice(context, retailPrice)
        } else {
            // isGone decides whether the hidden view still takes layout space.
            visibility = if (isGone) GONE else INVISIBLE
            text = ""
        }
    }

    fun setRetailPriceText(retailPrice: Double) {
        clearDrawable()
        setTextColor(defaultColor)
        // With no sell price to compare, any positive retail price is shown struck through, and
        // zero or a negative price collapses the view.
        if (retailPrice > 0) {
            visibility = VISIBLE
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = PriceUtils.getCurrencyPrice(context, retailPrice)
        } else {
            visibility = GONE
            text = ""
        }
    }

    /**
     * Follows the same rule as the one-argument setRetailPriceText but does not add the strike
     * flag, so a flag set earlier on this view stays.
     */
    fun setRetailPriceNoStrikeText(retailPrice: Double) {
        clearDrawable()
        setTextColor(defaultColor)
        if (retailPrice > 0) {
            visibility = VISIBLE
            text = PriceUtils.getCurrencyPrice(context, retailPrice)
        } else {
            visibility = GONE
            text = ""
        }
    }

    fun setSellPriceText(sellPrice: Double, isSoldOut: Boolean, dispType: String?) {
        clearDrawable()
        setTextColor(defaultColor)
        // Sold out takes priority over the price. Visibility is not touched here, so a view hidden
        // earlier stays hidden.
        if (isSoldOut) {
            setText(R.string.goods_sold_out)
        } else {
            // -1.0 is shown as "???". dispType is passed to PriceUtils unchanged, even when it is
            // null or empty.
            text = if (sellPrice == -1.0) "???" else PriceUtils.getCurrencyPrice(context, sellPrice, dispType)
        }
    }

    fun setSellPriceTextForQco(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean) {
        clearDrawable()
        setTextColor(defaultColor)
        if (isSoldOut) {
            setText(R.string.goods_sold_out)
        } else if (sellPrice == -1.0) {
            text = "???"
        } else {
            // getQcoPrice formats the base text. For auctions, the US and SG branches replace this
            // text and other nations get "~" appended.
            text = PriceUtils.getQcoPrice(sellPrice)
            // 경매
            if (isAuction) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                    // The currency symbol is blanked so the locale's currency pattern gives only
                    // grouped digits with two decimals, and the prefix is added by hand: 1234.5
                    // becomes "US$1,234.50~".
                    val otherSymbols = DecimalFormatSymbols()
                    otherSymbols.currencySymbol = ""
                    otherSymbols.groupingSeparator = ','
                    otherSymbols.decimalSeparator = '.'
                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "US")) as DecimalFormat
                    currencyFormat.decimalFormatSymbols = otherSymbols
                    text = "US$" + currencyFormat.format(sellPrice) + "~"
                } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                    val otherSymbols = DecimalFormatSymbols()
                    otherSymbols.currencySymbol = ""
                    otherSymbols.groupingSeparator = ','
                    otherSymbols.decimalSeparator = '.'
                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "SG")) as DecimalFormat
                    currencyFormat.decimalFormatSymbols = otherSymbols
                    // Uses the same scheme with an S$ prefix, so 1234.5 gives "S$1,234.50~".
                    text = "S$" + currencyFormat.format(sellPrice) + "~"
                } else {
                    append("~")
                }
            }
        }
    }

    /**
     * Sets sell price text when AuctionPrice.
     *
     * @param sellPrice   the sell price
     * @param isSoldOut   the is sold out
     * @param isAuction   the is auction
     */
    fun setSellPriceText(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean) {
        // An empty display type makes setSellPrice take the plain getCurrencyPrice path.
        setSellPrice(sellPrice, isSoldOut, isAuction, "")
    }

    /**
     * con is used only to compute the sell price; formatting uses the view's own context. A null
     * item leaves the view unchanged.
     */
    fun setSellPriceTextByItem(con: Context?, item: SytadorSearchAPIResult?) {
        if (item != null) {
            var sellPrice = PriceUtils.calculateSellPrice(con, item, PriceUtils.GoodsType.normal)
            var isSoldOut = item.isSoldOut
            // Auction status comes from PriceUtils.isAuction, not from a field read directly here.
            var isAuction = PriceUtils.isAuction(item)

            var maxBidPossPrice: Double
            var succBidPossPrice: Double

            clearDrawable()
            setTextColor(defaultColor)
            if (isSoldOut) {
                setText(R.string.goods_sold_out)
            } else if (sellPrice == -1.0) {
                text = "???"
            } else {
                // A non-empty wholesaleDispType selects the display-type overload. For auctions,
                // the branches below overwrite this text or extend it.
                text = if(!TextUtils.isEmpty(item.wholesaleDispType)) PriceUtils.getCurrencyPrice(context, sellPrice, item.wholesaleDispType) else PriceUtils.getCurrencyPrice(context, sellPrice)
                // 경매
                if (isAuction) {
                    // Auction text in the US and SG branches uses the item's succBidPossPrice, not
                    // the computed sellPrice.
                    succBidPossPrice = item.succBidPossPrice
                    maxBidPossPrice = item.maxSuccBidPossPrice
                    // QB is grouped with US here and in setSellPrice, but not in
                    // setSellPriceTextForQco.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                        // auctionKind "a03" (case ignored) with min 10 and max 25 gives
                        // "US$10.00~US$25.00". A max of 0 or less falls back to "US$10.00~".
                        val otherSymbols = DecimalFormatSymbols()
                        otherSymbols.currencySymbol = ""
                        otherSymbols.groupingSeparator = ','
                        otherSymbols.decimalSeparator = '.'
                        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "US")) as DecimalFormat

                        currencyFormat.decimalFormatSymbols = otherSymbols

                        // Lucky 경매 = 최소입찰금액~최대낙찰금액
                        text = if ("A03".equals(item.auctionKind, ignoreCase = true) && maxBidPossPrice > 0) {
                            ("US$" + currencyFormat.format(succBidPossPrice) + "~"
                                    + "US$" + currencyFormat.format(maxBidPossPrice))
                            // Normal 경매 = 최소입찰가격~~
                        } else {
                            "US$" + currencyFormat.format(succBidPossPrice) + "~"
                        }
                    } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                        val otherSymbols = DecimalFormatSymbols()
                        otherSymbols.currencySymbol = ""
                        otherSymbols.groupingSeparator = ','
                        otherSymbols.decimalSeparator = '.'
                        val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "SG")) as DecimalFormat
                        currencyFormat.decimalFormatSymbols = otherSymbols

                        // Lucky 경매 = 최소입찰금액~최대낙찰금액
                        text = if ("A03".equals(item.auctionKind, ignoreCase = true) && maxBidPossPrice > 0) {
                            ("S$" + currencyFormat.format(succBidPossPrice) + "~"
                                    + "S$" + currencyFormat.format(maxBidPossPrice))
                            // Normal 경매 = 최소입찰가격~~
                        } else {
                            "S$" + currencyFormat.format(succBidPossPrice) + "~"
                        }
                    } else {
                        // Other nations keep the formatted sellPrice and only append "~".
                        append("~")
                    }
                }
            }
        }
    }


    /**
     * Sets sell price text by dispType.
     *
     * @param sellPrice   the sell price
     * @param isSoldOut   the is sold out
     * @param isAuction   the is auction
     * @param displayType the display type
     */
    fun setSellPriceTextByDispType(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean, displayType: String?) {
        setSellPrice(sellPrice, isSoldOut, isAuction, displayType)
    }

    /**
     * Sets sell price text with dispType.
     *
     * @param sellPrice   the sell price
     * @param isSoldOut   the is sold out
     * @param isAuction   the is auction
     * @param displayType the display type
     */
    fun setSellPrice(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean, displayType: String?) {
        // This is the public method shared by setSellPriceText and setSellPriceTextByDispType. It
        // checks sold out first, then -1.0, then formats the price, then rewrites the text for
        // auctions.
        clearDrawable()
        setTextColor(defaultColor)
        if (isSoldOut) {
            setText(R.string.goods_sold_out)
        } else if (sellPrice == -1.0) {
            text = "???"
        } else {
            text = if(!TextUtils.isEmpty(displayType)) PriceUtils.getCurrencyPrice(context, sellPrice, displayType) else PriceUtils.getCurrencyPrice(context, sellPrice)
            // 경매
            if (isAuction) {
                // In US and QB, display type "P" (case ignored) replaces the auction price with
                // the reseller_only string. The SG branch below has no such check and always shows
                // the S$ form.
                if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.QB)) {
                    val otherSymbols = DecimalFormatSymbols()
                    otherSymbols.currencySymbol = ""
                    otherSymbols.groupingSeparator = ','
                    otherSymbols.decimalSeparator = '.'
                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "US")) as DecimalFormat
                    currencyFormat.decimalFormatSymbols = otherSymbols

                    // Reseller only
                    text = if (displayType != null && "P".equals(displayType, ignoreCase = true)) {
                        context.resources.getString(R.string.reseller_only)
                        // 최소입찰금액~
                    } else {
                        ("US$" + currencyFormat.format(sellPrice) + "~")
                    }
                } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                    val otherSymbols = DecimalFormatSymbols()
                    otherSymbols.currencySymbol = ""
                    otherSymbols.groupingSeparator = ','
                    otherSymbols.decimalSeparator = '.'
                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "SG")) as DecimalFormat
                    currencyFormat.decimalFormatSymbols = otherSymbols
                    text = "S$" + currencyFormat.format(sellPrice) + "~"
                } else {
                    append("~")
                }
            }
        }
    }

    /**
     * Sets roulette retail price text.
     *
     * @param sellPrice   the sell price
     * @param isSoldOut   the is sold out
     * @param isAuction   the is auction
     */
    fun setRoulettePriceText(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean) {
        setRoulettePrice(sellPrice, isSoldOut, isAuction, "")
    }

    fun setRoulettePriceTextByDispType(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean, displayType: String) {
        setRoulettePrice(sellPrice, isSoldOut, isAuction, displayType)
    }

    /**
     * Sets roulette retail price text with dispType.
     *
     * @param sellPrice   the sell price
     * @param isSoldOut   the is sold out
     * @param isAuction   the is auction
     * @param displayType the display type
     */
    private fun setRoulettePrice(sellPrice: Double, isSoldOut: Boolean, isAuction: Boolean, displayType: String) {
        clearDrawable()
        setTextColor(defaultColor)
        if (isSoldOut) {
            setText(R.string.goods_sold_out)
        } else {
            if (sellPrice == -1.0) {
                text = "???"
            } else {
                // Unlike setSellPrice, the non-auction text always ends with "~".
                text = if (displayType.isNotEmpty()) "${PriceUtils.getCurrencyPrice(context, sellPrice, displayType)}~" else "${PriceUtils.getCurrencyPrice(context, sellPrice)}~"
                // 경매
                if (isAuction) {
                    // Auction roulette prices always use the US format whatever the
                    // ServiceNationType, and display type "P" shows reseller_only instead.
                    val otherSymbols = DecimalFormatSymbols()
                    otherSymbols.currencySymbol = ""
                    otherSymbols.groupingSeparator = ','
                    otherSymbols.decimalSeparator = '.'
                    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "US")) as DecimalFormat
                    currencyFormat.decimalFormatSymbols = otherSymbols
                    text = if (displayType.isNotEmpty() && "P".equals(displayType, ignoreCase = true)) {
                        context.resources.getString(R.string.reseller_only)
                    } else {
                        ("US$" + currencyFormat.format(sellPrice) + "~")
                    }
                }
            }
        }
    }

    /**
     * Sets sell count text.
     *
     * @param monthContrCnt the month contr cnt
     */
    fun setSellCountText(monthContrCnt: Int) {
        clearDrawable()
        setTextColor(defaultColor)
        text = ""
        // Negative counts collapse the view and 0 to 4 show the new-arrival string. Five or more
        // show the count with default-locale grouping, such as "12,345", followed by
        // goods_sold_count.
        if (monthContrCnt < 0) {
            visibility = GONE
        } else if (monthContrCnt < 5) {
            visibility = VISIBLE
            text = context.resources.getString(R.string.goods_new_arrival)
        } else {
            visibility = VISIBLE
            // The resource string becomes part of the format pattern and is placed after the %,d
            // conversion.
            text = String.format("%,d" + context.resources.getString(R.string.goods_sold_count), monthContrCnt)
        }
    }

    /**
     * Text and color are set but visibility is not, so the caller controls whether the view shows.
     */
    fun setGroupBuySellPurchasedText(nowCount: String?) {
        clearDrawable()
        text = nowCount
        setTextColor(Color.parseColor("#ff1e2f"))
    }

    fun setGroupBuySellLimitedText(nowCount: String?, maxCount: String?) {
        clearDrawable()

        text = nowCount
        // maxCount is appended directly after nowCount with no separator, so any separator must
        // come from the passed strings.
        append(maxCount)

        setTextColor(Color.parseColor("#ff1e2f"))
    }


    fun setSellAndLeftCountText(soldCnt: Int, timeSaleLimitRemainCnt: String) {
        clearDrawable()
        text = ""
        if (soldCnt < 0) {
            visibility = GONE
        } else {
            setTextColor(Color.parseColor("#ff1e2f"))
            visibility = VISIBLE

            // Uses the same thresholds as setSellCountText. For example, soldCnt 3 with
            // timeSaleLimitRemainCnt "7" gives the new-arrival text, then " / ", then qty_left
            // formatted with 7.
            var soldCntText = if (soldCnt < 5) {
                context.resources.getString(R.string.goods_new_arrival)
            } else {
                String.format("%,d" + context.resources.getString(R.string.goods_sold_count), soldCnt)
            }
            if (!TextUtils.isEmpty(timeSaleLimitRemainCnt)) {
                // toInt throws NumberFormatException for a non-empty, non-numeric string. Zero or
                // a negative remaining count adds nothing.
                if (timeSaleLimitRemainCnt.toInt() > 0) {
                    val qtyLeftText = String.format(context.resources.getString(R.string.qty_left), timeSaleLimitRemainCnt.toInt())
                    soldCntText += " / $qtyLeftText"
                }
            }

            text = soldCntText
        }
    }

    //QUUbE
    fun setExchangePriceText(price: Double) {
        clearDrawable()

        setTextColor(defaultColor)
        // Uses the same visibility rule as setPriceText but formats with the exchange currency.
        if (price == 0.0) {
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
            text = PriceUtils.getExchangeCurrencyPrice(context, price)
        }
    }

    fun setRewardPriceText(price: Double?) {
        // Assigning the flags, rather than OR-ing them, drops any strike-through left by the
        // retail price setters.
        paintFlags = Paint.ANTI_ALIAS_FLAG
        setCompoundDrawablesWithIntrinsicBounds(cashBackIcon, null, null, null)
        compoundDrawablePadding = DisplayUtils.dpToPixel(3f)

        setTextColor(cashBackColor)
        // price!! throws NullPointerException for a null price. Visibility is not changed here.
        text = PriceUtils.getCurrencyPrice(context, price!!)
    }

    //QUUbE 다량구매옵션
    fun setUnitTextForQuuBe(item: SytadorSearchAPIResult?, price: Double) {
        if (item != null) {
            // Only multi-packs get unit text. A null item or a count of 1 or less leaves the view
            // unchanged.
            if (item.unitPackCount > 1) {
                visibility = VISIBLE
                val count = item.unitPackCount
                // The per-unit price goes to PriceUtils with 0 decimal places; for example, price
                // 1000 and count 4 pass 250.0.
                val unitPrice = PriceUtils.priceCuttingUnitCurrencyByDecimalPoint(price / count.toDouble(), 0)

                // Visibility was already set above, so if this check fails the view is visible
                // with whatever text it had. Display type "P" never gets unit text.
                if (unitPrice > 0 && !"P".equals(item.wholesaleDispType, true)) {
                    val unitText = PriceUtils.getCurrencyPrice(context, unitPrice, item.wholesaleDispType)
                    val str: String
                    // Packs under 100 include the count: "pc" uses the price_unit_count pattern
                    // with price and count, and other symbols give "<price> x 4kg". Packs of 100
                    // or more omit it, as in "<price> / kg".
                    if (item.unitPackCount < 100) {
                        if ("pc".equals(item.unitSymbol, true)) {
                            val unitQuantity = context.getString(R.string.price_unit_count)
                            str = String.format(unitQuantity, unitText, count)
                        } else {
                            str = "$unitText x ${item.unitPackCount}${item.unitSymbol}"
                        }
                    } else {
                        if ("pc".equals(item.unitSymbol, true)) {
                            val unitQuantity = context.getString(R.string.price_unit_no_count)
                            str = String.format(unitQuantity, unitText)
                        } else {
                            str = "$unitText / ${item.unitSymbol}"
                        }
                    }

                    clearDrawable()

                    setTextColor(unitTextColor)
                    text = str
                }
            }
        }
    }
}

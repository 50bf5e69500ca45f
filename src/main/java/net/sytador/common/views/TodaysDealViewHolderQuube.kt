/*
 * Fills one deal card in a recycler list from either a search result or a mobile deal item,
 * covering image, title, shipping flag, quick tag, counts, prices, discount badge and click
 * target. The constructor's type is fixed for the holder's lifetime and picks the badge colours
 * once. Each bindData call then runs its setters in a fixed order. For time sales, setUpcoming
 * runs first because isUpcoming decides what setRecommendCount and the price setters show.
 * calculateItemPrice works out the prices and hands them to setItemPrice, which ends in
 * setDiscountRate, while linkUrl is written last and read later by the click listener from init.
 */
package net.sytador.common.views

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * The type values 0, 1, 2 and 5 get their own styling or pricing; any other value falls back to
 * normal pricing and a hidden discount badge.
 */
class TodaysDealViewHolderQuube(itemView: View, val type: Int) : BaseRecyclerViewHolder(itemView) {
    private val mImage: SquareImageView = itemView.findViewById(R.id.plus_item_img)
    private val mGdName: TextView = itemView.findViewById(R.id.item_title)
    private val mGdRecommendCnt: TextView = itemView.findViewById(R.id.recommend_count)
    private val mDeliveryFee: ShippingPriceTag = itemView.findViewById(R.id.delivery_fee)
    private val mSoldCount: TextView = itemView.findViewById(R.id.sold_count)

    private val mTimeSaleDiscount: TextView = itemView.findViewById(R.id.time_sale_discount_text)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.retail_price)
    private val mUnitText: UnitItemView = itemView.findViewById(R.id.unit_text)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.sell_price)
    private val mNationText: TextView = itemView.findViewById(R.id.ship_nation)


    private val mUpcomingLayout: LinearLayout = itemView.findViewById(R.id.upcoming_price_text)
    private val mUpcomingSellPrice: CellItemTextView = itemView.findViewById(R.id.upcoming_sell_price)
    private val mUpcomingRetailPrice: CellItemTextView = itemView.findViewById(R.id.upcoming_retail_price)
    private val mQuickDivider: View = itemView.findViewById(R.id.quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.quick_tag)
    private val mBorderView: FrameLayout = itemView.findViewById(R.id.deal_selected_layout)

    /**
     * Stays empty until bindData runs, and the click listener ignores taps while it is empty.
     */
    private var linkUrl = ""
    /**
     * Only setUpcoming changes this, and only the time-sale bind of a search result calls it, so
     * other binds keep the value this holder last had.
     */
    private var isUpcoming = false

    init {
        // Registered once, and linkUrl is read at tap time, so each rebind retargets the click
        // without adding a new listener.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(linkUrl)) {
                startWebViewActivity(linkUrl)
            }
        }

        // type: 0 time sale, 1 daily deal, 2 roulette, 5 group buy
        when (type) {
            // Types 2 and others keep the layout's default badge look; setDiscountRate hides the
            // badge for them anyway.
            0 -> {
                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_ts_n)
                mTimeSaleDiscount.setTextColor(Color.parseColor("#2fa0ff"))
            }
            1 -> {
                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_dd_n)
                mTimeSaleDiscount.setTextColor(Color.parseColor("#ff3866"))
            }
            5 -> {
                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_gb_n)
                mTimeSaleDiscount.setTextColor(Color.parseColor("#fd9b20"))
            }
        }
    }

    private fun setUpcoming(timeSaleStartDt: String) {
        // A remaining time above zero means the sale has not started; zero or negative counts as
        // started. INVISIBLE keeps the counters' space, so the card does not reflow.
        if (QDateUtil.getRemainingTimeMS(timeSaleStartDt) > 0) {
            isUpcoming = true
            mUpcomingLayout.visibility = View.VISIBLE
            mGdRecommendCnt.visibility = View.INVISIBLE
            mSoldCount.visibility = View.INVISIBLE
        } else {
            isUpcoming = false
            mUpcomingLayout.visibility = View.INVISIBLE
            mGdRecommendCnt.visibility = View.VISIBLE
            mSoldCount.visibility = View.VISIBLE
        }
    }

    private fun setItemImage(imageUrl: String?) {
        // A null or empty URL skips the load and leaves the image view as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            Qoo10GlideImageLoader.displayImage(context, imageUrl, mImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        }
    }

    private fun setItemTitle(title: String?) {
        mGdName.text = title
    }

    // sold count
    private fun setSoldCount(soldCount: Int) {
        // Counts below 10 show the new-arrival label. For example, 9 gives the label, while 1234
        // gives "1,234 " followed by the sold-count text; the grouping separator follows the
        // default locale.
        if (soldCount < 10) {
            val newArrivalStr = context.resources.getString(R.string.goods_new_arrival)
            mSoldCount.text = newArrivalStr
        } else {
            val soldCountStr = String.format("%,d " + context.resources.getString(R.string.todays_sale_sold_count), soldCount)
            val span = SpannableStringBuilder(soldCountStr)

            mSoldCount.text = span
        }
    }

    // remain count
    private fun setRemainCount(remainCount: Int) {
        // Appends to mSoldCount, so setSoldCount must have set the text first, as the
        // search-result bindData does. Zero appends the sold-out text, and negative counts append
        // nothing.
        if (remainCount > 0) {
            val remainCountStr = context.resources.getString(R.string.qty_left)
            val left = String.format(remainCountStr, remainCount)
            val leftSpan = SpannableString(left)

            val span: AbsoluteSizeSpan
            // A 12dp size is applied to the first remain.length characters. For example, 1500
            // gives "1,500 ", so it covers 6 characters, which match the number only when the
            // qty_left text begins with the count.
            span = AbsoluteSizeSpan(12, true)

            val remain = String.format("%,d ", remainCount)
            leftSpan.setSpan(span, 0, remain.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.append(" / ")
            mSoldCount.append(leftSpan)

        } else if (remainCount == 0) {
            mSoldCount.append(" / ")
            mSoldCount.append(context.resources.getString(R.string.timesale_soldout))
        }
    }

    /**
     * There are three cases. If the minimum has not been reached, it shows purchased/min. If
     * maxQty is 0, it shows only the purchased count. Otherwise it shows purchased against max.
     * For example, min 10 and now 3 give the group_buy_purchased text with "3" in orange, followed
     * by "/10" in grey.
     */
    private fun setGroupBuyRemainCount(minQty: Int, maxQty: Int, nowQty: Int) {
        if (minQty > nowQty) {
            val min = String.format("%,d", minQty)
            val now = String.format("%,d", nowQty)
            var purchased = String.format(context.getString(R.string.group_buy_purchased), now)
            purchased += "/$min"

            // The orange span covers the first place the formatted count appears, and the grey
            // span runs from the first "/" to the end.
            val nowIndex = purchased.indexOf(now)
            val set = SpannableStringBuilder(purchased)
            set.setSpan(ForegroundColorSpan(Color.parseColor("#fd9b20")), nowIndex, nowIndex + now.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val totalIndex = purchased.indexOf("/")
            set.setSpan(ForegroundColorSpan(Color.parseColor("#444444")), totalIndex, purchased.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.text = set

        } else if (maxQty == 0) {
            val now = String.format("%,d", nowQty)
            val purchased = String.format(context.getString(R.string.group_buy_purchased), now)

            val set = SpannableStringBuilder(purchased)
            val nowIndex = purchased.indexOf(now)
            set.setSpan(ForegroundColorSpan(Color.parseColor("#fd9b20")), nowIndex, nowIndex + now.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.text = set

        } else {
            var purchased: String
            val max = String.format("%,d", maxQty)
            val now = String.format("%,d", nowQty)

            // Both strings are under 4 characters only when both values are below 1,000, since
            // 1,000 formats as "1,000". For example, now 45 and max 100 use the limited text plus
            // "/100", while now 1200 uses the purchased text plus "/100".
            if (now.length < 4 && max.length < 4) {
                purchased = String.format(context.getString(R.string.group_buy_limited), now)
                purchased += "/$max"
            } else {
                purchased = String.format(context.getString(R.string.group_buy_purchased), now)
                purchased = String.format("%s/%s", purchased, max)
            }

            val nowIndex = purchased.indexOf(now)
            val set = SpannableStringBuilder(purchased)
            set.setSpan(ForegroundColorSpan(Color.parseColor("#fd9b20")), nowIndex, nowIndex + now.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val totalIndex = purchased.indexOf("/")
            set.setSpan(ForegroundColorSpan(Color.parseColor("#444444")), totalIndex, purchased.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.text = set
        }
    }

    private fun setRecommendCount(recomendCount: Int) {
        // The count is hidden when it is zero or the sale has not started. INVISIBLE keeps the
        // slot's space, and the shown text carries a trailing space.
        if (recomendCount != 0 && !isUpcoming) {
            mGdRecommendCnt.visibility = View.VISIBLE

            val reviewCntStr = String.format("%,d ", recomendCount)
            mGdRecommendCnt.text = reviewCntStr
        } else {
            mGdRecommendCnt.visibility = View.INVISIBLE
        }
    }

    /**
     * Prices depend on type. Only roulette (type 2) fills qcoPrice, which otherwise stays 0. For
     * an upcoming time sale, the retail price goes into the main price slot and the sell price
     * into the upcoming view, and setItemPrice repeats the same writes.
     */
    private fun calculateItemPrice(data: SytadorSearchAPIResult) {
        var sellPrice = 0.0
        var retailPrice = 0.0
        var qcoPrice = 0.0
        when (type) {
            0 -> {
                if (!isUpcoming) {
                    sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.timesale)
                    retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.timesale)
                } else {
                    sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.timesale)
                    retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.timesale)

                    mSellPrice.setPriceText(retailPrice)
                    mUpcomingSellPrice.setSellPriceText(sellPrice, data.isSoldOut, false)
                }
            }
            1 -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.dailydeal)
                retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.dailydeal)
            }
            2 -> {
                sellPrice = PriceUtils.calculateRoulettePrice(context, data, PriceUtils.GoodsType.normal)
                retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.normal)
                qcoPrice = PriceUtils.calculateRouletteQCOPrice(context, data, PriceUtils.GoodsType.normal)
            }
            5 -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
                retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(context, data, PriceUtils.GoodsType.dailydeal)
            }
            else -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
                retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.normal)
            }
        }

        // This must run before isEnable() is read below, so isUnitPrice reflects this item rather
        // than the previous bind.
        mUnitText.setUnitTextForQuuBe(data, sellPrice)

        val isSoldOut = data.isSoldOut
        val isAuction = PriceUtils.isAuction(data)
        val isUnitPrice = mUnitText.isEnable()
        val dispType = data.wholesaleDispType

        setItemPrice(sellPrice, retailPrice, qcoPrice, isSoldOut, isAuction, isUnitPrice, dispType)
    }

    /**
     * For the mobile deal model there is no roulette branch, so type 2 uses normal pricing.
     * isAuction is always false and qcoPrice is 0. Daily deals also replace the badge background
     * chosen in init.
     */
    private fun calculateItemPrice(data: MobileAppDealItem) {
        var sellPrice: Double
        var retailPrice: Double
        when (type) {
            0 -> {
                if (!isUpcoming) {
                    sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.timesale)
                    retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.timesale)
                } else {
                    sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.timesale)
                    retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.timesale)

                    mSellPrice.setPriceText(retailPrice)
                    mUpcomingSellPrice.setSellPriceText(sellPrice, data.isSoldOut, false)
                }
            }
            1 -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.dailydeal)
                retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.dailydeal)

                mTimeSaleDiscount.setBackgroundResource(R.drawable.dailydeal_flg)
            }
            5 -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
                retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(context, data, PriceUtils.GoodsType.dailydeal)
            }
            else -> {
                sellPrice = PriceUtils.calculateSellPrice(context, data, PriceUtils.GoodsType.normal)
                retailPrice = PriceUtils.calculateRetailPrice(context, data, PriceUtils.GoodsType.normal)
            }
        }

        mUnitText.setUnitTextForQuuBe(data, sellPrice)

        val isSoldOut = data.isSoldOut
        val isAuction = false
        val isUnitPrice = mUnitText.isEnable()
        val dispType = data.wholesaleDispType

        setItemPrice(sellPrice, retailPrice, 0.0, isSoldOut, isAuction, isUnitPrice, dispType)
    }

    /**
     * When upcoming, only the price slots are written, and the retail, unit and badge views are
     * left to the steps below. Otherwise a dispType of "P" (any case) hides the unit and retail
     * views, and a unit-price item hides the retail view.
     */
    private fun setItemPrice(sellPrice: Double, retailPrice: Double, qcoPrice: Double, isSoldOut: Boolean, isAuction: Boolean, isUnitPrice: Boolean, dispType: String) {
        if (isUpcoming) {
            mSellPrice.setPriceText(retailPrice)
            mUpcomingSellPrice.setSellPriceText(sellPrice, isSoldOut, false)
        } else {
            if ("P".equals(dispType, true)) {
                mUnitText.visibility = View.GONE
                mRetailPrice.visibility = View.GONE
            } else {
                if (!isUnitPrice) {
                    mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
                } else {
                    mRetailPrice.visibility = View.GONE
                }
            }

            mSellPrice.setSellPriceTextByDispType(sellPrice, isSoldOut, isAuction, dispType)

        }

        // Roulette cards add "~" after whatever text the sell price view already shows. The retail
        // slot shows qcoPrice instead, unless a unit price is shown.
        if (type == 2) {
            val str = mSellPrice.text
            mSellPrice.text = SpannableStringBuilder().append(str).append("~").toString()

            if (!isUnitPrice) {
                mRetailPrice.setExchangePriceText(qcoPrice)
            } else {
                mRetailPrice.visibility = View.GONE
            }
        }

        // A dispType of "P" hides the badge regardless of the computed rate.
        if ("P".equals(dispType, true)) {
            mTimeSaleDiscount.visibility = View.GONE
        } else {
            setDiscountRate(sellPrice, retailPrice, mTimeSaleDiscount)
        }
    }

    private fun setDiscountRate(sellPrice: Double, retailPrice: Double, view: TextView) {
        // The badge is shown only for time sale, daily deal and group buy, and only when the rate
        // is positive. For example, a rate of 30 displays "30%" followed by a down arrow.
        if (type == 0 || type == 1 || type == 5) {
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            if (discountRate > 0) {
                view.visibility = View.VISIBLE
                view.text = discountRate.toString()
                view.append("%\u2193")
            } else {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun setNation(nation: String) {
        mNationText.text = nation
    }

    private fun setQuickTag(isPrimeToday: Boolean, isQuickDelivery: Boolean) {
        // The tag and its divider show only for quick delivery that is not prime-today.
        if (isPrimeToday || !isQuickDelivery) {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        } else {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        }
    }

    /**
     * A null item leaves the card unchanged. This bind never calls setSoldCount or setUpcoming.
     * The group-buy text overwrites mSoldCount whatever the type, and setRecommendCount reads the
     * isUpcoming value left over from earlier binds.
     */
    fun bindData(data: MobileAppDealItem?) {
        if (data == null) return
        setItemImage(data.m4ImageUrl)
        setItemTitle(data.gdNm)
        QShipToFlagUtils.setShipToFlag(context, mDeliveryFee, data, true)
        setQuickTag(data.isPrimeToday, data.isQuickDelivery)

        setRecommendCount(data.recommendCnt)
        setGroupBuyRemainCount(data.groupPriceMinQty, data.groupPriceMaxQty, data.groupPriceNowQty)
        calculateItemPrice(data)
        setNation(data.shipFromNationCode)
        linkUrl = data.linkUrl
    }

    /**
     * setUpcoming must come first so that the recommend count and prices see the current
     * isUpcoming. setSoldCount must come before setRemainCount, because the remaining count is
     * appended to the sold text.
     */
    fun bindData(rowData: SytadorSearchAPIResult?) {
        if (rowData == null) return

        if (type == 0) {
            setUpcoming(rowData.timeSaleStartDt)
        }

        setItemImage(rowData.m4SImageUrl)
        setItemTitle(rowData.gdNm)
        QShipToFlagUtils.setShipToFlag(context, mDeliveryFee, rowData, true)
        setQuickTag(rowData.isPrimeToday, rowData.isQuickDelivery)

        setSoldCount(rowData.soldCnt)

        if (type == 0) {
            var remainCount = 0
            // A non-numeric value leaves remainCount at 0, which setRemainCount shows as sold out.
            try {
                remainCount = rowData.timeSaleLimitRemainCnt.toInt()
            } catch (e: NumberFormatException) {
            }
            setRemainCount(remainCount)
        }

        setRecommendCount(rowData.recommendCnt)
        calculateItemPrice(rowData)
        setNation(rowData.shipFromNationCode)

        // Time sale and daily deal prefer a non-empty redirectUrl; all other types always use
        // linkUrl.
        linkUrl = if (type == 0 || type == 1) {
            if (rowData.redirectUrl.isNullOrEmpty()) {
                rowData.linkUrl
            } else {
                rowData.redirectUrl
            }
        } else {
            rowData.linkUrl
        }
    }

    /**
     * Values above 999 collapse to "999+"; for example, 1500 gives "999+", and 42 gives "42".
     */
    private fun getReviewCount(review: Int): String {
        return if (review > 999) "999+" else Integer.toString(review)
    }

    fun setSelectedItem() {
        mBorderView.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    fun setUnselectedItem() {
        // Resource id 0 removes the selected border background.
        mBorderView.setBackgroundResource(0)
    }

    /**
     * The holder's context must be a TodaysSaleActivity, otherwise this cast throws when the card
     * is tapped.
     */
    private fun startWebViewActivity(url: String) {
        (context as TodaysSaleActivity).startWebViewActivity(url)
    }
}

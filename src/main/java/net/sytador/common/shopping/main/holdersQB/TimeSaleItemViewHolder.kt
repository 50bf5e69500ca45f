/*
 * Fills one RecyclerView row from a time-sale search result and keeps its time text current. bind
 * stores the start and end date strings, then calls refreshTimeStamp, which decides from the time
 * left until the start whether the item is upcoming. bind then branches on that flag: it shows
 * either a sold-out, new-arrival or sold-count line with the prices, or a single announced sale
 * price. refreshTimeStamp can be called again later, as TimeStamper allows, to update the time
 * text without rebinding. A tap opens TimeSaleActivity using the item number and ship-to value
 * saved at the end of bind.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.TimeStamper
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ShippingPriceTag

class TimeSaleItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), TimeStamper {

    private val mItemImage: ImageView = itemView.findViewById(R.id.todays_item_image)
    private val mItemUpcoming: TextView = itemView.findViewById(R.id.todays_item_upcoming)
    private val mItemType: TextView = itemView.findViewById(R.id.todays_item_type)
    private val mItemTime: TextView = itemView.findViewById(R.id.todays_item_time)
    private val mItemTitle: TextView = itemView.findViewById(R.id.todays_item_title)
    private val mShipFrom: TextView = itemView.findViewById(R.id.todays_ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.todays_ship_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.todays_ship_tag)
    private val mDiscountRate: TextView = itemView.findViewById(R.id.todays_discount_rate)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.todays_retail_price)
    private val mUpcomingPrice: TextView = itemView.findViewById(R.id.todays_upcoming_price)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.todays_sell_price)
    private val mLeftCount: TextView = itemView.findViewById(R.id.todays_left_count)
    private val mSellerTitle: TextView = itemView.findViewById(R.id.todays_seller_title)
    private val mSellerAddr: TextView = itemView.findViewById(R.id.todays_seller_addr)

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day; refreshTimeStamp shows no countdown
     * when more time than this is left.
     */
    private val mLimitTime = 24 * 60 * 60 * 1000

    private var mStartTime: Long = 0
    private var mFinishTime: Long = 0
    /**
     * refreshTimeStamp maps this to the start-hour label: 0 gives "12 am", 1 gives "10 am", and
     * any other value keeps "5 pm".
     */
    private var mTimeZone = 0
    private var mEndDate = ""
    private var mStartDate = ""
    private var mItemNo = ""
    private var mShipToFromMain = ""

    /**
     * Only refreshTimeStamp writes this flag; bind reads it after that call to choose between the
     * in-sale and the upcoming layout.
     */
    private var mIsUpcoming = false

    init {
        // The listener is set once per holder and reads the fields only when tapped, so it opens
        // whichever item was bound last; until a first bind sets mItemNo, taps do nothing.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mItemNo)) {
                val intent = Intent(itemView.context, TimeSaleActivity::class.java)
                intent.putExtra("no_key", mItemNo)
                intent.putExtra("ship_to_from_main", mShipToFromMain)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        mEndDate = item.timeSaleEndDt
        mStartDate = item.timeSaleStartDt

        // This value is computed again inside refreshTimeStamp from mStartDate, which overwrites
        // it.
        mStartTime = QDateUtil.getRemainingTimeMS(item.timeSaleStartDt)
        mTimeZone = item.timeSaleZone.toInt()
        // refreshTimeStamp sets mIsUpcoming, and the rest of bind branches on it, so this call
        // must stay ahead of the count and price section. mStartDate and mEndDate must already
        // hold this item's values.
        refreshTimeStamp()

        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl,
                mItemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        mItemTitle.text = item.gdNm

        val dispType = item.getWholesaleDispType()

        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.timesale)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.timesale)

        // The retail price stays hidden in both branches below; it is only used to work out the
        // discount rate.
        mRetailPrice.visibility = View.GONE
        mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, dispType)

        // For display type "P" (any case) no discount is shown, whatever the two prices are.
        if ("P".equals(dispType, ignoreCase = true)) {
            mDiscountRate.visibility = View.INVISIBLE
        } else {
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)

            if (discountRate > 0) {
                mDiscountRate.visibility = View.VISIBLE
                // A rate of 30 shows as "30%↓".
                mDiscountRate.text = discountRate.toString()
                mDiscountRate.append("%\u2193")
            } else {
                mDiscountRate.visibility = View.INVISIBLE
            }
        }

        // For an upcoming item refreshTimeStamp has already written the start-time text into
        // mLeftCount, so only the in-sale branch clears and rebuilds it.
        if (!mIsUpcoming) {
            mLeftCount.text = ""

            val limitRemainCount = if (!TextUtils.isEmpty(item.timeSaleLimitRemainCnt)) QMathUtils.parseInt(item.timeSaleLimitRemainCnt) else 0
            val limitCount = if (!TextUtils.isEmpty(item.timeSaleLimitCnt)) QMathUtils.parseInt(item.timeSaleLimitCnt) else 0
            
            // Sold out is shown only when a limit exists and none remain; an empty limit parses to
            // 0 and falls through. Remaining "0" with limit "50" shows sold out, but empty strings
            // for both go on to the sold-count branch.
            if (limitRemainCount == 0 && limitCount > 0) {
                mLeftCount.append(itemView.context.resources.getString(R.string.timesale_soldout))
            }
            else {
                // Fewer than 10 sales shows the gray new-arrival label instead of a number; for
                // example, 1234 sales shows "1,234" at 13dp in the main color, followed by the
                // sold-count text.
                if (item.soldCnt < 10) {
                    val tagetString = itemView.context.resources.getString(R.string.goods_new_arrival)

                    val newArrivalSpan = SpannableString(tagetString)
                    val goodItem_font_color = Color.parseColor("#585858")
                    newArrivalSpan.setSpan(ForegroundColorSpan(goodItem_font_color), 0, newArrivalSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mLeftCount.append(newArrivalSpan)
                }
                else {
                    val newArrivalCountSpan =  SpannableString(String.format("%,d", item.soldCnt))
                    newArrivalCountSpan.setSpan(AbsoluteSizeSpan(13, true), 0, newArrivalCountSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val goodItem_color = itemView.context.resources.getColor(R.color.main_color)
                    newArrivalCountSpan.setSpan(ForegroundColorSpan(goodItem_color), 0, newArrivalCountSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mLeftCount.append(newArrivalCountSpan)
                    mLeftCount.append(itemView.context.getString(R.string.goods_sold_count))
                }
            }

            mUpcomingPrice.visibility = View.INVISIBLE
        } else {
            mDiscountRate.visibility = View.INVISIBLE

            mRetailPrice.visibility = View.INVISIBLE
            // The regular price views are hidden, and the sell price appears only inside the
            // formatted time-sale price line.
            mSellPrice.visibility = View.INVISIBLE
            
            mUpcomingPrice.visibility = View.VISIBLE
            mUpcomingPrice.text = String.format(itemView.context.getString(R.string.time_sale_price), PriceUtils.getCurrencyPrice(itemView.context, sellPrice, dispType))
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        val shipFromCode = item.shipFromNationCode
        // The ship-from code and its divider are shown or hidden together.
        if (!TextUtils.isEmpty(shipFromCode)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromCode
        }
        else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerTitle.text = item.nickName
        }
        else {
            mSellerTitle.text = ""
        }

        // Delivery flag "FR" shows the building info. Other flags show the short address, and the
        // view is hidden when that address is empty.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        }
        else {
            val addr = item.simpleAddr
            if (addr.isNotEmpty()) {
                mSellerAddr.visibility = View.VISIBLE
                mSellerAddr.text = item.simpleAddr
            }
            else {
                mSellerAddr.visibility = View.GONE
            }
        }

        mItemType.text = itemView.context.getString(R.string.menu_time_sale)

        // These fields are set last and read by the click listener, so the listener opens the item
        // from the most recent bind.
        mItemNo = item.gdNo
        mShipToFromMain = item.filterShipTo
    }

    /**
     * When time is still left before the start, the item is upcoming: the countdown is blanked and
     * mLeftCount gets the start-hour text. Otherwise the row shows a countdown to the end time.
     */
    override fun refreshTimeStamp() {
        mStartTime = QDateUtil.getRemainingTimeMS(mStartDate)
        if (mStartTime > 0) {
            mIsUpcoming = true
            mItemTime.text = ""

            var timeStr = "5 pm"

            when (mTimeZone) {
                0 -> timeStr = "12 am"
                1 -> timeStr = "10 am"
            }

            val upcomingTimeText = String.format(itemView.context.getString(R.string.time_sale_upcoming_from), timeStr)
            val spannableTime = SpannableString(upcomingTimeText)

            // The purple span covers the first place the hour label appears in the formatted
            // string.
            val startIndex = upcomingTimeText.indexOf(timeStr)

            spannableTime.setSpan(ForegroundColorSpan(Color.parseColor("#7240d5")), startIndex, startIndex + timeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.text = spannableTime

            // The upcoming badge is shown when the item is still waiting to start and hidden in
            // the else branch, so a recycled row matches its current state.
            if (mItemUpcoming.visibility == View.GONE) {
                mItemUpcoming.visibility = View.VISIBLE
            }
        } else {
            mIsUpcoming = false

            mFinishTime = QDateUtil.getRemainingTimeMS(mEndDate)

            // A sale that has ended is clamped to 0 and shows no time text.
            if (mFinishTime <= 0) {
                mFinishTime = 0
                mItemTime.text = ""
            } else if (mFinishTime > mLimitTime) {
                mItemTime.text = ""
            } else {
                val timeString = QDateUtil.getRemainingTimeHourMinFormat(itemView.context, mFinishTime)

                val timeLeft = String.format(itemView.context.getString(R.string.menu_lucky_price_time_left), timeString)
                val spannableTime = SpannableStringBuilder(timeLeft)

                val startIndex = timeLeft.indexOf(timeString)
                spannableTime.setSpan(ForegroundColorSpan(Color.parseColor("#7240d5")), startIndex, startIndex + timeString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mItemTime.text = spannableTime
            }

            if (mItemUpcoming.visibility == View.VISIBLE) {
                mItemUpcoming.visibility = View.GONE
            }
        }
    }

    /**
     * The match is case-sensitive, so "fr" does not count, and a null flag returns false.
     */
    private fun isFoodExpressDelivery(deliveryFlag: String?): Boolean {
        return deliveryFlag != null && deliveryFlag.equals("FR", ignoreCase = false)
    }
}

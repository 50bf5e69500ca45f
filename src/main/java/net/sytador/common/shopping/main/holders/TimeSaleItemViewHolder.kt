/*
 * Binds one search result to a time-sale row in a list and keeps its countdown text current.
 * `bind` stores the start date, end date and zone, then calls `refreshTimeStamp`. That call sets
 * `mIsUpcoming`, and `bind` reads the flag right after to choose between the live-sale layout and
 * the upcoming layout. So `refreshTimeStamp` must run before the price section. `refreshTimeStamp`
 * is also the `TimeStamper` hook, so it can be called again later to recompute both states from
 * the stored date strings. `mLeftCount` is written by `refreshTimeStamp` for upcoming items and by
 * `bind` for live ones.
 */
package net.sytador.common.shopping.main.holders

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
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

class TimeSaleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TimeStamper {
    private var mStartTime: Long = 0
    private var mTimeZone: Int = 0
    private var mFinishTime: Long = 0
    /**
     * 24 hours in milliseconds (86,400,000); a countdown is shown only when the sale ends within
     * this window.
     */
    private val mLimitTime = 1000 * 60 * 60 * 24L
    private var mIsUpcoming: Boolean = false
    private var mEndDate: String? = null
    private var mStartDate: String? = null
    private var mItemNo: String? = null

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
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.todays_sell_price)
    private val mUpcomingPrice: TextView = itemView.findViewById(R.id.todays_upcoming_price)
    private val mLeftCount: TextView = itemView.findViewById(R.id.todays_left_count)
    private val mSellerTitle: TextView = itemView.findViewById(R.id.todays_seller_title)
    private val mSellerAddr: TextView = itemView.findViewById(R.id.todays_seller_addr)
    private val mQuickDivider: View = itemView.findViewById(R.id.todays_quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.todays_quick_tag)

    init {
        itemView.setOnClickListener {
            // Taps do nothing until `bind` has stored a non-empty item number.
            if (!TextUtils.isEmpty(mItemNo)) {
                var intent = Intent(itemView.context, TimeSaleActivity::class.java)
                intent.putExtra("no_key", mItemNo)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        mStartDate = item.timeSaleStartDt
        mStartTime = QDateUtil.getRemainingTimeMS(mStartDate)
        mEndDate = item.timeSaleEndDt
        // Selects the start-time label used in `refreshTimeStamp`.
        mTimeZone = item.timeSaleZone.toInt()
        refreshTimeStamp()

        val context = itemView.context
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.m4SImageUrl, mItemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        mItemTitle.text = item.getGdNm()

        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.timesale)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.timesale)
        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)

        // `mIsUpcoming` was just set by `refreshTimeStamp` above.
        if (!mIsUpcoming) {
            // Cleared first because the text below is appended and the holder is recycled across
            // items.
            mLeftCount.text = ""
            // Empty count strings are treated as 0.
            val remainCount = if (!TextUtils.isEmpty(item.timeSaleLimitRemainCnt)) QMathUtils.parseInt(item.timeSaleLimitRemainCnt) else 0
            val limitCount = if (!TextUtils.isEmpty(item.timeSaleLimitCnt)) QMathUtils.parseInt(item.timeSaleLimitCnt) else 0
            // Sold-out text needs an actual limit; for example, limit 50 with remain 0 shows sold
            // out, while limit 0 with remain 0 falls through to the sold count.
            if (remainCount == 0 && limitCount > 0) {
                mLeftCount.append(itemView.context.resources.getString(R.string.timesale_soldout))
            } else {
                // Under 10 sales shows the gray new-arrival text instead of a number.
                if (item.soldCnt < 10) {
                    var unsoldText = SpannableString(itemView.context.resources.getString(R.string.goods_new_arrival))
                    val titleColor = Color.parseColor("#585858")
                    unsoldText.setSpan(ForegroundColorSpan(titleColor), 0, unsoldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mLeftCount.append(unsoldText)
                } else {
                    // Formats with the default locale's grouping, so 12345 becomes "12,345" in an
                    // English locale.
                    var soldText = SpannableString(String.format("%,d", item.soldCnt))
                    // Size is 13 in dip units because the second argument is true.
                    soldText.setSpan(AbsoluteSizeSpan(13, true), 0, soldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val red = itemView.context.resources.getColor(R.color.shopping_theme_color_red)
                    soldText.setSpan(ForegroundColorSpan(red), 0, soldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mLeftCount.append(soldText)
                    mLeftCount.append(itemView.context.getString(R.string.goods_sold_count))
                }
            }

            // INVISIBLE rather than GONE keeps the row's layout space reserved.
            mUpcomingPrice.visibility = View.INVISIBLE
            mRetailPrice.visibility = View.VISIBLE
            mSellPrice.visibility = View.VISIBLE

            // Shown only when positive; for example, a rate of 25 renders as "25%↓".
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            if (discountRate > 0) {
                mDiscountRate.visibility = View.VISIBLE
                mDiscountRate.text = discountRate.toString()
                mDiscountRate.append("%\u2193")
            } else {
                mDiscountRate.visibility = View.INVISIBLE
            }
        } else {
            // Upcoming items hide the normal price pair and discount and show only the sell price
            // inside the time-sale template.
            mDiscountRate.visibility = View.INVISIBLE
            mRetailPrice.visibility = View.INVISIBLE
            mSellPrice.visibility = View.INVISIBLE
            mUpcomingPrice.visibility = View.VISIBLE

            mUpcomingPrice.text = String.format(itemView.context.getString(R.string.time_sale_price), PriceUtils.getCurrencyPrice(itemView.context, sellPrice))
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        // The quick-delivery tag appears only for quick-delivery items that are not prime-today.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        val shipFrom = item.shipFromNationCode
        if (!TextUtils.isEmpty(shipFrom)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFrom
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.nickName)) mSellerTitle.text = item.nickName else mSellerTitle.text = ""

        // A delivery flag of "FR" shows the building info even when the simple address is present.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        } else if (!TextUtils.isEmpty(item.simpleAddr)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.simpleAddr
        } else {
            mSellerAddr.visibility = View.GONE
        }

        mItemType.text = itemView.context.getString(R.string.menu_time_sale)

        // Set last, which enables the click listener for this item.
        mItemNo = item.gdNo
    }

    /**
     * Exact match on "FR"; a null flag gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag == "FR"
    }

    override fun refreshTimeStamp() {
        // Recomputed on every call, so repeated calls move the row from upcoming to live once the
        // start time passes.
        mStartTime = QDateUtil.getRemainingTimeMS(mStartDate)
        if (mStartTime > 0) {
            mIsUpcoming = true
            mItemTime.text = ""

            // Zone 0 gives "12 am", 1 gives "10 am", and any other value gives "5 pm".
            var finishTime = when (mTimeZone) {
                0 -> "12 am"
                1 -> "10 am"
                else -> "5 pm"
            }
            var source = itemView.context.getString(R.string.time_sale_upcoming_from)
            var span = SpannableString(String.format(source, finishTime))
            // Finds where the time label landed in the formatted string so only that part is
            // colored.
            val timeStart = span.indexOf(finishTime)
            val color = Color.parseColor("#ff3f47")
            span.setSpan(ForegroundColorSpan(color), timeStart, timeStart + finishTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.text = span

            // Shows the upcoming badge; the live branch hides it again.
            if (mItemUpcoming.visibility == View.GONE) mItemUpcoming.visibility = View.VISIBLE
        } else {
            mIsUpcoming = false
            mFinishTime = QDateUtil.getRemainingTimeMS(mEndDate)
            // The sale has ended: the remaining time is clamped to 0 and no countdown is shown.
            if (mFinishTime <= 0) {
                mFinishTime = 0
                mItemTime.text = ""
            } else if (mFinishTime > mLimitTime) {
                mItemTime.text = ""
            } else {
                val finishTime = QDateUtil.getRemainingTimeHourMinFormat(itemView.context, mFinishTime)
                var source = itemView.context.getString(R.string.menu_lucky_price_time_left)
                var span = SpannableStringBuilder(String.format(source, finishTime))
                val timeStart = span.indexOf(finishTime)
                // The color is applied only if the formatted time actually appears in the template
                // text.
                if (timeStart > -1) {
                    val color = Color.parseColor("#ff3f47")
                    span.setSpan(ForegroundColorSpan(color), timeStart, timeStart + finishTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mItemTime.text = span
            }

            if (mItemUpcoming.visibility == View.VISIBLE) mItemUpcoming.visibility = View.GONE
        }
    }
}

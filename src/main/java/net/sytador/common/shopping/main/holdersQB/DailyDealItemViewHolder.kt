/*
 * Renders one daily-deal product row in a RecyclerView and opens the deal screen when tapped. bind
 * copies image, title, prices, discount, sales count, shipping and seller fields from a
 * MobileAppDealItem into child views looked up once at construction, then stores the item number
 * and ship-to filter for the click listener. refreshTimeStamp rebuilds the countdown label from
 * the stored end date, so bind sets mEndDate before calling it. The listener set in init reads the
 * fields at tap time, so it uses the most recently bound item.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.TimeStamper
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ShippingPriceTag

class DailyDealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TimeStamper {
    private val mItemImage: ImageView  = itemView.findViewById(R.id.todays_item_image)
    private val mItemType: TextView    = itemView.findViewById(R.id.todays_item_type)
    private val mItemTime: TextView    = itemView.findViewById(R.id.todays_item_time)
    private val mItemTitle: TextView   = itemView.findViewById(R.id.todays_item_title)
    private val mShipFrom: TextView    = itemView.findViewById(R.id.todays_ship_nation)
    private val mShipDivider: View     = itemView.findViewById(R.id.todays_ship_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.todays_ship_tag)
    private val mDiscountRate: TextView    = itemView.findViewById(R.id.todays_discount_rate)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.todays_retail_price)
    private val mSellPrice: CellItemTextView   = itemView.findViewById(R.id.todays_sell_price)
    private val mLeftCount: TextView           = itemView.findViewById(R.id.todays_left_count)
    private val mSellerTitle: TextView         = itemView.findViewById(R.id.todays_seller_title)
    private val mSellerAddr: TextView          = itemView.findViewById(R.id.todays_seller_addr)
    /**
     * Twelve hours in milliseconds, 12 × 60 × 60 × 1000 = 43,200,000; the countdown appears only
     * when the remaining time is at or below this.
     */
    private val mLimitTime: Long = 12 * 60 * 60 * 1000L
    /**
     * Last remaining time computed by refreshTimeStamp, clamped to zero when the result is
     * negative.
     */
    private var mFinishTime: Long = 0
    private var mEndDate: String = ""
    private var mItemNo: String = ""
    private var mShipToFromMain: String = ""

    init {
        itemView.setOnClickListener {
            // mItemNo stays empty until the first bind, so a tap on an unbound row starts nothing.
            if (!TextUtils.isEmpty(mItemNo)) {
                val intent = Intent(itemView.context, DailyDealActivity::class.java)
                intent.putExtra("no_key", mItemNo)
                intent.putExtra("ship_to_from_main", mShipToFromMain)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: MobileAppDealItem) {
        mEndDate = item.dailyDealEndDate
        refreshTimeStamp()
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl,
            mItemImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        mItemTitle.text = item.gdNm

        val wholesaleDispType = item.wholesaleDispType
        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)

        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)

        // For display type P, compared ignoring case, the badge is hidden without computing a
        // rate; INVISIBLE keeps its layout space so neighbouring views do not shift.
        if ("P".equals(wholesaleDispType, ignoreCase = true)) {
            mDiscountRate.visibility = View.INVISIBLE
        } else {
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            // Only a positive rate is shown, e.g. 30 becomes the text 30%↓; zero or negative hides
            // the badge.
            if (discountRate > 0) {
                mDiscountRate.visibility = View.VISIBLE
                mDiscountRate.text = discountRate.toString()
                mDiscountRate.append("%↓")
            } else {
                mDiscountRate.visibility = View.INVISIBLE
            }
        }

        // Cleared first because both branches append, and a recycled holder would otherwise keep
        // the previous item's text.
        mLeftCount.text = ""
        val soldCount = item.soldCount
        // Below ten sales the new-arrival string is shown in gray instead of a number; e.g. 9
        // shows that string, while 10 shows the count at 13dp in the main colour followed by the
        // sold-count suffix.
        if (soldCount < 10) {
            val spannable = SpannableString(itemView.context.resources.getString(R.string.goods_new_arrival))
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#585858")), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(spannable)
        } else {
            val spanCount = SpannableString(soldCount.toString())
            spanCount.setSpan(AbsoluteSizeSpan(13, true), 0, spanCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanCount.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.main_color)), 0, spanCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(spanCount)
            mLeftCount.append(itemView.context.getString(R.string.goods_sold_count))
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        val shipFromNation = item.shipFromNationCode
        // The nation code and its divider are shown or removed together, so the divider never
        // appears alone.
        if (!TextUtils.isEmpty(shipFromNation)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNation
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        // Set to empty rather than skipped so a recycled row drops the previous seller's name.
        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerTitle.text = item.nickName
        } else {
            mSellerTitle.text = ""
        }

        // The FR flag wins: buildingInfo is shown even when simpleAddr is set, and the view is
        // removed only when neither case applies.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        } else if (!TextUtils.isEmpty(item.simpleAddr)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.simpleAddr
        } else {
            mSellerAddr.visibility = View.GONE
        }

        mItemType.text = itemView.context.getString(R.string.menu_daily_deal)
        // Stored after all views are updated; the click listener reads these two fields.
        mItemNo = item.gdNo
        mShipToFromMain = item.filterShipTo
    }

    override fun refreshTimeStamp() {
        // A negative result is clamped to zero below and blanks the label.
        mFinishTime = QDateUtil.getRemainingTimeMS(mEndDate)
        when {
            mFinishTime < 0 -> {
                mFinishTime = 0
                mItemTime.text = ""
            }
            // More than 43,200,000 ms left, e.g. 13 hours, leaves the label empty; exactly 12
            // hours still shows it.
            mFinishTime > mLimitTime -> {
                mItemTime.text = ""
            }
            else -> {
                // 12時間未満の場合
                val remainingTime = QDateUtil.getRemainingTimeHourMinFormat(itemView.context, mFinishTime)
                val timeLeftFormat = itemView.context.getString(R.string.menu_lucky_price_time_left)
                val formatMessage = String.format(timeLeftFormat, remainingTime)

                val spannableBuilder = SpannableStringBuilder(formatMessage)
                // Colours only the time inside the message, e.g. a 4-character time found at
                // offset 5 gets the span over offsets 5 to 9.
                val index = formatMessage.indexOf(remainingTime)
                spannableBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#7240d5")), index, index + remainingTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mItemTime.text = spannableBuilder
            }
        }
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        // Exact, case-sensitive match, so null or fr returns false.
        return flag != null && flag.equals("FR", ignoreCase = false)
    }

}

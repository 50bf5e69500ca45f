/*
 * Fills one row of a daily-deal list from a MobileAppDealItem and opens the deal screen when the
 * row is tapped. The constructor looks up every view once, and bind writes the item's image,
 * title, prices, discount badge, sold count, shipping and seller labels into them. bind also keeps
 * the end date and item number in fields. refreshTimeStamp reads the end date, which lets it
 * redraw the countdown through TimeStamper without a new bind, and the click listener reads the
 * item number, so both follow the last item bound.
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
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.TimeStamper
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

/**
 * The holder is reused across rows, so every view that bind touches is reset on each bind.
 */
class DailyDealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TimeStamper {
    private val mItemImage: ImageView = itemView.findViewById(R.id.todays_item_image)
    private val mItemType: TextView = itemView.findViewById(R.id.todays_item_type)
    private val mItemTime: TextView = itemView.findViewById(R.id.todays_item_time)
    private val mItemTitle: TextView = itemView.findViewById(R.id.todays_item_title)

    private val mShipFrom: TextView = itemView.findViewById(R.id.todays_ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.todays_ship_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.todays_ship_tag)

    private val mDiscountRate: TextView = itemView.findViewById(R.id.todays_discount_rate)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.todays_retail_price)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.todays_sell_price)
    private val mLeftCount: TextView = itemView.findViewById(R.id.todays_left_count)

    private val mSellerTitle: TextView = itemView.findViewById(R.id.todays_seller_title)
    private val mSellerAddr: TextView = itemView.findViewById(R.id.todays_seller_addr)
    private val mQuickDivider: View = itemView.findViewById(R.id.todays_quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.todays_quick_tag)

    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, which fits in Int before widening; a countdown is shown
     * only when the time left is at or below this.
     */
    private val mLimitTime = (12 * 60 * 60 * 1000).toLong()         //12시간
    /**
     * Time left in ms from the last refresh, clamped to 0 once the end date has passed.
     */
    private var mFinishTime: Long = 0
    private var mEndDate: String? = null

    /**
     * Stays null until the first bind; while it is null or empty a tap does nothing.
     */
    private var mItemNo: String? = null

    init {
        // The listener is set once and reads mItemNo at tap time, so a recycled holder opens the
        // item it was last bound to, passed under "no_key".
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mItemNo)) {
                val intent = Intent(itemView.context, DailyDealActivity::class.java)
                intent.putExtra("no_key", mItemNo)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: MobileAppDealItem) {
        mEndDate = item.dailyDealEndDate
        // refreshTimeStamp reads mEndDate, so the assignment above must come first.
        refreshTimeStamp()
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        mItemTitle.text = item.gdNm

        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        // The badge appears only for a positive rate, for example 25 gives "25%↓". INVISIBLE keeps
        // its layout space when there is no discount.
        val discountedPer = PriceUtils.discountRateByNation(retailPrice, sellPrice)
        if (discountedPer > 0) {
            mDiscountRate.visibility = View.VISIBLE
            mDiscountRate.text = discountedPer.toString()
            mDiscountRate.append("%↓")
        } else {
            mDiscountRate.visibility = View.INVISIBLE
        }

        // "P" is matched ignoring case. Setting GONE here overrides the visibility chosen above,
        // so this block must stay after the discount block.
        if ("P".equals(item.wholesaleDispType, true)) {
            mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, item.wholesaleDispType)
            mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
            mDiscountRate.visibility = View.GONE
        } else {
            mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
            mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)
        }

        var addText: CharSequence
        // Cleared first because the lines below append, and text from the last bound row would
        // otherwise pile up.
        mLeftCount.setText("")
        // Under 10 sold shows a grey new-arrival label. Otherwise the count is grouped by the
        // default locale, for example 12345 gives "12,345", drawn at 13dp in the main color and
        // followed by the sold-count text.
        if (item.soldCount < 10) {                       //신규상품
            addText = itemView.context.resources.getString(R.string.goods_new_arrival)
            val ss = SpannableString(addText)
            val txtColor = Color.parseColor("#585858")
            ss.setSpan(ForegroundColorSpan(txtColor), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount?.append(ss)
        } else {
            addText = String.format("%,d", item.soldCount)
            var ss = SpannableString(addText)
            ss.setSpan(AbsoluteSizeSpan(13, true), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val txtColor = itemView.context.resources.getColor(R.color.main_color)
            ss.setSpan(ForegroundColorSpan(txtColor), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount?.append(ss)
            mLeftCount?.append(itemView.context.getString(R.string.goods_sold_count))
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)     //배송
        // The quick tag and its divider show only for quick-delivery items that are not
        // prime-today.
        if (item.isPrimeToday || !item.isQuickDelivery) {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        } else {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        }

        val shipnation_base: CharSequence? = item.shipFromNationCode
        // A null or empty ship-from code hides both the label and its divider.
        if (!shipnation_base.isNullOrEmpty()) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipnation_base
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        // Reset to empty so a recycled row never keeps the previous seller's name.
        if (!TextUtils.isEmpty(item.nickName))
            mSellerTitle.text = item.nickName
        else
            mSellerTitle.text = ""

        // For the "FR" flag the building info is shown even if it is empty. Otherwise the simple
        // address is shown, or hidden when it is empty.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        } else {
            if (!TextUtils.isEmpty(item.simpleAddr)) {
                mSellerAddr.visibility = View.VISIBLE
                mSellerAddr.text = item.simpleAddr
            } else {
                mSellerAddr.visibility = View.GONE
            }
        }

        mItemType.text = itemView.context.getString(R.string.menu_daily_deal)
        mItemNo = item.gdNo
    }

    /**
     * Three cases: a negative time left becomes 0 with blank text, more than 12 hours gives blank
     * text, and anything else is formatted. For example 90 minutes is 5,400,000 ms, so it is
     * shown, and exactly 12 hours is also shown because the test is a strict greater-than.
     */
    override fun refreshTimeStamp() {
        mFinishTime = QDateUtil.getRemainingTimeMS(mEndDate)
        if (mFinishTime < 0) {                      //time out
            mFinishTime = 0
            mItemTime.text = ""
        } else if (mFinishTime > mLimitTime) {     //12시간 초과시 숨김처리
            mItemTime.text = ""
        } else {
            val timeText = QDateUtil.getRemainingTimeHourMinFormat(itemView.context, mFinishTime)
            val timeLeftFormat = itemView.context.getString(R.string.menu_lucky_price_time_left)
            val finalTimeText = String.format(timeLeftFormat, timeText)

            val ss = SpannableStringBuilder(finalTimeText)
            // Finds the first case-sensitive occurrence of the time inside the full sentence, so
            // that only that part is colored red.
            var start = finalTimeText.indexOf(timeText, 0, false)
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#ff3f47")), start, start + timeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mItemTime.text = ss
        }
    }

    /**
     * True only for exactly "FR". Null and any other value, including a lower-case "fr", give
     * false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        if (flag == null)
            return false
        if (flag == "FR")
            return true
        return false
    }
}

/*
 * Binds one deal row into a product card whose look depends on which deal list the holder serves,
 * chosen by comparing the constructor title with three menu string resources: time sale, daily
 * deal and roulette. The constructor looks up the child views once and picks the discount badge
 * text color for the title. bindData then fills the image, name, shipping tag, sold and remaining
 * counts, recommendation count, prices and discount badge, and sets a click listener that opens a
 * URL through the hosting TodaysSaleActivity. For time-sale rows, bindData first decides
 * isUpcoming, and later steps in the same call read it, so their order matters. setSelectedItem
 * and setUnselectedItem only swap the border background and do not depend on binding.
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
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/*
* 타임세일,  데일리딜, 럭키셔플 view holder
*/
class TodaysDealViewHolder(itemView: View, val title: String) : BaseRecyclerViewHolder(itemView) {
    private val mImage: SquareImageView
    private val mBorderView: FrameLayout
    private val mGdName: TextView
    private val mGdRecommendCnt: TextView
    private val mDeliveryFee: ShippingPriceTag
    private val mSoldCount: TextView
    private val mTimeSaleDiscount: TextView
    private val mRetailPrice: CellItemTextView
    private val mSellPrice: CellItemTextView

    private val mUpcomingLayout: LinearLayout
    private val mUpcomingSellPrice: CellItemTextView
    private val mQuickDivider: View
    private val mQuickTag: QuickTag
    private val mNationText: TextView
    /**
     * Only time-sale binds reassign this flag, so for other titles it keeps its initial false. It
     * is a field, so it keeps its last value between bindData calls on the same holder.
     */
    private var isUpcoming: Boolean = false
    private val mContext = itemView.context

    init {
        mImage = itemView.findViewById(R.id.plus_item_img)
        mBorderView = itemView.findViewById(R.id.deal_selected_layout)
        mGdName = itemView.findViewById(R.id.item_title)
        mGdRecommendCnt = itemView.findViewById(R.id.recommend_count)
        mDeliveryFee = itemView.findViewById(R.id.delivery_fee)
        mSoldCount = itemView.findViewById(R.id.sold_count)
        mTimeSaleDiscount = itemView.findViewById(R.id.time_sale_discount_text)
        mRetailPrice = itemView.findViewById(R.id.retail_price)
        mSellPrice = itemView.findViewById(R.id.sell_price)
        mNationText = itemView.findViewById(R.id.ship_nation)

        mUpcomingLayout = itemView.findViewById(R.id.upcoming_price_text)
        mUpcomingSellPrice = itemView.findViewById(R.id.upcoming_sell_price)
        mQuickDivider = itemView.findViewById(R.id.quick_divider)
        mQuickTag = itemView.findViewById(R.id.quick_tag)

        // Titles are matched by exact equality with localized resources. A title equal to none of
        // the three leaves the badge color as the layout defines it.
        if (title == mContext.resources.getString(R.string.menu_time_sale)) {
            mTimeSaleDiscount.setTextColor(Color.parseColor("#2fa0ff"))
        } else if (title == mContext.resources.getString(R.string.menu_daily_deal)) {
            mTimeSaleDiscount.setTextColor(Color.parseColor("#ff3866"))
        } else if (title == mContext.resources.getString(R.string.menu_roulette_chance)) {
            mTimeSaleDiscount.setTextColor(Color.parseColor("#45bc0a"))
        }
    }

    /**
     * A null row returns without touching any view, so the card keeps whatever an earlier bind put
     * there.
     */
    fun bindData(rowData: SytadorSearchAPIResult?) {
        if (rowData != null) {
            if (this.title == mContext.resources.getString(R.string.menu_time_sale)) {
                // A positive remaining time means the sale start lies in the future. For example,
                // 30000 ms left marks the row upcoming, while 0 or a negative value treats it as
                // live.
                val leftMs = QDateUtil.getRemainingTimeMS(rowData.timeSaleStartDt)
                if (leftMs > 0) {
                    // 해당 상품 타임세일 시작 전
                    isUpcoming = true

                    mUpcomingLayout.visibility = View.VISIBLE

                    // INVISIBLE rather than GONE keeps the space of these counters, so the card
                    // layout does not shift between upcoming and live rows.
                    mGdRecommendCnt.visibility = View.INVISIBLE
                    mSoldCount.visibility = View.INVISIBLE
                } else {
                    isUpcoming = false
                    mUpcomingLayout.visibility = View.GONE

                    mGdRecommendCnt.visibility = View.VISIBLE
                    mSoldCount.visibility = View.VISIBLE
                }

            }

            val imageUrl = rowData.m4SImageUrl
            // With no image URL the image view is not reloaded and keeps its previous content.
            if (imageUrl != null) {
                Qoo10GlideImageLoader.displayImage(context, imageUrl, mImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            }

            mGdName.text = rowData.gdNm

            QShipToFlagUtils.setShipToFlag(context, mDeliveryFee, rowData, true)

            // The quick tag and its divider appear only for quick-delivery items that are not
            // flagged prime-today.
            if (!rowData.isPrimeToday && rowData.isQuickDelivery) {
                mQuickDivider.visibility = View.VISIBLE
                mQuickTag.visibility = View.VISIBLE
            } else {
                mQuickDivider.visibility = View.GONE
                mQuickTag.visibility = View.GONE
            }

            var spanable: Spannable
            // 신상품 텍스트
            if (rowData.soldCnt < 10) {
                val newText = context.resources.getString(R.string.goods_new_arrival)
                mSoldCount.text = newText
            } else {
                // The grouped number comes first in the formatted text, so a span from 0 to the
                // length of the same "%,d" output colors exactly the digits and grouping commas.
                val fomat = String.format("%,d" + context.resources.getString(R.string.todays_sale_sold_count), rowData.soldCnt)
                spanable = SpannableStringBuilder(fomat)
                if (this.title == mContext.resources.getString(R.string.menu_roulette_chance)) {
                    val colorText = String.format("%,d", rowData.soldCnt)
                    val color = Color.parseColor("#45bc0a")
                    spanable.setSpan(ForegroundColorSpan(color), 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (this.title == context.resources.getString(R.string.menu_time_sale)) {
                    val colorText = String.format("%,d", rowData.soldCnt)
                    val color = Color.parseColor("#2ea0ff")
                    spanable.setSpan(ForegroundColorSpan(color), 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (this.title == context.resources.getString(R.string.menu_daily_deal)) {
                    val colorText = String.format("%,d", rowData.soldCnt)
                    val color = Color.parseColor("#ff3866")
                    spanable.setSpan(ForegroundColorSpan(color), 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mSoldCount.text = spanable
            }

            // 수량 남음
            if (this.title == context.resources.getString(R.string.menu_time_sale)) {
                // A null or empty remaining count is read as 0, which leads to the sold-out text
                // below. A non-numeric value makes parseInt throw.
                val qty: Int = if (!TextUtils.isEmpty(rowData.timeSaleLimitRemainCnt)) Integer.parseInt(rowData.timeSaleLimitRemainCnt) else 0
                if (qty > 0) {
                    val color: Int
                    val colorText = String.format("%,d", qty)
                    val str = context.resources.getString(R.string.qty_left)
                    val qtyLeftString = String.format(str, qty)
                    spanable = SpannableString(qtyLeftString)
                    val absoluteSizeSpan = AbsoluteSizeSpan(12, true)
                    // Both spans cover as many leading characters as the grouped number has, for
                    // example 5 characters for a quantity of 1,500.
                    spanable.setSpan(absoluteSizeSpan, 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    color = Color.parseColor("#2ea0ff")
                    spanable.setSpan(ForegroundColorSpan(color), 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // These appends add to the text the sold-count step just set, producing for
                    // example "1,234 sold / 50 left". That step must therefore run before this
                    // one.
                    mSoldCount.append(" / ")
                    mSoldCount.append(spanable)
                } else if (qty == 0) {
                    mSoldCount.text = ""
                    mSoldCount.append(context.resources.getString(R.string.timesale_soldout))
                }
            } else if (this.title == context.resources.getString(R.string.menu_daily_deal)) {
                // Unlike the time-sale branch, a daily deal with no remaining quantity has no
                // sold-out case, so the plain sold-count text stays.
                val qty: Int = if (!TextUtils.isEmpty(rowData.timeSaleLimitRemainCnt)) Integer.parseInt(rowData.timeSaleLimitRemainCnt) else 0
                if (qty > 0) {
                    val color: Int
                    val colorText = String.format("%,d", qty)
                    val str = context.resources.getString(R.string.qty_left)
                    val qtyLeftString = String.format(str, qty)
                    spanable = SpannableString(qtyLeftString)
                    val absoluteSizeSpan = AbsoluteSizeSpan(12, true)
                    spanable.setSpan(absoluteSizeSpan, 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    color = Color.parseColor("#ff3866")
                    spanable.setSpan(ForegroundColorSpan(color), 0, colorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mSoldCount.append(" / ")
                    mSoldCount.append(spanable)
                }
            }

            val rCount = rowData.recommendCnt
            // This runs after the time-sale visibility step and overrides it: the count is hidden
            // when it is zero or the sale is upcoming.
            if (rCount != 0 && !isUpcoming) {
                mGdRecommendCnt.visibility = View.VISIBLE
                mGdRecommendCnt.text = String.format("%,d ", rCount)
            } else {
                mGdRecommendCnt.visibility = View.INVISIBLE
            }

            // Each title selects its own pair of price calculations. Roulette uses dedicated
            // retail and draw-price functions, and any unknown title falls back to normal goods.
            val retailPrice: Double
            val sellPrice: Double
            if (title == context.resources.getString(R.string.menu_time_sale)) {
                // 타임세일
                retailPrice = PriceUtils.calculateRetailPrice(context, rowData, GoodsType.timesale)
                sellPrice = PriceUtils.calculateSellPrice(context, rowData, GoodsType.timesale)

                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_ts_n)
                // For an upcoming time sale, the upcoming layout shows the sale price and the main
                // price view shows the retail price. The later sell-price step is skipped for
                // upcoming rows, so this retail value stays.
                if (isUpcoming) {
                    mUpcomingSellPrice.setSellPriceText(sellPrice, rowData.isSoldOut, PriceUtils.isAuction(rowData))
                    mSellPrice.setPriceText(retailPrice)
                }
            } else if (title == context.resources.getString(R.string.menu_daily_deal)) {
                // 데일리딜
                retailPrice = PriceUtils.calculateRetailPrice(context, rowData, GoodsType.dailydeal)
                sellPrice = PriceUtils.calculateSellPrice(context, rowData, GoodsType.dailydeal)

                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_dd_n)
            } else if (title == context.resources.getString(R.string.menu_roulette_chance)) {
                // 럭키셔플
                retailPrice = PriceUtils.calculateRetailPriceRoulette(context, rowData, GoodsType.normal)
                sellPrice = PriceUtils.calculateRoulettePrice(context, rowData, GoodsType.normal)  // 추첨형은 이쪽으로
                mTimeSaleDiscount.setBackgroundResource(R.drawable.img_dc_bg_mr_n)
            } else {
                retailPrice = PriceUtils.calculateRetailPrice(context, rowData, GoodsType.normal)
                sellPrice = PriceUtils.calculateSellPrice(context, rowData, GoodsType.normal)
            }
            mRetailPrice.setRetailPriceText(retailPrice, sellPrice)

            // Live rows write the sell price here, formatted by the row's wholesale display type.
            if (!isUpcoming) {
                mSellPrice.setSellPriceTextByDispType(sellPrice, rowData.isSoldOut, PriceUtils.isAuction(rowData), rowData.wholesaleDispType)
            }

            // Roulette rows whose text is not "LF" (case-insensitive) get "~" after the price text
            // just set, so "1,000" becomes "1,000~". Converting to String drops any spans that the
            // price view had applied.
            if (this.title == context.resources.getString(R.string.menu_roulette_chance)
                    && !"LF".equals(rowData.text, true)) {
                val sellPriceText = mSellPrice.text
                spanable = SpannableStringBuilder()
                spanable.append(sellPriceText).append("~")
                mSellPrice.text = spanable.toString()
            }

            // 퍼센트
            if (this.title == context.resources.getString(R.string.menu_time_sale)
                    || this.title == context.resources.getString(R.string.menu_daily_deal)
                    || "LF".equals(rowData.text, true)) {
                // The badge appears only for a positive rate, and reads like "30%↓". Roulette rows
                // show it only when their text is "LF".
                val discount = PriceUtils.discountRateByNation(retailPrice, sellPrice)
                if (discount > 0) {
                    mTimeSaleDiscount.visibility = View.VISIBLE
                    mTimeSaleDiscount.text = discount.toString()
                    mTimeSaleDiscount.append("%\u2193")
                } else {
                    mTimeSaleDiscount.visibility = View.GONE
                }
            } else {
                mTimeSaleDiscount.visibility = View.GONE
            }

            // A wholesale display type of "P" hides the badge even when the discount check above
            // showed it.
            if ("P" == rowData.wholesaleDispType) {
                mTimeSaleDiscount.visibility = View.GONE
            }

            mNationText.text = rowData.shipFromNationCode

            // A new listener replaces the old one on each bind and captures this row. Time-sale
            // and daily-deal rows prefer a non-empty redirect URL and fall back to linkUrl.
            itemView.setOnClickListener {
                val linkUrl: String
                if (title == context.resources.getString(R.string.menu_time_sale) || title == context.resources.getString(R.string.menu_daily_deal)) {
                    linkUrl = if (rowData.redirectUrl == null || rowData.redirectUrl.isEmpty()) {
                        rowData.linkUrl
                    } else {
                        rowData.redirectUrl
                    }
                } else {
                    linkUrl = rowData.linkUrl
                }

                startWebViewActivity(linkUrl)
            }
        }
    }

    private fun getReviewCount(review: Int): String {
        // Counts above 999 collapse to a fixed label: 1000 gives "999+", while 42 gives "42".
        return if (review > 999) "999+" else "" + review
    }

    private fun startWebViewActivity(url: String) {
        (context as TodaysSaleActivity).startWebViewActivity(url)
    }

    /**
     * 중첩 Item 에 대해 Border 처리(선택)
     */
    fun setSelectedItem() {
        // Marks a nested item as selected by drawing the deal border behind it.
        mBorderView.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    /**
     * 중첩 Item 에 대해 Border 처리(선택 해제)
     */
    fun setUnselectedItem() {
        // A resource id of 0 removes the background, clearing the border set by setSelectedItem.
        mBorderView.setBackgroundResource(0)
    }
}

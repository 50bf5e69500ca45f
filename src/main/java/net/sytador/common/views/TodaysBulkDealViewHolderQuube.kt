/*
 * Binds one search-result row into a card in today's sale list, showing the image, name, ship-to
 * flag, quick-delivery tag, sold count or bulk discount, recommend count, sell and unit price,
 * ship-from nation, and a click that opens the row's link. The view references are looked up once
 * when the holder is built, and bindData then sets each card from the row it is given. Views that
 * are shown or hidden get a value in both branches, so a recycled holder does not keep the
 * previous row's state. Selection is a separate step: setSelectedItem and setUnselectedItem only
 * change the border layout's background. A null row leaves every view as it was.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class TodaysBulkDealViewHolderQuube(itemView: View, val title: String) : BaseRecyclerViewHolder(itemView) {
    private val mRootLayout: ConstraintLayout = itemView.findViewById(R.id.root_Layout)
    private val mImage: SquareImageView = itemView.findViewById(R.id.plus_item_img)
    private val mGdName: TextView = itemView.findViewById(R.id.item_title)
    private val mGdRecommendCnt: TextView = itemView.findViewById(R.id.recommend_count)
    private val mItemBulkDiscount: TextView = itemView.findViewById(R.id.todays_item_bulk_discount)
    private val mDeliveryFee: ShippingPriceTag = itemView.findViewById(R.id.delivery_fee)
    private val mSoldCount: TextView = itemView.findViewById(R.id.sold_count)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.retail_price)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.sell_price)
    private val mNationText: TextView = itemView.findViewById(R.id.ship_nation)
    private val mUnitItemView: UnitItemView = itemView.findViewById(R.id.unit_item_view)
    private val mQuickDivider: View = itemView.findViewById(R.id.quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.quick_tag)
    private val mBorderView: FrameLayout = itemView.findViewById(R.id.bulk_deal_selected_layout)
    private val mContext: Context = itemView.context
    /**
     * Starts false. bindData shows the recommend count only while this stays false.
     */
    private var isUpcoming: Boolean = false

    fun bindData(rowData: SytadorSearchAPIResult?) {
        rowData?.let {
            if (it.isPremier) {
                // Premier rows get their own background tint. Both branches set a color, so a
                // recycled card never keeps the previous row's tint.
                mRootLayout.setBackgroundColor(Color.parseColor("#fffff2"))
            } else {
                mRootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            // The image load is skipped when the URL is null. The loading_s drawable is passed in
            // the display options.
            it.m4SImageUrl?.let { imgUrl ->
                Qoo10GlideImageLoader.displayImage(context, imgUrl, mImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            }
            mGdName.text = it.gdNm
            QShipToFlagUtils.setShipToFlag(context, mDeliveryFee, it, true)

            // The divider and the quick tag always change together. They show only for
            // quick-delivery rows that are not prime-today.
            if (!it.isPrimeToday() && it.isQuickDelivery) {
                mQuickDivider.visibility = View.VISIBLE
                mQuickTag.visibility = View.VISIBLE
            } else {
                mQuickDivider.visibility = View.GONE
                mQuickTag.visibility = View.GONE
            }

            // Sold count is made visible before each bind because the bulk-discount branch below
            // may hide it again.
            mSoldCount.visibility = View.VISIBLE
            // Counts below 10 show the new-arrival label instead of a number.
            if (it.soldCnt < 10) {
                mSoldCount.text = context.resources.getString(R.string.goods_new_arrival)
            } else {
                // For example, 1234 formats as "1,234 " plus the sold-count label. Grouping
                // follows the default locale.
                var formatSoldCnt: String = String.format("%,d " + context.resources.getString(R.string.todays_sale_sold_count), it.soldCnt)
                val builder: SpannableStringBuilder = SpannableStringBuilder(formatSoldCnt)
                // Bold covers only the number and its trailing space: 6 characters for "1,234 ".
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, String.format("%,d ", it.soldCnt).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSoldCount.text = builder
            }

            val bulkSaleDiscountRate = it.bulkSaleDiscountRate
            val bulkSaleDiscountAmount = it.bulkSaleDiscountAmount

            // Both strings must be non-empty and the rate must parse to a positive integer. A rate
            // of "0" falls through to the else branch.
            if (!TextUtils.isEmpty(bulkSaleDiscountRate) && !TextUtils.isEmpty(bulkSaleDiscountAmount)
                && Integer.parseInt(bulkSaleDiscountRate) > 0) {
                mItemBulkDiscount.visibility = View.VISIBLE
                // INVISIBLE keeps the sold count's space in the layout, so the card does not shift
                // while the discount line takes its place.
                mSoldCount.visibility = View.INVISIBLE
                val bulkSaleDiscountRateStr: String
                val bulkSaleDiscountAmountStr: String
                // 벌크딜 할인구분에 따라 벌크딜 할인 제목 셋팅, price 형식에 맞게 currency 추가
                if ("Q" == it.bulkSaleDiscountType) {
                    bulkSaleDiscountRateStr = String.format(
                        itemView.context.getString(R.string.todays_sale_bundle_discount_rate),
                        it.bulkSaleDiscountRate
                    )
                    bulkSaleDiscountAmountStr = String.format(
                        itemView.context.getString(R.string.todays_sale_bundle_discount_qty),
                        it.bulkSaleDiscountAmount
                    )

                } else {
                    // For any type other than "Q", the amount is turned into a unit sell price and
                    // formatted as currency with an empty suffix, instead of using the quantity
                    // template.
                    var unitSellPrice = PriceUtils.calculateUnitSellPrice(context, it.bulkSaleDiscountAmount)
                    bulkSaleDiscountAmountStr = PriceUtils.getCurrencyPrice(context, unitSellPrice, "")
                    bulkSaleDiscountRateStr = String.format(
                        itemView.context.getString(R.string.todays_sale_bundle_discount_rate),
                        it.bulkSaleDiscountRate
                    )
                }

                // The template receives the rate string first and the amount string second.
                val bulkDiscountText: String = String.format(
                    itemView.context.getString(R.string.todays_sale_bundle_discount),
                    bulkSaleDiscountRateStr, bulkSaleDiscountAmountStr
                )
                val spanStr: SpannableString = SpannableString(bulkDiscountText)

                val discountSpan =
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color))
                // The span range is found with indexOf, which gives the first match of the rate
                // string inside the built text. The rate gets the theme color here and bold below.
                spanStr.setSpan(
                    discountSpan,
                    bulkDiscountText.indexOf(bulkSaleDiscountRateStr),
                    bulkDiscountText.indexOf(bulkSaleDiscountRateStr) + bulkSaleDiscountRateStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val titleSpan = StyleSpan(Typeface.BOLD)
                spanStr.setSpan(
                    titleSpan,
                    bulkDiscountText.indexOf(bulkSaleDiscountRateStr),
                    bulkDiscountText.indexOf(bulkSaleDiscountRateStr) + bulkSaleDiscountRateStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val descriptionSpan =
                    ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color))
                // The amount string gets only the theme color, not bold.
                spanStr.setSpan(
                    descriptionSpan,
                    bulkDiscountText.indexOf(bulkSaleDiscountAmountStr),
                    bulkDiscountText.indexOf(bulkSaleDiscountAmountStr) + bulkSaleDiscountAmountStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mItemBulkDiscount.setText(spanStr)
            } else {
                mItemBulkDiscount.visibility = View.GONE
                mSoldCount.visibility = View.VISIBLE
            }

            val recommendCnt = it.recommendCnt
            // A count of zero, or an upcoming deal, hides the label with INVISIBLE so its space
            // stays reserved.
            if (recommendCnt != 0 && !isUpcoming) {
                mGdRecommendCnt.visibility = View.VISIBLE
                // Shows the grouped number with a trailing space; 2500 becomes "2,500 ".
                val reviewStr = String.format("%,d ", recommendCnt)
                mGdRecommendCnt.text = reviewStr
            } else {
                mGdRecommendCnt.visibility = View.INVISIBLE
            }

            val dispType = it.wholesaleDispType

            // The price is computed as a daily-deal goods type. The same value feeds both the
            // sell-price view and the unit view.
            val sellPrice: Double = PriceUtils.calculateSellPrice(context, it, GoodsType.dailydeal)
            mSellPrice.setSellPriceTextByDispType(sellPrice, it.isSoldOut, PriceUtils.isAuction(it), dispType)


            mUnitItemView.setUnitTextForQuuBe(it, sellPrice)
            // Read after setUnitTextForQuuBe, which decides whether the unit view is enabled. An
            // enabled unit view replaces the retail price.
            if (mUnitItemView.isEnable()) {
                mRetailPrice.visibility = View.GONE
            } else {
                mRetailPrice.visibility = View.VISIBLE
            }

            mNationText.text = it.shipFromNationCode

            // The listener is set again on each bind so that a recycled holder opens the link of
            // the row it now shows.
            itemView.setOnClickListener {
                startWebViewActivity(rowData.linkUrl)
            }
        }
    }

    /**
     * Caps the displayed count. For example, 1500 gives "999+" and 999 gives "999".
     */
    private fun getReviewCount(review: Int): String {
        return if (review > 999) "999+" else review.toString()
    }

    /**
     * Requires the holder's context to be a TodaysSaleActivity, because the cast fails for any
     * other host.
     */
    private fun startWebViewActivity(url: String) {
        (context as TodaysSaleActivity).startWebViewActivity(url)
    }

    /**
     * Marks the card by giving the border layout the selected-deal drawable.
     */
    fun setSelectedItem() {
        mBorderView.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    /**
     * Passing 0 removes the border background, undoing setSelectedItem.
     */
    fun setUnselectedItem() {
        mBorderView.setBackgroundResource(0)
    }
}

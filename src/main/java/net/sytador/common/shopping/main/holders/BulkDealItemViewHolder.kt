/*
 * Fills one bulk-deal row of a RecyclerView from a MobileAppDealItem and opens TodaysSaleActivity
 * when the row is tapped. The constructor looks up each child view once. bind() then sets image,
 * title, bundle-discount banner, prices, discount badge, sales count, shipping and seller info,
 * and stores the item number last. The click listener set in init reads that number. Because
 * holders are reused, most branches in bind() set visibility or text in both cases, so values from
 * the previously bound item do not stay on screen.
 */
package net.sytador.common.shopping.main.holders

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.activities.TodaysSaleActivity
import net.sytador.common.shopping.main.TimeStamper
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

class BulkDealItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TimeStamper {
    private val mItemImage: ImageView = itemView.findViewById(R.id.todays_item_image)
    private val mItemType: TextView = itemView.findViewById(R.id.todays_item_type)
    private val mItemBulkDiscount: TextView = itemView.findViewById(R.id.todays_item_bulk_discount)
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
     * Stays null until the first bind() call, and until then a tap does nothing.
     */
    private var mItemNo: String? = null

    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    private val mLimitTime: Long = 12 * 60 * 60 * 1000L

    private var mFinishTime: Long = 0

    private var mEndDate: String? = null

    init {
        // The number is read at click time, so a tap opens the item most recently bound to this
        // holder. A null or empty number ignores the tap. The number is passed under the "no_key"
        // extra.
        itemView.setOnClickListener {
            when (!TextUtils.isEmpty(mItemNo)) {
                true -> {
                    val intent = Intent(itemView.context, TodaysSaleActivity::class.java)
                    intent.putExtra("no_key", mItemNo)
                    itemView.context.startActivity(intent)
                }
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: MobileAppDealItem) {
    
        // The image loads with a cross-fade, and loading_s is shown as the placeholder while it
        // loads.
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage,
            CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        mItemTitle.text = item.gdNm

        // bundle discount
        val bulkDiscountRate = item.bulkSaleDiscountRate ?: ""
        // Null rate or amount is treated as empty. The banner appears only when both are non-empty
        // and is hidden (GONE) otherwise.
        val bulkSaleDiscountAmount = item.bulkSaleDiscountAmount ?: ""
        if (bulkDiscountRate.isNotEmpty() && bulkSaleDiscountAmount.isNotEmpty()) {
            mItemBulkDiscount.visibility = View.VISIBLE
            // For example, a rate of "15" becomes "15%↓". This exact text is searched for below to
            // place the spans.
            val discountRateText = bulkDiscountRate + "%↓"

            // Type "Q", compared case-insensitively, means the amount is an item count and goes
            // into the quantity string. Any other type, including null, treats the amount as
            // money: it becomes a unit sell price and is then formatted as currency.
            val targetItemCountOrPriceWon = if (item.bulkSaleDiscountType.equals("Q", true)) {
                val bundleDiscountQtyFormat = itemView.context.getString(R.string.todays_sale_bundle_discount_qty)
                String.format(bundleDiscountQtyFormat, item.bulkSaleDiscountAmount)
            } else {
                val unitSellPrice =
                    PriceUtils.calculateUnitSellPrice(itemView.context, item.bulkSaleDiscountAmount)
                PriceUtils.getCurrencyPrice(itemView.context, unitSellPrice, "")
            }
            val bundleDiscountFormat = itemView.context.getString(R.string.main_bundle_discount)
            val bundleDiscountContents = String.format(bundleDiscountFormat, discountRateText, targetItemCountOrPriceWon)
            val ssbBundleDiscountContents = SpannableString(bundleDiscountContents)
            // The spans rely on the formatted banner containing discountRateText. indexOf returns
            // its first occurrence, and that range is both coloured and made bold.
            val discountRateTextIndex = bundleDiscountContents.indexOf(discountRateText)
            ssbBundleDiscountContents.setSpan(
                ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color)),
                discountRateTextIndex,
                discountRateTextIndex + discountRateText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //굵게표시
            ssbBundleDiscountContents.setSpan(
                StyleSpan(Typeface.BOLD),
                discountRateTextIndex,
                discountRateTextIndex + discountRateText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The count or price part gets the same theme colour as the rate but is not bold. Its
            // range also comes from the first occurrence found by indexOf.
            ssbBundleDiscountContents.setSpan(
                ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color)),
                bundleDiscountContents.indexOf(targetItemCountOrPriceWon),
                bundleDiscountContents.indexOf(targetItemCountOrPriceWon) + targetItemCountOrPriceWon.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mItemBulkDiscount.text = ssbBundleDiscountContents
        } else {
            mItemBulkDiscount.visibility = View.GONE
        }

        // This display type controls both the sell-price rendering and whether the discount badge
        // may appear.
        val wholesaleDispType = item.getWholesaleDispType()

        val retailPrice = PriceUtils.calculateRetailPrice(itemView.context,
            item,
            PriceUtils.GoodsType.dailydeal)

        val sellPrice = PriceUtils.calculateSellPrice(itemView.context,
            item,
            PriceUtils.GoodsType.dailydeal)

        // The retail text is given the sell price as well, so it can be shown relative to it.
        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)

        mSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)

        // % 할인율
        val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
        // Display type "P" (case-insensitive) hides the badge whatever the rate is. INVISIBLE is
        // used instead of GONE, so the badge keeps its space in the layout.
        if ("P".equals(wholesaleDispType, true)) {
            mDiscountRate.visibility = View.INVISIBLE
        } else {
            if (discountRate > 0) {
                mDiscountRate.visibility = View.VISIBLE
                mDiscountRate.text = discountRate.toString()
                mDiscountRate.append("%↓")
            } else {
                mDiscountRate.visibility = View.INVISIBLE
            }
        }

        // The text is cleared first because both branches below append to it.
        mLeftCount.text = ""

        // 판매량 : 구매 수량 10개 이상일 때만 표시
        if (item.soldCount < 10) {
            val newText = itemView.context.resources.getString(R.string.goods_new_arrival)
            val spannableString = SpannableString(newText)
            val color = Color.parseColor("#585858")
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(spannableString)
        } else {
            val count = String.format("%,d", item.soldCount)
            val rateSpan = SpannableString(count)
            rateSpan.setSpan(AbsoluteSizeSpan(13, true), 0, rateSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rateSpan.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.main_color)), 0,
                rateSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(rateSpan)
            mLeftCount.append(itemView.context.getString(R.string.goods_sold_count))
        }

        // The ship-to flag on mShipTag is set by QShipToFlagUtils from the item.
        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        // The quick tag and its divider show only for quick-delivery items that are not
        // prime-today items.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickTag.visibility = View.VISIBLE
            mQuickDivider.visibility = View.VISIBLE
        } else {
            mQuickTag.visibility = View.GONE
            mQuickDivider.visibility = View.GONE
        }

        val nationCode = item.shipFromNationCode
        // The ship-from code is shown exactly as received. Its divider is shown or hidden together
        // with it.
        if (!TextUtils.isEmpty(nationCode)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = nationCode
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }


        // An empty nickname still sets the text, to "", so a reused row does not keep the previous
        // seller's name.
        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerTitle.text = item.nickName
        } else {
            mSellerTitle.text = ""
        }

        // The address is hidden (GONE) rather than left blank when it is empty.
        if (!TextUtils.isEmpty(item.simpleAddr)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.simpleAddr
        } else {
            mSellerAddr.visibility = View.GONE
        }

        // The type label is always the bundle-sale title for this holder.
        mItemType.text = itemView.context.getString(R.string.bundle_sale_title)
        // This is set last, so a tap opens the item whose data was just bound.
        mItemNo = item.gdNo
    }

    /**
     * No timer is shown by this holder, so a refresh request does nothing here.
     */
    override fun refreshTimeStamp() {

    }
}

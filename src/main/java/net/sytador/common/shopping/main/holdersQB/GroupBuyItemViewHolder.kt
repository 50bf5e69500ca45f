/*
 * Binds one group-buy deal into a list row. bind writes the image, title, prices, discount badge,
 * purchase-count text, shipping tags and seller details into views that init looks up once, and it
 * stores the item's gdNo and filterShipTo. When the row is tapped, the click listener reads those
 * two stored fields and opens GroupBuyActivity with them, so a click does nothing until bind has
 * run with a non-empty gdNo. Because RecyclerView reuses this holder, bind sets the text or
 * visibility of each conditional view in every branch, so nothing from a previous item remains.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag

/**
 * Group Buy -> More 리스트 ViewHolder
 */
class GroupBuyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mItemImage: ImageView
    private val mItemType: TextView
    private val mItemTitle: TextView
    private val mItemTime: TextView

    private val mShipFrom: TextView
    private val mShipDivider: View
    private val mShipTag: ShippingPriceTag

    private val mDiscountRate: TextView
    private val mRetailPrice: CellItemTextView
    private val mSellPrice: CellItemTextView

    private val mLeftCount: TextView
    private val mSellerTitle: TextView
    private val mSellerAddr: TextView
    private val mQuickDivider: View
    private val mQuickTag: QuickTag

    /**
     * Stays empty until bind runs, and the click listener checks it, so tapping an unbound row
     * launches nothing.
     */
    private var mGdNo: String = ""
    private var mShipFromMain: String = ""

    init {
        mItemImage = itemView.findViewById(R.id.todays_item_image)
        mItemType = itemView.findViewById(R.id.todays_item_type)
        mItemTime = itemView.findViewById(R.id.todays_item_time)
        mItemTitle = itemView.findViewById(R.id.todays_item_title)

        mShipFrom = itemView.findViewById(R.id.todays_ship_nation)
        mShipDivider = itemView.findViewById(R.id.todays_ship_divider)
        mShipTag = itemView.findViewById(R.id.todays_ship_tag)

        mDiscountRate = itemView.findViewById(R.id.todays_discount_rate)
        mRetailPrice = itemView.findViewById(R.id.todays_retail_price)
        mSellPrice = itemView.findViewById(R.id.todays_sell_price)

        mLeftCount = itemView.findViewById(R.id.todays_left_count)
        mSellerTitle = itemView.findViewById(R.id.todays_seller_title)
        mSellerAddr = itemView.findViewById(R.id.todays_seller_addr)
        mQuickDivider = itemView.findViewById(R.id.todays_quick_divider)
        mQuickTag = itemView.findViewById(R.id.todays_quick_tag)

        // The listener reads mGdNo and mShipFromMain when tapped, not when it is created, so it
        // always uses the values from the most recent bind.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                intent.putExtra("no_key", mGdNo)
                intent.putExtra("ship_to_from_main", mShipFromMain)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: MobileAppDealItem) {
        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4ImageUrl, mItemImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        mItemTitle.text = item.gdNm

        // Both prices come from PriceUtils with GoodsType.normal. The retail view is also given
        // the sell price, and the discount below compares these same two values.
        val retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, PriceUtils.GoodsType.normal)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)
        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)

        // For wholesaleDispType "P" in any case, the badge is removed from the layout. Otherwise a
        // positive rate is shown, so 30 becomes "30%↓", and a zero or negative rate uses
        // INVISIBLE, which hides the badge but keeps its space.
        if ("P".equals(item.wholesaleDispType, ignoreCase = true)) {
            mDiscountRate.visibility = View.GONE
        } else {
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            if (discountRate > 0) {
                mDiscountRate.visibility = View.VISIBLE
                mDiscountRate.text = discountRate.toString()
                mDiscountRate.append("%\u2193")
            } else {
                mDiscountRate.visibility = View.INVISIBLE
            }
        }

        // There are three texts. Below the minimum, the purchased count is shown over the minimum.
        // At or above it with a max of 0, only the count is shown. Otherwise the count is shown
        // over the max. Counts use %,d with the default locale, so 1000 becomes "1,000" in an
        // English locale.
        if (item.groupPriceMinQty > item.groupPriceNowQty) {// 현재 수량 < 최소 구매수
            val minQty = String.format("%,d", item.groupPriceMinQty)
            val nowQty = String.format("%,d", item.groupPriceNowQty)
            val formatStr = itemView.context.resources.getString(R.string.group_buy_purchased)
            val text = String.format(formatStr, nowQty) + "/" + minQty
            // Example: now 250 and min 1,000 give nowQty "250" and minQty "1,000". indexOf finds
            // the first "250" in the built text, and only that span is drawn in the theme color.
            val colorIndex = text.indexOf(nowQty)
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color)), colorIndex, colorIndex + nowQty.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.text = spannable
        } else {// 현재 수량 >= 최소 구매수
            if (item.groupPriceMaxQty == 0) {// 무제한 공구
                val nowQty = String.format("%,d", item.groupPriceNowQty)
                val formatStr = itemView.context.resources.getString(R.string.group_buy_purchased)
                val text = String.format(formatStr, nowQty)
                val colorIndex = text.indexOf(nowQty)
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color)), colorIndex, colorIndex + nowQty.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mLeftCount.text = spannable
            } else {// 한정 수량 공구
                val nowQty = String.format("%,d", item.groupPriceNowQty)
                val maxQty = String.format("%,d", item.groupPriceMaxQty)
                val formatStr = itemView.context.resources.getString(R.string.group_buy_limited)
                // This works like the first case, but it uses the group_buy_limited string and
                // puts the max quantity after the slash.
                val text = String.format(formatStr, nowQty) + "/" + maxQty
                val colorIndex = text.indexOf(nowQty)
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color)), colorIndex, colorIndex + nowQty.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mLeftCount.text = spannable
            }
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)
        // The quick tag and its divider show only for quick-delivery items that are not
        // isPrimeToday, and both are hidden together otherwise.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        val shipFromNationCode = item.shipFromNationCode
        // The divider and the nation code are toggled together, so a divider never appears beside
        // an empty label.
        if (!TextUtils.isEmpty(shipFromNationCode)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNationCode
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        val sellerName = item.nickName
        if (!TextUtils.isEmpty(sellerName)) {
            mSellerTitle.text = sellerName
        } else {
            // The title is cleared rather than hidden, so a recycled row keeps the title's space
            // but drops the previous seller name.
            mSellerTitle.text = ""
        }

        val sellerAddr = item.simpleAddr
        if (!TextUtils.isEmpty(sellerAddr)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = sellerAddr
        } else {
            mSellerAddr.visibility = View.GONE
        }

        mItemType.text = itemView.context.resources.getString(R.string.menu_todays_group_buy)
        // These are stored last and feed the click listener set up in init.
        mGdNo = item.gdNo
        mShipFromMain = item.filterShipTo
    }
}

/*
 * Fills one group-buy deal row of a RecyclerView from a MobileAppDealItem and opens
 * GroupBuyActivity when the row is tapped. bind sets the image, title, shipping tag and origin,
 * the prices and discount, the purchase bar and text, and the seller name and address. Last of
 * all, it stores the goods number and ship-to filter in fields. The click listener, set once in
 * init, reads those fields when the row is tapped, so it always acts on the item bound most
 * recently. Holders are recycled, so most views are set on every branch, which stops values from
 * an earlier item from staying on screen.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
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
import net.sytador.common.views.ShippingPriceTag

class GroupBuyDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mItemImage: ImageView = itemView.findViewById(R.id.groupbuy_item_image)
    private val mItemTitle: TextView = itemView.findViewById(R.id.groupbuy_item_title)

    private val mShipFrom: TextView = itemView.findViewById(R.id.groupbuy_ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.groupbuy_ship_nation_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.groupbuy_ship_tag)

    private val mDiscountRate: TextView = itemView.findViewById(R.id.groupbuy_discount_rate)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.groupbuy_retail_price)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.groupbuy_sell_price)
    private val mPurchaseRate: ProgressBar = itemView.findViewById(R.id.groupbuy_purchase_rate)
    private val mPurchaseText: TextView = itemView.findViewById(R.id.groupbuy_purchase_text)

    private val mSellerTitle: TextView = itemView.findViewById(R.id.groupbuy_sellershop_title)
    private val mSellerAddr: TextView = itemView.findViewById(R.id.groupbuy_sellershop_addr)

    private val mUnderline: View = itemView.findViewById(R.id.groupbuy_underline)

    /**
     * Stays empty until bind runs. While it is empty, a tap on the row starts nothing.
     */
    private var mGdNo: String = ""
    private var mShipToFromMain: String = ""

    fun bind(item: MobileAppDealItem, showLastUnderline: Boolean) {
        // The caller decides whether this row's bottom underline shows.
        if (!showLastUnderline)
            mUnderline.visibility = View.GONE
        else
            mUnderline.visibility = View.VISIBLE

        Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context,
                item.m4ImageUrl,
                mItemImage,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s)
        )
        mItemTitle.text = item.gdNm
        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        val shipFromNationCode = item.shipFromNationCode
        // The origin text and its divider show or hide together. A null or empty code hides both.
        if (!TextUtils.isEmpty(shipFromNationCode)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNationCode
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        val retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)

        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)

        // Only a positive rate is shown, for example 30 becomes "30%↓". INVISIBLE keeps the
        // badge's space in the layout, whereas GONE would not.
        val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
        if (discountRate > 0) {
            mDiscountRate.visibility = View.VISIBLE
            mDiscountRate.text = discountRate.toString()
            mDiscountRate.append("%\u2193")
        } else {
            mDiscountRate.visibility = View.INVISIBLE
        }

        // The bar is reset first because only the last branch sets the main progress and only the
        // first sets the secondary progress. Without this, a recycled row would keep the bar from
        // an earlier item.
        mPurchaseRate.progress = 0
        mPurchaseRate.secondaryProgress = 0

        val groupPriceMinQty = item.groupPriceMinQty
        val groupPriceNowQty = item.groupPriceNowQty
        // The minimum has not been reached yet. With max 1 and secondary 1, the secondary layer
        // fills the whole bar while the main progress stays 0. The text shows purchased/minimum,
        // so min 1000 and now 250 gives the purchased string for "250" followed by "/1,000".
        if (groupPriceMinQty > groupPriceNowQty) {
            mPurchaseRate.max = 1
            mPurchaseRate.secondaryProgress = 1

            val limitQtyText = String.format("%,d", item.groupPriceMinQty)
            val purchasedQty = String.format("%,d", item.groupPriceNowQty)
            val limitPurchasingText = itemView.context.resources.getString(R.string.group_buy_purchased)
            val purchasingQtyText = String.format(limitPurchasingText, purchasedQty)

            mPurchaseText.text = purchasingQtyText
            mPurchaseText.append("/$limitQtyText")

        } else if (item.groupPriceMaxQty == 0) {
            val salesQty = String.format("%,d", item.groupPriceNowQty)
            val limitPurchasingText = itemView.context.resources.getString(R.string.group_buy_purchased)
            val purchasingQtyText = String.format(limitPurchasingText, salesQty)

            mPurchaseText.text = purchasingQtyText
        } else {
            val purchasedQty = String.format("%,d", item.groupPriceNowQty)
            val limitQty = String.format("%,d", item.groupPriceMaxQty)

            // "%,d" adds grouping separators, so for a count that is not negative, a length under
            // 4 means a value below 1000. For example, 999 has length 3 but 1000 becomes "1,000".
            // Only when both counts are short does the labelled template fit; otherwise the text
            // is a bare "now/max".
            if (purchasedQty.length < 4 && limitQty.length < 4) {
                val limitPurchasingText = itemView.context.resources.getString(R.string.group_buy_limited)
                val purchasingQtyText = String.format(limitPurchasingText, purchasedQty)
                mPurchaseText.text = purchasingQtyText
                mPurchaseText.append("/")
                mPurchaseText.append(limitQty)
            } else {
                val purchaseText = "$purchasedQty/$limitQty"
                mPurchaseText.text = purchaseText
            }
            // The bar fills in proportion to the maximum. For example, max 200 with 50 sold fills
            // a quarter.
            mPurchaseRate.max = item.groupPriceMaxQty
            mPurchaseRate.progress = item.groupPriceNowQty
        }

        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerTitle.text = item.nickName
        } else {
            mSellerTitle.text = ""
        }

        // For the "FR" flag the building info is shown in place of the simple address. Otherwise
        // the simple address shows only when it is not empty, and the view is hidden if neither
        // applies.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        } else if (item.simpleAddr.isNotEmpty()) {
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.simpleAddr
        } else {
            mSellerAddr.visibility = View.GONE
        }

        mGdNo = item.gdNo
        mShipToFromMain = item.filterShipTo
    }

    /**
     * True only for exactly "FR", matched case-sensitively. Null gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null && flag.equals("FR", ignoreCase = false)
    }

    init {
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                // GroupBuyActivity receives the goods number under "no_key" and the ship-to filter
                // under "ship_to_from_main".
                intent.putExtra("no_key", mGdNo)
                intent.putExtra("ship_to_from_main", mShipToFromMain)

                itemView.context.startActivity(intent)
            }
        }
    }
}

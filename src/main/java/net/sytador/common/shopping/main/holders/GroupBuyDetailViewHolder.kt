/*
 * Fills a group-buy list row from a MobileAppDealItem: image, title, shipping and quick-delivery
 * tags, prices with a discount badge, a purchase-progress bar with caption, and seller name and
 * address. Child views are looked up once when the holder is created. bind stores the goods number
 * last, and the click listener set in init reads it at click time to open GroupBuyActivity with it
 * under "no_key". Because the holder is recycled, bind sets visibility, text or progress in every
 * branch so no earlier item's state survives.
 */
package net.sytador.common.shopping.main.holders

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
import net.sytador.common.views.QuickTag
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
    private val mQuickDivider: View = itemView.findViewById(R.id.groupbuy_quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.groupbuy_quick_tag)

    /**
     * Null until the first bind; while null or empty, clicks on the row do nothing.
     */
    private var mGdNo: String? = null

    init {
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mGdNo)) {
                val intent = Intent(itemView.context, GroupBuyActivity::class.java)
                intent.putExtra("no_key", mGdNo)
                itemView.context.startActivity(intent)
            }
        }
    }

    fun bind(item: MobileAppDealItem, showLastUnderline: Boolean) {
        if (!showLastUnderline) {
            mUnderline.visibility = View.GONE
        } else {
            mUnderline.visibility = View.VISIBLE
        }

        val context = itemView.context
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.m4ImageUrl, mItemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        mItemTitle.text = item.gdNm

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        // The quick tag and its divider show only for quick-delivery items that are not
        // prime-today, so a prime-today item hides them even when it is quick delivery.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        val shipFromNationCode: CharSequence? = item.shipFromNationCode
        if (!TextUtils.isEmpty(shipFromNationCode)) {
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = shipFromNationCode
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        // Both prices use the dailydeal goods type, and the same pair feeds the retail text, the
        // sell text and the discount rate below.
        val calculateRetailPriceInGroupBuy = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        val calculateSellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        mRetailPrice.setRetailPriceText(calculateRetailPriceInGroupBuy, calculateSellPrice)
        mSellPrice.setSellPriceText(calculateSellPrice, item.isSoldOut, false)

        val discountRateByNation = PriceUtils.discountRateByNation(calculateRetailPriceInGroupBuy, calculateSellPrice)
        // A rate of 25 shows "25%↓"; zero or below uses INVISIBLE rather than GONE, so the badge
        // keeps its space in the layout.
        if (discountRateByNation > 0) {
            mDiscountRate.visibility = View.VISIBLE
            mDiscountRate.text = discountRateByNation.toString()
            mDiscountRate.append("%\u2193")
        } else {
            mDiscountRate.visibility = View.INVISIBLE
        }

        // Reset first because only the capped branch sets progress again and the below-minimum
        // branch sets only secondaryProgress.
        mPurchaseRate.progress = 0
        mPurchaseRate.secondaryProgress = 0

        val groupPriceMinQty: Int = item.groupPriceMinQty
        val groupPriceNowQty: Int = item.groupPriceNowQty
        // Below the minimum, max 1 with secondaryProgress 1 fills the whole bar in the secondary
        // style. With now 3 and min 1200 the caption is group_buy_purchased formatted with "3",
        // then "/1,200"; "%,d" groups digits by the default locale.
        if (groupPriceMinQty > groupPriceNowQty) {
            mPurchaseRate.max = 1
            mPurchaseRate.secondaryProgress = 1

            val minQty = String.format("%,d", item.groupPriceMinQty)
            val nowQty = String.format("%,d", item.groupPriceNowQty)

            var string = itemView.context.resources.getString(R.string.group_buy_purchased)
            string = String.format(string, nowQty)
            mPurchaseText.text = string
            mPurchaseText.append("/$minQty")

        } else {
            // Minimum reached and no maximum: only the purchased count is shown and the bar stays
            // at zero.
            if (item.groupPriceMaxQty == 0) {
                val nowQty = String.format("%,d", item.groupPriceNowQty)
                var string = itemView.context.resources.getString(R.string.group_buy_purchased)
                string = String.format(string, nowQty)
                mPurchaseText.text = string
            } else {
                val nowQty = String.format("%,d", item.groupPriceNowQty)
                val maxQty = String.format("%,d", item.groupPriceMaxQty)

                // The length test counts grouping separators, so it passes only up to 999. Now 12
                // and max 500 give group_buy_limited with "12" plus "/500"; now 1500 and max 2000
                // give plain "1,500/2,000".
                if (nowQty.length < 4 && maxQty.length < 4) {
                    var string = itemView.context.resources.getString(R.string.group_buy_limited)
                    string = String.format(string, nowQty)
                    mPurchaseText.text = "$string/"
                    mPurchaseText.append(maxQty)
                } else {
                    val string = String.format("%s/%s", nowQty, maxQty)
                    mPurchaseText.text = string
                }

                mPurchaseRate.max = item.groupPriceMaxQty
                mPurchaseRate.progress = item.groupPriceNowQty
            }
        }

        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerTitle.text = item.nickName
        } else {
            // Cleared explicitly so a recycled row does not keep the previous seller's name.
            mSellerTitle.text = ""
        }

        // For "FR" items the building info is shown even when it is empty; other items show
        // simpleAddr, or hide the field when it is empty.
        if (isFoodExpressDelivery(item.deliveryFlag)) {
            // 음식배달 건물명
            mSellerAddr.visibility = View.VISIBLE
            mSellerAddr.text = item.buildingInfo
        } else {
            if (item.simpleAddr.isNotEmpty()) {
                mSellerAddr.visibility = View.VISIBLE
                mSellerAddr.text = item.simpleAddr
            } else {
                mSellerAddr.visibility = View.GONE
            }
        }

        // Set last so the click listener from init opens the item bound here.
        mGdNo = item.gdNo
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        // Kotlin's == on a null String already yields false, so only exactly "FR" returns true.
        return flag != null && flag == "FR"
    }
}

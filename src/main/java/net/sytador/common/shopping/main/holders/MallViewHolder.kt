/*
 * Fills one product cell used by several mall sections, with the section chosen by ViewType at
 * construction. init derives isFoodOrOmni from that type, fixes the building-info row for food and
 * omni sections, and installs a click listener that opens the link of the last bound item. bind
 * then sets the image, title, prices, sold count, discount, origin and destination tags, quick
 * tag, seller name and building info. It stores the item at the end, so later clicks act on it.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import java.text.NumberFormat

class MallViewHolder(itemView: View, private val mViewType: ViewType) : MainBaseRecyclerViewAdapter<List<SytadorSearchAPIResult>>(itemView) {

    /**
     * FOOD_EXPRESS and OMNI_SHOPPING mark the cell as food or omni. FOOD_EXPRESS and EXPRESS_MALL
     * take the seller name from nickName, and the other two take it from the seller shop nickname.
     */
    enum class ViewType {
        FOOD_EXPRESS, //푸드 익스프레스
        EXPRESS_MALL, //글로벌 익스프레스
        GIFT_SHOP, //기프트샵
        OMNI_SHOPPING //옴니 쇼핑
    }

    var isFoodOrOmni: Boolean = false
    /**
     * Null until the first bind, so a click before then does nothing.
     */
    private var mItem: SytadorSearchAPIResult? = null

    private val mItemImage: ImageView = itemView.findViewById(R.id.express_item_image)
    private val mItemTitle: TextView = itemView.findViewById(R.id.express_item_title)
    private val discountRateLayout: LinearLayout = itemView.findViewById(R.id.express_discount_rate_layout)
    private val mDiscountRate: TextView = itemView.findViewById(R.id.express_discount_rate)
    private val mShipFrom: TextView = itemView.findViewById(R.id.express_ship_nation)
    private val mShipDivider: View = itemView.findViewById(R.id.express_ship_divider)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.express_ship_tag)
    private val mRetailPrice: CellItemTextView = itemView.findViewById(R.id.express_retail_price)
    private val mSellPrice: CellItemTextView = itemView.findViewById(R.id.express_sell_price)
    private val mLeftCount: TextView = itemView.findViewById(R.id.express_left_count)
    private val mSellerTitle: TextView = itemView.findViewById(R.id.express_seller_title)
    private val mQuickDivider: View = itemView.findViewById(R.id.express_quick_divider)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.express_quick_tag)
    private val mBuildingInfoTextView: TextView = itemView.findViewById(R.id.express_building_info)

    init {
        // For food and omni sections the building row is hidden here for good, because bind skips
        // the building-info step when isFoodOrOmni is true.
        if (mViewType == ViewType.FOOD_EXPRESS || mViewType == ViewType.OMNI_SHOPPING) {
            isFoodOrOmni = true
            mBuildingInfoTextView.visibility = View.GONE
        } else {
            isFoodOrOmni = false
            mBuildingInfoTextView.visibility = View.VISIBLE
        }

        itemView.setOnClickListener {
            if (mItem != null) {
                val url: String = mItem!!.getLinkUrl()
                AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        // image
        Qoo10GlideImageLoader.displayImageWithCrossFade(
                itemView.context,
                item.m4SImageUrl,
                mItemImage,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // title
        mItemTitle.setText(item.gdNm)

        // Both prices come from the daily-deal rules, and the pair is reused below to derive the
        // discount rate.
        var retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
        var sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)

        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        mSellPrice.setSellPriceText(sellPrice, item.isSoldOut, false)

        // sold count
        mLeftCount.text = ""
        // The text is cleared above because both branches append to it; a recycled cell would
        // otherwise keep the previous count. Fewer than 10 sold, zero included, shows the
        // new-arrival label in grey. Otherwise the count is formatted with the default locale's
        // grouping, e.g. 12345 becomes 12,345 in an English locale, drawn at 14dp in the main
        // colour and followed by the sold-count suffix.
        val soldCnt = item.soldCnt
        if (soldCnt < 10) {
            var spRetail: SpannableString
            spRetail = SpannableString(itemView.context.resources.getString(R.string.goods_new_arrival))
            spRetail.setSpan(ForegroundColorSpan(Color.parseColor("#585858")), 0, spRetail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(spRetail)
        } else {
            val count = NumberFormat.getInstance().format(soldCnt.toLong())
            var spRetail = SpannableString(count)
            spRetail.setSpan(AbsoluteSizeSpan(14, true), 0, spRetail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spRetail.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.main_color)), 0, spRetail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mLeftCount.append(spRetail)
            mLeftCount.append(itemView.context.getString(R.string.goods_sold_count))
        }

        // discount rate
        mRetailPrice.visibility = View.VISIBLE
        mSellPrice.visibility = View.VISIBLE

        val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
        // Only a positive rate is shown, e.g. 25 becomes 25%↓; zero or below hides the whole
        // discount block.
        if (discountRate > 0) {
            discountRateLayout.visibility = View.VISIBLE
            mDiscountRate.text = discountRate.toString()
            mDiscountRate.append("%\u2193")
        } else {
            discountRateLayout.visibility = View.GONE
        }

        // ship from
        if (!TextUtils.isEmpty(item.getShipFromNationCode())) {
            // The divider and the origin code appear together, and only when a code is present.
            mShipDivider.visibility = View.VISIBLE
            mShipFrom.visibility = View.VISIBLE
            mShipFrom.text = item.getShipFromNationCode()
        } else {
            mShipDivider.visibility = View.GONE
            mShipFrom.visibility = View.GONE
        }

        // ship to & quick tag
        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, isFoodOrOmni)
        // The quick-delivery tag and its divider show only for quick-delivery items that are not
        // prime-today items.
        if (!item.isPrimeToday() && item.isQuickDelivery()) {
            mQuickDivider.visibility = View.VISIBLE
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        // seller title
        val nickName: String?
        nickName = if (mViewType == ViewType.FOOD_EXPRESS || mViewType == ViewType.EXPRESS_MALL) {
            item.nickName
        } else {
            item.getSellerpShopNickName()
        }
        // An empty or null name clears the text, so a reused cell does not show the previous
        // seller.
        if (!TextUtils.isEmpty(nickName)) {
            mSellerTitle.text = nickName
        } else {
            mSellerTitle.text = ""
        }

        // building info
        if (!isFoodOrOmni) {
            // Reached only for sections that are neither food nor omni. The row shows buildingInfo
            // only when the delivery flag is FR; otherwise it is hidden and emptied.
            if (isFoodExpressDelivery(item.deliveryFlag)) {
                mBuildingInfoTextView.visibility = View.VISIBLE
                mBuildingInfoTextView.text = item.buildingInfo
            } else {
                mBuildingInfoTextView.visibility = View.GONE
                mBuildingInfoTextView.text = ""
            }
        }

        // Stored last, so the click listener set in init opens this item's link.
        mItem = item
    }

    private fun isFoodExpressDelivery(code: String?): Boolean {
        // True only for the exact string FR; null, lowercase fr or any other value gives false.
        return !(code == null || code != "FR")
    }
}

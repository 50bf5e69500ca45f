/*
 * Binds one search result into a RecyclerView list row: image, name, prices, coupon and star
 * marks, delivery and origin flags, seller shop link and a wish toggle. The companion factory
 * inflates the row, and the constructor looks up each child view once. bindData then sets those
 * views for each item, and because rows are recycled most flags are set in both their shown and
 * hidden states. The isWish field is shared by bindData, the wish button's listener and
 * onWishChanged, so a tap reports whatever state was set last. Tapping the row or the seller name
 * opens a URL through AppUtils.
 */
package net.sytador.common.shopping.main.section.result

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.section.WishItemData
import net.sytador.common.shopping.main.section.WishPayload
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ImageTextView
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

/**
 * With a null listener the wish button does nothing when tapped.
 */
class ResultItemHolder(itemView: View, private val mListener: SectionResultAdapter.SectionListener?) : RecyclerView.ViewHolder(itemView), WishPayload {

    private val listImage: SquareImageView = itemView.findViewById(R.id.list_image)
    private val couponImage: TextView = itemView.findViewById(R.id.coupon_image)
    private val gdRecommendCount: TextView = itemView.findViewById(R.id.recommendcount_text)
    private val gdName: ImageTextView = itemView.findViewById(R.id.title_text)
    private val gdRetailPrice: CellItemTextView = itemView.findViewById(R.id.retailprice_text)
    private val gdSellPrice: CellItemTextView = itemView.findViewById(R.id.sellprice_text)
    private val unitItem: UnitItemView = itemView.findViewById(R.id.unit_text)
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.free_delivery)
    private val starCount: ImageView = itemView.findViewById(R.id.star_image)
    private val alcoholFlag: ImageView = itemView.findViewById(R.id.alcohol_flag_list)
    private val shipNation: TextView = itemView.findViewById(R.id.ship_nation)
    private val quickFlag: TextView = itemView.findViewById(R.id.quick_delivery)
    private val deliveryDivider: View = itemView.findViewById(R.id.delivery_divider)
    private val shipNationDivider: View = itemView.findViewById(R.id.nation_divider)
    private val mAddWishBtn: ImageButton = itemView.findViewById(R.id.btn_wish_add)
    private val mSellerShopName: TextView
    /**
     * Wish state of the bound item, read by the wish button's listener at tap time and refreshed
     * by onWishChanged.
     */
    private var isWish: Boolean = false
    /**
     * Target of a tap on the seller name; while empty, the tap is ignored.
     */
    private var mSellerShopUrl: String = ""

    init {
        listImage.changeHeightRatio(1f)

        mSellerShopName = itemView.findViewById(R.id.search_item_list_seller_shop_name)
        // The listener is set once here and reads mSellerShopUrl only when tapped, so bindData
        // just has to update the field.
        mSellerShopName.setOnClickListener {
            if (!TextUtils.isEmpty(mSellerShopUrl)) {
                AppUtils.startActivityWithUrl(itemView.context, mSellerShopUrl)
            }
        }
    }

    fun bindData(item: SytadorSearchAPIResult?, position: Int) {
        // A null item leaves the row showing whatever the previous bind set.
        if (item == null) return

        // view type 4 gets a highlighted background
        if (itemViewType == 4) {
            itemView.setBackgroundColor(Color.parseColor("#fffef3"))
        }

        //imageview
        Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, listImage, ImageView.ScaleType.FIT_CENTER
                , CommApplication.getGlideDisplayImageOptions(0));

        gdName.text = item.gdNm

        // The sell price is computed first because the retail-price, unit and sell-price views
        // below all take it.
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)

        // Reward items show a reward amount in the retail slot, and other items show the retail
        // price against the sell price; both branches make the slot visible again in case a
        // recycled row had hidden it.
        if (item.isRewardItem) {
            gdRetailPrice.visibility = View.VISIBLE
            val rewardPrice = PriceUtils.getRewardPrice(itemView.context, item.getShareRewardPrice(), item
                    .getTotalRewardAmount());
            gdRetailPrice.setRewardPriceText(rewardPrice);
        } else {
            gdRetailPrice.visibility = View.VISIBLE
            val retailPrice = PriceUtils.calculateRetailPrice(itemView.context, item, PriceUtils.GoodsType.normal)
            gdRetailPrice.setRetailPriceText(retailPrice, sellPrice)
        }

        // In the QB nation a visible unit text replaces the retail price, so the unit text must be
        // set before its visibility is checked.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            unitItem.setUnitTextForQuuBe(item, sellPrice)

            if (unitItem.visibility == View.VISIBLE) {
                gdRetailPrice.visibility = View.GONE
            }
        }

        gdSellPrice.setSellPriceText(sellPrice, item.isSoldOut, PriceUtils.isAuction(item))

        val couponImage = couponImage
        couponYN(couponImage, item)
        // Picks the star drawable by adding the star count from the average point to the id of
        // icon_s_star_1_0.
        starCount.setImageResource(R.drawable.icon_s_star_1_0 + AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint))

        // The listener captures this item, so every bind replaces it.
        itemView.setOnClickListener { onItemClicked(item, this@ResultItemHolder, it) }

        isWish = WishDataHelper.getInstance(itemView.context).isWishItem(item)
        if (isWish) {
            mAddWishBtn.setImageResource(R.drawable.wishicon_s)
        } else {
            mAddWishBtn.setImageResource(R.drawable.wish_btn)
        }

        // position is fixed at bind time, while isWish is read when the button is tapped.
        mAddWishBtn.setOnClickListener { mListener?.addWish(position, isWish, item) }

        // The alcohol flag can show only for SG, and there only for items that need the age check.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if (item.isAlcoholAgeCheck) {
                alcoholFlag.visibility = View.VISIBLE
            } else {
                alcoholFlag.visibility = View.GONE
            }
        } else {
            alcoholFlag.visibility = View.GONE
        }

        val gdRecommendCount = item.recommendCnt
        // Zero hides the count; otherwise it is formatted with locale grouping and a trailing
        // space, e.g. 12345 becomes "12,345 " in an English locale.
        if (gdRecommendCount == 0) {
            this.gdRecommendCount.visibility = View.GONE
        } else {
            this.gdRecommendCount.visibility = View.VISIBLE
            this.gdRecommendCount.text = String.format("%,d ", gdRecommendCount)
        }

        // Quick delivery shows only for items not marked prime today, and its divider appears only
        // when the shipping tag is already visible; otherwise both become INVISIBLE and keep their
        // space.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            if (mShipTag.visibility == View.VISIBLE) {
                deliveryDivider.visibility = View.VISIBLE
            }
            quickFlag.visibility = View.VISIBLE
        } else {
            deliveryDivider.visibility = View.INVISIBLE
            quickFlag.visibility = View.INVISIBLE
        }

        val shipFromNationCode = item.shipFromNationCode
        // A null or empty origin code hides both the code and its divider.
        if (!shipFromNationCode.isNullOrEmpty()) {
            shipNationDivider.visibility = View.VISIBLE
            shipNation.visibility = View.VISIBLE
            shipNation.text = shipFromNationCode
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.GONE
        }

        QShipToFlagUtils.setShipToFlag(itemView.context, mShipTag, item, false)

        // Without a nickname the name is blanked and the URL cleared, so a tap on it does nothing.
        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerShopName.text = item.nickName
            mSellerShopUrl = item.minishopUrl
        } else {
            mSellerShopName.text = ""
            mSellerShopUrl = ""
        }

        // A positive shopLiveVcNo puts a camcorder icon left of the seller name with 3dp padding;
        // otherwise the icon and padding are cleared for reuse.
        if (item.shopLiveVcNo > 0) {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camcorder, 0, 0, 0);
            mSellerShopName.compoundDrawablePadding = DisplayUtils.dpToPixel(3.0f);
        } else {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSellerShopName.compoundDrawablePadding = 0;
        }

    }

    /**
     * Does nothing when gdNo is empty; otherwise it opens the goods page, e.g. gdNo "123" gives
     * host + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=123".
     */
    private fun onItemClicked(result: SytadorSearchAPIResult, holder: ResultItemHolder, view: View) {
        val host = AppInitializer.sApplicationInfo.webSiteUrl

        if (!TextUtils.isEmpty(result.gdNo)) {
            val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", host, result.gdNo)
            AppUtils.startActivityWithUrl(holder.itemView.context, url)
        }
    }

    private fun compareQs(qs: String): Boolean {
        val qsNum = Integer.parseInt(qs)
        return qsNum > 0
    }

    /**
     * Shows the coupon label only when the seller_coupon flag is set.
     */
    private fun couponYN(couponView: TextView, item: SytadorSearchAPIResult) {
        var isCouponShow = false

        if (item.seller_coupon) {
            isCouponShow = true
        }

        couponView.visibility = if (isCouponShow) View.VISIBLE else View.GONE
    }

    /**
     * A null wishItem looks up an empty gdNo and auctionNo; the button icon then follows the
     * refreshed isWish.
     */
    override fun onWishChanged(wishItem: WishItemData?) {
        val gdNo = wishItem?.gdNo ?: ""
        val auctionNo = wishItem?.auctionNo ?: ""

        isWish = WishDataHelper.getInstance(itemView.context).isWishItem(gdNo, auctionNo)
        if (isWish) {
            mAddWishBtn.setImageResource(R.drawable.wishicon_s)
        } else {
            mAddWishBtn.setImageResource(R.drawable.wish_btn)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup, listener: SectionResultAdapter.SectionListener?): ResultItemHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_list, parent, false)
            return ResultItemHolder(view, listener)
        }
    }

}

/*
 * Fills one ad row in search results from a SytadorSearchAPIResult: the image, wish state, tagged
 * title, prices, coupon badge, alcohol and delivery tags, seller name and sold count. Instances
 * come only from newInstance, since the constructor is private. The constructor looks up views and
 * sets the shop-name and wish-button listeners once per holder. These listeners read the mutable
 * fields mSellerShopUrl and wishItem, so each bindData call must refresh them before taps act on
 * the current row.
 */
package net.sytador.common.shopping.search.groupholders

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ImageTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

class AdPlusItemViewHolder : ViewHolder {
    private val mContext: Context
    private val mListener: SearchListener?
    private val listImage: SquareImageView
    private val couponImage: TextView
    private val gdName: ImageTextView
    private val gdRecommendCount: TextView
    private val gdRetailPrice: CellItemTextView
    private val gdSellPrice: CellItemTextView
    private val unitItem: UnitItemView
    private val freeDelivery: ShippingPriceTag
    private val alcoholFlag: ImageView
    private val shipNation: TextView
    private val quickFlag: QuickTag
    private val shipNationDivider: View
    private val deliveryDivider: View
    private val mAddWishBtn: ImageButton
    private val mSoldCount: TextView
    private val mSellerShopName: TextView
    /**
     * Set by bindData and read at tap time by the shop-name listener; an empty or null value makes
     * the tap do nothing.
     */
    private var mSellerShopUrl: String? = null
    /**
     * Null until the first bindData call, so the wish button ignores taps until a row has been
     * bound.
     */
    private var wishItem: TodayWishList.TodaysWishItem? = null

    private constructor(itemView: View, listener: SearchListener?) : super(itemView) {
        this.mContext = itemView.context
        this.mListener = listener
        this.listImage = itemView.findViewById(R.id.list_image)
        this.listImage.changeHeightRatio(1.0f)
        // 1. 쿠폰 이미지
        this.couponImage = itemView.findViewById(R.id.coupon_image)
        // 3. 이름 & PREMIUM & 브랜드샾
        this.gdName = itemView.findViewById(R.id.title_text)
        this.gdRecommendCount = itemView.findViewById(R.id.recommendcount_text)
        this.gdRetailPrice = itemView.findViewById(R.id.retailprice_text)
        // 5. 실제 판매 가격
        this.gdSellPrice = itemView.findViewById(R.id.sellprice_text)
        this.unitItem = itemView.findViewById(R.id.unit_text)
        // 6. delivery
        this.freeDelivery = itemView.findViewById(R.id.free_delivery)
        this.alcoholFlag = itemView.findViewById(R.id.alcohol_flag_list)
        this.shipNation = itemView.findViewById(R.id.ship_nation)
        this.quickFlag = itemView.findViewById(R.id.quick_delivery)
        this.shipNationDivider = itemView.findViewById(R.id.nation_divider)
        this.deliveryDivider = itemView.findViewById(R.id.delivery_divider)
        mAddWishBtn = itemView.findViewById(R.id.btn_wish_add)
        mSoldCount = itemView.findViewById(R.id.sold_count_text)
        mSellerShopName = itemView.findViewById(R.id.search_item_list_seller_shop_name)

        // This listener is attached once, but it reads mSellerShopUrl when tapped, so it follows
        // whichever item was bound last.
        mSellerShopName.setOnClickListener {
            if (!TextUtils.isEmpty(mSellerShopUrl)) {
                AppUtils.startActivityWithUrl(mContext, mSellerShopUrl)
            }
        }

        mAddWishBtn.setOnClickListener { v ->

            if (wishItem != null) {
                val wishDataHelper = WishDataHelper.getInstance(mContext)
                // Membership is checked at tap time rather than bind time, so the add-or-remove
                // choice follows the current local wish data.
                val isWishItem = wishDataHelper.isWishItem(wishItem!!.gd_no, wishItem!!.auctionNo)
                // The callbacks switch the button to the same two drawables bindData uses, keeping
                // the icon consistent after a request.
                val wishUtils = object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        AnimationPopup.makePopup(mContext, 1500).setPopupImage(R.drawable.wishicon_addbg).setPopupText(mContext.getString(R.string.added)).setAnimType(AnimationPopupView.NONE_ANIM).show(v)
                        mAddWishBtn.setImageResource(R.drawable.wishicon_s)
                    }

                    override fun onRemoveWishItem() {
                        AnimationPopup.makePopup(mContext, 1500).setPopupImage(R.drawable.wishicon_removebg).setPopupText(mContext.getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM).show(v)
                        mAddWishBtn.setImageResource(R.drawable.wish_btn)
                    }
                }
                wishUtils.requestAddOrRemoveWishItem(mContext, isWishItem, wishItem)
            }
        }
    }

    fun bindData(position: Int, item: SytadorSearchAPIResult?, lastDeliveryNationCode: String?, globalYN: String, shipTo: String?) {
        // A null item returns early and leaves the recycled views showing whatever was bound
        // before.
        if (item == null) {
            return
        }

        val imageUrl = item.m4SImageUrl
        // An empty URL skips loading, so the image view keeps its previous image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Qoo10GlideImageLoader.displayImage(mContext, imageUrl, listImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
        }

        if (WishDataHelper.getInstance(mContext).isWishItem(item)) {
            mAddWishBtn.setImageResource(R.drawable.wishicon_s)
        } else {
            mAddWishBtn.setImageResource(R.drawable.wish_btn)
        }
        // Rebuilt on every bind so the wish listener acts on this item; the last argument is "Y"
        // for auction items and "N" otherwise.
        wishItem = TodayWishList.TodaysWishItem(item.gdNo, item.calSellPrice, item.m4SImageUrl, item.auctionNo.toString(),
                if (PriceUtils.isAuction(item)) "Y" else "N")

        // isGlobal is forced to false when globalYN is "Y" or the service nation is CN or HK. For
        // example, globalYN "N" in HK still yields false.
        var isGlobal = item.isGlobal
        if ("Y" == globalYN) {
            isGlobal = false
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
            isGlobal = false
        }

        val wholesaleDispType = item.wholesaleDispType

        // Items with an auctionKind get a tagged title. wholesaleDispType is passed only inside
        // SearchTotalActivity under QB; every other case passes an empty string.
        if (item.auctionKind != null) {
            if (mContext is SearchTotalActivity && ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                gdName.initTagText(item.auctionKind, item.basisType, item.gdNm, isGlobal, item.isPremium, wholesaleDispType)
            } else {
                gdName.initTagText(item.auctionKind, item.basisType, item.gdNm, isGlobal, item.isPremium, "")
            }
        } else {
            // Titles without an auctionKind are plain text with a 5dp top padding.
            gdName.setPadding(0, DisplayUtils.dpToPixel(5f), 0, 0)
            gdName.text = item.gdNm
        }

        val sellPrice = PriceUtils.calculateSellPrice(mContext, item, PriceUtils.GoodsType.normal)
        //리워드숫자일때
        if (item.isRewardItem) {
            val rewardPrice = PriceUtils.getRewardPrice(mContext, item.shareRewardPrice, item.totalRewardAmount)
            gdRetailPrice.visibility = View.VISIBLE
            gdRetailPrice.setRewardPriceText(rewardPrice)
        } else {
            gdRetailPrice.visibility = View.VISIBLE
            // The basisType "GB" is matched case-insensitively and uses the group-buy retail
            // price. Auction items get blank retail text, and all other items use the retail price
            // without the auction kind.
            if ("GB".equals(item.basisType, ignoreCase = true)) {
                gdRetailPrice.setRetailPriceText(PriceUtils.calculateRetailPriceInGroupBuy(mContext, item, PriceUtils.GoodsType.normal), sellPrice, true)
            } else if (PriceUtils.isAuction(item)) {
                gdRetailPrice.text = ""
            } else {
                gdRetailPrice.setRetailPriceText(PriceUtils.calculateRetailPriceWithoutAuctionKind(mContext, item, PriceUtils.GoodsType.normal), sellPrice, true)
            }
        }

        // 판매가
        gdSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)

        // Under QB the unit text replaces the retail price whenever it is visible. The sell price
        // is then set again with the same arguments.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            unitItem.setUnitTextForQuuBe(item, sellPrice)
            if (unitItem.visibility == View.VISIBLE) {
                gdRetailPrice.visibility = View.GONE
            }

            gdSellPrice.setSellPriceTextByDispType(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)
        }
        // The coupon badge shows only when seller_coupon is true; any other value hides it.
        couponYN(couponImage, item, gdRetailPrice)

        // This listener is reassigned on each bind so it captures this item's linkUrl; an empty
        // URL makes the tap do nothing.
        itemView.setOnClickListener {
            val url = item.linkUrl
            if (!TextUtils.isEmpty(url)) {
                startWebActivity(url)
            }
        }
        //알콜 표시
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if (item.isAlcoholAgeCheck) {
                alcoholFlag.visibility = View.VISIBLE
            } else {
                alcoholFlag.visibility = View.GONE
            }
        } else {
            alcoholFlag.visibility = View.GONE
        }

        gdRecommendCount.visibility = View.GONE

        val shipFromNationCode = item.shipFromNationCode
        // The ship-from code is hidden for the "FR" delivery flag. When hidden, the text becomes
        // INVISIBLE and keeps its space, while the divider becomes GONE.
        if (!TextUtils.isEmpty(shipFromNationCode) && !isFoodExpressDelivery(item.deliveryFlag)) {
            shipNationDivider.visibility = View.VISIBLE
            shipNation.visibility = View.VISIBLE
            shipNation.text = shipFromNationCode
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.INVISIBLE
        }

        // This runs before the quick-delivery check, because that check reads freeDelivery's
        // visibility to decide on the divider.
        QShipToFlagUtils.setShipToFlag(mContext, freeDelivery, item, shipTo, true)

        // The quick tag shows only for quick-delivery items that are not prime-today. The divider
        // appears only when the shipping tag is also visible.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            if (freeDelivery.visibility == View.VISIBLE) {
                deliveryDivider.visibility = View.VISIBLE
            }
            quickFlag.visibility = View.VISIBLE
        } else {
            deliveryDivider.visibility = View.GONE
            quickFlag.visibility = View.GONE
        }


        // nickName is preferred over sellerpShopNickName, and both use minishopUrl. When neither
        // name is set, the text and URL are emptied, which disables the shop-name tap.
        if (!TextUtils.isEmpty(item.nickName)) {
            mSellerShopName.text = item.nickName
            mSellerShopUrl = item.minishopUrl
        } else if (!TextUtils.isEmpty(item.sellerpShopNickName)) {
            mSellerShopName.text = item.sellerpShopNickName
            mSellerShopUrl = item.minishopUrl
        } else {
            mSellerShopName.text = ""
            mSellerShopUrl = ""
        }

        // 판매 건수
        val soldCount = item.soldCnt
        // The view is cleared first because the branches below append to it.
        mSoldCount.text = ""

        // Counts below 10, including 0, show the new-arrival label instead. Larger counts are
        // formatted with grouping, so 12345 becomes "12,345" in the default locale, followed by
        // the sold-count suffix.
        if (soldCount < 10) {
            // 새로 등록된 상품입니다.
            val itemNew: CharSequence = itemView.context.resources.getString(R.string.goods_new_arrival)
            val newItem = SpannableString(itemNew)
            val newItemColor = Color.parseColor("#585858")
            newItem.setSpan(ForegroundColorSpan(newItemColor), 0, newItem.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.append(newItem)

        } else {
            val soldCnt = String.format("%,d", soldCount)
            val soldCntInput: CharSequence = soldCnt

            val totalSoldCnt = SpannableString(soldCntInput)
            val color =  itemView.context.resources.getColor(R.color.main_color)

            totalSoldCnt.setSpan(ForegroundColorSpan(color), 0, totalSoldCnt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mSoldCount.append(totalSoldCnt)
            mSoldCount.append(mContext.getString(R.string.goods_sold_count))
        }
    }

    private fun compareQs(itemQs: String): Boolean {
        val itemQsValue = Integer.parseInt(itemQs)
        return itemQsValue > 0
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        // Only the exact value "FR" counts; null or any other value returns false.
        return flag != null && flag == "FR"
    }

    private fun couponYN(couponView: TextView?, data: SytadorSearchAPIResult, retail: CellItemTextView?) {
        when (data.seller_coupon) {
            true -> {
                couponView!!.visibility = View.VISIBLE
            }
            else -> {
                couponView!!.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * The layout is inflated without attaching it to the parent, and viewType is stored in the
         * view's tag.
         */
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener?): AdPlusItemViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ad_plus_item_view, parent, false) as View
            itemView.tag = viewType
            return AdPlusItemViewHolder(itemView, listener)
        }
    }
}

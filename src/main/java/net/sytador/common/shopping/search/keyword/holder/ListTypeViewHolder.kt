/*
 * Binds one search result to a list-style row, setting the product image, wish state, flag images,
 * brand label, title, prices, stars, shipping tags and seller name. bindData runs top to bottom
 * and counts visible flags in flagCount. It also adds up brand, flag and badge widths in
 * padingLeft, which becomes a first-line LeadingMarginSpan on the title so the text starts past
 * those items. Holders are recycled, so most views get their visibility set on both branches, and
 * the title's padding, line limits and any pending post from an earlier bind are reset first. Row
 * and seller-name clicks open URLs, while wish taps go to the SearchListener given to newInstance.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QCellUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

/**
 * The constructor is private, so instances come from newInstance, which inflates search_item_list;
 * every findViewById below expects that layout's ids. mListener only receives wish-button taps.
 */
class ListTypeViewHolder private constructor(itemView: View, private val mListener: SearchListener) : ViewHolder(itemView) {

    private val listImage: SquareImageView = itemView.findViewById(R.id.list_image)
    private val optionText: AppCompatTextView = itemView.findViewById(R.id.option_text)
    private val couponImage: TextView = itemView.findViewById(R.id.coupon_image)
    private val gdRecommendCount: TextView = itemView.findViewById(R.id.recommendcount_text)
    private val gdRetailPrice: CellItemTextView = itemView.findViewById(R.id.retailprice_text)
    private val gdSellPrice: CellItemTextView = itemView.findViewById(R.id.sellprice_text)
    private val unitItem: UnitItemView = itemView.findViewById(R.id.unit_text)
    private val freeDelivery: ShippingPriceTag = itemView.findViewById(R.id.free_delivery)
    private val starCount: ImageView = itemView.findViewById(R.id.star_image)
    private val alcoholFlag: ImageView = itemView.findViewById(R.id.alcohol_flag_list)
    private val shipNation: TextView = itemView.findViewById(R.id.ship_nation)
    private val mQuickTag: QuickTag = itemView.findViewById(R.id.quick_delivery)
    private val deliveryDivider: View = itemView.findViewById(R.id.delivery_divider)
    private val shipNationDivider: View = itemView.findViewById(R.id.nation_divider)
    private val mAddWishBtn: ImageButton = itemView.findViewById(R.id.btn_wish_add)
    private val mSellerShopName: TextView = itemView.findViewById(R.id.search_item_list_seller_shop_name)
    private val mDivider: View = itemView.findViewById(R.id.list_divider)
    /**
     * The item view's context is used for image loading, string lookups, the wish helper and
     * starting activities.
     */
    private val mContext: Context = itemView.context

    /**
     * This is rewritten on every bind and read by the click listener set in init. An empty value
     * makes a seller-name tap do nothing.
     */
    private var mSellerShopUrl: String? = null
    private val baseLayout: LinearLayout = itemView.findViewById(R.id.base_layout)
    private val flagPremiumImage: ImageView = itemView.findViewById(R.id.flag_premium_img)
    private val flagGlobalImage: ImageView = itemView.findViewById(R.id.flag_global_img)
    private val flagAuctionImage: ImageView = itemView.findViewById(R.id.flag_auction_img)
    private val flagBasisImage: ImageView = itemView.findViewById(R.id.flag_basis_img)
    private val brandNameLayout: FrameLayout = itemView.findViewById(R.id.brand_name_layout)
    private val officialBrandLayout: LinearLayout = itemView.findViewById(R.id.official_brand_layout)
    private val noneOfficialBrandLayout: LinearLayout = itemView.findViewById(R.id.none_official_brand_layout)
    private val productTitleText: TextView = itemView.findViewById(R.id.product_title_text)
    private val noneOfficialBrandName: TextView = itemView.findViewById(R.id.none_official_brand_name)
    private val officialBrandName: TextView = itemView.findViewById(R.id.official_brand_name)
    private val flagImageLayout: LinearLayout = itemView.findViewById(R.id.flag_img_layout)
    private val sellerOnlyText: TextView = itemView.findViewById(R.id.seller_only)
    private val wholesaleText: TextView = itemView.findViewById(R.id.wholesale)
    /**
     * This captures the title's padding as inflated. Each bind restores it, because the
     * non-auction branches replace it with zero sides and a 5 dp top.
     */
    private val titlePadding = Rect(productTitleText.paddingLeft, productTitleText.paddingTop, productTitleText.paddingRight, productTitleText.paddingBottom)
    /**
     * This holds the Runnable posted by the current bind, so the next bind can remove it before it
     * runs against new content.
     */
    private var titleLinePost: Runnable? = null

    init {
        listImage.changeHeightRatio(1.0f)
        // The listener is set once but reads mSellerShopUrl at click time, so it follows the
        // latest bind. TextUtils.isEmpty treats null and "" alike.
        mSellerShopName.setOnClickListener {
            if (!TextUtils.isEmpty(mSellerShopUrl)) {
                AppUtils.startActivityWithUrl(mContext, mSellerShopUrl)
            }
        }
        // The divider starts hidden. Only setDividerVisibility changes it and bindData never does,
        // so an adapter's choice survives rebinding.
        mDivider.visibility = View.GONE
    }

    /**
     * This passes showOption as false, so option name and value are never shown and the title
     * falls back to gdNm.
     */
    fun bindData(item: SytadorSearchAPIResult?, globalYN: String, position: Int, shipTo: String) {
        bindData(item, globalYN, position, shipTo, false)
    }

    fun bindData(item: SytadorSearchAPIResult?, globalYN: String, position: Int, shipTo: String, showOption: Boolean) {
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (item == null) return

        Qoo10GlideImageLoader.displayImageWithCrossFade(mContext, item.m4SImageUrl, listImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        // The wish state is read once here. The click lambda below sends this captured value, so
        // it stays as of this bind until the row is bound again.
        val isWishItem = WishDataHelper.getInstance(mContext).isWishItem(item)
        if (isWishItem) mAddWishBtn.setImageResource(R.drawable.wishicon_s)
        else mAddWishBtn.setImageResource(R.drawable.wish_btn)

        // position is captured at bind time, so the listener gets the index this holder was bound
        // with.
        mAddWishBtn.setOnClickListener { mListener.onAddedWishItem(position, isWishItem, item) }

        var isGlobal = item.isGlobal
        // The global flag is suppressed when globalYN is exactly "Y" or when containsTargetNation
        // reports CN or HK.
        if ("Y" == globalYN
                || ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) isGlobal = false

        val wholesaleDispType = item.wholesaleDispType

        var selName = ""
        var selValue = ""
        // Without showOption both stay empty, so the option branch at the title step is never
        // taken.
        if (showOption) {
            selName = item.selName ?: ""
            selValue = item.selValue ?: ""
        }

        var padingLeft = 0
        // Any still-pending title Runnable is cancelled and the title goes back to two lines with
        // its inflated padding. A previous bind's Runnable may have cut it to one line.
        titleLinePost?.let { productTitleText.removeCallbacks(it) }
        titleLinePost = null
        this.productTitleText.setPadding(titlePadding.left, titlePadding.top, titlePadding.right, titlePadding.bottom)
        this.productTitleText.setLines(2)
        this.productTitleText.maxLines = 2
        // flagCount tops out at 3, from premium, global and one of auction or basis, because the
        // auction and basis blocks exclude each other. The padding tables below cover 1 to 3.
        var flagCount = 0

        // Each flag block recomputes flagImageLayout from flagCount. That way a later block never
        // hides a container an earlier one showed, and an empty row leaves it GONE.
        if (item.isPremium) {
            flagImageLayout.visibility = View.VISIBLE
            flagPremiumImage.visibility = View.VISIBLE
            flagCount += 1
        } else {
            flagImageLayout.visibility = View.GONE
            flagPremiumImage.visibility = View.GONE
        }

        if (isGlobal) {
            flagImageLayout.visibility = View.VISIBLE
            flagGlobalImage.visibility = View.VISIBLE
            flagCount += 1
        } else {
            flagImageLayout.visibility = if (flagCount > 0) View.VISIBLE else View.GONE
            flagGlobalImage.visibility = View.GONE
        }

        // Auction items never show the basis flag. The auction flag appears only when
        // wholesaleDispType is empty or "A", and only for auctionKind "A01" (flag_auction) or
        // "A03" (flag_lucky_auction). Other kinds add no flag.
        if (QCellUtils.isAuctionItem(item.auctionKind)) {
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE
            flagImageLayout.visibility = if (flagCount > 0) View.VISIBLE else View.GONE
            if (TextUtils.isEmpty(wholesaleDispType) || wholesaleDispType.equals("A", ignoreCase = true)) {
                if (item.auctionKind == "A01") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCount += 1
                    flagAuctionImage.setImageResource(R.drawable.flag_auction)
                } else if (item.auctionKind == "A03") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCount += 1
                    flagAuctionImage.setImageResource(R.drawable.flag_lucky_auction)
                }
            }
        } else {
            flagImageLayout.visibility = if (flagCount > 0) View.VISIBLE else View.GONE
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE
            // basisType is trimmed of spaces and control characters (chars up to ' ') before
            // comparing. GB selects flag_groupbuy, TD flag_timesale, and DD or PD flag_dailydeal;
            // any other value adds no flag.
            if (!TextUtils.isEmpty(item.basisType)) {
                if (item.basisType.trim { it <= ' ' } == "GB") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount += 1
                    flagBasisImage.setImageResource(R.drawable.flag_groupbuy)
                } else if (item.basisType.trim { it <= ' ' } == "TD") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount += 1
                    flagBasisImage.setImageResource(R.drawable.flag_timesale)
                } else if (item.basisType.trim { it <= ' ' } == "DD" || item.basisType.trim { it <= ' ' } == "PD") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount += 1
                    flagBasisImage.setImageResource(R.drawable.flag_dailydeal)
                }
            }
        }

        // With no brand, a small extra amount per flag count (3, 9 or 12 dp) is added to the
        // per-flag amount below. For example, two flags give 9 dp plus 34 dp.
        if (item.brandName.isNullOrEmpty()) {
            brandNameLayout.visibility = View.GONE
            if (flagCount == 1) {
                padingLeft = DisplayUtils.dpToPixel(3f)
            } else if (flagCount == 2) {
                padingLeft = DisplayUtils.dpToPixel(9f)
            } else if (flagCount == 3) {
                padingLeft = DisplayUtils.dpToPixel(12f)
            }
        } else {
            brandNameLayout.visibility = View.VISIBLE

            if (item.officialBrandStoreYN) {
                officialBrandLayout.visibility = View.VISIBLE
                noneOfficialBrandLayout.visibility = View.GONE
                officialBrandName.text = item.brandName

                // The brand name is measured with the official label's own paint. The margin is
                // that text width plus 22, 10 and 3 dp, each converted separately, so an 80 px
                // name gives 80 px plus those three pixel values.
                val numberRect = Rect()
                val paint = officialBrandName.paint
                paint.getTextBounds(item.brandName, 0, item.brandName.length, numberRect)
                padingLeft = numberRect.width() + DisplayUtils.dpToPixel(22f) + DisplayUtils.dpToPixel(10f) + DisplayUtils.dpToPixel(3f)
            } else {
                officialBrandLayout.visibility = View.GONE
                noneOfficialBrandLayout.visibility = View.VISIBLE
                noneOfficialBrandName.text = item.brandName

                val numberRect = Rect()
                val paint = noneOfficialBrandName.paint
                paint.getTextBounds(item.brandName, 0, item.brandName.length, numberRect)
                // For a non-official brand the margin is the measured text width plus 10 dp. The
                // brandScale values P, F and N (case-insensitive) pick one fixed color, and
                // anything else, including null, picks the other.
                padingLeft = numberRect.width() + DisplayUtils.dpToPixel(10f)
                if ("P".equals(item.brandScale, ignoreCase = true)
                        || "F".equals(item.brandScale, true)
                        || "N".equals(item.brandScale, ignoreCase = true)) {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#00BED2"))
                } else {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#888888"))
                }
            }
        }

        // Each visible flag adds 17 dp, with or without a brand. For example, one flag and a 60 px
        // non-official brand give 60 px + dp(10) + dp(17).
        if (flagCount == 1) {
            padingLeft += DisplayUtils.dpToPixel(17f)
        } else if (flagCount == 2) {
            padingLeft += DisplayUtils.dpToPixel(34f)
        } else if (flagCount == 3) {
            padingLeft += DisplayUtils.dpToPixel(51f)
        }

        // For QB only seller-only visibility is decided, wholesaleText is left as it is, and
        // nothing is added to the margin. Elsewhere "S" shows seller-only; otherwise gdSubType
        // "WS" shows wholesale, and the chosen label's measured width plus 12 dp is added.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!wholesaleDispType.isNullOrEmpty()) {
                if ("S".equals(wholesaleDispType, ignoreCase = true)) {
                    sellerOnlyText.visibility = View.VISIBLE
                } else {
                    sellerOnlyText.visibility = View.GONE
                }
            } else {
                sellerOnlyText.visibility = View.GONE
            }
        } else {
            if ("S".equals(item.wholesaleDispType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.VISIBLE
                wholesaleText.visibility = View.GONE
                val rect = Rect()
                val paint = sellerOnlyText.paint
                paint.getTextBounds(mContext.getString(R.string.seller_only), 0, mContext.getString(R.string.seller_only).length, rect)
                padingLeft += rect.width() + DisplayUtils.dpToPixel(12f)
            } else if ("WS".equals(item.gdSubType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.VISIBLE
                val rect = Rect()
                val paint = wholesaleText.paint
                paint.getTextBounds(mContext.getString(R.string.wholesale), 0, mContext.getString(R.string.wholesale).length, rect)
                padingLeft += rect.width() + DisplayUtils.dpToPixel(12f)
            } else {
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.GONE
            }
        }


        // Both name and value must be non-empty. optionText then shows the product name with a "└
        // " prefix, and the title shows "name : value".
        if (selName.isNotEmpty() && selValue.isNotEmpty()) {
            optionText.visibility = View.VISIBLE
            optionText.text = "└ " + item.gdNm
            // A non-null auctionKind keeps the inflated padding and indents only the first line by
            // padingLeft, because Standard gives a rest-lines margin of 0. A null auctionKind uses
            // plain text with a 5 dp top and zero sides instead.
            if (item.auctionKind != null) {
                productTitleText.text = SpannableString(selName + " : " + selValue).apply {
                    setSpan(LeadingMarginSpan.Standard(padingLeft, 0), 0, 0, 0)
                }

                // selValue is a var, so its current value is copied for the Runnable to capture.
                val finalSelValue = selValue
                // Runs after layout, once lineCount is known. If "name : value" wraps onto a
                // second line, only the option value is shown, with the same leading margin. The
                // title is then fixed to one line. A later bind cancels this block if it is still
                // pending and sets two lines again.
                val titlePost = Runnable {
                    if (productTitleText.lineCount > 1) {
                        productTitleText.text = SpannableString(finalSelValue).apply {
                            setSpan(LeadingMarginSpan.Standard(padingLeft, 0), 0, 0, 0)
                        }
                    }
                    productTitleText.setLines(1)
                    productTitleText.maxLines = 1
                }
                // This is kept so the next bind's removeCallbacks can cancel the post if it hasn't
                // run yet.
                titleLinePost = titlePost
                productTitleText.post(titlePost)
            } else {
                productTitleText.text = selName + " : " + selValue
                productTitleText.setPadding(0, DisplayUtils.dpToPixel(5f), 0, 0)
            }
        } else {
            optionText.visibility = View.GONE
            if (item.auctionKind != null) {
                productTitleText.text = SpannableString(item.gdNm).apply {
                    setSpan(LeadingMarginSpan.Standard(padingLeft, 0), 0, 0, 0)
                }
            } else {
                productTitleText.setPadding(0, DisplayUtils.dpToPixel(5f), 0, 0)
                productTitleText.text = item.gdNm
            }
        }

        // The sell price string is computed once and reused for the retail strike text, the sell
        // price view and the unit view.
        val sellPriceStr = PriceUtils.calculateSellPrice(mContext, item, PriceUtils.GoodsType.normal)
        // Retail price is made visible here, and later steps may hide it, first when the unit view
        // ends up visible and then for option rows, so the order of these steps decides the
        // result. For auctions it stays visible with empty text.
        if (item.isRewardItem) {
            val priceWithRewardPrice = PriceUtils.getRewardPrice(mContext, item.shareRewardPrice, item.totalRewardAmount)
            gdRetailPrice.visibility = View.VISIBLE
            gdRetailPrice.setRewardPriceText(priceWithRewardPrice)
        } else {
            gdRetailPrice.visibility = View.VISIBLE
            if ("GB".equals(item.basisType, ignoreCase = true)) {
                val retailPriceStr = PriceUtils.calculateRetailPriceInGroupBuy(mContext, item, PriceUtils.GoodsType.normal)
                gdRetailPrice.setRetailPriceText(retailPriceStr, sellPriceStr, true)
            } else if (PriceUtils.isAuction(item)) {
                gdRetailPrice.text = ""
            } else {
                val retailPriceStr = PriceUtils.calculateRetailPriceWithoutAuctionKind(mContext, item, PriceUtils.GoodsType.normal)
                gdRetailPrice.setRetailPriceText(retailPriceStr, sellPriceStr, true)
            }
        }

        // Both branches fill the unit view the same way and hide retail when it shows. They differ
        // only in how the sell price text is set, by display type for QB or from the item
        // otherwise.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            gdSellPrice.setSellPriceTextByDispType(sellPriceStr, item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)
            unitItem.setUnitTextForQuuBe(item, sellPriceStr)
            if (unitItem.visibility == View.VISIBLE) {
                gdRetailPrice.visibility = View.GONE
            }
        } else {
            gdSellPrice.setSellPriceTextByItem(mContext, item)
            unitItem.setUnitTextForQuuBe(item, sellPriceStr)
            if (unitItem.visibility == View.VISIBLE) {
                gdRetailPrice.visibility = View.GONE
            }
        }

        // Option rows with any selName hide the retail price, even when selValue is empty.
        if (showOption) {
            if (!item.selName.isNullOrEmpty()) {
                gdRetailPrice.visibility = View.GONE
            }
        }

        // This shows the coupon badge only when seller_coupon is true.
        couponYN(couponImage, item, gdRetailPrice)
        // The star drawable is picked by offset from R.drawable.star0, which relies on the star
        // drawables having consecutive resource ids in order. A count of 3 gives star0 + 3.
        starCount.setImageResource(R.drawable.star0 + AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint))

        // The listener captures this bind's item and reads linkUrl at click time, and an empty URL
        // does nothing.
        itemView.setOnClickListener {
            val linkUrl = item.linkUrl
            if (!TextUtils.isEmpty(linkUrl)) {
                startWebActivity(linkUrl)
            }
        }


        // The alcohol flag shows only when containsTargetNation reports SG and the item needs an
        // age check.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if (item.isAlcoholAgeCheck) {
                alcoholFlag.visibility = View.VISIBLE
            } else {
                alcoholFlag.visibility = View.GONE
            }
        } else {
            alcoholFlag.visibility = View.GONE
        }

        val recommendCnt = item.recommendCnt
        // Zero uses INVISIBLE, so the view keeps its space. Other counts use default-locale
        // grouping plus a trailing space, for example "12,345 " in English locales.
        if (recommendCnt == 0) {
            gdRecommendCount.visibility = View.INVISIBLE
        } else {
            gdRecommendCount.visibility = View.VISIBLE
            gdRecommendCount.text = String.format("%,d ", recommendCnt)
        }
        val shipFromNationCode = item.shipFromNationCode
        // The ship-from code shows when present, unless the delivery flag is exactly "FR".
        if (!TextUtils.isEmpty(shipFromNationCode) && !isFoodExpressDelivery(item.deliveryFlag)) {
            shipNationDivider.visibility = View.VISIBLE
            shipNation.visibility = View.VISIBLE
            shipNation.text = shipFromNationCode
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.GONE
        }

        // setShipToFlag runs first, so the freeDelivery visibility checked next reflects this
        // item.
        QShipToFlagUtils.setShipToFlag(mContext, freeDelivery, item, shipTo, true)
        // The quick tag shows for quick-delivery items that aren't prime-today. Its divider
        // appears only when the shipping tag is visible too.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            if (freeDelivery.visibility == View.VISIBLE) {
                deliveryDivider.visibility = View.VISIBLE
            }
            mQuickTag.visibility = View.VISIBLE
        } else {
            deliveryDivider.visibility = View.GONE
            mQuickTag.visibility = View.GONE
        }

        // nickName takes priority over sellerpShopNickName, and both use minishopUrl. With
        // neither, the text and URL become empty, so a tap on the name does nothing.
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

        // A positive shopLiveVcNo adds a camcorder icon with 3 dp padding. Otherwise the icon and
        // padding are cleared, so a recycled row doesn't keep them.
        if (item.shopLiveVcNo > 0) {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camcorder, 0, 0, 0)
            mSellerShopName.compoundDrawablePadding = DisplayUtils.dpToPixel(3f)
        } else {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mSellerShopName.compoundDrawablePadding = 0
        }
    }

    /**
     * Integer.parseInt reads qs as a decimal Int and throws NumberFormatException for non-numeric
     * text.
     */
    private fun compareQs(qs: String): Boolean {
        return Integer.parseInt(qs) > 0
    }

    /**
     * This returns true only for the exact string "FR", and null gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null && flag == "FR"
    }

    /**
     * Only item.seller_coupon decides the result, showing couponView when true and hiding it
     * otherwise.
     */
    private fun couponYN(couponView: TextView, item: SytadorSearchAPIResult, retail: CellItemTextView) {
        if (item.seller_coupon) {
            couponView.visibility = View.VISIBLE
        } else {
            couponView.visibility = View.GONE
        }
    }

    /**
     * true shows the divider and false hides it.
     */
    fun setDividerVisibility(visibility: Boolean) {
        if (visibility) {
            mDivider.visibility = View.VISIBLE
        } else {
            mDivider.visibility = View.GONE
        }
    }

    companion object {

        /**
         * 리스트형 검색 아이템 ViewHolder 생성.
         *
         * @param parent   부모 ViewGroup
         * @param viewType ViewType
         * @return 일반 아이템, layoutResId : R.layout.search_item_list
         */
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): ListTypeViewHolder {
            // attachToRoot is false, so the view gets the parent's layout params without being
            // added.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.search_item_list, parent, false)
            // The root view's tag stores viewType.
            view.tag = viewType
            return ListTypeViewHolder(view, listener)
        }
    }
}

/*
 * Binds one search result into a list-style row. A null result hides the row. Otherwise the row
 * gets its image, recommend count, flag badges, brand label, title, wish button, prices, coupon,
 * ship-from nation, star rating, delivery flags and seller name. The flag, brand and
 * seller-only/wholesale steps run first because they add up brandLuring, the pixel width by which
 * a LeadingMarginSpan indents the title's first line. When an option is shown, a posted Runnable
 * shortens the title to one line after layout, and the next bind cancels it through titleLinePost.
 * Item and seller URLs are stored on each bind and read by click listeners set once in init.
 */
package net.sytador.common.shopping.search.searchholders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QCellUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView

/**
 * Views are looked up once at construction and reused, so bindData sets visibility as well as
 * content for each view it handles, because the same holder is rebound to other results.
 */
class SearchItemListTypeViewHolder(itemView: View, viewType: Int, listener: SearchListener) : BaseRecyclerViewHolder(itemView), DataBindable<SytadorSearchAPIResult?> {
    /**
     * Last bound result, which is null after a null bind; after the null check the code reads it
     * through item!!.
     */
    private var item: SytadorSearchAPIResult? = null
    /**
     * Targets for the row click and the seller-name click. Each non-null bind replaces both, using
     * an empty string when there is no URL so the listeners do nothing.
     */
    private var mItemUrl: String? = null
    private var mSellerUrl: String? = null
    private var lastDeliveryNationCode: String? = null
    private val mContext: Context = itemView.context

    private var listImage: SquareImageView = itemView.findViewById(R.id.list_image)
    private val optionText = itemView.findViewById<View>(R.id.option_text) as AppCompatTextView
    private var couponImage: TextView = itemView.findViewById(R.id.coupon_image)

    private var gdRecommendCount: TextView = itemView.findViewById(R.id.recommendcount_text)
    private var gdRetailPrice: CellItemTextView = itemView.findViewById(R.id.retailprice_text)
    private var gdSellPrice: CellItemTextView = itemView.findViewById(R.id.sellprice_text)
    private var unitItem: UnitItemView = itemView.findViewById(R.id.unit_text)
    private var freeDelivery: ShippingPriceTag = itemView.findViewById(R.id.free_delivery)
    private var starCount: ImageView = itemView.findViewById(R.id.star_image)
    private var alcoholFlag: ImageView = itemView.findViewById(R.id.alcohol_flag_list)
    private var shipNationDivider: View = itemView.findViewById(R.id.nation_divider)
    private var shipNation: TextView = itemView.findViewById(R.id.ship_nation)
    private var quickFlag: TextView = itemView.findViewById(R.id.quick_delivery)
    private var deliveryDivider: View = itemView.findViewById(R.id.delivery_divider)
    private var mAddWishBtn: ImageButton = itemView.findViewById(R.id.btn_wish_add)

    private val mListener: SearchListener
    private var mSellerShopName: TextView = itemView.findViewById(R.id.search_item_list_seller_shop_name)

    private val baseLayout = itemView.findViewById<View>(R.id.base_layout) as LinearLayout

    private val flagPremiumImage = itemView.findViewById<View>(R.id.flag_premium_img) as ImageView
    private val flagGlobalImage = itemView.findViewById<View>(R.id.flag_global_img) as ImageView
    private val flagAuctionImage = itemView.findViewById<View>(R.id.flag_auction_img) as ImageView
    private val flagBasisImage = itemView.findViewById<View>(R.id.flag_basis_img) as ImageView
    private val brandNameLayout = itemView.findViewById<View>(R.id.brand_name_layout) as FrameLayout

    private val officialBrandLayout = itemView.findViewById<View>(R.id.official_brand_layout) as LinearLayout
    private val noneOfficialBrandLayout = itemView.findViewById<View>(R.id.none_official_brand_layout) as LinearLayout

    private val productTitleText = itemView.findViewById<View>(R.id.product_title_text) as TextView

    private val noneOfficialBrandName = itemView.findViewById<View>(R.id.none_official_brand_name) as TextView
    private val officialBrandName = itemView.findViewById<View>(R.id.official_brand_name) as TextView

    private val flagImageLayout = itemView.findViewById<View>(R.id.flag_img_layout) as LinearLayout

    private val sellerOnlyText = itemView.findViewById<View>(R.id.seller_only) as TextView
    private val wholesaleText = itemView.findViewById<View>(R.id.wholesale) as TextView
    /**
     * Padding as inflated, captured once so bindData can undo the 5dp top padding used for items
     * with a null auctionKind.
     */
    private val titlePadding = Rect(productTitleText.paddingLeft, productTitleText.paddingTop, productTitleText.paddingRight, productTitleText.paddingBottom)
    /**
     * Handle to the posted title clamp from the option branch; null when this holder has none
     * pending.
     */
    private var titleLinePost: Runnable? = null

    init {
        // The view type is stored on the row view as its tag.
        itemView.tag = viewType
        mListener = listener

        // Clicks open the URL through startWebActivity only when one is set. Before the first bind
        // both URLs are null, and TextUtils.isEmpty treats null as empty.
        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(mItemUrl)) {
                startWebActivity(mItemUrl)
            }
        }
        mSellerShopName.setOnClickListener {
            if (!TextUtils.isEmpty(mSellerUrl)) {
                startWebActivity(mSellerUrl)
            }
        }
    }

    fun setLastDeliveryNationCode(lastDeliveryNationCode: String?) {
        this.lastDeliveryNationCode = lastDeliveryNationCode
    }

    @SuppressLint("SetTextI18n")
    fun bindData(position: Int, data: SytadorSearchAPIResult?, shipTo: String?, showOption: Boolean) {
        // item is overwritten even with null, so a null bind leaves no stale result behind the
        // hidden row.
        item = data
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        Qoo10GlideImageLoader.displayImage(mContext, item!!.m4SImageUrl, (listImage as ImageView), ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        val itemRecommendCount = item!!.recommendCnt
        // Zero hides the count with INVISIBLE, which keeps its space. Any other count is grouped
        // per the default locale with a trailing space, so 12345 becomes "12,345 " in an English
        // locale.
        if (itemRecommendCount == 0) {
            gdRecommendCount.visibility = View.INVISIBLE
        } else {
            gdRecommendCount.visibility = View.VISIBLE
            gdRecommendCount.text = String.format("%,d ", itemRecommendCount)
        }

        val wholesaleDispType = item!!.wholesaleDispType

        // Option text is used only when showOption is true, and a null name or value becomes
        // empty. Both must be non-empty for the option layout further down.
        val optionName = if (showOption) item!!.selName ?: "" else ""
        val optionValue = if (showOption) item!!.selValue ?: "" else ""

        // The title gets two lines reset on every bind. A recycled view may still carry the
        // one-line clamp set by the posted option branch, whose block is cancelled if still pending.
        titleLinePost?.let { productTitleText.removeCallbacks(it) }
        titleLinePost = null
        productTitleText.setPadding(titlePadding.left, titlePadding.top, titlePadding.right, titlePadding.bottom)
        productTitleText.setLines(2)
        productTitleText.maxLines = 2

        //left inset value
        var brandLuring = 0
        // brandLuring is the title's first-line indent in pixels. categoryLeadingMargin is that
        // indent less 3dp and applies to the option text.
        var categoryLeadingMargin = 0

        //Flag Set
        var flagCheck = 0
        // flagImageLayout stays visible while flagCheck counts any flag shown so far.
        if (item!!.isPremium) {
            flagImageLayout.visibility = View.VISIBLE
            flagPremiumImage.visibility = View.VISIBLE
            flagCheck++
        } else {
            flagImageLayout.visibility = View.GONE
            flagPremiumImage.visibility = View.GONE
        }
        if (item!!.isGlobal) {
            flagImageLayout.visibility = View.VISIBLE
            flagGlobalImage.visibility = View.VISIBLE
            flagCheck++
        } else {
            // Without the global flag, the flag row stays visible only if the premium flag was
            // counted.
            flagImageLayout.visibility = if (flagCheck > 0) View.VISIBLE else View.GONE
            flagGlobalImage.visibility = View.GONE
        }
        // Auction and basis flags exclude each other. An auction item can only get the auction
        // flag, and only when wholesaleDispType is empty or "A": A01 picks flag_auction, A03 picks
        // flag_lucky_auction, and any other kind adds no flag.
        if (QCellUtils.isAuctionItem(item!!.auctionKind)) {
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE
            flagImageLayout.visibility = if (flagCheck > 0) View.VISIBLE else View.GONE
            if (TextUtils.isEmpty(wholesaleDispType) || wholesaleDispType.equals("A", ignoreCase = true)) {
                if (item!!.auctionKind == "A01") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCheck++
                    flagAuctionImage.setImageResource(R.drawable.flag_auction)
                } else if (item!!.auctionKind == "A03") {//럭키경매 추가
                    flagImageLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCheck++
                    flagAuctionImage.setImageResource(R.drawable.flag_lucky_auction)
                }
            }
        } else {
            flagImageLayout.visibility = if (flagCheck > 0) View.VISIBLE else View.GONE
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE
            // basisType is trimmed of whitespace and control characters before matching. GB shows
            // flag_groupbuy, TD shows flag_timesale, and DD or PD shows flag_dailydeal; other
            // values add no flag.
            if (!TextUtils.isEmpty(item!!.basisType)) {
                if (item!!.basisType.trim { it <= ' ' } == "GB") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCheck++
                    flagBasisImage.setImageResource(R.drawable.flag_groupbuy)
                } else if (item!!.basisType.trim { it <= ' ' } == "TD") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCheck++
                    flagBasisImage.setImageResource(R.drawable.flag_timesale)
                } else if (item!!.basisType.trim { it <= ' ' } == "DD" || item!!.basisType.trim { it <= ' ' } == "PD") {
                    flagImageLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCheck++
                    flagBasisImage.setImageResource(R.drawable.flag_dailydeal)
                }
                // Sets a 2dp top margin on the flag row when basisType is non-empty and there is
                // no brand name.
                if (item!!.brandName.isNullOrEmpty()) {
                    val params = flagImageLayout.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = DisplayUtils.dpToPixel(2f)
                    flagImageLayout.layoutParams = params
                }
            }
        }

        if (item!!.brandName.isNullOrEmpty()) {
            brandNameLayout.visibility = View.GONE

            //None Brand 일때 flag이미지 개수에 따라 필요한 전체 marginleft Flag 개수 따라 flag layout + brand name 길이별로 대응
            when (flagCheck) {
                // With no brand label, the base indent depends only on the flag count: one flag
                // gives 3dp, two give 9dp, three give 12dp, and none gives 0.
                1 -> brandLuring = DisplayUtils.dpToPixel(3f)
                2 -> brandLuring = DisplayUtils.dpToPixel(9f)
                3 -> brandLuring = DisplayUtils.dpToPixel(12f)
                else -> {
                }
            }
        } else {
            brandNameLayout.visibility = View.VISIBLE

            // Official brands use their own layout, and the indent is the measured name width plus
            // fixed spaces of 22dp, 10dp and 3dp.
            if (item!!.officialBrandStoreYN) { // Official brand
                officialBrandLayout.visibility = View.VISIBLE
                noneOfficialBrandLayout.visibility = View.GONE
                officialBrandName.text = item!!.brandName
                val bounds = Rect()
                val textPaint = officialBrandName.paint
                textPaint.getTextBounds(item!!.brandName, 0, item!!.brandName.length, bounds)
                brandLuring = bounds.width() + DisplayUtils.dpToPixel(22f) + DisplayUtils.dpToPixel(10f) + DisplayUtils.dpToPixel(3f)
            } else {// none Official brand
                officialBrandLayout.visibility = View.GONE
                noneOfficialBrandLayout.visibility = View.VISIBLE
                noneOfficialBrandName.text = item!!.brandName
                val bounds = Rect()
                val textPaint = noneOfficialBrandName.paint
                textPaint.getTextBounds(item!!.brandName, 0, item!!.brandName.length, bounds)
                // An unofficial brand's indent is its measured name width plus 10dp. A brandScale
                // of P, F or N colors the name #00BED2; any other value, null included, gives
                // #888888.
                brandLuring = bounds.width() + DisplayUtils.dpToPixel(10f)
                if (!"P".equals(item!!.brandScale, ignoreCase = true) && !"F".equals(item!!.brandScale, ignoreCase = true) && !"N".equals(item!!.brandScale, ignoreCase = true)) {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#888888"))
                } else {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#00BED2"))
                }
            }
        }
        // Each flag then adds 17dp, up to three flags. Example: no brand with two flags gives 9dp
        // + 34dp = 43dp. An unofficial brand measuring 100px with one flag gives 100px + 10dp +
        // 17dp.
        brandLuring += when (flagCheck) {
            1 -> DisplayUtils.dpToPixel(17f)
            2 -> DisplayUtils.dpToPixel(34f)
            3 -> DisplayUtils.dpToPixel(51f)
            else -> 0
        }

        //Seller Only or Wholesale check set
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (wholesaleDispType.isEmpty() || !"S".equals(wholesaleDispType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.GONE
            } else {
                sellerOnlyText.visibility = View.VISIBLE
            }
        } else {
            // Elsewhere, "S" shows seller-only; failing that, gdSubType "WS" shows wholesale. The
            // shown label's measured text width plus 12dp is added to the indent.
            if ("S".equals(item!!.wholesaleDispType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.VISIBLE
                wholesaleText.visibility = View.GONE
                val bounds = Rect()
                val textPaint = sellerOnlyText.paint
                textPaint.getTextBounds(mContext.getString(R.string.seller_only), 0, mContext.getString(R.string.seller_only).length, bounds)
                brandLuring += bounds.width() + DisplayUtils.dpToPixel(12f)
            } else if ("WS".equals(item!!.gdSubType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.VISIBLE
                val bounds = Rect()
                val textPaint = wholesaleText.paint
                textPaint.getTextBounds(mContext.getString(R.string.wholesale), 0, mContext.getString(R.string.wholesale).length, bounds)
                brandLuring += bounds.width() + DisplayUtils.dpToPixel(12f)
            } else {
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.GONE
            }
        }

        //set Option View
        if (optionName.isNotEmpty() && optionValue.isNotEmpty()) {
            // With an option, the product name moves to optionText behind a corner mark and the
            // title view shows the option instead.
            optionText.visibility = View.VISIBLE
            optionText.text = "\u2514 " + item!!.gdNm

            // A null auctionKind skips the span entirely and uses a 5dp top padding instead; the
            // next bind restores the original padding.
            if (item!!.auctionKind != null) {
                // The first text is " name : value", indented by the indent less 3dp; for example,
                // a 43dp indent gives 40dp.
                val sb = " $optionName : $optionValue"
                val ss = SpannableString(sb)
                categoryLeadingMargin = brandLuring - DisplayUtils.dpToPixel(3f)
                ss.setSpan(LeadingMarginSpan.Standard(categoryLeadingMargin, 0), 0, 0, 0)
                productTitleText.text = ss
                // Runs after layout, when lineCount is known. If the option text wraps, it is
                // replaced by the option value alone at the full indent, and in every case the
                // title is clamped to one line.
                val titlePost = Runnable {
                    if (productTitleText.lineCount > 1) {
                        val ss = SpannableString(optionValue)
                        ss.setSpan(LeadingMarginSpan.Standard(brandLuring, 0), 0, 0, 0)
                        productTitleText.text = ss
                    }
                    productTitleText.setLines(1)
                    productTitleText.maxLines = 1
                }
                // Stored before posting so the next bind can remove it.
                titleLinePost = titlePost
                productTitleText.post(titlePost)
            } else {
                // The plain option text gets no indent span, so it starts at the left edge.
                productTitleText.text = "$optionName : $optionValue"
                productTitleText.setPadding(0, DisplayUtils.dpToPixel(5f), 0, 0)
            }
        } else {
            optionText.visibility = View.GONE
            if (item!!.auctionKind != null) {
                // Without an option, the product name fills the two-line title with its first line
                // indented by brandLuring.
                val ss = SpannableString(item!!.gdNm.toString())
                ss.setSpan(LeadingMarginSpan.Standard(brandLuring, 0), 0, 0, 0)
                productTitleText.text = ss
            } else {
                productTitleText.setPadding(0, DisplayUtils.dpToPixel(5f), 0, 0)
                productTitleText.text = item!!.gdNm
            }
        }

        // The listener receives isWish and position as captured at this bind, matching the icon
        // just set.
        val isWish = WishDataHelper.getInstance(mContext).isWishItem(item)
        if (isWish) mAddWishBtn.setImageResource(R.drawable.wishicon_s) else mAddWishBtn.setImageResource(R.drawable.wish_btn)
        mAddWishBtn.setOnClickListener { mListener.onAddedWishItem(position, isWish, item) }

        val sellPrice: Double = PriceUtils.calculateSellPrice(mContext, item, PriceUtils.GoodsType.normal)
        // Reward items show the reward price in the retail price view, while others show retail
        // against sell price. sellPrice is computed once and reused for the unit text and the sell
        // price view.
        if (item!!.isRewardItem) {
            gdRetailPrice.visibility = View.VISIBLE
            unitItem.visibility = View.GONE
            val rewardPrice = PriceUtils.getRewardPrice(mContext, item!!.shareRewardPrice, item!!.totalRewardAmount)
            gdRetailPrice.setRewardPriceText(rewardPrice)
        } else {
            gdRetailPrice.visibility = View.VISIBLE

            val retailPrice = PriceUtils.calculateRetailPrice(mContext, item, PriceUtils.GoodsType.normal)
            gdRetailPrice.setRetailPriceText(retailPrice, sellPrice, true)
        }

        unitItem.setUnitTextForQuuBe(item, sellPrice)

        // Checked after setUnitTextForQuuBe, so when the unit text is left visible the retail
        // price is hidden.
        if (unitItem.visibility == View.VISIBLE) {
            gdRetailPrice.visibility = View.GONE
        }

        gdSellPrice.setSellPriceTextByDispType(sellPrice, item!!.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)

        couponYN(couponImage, item!!, gdRetailPrice)

        val shipFromNationCode = item!!.shipFromNationCode
        // The ship-from code is shown with its divider unless it is empty or deliveryFlag is "FR".
        // The hidden branches also clear the text.
        if (!TextUtils.isEmpty(shipFromNationCode)) {
            if (!isFoodExpressDelivery(item!!.deliveryFlag)) {
                shipNationDivider.visibility = View.VISIBLE
                shipNation.visibility = View.VISIBLE
                shipNation.text = shipFromNationCode
            } else {
                shipNationDivider.visibility = View.GONE
                shipNation.visibility = View.GONE
                shipNation.text = ""
            }
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.GONE
            shipNation.text = ""
        }

        // The star count returned for goodsAvgPoint is added to the search_star_box resource id,
        // so the drawable shown is the one whose id lies that many positions after it.
        starCount.setImageResource(AppUtils.getGoodsAvgPointToStarCount(item!!.goodsAvgPoint) + R.drawable.search_star_box)

        // The alcohol age flag appears only when the target nation includes SG and the item
        // requires the check.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if (item!!.isAlcoholAgeCheck) alcoholFlag.visibility = View.VISIBLE else alcoholFlag.visibility = View.GONE
        } else {
            alcoholFlag.visibility = View.GONE
        }


        // Prime-today items and items without quick delivery hide the quick flag and divider with
        // INVISIBLE, keeping their space. Otherwise the divider is shown only when freeDelivery is
        // already visible.
        if (item!!.isPrimeToday || !item!!.isQuickDelivery) {
            deliveryDivider.visibility = View.INVISIBLE
            quickFlag.visibility = View.INVISIBLE
        } else {
            if (freeDelivery.visibility == View.VISIBLE) {
                deliveryDivider.visibility = View.VISIBLE
            }
            quickFlag.visibility = View.VISIBLE
        }

        QShipToFlagUtils.setShipToFlag(mContext, freeDelivery, item, shipTo, true)

        // Without a nickname the seller URL is blanked, so tapping the empty name does nothing.
        if (!TextUtils.isEmpty(item!!.nickName)) {
            mSellerShopName.text = item!!.nickName
            mSellerUrl = item!!.minishopUrl
        } else {
            mSellerShopName.text = ""
            mSellerUrl = ""
        }

        // Live-shop items get a camcorder icon at the start of the seller name with 3dp padding.
        // Other items clear it, because the view is reused.
        if (item!!.shopLiveVcNo > 0) {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camcorder, 0, 0, 0)
            mSellerShopName.compoundDrawablePadding = DisplayUtils.dpToPixel(3f)
        } else {
            mSellerShopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mSellerShopName.compoundDrawablePadding = 0
        }

        // Set at the end of the bind, so the row click opens the link of the result just bound, or
        // does nothing when the link is empty.
        mItemUrl = if (!TextUtils.isEmpty(item!!.linkUrl)) item!!.linkUrl else ""
    }

    private fun compareQs(qs: String): Boolean {
        return qs.toInt() > 0
    }

    /**
     * True only when deliveryFlag is exactly "FR"; null gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null && flag == "FR"
    }

    private fun couponYN(couponView: TextView, bsData: SytadorSearchAPIResult, retailPrice: CellItemTextView) {
        // The coupon badge's visibility follows seller_coupon alone.
        if (bsData.seller_coupon) {
            couponView.visibility = View.VISIBLE
        } else {
            couponView.visibility = View.GONE
        }
    }

    private fun convertDpToPixel(dp: Float, context: Context): Int {
        return (dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    override fun bindData(data: SytadorSearchAPIResult?) {}

}

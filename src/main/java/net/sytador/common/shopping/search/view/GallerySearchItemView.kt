/*
 * Binds one search result into a gallery grid cell. The view inflates its layout once when it is
 * built and caches the child views. initCell then fills those views for each item: the image, the
 * wish state, the column margins and the flag icons. It also builds the title with a brand span
 * and a first-line indent wide enough to clear the badges and labels drawn over it. After that it
 * calls helpers for the ship-from nation, the rating, the shipping tag and the prices.
 * setPriceSetting decides which of the retail, sell, blind sell and unit price views is shown. The
 * only state kept between binds is the view hierarchy. For that reason most branches set
 * visibility both ways, since the same view may be bound again for another item.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QCellUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.ImageTextView
import net.sytador.common.views.QplayImageView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.UnitItemView

/**
 * Search gallery item view
 */
class GallerySearchItemView : RelativeLayout {

    /**
     * Both constructors run init, so a view built in code and a view inflated from XML get the
     * same children. No constructor taking a default style is declared.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * These child views are cached by init. They are lateinit, so touching any of them before init
     * finishes throws.
     */
    private lateinit var mRootRelative: ConstraintLayout
    private lateinit var mItemImage: QplayImageView
    private lateinit var mRecommendCount: TextView
    private lateinit var mRatingImage: ImageView
    private lateinit var mRetailPrice: CellItemTextView
    private lateinit var mSellPrice: CellItemTextView
    private lateinit var mBlindSellPrice: CellItemTextView
    private lateinit var unitItem: UnitItemView
    private lateinit var mShipTag: ShippingPriceTag
    private lateinit var mAddWishBtn: ImageButton
    private lateinit var mQuickTag: QuickTag
    private lateinit var shipNation: TextView
    private lateinit var shipNationDivider: View
    private lateinit var baseLayout: LinearLayout
    private lateinit var flagPremiumImage: ImageView        // premimum image.
    private lateinit var flagGlobalImage: ImageView         // global image.
    private lateinit var flagAuctionImage: ImageView        // auction image. (일반경매, 꽝없는 경매)
    private lateinit var flagBasisImage: ImageView          // 기획전 image.
    private lateinit var brandNameLayout: FrameLayout
    private lateinit var officialBrandLayout: LinearLayout
    private lateinit var titleLayout: LinearLayout
    private lateinit var productTitleText: AppCompatTextView
    private lateinit var officialBrandName: TextView
    private lateinit var flagListLayout: LinearLayout
    private lateinit var mTitle: ImageTextView
    private lateinit var sellerOnlyText: TextView
    private lateinit var wholesaleText: TextView

    private fun init() {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout, and
        // the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.search_item_gallery, this, true)
        mRootRelative = this.findViewById(R.id.list_grid_relative)
        mItemImage = this.findViewById(R.id.item_image_imageButton)
        mRetailPrice = this.findViewById(R.id.retailprice_textview)
        mSellPrice = this.findViewById(R.id.sellprice_textview)
        mBlindSellPrice = this.findViewById(R.id.blind_sellprice_textview)
        unitItem = this.findViewById(R.id.unit_text)
        mShipTag = this.findViewById(R.id.free_delivery)
        mRatingImage = this.findViewById(R.id.rating_view)
        mRecommendCount = this.findViewById(R.id.recommend_count_view)
        mAddWishBtn = this.findViewById(R.id.btn_wish_add)
        mQuickTag = this.findViewById(R.id.flag_quick)
        shipNation = this.findViewById(R.id.ship_nation)
        shipNationDivider = this.findViewById(R.id.nation_divider)
        baseLayout = this.findViewById(R.id.base_layout)
        flagPremiumImage = this.findViewById(R.id.flag_premium_img)
        flagGlobalImage = this.findViewById(R.id.flag_global_img)
        flagAuctionImage = this.findViewById(R.id.flag_auction_img)
        flagBasisImage = this.findViewById(R.id.flag_basis_img)
        brandNameLayout = this.findViewById(R.id.brand_name_layout)
        officialBrandLayout = findViewById(R.id.official_brand_layout)
        productTitleText = this.findViewById(R.id.product_title_text)
        officialBrandName = findViewById(R.id.official_brand_name)
        flagListLayout = this.findViewById(R.id.flag_list_layout)
        sellerOnlyText = findViewById(R.id.seller_only)
        wholesaleText = findViewById(R.id.wholesale)

        // Only the quick tag's icon is used. Its text is hidden once here rather than on every
        // bind.
        mQuickTag.setTextVisibility(false)
    }

    /**
     * Rebinds every part of the cell for the item at position. Even positions get a 12dp left and
     * 9dp right margin, and odd positions get the mirror image. globalYN and the service nation
     * can suppress the global flag. shipTo goes to the shipping tag. showOption prefixes the
     * option value to the title and may switch prices to the blind view. fromWholesalesTab
     * suppresses the wholesale label. The view must already have MarginLayoutParams from a parent,
     * or the margin cast throws.
     */
    fun <T> initCell(position: Int, item: T, globalYN: String, listener: SearchListener?,
                     shipTo: String, showOption: Boolean, fromWholesalesTab: Boolean = false) {
        // Throws ClassCastException if the item is not a SytadorSearchAPIResult, even though the
        // signature is generic.
        item as SytadorSearchAPIResult

        mItemImage.setImage(item.m4SImageUrl)

        val serviceNationType = DefaultDataManager.getInstance(context).getServiceNationType(context)
        var isGlobal = item.isGlobal
        // The item's global flag is overridden to false when the caller passes "Y" or the service
        // nation is CN or HK, so no global icon appears in those cases.
        if ("Y" == globalYN
                || serviceNationType == ServiceNationType.CN
                || serviceNationType == ServiceNationType.HK) {
            isGlobal = false
        }

        mItemImage.initSearchTag(item.seller_coupon)


        // Wish state is read once at bind time. The click listener below captures this value, so a
        // click reports the state as of the last bind.
        val isWish: Boolean = WishDataHelper.getInstance(context).isWishItem(item)
        if (isWish) {
            mAddWishBtn.setImageResource(R.drawable.wishicon_s)
        } else {
            mAddWishBtn.setImageResource(R.drawable.wish_btn)
        }

        mAddWishBtn.setOnClickListener {
            listener?.onAddedWishItem(position, isWish, item)
        }

        // set margin.
        if (position % 2 == 0) {
            (layoutParams as ViewGroup.MarginLayoutParams)
                    .setMargins(DisplayUtils.dpToPixel(12f), 0,
                            DisplayUtils.dpToPixel(9f), 0)
        } else {
            (layoutParams as ViewGroup.MarginLayoutParams)
                    .setMargins(DisplayUtils.dpToPixel(9f), 0,
                            DisplayUtils.dpToPixel(12f), 0)
        }

        // The quick delivery tag shows only for quick delivery items that are not prime today
        // items.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            mQuickTag.visibility = View.VISIBLE
        } else {
            mQuickTag.visibility = View.GONE
        }

        var wholesaleDispType: String? = item.wholesaleDispType

        // optionName stays empty unless showOption is true and selValue is non-null. When set, it
        // prefixes the title as "option - name".
        var optionName = ""
        if (showOption) {
            item.selValue?.let {
                optionName = it
            }
        }

        // titleSb collects the styled title text. flagCount counts the flag icons placed before
        // the title, at most three: premium, global and one auction or basis flag. margin
        // accumulates the first-line indent in pixels.
        val titleSb = SpannableStringBuilder()
        var flagCount = 0
        var margin = 0

        // premium & global
        if (item.isPremium) {
            flagListLayout.visibility = View.VISIBLE
            flagPremiumImage.visibility = View.VISIBLE
            flagCount++
        } else {
            flagListLayout.visibility = View.GONE
            flagPremiumImage.visibility = View.GONE
        }

        if (isGlobal) {
            flagListLayout.visibility = View.VISIBLE
            flagGlobalImage.visibility = View.VISIBLE
            flagCount++
        } else {
            flagListLayout.visibility = View.GONE
            flagGlobalImage.visibility = View.GONE
        }

        // 경매, 기획전
        if (QCellUtils.isAuctionItem(item.auctionKind)) {
            // The auction and basis icons are reset before deciding, so an auction item never
            // shows a basis flag.
            flagListLayout.visibility = View.GONE
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE

            // auction flag only when wholesaleDispType is empty or "A"
            if (TextUtils.isEmpty(wholesaleDispType) || "A".equals(wholesaleDispType, ignoreCase = true)) {
                // Only the A01 and A03 kinds get an icon; any other auction kind shows no auction
                // flag.
                if (item.auctionKind == "A01") {            // normal auction.
                    flagListLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCount++
                    flagAuctionImage.setImageResource(R.drawable.flag_auction)
                } else if (item.auctionKind == "A03") {     // more than nothing auction.
                    flagListLayout.visibility = View.VISIBLE
                    flagAuctionImage.visibility = View.VISIBLE
                    flagCount++
                    flagAuctionImage.setImageResource(R.drawable.flag_lucky_auction)
                }
            }
        } else {
            flagListLayout.visibility = View.GONE
            flagAuctionImage.visibility = View.GONE
            flagBasisImage.visibility = View.GONE

            // basisType is compared after trimming leading and trailing characters at or below a
            // space. Values other than the ones listed show no basis flag.
            if (!TextUtils.isEmpty(item.basisType)) {
                if (item.basisType.trim { it <= ' ' } == "GB") { // groupbuy
                    flagListLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount++
                    flagBasisImage.setImageResource(R.drawable.flag_groupbuy)
                } else if (item.basisType.trim { it <= ' ' } == "TD") { // time sale
                    flagListLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount++
                    flagBasisImage.setImageResource(R.drawable.flag_timesale)
                } else if (item.basisType.trim { it <= ' ' } == "DD" || item.basisType.trim { it <= ' ' } == "PD") { // daily deal
                    flagListLayout.visibility = View.VISIBLE
                    flagBasisImage.visibility = View.VISIBLE
                    flagCount++
                    flagBasisImage.setImageResource(R.drawable.flag_dailydeal)
                }
            }
        }

        // brand name
        if (item.brandName?.isNotEmpty() == true) {
            brandNameLayout.visibility = View.VISIBLE
            if (item.officialBrandStoreYN) {
                officialBrandLayout.visibility = View.VISIBLE

                // The official brand badge is drawn over the title, so the indent is the measured
                // width of the brand text plus 22dp and 10dp. For example, a name measuring 60px
                // gives 60px plus 32dp, before any flag widths are added.
                officialBrandName.text = item.brandName
                val bounds = Rect()
                officialBrandName.paint.getTextBounds(item.brandName, 0, item.brandName.length, bounds)
                margin = bounds.width() + DisplayUtils.dpToPixel(22f) + DisplayUtils.dpToPixel(10f)
            } else {
                officialBrandLayout.visibility = View.GONE

                // A non-official brand is written inline at the start of the title, followed by a
                // space. The colour span covers only the name: one colour for brandScale P, F or
                // N, and a second colour otherwise.
                val s = SpannableString(item.brandName + " ")
                if ("P".equals(item.brandScale, ignoreCase = true) ||
                        "F".equals(item.brandScale, ignoreCase = true) ||
                        "N".equals(item.brandScale, ignoreCase = true)) {
                    s.setSpan(ForegroundColorSpan(Color.parseColor("#00BED2")),
                            0, item.brandName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    s.setSpan(ForegroundColorSpan(Color.parseColor("#888888")),
                            0, item.brandName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                titleSb.append(s)

                // The inline brand text already sits in the title, so only a 3dp gap is added, and
                // only when flags are shown before it.
                if (flagCount > 0) {
                    margin += DisplayUtils.dpToPixel(3f)
                }
            }
        } else {
            // With no brand, 3dp per flag, up to 9dp, is added as the gap between the icons and
            // the title.
            brandNameLayout.visibility = View.GONE
            if (flagCount == 1) {
                margin += DisplayUtils.dpToPixel(3f)
            } else if (flagCount == 2) {
                margin += DisplayUtils.dpToPixel(6f)
            } else if (flagCount == 3) {
                margin += DisplayUtils.dpToPixel(9f)
            }
        }
        // Each flag icon reserves 17dp. With two flags and no brand, margin totals 6dp + 34dp =
        // 40dp.
        if (flagCount == 1) {
            margin += DisplayUtils.dpToPixel(17f)
        } else if (flagCount == 2) {
            margin += DisplayUtils.dpToPixel(34f)
        } else if (flagCount == 3) {
            margin += DisplayUtils.dpToPixel(51f)
        }

        // For QB nations only the seller-only label is toggled, and the indent does not change.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!wholesaleDispType.isNullOrEmpty() && "S".equals(wholesaleDispType, ignoreCase = true)) {
                sellerOnlyText.visibility = View.VISIBLE
            } else {
                sellerOnlyText.visibility = View.GONE
            }
        } else {
            if ("S".equals(item.wholesaleDispType, ignoreCase = true)) {
                // Seller only
                sellerOnlyText.visibility = View.VISIBLE
                wholesaleText.visibility = View.GONE

                // Label widths are measured with each TextView's own paint so the indent matches
                // the rendered label, plus 12dp of spacing.
                val bounds = Rect()
                sellerOnlyText.paint.getTextBounds(context.getString(R.string.seller_only), 0,
                        context.getString(R.string.seller_only).length, bounds)
                margin += bounds.width() + DisplayUtils.dpToPixel(12f)
            } else if (!fromWholesalesTab && "WS".equals(item.gdSubType, ignoreCase = true)) {
                // Wholesale
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.VISIBLE

                val bounds = Rect()
                wholesaleText.paint.getTextBounds(context.getString(R.string.wholesale), 0,
                        context.getString(R.string.wholesale).length, bounds)
                margin += bounds.width() + DisplayUtils.dpToPixel(12f)
            } else {
                sellerOnlyText.visibility = View.GONE
                wholesaleText.visibility = View.GONE
            }
        }

        // The span is attached at index 0 with zero flags. LeadingMarginSpan.Standard(margin, 0)
        // indents only the first line of the paragraph and leaves wrapped lines flush left, so
        // just the first line clears the overlaid badges and labels.
        if (optionName.isNotEmpty()) {
            titleSb.append("$optionName - ${item.gdNm}")
            val titleSpannable = SpannableStringBuilder(titleSb)
            titleSpannable.setSpan(LeadingMarginSpan.Standard(margin, 0),
                    0, 0, 0)
            productTitleText.text = titleSpannable
        } else {
            titleSb.append(item.gdNm)
            val titleSpannable = SpannableStringBuilder(titleSb)
            titleSpannable.setSpan(LeadingMarginSpan.Standard(margin, 0),
                    0, 0, 0)
            productTitleText.text = titleSpannable
        }

        // These helpers do not depend on the title, flag or margin work above.
        setShipNation(item)
        setRecommendCount(item)
        setShipTag(item, shipTo)
        setPriceSetting(item, showOption)
    }

    /**
     * Sets the sell text first, then the retail or reward text, then the unit text, and then
     * chooses between the sell and blind sell views. A non-empty option name can override all of
     * these choices at the end, so the order of the blocks matters.
     */
    private fun setPriceSetting(item: SytadorSearchAPIResult, showOption: Boolean) {
        val wholesaleDispType: String? = item.wholesaleDispType
        // The sell price is computed once and reused for the QB sell text, the retail comparison,
        // the unit text and the blind price.
        val calculateSellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mSellPrice.setSellPriceTextByDispType(calculateSellPrice,
                    item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)
        } else {
            mSellPrice.setSellPriceTextByItem(context, item)
        }

        // Reward items show the reward price in the retail slot instead of a retail price.
        if (item.isRewardItem) {
            mSellPrice.visibility = View.VISIBLE
            mRetailPrice.visibility = View.VISIBLE

            val rewardPrice = PriceUtils.getRewardPrice(context, item.shareRewardPrice, item.totalRewardAmount)
            mRetailPrice.setRewardPriceText(rewardPrice)
        } else {
            mRetailPrice.visibility = View.VISIBLE

            if ("GB".equals(item.basisType, ignoreCase = true)) {
                mRetailPrice.setRetailPriceText(
                        PriceUtils.calculateRetailPriceInGroupBuy(context, item, PriceUtils.GoodsType.normal),
                        calculateSellPrice)
            } else if (PriceUtils.isAuction(item)) {
                // Auctions get an empty retail text. Further down, this switches to the blind sell
                // price whenever no unit text is visible.
                mRetailPrice.text = ""
            } else {
                mRetailPrice.setRetailPriceText(PriceUtils.calculateRetailPriceWithoutAuctionKind(
                        context, item, PriceUtils.GoodsType.normal), calculateSellPrice)
            }
        }

        // For wholesaleDispType P the unit line is hidden. Otherwise setUnitTextForQuuBe decides
        // whether it is visible, and a visible unit line replaces the retail price.
        if ("P".equals(wholesaleDispType, ignoreCase = true)) {
            unitItem.visibility = View.GONE
        } else {
            mRetailPrice.visibility = View.VISIBLE

            unitItem.setUnitTextForQuuBe(item, calculateSellPrice)
            if (unitItem.visibility == View.VISIBLE) {
                mRetailPrice.visibility = View.GONE
            }
        }

        // The blind sell price replaces the sell price when neither the unit text nor a non-empty
        // retail price is visible. INVISIBLE keeps each view's layout space, unlike GONE.
        if (unitItem.visibility != View.VISIBLE
                && (mRetailPrice.visibility != View.VISIBLE || TextUtils.isEmpty(mRetailPrice.text))) {
            mSellPrice.visibility = View.INVISIBLE
            mBlindSellPrice.visibility = View.VISIBLE

            mBlindSellPrice.setSellPriceTextByDispType(calculateSellPrice,
                    item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)
        } else {
            mSellPrice.visibility = View.VISIBLE
            mBlindSellPrice.visibility = View.INVISIBLE
        }

        // When options are shown and selName is non-empty, the blind price wins over every earlier
        // choice, and the retail and sell prices are hidden.
        if (showOption) {
            val selName = item.selName
            if (!selName.isNullOrEmpty()) {
                mRetailPrice.visibility = View.INVISIBLE
                mSellPrice.visibility = View.INVISIBLE
                mBlindSellPrice.visibility = View.VISIBLE

                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    mBlindSellPrice.setSellPriceTextByDispType(
                            calculateSellPrice, item.isSoldOut, PriceUtils.isAuction(item), wholesaleDispType)
                } else {
                    mBlindSellPrice.setSellPriceTextByItem(context, item)
                }
            }
        }
    }

    /**
     * The nation code and its divider appear only when the code is non-empty and the delivery flag
     * is not FR. Otherwise both are hidden and the text is cleared.
     */
    private fun setShipNation(item: SytadorSearchAPIResult) {
        val shipFromNationCode = item.shipFromNationCode
        if (!TextUtils.isEmpty(shipFromNationCode)
                && !isFoodExpressDelivery(item.getDeliveryFlag())) {
            shipNationDivider.visibility = View.VISIBLE
            shipNation.visibility = View.VISIBLE
            shipNation.text = shipFromNationCode
        } else {
            shipNationDivider.visibility = View.GONE
            shipNation.visibility = View.GONE
            shipNation.text = ""
        }


    }

    /**
     * Matches the delivery flag exactly, so null or any other value returns false.
     */
    private fun isFoodExpressDelivery(deliveryFalg: String?): Boolean {
        return "FR" == deliveryFalg
    }

    /**
     * A count of zero hides the text with INVISIBLE, so the space it takes is kept. The star image
     * is set either way.
     */
    private fun setRecommendCount(item: SytadorSearchAPIResult) {
        val recommendCnt: Int = item.recommendCnt
        if (recommendCnt == 0) {
            mRecommendCount.visibility = View.INVISIBLE
        } else {
            // Groups digits using the default locale, so 12345 becomes "12,345" in an English
            // locale.
            mRecommendCount.text = String.format("%,d", recommendCnt)
            mRecommendCount.visibility = View.VISIBLE
        }
        // star count offsets the id of the first star rating drawable
        mRatingImage.setImageResource(AppUtils.getGoodsAvgPointToStarCount(item.goodsAvgPoint) + R.drawable.star0)
    }

    /**
     * Delegates the shipping tag to QShipToFlagUtils, passing the caller's shipTo string.
     */
    private fun setShipTag(item: SytadorSearchAPIResult, shipTo: String) {
        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, shipTo, true)
    }

}

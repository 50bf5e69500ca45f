/*
 * Binds one search-result item onto an inflated cell layout: the product image or video thumbnail,
 * the price lines, badge flags, brand label, option or product title, like count, star rating,
 * shipping tags and the wish button. The constructor inflates the given layout and caches every
 * child view once, so the layout must provide all of the looked-up ids. initCell is the single
 * entry point and runs the image and price helpers first, then settles each section in order.
 * Several sections write to the same views more than once, and the last write decides what shows.
 * The brand, flag and wholesale sections also add up a pixel indent that is applied to the first
 * line of the title.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.AppUtils.getGoodsAvgPointToStarCount
import net.sytador.common.utils.DisplayUtils.dpToPixel
import net.sytador.common.utils.PriceUtils.GoodsType
import net.sytador.common.utils.PriceUtils.calculateRetailPriceInGroupBuy
import net.sytador.common.utils.PriceUtils.calculateRetailPriceWithoutAuctionKind
import net.sytador.common.utils.PriceUtils.calculateSellPrice
import net.sytador.common.utils.PriceUtils.getRewardPrice
import net.sytador.common.utils.PriceUtils.isAuction
import net.sytador.common.utils.QCellUtils.isAuctionItem
import net.sytador.common.utils.QShipToFlagUtils.setShipToFlag
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.views.video.QooPlayerView

/**
 * resourceId is the layout inflated into this view.
 */
class QplaySearchView(context: Context, resourceId: Int, gdCountTextColor: Int) : RelativeLayout(context) {

    private lateinit var mSlideImage: QplayImageView
    private lateinit var optionText: AppCompatTextView
    private lateinit var retailPriceText: CellItemTextView
    private lateinit var sellPriceText: CellItemTextView
    private lateinit var unitItem: UnitItemView
    private lateinit var mShipTag: ShippingPriceTag
    private lateinit var recommendCount: TextView

    private lateinit var mShipNation: TextView
    private lateinit var mShipDivider: View
    private lateinit var mRatingView: ImageView
    private lateinit var mAddWishBtn: ImageButton
    private lateinit var mQuickDivider: View
    private lateinit var mQuickTag: QuickTag
    private lateinit var deliveryLayout: LinearLayout

    private lateinit var mVideoViewContainer: FrameLayout
    private lateinit var mVideoThumbnailView: ImageView

    private lateinit var baseLayout: LinearLayout
    private lateinit var flagPremiumImage: ImageView
    private lateinit var flagGlobalImage: ImageView
    private lateinit var flagAuctionImage: ImageView
    private lateinit var flagBasisImage: ImageView
    private lateinit var brandNameLayout: FrameLayout
    private lateinit var officialBrandLayout: LinearLayout
    private lateinit var noneOfficialBrandLayout: LinearLayout
    private lateinit var productTitleText: TextView
    private lateinit var noneOfficialBrandName: TextView
    private lateinit var officialBrandName: TextView
    private lateinit var flagListLayout: LinearLayout
    private lateinit var sellerOnlyText: TextView
    private lateinit var wholesaleText: TextView

    init {
        // Attaching to this view makes the inflated children its descendants, which is what lets
        // the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(resourceId, this, true)
        mSlideImage = findViewById(R.id.slide_image)
        optionText = findViewById(R.id.goods_option)
        retailPriceText = findViewById(R.id.retailprice_textview)
        sellPriceText = findViewById(R.id.sellprice_textview)
        unitItem = findViewById(R.id.unit_text)
        mShipTag = findViewById(R.id.shipTag)
        recommendCount = findViewById(R.id.recommend_count)
        mShipNation = findViewById(R.id.ship_nation)
        mShipDivider = findViewById(R.id.ship_divider)
        mRatingView = findViewById(R.id.star_image)
        mAddWishBtn = findViewById(R.id.btn_wish_add)
        mQuickDivider = findViewById(R.id.divider_quick)
        mQuickTag = findViewById(R.id.flag_quick)
        deliveryLayout = findViewById(R.id.delivery_layout)
        mVideoViewContainer = findViewById(R.id.ad_live_item_container)
        mVideoThumbnailView = findViewById(R.id.ad_live_item_thumbnail)

        baseLayout = findViewById(R.id.base_layout)
        flagPremiumImage = findViewById(R.id.flag_premium_img)
        flagGlobalImage = findViewById(R.id.flag_global_img)
        flagAuctionImage = findViewById(R.id.flag_auction_img)
        flagBasisImage = findViewById(R.id.flag_basis_img)
        brandNameLayout = findViewById(R.id.brand_name_layout)
        officialBrandLayout = findViewById(R.id.official_brand_layout)
        noneOfficialBrandLayout = findViewById(R.id.none_official_brand_layout)
        productTitleText = findViewById(R.id.product_title_text)
        noneOfficialBrandName = findViewById(R.id.none_official_brand_name)
        officialBrandName = findViewById(R.id.official_brand_name)
        flagListLayout = findViewById(R.id.flag_list_layout)
        sellerOnlyText = findViewById(R.id.seller_only)
        wholesaleText = findViewById(R.id.wholesale)
    }

    /**
     * Shows exactly one of two image views: the video thumbnail when the item has a thumbnail URL,
     * otherwise the slide image. The other view is set to GONE so it takes no space.
     */
    private fun displayImage(currentData: SytadorSearchAPIResult, isGlobal: Boolean) {
        // 동영상썸네일 이미지 표시
        if (!TextUtils.isEmpty(currentData.itemVideoThumbImgUrl)) {
            View.VISIBLE.also { mVideoThumbnailView.visibility = it }
            View.GONE.also { mSlideImage.visibility = it }
            // One video type is fit-centered so the whole frame stays visible; every other type is
            // center-cropped to fill the view.
            val type = if (QooPlayerView.VideoType.getVideoType(currentData.itemVideoType) == QooPlayerView.VideoType.Qoo10) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            Qoo10GlideImageLoader.displayImage(context, currentData.itemVideoThumbImgUrl, mVideoThumbnailView, type,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.bg_color_ececec), ImageView.ScaleType.FIT_XY)
        } else {
            View.GONE.also { mVideoThumbnailView.visibility = it }
            View.VISIBLE.also { mSlideImage.visibility = it }
            mSlideImage.setImage(currentData.sImageUrl)
            // The seller coupon tag is only set on the slide-image path, so a video item never
            // gets it.
            mSlideImage.initSearchTag(currentData.seller_coupon)
        }
    }

    /**
     * Sets the retail line and the sell price. Later steps override earlier visibility: unit price
     * hides the retail line, and an option name makes it INVISIBLE.
     */
    private fun setPriceSetting(currentData: SytadorSearchAPIResult, showOption: Boolean) {
        // Computed once and reused by the retail-price text, the sell-price text and the unit
        // price, so all three are based on the same value.
        val sellPrice = calculateSellPrice(context, currentData, GoodsType.normal)
        //reward item
        if (currentData.isRewardItem) {
            View.VISIBLE.also { retailPriceText.visibility = it }
            // Reward items show their reward amount in the retail slot instead of a struck retail
            // price.
            val rewardPrice = getRewardPrice(context, currentData.shareRewardPrice, currentData.totalRewardAmount)
            retailPriceText.setRewardPriceText(rewardPrice)
            //normal item
        } else {
            View.VISIBLE.also { retailPriceText.visibility = it }
            // Group-buy items (per the code comment) are matched on basisType, ignoring case, and
            // use their own retail-price calculation.
            if ("GB".equals(currentData.basisType, ignoreCase = true)) { // 공구
                retailPriceText.setRetailPriceText(calculateRetailPriceInGroupBuy(context, currentData, GoodsType.normal), sellPrice, false) // 시세
            } else if (isAuction(currentData)) { // 옥션
                // INVISIBLE rather than GONE keeps the row height, so auction cells line up with
                // the others.
                retailPriceText.visibility = View.INVISIBLE
            } else { // 그 외
                retailPriceText.setRetailPriceText(calculateRetailPriceWithoutAuctionKind(context, currentData, GoodsType.normal), sellPrice, false) // 시세
            }
        }

        //set sell price
        val wholesaleDispType = currentData.wholesaleDispType
        sellPriceText.setSellPriceTextByDispType(sellPrice, currentData.isSoldOut, isAuction(currentData), wholesaleDispType) //set sell price

        //set unit price
        unitItem.setUnitTextForQuuBe(currentData, sellPrice) // 크기 단위 (ml, g)

        // This check has to come after setUnitTextForQuuBe, because that call decides whether the
        // unit line is visible. When it is, the retail line is removed so the two never show
        // together.
        if (View.VISIBLE == unitItem.visibility) {
            View.GONE.also { retailPriceText.visibility = it }
        }

        // 옵션정보 표시로직, 넘어온 showOption이 true이면 옵션정보를 표시한다.
        if (showOption) {
            // With options shown and a non-empty selName, the retail line is hidden but keeps its
            // space, whatever the steps above set.
            if (!(currentData.selName ?: "").isNullOrEmpty()) {
                View.INVISIBLE.also { retailPriceText.visibility = it }
            }
        }
    }

    /**
     * Returns the container cached at construction; this is the same instance on every call.
     */
    fun getVideoViewContainer() = mVideoViewContainer

    /**
     * Fills every part of the cell from currentData. position and currentData are captured by the
     * wish-button click handler. shipTo is passed on to the ship-to flag, and showOption decides
     * whether the option line replaces the plain title.
     */
    fun initCell(position: Int, currentData: SytadorSearchAPIResult, globalYN: String, listener: SearchListener?, shipTo: String?, showOption: Boolean) {
        var leftMargin = 0
        // The global flag appears only when globalYN is not "Y" and the item itself is global. For
        // example, a global item with globalYN "Y" shows no global badge.
        val isGlobal = "Y" != globalYN && currentData.isGlobal
        displayImage(currentData, isGlobal)
        setPriceSetting(currentData, showOption)

        val wholesaleDispType = currentData.wholesaleDispType

        // 옵션정보 표시로직, 넘어온 showOption이 true이면 옵션정보를 표시한다.
        var selName = ""
        var selValue = ""
        if (showOption) {
            // Nulls become empty strings, and both stay empty when showOption is false. Either
            // way, the option layout further down is used only when both are non-empty.
            selName = if (currentData.selName == null) "" else currentData.selName
            selValue = if (currentData.selValue == null) "" else currentData.selValue
        }


        // premium
        var flagCount = 0

        if (currentData.isPremium) {
            View.VISIBLE.also { flagListLayout.visibility = it }
            View.VISIBLE.also { flagPremiumImage.visibility = it }
            flagCount++
        } else {
            View.GONE.also { flagListLayout.visibility = it }
            View.GONE.also { flagPremiumImage.visibility = it }
        }
        // global
        if (isGlobal) {
            View.VISIBLE.also { flagListLayout.visibility = it }
            View.VISIBLE.also { flagGlobalImage.visibility = it }
            flagCount++
        } else {
            View.GONE.also { flagListLayout.visibility = it }
            View.GONE.also { flagGlobalImage.visibility = it }
        }


        // auction
        if (isAuctionItem(currentData.auctionKind)) {
            View.GONE.also { flagListLayout.visibility = it }
            View.GONE.also { flagAuctionImage.visibility = it }
            View.GONE.also { flagBasisImage.visibility = it }
            // An auction badge is shown only when wholesaleDispType is empty or "A". A01 and A03
            // get the two auction images; any other auction kind shows no badge.
            if (TextUtils.isEmpty(wholesaleDispType) || "A".equals(wholesaleDispType, ignoreCase = true)) {
                if (currentData.auctionKind == "A01") { // auction
                    View.VISIBLE.also { flagListLayout.visibility = it }
                    View.VISIBLE.also { flagAuctionImage.visibility = it }
                    flagAuctionImage.setImageResource(R.drawable.flag_auction)
                    flagCount++
                } else if (currentData.auctionKind == "A03") { // lucky
                    View.VISIBLE.also { flagListLayout.visibility = it }
                    View.VISIBLE.also { flagAuctionImage.visibility = it }
                    flagAuctionImage.setImageResource(R.drawable.flag_lucky_auction)
                    flagCount++
                }
            }
        } else {
            View.GONE.also { flagListLayout.visibility = it }
            View.GONE.also { flagBasisImage.visibility = it }
            View.GONE.also { flagAuctionImage.visibility = it }
            if (!TextUtils.isEmpty(currentData.basisType)) {
                // Trims whitespace and control characters before the exact comparisons below, so "
                // TD " still matches.
                val basis = currentData.basisType.trim { it <= ' ' }
                // normal
                if (basis == "GB") { // 공구상품
                    View.VISIBLE.also { flagListLayout.visibility = it }
                    View.VISIBLE.also { flagBasisImage.visibility = it }
                    flagBasisImage.setImageResource(R.drawable.flag_groupbuy)
                    flagCount++
                } else if (basis == "TD") { // 타임딜
                    View.VISIBLE.also { flagListLayout.visibility = it }
                    View.VISIBLE.also { flagBasisImage.visibility = it }
                    flagBasisImage.setImageResource(R.drawable.flag_timesale)
                    flagCount++
                } else if (basis == "DD" || basis == "PD") { // 데일리딜 패스트딜
                    View.VISIBLE.also { flagListLayout.visibility = it }
                    View.VISIBLE.also { flagBasisImage.visibility = it }
                    flagBasisImage.setImageResource(R.drawable.flag_dailydeal)
                    flagCount++
                }
            }
        }


        // The flag row's final visibility is decided here from flagCount alone, after all the
        // branch writes above.
        flagListLayout.visibility = if (flagCount > 0) View.VISIBLE else View.GONE

        //brand name
        if (currentData.brandName != null && !currentData.brandName.isEmpty()) {
            View.VISIBLE.also { brandNameLayout.visibility = it }
            val officialBrandStoreYN = currentData.officialBrandStoreYN
            if (officialBrandStoreYN) {


                View.VISIBLE.also { officialBrandLayout.visibility = it }
                View.GONE.also { noneOfficialBrandLayout.visibility = it }

                officialBrandName.text = currentData.brandName


                val rect = Rect()
                val textPaint: TextPaint = officialBrandName.paint
                // Measures the drawn brand text so the title can start past it.
                textPaint.getTextBounds(currentData.brandName, 0, currentData.brandName.length, rect)



                // Official brands add 22dp plus 10dp to the text width. For example, a 60px-wide
                // name at 2px per dp gives 60 + 44 + 20 = 124px.
                leftMargin = rect.width() + dpToPixel(22f) + dpToPixel(10f)


            } else {

                View.GONE.also { officialBrandLayout.visibility = it }
                View.VISIBLE.also { noneOfficialBrandLayout.visibility = it }


                noneOfficialBrandName.text = currentData.brandName

                val rect = Rect()
                val textPaint: TextPaint = noneOfficialBrandName.paint
                textPaint.getTextBounds(currentData.brandName, 0, currentData.brandName.length, rect)

                // Unofficial brands add only 10dp to the text width.
                leftMargin = rect.width() +  dpToPixel(10f)


                // Brand scales P, F and N, matched ignoring case, get one color; any other scale,
                // including null, gets the other.
                if ("P".equals(currentData.brandScale, ignoreCase = true)
                        || "F".equals(currentData.brandScale, ignoreCase = true)
                        || "N".equals(currentData.brandScale, ignoreCase = true)) {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#00BED2"))
                } else {
                    noneOfficialBrandName.setTextColor(Color.parseColor("#888888"))
                }

            }
        } else {

            View.GONE.also { brandNameLayout.visibility = it }

            // empty brand name but show flags
            when (flagCount) {
                1 -> leftMargin = dpToPixel(3f)
                2 -> leftMargin = dpToPixel(6f)
                3 -> leftMargin = dpToPixel(9f)
            }

        }

        // reserve room for the shown flags
        when (flagCount) {
            1 -> leftMargin += dpToPixel(17f)
            2 -> leftMargin += dpToPixel(34f)
            3 -> leftMargin += dpToPixel(51f)
        }

        // seller only
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (wholesaleDispType != null && wholesaleDispType.isNotEmpty() && "S".equals(wholesaleDispType, ignoreCase = true)) {
                View.VISIBLE.also { sellerOnlyText.visibility = it }
            } else {
                View.GONE.also { sellerOnlyText.visibility = it }
            }
            // Wholesale
        } else {
            // Elsewhere, "S" takes precedence over a WS sub type. Whichever tag is shown widens
            // the indent by its text width plus 12dp.
            if ("S".equals(currentData.wholesaleDispType, ignoreCase = true)) {
                View.VISIBLE.also { sellerOnlyText.visibility = it }
                View.GONE.also { wholesaleText.visibility = it }


                val rect = Rect()
                val textPaint: TextPaint = sellerOnlyText.paint
                val tagText = context.getString(R.string.seller_only)
                textPaint.getTextBounds(tagText, 0, tagText.length, rect)
                leftMargin += rect.width() + dpToPixel(12f)



            } else if ("WS".equals(currentData.gdSubType, ignoreCase = true)) {
                View.GONE.also { sellerOnlyText.visibility = it }
                View.VISIBLE.also { wholesaleText.visibility = it }



                val rect = Rect()
                val textPaint: TextPaint = wholesaleText.paint
                val tagText = context.getString(R.string.wholesale)
                textPaint.getTextBounds(tagText, 0, tagText.length, rect)
                leftMargin += rect.width() + dpToPixel(12f)



            } else {
                View.GONE.also { sellerOnlyText.visibility = it }
                View.GONE.also { wholesaleText.visibility = it }
            }
        }

        //명칭
        if (selName.isNotEmpty() && selValue.isNotEmpty()) {
            View.VISIBLE.also { optionText.visibility = it }

            // Prefixes the product name with a corner glyph so it reads as a child line.
            optionText.text = "\u2514 " + currentData.gdNm // 상품정보

            productTitleText.maxLines = 2
            var siCategoryName = SpannableString(selName + " : " + selValue)
            // LeadingMarginSpan.Standard(leftMargin, 0) indents only the first line by leftMargin,
            // leaving room for the brand and flags; later lines start at 0.
            siCategoryName.setSpan(LeadingMarginSpan.Standard(leftMargin, 0), 0, 0, 0)
            productTitleText.text = siCategoryName
            // lineCount is only known after layout, so the check is posted. If "name : value"
            // wraps, the title is replaced by the value alone, with the same indent, on one line.
            productTitleText.post {
                if (productTitleText.lineCount > 1) {
                    siCategoryName = SpannableString(selValue)
                    siCategoryName.setSpan(LeadingMarginSpan.Standard(leftMargin, 0), 0, 0, 0)
                    productTitleText.text = siCategoryName
                    productTitleText.maxLines = 1
                }
            }

        } else {
            View.GONE.also { optionText.visibility = it }

            // maxLines is reset to 2 here because a recycled cell may still carry the 1 set by the
            // posted check.
            productTitleText.maxLines = 2
            val siCategoryName = SpannableString(currentData.gdNm)
            siCategoryName.setSpan(LeadingMarginSpan.Standard(leftMargin, 0), 0, 0, 0)
            productTitleText.text = siCategoryName

        }

        // 좋아요
        val recommendCnt = currentData.recommendCnt
        // A zero count is made INVISIBLE so the row keeps its spacing.
        if (recommendCnt == 0) {
            INVISIBLE.also { recommendCount.visibility = it }
        } else {
            VISIBLE.also { recommendCount.visibility = it }
            // Formats with grouping separators for the default locale plus a trailing space; for
            // example, 12345 becomes "12,345 ".
            val strRecommendcount = String.format("%,d ", recommendCnt)
            recommendCount.text = strRecommendcount
        }

        // 상품평 별개수 표기
        mRatingView.setImageResource(getGoodsAvgPointToStarCount(currentData.goodsAvgPoint) + R.drawable.star0)
        setShipToFlag(context, mShipTag, currentData, shipTo, true)
        // The quick tag and its divider show only for quick delivery that is not prime-today.
        if (!currentData.isPrimeToday && currentData.isQuickDelivery) {
            View.VISIBLE.also { mQuickDivider.visibility = it }
            View.VISIBLE.also { mQuickTag.visibility = it }
        } else {
            View.GONE.also { mQuickDivider.visibility = it }
            View.GONE.also { mQuickTag.visibility = it }
        }
        //mShipDivider, mShipNationText
        val shipNation = currentData.shipFromNationCode
        // The ship-from code is shown unless it is empty or the delivery flag is "FR". The text is
        // cleared when hidden, so a recycled cell keeps no old value.
        if (!TextUtils.isEmpty(shipNation) && !isFoodExpressDelivery(currentData.deliveryFlag)) {
            View.VISIBLE.also { mShipDivider.visibility = it }
            View.VISIBLE.also { mShipNation.visibility = it }
            mShipNation.text = shipNation
        } else {
            View.GONE.also { mShipDivider.visibility = it }
            View.GONE.also { mShipNation.visibility = it }
            mShipNation.text = ""
        }

        // The wish state is read once at bind time. The click handler passes that captured value,
        // not a fresh lookup, together with position and the item.
        val isWish = WishDataHelper.getInstance(context).isWishItem(currentData)
        if (isWish) mAddWishBtn.setImageResource(R.drawable.wishicon_s) else mAddWishBtn.setImageResource(R.drawable.wish_btn)
        mAddWishBtn.setOnClickListener {
            listener?.onAddedWishItem(position, isWish, currentData)
        }

    }

    /**
     * True only for the exact string "FR"; null gives false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return flag != null && flag == "FR"
    }


}

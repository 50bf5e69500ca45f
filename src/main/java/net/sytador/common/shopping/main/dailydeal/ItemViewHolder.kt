/*
 * Binds one daily-deal or group-buy item into a list card and also hands that card's video area to
 * a video player through the VideoPlayerHolder getters. The constructor fixes the discount-badge
 * style by `type` and wires the card and play-button clicks. `bindData` then, in order, hides the
 * divider lines and sets the background colour, sticker position, image, prices, discount badge,
 * sold and remaining counts, recommend count, ship-from nation, shipping and quick tags, click URL
 * and video fields. The video getters read the fields that `bindData` last wrote. The line helpers
 * must run after `bindData`, because `bindData` hides both lines first.
 */
package net.sytador.common.shopping.main.dailydeal

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.DailyDealRecyclerItemBinding
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QShipToFlagUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.QuickTag
import net.sytador.common.views.ShippingPriceTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.UnitItemView
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

/**
 * `type` stays fixed for the holder's whole life and chooses the price rules, colours and
 * sold-count text. `onPlay` is called only from the play button.
 */
class ItemViewHolder(private val binding: DailyDealRecyclerItemBinding,
                     val type: Type,
                     onPlay: () -> Unit) :
        MainBaseRecyclerViewAdapter<MobileAppDealItem>(binding.root), VideoPlayerHolder {
    /**
     * Assigned only when the bound item has a video URL, and returned by `getItemGdNo`.
     */
    private var itemGdNo: String? = null

    //todayDeal group common
    private val imageView: SquareImageView = itemView.findViewById(R.id.plus_item_img)
    /**
     * Its background and text colour are set once in `init` by `type`. `bindData` sets only its
     * text and visibility.
     */
    private val saleRateFlag: TextView = itemView.findViewById(R.id.time_sale_discount_text)
    private val itemTitle: TextView = itemView.findViewById(R.id.item_title)
    private val priceArea: RelativeLayout = itemView.findViewById(R.id.price_layout)
    /**
     * Shows the sell price, formatted by the item's wholesale display type.
     */
    private val sellPriceView: CellItemTextView = itemView.findViewById(R.id.sell_price)
    /**
     * Shows the retail price, which is compared against the sell price. It is hidden for QuuBe
     * when the unit text is enabled.
     */
    private val retailPriceView: CellItemTextView = itemView.findViewById(R.id.retail_price)
    private val soldCount: TextView = itemView.findViewById(R.id.sold_count)

    /**
     * Set to INVISIBLE rather than GONE for a zero count, so its space in the layout is kept.
     */
    private val recommendCount: TextView = itemView.findViewById(R.id.recommend_count)
    /**
     * Filled by `QShipToFlagUtils.setShipToFlag` during each bind.
     */
    private val mShipTag: ShippingPriceTag = itemView.findViewById(R.id.delivery_fee)

    /**
     * Acts as the click target for the whole card. Its background colour may be set up to three
     * times per bind, and the last assignment wins.
     */
    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_Layout)

    //line
    private val lineUp: View = itemView.findViewById(R.id.line_up)
    /**
     * `setRecommendLine` casts its layout params to `RelativeLayout.LayoutParams`, so its parent
     * must be a RelativeLayout.
     */
    private val lineDown: ImageView = itemView.findViewById(R.id.line_down)

    //international country name
    private val dividerLine: View = itemView.findViewById(R.id.ship_nation_divider)
    private val nationText: TextView = itemView.findViewById(R.id.ship_nation)

    //sticker view
    private val borderView: ConstraintLayout = itemView.findViewById(R.id.time_sale_item_layout)
    /**
     * Shown together with `quickTag` only for quick-delivery items that are not prime-today.
     */
    private val quickDivider: View = itemView.findViewById(R.id.quick_divider)
    private val quickTag: QuickTag = itemView.findViewById(R.id.quick_tag)
    /**
     * Used only in the QuuBe app. Elsewhere it is set to GONE on every bind.
     */
    private val unitText: UnitItemView = itemView.findViewById(R.id.daily_deal_unit_text)

    //video
    private var videoContainer: CardView = binding.videoContainer
    /**
     * Shows the video thumbnail. It opens the live banner URL on click when one is present.
     */
    private var videoThumbView: ImageView = binding.videoThumbnailView
    /**
     * Made VISIBLE only when the item has a video URL.
     */
    private var videoAreaLayout: ConstraintLayout = binding.videoAreaLayout
    private var playBtn: AppCompatImageView = binding.dealVideoPlayButton

    // border view
    private val mBorderView: FrameLayout = itemView.findViewById(R.id.deal_selected_layout)
    /**
     * Starts empty. It is set from outside through `setCurrentCTG` and passed along with the URL
     * when the card is clicked.
     */
    private var currentCtg: String = ""
    /**
     * Used when the sticker is drawn over the image instead of being pinned to a corner.
     */
    private val overlayStickerView: ImageView = itemView.findViewById(R.id.overlay_sticker_view)
    /**
     * Positioned against a corner of `imageView` by a ConstraintSet during bind.
     */
    private val stickerView: ImageView = itemView.findViewById(R.id.sticker_view)

    /**
     * Replaced on each bind by the redirect URL or the link URL. A value made only of digits does
     * not open anything.
     */
    private var webServerUrl: String = ""

    /**
     * Evaluated once per holder, so every bind in this holder uses the same nation check.
     */
    private val isQuuBeApp = ServiceNationType.containsTargetNation(ServiceNationType.QB)

    /**
     * Setting the tag to the holder lets code that has only the item view reach this holder again.
     */
    init {
        itemView.tag = this
        rootLayout.setOnClickListener {
            // The listener reads `webServerUrl` when the click happens, so it opens the most
            // recently bound item.
            if (!TextUtils.isDigitsOnly(webServerUrl)) {
                startHomeDailyDealFragWebActivity(webServerUrl, currentCtg)
            }
        }

        playBtn.setOnClickListener {
            onPlay()
        }
        // For GROUPBUY the background is set to white only here. Later on, `bindData` changes it
        // only when the item has a video.
        if (type == Type.GROUPBUY) {
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
            saleRateFlag.setBackgroundResource(R.drawable.img_dc_bg_gb_n)
            saleRateFlag.setTextColor(Color.parseColor("#fd9b20"))
        } else {
            saleRateFlag.setBackgroundResource(R.drawable.img_dc_bg_dd_n)
            saleRateFlag.setTextColor(Color.parseColor("#ff3866"))
        }
    }

    /**
     * The following overrides let the video player query this card. The URL, type and goods number
     * come from fields written by `bindData`.
     */
    override fun getItemView(): View = itemView
    override fun getContainer(): ViewGroup = videoContainer
    /**
     * Returns an empty string until a bind supplies a video URL.
     */
    override fun getUrl(): String = videoUrl
    override fun getVideoType(): QooPlayerView.VideoType = videoPlayType
    override fun getItemGdNo(): String? = itemGdNo
    /**
     * A controller size of 0 and no direct open are fixed for every deal card.
     */
    override fun getControllerSize(): Int = 0
    override fun getDirectOpen(): Boolean = false

    /**
     * An empty value here means "no video", and the video area is hidden.
     */
    private var videoUrl: String = ""
    private var liveBannerPlusUrl: String? = ""
    /**
     * Maps a null URL to an empty string, so callers always receive a non-null value.
     */
    override fun getLiveBannerPlusUrl(): String = liveBannerPlusUrl ?: ""
    /**
     * Defaults to Qoo10 and is overwritten only when a video URL is present.
     */
    private var videoPlayType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10

    /**
     * Same as a bind with `searchInDeal` false, so premier items can still get their tinted
     * background.
     */
    override fun bindData(item: MobileAppDealItem?, currentShipTo: String?) {
        bindData(item, currentShipTo, false)
    }

    /**
     * A null item returns right away and leaves the view showing its previous content.
     */
    override fun bindData(item: MobileAppDealItem?, currentShipTo: String?, searchInDeal: Boolean) {
        item ?: return
        // The lines are hidden first so that any `setLine` or `setRecommendLine` call made after
        // this bind decides which lines are visible.
        goneLine()

        liveBannerPlusUrl = item.liveBannerPlusLinkUrl
        // The thumbnail listener is attached only when the URL is non-empty. It reads the field at
        // click time, not the value captured here.
        liveBannerPlusUrl?.let {
            if (it.isNotEmpty()) {
                videoThumbView.setOnClickListener {
                    AppUtils.startActivityWithUrl(context, liveBannerPlusUrl)
                }
            }
        }

        // Non-group-buy background: white inside search results, #fffff3 for premier or omni
        // items, white otherwise. A video can override this further down.
        if (type != Type.GROUPBUY) {
            if (searchInDeal) {
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
            } else {
                if (item.premierYn || item.omniGoodsYn == "Y") {
                    rootLayout.setBackgroundColor(Color.parseColor("#fffff3"))
                } else {
                    rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        }
        val stickerImage = item.mobileStickerImgUrl

        if (!stickerImage.isNullOrEmpty()) {
            // A value of "Y" draws the sticker as an overlay and leaves the corner sticker
            // invisible but still taking up space.
            if (item.isStickerOverayYN == "Y") {
                overlayStickerView.visibility = View.VISIBLE
                stickerView.visibility = View.INVISIBLE
                Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl, overlayStickerView)
            } else {
                overlayStickerView.visibility = View.INVISIBLE
                // The constraint set is cloned from the current layout and then extended.
                // The sticker's side connections from an earlier bind are cleared before the new
                // ones are added.
                val set = ConstraintSet()
                set.clone(borderView)
                set.clear(stickerView.id, ConstraintSet.LEFT)
                set.clear(stickerView.id, ConstraintSet.RIGHT)
                set.clear(stickerView.id, ConstraintSet.TOP)
                set.clear(stickerView.id, ConstraintSet.BOTTOM)
                // Each corner code attaches two edges 4dp inside the matching corner of the image.
                // For example, "RB" connects the right and bottom edges. Any other code applies
                // nothing, so the corner sticker keeps its earlier visibility and position.
                when (item.stickerAlign) {
                    "LT" -> {
                        set.connect(stickerView.id, ConstraintSet.LEFT,
                                imageView.id, ConstraintSet.LEFT, DisplayUtils.dpToPixel(4F))
                        set.connect(stickerView.id, ConstraintSet.TOP,
                                imageView.id, ConstraintSet.TOP, DisplayUtils.dpToPixel(4F))
                        // `applyTo` has to follow the connects, because only constraints present
                        // in the set at that moment reach the layout.
                        set.applyTo(borderView)
                        stickerView.visibility = View.VISIBLE
                        Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl, stickerView)
                    }
                    "LB" -> {
                        set.connect(stickerView.id, ConstraintSet.LEFT,
                                imageView.id, ConstraintSet.LEFT, DisplayUtils.dpToPixel(4F))
                        set.connect(stickerView.id, ConstraintSet.BOTTOM,
                                imageView.id, ConstraintSet.BOTTOM, DisplayUtils.dpToPixel(4F))
                        set.applyTo(borderView)
                        stickerView.visibility = View.VISIBLE
                        Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl, stickerView)
                    }
                    "RT" -> {
                        set.connect(stickerView.id, ConstraintSet.RIGHT,
                                imageView.id, ConstraintSet.RIGHT, DisplayUtils.dpToPixel(4F))
                        set.connect(stickerView.id, ConstraintSet.TOP,
                                imageView.id, ConstraintSet.TOP, DisplayUtils.dpToPixel(4F))
                        set.applyTo(borderView)
                        stickerView.visibility = View.VISIBLE
                        Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl, stickerView)
                    }
                    "RB" -> {
                        set.connect(stickerView.id, ConstraintSet.RIGHT,
                                imageView.id, ConstraintSet.RIGHT, DisplayUtils.dpToPixel(4F))
                        set.connect(stickerView.id, ConstraintSet.BOTTOM,
                                imageView.id, ConstraintSet.BOTTOM, DisplayUtils.dpToPixel(4F))
                        set.applyTo(borderView)
                        stickerView.visibility = View.VISIBLE
                        Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl, stickerView)
                    }
                }
            }
        } else {
            // With no sticker URL, both sticker views are set to INVISIBLE, which keeps their
            // space in the layout.
            overlayStickerView.visibility = View.INVISIBLE
            stickerView.visibility = View.INVISIBLE
        }


        // The main image is fit-centred, with a loading drawable shown while it is fetched.
        Qoo10GlideImageLoader.displayImage(itemView.context, item.m4ImageUrl, imageView, ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        itemTitle.text = item.gdNm

        val wholesaleDispType = item.wholesaleDispType

        //상품 원가, 판매가
        val retailPrice = if (type == Type.GROUPBUY) {
            // Group-buy items are priced as normal goods, while other items use the daily-deal
            // rules. The same split holds for the sell price below.
            PriceUtils.calculateRetailPriceInGroupBuy(context, item, PriceUtils.GoodsType.normal)
        } else {
            PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.dailydeal)
        }

        val sellPrice = if (type == Type.GROUPBUY) {
            PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal)
        } else {
            PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.dailydeal)
        }

        // The sell price is passed along with the retail price, so the view can present the retail
        // price relative to it.
        retailPriceView.setRetailPriceText(retailPrice, sellPrice)
        sellPriceView.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)

        if (isQuuBeApp) {
            // hide the retail price while the unit text is shown
            unitText.setUnitTextForQuuBe(item, sellPrice)
            // The retail price is hidden only while the unit text reports itself as enabled.
            if (unitText.isEnable()) {
                retailPriceView.visibility = View.GONE
            }
        } else {
            unitText.visibility = View.GONE
        }

        // The wholesale display type "P" is compared without regard to case and hides the discount
        // badge entirely.
        if ("P".equals(wholesaleDispType, true)) {
            saleRateFlag.visibility = View.GONE
        } else {
            //할인율
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            // The badge appears only for discounts above 9. For example, 10 shows "10%↓", while 9
            // hides the badge.
            if (discountRate > 9) {
                saleRateFlag.visibility = View.VISIBLE
                saleRateFlag.text = discountRate.toString()
                saleRateFlag.append("%\u2193")
            } else {
                saleRateFlag.visibility = View.GONE
            }
        }

        //sold count area
        soldCount.text = ""

        // `soldCount` was cleared just above, because the branches below and the limit block
        // append to it instead of replacing it.
        if (type == Type.GROUPBUY) {
            val min = String.format("%,d", item.groupPriceMinQty)
            val current = String.format("%,d", item.groupPriceNowQty)
            val max = String.format("%,d", item.groupPriceMaxQty)

            // For a minimum of 10 and a current count of 3, the text is the purchased string with
            // "3" followed by "/10". Once the minimum is reached, a maximum of 0 shows only the
            // purchased text. A maximum under 100 shows the limited text plus "/max". A maximum of
            // 100 or more shows the limited text alone.
            val text = if (item.groupPriceMinQty > item.groupPriceNowQty) {
                val groupBuyMinCount = String.format(itemView.context.resources.getString(R.string.group_buy_purchased), current)
                groupBuyMinCount + "/" + min
            } else { //2. min q'ty <= current q'ty
                if (item.groupPriceMaxQty == 0) { //max q'ty 0
                    String.format(itemView.context.resources.getString(R.string.group_buy_purchased), current)
                } else {
                    if (item.groupPriceMaxQty < 100) {
                        String.format(itemView.context.resources.getString(R.string.group_buy_limited), current) + "/" + max
                    } else {
                        String.format(itemView.context.resources.getString(R.string.group_buy_limited), current).toString()
                    }
                }
            }
            val ssb = SpannableStringBuilder(text)
            // Only the first occurrence of the formatted current count inside the text is coloured
            // orange.
            val index = text.indexOf(current)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#fd9b20")), index, index + current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            soldCount.text = ssb

        } else {
            val sell_cnt = item.soldCount

            // Fewer than 10 sales shows the grey new-arrival text. Otherwise the grouped count,
            // for example "1,234", appears in 12dp red, followed by the sold label.
            if (sell_cnt < 10) {
                val spannableString = SpannableString(soldCount.context.resources.getString(R.string.goods_new_arrival))
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#585858")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                soldCount.append(spannableString)
            } else {
                val sellCnt = String.format("%,d", sell_cnt)
                val spannableString = SpannableString(sellCnt)
                spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff3866")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                soldCount.append(spannableString)
                soldCount.append(context.getString(R.string.goods_sold_count))
            }
        }

        // An empty or null remaining count is treated as 0, which skips the limited-quantity text.
        val limitCount = if (!TextUtils.isEmpty(item.timeSaleLimitRemainCount)) {
            item.timeSaleLimitRemainCount.toInt()
        } else {
            0
        }
        //한정수량
        if (limitCount > 0) {
            // `count` is formatted with grouping only so its length can be measured. The spans
            // cover that many leading characters of `left`. For example, 1234 gives "1,234", so
            // the spans cover 5 characters.
            val count = String.format("%,d", limitCount)
            val left = String.format(context.resources.getString(R.string.qty_left), limitCount)
            val spannableString = SpannableString(left)
            spannableString.setSpan(AbsoluteSizeSpan(12, true), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff3866")), 0, count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The limited quantity is appended after the sold text, separated by " / ".
            soldCount.append(" / ")
            soldCount.append(spannableString)
        }

        val review = item.recommendCnt
        // A non-zero count is grouped and given a trailing space. For example, 1234 becomes "1,234
        // ".
        if (0 == review) {
            recommendCount.visibility = View.INVISIBLE
        } else {
            recommendCount.visibility = View.VISIBLE
            val recommend_cnt = String.format("%,d ", review)
            recommendCount.text = recommend_cnt
        }

        val internationalNationCode: String? = item.shipFromNationCode
        // The nation code and its divider are hidden when the code is empty or the delivery flag
        // is "FR".
        if (TextUtils.isEmpty(internationalNationCode) || isFoodExpressDelivery(item.deliveryFlag)) {
            dividerLine.visibility = View.GONE
            nationText.visibility = View.GONE
        } else {
            dividerLine.visibility = View.VISIBLE
            nationText.visibility = View.VISIBLE
            nationText.text = internationalNationCode
        }

        //배송비
        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, currentShipTo ?: "", false)

        // The quick tag and its divider are shown only for quick-delivery items that are not
        // prime-today.
        if (!item.isPrimeToday && item.isQuickDelivery) {
            quickDivider.visibility = View.VISIBLE
            quickTag.visibility = View.VISIBLE
        } else {
            quickDivider.visibility = View.GONE
            quickTag.visibility = View.GONE
        }

        // A non-empty redirect URL takes priority over the link URL as the click target.
        webServerUrl = if (!TextUtils.isEmpty(item.redirectUrl)) {
            item.redirectUrl
        } else {
            item.linkUrl
        }

        // A null video URL becomes an empty string, so `getUrl` stays non-null and the check below
        // hides the video area.
        videoUrl = item.adLiveBannerPlayUrl ?: ""
        if (!TextUtils.isEmpty(videoUrl)) {
            videoAreaLayout.visibility = View.VISIBLE
            videoPlayType = QooPlayerDataUtil.getVideoType(item.adLiveBannerVideoType)
            Qoo10GlideImageLoader.displayImage(context, item.adLiveBannerThumbImgUrl, videoThumbView, ImageView.ScaleType.FIT_CENTER)
            // With a video, the background becomes #fff8ec for group-buy items and #fff2f3 for
            // daily-deal items. This overrides the colour chosen earlier, unless the list is a
            // search result.
            if (!searchInDeal) {
                if (type == Type.GROUPBUY) {
                    rootLayout.setBackgroundColor(Color.parseColor("#fff8ec"))
                } else rootLayout.setBackgroundColor(Color.parseColor("#fff2f3"))
            } else {
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            itemGdNo = item.gdNo
        } else {
            videoAreaLayout.visibility = View.GONE
        }
    }

    /**
     * Called at the start of every bind, so lines from a recycled item never carry over to the
     * next one.
     */
    private fun goneLine() {
        lineUp.visibility = View.GONE
        lineDown.visibility = View.GONE
    }

    /**
     * Shows only the lower line. The upper line keeps whatever visibility it already had.
     */
    fun visibleLineDown() {
        lineDown.visibility = View.VISIBLE
    }

    /**
     * The upper line is shown only for a premier item at position 0. The lower line is shown in
     * every case.
     */
    fun setLine(premierYn: Boolean, position: Int, lastPrimerItemPosition: Int) {
        if (premierYn) {
            if (position == 0) {
                lineUp.visibility = View.VISIBLE
                lineDown.visibility = View.VISIBLE
            } else if (position == lastPrimerItemPosition) {
                lineDown.visibility = View.VISIBLE
            } else {
                lineDown.visibility = View.VISIBLE
            }
        } else {
            lineDown.visibility = View.VISIBLE
        }
    }

    /**
     * Forces a white background. The last item (position equal to itemSize - 1) gets a full-width
     * lower line, and every other item gets a line inset 10dp on each side.
     */
    fun setRecommendLine(position: Int, itemSize: Int) {
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        if (position == itemSize - 1) {
            lineDown.visibility = View.VISIBLE
            val lp = (lineDown.layoutParams as RelativeLayout.LayoutParams)
            lp.leftMargin = 0
            lp.rightMargin = 0
        } else {
            lineDown.visibility = View.VISIBLE
            val lp = (lineDown.layoutParams as RelativeLayout.LayoutParams)
            lp.leftMargin = DisplayUtils.dpToPixel(10f)
            lp.rightMargin = DisplayUtils.dpToPixel(10f)
        }
    }

    /**
     * Caps the displayed count. For example, 1500 gives "999+", while 999 gives "999".
     */
    private fun getReviewCount(review: Int): String {

        return if (review > 999)
            "999+"
        else review.toString()
    }

    /**
     * DAILYDEAL and GROUPBUY select the price rules, colours and sold-count text used throughout
     * the bind.
     */
    enum class Type {
        DAILYDEAL, GROUPBUY
    }

    /**
     * Stores the category that is sent along with the URL when the card is clicked.
     */
    fun setCurrentCTG(ctg: String) {
        currentCtg = ctg
    }

    /**
     * Draws the selected-item border behind the card.
     */
    fun setSelectedItem() {
        mBorderView.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    /**
     * Passing resource 0 removes the border background.
     */
    fun setUnselectedItem() {
        mBorderView.setBackgroundResource(0)
    }

    /**
     * Returns true only for the exact, case-sensitive flag "FR". A null flag returns false.
     */
    private fun isFoodExpressDelivery(flag: String?): Boolean {
        return if (flag != null && flag == "FR") {
            true
        } else false
    }
}

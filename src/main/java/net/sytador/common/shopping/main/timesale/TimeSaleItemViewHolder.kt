/*
 * Binds one time-sale deal into a list row: image, sticker, title, prices, discount badge, sales
 * and stock counts, shipping tags and an optional video area. The holder also acts as a
 * VideoPlayerHolder, so a player can get the video container, URL, type and goods number from it
 * after bindData has stored them. Pressing the play button only calls the onPlay callback given at
 * construction. Callers set the category with setCurrentCTG and the selection state separately.
 * bindData hides the top line on every bind, so visibleFirstLineUp must be called after it for the
 * row that should show that line.
 */
package net.sytador.common.shopping.main.timesale

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.TimeSaleRecyclerItemBinding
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
 * The play button is wired once, here, to the onPlay lambda, so every bind reuses that same
 * callback.
 */
class TimeSaleItemViewHolder(private val binding: TimeSaleRecyclerItemBinding, onPlay: () -> Unit)
    : MainBaseRecyclerViewAdapter<MobileAppDealItem>(binding.root), VideoPlayerHolder {

    /**
     * Shows unit pricing only in the QuuBe app; in other apps it is hidden on every bind.
     */
    private val mUnitText: UnitItemView
    /**
     * Read once at construction, so every later bind of this holder uses the same nation check.
     */
    private val isQuuBeApp: Boolean

    private var videoContainer: CardView = binding.videoContainer
    private var videoThumbView: ImageView = binding.videoThumbnailView
    private var videoAreaLayout = binding.videoAreaLayout
    private var playBtn: AppCompatImageView

    /**
     * Stays empty when the item has no live-banner play URL; getUrl returns this value to the
     * player.
     */
    private var videoUrl: String = ""
    /**
     * Set only when the item has a video; the player reads it through getItemGdNo.
     */
    private var itemGdNo: String? = null
    private var liveBannerPlusUrl: String = ""

    /**
     * Starts as the Qoo10 type and is replaced from the item's video type whenever a video URL is
     * present.
     */
    private var videoPlayType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10

    private var rootLayout: ConstraintLayout
    private var timeSaleItemLayout: ConstraintLayout
    /**
     * Nullable because it is found without a cast, yet goneLine and visibleFirstLineUp dereference
     * it with !!.
     */
    private var lineUp: View?
    private var lineDown: ImageView
    private var imageView: SquareImageView
    private var saleRateFlag: TextView
    private var itemTitle: TextView
    private var sellPriceView: CellItemTextView
    private var retailPriceView: CellItemTextView
    private var soldCount: TextView
    private var recommendCount: TextView
    private var mShipTag: ShippingPriceTag
    private var nationText: TextView
    private var dividerLine: View?
    private var selectedLayout: FrameLayout
    private var quickDivider: View?
    private var quickTag: QuickTag?

    private var stickerView: ImageView
    private var overlayStickerView: ImageView

    /**
     * Read when the row is clicked, not when it is bound, so a value set after bindData still
     * reaches the click handler.
     */
    private var currentCtg: String? = null

    init {
        mUnitText = findViewById(R.id.unit_text) as UnitItemView
        isQuuBeApp = ServiceNationType.containsTargetNation(ServiceNationType.QB)

        playBtn = itemView.findViewById(R.id.time_sale_video_play_button)
        rootLayout = findViewById(R.id.root_Layout) as ConstraintLayout
        timeSaleItemLayout = findViewById(R.id.time_sale_item_layout) as ConstraintLayout
        lineUp = findViewById(R.id.line_up)
        lineDown = findViewById(R.id.line_down) as ImageView
        imageView = findViewById(R.id.plus_item_img) as SquareImageView
        saleRateFlag = findViewById(R.id.time_sale_discount_text) as TextView
        itemTitle = findViewById(R.id.item_title) as TextView
        sellPriceView = findViewById(R.id.sell_price) as CellItemTextView
        retailPriceView = findViewById(R.id.retail_price) as CellItemTextView
        soldCount = findViewById(R.id.sold_count) as TextView
        recommendCount = findViewById(R.id.recommend_count) as TextView
        mShipTag = findViewById(R.id.delivery_fee) as ShippingPriceTag
        nationText = findViewById(R.id.ship_nation) as TextView
        dividerLine = findViewById(R.id.ship_nation_divider)
        selectedLayout = findViewById(R.id.time_sale_selected_layout) as FrameLayout
        quickDivider = itemView.findViewById(R.id.quick_divider)
        quickTag = itemView.findViewById(R.id.quick_tag)

        stickerView = itemView.findViewById(R.id.sticker_view)
        overlayStickerView = itemView.findViewById(R.id.overlay_sticker_view)
        // Storing the holder as the view's tag lets code that only holds the view get back to this
        // holder.
        itemView.tag = this

        playBtn.setOnClickListener { onPlay() }
    }

    override fun getItemView(): View = itemView

    override fun getContainer(): ViewGroup = videoContainer

    override fun getUrl(): String = videoUrl

    override fun getVideoType(): QooPlayerView.VideoType = videoPlayType

    /**
     * Reports a controller size of zero and no direct opening to the player.
     */
    override fun getControllerSize(): Int = 0

    override fun getDirectOpen(): Boolean = false

    override fun getItemGdNo(): String? = itemGdNo

    override fun getLiveBannerPlusUrl(): String = liveBannerPlusUrl

    @SuppressLint("SetTextI18n")
    override fun bindData(item: MobileAppDealItem?, currentShipTo: String?, searchInDeal: Boolean) {
        if (item == null) {
            return
        }

        // Hides the top line on every bind; visibleFirstLineUp must be called after this to show
        // it again.
        goneLine()

        liveBannerPlusUrl = item.liveBannerPlusLinkUrl
        // The thumbnail gets a click listener only for a non-empty banner link.
        if (liveBannerPlusUrl.isNotEmpty()) {
            videoThumbView.setOnClickListener { AppUtils.startActivityWithUrl(context, liveBannerPlusUrl) }
        }

        // Premier items and items whose omniGoodsYn is "Y" get a pale tint outside search results.
        // A video further down replaces this color, so the order of the two checks decides the
        // final background.
        if (!searchInDeal && (item.premierYn || item.omniGoodsYn == "Y")) {
            rootLayout.setBackgroundColor(Color.parseColor("#fffff3"))
        } else {
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        if (item.mobileStickerImgUrl.isNullOrEmpty().not()) {
            // An overlay sticker hides the positioned sticker. Otherwise the sticker is placed by
            // stickerAlign, and an align value other than LB, LT, RB or RT leaves stickerView's
            // visibility as it was.
            if (item.isStickerOverayYN().equals("Y")) {
                overlayStickerView.visibility = View.VISIBLE
                stickerView.visibility = View.INVISIBLE

                Qoo10GlideImageLoader.displayImageDontAnimation(context, item.mobileStickerImgUrl,
                        overlayStickerView)

            } else {
                overlayStickerView.visibility = View.INVISIBLE

                // Copies the card's current constraints so that only the sticker's anchors change;
                // applyTo then writes them back onto the layout.
                var constraintSet = ConstraintSet()
                constraintSet.clone(timeSaleItemLayout)

                when (item.stickerAlign) {
                    "LB" -> {   //왼쪽 아래
                        // Each corner case pins two edges of the sticker to the same edges of the
                        // product image, 4dp in.
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.LEFT,
                                imageView.id,
                                ConstraintSet.LEFT,
                                DisplayUtils.dpToPixel(4f))
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.BOTTOM,
                                imageView.id,
                                ConstraintSet.BOTTOM,
                                DisplayUtils.dpToPixel(4f))

                        constraintSet.applyTo(timeSaleItemLayout)

                        stickerView.visibility = View.VISIBLE

                        Qoo10GlideImageLoader.displayImageDontAnimation(context,
                                item.mobileStickerImgUrl, stickerView)
                    }
                    "LT" -> {   //왼쪽 위
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.LEFT,
                                imageView.id,
                                ConstraintSet.LEFT,
                                DisplayUtils.dpToPixel(4f))
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.TOP,
                                imageView.id,
                                ConstraintSet.TOP,
                                DisplayUtils.dpToPixel(4f))

                        constraintSet.applyTo(timeSaleItemLayout)

                        stickerView.visibility = View.VISIBLE

                        Qoo10GlideImageLoader.displayImageDontAnimation(context,
                                item.mobileStickerImgUrl, stickerView)
                    }
                    "RB" -> {   //오른쪽 아래
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.RIGHT,
                                imageView.id,
                                ConstraintSet.RIGHT,
                                DisplayUtils.dpToPixel(4f))
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.BOTTOM,
                                imageView.id,
                                ConstraintSet.BOTTOM,
                                DisplayUtils.dpToPixel(4f))

                        constraintSet.applyTo(timeSaleItemLayout)

                        stickerView.visibility = View.VISIBLE

                        Qoo10GlideImageLoader.displayImageDontAnimation(context,
                                item.mobileStickerImgUrl, stickerView)
                    }
                    "RT" -> {   //오른쪽 위
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.RIGHT,
                                imageView.id,
                                ConstraintSet.RIGHT,
                                DisplayUtils.dpToPixel(4f))
                        constraintSet.connect(stickerView.id,
                                ConstraintSet.TOP,
                                imageView.id,
                                ConstraintSet.TOP,
                                DisplayUtils.dpToPixel(4f))

                        constraintSet.applyTo(timeSaleItemLayout)

                        stickerView.visibility = View.VISIBLE

                        Qoo10GlideImageLoader.displayImageDontAnimation(context,
                                item.mobileStickerImgUrl, stickerView)
                    }
                }
            }

        } else {
            overlayStickerView.visibility = View.INVISIBLE
            stickerView.visibility = View.INVISIBLE
        }

        Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.m4ImageUrl, imageView,
                ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

        itemTitle.text = item.gdNm

        val wholesaleDispType = item.wholesaleDispType
        val retailPrice = PriceUtils.calculateRetailPrice(context, item, PriceUtils.GoodsType.timesale)
        val sellPrice = PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.timesale)

        // Both branches set the sell price the same way; the retail price is cleared only when
        // there is no wholesale display type.
        if (wholesaleDispType.isEmpty()) {
            sellPriceView.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)
            retailPriceView.text = ""
        } else {
            sellPriceView.setSellPriceTextByDispType(sellPrice, item.isSoldOut, false, wholesaleDispType)
            retailPriceView.setRetailPriceText(retailPrice, sellPrice)
        }

        if (isQuuBeApp) {
            mUnitText.setUnitTextForQuuBe(item, sellPrice)
            // 단위 가격이 있으면 소매가 미표시
            if (mUnitText.isEnable()) {
                retailPriceView.visibility = View.GONE
            } else {
                retailPriceView.visibility = View.VISIBLE
            }
        } else {
            mUnitText.visibility = View.GONE
        }

        if (isQuuBeApp && "P".equals(wholesaleDispType, ignoreCase = true)) {
            saleRateFlag.visibility = View.GONE
        } else {
            // For example, a discount rate of 30 becomes the badge text "30%↓". A rate of zero or
            // less hides the badge.
            val discountRate = PriceUtils.discountRateByNation(retailPrice, sellPrice)
            if (discountRate > 0) {
                saleRateFlag.visibility = View.VISIBLE
                saleRateFlag.text = discountRate.toString()
                saleRateFlag.append("%\u2193")
            } else {
                saleRateFlag.visibility = View.GONE
            }
        }

        // The "P" display type hides the badge in any app, after the QuuBe-only check above has
        // run.
        if ("P".equals(wholesaleDispType, ignoreCase = true)) {
            saleRateFlag.visibility = View.GONE
        }

        // Cleared first because every branch below appends to this view, and holders are reused.
        soldCount.text = ""
        // Fewer than 10 sales shows the new-arrival label in gray. For example, 1234 sales shows
        // "1,234" in blue at 12sp, followed by the sold-count suffix.
        if (item.soldCount < 10) {
            val string = itemView.context.resources.getString(R.string.goods_new_arrival)
            val newArrival = SpannableString(string)
            newArrival.setSpan(ForegroundColorSpan(Color.parseColor("#585858")), 0, newArrival.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            soldCount.append(newArrival)
        } else {
            val amount = String.format("%,d", item.soldCount)
            val saleCntStr = SpannableString(amount)
            saleCntStr.setSpan(AbsoluteSizeSpan(12, true), 0, saleCntStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            saleCntStr.setSpan(ForegroundColorSpan(Color.parseColor("#2ea0ff")), 0, saleCntStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            soldCount.append(saleCntStr)
            soldCount.append(context.getString(R.string.goods_sold_count))
        }

        // An empty or null limit count is treated as 0.
        val remainCount =
            if(TextUtils.isEmpty(item.timeSaleLimitRemainCount)) 0
            else item.timeSaleLimitRemainCount.toInt()

        // The colored span covers the first amount.length characters of the formatted text. For
        // example, 1500 gives "1,500", so five characters are colored, which matches the number
        // only when the qty_left text starts with it.
        if (remainCount > 0) {
            val amount = String.format("%,d", remainCount)
            val qtyLeftFormat = context.resources.getString(R.string.qty_left)
            val qtyLeftStr = String.format(qtyLeftFormat, remainCount)
            val qty = SpannableString(qtyLeftStr)
            qty.setSpan(AbsoluteSizeSpan(12, true), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            qty.setSpan(ForegroundColorSpan(Color.parseColor("#2ea0ff")), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            soldCount.append(" / ")
            soldCount.append(qty)

        } else if (remainCount == 0){
            if (!item.timeSaleLimitRemainCount.isNullOrEmpty()){
                soldCount.text = ""
                soldCount.append(context.resources.getString(R.string.timesale_soldout))
            }
        }

        val shipNation = item.shipFromNationCode
        // The ship-from nation code and its divider show only when the code is present and the
        // delivery flag is not "FR".
        if (!TextUtils.isEmpty(shipNation) && !isFoodExpressDelivery(item.deliveryFlag)) {
            dividerLine!!.visibility = View.VISIBLE
            nationText.visibility = View.VISIBLE
            nationText.text = shipNation
        } else {
            dividerLine!!.visibility = View.GONE
            nationText.visibility = View.GONE
        }

        QShipToFlagUtils.setShipToFlag(context, mShipTag, item, currentShipTo, false)

        // The quick tag shows only for quick-delivery items that are not Prime Today.
        if (item.isPrimeToday || !item.isQuickDelivery) {
            quickDivider!!.visibility = View.GONE
            quickTag!!.visibility = View.GONE
        } else {
            quickDivider!!.visibility = View.VISIBLE
            quickTag!!.visibility = View.VISIBLE
        }


        val recommendCnt = item.recommendCnt
        // A count of zero uses INVISIBLE, so the row keeps its space. Other counts get thousands
        // separators and a trailing space.
        if (recommendCnt == 0) {
            recommendCount.visibility = View.INVISIBLE
        } else {
            recommendCount.visibility = View.VISIBLE
            recommendCount.text = String.format("%,d ", recommendCnt)
        }

        rootLayout.setOnClickListener {
            // Uses redirectUrl when it is non-empty and falls back to linkUrl, opening it with the
            // current category.
            val link = if (!TextUtils.isEmpty(item.redirectUrl)) item.redirectUrl else item.linkUrl
            startHomeTimeSaleFragWebActivity(link, currentCtg)
        }

        // A null play URL becomes empty, which hides the video area below.
        videoUrl = item.adLiveBannerPlayUrl ?: ""
        if (!TextUtils.isEmpty(videoUrl)) {
            videoAreaLayout.visibility = View.VISIBLE
            videoPlayType = QooPlayerDataUtil.getVideoType(item.adLiveBannerVideoType)

            Qoo10GlideImageLoader.displayImage(context, item.adLiveBannerThumbImgUrl, videoThumbView)

            // Outside search results, rows with video get a light blue background that overrides
            // the premier tint set earlier.
            if (searchInDeal.not()) {
                rootLayout.setBackgroundColor(Color.parseColor("#ebf6ff"))
            } else {
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            itemGdNo = item.gdNo

        } else {
            videoAreaLayout.visibility = View.GONE
        }

    }

    /**
     * Caps the displayed count, so 1000 shows as "999+" and 999 shows as "999".
     */
    private fun getReviewCount(review: Int): String {
        return if (review > 999) "999+" else review.toString()
    }

    fun setSelectedItem() {
        selectedLayout.setBackgroundResource(R.drawable.shopping_border_selected_deal_item)
    }

    fun setUnselectedItem() {
        // A color of 0 is fully transparent, which removes the selected border drawable.
        selectedLayout.setBackgroundColor(0)
    }

    fun visibleFirstLineUp() {
        lineUp!!.visibility = View.VISIBLE
    }

    private fun goneLine() {
        lineUp!!.visibility = View.GONE
    }

    fun setCurrentCTG(currentCtg: String?) {
        this.currentCtg = currentCtg
    }

    private fun isFoodExpressDelivery(flag: String?): Boolean {
        // Returns true only for the "FR" flag and false for null.
        return flag != null && flag == "FR"
    }

    companion object {
        /**
         * The view type number the adapter uses for this row layout.
         */
        const val VIEW_TYPE = 5
    }
}

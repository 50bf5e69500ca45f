/*
 * Shows one live-banner ad row in the main list: a video thumbnail with a play button, the product
 * title, a discount badge and the sell price. bind copies the item's links, video URL, video type
 * and goods number into fields, and the VideoPlayerHolder getters hand those same fields to the
 * video player. bind must run before playback, because the getters return whatever the last bind
 * stored. Playback itself is left to the subclass through playAt, which gets the position saved by
 * bind.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

abstract class AdLiveBannerViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView), VideoPlayerHolder {
    private val videoContainer: FrameLayout
    private val videoThumbnailView: AppCompatImageView
    private val videoPlayButton: AppCompatImageView
    private val itemTitleView: AppCompatTextView
    private val itemDiscountView: CellItemTextView
    private val itemPriceView: CellItemTextView
    private var itemUrl: String = ""
    private var videoUrl: String = ""
    private var liveBannerPlusUrl: String = ""
    private var videoType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10
    private var itemGdNo: String? = null
    /**
     * Row position from the last bind; it is passed to playAt when the play button is tapped.
     */
    private var pos: Int = -1

    init {
        videoContainer = itemView.findViewById(R.id.main_ad_live_banner_video_container)
        videoThumbnailView = itemView.findViewById(R.id.main_ad_live_banner_thumbnail)
        videoPlayButton = itemView.findViewById(R.id.main_ad_live_banner_play_button)
        itemTitleView = itemView.findViewById(R.id.main_ad_live_banner_title)
        itemDiscountView = itemView.findViewById(R.id.main_ad_live_banner_discount)
        itemPriceView = itemView.findViewById(R.id.main_ad_live_banner_price)

        itemView.setOnClickListener {
            if (itemUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, itemUrl)
            }
        }
        videoPlayButton.setOnClickListener {
            // pos starts at -1, so a holder that was never bound ignores play taps.
            if (pos >= 0) {
                playAt(pos)
            }
        }
        // Clips the video container to its outline, so the video follows the container's shape.
        videoContainer.clipToOutline = true
        // Stores the holder as the row view's tag, so code that only has the view can reach this
        // holder and its player getters.
        itemView.tag = this
    }

    abstract fun playAt(position: Int)

    /**
     * Rebinds every field from the item, so a recycled holder shows only the new item's data and
     * links. Null item strings become empty, and an empty item link makes row taps do nothing.
     */
    fun bind(item: AppMainApiResultItem, position: Int) {
        pos = position
        this.itemUrl = item.linkUrl ?: ""
        this.videoUrl = item.adLiveBannerPlayUrl ?: ""
        this.liveBannerPlusUrl = item.liveBannerPlusLinkUrl ?: ""
        // The thumbnail listener is only set when there is a live-banner-plus link; with no link,
        // no new listener is attached here.
        if (liveBannerPlusUrl.isNotEmpty()) {
            videoThumbnailView.setOnClickListener {
                AppUtils.startActivityWithUrl(itemView.context, liveBannerPlusUrl)
            }
        }
        // A missing video type is treated as "Qoo10".
        videoType = QooPlayerView.VideoType.getVideoType(item.adLiveBannerVideoType ?: "Qoo10")
        itemGdNo = item.gdNo

        // Qoo10 videos show the whole thumbnail (FIT_CENTER); any other type crops it to fill the
        // view (CENTER_CROP).
        val scaleType = if (videoType == QooPlayerView.VideoType.Qoo10)
            ImageView.ScaleType.FIT_CENTER
        else
            ImageView.ScaleType.CENTER_CROP
        Qoo10GlideImageLoader.displayImage(itemView.context,
                item.adLiveBannerThumbUrl ?: "", videoThumbnailView, scaleType)

        itemTitleView.text = item.gdNm

        val basisType = item.basisType ?: ""
        // Only these four codes change the price type. Any other code, "GB" among them, is priced
        // as normal goods.
        val goodsType = when (basisType) {
            "TD" -> PriceUtils.GoodsType.timesale
            "DD" -> PriceUtils.GoodsType.dailydeal
            "PD" -> PriceUtils.GoodsType.dailydeal
            "GD" -> PriceUtils.GoodsType.timesale
            else -> PriceUtils.GoodsType.normal
        }
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, goodsType)
        // Unlike the when above, this check ignores case, so "gb" also uses the group-buy retail
        // price.
        val retailPrice = if (basisType.equals("GB", true)) {
            PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, goodsType)
        } else {
            PriceUtils.calculateRetailPrice(itemView.context, item, goodsType)
        }
        val discount = PriceUtils.discountRate(retailPrice, sellPrice)
        var discountText = ""
        // Example: discount 20 with a bulk rate of 5. For QB with basis "DD" the text is "20%+5".
        // For QB with basis "XX" it is just "5". Outside QB with an empty basis it is "20+5".
        // Outside QB with basis "DD" it stays "20".
        if (discount > 0) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                // A bulk rate that does not parse counts as 0, so no extra rate is added.
                var gSubDisRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                if (gSubDisRate > 0 ) {
                    discountText = when (basisType) {
                        "DD", "GB", "PD", "TD" -> "${discount}%+$gSubDisRate"
                        else -> gSubDisRate.toString()
                    }
                } else {
                    discountText = discount.toString()
                }
            } else {
                discountText = discount.toString()
                if (basisType.isEmpty()) {
                    // 해당상품에 수량할인이 존재하면 표기 - basis type이 존재할때는 표기하지않음 (basis에 수량 할인 함께 표기하는 경우존재)
                    var bulkSaleDiscountRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                    if (bulkSaleDiscountRate > 0) {
                        discountText += "+${bulkSaleDiscountRate}"
                    }
                }
            }
        } else {
            // QB인 경우, 할인이 존재하지 않을 경우 수량할인 정보 별도로 표기
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                var bulkSaleDiscountRate = QMathUtils.parseInt(item.bulkSaleDiscountRate, 0)
                if (bulkSaleDiscountRate > 0) {
                    discountText = "$bulkSaleDiscountRate"
                }
            }
        }

        // The badge is hidden only when no discount text was built. Otherwise " % OFF" is added,
        // so "20%+5" shows as "20%+5% OFF".
        if (discountText.isEmpty()) {
            itemDiscountView.visibility = View.GONE
        } else {
            itemDiscountView.text = "$discountText% OFF";
            itemDiscountView.visibility = View.VISIBLE
        }
        itemPriceView.setSellPriceText(sellPrice, false, item.isAuction)
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun getContainer(): ViewGroup {
        return videoContainer
    }

    override fun getUrl(): String {
        return videoUrl
    }

    override fun getVideoType(): QooPlayerView.VideoType {
        return videoType;
    }

    override fun getItemGdNo(): String? {
        return itemGdNo
    }

    override fun getLiveBannerPlusUrl(): String {
        return liveBannerPlusUrl
    }

    /**
     * Always 0 here; the player gets no controller size from this holder.
     */
    override fun getControllerSize(): Int {
        return 0
    }

    /**
     * Always false here; the video is never opened directly from this holder.
     */
    override fun getDirectOpen(): Boolean {
        return false
    }

}

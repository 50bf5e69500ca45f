/*
 * Row holder for a live-video ad item. It shows a product image, title and prices next to a video
 * thumbnail. Through VideoPlayerHolder it gives the video's details to outside player code, which
 * can play it in videoContainer. bind copies the item's link, live-banner link, video URL, video
 * type and goods number into fields, and the getters return those fields, so they describe the
 * last bound item. Tapping the row opens itemUrl, and tapping the play button runs the onPlay
 * callback passed to the constructor. Tapping the thumbnail opens the live-banner link when the
 * item has one.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

class AdPlusLiveItemViewHolder(itemView: View, onPlay: () -> Unit) : RecyclerView.ViewHolder(itemView), VideoPlayerHolder {
    private val videoContainer = itemView.findViewById<FrameLayout>(R.id.ad_plus_live_item_container)
    private val videoThumbnailView = itemView.findViewById<AppCompatImageView>(R.id.ad_plus_live_item_thumbnail) // video thumbnail
    private val videoPlayButton = itemView.findViewById<AppCompatImageView>(R.id.ad_plus_live_item_play_button) // video play

    private val itemImageView = itemView.findViewById<AppCompatImageView>(R.id.ad_plus_live_item_image) // item image
    private val itemTitleView = itemView.findViewById<AppCompatTextView>(R.id.ad_plus_live_item_title) // item title
    private val itemSellPriceView = itemView.findViewById<CellItemTextView>(R.id.ad_plus_live_item_sell_price)
    private val itemRetailPriceView = itemView.findViewById<CellItemTextView>(R.id.ad_plus_live_item_retail_price)

    /**
     * These fields start empty and keep the last bound item's values for the click listeners and
     * the holder getters.
     */
    private var itemGdNo: String? = null
    private var itemUrl = ""
    private var videoUrl = ""
    private var liveBannerPlusUrl = ""
    private var videoType = QooPlayerView.VideoType.Qoo10

    init {
        // Set once. The listener reads itemUrl when tapped, so it follows rebinding and does
        // nothing until an item with a link is bound.
        itemView.setOnClickListener {
            if(itemUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, itemUrl)
            }
        }

        videoPlayButton.setOnClickListener {
            // The holder does not start playback itself; it only supplies the container, URL and
            // type through its getters.
            onPlay.invoke()
        }
    }

    fun bind(item: SytadorSearchAPIResult) {
        itemUrl = item.linkUrl ?: ""
        liveBannerPlusUrl = item.liveBannerPlusLinkUrl

        // open the live banner link when the thumbnail is tapped
        if (item.liveBannerPlusLinkUrl.isNotEmpty()) {
            // Set only when the link is non-empty. The lambda reads the field when tapped, not
            // when it is set.
            videoThumbnailView.setOnClickListener {
                AppUtils.startActivityWithUrl(itemView.context, liveBannerPlusUrl)
            }
        }

        // video
        videoUrl = item.adLiveBannerPlayUrl
        videoType = QooPlayerView.VideoType.getVideoType(item.adLiveBannerVideoType)
        itemGdNo = item.gdNo

        // image
        Qoo10GlideImageLoader.displayImage(itemView.context, item.m4SImageUrl, itemImageView)

        // The type the field starts with keeps the whole thumbnail visible with FIT_CENTER; every
        // other type fills the view with CENTER_CROP.
        val scaleType = if(videoType == QooPlayerView.VideoType.Qoo10) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        Qoo10GlideImageLoader.displayImage(itemView.context, item.adLiveBannerThumbnailImageUrl, videoThumbnailView, scaleType)

        // banner item title
        itemTitleView.text = item.gdNm

        // set banner item price
        val sellPrice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)
        // Reward items show the reward price in the retail slot. Otherwise the slot shows the
        // group-buy retail price when basisType equals "GB" ignoring case, empty text for
        // auctions, or the regular retail price. Both retail prices are passed along with
        // sellPrice.
        if (item.isRewardItem) {
            val disPrice = PriceUtils.getRewardPrice(itemView.context, item.shareRewardPrice, item.totalRewardAmount)
            itemRetailPriceView.visibility = View.VISIBLE
            itemRetailPriceView.setRewardPriceText(disPrice)
        } else {
            itemRetailPriceView.visibility = View.VISIBLE
            if ("GB".equals(item.basisType, ignoreCase = true)) {
                val retailPrice = PriceUtils.calculateRetailPriceInGroupBuy(itemView.context, item, PriceUtils.GoodsType.normal)
                itemRetailPriceView.setRetailPriceText(retailPrice, sellPrice, true)
            } else if (PriceUtils.isAuction(item)) {
                itemRetailPriceView.text = ""
            } else {
                val retailPrice = PriceUtils.calculateRetailPriceWithoutAuctionKind(itemView.context, item, PriceUtils.GoodsType.normal)
                itemRetailPriceView.setRetailPriceText(retailPrice, sellPrice, true)
            }
        }

        // When the QB nation is targeted, the sell price text is built from price, sold-out state,
        // auction state and wholesale display type, and the retail view also gets unit text.
        // Otherwise the view builds its text from the item.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            itemSellPriceView.setSellPriceTextByDispType(sellPrice, item.isSoldOut, PriceUtils.isAuction(item), item.wholesaleDispType)
            itemRetailPriceView.setUnitTextForQuuBe(item, sellPrice)
        } else {
            itemSellPriceView.setSellPriceTextByItem(itemView.context, item)
        }

        // store this holder as the view's tag
        itemView.tag = this
    }

    override fun getItemView(): View = itemView
    override fun getContainer(): ViewGroup = videoContainer
    override fun getUrl(): String = videoUrl
    override fun getVideoType(): QooPlayerView.VideoType = videoType
    override fun getItemGdNo(): String? = itemGdNo
    override fun getLiveBannerPlusUrl(): String = liveBannerPlusUrl

    /**
     * This holder has no controller space and never opens directly.
     */
    override fun getControllerSize(): Int = 0

    override fun getDirectOpen(): Boolean = false
}

/*
 * Binds one ShoppingNewsData entry to a large card and reports the entry's video details through
 * the VideoPlayerHolder getters. bind has to run before those getters mean anything: it stores the
 * click target, keeps the item and copies its video URL and type, then fills the image, logo,
 * titles and remaining-amount line. The getters only read what the last bind stored, and
 * getDirectOpen also checks the kept item against isShopLiveBanner. Both click listeners share
 * nextUrl, so a tap follows whatever URL the latest bind set.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

class BrandBigImageViewHolder(itemView: View, private val type: TweetType) : RecyclerView.ViewHolder(itemView), VideoPlayerHolder {

    private val itemContainer: FrameLayout = itemView.findViewById(R.id.main_big_tweet_item_container)
    private val itemVideoIcon: AppCompatImageView = itemView.findViewById(R.id.main_big_tweet_item_video_icon)
    private val itemImage: AppCompatImageView = itemView.findViewById(R.id.main_big_tweet_item_image)
    private val itemTitle: AppCompatTextView = itemView.findViewById(R.id.main_big_tweet_item_title)
    private val shopLogo: AppCompatImageView = itemView.findViewById(R.id.main_big_tweet_item_shop_logo)
    private val shopTitle: AppCompatTextView = itemView.findViewById(R.id.main_big_tweet_item_shop_title)
    private val eventIcon: AppCompatImageView = itemView.findViewById(R.id.main_big_tweet_item_event_icon)
    private val eventTitle: AppCompatTextView = itemView.findViewById(R.id.main_big_tweet_item_event_title)
    private val leftTime: AppCompatTextView = itemView.findViewById(R.id.main_big_tweet_item_left_time)
    private val overlay: View = itemView.findViewById(R.id.main_big_tweet_item_overlay)
    private val officialBrandIcon: AppCompatImageView = itemView.findViewById(R.id.official_brand_icon)

    /**
     * Resolved once in init and passed into the remains format string on every bind.
     */
    private val eventColor: Int
    /**
     * Stays null until the first bind, and getDirectOpen returns true while it is null.
     */
    private var videoItem:ShoppingNewsData?=null

    /**
     * An empty value makes both click listeners do nothing.
     */
    private var nextUrl = ""
    /**
     * Stays empty until setVideoInfo runs, which bind does for every item, so url reports "" before
     * the first bind.
     */
    private var videoUrl = ""
    private var videoType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10

    init {

        eventColor = ContextCompat.getColor(itemView.context, R.color.main_tweet_mame_amount)

        itemImage.setClipToOutline(true)
        shopLogo.setClipToOutline(true)

        itemView.setOnClickListener {
            if (nextUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
            }
        }

        // The overlay gets the same handler, so a tap on it opens the same page as a tap on the
        // card.
        overlay.setOnClickListener {
            if (nextUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
            }
        }

        // Stores the holder on its view so code that only has the view can get the holder back.
        itemView.tag = this
    }

    fun bind(item: ShoppingNewsData) {

        nextUrl = item.url

        videoItem = item;
        setVideoInfo(item)

        // A non-empty video thumbnail marks a video item: Qoo10 videos are fitted and other types
        // are cropped, on a black background with the play icon. Every branch sets both the
        // background and the icon visibility, so a reused holder keeps nothing from its previous
        // item.
        if (QooPlayerDataUtil.getVideoThumbUrl(item).isNullOrEmpty().not()) {
            if (QooPlayerDataUtil.getVideoType(item) == QooPlayerView.VideoType.Qoo10) {
                Qoo10GlideImageLoader.displayImage(itemView.context, QooPlayerDataUtil.getVideoThumbUrl(item), itemImage, ImageView.ScaleType.FIT_CENTER)
            } else {
                Qoo10GlideImageLoader.displayImage(itemView.context, QooPlayerDataUtil.getVideoThumbUrl(item), itemImage, ImageView.ScaleType.CENTER_CROP)
            }
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp_black)
            itemVideoIcon.visibility = View.VISIBLE
        } else {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.image_url, itemImage, ImageView.ScaleType.FIT_CENTER)
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp)
            itemVideoIcon.visibility = View.GONE
        }

        // Only BRAND cards hide the shop logo; every other TweetType shows it.
        if (type == TweetType.BRAND) {
            shopLogo.visibility = View.GONE
        } else {
            shopLogo.visibility = View.VISIBLE
        }
        Qoo10GlideImageLoader.displayImage(itemView.context, item.mameImgUrl, eventIcon)

        shopTitle.setTextColor(Color.parseColor("#00BED2"))

        // An empty title falls back to the visit_brand_shop string, filled with the shop title.
        if (item.title.isEmpty()) {
            val title = itemView.context.getString(R.string.visit_brand_shop)
            itemTitle.text = String.format(title, item.shop_title)
        } else {
            itemTitle.text = item.title
        }

        // Only the exact string "Y" shows the badge; any other value, including "y", hides it.
        if (item.officialBrandStoreYN == "Y") {
            officialBrandIcon.visibility = View.VISIBLE
        } else {
            officialBrandIcon.visibility = View.GONE
        }

        shopTitle.text = item.shop_title
        eventTitle.text  = getEventTitleText(item.remainAdmonAmount, item.mameType)
        // Cleared on every bind, so no earlier text carries over.
        leftTime.text = ""
    }

    /**
     * Groups the amount, for example 1234567 becomes "1,234,567" in a locale that uses commas. It
     * fills the remains string with the colour int, that amount and the type, then parses the
     * result as HTML. API 24 and above use the overload that takes a mode flag.
     */
    private fun getEventTitleText(remain:Int, type:String) : Spanned {
        val formatter = DecimalFormat("###,###")
        val amount = formatter.format(remain)
        val string = itemView.context.getString(R.string.remains)

        val mameTitle = String.format(string, eventColor, amount, type)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(mameTitle, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(mameTitle)
        }
    }

    /**
     * True only for SHOP cards that have an event image and a positive amount, so a SHOP item with
     * amount 0 gives false.
     */
    private fun isShopLiveBanner(item: ShoppingNewsData):Boolean {
        return type == TweetType.SHOP && item.mameImgUrl.isNullOrEmpty().not() && item.remainAdmonAmount > 0
    }

     private fun setVideoInfo(item: ShoppingNewsData) {
        videoUrl = QooPlayerDataUtil.getVideoUrl(item)
        videoType = QooPlayerDataUtil.getVideoType(item)
    }

    override fun getItemView(): View = itemView

    override fun getContainer(): ViewGroup = itemContainer

    override fun getUrl(): String = videoUrl

    override fun getVideoType(): QooPlayerView.VideoType = videoType

    /**
     * 70 dp converted to pixels for the current screen.
     */
    override fun getControllerSize(): Int = DisplayUtils.dpToPixel(70f)

    override fun getDirectOpen(): Boolean {
        // False only when the bound item is a shop live banner.
        return videoItem?.let { isShopLiveBanner(it).not() } ?: true
    }

    override fun getItemGdNo(): String? = null

    override fun getLiveBannerPlusUrl(): String = ""
}

/*
 * Binds one ShoppingNewsData entry into a large-image card and exposes it to video playback
 * through VideoPlayerHolder. The TweetType given at construction fixes the highlight colour and
 * picks which branches of bind fill the logo, titles, event text and elapsed time. bind stores
 * nextUrl, videoItem, videoUrl and videoType, which the click handlers and the VideoPlayerHolder
 * getters read later, so those getters return defaults until the first bind. itemView.tag points
 * back at this holder, so code holding only the view can reach it.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

class TweetBigImageViewHolder(itemView: View, private val type: TweetType) : RecyclerView.ViewHolder(itemView),
    VideoPlayerHolder {

    /**
     * An empty value makes both click handlers do nothing.
     */
    private var nextUrl: String = ""
    private var videoUrl: String = ""
    /**
     * This default is reported by getVideoType until setVideoInfo runs in bind.
     */
    private var videoType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10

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
    private val officialBrandIcon : AppCompatImageView = itemView.findViewById(R.id.official_brand_icon)
    /**
     * Stays null before the first bind, and getDirectOpen then answers true.
     */
    private var videoItem: ShoppingNewsData? = null

    /**
     * Computed once per holder from the fixed type, then passed as the first format argument of
     * the remains string in getEventTitleText.
     */
    private val eventColor = when {
        type == TweetType.PUSH -> {
            ContextCompat.getColor(itemView.context, R.color.news_mame_highlight)
        }
        type == TweetType.BRAND -> {
            ContextCompat.getColor(itemView.context, R.color.main_tweet_mame_amount)
        }
        else -> {
            ContextCompat.getColor(itemView.context, R.color.theme_color)
        }
    }

    init {
        // Lets the rounded background shapes set later in bind clip the image and logo corners.
        itemImage.clipToOutline = true
        shopLogo.clipToOutline = true
        itemView.setOnClickListener {
            if (nextUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
            }
        }
        // The overlay gets its own listener because, when visible, it covers the card and receives
        // the taps itself.
        overlay.setOnClickListener {
            if (nextUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
            }
        }
        // Lets code that holds only the row view get back to this holder.
        itemView.tag = this
    }


    fun bind(item: ShoppingNewsData) {
        nextUrl = item.url

        videoItem = item

        // A SHOP item without a mame image or with zero remaining amount hides the overlay but
        // still takes its own videoUrl and videoType.
        if (type == TweetType.SHOP && (TextUtils.isEmpty(item.mameImgUrl) || item.remainAdmonAmount == 0)) {
            setVideoInfo(item)
            overlay.visibility = View.GONE
        } else {
            setVideoInfo(item)
            // getDirectOpen is false only for a SHOP live banner. So a SHOP item with an image and
            // 5 remaining hides the overlay, while any non-SHOP type shows it.
            if (getDirectOpen()) {
                overlay.visibility = View.VISIBLE
            } else {
                overlay.visibility = View.GONE
            }
        }


        // A non-empty video thumbnail turns the card into a video card with a black rounded
        // background and a play icon. Otherwise item.image_url is shown plainly.
        if (!TextUtils.isEmpty(QooPlayerDataUtil.getVideoThumbUrl(item))) {
            // 영상 타입에 따라서 scaleType 가변적 처리 (Qoo10: fitCenter, 그 외: centerCrop)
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

        // Only BRAND cards hide the shop logo; every other type shows it again, which undoes any
        // earlier hiding on a recycled holder.
        if (type == TweetType.BRAND){
            shopLogo.visibility = View.GONE
        }
        else{
            shopLogo.visibility = View.VISIBLE
        }

        // PUSH cards use the app's own icon and name and the fixed mame label instead of item
        // data.
        if (type == TweetType.PUSH) {
            Qoo10GlideImageLoader.displayImage(itemView.context, R.drawable.shopping_icon, shopLogo)
            Qoo10GlideImageLoader.displayImage(itemView.context, R.drawable.icon_mame76, eventIcon)
            shopTitle.text = itemView.context.getString(R.string.app_name)
            eventTitle.text = getEventTitleText(item.remainAdmonAmount, itemView.context.getString(R.string.mame_q))
            itemTitle.text = item.title
            shopTitle.setTextColor(Color.parseColor("#222222"))
        } else {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.mameImgUrl, eventIcon)

            if(type == TweetType.BRAND){
                shopTitle.setTextColor(Color.parseColor("#00BED2"))

                // For an empty title, shop_title is inserted into the visit_brand_shop format
                // string.
                if(item.title.isEmpty()){
                    val visitBrandShop: String = itemView.context.getString(R.string.visit_brand_shop)
                    val brandShopTitle = String.format(visitBrandShop, item.shop_title)

                    itemTitle.text = brandShopTitle
                }else{
                    itemTitle.text = item.title
                }

                // Only the exact value "Y" shows the icon; any other value, null included, hides
                // it.
                if(item.officialBrandStoreYN == "Y"){
                    officialBrandIcon.visibility = View.VISIBLE
                }
                else{
                    officialBrandIcon.visibility = View.GONE
                }
            }
            else{
                Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, item.shop_image, shopLogo, CommApplication.getGlideDisplayImageOptions(
                    R.drawable.img_shop_default2))

                itemTitle.text = item.title
                shopTitle.setTextColor(Color.parseColor("#222222"))
            }

            // Every non-PUSH type takes the shop title and the mame type label from the item.
            shopTitle.text = item.shop_title
            eventTitle.text = getEventTitleText(item.remainAdmonAmount, item.mameType)

            shopTitle.setTextColor(Color.parseColor("#222222"))
        }

        // Elapsed time is shown only for PUSH and TWEET. The text is cleared first, so an item
        // without send_dt shows nothing instead of a recycled value.
        if (type == TweetType.PUSH || type == TweetType.TWEET) {
            leftTime.text = ""
            if (item.send_dt != null && item.send_dt.isNotEmpty()) {
                val passedTime = QDateUtil.passedTimeNoFormat(itemView.context, QDateUtil.getPassedTimeMS(item.send_dt))
                if (passedTime.isNotEmpty()) {
                    // The elapsed text is prefixed with a space and a bullet so it can follow
                    // other text on the same line.
                    leftTime.text = String.format(" \u2022 %s", passedTime)
                }
            }
        } else {
            leftTime.text = ""
        }
    }

    /**
     * Groups digits by thousands, so 12345 becomes "12,345". The remains resource then receives
     * the colour, that value and the label as format arguments, and the result is parsed as HTML.
     */
    private fun getEventTitleText(remain: Int, type: String): Spanned {
        val value = DecimalFormat("###,###").format(remain)
        val str = String.format(itemView.context.getString(R.string.remains), eventColor, value, type)
        // The overload that takes flags is only available from API 24, so older devices use the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(str)
        }
    }

    /**
     * A live banner is a SHOP item that has a mame image and a strictly positive remaining amount;
     * a zero or negative amount does not qualify.
     */
    private fun isShopLiveBanner(item: ShoppingNewsData): Boolean {
        return type == TweetType.SHOP && !TextUtils.isEmpty(item.mameImgUrl) && item.remainAdmonAmount > 0
    }

    private fun setVideoInfo(item: ShoppingNewsData) {
        videoUrl = QooPlayerDataUtil.getVideoUrl(item)
        videoType = QooPlayerDataUtil.getVideoType(item)
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun getContainer(): ViewGroup {
        return itemContainer
    }

    override fun getUrl(): String {
        return videoUrl
    }

    override fun getVideoType(): QooPlayerView.VideoType {
        return videoType
    }

    /**
     * This holder has no extra live-banner URL to offer.
     */
    override fun getLiveBannerPlusUrl(): String {
        return ""
    }

    override fun getDirectOpen(): Boolean {
        // Cards are direct-open unless the bound item is a live banner; with nothing bound yet,
        // the answer is true.
        return videoItem?.let { !isShopLiveBanner(it) } ?: true
    }

    override fun getControllerSize(): Int {
        // Converts 70dp to pixels for the current screen density at each call.
        return DisplayUtils.dpToPixel(70f)
    }

    /**
     * This card type reports no goods number.
     */
    override fun getItemGdNo(): String? = null

}

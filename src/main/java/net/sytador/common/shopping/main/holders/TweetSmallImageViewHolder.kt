/*
 * Fills one small news card in a RecyclerView list from a ShoppingNewsData item, showing a video
 * thumbnail or a plain image, the shop logo and name, a title, the elapsed time and the follower
 * count. The constructor looks up the child views once, and the TweetType passed in decides how
 * the title and time are shown. bind stores the item's url in nextUrl. The click listener set in
 * init reads nextUrl when the card is tapped, so a tap always opens the most recently bound item.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView

/**
 * One holder serves one TweetType. SHOP cards get a fallback title and two lines, and TWEET cards
 * are the only ones that show the elapsed time.
 */
class TweetSmallImageViewHolder(itemView: View, private val type : TweetType) : RecyclerView.ViewHolder(itemView) {
    private val itemContainer : FrameLayout = itemView.findViewById(R.id.main_small_tweet_item_container)
    private val itemVideoIcon : AppCompatImageView = itemView.findViewById(R.id.main_small_tweet_item_video_icon)
    private val itemImage : AppCompatImageView = itemView.findViewById(R.id.main_small_tweet_item_image)
    private val itemTitle : AppCompatTextView = itemView.findViewById(R.id.main_small_tweet_item_title)
    private val shopLogo : AppCompatImageView = itemView.findViewById(R.id.main_small_tweet_item_shop_logo)
    private val shopTitle : AppCompatTextView = itemView.findViewById(R.id.main_small_tweet_item_shop_title)
    private val leftTime : AppCompatTextView = itemView.findViewById(R.id.main_small_tweet_item_left_time)
    private val shopFollower : AppCompatTextView = itemView.findViewById(R.id.main_small_tweet_item_shop_follower)

    /**
     * Starts empty, so a tap before the first bind, or on an item with an empty url, opens
     * nothing.
     */
    private var nextUrl : String = ""
    private var videoUrl : String = ""
    private var videoType: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10
    init {
        // The outline comes from the rounded background that bind sets, so the loaded picture is
        // clipped to the same rounded shape.
        itemImage.clipToOutline = true
        shopLogo.clipToOutline = true

        // The lambda reads nextUrl at click time rather than capturing it, so it stays correct
        // after the holder is recycled and bound again.
        itemView.setOnClickListener {
            if (nextUrl.isNotEmpty())
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
        }

        // Code that only has the item view can get this holder back from the view's tag.
        itemView.tag = this
    }

    /**
     * Each path sets every view it touches, both text and visibility, so a recycled holder never
     * keeps values from a previous item.
     */
    fun bind(item : ShoppingNewsData) {
        nextUrl = item.url
        // A non-empty video thumbnail URL marks the item as a video, which switches to the dark
        // background and shows the play icon.
        if (!TextUtils.isEmpty(QooPlayerDataUtil.getVideoThumbUrl(item))) {
            // Qoo10 videos are shown whole with FIT_CENTER. Other video types are cropped to fill
            // the frame, so the dark background only shows around Qoo10 thumbnails.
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
        Qoo10GlideImageLoader.displayImage(itemView.context, item.shop_image, shopLogo, CommApplication.getGlideDisplayImageOptions(R.drawable.img_shop_default2))
        // A SHOP item with an empty title shows the visit_shop string with shop_title inserted
        // instead, so the title line is never blank.
        if (type == TweetType.SHOP) {
            if (item.title.isEmpty())
                itemTitle.text = String.format(itemView.context.getString(R.string.visit_shop), item.shop_title)
            else
                itemTitle.text = item.title
        } else {
            itemTitle.text = item.title
        }

        // setLines fixes the height, which keeps SHOP cards at two title lines and all other cards
        // at three, however long the text is.
        if (type == TweetType.SHOP)
            itemTitle.setLines(2)
        else
            itemTitle.setLines(3)

        shopTitle.text = item.shop_title
        // The text is cleared first, so an item with no send date, or with an empty elapsed-time
        // string, shows nothing instead of an old value.
        if (type == TweetType.TWEET) {
            leftTime.text = ""
            if (item.send_dt != null && item.send_dt.isNotEmpty()) {
                val passedTime = QDateUtil.passedTimeNoFormat(itemView.context, QDateUtil.getPassedTimeMS(item.send_dt))
                if (passedTime.isNotEmpty()) {
                    leftTime.text = String.format(" • %s", passedTime)
                }
            }
        } else {
            leftTime.text = ""
        }

        // Zero or negative counts hide the view. For example, 12 is formatted into
        // seller_shop_info_fellows and the view is made visible.
        if (item.followerCnt > 0) {
            shopFollower.visibility = View.VISIBLE
            shopFollower.text = String.format(itemView.context.resources.getString(R.string.seller_shop_info_fellows), item.followerCnt)
        } else {
            shopFollower.visibility = View.GONE
        }
    }
}

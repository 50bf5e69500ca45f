/*
 * Binds one ShoppingNewsData entry into a small card with an image, a title, a sender line and a
 * follower count. The layout varies with the TweetType fixed at construction. PUSH cards name the
 * app as sender with elapsed time. BRAND cards can fall back to a generated title and mark
 * official stores. bind stores the item's url in nextUrl, and the click listener installed once in
 * init reads it, so each rebind changes where a tap leads without re-registering the listener.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView

class PushSmallImageViewHolder(itemView: View, private val type: TweetType) : RecyclerView.ViewHolder(itemView) {
    private val itemContainer: FrameLayout
    private val itemVideoIcon: AppCompatImageView
    private val itemImage: AppCompatImageView
    private val itemTitle: AppCompatTextView
    private val shopIcon: AppCompatImageView
    private val shopTitle: AppCompatTextView
    private val leftTime: AppCompatTextView
    private val shopFollower: AppCompatTextView
    private val officialBrandIcon: AppCompatImageView
    /**
     * Link of the currently bound item; the click listener set in init reads it, so taps do
     * nothing until bind has set a non-empty URL.
     */
    private var nextUrl = ""
    fun bind(item: ShoppingNewsData) {
        nextUrl = item.url
        // A non-empty video thumbnail wins over image_url: it is shown on a black rounded
        // background with the video icon visible. Qoo10 videos keep the whole frame with
        // FIT_CENTER, while other video types are cropped to fill. Both branches set the
        // background and icon visibility, so a recycled row never keeps the other branch's look.
        if (!TextUtils.isEmpty(QooPlayerDataUtil.getVideoThumbUrl(item))) {
            if (QooPlayerDataUtil.getVideoType(item) === QooPlayerView.VideoType.Qoo10) {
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
        // For BRAND rows an empty title falls back to the visit_brand_shop string filled with the
        // shop title; other types show the title as it is, even when empty.
        if (type === TweetType.BRAND) {
            if (item.title.isEmpty()) {
                itemTitle.text = String.format(itemView.context.getString(R.string.visit_brand_shop), item.shop_title)
            } else {
                itemTitle.text = item.title
            }
        } else {
            itemTitle.text = item.title
        }

        // PUSH rows show the app's own icon and name as the sender; every other type shows the
        // item's shop_title and hides the icon.
        if (type === TweetType.PUSH) {
            shopIcon.visibility = View.VISIBLE
            Qoo10GlideImageLoader.displayImage(itemView.context, R.drawable.shopping_icon, shopIcon)
            shopTitle.text = itemView.context.getString(R.string.app_name)
            // Cleared first, so a recycled row shows no stale time when send_dt is missing or
            // yields an empty string; otherwise it becomes a bullet followed by the elapsed time.
            leftTime.text = ""
            if (item.send_dt != null && item.send_dt.length > 0) {
                val timeString = QDateUtil.passedTimeNoFormat(itemView.context, QDateUtil.getPassedTimeMS(item.send_dt))
                if (timeString.isNotEmpty()) {
                    leftTime.text = String.format(" \u2022 %s", timeString)
                }
            }
        } else {
            // Text colour and the official badge are set only for BRAND; since type is fixed per
            // holder, rows of other types never touch these settings.
            if (type === TweetType.BRAND) {
                if (item.officialBrandStoreYN == "Y") {
                    shopTitle.setTextColor(Color.parseColor("#00BED2"))
                    officialBrandIcon.visibility = View.VISIBLE
                } else {
                    shopTitle.setTextColor(Color.parseColor("#222222"))
                    officialBrandIcon.visibility = View.GONE
                }
            }
            shopIcon.visibility = View.GONE
            shopTitle.text = item.shop_title
            leftTime.text = ""
        }
        // The follower line is shown only for a positive count; zero or a negative value hides it.
        if (item.followerCnt > 0) {
            shopFollower.visibility = View.VISIBLE
            shopFollower.text = String.format(itemView.context.resources!!.getString(R.string.seller_shop_info_fellows), item.followerCnt)
        } else {
            shopFollower.visibility = View.GONE
        }
    }

    init {
        itemContainer = itemView.findViewById(R.id.main_small_push_item_container)
        itemVideoIcon = itemView.findViewById(R.id.main_small_push_item_video_icon)
        itemImage = itemView.findViewById(R.id.main_small_push_item_image)
        itemTitle = itemView.findViewById(R.id.main_small_push_item_title)
        shopIcon = itemView.findViewById(R.id.main_small_push_item_shop_logo)
        shopTitle = itemView.findViewById(R.id.main_small_push_item_shop_title)
        leftTime = itemView.findViewById(R.id.main_small_push_item_left_time)
        shopFollower = itemView.findViewById(R.id.main_small_push_item_shop_follower)
        officialBrandIcon = itemView.findViewById(R.id.official_brand_icon)
        // Clips the image and shop logo to their outlines, so the rounded background corners also
        // round the picture.
        itemImage.clipToOutline = true
        shopIcon.clipToOutline = true
        itemView.setOnClickListener { view: View? ->
            if (nextUrl.length > 0) {
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
            }
        }
        // Stores the holder on its view, so code that has only the view can get back to this
        // holder.
        itemView.tag = this
    }
}

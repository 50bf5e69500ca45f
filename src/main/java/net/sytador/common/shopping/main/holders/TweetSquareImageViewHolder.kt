/*
 * Fills one square shop or news card in a RecyclerView list from a ShoppingNewsData item, showing
 * an image or video thumbnail, the shop logo and name, the follower count and either an event
 * amount or a price. The TweetType given to the constructor picks the branch. SHOP cards show a
 * title fallback and the remaining event amount, and all other types show the title, a computed
 * price and the elapsed time. bind saves the item's url in nextUrl, and the click listener created
 * in init opens whatever url was bound last.
 */
package net.sytador.common.shopping.main.holders

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.video.QooPlayerDataUtil

/**
 * The type is fixed per holder, so an adapter needs separate holders for SHOP and non-SHOP cards.
 */
class TweetSquareImageViewHolder(itemView: View, private val type : TweetType) : RecyclerView.ViewHolder(itemView) {
    private val itemVideoIcon : AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_video_icon)
    private val itemImage : AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_image)
    private val itemTitle : AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_title)
    private val shopLogo : AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_shop_logo)
    private val shopTitle : AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_shop_title)
    private val eventIcon : AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_event_icon)
    private val eventTitle : CellItemTextView = itemView.findViewById(R.id.main_small_shop_item_event_title)
    private val leftTime : AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_left_time)
    private val shopFollower : AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_shop_follower)

    /**
     * Empty until bind runs, and the click listener opens nothing while it is empty.
     */
    private var nextUrl : String = ""

    init {
        itemImage.clipToOutline = true
        shopLogo.clipToOutline = true

        itemView.setOnClickListener {
            if (nextUrl.isNotEmpty())
                AppUtils.startActivityWithUrl(itemView.context, nextUrl)
        }

        itemView.tag = this
    }

    /**
     * Every text view is reset on each call because holders are reused across items.
     */
    fun bind(item: ShoppingNewsData) {
        nextUrl = item.url
        if (!TextUtils.isEmpty(QooPlayerDataUtil.getVideoThumbUrl(item))) {
            // Unlike the small card, video thumbnails here use the loader's default scaling
            // whatever the video type.
            Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, QooPlayerDataUtil.getVideoThumbUrl(item), itemImage)
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp_black)
            itemVideoIcon.visibility = View.VISIBLE
        } else {
            Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, item.image_url, itemImage)
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp)
            itemVideoIcon.visibility = View.GONE
        }
        Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, item.shop_image, shopLogo, CommApplication.getGlideDisplayImageOptions(R.drawable.img_shop_default2))
        if (type == TweetType.SHOP) {
            if (item.title.isEmpty())
                itemTitle.text = String.format(itemView.context.getString(R.string.visit_shop), item.shop_title)
            else
                itemTitle.text = item.title

            // Only a positive remaining amount shows the event icon. The amount is grouped in
            // threes using the default locale, so 1234567 becomes 1,234,567 where the comma is the
            // grouping separator.
            if (item.remainAdmonAmount > 0) {
                eventIcon.visibility = View.VISIBLE
                Qoo10GlideImageLoader.displayImage(itemView.context, item.getMameImgUrl(), eventIcon)
                eventTitle.text = DecimalFormat("###,###").format(item.remainAdmonAmount)
            } else {
                eventIcon.visibility = View.GONE
                eventTitle.text = ""
            }

            // SHOP cards never show an elapsed time.
            leftTime.text = ""
        } else {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.getMameImgUrl(), eventIcon)
            itemTitle.text = item.title
            // The final price is derived from goodsFinalPrice and discountPrice and handed to the
            // CellItemTextView as price text, not plain text.
            val goodsPrice = PriceUtils.calculateTweetGoodsFinalPrice(itemView.context, item.goodsFinalPrice, item.discountPrice)
            eventTitle.setPriceText(goodsPrice)
            leftTime.text = ""

            // Both null and empty send dates skip the time lookup, leaving leftTime cleared.
            if (item.send_dt != null && item.send_dt.isNotEmpty()) {
                val passedTime = QDateUtil.passedTimeNoFormat(itemView.context, QDateUtil.getPassedTimeMS(item.send_dt))
                if (passedTime.isNotEmpty())
                    leftTime.text = String.format(" • %s", passedTime)
            }
        }

        shopTitle.text = item.shop_title
        // Zero or negative counts hide the follower line. A positive count is inserted into
        // seller_shop_info_fellows.
        if (item.followerCnt > 0) {
            shopFollower.visibility = View.VISIBLE
            shopFollower.text = String.format(itemView.context.resources.getString(R.string.seller_shop_info_fellows), item.followerCnt)
        } else {
            shopFollower.visibility = View.GONE
        }
    }
}

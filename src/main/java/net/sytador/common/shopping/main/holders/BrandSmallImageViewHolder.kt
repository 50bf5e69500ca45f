/*
 * Binds one ShoppingNewsData entry to a small card, with no video support, and opens the entry's
 * URL on tap. bind updates some views only under conditions. An empty image_url leaves the image,
 * its background and the video icon as they were. An empty title leaves the previous title text.
 * The official badge is touched only for BRAND cards. Of the displayed fields, only the shop title
 * is written on every call.
 */
package net.sytador.common.shopping.main.holders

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
import net.sytador.common.utils.Qoo10GlideImageLoader

class BrandSmallImageViewHolder(itemView: View, private val type: TweetType) : RecyclerView.ViewHolder(itemView) {

    private val itemContainer: FrameLayout = itemView.findViewById(R.id.main_small_push_item_container)
    private val itemVideoIcon: AppCompatImageView = itemView.findViewById(R.id.main_small_push_item_video_icon)
    private val itemImage: AppCompatImageView = itemView.findViewById(R.id.main_small_push_item_image)
    private val itemTitle: AppCompatTextView = itemView.findViewById(R.id.main_small_push_item_title)
    private val shopTitle: AppCompatTextView = itemView.findViewById(R.id.main_small_push_item_shop_title)
    private val officialBrandIcon: AppCompatImageView = itemView.findViewById(R.id.official_brand_icon)

    /**
     * An empty value makes the click listener do nothing.
     */
    private var nextUrl = ""

    init {

        itemImage.setClipToOutline(true)

        this.itemView.setOnClickListener {
            if (nextUrl.isNotEmpty()) {
                AppUtils.startActivityWithUrl(this.itemView.context, nextUrl)
            }
        }

        // Stores the holder on its view so code that only has the view can get the holder back.
        this.itemView.tag = this
    }

    fun bind(item: ShoppingNewsData) {

        nextUrl = item.url

        // Runs only for a non-empty image URL, so a reused holder keeps the last image when the
        // URL is empty.
        if (item.image_url.isNotEmpty()) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.image_url, itemImage, ImageView.ScaleType.FIT_CENTER)
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp)
            itemVideoIcon.visibility = View.GONE
        }

        if (item.title.isNotEmpty()) {
            itemTitle.text = item.title
        }
        // For any type other than BRAND the badge keeps whatever visibility it already had.
        if (type == TweetType.BRAND) {
            if (item.officialBrandStoreYN == "Y") {
                officialBrandIcon.visibility = View.VISIBLE
            } else {
                officialBrandIcon.visibility = View.GONE
            }
        }

        shopTitle.text = item.shop_title
    }

}

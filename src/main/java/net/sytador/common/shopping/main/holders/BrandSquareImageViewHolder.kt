/*
 * Binds one ShoppingNewsData entry to a square card and opens the entry's URL on tap. Unlike the
 * small card, it loads the image with the loader's default scaling and always writes both titles.
 * The image, its background and the video icon change only when image_url is non-empty. The
 * official badge changes only for BRAND cards, so other types keep whatever state the view already
 * had.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.TweetType
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class BrandSquareImageViewHolder(itemView: View, private val type: TweetType) : RecyclerView.ViewHolder(itemView) {

    private val itemVideoIcon: AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_video_icon)
    private val itemImage: AppCompatImageView = itemView.findViewById(R.id.main_small_shop_item_image)
    private val itemTitle: AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_title)
    private val shopTitle: AppCompatTextView = itemView.findViewById(R.id.main_small_shop_item_shop_title)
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

        if (item.image_url.isNotEmpty()) {
            // Uses the loader's default scale type instead of passing FIT_CENTER as the small card
            // does.
            Qoo10GlideImageLoader.displayImageDefaultScale(itemView.context, item.image_url, itemImage)
            itemImage.setBackgroundResource(R.drawable.bg_rounded_corner_8dp)
            itemVideoIcon.visibility = View.GONE
        }

        // Only BRAND cards update the badge, and only the exact value "Y" shows it.
        if (type == TweetType.BRAND) {
            if (item.officialBrandStoreYN == "Y") {
                officialBrandIcon.visibility = View.VISIBLE
            } else {
                officialBrandIcon.visibility = View.GONE
            }
        }
        itemTitle.text = item.title
        shopTitle.text = item.shop_title
    }
}

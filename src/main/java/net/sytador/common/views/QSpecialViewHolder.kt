/*
 * Binds one banner entry into a list row: a title, a banner image, a formatted view count, and a
 * shop name with a masked shop image. Each element is hidden when its data is empty, and a bottom
 * divider is shown only if at least one of the lower elements is visible. The shop image is loaded
 * as a Bitmap through a Glide RequestListener, then drawn through a mask by setSellerImage.
 * Tapping the row opens the banner's connectUrl.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Locale
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class QSpecialViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    private val mContext: Context = itemView.context

    private val title: TextView = itemView.findViewById(R.id.title)
    private val viewCount: TextView = itemView.findViewById(R.id.view_count)
    private val banner: ImageView = itemView.findViewById(R.id.banner)
    private val shopTitle: TextView = itemView.findViewById(R.id.shop_title)
    private val shopImage: ImageView = itemView.findViewById(R.id.shop_image)
    private val bottomLine: View = itemView.findViewById(R.id.bottom_line)

    /**
     * A null item leaves every view as it was, so a reused holder keeps showing the previous row's
     * contents.
     */
    fun bindData(item: BannerInfo?) {
        item?.let {
            if (!TextUtils.isEmpty(item.title)) {
                title.text = item.title
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
            }

            // The banner is stretched to fill its ImageView, using display options built from the
            // loading_s drawable.
            Qoo10GlideImageLoader.displayImage(mContext, item.bannerImage, banner, ImageView.ScaleType.FIT_XY,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            // A count of zero or less hides the view; otherwise it is grouped with English
            // separators, so 1234567 is shown as "1,234,567".
            if (item.totalPageView > 0) {
                viewCount.visibility = View.VISIBLE
                viewCount.text = String.format(Locale.ENGLISH, "%,d", item.totalPageView)
            } else {
                viewCount.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(item.shopTitle)) {
                shopTitle.visibility = View.VISIBLE
                shopImage.visibility = View.VISIBLE
                shopTitle.text = item.shopTitle
                // The shop image and shop title are shown or hidden together; the image arrives
                // asynchronously through the listener below.
                Qoo10GlideImageLoader.loadBitmapImage(mContext, item.shopImage, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        // On a failed load the default shop drawable is shown. Returning false
                        // leaves the event unhandled by this listener.
                        shopImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_shop_default_qspecial))
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // A null bitmap falls back to the same default drawable as a failed load.
                        if (resource != null) {
                            setSellerImage(shopImage, resource)
                        } else
                            shopImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_shop_default_qspecial))
                        return false
                    }

                })
            } else {
                shopTitle.visibility = View.GONE
                shopImage.visibility = View.GONE
            }

            // Because the shop image and shop title always share visibility, the divider is hidden
            // exactly when there is no shop title and the view count is zero or less.
            if (shopImage.visibility == View.GONE && shopTitle.visibility == View.GONE && viewCount.visibility == View.GONE) {
                bottomLine.visibility = View.GONE
            } else {
                bottomLine.visibility = View.VISIBLE
            }

            // The click listener is replaced on every bind, so it always opens the connectUrl of
            // the item bound last.
            itemView.setOnClickListener { AppUtils.startActivityWithUrl(mContext, item.connectUrl) }
        }
    }

    /**
     * Draws the loaded bitmap through the shop_112_mask drawable, scaled to 26 by 26 dp. The mask
     * is decoded from resources again on every call.
     */
    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap?) {
        imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage, BitmapFactory.decodeResource(mContext.resources, R.drawable.shop_112_mask),
                DisplayUtils.dpToPixel(26f), DisplayUtils.dpToPixel(26f)))
    }
}

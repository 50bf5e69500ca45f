/*
 * A compound LinearLayout that inflates a seller tag layout and fills it in through bind. The four
 * child views are looked up once in init and reused on every later bind. bind sets the star rating
 * from the seller's credit points, shows or hides the coupon label, and starts an asynchronous
 * bitmap load for the store image. When that load succeeds, the listener hands the bitmap to
 * setSellerImage, which masks it before it is set on the image view.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.R
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class SellerShopInfoTag(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var mSellerRatingBar: RatingBar
    private var mSellerCoupon: TextView
    private var mBrandmonLayout: LinearLayout
    private var mBrandmonImage: ImageView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_seller_shop_info_tag, this, true)

        mSellerRatingBar = findViewById(R.id.category_shop_seller_rating_bar)
        mSellerCoupon = findViewById(R.id.category_shop_coupon)
        mBrandmonLayout = findViewById(R.id.brandmon_layout)
        mBrandmonImage = findViewById(R.id.brandmon_image)

        mSellerRatingBar.setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun bind(data: SellerShopInfo) {
        // Credit points go through AppUtils to a star value, which is converted to Float because
        // RatingBar.rating takes a float.
        mSellerRatingBar.rating = AppUtils.convertCreditToStarRating(data.creditPoint).toFloat()

        // The coupon label needs either coupon flag plus a non-empty cost unit. Every other case
        // sets GONE explicitly, so a label made visible by an earlier bind is hidden again.
        if (data.isCouponYN || data.isShopCouponEventYn) {
            if (!TextUtils.isEmpty(data.shopCostUnit)) {
                mSellerCoupon.visibility = VISIBLE
                mSellerCoupon.text = AppUtils.parseCouponCost(data)
            } else {
                mSellerCoupon.visibility = GONE
            }
        } else {
            mSellerCoupon.visibility = GONE
        }

        if (!TextUtils.isEmpty(data.storeImageUrl)) {
            // The image row is shown before the load finishes. If the load fails, the row stays
            // visible with whatever image the view already held.
            mBrandmonLayout.visibility = VISIBLE
            Qoo10GlideImageLoader.loadBitmapImage(context, data.storeImageUrl, object: RequestListener<Bitmap>{
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // A null bitmap is ignored. Returning false in both callbacks lets Glide go on
                    // with its normal handling of the result.
                    resource?.run { setSellerImage(mBrandmonImage, this) }
                    return false
                }
            })
        } else {
            mBrandmonLayout.visibility = GONE
        }
    }

    // Clips the loaded image with the shop mask drawable
    fun setSellerImage(imageView : ImageView, loadedImage: Bitmap?) {
        // The mask is decoded on each call, and one 17.5dp pixel value is used for both the width
        // and the height passed to the compositor.
        val mask = BitmapFactory.decodeResource(context.resources, R.drawable.shop_90_mask)
        val px = (DisplayUtils.dpToPixel(17.5f))

        imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage, mask, px, px))
    }
}

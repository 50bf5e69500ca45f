/*
 * Fills one list row with a featured shop entry: a square, masked shop image, the title, a coupon
 * mark, a seller grade label, five rating stars and a click that opens the shop URL. newInstance
 * inflates the row and tags it with its view type. bindData stores the entry and, when it is a new
 * instance, runs initSellerShopInfo to reset and refill every view. The image shows a default
 * picture first, and the loader callbacks then replace it unless the holder has since been bound
 * to another entry.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * The constructor is private, so holders are built only through newInstance, which also sets the
 * item view tag.
 */
class FeaturedShopInfoViewHolder private constructor(itemview: View) : ViewHolder(itemview) {

    /**
     * Taken from the item view and used for resources, strings and opening the shop URL on click.
     */
    private val mContext: Context = itemview.context

    private val mShopImageView: ImageView = itemview.findViewById(R.id.seller_image)
    private val mShopTitleTextView: TextView = itemview.findViewById(R.id.seller_title)
    private val mGradeStar1: ImageView = itemview.findViewById(R.id.grade_star1)
    private val mGradeStar2: ImageView = itemview.findViewById(R.id.grade_star2)
    private val mGradeStar3: ImageView = itemview.findViewById(R.id.grade_star3)
    private val mGradeStar4: ImageView = itemview.findViewById(R.id.grade_star4)
    private val mGradeStar5: ImageView = itemview.findViewById(R.id.grade_star5)
    private val mSellerCoupon: ImageView = itemview.findViewById(R.id.seller_coupon)
    private val mSellerGrade: TextView = itemview.findViewById(R.id.seller_grade)

    private val adContainer: LinearLayout = itemview.findViewById(R.id.adContainer)

    /**
     * Null until the first bindData call; initSellerShopInfo dereferences it with !!, so it must
     * run only after bindData has set it.
     */
    private var mShopInfoData: FeaturedShopInfo? = null


    fun bindData(shopData: FeaturedShopInfo) {
        // Compares by identity, not equality, so passing the same object again does nothing even
        // if its fields have changed; a different but equal object triggers a full rebind.
        if (mShopInfoData !== shopData) {
            mShopInfoData = shopData
            initSellerShopInfo()
        }
    }

    private fun initSellerShopInfo() {
        val shopImageUrl = mShopInfoData!!.shopImageUrl
        // The default picture goes in before the async load so that a reused row does not keep
        // showing the previous shop's image while the new one loads.
        var bitmap: Bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_shop_g)
        setSellerShopImage(bitmap, mShopImageView)

        // Captures the entry this load was started for, so the callbacks can tell whether the
        // holder has been rebound before the result arrived.
        val boundShop = mShopInfoData
        Qoo10GlideImageLoader.loadBitmapImage(mContext, shopImageUrl, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                // A stale result from an earlier binding is dropped here so it cannot overwrite
                // the current shop's image; returning false leaves Glide's own handling of the
                // request unchanged.
                if (mShopInfoData !== boundShop) return false
                val bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_shop_g)
                setSellerShopImage(bitmap, mShopImageView)
                return false
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (mShopInfoData !== boundShop) return false
                // A null bitmap is treated like a failure and falls back to the default shop
                // picture.
                resource?.let {
                    setSellerShopImage(resource, mShopImageView)
                } ?: run {
                    val bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_shop_g)
                    setSellerShopImage(bitmap, mShopImageView)
                }
                return false
            }
        })

        val title = mShopInfoData!!.title
        mShopTitleTextView.text = title

        // GONE rather than INVISIBLE, so a shop without a coupon takes up no space for the mark.
        if (mShopInfoData!!.isCoupon) {
            mSellerCoupon.visibility = View.VISIBLE
        } else {
            mSellerCoupon.visibility = View.GONE
        }

        // Only "A1" and "B1" (case-insensitive) show the grade label. Any other value, or an
        // empty one, leaves it hidden.
        mSellerGrade.visibility = View.GONE
        if (!TextUtils.isEmpty(mShopInfoData!!.sellerGrade)) {
            if (mShopInfoData!!.sellerGrade.equals("A1", true)) {
                mSellerGrade.text = mContext.getString(R.string.power)
                mSellerGrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_grade_power, 0, 0, 0)
                mSellerGrade.visibility = View.VISIBLE
            } else if (mShopInfoData!!.sellerGrade.equals("B1", true)) {
                mSellerGrade.text = mContext.getString(R.string.good)
                mSellerGrade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_grade_good, 0, 0, 0)
                mSellerGrade.visibility = View.VISIBLE
            }
        }

        // All five stars are reset to the empty image first, so a reused row never keeps stars
        // from the previous shop; values not matched below leave all stars empty.
        mGradeStar1.setImageResource(R.drawable.img_rate00)
        mGradeStar2.setImageResource(R.drawable.img_rate00)
        mGradeStar3.setImageResource(R.drawable.img_rate00)
        mGradeStar4.setImageResource(R.drawable.img_rate00)
        mGradeStar5.setImageResource(R.drawable.img_rate00)

        if (!TextUtils.isEmpty(mShopInfoData!!.sellerPoint)) {
            val sellerPoint: String = mShopInfoData!!.sellerPoint
            // sellerPoint must be a plain integer string; anything else makes toInt throw
            // NumberFormatException.
            val point: Int = sellerPoint.toInt()
            // Maps the exact point value to stars in steps of 10, one star per 20 points, with odd
            // tens giving a half star. For example, 80 fills stars 1 to 4, 70 fills stars 1 to 3
            // and makes star 4 half, and 10 makes only star 1 half. A value such as 85, 0 or 110
            // matches no branch and leaves all stars empty.
            when (point) {
                100 -> {
                    mGradeStar5.setImageResource(R.drawable.img_rate10)
                    if (point == 90) {
                        mGradeStar5.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar4.setImageResource(R.drawable.img_rate10)
                    if (point == 70) {
                        mGradeStar4.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar3.setImageResource(R.drawable.img_rate10)
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                90 -> {
                    if (point == 90) {
                        mGradeStar5.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar4.setImageResource(R.drawable.img_rate10)
                    if (point == 70) {
                        mGradeStar4.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar3.setImageResource(R.drawable.img_rate10)
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                80 -> {
                    mGradeStar4.setImageResource(R.drawable.img_rate10)
                    if (point == 70) {
                        mGradeStar4.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar3.setImageResource(R.drawable.img_rate10)
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                70 -> {
                    if (point == 70) {
                        mGradeStar4.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar3.setImageResource(R.drawable.img_rate10)
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                60 -> {
                    mGradeStar3.setImageResource(R.drawable.img_rate10)
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                50 -> {
                    if (point == 50) {
                        mGradeStar3.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                40 -> {
                    mGradeStar2.setImageResource(R.drawable.img_rate10)
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                30 -> {
                    if (point == 30) {
                        mGradeStar2.setImageResource(R.drawable.img_rate05)
                    }
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                20 -> {
                    mGradeStar1.setImageResource(R.drawable.img_rate10)
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
                10 -> {
                    if (point == 10) {
                        mGradeStar1.setImageResource(R.drawable.img_rate05)
                    }
                }
            }
        }

        // The URL is read into a local now, so the click opens the shop that was bound when the
        // listener was set, not whatever the field holds later.
        val shopUrl = mShopInfoData!!.shopUrl
        itemView.setOnClickListener {
            AppUtils.startActivityWithUrl(mContext, shopUrl)
        }

        // Passing null still makes the container clickable, so taps inside it are taken by the
        // container and do not fire the item click that opens the shop.
        adContainer.setOnClickListener(null)
    }

    /**
     * Center-crops the bitmap to a square on its shorter side. For example, 300x200 gives x = 150
     * - 100 = 50 and a 200x200 square from (50, 0); 200x300 gives y = 50 and a 200x200 square from
     * (0, 50).
     */
    fun setSellerShopImage(srcBmp: Bitmap, imageView: ImageView) {
        val dstBmp: Bitmap
        if (srcBmp.width >= srcBmp.height) {
            dstBmp = Bitmap.createBitmap(srcBmp, srcBmp.width / 2 - srcBmp.height / 2,
                    0, srcBmp.height, srcBmp.height)
        } else {
            dstBmp = Bitmap.createBitmap(srcBmp, 0, srcBmp.height / 2 - srcBmp.width / 2,
                    srcBmp.width, srcBmp.width)
        }

        // The square crop and the mask go to ImageUtils with a 45dp by 45dp target size, and the
        // result replaces the image view's bitmap.
        val maskBmp = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_200_mask)
        val temp = ImageUtils.compositeDrawableWithMask(dstBmp, maskBmp, DisplayUtils.dpToPixel(45F), DisplayUtils.dpToPixel(45F))
        imageView.setImageBitmap(temp)
        imageView.invalidate()
    }


    companion object {
        /**
         * Inflates the row without attaching it to the parent, since the list attaches it later,
         * and stores viewType in the item view tag.
         */
        fun newInstance(parent: ViewGroup, viewType: Int): FeaturedShopInfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = FeaturedShopInfoViewHolder(inflater.inflate(R.layout.item_search_shop_info, parent, false))
            holder.itemView.tag = viewType
            return holder
        }
    }
}

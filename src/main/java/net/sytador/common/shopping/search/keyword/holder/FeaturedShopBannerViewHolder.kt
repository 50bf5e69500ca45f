/*
 * Shows a full-width featured shop banner whose height follows a fixed ratio, and opens the banner
 * link on tap. init measures the display once and fixes the banner's width and height. bindData
 * redraws only when given a different FeaturedShopInfo instance. initBanner restores the
 * placeholder before Glide loads the bitmap, and the callback then scales the bitmap to the view
 * width and shrinks the view when the scaled image is shorter.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.jsonentity.pagelog.FeaturedShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class FeaturedShopBannerViewHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private val dispWidth: Int = itemView.context.resources.displayMetrics.widthPixels
    private val mBannerView: ImageView
    private val mWidthPx: Int
    private val mBannerHeight: Int
    private val ratio: Float = 0.234f //feature banner ratio
    private var mShopInfoData: FeaturedShopInfo? = null

    init {
        mBannerView = itemView.findViewById(R.id.banner_image_view)

        mWidthPx = getDispWidth() // 이미지 꽉차게
        // For a 1080 px wide display, 1080 * 0.234 = 252.72, which truncates to a banner height of
        // 252 px.
        mBannerHeight = (mWidthPx * ratio).toInt()

        (mBannerView.layoutParams as LinearLayout.LayoutParams).apply {
            height = mBannerHeight // 이미지 비율에 따라 높이값 설정
            width = mWidthPx
            mBannerView.layoutParams = this
        }
    }

    companion object {

        fun newInstance(parent: ViewGroup, viewType: Int): FeaturedShopBannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_shop_banner, parent, false)
            view.setTag(viewType)
            return FeaturedShopBannerViewHolder(view)
        }
    }

    fun bindData(shopData: FeaturedShopInfo) {
        if (mShopInfoData !== shopData) {
            mShopInfoData = shopData
            initBanner()
        }
    }

    private fun initBanner() {
        val bannerImageUrl = mShopInfoData!!.bannerImageUrl
        val bannerConnUrl = mShopInfoData!!.bannerConnUrl

        // The placeholder and the full height are restored on each new bind, because an earlier
        // image may have left a matrix scale and a reduced height behind.
        mBannerView.scaleType = ImageView.ScaleType.CENTER
        mBannerView.setImageResource(R.drawable.loading_m)
        (mBannerView.layoutParams as LinearLayout.LayoutParams).apply {
            height = mBannerHeight
            mBannerView.layoutParams = this
        }

        // The shop is captured here, so a callback that arrives after the holder was rebound to
        // another shop is ignored instead of drawing the old image.
        val boundShop = mShopInfoData
        Qoo10GlideImageLoader.loadBitmapImage(itemView.context, bannerImageUrl, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                if (mShopInfoData !== boundShop) return true
                mBannerView.scaleType = ImageView.ScaleType.CENTER
                mBannerView.setImageResource(R.drawable.loading_m)
                // Returning true tells Glide the listener handled the result, so Glide sets
                // nothing on a target itself; on failure the placeholder stays.
                return true
            }

            override fun onResourceReady(loadedImage: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                if (loadedImage != null && mShopInfoData === boundShop) {

                    mBannerView.scaleType = ImageView.ScaleType.MATRIX

                    //해당 배너 기기 사이즈에 맞게 옮김
                    val loadedImageWidth = loadedImage.width.toFloat()
                    // The scale is the ratio of the converted view width to the converted bitmap
                    // width. It is applied to both axes, so the bitmap keeps its aspect ratio.
                    val scale = DisplayUtils.dpToPixel(mWidthPx).toFloat() / DisplayUtils.dpToPixel(loadedImageWidth.toInt())
                    mBannerView.setImageBitmap(loadedImage)
                    val imageMatrix = mBannerView.imageMatrix
                    imageMatrix.setScale(scale, scale)
                    mBannerView.setImageMatrix(imageMatrix)

                    //해당 배너 이미지 실제 사이즈에 따라 처리
                    val scaledHeight = (loadedImage.height * dispWidth / loadedImageWidth)
                    // The height only ever shrinks. On a 1080 px display, a 750x150 bitmap scales
                    // to 216 px, which is below 252, so the view becomes 216 px tall. A 750x200
                    // bitmap gives 288, so the height stays at 252.
                    if (mBannerHeight > scaledHeight) {
                        (mBannerView.layoutParams as LinearLayout.LayoutParams).apply {
                            height = scaledHeight.toInt()
                            mBannerView.layoutParams = this
                        }
                    }
                }
                return true
            }
        })

        mBannerView.setOnClickListener { AppUtils.startActivityWithUrl(itemView.context, bannerConnUrl) }
    }


    private fun getDispWidth(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}

/*
 * Fills one already inflated shopping-news row from a ShoppingNewsData record: the comment and
 * title texts, the product image, a seller badge with its name or price, an optional BrandMon
 * share row and the row's click target. setView finds each child view by id, resets the seller
 * styling, picks the text layout by nation (QB or not), then by item.type and tweet_type. The
 * seller image goes through setSellerImage, which masks the bitmap to a 20dp square. It is set
 * first with a nation default, then replaced by a fixed icon or by an asynchronous Glide result.
 */
package net.sytador.common.views

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

/**
 * Only the context is kept, and setView stores nothing between calls, so one instance can bind
 * many rows one after another.
 */
class MainNewsItemView(mContext: Context) {

    private val mContext: Context = mContext

    /**
     * A null item leaves the row as found, apart from the resets below; otherwise every field of
     * the item that is used is read here, and nothing is returned.
     */
    fun setView(view: View, item: ShoppingNewsData?) {
        // root
        val itemRootLayout: ConstraintLayout = view.findViewById(R.id.root_layout)

        // news image
        val newsImage: ImageView = view.findViewById(R.id.news_image)

        // tweet comment
        val tweetCommentTextView: TextView = view.findViewById(R.id.news_comment)

        // news title
        val newsTitle: TextView = view.findViewById(R.id.news_title)

        // seller
        val sellerViewContainer: LinearLayout = view.findViewById(R.id.seller_view_container)
        val sellerImageView: ImageView = view.findViewById(R.id.seller_image)
        val sellerNameTextView: CellItemTextView = view.findViewById(R.id.seller_name)

        // BrandMon
        val likeLayout: LinearLayout = view.findViewById(R.id.news_share_container)
        val mameImageView: ImageView = view.findViewById(R.id.brandmon_image)

        // These resets undo the bold black price style and any hidden state that an earlier bind
        // to the same view may have left.
        tweetCommentTextView.setBackgroundColor(Color.parseColor("#00000000"))
        sellerNameTextView.setTextColor(Color.parseColor("#585858"))
        sellerNameTextView.setTypeface(sellerNameTextView.typeface, Typeface.NORMAL)
        sellerViewContainer.setVisibility(View.VISIBLE)

        if (item != null) {
            // For QB a blank title takes the comment's text and the comment is emptied, e.g. title
            // "  ", comment "Hi" gives title "Hi", comment "".
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                var tweetComment: String? = item.comment
                var tweetTitle: String? = item.title
                if (tweetTitle == null || tweetTitle.trim { it <= ' ' }.isEmpty()) {
                    if (tweetComment != null && tweetComment.trim { it <= ' ' }.isNotEmpty()) {
                        tweetTitle = tweetComment
                    }
                    tweetComment = ""
                }
                // Only a T/P tweet keeps its own comment, falling back to the title when it is
                // blank; every other item shows its title, e.g. title "Sale", comment "Great"
                // shows "Great" for T/P and "Sale" otherwise.
                if (item.type == "T" && item.tweet_type == "P" && tweetComment != null) {
                    if (tweetComment.trim { it <= ' ' }.isEmpty()) {
                        tweetComment = tweetTitle
                    }
                } else {
                    tweetComment = tweetTitle
                }
                // item.type = T & item.tweet_type = R인경우 타이틀을 comment가 아닌 comment와 image로할당
                if (item.type == "T" && item.tweet_type == "R") {
                    // The regex collapses runs of three or more whitespace characters into one
                    // space, e.g. "a    b" becomes "a b", while runs of one or two stay; trim then
                    // drops leading and trailing characters up to and including space.
                    tweetCommentTextView.text = item.title.replace("\\s{3,}".toRegex(), " ").trim { it <= ' ' }
                    tweetCommentTextView.visibility = View.VISIBLE
                    newsTitle.text = item.comment
                    // The 2-line title with 2dp spacing leaves room for the visible comment; the
                    // other branch uses 3 lines with 5dp.
                    newsTitle.maxLines = 2
                    newsTitle.setLineSpacing(DisplayUtils.dpToPixel(2.0f).toFloat(), 1f)
                } else {
                    tweetCommentTextView.visibility = View.GONE
                    newsTitle.setLineSpacing(DisplayUtils.dpToPixel(5.0f).toFloat(), 1f)
                    newsTitle.maxLines = 3
                    newsTitle.text = (tweetComment ?: "").replace("\\s{3,}".toRegex(), " ").trim { it <= ' ' }
                }
            } else {
                val tweetComment: String? = item.comment
                // Outside QB the comment line shows only for non-P items with a non-blank comment,
                // and the title gets 2 lines instead of 3 when it does.
                if (item.type == "P" || tweetComment == null) {
                    tweetCommentTextView.visibility = View.GONE
                    newsTitle.maxLines = 3
                } else if (tweetComment.trim { it <= ' ' }.isNotEmpty()) {
                    tweetCommentTextView.visibility = View.VISIBLE
                    newsTitle.maxLines = 2
                    tweetCommentTextView.text = tweetComment
                } else {
                    tweetCommentTextView.visibility = View.GONE
                    newsTitle.maxLines = 3
                }
                // A T/R item swaps the two fields whatever was decided above, and the title keeps
                // the maxLines set just before.
                if (item.type == "T" && item.tweet_type == "R") {
                    tweetCommentTextView.text = item.title.replace("\\s{3,}".toRegex(), " ").trim { it <= ' ' }
                    tweetCommentTextView.visibility = View.VISIBLE
                    newsTitle.text = item.comment
                } else {
                    newsTitle.text = item.title.replace("\\s{3,}".toRegex(), " ").trim { it <= ' ' }
                }
            }

            // The nation default goes in before any asynchronous load, so the seller slot is never
            // left with an image from an earlier bind.
            var defaultBitmap: Bitmap?
            // 국가별 분기
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_seller_shop_default)
            } else {
                defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_default2)
            }

            // 판매자 default 이미지 설정
            setSellerImage(sellerImageView, defaultBitmap)

            // 이미지 visible 여부
            if (item.image_url == null || item.image_url.isEmpty()) {
                newsImage.visibility = View.GONE
            } else {
                newsImage.visibility = View.VISIBLE
            }
            // 상품 이미지 설정
            Qoo10GlideImageLoader.displayImage(mContext, item.image_url, newsImage, ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))


            // item.type "P" is tested first, so it wins over any tweet_type and shows the shopping
            // icon with the app's own label.
            if (item.type == "P") {
                // default image
                defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shopping_icon)
                setSellerImage(sellerImageView, defaultBitmap)

                // seller title
                val pm: PackageManager = mContext.packageManager
                sellerNameTextView.text = mContext.applicationInfo.loadLabel(pm).toString()

            } else if (item.tweet_type == "B" || item.tweet_type == "P") {
                // With no shop_image the nation default set above stays in place.
                if (!TextUtils.isEmpty(item.shop_image)) {
                    Qoo10GlideImageLoader.loadBitmapImage(mContext, item.shop_image, object : RequestListener<Bitmap> {
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // Both a null bitmap and a failed load fall back to the same nation
                            // default.
                            if (resource != null) {
                                setSellerImage(sellerImageView, resource)
                            } else {
                                var defaultBitmap: Bitmap?
                                // 국가별 분기
                                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                                    defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_seller_shop_default)
                                } else {
                                    defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_default2)
                                }
                                setSellerImage(sellerImageView, defaultBitmap)
                            }
                            // Returning false lets Glide go on with its normal handling after this
                            // listener.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            var defaultBitmap: Bitmap?
                            // 국가별 분기
                            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                                defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_seller_shop_default)
                            } else {
                                defaultBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_default2)
                            }
                            setSellerImage(sellerImageView, defaultBitmap)
                            return false
                        }
                    })
                }
                sellerNameTextView.text = item.shop_title
            } else if (item.tweet_type == "R") {
                // 트윗 텍스트 전략 판매자
                if (TextUtils.isEmpty(item.mameImgUrl)) {
                    // With no brand image the slot is cleared and hidden, so the price text starts
                    // at the row's edge.
                    sellerImageView.setBackgroundResource(android.R.color.transparent)
                    sellerImageView.setImageResource(android.R.color.transparent)
                    sellerImageView.visibility = View.GONE
                } else {
                    sellerImageView.visibility = View.VISIBLE
                    Qoo10GlideImageLoader.displayImage(mContext, item.mameImgUrl, sellerImageView)
                }
                // For R tweets the seller name view shows a price built from the final and
                // discount prices, in bold black.
                sellerNameTextView.setPriceText(PriceUtils.calculateTweetGoodsFinalPrice(mContext, item.goodsFinalPrice, item.discountPrice))

                sellerNameTextView.setTextColor(Color.parseColor("#000000"))
                sellerNameTextView.setTypeface(sellerNameTextView.typeface, Typeface.BOLD)
            }

            // The BrandMon row needs an image URL, a tweet_type other than B and a non-zero
            // remaining amount; otherwise it is hidden.
            if (!TextUtils.isEmpty(item.mameImgUrl) && "B" != item.tweet_type && item.remainAdmonAmount != 0) {
                // BrandMon
                likeLayout.visibility = View.VISIBLE

                likeLayout.setOnClickListener {
                    // A click with no share URL does nothing.
                    if (!TextUtils.isEmpty(item.brandMonShareUrl)) {
                        AppUtils.startNewTaskActivityWithUrl(mContext, item.brandMonShareUrl)
                    }
                }
                Qoo10GlideImageLoader.displayImage(mContext, item.mameImgUrl, mameImageView, RequestOptions.circleCropTransform().placeholder(R.drawable.img_shop_default2))
            } else {
                likeLayout.visibility = View.GONE
            }

            // Tapping anywhere on the row opens the item's URL as a new task.
            itemRootLayout.setOnClickListener {
                AppUtils.startNewTaskActivityWithUrl(mContext, item.url)
            }
        }
    }

    /**
     * The mask resource is decoded again on every call, and the result is sized to 20dp square in
     * pixels.
     */
    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap?) {
        // 판매자 이미지를 마스크로 동그랗게 처리 (20dp)
        imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage, BitmapFactory.decodeResource(mContext.resources, R.drawable.shop_112_mask), DisplayUtils.dpToPixel(20f), DisplayUtils.dpToPixel(20f)))
    }
}

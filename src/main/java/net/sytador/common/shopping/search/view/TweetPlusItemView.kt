/*
 * Binds one TweetPlusInfo record to the child views of a reused item layout. The constructor looks
 * up every child view once, and setView fills in text, images, visibility and click handlers for
 * each record. A nonzero remaining brandmon amount turns on the event row and cuts the content to
 * two lines. If that amount is also positive and adShareDisplayType is "TI", the share icon shows
 * too. getEventTitleText turns the amount and title into styled HTML text for the event row.
 * setSellerImage combines a loaded bitmap with a shop mask drawable.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.text.DecimalFormat

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.TweetPlusInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class TweetPlusItemView(private val mContext: Context, itemView: View) {

    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root_layout)

    private val image: ImageView = itemView.findViewById(R.id.tweet_image)

    private val eventInfoContainer: LinearLayout = itemView.findViewById(R.id.tweet_event_info_container)
    private val eventInfoIcon: ImageView = itemView.findViewById(R.id.tweet_event_info_icon)
    private val eventInfoCount: TextView = itemView.findViewById(R.id.tweet_event_info_count)

    private val content: TextView = itemView.findViewById(R.id.tweet_content)

    private val sellerContainer: LinearLayout = itemView.findViewById(R.id.tweet_seller_shop_container)
    private val sellerName: TextView = itemView.findViewById(R.id.seller_name)

    private val shareContainer: LinearLayout = itemView.findViewById(R.id.tweet_share_container)
    private val shareIcon: ImageView = itemView.findViewById(R.id.adshare_icon)

    fun setView(item: TweetPlusInfo?) {
        // This is set before the null check, so a null item still leaves the seller row visible.
        // For a non-null item the seller block below overwrites it.
        sellerContainer.visibility = View.VISIBLE

        // A null item returns here, so every other view keeps whatever the previous bind set.
        if (item == null)
            return

        //브랜드몬 이벤트 배너 세팅
        if (item!!.remainBrandMonAmount == 0) {
            eventInfoContainer.visibility = View.GONE
            // Content gets three lines when the event row is hidden and two lines when it is
            // shown.
            content.setLines(3)
        } else {
            eventInfoContainer.visibility = View.VISIBLE
            eventInfoIcon.clipToOutline = true
            Qoo10GlideImageLoader.displayImage(mContext, item.mameImgUrl, eventInfoIcon,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.img_shop_default2))
            eventInfoCount.text = getEventTitleText(item.remainBrandMonAmount, item.brandMonTitle)

            content.setLines(2)
        }

        content.text = item.title

        //상품 이미지, 비디오 썸네일 세팅 (비디오 썸네일 우선)
        if (item.imageUrl == null && item.videoThumbImg == null) {
            // The check is for null only. If both fields are empty strings, the else branch runs
            // and loads an empty URL.
            image.setImageDrawable(null)
            image.setBackgroundResource(R.drawable.loading_s)
        } else {
            // The URL starts as imageUrl, or an empty string, and is replaced by videoThumbImg
            // when that is non-empty. For example, imageUrl "a.jpg" with videoThumbImg "v.jpg"
            // loads "v.jpg".
            var url = if (!TextUtils.isEmpty(item.imageUrl)) item!!.imageUrl else ""
            if (!TextUtils.isEmpty(item.videoThumbImg)) url = item!!.videoThumbImg

            Qoo10GlideImageLoader.displayImage(mContext, url, image, ImageView.ScaleType.CENTER_CROP,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        }

        //셀러 정보 세팅
        if (item.shopTitle != null && !item.shopTitle.isEmpty()) {
            sellerContainer.visibility = View.VISIBLE
            sellerName.text = item.shopTitle
        } else {
            // INVISIBLE, rather than GONE, keeps the seller row's space in the layout.
            sellerContainer.visibility = View.INVISIBLE
        }

        // The icon needs the exact type "TI" and a positive amount. A negative amount hides the
        // icon even though the event row above still shows.
        if (!TextUtils.isEmpty(item.adShareDisplayType) &&
                item.adShareDisplayType.equals("TI") &&
                item.remainBrandMonAmount > 0) {
            shareIcon.visibility = View.VISIBLE
        } else {
            shareIcon.visibility = View.GONE
        }

        // When the share URL is empty the listener is cleared, so a reused view does not keep the
        // previous item's share action.
        if (!TextUtils.isEmpty(item.brandMonShareUrl)) {
            shareContainer.setOnClickListener {
                AppUtils.startNewTaskActivityWithUrl(mContext, item.brandMonShareUrl)
            }
        } else {
            shareContainer.setOnClickListener(null)
        }

        // A positive vcNo sends taps to shopUrl, otherwise to url. The listener is replaced on
        // every bind, so a reused view never keeps the old target.
        if (item.vcNo > 0) {
            rootLayout.setOnClickListener {
                AppUtils.startNewTaskActivityWithUrl(mContext, item.shopUrl)
            }
        } else {
            rootLayout.setOnClickListener {
                AppUtils.startNewTaskActivityWithUrl(mContext, item.url)
            }
        }
    }

    fun getEventTitleText(remain: Int, type: String): Spanned {
        // Digits are grouped in thousands, so 1234567 becomes "1,234,567" with the default
        // locale's separator.
        val decimalFormat = DecimalFormat("###,###")
        val remainAmount = decimalFormat.format(remain)

        val remains = mContext.getString(R.string.brandmon_remains)

        val themeColor = ContextCompat.getColor(mContext, R.color.theme_color)
        // The brandmon_remains resource is the format pattern, filled by position with the theme
        // color int, the grouped amount and the title, and the result is parsed as HTML.
        val text = String.format(remains, themeColor, remainAmount, type)

        var spanned: Spanned

        // API 24 and up pass FROM_HTML_MODE_LEGACY, and older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            spanned = Html.fromHtml(text)
        }

        return spanned
    }

    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap) {
        // The mask is decoded from resources on every call. It is passed to ImageUtils with the
        // loaded bitmap and two 20dp values converted to pixels.
        val maskBitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.shop_68_mask)
        val image = ImageUtils.compositeDrawableWithMask(loadedImage, maskBitmap,
                DisplayUtils.dpToPixel(20f), DisplayUtils.dpToPixel(20f))

        imageView.setImageBitmap(image)
    }
}

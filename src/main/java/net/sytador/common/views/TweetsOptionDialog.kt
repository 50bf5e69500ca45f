/*
 * Builds a bottom-anchored option dialog for one shopping news item, and wires all of its views in
 * the constructor. It shows the seller image masked to a 36dp square and the seller name, both of
 * which open the shop URL. When a display start date is present, it also shows the ad period and
 * the two admon amounts. The share, unfollow and close actions each end by dismissing the dialog.
 * Unfollow invokes the caller's callback only when login info exists; otherwise it opens the login
 * URL.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.PreferenceLoginManager

class TweetsOptionDialog(val mContext: Context,
                         theme: Int,
                         val tweetsData: ShoppingNewsData,
                         unfollowUndoListener: () -> Unit
) : Dialog(mContext, theme) {

    init {
        window?.setGravity(Gravity.BOTTOM)
        // Resize mode makes the window shrink above the soft keyboard instead of being covered by
        // it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The content view must be set before the findViewById calls below, since every view comes
        // from this layout.
        setContentView(R.layout.view_tweet_option_dialog)

        setCanceledOnTouchOutside(true)

        val sellerImage: ImageView = findViewById(R.id.seller_image)
        val sellerName: TextView = findViewById(R.id.seller_name)
        val adPeriodText: TextView = findViewById(R.id.ad_period_text)
        val admonIssued: RelativeLayout = findViewById(R.id.admon_issued)
        val admonIssuedText: TextView = findViewById(R.id.admon_issued_text)
        val admonRemainingText: TextView = findViewById(R.id.admon_remaining_text)
        val shareOption: LinearLayout = findViewById(R.id.tweet_option_share)
        val unfollowOption: LinearLayout = findViewById(R.id.tweet_option_unfollow)

        // Load failure and a null bitmap both fall back to the bundled default shop image.
        // Returning false leaves Glide's own handling of the target in place.
        Qoo10GlideImageLoader.loadBitmapImage(mContext, tweetsData.shop_image, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                val defaultImage = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_default2)
                setSellerImage(sellerImage, defaultImage)
                return false
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (resource != null) {
                    setSellerImage(sellerImage, resource)
                } else {
                    val defaultImage = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_default2)
                    setSellerImage(sellerImage, defaultImage)
                }

                return false
            }
        })
        sellerName.text = tweetsData.shop_title

        // One listener is shared by image and name, so tapping either opens the shop page and
        // closes the dialog.
        val listener = View.OnClickListener {
            AppUtils.startActivityWithUrl(mContext, tweetsData.shop_url)
            dismiss()
        }
        sellerImage.setOnClickListener(listener)
        sellerName.setOnClickListener(listener)

        //광고 기간, 사용한 어드온금액, 남은 어드온금액.
        val displayStartDt: String? = tweetsData.displayStartDt
        // Without a start date, the period and amount views keep whatever the layout defines. The
        // end date is formatted without its own check.
        if (displayStartDt != null && displayStartDt.isNotEmpty()) {
            val df = SimpleDateFormat("yyyy.MM.dd")
            val startDate = QDateUtil.getDateByDeviceDefaultTimeZone(tweetsData.displayStartDt)
            val endDate = QDateUtil.getDateByDeviceDefaultTimeZone(tweetsData.displayEndDt)
            adPeriodText.text = df.format(startDate) + " ~ " + df.format(endDate)

            // The pattern adds grouping separators with no decimals, for example 12345 becomes
            // "12,345" and 0 becomes "0".
            val decimalFormat = DecimalFormat("#,##0")
            // A zero deducted amount hides the whole issued row, while the remaining amount is
            // always shown.
            if (tweetsData.deductedAdmonAmount == 0) {
                admonIssued.visibility = View.GONE
            } else {
                admonIssued.visibility = View.VISIBLE
                admonIssuedText.text = decimalFormat.format(tweetsData.deductedAdmonAmount)
            }
            admonRemainingText.text = decimalFormat.format(tweetsData.remainAdmonAmount)
        }

        // The tweet number is appended as a query parameter to a relative path that
        // startActivityWithUrl opens.
        val shareUrl = "/gmkt.inc/Mobile/Live/AdNet/ShareTweet.aspx?tweet_no=${tweetsData.tweetNo}"
        shareOption.setOnClickListener { movePage(shareUrl) }
        unfollowOption.setOnClickListener {
            // A null loginInfoValue is treated as logged out. Both branches dismiss the dialog,
            // the second through movePage.
            if (PreferenceLoginManager.getInstance(context).loginInfoValue != null) {
                unfollowUndoListener()
                dismiss()
            } else {
                val loginUrl = AppInitializer.sApplicationInfo.loginUrl
                movePage(loginUrl)
            }
        }

        //close
        findViewById<TextView>(R.id.change_ship_to_close).setOnClickListener { dismiss() }
    }

    /**
     * The mask is decoded from resources on every call and composited with the loaded bitmap at
     * 36dp in both dimensions.
     */
    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap) {
        val width = DisplayUtils.dpToPixel(36f)

        val mask = BitmapFactory.decodeResource(mContext.resources, R.drawable.shop_68_mask)
        imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage, mask, width, width))
    }

    /**
     * Every page-opening action goes through here, so the dialog is always dismissed after the
     * activity is started.
     */
    private fun movePage(url: String) {
        AppUtils.startActivityWithUrl(mContext, url)
        dismiss()
    }
}

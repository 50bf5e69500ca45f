/*
 * Binds one ShoppingNewsData item into a recycler row that has two alternative layouts: a compact
 * list layout when tweet_type is exactly "R", and a card layout otherwise. bindData records the
 * item and position, picks the layout, fills text and visibility, and starts Glide bitmap loads.
 * Each load's listener checks that the holder still holds the same item, so a late load cannot
 * overwrite a recycled row. Every seller image passes through setSellerImage, which composites it
 * with a mask. The option dialog and the undo dialog read the data and itemPosition fields, so
 * bindData must run before any click.
 */
package net.sytador.common.shopping.main.holdersQB

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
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
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.TweetsOptionDialog
import net.sytador.common.views.TweetsUndoDialog

class ShoppingTweetsItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData>>(itemView) {
    /**
     * The item last bound here. Async image callbacks compare it by identity with the item they
     * were started for, and the option and undo dialogs read it when clicked.
     */
    lateinit var data: ShoppingNewsData
    /**
     * Position from the last bindData call, passed on to the undo dialog.
     */
    private var itemPosition = 0

    private val tweetImage: ImageView = itemView.findViewById(R.id.tweet_image)
    private val mameContainer: ConstraintLayout = itemView.findViewById(R.id.tweet_mame_container)
    private val mameImage: ImageView = itemView.findViewById(R.id.mame_image)
    private val comment: TextView = itemView.findViewById(R.id.tweet_comment)
    private val title: TextView = itemView.findViewById(R.id.tweet_title)
    private val tweetOptionImage: ImageView = itemView.findViewById(R.id.tweet_option)
    private val sellerInfoLayout: ConstraintLayout = itemView.findViewById(R.id.seller_container)
    private val sellerImage: ImageView = itemView.findViewById(R.id.seller_image)
    private val sellerName: TextView = itemView.findViewById(R.id.seller_name)
    private val tweetCarTypeLayout: RelativeLayout = itemView.findViewById(R.id.tweet_card_type_layout)
    private val tweetListTypeLayout: ConstraintLayout = itemView.findViewById(R.id.tweet_list_type_layout)
    private val tweetListTypeImage: ImageView = itemView.findViewById(R.id.tweet_list_type_image)
    private val tweetListTypeBrandMonImage: ImageView = itemView.findViewById(R.id.tweet_list_type_brandmon_image)
    private val tweetListTypeTitle: TextView = itemView.findViewById(R.id.tweet_list_type_title)
    private val tweetListTypeComment: TextView = itemView.findViewById(R.id.tweet_list_type_comment)
    private val tweetListTypeGoodsPriceText: CellItemTextView = itemView.findViewById(R.id.tweet_list_type_good_price_text)

    /**
     * Read by the click listener set in init. bindData updates it only when the badge container is
     * made visible.
     */
    private var brandMonShareUrl: String = ""

    /**
     * Registered once per holder rather than per bind, so the listener reads brandMonShareUrl at
     * click time and never a captured value.
     */
    init {
        mameContainer.setOnClickListener {
            if (!brandMonShareUrl.isNullOrEmpty()) {
                AppUtils.startNewTaskActivityWithUrl(itemView.context, brandMonShareUrl)
            }
        }
    }

    fun bindData(item: ShoppingNewsData, pos: Int) {

        this.data = item
        this.itemPosition = pos

        itemView.setOnClickListener {
            startWebActivity(context, item.url)
        }

        // List-layout branch: it hides the card layout and returns early, so none of the card
        // steps below run for this item.
        if ("R" == item.tweet_type) {
            tweetCarTypeLayout.visibility = View.GONE
            tweetListTypeLayout.visibility = View.VISIBLE
            // Collapses each run of three or more whitespace characters into one space, then trims
            // characters up to ' '. For example, "Big   sale  now " becomes "Big sale  now", and
            // the two-space gap stays.
            tweetListTypeComment.text = item.title.replace(Regex("\\s{3,}"), " ").trim { it <= ' ' }
            tweetListTypeTitle.text = item.comment
            // The loading drawable is set as background, so it shows behind the image until the
            // load completes.
            tweetListTypeImage.setBackgroundResource(R.drawable.loading_s)
            if (!item.image_url.isNullOrEmpty()) {
                tweetListTypeImage.visibility = View.VISIBLE
            } else {
                tweetListTypeImage.visibility = View.GONE
            }
            Qoo10GlideImageLoader.displayImage(itemView.context, item.image_url, tweetListTypeImage,
                    ImageView.ScaleType.CENTER_CROP, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            if (!item.mameImgUrl.isNullOrEmpty()) {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.mameImgUrl, tweetListTypeBrandMonImage)
                tweetListTypeBrandMonImage.visibility = View.VISIBLE
            } else {
                tweetListTypeBrandMonImage.visibility = View.GONE
            }
            // PriceUtils derives the shown price from goodsFinalPrice and discountPrice. The text
            // reuses sellerName's typeface in bold.
            val finalPriceDouble: Double = PriceUtils.calculateTweetGoodsFinalPrice(itemView.context, item.goodsFinalPrice, item.discountPrice)
            tweetListTypeGoodsPriceText.setPriceText(finalPriceDouble)
            tweetListTypeGoodsPriceText.setTypeface(sellerName.typeface, Typeface.BOLD)
            return
        }
        tweetCarTypeLayout.visibility = View.VISIBLE
        tweetListTypeLayout.visibility = View.GONE

        // The badge needs a non-empty mameImgUrl, a tweet_type other than "B" (case-sensitive),
        // and a non-zero remainAdmonAmount. Negative amounts pass this check, unlike the > 0 check
        // for the option icon.
        if (!item.mameImgUrl.isNullOrEmpty()
                && !"B".equals(item.tweet_type, false)
                && item.remainAdmonAmount != 0) {
            mameContainer.visibility = View.VISIBLE
            brandMonShareUrl = item.brandMonShareUrl
            Qoo10GlideImageLoader.displayImage(context, item.mameImgUrl, mameImage, RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.img_shop_default2))
        } else {
            mameContainer.visibility = View.GONE
        }

        // Both callbacks return false, which leaves Glide's normal target handling in place.
        // Failure or a null bitmap falls back to the loading_l drawable.
        Qoo10GlideImageLoader.loadBitmapImage(itemView.context, item.image_url, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                // Skips the update when the holder has been rebound to another item since the load
                // started.
                if (data !== item) return false
                tweetImage.setImageResource(R.drawable.loading_l)
                return false
            }

            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (data !== item) return false
                if (null != resource) {
                    tweetImage.setImageBitmap(resource)
                } else {
                    tweetImage.setImageResource(R.drawable.loading_l)
                }
                return false
            }
        })

        if (item.comment.isNullOrEmpty()) {
            comment.visibility = View.GONE
        } else {
            comment.visibility = View.VISIBLE
            comment.text = item.comment
        }

        title.text = item.title
        // The default shop image is set first, so a recycled row never shows the previous seller's
        // image while the new one loads.
        setSellerImage(sellerImage, BitmapFactory.decodeResource(context.resources, R.drawable.img_seller_shop_default))
        // Type "P" (any case) uses the bundled shopping icon and skips the network load. Otherwise
        // the seller row shows only when shop_title is non-empty.
        if ("P".equals(item.type, true)) {
            sellerInfoLayout.visibility = View.VISIBLE
            setSellerImage(sellerImage, BitmapFactory.decodeResource(context.resources, R.drawable.shopping_icon))
        } else if (!item.shop_title.isNullOrEmpty()) {
            sellerInfoLayout.visibility = View.VISIBLE
            Qoo10GlideImageLoader.loadBitmapImage(context, item.shop_image, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    if (data !== item) return false
                    setSellerImage(sellerImage, BitmapFactory.decodeResource(context.resources, R.drawable.img_shop_default2))
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (data !== item) return false
                    if (null != resource) {
                        setSellerImage(sellerImage, resource)
                    } else {
                        setSellerImage(sellerImage, BitmapFactory.decodeResource(context.resources, R.drawable.img_shop_default2))
                    }
                    return false
                }
            })
        } else {
            sellerInfoLayout.visibility = View.GONE
        }

        // Type "P" shows the app's own label as the seller name. For example, a shop title "ABC"
        // with passedTime "x" becomes "ABC  •  x".
        var sellerNameString: String? = if ("P".equals(item.type, true)) context.applicationInfo.loadLabel(context.packageManager).toString() else item.shop_title
        if (item.send_dt != null && item.send_dt.isNotEmpty()) {
            // The suffix is added only when send_dt is non-empty and the formatted elapsed time is
            // non-empty too.
            val passedTime: String = QDateUtil.passedTime(context, QDateUtil.getPassedTimeMS(item.send_dt))
            if (passedTime.isNotEmpty()) {
                sellerNameString = "$sellerNameString  •  $passedTime"
            }
        }

        sellerName.text = sellerNameString
        // The option icon shows only when tweet_type is "P" (any case) and remainAdmonAmount is
        // strictly positive.
        if ("P".equals(item.tweet_type, true) && item.remainAdmonAmount > 0) {
            tweetOptionImage.visibility = View.VISIBLE
            tweetOptionImage.setOnClickListener {
                // The callback runs when the user unfollows in the dialog. It posts
                // "tweets_data_unfollow" with the bound item, then offers an undo.
                val dialog = TweetsOptionDialog(context, R.style.ChangeShipToDialog, data, {
                    EventBusPostHelper.postEvent("tweets_data_unfollow", data)
                    showUnfollowUndo()
                })
                dialog.show()
            }
        } else {
            tweetOptionImage.visibility = View.GONE
        }
    }

    internal fun showUnfollowUndo() {
        // The dialog is given the stored itemPosition along with the bound data.
        TweetsUndoDialog(context, R.style.ChangeShipToDialog, data, itemPosition).show()
    }

    /**
     * Decodes the shop_90_mask drawable on each call and composites the given bitmap with it into
     * a square 90 dp on each side, converted to pixels.
     */
    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap) {
        val shopMaskImg = BitmapFactory.decodeResource(context.resources, R.drawable.shop_90_mask)
        val size = DisplayUtils.dpToPixel(90f)
        imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage, shopMaskImg, size, size))
    }

}

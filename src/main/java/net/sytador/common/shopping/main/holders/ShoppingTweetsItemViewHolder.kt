/*
 * Binds one shopping-news entry into a row with two layouts: tweet_type "R" fills a compact list
 * layout with image, optional badge and computed price, and any other type fills a card layout
 * with image, comment, title, seller block, elapsed time and option menu. Glide loads images
 * asynchronously through listeners that compare the captured item with the current data field, so
 * a recycled holder drops results meant for an earlier row. bindData stores data and currentPos,
 * which the option dialog and showUnfollowUndo read later, so it must run before those clicks.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.TextUtils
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
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.TweetsOptionDialog
import net.sytador.common.views.TweetsUndoDialog

class ShoppingTweetsItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<List<ShoppingNewsData?>?>(itemView) {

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

    private var brandMonShareUrl: String = ""
    /**
     * Compared by identity (!==) in the image callbacks to detect rebinding, and handed to both
     * dialogs.
     */
    private var data: ShoppingNewsData? = null
    /**
     * Adapter position handed to the undo dialog.
     */
    private var currentPos: Int = 0

    /**
     * Registered once per holder; it reads brandMonShareUrl at click time, so it follows whatever
     * bindData last stored, and an empty URL makes the tap do nothing.
     */
    init {
        mameContainer.setOnClickListener {
            if (!TextUtils.isEmpty(brandMonShareUrl)) {
                AppUtils.startNewTaskActivityWithUrl(itemView.context, brandMonShareUrl)
            }
        }
    }

    /**
     * Stores item and position before anything else, because the callbacks registered below
     * compare against data.
     */
    fun bindData(item: ShoppingNewsData, pos: Int) {
        this.data = item
        this.currentPos = pos

        itemView.setOnClickListener { startWebActivity(context, item.url) }

        val tweetType = "R"

        if (tweetType == item.tweet_type) {
            tweetCarTypeLayout.visibility = View.GONE
            tweetListTypeLayout.visibility = View.VISIBLE
            // Runs of three or more whitespace characters collapse to one space and the result is
            // trimmed, e.g. "Big    sale " becomes "Big sale"; runs of one or two, as in "a  b",
            // stay.
            tweetListTypeComment.text = item.title.replace(Regex("\\s{3,}"), " ").trim { it <= ' ' }
            tweetListTypeTitle.text = item.comment
            // Background acts as the placeholder behind the image while it loads.
            tweetListTypeImage.setBackgroundResource(R.drawable.loading_s)

            if (!TextUtils.isEmpty(item.image_url)) {
                tweetListTypeImage.visibility = View.VISIBLE
            } else {
                tweetListTypeImage.visibility = View.GONE
            }
            // Loaded whatever visibility was chosen above; with an empty URL the view is already
            // hidden.
            Qoo10GlideImageLoader.displayImage(itemView.context, item.image_url, tweetListTypeImage, ImageView.ScaleType.CENTER_CROP,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))

            if (item.mameImgUrl.isNullOrEmpty()) {
                tweetListTypeBrandMonImage.visibility = View.GONE
            } else {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.mameImgUrl, tweetListTypeBrandMonImage)
                tweetListTypeBrandMonImage.visibility = View.VISIBLE
            }

            val goodsFinalPrice = PriceUtils.calculateTweetGoodsFinalPrice(itemView.context, item.goodsFinalPrice, item.discountPrice)
            tweetListTypeGoodsPriceText.setPriceText(goodsFinalPrice)
            // Bold weight on the typeface that sellerName uses.
            tweetListTypeGoodsPriceText.setTypeface(sellerName.typeface, Typeface.BOLD)

            // Returning early skips all card-layout work, so the badge container, seller block and
            // option button keep whatever state they had.
            return
        }

        tweetCarTypeLayout.visibility = View.VISIBLE
        tweetListTypeLayout.visibility = View.GONE

        // Badge shows only for a non-empty mameImgUrl, a type other than "B" and a nonzero
        // remaining amount; a negative amount such as -1 passes here but fails the > 0 check for
        // the option button.
        if (!TextUtils.isEmpty(item.mameImgUrl) && "B" != item.tweet_type && item.getRemainAdmonAmount() != 0) {
            mameContainer.visibility = View.VISIBLE
            brandMonShareUrl = item.brandMonShareUrl

            // Circle crop, with the default shop image shown until the load finishes.
            val roundOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.img_shop_default2)
            Qoo10GlideImageLoader.displayImage(context, item.mameImgUrl, mameImage, roundOptions)
        } else {
            mameContainer.visibility = View.GONE
        }

        // Loaded as a bitmap through a listener, so the callbacks set the view themselves;
        // returning false leaves Glide's own handling in place.
        Qoo10GlideImageLoader.loadBitmapImage(itemView.context, item.image_url,
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        // If the holder was rebound to another item before this load ended, the
                        // view belongs to that item and is left alone.
                        if (data !== item) return false
                        tweetImage.setImageResource(R.drawable.loading_l)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>,
                                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (data !== item) return false
                        if (resource != null) {
                            tweetImage.setImageBitmap(resource)
                        } else {
                            tweetImage.setImageResource(R.drawable.loading_l)
                        }
                        return false
                    }
                })

        if (!TextUtils.isEmpty(item.comment)) {
            comment.visibility = View.VISIBLE
            comment.text = item.comment
        } else {
            comment.visibility = View.GONE
        }

        title.text = item.title

        // Resets to the masked default first, so a recycled row never shows the previous seller's
        // image while the new one loads.
        val orgSellerImgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.img_shop_default2)
        setSellerImage(sellerImage, orgSellerImgBmp)
        var sellerText: String? = item.shop_title

        // Case-insensitive "P" shows the app's own label and bundled icon; otherwise a non-empty
        // shop_title shows the shop with its remote image; otherwise the seller block is hidden.
        if ("P".equals(item.type, true)) {
            sellerInfoLayout.visibility = View.VISIBLE

            val info = context.applicationInfo
            sellerText = info.loadLabel(context.packageManager).toString()
            val orgImgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.shopping_icon)
            setSellerImage(sellerImage, orgImgBmp)
        } else if (!TextUtils.isEmpty(item.shop_title)) {
            sellerInfoLayout.visibility = View.VISIBLE
            sellerText = item.shop_title

            // On failure or a null bitmap the masked default is used again, and the same
            // stale-item guard applies.
            Qoo10GlideImageLoader.loadBitmapImage(context, item.shop_image,
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            if (data !== item) return false
                            var orgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.img_shop_default2)
                            setSellerImage(sellerImage, orgBmp)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>,
                                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (data !== item) return false
                            if (resource != null) {
                                setSellerImage(sellerImage, resource)
                            } else {
                                var orgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.img_shop_default2)
                                setSellerImage(sellerImage, orgBmp)
                            }
                            return false
                        }
                    })

        } else {
            sellerInfoLayout.visibility = View.GONE
        }

        // A non-empty elapsed-time string is appended after a bullet, giving "ShopName  •  "
        // followed by that string.
        if (item.send_dt != null && item.send_dt.isNotEmpty()) {
            val passedTime = QDateUtil.passedTime(context, QDateUtil.getPassedTimeMS(item.send_dt))
            if (passedTime.isNotEmpty()) {
                sellerText = "$sellerText  \u2022  $passedTime"
            }
        }
        sellerName.text = sellerText

        // Option menu only for a case-insensitive "P" tweet_type with a positive remaining amount.
        if ("P".equals(item.tweet_type, true) && item.getRemainAdmonAmount() > 0) {
            tweetOptionImage.visibility = View.VISIBLE
            tweetOptionImage.setOnClickListener {
                // The dialog receives the item bound when tapped; its callback posts the
                // "tweets_data_unfollow" event with that item, then offers undo.
                val tweetOptionDialog = TweetsOptionDialog(context, R.style.ChangeShipToDialog, data!!) {
                    EventBusPostHelper.postEvent("tweets_data_unfollow", data)
                    showUnfollowUndo()
                }

                tweetOptionDialog.show()
            }
        } else {
            tweetOptionImage.visibility = View.GONE
        }
    }

    /**
     * Needs bindData to have run first, because data is dereferenced with !! and currentPos tells
     * the dialog which row is affected.
     */
    internal fun showUnfollowUndo() {
        val dlg = TweetsUndoDialog(context, R.style.ChangeShipToDialog, data!!, currentPos)
        dlg.show()
    }

    /**
     * Decodes the mask on each call and composites the loaded bitmap through it into a square
     * whose side is the pixel size DisplayUtils returns for 90 dp.
     */
    fun setSellerImage(imageView: ImageView, loadedImage: Bitmap?) {
        val maskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.shop_90_mask)
        val w = DisplayUtils.dpToPixel(90f)
        val dstBitmap = ImageUtils.compositeDrawableWithMask(loadedImage, maskBitmap, w, w)
        imageView.setImageBitmap(dstBitmap)

    }
}

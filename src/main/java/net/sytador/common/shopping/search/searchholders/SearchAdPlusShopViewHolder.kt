/*
 * Shows a horizontally scrolling row of ad shop cards inside a search result item, and lets the
 * item take part in inline video playback. The outer holder owns the inner RecyclerView, its
 * adapter, a shared list reference and one VideoPlayController built on the given ExoPlayer and
 * lifecycle. bindData stores the list and refreshes the adapter, which reads that list on every
 * bind to size each card, load the shop, banner or thumbnail images and fill up to four goods
 * slots. The play, reset and release calls from the parent holder interface all go to the same
 * controller.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.ADPlusShopData
import net.sytador.common.jsonentity.FeaturedShopGoodsInfo
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.SquareRoundImageView
import net.sytador.common.views.TopCropImageView
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayController
import net.sytador.common.views.video.VideoPlayerHolder
import net.sytador.common.views.video.VideoPlayerParentHolder

/**
 * Horizontal list of ADPlus shops
 */
class SearchAdPlusShopViewHolder(itemView: View, lifecycle: Lifecycle, exoPlayer: ExoPlayer) : RecyclerView.ViewHolder(itemView), VideoPlayerParentHolder {

    /**
     * Context is taken from the item view once and used for every image load, resource decode and
     * URL launch in the adapter.
     */
    private val mContext: Context = itemView.context
    private val mRecyclerView: ObservableRecyclerView = itemView.findViewById(R.id.ad_plus_shop_container)
    /**
     * Shared by bindData and the inner adapter; the adapter reads it directly, so it must be set
     * before notifyDataSetChanged is called.
     */
    private var mAdPlusList: List<ADPlusShopData>? = null
    private var mAdapter: HomeBestSellerAdapter? = null
    /**
     * One controller per outer holder, attached to the horizontal list; both the parent interface
     * methods and each card's play button go through it.
     */
    private val videoPlayController: VideoPlayController = VideoPlayController.Builder(mRecyclerView, lifecycle).exoPlayer(exoPlayer).build()
    /**
     * Base width for card sizing, fixed once in init and never updated on later layout passes.
     */
    private var viewWidth: Int = 0
    /**
     * Finger position from the last ACTION_DOWN, used to decide whether a following move is mostly
     * horizontal.
     */
    private var oldX = 0f
    private var oldY = 0f

    init {
        // Measures with unspecified specs before layout, so the width can come back as 0; the next
        // line then falls back to the full display width.
        mRecyclerView.measure(0, 0)
        viewWidth = if (mRecyclerView.measuredWidth == 0) dispWidth else mRecyclerView.measuredWidth

        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Keeps horizontal swipes inside this list instead of letting an enclosing vertical
        // scroller take them.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val fingerAction = e.action
                when (fingerAction) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val offsetX = Math.abs(e.x - oldX)
                        val offsetY = Math.abs(e.y - oldY)
                        // Only a move whose horizontal distance beats its vertical distance blocks
                        // the ancestor; mostly vertical drags still reach the outer list.
                        if (offsetX > offsetY) {
                            // Asks the list's grandparent, not its direct parent, to stop
                            // intercepting, so the parent chain must be at least two levels deep.
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                // Never claims the gesture, so the RecyclerView still scrolls normally with its
                // own touch handling.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        itemView.run {
            // Puts the holder in the item view's tag so code that only has the view can get this
            // holder back.
            tag = this@SearchAdPlusShopViewHolder
        }
    }

    fun bindData(itemResult: List<ADPlusShopData>) {
        // Skips work only when the exact same list instance is passed again; changing that list in
        // place and binding it again will not refresh the cards.
        if (mAdPlusList === itemResult) return
        mAdPlusList = itemResult
        // The adapter is created and attached only once; later binds reuse it and only notify it.
        if (mAdapter == null) {
            mAdapter = HomeBestSellerAdapter().also {
                mRecyclerView.adapter = it
            }
        }
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Recomputed on every read from the window manager's default display; it is used only as the
     * fallback in init.
     */
    private val dispWidth: Int
        get() {
            val dm = DisplayMetrics()
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getMetrics(dm)
            return dm.widthPixels
        }

    override fun getItemView(): View = itemView

    override fun getPlayerView(): QooPlayerView = videoPlayController.playerView

    override fun play() {
        videoPlayController.play()
    }

    override fun reset() {
        videoPlayController.resetVideoView()
    }

    override fun release() {
        videoPlayController.releaseExoPlayer()
    }

    /**
     * Binds each ADPlusShopData card from mAdPlusList; that list must be non-null whenever a
     * position is bound.
     */
    private inner class HomeBestSellerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(itemView.context).inflate(R.layout.view_search_ad_plus_shop_item, viewGroup, false)
            return AdPlusItemViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as AdPlusItemViewHolder
            val data = mAdPlusList!![position]
            // A single shop gets the full measured width with 5dp side padding; with more shops
            // each card is 92% wide so the next card peeks in.
            if (mAdPlusList!!.size == 1) { // adPlus size equals 1
                val width = viewWidth
                val param = FrameLayout.LayoutParams(width /*width*/, FrameLayout.LayoutParams.WRAP_CONTENT /*height*/)
                holder.rootLayout.setPadding(DisplayUtils.dpToPixel(5f), 0, DisplayUtils.dpToPixel(5f), 0)
                holder.rootLayout.layoutParams = param
            } else { // adPlus size more than 1, need calculate left and right padding
                if (position == 0) { // first
                    // Example with viewWidth 1080: width 993 and left padding 21 for the first
                    // card, 21 on the right for the last card, and 10 on each side for middle
                    // cards.
                    val width = (viewWidth * 0.92f).toInt()
                    val param = FrameLayout.LayoutParams(width /*width*/, FrameLayout.LayoutParams.WRAP_CONTENT /*height*/)
                    holder.rootLayout.setPadding((viewWidth * 0.02f).toInt(), 0, 0, 0)
                    holder.rootLayout.layoutParams = param
                } else if (position == mAdPlusList!!.size - 1) { // last
                    val width = (viewWidth * 0.92f).toInt()
                    val param = FrameLayout.LayoutParams(width /*width*/, FrameLayout.LayoutParams.WRAP_CONTENT /*height*/)
                    holder.rootLayout.setPadding(0, 0, (viewWidth * 0.02f).toInt(), 0)
                    holder.rootLayout.layoutParams = param
                } else {    // etc
                    val width = (viewWidth * 0.92f).toInt()
                    val param = FrameLayout.LayoutParams(width /*width*/, FrameLayout.LayoutParams.WRAP_CONTENT /*height*/)
                    holder.rootLayout.setPadding((viewWidth * 0.01f).toInt(), 0, (viewWidth * 0.01f).toInt(), 0)
                    holder.rootLayout.layoutParams = param
                }
            }

            // Load seller shop image
            holder.sellerTitle.text = data.shopTitle
            // The seller image always ends up masked: a failed load or a null bitmap both fall
            // back to the bundled default shop image.
            Qoo10GlideImageLoader.loadBitmapImage(mContext, data.shopImage, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    val bmp = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_shop_g)
                    setSellerShopImage(bmp, holder.sellerImage)
                    // Returning false lets the image loader continue its normal failure handling
                    // after the fallback is set.
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    resource?.let {
                        setSellerShopImage(it, holder.sellerImage)
                    } ?: run {
                        val bmp = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_shop_g)
                        setSellerShopImage(bmp, holder.sellerImage)
                    }
                    return false
                }
            })

            // When no banner URL is given, the first goods image is written back into the data
            // object as the banner; a null first entry would throw here.
            if (TextUtils.isEmpty(data.banner_image)) {
                val goodsList = data.goodsList
                if (goodsList != null && goodsList.size > 0)
                    data.banner_image = goodsList[0]!!.imgUrl
            }

            // Hides both banner views and the thumbnail box so a recycled card shows nothing left
            // over from its last shop until one branch below makes a view visible.
            initBannerView(holder.bannerImgCrop, holder.bannerImg, holder.thumbnailContainer)
            //adult check
            val isAdult = data.goodsList?.any { it != null && it.isAdult } == true

            // Shows the adult placeholder in both banner views when any goods item is marked adult
            // and the stored login value is not "Y"; video and the real banner are skipped.
            if ("Y" != PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue && isAdult) {
                holder.bannerImgCrop.visibility = View.VISIBLE
                holder.bannerImg.visibility = View.GONE
                holder.thumbnailContainer.visibility = View.GONE

                holder.bannerImgCrop.scaleType = ImageView.ScaleType.FIT_XY
                holder.bannerImgCrop.setImageResource(ImageUtils.getAdultImageResource(mContext))
                holder.bannerImg.scaleType = ImageView.ScaleType.FIT_XY
                holder.bannerImg.setImageResource(ImageUtils.getAdultImageResource(mContext))

            } else {

                // Load banner image
                initBannerView(holder.bannerImgCrop, holder.bannerImg, holder.thumbnailContainer)
                // With no video the banner URL is loaded into both the crop view and the plain
                // view; each callback then runs setBitmapImage, which picks the view to show.
                if (data.videoUrl.isNullOrEmpty()) {
                    Qoo10GlideImageLoader.displayBitmapImage(mContext, data.banner_image, holder.bannerImgCrop, CommApplication.getGlideDisplayImageOptions(R.drawable.default_noitem_5_3), object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            setDefaultImage(holder.bannerImgCrop)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (resource == null) {
                                setDefaultImage(holder.bannerImgCrop)
                                return false
                            }
                            // Passes the crop view as the view to fill; its bitmap ratio decides
                            // whether it or the plain view stays visible.
                            setBitmapImage(data, resource, holder.bannerImgCrop, holder.bannerImgCrop, holder.bannerImg)
                            return false
                        }
                    })
                    Qoo10GlideImageLoader.displayBitmapImage(mContext, data.banner_image, holder.bannerImg, CommApplication.getGlideDisplayImageOptions(R.drawable.default_noitem_5_3), object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            setDefaultImage(holder.bannerImg)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            resource?.let {
                                setBitmapImage(data, it, holder.bannerImg, holder.bannerImgCrop, holder.bannerImg)
                            } ?: run {
                                setDefaultImage(holder.bannerImg)
                            }
                            return false
                        }
                    })
                } else {
                    // For video cards only the thumbnail box is shown; the adapter never shows the
                    // video itself, it only records the URL and type on the holder.
                    holder.thumbnailContainer.visibility = View.VISIBLE
                    // Videos whose type resolves to Qoo10 keep the full thumbnail visible with
                    // FIT_CENTER; any other type fills the box with CENTER_CROP.
                    val scaleType = if (QooPlayerView.VideoType.getVideoType(data.videoType) == QooPlayerView.VideoType.Qoo10) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                    Qoo10GlideImageLoader.displayImage(itemView.context, data.thumbnailUrl, holder.thumbnail, scaleType)
                }
            }

            // A tap anywhere on the card that no child handles opens the shop URL.
            holder.rootLayout.setOnClickListener { AppUtils.startActivityWithUrl(mContext, data.shopURL) }

            // Set goods Image
            holder.apply {
                // Resets all four slots to the placeholder and clears their listeners, because a
                // recycled holder would otherwise keep the previous shop's goods.
                goodsImg1.setImageResource(R.drawable.default_noitem)
                goodsImg1.setOnClickListener(null)
                goodsImg2.setImageResource(R.drawable.default_noitem)
                goodsImg2.setOnClickListener(null)
                goodsImg3.setImageResource(R.drawable.default_noitem)
                goodsImg3.setOnClickListener(null)
                goodsImg4.setImageResource(R.drawable.default_noitem)
                goodsImg4.setOnClickListener(null)
            }
            if (data.goodsList != null && data.goodsList.size > 0) {
                for (i in 0 until data.goodsList.size) {
                    // Maps indexes 0 to 3 onto the four slots; from index 4 on goodsImg stays null
                    // and those items are skipped.
                    var goodsImg = if (i == 0) holder.goodsImg1 else null
                    goodsImg = if (i == 1) holder.goodsImg2 else goodsImg
                    goodsImg = if (i == 2) holder.goodsImg3 else goodsImg
                    goodsImg = if (i == 3) holder.goodsImg4 else goodsImg
                    val info = data.goodsList[i]

                    goodsImg?.let {
                        // A null goods entry in the first four positions throws here.
                        Qoo10GlideImageLoader.displayImage(mContext, info!!.imgUrl, it, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
                        it.setOnClickListener { AppUtils.startActivityWithUrl(mContext, info!!.connUrl) }
                    }
                }
            }

            holder.description.text = data.description
            // Stored on the holder so the video controller can read the URL and type through the
            // VideoPlayerHolder interface.
            holder.videoUrl = data.videoUrl
            holder.type = QooPlayerView.VideoType.getVideoType(data.videoType)
        }

        override fun getItemCount(): Int {
            // Zero items before the first bindData call.
            return if (mAdPlusList != null) mAdPlusList!!.size else 0
        }

        /**
         * Chooses the banner layout from the bitmap's height to width ratio and stores the choice
         * in data.isCropView.
         */
        fun setBitmapImage(data: ADPlusShopData, loadedImage: Bitmap, view: ImageView, cropImageView: TopCropImageView, bannerImageView: ImageView) {
            view.adjustViewBounds = false
            val bitmapRatio = loadedImage.height.toFloat() / loadedImage.width
            // Example: a 1000x500 bitmap gives 0.5, below 0.6, so the plain view is shown with
            // CENTER_CROP; 1000x800 gives 0.8, so the top crop view is shown.
            if (bitmapRatio < BANNER_RATIO) {
                data.isCropView = false
                setBannerView(data.isCropView, cropImageView, bannerImageView)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageBitmap(loadedImage)
            } else {
                data.isCropView = true
                setBannerView(data.isCropView, cropImageView, bannerImageView)
                view.setImageBitmap(loadedImage)
            }
        }

        /**
         * Turns adjustViewBounds on so the default 5:3 placeholder sets the view height itself;
         * setBitmapImage turns it off again for real banners.
         */
        fun setDefaultImage(imageView: ImageView) {
            val bmp = BitmapFactory.decodeResource(mContext.resources, R.drawable.default_noitem_5_3)
            imageView.adjustViewBounds = true
            imageView.setImageBitmap(bmp)
        }

        /**
         * Cuts the shop bitmap through the round shop mask into a 30dp square before showing it.
         */
        private fun setSellerShopImage(loadedImage: Bitmap, imageView: ImageView) {
            imageView.setImageBitmap(ImageUtils.compositeDrawableWithMask(loadedImage,
                    BitmapFactory.decodeResource(mContext.resources, R.drawable.img_shop_200_mask),
                    DisplayUtils.dpToPixel(30f), DisplayUtils.dpToPixel(30f)))
            imageView.invalidate()
        }

        /**
         * Makes exactly one of the two banner views visible; the returned view is not used by the
         * callers.
         */
        private fun setBannerView(isCrop: Boolean, cropImageView: TopCropImageView, imageView: ImageView): ImageView {
            var image = imageView
            if (isCrop) {
                cropImageView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                image = cropImageView
            } else {
                cropImageView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }

            return image
        }

        private fun initBannerView(cropImageView: TopCropImageView, imageView: ImageView, thumbnail: ViewGroup) {
            cropImageView.visibility = View.GONE
            imageView.visibility = View.GONE
            thumbnail.visibility = View.GONE
        }
    }

    /**
     * Card holder that also serves as a video target, reporting the bound URL, type and video
     * container to the player code.
     */
    inner class AdPlusItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), VideoPlayerHolder {
        /**
         * Corner radius applied to all four goods slots in init.
         */
        var goodsRadius = 10f
        var videoUrl: String? = ""
        /**
         * Default type until onBindViewHolder sets it from the data.
         */
        var type: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10
        var rootLayout: FrameLayout
        var sellerTitle: TextView
        var bannerImgCrop: TopCropImageView
        var bannerImg: ImageView
        val thumbnail: AppCompatImageView = itemView.findViewById(R.id.ad_plus_shop_thumbnail)
        var sellerImage: ImageView
        var description: TextView
        var goodsImg1: SquareRoundImageView
        var goodsImg2: SquareRoundImageView
        var goodsImg3: SquareRoundImageView
        var goodsImg4: SquareRoundImageView
        /**
         * The view found by this id is what getContainer hands to the video code as the player
         * host.
         */
        val container: FrameLayout = itemView.findViewById(R.id.imageView)
        val thumbnailContainer: ConstraintLayout = itemView.findViewById(R.id.ad_plus_shop_thumbnail_container)
        val playButton: AppCompatImageView = itemView.findViewById(R.id.ad_plus_shop_play_button)

        init {
            rootLayout = itemView.findViewById(R.id.root_layout)
            sellerTitle = itemView.findViewById(R.id.seller_title)
            bannerImgCrop = itemView.findViewById(R.id.banner_img_crop)
            bannerImg = itemView.findViewById(R.id.banner_img)
            sellerImage = itemView.findViewById(R.id.seller_image)
            description = itemView.findViewById(R.id.comment)
            goodsImg1 = itemView.findViewById(R.id.goods_img_1)
            goodsImg2 = itemView.findViewById(R.id.goods_img_2)
            goodsImg3 = itemView.findViewById(R.id.goods_img_3)
            goodsImg4 = itemView.findViewById(R.id.goods_img_4)
            goodsImg1.radius = goodsRadius
            goodsImg2.radius = goodsRadius
            goodsImg3.radius = goodsRadius
            goodsImg4.radius = goodsRadius
            itemView.run {
                // Lets code that only has the card view get this holder back from its tag.
                tag = this@AdPlusItemViewHolder
            }

            // An empty listener still makes the thumbnail box clickable, so taps on it do not
            // reach the card's shop-opening listener.
            thumbnailContainer.setOnClickListener { }
            // Playback goes through the outer holder's shared controller, not through anything
            // owned by this card.
            playButton.setOnClickListener { videoPlayController.play() }
        }

        override fun getUrl() = videoUrl
        /**
         * This card type reports no live banner URL, no goods number, a zero controller size and
         * no direct open.
         */
        override fun getLiveBannerPlusUrl(): String = ""
        override fun getItemGdNo(): String? = null
        override fun getVideoType(): QooPlayerView.VideoType = type
        override fun getControllerSize(): Int = 0
        override fun getItemView(): View = itemView
        override fun getContainer(): ViewGroup = container
        override fun getDirectOpen(): Boolean = false
    }

    companion object {
        /**
         * Height to width ratio at or above which a banner uses the top crop view instead of the
         * center-cropped plain view.
         */
        private const val BANNER_RATIO = 0.6f
    }
}

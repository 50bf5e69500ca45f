/*
 * Shows one brand card in a search result list: a brand logo or name, a lead product
 * (goodsList[0]) with either a video thumbnail or an auto-advancing image pager, and a horizontal
 * strip of the other products. bind stores the BrandAvenueInfo, and setView fills the header and
 * lead product from it. The strip's adapter reads bottomList, which bind sets. The strip's scroll
 * listener writes its position back into that same info, so a recycled holder can restore the
 * scroll on the next bind. TickHandler's two-second Rx interval moves the pager through the shared
 * counter subscriptionPos, and manual swipes pause the ticker and correct that counter. The
 * VideoPlayerHolder overrides give an outside player the lead product's video data and container,
 * and playback starts when the play icon calls onPlay.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewCategorySearchBrandAvenueBinding
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.adapter.TodaysBrandStyleImagePagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.SquareRoundImageView
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView.VideoType
import net.sytador.common.views.video.VideoPlayerHolder

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * onPlay is called when the play icon is tapped. The holder does not start playback itself; the
 * caller uses the VideoPlayerHolder getters to find what to play and where.
 */
class SearchBrandAvenueItemViewHolder(private val binding: ViewCategorySearchBrandAvenueBinding, onPlay: () -> Unit) : RecyclerView.ViewHolder(binding.root), VideoPlayerHolder {
    private val mContext: Context
    private val displayMetrics: DisplayMetrics
    private val pxDeviceWidth: Int
    /**
     * Fraction of screen width given to each strip image. On a 1080 px wide screen it gives (1080
     * * 0.43).toInt() = 464 px.
     */
    private var widthRatio = 0.43f

    private val mRecyclerView: FlingRecyclerView
    /**
     * Products after the lead one. It is set only by bind, and only when there are more than two
     * products in total.
     */
    private var bottomList: MutableList<SytadorSearchAPIResult> = ArrayList()
    private var mBottomAdapter: GroupTodaysBrandStyleBottomAdapter = GroupTodaysBrandStyleBottomAdapter()

    private val brandLayout: RelativeLayout
    private val brandImg: ImageView
    private val brandName: TextView
    private val loopViewPager: MainLoopViewPager
    private val itemTitle: TextView
    private val itemPrice: CellItemTextView
    private val itemWish: ImageButton
    private val emptyView: View

    private val videoViewContainer: FrameLayout
    private val videoThumbnailView: ImageView
    private val videoPlayIcon: ImageView

    private var mData: BrandAvenueInfo? = null

    /**
     * Pager page seen at the start of a drag, or after the last swipe step, used to tell the swipe
     * direction.
     */
    private var tempPos: Int = 0
    private var isDragging: Boolean = false

    /**
     * Touch-down point. Later move events compare against it to decide whether a gesture is mostly
     * horizontal.
     */
    private var oldX = 0f
    private var oldY = 0f

    private val FLYING_SPEED = 0.7f

    /**
     * Next page index the ticker will move the pager to, counted up by each tick. Swipe handling
     * shifts it by one per page so auto-advance continues from where the user left it.
     */
    var subscriptionPos: Int = 0
    /**
     * Null means the auto-advance ticker is stopped. onTickStop sets it to null, and the
     * idle-state check in setView tests for null.
     */
    private var tickHandler: TickHandler? = TickHandler()

    /**
     * Width of one strip cell used when restoring scroll: the image width plus dpToPixel(20f). For
     * example, 464 + 60 = 524 px if that call gives 60.
     */
    private var itemWidth: Int


    init {
        mContext = itemView.context
        displayMetrics = mContext.resources.displayMetrics
        pxDeviceWidth = displayMetrics.widthPixels

        mRecyclerView = binding.brandAvenueRecyclerView
        brandLayout = binding.tbsBrandLayout
        brandImg = binding.tbsBrandImg
        brandName = binding.tbsBrandName
        loopViewPager = binding.groupTbsViewPager
        itemTitle = binding.tbsItemTitle
        itemPrice = binding.tbsItemPrice
        itemWish = binding.mainStWish
        emptyView = binding.brandAvenueEmptySpace

        videoViewContainer = binding.adLiveItemContainer
        videoThumbnailView = binding.adLiveItemThumbnail
        videoPlayIcon = binding.adLiveItemPlayButton

        itemWidth = (pxDeviceWidth * widthRatio).toInt() + DisplayUtils.dpToPixel(20f)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // When a move is more horizontal than vertical, the view two levels above the strip is
        // asked not to intercept, so that parent cannot take over a sideways swipe. Returning
        // false still lets the strip handle the gesture itself.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val x = e.x
                        val y = e.y

                        if (abs(x - oldX) > abs(y - oldY)) {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }
        })
        mRecyclerView.setFlingSpeedX(FLYING_SPEED)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully visible,
                // for example midway between two cells. In that case the saved position is left
                // unchanged.
                val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
                val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition()
                        ?: -1

                if (firstVisibleItem != -1) {
                    if (mData?.scrollPos == firstVisibleItem) {
                    } else {
                        // Saved in the bound info, not in the holder, so keepScroll can restore it
                        // when this or another holder binds the same info later.
                        mData?.scrollPos = firstVisibleItem
                    }
                }

                // Total horizontal scroll in pixels since the strip's start. keepScroll reduces it
                // to a part of one cell before using it.
                mData?.scrollOffset = mRecyclerView.computeHorizontalScrollOffset()
            }
        })

        // Posted so it runs after layout, when the hit rect has real bounds. The button's touch
        // area grows by 20 px on each side, and the TouchDelegate replaces any other delegate on
        // the parent.
        itemWish.post {
            val expandedArea = Rect()
            itemWish.getHitRect(expandedArea)
            expandedArea.left -= 20
            expandedArea.top -= 20
            expandedArea.right += 20
            expandedArea.bottom += 20

            val parent = itemWish.parent
            if (parent is View) (parent as View).touchDelegate = TouchDelegate(expandedArea, itemWish)
        }

        videoPlayIcon.setOnClickListener {
            onPlay()
        }

        // Stores this holder on the item view, so code that holds only the view can get the holder
        // back.
        itemView.setTag(this)
    }

    fun bind(data: BrandAvenueInfo) {
        // Equality check: binding equal info again skips all rebinding, including scroll restore
        // and the ticker restart.
        if (mData == data) {
            return
        }

        mData = data

        // The strip is shown only with three or more products. With two, the second product is not
        // displayed anywhere.
        if (data.goodsList.size > 2) {
            mRecyclerView.visibility = View.VISIBLE
            // subList is a view of goodsList starting at index 1. For 5 products, the strip shows
            // indices 1 to 4 as 4 cells.
            bottomList = data.goodsList.subList(1, data.goodsList.size)
            mRecyclerView.adapter = mBottomAdapter

            keepScroll(data)
        } else {
            mRecyclerView.visibility = View.GONE
        }

        setView()
    }

    /**
     * Restores the strip to the saved first item, using an offset left from the saved total
     * scroll. Offsets that are too large are cut by subtracting itemWidth until no more than one
     * cell is left. For example, with itemWidth 524, 1200 becomes 676 and then 152. When scrollPos
     * is at or past bottomList.size - 2, the offset stays 0. For example, with 4 cells, scrollPos
     * 2 or 3 gives offset 0.
     */
    private fun keepScroll(sellerData: BrandAvenueInfo) {
        var offset = 0
        if (sellerData.scrollPos < bottomList.size - 2) {
            offset = sellerData.scrollOffset
            while (offset > itemWidth) {
                offset -= itemWidth
            }
        }

        (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(sellerData.scrollPos, offset)
    }

    private fun setView() {
        if (mData == null) {
            return
        }

        // A logo URL wins over the text name. The two views are shown one at a time.
        val brandLogoUrl = mData!!.brandLogoImg
        if (!TextUtils.isEmpty(brandLogoUrl)) {
            brandImg.visibility = View.VISIBLE
            brandName.visibility = View.GONE

            Qoo10GlideImageLoader.displayImageWithCrossFade(mContext, mData!!.brandLogoImg, brandImg, CommApplication.getGlideDisplayImageOptions(R.drawable.search_branddefault))
        } else {
            brandImg.visibility = View.GONE
            brandName.visibility = View.VISIBLE

            brandName.text = mData!!.brandNM
        }

        // mData!! is read at click time, so the click opens the URL of whatever info is bound by
        // then.
        brandLayout.setOnClickListener {
            AppUtils.startActivityWithUrl(mContext, mData!!.brandUrl)
        }

        if (mData!!.goodsList.size > 0) {
            // The lead product drives the card's title, price, wish button, media and whole-card
            // click.
            val data = mData!!.goodsList[0]

            itemTitle.text = data.gdNm
            itemView.setOnClickListener {
                startWebActivity(data.linkUrl)
            }

            val isTotalPrice = false

            // The lead product is priced as GoodsType.dailydeal, while strip products use
            // GoodsType.normal.
            val sellPrice = PriceUtils.calculateSellPrice(mContext, data, PriceUtils.GoodsType.dailydeal)
            // When ServiceNationType.QB is a target nation, the price text also depends on the
            // product's wholesaleDispType.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                itemPrice.setSellPriceTextByDispType(sellPrice, data.isSoldOut, isTotalPrice, data.wholesaleDispType)
            } else {
                itemPrice.setSellPriceText(sellPrice, data.isSoldOut, isTotalPrice)
            }

            // The icon shows the wish state at bind time.
            if (WishDataHelper.getInstance(mContext).isWishItem(data.gdNo, data.auctionNo.toString())) {
                itemWish.background = mContext.getDrawable(R.drawable.wishicon_s)
            } else {
                itemWish.background = mContext.getDrawable(R.drawable.wishicon_h)
            }
            // The click reads the wish state again at click time, so a change made elsewhere since
            // bind decides whether this request adds or removes. The callbacks then show a 1500 ms
            // popup and switch the icon.
            itemWish.setOnClickListener { v ->
                val isWish = WishDataHelper.getInstance(mContext).isWishItem(data.gdNo, data.auctionNo.toString())
                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        AnimationPopup.makePopup(mContext, 1500)
                                .setPopupImage(R.drawable.wishicon_addbg)
                                .setPopupText(mContext.getString(R.string.added))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)

                        v.background = mContext.getDrawable(R.drawable.wishicon_s)
                    }

                    override fun onRemoveWishItem() {
                        AnimationPopup.makePopup(mContext, 1500)
                                .setPopupImage(R.drawable.wishicon_removebg)
                                .setPopupText(mContext.getString(R.string.removed))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)

                        v.background = mContext.getDrawable(R.drawable.wishicon_h)
                    }
                }.requestAddOrRemoveWishItem(mContext, isWish, data)
            }

            // A video thumbnail URL selects video mode: the pager is hidden, and the container
            // used by getContainer shows the thumbnail until the outside player starts.
            if (!TextUtils.isEmpty(data.itemVideoThumbImgUrl)) {
                videoViewContainer.visibility = View.VISIBLE
                loopViewPager.visibility = View.GONE

                val videoType = VideoType.getVideoType(data.itemVideoType)
                // One video type gets FIT_CENTER, so the whole frame shows. All other types are
                // cropped to fill the view.
                val imageScaleType = if (videoType == VideoType.Qoo10) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                Qoo10GlideImageLoader
                        .displayImage(itemView.context, data.itemVideoThumbImgUrl, videoThumbnailView, imageScaleType, CommApplication.getGlideDisplayImageOptions(R.drawable.bg_color_ececec), ImageView.ScaleType.FIT_XY)
            } else {
                videoViewContainer.visibility = View.GONE
                loopViewPager.visibility = View.VISIBLE

                //주소를 뽑아서 넣쟈
                val imageList = mutableListOf<String>()
                // Pager images are the lead product's image first, then every URL in addImageList,
                // so an empty addImageList leaves a single page.
                imageList.add(data.m4SImageUrl)
                imageList.addAll(mData!!.addImageList)

                loopViewPager.setFirstBindCurrentItem(0)
                // The adapter needs a non-null link, so a missing linkUrl becomes an empty string.
                loopViewPager.adapter = TodaysBrandStyleImagePagerAdapter(itemView.context, imageList, data.linkUrl
                        ?: "")
                loopViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        loopViewPager.currentItem = position

                        // Only swipes move subscriptionPos here; pages changed by the ticker
                        // already counted themselves. A jump from the last page to page 0 counts
                        // as a forward step, and a jump from page 0 to the last page counts as a
                        // backward step. For example, with 3 images, going from page 2 to page 0
                        // adds 1.
                        if (isDragging) {
                            if (tempPos > position) {
                                //right to left
                                if (tempPos == imageList.size - 1 && position == 0) {
                                    subscriptionPos++
                                } else {
                                    subscriptionPos--
                                }
                            } else if (tempPos < position) {
                                //left to right
                                if (tempPos == 0 && position == imageList.size - 1) {
                                    subscriptionPos--
                                } else {
                                    subscriptionPos++
                                }
                            }

                            tempPos = position
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        when (state) {
                            // A swipe stops the ticker, so auto-advance does not fight the finger.
                            // It also records the starting page for the direction check in
                            // onPageSelected.
                            ViewPager.SCROLL_STATE_DRAGGING -> {
                                isDragging = true
                                onTickStop()
                                tempPos = loopViewPager.currentItem
                            }
                            // The ticker resumes only if this drag had stopped it, shown by
                            // tickHandler being null. isLoopStart is false, so the count adjusted
                            // by the swipe is kept.
                            ViewPager.SCROLL_STATE_IDLE -> if (isDragging) {
                                if (tickHandler == null) {
                                    isDragging = false
                                    onTickResume(false)
                                }
                            }
                        }
                    }
                })
            }
        }

        // The count resets to 0 and auto-advance starts only when there are extra images. A
        // single-image pager never ticks.
        if (mData!!.addImageList.size > 0) {
            onTickResume(true)
        }
    }

    private fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(mContext, url ?: "")
    }

    fun setVisibleFooterView(visibility: Boolean) {
        if (visibility) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Restarts auto-advance only if the bound info has extra images. With isLoopStart true it
     * starts counting from 0 again. Calling it while already running keeps the existing
     * subscription, because TickHandler.onResume does nothing when one exists.
     */
    fun onTickResume(isLoopStart: Boolean) {
        if (mData == null || mData!!.addImageList.isEmpty()) {
            return
        }

        if (isLoopStart) {
            subscriptionPos = 0
        }

        if (tickHandler == null) {
            tickHandler = TickHandler()
        }

        tickHandler!!.onResume()
    }

    fun onTickStop() {
        // Returns early without data. It also returns when there are no extra images and the
        // ticker is already stopped. Otherwise any running ticker is unsubscribed and dropped, and
        // the null handler marks the stopped state.
        if (mData == null || (mData!!.addImageList.isEmpty() && tickHandler == null)) {
            return
        }

        if (tickHandler != null) {
            tickHandler!!.onStop()
            tickHandler = null
        }
    }

    /**
     * Reads bottomList through the outer holder, so the cells show whatever list bind assigned
     * last.
     */
    inner class GroupTodaysBrandStyleBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return GroupTodaysBrandStyleBottomItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_search_brand_avenue_bottom, parent, false))
        }

        override fun getItemCount(): Int {
            return bottomList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bottomHolder = holder as GroupTodaysBrandStyleBottomItemViewHolder
            // A null entry leaves the recycled cell showing its previous content.
            val data = bottomList[position] ?: return
            Qoo10GlideImageLoader.displayImageWithCrossFade(mContext, data.sImageUrl, bottomHolder.itemImage,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            val lp = bottomHolder.itemImage.layoutParams
            // Each cell's image is sized to the same screen fraction that keepScroll uses in
            // itemWidth, minus the extra 20 dp.
            lp.width = (pxDeviceWidth * widthRatio).toInt()
            bottomHolder.itemImage.layoutParams = lp

            bottomHolder.itemTitle.text = data.gdNm
            bottomHolder.setOnClickListener(data.linkUrl)

            val isTotalPrice = false

            val sellPrice = PriceUtils.calculateSellPrice(itemView.context, data, PriceUtils.GoodsType.normal)
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                bottomHolder.mSellPrice.setSellPriceTextByDispType(sellPrice, data.isSoldOut, isTotalPrice, data.wholesaleDispType)
            } else {
                bottomHolder.mSellPrice.setSellPriceText(sellPrice, data.isSoldOut, isTotalPrice)
            }

            if (WishDataHelper.getInstance(mContext).isWishItem(data.gdNo, data.auctionNo.toString())) {
                bottomHolder.mWishBtn.background = mContext.getDrawable(R.drawable.wishicon_s)
            } else {
                bottomHolder.mWishBtn.background = mContext.getDrawable(R.drawable.wishicon_h)
            }
            // Same flow as the lead product's wish button: the state is re-read at click time, and
            // the add or remove callback updates this cell's icon.
            bottomHolder.mWishBtn.setOnClickListener { v ->
                val isWish = WishDataHelper.getInstance(itemView.context).isWishItem(data.gdNo, data.auctionNo.toString())
                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        AnimationPopup.makePopup(mContext, 1500)
                                .setPopupImage(R.drawable.wishicon_addbg)
                                .setPopupText(mContext.getString(R.string.added))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)

                        v.background = mContext.getDrawable(R.drawable.wishicon_s)
                    }

                    override fun onRemoveWishItem() {
                        AnimationPopup.makePopup(mContext, 1500)
                                .setPopupImage(R.drawable.wishicon_removebg)
                                .setPopupText(mContext.getString(R.string.removed))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(v)

                        v.background = mContext.getDrawable(R.drawable.wishicon_h)
                    }
                }.requestAddOrRemoveWishItem(mContext, isWish, data)
            }
        }
    }

    inner class GroupTodaysBrandStyleBottomItemViewHolder internal constructor(val view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: SquareRoundImageView = view.findViewById(R.id.main_st_img)
        val itemTitle: TextView = view.findViewById(R.id.main_st_item_title)
        val mSellPrice: CellItemTextView = view.findViewById(R.id.main_st_item_price)
        val mWishBtn: ImageButton = view.findViewById(R.id.main_st_wish)

        init {

            // Widens the wish button's tap area by 20 px on each side after layout, replacing any
            // other TouchDelegate on its parent.
            mWishBtn.post {
                //Now we can retrieve the offset and the rect of the touch zone
                val expandedArea = Rect()
                mWishBtn.getHitRect(expandedArea)
                expandedArea.left -= 20
                expandedArea.top -= 20
                expandedArea.right += 20
                expandedArea.bottom += 20

                val parent = mWishBtn.parent
                if (parent is View) (parent as View).touchDelegate = TouchDelegate(expandedArea, mWishBtn)
            }
        }

        /**
         * The whole cell opens the product's link through the outer holder's startWebActivity.
         */
        fun setOnClickListener(url: String) {
            view.setOnClickListener { startWebActivity(url) }
        }
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun getContainer(): ViewGroup {
        // The same container that setView shows in video mode, so the player draws where the
        // thumbnail is.
        return binding.adLiveItemContainer
    }

    /**
     * This and the other getters that read the lead product need a bound mData with at least one
     * product. Otherwise the !! or the index lookup throws.
     */
    override fun getUrl(): String {
        return mData!!.goodsList[0].itemVideoPlayUrl
    }

    override fun getVideoType(): VideoType {
        return QooPlayerDataUtil.getVideoType(mData!!.goodsList[0].itemVideoType)
    }

    override fun getControllerSize(): Int {
        return 0
    }

    override fun getDirectOpen(): Boolean {
        return false
    }

    override fun getItemGdNo(): String {
        return mData!!.goodsList[0].gdNo
    }

    override fun getLiveBannerPlusUrl(): String {
        // Gives an empty string when linkUrl is empty or null.
        return if (TextUtils.isEmpty(mData!!.goodsList[0].linkUrl)) "" else mData!!.goodsList[0].linkUrl
    }

    /**
     * Auto-advance timer for the pager, holding at most one Rx subscription at a time.
     */
    inner class TickHandler {

        private var subscription: Subscription? = null

        /**
         * Does nothing if a subscription already exists. The first tick comes 2000 ms after
         * subscribing, and later ticks come every 2000 ms. Ticks are delivered on the main thread
         * because they touch the pager.
         */
        fun onResume() {
            if (subscription == null) {
                val observable = Observable
                        .interval(2000, 2000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                subscription = observable.subscribe({
                    // Each tick moves the pager one page ahead with animation. When the count
                    // passes 200, it resets to 0 and the interval restarts without moving the
                    // pager on that tick. For example, 200 shows page 200, the next tick (201)
                    // resets, and 2 s after the restart page 1 shows.
                    subscriptionPos++
                    if (subscriptionPos > 200) {
                        subscriptionPos = 0
                        onRestart()
                    } else {
                        loopViewPager.setCurrentItem(subscriptionPos, true)
                    }
                }) { throwable -> }
            }
        }

        fun onStop() {
            if (subscription != null) {
                if (!subscription!!.isUnsubscribed) {
                    subscription!!.unsubscribe()
                }
            }
            // Always cleared, so the next onResume makes a new subscription.
            subscription = null
        }

        /**
         * Ends the current interval and starts a new one, so the next tick comes a full 2000 ms
         * later.
         */
        fun onRestart() {
            onStop()
            onResume()
        }
    }
}

/*
 * Shows one seller shop card in a search results list, with a seller header, an optional video or
 * premium top item, and a horizontal strip of the shop's goods. Each of the three bind methods
 * fills the header, picks which top area is visible, and loads goodsList and sellerShopItemCount,
 * which the inner adapter reads directly, before setting the adapter and restoring scroll. The
 * scroll listener writes the strip's position and offset back into the bound SellerShopInfo, and
 * keepScroll reads them on the next bind. The video fields back the VideoPlayerHolder getters, and
 * wish buttons toggle items through WishItemApiUtils.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchCategoryShopPremiumBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.CellItemTextView
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.SellerShopInfoTag
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder

/**
 * 검색 리스트에서 카테고리 샵 영역을 처리하는 클래스
 */
class SearchCategoryShopPremiumViewHolder(val binding: ViewSearchCategoryShopPremiumBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, VideoPlayerHolder {
    companion object {
        /**
         * View types for the bottom strip adapter; MORE is one extra cell appended after the goods
         * when hasMoreItem() is true.
         */
        const val BOTTOM_VIEW_TYPE_ITEM = 0 //하단 아이템
        const val BOTTOM_VIEW_TYPE_MORE = 1 //하단 Shop more
    }

    val mContext: Context = itemView.context
    private val displayMetrics: DisplayMetrics = mContext.resources.displayMetrics
    private val pxDeviceWidth = displayMetrics.widthPixels
    /**
     * Fraction of the screen width given to each bottom item image, e.g. 1080 px * 0.43 = 464 px.
     */
    private var widthRatio = 0.43f

    //공통 Seller 부분
    private val mSellerLayout: ConstraintLayout = binding.categoryShopSellerView.categoryShopSellerLayout
    private val mSellerImage: ImageView = binding.categoryShopSellerView.categoryShopSellerIcon
    private val mSellerTitle: TextView = binding.categoryShopSellerView.categoryShopSellerTitle
    private val mSellerInfoTag: SellerShopInfoTag = binding.categoryShopSellerView.sellerShopInfo
    private val mSellerLocalName: TextView = binding.categoryShopSellerView.categoryShopLocalName
    /**
     * Shop currently bound; the scroll listener stores scrollPos and scrollOffset on this object,
     * so the position survives rebinding the same data.
     */
    private var sellerData: SellerShopInfo? = null

    //최상단 Premium 레이어
    private val mPremiumLayer: ConstraintLayout = binding.categoryShopPremiumLayer
    private val mTopImage: SquareImageView = binding.categoryShopImage
    private val mTopTitle: TextView = binding.categoryShopItemTitle
    private val mSellPrice: CellItemTextView = binding.categoryShopItemPrice
    private val mRetailPrice: CellItemTextView = binding.categoryShopRetailPrice
    private val mWishButton: ImageButton = binding.categoryShopWishButton

    //최하단 아이템 리스트 공통
    private val mBottomRecyclerView: FlingRecyclerView = binding.categoryShopRecyclerView
    private val mDivider = binding.categoryShopDivider

    //기타 개체
    private var mSellerShopLink: String = ""
    /**
     * Set only by bindPremiumItem; the top wish button acts on it and is ignored while it is null.
     */
    private var mainItem: SytadorSearchAPIResult? = null
    /**
     * Link opened when the premium layer is tapped, taken from the main item.
     */
    private var mAction = ""

    //Bottom RecyclerView 공통 변수
    private val FLYING_SPEED = 0.7f
    /**
     * Touch point of the last ACTION_DOWN, used to judge whether a drag is mostly horizontal.
     */
    private var oldX: Float = 0.toFloat()
    private var oldY: Float = 0.toFloat()
    /**
     * Goods shown in the bottom strip; replaced on each bind, and read by the adapter and by item
     * wish clicks.
     */
    private var goodsList: List<SytadorSearchAPIResult> = ArrayList()
    /**
     * Total number of items the shop sells, compared with goodsList size to decide whether the
     * "more" cell appears.
     */
    private var sellerShopItemCount: Int = 0
    private var mBottomAdapter = CategoryShopBottomAdapter()
    /**
     * Width of one strip cell: image width plus 20 dp, e.g. 464 px + 60 px at density 3 = 524 px;
     * computed once at construction and used by keepScroll.
     */
    private var itemWidth = (pxDeviceWidth * widthRatio).toInt() + DisplayUtils.dpToPixel(20f)

    //공통 비디오 영역
    private val mVideoArea: ConstraintLayout = binding.categoryShopVideoArea
    private val mVideoThumbnail: ImageView = binding.categoryShopVideoThumbnail
    /**
     * Container the video player is placed into, returned by getContainer().
     */
    val mVideoContainer: FrameLayout = binding.categoryShopVideoContainerLayer
    var videoUrl: String = ""
    /**
     * Video kind resolved from the shop's video type in bindVideoItem.
     */
    var type: QooPlayerView.VideoType = QooPlayerView.VideoType.Qoo10

    /**
     * VideoPlayerHolder getters hand out the views and values set by bindVideoItem.
     */
    override fun getItemView(): View = itemView
    override fun getContainer(): ViewGroup = mVideoContainer
    override fun getUrl(): String = videoUrl
    override fun getVideoType(): QooPlayerView.VideoType = type


    init {
        // Lets code holding only the item view get back to this holder.
        itemView.tag = this

        // Background of the local-name tag depends on whether the QB nation is targeted.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mSellerLocalName.setBackgroundResource(R.drawable.tag_bg32)
        } else {
            mSellerLocalName.setBackgroundResource(R.drawable.bg_rounding_edge_local)
        }

        mBottomRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Adds 9 dp spacing between strip items.
        mBottomRecyclerView.addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(9f), 1))
        mBottomRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // On a drag that is mostly horizontal, e.g. dx 30 and dy 10, asks the grandparent to
            // stop intercepting so the outer list does not take the gesture; returns false so the
            // strip still handles the touch itself.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = Math.abs(e.x - oldX)
                        val moveY = Math.abs(e.y - oldY)
                        if (moveX > moveY)
                            rv.parent.getParent().requestDisallowInterceptTouchEvent(true)

                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        mBottomRecyclerView.setFlingSpeedX(FLYING_SPEED)
        mBottomRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // -1 when no item is fully visible or the layout manager is missing; the position
                // is then left as it was.
                val findFirstCompletelyVisibleItemPosition = (mBottomRecyclerView.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition() ?: -1
                if (findFirstCompletelyVisibleItemPosition != -1) {
                    // Stores the first fully visible position only when it differs from the stored
                    // one.
                    if (!(sellerData != null && sellerData!!.scrollPos == findFirstCompletelyVisibleItemPosition)) {
                        sellerData?.scrollPos = findFirstCompletelyVisibleItemPosition
                    }
                }
                // Pixel offset of the strip from its start, saved on every scroll event for
                // keepScroll.
                sellerData?.scrollOffset = mBottomRecyclerView.computeHorizontalScrollOffset()
            }
        })

        mPremiumLayer.setOnClickListener(this)
        mSellerLayout.setOnClickListener(this)
        mSellerTitle.setOnClickListener(this)
        mSellerImage.setOnClickListener(this)
        mSellerInfoTag.setOnClickListener(this)

        mWishButton.setOnClickListener(this)
        // Posted so the hit rect is read after layout; the wish button's touch area is widened by
        // 20 px on each side through a TouchDelegate on its parent.
        mWishButton.post {
            val rect = Rect()
            mWishButton.getHitRect(rect)

            rect.left -= 20
            rect.top -= 20
            rect.right += 20
            rect.bottom += 20

            (mWishButton.parent as? View)?.touchDelegate = TouchDelegate(rect, mWishButton)
        }
    }

    /**
     * Video mode: shows the video area instead of the premium layer, and all given goods go into
     * the strip, which is hidden when the list is empty.
     */
    fun bindVideoItem(sellerData: SellerShopInfo, goodsData: List<SytadorSearchAPIResult>) {
        // Compared with equals, so an equal but different object replaces the stored one, and
        // later scroll updates go to the new object.
        if (this.sellerData != sellerData) {
            this.sellerData = sellerData
        }
        setSellerLayout(sellerData)

        mVideoArea.visibility = View.VISIBLE
        mPremiumLayer.visibility = View.GONE

        Qoo10GlideImageLoader.displayImage(mContext, sellerData.shopVideoThumbnailUrl, mVideoThumbnail)
        type = QooPlayerView.VideoType.getVideoType(sellerData.shopVideoType)
        videoUrl = sellerData.shopVideoUrl
        mSellerShopLink = sellerData.brandQstoreDomain

        if (goodsData.isNotEmpty()) {
            mBottomRecyclerView.visibility = View.VISIBLE
            goodsList = goodsData
            sellerShopItemCount = sellerData.sellingItemCount
            mBottomRecyclerView.adapter = mBottomAdapter
            keepScroll(sellerData)
        } else {
            mBottomRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Premium mode: the first good is shown large in the premium layer and the rest fill the
     * strip; goodsData must not be empty, since index 0 is read directly.
     */
    fun bindPremiumItem(sellerData: SellerShopInfo, goodsData: List<SytadorSearchAPIResult>) {
        if (this.sellerData != sellerData) {
            this.sellerData = sellerData
        }
        setSellerLayout(sellerData)

        mVideoArea.visibility = View.GONE
        mPremiumLayer.visibility = View.VISIBLE
        mainItem = goodsData[0]
        Qoo10GlideImageLoader.displayImage(mContext, mainItem!!.m4SImageUrl, mTopImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

        mTopTitle.text = mainItem!!.gdNm

        //리테일 가격 세팅
        val retailPrice = PriceUtils.calculateRetailPrice(mContext, mainItem, PriceUtils.GoodsType.timesale)
        val sellPrice = PriceUtils.calculateSellPrice(mContext, mainItem, PriceUtils.GoodsType.normal)
        mRetailPrice.setRetailPriceText(retailPrice, sellPrice)

        //판매가 세팅
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mSellPrice.setSellPriceTextByDispType(sellPrice, mainItem!!.isSoldOut, false, mainItem!!.wholesaleDispType)
        } else {
            mSellPrice.setSellPriceText(sellPrice, mainItem!!.isSoldOut, false)
        }

        //위시 아이콘
        if (WishDataHelper.getInstance(mContext).isWishItem(mainItem!!.gdNo, mainItem!!.auctionNo.toString())) {
            mWishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)
        } else {
            mWishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)
        }

        mSellerShopLink = sellerData.brandQstoreDomain
        mAction = mainItem!!.linkUrl

        val size = goodsData.size
        // The strip shows only with at least two items after the main one, e.g. size 3 gives
        // subList(1, 3) with two items; size 2 hides the strip.
        if (size > 2) {
            mBottomRecyclerView.visibility = View.VISIBLE
            goodsList = goodsData.subList(1, size)
            sellerShopItemCount = sellerData.sellingItemCount
            mBottomRecyclerView.adapter = mBottomAdapter
            keepScroll(sellerData)
        } else {
            mBottomRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Standard mode: only the seller header and the strip; the strip stays visible even when
     * goodsData is empty.
     */
    fun bindStandardItem(sellerData: SellerShopInfo, goodsData: List<SytadorSearchAPIResult>) {
        if (this.sellerData != sellerData) {
            this.sellerData = sellerData
        }

        setSellerLayout(sellerData)

        mVideoArea.visibility = View.GONE
        mPremiumLayer.visibility = View.GONE
        mBottomRecyclerView.visibility = View.VISIBLE
        mSellerShopLink = sellerData.brandQstoreDomain
        goodsList = goodsData
        sellerShopItemCount = sellerData.sellingItemCount
        mBottomRecyclerView.adapter = mBottomAdapter
        keepScroll(sellerData)
    }

    /**
     * 외부에서 목록이동 시 복원을 위해 처리
     */
    private fun keepScroll(sellerData: SellerShopInfo) {
        // Restores the strip: unless the saved position is one of the last two items, the saved
        // offset is reduced by itemWidth until it is no more than itemWidth, e.g. 1200 with width
        // 524 gives 676 and then 152; otherwise the offset is 0.
        var scrollOffset = 0
        if (sellerData.scrollPos < goodsList.size - 2) {
            scrollOffset = sellerData.scrollOffset
            while (scrollOffset > itemWidth) {
                scrollOffset -= itemWidth
            }
        }
        (mBottomRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(sellerData.scrollPos, scrollOffset)
    }

    fun setDividerVisible(isVisible: Boolean) {
        if (isVisible) {
            mDivider.visibility = View.VISIBLE
        } else {
            mDivider.visibility = View.GONE
        }
    }

    /**
     * Fills the seller header; the default image is chosen by nation and is used while loading or
     * when the shop image is missing.
     */
    private fun setSellerLayout(sellerData: SellerShopInfo) {
        val defaultResourceId = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            R.drawable.qb_seller_img
        } else {
            R.drawable.qoo10_seller_img
        }

        Qoo10GlideImageLoader.displayImageLoadingCenterCrop(mContext, sellerData.dealerShopImageUrl, mSellerImage,
                CommApplication.getGlideDisplayImageOptions(defaultResourceId))

        // Title falls back from nickname to a masked login id to the customer name.
        if (!TextUtils.isEmpty(sellerData.nickname)) {
            mSellerTitle.text = sellerData.nickname
        } else if (!TextUtils.isEmpty(sellerData.loginId)) {
            val id = sellerData.loginId
            // Matches each character that has at least three characters before it, so "abcdef"
            // becomes "abc***".
            val target = "(?<=.{3}).".toRegex()
            mSellerTitle.text = target.replace(id, "*")
        } else {
            mSellerTitle.text = sellerData.sellerCustNm
        }

        mSellerInfoTag.bind(sellerData)

        if (!TextUtils.isEmpty(sellerData.simpleAddr)) {
            mSellerLocalName.visibility = View.VISIBLE
            mSellerLocalName.text = sellerData.simpleAddr
        } else {
            // INVISIBLE keeps the tag's space in the layout, unlike GONE.
            mSellerLocalName.visibility = View.INVISIBLE
        }
    }

    /**
     * Derived from visibility, so it reflects whichever bind ran last.
     */
    private fun isPremium(): Boolean {
        return mPremiumLayer.visibility == View.VISIBLE
    }

    /**
     * True only when exactly ten goods are in the strip and the shop sells more than ten, e.g. 10
     * loaded and 57 selling.
     */
    private fun hasMoreItem(): Boolean {
        return goodsList.size == 10 && sellerShopItemCount > 10
    }


    /**
     * A null url is passed on as an empty string.
     */
    private fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(mContext, url ?: "")
    }

    /**
     * Seller views open the shop link, the premium layer opens the main item link, and the wish
     * button toggles the main item; empty links are ignored.
     */
    override fun onClick(v: View) {
        when {
            v == mSellerLayout || v == mSellerTitle || v == mSellerImage || v == mSellerInfoTag ->
                if (!TextUtils.isEmpty(mSellerShopLink)) {
                    AppUtils.startActivityWithUrl(itemView.context, mSellerShopLink)
                }
            v == mPremiumLayer -> if (!TextUtils.isEmpty(mAction)) {
                AppUtils.startActivityWithUrl(itemView.context, mAction)
            }
            v == mWishButton ->
                if (mainItem != null) {
                    // The current wish state decides whether the request adds or removes; each
                    // callback shows a popup on the button and swaps its icon.
                    val wishItem = WishDataHelper.getInstance(mContext).isWishItem(mainItem!!.gdNo, mainItem!!.auctionNo.toString())
                    object : WishItemApiUtils() {
                        override fun onAddWishItem() {
                            AnimationPopup.makePopup(mContext, 1500)
                                    .setPopupImage(R.drawable.wishicon_addbg)
                                    .setPopupText(mContext.getString(R.string.added))
                                    .setAnimType(AnimationPopupView.NONE_ANIM)
                                    .show(v)

                            v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)
                        }

                        override fun onRemoveWishItem() {
                            AnimationPopup.makePopup(mContext, 1500)
                                    .setPopupImage(R.drawable.wishicon_removebg)
                                    .setPopupText(mContext.getString(R.string.removed))
                                    .setAnimType(AnimationPopupView.NONE_ANIM)
                                    .show(v)

                            v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)
                        }
                    }.requestAddOrRemoveWishItem(mContext, wishItem, mainItem!!)
                }
        }
    }

    /**
     * Fixed VideoPlayerHolder values: no controller size, no direct open, no goods number and no
     * banner url.
     */
    override fun getControllerSize(): Int = 0

    override fun getDirectOpen(): Boolean = false

    override fun getItemGdNo(): String? = null

    override fun getLiveBannerPlusUrl(): String = ""

    /**
     * Adapter for the bottom strip; it keeps no data of its own and reads goodsList and
     * sellerShopItemCount of the outer holder.
     */
    inner class CategoryShopBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Any unknown view type falls back to an item cell.
                BOTTOM_VIEW_TYPE_MORE -> CategoryShopMoreViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_category_shop_more, parent, false))
                BOTTOM_VIEW_TYPE_ITEM -> CategoryShopBottomItemViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_search_category_shop_bottom, parent, false))
                else -> CategoryShopBottomItemViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_category_search_category_shop_bottom, parent, false))
            }
        }

        /**
         * Adds one for the "more" cell, e.g. 10 goods give 11 cells.
         */
        override fun getItemCount(): Int = if (hasMoreItem()) goodsList.size + 1 else goodsList.size

        /**
         * The "more" cell is always the last position.
         */
        override fun getItemViewType(position: Int): Int =
                if (hasMoreItem() && position == itemCount - 1) BOTTOM_VIEW_TYPE_MORE else BOTTOM_VIEW_TYPE_ITEM

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) != BOTTOM_VIEW_TYPE_MORE) {
                val itemHolder = holder as CategoryShopBottomItemViewHolder
                val itemData = goodsList[position]
                itemData?.let {
                    Qoo10GlideImageLoader.displayImageWithCrossFade(mContext,
                            it.sImageUrl,
                            itemHolder.itemImage,
                            CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                    var params = itemHolder.itemImage.layoutParams
                    // Each image gets widthRatio of the screen width, the same width itemWidth is
                    // based on.
                    params.width = (pxDeviceWidth * widthRatio).toInt()
                    itemHolder.itemImage.layoutParams = params

                    val sellPrice = PriceUtils.calculateSellPrice(mContext, it, PriceUtils.GoodsType.normal)
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        itemHolder.mSellPrice.setSellPriceTextByDispType(sellPrice, it.isSoldOut, false, it.wholesaleDispType)
                    } else {
                        itemHolder.mSellPrice.setSellPriceText(sellPrice, it.isSoldOut, false)
                    }
                    itemHolder.itemTitle.text = it.gdNm

                    if (WishDataHelper.getInstance(mContext).isWishItem(it.gdNo, it.auctionNo.toString())) {
                        itemHolder.wishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)

                    } else {
                        itemHolder.wishButton.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)
                    }
                    // Whole cell opens the item link; the stored position lets the wish button
                    // find its item.
                    itemHolder.setOnClickListener(it.linkUrl)
                    itemHolder.itemPosition = position
                }
            }
        }
    }

    /**
     * Holder for one strip item; the wish button is wired once here and uses itemPosition to find
     * the current item.
     */
    inner class CategoryShopBottomItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val itemImage: SquareImageView = view.findViewById(R.id.main_st_img)
        val itemTitle: TextView = view.findViewById(R.id.main_st_title)
        val mSellPrice: CellItemTextView = view.findViewById(R.id.main_st_item_price)
        val wishButton: ImageButton = view.findViewById(R.id.main_st_item_wish_button)
        /**
         * Stays -1 until first bound, and wish clicks are ignored while it is negative.
         */
        var itemPosition: Int = -1

        init {
            // Rounded white background, and clipToOutline clips the image to that drawable's
            // outline.
            val drawable: GradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_rounding_edge_white) as GradientDrawable
            itemImage.background = drawable

            itemImage.clipToOutline = true

            // Widens the wish button's touch area by 20 px on each side after layout, as for the
            // top wish button.
            wishButton.post {
                val rect = Rect()
                wishButton.getHitRect(rect)

                rect.left -= 20
                rect.top -= 20
                rect.right += 20
                rect.bottom += 20

                (wishButton.parent as? View)?.touchDelegate = TouchDelegate(rect, wishButton)
            }

            wishButton.setOnClickListener { v: View ->
                if (itemPosition >= 0) {
                    // Item is looked up at click time, so it follows the goodsList of the latest
                    // bind.
                    val item: SytadorSearchAPIResult = goodsList[itemPosition]
                    val wishItem = WishDataHelper.getInstance(mContext).isWishItem(item.gdNo, item.auctionNo.toString())
                    object : WishItemApiUtils() {
                        override fun onAddWishItem() {
                            AnimationPopup.makePopup(mContext, 1500)
                                    .setPopupImage(R.drawable.wishicon_addbg)
                                    .setPopupText(mContext.getString(R.string.added))
                                    .setAnimType(AnimationPopupView.NONE_ANIM)
                                    .show(v)

                            v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_s)
                        }

                        override fun onRemoveWishItem() {
                            AnimationPopup.makePopup(mContext, 1500)
                                    .setPopupImage(R.drawable.wishicon_removebg)
                                    .setPopupText(mContext.getString(R.string.removed))
                                    .setAnimType(AnimationPopupView.NONE_ANIM)
                                    .show(v)

                            v.background = ContextCompat.getDrawable(mContext, R.drawable.wishicon_h)
                        }
                    }.requestAddOrRemoveWishItem(mContext, wishItem, item)
                }
            }
        }

        /**
         * Replaces the cell's click listener on every bind with one that opens the given url.
         */
        fun setOnClickListener(url: String) {
            this.view.setOnClickListener { startWebActivity(url) }
        }
    }

    /**
     * Holder for the trailing "more" cell, whose text and click are set once when the holder is
     * created.
     */
    inner class CategoryShopMoreViewHolder(moreItemView: View) : RecyclerView.ViewHolder(moreItemView) {
        private val countView: TextView = moreItemView.findViewById(R.id.category_shop_more_item_count)

        init {
            // Counts items not already shown; premium subtracts 11 for the main item and ten strip
            // items, e.g. 57 selling gives 46, otherwise 47.
            val count = if (isPremium()) sellerShopItemCount - 11 else sellerShopItemCount - 10
            // Counts of 1000 or more are shown as "999+"; smaller counts are formatted with
            // grouping.
            val realCountString = if (count < 1000) {
                String.format("%,d", count)
            } else {
                "999+"
            }
            val str = String.format(moreItemView.context.getString(R.string.see_more_items), realCountString)
            // The Html.fromHtml overload that takes flags exists only from Android N, so older
            // versions use the one-argument form.
            countView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(str)

            // Tapping the cell opens the shop link when it is not empty.
            moreItemView.setOnClickListener {
                if (!TextUtils.isEmpty(mSellerShopLink)) {
                    AppUtils.startActivityWithUrl(itemView.context, mSellerShopLink)
                }
            }
        }
    }
}

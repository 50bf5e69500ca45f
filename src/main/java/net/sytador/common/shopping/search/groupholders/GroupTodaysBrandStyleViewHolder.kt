/*
 * Shows groups of brand and style goods as a paged pager, with a sideways strip below holding the
 * remaining goods of the selected page. bind stores the list, fills the strip from the first
 * page's goods after the first one, then setAdapter builds a new pager adapter, swaps in one
 * page-change listener and rebuilds the indicator dots. Selecting a page repoints the shared
 * bottomList, which the inner bottom adapter reads directly, moves the lit dot and asks the
 * subclass to play video. The VideoPlayerHolder getters read the pager's current registered view
 * and its tag, so they need bind to have created the adapter first.
 */
package net.sytador.common.shopping.search.groupholders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemGroupTodaysBrandStyleBottomBinding
import net.sytador.common.databinding.ViewGroupTodaysBrandStyleBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QstyleCategoryBrandInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.search.adapter.GroupTodaysBrandStyleAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.FlingRecyclerView
import net.sytador.common.views.MainLoopViewPager
import net.sytador.common.views.video.QooPlayerDataUtil
import net.sytador.common.views.video.QooPlayerView
import net.sytador.common.views.video.VideoPlayerHolder
import net.sytador.qlibrary.utils.UriHelper

/**
 * Subclasses supply onPlayViewHolder and removeVideoViewHolder, which this holder calls on page
 * changes, pager drags and outer scroll events.
 */
abstract class GroupTodaysBrandStyleViewHolder(val binding: ViewGroupTodaysBrandStyleBinding) : MainBaseRecyclerViewAdapter<List<QstyleCategoryBrandInfo>?>(binding.root), VideoPlayerHolder {

    private var mViewPager: MainLoopViewPager = binding.groupTbsViewPager
    private var indicatorContainer: LinearLayout = binding.groupTbsIndicatorContainer
    private var mRecyclerView: FlingRecyclerView = binding.groupTbsRecyclerView
    private var mBottomFrameLayout = binding.groupTbsBottomFrameLayout
    private var mGuideLayout: View = binding.groupTbsBottomGuide

    private var adapter: GroupTodaysBrandStyleAdapter? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * bind compares the incoming list with this by equality and skips all work when they match, so
     * an equal list never rebuilds the pager.
     */
    private var dataList: List<QstyleCategoryBrandInfo> = ArrayList()
    /**
     * Shared by the page listener, which swaps it, and the bottom adapter, which reads it on each
     * call; every swap must be followed by notifyDataSetChanged on mBottomAdapter.
     */
    private var bottomList: List<SytadorSearchAPIResult> = ArrayList()
    private var indicatorViews: ArrayList<ImageView> = ArrayList()
    private var mBottomAdapter = GroupTodaysBrandStyleBottomAdapter()

    /**
     * When empty, a title click opens the default style page; otherwise the code is sent as the
     * "g" query parameter.
     */
    private var mGroupCode: String = ""
    /**
     * onScrollIdle only starts video while this is true; onScrollDragging sets it false once the
     * item scrolls far down.
     */
    private var callVideoPlay = false

    /**
     * Touch-down position, used on later move events to decide whether a gesture in the strip is
     * mostly horizontal.
     */
    private var oldX = 0f
    private var oldY = 0f

    /**
     * Passed to setFlingSpeedX in init to scale the strip's horizontal fling.
     */
    private val FLYING_SPEED = 0.7f

    /**
     * setOnClickListener replaces any earlier click action on the item layout, so a recycled
     * holder does not keep an old url.
     */
    inner class GroupTodaysBrandStyleBottomItemViewHolder(val binding: ItemGroupTodaysBrandStyleBottomBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemImage = binding.mainStImg
        val itemTitle = binding.mainStItemTitle
        val mSellPrice = binding.mainStItemPrice
        val mWishBtn = binding.mainStWish

        fun setOnClickListener(url: String) {
            binding.mainStItemLayout.setOnClickListener {
                startShoppingWebActivity(context, url)
            }
        }
    }

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // On each move the travel is compared per axis; for example 30 px across and 10 px down
        // counts as horizontal, so the grandparent is told not to intercept and the strip keeps
        // the gesture. Returning false leaves all events to the RecyclerView's own handling.
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        oldX = e.x
                        oldY = e.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val diffX = Math.abs(e.x - oldX)
                        val diffY = Math.abs(e.y - oldY)
                        if (diffX > diffY) { // horizontal scroll
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        })
        mRecyclerView.setFlingSpeedX(FLYING_SPEED)

        // Both branches build a url from the configured website base and open it through AppUtils.
        binding.groupTbsTitleLayout.setOnClickListener {
            if (mGroupCode.isEmpty()) {
                val qStyleUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/Default.aspx"
                AppUtils.startActivityWithUrl(context, qStyleUrl)
            } else {
                val selectUrl = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/QStyle/QstyleCategory.aspx")
                selectUrl.addParameter("g", mGroupCode, true)
                AppUtils.startActivityWithUrl(context, selectUrl.uri.toString())
            }
        }

        // Stores this holder on its root view.
        itemView.tag = this
    }

    fun setGroupCode(gdcd: String) {
        this.mGroupCode = gdcd
    }

    /**
     * Null, empty or equal input returns without touching the views. The strip is sized from the
     * first page only, matching the pager's start at page 0; for example goodsInfo of 4 entries
     * gives bottomList entries 1 to 3, three cards. subList returns a view backed by goodsInfo,
     * not a copy.
     */
    fun bind(data: List<QstyleCategoryBrandInfo>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        if (dataList == data) {
            return
        }
        dataList = data

        if (data[0].goodsInfo.size > 1) {
            bottomList = data[0].goodsInfo.subList(1, data[0].goodsInfo.size)
            mRecyclerView.adapter = mBottomAdapter
            mGuideLayout.visibility = View.INVISIBLE
            mBottomFrameLayout.visibility = View.VISIBLE
        } else {
            mGuideLayout.visibility = View.GONE
            mBottomFrameLayout.visibility = View.GONE
        }
        setAdapter()
    }

    /**
     * A new adapter is created on each call; its web and video callbacks are routed back to this
     * holder.
     */
    private fun setAdapter() {
        adapter = object : GroupTodaysBrandStyleAdapter(itemView.context, dataList) {
            override fun startWebActivity(url: String) {
                this@GroupTodaysBrandStyleViewHolder.startWebActivity(context, url)
            }

            override fun onViewPagerVideoPlay() {
                onPlayViewHolder()
            }
        }

        mViewPager.setFirstBindCurrentItem(0)
        mViewPager.adapter = adapter
        // The listener from the previous bind is removed before a new one is added, so only one
        // listener is active at a time.
        pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The position indexes dataList, and the size check keeps an out-of-range position
            // from reaching it; onPlayViewHolder still runs either way.
            override fun onPageSelected(position: Int) {
                mViewPager.currentItem = position
                setIndicator(position)

                // The first goods entry of each page is shown by the pager and skipped in the strip
                // below; a page with no extra entries hides the strip.
                if (dataList.size > position) {
                    val goodsListSize = dataList[position].goodsInfo.size
                    if (goodsListSize > 1) {
                        bottomList = dataList[position].goodsInfo.subList(1, goodsListSize)
                        // The strip adapter may still be unset if the first page bound with one
                        // goods entry or fewer.
                        if (mRecyclerView.adapter == null) {
                            mRecyclerView.adapter = mBottomAdapter
                        }
                        mGuideLayout.visibility = View.INVISIBLE
                        mBottomFrameLayout.visibility = View.VISIBLE
                    } else {
                        bottomList = ArrayList()
                        mGuideLayout.visibility = View.GONE
                        mBottomFrameLayout.visibility = View.GONE
                    }
                    mBottomAdapter.notifyDataSetChanged()
                    // Each page's strip starts from its first card instead of keeping the previous
                    // page's scroll offset.
                    mRecyclerView.scrollToPosition(0)
                }
                onPlayViewHolder()
            }

            // Starting a drag stops the adapter's ticking and removes any playing video; settling
            // resumes the ticking.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        adapter?.onTickStop()

                        removeVideoViewHolder()
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        adapter?.onTickResume()
                    }
                }
            }
        }
        pageChangeListener = listener
        mViewPager.addOnPageChangeListener(listener)

        // Dots appear only for more than one page; for example a pageCount of 3 gives three dots
        // with the first lit.
        val adapterCount = (mViewPager.adapter as GroupTodaysBrandStyleAdapter).pageCount
        if (adapterCount > 1) {
            indicatorContainer.visibility = View.VISIBLE
            initIndicator(adapterCount)
            setIndicator(0)
        } else {
            indicatorContainer.visibility = View.GONE
        }
        itemView.invalidate()
    }

    /**
     * Old dots are cleared from the list and the container first, so rebinding never stacks extra
     * dots; each dot is 6 dp tall with 5 dp of right padding.
     */
    private fun initIndicator(size: Int) {
        indicatorViews.clear()
        indicatorContainer.removeAllViews()

        for (i in 0 until size) {
            val imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPixel(6f))
            imageView.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            imageView.adjustViewBounds = true
            imageView.setImageResource(R.drawable.indicator_off)

            indicatorViews.add(imageView)
        }

        for (indicatorView in indicatorViews)
            indicatorContainer.addView(indicatorView)
    }

    /**
     * A position outside the dot range leaves every dot off.
     */
    private fun setIndicator(position: Int) {
        for (i in indicatorViews.indices) {
            if (i == position) {
                indicatorViews[i].setImageResource(R.drawable.indicator_on)
            } else {
                indicatorViews[i].setImageResource(R.drawable.indicator_off)
            }
        }
    }

    abstract fun onPlayViewHolder()

    abstract fun removeVideoViewHolder()

    /**
     * Plays only when the item's top lies below the parent top and less than half its own height
     * down; for a 400 px item, y of 150 qualifies and y of 0 or 250 does not.
     */
    fun onScrollIdle() {
        if (itemView.y < (itemView.height / 2) && itemView.y > 0.0f) {
            if (callVideoPlay) {
                onPlayViewHolder()
            }
        }
    }

    /**
     * Integer division sets the threshold at about 90% of the height; for a 400 px item, y of 360
     * or more removes the video.
     */
    fun onScrollDragging() {
        if (itemView.height - (itemView.height / 10) <= itemView.y) {
            removeVideoViewHolder()

            callVideoPlay = false
        }
    }

    /**
     * Does nothing before bind has created the adapter; the same holds for onTickStop.
     */
    fun onTickResume() {
        adapter?.onTickResume()
    }

    fun onTickStop() {
        adapter?.onTickStop()
    }

    /**
     * Redraws both pager and strip from their current data without rebuilding them.
     */
    fun reload() {
        adapter?.notifyDataSetChanged()
        mBottomAdapter.notifyDataSetChanged()
    }

    /** ----------------------------- Live, Play -----------------------------  */

    override fun getItemView(): View? = adapter!!.getRegisteredView(mViewPager.currentItem)

    /**
     * Each getter here uses adapter!!, so it throws if called before bind has created the adapter.
     */
    override fun getContainer(): ViewGroup? = adapter!!.getRegisteredView(mViewPager.currentItem).findViewById(R.id.ad_live_item_container)

    /**
     * The current page view's tag is cast to SytadorSearchAPIResult; a tag of another type makes
     * this cast throw.
     */
    override fun getUrl(): String? = (adapter!!.getRegisteredView(mViewPager.currentItem).tag as SytadorSearchAPIResult).itemVideoPlayUrl

    override fun getVideoType(): QooPlayerView.VideoType? = QooPlayerDataUtil.getVideoType((adapter!!.getRegisteredView(mViewPager.currentItem).tag as SytadorSearchAPIResult).itemVideoType)

    override fun getItemGdNo() = (adapter!!.getRegisteredView(mViewPager.currentItem).tag as SytadorSearchAPIResult).gdNo

    /**
     * A null or empty linkUrl yields an empty string, so callers never get null.
     */
    override fun getLiveBannerPlusUrl(): String = if (TextUtils.isEmpty((adapter!!.getRegisteredView(mViewPager.currentItem).tag as SytadorSearchAPIResult).linkUrl)) {
        ""
    } else {
        (adapter!!.getRegisteredView(mViewPager.currentItem).tag as SytadorSearchAPIResult).linkUrl!!
    }

    /**
     * Video here never opens directly and reports a controller size of zero.
     */
    override fun getDirectOpen(): Boolean = false

    override fun getControllerSize(): Int = 0

    /** ----------------------------- bottom adapter -----------------------------  */

    inner class GroupTodaysBrandStyleBottomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemGroupTodaysBrandStyleBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupTodaysBrandStyleBottomItemViewHolder(binding)
        }

        /**
         * Reads bottomList on each call, so the count follows whichever page's list was last
         * assigned.
         */
        override fun getItemCount(): Int {
            return bottomList.size
        }

        /**
         * The click listener is cleared when linkUrl is null, because recycled holders would
         * otherwise keep the previous card's target.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemBottomViewHolder = holder as GroupTodaysBrandStyleBottomItemViewHolder

            val goodsList = bottomList
            // An entry without a linkUrl is shown without a click action.
            val currentData: SytadorSearchAPIResult? = goodsList[position]
            if (currentData != null) {
                Qoo10GlideImageLoader.displayImage(itemView.context, goodsList[position].sImageUrl, itemBottomViewHolder.itemImage, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(0))
                itemBottomViewHolder.itemTitle.text = goodsList[position].gdNm

                val url = goodsList[position].linkUrl
                if (url != null) {
                    itemBottomViewHolder.setOnClickListener(url)
                } else {
                    itemBottomViewHolder.binding.mainStItemLayout.setOnClickListener(null)
                }

                val calculateSellPrice = PriceUtils.calculateSellPrice(itemView.context, goodsList[position], PriceUtils.GoodsType.normal)
                itemBottomViewHolder.mSellPrice.setSellPriceText(calculateSellPrice, goodsList[position].isSoldOut, false)

                val gdNo = currentData.gdNo
                val auctionNo = currentData.auctionNo.toString()
                // The heart icon reflects the wish state at bind time, looked up by goods number
                // and auction number.
                if (WishDataHelper.getInstance(context).isWishItem(gdNo, auctionNo)) {
                    itemBottomViewHolder.mWishBtn.background = ContextCompat.getDrawable(context, R.drawable.wishicon_s)
                } else {
                    itemBottomViewHolder.mWishBtn.background = ContextCompat.getDrawable(context, R.drawable.wishicon_n)
                }

                // Wish state is read again at click time, so the add or remove request matches the
                // current state even if it changed after binding; the callbacks then show a popup
                // and swap the icon on the clicked view.
                itemBottomViewHolder.mWishBtn.setOnClickListener { v ->
                    val isWishItem = WishDataHelper.getInstance(itemView.context).isWishItem(currentData.gdNo, currentData.auctionNo.toString())
                    object : WishItemApiUtils() {
                        override fun onAddWishItem() {
                            AnimationPopup.showDefaultAddPopup(context, v)
                            v.background = ContextCompat.getDrawable(context, R.drawable.wishicon_s)
                        }

                        override fun onRemoveWishItem() {
                            AnimationPopup.showDefaultRemovePopup(context, v)
                            v.background = ContextCompat.getDrawable(context, R.drawable.wishicon_n)
                        }
                    }.requestAddOrRemoveWishItem(context, isWishItem, currentData)
                }
            }
        }
    }
}

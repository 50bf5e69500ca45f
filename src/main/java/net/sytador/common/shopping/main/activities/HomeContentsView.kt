/*
 * Builds the shopping home screen: a header app bar with logo, box, post badge and search controls
 * above a swipe-to-refresh, two-column RecyclerView grid that can play videos. Data loading goes
 * through a MainDataPresenter created in each constructor and handed this view. The internal
 * members such as initRecyclerViewAdapter, setupErrorLayout, updateLoungeBanner and
 * updateGuideBanner are entry points for code outside the class. mAdapter and mScrollPointer are
 * shared by the refresh, scroll and animation listeners and are reset together on swipe refresh.
 * Event-bus messages update the tweet list and the post badge, and onDestroy must run to clear the
 * presenter and unregister from the bus.
 */
package net.sytador.common.shopping.main.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.appbar.AppBarLayout

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.HomeRecyclerAdapter
import net.sytador.common.shopping.main.MainDataPresenter
import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.BadgeView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.ClickableImageButton
import net.sytador.common.views.HomeHeaderView
import net.sytador.common.views.video.VideoPlayController
import net.sytador.qlibrary.eventbus.EventBus

/**
 * Both constructors cast the context to ShoppingMainActivity, so inflating this view anywhere else
 * throws ClassCastException; click handling is done by this class through the single onClick.
 */
class HomeContentsView : FrameLayout, MainViewController, View.OnClickListener {

    private val TAG = "HomeContentsView"
    /**
     * Column count of the grid, and also the span size used when there is no adapter, so every
     * position then fills a whole row.
     */
    private val SPAN_COUNT = 2

    /**
     * Null until initRecyclerViewAdapter runs and set back to null by swipe refresh; most
     * forwarding calls use a safe call and silently do nothing while it is null.
     */
    internal var mAdapter: HomeRecyclerAdapter? = null

    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mLogo: AppCompatImageView
    //qbox
    private lateinit var mQBoxButton: ClickableImageButton
    //qpost
    private lateinit var mPostButton: ClickableImageButton
    private lateinit var mPostBadgeView: BadgeView
    private lateinit var mSearchContainer: View
    private lateinit var mSearchLogoButton: ImageButton
    private lateinit var mSearchButton: ImageButton
    internal lateinit var mSearchTitle: AppCompatTextView
    private lateinit var mErrorLayout: RelativeLayout
    private lateinit var mErrorMessage: TextView
    private lateinit var mRecyclerView: ObservableRecyclerView
    internal lateinit var mLayoutManager: GridLayoutManager
    internal lateinit var videoPlayController: VideoPlayController
    internal lateinit var mRefreshView: SwipeRefreshLayout

    /**
     * Running total of vertical dy from onScrolled since the last reset in scrollTop or swipe
     * refresh; compared against the RecyclerView height to decide whether the scroll button shows.
     */
    private var mScrollPointer = 0f
    private var mDataLoadListener: DataLoadListener? = null
    private var viewListener: ViewListener? = null
    private var mDataPresenter: MainDataPresenter? = null
    /**
     * Snapshot of the tweet list taken just before an unfollow filter, so the undo event can
     * restore it.
     */
    private var tweetDataOrigin = listOf<ShoppingNewsData>()

    /**
     * Hosting activity, used for the scroll button, message view, video player context and
     * lifecycle.
     */
    internal lateinit var main: ShoppingMainActivity

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.main_view_contents, this, true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Registered for the event bus in both constructors, and unregistered in onDestroy.
        EventBus.getDefault().register(this)

        main = context as ShoppingMainActivity
        mAppBarLayout = findViewById(R.id.main_app_bar_layout)
        mLogo = findViewById(R.id.main_header_logo)
        mQBoxButton = findViewById(R.id.main_header_qbox)
        mPostButton = findViewById(R.id.main_header_post)
        mPostBadgeView = findViewById(R.id.main_header_post_count)
        mLogo.setOnClickListener(this)
        mQBoxButton.setOnClickListener(this)
        mPostButton.setOnClickListener(this)
        // Badge starts hidden; setPostCount at the end of construction decides its real visibility
        // from the stored count.
        mPostBadgeView.hide()

        mSearchContainer = findViewById(R.id.main_header_search_container)
        mSearchLogoButton = findViewById(R.id.main_header_search_home_logo)
        mSearchButton = findViewById(R.id.main_header_search_btn)
        // Posting defers the work until after layout, so getHitRect returns the button's measured
        // bounds in its parent rather than an empty rect.
        mSearchButton.post {
            val touchRect = Rect()
            mSearchButton.getHitRect(touchRect)
            // Drawble Rect에서 확장하고 싶은 만큼 값을 더해준다.
            touchRect.left -= 20
            // The bounds grow 20 pixels on each side; a hit rect of (100, 10, 148, 58) becomes
            // (80, -10, 168, 78), so touches up to 20 pixels outside the button still reach it.
            touchRect.top -= 20
            touchRect.right += 20
            touchRect.bottom += 20
            // searchButton.getParent() 안에 있는 자식 뷰에 이 TouchDelegate가 적용(위의 Drawble Rect가 사이즈 확장될 뷰)
            if (mSearchButton.parent is View) {
                (mSearchButton.parent as View).touchDelegate = TouchDelegate(touchRect, mSearchButton)
            }
        }
        mSearchTitle = findViewById(R.id.main_header_search_title)

        mSearchContainer.setOnClickListener(this)
        mSearchLogoButton.setOnClickListener(this)
        mSearchButton.setOnClickListener(this)

        // Sets the fixed logo drawable; nothing here changes it later.
        updateLogoBanner()

        mErrorLayout = findViewById(R.id.main_error_layout)
        mErrorMessage = findViewById(R.id.main_error_message)
        mErrorLayout.setOnClickListener(this)

        mRecyclerView = findViewById(R.id.scroll_view)

        mLayoutManager = object : GridLayoutManager(getContext(), SPAN_COUNT) {}
        // Asks the adapter how many of the two columns each position takes (2 fills a row, 1 takes
        // half); while mAdapter is null every item spans the full row.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mAdapter?.getSpanSize(position) ?: SPAN_COUNT
            }
        }
        mRecyclerView.layoutManager = mLayoutManager
        // Item sizes can change the RecyclerView's own size, so fixed-size optimisation is turned
        // off.
        mRecyclerView.setHasFixedSize(false)

        // The player is built on the activity's base context and the controller is bound to the
        // activity lifecycle, so playback follows that lifecycle rather than this view's.
        val exoPlayer = ExoPlayer.Builder(main.baseContext)
                .build()
        videoPlayController = VideoPlayController.Builder(mRecyclerView, main.lifecycle)
                .exoPlayer(exoPlayer)
                .firstBindAutoPlay(true)
                .build()
        videoPlayController.setRestartBtn()

        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Swipe refresh clears the scroll total and drops the adapter before asking for fresh
        // data; until a new adapter is attached, spans fall back to full width and banner fade-ins
        // are skipped. It also notifies the view listener and sends a tracking call.
        mRefreshView.setOnRefreshListener {
            mScrollPointer = 0F
            mAdapter = null
            viewListener?.onRefresh()
            mDataPresenter?.requestDataByRefresh()
            WriteAccessLogger.requestTrackingAPI(context, "579", "", "", "", "")
        }
        // The drawer layout is looked up inside this view; the nullable cast gives null instead of
        // throwing when that id is absent.
        mRecyclerView.setTouchInterceptionViewGroup(findViewById<View>(R.id.drawer_layout) as ViewGroup?)
        // Reaching the list end always hides the scroll button, even after a long scroll.
        // Otherwise the button shows once the running total reaches the view height: with a height
        // of 1000, a total of 1200 shows it and 800 hides it.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy

                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    main.hideScrollButton()//list bottom회면 보이지 않게
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main.hideScrollButton()
                }
            }
        })

        // Banner rows added while an adapter exists start transparent and fade in over 50 ms, each
        // delayed by 50 ms times its bannerIndex, so banner 3 begins fading at 150 ms.
        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            private val aniTimeMS = 50

            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate().setDuration(aniTimeMS.toLong()).setStartDelay((aniTimeMS * holder.bannerIndex).toLong()).alpha(1f).start()
                }
                return super.animateAdd(holder)
            }
        }

        // An offset of 0 means the app bar is fully expanded, which shows the activity's message
        // view; any other offset, up or down, hides it.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (Math.abs(verticalOffset) > 0)
                    main.isQMessageViewShow(false)
                if (verticalOffset == 0)
                    main.isQMessageViewShow(true)
            }
        })

        // The presenter is created last, after every view field is set, and receives this view as
        // its controller.
        mDataPresenter = HomeContentsViewPresenter(this, context)
        // Reads the stored post count once at startup; later updates arrive through the
        // badge-change event.
        setPostCount()
        tweetDataOrigin = emptyList()
    }

    /**
     * Layout-inflation constructor; it performs the same setup as the context-only constructor in
     * the same order, including the event-bus registration and the activity cast.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.main_view_contents, this, true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        EventBus.getDefault().register(this)

        main = context as ShoppingMainActivity
        mAppBarLayout = findViewById(R.id.main_app_bar_layout)
        mLogo = findViewById(R.id.main_header_logo)
        mQBoxButton = findViewById(R.id.main_header_qbox)
        mPostButton = findViewById(R.id.main_header_post)
        mPostBadgeView = findViewById(R.id.main_header_post_count)
        mLogo.setOnClickListener(this)
        mQBoxButton.setOnClickListener(this)
        mPostButton.setOnClickListener(this)
        mPostBadgeView.hide()

        mSearchContainer = findViewById(R.id.main_header_search_container)
        mSearchLogoButton = findViewById(R.id.main_header_search_home_logo)
        mSearchButton = findViewById(R.id.main_header_search_btn)
        mSearchButton.post {
            val touchRect = Rect()
            mSearchButton.getHitRect(touchRect)
            // Drawble Rect에서 확장하고 싶은 만큼 값을 더해준다.
            touchRect.left -= 20
            touchRect.top -= 20
            touchRect.right += 20
            touchRect.bottom += 20
            // searchButton.getParent() 안에 있는 자식 뷰에 이 TouchDelegate가 적용(위의 Drawble Rect가 사이즈 확장될 뷰)
            if (mSearchButton.parent is View) {
                (mSearchButton.parent as View).touchDelegate = TouchDelegate(touchRect, mSearchButton)
            }
        }
        mSearchTitle = findViewById(R.id.main_header_search_title)

        mSearchContainer.setOnClickListener(this)
        mSearchLogoButton.setOnClickListener(this)
        mSearchButton.setOnClickListener(this)

        updateLogoBanner()

        mErrorLayout = findViewById(R.id.main_error_layout)
        mErrorMessage = findViewById(R.id.main_error_message)
        mErrorLayout.setOnClickListener(this)

        mRecyclerView = findViewById(R.id.scroll_view)

        mLayoutManager = object : GridLayoutManager(getContext(), SPAN_COUNT) {}
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mAdapter?.getSpanSize(position) ?: SPAN_COUNT
            }
        }
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(false)

        val exoPlayer = ExoPlayer.Builder(main.baseContext)
                .build()
        videoPlayController = VideoPlayController.Builder(mRecyclerView, main.lifecycle)
                .exoPlayer(exoPlayer)
                .firstBindAutoPlay(true)
                .build()
        videoPlayController.setRestartBtn()

        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Same swipe-refresh sequence as the other constructor: reset scroll total, drop adapter,
        // notify listener, request fresh data, send tracking call.
        mRefreshView.setOnRefreshListener {
            mScrollPointer = 0F
            mAdapter = null
            viewListener?.onRefresh()
            mDataPresenter?.requestDataByRefresh()
            WriteAccessLogger.requestTrackingAPI(context, "579", "", "", "", "")
        }
        mRecyclerView.setTouchInterceptionViewGroup(findViewById<View>(R.id.drawer_layout) as ViewGroup?)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy

                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                    main.hideScrollButton()//list bottom회면 보이지 않게
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main.hideScrollButton()
                }
            }
        })

        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            private val aniTimeMS = 50

            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate().setDuration(aniTimeMS.toLong()).setStartDelay((aniTimeMS * holder.bannerIndex).toLong()).alpha(1f).start()
                }
                return super.animateAdd(holder)
            }
        }

        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (Math.abs(verticalOffset) > 0)
                    main.isQMessageViewShow(false)
                if (verticalOffset == 0)
                    main.isQMessageViewShow(true)
            }
        })

        mDataPresenter = HomeContentsViewPresenter(this, context)
        setPostCount()
        tweetDataOrigin = emptyList()
    }

    /**
     * Builds a new adapter on every call, discarding any earlier one, and fills it before
     * attaching so the first layout pass already has the data.
     */
    internal fun initRecyclerViewAdapter(dataList: ShoppingHomeDataList) {
        mAdapter = HomeContentsViewAdapter(this, context)
        mAdapter!!.setData(dataList)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Forwards the observable scroll callbacks straight to the RecyclerView.
     */
    override fun setScrollCallbackListener(listener: ObservableScrollViewCallbacks) {
        mRecyclerView.setScrollViewCallbacks(listener)
    }

    fun setDataLoadListener(listener: DataLoadListener?) {
        mDataLoadListener = listener
    }

    /**
     * Skips loading entirely, without touching the refresh indicator, when the package name equals
     * that one value and the data manager reports a first install. Otherwise it shows the spinner
     * and calls requestData, the path resetHome(true) takes.
     */
    override fun loadMainContents() {
        if (context.packageName == "net.sytador.shopping.sg" && DefaultDataManager.getInstance(context).isFirstInstall) {
            return
        }
        mRefreshView.isRefreshing = true
        mDataPresenter!!.requestData()
    }

    /**
     * Unlike loadMainContents this shows no spinner and has no first-install check; it is the path
     * resetHome(false) takes.
     */
    override fun loadMainContentsWithoutCache() {
        mDataPresenter!!.requestDataByRefresh()
    }

    override fun updateGender(gender: String) {
        mAdapter?.updateGender(gender)
    }

    override fun resetFlags() {
        mAdapter?.resetFlags()
    }

    /**
     * Scrolls back to the top first, so the reloaded content is shown from its start.
     */
    override fun resetHome(withCache: Boolean) {
        scrollTop()
        if (withCache) {
            loadMainContents()
        } else {
            loadMainContentsWithoutCache()
        }
    }

    /**
     * Expands the app bar, jumps to the first item and zeroes the scroll total so the scroll
     * button logic starts over.
     */
    override fun scrollTop() {
        mAppBarLayout.setExpanded(true)
        mRecyclerView.scrollToPosition(0)
        mScrollPointer = 0F
    }

    fun stopScroll() {
        mRecyclerView.stopScroll()
    }

    /**
     * Timers live in the adapter; both timer calls do nothing while no adapter is attached.
     */
    override fun startTimer() {
        mAdapter?.startTimer()
    }

    override fun stopTimer() {
        mAdapter?.stopTimer()
    }

    /**
     * The presenter is always assigned in the constructors, so the non-null assertion holds;
     * skipping this call leaves this view registered on the event bus.
     */
    override fun onDestroy() {
        mDataPresenter!!.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The scroll queries below report the RecyclerView's values rather than this FrameLayout's
     * own.
     */
    override fun getScrollable(): Scrollable {
        return mRecyclerView
    }

    override fun computeVerticalScrollExtent(): Int {
        return mRecyclerView.computeVerticalScrollExtent()
    }

    override fun computeVerticalScrollOffset(): Int {
        return mRecyclerView.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return mRecyclerView.computeVerticalScrollRange()
    }

    /**
     * Adds a listener alongside the internal one that drives the scroll button; both receive every
     * scroll.
     */
    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        mRecyclerView.addOnScrollListener(listener)
    }

    /**
     * Only turns the spinner on; nothing in this class turns it off.
     */
    override fun showLoading() {
        mRefreshView.isRefreshing = true
    }

    /**
     * The menu binding, header and bottom view wiring, and view pager position calls are empty
     * here, so they have no effect on this view.
     */
    override fun bindMenuData(data: QstyleHeaderMenuList?) {}

    override fun clearTopMenuData() {
        mAdapter?.clearTopMenuData()
    }

    override fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView) {}

    override fun setViewPagerPosition(position: Int) {}

    /**
     * Requests news data with the same false argument the tweets-changed event uses.
     */
    override fun requestNewsAPi() {
        mDataPresenter?.requestNewsApiData(false)
    }

    /**
     * Events are matched by method-name string and any other name is ignored. The unfollow payload
     * must be a ShoppingNewsData or the cast throws.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "tweets_data_changed") {
            mDataPresenter?.requestNewsApiData(false)
        } else if (event.getmEventMethodName() == "tweets_data_unfollow") {
            val newsData = event.getmEventObj() as ShoppingNewsData
            val shopTitle = newsData.shop_title

            // With no adapter the unfollow does nothing, and the previous snapshot stays as it
            // was.
            val adapter = mAdapter ?: return
            // Null entries are dropped from the snapshot, so undo restores the list without them.
            tweetDataOrigin = adapter.getTweetData()?.filterNotNull() ?: emptyList()
            val list = mutableListOf<ShoppingNewsData>()
            // Removes every item whose shop title matches case-insensitively; unfollowing "Abc"
            // drops items titled "abc" and "ABC".
            tweetDataOrigin.forEach { newsObj ->
                if (!shopTitle.equals(newsObj.shop_title, true)) {
                    list.add(newsObj)
                }
            }
            adapter.setTweetData(list)
            adapter.notifyDataSetChanged()
        } else if (event.getmEventMethodName() == "tweets_data_undo") {
            mAdapter?.setTweetData(tweetDataOrigin)
            mAdapter?.notifyDataSetChanged()
        } else if (event.getmEventMethodName() == "event_action_qbox_badge_change") {
            setPostCount()
        }
    }

    /**
     * Only flags the presenter's data as stale; no reload is started here.
     */
    override fun loginStateChanged(isChanged: Boolean) {
        mDataPresenter!!.isNewDataDirty = isChanged
    }

    override fun getView(): View {
        return this
    }

    override fun setViewListener(viewListener: ViewListener?) {
        this.viewListener = viewListener
    }

    /**
     * Counts of 0 or less hide the badge; 1 to 99 show the number itself, and 100 or more show
     * "99+", so 99 shows "99" and 150 shows "99+".
     */
    private fun setPostCount() {
        val qpostCount = PreferenceManager.getInstance(context).qpostMessageCount
        if (qpostCount > 0) {
            if (qpostCount >= 100) {
                mPostBadgeView.text = "99+"
            } else {
                mPostBadgeView.text = qpostCount.toString()
            }
            mPostBadgeView.visibility = View.VISIBLE
        } else {
            mPostBadgeView.visibility = View.GONE
        }
    }

    private fun updateLogoBanner() {
        mLogo.setImageResource(R.drawable.bnr_mainlogo)
    }

    /**
     * Passes the presenter's lounge banners to the load listener only when they exist; with no
     * listener set they are dropped.
     */
    internal fun updateLoungeBanner() {
        val loungeList = mDataPresenter!!.loungeBanner
        if (loungeList != null) {
            mDataLoadListener?.onLoungeDataLoaded(loungeList)
        }
    }

    /**
     * Same pattern as the lounge banners, for the guide banner list.
     */
    internal fun updateGuideBanner() {
        val data = mDataPresenter!!.mainGuideBanner
        if (data != null) {
            mDataLoadListener?.onGuideBannerDataLoaded(data)
        }
    }

    /**
     * Started for result with the shared search request code, so the result goes back to the
     * hosting activity; the context must be an Activity.
     */
    private fun startSearchActivity() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("imagePV", "2364")
        (context as Activity).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)
    }

    /**
     * Public overload that also passes the hint keyword and ad link; null values are put into the
     * intent as they are.
     */
    fun startSearchActivity(keyword: String?, linkUrl: String?) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("hint", keyword)
        intent.putExtra("adLink", linkUrl)
        intent.putExtra("imagePV", "2364")
        (context as Activity).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)
    }

    private fun startSearchKeywordActivity(keyword: String?) {
        val intent = Intent(context, SearchTotalActivity::class.java)
        intent.putExtra("keyword", keyword)
        context.startActivity(intent)
    }

    /**
     * The depth is sent as a string, so the -1 used by the search button becomes "-1".
     */
    private fun startSearchCategoryActivity(multiName: String, directLinkCode: String, categoryDepth: Int) {
        val intent = Intent(context, SearchCategoryActivity::class.java)
        intent.putExtra("searchHistory", SearchInfo(categoryDepth.toString(), directLinkCode, multiName))
        context.startActivity(intent)
    }

    private fun popupActivity(linkUrl: String) {
        AppUtils.startActivityWithUrl(context, linkUrl)
    }

    private fun startQBoxActivity() {
        val intent = Intent(context, QboxActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Does nothing when the presenter has no keyword banner or its type is none of the three
     * handled. AD opens the banner link, KW saves the title as the search keyword and opens total
     * search, and LC opens category search with a name looked up by the link.
     */
    private fun onSearchButtonClick() {
        val keywordBanner = mDataPresenter!!.keywordBanner ?: return
        when (keywordBanner.getType()) {
            "AD" -> popupActivity(keywordBanner.getLink())
            "KW" -> {
                PreferenceManager.getInstance(context).setSearchKeyword(keywordBanner.getTitle())
                startSearchKeywordActivity(keywordBanner.getTitle())
            }
            "LC" -> {
                val multiName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", keywordBanner.getLink(), keywordBanner.getTitle())
                startSearchCategoryActivity(multiName, keywordBanner.getLink(), -1)
            }
        }
    }

    /**
     * Tapping the logo reloads the content the same way as the search logo button.
     */
    private fun onLogoBannerClick() {
        onRefresh()
    }

    /**
     * Unlike swipe refresh, this keeps the current adapter and scroll total, does not notify the
     * view listener and sends no tracking call.
     */
    private fun onRefresh() {
        showLoading()
        mDataPresenter!!.requestDataByRefresh()
    }

    /**
     * Null error objects count as no error. The message calls run in order, so the last matching
     * one wins: contents only, API only, or the combined text when both occurred.
     */
    internal fun setupErrorLayout(mApiError: MainApiErrorInfo?, mContentsError: MainContentsErrorInfo?) {
        val isContentsError = mContentsError?.isErrorOccur() ?: false
        val isApiError = mApiError?.isErrorOccur() ?: false

        if (isContentsError) {
            mErrorMessage.setText(R.string.main_contents_error)
        }
        if (isApiError) {
            mErrorMessage.setText(R.string.main_network_api_error)
        }
        if (isContentsError && isApiError) {
            mErrorMessage.setText(R.string.main_contents_api_error)
        }
        // With neither error the layout is hidden and the message text is left as it was.
        if (isApiError || isContentsError) {
            mErrorLayout.visibility = View.VISIBLE
        } else {
            mErrorLayout.visibility = View.GONE
        }

        // The logged message joins the API massage first and then the contents massage, with no
        // separator.
        if (isApiError || isContentsError) {
            var errMsg = ""
            if (isApiError) {
                errMsg += mApiError!!.massage
            }
            if (isContentsError) {
                errMsg += mContentsError!!.massage
            }
            val finalMsg = errMsg
            CrashlyticsUtil.leftMainRepositoryExceptionLog(finalMsg)
            // In developer mode a long press copies the joined message; each call with an error
            // sets a new listener, so the latest message is the one copied.
            if (DefaultDataManager.getInstance(context).isDeveloperMode) {
                mErrorLayout.setOnLongClickListener {
                    AppUtils.copyClipboard(context, finalMsg)
                    Toast.makeText(context, R.string.preferences_copy_to_clipboard_title, Toast.LENGTH_LONG).show()
                    false
                }
            }
        }
    }

    /**
     * Views are matched by reference to the stored header and error views; clicks from any other
     * view do nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            mPostButton -> {
                val loginKeyValue = PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue
                // The default message URL is built from the site URL; a stored post URL replaces
                // it only when a login key exists and that URL is non-empty.
                var postUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost"
                if (!TextUtils.isEmpty(loginKeyValue)) {
                    val qpostUrl = PreferenceManager.getInstance(CommApplication.sAppContext).qpostUrl
                    if (!TextUtils.isEmpty(qpostUrl)) {
                        postUrl = qpostUrl
                    }
                }
                AppUtils.startActivityWithUrl(context, postUrl)
            }
            mQBoxButton -> startQBoxActivity()
            mLogo -> onLogoBannerClick()
            mSearchContainer -> startSearchActivity()
            mSearchButton -> onSearchButtonClick()
            mSearchLogoButton -> onRefresh()
            // Tapping the error layout hides it and runs the normal load, including its
            // first-install check and spinner.
            mErrorLayout -> {
                mErrorLayout.visibility = View.GONE
                loadMainContents()
            }
        }
    }

    /**
     * Receives banner data that this view forwards instead of drawing itself.
     */
    interface DataLoadListener {
        fun onLoungeDataLoaded(loungeBanner: List<BannerInfo>)
        fun onGuideBannerDataLoaded(mainGuideBannerList: MainGuideBannerList)
    }

    /**
     * Functional interface, so a lambda can be passed; onRefresh is only called from swipe
     * refresh.
     */
    fun interface ViewListener {
        fun onRefresh()
    }
}

/*
 * Hosts the shopping home screen: a pull-to-refresh list whose content comes from an inner
 * MainDataPresenterQB and is shown through an adapter that is built lazily from the first load
 * result. Presenter callbacks either create that adapter or push new data into the existing one
 * with the notify call that fits the kind of load, and some of them then pass the current guide
 * banner to a registered DataLoadListener. A pull-to-refresh drops the adapter, so the next load
 * result builds a fresh one. Scrolling drives the host activity's scroll button, and EventBus
 * events edit the tweet section with a one-step undo. onDestroy must run to cancel requests and to
 * undo the EventBus registration made at construction.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.MainBannerDataList
import net.sytador.common.jsonentity.MainIntegrationContentsData
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.jsonentity.ShoppingHomeDataListQB
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.HomeRecyclerAdapterQB
import net.sytador.common.shopping.main.MainDataPresenterQB
import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.holders.BannerViewHolder
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView
import net.sytador.qlibrary.eventbus.EventBus

/**
 * Subclasses only decide how load errors are shown. Controller calls that only touch the adapter
 * do nothing while mAdapter is null, so calls made before the first load result are silently
 * dropped.
 */
abstract class HomeContentsViewQB : FrameLayout, MainViewController {
    /**
     * Receives guide banners from updateGuideBanner; while it is null, banners are simply not
     * reported.
     */
    private var mDataLoadListener: DataLoadListener? = null
    internal var main: ShoppingMainActivity? = null
    /**
     * Assigned at the end of each constructor and never replaced afterwards, which is what lets
     * updateGuideBanner and loginStateChanged dereference it with !!.
     */
    private var mDataPresenter: MainDataPresenterQB? = null
    private lateinit var mRecyclerView: ObservableRecyclerView
    internal var mLayoutManager: LinearLayoutManager? = null
    /**
     * Running sum of vertical scroll deltas in pixels since the last scrollTop. It is not read
     * back from the list; it is only compared with the list height to decide when the scroll
     * button appears.
     */
    private var mScrollPointer = 0f
    /**
     * Null before the first load result and right after a pull-to-refresh. Every presenter
     * callback checks it to choose between building a new adapter and updating the current one.
     */
    internal var mAdapter: HomeRecyclerAdapterQB? = null
    override fun getView(): View = this
    internal lateinit var mRefreshView: SwipeRefreshLayout

    constructor(context: Context) : super(context) {
        // Inflates into this frame, so the ids looked up below must exist in this view's own
        // hierarchy for findViewById to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.main_view_contents, this, true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        EventBus.getDefault().register(this)
        // The hosting Context must be a ShoppingMainActivity, or this cast throws. The class
        // registers itself on the default EventBus here, and onDestroy unregisters it.
        main = getContext() as ShoppingMainActivity
        mRecyclerView = findViewById(R.id.scroll_view)
        mLayoutManager = LinearLayoutManager(getContext())
        mRecyclerView.setLayoutManager(mLayoutManager)
        // False because content changes can change the list's size, so RecyclerView must remeasure
        // itself on each change.
        mRecyclerView.setHasFixedSize(false)
        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        // The spinner comes to rest at the header height plus 50dp, converted to pixels, so its
        // final position follows the header dimension.
        mRefreshView.setProgressViewEndTarget(false, resources.getDimension(R.dimen.main_header_height).toInt() + DisplayUtils.dpToPixel(50f))
        mRefreshView.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            AppInitializer.getInstance(getContext()).updateContentsAppResourcePriceCurrency(getContext())
            // Dropping the adapter makes the next presenter callback go through
            // initRecyclerViewAdapter and attach a new adapter instead of patching the old one.
            // Until that happens, adapter-only calls such as startTimer do nothing.
            mAdapter = null
            mDataPresenter?.requestDataByRefresh()
            main?.loadHeaderKeywordBannerContents()
            AppInformationManager.getInstance(getContext()).loadEventInfo()
            WriteAccessLogger.requestTrackingAPI(getContext(), "579", "", "", "", "")
            // The spinner is cleared after one second whatever the request outcome. With mAdapter
            // now null, the callbacks take their init branch, which never calls
            // setRefreshing(false), so this delayed post is what ends the animation.
            mRefreshView.postDelayed({ mRefreshView.setRefreshing(false) }, 1000)
        })
        mRecyclerView.setTouchInterceptionViewGroup(findViewById(R.id.drawer_layout))
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy.toFloat()
                // Reaching the bottom always hides the button. Otherwise it shows once the summed
                // scroll reaches one list height. For example, with a height of 1000px, scrolling
                // 600 then 500 gives 1100 and shows it; scrolling back 300 gives 800 and hides it
                // again.
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    main!!.hideScrollButton()
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main!!.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main!!.hideScrollButton()
                }
            }
        })

        //리사이클러뷰 아이템이 첫로딩 될때 애니메이션 넣어주기
        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            // Stagger step in milliseconds: a banner with bannerIndex 3 waits 150ms and then fades
            // in over 50ms.
            private val aniTimeMS = 50
            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                //main_banner 영역에서만 처리함.
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate().setDuration(aniTimeMS.toLong()).setStartDelay((aniTimeMS * holder.bannerIndex).toLong()).alpha(1f).start()
                }
                return super.animateAdd(holder)
            }
        }
        // Every load callback follows the same pattern: build the adapter if it is null, otherwise
        // set the data and send the matching notify. Only the update branch stops the refresh
        // spinner.
        mDataPresenter = object : MainDataPresenterQB(getContext()) {
            // Partial updates are dropped while there is no adapter; they are not kept for the
            // adapter built later.
            override fun onMainContentsUpdate(contents: MainIntegrationContentsData) {
                mAdapter?.updateMainContents(contents)
            }

            override fun onMainBannerContentsUpdate(contents: MainBannerDataList) {
                mAdapter?.updateMainBannerContents(contents)
            }

            override fun onContentsDataLoadComplete(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshView.setRefreshing(false)
                }
            }

            override fun onApiDataLoadComplete(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChangedApi()
                    mRefreshView.setRefreshing(false)
                }
                // Runs on both branches, so the first load reports the guide banner as well.
                updateGuideBanner()
            }

            override fun onApiNewsLoadComplete(result: ShoppingHomeDataListQB, moveToTweetView: Boolean) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChangeNewsApi(moveToTweetView)
                    mRefreshView.setRefreshing(false)
                }
            }

            override fun onLoadCompleteTotalData(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    // Scrolls to the top before the data is replaced, so both the list and
                    // mScrollPointer start from position 0 for the new content.
                    scrollTop()
                    mAdapter!!.setData(result)
                    mAdapter!!.reloadTodaysBrandList(true)
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshView.setRefreshing(false)
                }
                updateGuideBanner()
            }

            // The header error mode is set only while there is an adapter, so it is skipped on
            // first load or right after a pull-to-refresh. The subclass onLoadError always runs.
            // Header error mode is on when either error object reports
            // isErrorOccur.
            override fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?) {
                if (mAdapter != null) {
                    mAdapter!!.setErrorHeaderMode((apiError != null && apiError.isErrorOccur()) || contentsError != null && contentsError.isErrorOccur())
                    mAdapter!!.notifyHeaderStateChanged()
                }
                this@HomeContentsViewQB.onLoadError(apiError, contentsError)
            }
        }
    }

    /**
     * Performs the same setup as the Context-only constructor, plus the XML attributes. A change
     * to either constructor has to be copied to the other to keep both ways of creating this view
     * alike.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.main_view_contents, this, true)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        EventBus.getDefault().register(this)
        main = getContext() as ShoppingMainActivity
        mRecyclerView = findViewById(R.id.scroll_view)
        mLayoutManager = LinearLayoutManager(getContext())
        mRecyclerView.setLayoutManager(mLayoutManager)
        mRecyclerView.setHasFixedSize(false)
        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setProgressViewEndTarget(false, resources.getDimension(R.dimen.main_header_height).toInt() + DisplayUtils.dpToPixel(50f))
        mRefreshView.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            AppInitializer.getInstance(getContext()).updateContentsAppResourcePriceCurrency(getContext())
            mAdapter = null
            mDataPresenter?.requestDataByRefresh()
            main?.loadHeaderKeywordBannerContents()
            AppInformationManager.getInstance(getContext()).loadEventInfo()
            WriteAccessLogger.requestTrackingAPI(getContext(), "579", "", "", "", "")
            mRefreshView.postDelayed({ mRefreshView.setRefreshing(false) }, 1000)
        })
        mRecyclerView.setTouchInterceptionViewGroup(findViewById(R.id.drawer_layout))
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollPointer += dy.toFloat()
                if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent()
                        >= mRecyclerView.computeVerticalScrollRange()) {
                    main!!.hideScrollButton()
                } else if (mScrollPointer >= mRecyclerView.height) {
                    main!!.showScrollButton()
                } else if (mScrollPointer < mRecyclerView.height) {
                    main!!.hideScrollButton()
                }
            }
        })

        //리사이클러뷰 아이템이 첫로딩 될때 애니메이션 넣어주기
        mRecyclerView.itemAnimator = object : DefaultItemAnimator() {
            private val aniTimeMS = 50
            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                //main_banner 영역에서만 처리함.
                if (holder is BannerViewHolder && mAdapter != null) {
                    holder.itemView.alpha = 0f
                    holder.itemView.animate().setDuration(aniTimeMS.toLong()).setStartDelay((aniTimeMS * holder.bannerIndex).toLong()).alpha(1f).start()
                }
                return super.animateAdd(holder)
            }
        }
        mDataPresenter = object : MainDataPresenterQB(getContext()) {
            override fun onMainContentsUpdate(contents: MainIntegrationContentsData) {
                mAdapter?.updateMainContents(contents)
            }

            override fun onMainBannerContentsUpdate(contents: MainBannerDataList) {
                mAdapter?.updateMainBannerContents(contents)
            }

            override fun onContentsDataLoadComplete(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshView.setRefreshing(false)
                }
            }

            override fun onApiDataLoadComplete(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChangedApi()
                    mRefreshView.setRefreshing(false)
                }
                updateGuideBanner()
            }

            override fun onApiNewsLoadComplete(result: ShoppingHomeDataListQB, moveToTweetView: Boolean) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    mAdapter!!.setData(result)
                    mAdapter!!.notifyDataSetChangeNewsApi(moveToTweetView)
                    mRefreshView.setRefreshing(false)
                }
            }

            override fun onLoadCompleteTotalData(result: ShoppingHomeDataListQB) {
                if (mAdapter == null) {
                    initRecyclerViewAdapter(result)
                } else {
                    scrollTop()
                    mAdapter!!.setData(result)
                    mAdapter!!.reloadTodaysBrandList(true)
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshView.setRefreshing(false)
                }
                updateGuideBanner()
            }

            override fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?) {
                if (mAdapter != null) {
                    mAdapter!!.setErrorHeaderMode((apiError != null && apiError.isErrorOccur()) || contentsError != null && contentsError.isErrorOccur())
                    mAdapter!!.notifyHeaderStateChanged()
                }
                this@HomeContentsViewQB.onLoadError(apiError, contentsError)
            }
        }
    }

    /**
     * Called for every load error, after any header error mode has been set, including when no
     * adapter exists yet. Either argument may be null.
     */
    abstract fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?)

    override fun setViewPagerPosition(position: Int) {
    }

    internal fun initRecyclerViewAdapter(dataList: ShoppingHomeDataListQB) {
        mAdapter = object : HomeRecyclerAdapterQB(getContext()) {
            override fun scrollToPosition(pos: Int) {
                // Keeps 85dp of space above the target item while the activity reports its header
                // as shown, and none otherwise.
                val offset = if (main!!.isHeaderShown) DisplayUtils.dpToPixel(85f) else 0
                mLayoutManager!!.scrollToPositionWithOffset(pos, offset)
            }
        }
        // Data is set before the adapter is attached, so the first layout pass already has content
        // to show.
        mAdapter!!.setData(dataList)
        mRecyclerView.setAdapter(mAdapter)
    }

    override fun setScrollCallbackListener(listener: ObservableScrollViewCallbacks) {
        mRecyclerView.setScrollViewCallbacks(listener)
    }

    override fun setViewListener(viewListener: HomeContentsView.ViewListener?) {
    }

    fun setDataLoadListener(listener: DataLoadListener?) {
        mDataLoadListener = listener
    }

    /**
     * Both load methods only forward to the presenter; results arrive later through the callbacks
     * defined in the constructor.
     */
    open override fun loadMainContentsWithoutCache() {
        mDataPresenter?.requestDataByRefresh()
    }

    open override fun loadMainContents() {
        mDataPresenter?.requestData()
    }

    open override fun resetHome(withCache: Boolean) {
        scrollTop()
        mAdapter?.reloadTodaysBrandList(true)
        mAdapter?.resetFlags()
        // true picks requestData and false picks requestDataByRefresh. Unlike pull-to-refresh, the
        // adapter is kept here, so the results update it in place.
        if (withCache) {
            loadMainContents()
        } else {
            loadMainContentsWithoutCache()
        }
    }

    open override fun resetFlags() {
        mAdapter?.resetFlags()
    }

    open override fun updateGender(gender: String) {
        mAdapter?.updateGender(gender)
    }

    /**
     * scrollToPosition jumps without reporting a scrolled distance to onScrolled, so the counter
     * has to be reset by hand to match position 0.
     */
    open override fun scrollTop() {
        mRecyclerView.scrollToPosition(0)
        mScrollPointer = 0f
    }

    fun stopScroll() {
        mRecyclerView.stopScroll()
    }

    /**
     * Timers live in the adapter, so a start or stop made before the first load does nothing and
     * is not replayed once the adapter exists.
     */
    open override fun startTimer() {
        mAdapter?.startTimer()
    }

    open override fun stopTimer() {
        mAdapter?.stopTimer()
    }

    open override fun requestNewsAPi() {
        mDataPresenter?.requestNewsApiData(false)
    }

    /**
     * Reads whatever guide banner the presenter holds after its last load. If that banner or the
     * listener is null, nothing is sent.
     */
    internal fun updateGuideBanner() {
        val guideBanner = mDataPresenter!!.mainGuideBanner
        if (guideBanner != null) mDataLoadListener?.onGuideBannerDataLoaded(guideBanner)
    }

    interface DataLoadListener {
        fun onGuideBannerDataLoaded(guideBanner: MainGuideBannerList)
        fun onLoungeDataLoaded(loungeBanner: List<BannerInfo>)
    }

    /// tweet data
    private var tweetDataOrigin: List<ShoppingNewsData> = emptyList()
    /**
     * Events are told apart by method-name string. Unfollow and undo are ignored while there is
     * no adapter.
     */
    fun onEvent(event: QshoppingEventObj) {
        // Reloading needs no adapter check, because the presenter callback builds the adapter if
        // there is none.
        if (event.getmEventMethodName() == "tweets_data_changed") {
            mDataPresenter?.requestNewsApiData(false)
        } else if (event.getmEventMethodName() == "tweets_data_unfollow") {
            val adapter = mAdapter ?: return
            // The event object must be a ShoppingNewsData, or this cast throws.
            val removeData = event.getmEventObj() as ShoppingNewsData
            // 되돌리기(undo)를 위해 원래 리스트를 보관
            tweetDataOrigin = adapter.getTweetData()
                    ?: emptyList()
            val newList = ArrayList<ShoppingNewsData>()
            // Keeps every item whose shop_title differs, ignoring case, so all tweets of that shop
            // are removed at once. For example, unfollowing "Shop A" from [shop a, Shop B, SHOP A]
            // leaves [Shop B].
            for (item in tweetDataOrigin) {
                if (!removeData.shop_title.equals(item.shop_title, ignoreCase = true)) {
                    newList.add(item)
                }
            }
            adapter.setTweetData(newList)
            adapter.notifyDataSetChanged()
        } else if (event.getmEventMethodName() == "tweets_data_undo") {
            val adapter = mAdapter ?: return
            // Restores only the snapshot taken by the latest unfollow, because each unfollow
            // overwrites it. An undo before any unfollow sets an empty list.
            adapter.setTweetData(tweetDataOrigin)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This cast succeeds only if the ObservableRecyclerView instance implements Scrollable.
     */
    open override fun getScrollable(): Scrollable = mRecyclerView as Scrollable

    /**
     * These three overrides report the inner list's scroll metrics as this frame's own, so callers
     * measuring this view see the list's position rather than the frame's.
     */
    public override fun computeVerticalScrollExtent(): Int {
        return mRecyclerView.computeVerticalScrollExtent()
    }

    public override fun computeVerticalScrollOffset(): Int {
        return mRecyclerView.computeVerticalScrollOffset()
    }

    public override fun computeVerticalScrollRange(): Int {
        return mRecyclerView.computeVerticalScrollRange()
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        // A null listener throws here because of the !! assertion.
        mRecyclerView.addOnScrollListener(listener!!)
    }

    open override fun bindMenuData(data: QstyleHeaderMenuList?) {
    }

    /**
     * Pairs with the register call in the constructors; without it, this view stays registered
     * with the default EventBus.
     */
    open override fun onDestroy() {
        mDataPresenter?.cancelRequest()
        EventBus.getDefault().unregister(this)
    }

    open override fun showLoading() {
    }

    open override fun clearTopMenuData() {
        mAdapter?.clearTopMenuData()
    }

    open override fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView) {
    }

    open override fun loginStateChanged(changed: Boolean) {
        // Only marks the presenter's data as dirty; no reload is started from here.
        mDataPresenter!!.isNewDataDirty = changed
    }
}

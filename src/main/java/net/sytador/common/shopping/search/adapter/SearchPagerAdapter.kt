/*
 * Drives a seven-page search pager: each page is built lazily in instantiateItem, its holder is
 * cached in mHolderMap by tab ordinal, and it stays attached for reuse. The hosting activity must
 * call initHeaderBottomViews, initOptionHeaderView/initOptionBottomView and initView before pages
 * are created, because holders receive those views at creation. loadContent then looks at
 * currentTab and refreshes only that page when its data is stale or was never loaded. Tab requests
 * run through mDataHelper on an IO thread and post results back on the main thread, where they
 * update the loading dialog, the connection state and mCurrentSearchByTab. mCurrentSearch holds
 * the shared query state, and every request path dereferences it.
 */
package net.sytador.common.shopping.search.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.nineoldandroids.view.ViewHelper
import java.util.concurrent.TimeUnit
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.shopping.search.SearchTabLoopViewPager
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.view.CategoryFilterView
import net.sytador.common.shopping.search.view.MameEventBannerView
import net.sytador.common.shopping.search.view.SearchFilterView
import net.sytador.common.shopping.search.view.SearchTabFilterView
import net.sytador.common.shopping.search.view.SearchTabView
import net.sytador.common.shopping.search.viewholders.BrandsTabViewHolder
import net.sytador.common.shopping.search.viewholders.DealsTabViewHolder
import net.sytador.common.shopping.search.viewholders.ProductViewHolder
import net.sytador.common.shopping.search.viewholders.ShopsTabViewHolder
import net.sytador.common.shopping.search.viewholders.TabViewHolder
import net.sytador.common.shopping.search.viewholders.WebViewTabViewHolder
import net.sytador.common.shopping.search.viewholders.WholesalesTabViewHolder
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.MainSearchHeaderView
import net.sytador.common.views.ShipToToolTipView
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses supply the tracking-page values, setBeforeTrackingData, finish and onNetworkError;
 * everything else about paging, loading and scrolling is handled here.
 */
abstract class SearchPagerAdapter(act: SearchTotalActivity, keyword: String?, searchInfo: SearchInfo?, tempBrandList: ArrayList<SearchResultData.SearchBrand>?, tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>?, lifecycle: Lifecycle) : PagerAdapter() {

    /**
     * Pager order follows declaration order: ordinal 0 is PRODUCT and ordinal 6 is SHARE, and
     * instantiateItem, getTab and mHolderMap all rely on that mapping, so reordering constants
     * moves pages.
     */
    enum class Tab {
        PRODUCT {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_product)
            }

            // Each constant carries its own mutable visibility flag. Enum constants are
            // process-wide singletons, so these flags are shared by every adapter instance.
            // PRODUCT starts visible and all the others start hidden.
            var isShow: Boolean = true

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        DEALS {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_deals);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        WHOLESALES {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_wholesales);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        SHOPS {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_shops);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        BRANDS {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_brands);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        BAZAAR {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_bazaar);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        },
        SHARE {
            override fun getTitle(context: Context): String {
                return context.resources.getString(R.string.tab_share);
            }

            var isShow: Boolean = false

            override fun setIsShow(show: Boolean) {
                isShow = show
            }

            override fun getIsShow(): Boolean {
                return isShow
            }
        };

        /**
         * getIsShow is read by loadNetworkSuccess to decide whether the tab bar is worth showing;
         * getCount ignores it, so hidden tabs still occupy pager positions.
         */
        abstract fun getTitle(context: Context): String
        abstract fun getIsShow(): Boolean
        abstract fun setIsShow(show: Boolean)
    }

    /**
     * The typed holder and adapter references are filled when the matching page is first
     * instantiated and stay null until then; the request methods return early while their adapter
     * is null.
     */
    var productViewHolder: ProductViewHolder? = null
    var productAdapter: SearchKeywordAdapter? = null

    var dealViewHolder: DealsTabViewHolder? = null
    var dealAdapter: SearchDealsTabAdapter? = null

    var wholesaleViewHolder: WholesalesTabViewHolder? = null
    var wholesaleAdapter: SearchWholesalesTabAdapter? = null

    var shopViewHolder: ShopsTabViewHolder? = null
    var shopAdapter: SearchShopsTabAdapter? = null

    var brandViewHolder: BrandsTabViewHolder? = null
    var brandAdapter: SearchBrandsTabAdapter? = null

    /**
     * Both web tabs share the WebViewTabViewHolder type, and their URLs are built from the keyword
     * at creation time.
     */
    var bazaarViewHolder: WebViewTabViewHolder? = null
    var shareViewHolder: WebViewTabViewHolder? = null

    /**
     * Set only through initView; setMameBannerPosition reads it, so calling that method before
     * initView throws an uninitialized-property error.
     */
    private lateinit var constraintLayout: ConstraintLayout

    var mHeaderView: MainSearchHeaderView? = null
    private var mBottomView: BottomNavigationView? = null
    private var mScrollCallback: HideShowControlListener? = null
    private var mViewPager: SearchTabLoopViewPager? = null

    var mFilterView: SearchFilterView? = null
    var mSearchTabView: SearchTabView? = null
    var mShipToToolTipView: ShipToToolTipView? = null
    var mCategoryFilterView: CategoryFilterView? = null
    var mLoadingDialog: CommLoadingDialog? = null
    var mMameBanner: MameEventBannerView? = null
    var mWishBtn: FrameLayout? = null
    var mTabFilterView: SearchTabFilterView? = null
    var mCategoryDialog: SearchSellerCountryDialog? = null
    private var mScrollTopBtn: ImageButton? = null
    var mCountryDialog: SearchSellerCountryDialog? = null

    private var mErrorView: View? = null

    /**
     * First and last visible item positions, from which setCenterItemPos derives mCenterItemPos.
     */
    var mFirstItemPos = 0
    var mEndItemPos = 0
    var mCenterItemPos = 0
    /**
     * True when the adapter was built with an existing SearchInfo rather than a fresh keyword.
     */
    var changedLang = false
    var isConnected = true

    /**
     * Cached permission and GPS state; both only ever move from false to true in this class, which
     * is what lets isChangedLocationPermission report transitions.
     */
    private var isPermissionGranted = false
    private var isGPSEnabled = false
    var locationPermissionState: AppLocationManager.PermissionState? = null
    var hasCategoryData = true
    var priceButtonSelect = false
    var isSortChanged = false
    var isShipChanged = false
    var mPrevShipTo = ""
    var isLoadItem = false
    var isRefresh = false
    var mCurrentSearch: SearchInfo?
    var mCurrentSearchByTab: SearchInfoByTab
    var mFilterData: SearchFilterData
    var mAppLocationManager: AppLocationManager
    var needToUpdateLocationData = false
    var isRequestPermission = false
    var isPermissionChanged = false
    var locationCallbackFunc: String? = null
    private val act: SearchTotalActivity
    private val lifecycle: Lifecycle

    val mContext: Context
    var productRecyclerView: ObservableRecyclerView? = null
    private var productLayoutManager: GridLayoutManager? = null

    /**
     * Epoch milliseconds of each tab's last successful load; 0 means never loaded, which
     * loadContent treats as a reason to load.
     */
    var productDealDataLoadTime = 0L
    var dealsTabDataLoadTime = 0L
    var wholesalesTabDataLoadTime = 0L
    var shopTabDataLoadTime = 0L
    var brandTabDataLoadTime = 0L
    var bazzarTabDataLoadTime = 0L
    var shareTabDataLoadTime = 0L

    /**
     * Seeded with every tab ordinal mapped to null, so containsKey is true for all seven tabs and
     * a null value means the page has not been built yet.
     */
    private var mHolderMap = hashMapOf<Int, TabViewHolder?>(
            Tab.PRODUCT.ordinal to null,
            Tab.DEALS.ordinal to null,
            Tab.WHOLESALES.ordinal to null,
            Tab.SHOPS.ordinal to null,
            Tab.BRANDS.ordinal to null,
            Tab.BAZAAR.ordinal to null,
            Tab.SHARE.ordinal to null
    )

    /**
     * Selects which page loadContent, getScrollController and the location flow act on; it is not
     * changed inside this class.
     */
    var currentTab: Tab = Tab.PRODUCT

    /**
     * Views that hide and show together with the header or the bottom bar while scrolling; handed
     * to each holder's scroll controller on creation.
     */
    private var mHeaderOptionViews = ArrayList<View>()
    private var mBottomOptionViews = ArrayList<View>()

    /**
     * Created last in init, after mCurrentSearch is prepared, because the helper is constructed
     * with this adapter.
     */
    val mDataHelper: SearchTotalDataHelper

    companion object {
        /**
         * Maps a pager position back to a Tab by ordinal; any position outside 0..5, including -1
         * or 9, falls through to SHARE.
         */
        fun getTab(pos: Int): SearchPagerAdapter.Tab {
            return when {
                pos == Tab.PRODUCT.ordinal -> Tab.PRODUCT
                pos == Tab.DEALS.ordinal -> Tab.DEALS
                pos == Tab.WHOLESALES.ordinal -> Tab.WHOLESALES
                pos == Tab.SHOPS.ordinal -> Tab.SHOPS
                pos == Tab.BRANDS.ordinal -> Tab.BRANDS
                pos == Tab.BAZAAR.ordinal -> Tab.BAZAAR
                else -> Tab.SHARE
            }
        }
    }

    /**
     * Order matters: mContext must be set before AppLocationManager and initSearchInfo use it, and
     * mDataHelper is created after the search state exists.
     */
    init {
        this.act = act
        this.mContext = act
        this.lifecycle = lifecycle
        mPrevShipTo = ""
        // mContext is the SearchTotalActivity, so this cast to Activity holds.
        mAppLocationManager = AppLocationManager(mContext as Activity)
        mFilterData = SearchFilterData()
        mCurrentSearchByTab = SearchInfoByTab()
        this.changedLang = searchInfo != null
        this.mCurrentSearch = searchInfo
        // Preselected brands and seller shops are applied only to a SearchInfo passed in by the
        // caller; when none is passed, initSearchInfo below creates one without them.
        mCurrentSearch?.apply {
            tempBrandList?.let { initSelectedBrandList(it) }
            tempSellerShopList?.let { initSelectedSellerShopList(it) }
        }
        // A null keyword becomes an empty string; the default sort is rank_point, partial match is
        // on and ship-to is the first ship-to nation from AppUtils.
        initSearchInfo(keyword ?: "", "rank_point", AppUtils.getFirstShipToNation(mContext), "on")
        mDataHelper = SearchPagerDataHelper(this, tempBrandList, tempSellerShopList, act)
    }

    /**
     * Always seven pages, one per Tab constant, whatever their isShow flags are.
     */
    override fun getCount(): Int {
        return Tab.values().size
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE makes ViewPager drop and re-request every page on notifyDataSetChanged;
     * because destroyItem keeps views attached and instantiateItem returns the cached view, the
     * same pages come back.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages stay attached; their holders are reused from mHolderMap.
    }

    /**
     * Each branch builds its page once, inflates or creates the holder, wires the scroll
     * controller and shared views, adds the view to the container and caches the holder; later
     * calls return the cached view without adding it again.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The product page's player is paused whenever any other page is instantiated, so video
        // does not keep playing off screen.
        if (position != Tab.PRODUCT.ordinal) {
            productViewHolder?.pausePlayer()
        }

        if (position == Tab.PRODUCT.ordinal) {
            if (mHolderMap[Tab.PRODUCT.ordinal] == null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_video_recycler_view, null, true)
                // mHeaderView and mShipToToolTipView are force-unwrapped here, so
                // initHeaderBottomViews and initView must run before the product page is built.
                val holder = ProductTabHolder(view, this, act, mHeaderView!!, mShipToToolTipView!!, mContext, GeneralSearchListener(this), lifecycle)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // The product holder receives the header through its constructor, so its scroll
                // controller takes only the bottom bar, the callback and the option view lists.
                holder.initScrollController(mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                holder.initView(mFilterView, mCategoryFilterView, mSearchTabView, mShipToToolTipView, mTabFilterView, mScrollTopBtn)

                productViewHolder = holder
                productAdapter = holder.mAdapter
                productRecyclerView = holder.mRecyclerView
                productLayoutManager = holder.mLayoutManager

                container.addView(view)

                // The key is always present because the map is seeded, so the holder is cached for
                // the next call and for loadContent.
                if (mHolderMap.containsKey(Tab.PRODUCT.ordinal)) {
                    mHolderMap[Tab.PRODUCT.ordinal] = holder
                }

                return view

            } else {
                // The cached holder must be a ProductViewHolder; the same cast pattern applies to
                // every other tab below.
                return (mHolderMap[Tab.PRODUCT.ordinal] as ProductViewHolder).view
            }

        } else if (position == Tab.DEALS.ordinal) {
            if (mHolderMap[Tab.DEALS.ordinal] == null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_recycler_view, null, true)
                // Deals, wholesales, shops and brands share one recycler layout and differ only in
                // holder class and listener.
                val holder = DealsTabHolder(view, this, mContext, DealsListener(this))

                // These holders also take mHeaderView, which may still be null here, unlike the
                // product tab's force-unwrapped header.
                holder.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                holder.initView(mTabFilterView, mScrollTopBtn)
                holder.setDataHelper(mDataHelper)

                dealViewHolder = holder
                dealAdapter = holder.mAdapter

                container.addView(view)

                if (mHolderMap.containsKey(Tab.DEALS.ordinal)) {
                    mHolderMap[Tab.DEALS.ordinal] = holder
                }

                return view

            } else {
                return (mHolderMap[Tab.DEALS.ordinal] as DealsTabViewHolder).view
            }

        } else if (position == Tab.WHOLESALES.ordinal) {
            if (mHolderMap[Tab.WHOLESALES.ordinal] == null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_recycler_view, null, true)
                val holder = WholesalesViewHolder(view, this, mContext, WholesalesListener(this))

                holder.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                holder.initView(mTabFilterView, mScrollTopBtn)
                holder.setDataHelper(mDataHelper)

                wholesaleViewHolder = holder
                wholesaleAdapter = holder.mAdapter

                container.addView(view)

                if (mHolderMap.containsKey(Tab.WHOLESALES.ordinal)) {
                    mHolderMap[Tab.WHOLESALES.ordinal] = holder
                }

                return view

            } else {
                return (mHolderMap[Tab.WHOLESALES.ordinal] as WholesalesTabViewHolder).view
            }

        } else if (position == Tab.SHOPS.ordinal) {
            if (mHolderMap[Tab.SHOPS.ordinal] == null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_recycler_view, null, true)
                val holder = ShopsViewHolder(view, this, mContext, SearchPagerAdapterListener(this))

                holder.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                holder.initView(mTabFilterView, mScrollTopBtn)
                holder.setDataHelper(mDataHelper)

                shopViewHolder = holder
                shopAdapter = holder.mAdapter

                container.addView(view)

                if (mHolderMap.containsKey(Tab.SHOPS.ordinal)) {
                    mHolderMap[Tab.SHOPS.ordinal] = holder
                }

                return view

            } else {
                return (mHolderMap[Tab.SHOPS.ordinal] as ShopsTabViewHolder).view
            }

        } else if (position == Tab.BRANDS.ordinal) {
            if (mHolderMap[Tab.BRANDS.ordinal] == null) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.search_recycler_view, null, true)
                val holder = SearchPagerAdapterBrandsViewHolder(view, this, mContext, BrandsTabListener(this))

                holder.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                holder.initView(mTabFilterView, mScrollTopBtn)
                holder.setDataHelper(mDataHelper)

                brandViewHolder = holder
                brandAdapter = holder.mAdapter

                container.addView(view)

                if (mHolderMap.containsKey(Tab.BRANDS.ordinal)) {
                    mHolderMap[Tab.BRANDS.ordinal] = holder
                }

                return view

            } else {
                return (mHolderMap[Tab.BRANDS.ordinal] as BrandsTabViewHolder).view
            }

        } else if (position == Tab.BAZAAR.ordinal) {
            if (mHolderMap[Tab.BAZAAR.ordinal] == null) {
                // The keyword is URL-encoded before it is appended, and mCurrentSearch must be
                // non-null, which init ensures through initSearchInfo.
                val url = "${AppInitializer.sApplicationInfo.getWebSiteUrl()}" + "/gmkt.inc/Mobile/Live/Market/Fleamarket.aspx?keyword=" + Uri.encode(mCurrentSearch!!.keyword)
                // Unlike the list tabs, the web holders create their own content view, and the URL
                // is fixed once at creation, so a later keyword change does not alter it.
                val holder = WebTabHolderOne(this, act, url)
                bazaarViewHolder = holder
                bazaarViewHolder!!.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                // The holder's contentView is both added to the container and returned as the page
                // key, matching isViewFromObject.
                container.addView(bazaarViewHolder!!.contentView)

                if (mHolderMap.containsKey(Tab.BAZAAR.ordinal)) {
                    mHolderMap[Tab.BAZAAR.ordinal] = holder
                }

                return bazaarViewHolder!!.contentView

            } else {
                return (mHolderMap[Tab.BAZAAR.ordinal] as WebViewTabViewHolder).contentView
            }

        } else {
            if (mHolderMap[Tab.SHARE.ordinal] == null) {
                // Same construction as the bazaar tab, with a different web path; the keyword is
                // URL-encoded the same way.
                val url = "${AppInitializer.sApplicationInfo.getWebSiteUrl()}" + "/gmkt.inc/Mobile/SellerAffiliate/Default.aspx?keyword=" + Uri.encode(mCurrentSearch!!.keyword)
                val holder = WebTabHolderTwo(this, act, url)
                shareViewHolder = holder
                shareViewHolder!!.initScrollController(mHeaderView, mBottomView, mScrollCallback, mHeaderOptionViews, mBottomOptionViews)
                container.addView(shareViewHolder!!.contentView)

                if (mHolderMap.containsKey(Tab.SHARE.ordinal)) {
                    mHolderMap[Tab.SHARE.ordinal] = holder
                }

                return shareViewHolder!!.contentView

            } else {
                return (mHolderMap[Tab.SHARE.ordinal] as WebViewTabViewHolder).contentView
            }
        }
    }

    /**
     * Loads or refreshes only the current tab's page and does nothing when that page has not been
     * instantiated yet. Product, deals and wholesales refresh after an hour, shops and brands load
     * only once per search, and web tabs load until their holder reports it has loaded.
     */
    fun loadContent() {
        when (currentTab) {
            Tab.PRODUCT -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.PRODUCT.ordinal] != null) {
                    // For example, if productDealDataLoadTime is 10:00, a visit at 10:59 does
                    // nothing and a visit at 11:01 triggers a full search; with the initial 0 the
                    // first visit always searches.
                    if (needToUpdateProductDealData()) {
                        requestAPIForSearchItems(true, false)
                    }
                    // mMameBanner is force-unwrapped, so initView must have run before the product
                    // tab is loaded.
                    if (mMameBanner!!.shouldShow()) {
                        mMameBanner!!.redrawMameUI()
                    }
                }
            }

            Tab.DEALS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.DEALS.ordinal] != null) {
                    // initialDealsAPI forces a request even within the hour, so a new deals query
                    // is fetched at once.
                    if (needToUpdateDealsTabData() || mCurrentSearchByTab.initialDealsAPI) {
                        requestDealsTabItem()
                    }
                }
            }

            Tab.WHOLESALES -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.WHOLESALES.ordinal] != null) {
                    if (needToUpdateWholesalesTabData() || mCurrentSearchByTab.initialWholesalesAPI) {
                        requestWholesalesTabItem()
                    }
                }
            }

            Tab.SHOPS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.SHOPS.ordinal] != null) {

                    // With GPS on, a NEAREST sort without location permission asks the host for
                    // permission and returns without loading; the load is expected to come through
                    // the permission flow instead.
                    if (AppLocationManager.isEnabledGPSSetting(mContext)) {
                        locationPermissionState = AppLocationManager.getLocationPermissionState(mContext)
                        if ((locationPermissionState == AppLocationManager.PermissionState.NO_GRANTED || locationPermissionState == AppLocationManager.PermissionState.DENY)
                                && mCurrentSearchByTab.sortShopsTab == SearchInfoByTab.ShopsSort.NEAREST) {
                            (mContext as SearchFilter).requestLocationPermission()
                            return
                        }
                    } else {
                        // Without GPS the nearest sort cannot work, so the shop sort falls back to
                        // QRANK before loading.
                        mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
                    }

                    // The shops and brands tabs have no time-based refresh; they reload only when
                    // never loaded or when their initial flag is set.
                    if (shopTabDataLoadTime == 0L || mCurrentSearchByTab.initialShopsAPI) {
                        requestShopsTabItem()
                    }
                }
            }

            Tab.BRANDS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.BRANDS.ordinal] != null) {

                    if (brandTabDataLoadTime == 0L || mCurrentSearchByTab.initialBrandsAPI) {
                        requestBrandsTabItem()
                    }
                }
            }

            Tab.BAZAAR -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.BAZAAR.ordinal] != null) {
                    val holder: WebViewTabViewHolder = mHolderMap[Tab.BAZAAR.ordinal] as WebViewTabViewHolder

                    // Loads when the web view has not finished loading or the tab was never
                    // stamped, then stamps the time so repeated visits do not reload.
                    if (mHolderMap.containsKey(Tab.BAZAAR.ordinal) && (!holder.isLoaded || bazzarTabDataLoadTime == 0L)) {
                        holder.loadUrl()
                        bazzarTabDataLoadTime = System.currentTimeMillis()
                    }
                }
            }

            else -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.SHARE.ordinal] != null) {
                    val holder: WebViewTabViewHolder = mHolderMap[Tab.SHARE.ordinal] as WebViewTabViewHolder

                    if (mHolderMap.containsKey(Tab.SHARE.ordinal) && (!holder.isLoaded || shareTabDataLoadTime == 0L)) {
                        holder.loadUrl()
                        shareTabDataLoadTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Dismisses the shared loading dialog first, then reloads the bazaar page whether or not it
     * already loaded, and restamps its load time.
     */
    fun reLoadBazzarWebPages() {
        if (mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }

        // containsKey is always true for the seeded map, so this relies on the bazaar holder
        // having been created.
        if (!mHolderMap.isNullOrEmpty() && mHolderMap.containsKey(Tab.BAZAAR.ordinal)) {
            (mHolderMap[Tab.BAZAAR.ordinal] as WebViewTabViewHolder).loadUrl()
            bazzarTabDataLoadTime = System.currentTimeMillis()
        }
    }

    /**
     * Same as reLoadBazzarWebPages, for the share tab.
     */
    fun reLoadShareWebPages() {
        if (mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }

        if (!mHolderMap.isNullOrEmpty() && mHolderMap.containsKey(Tab.SHARE.ordinal)) {
            (mHolderMap[Tab.SHARE.ordinal] as WebViewTabViewHolder).loadUrl()
            shareTabDataLoadTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns the scroll controller of the current tab's page, or null while that page has not
     * been built; list tabs expose mViewController and web tabs scrollController.
     */
    fun getScrollController(): HideShowScrollController? {
        return when (currentTab) {
            Tab.PRODUCT -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.PRODUCT.ordinal] != null) {
                    // The product case reads productViewHolder rather than the map entry; both
                    // point at the same holder once it is built.
                    productViewHolder?.mViewController
                } else null
            }

            Tab.DEALS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.DEALS.ordinal] != null) {
                    (mHolderMap[Tab.DEALS.ordinal] as DealsTabViewHolder).mViewController
                } else null
            }

            Tab.WHOLESALES -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.WHOLESALES.ordinal] != null) {
                    (mHolderMap[Tab.WHOLESALES.ordinal] as WholesalesTabViewHolder).mViewController
                } else null
            }

            Tab.SHOPS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.SHOPS.ordinal] != null) {
                    (mHolderMap[Tab.SHOPS.ordinal] as ShopsTabViewHolder).mViewController
                } else null
            }

            Tab.BRANDS -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.BRANDS.ordinal] != null) {
                    (mHolderMap[Tab.BRANDS.ordinal] as BrandsTabViewHolder).mViewController
                } else null
            }

            Tab.BAZAAR -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.BAZAAR.ordinal] != null) {
                    (mHolderMap[Tab.BAZAAR.ordinal] as WebViewTabViewHolder).scrollController
                } else null
            }

            else -> {
                if (!mHolderMap.isNullOrEmpty() && mHolderMap[Tab.SHARE.ordinal] != null) {
                    (mHolderMap[Tab.SHARE.ordinal] as WebViewTabViewHolder).scrollController
                } else null
            }
        }
    }

    /**
     * Integer midpoint of the visible range: first 4 and end 10 give 4 + 6/2 = 7, while first 4
     * and end 9 give 4 + 5/2 = 6 because the division truncates.
     */
    fun setCenterItemPos() {
        mCenterItemPos = ((mEndItemPos - mFirstItemPos) / 2) + mFirstItemPos
    }

    /**
     * Must run before pages are instantiated, since holders take these references at creation and
     * are not updated afterwards.
     */
    fun initHeaderBottomViews(header: MainSearchHeaderView?, bottom: BottomNavigationView?, listener: HideShowControlListener?) {
        mHeaderView = header
        mBottomView = bottom
        mScrollCallback = listener
    }

    /**
     * Clears and refills the same list object instead of replacing it, so the list reference
     * already handed to holders stays the one being changed.
     */
    fun initOptionHeaderView(vararg views: View) {
        mHeaderOptionViews.clear()
        mHeaderOptionViews.addAll(views)
    }

    fun initOptionBottomView(vararg views: View) {
        mBottomOptionViews.clear()
        mBottomOptionViews.addAll(views)
    }

    /**
     * Stores the activity's shared views; instantiateItem, loadContent, the scroll helpers and the
     * request methods force-unwrap several of them, so this must be called before any page or
     * request.
     */
    fun initView(constraintLayout: ConstraintLayout, pager: SearchTabLoopViewPager?, filterView: SearchFilterView, categoryFilterView: CategoryFilterView, tabView: SearchTabView,
                 toolTipView: ShipToToolTipView, loadingView: CommLoadingDialog, mameBanner: MameEventBannerView, wishBtn: FrameLayout, tabFilterView: SearchTabFilterView, topBtn: ImageButton, errorView: View) {
        this.constraintLayout = constraintLayout
        this.mViewPager = pager
        this.mFilterView = filterView
        this.mCategoryFilterView = categoryFilterView
        this.mSearchTabView = tabView
        this.mShipToToolTipView = toolTipView
        this.mLoadingDialog = loadingView
        this.mMameBanner = mameBanner
        this.mWishBtn = wishBtn
        this.mTabFilterView = tabFilterView
        this.mScrollTopBtn = topBtn
        this.mErrorView = errorView
    }

    /**
     * Builds a default SearchInfo only when none exists, so a caller-supplied one keeps its
     * filters; the keyword becomes the sole entry of the keyword list.
     */
    fun initSearchInfo(keyword: String, sortType: String?, defaultShipTo: String, partialMatch: String?) {
        if (mCurrentSearch == null) {
            val keywords: MutableList<String> = ArrayList()
            keywords.add(keyword)
            // Default query: type KW, all buyer feedback, empty price and option slots, the given
            // sort type, and N as the last flag.
            mCurrentSearch = SearchInfo("KW", keyword, "", "", SearchFilterData.BuyerFeedback.ALL, "", "", partialMatch, arrayOf("", "", "", ""), arrayOf("", "", "", ""), "", "", "", "", keywords, sortType, "N")
        }
        // A non-empty ship-to always overrides; otherwise the SearchInfo's own default is
        // initialized only when its shipToDefault is still empty, so an existing default is kept.
        if (!TextUtils.isEmpty(defaultShipTo)) {
            mCurrentSearch!!.shipTo = defaultShipTo
        } else {
            if (TextUtils.isEmpty(mCurrentSearch!!.shipToDefault)) {
                mCurrentSearch!!.initShipTo(mContext)
            }
        }
    }

    /**
     * Variant used when ship-from is known: a new SearchInfo takes shipToCode in its ship-to slot,
     * and ship-from nation and code are applied to the existing or new search only when the nation
     * is non-empty.
     */
    fun initSearchInfo(keyword: String, sortType: String?, shipFromNation: String, shipFromCode: String, shipToCode: String, partialMatch: String?) {
        if (mCurrentSearch == null) {
            val keywords: MutableList<String> = ArrayList()
            keywords.add(keyword)
            mCurrentSearch = SearchInfo("KW", keyword, "", "", SearchFilterData.BuyerFeedback.ALL, "", "", partialMatch, arrayOf("", "", "", ""), arrayOf("", "", "", ""), "", shipToCode, "", "", keywords, sortType, "N")
        }
        if (shipFromNation.isNotEmpty()) {
            mCurrentSearch!!.setShipFromNation(shipFromNation)
            mCurrentSearch!!.setShipFromNationCode(shipFromCode)
        }
    }

    /**
     * Resets every filter while keeping only the first keyword; sort, partial match and ship-to go
     * back to the same defaults init uses.
     */
    fun clearSearchInfo() {
        val keyword: String = if (mCurrentSearch != null) mCurrentSearch!!.getKeywords()[0] else ""
        val keywords: MutableList<String> = ArrayList()
        keywords.add(keyword)
        mCurrentSearch = SearchInfo("KW", keyword, "", "", SearchFilterData.BuyerFeedback.ALL, "", "", "on", arrayOf("", "", "", ""), arrayOf("", "", "", ""), "", "", "", "", keywords, "rank_point", "N")
        mCurrentSearch!!.shipTo = AppUtils.getFirstShipToNation(mContext)
        // Marks the rebuilt search as not being an initial search.
        mCurrentSearch!!.setInitialSearch(false)
    }

    /**
     * Supply the previous-page values that requestTrackingAPI sends with each tracking call.
     */
    abstract fun getBeforePageNo(): String
    abstract fun getBeforePageValue(): String
    /**
     * Called before each search whose criteria changed, ahead of the request itself.
     */
    abstract fun setBeforeTrackingData()

    /**
     * Abstract close hook for the host.
     */
    abstract fun finish()

    /**
     * Called when ship-to changes: selected locations are cleared in both the filter data and the
     * current search, since the location list depends on the destination.
     */
    fun initFilterDataByShipTo(shipTo: String) {
        mFilterData.locationList.clear()

        mFilterData.searchInfo?.apply {
            selectedLocationList.clear()

            // If the new destination does not offer the quick-today filter but the current
            // delivery filter is quick-today, the first delivery type checkbox is cleared so that
            // filter is not sent.
            if (!showQuickTodayFilter(shipTo) && FilterDeliveryUtil.isQuickToday(filterDelivery)) {
                deliveryTypeCheckArray[0] = false
            }
        }

        mCurrentSearch?.apply {
            selectedLocationList.clear()
            selectedAllLocation = false
        }
    }

    /**
     * Runs after each successful tab response, but acts only when recovering from a disconnected
     * state: it restores the tab bar, hides the error view and re-enables scrolling on the current
     * page.
     */
    fun loadNetworkSuccess() {
        if (!isConnected) {
            isConnected = true

            // Counts hidden tabs to decide whether a tab bar is worth showing.
            var disableCount = 0
            Tab.values().forEach { tab ->
                if (!tab.getIsShow()) {
                    disableCount++
                }
            }
            // With seven tabs the bar is hidden when six or seven are hidden: only PRODUCT visible
            // gives 6 > 5 and hides it, while PRODUCT plus DEALS gives 5 and keeps it.
            if (disableCount > Tab.values().size - 2) {
                mSearchTabView?.visibility = View.GONE
                productAdapter?.showSearchTab = false
            } else {
                mSearchTabView?.visibility = View.VISIBLE
                mSearchTabView?.updateTab()
                productAdapter?.showSearchTab = true
            }

            mErrorView?.visibility = View.GONE
            getScrollController()?.setEnable(true)

        }
    }

    /**
     * Jumps the product list so the first row of the given section type sits at the very top, with
     * no offset.
     */
    fun scrollTo(type: Int) {
        if (productRecyclerView == null || productAdapter == null) {
            return
        } else {
            val scrollPosition = productAdapter!!.getIndexOfType(type)
            productLayoutManager?.apply {
                this.scrollToPositionWithOffset(scrollPosition, 0)
            }
        }
    }

    /**
     * Like scrollTo, but offsets the row below the floating filter bar, and below the header too
     * when the header is at rest.
     */
    fun scrollToPositionWithOffset(type: Int) {
        if (productRecyclerView == null || productAdapter == null || mFilterView == null) {
            return
        } else {
            val scrollPosition = productAdapter!!.getIndexOfType(type)
            // Measuring with 0, an unspecified spec, gives the filter view's content height even
            // if it has not been laid out.
            mFilterView!!.measure(0, 0)

            // A translation of 0 means the header is shown in place, so its height is added: a 120
            // px filter under a 150 px header gives an offset of 270, and a scrolled-away header
            // gives 120.
            val filterHeight = if (productLayoutManager != null) {
                if (ViewHelper.getTranslationY(mHeaderView) == 0f) {
                    mFilterView!!.measuredHeight + mHeaderView!!.measuredHeight
                } else {
                    mFilterView!!.measuredHeight
                }
            } else {
                0
            }
            productLayoutManager?.apply {
                this.scrollToPositionWithOffset(scrollPosition, filterHeight)
            }
        }
    }

    /**
     * Scrolls to the first product item, stacking the filter bar, the resting header and the
     * visible tab bar into the offset.
     */
    fun scrollToItems() {
        if (productRecyclerView == null || productAdapter == null || mFilterView == null) {
            return
        } else {
            val scrollPosition = productAdapter!!.itemStartPosition

            mFilterView!!.measure(0, 0)
            var temp = 0
            if (ViewHelper.getTranslationY(mHeaderView) == 0f) {
                temp += mFilterView!!.measuredHeight + mHeaderView!!.measuredHeight
            } else {
                temp += mFilterView!!.measuredHeight
            }
            // For example, a 120 px filter, 150 px header and 100 px tab bar give an offset of
            // 370; with the header hidden and the tab bar gone it is 120.
            if (mSearchTabView!!.visibility == View.VISIBLE) {
                temp += mSearchTabView!!.measuredHeight
            }

            productLayoutManager?.apply {
                this.scrollToPositionWithOffset(scrollPosition, temp)
            }

        }
    }

    /**
     * Same offset rules as scrollToPositionWithOffset, fixed to the adapter's FILTER section.
     */
    fun scrollToFilterSection() {
        if (productRecyclerView == null || productAdapter == null || mFilterView == null) {
            return
        } else {
            // 24 is the section type of the filter row
            val scrollPosition = productAdapter!!.getIndexOfType(SearchKeywordAdapter.FILTER)
            mFilterView!!.measure(0, 0)

            val filterHeight = if (productLayoutManager != null) {
                if (ViewHelper.getTranslationY(mHeaderView) == 0f) {
                    mFilterView!!.measuredHeight + mHeaderView!!.measuredHeight
                } else {
                    mFilterView!!.measuredHeight
                }
            } else {
                0
            }
            productLayoutManager?.apply {
                this.scrollToPositionWithOffset(scrollPosition, filterHeight)
            }
        }
    }

    /**
     * Repositions the event banner inside constraintLayout from two Gravity values and reattaches
     * it to the product scroll controller so that it moves with the header or the bottom bar.
     */
    fun setMameBannerPosition(verticalGravity: Int, horizontalGravity: Int) {
        if (mMameBanner != null && productViewHolder != null) {
            val frBase = mMameBanner!!.id
            val frBtn = mScrollTopBtn?.id ?: ConstraintSet.PARENT_ID
            val frHeader = mCategoryFilterView?.id ?: ConstraintSet.PARENT_ID
            val frBottom = mBottomView?.id ?: ConstraintSet.PARENT_ID
            val set = ConstraintSet()
            // Cloning copies the layout's current constraints, so only the banner's edges change
            // when the set is applied.
            set.clone(constraintLayout)

            // All four edges are cleared first, so an earlier placement cannot leave a stale
            // anchor behind.
            set.clear(frBase, ConstraintSet.START)
            set.clear(frBase, ConstraintSet.END)
            set.clear(frBase, ConstraintSet.TOP)
            set.clear(frBase, ConstraintSet.BOTTOM)

            // The banner is removed from the option views before being re-added under the new
            // gravity, so it never belongs to both the header and the bottom groups; a CENTER
            // banner belongs to neither.
            val viewController = productViewHolder!!.mViewController!!
            viewController.removeOptionView(mMameBanner)

            // Vertical values other than CENTER, TOP or BOTTOM leave the banner with no vertical
            // constraint.
            when (verticalGravity) {
                Gravity.CENTER -> {
                    set.connect(frBase, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    // Missing anchor views fall back to PARENT_ID, and then the matching parent
                    // edge is used instead of the opposite edge of a sibling.
                    set.connect(frBase, ConstraintSet.BOTTOM, frBottom, if (frBottom == ConstraintSet.PARENT_ID) ConstraintSet.BOTTOM else ConstraintSet.TOP)
                }

                Gravity.TOP -> {
                    set.connect(frBase, ConstraintSet.TOP, frHeader, if (frHeader == ConstraintSet.PARENT_ID) ConstraintSet.TOP else ConstraintSet.BOTTOM)
                    // TOP pins the banner under the category filter view and lets it hide and show
                    // with the header.
                    viewController.addHeaderOptionView(mMameBanner)
                }

                Gravity.BOTTOM -> {
                    set.connect(frBase, ConstraintSet.BOTTOM, frBottom, if (frBottom == ConstraintSet.PARENT_ID) ConstraintSet.BOTTOM else ConstraintSet.TOP)
                    // BOTTOM pins the banner above the bottom bar and lets it hide and show with
                    // the bottom bar.
                    viewController.addBottomOptionView(mMameBanner)
                }
            }

            // Horizontal values other than CENTER, START or END leave the banner with no
            // horizontal constraint.
            when (horizontalGravity) {
                Gravity.CENTER -> {
                    set.connect(frBase, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    set.connect(frBase, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }

                Gravity.START -> {
                    set.connect(frBase, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }

                // At the bottom, the banner's end is tied to the start of the scroll-to-top button
                // so it sits beside it; otherwise it aligns to the parent's end.
                Gravity.END -> {
                    val btnId = if (verticalGravity == Gravity.BOTTOM) frBtn else ConstraintSet.PARENT_ID
                    val anchor = if (verticalGravity == Gravity.BOTTOM) ConstraintSet.START else ConstraintSet.END
                    set.connect(frBase, ConstraintSet.END, btnId, anchor)
                }
            }

            // Nothing moves until the set is applied to the live layout.
            set.applyTo(constraintLayout)
        }
    }

    fun startWebActivity(url: String) {
        AppUtils.startActivityWithUrl(mContext, url)
    }

    /**
     * Sends one access log with the current search input and the previous-page values, and stores
     * the same code and input as tracking data.
     */
    fun requestTrackingAPI(resultCount: String) {
        WriteAccessLogger.requestTrackingAPI(mContext, "585", mCurrentSearch!!.searchInput, getBeforePageNo(), getBeforePageValue(), "", resultCount)
        PreferenceManager.getInstance(mContext).setTrackingData("585", mCurrentSearch!!.searchInput)
    }

    /**
     * Does nothing when the sort is unchanged; otherwise it marks the sort as changed, asks for a
     * re-sort under partial match, and starts a full new search.
     */
    fun changeGroup(sortTypes: String) {
        if (mCurrentSearch!!.sortType == sortTypes) {
            return
        }
        isSortChanged = true
        // resortYn is set only while partial match is on and is never cleared here.
        if (mCurrentSearch!!.isPartialMatchOnOff) {
            mCurrentSearch!!.resortYn = "Y"
        }
        mCurrentSearch!!.sortType = sortTypes
        requestAPIForSearchItems(true, false)
    }

    /**
     * isSearchChanged starts a new search with tracking and a loading dialog; isOnlySearchItems
     * chooses requestTotalSearchItems over the fuller requestAPIForSearchItems on the helper.
     */
    fun requestAPIForSearchItems(isSearchChanged: Boolean, isOnlySearchItems: Boolean) {

        if (mDataHelper != null) {
            if (isSearchChanged) {
                setBeforeTrackingData()
                mShipToToolTipView?.setVisibility(false)
                // Handler() binds to the calling thread's looper, so this must be called from a
                // looper thread, normally the main thread; posting defers the dialog until after
                // the current work, and it is skipped if the activity is finishing by then.
                Handler().post {
                    if (!act.isFinishing) {
                        mLoadingDialog?.show()
                    }
                }
            }

            if (isOnlySearchItems) {
                mDataHelper.requestTotalSearchItems(isSearchChanged, mCurrentSearch!!)
            } else {
                mDataHelper.requestAPIForSearchItems(isSearchChanged, mCurrentSearch!!)
            }
        }
    }

    /**
     * Paging variant of requestAPIForSearchItems with the same changed-search preamble.
     */
    fun requestAPIForMoreSearchItems(isSearchChanged: Boolean) {
        if (mDataHelper != null) {
            if (isSearchChanged) {
                setBeforeTrackingData()
                mShipToToolTipView?.setVisibility(false)
                Handler().post {
                    if (!act.isFinishing) {
                        mLoadingDialog?.show()
                    }
                }
            }

            mDataHelper.requestMoreSearchItems(isSearchChanged, mCurrentSearch!!)
        }
    }

    /**
     * Fetches page 1 of the deals tab on an IO thread and handles the result on the main thread;
     * isRefresh skips showing the loading dialog.
     */
    fun requestDealsTabItem(isRefresh: Boolean = false) {
        // Does nothing until the deals page has been instantiated and its adapter assigned.
        if (dealAdapter == null) return

        dealAdapter?.let {
            if (!isRefresh && !mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }

            // Every call restarts from the first page, so this replaces the list rather than
            // appending to it.
            it.pageNoTab = 1

            val observable = mDataHelper.requestDealsTabItems(it.pageNoTab, mCurrentSearch!!.getKeywordBySearchTotal(), mCurrentSearchByTab)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // On success the dialog is dismissed and the connected state restored before the
            // adapter is filled, so a recovered tab bar is ready when items appear.
            observable.subscribe({ data ->

                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }

                loadNetworkSuccess()
                // Runs before initItems, so the category list prepared on the first response is
                // already in place when the adapter reads mCurrentSearchByTab.
                setFixListDealsTab(data)

                data?.let {
                    dealAdapter!!.initItems(it, mCurrentSearch!!, mCurrentSearchByTab)
                }
                // The load time is stamped even when data is null, which starts the one-hour
                // freshness window used by loadContent.
                dealsTabDataLoadTime = System.currentTimeMillis()
                dealAdapter!!.scrollToPosition(0)

            }) { error ->
                error?.printStackTrace()
                onNetworkError()
            }
        }
    }

    /**
     * Called from every tab request's error path after the stack trace is printed.
     */
    abstract fun onNetworkError()

    /**
     * Same flow as requestDealsTabItem, for wholesales.
     */
    fun requestWholesalesTabItem(isRefresh: Boolean = false) {
        if (wholesaleAdapter == null) return
        wholesaleAdapter?.let {
            if (!isRefresh && !mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }

            it.pageNoTab = 1

            val observable = mDataHelper.requestWholesalesTabItems(it.pageNoTab, mCurrentSearch!!.getKeywordBySearchTotal(), mCurrentSearchByTab)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe({ data ->
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }

                loadNetworkSuccess()
                setFixListWholesalesTab(data)

                data?.let {
                    wholesaleAdapter!!.initItems(it, mCurrentSearch!!, mCurrentSearchByTab)
                }
                wholesalesTabDataLoadTime = System.currentTimeMillis()
                wholesaleAdapter!!.scrollToPosition(0)

            }) { error ->
                error?.printStackTrace()
                onNetworkError()
            }
        }
    }

    /**
     * Acts only on the first response after initialDealsAPI is set, then clears the flag so later
     * pages do not rebuild the category list.
     */
    fun setFixListDealsTab(data: DealsTabInfo?) {
        if (mCurrentSearchByTab.initialDealsAPI) {
            data?.let {
                it.facetCategoryList?.apply {
                    mCurrentSearchByTab.categoryListByDeals = this as MutableList<CategorySearchResult>
                    // An All entry with an empty code is prepended unless one already exists:
                    // facets [A, B] become [All, A, B], while [ALL, A] with code all in any case
                    // stays as is. The cast does not copy, so the response list itself is changed.
                    if (!any { category -> category.categoryCode.isEmpty() || category.categoryCode.equals("all", true) }) {
                        mCurrentSearchByTab.categoryListByDeals.add(0, CategorySearchResult(mContext.resources.getString(R.string.tab_all_category), ""))
                    }
                }
            }

            // A missing response resets the count to 0.
            mCurrentSearchByTab.categoryListAllCount = data?.totalPageCount ?: 0
            mCurrentSearchByTab.initialDealsAPI = false
        }
    }

    /**
     * Wholesales counterpart of setFixListDealsTab, with the same All-entry and count rules.
     */
    fun setFixListWholesalesTab(data: WholesalesTabInfo?) {
        if (mCurrentSearchByTab.initialWholesalesAPI) {
            data?.let {
                it.facetCategoryList?.apply {
                    mCurrentSearchByTab.categoryListByWholesales = this as MutableList<CategorySearchResult>
                    if (!any { category -> category.categoryCode.isEmpty() || category.categoryCode.equals("all", true) }) {
                        mCurrentSearchByTab.categoryListByWholesales.add(0, CategorySearchResult(mContext.resources.getString(R.string.tab_all_category), ""))
                    }
                }
            }
            mCurrentSearchByTab.categoryListAllCount = data?.totalPageCount ?: 0
            mCurrentSearchByTab.initialWholesalesAPI = false
        }
    }

    /**
     * Shops counterpart of requestDealsTabItem; it stamps the load time before anything else and
     * does not scroll back to the top.
     */
    fun requestShopsTabItem(isRefresh: Boolean = false) {
        if (shopAdapter == null) return
        shopAdapter?.let {
            if (!isRefresh && !mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }

            it.pageNoTab = 1

            val observable = mDataHelper.requestShopsTabItems(it.pageNoTab, mCurrentSearch!!.getKeywordBySearchTotal(), mCurrentSearchByTab)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe({ data ->
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
                // Stamped first thing on success, so loadContent will not fetch the shops tab
                // again unless initialShopsAPI is set.
                shopTabDataLoadTime = System.currentTimeMillis()

                loadNetworkSuccess()
                setFixListShopsTab(data)

                data?.let {
                    shopAdapter!!.initItems(it, mCurrentSearch!!, mCurrentSearchByTab)
                }

            }) { error ->
                error?.printStackTrace()
                onNetworkError()
            }
        }
    }

    /**
     * Builds the seller-country filter list once per new shops query, prepending an All Country
     * entry with an empty code when none is present.
     */
    fun setFixListShopsTab(data: ShopsTabInfo?) {
        if (mCurrentSearchByTab.initialShopsAPI) {
            data?.let {
                it.facetSellerAddrNationList?.apply {
                    mCurrentSearchByTab.sellerCountryListByShops = this as MutableList<CategorySearchResult>
                    if (!any { sellerCountry -> sellerCountry.categoryCode.isEmpty() || sellerCountry.categoryCode.equals("all", true) }) {
                        mCurrentSearchByTab.sellerCountryListByShops.add(0, CategorySearchResult(mContext.resources.getString(R.string.tab_all_country), ""))
                    }
                }
            }

            mCurrentSearchByTab.initialShopsAPI = false
        }
    }

    /**
     * Brands counterpart of requestShopsTabItem; there is no brand filter list to prepare, so no
     * setFixList step runs.
     */
    fun requestBrandsTabItem(isRefresh: Boolean = false) {
        if (brandAdapter == null) return
        brandAdapter?.let {
            if (!isRefresh && !mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }

            it.pageNoTab = 1

            val observable = mDataHelper.requestBrandsTabItems(it.pageNoTab, mCurrentSearch!!.getKeywordBySearchTotal(), mCurrentSearchByTab)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe({ data ->
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                }
                brandTabDataLoadTime = System.currentTimeMillis()

                loadNetworkSuccess()


                data?.let {
                    brandAdapter!!.initItems(it, mCurrentSearch!!, mCurrentSearchByTab)
                }

            }) { error ->
                error?.printStackTrace()
                onNetworkError()
            }
        }
    }

    /**
     * The three freshness checks share a one-hour window; with a load time of 0 they report stale.
     */
    private fun needToUpdateProductDealData(): Boolean {
        return System.currentTimeMillis() - productDealDataLoadTime > DateUtils.HOUR_IN_MILLIS
    }

    private fun needToUpdateDealsTabData(): Boolean {
        return System.currentTimeMillis() - dealsTabDataLoadTime > DateUtils.HOUR_IN_MILLIS
    }

    private fun needToUpdateWholesalesTabData(): Boolean {
        return System.currentTimeMillis() - wholesalesTabDataLoadTime > DateUtils.HOUR_IN_MILLIS
    }


    /**
     * Reports what changed in location access since the last check: 100 permission still missing;
     * 1 permission newly granted with GPS already known on; 2 permission newly granted and GPS now
     * on; 3 GPS newly on with permission already known; 1000 nothing new.
     */
    fun isChangedLocationPermission(): Int {
        if (!isPermissionGranted) {
            if (PermissionUtils.permissionCheck(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true
                if (isGPSEnabled) {
                    return 1
                } else {
                    if (AppLocationManager.isEnabledGPSSetting(mContext)) {
                        isGPSEnabled = true
                        return 2
                    }
                }
            } else {
                // For example, if permission is first seen granted while GPS is off, the flag is
                // set and the call falls through to 1000; once GPS is turned on, the next call
                // returns 3.
                return 100
            }

        } else {
            if (!isGPSEnabled && AppLocationManager.isEnabledGPSSetting(mContext)) {
                isGPSEnabled = true
                return 3
            }
        }
        return 1000
    }


    /**
     * Tries to get a location within three seconds, then runs the product search or, on the shops
     * tab, the shops request with a sort that depends on GPS; a timeout or error falls back to
     * QRANK and still runs the request.
     */
    fun requestApiWithGpsInfo() {
        getLocationObservable()
                .timeout(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Subscriber<Location>() {
                    // Also reached when no location is requested at all, because the observable
                    // completes at once without GPS or permission.
                    override fun onCompleted() {
                        if (currentTab != Tab.SHOPS) {
                            requestAPIForSearchItems(false, false)
                        } else {
                            if (isGPSEnabled) {
                                mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.NEAREST
                            } else {
                                mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
                            }
                            requestShopsTabItem()
                        }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
                        if (currentTab != Tab.SHOPS) {
                            requestAPIForSearchItems(false, false)
                        } else {
                            requestShopsTabItem()
                        }
                        unsubscribe()
                    }

                    // The first location is handed to the data helper and onCompleted runs
                    // straight away, so the request fires on the first fix without waiting for the
                    // source to complete.
                    override fun onNext(location: Location?) {
                        mDataHelper.setLocationInfo(location)

                        onCompleted()
                    }
                })
    }


    /**
     * Empty keywords are ignored; otherwise the lookup is delegated to the data helper.
     */
    fun requestRecentPurchaseItems(keyword: String) {
        if (keyword.isEmpty()) return
        mDataHelper.requestRecentPurchased(keyword)
    }


    /**
     * Runs the permission and GPS checks when subscribed; it emits through
     * SearchPagerAdapterLocationCallback only when GPS is usable and otherwise completes without a
     * value.
     */
    private fun getLocationObservable(): Observable<Location> {
        return Observable.create<Location> { subscriber ->
            if (PermissionUtils.permissionCheck(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true
                if (mAppLocationManager.isGPSEnabled) {
                    isGPSEnabled = true
                }

                // isGPSEnabled may still be true from an earlier check even if the manager now
                // reports GPS off, because the flag is never reset here.
                if (isGPSEnabled) {
                    mAppLocationManager.requestLocation(SearchPagerAdapterLocationCallback(subscriber, this))
                } else {
                    subscriber.onCompleted()
                }
            } else {
                subscriber.onCompleted()
            }
        }
    }
}

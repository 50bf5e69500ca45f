/*
 * Runs a tabbed keyword-search screen whose search state, data helper and per-tab view holders all
 * live in one pager adapter built in onCreate. Header, tab bar, filter bar, dialogs, swipe refresh
 * and bottom bar each change the shared current search or current tab and then ask the adapter for
 * a new request. Results come back through the Observer update callback: a "no_result" string
 * retries with ship-to widened to "ALL", any other string opens a web page, and a VolleyError
 * turns every list into an error state. The call order matters: init must create the loading
 * dialog and scroll-top button before initViewPager dereferences them, and the adapter must exist
 * before any listener set in init fires.
 */
package net.sytador.common.shopping.search.activity

import android.Manifest
import android.Manifest.permission
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator
import java.io.Serializable
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.jsonentity.LocationCallbackData
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.HistoryTagType
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.SearchTotalDataHelper
import net.sytador.common.shopping.search.adapter.SearchKeywordAdapter
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.search.view.TweetPlusHelpDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.FilterSpecialDealsUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.observablescrollview.ScrollState
import net.sytador.common.views.search.KeywordButtonClickListener

/**
 * Implements the observer for data helper results plus the keyword, page-writing, side-menu,
 * item-click and filter callback interfaces, so the adapter's view holders and the dialogs can
 * call straight back into this activity.
 */
class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable,
        SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    /**
     * Keys of the intent extras read in onCreate; KEY_KEYWORD also seeds the header search box and
     * the first request.
     */
    companion object {
        const val KEY_KEYWORD = "keyword"
        const val FIT = "fit"
        const val BID = "bid"

        // Name of the tab to open initially
        const val TAB = "tab"

        /**
         * Matched in onRequestPermissionsResult; requestLocationPermission passes the same number
         * 101 as a literal, so both kinds of location request land in the same branch.
         */
        private const val REQUEST_CODE_PERMISSION = 101
    }

    /**
     * Created in init and shown through a posted runnable; its dismiss listener calls cancelAll on
     * the shared Volley queue and hides the price popup, and onNetworkError and onDestroy dismiss
     * it.
     */
    private var mLoadingDialog: CommLoadingDialog? = null

    /**
     * Login state recorded at creation; the refresh_login_info event compares against it so that
     * all tabs reload only when the state actually changes.
     */
    private var isLogin: Boolean = false

    /**
     * Assigned in onCreate only after init has run; the lambdas registered in init read it lazily,
     * so they are safe only because they fire after onCreate finishes.
     */
    lateinit var adapter: SearchPagerAdapter
    /**
     * The sort, ship-to, ship-from and filter dialogs are created on first use and then reused,
     * while the location dialog is rebuilt on every call.
     */
    private var mSortDialog: SortDialog? = null
    private var mLocationDialog: SearchLocationDialog? = null
    private var shipToDialog: SearchShippingDialog? = null
    private var shipFromDialog: SearchShippingDialog? = null
    private var mFilterDialog: SearchFilterDialog? = null
    /**
     * Floating price label positioned by visiblePriceInfo and removed by invisiblePriceInfo, which
     * runs on pause, destroy, loading-dialog dismiss and every observer update.
     */
    private var mPriceWindowHelper: PriceWindowHelper? = null
    /**
     * Looked up in init and passed to the adapter in initViewPager with a non-null assertion, so
     * init must run first.
     */
    private var mScrollTopBtn: ImageButton? = null
    /**
     * Header height in pixels; BAZAAR and SHARE pages are pushed down by this amount so they sit
     * below the header instead of under it, and the scroll handlers animate between 0 and this
     * value.
     */
    private var headerHeight = 0f

    private lateinit var binding: ActivitySearchTotalBinding

    /**
     * Builds the views, then the adapter from intent extras, then starts the first search; the
     * order is fixed by the non-null assertions on the loading dialog and scroll button inside
     * initViewPager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchTotalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any of these extras may be absent; fit and bid fall back to empty strings when stored on
        // the data helper below.
        val keyword = intent.getStringExtra(KEY_KEYWORD)
        val fit = intent.getStringExtra(FIT)
        val bid = intent.getStringExtra(BID)

        mPriceWindowHelper = PriceWindowHelper(this)
        headerHeight = resources.getDimension(R.dimen.search_header_height)

        binding.viewPager.visibility = View.VISIBLE

        binding.recyclerView.visibility = View.GONE

        // Must run before the adapter is built: it creates the loading dialog and scroll-top
        // button that initViewPager needs, and its listeners touch the adapter only when
        // triggered.
        init(keyword)

        // The launching intent must carry an extras bundle, though the saved search, brand list
        // and seller shop list inside it may each be missing; onChangedLanguage writes these same
        // keys back before restarting.
        val history = intent.extras!!.getParcelable<SearchInfo>("searchHistory")
        val brandList = intent.extras!!.getParcelableArrayList<SearchResultData.SearchBrand>("brandList")
        val sellerShopList = intent.extras!!.getParcelableArrayList<SearchResultData.SearchSellerShop>("sellerShopList")
        adapter = SearchTotalPagerAdapter(this, keyword, history, brandList, sellerShopList, lifecycle)
        val tab = intent.getStringExtra(TAB)

        initViewPager()

        // Flags the first request of this screen on the search state the adapter built from the
        // keyword and saved history.
        adapter.mCurrentSearch!!.isInitialSearch = true
        // Registers this activity so update receives result and error notifications; onDestroy
        // removes every observer again.
        adapter.mDataHelper!!.addObserver(this)
        adapter.mDataHelper!!.fit_items = fit ?: ""
        adapter.mDataHelper!!.bidNo = bid ?: ""

        adapter.mAppLocationManager.init()
        adapter.requestRecentPurchaseItems(keyword ?: "")

        // For the SG service nation the first search goes through the GPS-aware request; every
        // other nation runs the plain item search with both flags false.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            adapter.requestApiWithGpsInfo()
        } else {
            adapter.requestAPIForSearchItems(false, false)
        }
        // Tracking code and value for this page; searchInput must be non-null here, and
        // recodeReferer resets both to these same values.
        mTrackingCode = "585"
        mTrackingValue = adapter.mCurrentSearch!!.searchInput!!

        binding.bottomLayout.setPageUri(getPageUri())
        binding.bottomLayout.setChangeQooboInfo("KEYWORD", keyword, "", "585", "")
        // Remembered so onEvent can tell a real login change from a repeated refresh event.
        isLogin = PreferenceLoginManager.getInstance(applicationContext).isLogin

        // Maps the optional tab name to a pager page, ignoring case, with unknown names falling
        // back to PRODUCT; for example "Shops" selects SHOPS.ordinal, and currentTab is then read
        // back from the pager position so both stay in step.
        tab?.run {
            binding.viewPager.currentItem =
                    when {
                        tab.equals("deals", ignoreCase = true) -> SearchPagerAdapter.Tab.DEALS.ordinal
                        tab.equals("wholesales", ignoreCase = true) -> SearchPagerAdapter.Tab.WHOLESALES.ordinal
                        tab.equals("shops", ignoreCase = true) -> SearchPagerAdapter.Tab.SHOPS.ordinal
                        tab.equals("brands", ignoreCase = true) -> SearchPagerAdapter.Tab.BRANDS.ordinal
                        tab.equals("bazaar", ignoreCase = true) -> SearchPagerAdapter.Tab.BAZAAR.ordinal
                        tab.equals("share", ignoreCase = true) -> SearchPagerAdapter.Tab.SHARE.ordinal
                        else -> SearchPagerAdapter.Tab.PRODUCT.ordinal
                    }
            adapter.currentTab = SearchPagerAdapter.getTab(binding.viewPager.currentItem)
        }
    }

    /*
     * Sets up the search view pager and its adapter, wires the header and
     * bottom views to scroll handling, and reacts to page changes.
     */
    private fun initViewPager() {
        // Raised above its siblings so the ship-to tooltip draws over the pager and header.
        binding.shipToTooltipView.bringToFront()

        // Hands every tab-related view and the loading dialog to the adapter; mLoadingDialog must
        // already exist, which is why init runs before this method.
        adapter.initView(
            binding.searchTotalConstraintLayout,
            binding.viewPager,
            binding.searchFilterViewByItems,
            binding.searchCategoryFilterView,
            binding.searchTabView,
            binding.shipToTooltipView,
            mLoadingDialog!!,
            binding.mameBannerView,
            binding.viewAddedWish,
            binding.tabFilterView,
            binding.scrollTopButton,
            binding.errorView
        )

        // Header and bottom bar hide/show callbacks; only the BAZAAR and SHARE tabs move the pager
        // with the header, and only PRODUCT reacts by toggling its filter view.
        adapter.initHeaderBottomViews(binding.headerLayout, binding.bottomLayout, object : HideShowControlListener {
            override fun onDownMotionEvent() {}
            // Half a second after scrolling stops on BAZAAR or SHARE, if the content sits at the
            // bottom, not at the top and is not being dragged, the header slides up by
            // headerHeight, the bottom bar returns to 0 and the pager moves up by the bottom bar
            // height; each animation starts only when that view's current translation differs from
            // the value compared.
            override fun onScrollEnded() {
                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    // The delay lets the scroll controller's top, bottom and dragging flags settle
                    // before they are read.
                    binding.viewPager.postDelayed(Runnable {
                        adapter.getScrollController()?.let { scrollController ->
                            if (!scrollController.isReachedTop() && scrollController.isReachedBottom() && !scrollController.isDragging()) {
                                if (ViewHelper.getTranslationY(binding.viewPager) != -headerHeight) {
                                    ViewPropertyAnimator.animate(binding.viewPager).translationY(-binding.bottomLayout.height.toFloat()).setDuration(200).start()
                                }
                                if (ViewHelper.getTranslationY(binding.headerLayout) != -headerHeight) {
                                    ViewPropertyAnimator.animate(binding.headerLayout).translationY(-headerHeight).setDuration(200).start()
                                }
                                if (ViewHelper.getTranslationY(binding.bottomLayout) != 0f) {
                                    ViewPropertyAnimator.animate(binding.bottomLayout).translationY(0f).setDuration(200).start()
                                }
                            }
                        }
                    }, 500)
                }
            }

            override fun onTranslateHeader(translate: Float) {
                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    // Keeps the pager glued to the header's bottom edge; with headerHeight 150 and
                    // a header translation of -50 the pager sits at 100, and at -150 it sits at 0.
                    ViewHelper.setTranslationY(binding.viewPager, headerHeight + translate)
                }
            }

            override fun onTranslateBottom(translate: Float) {
            }

            override fun onAnimHeader(translate: Float) {
                // Passes the header offset on so the product list can show or hide its own filter
                // view in step with the header.
                if (adapter.currentTab == SearchPagerAdapter.Tab.PRODUCT) {
                    adapter.productViewHolder?.setFilterViewVisible(translate)
                }

                if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                    // A translation of 0 means the header is fully shown, so the pager animates
                    // down to headerHeight; any other value animates it to 0. The running
                    // animation is cancelled first so an older target cannot finish after the new
                    // one.
                    if (translate == 0f) {
                        ViewPropertyAnimator.animate(binding.viewPager).cancel()
                        ViewPropertyAnimator.animate(binding.viewPager).translationY(headerHeight).setDuration(200).start()
                    } else {
                        ViewPropertyAnimator.animate(binding.viewPager).cancel()
                        ViewPropertyAnimator.animate(binding.viewPager).translationY(0f).setDuration(200).start()
                    }
                }
            }

            override fun onAnimBottom(translate: Float) {
            }

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {
            }

            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
            }

            override fun onScrollFinished(mIsBottom: Boolean) {
            }

        })

        // Gives the adapter the tab and filter bars and the scroll-top button for its own
        // show/hide handling; mScrollTopBtn was set in init.
        adapter.initOptionHeaderView(binding.searchTabView, binding.searchFilterViewByItems, binding.searchCategoryFilterView)
        adapter.initOptionBottomView(mScrollTopBtn!!)

        binding.viewPager.adapter = adapter
        // Tab changes are made by setting currentItem from the tab view and from onCreate.
        binding.viewPager.setPagingEnabled(false)

        // Margins are zeroed because the vertical offset of the pager is applied through
        // translation, not layout.
        var params = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.viewPager.layoutParams = params

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // BAZAAR and SHARE start offset below the header with swipe refresh disabled, since
            // their refresh listener branch only stops the spinner; every other tab resets the
            // offset to 0 and re-enables refresh.
            override fun onPageSelected(position: Int) {
                if (position == SearchPagerAdapter.Tab.BAZAAR.ordinal || position == SearchPagerAdapter.Tab.SHARE.ordinal) {
                    ViewHelper.setTranslationY(binding.viewPager, headerHeight)
                    binding.swipeRefreshLayout.isEnabled = false
                } else {
                    ViewHelper.setTranslationY(binding.viewPager, 0f)
                    binding.swipeRefreshLayout.isEnabled = true
                }

                // Filter bars and the ship-to tooltip belong to the previous page's state, so they
                // are hidden on every page change.
                binding.searchFilterViewByItems.visibility = View.GONE
                binding.searchCategoryFilterView.visibility = View.GONE
                binding.shipToTooltipView.visibility = View.GONE

                // The banner appears only on PRODUCT and only when the banner view itself says it
                // should be shown.
                binding.mameBannerView.visibility = if (position == SearchPagerAdapter.Tab.PRODUCT.ordinal && binding.mameBannerView.shouldShow()) View.VISIBLE else View.GONE

                // Keeps the tab bar highlight in step with the page when the page is changed from
                // code.
                binding.searchTabView.setSelectedTabPosition(SearchPagerAdapter.getTab(position))
            }
        })
    }

    /**
     * Creates the loading dialog and wires swipe refresh, tab switching, the tab filter, the
     * scroll-top button, the header, the bottom bar and the side menu; none of these listeners
     * read the adapter until a user action fires them.
     */
    private fun init(keyword: String?) {
        mLoadingDialog = CommLoadingDialog(this)
        mLoadingDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
                invisiblePriceInfo()
            }
        })
        // A dim amount of 0 keeps the screen behind the loading dialog undarkened.
        mLoadingDialog!!.window!!.attributes.dimAmount = 0f

        // Showing is posted to the next loop pass, and skipped if the activity is already
        // finishing by then.
        Handler().post {
            if (!isFinishing) {
                mLoadingDialog?.show()
            }
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this@SearchTotalActivity, R.color.theme_color))
        // On BAZAAR and SHARE the spinner is simply stopped; on PRODUCT the recent-purchase list
        // is re-requested first, and every remaining tab refreshes through onRefresh with the
        // filter reset flag set.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR || adapter.currentTab == SearchPagerAdapter.Tab.SHARE) {
                binding.swipeRefreshLayout.isRefreshing = false
            } else {
                if (adapter.currentTab == SearchPagerAdapter.Tab.PRODUCT) {
                    adapter.mDataHelper.requestRecentPurchased(adapter.mCurrentSearch?.keyword ?: "")
                }
                onRefresh(true)
            }
        }

        binding.searchTabView.visibility = View.VISIBLE
        // Tapping the current tab again reloads the SHARE page and does nothing for other tabs.
        // Switching stops any fling in the old tab's list, records the new tab on the adapter,
        // moves the pager, asks the adapter to load content and shows the product list header
        // again.
        binding.searchTabView.onChangeTab { tab: SearchPagerAdapter.Tab ->
            if (adapter.currentTab.ordinal == tab.ordinal) {
                when (adapter.currentTab) {
                    SearchPagerAdapter.Tab.BAZAAR -> {
                    }
                    SearchPagerAdapter.Tab.SHARE -> {
                        adapter.shareViewHolder?.loadUrl()
                    }
                    else -> {
                    }
                }
            }

            if (adapter.currentTab.ordinal != tab.ordinal) {
                when (adapter.currentTab) {
                    SearchPagerAdapter.Tab.BAZAAR -> {
                    }
                    SearchPagerAdapter.Tab.PRODUCT -> {
                        adapter.productViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.DEALS -> {
                        adapter.dealViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.WHOLESALES -> {
                        adapter.wholesaleViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.SHOPS -> {
                        adapter.shopViewHolder?.mRecyclerView?.stopScroll()
                    }
                    SearchPagerAdapter.Tab.BRANDS -> {
                        adapter.brandViewHolder?.mRecyclerView?.stopScroll()
                    }
                    else -> {
                    }
                }

                adapter.currentTab = tab
                binding.viewPager.currentItem = tab.ordinal

                adapter.loadContent()

                adapter.productViewHolder?.mViewController?.showHeader()
            }
        }

        // When the tab filter view closes, the current tab's list adapter is told its filter is
        // collapsed; PRODUCT, BAZAAR and SHARE have no such state here.
        binding.tabFilterView.setDismissListener {
            when (adapter.currentTab) {
                SearchPagerAdapter.Tab.DEALS -> adapter.dealAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.WHOLESALES -> adapter.wholesaleAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.SHOPS -> adapter.shopAdapter?.setFilterExpanded(false)
                SearchPagerAdapter.Tab.BRANDS -> adapter.brandAdapter?.setFilterExpanded(false)
                else -> {
                }
            }
        }

        binding.tabFilterView.visibility = View.GONE
        binding.searchFilterViewByItems.visibility = View.GONE
        binding.searchCategoryFilterView.visibility = View.GONE

        mScrollTopBtn = findViewById(R.id.scroll_top_button)
        // Scrolls the current tab's list back to the first position; BAZAAR and SHARE have no list
        // adapter and are ignored.
        mScrollTopBtn!!.setOnClickListener { view: View? ->
            when (adapter.currentTab) {
                SearchPagerAdapter.Tab.BAZAAR -> {
                }
                SearchPagerAdapter.Tab.PRODUCT -> adapter.productAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.DEALS -> adapter.dealAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.WHOLESALES -> adapter.wholesaleAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.SHOPS -> adapter.shopAdapter?.scrollToPosition(0)
                SearchPagerAdapter.Tab.BRANDS -> adapter.brandAdapter?.scrollToPosition(0)
                else -> {
                }
            }
        }

        binding.viewAddedWish.visibility = View.GONE
        binding.shipToTooltipView.setVisibility(false)

        initHeaderView(keyword)

        initBottomView()

        initSideMenu()
    }

    /**
     * Re-requests data for the current tab only: PRODUCT resets its banner, runs a new search,
     * marks the adapter as refreshing and collapses the tweet-plus section, while the web tabs
     * reload their pages.
     */
    private fun onRefresh(isInitFilter: Boolean) {
        when (adapter.currentTab) {
            SearchPagerAdapter.Tab.PRODUCT -> {
                binding.mameBannerView?.initializeState()
                requestRefresh(true, isInitFilter)
                adapter.isRefresh = true
                adapter.productAdapter!!.setIsTweetPlusExpanded(false)
            }
            SearchPagerAdapter.Tab.DEALS -> adapter.requestDealsTabItem(true)
            SearchPagerAdapter.Tab.WHOLESALES -> adapter.requestWholesalesTabItem(true)
            SearchPagerAdapter.Tab.SHOPS -> adapter.requestShopsTabItem(true)
            SearchPagerAdapter.Tab.BRANDS -> adapter.requestBrandsTabItem(true)
            SearchPagerAdapter.Tab.BAZAAR -> adapter.reLoadBazzarWebPages()
            SearchPagerAdapter.Tab.SHARE -> adapter.reLoadShareWebPages()
            else -> {}
        }

        // After a network error isConnected is false, so refreshing any tab other than PRODUCT
        // also reruns the product search; PRODUCT already did so above.
        if (!adapter.isConnected) {
            if (adapter.currentTab != SearchPagerAdapter.Tab.PRODUCT)
                requestRefresh(true, isInitFilter)
        }

        // The spinner is stopped after 500 ms whatever the outcome of the requests.
        binding.swipeRefreshLayout.postDelayed({
            binding.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    /**
     * Resets every tab's stored load time to 0, clears banner, tweet-plus and tooltip state, shows
     * the loading dialog and then refreshes the current tab; ship-to changes and login changes
     * call this.
     */
    private fun refreshAllTab() {
        adapter.productDealDataLoadTime = 0L
        adapter.dealsTabDataLoadTime = 0L
        adapter.wholesalesTabDataLoadTime = 0L
        adapter.shopTabDataLoadTime = 0L
        adapter.brandTabDataLoadTime = 0L
        adapter.bazzarTabDataLoadTime = 0L
        adapter.shareTabDataLoadTime = 0L

        binding.mameBannerView?.initializeState()
        adapter.productAdapter!!.setIsTweetPlusExpanded(false)
        binding.shipToTooltipView.setVisibility(false)

        mLoadingDialog!!.show()

        adapter.mDataHelper.requestRecentPurchased(adapter.mCurrentSearch?.keyword ?: "")
        onRefresh(true)
    }

    /**
     * Hides the ship-to tooltip, then picks the request: with no re-search keyword and the filter
     * reset flag set it runs the plain item search; otherwise it runs the total search that keeps
     * the refinement, for example when reSearchKeyword holds "shoes".
     */
    private fun requestRefresh(isNewSearch: Boolean, isInitFilter: Boolean) {
        if (adapter.mDataHelper != null) {
            binding.shipToTooltipView.setVisibility(false)
            if (TextUtils.isEmpty(adapter.mCurrentSearch!!.reSearchKeyword) && isInitFilter)
                adapter.mDataHelper!!.requestAPIForSearchItems(isNewSearch, adapter.mCurrentSearch!!)
            else
                adapter.mDataHelper!!.requestTotalSearchItems(isNewSearch, adapter.mCurrentSearch!!)
        }
    }

    /**
     * The search box never takes typing here: gaining focus clears the focus and opens the search
     * activity with the box's current text.
     */
    private fun initHeaderView(searchKeyword: String?) {
        binding.headerLayout.sideMenuBtn.setOnClickListener {
            binding.tabFilterView.visibility = View.GONE

            // Any open tab filter panel is closed before the left drawer opens.
            binding.drawerLayoutTotal?.openDrawer(GravityCompat.START)
        }

        binding.headerLayout.getmSearchEdit().onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            binding.tabFilterView.visibility = View.GONE
            if (b) {
                binding.headerLayout.getmSearchEdit().clearFocus()
                binding.headerLayout.startSearchActivity(binding.headerLayout.getmSearchEdit().text.toString())
            }
        }

        // A given keyword is shown in the box and written to the keyword history; a null keyword
        // leaves both untouched.
        if (searchKeyword != null) {
            binding.headerLayout.getmSearchEdit().setText(searchKeyword)
            CommWebViewHolder.executeKeywordHistoryByApp(searchKeyword)
        }
        binding.headerLayout.showUnderLine(false)
    }

    /**
     * Enables the share and Qoobo buttons and routes the bottom bar actions to back, history, the
     * today drawer, the Qoobo popup and sharing.
     */
    private fun initBottomView() {
        binding.bottomLayout.shareButtonActivate(true)
        binding.bottomLayout.qooboButtonActivate(true)

        binding.bottomLayout.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                finish()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SearchTotalActivity)
            }

            // Toggles the today drawer: opening it first rebuilds the list and tells it where the
            // cart button is for the add-to-cart popup.
            override fun openTodayList() {
                binding.tabFilterView.visibility = View.GONE
                if (!binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
                    binding.todayListView.initTodayList()
                    binding.todayListView.cartPopupTarget = binding.bottomLayout.getCartPosition()
                    binding.todayDrawerLayout.openDrawer(binding.todayListView)
                } else {
                    binding.todayDrawerLayout.closeDrawers()
                }
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
            }

            override fun prepareToOpenQoobo() {
                // The Qoobo popup is opened with the current search's ship-to value, so the
                // current search must exist.
                val shipTo = adapter.mCurrentSearch!!.shipTo
                binding.bottomLayout.showQooboPopupWithShipTo(shipTo)
            }

            override fun startLive10Story() {

            }

            override fun share() {
                searchTotalShare()
            }
        })
    }

    /**
     * When the today list popup animation ends the bottom bar plays its cart animation; the left
     * menu gets the drawer it opens and closes.
     */
    private fun initSideMenu() {
        binding.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}

            override fun onAnimationEnd() {
                binding.bottomLayout.onCartAnim()
            }
        })

        binding.leftMenuTotal.setDrawerLayout(binding.drawerLayoutTotal)
    }

    /**
     * Trims leading and trailing characters up to and including space, so "  bag " becomes "bag",
     * stores it as the re-search keyword and runs a new search; nothing happens while there is no
     * current search.
     */
    override fun searchKeyword(keyword: String) {
        if (adapter.mCurrentSearch != null) {
            val refineKeyword = if (!TextUtils.isEmpty(keyword)) keyword.trim { it <= ' ' } else ""
            adapter.mCurrentSearch!!.reSearchKeyword = refineKeyword
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    /**
     * Removes one keyword from the current search and runs a new search with the rest.
     */
    override fun removeKeyword(keyword: String) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.removeKeyword(keyword, FilterType.ACTIVITY_TOTAL)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    /**
     * Results with no data intent are ignored even when the result is OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A picked gallery image goes straight to the crop flow.
                SearchCategoryActivity.REQ_IMAGE_SELECT -> {
                    startImageCropActivity(data, true)
                }
                // A camera result opens the crop screen with the image URI, when present, and the
                // current search so the crop flow can carry the search along.
                SearchCategoryActivity.REQ_CAMERA_SELECT -> {
                    val intent = Intent(applicationContext, ImageCropActivity::class.java).apply {
                        if (data.data != null) {
                            this.data = data.data
                        }
                        if (adapter.mCurrentSearch != null) {
                            putExtra("searchHistory", adapter.mCurrentSearch as Parcelable?)
                        }
                        putExtra("imagePV", "2366")
                    }
                    startActivity(intent)
                }
                // A search screen result starts a new search screen for the returned keyword; the
                // extras bundle must be present.
                CommMainBaseActivity.SEARCH_REQUEST_CODE -> {
                    val extras = data.extras
                    startSearchTotalActivity(extras!!.getString("keyword"), true)
                }
            }
        }
    }

    /**
     * Builds the share link from the site URL and the URI-encoded keyword, so "a b" becomes
     * keyword=a%20b. For affiliate users the affiliate code is appended as jaehuid unless the link
     * already has it, and since the link already contains "?", "&" is used.
     */
    private fun searchTotalShare() {
        var url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=" + Uri.encode(adapter.mCurrentSearch!!.keyword)
        val loginData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (loginData != null && loginData.isAffiliateUser) {
            if (!url.contains("jaehuid")) {
                url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginData.openAffiliateCode
            }
        }
        // The first product's image is shared when there is one; a null or empty URL falls back to
        // the app's share logo.
        val imageUrl = (if (adapter.productAdapter != null) adapter.productAdapter!!.getFirstItemImageUrl() else null).let {
            if (TextUtils.isEmpty(it)) AppUtils.getShareImageLogoUrl(applicationContext) else it
        }

        val shareData: JsonObject = JsonObject().apply {
            addProperty("url", url)
            addProperty("title", resources.getString(R.string.qoo10_name) + " '" + adapter.mCurrentSearch!!.keyword + "'" + resources.getString(R.string.side_search))
            addProperty("image", imageUrl)
        }

        // The share screen receives type 1, the JSON with url, title and image as a string, and
        // the keyword under the key "keyward".
        val shareIntent = Intent(applicationContext, ShareActivity::class.java).apply {
            putExtra("type", 1)
            putExtra("data", shareData.toString())
            putExtra("keyward", adapter.mCurrentSearch!!.keyword)
        }
        startActivity(shareIntent)
    }

    /**
     * Creates the filter dialog on first use, shows its loading state, attaches the current search
     * to the adapter's shared filter data, binds it with the pressed button type and stretches the
     * window to full screen before showing.
     */
    override fun showFilterDialog(btnType: Int) {
        if (mFilterDialog == null) {
            mFilterDialog = SearchTotalFilterDialog(this)
        }
        mFilterDialog?.showDialogLoading()
        val bindData: SearchFilterData = adapter.mFilterData
        bindData.setSearchCategoryInfo(adapter.mCurrentSearch)
        mFilterDialog?.bindData(btnType, adapter.mFilterData)
        if (mFilterDialog?.getWindow() != null && mFilterDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(mFilterDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            mFilterDialog?.getWindow()?.attributes = lp
        }
        mFilterDialog?.show()
    }

    /**
     * Does nothing until the product adapter exists.
     */
    override fun showCategoryDialog() {
        if (adapter.productAdapter == null || binding.searchFilterViewByItems == null || binding.searchCategoryFilterView == null) {
            return
        }

        // The filter bar toggles its own category view; otherwise the list header's category filter is toggled
        if (binding.searchFilterViewByItems!!.visibility == View.VISIBLE && !adapter.productAdapter!!.categoryFilterVisible && !adapter.productViewHolder!!.isPriceViewPosition) {
            // Toggles the filter bar's category panel and keeps the bar's category button state
            // matching it.
            if (binding.searchCategoryFilterView!!.visibility == View.VISIBLE) {
                binding.searchCategoryFilterView!!.visibility = View.GONE
                binding.searchFilterViewByItems!!.syncCategoryBtnViewState(false)
            } else {
                binding.searchCategoryFilterView!!.visibility = View.VISIBLE
                binding.searchFilterViewByItems!!.syncCategoryBtnViewState(true)
            }
            return
        }

        // Otherwise the category filter inside the product list is flipped, with the second
        // argument passed as true both ways.
        if (adapter.productAdapter!!.categoryFilterVisible) {
            adapter.productAdapter!!.setCategoryFilterVisible(false, true)
        } else {
            adapter.productAdapter!!.setCategoryFilterVisible(true, true)
        }
    }

    /**
     * Rebinds the ship-from options and current nation code on every call so the dialog reflects
     * the latest filter data, goes full screen, and is shown only if not already visible.
     */
    override fun showShipFromDialog() {
        if (shipFromDialog == null) {
            shipFromDialog = SearchTotalShipFromDialog(this)
        }

        shipFromDialog?.bind(SearchShippingDialog.ShippingType.SHIP_FROM, adapter.mFilterData.shipFromList, adapter.mCurrentSearch!!.shipFromNationCode)
        if (shipFromDialog?.getWindow() != null && shipFromDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(shipFromDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            shipFromDialog?.getWindow()?.attributes = lp
        }

        if (shipFromDialog?.isShowing == false) {
            shipFromDialog?.show()
        }
    }

    /**
     * Same as the ship-from dialog but bound to the ship-to list and current ship-to value.
     */
    override fun showShipToDialog() {
        if (shipToDialog == null) {
            shipToDialog = SearchTotalShipToDialog(this)
        }

        shipToDialog?.bind(SearchShippingDialog.ShippingType.SHIP_TO, adapter.mFilterData.shipToList, adapter.mCurrentSearch!!.shipTo)
        if (shipToDialog?.getWindow() != null && shipToDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(shipToDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            shipToDialog?.getWindow()?.attributes = lp
        }

        if (shipToDialog?.isShowing == false) {
            shipToDialog?.show()
        }
    }

    /**
     * Does nothing when there are no locations. A new dialog is built on each call; its callback
     * stores the chosen locations and flags "all selected" only for a non-empty choice matching
     * the list size, so 3 of 3 gives true and 0 of 3 gives false, then searches with both flags
     * true and closes the dialog.
     */
    override fun showSimpleLocationDialog() {
        if (adapter.mFilterData.locationList.isEmpty()) return
        mLocationDialog = SearchLocationDialog(this) { selectedItem: List<String> ->
            adapter.mCurrentSearch!!.selectedLocationList = selectedItem
            adapter.mCurrentSearch!!.setSelectedAllLocation(selectedItem.isNotEmpty() && adapter.mFilterData.locationList.size == selectedItem.size)
            adapter.requestAPIForSearchItems(true, true)
            mLocationDialog!!.dismiss()
        }

        // A missing previous selection is bound as an empty list.
        mLocationDialog?.bindData(adapter.mFilterData.locationList,
                adapter.mCurrentSearch?.selectedLocationList ?: ArrayList<String>()
        )

        val window = mLocationDialog!!.window
        if (window != null && window.attributes != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        mLocationDialog!!.show()
    }

    /**
     * Reuses one sort dialog and opens it on the current sort type, which must be non-null.
     */
    override fun showSortDialog() {
        if (mSortDialog == null) {
            mSortDialog = SearchTotalSortDialog(this)
        }

        mSortDialog!!.show(adapter.mCurrentSearch!!.sortType!!)
    }

    /**
     * The callback given to PermissionUtils falls back to QRANK shop sorting and reloads the shops
     * tab.
     */
    override fun requestLocationPermission() {
        PermissionUtils.requestPermission(this, 101, Manifest.permission.ACCESS_FINE_LOCATION) { _ ->
            adapter.mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
            adapter.requestShopsTabItem()
        }

        // Set after the request call so the next onResume checks whether the location permission
        // changed.
        adapter.isRequestPermission = true
    }

    /**
     * The page URI encodes the current search after the given scheme prefix; the bottom bar
     * receives it in onCreate.
     */
    override fun getPageUri(): String {
        return adapter.mCurrentSearch!!.getUri("qoo10://searchtotal?")
    }

    override fun getPageContainer(): View? {
        return binding?.drawerLayoutTotal
    }

    /**
     * The page title is the current search keyword.
     */
    override fun getPageTitle(): String? {
        return adapter.mCurrentSearch!!.keyword
    }

    override fun getPageId(): String {
        return ""
    }

    /**
     * Always records this screen as the referer with its page URI.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        //referer - tracking
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHTOTAL, pageUri)
        // When asked, the stored tracking code and value are persisted as the path taken;
        // otherwise both are reset to the search tracking code and the current search input.
        if (setTrackingData) {
            //왔던 경로 tracking
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            //searchKeyword tracking code
            mTrackingCode = "585"
            mTrackingValue = adapter.mCurrentSearch!!.searchInput!!
        }
    }

    override fun showTweetPlusHelpDialog() {
        val dialog = TweetPlusHelpDialog(this, R.layout.search_tweet_plus_help_dialog)
        dialog.showSendTweetBtn()
        dialog.show()
    }

    /**
     * Refreshes the filter bar from the given state together with whether category data and
     * locations exist; data must be non-null once the product adapter is present.
     */
    override fun syncFilterView(data: FilterViewStateData?, isCategoryShow: Boolean) {
        if (adapter.productAdapter != null && binding.searchFilterViewByItems != null) {
            binding.searchFilterViewByItems?.refreshViewState(data!!, adapter.hasCategoryData, isCategoryShow, adapter.mFilterData.locationList.isNotEmpty())
        }
    }

    /**
     * Handles only notifications from the search data helper; every such notification hides the
     * price popup.
     */
    override fun update(observable: Observable, data: Any?) {
        if (observable is SearchTotalDataHelper) {
            if (data is String) {
                // A no-result signal clears the error view, sends tracking with an empty value,
                // saves the old ship-to, null becoming "", and retries the search with ship-to set
                // to "ALL".
                if (data == "no_result") {
                    binding?.errorView?.visibility = View.GONE
                    adapter.requestTrackingAPI("")

                    adapter.mCurrentSearch?.let {
                        adapter.mPrevShipTo = adapter.mCurrentSearch!!.shipTo.orEmpty()
                        adapter.mCurrentSearch!!.shipTo = "ALL"
                        adapter.requestAPIForSearchItems(true, false)
                    }

                } else {
                    // Any other string from the helper is opened as a web page by the adapter.
                    adapter.startWebActivity(data)
                }

            } else if (data is VolleyError) {
                onNetworkError()
                adapter.scrollTo(SearchKeywordAdapter.FILTER)
            }

            // Non-error results turn scrolling back on, undoing onNetworkError.
            if (data !is VolleyError) {
                adapter.getScrollController()?.setEnable(true)
            }

            invisiblePriceInfo()
        }
    }

    /**
     * Shows the network error dialog and error view, hides the tab bar, disables scrolling and
     * empties every tab's list; the product list also switches to its error row.
     */
    fun onNetworkError() {
        showNetworkErrorDialog()
        mLoadingDialog?.dismiss()
        binding?.errorView?.visibility = View.VISIBLE
        binding?.searchTabView?.visibility = View.GONE
        adapter.getScrollController()?.setEnable(false)
        adapter.productAdapter?.let {
            it.setShowErrorView(true)
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.dealAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.wholesaleAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.shopAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        adapter.brandAdapter?.let {
            it.clearViewTypeList()
            it.notifyDataSetChanged()
        }
        // isConnected false makes the next onRefresh also rerun the product search, and update
        // re-enables scrolling on the next non-error result.
        adapter.isLoadItem = false
        adapter.isConnected = false
    }

    /**
     * Restarts this screen with the same intent plus the current search and the original brand and
     * seller lists, under the keys onCreate reads, with no transition animation.
     */
    public override fun onChangedLanguage() {
        intent.putExtra("searchHistory", adapter.mCurrentSearch as Parcelable?)
        if (adapter.mFilterData.originBrandList != null) {
            intent.putExtra("brandList", adapter.mFilterData.originBrandList as Serializable)
        }
        if (adapter.mFilterData.originSellerShopList != null) {
            intent.putExtra("sellerShopList", adapter.mFilterData.originSellerShopList as Serializable)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Clears the price range and re-requests recent purchases, then on the next loop pass shows
     * the loading dialog, unless finishing, and refreshes the current tab with filters reset.
     */
    override fun onChangedCurrency() {
        adapter.mCurrentSearch?.setMinMaxPrice("", "")
        adapter.requestRecentPurchaseItems(adapter.mCurrentSearch?.keyword ?: "")

        Handler().post {
            if (!isFinishing) mLoadingDialog?.show()
            onRefresh(true)
        }
    }

    /**
     * Resets ship-to to the app's first ship-to nation, rebuilds filter data for it, flags
     * location data for update and reloads all tabs.
     */
    override fun onChangedShipTo() {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.shipTo = AppUtils.getFirstShipToNation(applicationContext)
            adapter.initFilterDataByShipTo(adapter.mCurrentSearch!!.shipTo ?: "")
            adapter.needToUpdateLocationData = true

            refreshAllTab()
        }
    }

    /**
     * Switches the product list's item view type, mirrors it on the filter bar and lets the
     * adapter recompute its centre item position.
     */
    override fun onChangeItemViewType() {
        adapter.productAdapter?.changeViewType()
        binding.searchFilterViewByItems?.setViewTypeState(adapter.productAdapter!!.currentItemViewType)
        adapter.setCenterItemPos()
    }

    /**
     * Ignores a range equal to the current one and any change while the filter dialog is open;
     * otherwise stores the range, marks the price button as selected and runs a new search.
     */
    override fun onChangePrice(minValue: String?, maxValue: String?) {
        if (adapter.mCurrentSearch!!.minPrice == minValue && adapter.mCurrentSearch!!.maxPrice == maxValue)
            return

        if (mFilterDialog?.isShowing == true)
            return

        adapter.priceButtonSelect = true
        adapter.mCurrentSearch!!.setMinMaxPrice(minValue, maxValue)
        adapter.requestAPIForSearchItems(true, false)
    }

    /**
     * Positions the price label at the given point with the given type and shows v as decimal
     * text; a null point does nothing.
     */
    override fun visiblePriceInfo(p: Point?, v: Int, type: Int) {
        if (mPriceWindowHelper != null && p != null) {
            mPriceWindowHelper!!.moveContentsView(p.x, p.y, type)
            mPriceWindowHelper!!.setText(v.toString())
        }
    }

    /**
     * changeQuickToday toggles, so it runs only when the requested state differs from the current
     * one; with onlySet true the state changes without a new search.
     */
    override fun onChangeQuickToday(on: Boolean, onlySet: Boolean) {
        if (adapter.mCurrentSearch != null) {
            if (FilterDeliveryUtil.isQuickToday(adapter.mCurrentSearch!!.filterDelivery) != on)
                adapter.mCurrentSearch!!.changeQuickToday()

            if (!onlySet) {
                adapter.requestAPIForSearchItems(true, false)
            }
        }
    }

    /**
     * Toggles the free filter and searches again.
     */
    override fun onChangeFree() {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.changeFreeFilter()
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    /**
     * Flips the stored official brand flag from its current value and searches again.
     */
    override fun onChangeOfficialBrand(on: Boolean) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.setCheckOfficialBrand(!adapter.mCurrentSearch!!.isCheckOfficialBrand)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    /**
     * On selects STAR4UP and off selects ALL; a search runs only when the value actually changes,
     * so repeating the same choice sends no request.
     */
    override fun onChangeFeedback(on: Boolean) {
        if (adapter.mCurrentSearch != null) {
            var changesAdapterData = adapter.mCurrentSearch!!.filterBuyerFeedback

            if (on) {
                if (changesAdapterData !== SearchFilterData.BuyerFeedback.STAR4UP) {
                    adapter.mCurrentSearch!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.STAR4UP
                    adapter.requestAPIForSearchItems(true, false)
                }

            } else {
                if (changesAdapterData !== SearchFilterData.BuyerFeedback.ALL) {
                    adapter.mCurrentSearch!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL
                    adapter.requestAPIForSearchItems(true, false)
                }
            }
        }
    }

    /**
     * Both code and name must be non-null when a current search exists.
     */
    override fun onChangeCategory(categoryCode: String?, categoryName: String?) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.setCategoryCode(categoryCode!!, categoryName!!)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onRemoveCategory(categoryCode: String?) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.removeCategoryCode(categoryCode!!)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onResetCategory() {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.resetCategoryCode()
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    /**
     * Clears the adapter's search info, then turns partial matching off on the current search,
     * which must still be non-null, and searches again.
     */
    override fun onSearchPartialMatchOff() {
        adapter.clearSearchInfo()
        adapter.mCurrentSearch!!.partialMatchOnOff = "off"
        adapter.requestAPIForSearchItems(true, false)
    }

    /**
     * Moves the filter bar's category panel and the product list's category filter to the same
     * page.
     */
    override fun syncCategoryFilterView(position: Int) {
        binding.searchCategoryFilterView?.setCategoryPage(position)
        adapter.productAdapter?.setCategoryFilterViewPosition(position)
    }

    /**
     * Clears the filter or condition belonging to the given tag type on the
     * current search and then re-runs the item search.
     */
    override fun removeHistoryTag(type: Int, value: String?) {

        // Nothing is removed and no request is sent when there is no current search.
        if (adapter.mCurrentSearch == null) return

        // Read before the switch because RESET replaces the current search and must copy this flag
        // onto the new one.
        val hasDefaultCondition = adapter.mCurrentSearch!!.hasDefaultCondition()
        when (type) {
            HistoryTagType.CATEGORY -> {
                // Category tags remove the category at index 0.
                adapter.mCurrentSearch!!.removeCategoryCode(0)
            }
            HistoryTagType.PRICE -> {
                adapter.mCurrentSearch!!.setMinMaxPrice("", "")
            }
            HistoryTagType.DEAL -> {
                adapter.mCurrentSearch!!.changeDealFilter()
            }
            HistoryTagType.E_TICKET -> {
                adapter.mCurrentSearch!!.filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeEticket(adapter.mCurrentSearch!!.filterDelivery)
            }
            HistoryTagType.DELEVERY_FREE -> {
                adapter.mCurrentSearch!!.filterDelivery = FilterDeliveryUtil.getFilterDeliveryChangeFree(adapter.mCurrentSearch!!.filterDelivery)
            }
            HistoryTagType.QS -> {
                adapter.mCurrentSearch!!.changeQsFilter()
            }
            HistoryTagType.QPRIME -> {
                adapter.mCurrentSearch!!.changeQprimeFilter()
            }
            HistoryTagType.STORE_PICKUP -> {
                adapter.mCurrentSearch!!.changeStorePickUpFilter()
            }
            // Resetting ship-to also stores the default delivery nation in preferences.
            HistoryTagType.SHIP_TO -> {
                adapter.mCurrentSearch!!.shipTo = adapter.mCurrentSearch!!.getShipToDefault()
                val context = this
                PreferenceManager.getInstance(context).setDeliveryNationCd(context, adapter.mCurrentSearch!!.getShipToDefault())
            }
            HistoryTagType.SHIPPING_FROM -> {
                // Removing the shipping-from tag sets the nation in the delivery filter to "all".
                adapter.mCurrentSearch!!.filterDelivery = FilterDeliveryUtil.getFilterDeliveryAddNation("all", adapter.mCurrentSearch!!.filterDelivery)
            }
            HistoryTagType.QX -> {
                adapter.mCurrentSearch!!.changeQxFilter()
            }
            HistoryTagType.TIME_SALE -> {
                adapter.mCurrentSearch!!.filterDeals = FilterSpecialDealsUtil.getFilterDealsChangeTimeSale(adapter.mCurrentSearch!!.filterDeals!!)
            }
            HistoryTagType.DAILY_DEAL -> {
                adapter.mCurrentSearch!!.filterDeals = FilterSpecialDealsUtil.getFilterDealsChangeDailyDeal(adapter.mCurrentSearch!!.filterDeals!!)
            }
            HistoryTagType.GROUP_BUY -> {
                adapter.mCurrentSearch!!.filterDeals = FilterSpecialDealsUtil.getFilterDealsChangeGroupBuy(adapter.mCurrentSearch!!.filterDeals!!)
            }
            HistoryTagType.BUYER_FEEDBACK -> {
                adapter.mCurrentSearch!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL
            }
            HistoryTagType.QUICK_TODAY -> {
                adapter.mCurrentSearch!!.changeQuickToday()
            }
            HistoryTagType.OFFICIAL_BRAND -> {
                adapter.mCurrentSearch!!.isCheckOfficialBrand = false
            }
            HistoryTagType.ALL_LOCATION -> {
                adapter.mCurrentSearch!!.selectedLocationList.clear()
                adapter.mCurrentSearch!!.selectedAllLocation = false
            }
            // Rebuilds the search from its first keyword, so the list must hold at least one. The
            // sort type is kept unless resort is "Y", which selects "rank_point"; ship-to and
            // partial match carry over; both classification codes carry over only outside ID and
            // MY and when QStyle is not in the package, otherwise they become "".
            HistoryTagType.RESET -> { //keyword
                val search = adapter.mCurrentSearch!!.keywords[0] as String
                val sortType = adapter.mCurrentSearch!!.sortType
                val resultSortType: String = if ("Y" == adapter.mCurrentSearch!!.resortYn) {
                    "rank_point"
                } else {
                    sortType
                }
                val qsClaasificationCode = if (!ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) && !AppUtils.isQStyleInPackage(this)) adapter.mCurrentSearch!!.shipFromNation else ""
                val qstyleClassificationCode = if (!ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) && !AppUtils.isQStyleInPackage(this)) (adapter.mCurrentSearch!!.shipFromNationCode
                        ?: "") else ""

                val shipTo = adapter.mCurrentSearch!!.shipTo
                val mShipTo = shipTo ?: ""
                val partialMatchOnOff = adapter.mCurrentSearch!!.partialMatchOnOff
                // The old search is dropped before initSearchInfo builds a new one.
                adapter.mCurrentSearch = null
                adapter.initSearchInfo(search, resultSortType, qsClaasificationCode, qstyleClassificationCode, mShipTo, partialMatchOnOff)
                adapter.mCurrentSearch!!.setHasDefaultCondition(hasDefaultCondition)
            }
            else -> {
                // Remaining types are read as ranges: from BRAND up to but not including
                // SELLER_SHOP removes a brand, the next range a seller shop, the next a location,
                // CLASSIFICATION and above a class property, and any type matching none of these
                // removes value as a keyword.
                if (type in HistoryTagType.BRAND until HistoryTagType.SELLER_SHOP) {
                    adapter.mCurrentSearch!!.removeBrandItem(value!!)
                } else if (type in HistoryTagType.SELLER_SHOP until HistoryTagType.LOCATION) {
                    adapter.mCurrentSearch!!.removeSellerShopItem(value!!)
                } else if (type in HistoryTagType.LOCATION until HistoryTagType.CLASSIFICATION) {
                    adapter.mCurrentSearch!!.removeLocationProperty(value)
                } else if (type >= HistoryTagType.CLASSIFICATION) {
                    adapter.mCurrentSearch!!.removeClassProperty(value)
                } else {
                    adapter.mCurrentSearch!!.removeKeyword(value!!, FilterType.ACTIVITY_TOTAL)
                }
            }
        }

        // Every handled tag ends in one new search built from the changed state.
        adapter.requestAPIForSearchItems(true, false)
    }

    /**
     * Refreshes the today view, settles any pending location-permission request, reloads the
     * current tab's content, answers a pending web location callback and refreshes the banner
     * event if it changed.
     */
    override fun onResume() {
        super.onResume()
        binding.bottomLayout?.refreshTodayView()

        // The flag is cleared first so the check runs once per request. A result below 100 marks
        // the permission as changed and reruns the GPS search; exactly 100 falls back to QRANK
        // shop sorting; larger values change nothing.
        if (adapter.isRequestPermission) {
            adapter.isRequestPermission = false
            if (adapter.isChangedLocationPermission() < 100) {
                adapter.isPermissionChanged = true
                adapter.requestApiWithGpsInfo()
            } else {
                if (adapter.isChangedLocationPermission() == 100) {
                    adapter.mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
                    adapter.requestShopsTabItem()
                }
            }
        }
        adapter.loadContent()

        // A pending web callback gets a real location when fine location is granted, otherwise a
        // fixed JSON reply; the callback name is then cleared so it is answered once.
        if (!TextUtils.isEmpty(adapter.locationCallbackFunc)) {
            if (PermissionUtils.permissionCheck(this, permission.ACCESS_FINE_LOCATION)) {
                adapter.bazaarViewHolder?.getLocationWithCallback(adapter.locationCallbackFunc)
            } else {
                val result = Gson().toJson(LocationCallbackData("0", "0", "N"))
                adapter.bazaarViewHolder?.setAppLocationWithCallback(result, adapter.locationCallbackFunc!!)
            }
            adapter.locationCallbackFunc = null
        }

        // The banner event is refreshed only when the banner reports a change, using the current
        // search.
        if (binding.mameBannerView != null) {
            if (binding.mameBannerView.hasChanged()) {
                if (adapter.mDataHelper != null) {
                    adapter.mDataHelper!!.requestForMameEventRefresh(adapter.mCurrentSearch!!)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The price popup must not stay on screen while the activity is in the background.
        invisiblePriceInfo()

        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    /**
     * Removes the label only if it is currently attached to the window.
     */
    override fun invisiblePriceInfo() {
        if (mPriceWindowHelper != null) {
            if (mPriceWindowHelper!!.isAddedWindow) {
                mPriceWindowHelper!!.removeContentsView()
            }
        }
    }

    /**
     * Cancels pending Volley requests, closes the loading dialog, and removes every observer from
     * the data helper so no update reaches this activity after it is destroyed.
     */
    override fun onDestroy() {
        binding.bottomLayout?.onDestroyView()

        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)

        if (mLoadingDialog != null && mLoadingDialog!!.isShowing)
            mLoadingDialog!!.dismiss()

        adapter.mDataHelper?.deleteObservers()
        binding.todayListView?.destroyView()

        invisiblePriceInfo()
        super.onDestroy()
    }

    /**
     * Handles only this screen's location request. On BAZAAR a grant asks the bazaar page for
     * location, also through any pending callback, while a denial answers a pending callback with
     * the fixed JSON. On other tabs a grant with GPS enabled switches shops to NEAREST and reruns
     * the GPS search, a grant with GPS off does nothing, and a denial falls back to QRANK.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR) {
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    adapter.bazaarViewHolder?.requestLocation()

                    if (!TextUtils.isEmpty(adapter.locationCallbackFunc)) {
                        adapter.bazaarViewHolder?.requestLocation(adapter.locationCallbackFunc!!)
                        adapter.locationCallbackFunc = null
                    }
                } else if (!TextUtils.isEmpty(adapter.locationCallbackFunc)) {
                    val result = Gson().toJson(LocationCallbackData("0", "0", "N"))
                    adapter.bazaarViewHolder?.setAppLocationWithCallback(result, adapter.locationCallbackFunc!!)
                    adapter.locationCallbackFunc = null
                }

            } else {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (AppLocationManager.isEnabledGPSSetting(this@SearchTotalActivity)) {
                        adapter.mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.NEAREST
                        adapter.requestApiWithGpsInfo()
                        adapter.isPermissionChanged = true
                    }
                } else {
                    adapter.mCurrentSearchByTab.sortShopsTab = SearchInfoByTab.ShopsSort.QRANK
                    adapter.requestShopsTabItem()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The event must be non-null; three method names are handled and all others are ignored.
     */
    override fun onEvent(event: QshoppingEventObj?) {
        if (event!!.getmEventMethodName() == "search_html_view_update") {
            if (!isFinishing) {
                // Repositions the ship-to tooltip after the search HTML view updates, unless the
                // activity is finishing.
                if (binding.shipToTooltipView != null)
                    binding.shipToTooltipView.setViewPosition()
            }

        } else if (event.getmEventMethodName() == "refresh_login_info") {
            // Reads the current login state to compare with the one recorded earlier.
            val isLoginTmp = PreferenceLoginManager.getInstance(applicationContext).isLogin()
            if (isLogin != isLoginTmp) {    // 로그인 상태 변경
                refreshAllTab()
                isLogin = isLoginTmp
            }

        } else if (event.getmEventMethodName() == "action_add_cart_animation") {
            // Shows the add-complete popup from the cart button's position in the bottom bar.
            if (binding.todayListView != null) {
                val point = binding.bottomLayout.getCartPosition()
                binding.todayListView.showAddCartPopup(binding.todayListView, point, null, baseContext.getString(R.string.add_complete))
            }
        }
    }

    /**
     * These interface callbacks have no effect on this screen.
     */
    override fun showSearchDialog() {}
    override fun resetSearchBoxKeyword() {}
    override fun showBrandListPage() {}
    override fun showSellerCountryDialog() {}
    override fun syncFilterViewByBrands() {}
    override fun scrollToItem(itemType: Int) {}
    override fun onChangePrimeShop(on: Boolean) {}
    override fun onChangeNearBy(on: Boolean) {}
    override fun onLogout() {}
    override fun onApplyClassificationProperty(propertyName: String?, propertyNo: String?) {}

    /**
     * Back closes the left drawer first, then the today drawer, and only leaves the screen when
     * neither is open.
     */
    override fun onBackPressed() {
        if (binding.drawerLayoutTotal != null && binding.drawerLayoutTotal.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutTotal.closeDrawers()

        } else if (binding.todayDrawerLayout != null && binding.todayDrawerLayout.isDrawerOpen(findViewById(R.id.today_list_view))) {
            binding.todayDrawerLayout.closeDrawers()

        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Shows the today's-sale deal list and keeps it in step with a presenter that loads the data.
 * onCreate reads the intent extras, builds the presenter, header, recycler, bottom bar and scroll
 * controller in that order, then calls requestAPI, which passes the fit and bid values to
 * loadItems. The presenter answers through bindData and bindBulkDealItems, which fill the adapter
 * and may jump to a selected product or a focused section. The adapter's timer runs only between
 * onResume and onPause, and onDestroy releases the presenter, pending requests, the views and the
 * adapter's subscriptions.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.nineoldandroids.view.ViewHelper
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityTodaysSaleBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.TodaysSaleResult
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.todaysmenu.TodaysSaleContract
import net.sytador.common.shopping.todaysmenu.TodaysSalePresenter
import net.sytador.common.shopping.todaysmenu.TodaysSaleRecyclerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HeaderNavigationView
import net.sytador.common.views.TodaysTimerViewHolder
import net.sytador.common.views.observablescrollview.ScrollState

class TodaysSaleActivity : EventBusActivity(), PageWritable, SearchSideMenuListener, TodaysSaleContract.View {

    /**
     * Assigned first in onCreate, and every other view call goes through it, so nothing may touch
     * the views before setContentView runs.
     */
    internal lateinit var binding: ActivityTodaysSaleBinding

    private lateinit var mAdapter: TodaysSaleRecyclerAdapter

    /**
     * Last scroll Y read from the recycler in mScrollListener, compared with the recycler height
     * to decide whether the scroll-to-top button shows; moveScrollTop resets it to 0.
     */
    private var mScrollPointer = 0f
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Product number taken from the "no_key" extra and may be null; after a jump it is set to ""
     * so a later bindData (refresh, ship-to change) does not scroll to it again.
     */
    private var mSelectedGdNo: String? = null

    /**
     * Each falls back to "" when the extra is missing; fit and bid are forwarded on every load,
     * focus is only read by focus().
     */
    private var mFitItems: String = ""
    private var mBid: String = ""
    private var mFocus: String = ""

    // Presenter
    internal lateinit var mPresenter: TodaysSaleContract.Presenter
    /**
     * Set in initViewController, after the adapter exists; the adapter's moveToPosition hook uses
     * it, which is safe because data arrives only after this point.
     */
    internal lateinit var mViewController: HideShowScrollController

    /**
     * Records this page as the referer; with setTrackingData true it stores the current tracking
     * code, otherwise it only restores the code to "1102", the same value onCreate assigns.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(this).recode(RefererRecordable.RefererType.TODAYSSALE)
        if (setTrackingData) {
            PreferenceManager.getInstance(this).setTrackingData(mTrackingCode, "")
        } else {
            mTrackingCode = "1102"
        }
    }

    /**
     * The bottom bar is refreshed before super.onResume, and the adapter timer restarts here to
     * pair with stopTimer in onPause.
     */
    override fun onResume() {
        binding.bottomView.refreshTodayView()

        super.onResume()
        mAdapter.startTimer()
    }

    override fun onPause() {
        super.onPause()
        mAdapter.stopTimer()
        // Saves a screenshot of the page each time it goes to the background.
        ScreenShotManager.getInstance(this).saveScreen(this)
    }

    override fun onDestroy() {
        // The presenter is released first, then every Volley request tagged with this activity is
        // cancelled before the views and adapter are torn down.
        mPresenter.destroyView()
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        binding.bottomView.onDestroyView()
        binding.todayListView.destroyView()
        mAdapter.unsubscribe()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_todays_sale)

        // These four extras drive the first load and the post-load scrolling in bindData.
        mSelectedGdNo = intent.getStringExtra("no_key")
        mFitItems = intent.getStringExtra(FIT) ?: ""
        mBid = intent.getStringExtra(BID) ?: ""
        mFocus = intent.getStringExtra(FOCUS) ?: ""

        mPresenter = TodaysSalePresenter(this)

        // The loading overlay stays up until bindData hides it, for both a result and a null.
        binding.loadingLayout.visibility = View.VISIBLE

        // 당겨서 새로고침
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Pull-to-refresh clears the presenter's cache and reloads; the spinner is hidden after
        // 500 ms whether or not the response has arrived.
        binding.swipeRefreshLayout.setOnRefreshListener {
            mPresenter.clearCache()
            requestAPI()
            binding.swipeRefreshLayout.postDelayed(Runnable { binding.swipeRefreshLayout.isRefreshing = false }, 500)
        }

        binding.scrollTopButton.setOnClickListener { moveScrollTop() }

        // initRecyclerView must run before initViewController, because the controller takes the
        // recycler and also installs its own scroll callbacks after the empty ones set there; the
        // request is sent only once the adapter exists.
        initHeaderView()
        initRecyclerView()
        initBottomView()
        initViewController()
        requestAPI()
        initSideMenu()

        binding.bottomView.setPageUri(pageUri)
        mTrackingCode = "1102"
        binding.bottomView.setQooboTrackingParam(mTrackingCode, "")
        WriteAccessLogger.requestTrackingAPI(this, "1102", "", mBeforePageNo,
                mBeforePageValue, "")
    }

    private fun initSideMenu() {
        binding.leftMenuTotal.setDrawerLayout(binding.drawerLayoutTotal)
        binding.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                binding.bottomView.onCartAnim()
            }
        })
    }

    private fun initViewController() {
        mViewController = HideShowScrollController(binding.todaySaleRecyclerView, binding.headerView, binding.bottomView)
        mViewController.addBottomOptionView(binding.scrollTopButton)
        binding.todaySaleRecyclerView.setScrollViewCallbacks(mViewController)
        binding.todayDrawerLayout.setViewController(mViewController)
    }

    /**
     * Back closes the total drawer first, then the today list drawer, and only then
     * leaves the page.
     */
    override fun onBackPressed() {
        if (binding.drawerLayoutTotal.isDrawerOpen(Gravity.START) || binding.drawerLayoutTotal.isDrawerOpen(Gravity.END)) {
            binding.drawerLayoutTotal.closeDrawers()
            return
        }
        if (binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
            binding.todayDrawerLayout.closeDrawers()
            return
        }

        super.onBackPressed()
    }

    /**
     * Hides the scroll-to-top button at the end of the list and otherwise shows it once the list
     * has scrolled at least one viewport. Example with height 800: offset 1500 plus extent 800 is
     * 2300, which reaches a range of 2300, so the button is hidden; at pointer 900 mid-list it
     * shows; at pointer 400 it is hidden.
     */
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mScrollPointer = binding.todaySaleRecyclerView.getCurrentScrollY().toFloat()
            var tmpScrollY = binding.todaySaleRecyclerView.computeVerticalScrollOffset()
            tmpScrollY = tmpScrollY + binding.todaySaleRecyclerView.computeVerticalScrollExtent()
            if (tmpScrollY >= binding.todaySaleRecyclerView.computeVerticalScrollRange()) {
                binding.scrollTopButton.visibility = View.GONE
            } else if (mScrollPointer >= binding.todaySaleRecyclerView.getHeight()) {
                binding.scrollTopButton.visibility = View.VISIBLE
            } else if (mScrollPointer < binding.todaySaleRecyclerView.getHeight()) {
                binding.scrollTopButton.visibility = View.GONE
            }
        }
    }

    private fun initRecyclerView() {
        // The anonymous subclass lets adapter rows drive the list: jump to a row and hide the
        // header, go to the top, or ask the presenter for the next bulk-deal page.
        mAdapter = object : TodaysSaleRecyclerAdapter(this@TodaysSaleActivity) {
            override fun moveToPosition(pos: Int?) {
                if (pos != null) {
                    binding.todaySaleRecyclerView.scrollVerticallyToPosition(pos)
                    mViewController.hideAnimHeader()
                }
            }

            override fun moveScrollTop() {
                binding.todaySaleRecyclerView.scrollToPosition(0)
            }

            override fun loadMoreBulkDeal() {
                mPresenter.loadMoreBulkDeal()
            }
        }
        // The listener field is already set here, because property initializers run at
        // construction time, before onCreate.
        mAdapter.setTimeSaleRequestListener(mTimeSaleListener)
        binding.todaySaleRecyclerView.setAdapter(mAdapter)
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.todaySaleRecyclerView.setLayoutManager(mLayoutManager)
        binding.todaySaleRecyclerView.setHasFixedSize(false)
        // Lets the recycler and the total drawer layout share touch handling.
        binding.todaySaleRecyclerView.setTouchInterceptionViewGroup(binding.drawerLayoutTotal as ViewGroup?)
        binding.todaySaleRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER) // 2=never
        binding.todaySaleRecyclerView.addOnScrollListener(mScrollListener)
        binding.todaySaleRecyclerView.setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}
            override fun onDownMotionEvent() {}
            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {}
        })
        // Tells the refresh layout which child to check before it starts a pull.
        binding.swipeRefreshLayout.setChildView(binding.todaySaleRecyclerView)
    }

    /**
     * Unlike the adapter's moveScrollTop, this also resets the stored scroll pointer.
     */
    private fun moveScrollTop() {
        binding.todaySaleRecyclerView.scrollToPosition(0)
        mScrollPointer = 0f
    }

    /**
     * Sets up the bottom bar: share and the Qoobo button are on, and each bar button is routed to
     * this activity.
     */
    private fun initBottomView() {
        binding.bottomView.shareButtonActivate(true)
        binding.bottomView.qooboButtonActivate(true)
        binding.bottomView.setPageUri(pageUri)
        binding.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                this@TodaysSaleActivity.finish()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@TodaysSaleActivity)
            }

            override fun startLive10Story() {}
            override fun openTodayList() {
                openTodayListView()
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
            }

            override fun prepareToOpenQoobo() {
                // The Qoobo popup is opened with the first ship-to nation saved on the device.
                binding.bottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(this@TodaysSaleActivity.applicationContext))
            }

            override fun share() {
                todaysSaleShare()
            }
        })
        binding.bottomView.setQooboTrackingParam("1102", "")
    }

    /**
     * Toggles the today list drawer; the list is rebuilt and given the cart position each time it
     * opens, so its popup animation aims at the current cart.
     */
    private fun openTodayListView() {
        if (!binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
            binding.todayListView.initTodayList()
            binding.todayListView.setCartPopupTarget(binding.bottomView.getCartPosition())
            binding.todayDrawerLayout.openDrawer(binding.todayListView)
        } else {
            binding.todayDrawerLayout.closeDrawers()
        }
    }

    /**
     * The title defaults to today's sale and is replaced by the box-sale title when the QB nation
     * is a target.
     */
    private fun initHeaderView() {
        binding.headerView.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.Search)
        binding.headerView.titleTextView?.setText(R.string.tab_todays_sale)
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.headerView.titleTextView?.setText(R.string.todays_box_sale)
        }
        binding.headerView.sideMenuBtn?.setOnClickListener { v: View? -> binding.drawerLayoutTotal.openDrawer(Gravity.START) }
    }

    /**
     * Guards the reload asked for by a time-sale row: the first call, with the flag false,
     * requests the data, and the flag is then set true, so later calls do nothing while it stays
     * true.
     */
    private val mTimeSaleListener: TodaysTimerViewHolder.RequestTimeSaleApiListener = object : TodaysTimerViewHolder.RequestTimeSaleApiListener {
        override fun request() {
            if (!mAdapter.remainTimeFlag) {
                requestAPI()
            }
            mAdapter.remainTimeFlag = true
        }
    }

    private fun requestAPI() {
        mPresenter.loadItems(mFitItems, mBid)
    }

    override fun startWebViewActivity(url: String?) {
        AppUtils.startActivityWithUrl(this, url)
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * A null result shows the error view and empties the list; a result fills the adapter. In both
     * cases the selected item and the focus section are applied afterwards.
     */
    override fun bindData(items: TodaysSaleResult?) {
        binding.loadingLayout.visibility = View.GONE
        mAdapter.initType()
        mAdapter.clearSelectedItem()
        if (items != null) {
            binding.errorView.visibility = View.GONE
            mAdapter.setData(items)
            mAdapter.notifyDataSetChanged()
        } else {
            binding.errorView.visibility = View.VISIBLE
            mAdapter.clearRecyclerView()
            mAdapter.notifyDataSetChanged()
        }
        if (!TextUtils.isEmpty(mSelectedGdNo)) {
            moveToSelectedItem()
        }
        if (!TextUtils.isEmpty(mFocus)) {
            focus()
        }
    }

    /**
     * A null page is ignored; hasMoreItems tells the adapter whether to keep offering a next page.
     */
    override fun bindBulkDealItems(items: SytadorSearchAPIResultList?, hasMoreItems: Boolean) {
        if (items != null) {
            mAdapter.addBulkDealItems(items, hasMoreItems)
        }
    }

    /**
     * Looks for the product in time sale, then daily deal, then group buy, and the first section
     * that yields a position other than -1 wins. Otherwise it picks bulk deal for QB or chance,
     * without a position check. The scroll is posted so it runs after the layout pass from
     * notifyDataSetChanged and is offset by the header height, so the row sits below the header;
     * position 0 is not scrolled.
     */
    private fun moveToSelectedItem() {
        mAdapter.setSelectedTimeSaleItem(mSelectedGdNo)
        if (mAdapter.selectedTSItemPos != -1) {
            mAdapter.notifyDataSetChanged()
            binding.todaySaleRecyclerView.post {
                if (mAdapter.getSelectedTimeSaleItemPos() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectedTimeSaleItemPos(), binding.headerView.height)
                }
                mSelectedGdNo = ""
            }
            return
        }
        mAdapter.setSelectedDailyDealItem(mSelectedGdNo)
        if (mAdapter.selectedDDItemPos != -1) {
            mAdapter.notifyDataSetChanged()
            binding.todaySaleRecyclerView.post {
                if (mAdapter.getSelectedDailyDealItemPos() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectedDailyDealItemPos(), binding.headerView.height)
                }
                mSelectedGdNo = ""
            }
            return
        }
        mAdapter.setSelectedGroupBuyItem(mSelectedGdNo)
        if (mAdapter.selectedGBItemPos != -1) {
            mAdapter.notifyDataSetChanged()
            binding.todaySaleRecyclerView.post {
                if (mAdapter.getSelectedGroupBuyItemPos() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectedGroupBuyItemPos(), binding.headerView.height)
                }
                mSelectedGdNo = ""
            }
            return
        }
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mAdapter.setSelectedBulkDealItem(mSelectedGdNo)
            mAdapter.notifyDataSetChanged()
            binding.todaySaleRecyclerView.post {
                if (mAdapter.getSelectedBulkItemPos() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectedBulkItemPos(), binding.headerView.height)
                }
                mSelectedGdNo = ""
            }
        } else {
            mAdapter.setSelectedChanceItem(mSelectedGdNo)
            mAdapter.notifyDataSetChanged()
            binding.todaySaleRecyclerView.post {
                if (mAdapter.getSelectedChanceItemPos() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getSelectedChanceItemPos(), binding.headerView.height)
                }
                mSelectedGdNo = ""
            }
        }
    }

    /**
     * Scrolls to the first row of the requested section. The offset is the header's measured
     * height only while the header is not translated, e.g. 120 when shown and 0 when hidden; a
     * negative index, as for an unknown key, leaves the list as it is.
     */
    private fun focus() {
        val viewType = parseViewType(mFocus)
        val focusIndex = mAdapter.getViewTypeIndex(viewType)
        val topHeight = if (ViewHelper.getTranslationY(binding.headerView) == 0f) binding.headerView.measuredHeight else 0
        if (focusIndex >= 0) {
            mLayoutManager.scrollToPositionWithOffset(focusIndex, topHeight)
        }
    }

    /**
     * Maps the focus extra to the adapter's view-type value; any other string gives -1.
     */
    private fun parseViewType(type: String): Int {
        return when (type) {
            "focus_time_sale" -> 3
            "focus_daily_deal" -> 7
            "focus_group_buy" -> 13
            "focus_qspecial" -> 11
            "focus_roulette_chance" -> 9
            "focus_box_sale" -> 5
            else -> -1
        }
    }

    // todays sale share
    private fun todaysSaleShare() {
        // Affiliate users get their code appended unless the link already has one; the separator
        // depends on whether a "?" exists, so this base link gets "?jaehuid=" followed by the
        // code.
        var shareLink = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/deal/todayssale.aspx"
        val loginInfoData = PreferenceLoginManager.getInstance(this).loginInfoValue
        if (loginInfoData != null && loginInfoData.isAffiliateUser
                && !shareLink.contains("jaehuid")) {
            shareLink += (if (shareLink.contains("?")) "&" else "?") + "jaehuid=" + loginInfoData.openAffiliateCode
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("url", shareLink)
        jsonObject.addProperty("title", resources.getString(R.string.tab_todays_sale))
        // Uses the top item's image and falls back to the logo when that is null or empty.
        var imageUrl = mAdapter.getTopItemImageUrl()
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = AppUtils.getShareImageLogoUrl(this@TodaysSaleActivity)
        }
        jsonObject.addProperty("image", imageUrl)
        // ShareActivity receives type 1 and the url, title and image as one JSON string.
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", jsonObject.toString())
        startActivity(intent)
    }

    /**
     * Restarts the page with its own intent and no transition, so all text is reloaded in the new
     * language.
     */
    override fun onChangedLanguage() {
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Only redraws rows, which is enough to show prices in the new currency without reloading.
     */
    override fun onChangedCurrency() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A new ship-to nation needs fresh data, so the overlay is shown again until bindData hides
     * it.
     */
    override fun onChangedShipTo() {
        binding.loadingLayout.visibility = View.VISIBLE
        requestAPI()
    }

    override fun onCurrencyChanged() {
        onChangedCurrency()
    }

    override fun onLogout() {}
    override fun getPageTitle(): String? =
        binding.headerView.titleTextView?.getText().toString()

    override fun getPageContainer(): View? =
        binding.rootLayout

    override fun getPageUri(): String =
        "qoo10://todayssale"

    /**
     * Only a successful search request with data starts the total search, using the returned
     * keyword or "" when there is none.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == Activity.RESULT_OK && requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
            val keyword = data.extras?.getString("keyword") ?: ""
            startSearchTotalActivity(keyword, true)
        }
    }

    /**
     * Intent extra keys read in onCreate; callers must use them to pass fit, bid and focus values.
     */
    companion object {
        const val BID = "bid"
        const val FIT = "fit"
        const val FOCUS = "focus"
    }
}

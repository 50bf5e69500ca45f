/*
 * Runs the Qbox screen, where a RecyclerView driven by a QBoxAdapter sits between a header, a
 * bottom navigation bar and two drawer layouts: a left side menu and a right list of recently
 * viewed items. onCreate builds all views through init, and then onResume and pull-to-refresh
 * reload per-user data. For a logged-in user that reload is a Volley item-count request whose
 * result updates the adapter's badges and delivery info; for a logged-out user it is the
 * today-viewed count. Banners load once, through an Rx call held in a CompositeSubscription, and
 * onDestroy cancels both the tagged Volley requests and that subscription. mIsLogin is the shared
 * flag that picks the reload path and detects login changes between resumes.
 */
package net.sytador.common.shopping.qbox

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityQboxBinding
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.TodayViewDataManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonRequest
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HeaderNavigationView
import net.sytador.common.views.itemdecoration.QboxItemDecoration
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class QboxActivity : EventBusActivity(), SearchSideMenuListener {
    /**
     * Assigned once in onCreate before init runs, so any member that touches it before
     * setContentView would throw because the property is lateinit.
     */
    lateinit var binding: ActivityQboxBinding
        private set

    /**
     * Created in initViewController, which is the last step of init, so it only exists once the
     * header, bottom bar and list are set up.
     */
    private lateinit var mViewController: HideShowScrollController

    /**
     * Login state as last seen by this screen. onResume compares it with the stored state to
     * notice a login or logout that happened elsewhere, and the refresh listener uses it to choose
     * which data to reload.
     */
    var mIsLogin = PreferenceLoginManager.getInstance(this).isLogin
    /**
     * Set by onNewIntent and read only by finish.
     */
    private var mIsReordered = false
    /**
     * Running total of vertical scroll in pixels, summed from each onScrolled dy and reset by
     * scrollToTop. For example, three scrolls of 400 px give 1200.
     */
    private var mScrollPointer = 0
    /**
     * Holds the banner subscription so onDestroy can clear it and stop its callback from touching
     * views after the screen is gone.
     */
    private val mCompositeSubscriptions = CompositeSubscription()

    /**
     * The same instance is bound to the list in init. Other code reaches it either through this
     * field or by casting the RecyclerView's adapter.
     */
    private val mQboxAdapter: QBoxAdapter = QboxActivityQBoxAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()

        // The tracking code is assigned before the access-log request that sends it. finish-time
        // logic and recodeReferer reuse the same value.
        mTrackingCode = "2269"
        WriteAccessLogger.requestTrackingAPI(this, mTrackingCode, "", mBeforePageNo, mBeforePageValue, "")

        // For seller users the seller site list is fetched asynchronously, and the adapter is
        // refreshed again when it returns. The unconditional call below fills the adapter with
        // whatever seller data is already available.
        if (PreferenceLoginManager.getInstance(applicationContext).isSellerUser) {
            SellerSiteListDataHelper.getInstance(applicationContext).requestAPI {
                mQboxAdapter.updateSellerData()
            }
        }

        mQboxAdapter.updateSellerData()
    }

    private fun init() {
        // Login info is refreshed on a normal launch but skipped when the screen was opened with
        // the access_by_shortcut extra.
        if (!intent.hasExtra("access_by_shortcut")) {
            CommWebViewHolder.refreshAppLoginInfo()
        }

        initHeaderView()
        initBottomView()
        initSideMenu()

        binding.qboxRecyclerView.layoutManager = LinearLayoutManager(this@QboxActivity)
        binding.qboxRecyclerView.setHasFixedSize(false)
        binding.qboxRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.qboxRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.qboxRecyclerView.addItemDecoration(QboxItemDecoration())
        binding.qboxRecyclerView.adapter = mQboxAdapter

        // The refresh spinner colour follows the package variant, the same QStyle check the header
        // uses.
        if (AppUtils.isQStylePackage(this)) {
            binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.qstl_progress_color))
        } else {
            binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        }
        // Pull-to-refresh takes one of two paths. Logged-in users re-request item counts and
        // re-initialise the profile section; others reload the today-viewed list. Either way the
        // banner jumps to a random page, and the spinner is hidden after a fixed 500 ms rather
        // than when the requests finish.
        binding.swipeRefreshLayout.setOnRefreshListener {
            if (mIsLogin) {
                requestAPIForMyItemCount()
                mQboxAdapter.initializeProfileAccount()
            } else {
                CommWebViewHolder.getTodaysViewGoodsList(applicationContext) { result: String? ->
                    if (!TextUtils.isEmpty(result)) {
                        val todayData = TodayViewDataManager.getInstance(application).getItemList()
                        if (binding.qboxRecyclerView.adapter != null) {
                            val todayCount = QMathUtils.parseInt(todayData.itemCountString)
                            (binding.qboxRecyclerView.adapter as QBoxAdapter).changeTodaysViewCount(todayCount)
                        }
                    }
                }
            }
            mQboxAdapter.setBannerRandomPage()
            binding.swipeRefreshLayout.postDelayed({ binding.swipeRefreshLayout.isRefreshing = false }, 500)
        }

        // Banners are requested only here, once per activity instance; refresh only changes the
        // shown page.
        loadQboxBanner()

        binding.qboxRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override
            fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        binding.qboxRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is negative when scrolling up, so the total falls as the user scrolls back.
                mScrollPointer += dy
                // Offset plus visible extent reaching the full range means the list is at its
                // bottom, and the button is then always hidden.
                val scrollPosition = binding.qboxRecyclerView.computeVerticalScrollOffset() + binding.qboxRecyclerView.computeVerticalScrollExtent()
                if (scrollPosition >= binding.qboxRecyclerView.computeVerticalScrollRange()) {
                    binding.scrollTopButton.visibility = View.GONE
                } else {
                    // Otherwise the button appears once the total reaches one view height. For
                    // example, with a 1600 px list, 1700 px shows it, and scrolling up 200 px to
                    // 1500 hides it again.
                    if (mScrollPointer >= binding.qboxRecyclerView.height) {
                        binding.scrollTopButton.visibility = View.VISIBLE
                    } else if (mScrollPointer < binding.qboxRecyclerView.height) {
                        binding.scrollTopButton.visibility = View.GONE
                    }
                }
            }
        })

        binding.scrollTopButton.setOnClickListener {
            scrollToTop()
        }

        initViewController()
    }

    private
    fun initViewController() {
        // The controller receives scroll events from the list and the today drawer and acts on the
        // header, the bottom bar and the scroll-to-top button registered as an extra bottom view.
        mViewController = HideShowScrollController(binding.qboxRecyclerView, binding.headerLayout, binding.bottomView)
        mViewController.addBottomOptionView(binding.scrollTopButton)
        binding.qboxRecyclerView.setScrollViewCallbacks(mViewController)
        binding.todayDrawerLayout.setViewController(mViewController)
    }

    private
    fun initHeaderView() {
        // In the QStyle package the side menu button is hidden, and the title depends on whether
        // the M18 variant is installed. Otherwise the button opens the left drawer of the root
        // layout.
        binding.headerLayout.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.QBox)
        if (AppUtils.isQStylePackage(applicationContext)) {
            if (AppUtils.isM18Package(applicationContext)) {
                binding.headerLayout.setTitleText(R.string.qstyle_box_title_m18)
            } else {
                binding.headerLayout.setTitleText(R.string.qstyle_qbox_title)
            }
            binding.headerLayout.sideMenuBtn?.visibility = View.GONE
        } else {
            binding.headerLayout.setTitleText(R.string.tab_qbox)
            binding.headerLayout.sideMenuBtn?.setOnClickListener {
                binding.drawerRootLayout.openDrawer(Gravity.START)
            }
        }
    }

    private
    fun initSideMenu() {
        // When the today list's popup animation ends, the bottom bar plays its cart animation.
        binding.rightSideTodayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override
            fun onAnimationEnd() {
                binding.bottomView.onCartAnim()
            }
        })

        // Closing the today list turns the wish button off, keeping the bottom bar in step with
        // the drawer.
        binding.rightSideTodayListView.setCloseListener(object : TodayListView.CloseListener {
            override
            fun onClose() {
                binding.bottomView.wishBtnOff()
            }
        })

        // The side menu gets the root drawer and the current page URL.
        binding.leftSideMenuView.setDrawerLayout(binding.drawerRootLayout)
        binding.leftSideMenuView.setmCurrentUrl("qoo10://qbox")
    }

    private
    fun initBottomView() {
        binding.bottomView.qooboButtonActivate(true)
        binding.bottomView.shareButtonActivate(false)
        binding.bottomView.qBoxBtnOn()
        binding.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                finish()
            }

            override
            // Toggles the today list drawer; see openTodayListView.
            fun openTodayList() {
                openTodayListView()
            }

            override
            // Closes the today drawer and turns the wish button off together, the same pairing
            // used in onBackPressed.
            fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
                binding.bottomView.wishBtnOff()
            }

            override
            fun prepareToOpenQoobo() {
                binding.bottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }

            override
            fun share() {}

            override fun startHistory() {
                this@QboxActivity.let {
                    AppUtils.goHistory(it)
                }
            }

            override
            fun startLive10Story() {}
        })
        // Uses the same tracking code that onCreate assigns to mTrackingCode.
        binding.bottomView.setQooboTrackingParam("2269", "")
    }

    override fun onResume() {
        // The bottom bar's today view is refreshed before super.onResume runs.
        binding.bottomView.refreshTodayView()
        super.onResume()
        val isCurrentLogin = PreferenceLoginManager.getInstance(applicationContext).isLogin
        // Only a change in login state since the last check updates the adapter's view info and,
        // for a logged-in seller, re-fetches seller data.
        if (isCurrentLogin != mIsLogin) {
            mIsLogin = isCurrentLogin
            if (binding.qboxRecyclerView.adapter != null) {
                (binding.qboxRecyclerView.adapter as QBoxAdapter).setViewInfoData(isCurrentLogin)
            }

            if (mIsLogin && PreferenceLoginManager.getInstance(applicationContext).isSellerUser) {
                SellerSiteListDataHelper.getInstance(applicationContext).requestAPI {
                    mQboxAdapter.updateSellerData()
                }
            }
        }

        // Counts are reloaded on every resume, whether or not the login state changed.
        if (isCurrentLogin) {
            requestAPIForMyItemCount()
        } else {
            CommWebViewHolder.getTodaysViewGoodsList(applicationContext) { result: String? ->
                if (!TextUtils.isEmpty(result)) {
                    val itemList = TodayViewDataManager.getInstance(application).getItemList()
                    if (binding.qboxRecyclerView.adapter != null) {
                        (binding.qboxRecyclerView.adapter as QBoxAdapter).changeTodaysViewCount(QMathUtils.parseInt(itemList.itemCountString))
                    }
                }
            }
        }
    }

    private
    fun requestAPIForMyItemCount() {
        val loginKeyValue = PreferenceLoginManager.getInstance(applicationContext).loginKeyValue
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetMyItemCount3")
        // The stored last read date is sent with the auth key and the call_from value QBOX.
        val lastReadDate = PreferenceManager.getInstance(applicationContext).getString("qpostLastReadDate")
        val param = CommJsonObject()
        param.insert("auth_key", loginKeyValue)
        param.insert("call_from", "QBOX")
        param.insert("last_read_date", lastReadDate)
        val gsonRequest: GsonRequest<MyItemCountData?> = VolleyRequestHelper.getInstance().createGsonRequest<MyItemCountData>(MyItemCountData::class.java, url, param, object : GsonResponseListener<MyItemCountData?>(applicationContext) {
            override fun onResult(myItemCountData: MyItemCountData?) {
                // The adapter and the stored message count are updated only when a response
                // arrives with isExistNotice false; otherwise nothing changes.
                if (myItemCountData != null && !myItemCountData.isExistNotice) {
                    val messageCount = myItemCountData.getMessageCount()
                    PreferenceManager.getInstance(applicationContext).setQpostMessageCount(messageCount)
                    if (binding.qboxRecyclerView.adapter != null) {
                        val adapter = binding.qboxRecyclerView.adapter as QBoxAdapter?
                        if (adapter != null) {
                            adapter.setBadgeChanged(myItemCountData)
                            adapter.setDeliveryChanged(myItemCountData)
                        }
                    }
                }
            }
        }, object : CommNetWorkErrorListener() {
            override
            fun onNetworkError(error: VolleyError) {
                // Network failures show the shared error dialog over this activity.
                showNetworkErrorDialog(this@QboxActivity)
            }
        })
        // Tagging with the activity lets onDestroy's cancelAll(this) drop the request if it is
        // still pending.
        gsonRequest.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(gsonRequest as Request<Any>)
    }

    private
    fun loadQboxBanner() {
        // The request is sent with an empty JSON body on the io scheduler, and the result is
        // observed on the main thread. A null list becomes empty and null entries are dropped
        // before reaching the adapter. On error, an otherwise empty listener is built only to show
        // its network error dialog.
        val subscription = QooRetrofitClient.getInstance().commonApiService.getQBoxBanner(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bannerInfos ->
                    if (binding.qboxRecyclerView.adapter != null) {
                        (binding.qboxRecyclerView.adapter as QBoxAdapter).setBannerView(bannerInfos.orEmpty().filterNotNull())
                    }
                }, {
                    val networkErrorListener = object : CommNetWorkErrorListener() {
                        override fun onNetworkError(error: VolleyError) {}
                    }
                    networkErrorListener.showNetworkErrorDialog(this@QboxActivity)
                })

        // Keeping the subscription here lets onDestroy unsubscribe it.
        mCompositeSubscriptions.add(subscription)
    }

    private
    /**
     * Toggles the today list drawer. On open, the list is initialised and its cart popup is aimed
     * at the bottom bar's cart position before the drawer slides in, and the wish button turns on.
     * On close, both drawers close and the wish button turns off.
     */
    fun openTodayListView() {
        val drawer = binding.todayDrawerLayout
        if (!drawer.isDrawerOpen(binding.rightSideTodayListView)) {
            binding.rightSideTodayListView.initTodayList()
            binding.rightSideTodayListView.setCartPopupTarget(binding.bottomView.getCartPosition())
            binding.todayDrawerLayout.openDrawer(binding.rightSideTodayListView)
            binding.bottomView.wishBtnOn()
        } else {
            binding.todayDrawerLayout.closeDrawers()
            binding.bottomView.wishBtnOff()
        }
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is ignored. A search is started only for RESULT_OK on
        // SEARCH_REQUEST_CODE with a non-null keyword extra.
        if (data == null) return
        if (resultCode == RESULT_OK && requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
            val result = data.extras?.getString("keyword")
            if (result != null) {
                startSearchTotalActivity(result, true)
            }
        }
    }

    override
    fun onChangedShipTo() {}
    override
    /**
     * Always records QBOX as the referer. If setTrackingData is true, the current tracking code is
     * saved with an empty value; if false, the code is reset to the one set in onCreate.
     */
    fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.QBOX)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, "")
        } else {
            mTrackingCode = "2269"
        }
    }

    /**
     * Pending Volley requests are cancelled, the view resources are released and the banner
     * subscription is cleared before the activity itself is destroyed.
     */
    override fun onDestroy() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        binding.bottomView.onDestroyView()
        binding.rightSideTodayListView.destroyView()
        mCompositeSubscriptions.clear()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any nonzero result of the mask means the intent carried FLAG_ACTIVITY_REORDER_TO_FRONT.
        if (intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT > 0) {
            mIsReordered = true
        }
    }

    override fun finish() {
        super.finish()
        // This task is brought to the front only when the screen was reordered to the front by an
        // intent and is not the task's root.
        if (!isTaskRoot && mIsReordered) {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }

    override fun onBackPressed() {
        val drawerRootLayout = binding.drawerRootLayout
        // Back closes an open side drawer first, then the today list, and only then leaves the screen.
        if (drawerRootLayout.isDrawerOpen(Gravity.START) || drawerRootLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerRootLayout.closeDrawers()
            return
        }
        if (binding.todayDrawerLayout.isDrawerOpen(binding.rightSideTodayListView)) {
            binding.todayDrawerLayout.closeDrawers()
            binding.bottomView.wishBtnOff()
            return
        }
        super.onBackPressed()
    }

    override //todo recycleview 스크롤 위치 제대로 남는지 확인
    /**
     * Recreates the screen by starting a fresh instance with no transition and finishing this one,
     * so list state and scroll position are not carried over.
     */
    fun onChangedLanguage() {
        startActivity(Intent(this@QboxActivity, QboxActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    override
    fun onChangedCurrency() {
        // A currency change only rebinds the existing rows.
        mQboxAdapter.notifyDataSetChanged()
    }

    override //todo recycleview 스크롤 위치 제대로 남는지 확인
    fun onLogout() {
        // Like the language change, this swaps in a fresh instance, which starts with the
        // logged-out state read at construction.
        startActivity(Intent(this@QboxActivity, QboxActivity::class.java))
        overridePendingTransition(0, 0)
        finish()
    }

    fun scrollToTop() {
        // The fling is stopped first so it does not carry the list away again after the jump. The
        // counter is reset by hand because the jump is not summed through dy.
        binding.qboxRecyclerView.stopScroll()
        binding.qboxRecyclerView.scrollToPosition(0)
        mScrollPointer = 0
    }
}

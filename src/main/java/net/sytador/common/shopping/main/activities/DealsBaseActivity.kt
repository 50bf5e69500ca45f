/*
 * Abstract base screen for list-style deal pages. It inflates a recycler-view layout and reads its
 * selection extras from the launching intent. It then wires the header, bottom bar, two drawers
 * and a scroll-to-top button around the list, and only then calls the subclass's init(). A scroll
 * listener and HideShowScrollController share the recycler view, and the listener keeps
 * mScrollPointer current for subclasses. Subclasses supply init, initFitItems and share, and drive
 * the bottom bar and header through the protected helpers.
 */
package net.sytador.common.shopping.main.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import java.util.Observer

import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityRecyclerViewBinding
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.MainCommonHelper
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.section.result.SectionResultActivity
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingView
import net.sytador.common.views.CommWebHeaderView
import net.sytador.common.views.SideDrawerLayout
import net.sytador.common.views.SwipeLayoutView
import net.sytador.common.views.TodayDrawerLayout

/**
 * Also receives change notifications from MainCommonHelper as a java.util.Observer, and handles
 * event-bus events through onEvent.
 */
abstract class DealsBaseActivity : EventBusActivity(), Observer, SearchSideMenuListener {
    /**
     * Last vertical scroll position seen by mScrollListener. Subclasses can read or overwrite it
     * through getMScrollPointer and setMScrollPointer.
     */
    private var mScrollPointer: Int = 0

    protected var mSelectedGdNo: String = ""
    protected var mFit: String = ""
    protected var mBid: String = ""

    /**
     * Hides the scroll-to-top button at the end of the list and shows it once the user has
     * scrolled at least one list height.
     */
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            mScrollPointer = mRecyclerView.currentScrollY

            // Reaching the end of the list wins over the other cases. For example, offset 1500
            // plus extent 500 is at least range 2000, so the button is hidden even if the pointer
            // is past one screen.
            if (mRecyclerView.computeVerticalScrollOffset() + mRecyclerView.computeVerticalScrollExtent() >= mRecyclerView.computeVerticalScrollRange()) {
                mScrollTopBtn.visibility = View.GONE
            } else if (mScrollPointer >= mRecyclerView.height) {
                mScrollTopBtn.visibility = View.VISIBLE
            } else if (mScrollPointer < mRecyclerView.height) {
                mScrollTopBtn.visibility = View.GONE
            }
        }
    }

    companion object {
        const val SHIP_TO_FROM_MAIN: String = "ship_to_from_main"

        const val SEARCH_KEYWORD: String = "search_keyword"
        const val SEARCH_KEYWORD_SHIP_TO: String = "search_keyword_ship_to"
        const val SELECTED_NO_KEY: String = "no_key"
        const val SELECT_TAB: String = "select_tab"
        const val CATEGORY_KEY: String = "category_key"
        const val FIT_DATA_KEY: String = "fit"
        const val BID_DATA_KEY: String = "bid"
        const val GENDER: String = "gender"
    }

    protected lateinit var mHeaderView: CommWebHeaderView
    private lateinit var mBottomView: BottomNavigationView
    protected lateinit var mRecyclerView: ObservableRecyclerView
    protected lateinit var mErrorView: View
    protected lateinit var mRefreshView: SwipeLayoutView
    protected lateinit var mLoadingLayout: CommLoadingView
    protected lateinit var mViewController: HideShowScrollController
    protected lateinit var mScrollTopBtn: ImageButton

    protected var mCommonDataHelper: MainCommonHelper? = null
    protected var byWeb: Boolean = false
    private lateinit var binding: ActivityRecyclerViewBinding

    private lateinit var mDrawerLayout: SideDrawerLayout
    protected lateinit var homeSlideMenu: HomeSideMenuView
        private set
    private lateinit var mRightSideMenu: TodayListView
    private lateinit var mTodayDrawerLayout: TodayDrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecyclerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each missing extra becomes an empty string, so these fields are never null. Elsewhere,
        // an empty mSelectedGdNo means nothing is selected.
        mSelectedGdNo = intent.getStringExtra(SELECTED_NO_KEY) ?: ""
        mFit = intent.getStringExtra(FIT_DATA_KEY) ?: ""
        mBid = intent.getStringExtra(BID_DATA_KEY) ?: ""
        byWeb = intent.getBooleanExtra("webSearch", false)

        if (TextUtils.isEmpty(mFit)) mFit = ""
        if (TextUtils.isEmpty(mBid)) mBid = ""

        // The order matters. initViews assigns the lateinit views that the next two calls use.
        // init() runs last, so subclass setup sees every view already bound.
        initViews()
        initHeaderView()
        initViewController()

        init()
    }

    abstract fun init();

    /**
     * The bottom bar's today view is refreshed on every return to the screen, before the
     * superclass resume runs.
     */
    override fun onResume() {
        mBottomView.refreshTodayView()
        super.onResume()
    }

    private fun initViews() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.addOnScrollListener(mScrollListener)
        mRefreshView = findViewById(R.id.swipe_refresh_layout)
        mRefreshView.setColorSchemeColors(resources.getColor(R.color.theme_color))
        mErrorView = findViewById(R.id.error_view)
        mLoadingLayout = findViewById(R.id.loading_layout)
        mHeaderView = findViewById(R.id.header_layout)
        mBottomView = findViewById(R.id.bottom_layout)
        mDrawerLayout = findViewById(R.id.drawer_layout_total)

        mRightSideMenu = findViewById(R.id.today_list_view)
        mRightSideMenu.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
                mBottomView.onCartAnim()
            }
        })
        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout)
        homeSlideMenu = findViewById(R.id.leftMenuTotal)
        homeSlideMenu.setDrawerLayout(mDrawerLayout)
        mCommonDataHelper = MainCommonHelper(this)
        // Registers this activity as an observer of the helper. onDestroy removes all of its
        // observers.
        mCommonDataHelper!!.addObserver(this)

        mScrollTopBtn = findViewById(R.id.scroll_top_button)
    }

    private fun initViewController() {
        // The controller gets the list, header and bottom bar, and the scroll-to-top button is
        // added to it. It receives the list's scroll callbacks and is also handed to the today
        // drawer.
        mViewController = HideShowScrollController(mRecyclerView, mHeaderView, mBottomView)
        mViewController.addBottomOptionView(mScrollTopBtn)
        mRecyclerView.setScrollViewCallbacks(mViewController)
        mTodayDrawerLayout.setViewController(mViewController)
    }

    private fun initHeaderView() {
        mHeaderView.sideMenuBtn.setOnClickListener {
            // Guards the lateinit drawer, so a click can never hit an unassigned field.
            if (this@DealsBaseActivity::mDrawerLayout.isInitialized) {
                mDrawerLayout.openDrawer(Gravity.START)
            }
        }

        mHeaderView.setSlideMenuVisible(View.VISIBLE)
    }

    protected fun initTitle(res: Int, pageType: String?) {
        val title = getString(res)
        mHeaderView.initDealsHeader(title, pageType)
    }

    protected fun hasSelectedItem(): Boolean {
        // True when the launching intent carried a non-empty value under SELECTED_NO_KEY.
        return !TextUtils.isEmpty(mSelectedGdNo)
    }

    /**
     * Installs the caller's click listener and turns on the share and Qoobo buttons. The listener
     * may be null.
     */
    protected fun setBottomControl(listener: BottomNavigationView.ButtonClickListener?) {
        mBottomView.setOnButtonClickListener(listener)
        mBottomView.shareButtonActivate(true)
        mBottomView.qooboButtonActivate(true)
    }

    protected fun setQooboTrackingPV(refererPN: String?) {
        mBottomView.setQooboTrackingParam(refererPN, "")
    }

    /**
     * Observers are removed and the bottom bar and right menu views are torn down first. Then
     * initFitItems lets the subclass reset its state, and only then does the superclass destroy
     * run.
     */
    override fun onDestroy() {
        mCommonDataHelper?.deleteObservers()
        mBottomView.onDestroyView()
        mRightSideMenu.destroyView()
        initFitItems()
        super.onDestroy()
    }

    /**
     * Reacts only to the "action_add_cart_animation" event. The isInitialized checks skip the
     * popup if an event arrives before initViews has assigned both views.
     */
    override fun onEvent(event: QshoppingEventObj?) {
        if (event == null) return
        if (event.getmEventMethodName() == "action_add_cart_animation") {
            if (this@DealsBaseActivity::mRightSideMenu.isInitialized && this@DealsBaseActivity::mBottomView.isInitialized) {
                // The popup is anchored on the right menu, aimed at the bottom bar's cart
                // position, and shows the add-complete text.
                mRightSideMenu.showAddCartPopup(
                    mRightSideMenu,
                    mBottomView.getCartPosition(),
                    null,
                    baseContext.getString(R.string.add_complete)
                )
            }
        }
    }

    protected fun setCurrentPageUri(uri: String?) {
        mBottomView.setPageUri(uri)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    abstract fun initFitItems()

    abstract fun share()

    /**
     * Toggles the right drawer. Before opening, it reloads the today list and points the cart
     * popup at the bottom bar's cart, so the content is fresh on every open.
     */
    protected fun openTodayListView() {
        if (mTodayDrawerLayout.isDrawerOpen(mRightSideMenu)) {
            mTodayDrawerLayout.closeDrawers()
        } else {
            mRightSideMenu.initTodayList()
            mRightSideMenu.setCartPopupTarget(mBottomView.getCartPosition())
            mTodayDrawerLayout.openDrawer(mRightSideMenu)
        }
    }

    protected fun closeTodaySideMenu() {
        mTodayDrawerLayout.closeDrawers()
    }

    protected fun showTopButton() {
        mScrollTopBtn.visibility = View.VISIBLE
    }

    protected fun showNoItemToast() {
        val toast =
            Toast.makeText(this@DealsBaseActivity, getString(R.string.deal_page_no_items), Toast.LENGTH_SHORT)
        // Centring is applied only below Android R, where a text toast still carries a view. That
        // view is dereferenced with !!.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER, 0, 0)
            val textView = toast.view!!.findViewById<TextView>(android.R.id.message)
            textView?.gravity = Gravity.CENTER
        }
        toast.show()
    }

    /**
     * Exposes the position that the scroll listener last recorded.
     */
    protected fun getMScrollPointer(): Int {
        return mScrollPointer
    }

    protected fun setMScrollPointer(scrollPointer: Int) {
        mScrollPointer = scrollPointer
    }

    /**
     * Results without data or with a code other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) return
        if (resultCode == RESULT_OK) {
            if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {

                val bundle = data.extras

                val keyword = bundle!!.getString("keyword")
                val sectionSearchInfo = bundle.getString("sectionSearchInfo")

                // A non-empty keyword takes precedence. If the result holds both "keyword" and
                // "sectionSearchInfo", only the keyword search starts. A section result screen
                // opens only when the keyword is empty.
                if (!TextUtils.isEmpty(keyword)) {
                    startSearchTotalActivity(keyword, true)
                } else if (!TextUtils.isEmpty(sectionSearchInfo)) {
                    val intent = Intent(this@DealsBaseActivity, SectionResultActivity::class.java)
                    intent.putExtra("sectionSearchInfo", sectionSearchInfo)
                    startActivity(intent)
                }
            } else if (requestCode == SearchCategoryActivity.REQ_IMAGE_SELECT) {
                // The image-select result is passed whole to startImageCropActivity, with the same
                // true flag as the keyword search.
                startImageCropActivity(data, true)
            }

        }
    }

    /**
     * Shows the swipe-refresh spinner for about 500 ms. It is hidden by a delayed post rather than
     * by any loading callback.
     */
    fun showLoading() {
        mRefreshView.isRefreshing = true
        mRefreshView.postDelayed(Runnable { mRefreshView.isRefreshing = false }, 500)
    }

    protected fun setSearchKeyword(keyword: String?) {
        mHeaderView.setKeyword(keyword)
    }

    protected fun setQooboShipToParameter(shipToCountry: String?) {
        mBottomView.showQooboPopupWithShipTo(shipToCountry)
    }

    /**
     * Back closes the left drawer first, then the right today drawer, and leaves the screen only
     * when neither drawer is open.
     */
    override fun onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers()
        } else if (mTodayDrawerLayout.isDrawerOpen(findViewById<View>(R.id.today_list_view))) {
            mTodayDrawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }
}

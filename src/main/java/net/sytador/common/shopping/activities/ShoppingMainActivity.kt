/*
 * Runs the home screen of the shopping app: it builds the header, a contents controller, the
 * bottom navigation, the lounge, the message view, the roulette reminder and two drawers, then
 * wires them together. Which contents controller is built, and whether the header and speech popup
 * are used, depends on isQStylePackage. initWidgets must run before initViewController, because
 * the HideShowScrollController moves the header, bottom bar and lounge as the contents scroll.
 * onCreate stores the language, currency, ship-to and login state, and each onResume compares them
 * with current values to decide what to reload. GuideBannerManager flags and
 * needToShowRouletteReminder control when the guide banner dialog gives way to the roulette
 * reminder.
 */
package net.sytador.common.shopping.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.sytador.common.AppInitializer
import net.sytador.common.AppInitializer.sApplicationInfo
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.databinding.ShoppingActivityMainBinding
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.push.TotalMessageHelper
import net.sytador.common.shopping.main.HeaderMenuClickListener
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.activities.HomeContentsView
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.guidebanner.GuideBannerDialog
import net.sytador.common.shopping.main.guidebanner.GuideBannerManager
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.shopping.main.qmessageview.QMessageView
import net.sytador.common.shopping.main.qmessageview.QMessageViewData
import net.sytador.common.shopping.main.view.RouletteReminderView
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.AppUtils.getFirstShipToNation
import net.sytador.common.utils.AppUtils.getShareImageLogoUrl
import net.sytador.common.utils.AppUtils.goHistory
import net.sytador.common.utils.AppUtils.isQStylePackage
import net.sytador.common.utils.AppUtils.isSetUpShipTo
import net.sytador.common.utils.AppUtils.startActivityWithUrl
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.JsErrorLogUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ServiceNationType.containsTargetNation
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionConstants
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.utils.permission.PermissionUtils.verifyPermssions
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView
import net.sytador.common.views.QDrawerLayout
import net.sytador.common.views.SettingLanguageSelectView
import net.sytador.common.views.SideDrawerLayout
import net.sytador.common.views.TodayDrawerLayout
import net.sytador.common.views.TotalSettingDialog
import net.sytador.common.views.observablescrollview.ScrollState
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.eventbus.EventBus
import net.sytador.qlibrary.speechtotext.SpeechConstant
import net.sytador.qlibrary.speechtotext.SpeechEventListener
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.PreferenceUtils
import net.sytador.qlibrary.utils.UriHelper

/**
 * Serves as the coroutine scope for the roulette reminder and as the HOME entry for referer and
 * page tracking; it also receives language, currency, ship-to and logout callbacks from
 * CommMainBaseActivity.
 */
open class ShoppingMainActivity : CommMainBaseActivity(), CoroutineScope, RefererRecordable, PageWritable, SearchSideMenuListener {
    private lateinit var binding: ShoppingActivityMainBinding
    protected var mHomeSideMenu: HomeSideMenuView? = null

    internal var mHeaderView: HomeHeaderView? = null
    protected var mContentsView: MainViewController? = null
    private var mBottomView: BottomNavigationView? = null
    internal var mLoungeView: LoungeView? = null
    private var mScrollTopBtn: ImageButton? = null
    protected var mQMessageView: QMessageView? = null
    internal var mRouletteReminderView: RouletteReminderView? = null
    /**
     * Holds the coroutine that shows the roulette reminder. It is cancelled before each relaunch
     * and on hide, so at most one show is pending at a time.
     */
    private var mRouletteReminderJob: Job? = null

    private var mLeftDrawerLayout: SideDrawerLayout? = null
    private var mRightDrawerLayout: TodayDrawerLayout? = null
    private var mTodayListView: TodayListView? = null

    private var speechPopup: SpeechPopup? = null
    protected var mGuideBannerDialog: GuideBannerDialog? = null
    internal var mViewController: HideShowScrollController? = null
    private var dialog: TotalSettingDialog? = null

    /**
     * Time of the last back press that did not exit. Starting at 0 means the first press always
     * falls outside the 2000 ms window and only shows the toast.
     */
    private var backPressedTime: Long = 0
    /**
     * The values stored here and in the next fields are compared with current values in onResume;
     * a difference triggers a reload of the main contents.
     */
    private var mCurrentGender: String = ""
    private var mCurrentCurrency: String = ""
    private var mCurrentLanguage: String = ""
    private var mCurrentShipTo: String = ""
    private var isLoginState: Boolean = false

    /**
     * Stays empty until a getRemindRouletteYN callback sets it. "Y" in any case means a reminder
     * is pending, and hideRouletteReminderAnim sets it to "N" so the reminder shows at most once
     * per fetch.
     */
    internal var needToShowRouletteReminder: String = ""

    /**
     * Set in onPause and cleared at the end of the QB check in onResume. showRouletteReminder
     * refuses to run while it is true.
     */
    protected var isMainPaused = false
    protected var isIntroBannerPassed = false
    protected var isIntroPassed = false
    /**
     * When true, the roulette reminder may show or hide before the guide banner has been
     * dismissed, and onResume restarts the overlay speech window.
     */
    var isMainStart = false

    /**
     * Matches the clicked view by identity. A logo click clears the contents flags and reloads
     * home with cache; a left button click opens the side drawer.
     */
    private val mHeaderOnClickListener = View.OnClickListener { v ->
        if (v === mHeaderView!!.getLogo()) {
            mContentsView?.resetFlags()
            resetHome(true)
        } else if (v === mHeaderView!!.getLeftButton()) {
            mLeftDrawerLayout?.openDrawer(Gravity.START)
        }
    }

    // 언어 변경 Dialog Show
    protected fun showLanguageDialog() {
        SettingLanguageSelectView(this).show()
    }

    /**
     * Combines the main dispatcher with job, so launch calls run on the UI thread and are all
     * cancelled by cancel() in onDestroy. job is lateinit, so launching before onCreate assigns it
     * throws.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private lateinit var job: Job

    /**
     * The status bar is colored before super.onCreate, and job is created before anything can
     * launch a coroutine. EventBus registration here is matched by unregister in onDestroy.
     */
    override fun onCreate(sInstanceState: Bundle?) {
        changeStatusBarColor()
        super.onCreate(sInstanceState)

        binding = ShoppingActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        job = Job()

        try {
            // Asks Google Play services to update the security provider. Every failure is only
            // printed, so the screen still starts without the update.
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventBus.getDefault().register(this)
        // Publishes this instance through the companion field so code outside the activity can
        // reach the current main screen.
        mainContext = this@ShoppingMainActivity
        isMainPaused = false

        speechPopup = SpeechPopup(this@ShoppingMainActivity, ShoppingMainSpeechListener())
        mGuideBannerDialog = GuideBannerDialog(this@ShoppingMainActivity).apply {
            // Dismissing the guide banner marks it as done and then tries the roulette reminder.
            // This is how the reminder waits until the banner is gone.
            dismissListener = {
                GuideBannerManager.notShowBanner = true
                showRouletteReminder()
            }
        }
        GuideBannerManager.init(object : GuideBannerManager.Companion.StatusListener {
            override fun onReady(data: MainGuideBannerList, position: Int) {
                // Shows the banner only while the activity is alive, the list is non-empty and the
                // stored guideBannerGoneTime is already in the past. For example, a stored time
                // one hour ahead of now skips the dialog.
                if (!isFinishing && data != null && !data.isEmpty() && PreferenceManager.getInstance(CommApplication.sAppContext).guideBannerGoneTime < System.currentTimeMillis()) {
                    mGuideBannerDialog!!.bind(data, position)
                    mGuideBannerDialog!!.show()
                }
            }
        })

        // Order matters: initViewController reads mContentsView, mHeaderView, mBottomView,
        // mLoungeView and mScrollTopBtn, which initWidgets assigns.
        initWidgets()
        initViewController()

        setCurrentVersion()
        doShortCutAction(intent)
        mCurrentLanguage = DefaultDataManager.getInstance(this@ShoppingMainActivity).languageType
        // For the QB nation the exchange currency code is used, otherwise the plain currency code.
        // onResume uses the same rule, so the two values are compared like for like.
        mCurrentCurrency = if (containsTargetNation(ServiceNationType.QB)) sApplicationInfo.exchangeCurrencyCode else sApplicationInfo.currencyCode
        mCurrentShipTo = getFirstShipToNation(this@ShoppingMainActivity)
        isLoginState = PreferenceLoginManager.getInstance(applicationContext).isLogin
        JsErrorLogUtils.setRequestApiInfo()
        JsErrorLogUtils.setCheckUrlList()

        // On Android 13 and later, notification permission is requested at start when it is
        // missing. Request code 0 is not handled in onRequestPermissionsResult here.
        if (!PermissionUtils.permissionCheck(this@ShoppingMainActivity, Manifest.permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            PermissionUtils.requestPermission(this@ShoppingMainActivity, 0, Manifest.permission.POST_NOTIFICATIONS, null)

        AppUtils.checkAppSigningKey(this@ShoppingMainActivity)
    }

    /**
     * Runs only for isQStylePackage. When alertPermissionCheck returns true, no popup is shown:
     * the header speech button comes back and the speech setting is turned off. Otherwise a new
     * popup is shown only if speech is on and no popup is showing. That popup replaces the one
     * made in onCreate and hides the header button.
     */
    fun startOverlayWindow() {
        if (!isQStylePackage(applicationContext))
            return

        if (PermissionUtils.alertPermissionCheck(this@ShoppingMainActivity)) {
            mHeaderView!!.setSpeechBtnVisibility(View.VISIBLE)
            PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechOnOff(false)
            speechPopup?.setDefaultXYPosition(-9999, -9999)
        } else {
            if (!PreferenceUtils.getInstance(this@ShoppingMainActivity).getSpeechOnOff()) return
            if (speechPopup?.isShowing() == true) return

            speechPopup = SpeechPopup(this@ShoppingMainActivity, OverlayWindowSpeechListener())
            mHeaderView!!.setSpeechBtnVisibility(View.GONE)

            // Passes the visible window frame, which excludes system bars, so the popup is placed
            // inside the area the user can see.
            val rect = Rect().apply {
                window.decorView.getWindowVisibleDisplayFrame(this)
            }
            speechPopup!!.showSpeechPopup(DefaultDataManager.getInstance(applicationContext).languageType, rect, DisplayUtils.dpToPixel(125f), object : SpeechPopup.SpeechClickListener {
                // Returns true when RECORD_AUDIO had to be requested (code 105, handled in
                // onRequestPermissionsResult) and false when it is already granted.
                override fun needToCheckPermission(): Boolean {
                    return if (!PermissionUtils.permissionCheck(this@ShoppingMainActivity, Manifest.permission.RECORD_AUDIO)) {
                        PermissionUtils.requestPermission(this@ShoppingMainActivity, 105, Manifest.permission.RECORD_AUDIO, null)
                        true
                    } else {
                        false
                    }
                }
            }, object : SpeechEventListener {
                override fun onResult(code: SpeechConstant.STATE, result: String?) {
                    // Only a successful result searches: the text is stored as the last keyword
                    // (empty if null) and sent as the "k" parameter of the search page URL. Any
                    // other state does nothing.
                    if (code == SpeechConstant.STATE.SUCCESS) {
                        PreferenceManager.getInstance(applicationContext).searchKeyword = result ?: ""
                        val searchUrl = UriHelper(sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx")
                        searchUrl.addParameter("k", result, true)
                        startActivityWithUrl(this@ShoppingMainActivity, searchUrl.uri.toString())
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from the overlay permission screen retries startOverlayWindow, which checks
        // the permission again and picks its branch.
        if (requestCode == PermissionConstants.REQ_CODE_OVERLAY_PERMISSION) startOverlayWindow()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds one of two layouts. Without isQStylePackage the header is hidden and HomeContentsView
     * is used; with it the header drives a contents controller through category menus and speech.
     */
    private fun initWidgets() {
        mHeaderView = findViewById(R.id.toolBar)
        if (!isQStylePackage(applicationContext)) {
            mHeaderView!!.visibility = View.GONE
        } else {
            mHeaderView!!.getLogo().setOnClickListener(mHeaderOnClickListener)
            if (isQStylePackage(applicationContext)) {
                mHeaderView!!.setCategoryMenuListener(object : HeaderMenuClickListener {
                    // Moves the contents pager to the tapped header category and scrolls it to the
                    // top, so header and contents stay on the same page.
                    override fun onClickMenu(position: Int) {
                        mContentsView!!.setViewPagerPosition(position)
                        mContentsView!!.scrollTop()
                    }

                    override fun onContentsReady(data: QstyleHeaderMenuList) {
                        if (data == null) return
                        mContentsView!!.bindMenuData(data)
                    }
                })
                mHeaderView!!.setSpeechListener(object : SpeechPopup.SpeechPopupListener {
                    override fun showPopup() {
                        PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechOnOff(true)
                        // Turns speech on first, so that when the overlay window starts it passes
                        // the getSpeechOnOff check.
                        if (PermissionUtils.alertPermissionCheck(this@ShoppingMainActivity)) PermissionUtils.showAlertDialog(this@ShoppingMainActivity)
                        else startOverlayWindow()
                    }
                })
            }
        }

        if (isQStylePackage(applicationContext)) {
            // Passes the header's progress bar to the contents controller. When the contents view
            // is ready, it asks the header to load keyword contents.
            mContentsView = headerMainViewController(this, mHeaderView!!.getProgressBar())
            mContentsView!!.setViewListener { mHeaderView!!.loadKeywordContents() }

        } else {
            mContentsView = HomeContentsView(this)
            (mContentsView as HomeContentsView).setDataLoadListener(object : HomeContentsView.DataLoadListener {
                override fun onGuideBannerDataLoaded(guideBanner: MainGuideBannerList) {
                    // Gives guide banner data to GuideBannerManager. When that manager reports
                    // dontCareGuideBanner, the reminder is tried at once instead of waiting for
                    // the dialog to be dismissed.
                    GuideBannerManager.update(Glide.with(this@ShoppingMainActivity), guideBanner)
                    if (GuideBannerManager.dontCareGuideBanner) showRouletteReminder()
                }

                override fun onLoungeDataLoaded(loungeBanner: List<BannerInfo>) {
                    // The second argument is false while a roulette reminder is pending ("Y" in
                    // any case) and true otherwise.
                    mLoungeView!!.update(loungeBanner, !needToShowRouletteReminder.equals("Y", true))
                    if (GuideBannerManager.dontCareGuideBanner) showRouletteReminder()
                }
            })
        }

        val contentsLayout: FrameLayout = findViewById(R.id.contents_layout)
        // Adds the contents view into the frame; the other overlays are found from the same layout
        // and stay above it.
        contentsLayout.addView(mContentsView!!.getView())

        mLoungeView = findViewById(R.id.laougeView)
        mQMessageView = findViewById(R.id.qMessageView)
        mRouletteReminderView = findViewById(R.id.roulette_reminder_view)
        // Hidden until showRouletteReminder displays it.
        mRouletteReminderView!!.visibility = View.GONE

        mBottomView = findViewById(R.id.bottom_menu)
        mBottomView!!.let { bottomMenu ->
            bottomMenu.setPageType(1)
            bottomMenu.shareButtonActivate(false)
            bottomMenu.qooboButtonActivate(true)
            bottomMenu.setPageUri(pageUri)
            bottomMenu.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
                override fun goBack() {}
                override fun startLive10Story() {}
                override fun startHistory() {
                    goHistory(this@ShoppingMainActivity)
                }

                // Closing the drawer and turning the wish button off together keeps the button
                // state in step with the today list drawer, as share and openTodayListView also
                // do.
                override fun closeSideMenu() {
                    mRightDrawerLayout!!.closeDrawers()
                    mBottomView!!.wishBtnOff()
                }

                override fun openTodayList() {
                    openTodayListView()
                }

                override fun prepareToOpenQoobo() {
                    mBottomView!!.showQooboPopupWithShipTo(getFirstShipToNation(applicationContext))
                }

                override fun share() {
                    mRightDrawerLayout!!.closeDrawers()
                    mBottomView!!.wishBtnOff()
                    mainShare()
                }
            })
            bottomMenu.setLoungeListener(object : BottomNavigationView.LoungeListener {
                // Sends the same x position to the lounge and the roulette reminder, so both line
                // up over the same bottom button.
                override fun setLoungeView(x: Int) {
                    mLoungeView?.setLoungeViewPosition(x)
                    mRouletteReminderView?.loungeViewPosition = x
                }

                override fun onLounge() {
                    mLoungeView?.dismiss(false)
                    mBottomView!!.goLounge()
                }
            })
            // Uses the same tracking code that recodeReferer(false) stores in mTrackingCode.
            bottomMenu.setQooboTrackingParam("579", "")
            if (isQStylePackage(applicationContext)) {
                bottomMenu.setSpeechViewListener(object : BottomNavigationView.SpeechViewListener {
                    override fun closeSpeechPopup() {
                        // Hiding the popup from the bottom bar sets setSpeechPopup(true).
                        // showSpeechPopup clears that flag again, but only when speech is turned
                        // on.
                        speechPopup?.run {
                            if (this.isShowing()) {
                                removeSpeechPopup(false)
                                PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechPopup(true)
                            }
                        }
                    }

                    override fun showSpeechPopup() {
                        if (PreferenceUtils.getInstance(this@ShoppingMainActivity).getSpeechOnOff()) {
                            startOverlayWindow()
                            PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechPopup(false)
                        }
                    }
                })
            } else {
                // Without isQStylePackage, the bottom bar's side menu button opens the left drawer
                // in place of the speech controls.
                bottomMenu.setSideMenuListener { mLeftDrawerLayout!!.openDrawer(Gravity.START) }
            }

            bottomMenu.setQMessageUpdateListener(object : BottomNavigationView.QMessageUpdateListener {
                override fun qMessageData(data: QMessageViewData) {
                    mQMessageView!!.update(data, true)
                }
            })
        }

        // Analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logs "app_open" each time this activity is created, not on each resume.
        firebaseAnalytics.logEvent("app_open", null)

        // The second argument is passed as true. The result is read later through
        // AppInformationManager state such as isBackgroundState.
        AppInformationManager.getInstance(this@ShoppingMainActivity).requestAppInfoData(this@ShoppingMainActivity, true)

        // Drawer
        mLeftDrawerLayout = findViewById(R.id.drawer_layout)
        // This lock mode stays until the "shipto_contents_loaded" event sets it to 0 in onEvent,
        // and that happens only without isQStylePackage.
        mLeftDrawerLayout!!.setDrawerLockMode(1)

        mRightDrawerLayout = findViewById(R.id.today_drawer_layout)
        mRightDrawerLayout!!.setDrawerListener(object : QDrawerLayout.DrawerListener {
            // When the drawer is open the bottom bar is brought to the front last, so it stays
            // above the drawer. When it closes, the lounge comes forward and the drawer is raised
            // above it.
            override fun onDrawerOpened(drawerView: View) {
                mRightDrawerLayout!!.bringToFront()
                mBottomView!!.bringToFront()
            }

            override fun onDrawerClosed(drawerView: View) {
                mLoungeView!!.bringToFront()
                mRightDrawerLayout!!.bringToFront()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
        mTodayListView = findViewById(R.id.today_list_view)
        mTodayListView!!.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationEnd() {
                // When the add-to-cart popup animation ends, the bottom bar plays its cart
                // animation, so the two run one after the other.
                mBottomView!!.onCartAnim()
            }
            override fun onAnimationStart() { }
        })

        mTodayListView!!.setCloseListener { mBottomView!!.wishBtnOff() }
        mHomeSideMenu = binding.mainLeftMenu
        // The side menu gets the drawer so it can close it itself.
        mHomeSideMenu!!.setDrawerLayout(mLeftDrawerLayout)

        mScrollTopBtn = findViewById(R.id.main_scroll_top_button)
        mScrollTopBtn!!.setOnClickListener { mContentsView?.scrollTop() }
        // With isQStylePackage the scroll-to-top button is hidden, and initViewController does not
        // add it as a bottom option view.
        if (isQStylePackage(applicationContext)) mScrollTopBtn!!.visibility = View.GONE

        // Loads contents only after every view and listener above is wired, so load callbacks find
        // their views set.
        mContentsView?.loadMainContents()
    }

    /**
     * Builds the scroll controller over the contents scrollable. With isQStylePackage the contents
     * controller moves header, bottom and lounge itself. Otherwise this controller does so and
     * shows the lounge only when the bottom bar is fully in place.
     */
    private fun initViewController() {
        mViewController = HideShowScrollController(mContentsView!!.getScrollable(), mHeaderView, mBottomView)
        if (isQStylePackage(applicationContext)) {
            mContentsView!!.setHeaderBottomView(mHeaderView!!, mBottomView!!, mLoungeView!!)

        } else {
            mViewController!!.addBottomOptionView(mScrollTopBtn)
            mViewController!!.setControlListener(object : HideShowControlListener {
                override fun onTranslateBottom(translate: Float) {
                    // The lounge shows only when the bottom translation is exactly 0 and no
                    // reminder is pending. For example, 40f while scrolling dismisses it, and 0f
                    // with needToShowRouletteReminder "N" animates it back.
                    if (translate != 0f || needToShowRouletteReminder.equals("Y", true)) mLoungeView!!.dismiss()
                    else mLoungeView!!.showWithAnimation()
                }

                override fun onAnimBottom(translate: Float) {
                    if (translate != 0f || needToShowRouletteReminder.equals("Y", true)) mLoungeView!!.dismiss()
                    else mLoungeView!!.showWithAnimation()
                }

                override fun onAnimHeader(translate: Float) {}
                override fun onTranslateHeader(translate: Float) {}
                override fun onScrollChanged(dy: Int, firstScroll: Boolean, dragging: Boolean) {
                    // Any non-zero scroll while the reminder is visible hides it, and the hide
                    // marks the reminder as done.
                    if (dy != 0 && mRouletteReminderView != null && mRouletteReminderView!!.isShowing()) hideRouletteReminderAnim()
                }

                override fun onDownMotionEvent() {}
                override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {}
                override fun onScrollFinished(isBottom: Boolean) {}
                override fun onScrollEnded() {
                }
            })
            // Registers the scroll controller for contents scroll events. The cast throws if
            // HideShowScrollController does not implement ObservableScrollViewCallbacks.
            mContentsView!!.setScrollCallbackListener(mViewController!! as ObservableScrollViewCallbacks)
            mRightDrawerLayout!!.setViewController(mViewController)
        }
    }

    /**
     * For QB, the price currency is updated before the contents reload so prices come back in the
     * current currency. The header and bottom bar are forced visible at the end, whatever their
     * scroll state was.
     */
    private fun resetHome(withCache: Boolean) {
        if (containsTargetNation(ServiceNationType.QB)) AppInitializer.getInstance(applicationContext).updateContentsAppResourcePriceCurrency(applicationContext)
        mContentsView?.resetHome(withCache)
        mHeaderView?.loadKeywordContents()
        mHeaderView?.resetHome()
        mBottomView?.clearCategoryGroup()
        showHeader()
        showBottom()
    }

    /**
     * Uses the menu key as a toggle for the left drawer: an open end drawer is closed, and the
     * start drawer flips. Returning false keeps the system options menu from showing.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mLeftDrawerLayout?.run {
            if (isDrawerOpen(Gravity.END)) closeDrawer(Gravity.END)
            if (isDrawerOpen(Gravity.START)) {
                closeDrawer(Gravity.START)
            } else {
                openDrawer(Gravity.START)
            }
        }
        return false
    }

    /**
     * A new intent either restarts the app through IntroBannerActivity or routes a deep link and
     * reloads home without cache.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isAppFinish = intent.getBooleanExtra("isAppFinish", false)

        if (isAppFinish) {
            finish()
            val i = Intent(this, IntroBannerActivity::class.java)
            // extras cannot be null here, because isAppFinish was read as true from them. All of
            // them are forwarded to the intro screen.
            i.putExtras(intent.extras!!)
            i.putExtra("intro_pass", true)
            i.putExtra("from_activity", "ShoppingMainActivity")
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(i)
            return
        }

        mLeftDrawerLayout?.run {
            closeDrawers()
            // Reloads the side menu after closing the drawers, so it reflects any state the
            // incoming intent brings.
            mHomeSideMenu!!.loadContents()
        }

        val targetUrl = intent.getStringExtra("scheme_info_param")
        val appIntentUrl = intent.getStringExtra("appIntentUrl")
        val nextAppIntent = intent.getStringExtra("appIntentNextUrl")
        // Only one action runs, in this priority: scheme_info_param, then appIntentUrl with its
        // optional next URL, then the badge URL.
        if (!TextUtils.isEmpty(targetUrl)) doSchemeAction(targetUrl)
        else if (!TextUtils.isEmpty(appIntentUrl)) doAppIntentAction(appIntentUrl, nextAppIntent)
        else doBadgeUrlAction()

        mContentsView?.resetFlags()
        // Clears the contents flags, reloads home without cache, then handles any pending Firebase
        // dynamic link.
        resetHome(false)
        runFirebaseDynamicLink()
    }

    /**
     * Back closes the left drawer first, then the today list drawer, and only then counts toward
     * exit. For example, a press at t=10000 ms stores the time and shows the toast; a press at
     * 11500 exits because 11500 < 12000; a press at 12500 restarts the window instead.
     */
    override fun onBackPressed() {
        mLeftDrawerLayout?.run {
            if (isDrawerOpen(Gravity.START)) {
                closeDrawer(Gravity.START)
                return
            }
        }
        mRightDrawerLayout?.run {
            if (isDrawerOpen(mTodayListView!!)) {
                closeDrawers()
                mBottomView!!.wishBtnOff()
                return
            }
        }

        // 백키 두번 누르면 종료하기 동작.
        if (System.currentTimeMillis() < backPressedTime + 2000) {
            // Clears the app, currency and affiliation singletons before finishing, so a later
            // launch builds them again.
            AppInitializer.clearInstance()
            CurrencyDataHelper.clearInstance()
            AppUtils.clearAffiliationCode()
            finish()
        } else {
            backPressedTime = System.currentTimeMillis()
            Toast.makeText(this, getString(R.string.exit_message), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        CurrencyDataHelper.getInstance().loadCurrencyContents()
        // For QB, the lounge is dismissed unless the app is in the background state. The settings
        // dialog appears only when resuming after a pause with ship-to not yet set up; otherwise
        // this branch does nothing.
        if (containsTargetNation(ServiceNationType.QB)) {
            if (!AppInformationManager.isBackgroundState) mLoungeView?.dismiss(false)
            if (!isMainPaused || isSetUpShipTo(applicationContext))  // 설정 경우 처리부분
            else {
                mGuideBannerDialog?.dismiss()
                initSettingDialog()
            }
        }
        // Cleared only after the check above, which needs the value that onPause set.
        isMainPaused = false

        // 언어 변경된 경우 처리부분
        if (PreferenceManager.getInstance(this@ShoppingMainActivity).isLanguageSelected) {
            if (mCurrentLanguage != DefaultDataManager.getInstance(this@ShoppingMainActivity).languageType) onChangedLanguage()
        }
        mCurrentLanguage = DefaultDataManager.getInstance(this@ShoppingMainActivity).languageType

        // 로그인한 Gender 처리부분
        val loginInfData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        // The stored gender is updated only while login info exists. updateGender below receives
        // it only when the contents reload.
        if (loginInfData != null && mCurrentGender != PreferenceLoginManager.getInstance(applicationContext).lastLoginGenderValue) mCurrentGender = PreferenceLoginManager.getInstance(applicationContext).lastLoginGenderValue

        // View 처리부분
        mHeaderView?.onResumeView()
        mHeaderView?.setLoginState(loginInfData)
        mHomeSideMenu?.refresh(false)
        mBottomView?.syncBadgeCount()

        // 데이터 변경된 경우 컨텐츠 로드 처리부분
        val currency: String = if (containsTargetNation(ServiceNationType.QB)) sApplicationInfo.exchangeCurrencyCode else sApplicationInfo.currencyCode
        val shipTo = getFirstShipToNation(this@ShoppingMainActivity)
        val isLoginChanged = isLoginState != PreferenceLoginManager.getInstance(applicationContext).isLogin

        // When currency, ship-to and login are unchanged, the cached contents stay; only the best
        // seller category code (when logged in) and the news (when "tweets_sync" is on) refresh.
        // Any change fetches the category code first and reloads contents in its callback.
        if (mCurrentCurrency == currency && mCurrentShipTo == shipTo && !isLoginChanged) {
            if (PreferenceLoginManager.getInstance(applicationContext).isLogin) CommWebViewHolder.getUserBestSellerCategoryCode(applicationContext, null)
            if (PreferenceManager.getInstance(CommApplication.sAppContext).getBoolean("tweets_sync")) mContentsView!!.requestNewsAPi()

        } else {
            CommWebViewHolder.getUserBestSellerCategoryCode(applicationContext) {
                mContentsView?.let {
                    it.loginStateChanged(isLoginChanged)
                    it.loadMainContents()
                    it.updateGender(mCurrentGender)
                }
            }
        }

        // Snapshots are updated after the comparison, so the next resume compares against what has
        // just been loaded.
        if (mCurrentShipTo != shipTo) mCurrentShipTo = shipTo
        if (mCurrentCurrency != currency) mCurrentCurrency = currency
        if (isLoginChanged) isLoginState = PreferenceLoginManager.getInstance(applicationContext).isLogin

        // Only logged-in users in these five nations fetch the reminder flag. The same nation list
        // gates showRouletteReminder and hideRouletteReminderAnim.
        if (PreferenceLoginManager.getInstance(applicationContext).isLogin && containsTargetNation(
                        ServiceNationType.SG,
                        ServiceNationType.US,
                        ServiceNationType.ID,
                        ServiceNationType.MY,
                        ServiceNationType.IN)) {

            CommWebViewHolder.getRemindRouletteYN {
                needToShowRouletteReminder = it
                if (GuideBannerManager.dontCareGuideBanner) showRouletteReminder()
            }
        }

        // Skips the bottom bar refresh on a resume that comes from a push; onPause clears
        // startFromPush afterwards.
        if (mBottomView != null && !startFromPush) {
            mBottomView!!.refresh()  // 리프레쉬BottomView
            mBottomView!!.refreshTodayView()
        }

        // Started on each resume, and stopped in onPause and onDestroy.
        mContentsView?.startTimer()
        if (isQStylePackage(applicationContext)) {
            // Brings back the overlay speech popup that onPause may have removed. Clearing
            // setSpeechPopup while speech is on lets the next pause remove it again.
            if (isMainStart) startOverlayWindow()
            if (PreferenceUtils.getInstance(this@ShoppingMainActivity).getSpeechOnOff()) PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechPopup(false)
        }

        recodeReferer(true)
        ContentsManager.getInstance().updateMultiLangWithCache()
    }

    /**
     * Sets isMainPaused before anything else reads it, so the onResume QB check and
     * showRouletteReminder see the pause.
     */
    override fun onPause() {
        super.onPause()
        startFromPush = false
        isMainPaused = true
        run {
            val refererData = RefererDataManager.getInstance(applicationContext).refererData
            // Records the home referer unless the stored referer already contains
            // "todaysviewlayer".
            if (!refererData.contains("todaysviewlayer")) recodeReferer(false)
        }

        val scm = ScreenShotManager.getInstance(applicationContext)
        // Saves a screenshot of the screen on every pause.
        scm.saveScreen(this@ShoppingMainActivity)
        mContentsView?.stopTimer()
        if (isQStylePackage(applicationContext)) {
            // Removes a visible speech popup unless getSpeechPopup is already true, then marks it
            // with setSpeechPopup(true). Removing it on pause keeps it from showing over other
            // screens.
            if (!PreferenceUtils.getInstance(this@ShoppingMainActivity).getSpeechPopup()) {
                speechPopup?.run {
                    if (isShowing()) {
                        removeSpeechPopup(false)
                        speechPopup = null
                        PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechPopup(true)
                    }
                }
            }
        }
        // Leaving the screen hides a visible reminder and marks it as done.
        hideRouletteReminderAnim()
    }

    /**
     * Applies the default currency and loads language contents. The settings dialog is created
     * once, only for QB while ship-to is not set up. Dismissing it reloads contents without cache
     * and runs the dynamic link. Exceptions thrown by show are only printed.
     */
    protected fun initSettingDialog() {
        // 기본 설정 값 처리 부분
        CommApplicationUtils.setDefaultCurrency(this@ShoppingMainActivity)
        val languageDataHelper = LanguageDataHelper.getInstance()
        languageDataHelper.loadContents(applicationContext)

        // Setting팝업을 보여주는 부분
        if (containsTargetNation(ServiceNationType.QB) && !isSetUpShipTo(this@ShoppingMainActivity) && dialog == null) dialog = TotalSettingDialog(this@ShoppingMainActivity)

        dialog?.let {
            if (!isFinishing) {
                try {
                    it.setOnDismissListener {
                        notifyChangeShipToAndCurrency()
                        runFirebaseDynamicLink()
                    }
                    it.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Leaves the guide banner out while the settings dialog or the speech popup is showing, so
     * dialogs do not stack.
     */
    fun initGuideBanner() {
        if (mGuideBannerDialog != null) {
            if (dialog != null && dialog!!.isShowing) return
            if (speechPopup != null && speechPopup!!.isShowing()) return
            GuideBannerManager.setGuideBanner()
        }
    }

    /**
     * Shows the reminder only in the five listed nations when all of these hold: the flag is "Y",
     * the guide banner is done or isMainStart is true, the view exists and is hidden, and the
     * screen is not paused. It dismisses the lounge and forces the bottom bar into view first,
     * because the reminder replaces the lounge above it.
     */
    private fun showRouletteReminder() {
        if (!containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.IN, ServiceNationType.MY, ServiceNationType.ID)) return
        if (needToShowRouletteReminder.equals("Y", true) && (GuideBannerManager.notShowBanner || isMainStart) && mRouletteReminderView != null && !mRouletteReminderView!!.isShowing() && !isMainPaused) {
            mLoungeView?.dismiss()
            if (mViewController != null && !mViewController!!.isBottomShowing) showBottom()

            // Cancels any earlier show before launching, so two quick calls show the reminder
            // once. The server is told the reminder was shown in the same step.
            mRouletteReminderJob?.cancel()
            mRouletteReminderJob = launch(Dispatchers.Main) {
                mRouletteReminderView!!.show()
                CommWebViewHolder.setRemindRouletteYN()
                withContext(Dispatchers.IO) {
                }
            }
        }
    }

    /**
     * Runs only in the same five nations, and only once the banner is done or isMainStart is true.
     * The flag is set to "N" before the animation, so showRouletteReminder will not show it again.
     * When the hide ends, the lounge comes back only if the bottom bar is showing.
     */
    private fun hideRouletteReminderAnim() {
        if (!containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.IN, ServiceNationType.MY, ServiceNationType.ID)) return
        if (!GuideBannerManager.notShowBanner && !isMainStart) return
        if (needToShowRouletteReminder.equals("Y", true)) {
            needToShowRouletteReminder = "N"

            if (mRouletteReminderView != null && mRouletteReminderView?.isShowing() == true) {
                mRouletteReminderView?.hideAnim {
                    if (mViewController != null && mViewController?.isBottomShowing == true) mLoungeView?.showWithAnimation()
                }
            }
            mRouletteReminderJob?.cancel()
        }
    }

    /**
     * Shows or hides the message view with animation; mQMessageView must be set by initWidgets
     * first.
     */
    fun isQMessageViewShow(visible: Boolean) {
        if (visible) mQMessageView!!.showWithAnimation()
        else mQMessageView!!.dismissWithAnimation()
    }

    /**
     * Stores the installed versionName when it differs from the saved one. A lookup failure is
     * only printed and leaves the saved value as it was.
     */
    fun setCurrentVersion() {
        val currentVersion = PreferenceManager.getInstance(applicationContext).currentVersion
        try {
            val version = packageManager.getPackageInfo(packageName, 0).versionName
            if (currentVersion != version) PreferenceManager.getInstance(applicationContext).setCurrentVersion(version)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * cancel() ends the coroutine scope, including a pending reminder. The speech popup is removed
     * and its flag cleared, the EventBus registration from onCreate is undone, and Volley requests
     * tagged with this activity are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        if (isQStylePackage(applicationContext)) {
            speechPopup?.run {
                removeSpeechPopup(false)
                speechPopup = null
                PreferenceUtils.getInstance(this@ShoppingMainActivity).setSpeechPopup(false)
            }
        }

        EventBus.getDefault().unregister(this)
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)

        CookieUtils.syncCookie()
        mHeaderView?.destroyView()
        mBottomView?.onDestroyView()
        mContentsView?.stopTimer()
        mContentsView?.onDestroy()
    }

    override fun finish() {
        // Syncs cookies before finishing, so they are saved on every finish path, including
        // onBackPressed and onChangedLanguage.
        CookieUtils.syncCookie()
        super.finish()
    }

    override fun notifyChangePriceDisplay() {
        mContentsView?.loadMainContents()
    }

    /**
     * Used when the settings dialog is dismissed; unlike notifyChangePriceDisplay, it skips the
     * cache.
     */
    private fun notifyChangeShipToAndCurrency() {
        mContentsView?.loadMainContentsWithoutCache()
    }

    private fun showBottom() {
        mViewController?.showBottom()
    }

    fun showHeader() {
        mViewController?.showHeader()
    }

    private fun hideHeader() {
        mViewController?.hideHeader()
    }

    fun hideBottom() {
        mViewController?.hideBottom()
    }

    fun hideScrollButton() {
        if (mScrollTopBtn != null) mScrollTopBtn?.visibility = View.GONE
    }

    fun showScrollButton() {
        if (mScrollTopBtn != null) mScrollTopBtn?.visibility = View.VISIBLE
    }

    /**
     * Throws if read before initViewController has created mViewController.
     */
    val isHeaderShown: Boolean
        get() = mViewController!!.isHeaderShowing

    /**
     * Always records the HOME referer. With true, the current mTrackingCode is saved to
     * preferences; with false, mTrackingCode is reset to "579" and nothing is saved.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.HOME, "home")
        if (setTrackingData) PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, "")
        else mTrackingCode = "579"
    }

    /**
     * Returns the left drawer layout as the page container; it throws if called before
     * initWidgets.
     */
    override fun getPageContainer(): View? {
        return mLeftDrawerLayout!!
    }

    /**
     * Toggles the today list. Opening it first initializes the list and aims its cart popup at the
     * bottom bar's cart position. The bottom bar is raised last so it stays above the drawer.
     */
    fun openTodayListView() {
        if (!mRightDrawerLayout!!.isDrawerOpen(mTodayListView!!)) {
            mTodayListView!!.initTodayList()
            mTodayListView!!.setCartPopupTarget(mBottomView!!.getCartPosition())
            mRightDrawerLayout!!.openDrawer(mTodayListView!!)
            mBottomView!!.wishBtnOn()

            mRightDrawerLayout!!.bringToFront()

            mBottomView!!.bringToFront()
        } else {
            mRightDrawerLayout!!.closeDrawers()
            mBottomView!!.wishBtnOff()
        }
    }

    /**
     * Builds the share URL. Affiliate users get their code appended with "?" or "&", whichever
     * fits; for example, a base with no "?" becomes base + "?jaehuid=" + code. No parameter is
     * added if the URL already contains "jaehuid".
     */
    private fun mainShare() {
        var mainShareUrl = sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile"
        val loginInfoData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (loginInfoData != null && loginInfoData.isAffiliateUser()) {
            if (!mainShareUrl.contains("jaehuid")) mainShareUrl += (if (!mainShareUrl.contains("?")) "?" else "&") + "jaehuid=" + loginInfoData.openAffiliateCode
        }

        val shareData = JsonObject()
        shareData.addProperty("url", mainShareUrl)
        shareData.addProperty("title", resources.getString(R.string.qoo10_name))
        shareData.addProperty("image", getShareImageLogoUrl(applicationContext))

        // Sends the url, title and logo image as JSON text to ShareActivity, with type 1.
        val intent = Intent(applicationContext, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", shareData.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    @Suppress("unused")
    private fun sendRerunPush() {
        // Builds the text {"ct":"<message>"} by concatenation, with the message placed inside the
        // quotes as it is.
        var sendData = "\"ct\":\""
        sendData += rerunPushMassage
        sendData += "\""
        val helper = TotalMessageHelper.newInstance(this, "{$sendData}")
        helper.run()
    }

    /**
     * Picks an entry by language code from the string array; any code not listed, including an
     * unknown one, falls back to index 1. The array needs at least six entries, or "id" goes out
     * of range.
     */
    private val rerunPushMassage: String
        get() {
            val languageType = DefaultDataManager.getInstance(applicationContext).languageType
            val messageList = resources.getStringArray(R.array.rerun_push_message_list)
            return when (languageType) {
                "ko" -> messageList[0]
                "zh-cn" -> messageList[3]
                "ja" -> messageList[2]
                "zh-hk" -> messageList[4]
                "id" -> messageList[5]
                else -> messageList[1]
            }
        }

    /**
     * Each shortcut acts after 500 ms on the current looper, or on the main looper when there is
     * none, so the action runs after onCreate has finished building the views. An unknown shortcut
     * value does nothing.
     */
    fun doShortCutAction(intent: Intent) {
        if (intent.hasExtra("access_by_shortcut")) {
            val shortCutType = intent.getStringExtra("access_by_shortcut")
            shortCutType?.let {
                when (it) {
                    "todaysview" -> {
                        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ openTodayListView() }, 500L)
                    }
                    "qbox" -> {
                        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                        handler.postDelayed({
                            val launchQbox = Intent(this@ShoppingMainActivity, QboxActivity::class.java)
                            // REORDER_TO_FRONT brings an existing Qbox screen forward instead of
                            // stacking a new one; the cart branch below does the same.
                            launchQbox.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            launchQbox.putExtra("access_by_shortcut", true)
                            launchQbox.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(launchQbox)
                        }, 500L)
                    }

                    "cart" -> {
                        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                            val url = sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Order/Cart.aspx"
                            val launchCart = Intent(this@ShoppingMainActivity, CartActivity::class.java)
                            launchCart.putExtra("url", url)
                            launchCart.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            launchCart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(launchCart)
                        }, 500L)
                    }
                }
            }
        }
    }

    /**
     * Restarts through IntroBannerActivity with CLEAR_TOP and SINGLE_TOP, so the new language is
     * applied from the intro screen. The cached key corner and its cache time are cleared so they
     * reload.
     */
    override fun onChangedLanguage() {
        finish()
        val i = Intent(this, IntroBannerActivity::class.java)
        i.putExtra("intro_pass", true)
        i.putExtra("from_activity", "ShoppingMainActivity")
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(i)
        PreferenceManager.getInstance(this@ShoppingMainActivity).setCachedKeyCorner(null)
        PreferenceManager.getInstance(this@ShoppingMainActivity).setKeyCornerCacheTime(0)
    }

    override fun onChangedCurrency() {
        mContentsView?.loadMainContents()
    }

    /**
     * Shows loading and reloads without cache, since cached contents belong to the old ship-to;
     * the header keywords reload too.
     */
    override fun onChangedShipTo() {
        mContentsView?.let {
            it.showLoading()
            it.loadMainContentsWithoutCache()
            it.resetFlags()
        }
        mHeaderView?.loadKeywordContents()
    }

    /**
     * Marks the login change only if the user was logged in, then sets isLoginState to false. The
     * next onResume then finds no login change and does not reload a second time.
     */
    override fun onLogout() {
        mContentsView?.let {
            if (isLoginState) it.loginStateChanged(true)
            it.loadMainContents()
            isLoginState = false
        }
        mHeaderView?.loadKeywordContents()
    }

    override fun getPageTitle(): String {
        return "Home"
    }

    /**
     * Returns a fixed deep-link URI that is also given to the bottom bar in initWidgets as its
     * page URI.
     */
    override fun getPageUri(): String {
        return "qoo10://home?url=qoo10://home?url=home"
    }

    /**
     * Called by EventBus with events named by method name. Some names are matched exactly, others
     * ignoring case, and an unknown name does nothing.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "shipto_contents_loaded") {
            mLeftDrawerLayout?.let { if (!isQStylePackage(applicationContext)) it.setDrawerLockMode(0) }
            mHeaderView?.run { isQStylePackage(applicationContext) }
        } else if (event.getmEventMethodName().equals("refresh_login_info", true)) mHeaderView?.loadKeywordContents()
        else if (event.getmEventMethodName().equals("speech_off", true)) {
            PreferenceUtils.getInstance(applicationContext).setSpeechOnOff(false)
            speechPopup?.setDefaultXYPosition(-9999, -9999)
            speechPopup?.onStop()
            mHeaderView?.setSpeechBtnVisibility(View.VISIBLE)
        } else if (event.getmEventMethodName() == "action_add_cart_animation") mTodayListView?.showAddCartPopup(mTodayListView!!, mBottomView!!.getCartPosition(), null, baseContext.getString(R.string.add_complete))
        else if (event.getmEventMethodName() == "app_view_todays_page_load_finished") {
            // Fetches the reminder flag only while it has not been fetched yet and the user is
            // logged in.
            if (TextUtils.isEmpty(needToShowRouletteReminder) && PreferenceLoginManager.getInstance(applicationContext).isLogin) {
                CommWebViewHolder.getRemindRouletteYN {
                    needToShowRouletteReminder = it
                    if (GuideBannerManager.dontCareGuideBanner) showRouletteReminder()
                }
            }
        }
    }

    fun loadHeaderKeywordBannerContents() {
        mHeaderView?.loadKeywordContents()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 105 is the RECORD_AUDIO request from startOverlayWindow. Voice search opens only without
        // isQStylePackage and only if every result is granted.
        if (requestCode == 105 && verifyPermssions(grantResults) && !isQStylePackage(applicationContext)) mHeaderView!!.showVoiceSearch()
    }

    /**
     * Runs before super.onCreate in onCreate. From Android M on, it sets the status bar color and
     * asks for dark status bar icons; older versions get a different color with no icon flag.
     */
    protected fun changeStatusBarColor() {
        val window = this.window

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.status_bar, null)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        } else {
            window.statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
        }
    }

    companion object {
        /**
         * Set in onCreate to the latest created instance, and never cleared in this class.
         */
        @JvmField
        var mainContext: Context? = null
    }
}

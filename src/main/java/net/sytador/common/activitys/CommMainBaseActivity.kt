/*
 * Shared base for the app's main screens. On creation it routes whatever launched it to the right
 * web or native screen: a push payload, a stored badge URL, a scheme string, an app-intent URL or
 * a dynamic link. It also runs lifecycle-driven session and update behavior. onPause stamps
 * CommApplication.mActivityPauseTime, and onResume measures the gap to drop session cookies after
 * 24 hours away or return to IntroBannerActivity after one hour. In-app updates need
 * requestInAppUpdate to create appUpdateManager first; onResume then registers
 * installStateUpdatedListener and polls continueInAppUpdate, and onPause and onDestroy unregister
 * it.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import java.text.DecimalFormat

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.LoginLogOutWebHolderQB
import net.sytador.common.newweb.RelatedLoginActivity
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.newweb.kcp.KcpConstants
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.SchemeActionController
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShoppingSchemeController
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.MoveNationDialog
import net.sytador.common.views.UserAgreementDialog
import net.sytador.common.zxing.CaptureActivity
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.utils.CookieUtils
import net.sytador.qlibrary.utils.QUtils
import net.sytador.qlibrary.utils.UriHelper

/**
 *  메인 액티비티 공통 기반 클래스
 */
abstract class CommMainBaseActivity : AppCompatActivity() {
    /**
     * Created only inside requestInAppUpdate, and only once. While it is null, onResume registers
     * no listener and continueInAppUpdate and popupSnackbarForCompleteUpdate return at once.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Indefinite snackbar built in requestInAppUpdate. continueInAppUpdate and
     * installStateUpdatedListener show it while a download is running, and the listener rewrites
     * its text with the progress.
     */
    private var downloadSnackbar: Snackbar? = null
    /**
     * Built each time a finished download is reported; its action calls completeUpdate, and
     * onPause dismisses it.
     */
    private var restartSnackBar: Snackbar? = null

    /**
     * Set at the start of onCreate; the elapsed time sent with the tracking call in onCreate is
     * measured from it.
     */
    private var pageLoadingStartTime: Long = 0

    /**
     * This class only ever resets it to false. When true, doPushAction opens the push page
     * directly and skips the nation comparison, and the value is forwarded to ShoppingWebActivity
     * under START_FROM_PUSH.
     */
    protected var startFromPush = false
    /**
     * Cleared when the launch came from a push, and when onActivityResult handles a crop or search
     * result.
     */
    protected var mTrackingCode = "579"

    /**
     * Bundle keys shared by push, local push, scheme and dynamic link launches.
     * SEARCH_REQUEST_CODE must match the request code used when a search screen is started for a
     * result, because onActivityResult branches on it.
     */
    companion object {
        const val SEARCH_REQUEST_CODE = 99
        const val PUSH_MSG_NO_KEY = "msgNo"
        const val PUSH_SEQ_NO_KEY = "seqNo"
        const val PUSH_URL_KEY = "url"
        const val PUSH_NATION_KEY = "nationCode"
        const val LOCAL_PUSH_URL = "localPushUrl"

        const val START_FROM_PUSH = "startFromPush"
        const val DYNAMIC_LINK_URL = "dynamicLinkUrl"
    }

    /**
     * Called from the currency listener registered in onCreate, so an implementation should redraw
     * any prices it shows.
     */
    abstract fun notifyChangePriceDisplay()

    /**
     * Wraps the base context before the activity uses it, so every resource and string lookup in
     * this activity goes through the context returned by LanguageContextWrapper.wrap.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resets the pause timestamp at creation. The first onResume therefore sees a gap near
        // zero, and neither the one-hour nor the 24-hour check fires on a fresh launch.
        CommApplication.mActivityPauseTime = System.currentTimeMillis()
        pageLoadingStartTime = System.currentTimeMillis()

        val extras = intent.extras
        // The scheme string is read up front and handled by doSchemeAction after the push or badge
        // routing below.
        val schemeData = intent.getStringExtra("scheme_info_param")

        // Any exception from content loading is caught and printed inside initContentsAppResource,
        // so creation continues.
        initContentsAppResource()
        setExecuteCount()
        WriteAccessLogger.startingAppEndTime(this)
        // Sends tracking code "579" with empty middle arguments; the last argument is the
        // milliseconds since pageLoadingStartTime, as a string.
        WriteAccessLogger.requestTrackingAPI(this, "579", "", "", "", (System.currentTimeMillis() - pageLoadingStartTime).toString())

        // Runs only while the app-running flag is false. It reloads the today URL and clears the
        // session cookie once, rather than on every main-screen creation.
        if (!CommApplication.sIsAppRunning) {
            CommWebViewHolder.loadAppViewTodayUrl(applicationContext)
            CommApplicationUtils.removeSessionCookie()
        }

        NationHashMap.getInstance()
        // Every currency change calls back into the subclass's notifyChangePriceDisplay.
        CurrencyDataHelper.getInstance().setCurrencyChangeListener { notifyChangePriceDisplay() }

        changeStatusBarColor()

        // A push launch is recognized by the nation key alone. If the user-terms check fails, the
        // push is not acted on and only the agreement dialog appears. Non-push launches open any
        // stored badge URL instead.
        if (extras != null && extras.containsKey(PUSH_NATION_KEY)) { // push관련 액션
            mTrackingCode = ""
            if (checkM18AppUserAgreement()) doPushAction(extras)
            else showUserAgreementDialog()
        } else doBadgeUrlAction() // 푸시가 아닐경우 배지 URL 처리

        // Scheme, app-intent and dynamic link handling run whatever branch ran above, so one
        // launch that carries several of them can start several screens.
        doSchemeAction(schemeData)
        doAppIntentAction(intent.getStringExtra("appIntentUrl"), intent.getStringExtra("appIntentNextUrl"))

        val firebaseLinkUrl = intent.getStringExtra(DYNAMIC_LINK_URL)
        if (!firebaseLinkUrl.isNullOrEmpty()) {
            // Each dynamic link URL passed in the extras goes straight to AppUtils.handleDeepLink;
            // empty or missing values are skipped.
            AppUtils.handleDeepLink(this, firebaseLinkUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        // The delayed execute-count write is scheduled every time the activity becomes visible, in
        // addition to the one in onCreate.
        setExecuteCount()
    }

    /**
     * Needs message number, sequence number and nation code; if any one is empty, startFromPush is
     * cleared and nothing opens. When startFromPush is true it opens the local push URL if
     * present, otherwise the server push page. When it is false, the push's nation is compared
     * with the stored push nation. A match opens the push page. A mismatch shows MoveNationDialog
     * if the nation can be switched, or an alert for the codes CN or HK; other mismatches are
     * dropped silently.
     */
    private fun doPushAction(bundle: Bundle?) {
        if (bundle == null) return

        val msgNo = bundle.getString(PUSH_MSG_NO_KEY)
        val seqNo = bundle.getString(PUSH_SEQ_NO_KEY)
        val nationCode = bundle.getString(PUSH_NATION_KEY)
        val localPushUrl = bundle.getString(LOCAL_PUSH_URL)

        if (TextUtils.isEmpty(msgNo)
            || TextUtils.isEmpty(seqNo)
            || TextUtils.isEmpty(nationCode)
        ) {
            startFromPush = false
            return
        }

        if (startFromPush) {
            // 로컬 푸시 웹뷰
            if (!TextUtils.isEmpty(localPushUrl)) startLocalPushWebActivity(localPushUrl)
            else startPushWebActivity(seqNo, msgNo)
        } else {
            // Maps the push's nation code through ServiceNationType.get and compares it with the
            // nation stored for push delivery.
            if (DefaultDataManager.getInstance(this).serviceNationPushType != ServiceNationType.get(nationCode)) {
                if (ServiceNationType.canChangeNation(this, nationCode)) {
                    object : MoveNationDialog(this, "", "", nationCode) {
                        override fun onMove() {
                            // Restarting through IntroBannerActivity carries the three push keys
                            // along, so the next launch arrives with the same push data.
                            val intent = Intent(this@CommMainBaseActivity, IntroBannerActivity::class.java)
                            intent.putExtra("from_activity", CommMainBaseActivity::class.simpleName)
                            intent.putExtra(PUSH_SEQ_NO_KEY, seqNo)
                            intent.putExtra(PUSH_MSG_NO_KEY, msgNo)
                            intent.putExtra(PUSH_NATION_KEY, nationCode)
                            startActivity(intent)
                        }

                        override fun requestRelateLogin(requestUrl: String?) {
                            // seqNo cannot be empty here because of the early return, so the
                            // stored registration key is sent only when seqNo is "0".
                            val regKey = if (TextUtils.isEmpty(seqNo) || seqNo == "0") DefaultDataManager.getInstance(applicationContext).gcmRegKey else ""
                            val pushUrl = QUtils.getPushUrl(AppInitializer.sApplicationInfo.webSiteUrl, msgNo, seqNo, regKey)

                            val intent = Intent(this@CommMainBaseActivity, RelatedLoginActivity::class.java)
                            intent.putExtra("url", requestUrl)
                            intent.putExtra("nextUrl", pushUrl)
                            startActivity(intent)
                        }

                        override fun onCancel() {}

                    }.show()
                } else {
                    // The CN and HK comparison ignores case. Any other nation that cannot be
                    // switched produces no message.
                    if (nationCode.equals("CN", ignoreCase = true) || nationCode.equals("HK", ignoreCase = true)
                    ) {
                        AppUtils.showAlertStyle1(this, getString(R.string.can_not_connect_cn_hk))
                    }
                }
            } else {
                startPushWebActivity(seqNo, msgNo)
            }
        }
    }

    private fun startPushWebActivity(seqNo: String?, msgNo: String?) {
        // Example: seqNo "0" sends the stored gcmRegKey to QUtils.getPushUrl, while seqNo "15"
        // sends an empty string.
        val regKey = if (TextUtils.isEmpty(seqNo) || seqNo == "0") DefaultDataManager.getInstance(applicationContext).gcmRegKey else ""
        val pushUrl = QUtils.getPushUrl(AppInitializer.sApplicationInfo.webSiteUrl, msgNo, seqNo, regKey)
        val intent = Intent(this@CommMainBaseActivity, ShoppingWebActivity::class.java)
        intent.putExtra(PUSH_URL_KEY, pushUrl)
        intent.putExtra(START_FROM_PUSH, startFromPush)
        startActivity(intent)
    }

    /**
     * The local push URL is forwarded unchanged, with no registration key and no URL building.
     */
    private fun startLocalPushWebActivity(url: String?) {
        val intent = Intent(this@CommMainBaseActivity, ShoppingWebActivity::class.java)
        intent.putExtra(PUSH_URL_KEY, url)
        intent.putExtra(START_FROM_PUSH, startFromPush)
        startActivity(intent)
    }

    private fun changeStatusBarColor() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect.
        window.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // From API 23 the light status-bar flag gives dark icons over the status_bar color.
            // Older versions cannot do this, so they use the black color through the older
            // getColor call without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = resources.getColor(R.color.status_bar, null)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
            }
        }
    }

    private fun initContentsAppResource() {
        try {
            // The listener body is empty, so the loaded result is not used here; the only effect
            // is the lookup call itself.
            ContentsManager.getInstance().getContentsDirPath(this, "ContentsAppInfo", "Contents.json", object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timing and background checks run before super.onResume. The update listener is
     * registered after it.
     */
    override fun onResume() {
        // Example: a last pause stamped 3,600,000 ms (one hour) or more ago syncs local storage,
        // then returns to IntroBannerActivity.
        if (isOneHourPaused()) {
            CommWebViewHolder.executeSyncLocalStorage()
            goHomeFragment()
        }

        // The flag is raised in onWindowFocusChanged when the app goes to the background.
        // Returning from the background logs APP_OPEN, clears stale cookies, reopens any badge URL
        // and refreshes app info.
        if (AppInformationManager.isBackgroundState) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
            removeSessionCookie()
            doBadgeUrlAction() // 배지 URL 처리
            AppInformationManager.getInstance(this).requestAppInfoData(this, false)
        }
        super.onResume()

        // Registers only when requestInAppUpdate has already created the manager; otherwise the
        // safe call skips it.
        appUpdateManager?.registerListener(installStateUpdatedListener)
        // After one second, checks whether a flexible download is still running or already
        // finished, and restores the matching snackbar.
        Handler(Looper.getMainLooper()).postDelayed({ continueInAppUpdate() }, 1000)
    }

    override fun onPause() {
        // The stamp is taken on every pause, so isOneHourPaused and removeSessionCookie measure
        // time since the most recent pause.
        CommApplication.mActivityPauseTime = System.currentTimeMillis()

        // Unregistering is guarded by the same Play services check used on the update path.
        if (enablePlayService()) {
            appUpdateManager?.let {
                it.unregisterListener(installStateUpdatedListener)
                restartSnackBar?.dismiss()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels every queued Volley request tagged with this activity, so no response arrives
        // after it is destroyed.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        if (enablePlayService()) appUpdateManager?.let { it.unregisterListener(installStateUpdatedListener) }
        super.onDestroy()
    }

    private fun removeSessionCookie() {
        // Example: the 24-hour limit is 1000*60*60*24 = 86,400,000 ms, which fits in an Int; a
        // 25-hour gap clears the cookies and refreshes the login info.
        val bgTime = System.currentTimeMillis() - CommApplication.mActivityPauseTime
        if (bgTime >= (1000 * 60 * 60 * 24)) {
            CommApplicationUtils.removeSessionCookie()
            CommWebViewHolder.refreshAppLoginInfo()
        }
    }

    private fun setExecuteCount() {
        // The execute-count write runs two seconds after the call, on the main thread; the "-"
        // argument is passed through as is.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val preferenceManager = PreferenceManager.getInstance(applicationContext)
                preferenceManager.setExcuteCount(applicationContext, "-") // 실행횟수 저장
            }, 2000
        )
    }

    /**
     * True when at least 3,600,000 ms have passed since the last recorded pause.
     */
    private fun isOneHourPaused(): Boolean = (System.currentTimeMillis() - CommApplication.mActivityPauseTime) >= (60 * 60 * 1000)

    private fun goHomeFragment() {
        // Posted rather than started directly, so the navigation runs after the current onResume
        // returns.
        Handler(Looper.getMainLooper()).post {
            val intent = Intent(applicationContext, IntroBannerActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing
            // IntroBannerActivity, which then receives the intent instead of being created again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("from_activity", CommMainBaseActivity::class.simpleName)
            startActivity(intent)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Marks the app as backgrounded and syncs cookies when focus changes while the app is
        // going to the background; onResume reads that flag.
        if (AppUtils.isAppBroughtToBackground(applicationContext)) {
            AppInformationManager.isBackgroundState = true
            CookieUtils.syncCookie()
        }
    }

    /**
     * 저장된 배지 URL이 있으면 웹 화면을 열고 배지 카운트를 초기화한다.
     */
    protected fun doBadgeUrlAction() {
        val badgeUrl = PreferenceManager.getInstance(applicationContext).badgeUrl
        // The web screen opens only for a non-empty stored URL, and the launcher badge is then
        // reset to zero.
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppUtils.startWebActivityWithBadgeUrl(this, badgeUrl)
            AppUtils.broadcastBadgeCount(application, 0)
        }
    }

    /**
     * 스키마 데이터 처리
     *
     * @param schemeData
     */
    protected fun doSchemeAction(schemeData: String?) {
        // The anonymous controller's init parses the scheme string and calls back whichever
        // override matches. Callbacks with empty bodies ignore those actions on this screen.
        if (!TextUtils.isEmpty(schemeData)) {
            object : ShoppingSchemeController() {
                override fun appLoginResult(schemeData: String?) {}
                override fun appPaymentCallback(id: String?) {}
                override fun singPassCallback(schemeData: String?) {}
                override fun tmonLoginResult(schemeData: String?) {}

                /**
                 * The tab index is ignored; only a non-empty URL opens a web screen.
                 */
                override fun _moveTab(index: String?, url: String?) {
                    if (!url.isNullOrEmpty()) startWebViewActivityFromScheme(url)
                }

                override fun _search(keyword: String?, tab: String?) {
                    if (!TextUtils.isEmpty(keyword)) {
                        // In a QStyle package the keyword goes into the "k" parameter of the
                        // search page URL; otherwise the native total search opens, with the tab
                        // added only when given.
                        if (AppUtils.isQStylePackage(applicationContext)) {
                            val schemeSearchUrl = StringBuilder()
                            schemeSearchUrl.append(AppInitializer.sApplicationInfo.webSiteUrl)
                            schemeSearchUrl.append("/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx")
                            val helper = UriHelper(schemeSearchUrl.toString())
                            helper.addParameter("k", keyword, true)
                            AppUtils.startActivityWithUrl(this@CommMainBaseActivity, helper.uri.toString())
                        } else {
                            val intent = Intent(applicationContext, SearchTotalActivity::class.java)
                            intent.putExtra("keyword", keyword)
                            if (!TextUtils.isEmpty(tab)) intent.putExtra("tab", tab)
                            startActivity(intent)
                        }
                    }
                }

                override fun _searchCategory(entity: SchemeActionController.CategoryInfoEntity?) {
                    // Category search is skipped entirely in a QStyle package or when no entity
                    // was parsed.
                    if (!AppUtils.isQStylePackage(applicationContext) && entity != null) {
                        val intent = Intent(applicationContext, SearchCategoryActivity::class.java)
                        intent.putExtra("searchHistory", SearchInfo(entity.categoryCodes, entity.categoryNames, entity.keyword))
                        startActivity(intent)
                    }
                }

                override fun _executeScanQR() {
                    val intent = Intent(applicationContext, CaptureActivity::class.java)
                    startActivity(intent)
                }

                /**
                 * type and url are handled independently, so one scheme can open both a native
                 * screen and a web page. Unknown type values are ignored.
                 */
                override fun _execute(type: String?, url: String?, script: String?) {
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("category", ignoreCase = true)) {
                            val intent = Intent(applicationContext, CategoryActivity::class.java)
                            startActivity(intent)
                        } else if (type.equals("Qbox", ignoreCase = true)) {
                            val intent = Intent(applicationContext, QboxActivity::class.java)
                            startActivity(intent)
                        }
                    }

                    if (!TextUtils.isEmpty(url)) {
                        // Nation-aware routing applies only in this package. Every other package
                        // opens the URL directly with its script.
                        if (packageName == "net.sytador.shopping.sg") {
                            val nationType = ServiceNationType.getTargetNation(application, url!!)
                            // If the URL's target nation is the current service nation, the page
                            // opens here; otherwise a nation switch must come first.
                            if (nationType === DefaultDataManager.getInstance(applicationContext).getServiceNationType(application)) {
                                startWebViewActivityFromScheme(url, script)
                            } else {
                                // Despite its name, nextUrl holds the target nation's name. That
                                // name is what canChangeNation and the CN or HK check receive.
                                val nextUrl: String = nationType.name
                                if (ServiceNationType.canChangeNation(application, nextUrl)) {
                                    // The original scheme string is captured so that, after the
                                    // nation switch, IntroBannerActivity can replay it through
                                    // scheme_info_param.
                                    val schemeDataValue = schemeData
                                    object : MoveNationDialog(this@CommMainBaseActivity, "", url, nextUrl) {
                                        override fun onMove() {
                                            val intent = Intent(this@CommMainBaseActivity, IntroBannerActivity::class.java)
                                            intent.putExtra("isAppFinish", true)
                                            intent.putExtra("scheme_info_param", schemeDataValue)
                                            intent.putExtra("from_activity", CommMainBaseActivity::class.simpleName)
                                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                        }

                                        override fun requestRelateLogin(requestUrl: String?) {
                                            val relateLoginIntent = Intent(applicationContext, RelatedLoginActivity::class.java)
                                            relateLoginIntent.putExtra("url", requestUrl)
                                            // After the related login, the originally requested
                                            // URL is opened as the next page.
                                            relateLoginIntent.putExtra("nextUrl", url)
                                            startActivity(relateLoginIntent)
                                        }

                                        override fun onCancel() {}

                                    }.show()
                                } else if (nextUrl.equals("CN", ignoreCase = true) || nextUrl.equals("HK", ignoreCase = true)) {
                                    AppUtils.showAlertStyle1(this@CommMainBaseActivity, getString(R.string.can_not_connect_cn_hk))
                                }
                            }
                        } else {
                            startWebViewActivityFromScheme(url, script)
                        }
                    }
                }

                override fun qLogin(appPkg: String?, appKey: String?, appCode: String?, sdkVersion: String?, appSignature: String?, callbackUri: String?) {}
                override fun kakaoLink(nextUrl: String?) {}

                override fun changeSite(site: String?, schemeData: String?) {
                    // Site changes are honored only in this package. Everywhere else the callback
                    // does nothing.
                    if (packageName == "net.sytador.shopping.sg") {
                        if (ServiceNationType.canChangeNation(application, site)) {
                            object : MoveNationDialog(this@CommMainBaseActivity, "", schemeData, site) {
                                override fun onMove() {
                                    val intent = Intent(this@CommMainBaseActivity, IntroBannerActivity::class.java)
                                    intent.putExtra("isAppFinish", true)
                                    intent.putExtra("scheme_info_param", schemeData)
                                    intent.putExtra("from_activity", CommMainBaseActivity::class.simpleName)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                }

                                override fun requestRelateLogin(requestUrl: String?) {
                                    val intent = Intent(this@CommMainBaseActivity, RelatedLoginActivity::class.java)
                                    intent.putExtra("url", requestUrl)
                                    intent.putExtra("nextUrl", schemeData)
                                    startActivity(intent)
                                }

                                override fun onCancel() {}

                            }.show()
                        } else {
                            if (site.equals("CN", ignoreCase = true) || site.equals("HK", ignoreCase = true)) {
                                AppUtils.showAlertStyle1(this@CommMainBaseActivity, getString(R.string.can_not_connect_cn_hk))
                            }
                        }
                    }
                }

                override fun appPay(appPkg: String?, appKey: String?, appCode: String?, sdkVersion: String?, appSignature: String?, callbackUri: String?, orderNo: String?, params: String?, sign: String?) {
                    // Built by plain string joining, with params inserted unencoded. Example:
                    // params "a=1" and sign "x" give
                    // ".../MobilePayment.aspx?a=1&sign=x&from_where=APP".
                    val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/AppPayment/MobilePayment.aspx" + "?" + params + "&sign=" + sign + "&from_where=APP"
                    val intent = Intent(applicationContext, ShoppingWebActivity::class.java)
                    intent.putExtra("appPkg", appPkg)
                    intent.putExtra("appKey", appKey)
                    intent.putExtra("appCode", appCode)
                    intent.putExtra("sdkVersion", sdkVersion)
                    intent.putExtra("callbackUri", callbackUri)
                    intent.putExtra("appSignature", appSignature)
                    intent.putExtra("orderNo", orderNo)
                    intent.putExtra("url", url)
                    intent.putExtra("appPayFromScheme", true)
                    startActivity(intent)
                }

                override fun relatedAppLogin(keyValue: String?, custNm: String?, nationCd: String?, nextUrl: String?) {
                    // Login runs only when key, customer name and nation code are all present. The
                    // next URL opens independently, even if the login was skipped.
                    if (!TextUtils.isEmpty(keyValue) && !TextUtils.isEmpty(custNm) && !TextUtils.isEmpty(nationCd)) {
                        object : LoginLogOutWebHolderQB(applicationContext) {
                            /**
                             * When the related login finishes, the shared web view reloads.
                             */
                            override fun actionFinished() {
                                CommWebViewHolder.reloadWebView()
                            }
                        }.relatedLogin(custNm, keyValue, nationCd)
                    }
                    if (!TextUtils.isEmpty(nextUrl)) {
                        AppUtils.startActivityWithUrl(this@CommMainBaseActivity, nextUrl)
                    }
                }

                override fun kcpCardPay(data: Uri?) {
                    val kcpConstants = KcpConstants.getInstance()
                    // Only stores the result in the KcpConstants singleton and sets b_type;
                    // nothing is opened here, so other code must read these fields later.
                    kcpConstants.b_type = true
                    kcpConstants.m_uriResult = data
                }

            }.init(schemeData)
        }
    }

    // App Intent 처리
    protected fun doAppIntentAction(url: String?, loginNextUrl: String?) {
        // Does nothing without a URL. With a login-next URL it goes through RelatedLoginActivity;
        // otherwise the URL opens directly.
        if (TextUtils.isEmpty(url)) return

        if (!TextUtils.isEmpty(loginNextUrl)) {
            val intent = Intent(this, RelatedLoginActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("nextUrl", loginNextUrl)
            startActivity(intent)
        } else {
            startWebViewActivity(url)
        }
    }

    /**
     * Plain URL launches and scheme launches use separate AppUtils entry points; the scheme
     * overloads also accept a script.
     */
    private fun startWebViewActivity(url: String?) = AppUtils.startActivityWithUrl(this, url)
    protected fun startWebViewActivityFromScheme(url: String?) = AppUtils.startActivityWithUrlFromScheme(this, url)
    protected fun startWebViewActivityFromScheme(url: String?, script: String?) = AppUtils.startActivityWithUrlFromScheme(this, url, script)

    /**
     * Returns the stored terms acceptance only when ServiceNationType.M18 is among the target
     * nations; otherwise it always returns true.
     */
    private fun checkM18AppUserAgreement(): Boolean = if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) PreferenceManager.getInstance(this).isAcceptanceOfUserTerms else true

    protected fun showUserAgreementDialog() {
        val dialog = UserAgreementDialog(this)
        dialog.setListener(object : UserAgreementDialog.UserAgreementDialogListener {
            override fun agreeWithTerms() {
                // Acceptance is persisted through the application context, so later
                // checkM18AppUserAgreement calls pass.
                PreferenceManager.getInstance(CommApplication.sAppContext).setUserAgreement(true)
                dialog.dismiss()
            }

            override fun disagreeWithTerms() {
                // Declining ends the process through ShoppingMainActivity.mainContext cast to an
                // Activity.
                val mainActivity = ShoppingMainActivity.mainContext as Activity
                CommApplicationUtils.requestKillProcess(mainActivity)
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checked before the null-data return, so the waiting toast shows even when the update
        // flow returns no intent data.
        if (enablePlayService() && requestCode == 72 /*FLEXIBLE_UPDATE_REQUEST_CODE*/ && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, getText(R.string.in_app_update_download_waiting), Toast.LENGTH_SHORT).show()
        }

        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // Request 12 sends the picked image's URI, when there is one, to ImageCropActivity
            // with imagePV "2364".
            if (requestCode == 12) {
                mTrackingCode = ""
                val intent = Intent(applicationContext, ImageCropActivity::class.java)
                intent.putExtra("imagePV", "2364")
                if (data.data != null) intent.data = data.data
                startActivity(intent)
            } else if (requestCode == SEARCH_REQUEST_CODE) {
                mTrackingCode = ""
                val bundle = data.extras
                // The search result must carry extras; the keyword from it opens the total search
                // screen.
                val keyword = bundle!!.getString("keyword")
                val searchIntent = Intent(this, SearchTotalActivity::class.java)
                searchIntent.putExtra("keyword", keyword)
                startActivity(searchIntent)
            }
        }
    }

    protected fun requestInAppUpdate() {
        // Needs Play services, and runs at most once because a manager that already exists ends
        // the call. The subclass layout must contain R.id.drawer_layout, which anchors the
        // snackbar.
        if (!enablePlayService()) return
        if (appUpdateManager != null) return
        appUpdateManager = AppUpdateManagerFactory.create(this)

        downloadSnackbar = Snackbar.make(findViewById(R.id.drawer_layout), getText(R.string.in_app_update_download_waiting), Snackbar.LENGTH_INDEFINITE)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager!!.appUpdateInfo
        // A flexible update starts only when one is available, its priority is below 3 and the
        // flexible type is allowed; higher priorities are left alone here.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.updatePriority() < 3 /*CRITICAL_UPDATE_REQUEST_PRIORITY*/
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this@CommMainBaseActivity,
                        72 /*FLEXIBLE_UPDATE_REQUEST_CODE*/
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If the update query fails, the app's own update dialog is shown with the stored latest
        // version instead.
        appUpdateInfoTask.addOnFailureListener {
            val latestVersion: String = PreferenceManager.getInstance(this@CommMainBaseActivity).latestVersion
            try {
                AppInformationManager.getInstance(this@CommMainBaseActivity).showUpdateDialog(this@CommMainBaseActivity, latestVersion)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Restores the right prompt after resuming: a finished download shows the restart snackbar,
     * and one still in progress shows the download snackbar.
     */
    private fun continueInAppUpdate() {
        if (!enablePlayService()) return
        if (appUpdateManager == null) return
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate() else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
                if (!downloadSnackbar!!.isShownOrQueued) {
                    downloadSnackbar!!.show()
                }
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause and onDestroy. It shows the restart
     * prompt once the download finishes and writes the progress text while downloading.
     */
    var installStateUpdatedListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            downloadSnackbar?.let {
                if (!it.isShownOrQueued) {
                    it.show()
                }
            }
            val df = DecimalFormat("#,###")
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
            var progress: Long = 0
            // Guards against dividing by zero when the total is not yet known, and caps the value
            // at 100.
            if (totalBytesToDownload > 0) {
                // Example: 2,500,000 of 10,000,000 bytes gives 25, displayed as "25% ( 2,500 /
                // 10,000 KB )".
                progress = bytesDownloaded * 100 / totalBytesToDownload
                if (progress > 100) progress = 100
            }
            // KB here means bytes divided by 1000, rounded down by integer division.
            val text = String.format("%s %d%% ( %s / %s KB )", getText(R.string.in_app_update_downloading), progress, df.format(bytesDownloaded / 1000), df.format(totalBytesToDownload / 1000))
            downloadSnackbar!!.setText(text)
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        if (!enablePlayService()) return
        if (appUpdateManager == null) return
        // A new snackbar is built on each call, replacing the reference onPause dismisses.
        restartSnackBar = Snackbar.make(findViewById(R.id.drawer_layout), getText(R.string.in_app_update_restart), Snackbar.LENGTH_INDEFINITE)
        restartSnackBar!!.setAction(
            getText(R.string.in_app_update_restart_button)
        ) {
            // Tapping the action asks Play to install the downloaded update.
            appUpdateManager!!.completeUpdate()
        }
        restartSnackBar!!.setActionTextColor(getResources().getColor(R.color.in_app_update_restart_text))
        restartSnackBar!!.show()
    }

    /**
     * True only when Play services report SUCCESS; every in-app update path checks this first.
     */
    private fun enablePlayService(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    protected fun runFirebaseDynamicLink() {
        // Callbacks are tied to this activity's lifecycle. On success, any link is passed to
        // handleDeepLink, then the intent's data and extras are cleared so later reads of this
        // intent see neither the link nor the old launch extras.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                pendingDynamicLinkData?.run {
                    val deepLink = this.link
                    deepLink?.let { AppUtils.handleDeepLink(this@CommMainBaseActivity, it.toString()) }
                }
                intent.data = null
                intent.replaceExtras(Bundle())
            }.addOnFailureListener(this) { e -> Log.w("CommMainBaseActivity", "getDynamicLink:onFailure", e) }
    }
}

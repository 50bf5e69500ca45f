/*
 * Shows the intro screen on top of the shopping main screen and decides what happens before the
 * main content starts. Before calling the parent's onCreate, it resets per-launch flags from the
 * intent extras, may route to nation selection, and may open an intro banner window. On the banner
 * path, the contents map is read off the main thread and a ship-to or site-default image is
 * chosen. Later a message posted to initContentsHandler runs initContents, which removes the
 * banner and builds the home screen, dialogs and guide banner. isStart lets that run happen once,
 * and onDestroy also sets it so a late message does nothing.
 */
package net.sytador.common.activitys

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.IntroImageItem
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.WebLogoutHelper
import net.sytador.common.shopping.ContentsIntroDataMap
import net.sytador.common.shopping.activities.SelectNationActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.guidebanner.GuideBannerManager
import net.sytador.common.shopping.main.lounge.LoungeDataHelper
import net.sytador.common.shopping.main.lounge.LoungeViewData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.CurrencyDataHelper
import net.sytador.common.utils.IntroContentsDataHelper
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.IntroDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.IntroImageManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.views.IntroWindowHelper
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.utils.BannerResolutionHelper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Locale

/**
 * 배너가 뜨는 인트로 Activity
 */
class IntroBannerActivity : ShoppingMainActivity() {

    /**
     * Created lazily in showIntroView; it stays null when the banner path is skipped, so other
     * methods reach it only through safe calls.
     */
    private var introWindowHelper: IntroWindowHelper? = null

    /**
     * One-shot guard for initContents: it becomes true on the first run or in onDestroy, and after
     * that any queued handler message is ignored.
     */
    private var isStart = false

    /**
     * Set in onCreate before showIntroView can run; the subscribe block dereferences it with !!,
     * so that order must hold.
     */
    private var introImageManager: IntroImageManager? = null

    override fun attachBaseContext(newBase: Context) {
        // On first install for the IN or M18 targets, a fixed locale replaces the saved-language
        // wrapper. super.attachBaseContext still runs first, and the override is applied right
        // after.
        if (ServiceNationType.containsTargetNation(ServiceNationType.IN, ServiceNationType.M18) && DefaultDataManager.getInstance(newBase).isFirstInstall) {
            super.attachBaseContext(newBase)

            val configuration = Configuration()
            // M18 is checked first, so it wins if both targets match; with neither, the empty
            // Configuration is passed on as is.
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.M18) -> configuration.locale = Locale.CHINESE
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> configuration.locale = Locale.ENGLISH
            }
            applyOverrideConfiguration(configuration)

        } else {
            val wrapper = LanguageContextWrapper.wrap(newBase)
            super.attachBaseContext(wrapper)
        }
    }

    /**
     * Only API levels above LOLLIPOP_MR1 forward the override, after LanguageContextWrapper
     * updates it; on older levels the call is dropped entirely.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.applyOverrideConfiguration(LanguageContextWrapper.updateConfiguration(overrideConfiguration))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.clearAffiliationCode()
        AppUtils.clearRefererURL()

        startFromPush = false
        // startFromPush becomes true only when the extras carry nationCode and it resolves to the
        // stored push nation; a push for another nation leaves it false.
        intent?.extras?.let { extra ->
            if (extra.containsKey("nationCode")) {
                val serviceNation = DefaultDataManager.getInstance(applicationContext).getServiceNationPushType(applicationContext)
                val notificationNation = ServiceNationType.get(extra.getString("nationCode"))
                startFromPush = serviceNation == notificationNation
            }
        }

        // A push launch disables the server version request and tells AppInformationManager not to
        // request; a normal launch sets that request flag to true.
        if (startFromPush) ContentsManager.getInstance().setEnableServerVersionRequest(false)
        AppInformationManager.getInstance(this).setNeedToRequest(!startFromPush)

        IntroDataManager.removeInstance()
        introImageManager = IntroImageManager.getInstance(this)

        // Both flags default to false; the extras override them only on a fresh start, so a
        // recreated activity keeps both false.
        isIntroPassed = false
        isIntroBannerPassed = false
        intent?.extras?.let { extra ->
            if (savedInstanceState == null) {
                isIntroPassed = extra.getBoolean(INTRO_PASS, false)
                isIntroBannerPassed = extra.getBoolean(ACCESS_BY_LAUNCHER, false)
                val fromActivity = extra.getString(FROM_ACTIVITY, null)
                // A missing or empty FROM_ACTIVITY extra clears the stored live cast closed data.
                if (fromActivity == null || TextUtils.isEmpty(fromActivity))
                    PreferenceManager.getInstance(this).setLiveCastClosedData("")
            }
        }

        if (!isIntroPassed) {
            // On first install of a package that is QStyle but neither M18 nor QStyleIn, this goes
            // straight to SelectNationActivity without animation. The banner and the login check
            // are skipped, but the launch count below still runs.
            if (!AppUtils.isM18Package(CommApplication.sAppContext)
                    && !AppUtils.isQStyleInPackage(CommApplication.sAppContext)
                    && AppUtils.isQStylePackage(CommApplication.sAppContext)
                    && DefaultDataManager.getInstance(applicationContext).isFirstInstall) {
                val intent = Intent(this, SelectNationActivity::class.java)
                intent.putExtra("SELECT_NATION", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            } else if (!showSelectNation()) {
                // The banner window appears only when ACCESS_BY_LAUNCHER was true in the extras.
                if (isIntroBannerPassed) showIntroView()
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    //List 들 초기화 해주옵시다요
                    NationHashMap.getInstance()
                    CurrencyDataHelper.getInstance()
                    LanguageDataHelper.getInstance()
                    if (DefaultDataManager.getInstance(applicationContext).isFirstInstall) {
                        CommApplicationUtils.setDefaultCurrency(applicationContext)
                    }
                }
                checkKeepLoginState()
            }
            countExecuteApplication()
            LoungeDataHelper.setLoungeViewData(LoungeViewData())
        } else {
            // With INTRO_PASS set, all intro work is skipped and the main screen is marked as
            // started right away.
            isMainStart = true
        }

        //기존 유저 업데이트 시 joined nation 이 없으면 정보 요청.
        val loginKey = PreferenceLoginManager.getInstance(this).loginKeyValue
        val joinedNationList = PreferenceLoginManager.getInstance(this).joinedNationList
        // A logged-in user with no stored joined nation list triggers a request for that list.
        if (!TextUtils.isEmpty(loginKey) && TextUtils.isEmpty(joinedNationList)) {
            CommWebViewHolder.requestAPIJoinedNationList(this)
        }

        super.onCreate(savedInstanceState)
        // appFirstInstalled runs only after super.onCreate, so every isFirstInstall check above
        // still sees the value from before this call.
        if (ServiceNationType.containsTargetNation(ServiceNationType.IN, ServiceNationType.M18)
                && DefaultDataManager.getInstance(this).isFirstInstall) {
            DefaultDataManager.getInstance(this).appFirstInstalled()
        }
        if (!isIntroPassed) {
            // The dynamic link is held back while the nation picker or the ship-to setup is
            // pending; with INTRO_PASS it always runs.
            if (!showSelectNation() && !isSetupShipTo) runFirebaseDynamicLink()
        } else {
            runFirebaseDynamicLink()
        }
        // showingIntro is cleared unless the banner path was taken, that is, when
        // ACCESS_BY_LAUNCHER was false or INTRO_PASS was true.
        if (!isIntroBannerPassed || isIntroPassed) {
            GuideBannerManager.showingIntro = false
        }
        intent?.extras?.let { extra ->
            if (savedInstanceState == null) {
                val beforeActivity = extra.getString(FROM_ACTIVITY, null)
                val firstInstall = extra.getBoolean(FIRST_INSTALL, false)
                // Returning from ShoppingMainActivity, or from SelectNationActivity when
                // FIRST_INSTALL is false, marks the guide banner as already shown.
                if (!TextUtils.isEmpty(beforeActivity) && (beforeActivity == ShoppingMainActivity::class.simpleName ||
                                (!firstInstall && beforeActivity == SelectNationActivity::class.simpleName))) {
                    GuideBannerManager.isShowed = true
                    GuideBannerManager.notShowBanner = true
                }
            }
        }
    }

    override fun onResume() {
        // Mirrors the package test in onCreate. In the M18, QStyleIn and non-QStyle cases, the
        // update check waits while the nation picker is due; for a QStyle package, it waits until
        // first install is over.
        if (AppUtils.isM18Package(CommApplication.sAppContext) || AppUtils.isQStyleInPackage(CommApplication.sAppContext) || !AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            if (!showSelectNation()) requestInAppUpdate()
        } else {
            if (!DefaultDataManager.getInstance(applicationContext).isFirstInstall) {
                requestInAppUpdate()
            }
        }

        super.onResume()
        // Runs after super.onResume on each resume while showSelectNation stays true, so the
        // picker opens again until it is no longer due.
        if (!isIntroPassed && showSelectNation()) {
            val intent = Intent(this, SelectNationActivity::class.java)
            intent.putExtra("SELECT_NATION", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * True only for the named package on first install; it holds back runFirebaseDynamicLink in
     * onCreate.
     */
    private val isSetupShipTo: Boolean
        get() = packageName == "xyz.quube.mobile" && DefaultDataManager.getInstance(applicationContext).isFirstInstall

    private fun showSelectNation(): Boolean =
            packageName == "net.sytador.shopping.sg" && DefaultDataManager.getInstance(applicationContext).isFirstInstall

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * isStart is set and pending messages are removed before teardown, so initContents cannot run
     * on a destroyed activity.
     */
    override fun onDestroy() {
        isStart = true
        initContentsHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        ContentsManager.getInstance().unRegisterCallbackObj(this)
        introWindowHelper?.onDestroyActivity()
    }

    /**
     * Set when an image is chosen; loadIntroContents reads it later, inside a delayed post, to
     * decide how long the banner stays up.
     */
    var isShowIntro = false
    private fun showIntroView() {
        if (introWindowHelper == null) {
            introWindowHelper = IntroWindowHelper(this)
        }

        try {
            // If the package info is missing, only the version label is skipped.
            introWindowHelper?.setVersion("V " + packageManager.getPackageInfo(packageName, 0).versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Reads the contents map on an io thread and handles it on the main thread; an error
        // becomes an empty map. The window itself is shown at the end of this method without
        // waiting for the map.
        Observable.create(Observable.OnSubscribe<ContentsIntroDataMap> { subscriber ->
            val contentsIntroMap = IntroDataManager.getInstance(this).contentsMap
            subscriber.onNext(contentsIntroMap)
            subscriber.unsubscribe()
        }).onErrorReturn { ContentsIntroDataMap() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { contentsIntroMap ->
                    NationHashMap.getInstance().loadNationContents()
                    // Runs for every result, even an empty map, so initContents is still reached
                    // when no image is shown.
                    loadIntroContents()
                    if (contentsIntroMap != null && contentsIntroMap.size > 0) {
                        val shipToName = AppUtils.getFirstShipToNation(applicationContext)
                        val introName = siteDefaultShipTo
                        val defaultShipToItem: IntroImageItem? = contentsIntroMap.get(introName)
                        val shipToItem: IntroImageItem? = contentsIntroMap.get(shipToName)
                        // A downloaded ship-to image wins. Otherwise the ship-to image is queued
                        // for download, and the site-default image is tried the same way. An image
                        // shows only inside its visible period and when isPassedOneDay is true.
                        // For example, if the ship-to image is in period but not downloaded, and
                        // the default image is downloaded and in period, the ship-to download
                        // starts and the default image is shown this time.
                        val isPassedOneDay = introImageManager!!.isPassedOneDay()
                        if (shipToItem != null && introImageManager!!.hasContents(shipToName)) {
                            // ShipTo nation Intro show
                            if (shipToItem.isVisiblePeriod() && isPassedOneDay) {
                                isShowIntro = true
                                introWindowHelper!!.setIntroImage(introImageManager!!.getIntroImagePath(shipToName))
                            }
                            // Returns even when the image is not shown, so once a ship-to image is
                            // stored, the default image is never considered.
                            return@subscribe
                        }
                        // download image
                        if (shipToItem != null && shipToItem.isVisiblePeriod()) {
                            reDownloadBanner(shipToItem, shipToName)
                        }
                        if (defaultShipToItem != null && introImageManager!!.hasContents(introName)) {
                            // SiteDefault nation Intro show
                            if (defaultShipToItem.isVisiblePeriod() && isPassedOneDay) {
                                isShowIntro = true
                                introWindowHelper!!.setIntroImage(introImageManager!!.getIntroImagePath(introName))
                            }
                            return@subscribe
                        }
                        if (defaultShipToItem != null && defaultShipToItem.isVisiblePeriod()) {
                            reDownloadBanner(defaultShipToItem, introName)
                        }
                    }
                }
        introWindowHelper?.showIntroView()
    }

    /**
     * Downloads the URL that BannerResolutionHelper builds from the image URL and stores it under
     * the given key, which hasContents and getIntroImagePath look up later.
     */
    private fun reDownloadBanner(item: IntroImageItem?, shipToName: String) {
        item?.let {
            val bannerResHelper = BannerResolutionHelper(this@IntroBannerActivity, item.imgUrl)
            introImageManager?.downloadIntroImage(bannerResHelper.urlWithResolution, shipToName)
        }
    }

    /**
     * QB maps to "SG" and QW to "KR"; any other type uses its enum name as the contents map key.
     */
    private val siteDefaultShipTo: String
        get() {
            val serviceNationType = DefaultDataManager.getInstance(applicationContext).serviceNationType
            return when (serviceNationType) {
                ServiceNationType.QB -> "SG"
                ServiceNationType.QW -> "KR"
                else -> serviceNationType.name
            }
        }

    private fun loadIntroContents() {
        object : IntroContentsDataHelper(this@IntroBannerActivity) {
            override fun onContentsLoadFinish() {
                // After contents load, waits 500 ms and then schedules initContents: after
                // introBannerDelay seconds when an image is shown, otherwise at once. For example,
                // a delay of 3 gives 3000 ms. Skip records the pass time and replaces the pending
                // message with an immediate one.
                Handler(Looper.getMainLooper()).postDelayed({

                    val initContentDelayTime = AppInitializer.sApplicationInfo.introBannerDelay * 1000L
                    val delayTime = if (isShowIntro) initContentDelayTime else 0L
                    initContentsHandler.sendEmptyMessageDelayed(0, delayTime)

                    introWindowHelper?.setLoadingVisible(View.INVISIBLE)
                    introWindowHelper?.setSkipListener(View.OnClickListener {
                        introImageManager?.setIntroPassTimeMs(System.currentTimeMillis())
                        initContentsHandler.removeMessages(0)
                        initContentsHandler.sendEmptyMessage(0)
                    })
                }, 500)
            }
        }.loadIntroContents()
    }

    /**
     * Updates the launch count on a worker thread. When the count read back after the "+" update
     * is 4 or more, all contents are cleared and the count is set back to 1.
     */
    private fun countExecuteApplication() {
        Thread(Runnable {
            PreferenceManager.getInstance(applicationContext).setExcuteCount(applicationContext, "+")
            val excuteCount = PreferenceManager.getInstance(applicationContext).getExcuteCount(applicationContext)
            if (excuteCount >= 4) {
                ContentsManager.getInstance().clearAllContents()
                PreferenceManager.getInstance(applicationContext).setExcuteCount(applicationContext, 1)

                try {
                    // A failed report is only printed; the clearing above has already happened.
                    Logger.getInstance().report(false, "ClearAllContents", Log.DEBUG, "ClearAllContents : CommIntroActivity", "ExecuteCount : $excuteCount", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).start()
    }

    /**
     * A saved login without keep-login is logged out on each launch that reaches here. Session
     * cookies are removed, the thread waits 500 ms, and then WebLogoutHelper logs out, with its
     * callback calling AppUtils.appLogOut.
     */
    private fun checkKeepLoginState() {
        if (!PreferenceLoginManager.getInstance(applicationContext).isKeepLogin &&
                PreferenceLoginManager.getInstance(applicationContext).loginInfoValue != null) {
            CookieSyncManager.createInstance(this)
            CookieManager.getInstance().removeSessionCookie()
            try {
                Thread.sleep(500)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logoutHelper = object : WebLogoutHelper(applicationContext, null) {
                override fun logOutFinished() {
                    AppUtils.appLogOut(application)
                }
            }
            logoutHelper?.logoutWithoutAlert()
        }
    }

    private var logoutHelper: WebLogoutHelper? = null
    /**
     * Any message runs initContents; the message contents are ignored, and 0 is the only message
     * used.
     */
    private val initContentsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            initContents()
        }
    }

    /**
     * Removes the banner, and starts the overlay only when the main screen is not paused. It then
     * rebuilds the home and side menu contents, shows per-target dialogs, and finally shows the
     * guide banner.
     */
    private fun initContents() {
        if (isStart) return
        isStart = true

        isMainStart = true
        introWindowHelper?.removeIntroView()
        if (!isMainPaused) startOverlayWindow()

        DefaultDataManager.getInstance(this).isFirstShowQooboGuide

        //저장된 쇼핑정보를 날린뒤 다시 생성한다.
        mContentsView?.resetHome(true)
        mHomeSideMenu?.loadContents()

        //qb 국가일때 세팅 다이얼로그 노출
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!AppUtils.isSetUpShipTo(this)) initSettingDialog()
            setCurrentVersion()
        } else if (ServiceNationType.containsTargetNation(ServiceNationType.M18)) {
            if (!PreferenceManager.getInstance(applicationContext).isAcceptanceOfUserTerms) {
                showUserAgreementDialog()
            }
        }

        if (AppUtils.isQStyleInPackage(this)) {
            val selectLocation = PreferenceManager.getInstance(this).deliveryLocation
            // Splits on "|" with trailing empty parts dropped. For example, "A|B" sends "B", while
            // "A|" or "A" sends nothing.
            val splitLocation = selectLocation.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitLocation.size > 1 && splitLocation[1].isNotEmpty())
                CommWebViewHolder.setDeliveryLocation(splitLocation[1])
        }

        initGuideBanner()

    }

    companion object {
        /**
         * Extra keys read in onCreate; whoever launches this activity must use the same strings.
         */
        const val INTRO_PASS = "intro_pass"
        const val ACCESS_BY_LAUNCHER = "access_by_launcher"
        const val FROM_ACTIVITY = "from_activity"
        const val FIRST_INSTALL = "first_install"
        const val TAG = "IntroBannerActivity"
    }
}

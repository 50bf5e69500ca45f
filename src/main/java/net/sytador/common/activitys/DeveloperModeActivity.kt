/*
 * Runs a hidden developer screen where testers inspect stored login and push data, flip debug
 * flags, change endpoints, open URLs and video, and manage log files. onCreate inflates the
 * binding and calls initHiddenMenu, which gives each control one of two shared listeners and seeds
 * each checkbox from stored values. mHiddenClickListener runs actions for plain buttons, and
 * mCheckedListener writes checkbox state straight to DefaultDataManager or PreferenceManager.
 * onResume re-reads the test URL, API and livecast API labels, because the change activities it
 * launches edit those values while this screen is paused. The log dialog shares logFileName
 * between its list-click handler and its confirm handler.
 */
package net.sytador.common.activitys

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.util.Collections

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.databinding.CommActivityDeveloperBinding
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.push.SytadorPushServiceRegister
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DevLog
import net.sytador.common.utils.FlavorMock
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WebErrorReport
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.IntroDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.IntroImageManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.api.SetMobilePushInfo3
import net.sytador.common.video.videoPlayerService.VideoPlayerManager
import net.sytador.common.views.PushDialog
import net.sytador.common.views.SendContentsInfoDialog
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.utils.PushUtils
import net.sytador.qlibrary.web.QooJsBridge

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Most work happens in listener lambdas and helpers that read binding, so every handler assumes
 * onCreate has already run.
 */
class DeveloperModeActivity : net.sytador.common.activitys.EventBusActivity() {

    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CommActivityDeveloperBinding
    /**
     * Logger singleton that supplies the log directory names and does the zipping, mailing, server
     * reporting and deleting used by showLogfileList.
     */
    private val mLogger: Logger = Logger.getInstance()
    /**
     * Chooses which branch the log dialog's confirm button runs; its name (for example "Delete")
     * is also shown as the dialog message via toString.
     */
    private enum class LoggerAction {
        ReportLogToServer, ReportLogToMail, Delete
    }

    /**
     * Holds the text of the row picked in the log dialog, either a log directory name or "All". It
     * is reset to "" each time the dialog opens, and an empty value makes the confirm handler
     * refuse to act.
     */
    private var logFileName = ""

    /**
     * Compares the clicked view by reference (===) against each bound view, so a click from a view
     * with no branch here does nothing. A new button needs both a setOnClickListener call in
     * initHiddenMenu and a branch in this chain.
     */
    private var mHiddenClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (view === this.binding.settingLoginInfo) {
            val dialog = SendContentsInfoDialog(this@DeveloperModeActivity)

            // For the QB nation the shorter loginPushInfoQuube text is shown; every other nation
            // gets the full multi-provider dump.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                dialog.setInfoText(this.loginPushInfoQuube)
            } else {
                dialog.setInfoText(this.loginPushInfo)
            }
            dialog.show()
        } else if (view === this.binding.settingContentsVersion) {
            // Starts from "" rather than null, so the String? concatenations below never put a
            // literal "null" at the front.
            var infoText: String? = ""
            infoText += ContentsManager.getInstance().contentsVersionInfo

            val introPassTime = IntroDataManager.getInstance(applicationContext).introPassTime
            // A pass time of 0 or less means the intro has not been passed, and then only the
            // contents version info is shown.
            if (introPassTime > 0) {
                infoText +=
                    "Intro Passed -> " + AppUtils.getMsTimeString(introPassTime, "yyyy-MM-dd HH:mm:ss")
                infoText += "\n"
                infoText +=
                    "is passed 24 hours -> " + IntroImageManager.getInstance(applicationContext).isPassedOneDay()
            }

            val dialog = SendContentsInfoDialog(this@DeveloperModeActivity)
            dialog.setInfoText(infoText)
            dialog.show()
        } else if (view === this.binding.deleteAppCache) {
            // Passing null for the directory makes clearApplicationCache start from the context's
            // cache directory.
            clearApplicationCache(applicationContext, null)
        } else if (view === this.binding.sendTfsIssuesLog) {
            // The bug report page opens only when stored login info exists; otherwise a
            // login-required toast is shown.
            if (PreferenceLoginManager.getInstance(this@DeveloperModeActivity).loginInfoValue != null) {
                requestTFSBugReportSend()
            } else {
                Toast.makeText(applicationContext, "로그인 후 이용해 주세요.", Toast.LENGTH_SHORT).show()
            }
        } else if (view === this.binding.pushinfoApiCall) {
            callPushInfoApi()
        } else if (view === this.binding.pushList) {
            showPushList()
        } else if (view === this.binding.settingLogDelete) {
            showLogfileList(LoggerAction.Delete)
        } else if (view === this.binding.settingLogMail) {
            showLogfileList(LoggerAction.ReportLogToMail)
        } else if (view === this.binding.settingLogServer) {
            showLogfileList(LoggerAction.ReportLogToServer)
        } else if (view === this.binding.testUrlChangeBtn) {
            changeTestUrl()
        } else if (view === this.binding.testApiChangeBtn) {
            changeTestApi()
        } else if (view === this.binding.livecastApiChangeBtn) {
            changeTestLivecastApi()
        } else if (view === this.binding.settingWebviewUrlBtn) {
            openWebView()
        } else if (view === this.binding.settingVideoOnairBtn) {
            openVideoPlayer()
        } else if (view === this.binding.settingVideoUrlBtn) {
            openVideoUrl()
        } else if (view === this.binding.deleteIntroSkipTime) {
            // Clears the stored intro pass time and resets the label, which initHiddenMenu fills
            // only while the value is above 0.
            IntroImageManager.getInstance(applicationContext).clearPassTime()
            binding.introSkipTime.text = "Intro Banner Skip: None"
        } else if (view === this.binding.deleteGuideSkipTime) {
            // Zero is the "not set" value, because initHiddenMenu formats the guide skip time only
            // when it is above 0.
            PreferenceManager.getInstance(applicationContext).guideBannerGoneTime = 0
            binding.guideSkipTime.text = "Guide Banner Skip: None"
        } else if (view === this.binding.registerQidApiCall) {
            registerShoppingAppQidCall()
        } else if (view === this.binding.sendTestPushBtn) {
            sendTestPush()
        }
    }

    /**
     * When a checkbox's OnClickListener runs, Android has already toggled it, so isChecked is the
     * new state. Each change is written to storage at once, with no separate save step.
     */
    private var mCheckedListener: View.OnClickListener = View.OnClickListener { view ->
        if (view === this.binding.settingWebviewDebugging) {
            DefaultDataManager.getInstance(applicationContext).setWebViewDebugEnabled(this.binding.settingWebviewDebugging.isChecked())
        } else if (view === this.binding.settingWebviewCache) {
            DefaultDataManager.getInstance(applicationContext).setWebViewNoCacheMode(this.binding.settingWebviewCache.isChecked())
        } else if (view === this.binding.settingShowWebviewUrl) {
            DefaultDataManager.getInstance(applicationContext).setShowWebViewUrl(this.binding.settingShowWebviewUrl.isChecked())
        } else if (view === this.binding.settingCheckJsError) {
            DefaultDataManager.getInstance(applicationContext).setJsErrorMode(this.binding.settingCheckJsError.isChecked())
        } else if (view === this.binding.settingPvLog) {
            // After the PV flag changes, CommWebViewHolder.loadAppViewTodayUrl is called with this
            // activity so the change takes effect right away.
            DefaultDataManager.getInstance(applicationContext).setDirectPVEnabled(this.binding.settingPvLog.isChecked())
            CommWebViewHolder.loadAppViewTodayUrl(this@DeveloperModeActivity)
        } else if (view === this.binding.testModeCb) {
            // Test mode also sets the static QooJsBridge.sIsShowLogCat flag in memory next to the
            // stored setting.
            DefaultDataManager.getInstance(applicationContext).setTestModeEnabled(this.binding.testModeCb.isChecked())
            QooJsBridge.sIsShowLogCat = this.binding.testModeCb.isChecked()
        } else if (view === this.binding.settingFileLog) {
            DefaultDataManager.getInstance(applicationContext).setFileLogOnOff(this.binding.settingFileLog.isChecked())
        } else if (view === this.binding.settingLogcat) {
            DefaultDataManager.getInstance(applicationContext).setLogcatShow(this.binding.settingLogcat.isChecked())
        } else if (view === this.binding.settingErrorLogAlert) {
            DefaultDataManager.getInstance(applicationContext).setShowErrorLog(this.binding.settingErrorLogAlert.isChecked())
        } else if (view === this.binding.settingPushDate) {
            PreferenceManager.getInstance(applicationContext).isPushDateShow = this.binding.settingPushDate.isChecked
        }
    }

    /**
     * Builds a labelled text dump of stored login JSON and key, the app-info and current push
     * service types, and the FCM/JPUSH/Huawei registration results. The results are shown as Y/N
     * from stored booleans, followed by each registration key, the UUID and user agent, the app
     * info, the interest category code and two biometrics entries. A missing biometrics entry
     * prints as "". The !! on sApplicationInfo throws if the app info was never set.
     */
    private val loginPushInfo: String
        get() {
            val sb = StringBuilder()
            sb.append("[LoginInfoJson] : \n")
                .append(PreferenceLoginManager.getInstance(applicationContext).loginInfoJson)
                .append(" \n\n [LoginKeyValue] : \n")
                .append(PreferenceLoginManager.getInstance(applicationContext).loginKeyValue)
                .append(" \n\n [AppResourceInfo Push Type] : \n").append(AppInitializer.sApplicationInfo!!.pushServiceType)
                .append(" \n\n [Current Push Type] : \n").append(DefaultDataManager.getInstance(applicationContext).pushServiceType)
                .append(" \n\n [FCM setMobilePushInfo Result] : \n")
                .append(if (PreferenceManager.getInstance(applicationContext).getBoolean("setMobileInfoResult")) "Y" else "N")
                .append(" \n\n [JPUSH setMobilePushInfo Result] : \n")
                .append(if (PreferenceManager.getInstance(applicationContext).getBoolean("setMobileInfoResultJPush")) "Y" else "N")
                .append(" \n\n [HUAWEI setMobilePushInfo Result] : \n")
                .append(if (PreferenceManager.getInstance(applicationContext).getBoolean("setMobileInfoResultHuawei")) "Y" else "N")
                .append(" \n\n [FCM RegKey] : \n")
                .append(DefaultDataManager.getInstance(applicationContext).gcmRegKey)
                .append(" \n\n [JPUSH RegKey] : \n")
                .append(DefaultDataManager.getInstance(applicationContext).jPushRegKey)
                .append(" \n\n [Huawei Push RegKey] : \n")
                .append(DefaultDataManager.getInstance(applicationContext).huaweiRegKey)
                .append(" \n\n [UUID] : \n").append(AppUtils.getUUID(applicationContext))
                .append(" \n\n [User Agent] : \n").append(AppUtils.getCustomUserAgent(applicationContext))
                .append(" \n\n").append(AppInitializer.sApplicationInfo.toString())
                .append(" \n\n \n\n [User Interest category code] : \n").append(PreferenceManager.getInstance(applicationContext).userBestsellerCategoryGroupCode)
                .append(" \n\n \n\n [Biometrics data] : \n")
                .append(this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE).getString("custBiometricsInfo", ""))
                .append(" \n\n [Biometrics login data] : \n")
                .append(this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE).getString("custLoginBiometricsInfo", ""))

            return sb.toString()
        }

    /**
     * QB variant of the dump: it takes the push type from the app info instead of
     * DefaultDataManager and shows only the single GCM-labelled result and registration key.
     */
    private val loginPushInfoQuube: String
        get() {
            val sb = StringBuilder()
            sb.append("[LoginInfoJson] : \n")
                .append(PreferenceLoginManager.getInstance(applicationContext).loginInfoJson)
                .append(" \n\n [LoginKeyValue] : \n")
                .append(PreferenceLoginManager.getInstance(applicationContext).loginKeyValue)
                .append(" \n\n [Current Push Type] : \n").append(AppInitializer.sApplicationInfo!!.pushServiceType)
                .append(" \n\n [GCM setMobilePushInfo Result] : \n")
                .append(if (PreferenceManager.getInstance(applicationContext).getBoolean("setMobileInfoResult")) "Y" else "N")
                .append(" \n\n [GCM RegKey] : \n")
                .append(DefaultDataManager.getInstance(applicationContext).gcmRegKey)
                .append(" \n\n [UUID] : \n").append(AppUtils.getUUID(applicationContext))
                .append(" \n\n [User Agent] : \n").append(AppUtils.getCustomUserAgent(applicationContext))
                .append(" \n\n").append(AppInitializer.sApplicationInfo.toString())
                .append(" \n\n \n\n [User Interest category code] : \n").append(PreferenceManager.getInstance(applicationContext).userBestsellerCategoryGroupCode)
                .append(" \n\n \n\n [Biometrics data] : \n")
                .append(this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE).getString("custBiometricsInfo", ""))
                .append(" \n\n [Biometrics login data] : \n")
                .append(this.getSharedPreferences(this.packageName, Context.MODE_PRIVATE).getString("custLoginBiometricsInfo", ""))

            return sb.toString()
        }

    /**
     * Empty override, so this screen does nothing in the parent's referer-recording hook, whatever
     * setTrackingData is.
     */
    override fun recodeReferer(setTrackingData: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to be inflated and set as content before initHiddenMenu reads its views.
        binding = CommActivityDeveloperBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.btnHome.setOnClickListener(View.OnClickListener {
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
            // IntroBannerActivity in the task and hands it the intent through onNewIntent instead
            // of creating a new one. If none exists, a new one starts.
            val intent = Intent(this@DeveloperModeActivity, IntroBannerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        })
        binding.btnClose.setOnClickListener(View.OnClickListener { finish() })

        // Runs after setContentView because it attaches listeners to, and writes into, the
        // inflated views.
        initHiddenMenu()
    }

    /**
     * Test endpoints are edited in separate activities, so the labels are refreshed each time this
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // 테스트 url 부분
        setCurrentTestText()
    }

    /**
     * Each checkbox gets its listener and then its initial state. Setting isChecked in code does
     * not fire an OnClickListener, so seeding never writes back to storage.
     */
    private fun initHiddenMenu() {
        binding.settingLoginInfo.setOnClickListener(mHiddenClickListener)
        binding.settingContentsVersion.setOnClickListener(mHiddenClickListener)
        binding.deleteAppCache.setOnClickListener(mHiddenClickListener)

        // The debug-info label is fixed text. Clicking it dumps SharedPreferences contents to the
        // dev log through showSharedPreferenceList.
        binding.settingDebugInfo.text = "false"
        binding.settingDebugInfo.setOnClickListener(View.OnClickListener { showSharedPreferenceList() })

        binding.settingWebviewDebugging.setOnClickListener(mCheckedListener)
        binding.settingWebviewDebugging.isChecked = DefaultDataManager.getInstance(applicationContext).isWebViewDebugEnabled()
        binding.settingWebviewCache.setOnClickListener(mCheckedListener)
        binding.settingWebviewCache.isChecked = DefaultDataManager.getInstance(applicationContext).isWebViewNoCacheMode()
        binding.settingShowWebviewUrl.setOnClickListener(mCheckedListener)
        binding.settingShowWebviewUrl.isChecked = DefaultDataManager.getInstance(applicationContext).isShowWebViewUrl()
        binding.settingCheckJsError.setOnClickListener(mCheckedListener)
        binding.settingCheckJsError.isChecked = DefaultDataManager.getInstance(applicationContext).isJsErrorMode()

        binding.settingPvLog.setOnClickListener(mCheckedListener)
        binding.settingPvLog.isChecked = DefaultDataManager.getInstance(applicationContext).isDirectPVEnabled

        binding.sendTfsIssuesLog.setOnClickListener(mHiddenClickListener)

        binding.testModeCb.setOnClickListener(mCheckedListener)
        binding.testModeCb.isChecked = DefaultDataManager.getInstance(applicationContext).isTestModeEnabled()

        binding.pushinfoApiCall.setOnClickListener(mHiddenClickListener)
        binding.registerQidApiCall.setOnClickListener(mHiddenClickListener)
        binding.pushList.setOnClickListener(mHiddenClickListener)
        binding.sendTestPushBtn.setOnClickListener(mHiddenClickListener)

        binding.settingFileLog.setOnClickListener(mCheckedListener)
        binding.settingFileLog.isChecked = DefaultDataManager.getInstance(applicationContext).getFileLogOnOff()
        binding.settingLogcat.setOnClickListener(mCheckedListener)
        binding.settingLogcat.isChecked = DefaultDataManager.getInstance(applicationContext).isShowLogcat()
        binding.settingErrorLogAlert.setOnClickListener(mCheckedListener)
        binding.settingErrorLogAlert.isChecked = DefaultDataManager.getInstance(applicationContext).getShowErrorLog()
        binding.settingLogDelete.setOnClickListener(mHiddenClickListener)
        binding.settingLogServer.setOnClickListener(mHiddenClickListener)
        binding.settingLogMail.setOnClickListener(mHiddenClickListener)

        // Fills the endpoint labels during creation. The first onResume then fills them again with
        // the same values.
        setCurrentTestText()
        binding.testUrlChangeBtn.setOnClickListener(mHiddenClickListener)
        binding.testApiChangeBtn.setOnClickListener(mHiddenClickListener)
        binding.livecastApiChangeBtn.setOnClickListener(mHiddenClickListener)

        // 웹뷰 URL 입력 파트
        val openUrl: String?
        if (!TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).currentTestWebUrl)) {
            openUrl = DefaultDataManager.getInstance(applicationContext).currentTestWebUrl
        } else {
            openUrl = AppInitializer.sApplicationInfo!!.webSiteUrl
        }
        binding.settingWebviewUrl.setText(openUrl)
        binding.settingWebviewUrlBtn.setOnClickListener(mHiddenClickListener)
        // Reset only clears the text field. The stored test web URL stays, and an empty field
        // makes openWebView fall back to the site URL.
        binding.settingWebviewUrlReset.setOnClickListener(View.OnClickListener { binding.settingWebviewUrl.setText("") })

        binding.settingPushDate.setOnClickListener(mCheckedListener)
        binding.settingPushDate.isChecked = PreferenceManager.getInstance(applicationContext).isPushDateShow

        //skip time
        if (IntroDataManager.getInstance(applicationContext).introPassTime > 0) {
            binding.introSkipTime.text = "Intro Banner Skip: " + QDateUtil.getMsTimeString(IntroDataManager.getInstance(
                applicationContext).introPassTime, "yyyy/MM/dd HH:mm")
        }
        binding.deleteIntroSkipTime.setOnClickListener(mHiddenClickListener)

        if (PreferenceManager.getInstance(applicationContext).guideBannerGoneTime > 0) {
            binding.guideSkipTime.text = "Guide Banner Skip: " + QDateUtil.getMsTimeString(PreferenceManager.getInstance(
                applicationContext).guideBannerGoneTime, "yyyy/MM/dd HH:mm")
        }
        binding.deleteGuideSkipTime.setOnClickListener(mHiddenClickListener)

        //Video Call
        binding.settingVideoOnair.setText("37315")
        // The on-air id and video URL fields are prefilled, and whatever text they hold when their
        // buttons are pressed is passed on unchanged.
        binding.settingVideoOnairBtn.setOnClickListener(mHiddenClickListener)
        binding.settingVideoUrl.setText("https://m.shop.example/livecast/36637")
        binding.settingVideoUrlBtn.setOnClickListener(mHiddenClickListener)

        // The bug report section is hidden when AppUtils.isWeMakePriceWorldPackageAnd returns true
        // and shown otherwise.
        if (AppUtils.isWeMakePriceWorldPackageAnd(applicationContext)) {
            binding.bugReportMenuView.setVisibility(View.GONE)
        } else {
            binding.bugReportMenuView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * For each of the three endpoints (web URL, open API, livecast API), shows the stored override
     * if it is non-empty and otherwise the app-info default. For example, an empty currentTestUrl
     * shows "현재URL : " plus webSiteUrl. Only the web URL label gets a prefix.
     */
    private fun setCurrentTestText() {
        // url 부분
        var urlPath = ""
        urlPath = if (!TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).currentTestUrl)) {
            DefaultDataManager.getInstance(applicationContext).currentTestUrl

        } else {
            AppInitializer.sApplicationInfo!!.webSiteUrl
        }
        binding.settingCurrentTestUrl.text = "현재URL : $urlPath"

        // api 부분
        var apiPath = ""
        apiPath = if (!TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).currentTestApi)) {
            DefaultDataManager.getInstance(applicationContext).currentTestApi
        } else {
            AppInitializer.sApplicationInfo!!.openApiUrl
        }
        binding.settingCurrentTestApi.text = apiPath

        // live casting api 부분
        var liveCastingApiPath = ""
        liveCastingApiPath = if (!TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi)) {
            DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi
        } else {
            AppInitializer.sApplicationInfo!!.liveCastApiUrl
        }
        binding.settingCurrentLivecastApi.text = liveCastingApiPath
    }

    // TFS bug report send
    private fun requestTFSBugReportSend() {
        // Appends a fixed bug report path and query to the site URL and opens it through
        // AppUtils.startActivityWithUrl.
        val sUrl = AppInitializer.sApplicationInfo!!.webSiteUrl + "/gmkt.inc/Mobile/Test/Live10BugReport.aspx?__ar=Y"
        AppUtils.startActivityWithUrl(this@DeveloperModeActivity, sUrl)
    }

    private fun callPushInfoApi() {
        // complete shows the API's result string as a toast and fail shows a fixed failure toast.
        // The same object serves both push branches below.
        val setMobilePushInfo3: SetMobilePushInfo3 = object : net.sytador.common.utils.network.api.SetMobilePushInfo3(this@DeveloperModeActivity) {
            override fun complete(result: String) {
                Toast.makeText(this@DeveloperModeActivity, result, Toast.LENGTH_SHORT).show()
            }

            override fun fail() {
                Toast.makeText(this@DeveloperModeActivity, "Calling API FAILURE.", Toast.LENGTH_SHORT).show()
            }
        }

        // The push type is read and the request is started on a new background thread. For FCM,
        // getToken returns an asynchronous Task, and its listener fires later, on the main thread
        // by default.
        object : Thread() {
            override fun run() {
                val pushServiceType =
                    DefaultDataManager.getInstance(applicationContext).pushServiceType
                // Only FCM and JPUSH send a request. Any other push type, including Huawei,
                // returns without calling the API or showing a toast.
                when (pushServiceType) {
                    SytadorPushServiceRegister.PushServiceType.FCM -> {
                        val token = FirebaseMessaging.getInstance().getToken()
                        token.addOnCompleteListener {
                            // If the token task failed, reading it.result throws. The catch prints
                            // the stack trace and the request is skipped.
                            try {
                                val regKey = DefaultDataManager.getInstance(this@DeveloperModeActivity).gcmRegKey
                                setMobilePushInfo3.request(it.result, regKey, SytadorPushServiceRegister.PushServiceType.FCM, true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    SytadorPushServiceRegister.PushServiceType.JPUSH -> {
                        // The JPUSH registration id and the stored JPUSH key are read on the
                        // background thread, and the request is made from there.
                        val jpushRegId = FlavorMock.getRegistrationIdForJPush(this@DeveloperModeActivity)
                        val regKey = DefaultDataManager.getInstance(this@DeveloperModeActivity).jPushRegKey
                        setMobilePushInfo3.request(jpushRegId, regKey, SytadorPushServiceRegister.PushServiceType.JPUSH, true)
                    }
                    else -> {}
                }
            }
        }.start()
    }

    private fun registerShoppingAppQidCall() {
        // The call runs on Schedulers.io() and its result is delivered on the Android main thread,
        // so the toasts below run on the UI thread.
        val single = QooRetrofitClient.getInstance().commonApiService
            .registerShoppingAppQid(QMSSharedInstance.QMSUserInfo.uuid, "JPUSH")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Success requires a non-null response, succ_yn equal to "Y" and a non-empty data list,
        // and then the first entry's token is shown. Any other response, or an error, shows the
        // same failure toast.
        single.subscribe({ data ->
            if (data != null && data.succ_yn == "Y" && data.data != null && data.data!!.size > 0) {
                var qid: String? = null
                qid = data.data!!.first().token
                Toast.makeText(this@DeveloperModeActivity, qid, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@DeveloperModeActivity, "RegisterShoppingAppQid fail", Toast.LENGTH_SHORT).show()
            }
        }, { e ->
            e.printStackTrace()
            Toast.makeText(this@DeveloperModeActivity, "RegisterShoppingAppQid fail", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * PushUtils.getData delivers the stored push list to the callback. An empty list only shows a
     * toast.
     */
    private fun showPushList() {
        val callback = PushUtils.PushCallBackListener { pushList ->
            if (pushList.size > 0) {
                val dialog = PushDialog(this@DeveloperModeActivity)
                // Reverses the delivered list in place before binding, so a list delivered as [a,
                // b, c] is shown as c, b, a.
                Collections.reverse(pushList)
                dialog.bindData(pushList)
                if (dialog.window != null) {
                    if (dialog.window!!.attributes != null) {
                        // Copies the dialog's current window attributes and widens them to
                        // MATCH_PARENT in both directions, so the push dialog fills the screen
                        // when shown.
                        val lpWindow = WindowManager.LayoutParams()
                        lpWindow.copyFrom(dialog.window!!.attributes)
                        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT
                        lpWindow.height = WindowManager.LayoutParams.MATCH_PARENT
                        dialog.window!!.attributes = lpWindow
                    }
                }
                dialog.show()
            } else {
                Toast.makeText(this@DeveloperModeActivity, "Nothing PushList Data", Toast.LENGTH_SHORT).show()
            }
        }
        PushUtils.getData(applicationContext, callback)
    }

    /**
     * The three change screens write the overrides that setCurrentTestText reads when this
     * activity resumes.
     */
    private fun changeTestUrl() {
        val intent = Intent(this@DeveloperModeActivity, TestUrlChangeActivity::class.java)
        startActivity(intent)
    }

    private fun changeTestApi() {
        val intent = Intent(this@DeveloperModeActivity, TestApiChangeActivity::class.java)
        startActivity(intent)
    }

    private fun changeTestLivecastApi() {
        val intent = Intent(this@DeveloperModeActivity, TestLivecastApiChangeActivity::class.java)
        startActivity(intent)
    }

    private fun openWebView() {
        // Trimming with the predicate it <= ' ' strips leading and trailing spaces and control
        // characters.
        val openUrl = binding.settingWebviewUrl.text.toString().trim { it <= ' ' }
        // an empty input falls back to the site url
        var url = if (!TextUtils.isEmpty(openUrl)) openUrl else AppInitializer.sApplicationInfo!!.webSiteUrl
        // Reaches the toast only when both the typed text and the site URL are empty.
        if (!TextUtils.isEmpty(url)) {

            // The exact text "camera" opens CameraActivity. It is neither stored nor treated as a
            // URL.
            if (url == "camera"){
                val intent = Intent(applicationContext, CameraActivity::class.java)
                startActivity(intent)
            } else {
                if (!url.contains("http://")) {
                    if (!url.contains("https://")) {
                        if (!url.contains("qoo10://")){
                            url = "http://$url"
                        }
                    }
                }
                // The final URL, including any added prefix, is stored and becomes the field's
                // prefill the next time initHiddenMenu runs.
                DefaultDataManager.getInstance(applicationContext).setCurrentTestWebUrl(url)

                AppUtils.startActivityWithUrl(this@DeveloperModeActivity, url)
            }

        } else {
            Toast.makeText(applicationContext, "URL 을 입력해주세요.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openVideoPlayer() {
        // The field text is passed to the player manager as typed, with no trimming or validation.
        val livecastId = binding.settingVideoOnair.text.toString()
        VideoPlayerManager.getInstance().startLiveCastViewer(livecastId)
    }

    private fun openVideoUrl() {
        val liveCastUrl = binding.settingVideoUrl.text.toString()
        VideoPlayerManager.getInstance().nativeCheckAndStartLiveCast(this@DeveloperModeActivity, liveCastUrl)
    }

    /**
     * Shows [alertText] in a centered toast styled as a button.
     */
    private fun showToast(alertText: String) {
        // Builds a Toast whose view is a styled Button. The size and bottom padding come from the
        // setting_clear_text_size dimension, and the toast is centered on screen.
        val toast = Toast(applicationContext)

        val button = Button(applicationContext)
        button.setBackgroundResource(R.drawable.qstyle_app_setting_cleared)
        button.text = alertText
        button.setTextColor(Color.WHITE)
        button.textSize = resources.getDimensionPixelSize(R.dimen.setting_clear_text_size).toFloat()
        button.setTypeface(null, Typeface.BOLD)
        button.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        button.setPadding(10, 0, 10, resources.getDimension(R.dimen.setting_clear_text_size).toInt())

        toast.setView(button)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Builds the log dialog in code: a comment field above a list of "All" followed by the
     * Logger's log directory names. A row click records the choice, and the confirm button runs
     * the step chosen by action.
     */
    private fun showLogfileList(action: LoggerAction) {
        logFileName = ""

        val alert = android.app.AlertDialog.Builder(this@DeveloperModeActivity)
        alert.setMessage(action.toString())

        val layout = LinearLayout(applicationContext)
        layout.orientation = LinearLayout.VERTICAL
        val comment = EditText(applicationContext)
        comment.setHint("Leave the comment")
        layout.addView(comment)

        val listView = ListView(applicationContext)
        val listItem = ArrayList<String>()
        listItem.add("All")
        // If the Logger returns null or an empty list, the dialog offers only "All".
        if (mLogger.getLogDirList() != null && mLogger.getLogDirList().size > 0) {
            listItem.addAll(mLogger.getLogDirList())
        }
        val listViewAdapter = ArrayAdapter<String>(this@DeveloperModeActivity, android.R.layout.simple_list_item_1, listItem)
        listView.adapter = listViewAdapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { l, v, position, id ->
            try {
                // The tag remembers the last highlighted row so its background can be reset before
                // the new row is highlighted.
                if (listView.tag != null) {
                    (listView.tag as View).setBackgroundColor(0xff000000.toInt())
                }
                v.setBackgroundColor(0xff444444.toInt())
                listView.tag = v
                // The row's text is the selection key: "All", or a directory name passed to
                // getLogZipFile or delete.
                logFileName = (v as TextView).text.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The button captioned Cancel sits in the positive slot and only cancels. The button
        // captioned OK sits in the negative slot and does the work.
        alert.setPositiveButton("Cancel") { dialog, which -> dialog.cancel() }
        alert.setNegativeButton("OK") { dialog, which ->
            if (TextUtils.isEmpty(logFileName)) {
                Toast.makeText(applicationContext, "파일을 선택해 주세요", Toast.LENGTH_SHORT).show()
                return@setNegativeButton
            }

            val logContents = comment.text.toString()

            var detailMsg: String? = null
            try {
                // The comment text goes into the detail message. If the package lookup throws
                // NameNotFoundException, detailMsg stays null and is passed on as null.
                detailMsg = WebErrorReport.getDetailMsg(applicationContext, 0, logContents, "")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            when (action) {
                LoggerAction.ReportLogToMail -> try {

                    val fileLists = ArrayList<Uri>()
                    if (logFileName == "All") {
                        if (mLogger.getLogDirList() != null) {
                            val length = mLogger.getLogDirList().size
                            for (i in 0 until length) {
                                val zipFile = mLogger.getLogZipFile(mLogger.getLogDirList()[i], false)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val uri = FileProvider.getUriForFile(this@DeveloperModeActivity,
                                        resources.getString(R.string.provider_authorities), zipFile)
                                    fileLists.add(uri)
                                } else {
                                    fileLists.add(Uri.fromFile(zipFile))
                                }
                            }
                        }
                    } else {
                        val zipFile = mLogger.getLogZipFile(logFileName, false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileLists.add(FileProvider.getUriForFile(this@DeveloperModeActivity,
                                resources.getString(R.string.provider_authorities), zipFile))
                        } else {
                            fileLists.add(Uri.fromFile(zipFile))
                        }
                    }
                    mLogger.sendMail(this@DeveloperModeActivity, null, "로그 리포트 보내기", detailMsg, fileLists)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The server report sends all log files no matter which row was picked. A row must
                // still be picked to get past the empty check.
                LoggerAction.ReportLogToServer -> {
                    mLogger.reportWithAllLogFile(detailMsg)
                    showToast("report")
                }

                LoggerAction.Delete -> {
                    // "All" removes every log, and any other selection deletes only the named one.
                    if (logFileName == "All") {
                        mLogger.deleteAll()
                    } else {
                        mLogger.delete(logFileName)
                    }
                    showToast("Delete")
                }
            }
            // Dismisses the dialog after the chosen action finishes.
            dialog.dismiss()
        }
        layout.addView(listView)
        alert.setView(layout)
        alert.show()
    }

    /**
     * Logs each key/value of the package-named preference file under the DEFAULT tag, then logs
     * preferences once per ServiceNationType under that nation's name. Under QB the same
     * package-named file is read each time, and otherwise the nation-specific file named by
     * PreferenceManager.getPreferenceName is read.
     */
    private fun showSharedPreferenceList() {
        var sp = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
        for (key in sp.all.keys) {
            DevLog.devLog("DEFAULT", "$key : ${sp.all[key]}")
        }

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            ServiceNationType.values().forEach {
                sp = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
                sp.all.keys.forEach { key ->
                    DevLog.devLog(it.name, "$key : ${sp.all[key]}")
                }
            }

        } else {
            ServiceNationType.values().forEach {
                sp = applicationContext.getSharedPreferences(PreferenceManager.getPreferenceName(applicationContext.packageName, it), Context.MODE_PRIVATE)
                sp.all.keys.forEach { key ->
                    DevLog.devLog(it.name, "$key : ${sp.all[key]}")
                }
            }
        }
    }

    /**
     * Walks the directory tree recursively. Files are deleted and logged, and subdirectories are
     * descended into but not removed. A null dir starts at cacheDir. The toast follows each
     * directory's loop, so nested directories each show it. Any exception, such as listFiles
     * returning null, is caught and printed.
     */
    private fun clearApplicationCache(context: Context, dir: File?) {
        var directory = dir
        try {
            if (context.cacheDir == null) return
            if (directory == null) {
                directory = context.cacheDir
            }
            directory!!.listFiles().forEach {
                if (it.isDirectory) {
                    clearApplicationCache(context, it)
                } else {
                    it.delete()
                    DevLog.devLog("File deleted", it.name)
                }
            }
            Toast.makeText(applicationContext, "Clear Complete.", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendTestPush() {
        // Opens the fixed URL below through the same AppUtils.startActivityWithUrl handler that
        // the other URL actions on this screen use.
        AppUtils.startActivityWithUrl(this, "http://203.0.113.52:8080")
    }
}

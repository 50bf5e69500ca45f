/*
 * Serves as a base activity that ties language wrapping, status-bar styling, EventBus registration
 * and referer/tracking state to the lifecycle. A pause timestamp shared through CommApplication is
 * written in onCreate and onPause and read in onResume. A gap of 24 hours clears session cookies,
 * and a gap of one hour syncs web storage and returns to IntroBannerActivity. A background flag
 * set in onWindowFocusChanged makes the next onResume log "app_open", open any stored badge URL
 * and re-request app info. onResume also compares the active currency with the one cached at
 * creation and calls onCurrencyChanged when it differs.
 */
package net.sytador.common.activitys

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.utils.network.NetworkTimer
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.eventbus.EventBus

abstract class EventBusActivity : AppCompatActivity(), RefererRecordable {
    /**
     * Filled from the stored tracking data by setBeforeTrackingData; stays empty when no value is
     * stored.
     */
    var mBeforePageNo = ""
    var mBeforePageValue = ""
    protected var mTrackingCode = ""
    protected var mTrackingValue = ""

    /**
     * Cached at creation so onResume can detect a currency switch that happened while this screen
     * was hidden.
     */
    private var mCurrentCurrency = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarColor(R.color.main_header)

        // Nations that include QB track the exchange currency; all others track the base currency.
        mCurrentCurrency = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            AppInitializer.sApplicationInfo.exchangeCurrency
        } else {
            AppInitializer.sApplicationInfo.currency
        }
        // Stamping the time at creation keeps a freshly opened screen from counting as a long
        // pause in its first onResume.
        CommApplication.mActivityPauseTime = System.currentTimeMillis()
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this)

        setBeforeTrackingData()
    }

    fun setBeforeTrackingData() {
        val trackingData = PreferenceManager.getInstance(applicationContext).trackingData

        // Expects "pageNo,pageValue"; for example "12,abc" gives 12 and abc, while an empty string
        // splits to one empty item and leaves both fields unchanged.
        val datas = trackingData.split(",")
        if (!TextUtils.isEmpty(datas[0])) mBeforePageNo = datas[0]
        if (datas.size > 1 && !TextUtils.isEmpty(datas[1])) mBeforePageValue = datas[1]
    }

    protected fun changeStatusBarColor(color: Int) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarColor = resources.getColor(R.color.status_bar, null)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
            }
        }
    }

    /**
     * Below API 23 nothing changes, because light status-bar icons are unavailable there.
     */
    protected fun changeStatusBarColorWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = resources.getColor(R.color.status_bar_white, null)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume and before this method's own pause checks, so all of them
        // read the timestamp from the last onPause.
        removeSessionCookie()

        // One hour is 1000 * 60 * 60 = 3,600,000 ms since the last pause.
        if (isOneHourPaused()) {
            CommWebViewHolder.executeSyncLocalStorage()
            goHomeFragment()
        }

        // The flag is set by onWindowFocusChanged when the app goes to the background.
        if (AppInformationManager.isBackgroundState) {
            FirebaseAnalytics.getInstance(this).logEvent("app_open", null)
            backFromBackground()
            AppInformationManager.getInstance(this).requestAppInfoData(applicationContext, false)
        }
        super.onResume()

        val changedCurrency = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            AppInitializer.sApplicationInfo.exchangeCurrency
        } else {
            AppInitializer.sApplicationInfo.currency
        }
        // The hook fires only on a real change, and the cache is updated first so it fires once
        // per switch.
        if (mCurrentCurrency != changedCurrency) {
            mCurrentCurrency = changedCurrency
            onCurrencyChanged()
        }
        recodeReferer(true)
    }

    override fun onPause() {
        CommApplication.mActivityPauseTime = System.currentTimeMillis()
        super.onPause()

        // A pause records the referer unless the stored referer data contains "todaysviewlayer".
        val refererData = RefererDataManager.getInstance(applicationContext).refererData
        if (!refererData.contains("todaysviewlayer")) {
            recodeReferer(false)
        }
    }

    override fun onDestroy() {
        // Cancels queued Volley requests tagged with this activity so none of them delivers a
        // response after it is destroyed.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Ignores back presses once the activity is already finishing.
        if (!isFinishing) {
            super.onBackPressed()
        }
    }

    private fun isOneHourPaused(): Boolean {
        return (System.currentTimeMillis() - CommApplication.mActivityPauseTime) >= (1000 * 60 * 60)
    }

    private fun goHomeFragment() {
        // Posting to the main looper defers the start until the current onResume has returned.
        Handler(Looper.getMainLooper()).post {
            val intent = Intent(applicationContext, IntroBannerActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("from_activity", EventBusActivity::class.simpleName)
                    }
            startActivity(intent)
        }
    }

    private fun removeSessionCookie() {
        // 24 hours is 86,400,000 ms; a shorter pause keeps the session cookies.
        if ((System.currentTimeMillis() - CommApplication.mActivityPauseTime) >= (1000 * 60 * 60 * 24)) {
            CommApplicationUtils.removeSessionCookie()
            CommWebViewHolder.refreshAppLoginInfo()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Marks the background state only; the flag is acted on in the next onResume.
        if (AppUtils.isAppBroughtToBackground(applicationContext)) {
            AppInformationManager.isBackgroundState = true
        }
    }

    private fun backFromBackground() {
        doBadgeUrlAction()
    }

    private fun doBadgeUrlAction() {
        val badgeUrl = PreferenceManager.getInstance(applicationContext).badgeUrl
        // An empty stored badge URL does nothing; otherwise the URL opens and the badge count is
        // broadcast as 0.
        if (!TextUtils.isEmpty(badgeUrl)) {
            AppUtils.startWebActivityWithBadgeUrl(this, badgeUrl)
            AppUtils.broadcastBadgeCount(application, 0)
        }
    }

    /**
     * Subclasses override this hook to refresh prices; it runs from onResume after super.onResume.
     */
    protected open fun onCurrencyChanged() {}

    open fun startWebViewActivity(url: String?) {
        AppUtils.startActivityWithUrl(this, url)
    }

    fun startSearchTotalActivity(keyword: String?, resetTrackingCode: Boolean) {
        // When the flag is set, the tracking code and value are cleared before the new screen
        // starts.
        if (resetTrackingCode) {
            mTrackingCode = ""
            mTrackingValue = ""
        }
        val intent = Intent(applicationContext, SearchTotalActivity::class.java)
        intent.putExtra("keyword", keyword)
        startActivity(intent)
    }

    fun startImageCropActivity(data: Intent, resetTrackingCode: Boolean) {
        if (resetTrackingCode) {
            mTrackingCode = ""
            mTrackingValue = ""
        }
        val intent = Intent(applicationContext, ImageCropActivity::class.java)
        // The image URI is copied only when present, so the crop screen may start without data.
        if (data.data != null) {
            intent.data = data.data
        }
        intent.putExtra("imagePV", "2343")
        startActivity(intent)
    }

    protected fun showNetworkErrorDialog() {
        try {
            // NetworkTimer.canVisibleNetworkDialog gates the dialog, and the timer starts right
            // after it shows to throttle repeats; any failure is only printed.
            if (NetworkTimer.canVisibleNetworkDialog) {
                try {
                    val textMsg = TextView(this).apply {
                        setTextColor(Color.GRAY)
                        setPadding(20, 20, 20, 20)
                        gravity = Gravity.CENTER
                        setText(R.string.network_connection_fail)
                    }
                    AlertDialog.Builder(this).setView(textMsg).setPositiveButton(R.string.ok_text, null).show()
                    NetworkTimer.startTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onEvent(event: QshoppingEventObj?) {
    }
}

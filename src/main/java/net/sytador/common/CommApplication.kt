/*
 * Sets up the process-wide application and holds static state shared across the app. On creation
 * it gives WebView a per-process data directory, starts Firebase, Facebook, Kakao and the Dagger
 * component, publishes a language-wrapped context in sAppContext, and installs an activity
 * lifecycle tracker. The companion object keeps a list of activities used as a stack: its last
 * entry is the current activity, and parent and child lookups are worked out from its size.
 * Lookups return null or -1 when the list is empty or has been cleared. sAppContext is lateinit,
 * so helpers that read it need onCreate to have run first.
 */
package net.sytador.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.kakao.sdk.common.KakaoSdk
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CommApplicationUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.NotificationChannelUtil
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.AppInformationManager
import net.sytador.common.utils.network.RetrofitModule
import net.sytador.common.utils.network.VolleyRequestHelper

class CommApplication : MultiDexApplication() {
    private var component: ApplicationComponent? = null
    private val activityLifecycle = ApplicationActivityLifecycle()

    init {
        // Set in the constructor, so getTopActivity can reach this instance even before onCreate
        // runs.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // On API 28 and later, Android rejects two processes sharing one WebView data directory,
        // and the suffix must be set before any WebView is used in this process. An empty process
        // name leaves the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // separate WebView data directory per process
            if (!TextUtils.isEmpty(AppUtils.getProcessName(this))) {
                WebView.setDataDirectorySuffix(AppUtils.getProcessName(this))
            }
        }
        FirebaseApp.initializeApp(this)

        var tempContext = applicationContext
        // Assigning the raw context first means the lateinit sAppContext is already initialised
        // while wrap runs; it is then replaced by the wrapped context.
        sAppContext = tempContext
        tempContext = LanguageContextWrapper.wrap(tempContext)
        sAppContext = tempContext

        NotificationChannelUtil.registerNotificationChannel(sAppContext)
        // True if either of the two entry activities is found by AppUtils.isBaseActivityRunning
        // for this package.
        sIsAppRunning = AppUtils.isBaseActivityRunning(this, packageName, ShoppingMainActivity::class.java.name)
                || AppUtils.isBaseActivityRunning(this, packageName, IntroBannerActivity::class.java.name)
        val facebookAppID = AppInitializer.getInstance(sAppContext).applicationInfo.facebookAppID
        // The Facebook SDK is started only when it is not already initialised and neither package
        // check excludes this build.
        if (sAppContext.packageName != "com.m18.mobile.android" && !AppUtils.isWeMakePriceWorldPackageAnd(sAppContext) && !FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(applicationContext)
        }
        // App events are only activated when a Facebook app ID is configured; a FacebookException
        // is printed and does not stop startup.
        if (!TextUtils.isEmpty(facebookAppID)) {
            try {
                AppEventsLogger.activateApp(this)
            } catch (e: FacebookException) {
                e.printStackTrace()
            }

        }
        component = DaggerApplicationComponent.builder()
                .retrofitModule(RetrofitModule())
                .build()

        // Affiliation code and referer URL are cleared each time the process starts.
        AppUtils.clearAffiliationCode()
        AppUtils.clearRefererURL()
        registerActivityLifecycleCallbacks(activityLifecycle)
        // The tracker is given a block that calls checkLoginSecurityReport; when the block runs is
        // decided by ApplicationActivityLifecycle.
        activityLifecycle.applicationStateForeground {
            CommWebViewHolder.checkLoginSecurityReport()
        }
        if (!AppUtils.isWeMakePriceWorldPackageAnd(this)) {
            KakaoSdk.init(this, getString(R.string.kakao_app_key))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The saved language is applied again after a configuration change. When no language is
        // saved, the system locale is left as it is.
        val languageType = DefaultDataManager.getInstance(this).languageType
        if (languageType != null) {
            CommApplicationUtils.setLocale(this, languageType)
        }
    }

    /**
     * Android only calls onTerminate in emulated environments, not on production devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        stopVolleyManager()
        clearAllActivityStack()
    }

    private fun clearAllActivityStack() {
        // After this, sActivityStack is null, so lookups return null and
        // getCurrentActivityStackIndex returns -1.
        sActivityStack?.let {
            it.clear()
            sActivityStack = null
        }
    }

    private fun stopVolleyManager() {
        val volleyRequestQueue = VolleyRequestHelper.getVolleyRequestQueue()
        if (volleyRequestQueue != null) {
            volleyRequestQueue.stop()
        }
    }

    private val userInfo: String
        get() {
            val info = PreferenceLoginManager.getInstance(this).loginInfoValue
            val builder = StringBuilder("[")
            if (info == null) {
                builder.append("isLogin:NO")
            } else {
                builder.append("isLogin:YES//Name:")
                builder.append(info.userName)
                builder.append("//Email:")
                builder.append(info.userEmail)
            }
            builder.append("]")
            return builder.toString()
        }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // Only the UI_HIDDEN level marks the background state here; other trim levels leave
            // the flag unchanged.
            AppInformationManager.isBackgroundState = true
        }
    }


    companion object {

        lateinit var sAppContext: Context

        private var instance: CommApplication? = null

        var stopTimer: Boolean = false
        var sIsAppRunning: Boolean = false
        @JvmField
        var sScriptUncaughtErrorCount: Int = 0
        @JvmField
        var sJavascriptErrorCount: Int = 0
        @JvmField
        var mainStopTime: Boolean = false
        var mActivityPauseTime: Long = 0


        private var sActivityStack: ArrayList<Activity>? = ArrayList()

        @JvmStatic
        fun addStack(activity: Activity?): Int {
            sActivityStack?.let {
                activity?.let { activity ->
                    it.add(activity)
                }
                if (it.size > 0) {
                    return it.size - 1
                }
            }
            return -1
        }

        @JvmStatic
        @Throws(Exception::class)
        fun removeStack(index: Int) {
            // Negative indexes are rejected with an Exception. An index past the end fails in
            // ArrayList.removeAt.
            if (index < 0) {
                throw Exception("Activity Stack의 인덱스가 0보다 작을 수 없다.")
            }
            sActivityStack?.removeAt(index)
        }

        @JvmStatic
        fun getParentActivity(): Activity? {
            // This is the entry below the top. With 3 entries the index is 1. With a single entry
            // the index is -1, so the result is null.
            val index = getCurrentActivityStackIndex() - 1
            sActivityStack?.let {
                if (it.size > index && index > -1) {
                    return it[index]
                }
            }
            return null
        }

        @JvmStatic
        fun getParentActivityFromWebFragment(): Activity? {
            // Uses the current index without subtracting 1, so this returns the top entry itself.
            val index = getCurrentActivityStackIndex()
            sActivityStack?.let {
                if (it.size > index && index > -1) {
                    return it[index]
                }
            }
            return null
        }

        @JvmStatic
        fun getChildActivity(): Activity? {
            val index = getCurrentActivityStackIndex()
            sActivityStack?.let {
                // The top entry is returned only when the list holds at least two activities,
                // because index must be above 0.
                if (it.size > index && index > 0) {
                    return it[index]
                }
            }
            return null
        }

        @JvmStatic
        fun getCurrentActivityStackIndex(): Int {
            sActivityStack?.let {
                if (it.size > 0) {
                    return it.size - 1
                }
            }
            return -1
        }

        @JvmStatic
        fun getCurrentActivity(): Activity? {
            sActivityStack?.let {
                if (it.size > 0) {
                    val index = getCurrentActivityStackIndex()
                    return it[index]
                }
            }
            return null
        }

        @JvmStatic
        fun getGlideDisplayImageOptions(loadingResourceId: Int): RequestOptions =
        AppInitializer.getInstance(sAppContext).getGlideDefaultImageOptions(loadingResourceId)

        @JvmStatic
        fun removeStack(activity: Activity?) {
            sActivityStack!!.remove(activity)
        }

        @JvmStatic
        fun setMainTimeSaleTimer(timer: Boolean){
            this.mainStopTime = timer
        }

        @JvmStatic
        fun finishActivities() {
            sActivityStack?.let {
                for (activity in it) {
                    activity.finish()
                }
            }
        }

        @JvmStatic
        fun getTopActivity(): Activity? =
            instance?.let {
                it.activityLifecycle.currentTopActivity
            }

    }


}

/*
 * Keeps one shared instance that reports calls to undefined JavaScript functions through
 * CrashReporter. Each later sendJsFunctionErrorLog reads the request details stored by
 * setRequestApiInfoData, so those must be set first. setCheckUrlList supplies the URL fragments
 * for which isSendLogUrl returns false.
 */
package net.sytador.qlibrary.utils

import android.content.Context
import android.util.Log
import net.sytador.qlibrary.Log.CrashReporter

class JsErrorLogManager private constructor() {

    private var mUrl: String? = null
    private var mScriptName: String? = null

    private var mUserAgent: String? = null
    private var mKey: String? = null
    private var mOpenUrl: String? = null
    private var mReason: String? = null
    private var mAppVersion: String? = null
    private var mAppNo: String? = null

    private var mCheckUrlList: ArrayList<String>? = null

    companion object {
        private var INSTANCE: JsErrorLogManager? = null

        @JvmStatic
        fun getInstance(): JsErrorLogManager =
                INSTANCE ?: synchronized(JsErrorLogManager::class.java) {
                    INSTANCE ?: JsErrorLogManager().also {
                        INSTANCE = it
                    }
                }
    }

    fun setRequestApiInfoData(userAgent: String?, key: String?, openUrl: String?, reason: String?, appVersion: String?, appNo: String?) {
        this.mUserAgent = userAgent
        this.mKey = key
        this.mOpenUrl = openUrl
        this.mReason = reason
        this.mAppVersion = appVersion
        this.mAppNo = appNo
    }

    fun sendJsFunctionErrorLog(context: Context?, url: String?, scriptName: String?, parameters: String?) {
        // Without a context nothing is reported, and the stored URL and script name stay
        // unchanged.
        context ?: return

        mUrl = url
        mScriptName = scriptName

        val errorMsg = "[CallWeb] undefined JsFunction : $scriptName"
        // Script name and parameters are joined with no separator, so "foo" and "(1)" give
        // "javascript : foo(1)"; a null part prints as "null".
        val errorLogMsg = ("url : $mUrl"
                + "\njavascript : " + mScriptName + parameters
                + "\nreason : " + mReason)
        CrashReporter.newInstance(context, mUserAgent, mKey).report(mOpenUrl, mKey, mAppVersion, Log.ERROR, mAppNo, errorMsg, errorLogMsg)
    }

    fun setCheckUrlList(urlList: ArrayList<String>) {
        this.mCheckUrlList = urlList
    }

    /**
     * Matches substrings and ignores case, so an entry "ads" gives false for a URL containing
     * "ADS"; with no list set, every URL returns true.
     */
    fun isSendLogUrl(url: String): Boolean {
        mCheckUrlList?.forEach {
            if (url.contains(it, true)) {
                return false
            }
        }
        return true
    }
}

/*
 * Keeps the details of the latest API request and response in one shared instance and hands them
 * to ValueCheckManager for a background check of required values. Callers set request data with
 * setRequestApiInfoData, then the parsed object and raw JSON with setResponseApiInfoData, and then
 * call valueCheck. Fields persist between calls, so values from an earlier request stay in place
 * until they are set again.
 */
package net.sytador.qlibrary.valuecheck

import android.util.Log

class RetrofitValueCheckManager private constructor() {

    private var mParseData: Any? = null
    private var mJsonData: String? = null
    private var mApiUrl: String? = null
    private var mApiMethod: Int = 0
    private var mStatusCode = 0
    /**
     * Sent as the report's reason text when required values are missing.
     */
    private var mReason: String = "lack of required keyPath" // Default

    private var mUserAgent: String? = null
    private var mKey: String? = null
    private var mOpenUrl: String? = null
    private var mAppVersion: String? = null
    private var mAppNo: String? = null
    private var mJsonBody: String? = null

    companion object {
        private var INSTANCE: RetrofitValueCheckManager? = null

        @JvmStatic
        fun getInstance(): RetrofitValueCheckManager =
                INSTANCE ?: synchronized(RetrofitValueCheckManager::class.java) {
                    INSTANCE ?: RetrofitValueCheckManager().also {
                        INSTANCE = it
                    }
                }
    }

    fun setRequestApiInfoData(url: String?, jsonBody: String?, method: Int, userAgent: String?, key: String?, openUrl: String?, appNo: String?, appVersion: String?) {
        mApiUrl = url
        mJsonBody = jsonBody
        mApiMethod = method
        mUserAgent = userAgent
        mKey = key
        mOpenUrl = openUrl
        mAppNo = appNo
        mAppVersion = appVersion
    }

    fun setResponseApiInfoData(parserData: Any?, jsonData: String?) {
        mParseData = parserData
        mJsonData = jsonData
    }

    fun valueCheck() {
        try {
            // A new ValueCheckManager is built on each call from the current fields. A null JSON
            // or URL becomes an empty string because the builder takes non-null values there. No
            // response bytes are passed, so the report's body comes from the jsonBody given with
            // the request.
            val manager = ValueCheckManager.Builder()
                    .addParseData(mParseData)
                    .addJsonData(mJsonData ?: "")
                    .addApiUrl(mApiUrl ?: "")
                    .addJsonBody(mJsonBody)
                    .addApiMethod(mApiMethod)
                    .addStatusCode(mStatusCode)
                    .addUserAgent(mUserAgent)
                    .addReason(mReason)
                    .addKey(mKey)
                    .addOpenUrl(mOpenUrl)
                    .addAppVersion(mAppVersion)
                    .addAppNo(mAppNo)
                    .build()
            manager.validate()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "RetrofitValueCheckManager valueCheck error : $e")
        }
    }

    private fun printLog() {
        var logMsg = "RetrofitValueCheckManager => \n "
        logMsg += "mApiUrl : $mApiUrl"
        logMsg += "\n mApiMethod : $mApiMethod"
        logMsg += "\n mOpenUrl : $mOpenUrl"

        logMsg += "\n mUserAgent : $mUserAgent"
        logMsg += "\n mKey : $mKey"
        logMsg += "\n mAppVersion : $mAppVersion"
        logMsg += "\n mAppNo : $mAppNo"

        logMsg += "\n mJsonData : $mJsonData"
        Log.i("DeviceLog", logMsg)
    }
}

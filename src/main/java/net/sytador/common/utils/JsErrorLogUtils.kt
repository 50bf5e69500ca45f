/*
 * Gathers the request details from the application context and AppInitializer: the custom user
 * agent, API key, open API URL, app number and installed version name. It passes them with a fixed
 * reason text to the shared JsErrorLogManager. A second call turns the domain change exception
 * patterns into plain substrings for the manager's URL check list. Both methods catch any
 * exception, so a missing setting leaves the manager without that data instead of failing the
 * caller.
 */
package net.sytador.common.utils

import android.util.Log
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.qlibrary.utils.JsErrorLogManager

/**
 * Hands the app's details to JsErrorLogManager, which reports page scripts that the app calls but
 * the page does not define. Like RetrofitValueCheckUtils, a failure is only logged.
 */
object JsErrorLogUtils {

    /**
     * Sent as the reason of every report.
     */
    private const val REASON = "undefined javascript function"

    @JvmStatic
    fun setRequestApiInfo() {
        try {
            val userAgent = AppUtils.getCustomUserAgent(CommApplication.sAppContext)
            val apiKey: String = AppInitializer.sApplicationInfo.apiKey
            val openApiUrl: String = AppInitializer.sApplicationInfo.openApiUrl
            val appNo: String = AppInitializer.sApplicationInfo.appNo
            // getPackageInfo can throw NameNotFoundException; the surrounding catch covers it.
            val versionName = CommApplication.sAppContext.packageManager.getPackageInfo(CommApplication.sAppContext.packageName, 0).versionName

            JsErrorLogManager.getInstance().setRequestApiInfoData(userAgent, apiKey, openApiUrl, REASON, versionName, appNo)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "JsErrorLogUtils setRequestApiInfo() error : $e")
        }
    }

    /**
     * Pages outside the shop (payment gateways, notices, the image host: the domain change
     * exception patterns) do not carry the shop's scripts, so no log is sent for them. The patterns
     * are regular expressions like ".*pg.example.com.*"; the manager matches plain substrings, so
     * the leading and trailing ".*" are dropped.
     */
    @JvmStatic
    fun setCheckUrlList() {
        try {
            val urlList = ArrayList<String>()
            AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern()?.forEach { pattern ->
                val url = pattern.removePrefix(".*").removeSuffix(".*")
                // A pattern that is only ".*" becomes empty and is skipped; a null pattern list
                // sends an empty list.
                if (url.isNotEmpty()) urlList.add(url)
            }
            JsErrorLogManager.getInstance().setCheckUrlList(urlList)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "JsErrorLogUtils setCheckUrlList() error : $e")
        }
    }
}

/*
 * Collects the details of an outgoing API request (full URL, body, method code, user agent, API
 * key, base URL, app number and app version name) and hands them to RetrofitValueCheckManager.
 */
package net.sytador.common.utils.network

import android.util.Log
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.utils.AppUtils
import net.sytador.qlibrary.valuecheck.RetrofitValueCheckManager

object RetrofitValueCheckUtils {


    fun setRequestApiInfo(url: String, jsonBody: String?, method: Int) {
        // Any exception, such as getPackageInfo not finding the package, is printed and logged, so
        // callers never see a failure and the manager gets no data for that request.
        try {
            val userAgent = AppUtils.getCustomUserAgent(CommApplication.sAppContext)
            val apiKey: String = AppInitializer.sApplicationInfo.apiKey
            val openApiUrl: String = AppInitializer.sApplicationInfo.openApiUrl
            val appNo: String = AppInitializer.sApplicationInfo.appNo

            // url is treated as a path under the open API base: base "a" and url "b/c" give
            // "a/b/c".
            val apiUrl = "$openApiUrl/$url"
            val versionName = CommApplication.sAppContext.packageManager.getPackageInfo(CommApplication.sAppContext.packageName, 0).versionName

            RetrofitValueCheckManager.getInstance().setRequestApiInfoData(apiUrl, jsonBody, method, userAgent, apiKey, openApiUrl, appNo, versionName)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "RetrofitValueCheckUtils setRequestApiInfo() error : $e")
        }
    }
}

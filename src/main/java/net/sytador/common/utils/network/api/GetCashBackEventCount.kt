/*
 * Fetches the cashback event count over Volley and tells the subclass when it changes, skipping
 * the call unless the nation setting changed or an hour has passed. call first asks isCallTime,
 * which reads the two companion fields shared by every instance. On a non-null response, onResult
 * records the success time and the current nation type. It then saves the count in preferences and
 * invokes onComplete only if the count differs from the stored one. Network errors are only
 * printed, so the timestamp stays unchanged and the next call goes ahead.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.android.volley.VolleyError

import net.sytador.common.jsonentity.CashBackInfo
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

import org.json.JSONException
import org.json.JSONObject

abstract class GetCashBackEventCount() {

    abstract fun onComplete();

    fun call(context: Context) {

        // A first call always passes: CALL_TIME_MS starts at 0, so the elapsed value is the whole
        // current epoch time, far above 3,600,000 ms.
        if (!isCallTime(context)) {
            return;
        }

        val networkManager = PreferenceLoginManager.getInstance(context)
        var auth_key: String? = networkManager.loginKeyValue

        val url: String? = VolleyRequestHelper.getOpenAPIFullUrl("GetCashbackEventCount")
        var requestJsonObject: JSONObject = JSONObject()
        try {
            requestJsonObject.put("auth_key", auth_key)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestJsonParam = JSONObject()
        val request = VolleyRequestHelper.getInstance().createGsonRequest(CashBackInfo::class.java, url, requestJsonParam,
                object : GsonResponseListener<CashBackInfo>(context) {
                    override fun onResult(item: CashBackInfo?) {

                        item?.let {
                            // The time is recorded only for a non-null result, so a null body,
                            // like an error, leaves the next call free to run.
                            CALL_TIME_MS = System.currentTimeMillis()

                            val type = DefaultDataManager.getInstance(context)
                            var serviceType = type.getServiceNationType()
                            serviceNationType = serviceType

                            var eventCount = item.cashBackCount
                            val preferenceManager = PreferenceManager.getInstance(context)
                            var cashBackEventCount = preferenceManager.cashBackEventCount

                            // An unchanged count neither rewrites the preference nor fires
                            // onComplete, so subclasses see only real changes.
                            if (!eventCount.equals(cashBackEventCount)) {
                                preferenceManager.cashBackEventCount = eventCount
                                onComplete()
                            }
                        }
                    }
                },
                object : CommNetWorkErrorListener() {

                    override fun onNetworkError(error: VolleyError) {
                        error.printStackTrace()
                    }

                })
        // Tagging the request with this instance lets it be cancelled through the Volley queue by
        // that tag.
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    // Called again only when the nation changed or an hour has passed since the last success
    private fun isCallTime(context: Context?): Boolean {
        // Example: a last success at t and a call at t + 1,800,000 ms gives 1,800,000, under
        // 3,600,000, so the call is skipped unless the nation type changed.
        var diffTime = System.currentTimeMillis() - CALL_TIME_MS;
        return (DefaultDataManager.getInstance(context).getServiceNationType(context) != serviceNationType
                || diffTime > 3600000L);
    }

    companion object {
        private var serviceNationType: ServiceNationType? = null;
        /**
         * Both fields live in the companion object, so a success through one instance also
         * throttles calls made through any other instance.
         */
        private var CALL_TIME_MS = 0L;
    }

}

/*
 * Builds a copy of the request given to updatedRequest with app-wide headers added, after logging
 * its URL under the "qapi" tag. Values come from the login preferences, default data and
 * application info at the moment of each call, so a new login or currency shows up on the next
 * request without rebuilding the client.
 */
package net.sytador.common.utils.network

import android.util.Log
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.network.QooInterceptor
import okhttp3.Request

class ShoppingInterceptor : QooInterceptor() {
    override fun updatedRequest(request: Request): Request {
        Log.d("qapi", request.url.toString() + " --------------------")

        // When the service nations include QB the exchange currency code is sent; otherwise the
        // plain currency code.
        val currencyValue = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            AppInitializer.sApplicationInfo.exchangeCurrencyCode
        } else {
            AppInitializer.sApplicationInfo.currencyCode
        }
        // OkHttp's addHeader appends, so a header the caller already set is sent twice rather than
        // replaced.
        return request.newBuilder()
                .addHeader("User-Agent", AppUtils.getCustomUserAgent(CommApplication.sAppContext))
                .addHeader("Sytador-Gender", PreferenceLoginManager.getInstance(CommApplication.sAppContext).lastLoginGenderValue)
                .addHeader("Sytador-Auth", PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue)
                .addHeader("Sytador-isAdult", PreferenceLoginManager.getInstance(CommApplication.sAppContext).lastLoginAdultValue)
                .addHeader("idfa", DefaultDataManager.getInstance(CommApplication.sAppContext).googleAdId)
                .addHeader("SytadorCertificationKey", AppInitializer.sApplicationInfo.apiKey)
                .addHeader("Sytador-Check", AppUtils.getCheckCode())
                .addHeader("Sytador-Currency", currencyValue)
                .addHeader("Sytador-AgeGroup", PreferenceLoginManager.getInstance(CommApplication.sAppContext).lastLoginAgeValue)
                .build()
    }
}

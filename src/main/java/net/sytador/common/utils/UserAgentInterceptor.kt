/*
 * OkHttp interceptor that sets the User-Agent header on each outgoing request to the value from
 * AppUtils.getCustomUserAgent, replacing any value already set.
 */
package net.sytador.common.utils

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val mContext: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Built again for every request from the held context.
        val userAgent = AppUtils.getCustomUserAgent(mContext)
        val newRequest = builder.header("User-Agent", userAgent).build()
        return chain.proceed(newRequest)
    }
}

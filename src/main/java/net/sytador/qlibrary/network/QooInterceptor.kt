/*
 * Base for interceptors that rewrite each outgoing request in a single overridable method.
 */
package net.sytador.qlibrary.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp interceptor that sends every request as the subclass rebuilds it in updatedRequest (for
 * example with the app's headers added).
 */
abstract class QooInterceptor : Interceptor {

    abstract fun updatedRequest(request: Request): Request

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the request is changed; the response is returned exactly as the chain produced it.
        return chain.proceed(updatedRequest(chain.request()))
    }
}

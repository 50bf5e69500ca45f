/*
 * Builds and holds two Retrofit setups, one on the open API base URL serving the common and style
 * services and one on the live-cast URL serving the live-cast service. Both use an OkHttp client
 * with ShoppingInterceptor, QooConverterFactory and the RxJava call adapter. Base URLs are read
 * from AppInitializer.sApplicationInfo once, when the shared instance is built; destroy drops it
 * so the next getInstance builds a new one from the current values.
 */
package net.sytador.common.utils.network

import net.sytador.common.AppInitializer
import net.sytador.common.utils.network.service.CommonApiService
import net.sytador.common.utils.network.service.LiveCastApiService
import net.sytador.common.utils.network.service.QStyleApiService
import net.sytador.qlibrary.network.QooConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

class QooRetrofitClient private constructor() {

    /**
     * Property initializers run in declaration order, so both Retrofit fields must stay above the
     * service fields that call create on them.
     */
    private val retrofit: Retrofit = getRetrofit(false)
    private val liveCastRetrofit: Retrofit = getRetrofit(true)

    val commonApiService: CommonApiService = retrofit.create(CommonApiService::class.java)

    val livecastApiService: LiveCastApiService = liveCastRetrofit.create(LiveCastApiService::class.java)
    val qstyleApiService: QStyleApiService = retrofit.create(QStyleApiService::class.java)


    companion object {
        private var instance: QooRetrofitClient? = null

        @JvmStatic
        fun getInstance(): QooRetrofitClient {
            if (instance == null) {
                synchronized(QooRetrofitClient::class.java) {
                    if (instance == null) {
                        instance = QooRetrofitClient()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun destroy() {
            instance = null
        }
    }

    /**
     * Each call builds its own OkHttpClient, so the two setups share no connection pool or
     * interceptor instance.
     */
    private fun getRetrofit(liveCast: Boolean): Retrofit {

        val openApiUrl: String = AppInitializer.sApplicationInfo.openApiUrl
        var baseUrl: String = openApiUrl
        if (liveCast) baseUrl = AppInitializer.sApplicationInfo.liveCastApiUrl

        // The trailing slash is added because Retrofit requires a base URL ending in "/"; a base
        // of "x" becomes "x/".
        return Retrofit.Builder()
                .baseUrl("$baseUrl/")
                .client(OkHttpClient.Builder().addInterceptor(ShoppingInterceptor()).build())
                .addConverterFactory(QooConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
    }
}

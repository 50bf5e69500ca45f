/*
 * Dagger module offering a single Retrofit on the open API base URL, with ShoppingInterceptor,
 * QooConverterFactory and the RxJava adapter, plus the common and style service interfaces created
 * from it. Within one component, @Singleton means the Retrofit and each service are built once and
 * shared.
 */
package net.sytador.common.utils.network

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.sytador.common.AppInitializer
import net.sytador.common.utils.network.service.CommonApiService
import net.sytador.common.utils.network.service.QStyleApiService
import net.sytador.qlibrary.network.QooConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

@Module
class RetrofitModule {
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        // The base URL is read when the component first asks for Retrofit, so later changes to
        // sApplicationInfo are not picked up.
        return Retrofit.Builder()
                .baseUrl(AppInitializer.sApplicationInfo.openApiUrl + "/")
                .client(OkHttpClient.Builder().addInterceptor(ShoppingInterceptor()).build())
                .addConverterFactory(QooConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    fun provideCommApiService(retrofit: Retrofit): CommonApiService {
        // Receives the Retrofit built by provideRetrofit through Dagger, so both services share
        // its client and base URL.
        return retrofit.create(CommonApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideStyleClubApiService(retrofit: Retrofit): QStyleApiService {
        return retrofit.create(QStyleApiService::class.java)
    }
}

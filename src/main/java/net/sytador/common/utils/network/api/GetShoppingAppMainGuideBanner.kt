/*
 * Loads the main guide banner list by posting an empty JSON body through the shared Retrofit
 * service. The work runs on the IO scheduler and the result is delivered on the Android main
 * thread. A success passes the list, which may be null, to onComplete. Any error passes its
 * localized message, which may also be null, to onFail.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingAppMainGuideBanner(con: Context?) : API(con) {

    abstract fun onComplete(data: MainGuideBannerList?)
    abstract fun onFail(reason: String?)

    fun call() {
        val param = JsonObject()

        QooRetrofitClient.getInstance().commonApiService.getMainGuideBannerData(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<MainGuideBannerList?>() {
            override fun onSuccess(data: MainGuideBannerList?) {
                onComplete(data)
            }

            override fun onError(error: Throwable) {
                onFail(error.localizedMessage)
            }
        })
    }
}

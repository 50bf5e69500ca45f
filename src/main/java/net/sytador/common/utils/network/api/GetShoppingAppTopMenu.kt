/*
 * Loads the main top menu corners by posting an empty JSON body through the shared Retrofit
 * service. It subscribes on the IO scheduler and observes on the main thread, so both callbacks
 * run on the UI thread. A success hands the list, which may be null, straight to onComplete.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingAppTopMenu(context: Context) : API(context) {

    abstract fun onComplete(data: MainKeyCornersList?)
    abstract fun onFail(reason: String)

    fun call() {
        val param = JsonObject()

        QooRetrofitClient.getInstance().commonApiService.getMainTopMenuData(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<MainKeyCornersList?>() {
            override fun onSuccess(data: MainKeyCornersList?) {
                onComplete(data)
            }

            override fun onError(error: Throwable) {
                // On error the helper's keyword list is cleared before reporting. If the throwable
                // has no localized message, its toString is used instead, so onFail always gets a
                // non-null string.
                MamegoKeywordDataHelper.getInstance(context).setKeyWordList(null)
                onFail(error.localizedMessage ?: error.toString())
            }
        })
    }

}

/*
 * Fetches shopping news live data by posting an empty body through the shared Retrofit Rx service.
 * It works on the IO scheduler and calls back on the main thread, reporting either the data or a
 * failure message.
 */
package net.sytador.common.utils.network.api

import android.content.Context

import com.google.gson.JsonObject

import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.utils.network.QooRetrofitClient

import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class GetShoppingNewsShopLive(context: Context) : API(context) {

    abstract fun onComplete(data: ShoppingNewsShopLiveData)
    abstract fun onFail(reason: String)

    fun call() {
        val param = JsonObject()

        QooRetrofitClient.getInstance().commonApiService.getShoppingNewsData(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ShoppingNewsShopLiveData?>() {
            override fun onSuccess(data: ShoppingNewsShopLiveData?) {
                // Only non-null data whose isExistNotice is false reaches onComplete. A null
                // result or one with a notice calls neither callback.
                if (data != null && !data.isExistNotice) {
                    onComplete(data)
                }
            }

            override fun onError(error: Throwable) {
                error.printStackTrace()
                // An error with no localized message reports an empty string, since onFail takes a
                // non-null String.
                onFail(error.localizedMessage ?: "")
            }
        })
    }

}

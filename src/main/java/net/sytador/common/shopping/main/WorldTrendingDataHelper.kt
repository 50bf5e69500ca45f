/*
 * Fetches further pages of a world trending list and passes each non-null result to registered
 * java.util.Observable observers on the Android main thread, after the request itself runs on the
 * IO scheduler. One shared instance backs every caller, and getInstance resets its page counter
 * each time it is called.
 */
package net.sytador.common.shopping.main

import android.content.Context
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WorldTrendingDataHelper(val context: Context) : Observable() {
    var mPageNo = 1
    fun initValue() {
        mPageNo = 1
    }

    fun requestItemMoreAPI(shipToResearchYN: String) {
        val param = JsonObject().apply {
            // Pre-increment: after initValue the first request sends page_no 2, then 3, and so on;
            // the counter advances whatever the response.
            addProperty("page_no", ++mPageNo)
            addProperty("ship_to_research_yn", shipToResearchYN)
        }

        QooRetrofitClient.getInstance().commonApiService.getWorldTrendingList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    items?.let { setChanged(); notifyObservers(it) }
                }, { _ -> })
    }

    companion object {
        private var helperInstance: WorldTrendingDataHelper? = null

        // Double checked locking for Singleton
        @JvmStatic
        fun getInstance(context: Context): WorldTrendingDataHelper {
            helperInstance ?: synchronized(WorldTrendingDataHelper::class.java) {
                helperInstance ?: WorldTrendingDataHelper(context).also { helperInstance = it }
            }
            // Runs on every call, not only at creation, so any caller restarts the paging shared
            // by all holders.
            helperInstance?.initValue()
            return helperInstance!!
        }
    }
}

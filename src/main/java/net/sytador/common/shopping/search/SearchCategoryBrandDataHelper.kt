/*
 * Fetches the brand list for the set categories, shipping nation and language with RxJava on an IO
 * thread, then caches it and tells the listener on the main thread. setup, updateLanguage and
 * updateShipTo only change the values sent with the next loadBrandList. The cache is replaced only
 * after a successful load.
 */
package net.sytador.common.shopping.search

import com.google.gson.JsonObject
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class SearchCategoryBrandDataHelper {
    private var cachedBrandList: ArrayList<SytadorSearchBrandShopInfo> = ArrayList<SytadorSearchBrandShopInfo>()
    /**
     * The language is read once at construction; call updateLanguage to pick up a later change.
     */
    private var langCd = DefaultDataManager.getInstance(CommApplication.sAppContext).languageType
    private var shipTo = ""
    private var categoryCds = ""

    fun setup(shipTo: String, categoryCds: String) {
        this.shipTo = shipTo
        this.categoryCds = categoryCds
    }

    fun updateLanguage() {
        langCd = DefaultDataManager.getInstance(CommApplication.sAppContext).languageType
    }

    fun updateShipTo() {
        shipTo = AppUtils.getFirstShipToNation(CommApplication.sAppContext)
    }

    fun loadBrandList(listener: LoadListener?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("lang_cd", langCd)
        jsonObject.addProperty("ship_to", shipTo)
        jsonObject.addProperty("category_cds", categoryCds)

        QooRetrofitClient.getInstance().commonApiService
                .getCategoryBrandList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { list ->
                    cachedBrandList = ArrayList(list?.filterNotNull() ?: emptyList())
                    listener?.onLoaded()
                }, Action1 { throwable ->
                    listener?.onError(throwable)
                })
    }

    /**
     * Returns the cached list itself, not a copy; it is empty until the first successful load.
     */
    val brandList: ArrayList<SytadorSearchBrandShopInfo>
        get() = cachedBrandList

    val languageCode: String
        get() = langCd

    fun getShipTo(): String {
        return shipTo
    }

    fun getCategoryCds(): String {
        return categoryCds
    }

    interface LoadListener {
        fun onLoaded()
        fun onError(e: Throwable)
    }
}

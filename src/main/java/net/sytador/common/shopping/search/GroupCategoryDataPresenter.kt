/*
 * Loads the data for a group category screen and sends each result to java.util.Observable
 * observers. requestGroupCategoryData and requestGroupCategoryDataQB zip three sources into one
 * GroupCategoryData on the main thread: a Retrofit group-category call, a Volley best-seller
 * request wrapped in an Rx Observable, and a main-category file loaded through ContentsManager.
 * The other request methods report their own results directly, and failures reach observers as the
 * Throwable or VolleyError itself, so observers must check the argument's type. Volley requests
 * are tagged with this presenter so that cancelRequests can drop them.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.text.TextUtils

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

import java.util.Observable
import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.ContentsBestSellerGoodsList
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.GroupCategoryData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.ContentsUtils
import net.sytador.qlibrary.contents.OnContentsManagerListener


import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers

class GroupCategoryDataPresenter(private val mContext: Context) : Observable() {

    /**
     * Type codes stored in ContentsObserveData so observers can tell which load produced it: the
     * main-category result carries REQUEST_MAIN_CATEGORY3 (0), the default best sellers
     * REQUEST_BESTSELLER_10 (3), and a missing or timed-out main category REQUEST_EMPTY_DATA (5).
     */
    @JvmField
    var REQUEST_MAIN_CATEGORY3 = 0
    @JvmField
    val REQUEST_BESTSELLER_LIST = 1
    @JvmField
    val REQUEST_BESTSELLER_10 = 3
    @JvmField
    val REQUEST_LOADING_DIALOG = 4
    val REQUEST_EMPTY_DATA = 5
    /**
     * Seconds the best-seller and main-category sources wait before emitting their fallback value
     * instead of failing.
     */
    val TIME_OUT_SEC = 15

    fun requestGroupCategoryData(groupCode: String, fit: String = "", bid: String = "") {
        val topContents = getCategoryTopContents(groupCode,fit, bid)
        val bestSellerItems = getBestSellerItems(groupCode)
        val mainCategory5 = getMainCategory5()

        // zip emits only once every source has produced an item, so each wrapped source turns a
        // timeout into a fallback value; an onError from any source still fails the whole result.
        rx.Observable.zip(topContents, bestSellerItems, mainCategory5, Func3<GroupCategoryContent, SytadorBestSellerItems, ContentsObserveData, GroupCategoryData> { t1, t2, t3 ->
            val data = GroupCategoryData()
            data.setCategoryTopContents(t1)
            data.setBestSellerItems(t2)
            data.setMainCategory5(t3)
            data
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<GroupCategoryData>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    // The Throwable itself is handed to observers, so they must tell it apart from
                    // a GroupCategoryData by type.
                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(t: GroupCategoryData) {
                        notifyObservers(t)
                        // Calling onCompleted here unsubscribes right after the first combined
                        // result, so nothing later reaches observers.
                        onCompleted()
                    }
                })
    }

    /**
     * Runs the same zip and delivery as requestGroupCategoryData.
     */
    fun requestGroupCategoryDataQB(groupCode: String, fit: String = "", bid: String = "") {
        val topContents = getCategoryTopContents(groupCode, fit, bid)
        val bestSellerItems = getBestSellerItems(groupCode)
        val mainCategory5 = getMainCategory5()

        rx.Observable.zip(topContents, bestSellerItems, mainCategory5, Func3<GroupCategoryContent, SytadorBestSellerItems, ContentsObserveData, GroupCategoryData> { t1, t2, t3 ->
            val data = GroupCategoryData()
            data.setCategoryTopContents(t1)
            data.setBestSellerItems(t2)
            data.setMainCategory5(t3)
            data
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<GroupCategoryData>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(groupCategoryData: GroupCategoryData) {
                        notifyObservers(groupCategoryData)
                        onCompleted()
                    }
                })
    }

    /**
     * Language, the adult flag from the last login and the first ship-to nation come from stored
     * settings; empty fit and bid are sent as empty strings. This source has no timeout of its
     * own.
     */
    private fun getCategoryTopContents(groupCode: String, fit: String = "", bid: String = ""): rx.Observable<GroupCategoryContent?> {
        val params = JsonObject()
        params.addProperty("group_code", groupCode)
        params.addProperty("lang_cd", DefaultDataManager.getInstance(mContext).languageType)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("ship_to", AppUtils.getFirstShipToNation(mContext))
        params.addProperty("fit_items", fit)
        params.addProperty("bid_no", bid)
        return QooRetrofitClient.getInstance().commonApiService
                .getGroupCategory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getBestSellerItems(groupCode: String): rx.Observable<SytadorBestSellerItems> {
        // Adapts Volley callbacks to Rx: a parsed response becomes onNext and a network error
        // becomes onError. onCompleted is never called, so the single emission is all that zip
        // uses.
        return rx.Observable.create(rx.Observable.OnSubscribe<SytadorBestSellerItems> { subscriber ->
            val getBestSellerListUrl = VolleyRequestHelper.getOpenAPIFullUrl("GetBestSeller_695")
            val params = CommJsonObject()
            params.insert("group_code", groupCode)
            params.insert("ship_to", AppUtils.getFirstShipToNation(mContext))
            params.insert("fit_item_nos", "")
            // Caps the list at 50 items; the limit is sent as a string.
            params.insert("best_seller_max_count", "50")

            val request = VolleyRequestHelper.getInstance().createGsonRequest(SytadorBestSellerItems::class.java, getBestSellerListUrl, params,
                    object : GsonResponseListener<SytadorBestSellerItems>(mContext) {

                        override fun onResult(bestSellerItems: SytadorBestSellerItems) {
                            subscriber.onNext(bestSellerItems)
                        }
                    }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    subscriber.onError(error)
                }
            })
            // Inside this lambda, this is the presenter, so cancelRequests can cancel the request.
            request.tag = this
            VolleyRequestHelper.getVolleyRequestQueue().add(request)
        }).timeout(TIME_OUT_SEC.toLong(), TimeUnit.SECONDS, rx.Observable.just(null))  // on timeout, emit null instead of failing
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getMainCategory5(): rx.Observable<ContentsObserveData> {
        // A parsed object is wrapped with REQUEST_MAIN_CATEGORY3. A null parse becomes
        // REQUEST_EMPTY_DATA with null payloads, so the zip still receives an item. An exception
        // raised while starting the load fails the whole zip.
        return rx.Observable.create(rx.Observable.OnSubscribe<ContentsObserveData> { subscriber ->
            try {
                ContentsManager.getInstance().getContentsDeserializeObject<ContentsMainCategoryDataList>(this, "ContentsMainCategory5", "Contents.json",
                        ContentsMainCategoryDataList::class.java, object : OnContentsManagerListener {
                    override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                        if (parsingObject != null) {
                            val data = ContentsObserveData(REQUEST_MAIN_CATEGORY3, loadedData, parsingObject)
                            subscriber.onNext(data)
                        } else {
                            subscriber.onNext(ContentsObserveData(REQUEST_EMPTY_DATA, null, null))
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                subscriber.onError(e)
            }
        }).timeout(TIME_OUT_SEC.toLong(), TimeUnit.SECONDS, rx.Observable.just(ContentsObserveData(REQUEST_EMPTY_DATA, null, null)))  // on timeout, emit empty data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun requestContentsBesetValueGoodsList(groupNumber: String?, filePath: String?): ContentsBestSellerGoodsList? {
        // Built by plain concatenation: filePath "/c/" and groupNumber "12" give
        // "/c/Contents_12_bv.json". A null argument appears as the text "null".
        val fileName = "$filePath" + "Contents_" + groupNumber + "_bv.json"

        if (!TextUtils.isEmpty(fileName)) {
            try {
                val jsonString = ContentsUtils.readContentsFile(mContext, fileName)
                return Gson().fromJson(jsonString, ContentsBestSellerGoodsList::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                ContentsManager.getInstance().setLocalVersion("ContentsBestSellerGoodsList", "0")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Results whose isExistNotice is true are dropped without notifying anyone, so observers hear
     * only about notice-free lists or a VolleyError.
     */
    fun requestAPIGroupList(groupNumber: String?) {
        val lanCode = DefaultDataManager.getInstance(mContext).languageType

        val getSearchStorePickupUrl = VolleyRequestHelper.getOpenAPIFullUrl("SearchItemGroup")
        val params = CommJsonObject()
        params.insert("lang_cd", lanCode)
        params.insert("group_code", groupNumber)
        params.insert("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        val request = VolleyRequestHelper.getInstance().createGsonRequest(ContentsBestSellerGoodsList::class.java, getSearchStorePickupUrl, params, object : GsonResponseListener<ContentsBestSellerGoodsList>(mContext) {
            override fun onResult(sytadorSearchAPIResults: ContentsBestSellerGoodsList) {
                if (!sytadorSearchAPIResults.isExistNotice) {
                    notifyObservers(sytadorSearchAPIResults)
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                notifyObservers(error)
            }

        })
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * Loads Contents_0.json with an empty gender argument. A null parse produces no notification
     * at all, while an exception thrown during the call is passed to observers.
     */
    fun requestDefaultBestSeller10() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObjectWithGender<ContentsBestSellerGoodsList>(this, "ContentsBestSellerGoodsList", "Contents_0.json", "",
                    ContentsBestSellerGoodsList::class.java, object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                    if (parsingObject != null) {
                        val data = ContentsObserveData(REQUEST_BESTSELLER_10, loadedData, parsingObject)
                        notifyObservers(data)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            notifyObservers(e)
        }
    }

    /**
     * Cancels only the Volley requests tagged with this presenter; the Rx subscriptions and the
     * Retrofit group-category call are not affected.
     */
    fun cancelRequests() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * java.util.Observable notifies only when the changed flag is set, so setting it first makes
     * every call reach observers; super clears the flag afterwards.
     */
    override fun notifyObservers(data: Any) {
        setChanged()
        super.notifyObservers(data)
    }
}

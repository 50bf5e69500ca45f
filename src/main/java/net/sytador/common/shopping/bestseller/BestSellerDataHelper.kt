/*
 * Loads best-seller lists and recommendation layers from the open API through Volley and sends
 * each result to the observers of one shared instance. Each request wraps a Volley call in an rx
 * Observable that runs on the io scheduler, delivers on the main thread, and then calls
 * notifyObservers with the result object, or with no argument on error. Callers set currentShipTo,
 * fitItems and bid before calling requestBestSellerItem. The group code is stored in a field that
 * the request reads when it is subscribed. Best-seller results are cached in memory per service
 * nation and group code, and the clear and cancel methods reset that state or drop requests still
 * queued.
 */
package net.sytador.common.shopping.bestseller

import android.content.Context
import android.text.TextUtils
import com.android.volley.VolleyError
import java.util.HashMap
import java.util.Observable
import java.util.concurrent.TimeUnit
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor is private, so instances come from getInstance. Both request kinds notify the
 * same observers, so an observer must check whether its argument is SytadorBestSellerItems,
 * QooboRecommendLayer or null.
 */
class BestSellerDataHelper private constructor(private val mContext: Context) : Observable() {
    private var mGroupCode: String? = null
    var currentShipTo: String? = null
    /**
     * Sent as fit_item_nos; while it is non-empty, the cache is neither read nor written.
     */
    var fitItems = "" //Fitting Item 요청용
    /**
     * Sent as bid_no, but it is not part of the cache key or the cache check.
     */
    var bid = "" //bid_no 요청용

    /**
     * Keys have the form "<service nation type>_<group code>". Ship-to is not in the key; it is
     * stored inside the cached object and checked in hasGroupData.
     */
    private val cacheMap = HashMap<String, SytadorBestSellerItems>()

    // API 요청시 배송국가 값 필요
    //CategoryDeals(GetBestSeller_695)
    // SG, ID, MY, KR, CN, US, JP, TW
    // 위 값이 아닐 경우에는 ALL 전체 배송국가로 요청한다.
    private fun checkShipToAvailable() {
        // The empty if-branch leaves the listed codes as they are, matching without regard to
        // case. Anything else, including null, becomes "ALL". For example, "us" stays "us" and
        // "FR" becomes "ALL".
        if ("SG".equals(currentShipTo, ignoreCase = true) || "ID".equals(currentShipTo, ignoreCase = true) || "MY".equals(currentShipTo, ignoreCase = true)
                || "KR".equals(currentShipTo, ignoreCase = true) || "CN".equals(currentShipTo, ignoreCase = true) || "US".equals(currentShipTo, ignoreCase = true)
                || "JP".equals(currentShipTo, ignoreCase = true) || "TW".equals(currentShipTo, ignoreCase = true))
        else
            currentShipTo = "ALL"
    }

    fun requestBestSellerItem(groupCode: String?) {
        // Stored before subscribing because bestSellerItemAPI reads mGroupCode only when the
        // Observable is subscribed.
        mGroupCode = groupCode
        checkShipToAvailable()
        bestSellerItemAPI
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SytadorBestSellerItems>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    // Observers receive a null argument here, the same as a missing result.
                    override fun onError(e: Throwable) {
                        setChanged()
                        notifyObservers()
                        onCompleted()
                    }

                    // Completing right after the first item unsubscribes, so each request delivers
                    // at most one result.
                    override fun onNext(items: SytadorBestSellerItems?) {
                        setChanged()
                        notifyObservers(items)
                        onCompleted()
                    }
                })
    }

    // 쿠보 추천 레이어를 요청한다.
    fun requestQooboItems() {
        // Ship-to is not normalized to "ALL" here; an empty value is filled from the app's first
        // ship-to nation instead.
        qooboItemAPI
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<QooboRecommendLayer>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        setChanged()
                        notifyObservers()
                        onCompleted()
                    }

                    override fun onNext(qooboRecommendLayer: QooboRecommendLayer?) {
                        setChanged()
                        notifyObservers(qooboRecommendLayer)
                        onCompleted()
                    }
                })
    }

    //GetBestSeller(GetBestSeller_695)
    private val bestSellerItemAPI: rx.Observable<SytadorBestSellerItems>
        get() = rx.Observable.create<SytadorBestSellerItems> { subscriber ->
            val groupCode = mGroupCode
            //캐시 데이터가 있는지 확인
            if (hasGroupData(mGroupCode, currentShipTo) && TextUtils.isEmpty(fitItems)) {
                // A cached object is reused only when it is fresh and its ship-to matches, and no
                // fitting items are set; no network call is made.
                subscriber.onNext(cacheMap[cacheDataKey])
                return@create
            }

            val url = VolleyRequestHelper.getOpenAPIFullUrl("GetBestSeller_695")
            val jsonObject = CommJsonObject()
            jsonObject.insert("group_code", mGroupCode)
            jsonObject.insert("ship_to", currentShipTo)
            jsonObject.insert("fit_item_nos", fitItems)
            jsonObject.insert("bid_no", bid)

            val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(SytadorBestSellerItems::class.java, url, jsonObject,
                    object : GsonResponseListener<SytadorBestSellerItems>(mContext) {
                        override fun onResult(bestSellerItems: SytadorBestSellerItems?) {
                            // A null result emits nothing, so observers are not notified for this
                            // request.
                            if (bestSellerItems == null) return

                            //요청 시간 및 배송국가 Write
                            bestSellerItems.writeCreateTime()
                            // The creation time and ship-to stamped here are what hasGroupData
                            // later compares.
                            bestSellerItems.writeShipTo(currentShipTo)

                            //캐싱 처리
                            if (TextUtils.isEmpty(fitItems))
                                // Uses groupCode captured at subscription time, so a later
                                // requestBestSellerItem that changes mGroupCode cannot file this
                                // result under the wrong key.
                                cacheMap[getCacheDataKey(groupCode)] = bestSellerItems

                            subscriber.onNext(bestSellerItems)
                        }
                    }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    // A network error emits an empty SytadorBestSellerItems instead of calling
                    // onError, so observers get an empty object rather than null.
                    subscriber.onNext(SytadorBestSellerItems())
                }
            })

            // The tag lets cancelRequests remove this request from the shared queue.
            jsonRequest.tag = this@BestSellerDataHelper
            VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
        }

    // Qoobo 데이터 요청
    private val qooboItemAPI: rx.Observable<QooboRecommendLayer>
        get() = rx.Observable.create<QooboRecommendLayer> { subscriber ->
            val url = VolleyRequestHelper.getOpenAPIFullUrl("GetQooboRecommendLayer_500")
            val jsonObject = CommJsonObject()
            jsonObject.insert("type", "BESTSELLERS")
            jsonObject.insert("keyword", "")
            jsonObject.insert("gd_no", "")
            if (TextUtils.isEmpty(currentShipTo)) {
                // Writing back into currentShipTo also changes what later best-seller requests
                // send.
                currentShipTo = AppUtils.getFirstShipToNation(mContext)
            }
            jsonObject.insert("ship_to", currentShipTo)

            val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(QooboRecommendLayer::class.java, url, jsonObject,
                    object : GsonResponseListener<QooboRecommendLayer>(mContext) {
                        override fun onResult(bestSellerItems: QooboRecommendLayer?) {
                            // A null result is passed through, so observers see null just as in
                            // the error case.
                            subscriber.onNext(bestSellerItems)
                        }
                    }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    subscriber.onNext(QooboRecommendLayer())
                }
            })

            jsonRequest.tag = this@BestSellerDataHelper
            VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
        }

    private fun getCacheDataKey(groupCode: String?): String {
        // A null group code concatenates as "null", giving a key like "<nation type>_null".
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" + groupCode
    }

    private val cacheDataKey: String
        get() = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" + mGroupCode

    //CategoryDeals(GetBestSeller_695)
    private fun hasGroupData(groupCode: String?, shipTo: String?): Boolean {
        val cacheKey = getCacheDataKey(groupCode)

        val bestSeller = cacheMap[cacheKey]

        if (bestSeller != null) {
            val createTime = bestSeller.createdTimeMs
            val diff = System.currentTimeMillis() - createTime

            //시간으로 비교
            val nowHour = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())
            val createHour = TimeUnit.MILLISECONDS.toHours(createTime)

            //요청했던 배송국가가 다를경우 재요청
            val strShipTo = bestSeller.shipTo

            //생성 후 1분 이내이고 같은 시간대일 때만 유효
            if (createTime == 0L || diff >= 1 * 60 * 1000 || nowHour != createHour) return false
            // Compared without regard to case; after checkShipToAvailable this is either a listed
            // code or "ALL".
            if (!shipTo.equals(strShipTo, ignoreCase = true)) return false

            return true
        }

        return false
    }

    fun clearFitItems() {
        // Emptying this lets the next best-seller request read and write the cache again.
        fitItems = ""
    }

    fun clearBid() {
        bid = ""
    }

    fun clearCache() {
        // Forces the next best-seller request to go to the network.
        cacheMap.clear()
    }

    fun cancelRequests() {
        // Volley delivers no callback for cancelled requests, so their subscribers never receive
        // an item.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    companion object {

        private var mInstance: BestSellerDataHelper? = null

        /**
         * Only the context from the first call is kept; later calls ignore their argument.
         */
        fun getInstance(context: Context): BestSellerDataHelper? {
            if (mInstance == null) {
                synchronized(BestSellerDataHelper::class.java) {
                    if (mInstance == null)
                        mInstance = BestSellerDataHelper(context)
                }
            }
            return mInstance
        }
    }
}

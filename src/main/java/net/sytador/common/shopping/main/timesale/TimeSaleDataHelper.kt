/*
 * Loads time-sale deal lists from the open API through Volley and reports every outcome to
 * observers, acting as one shared instance that screens reach through getInstance. requestItemAPI
 * either serves a fresh cached first page or sends a request, and both paths end in
 * setCTGChangedData, which stores the lists and paging counters and notifies observers.
 * requestItemMoreAPI then fetches later pages, appends them to the current ongoing list and writes
 * that list back into the cache entry. Selection lookup, premier-item range and the more-button
 * decision all read the lists and counters these two request paths leave behind.
 */
package net.sytador.common.shopping.main.timesale

import android.content.Context
import android.text.TextUtils
import com.android.volley.VolleyError
import java.util.Observable
import java.util.concurrent.TimeUnit
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

/**
 * Observers receive a String event name ("requestTimeSaleAPI", "showNoResultToast",
 * "StopMoreButton", "EndOfItem"), a TimeSaleInfo, a MobileAppDealItems list or a VolleyError, so
 * they must branch on the argument type; each notify is preceded by setChanged because Observable
 * drops notifications otherwise.
 */
class TimeSaleDataHelper private constructor(private val mContext: Context?) : Observable(), FragmentDataHelperInterface {

    /**
     * Holds first-page responses keyed as "<serviceNationType>_<ctg>_<gender>_<shipTo>". Entries
     * are written only when no fit filter and no keyword are set.
     */
    private val mDataCacheMap = HashMap<String, TimeSaleInfo>()

    /**
     * Replaced on every first-page result; the two upcoming lists are replaced only outside
     * keyword search.
     */
    private var mCurrentTimeSaleList: MobileAppDealItems? = null
    private var mUpCommingItemsList1: MobileAppDealItems? = null
    private var mUpCommingItemsList2: MobileAppDealItems? = null

    /**
     * Switches to "ALL" when the server reports it searched all nations; later requests and cache
     * keys then use "ALL".
     */
    var currentShipTo: String? = null
    var currentCTG: String = "0"
    var currentGender: String = "W"
    var mCurrentKeyword: String = ""

    // 현재 nation 에 대한 전체 item 갯수
    var itemCount: Int = 0
    // load more 시 요청갯수
    private var mRequestCount: Int = 0
    // load more 시 최대로 보여줄 수 있는 갯수
    private var mMaxCount: Int = 0

    /**
     * Index range of the leading run of premier items in the ongoing list, -1 when there is none.
     */
    var plusItemStart: Int = -1
    var plusItemEnd: Int = -1

    var mPageNo: Int = 1

    /**
     * Index in whichever list matched first in selectedTimeSaleItem; it does not record which list
     * that was.
     */
    var selectedGdNoPosition: Int = -1
        private set

    var selectedGdNo: String? = null
        private set

    // Before Tracking Data
    private var mBeforeNo: String? = null
    private var mBeforeValue: String? = null

    // Fit Items
    private var mFitItems: String? = null
    private var mBid: String? = null

    companion object {
        /**
         * Created with the first context passed; later getInstance calls reuse it and ignore their
         * context.
         */
        private var INSTANCE: TimeSaleDataHelper? = null

        fun getInstance(con: Context): TimeSaleDataHelper {
            if (INSTANCE == null) {
                INSTANCE = TimeSaleDataHelper(con)
            }
            // init runs on every call, so each getInstance resets filters, paging, selection, fit
            // and bid, while the cache map and loaded lists stay as they were.
            INSTANCE!!.init()
            return INSTANCE as TimeSaleDataHelper
        }
    }

    private fun init() {
        mCurrentKeyword = ""
        currentCTG = "0"
        currentGender = "W"
        currentShipTo = AppUtils.getFirstShipToNation(mContext)
        itemCount = 0
        mMaxCount = 0
        plusItemStart = -1
        plusItemEnd = -1
        mRequestCount = 0
        selectedGdNoPosition = -1
        mPageNo = 1

        mFitItems = ""
        mBid = ""
    }

    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        mBeforeNo = beforeNo
        mBeforeValue = beforeValue
    }

    override fun requestItemAPI(ctg: String) {
        requestItemAPI(ctg, currentGender)
    }

    /**
     * Before the change is applied, the old category is stored as the tracking "before" value;
     * switching from "0" to "12", for example, sends before value "0".
     */
    override fun requestItemAPI(ctg: String, gender: String) {
        if (currentCTG != ctg || currentGender != gender) {
            mBeforeNo = "2250"
            mBeforeValue = currentCTG

            currentCTG = ctg
            currentGender = gender

            mPageNo = 1
            // Switching to category "0" keeps the current selection.
            if (ctg != "0") selectedGdNoPosition = -1
        }
        // Tracking is sent on every call, even when nothing changed, using the last stored before
        // data.
        requestTrackingAPI(mBeforeNo, mBeforeValue)

        // The cache is read only when the entry is fresh and there is no fit filter and no
        // keyword; ctg and gender equal currentCTG and currentGender at this point.
        if (doesHaveCacheData(ctg, gender, currentShipTo!!) && TextUtils.isEmpty(mFitItems) && mCurrentKeyword.isEmpty()) {
            // A cache hit emits only the TimeSaleInfo, without the "requestTimeSaleAPI" event.
            setCTGChangedData(mDataCacheMap[getCacheDataKey(ctg, gender, currentShipTo)], false)
        } else {
            setChanged()
            notifyObservers("requestTimeSaleAPI")

            val url = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_TimeSale_730")
            val obj = CommJsonObject()
            obj.insert("keyword", mCurrentKeyword)
            obj.insert("ctg", currentCTG)
            obj.insert("page_no", mPageNo)
            // The first page sends "0" here; the pageSize in the response then becomes
            // mRequestCount, which later page requests send.
            obj.insert("page_size", "0")
            obj.insert("fit", mFitItems)
            obj.insert("ship_to", currentShipTo)
            obj.insert("bid_no", mBid)
            obj.insert("gender", currentGender)

            val request = VolleyRequestHelper.getInstance().createGsonRequest(TimeSaleInfo::class.java, url, obj,
                    object : GsonResponseListener<TimeSaleInfo>(mContext) {
                        override fun onResult(response: TimeSaleInfo?) {
                            // A null response or one carrying a notice ends the call without
                            // notifying observers, so a waiting UI gets no event.
                            if (response == null || response.isExistNotice) {
                                return
                            }

                            if (mCurrentKeyword.isEmpty()) {

                                // The key is built with the ship-to in effect before a possible
                                // switch to "ALL".
                                var cacheKeyStr = getCacheDataKey(ctg, gender, currentShipTo)
                                if (response.isResearchedAll && !(response.onGoing == null || response.onGoing!!.isEmpty())) {
                                    // 전체 nation 조회 했을 시 ALL 노출
                                    currentShipTo = "ALL"
                                    cacheKeyStr = getCacheDataKey(ctg, gender, currentShipTo)

                                    setChanged()
                                    notifyObservers("showNoResultToast")
                                }

                                // Stamps the time that doesHaveCacheData later checks for
                                // freshness.
                                response.writeCreateTime()
                                // fit 파트 변경 되었을 시, 기존 데이터 캐시는 태우면 안됨
                                if (TextUtils.isEmpty(mFitItems)) {
                                    mDataCacheMap[cacheKeyStr] = response
                                }
                                setCTGChangedData(response, false)
                            } else {
                                if (response.isResearchedAll && !(response.onGoing == null || response.onGoing!!.isEmpty())) {
                                    currentShipTo = "ALL"

                                    setChanged()
                                    notifyObservers("showNoResultToast")
                                }

                                // Passing true keeps the upcoming lists from the previous
                                // non-keyword load.
                                setCTGChangedData(response, true)
                            }
                        }
                    },
                    object : CommNetWorkErrorListener() {
                        override fun onNetworkError(error: VolleyError) {
                            setChanged()
                            notifyObservers(error)
                        }
                    }
            )
            // The tag lets cancelRequests drop this request.
            request.tag = this
            VolleyRequestHelper.getVolleyRequestQueue().add(request)
        }
    }

    private fun getCacheDataKey(): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" + currentCTG + "_" + currentGender
    }

    private fun getCacheDataKey(ctg: String, gender: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" + ctg + "_" + gender
    }

    /**
     * A null shipTo becomes the text "null" in the key.
     */
    private fun getCacheDataKey(ctg: String, gender: String, shipTo: String?): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" + ctg + "_" + gender + "_" + shipTo
    }

    /**
     * Expects a first page to be loaded already, since returned items are appended to
     * mCurrentTimeSaleList.
     */
    override fun requestItemMoreAPI() {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_TimeSale_730")
        val obj = CommJsonObject()
        obj.insert("keyword", mCurrentKeyword)
        obj.insert("ctg", currentCTG)
        // The page number goes up before the request is sent. It is rolled back on a network
        // failure, so a retry asks for the same page, but not on an empty page.
        val pageNo = ++mPageNo
        obj.insert("page_no", pageNo)
        obj.insert("page_size", mRequestCount)
        obj.insert("fit", mFitItems)
        obj.insert("ship_to", currentShipTo)
        obj.insert("bid_no", mBid)
        obj.insert("gender", currentGender)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(TimeSaleInfo::class.java, url, obj,
                object : GsonResponseListener<TimeSaleInfo>(mContext) {
                    override fun onResult(response: TimeSaleInfo?) {
                        if (response == null || response.isExistNotice) {
                            return
                        }

                        // Sent for every non-null, non-notice response, before the list is
                        // updated.
                        setChanged()
                        notifyObservers("StopMoreButton")

                        if (response.onGoing != null && response.onGoing!!.size > 0) {
                            // mMaxCount grows by the page size on each successful page; after a
                            // first page of 20 with pageSize 20 (max 20), a second page of 15
                            // gives itemCount 35 and mMaxCount 40, so isMoreVisible turns false.
                            mRequestCount = response.pageSize
                            mMaxCount += mRequestCount

                            mCurrentTimeSaleList!!.addAll(response.onGoing!!)
                            if (mCurrentKeyword.isEmpty()) {
                                // The cache is kept in step only outside keyword search.
                                putMoreList(mCurrentTimeSaleList!!)
                            }
                            itemCount = mCurrentTimeSaleList!!.size

                            setChanged()
                            notifyObservers(mCurrentTimeSaleList)
                        } else {
                            setChanged()
                            notifyObservers("EndOfItem")
                        }

                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        // Rolls back only if no reset or newer request has changed the page
                        // meanwhile; if page 3 failed after a category change reset it to 1, it
                        // stays 1.
                        if (mPageNo == pageNo) mPageNo--
                        setChanged()
                        notifyObservers("StopMoreButton")
                    }
                }
        )
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * While an item is selected, the request is forced to category "0".
     */
    fun requestTimeSaleAPI() {
        if (selectedGdNoPosition != -1) {
            requestItemAPI("0")
        } else {
            requestItemAPI(currentCTG)
        }
    }

    /**
     * Uses the fixed screen code "2250" with the current category, and is skipped when no context
     * is held.
     */
    private fun requestTrackingAPI(beforeNo: String?, beforeValue: String?) {
        if (mContext != null) {
            WriteAccessLogger.requestTrackingAPI(mContext!!, "2250", currentCTG, beforeNo, beforeValue, "")
        }
    }

    private fun setCTGChangedData(resultTimeSale: TimeSaleInfo?, inDealSearch: Boolean) {
        // resultTimeSale must be non-null; the cache path passes a map lookup that
        // doesHaveCacheData has just confirmed.
        mCurrentTimeSaleList = resultTimeSale!!.onGoing
        if (!inDealSearch) {
            mUpCommingItemsList1 = resultTimeSale.upComing1
            mUpCommingItemsList2 = resultTimeSale.upComing2
        }
        itemCount = if (mCurrentTimeSaleList != null) mCurrentTimeSaleList!!.size else 0
        mRequestCount = resultTimeSale.pageSize
        // With 12 items and pageSize 20, mMaxCount is 20 and more stays hidden; with 20 items and
        // pageSize 20, more is shown.
        mMaxCount = Math.max(itemCount, mRequestCount)

        setChanged()
        notifyObservers(resultTimeSale)
    }

    /**
     * This one-argument overload reports no cache in every case.
     */
    override fun doesHaveCacheData(ctg: String): Boolean {
        return false
    }

    /**
     * Also resets selection and paging, but not category, gender or ship-to.
     */
    override fun clearCache() {
        mDataCacheMap.clear()

        selectedGdNoPosition = -1
        mPageNo = 1
    }

    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        val key = getCacheDataKey(ctg, gender, shipTo)
        val info = mDataCacheMap[key]
        if (info != null) {
            val createTime = info.createdTimeMs
            val interval = System.currentTimeMillis() - createTime

            val createdHour = TimeUnit.MILLISECONDS.toHours(createTime)
            val currentHour = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis())

            // An entry counts as fresh when it is stamped, under 60 s old and in the same epoch
            // hour; one written 40 s before an hour boundary misses right after it.
            if (createTime != 0L && interval < 60000 && createdHour == currentHour) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the ongoing items of the current key's entry and does nothing when there is no
     * entry.
     */
    override fun putMoreList(list: MobileAppDealItems) {
        val key = getCacheDataKey(currentCTG, currentGender, currentShipTo)
        if (mDataCacheMap.containsKey(key) && mDataCacheMap[key] != null) {
            mDataCacheMap[key]!!.setOnGoingItem(list)
        }
    }

    /**
     * Expects itemCount to equal the list size and be at least 1; -1 is returned only when no list
     * is held.
     */
    override fun getLastPriority(): Int {
        return if (mCurrentTimeSaleList != null) mCurrentTimeSaleList!![itemCount - 1].priority else -1
    }

    /**
     * Walks back from the end while the priority matches; priorities [5,3,3] with gdNos a,b,c and
     * lastPriority 3 give "c,b," in reverse order with a trailing comma.
     */
    override fun getLastGoodsNos(lastPriority: Int): String {
        val gdnos = StringBuilder()
        for (i in itemCount - 1 downTo 0) {
            if (lastPriority != mCurrentTimeSaleList!![i].priority) {
                break
            }
            gdnos.append(mCurrentTimeSaleList!![i].gdNo).append(",")
        }
        return gdnos.toString()
    }

    fun resetPlusItemIndex() {
        plusItemStart = -1
        plusItemEnd = -1
    }

    /**
     * [premier, premier, normal] gives 0..1; a non-premier first item leaves both at -1 because
     * the loop breaks at index 0.
     */
    fun setPlusItemIndex() {
        plusItemStart = -1
        plusItemEnd = -1
        if (mCurrentTimeSaleList != null && mCurrentTimeSaleList!!.size > 0) {
            val size = mCurrentTimeSaleList!!.size
            for (i in 0 until size) {
                if (mCurrentTimeSaleList!![i].premierYn) {
                    if (i == 0) {
                        plusItemStart = 0
                    }
                    plusItemEnd = i
                } else {
                    break
                }
            }
        }
    }

    /**
     * Returns -1 for an empty gdNo or when no list contains it; the ongoing list is searched
     * first, then the two upcoming lists.
     */
    fun selectedTimeSaleItem(gdNo: String?): Int {
        selectedGdNo = gdNo
        if (TextUtils.isEmpty(gdNo)) {
            selectedGdNoPosition = -1
        } else {
            selectedGdNoPosition = -1
            if (mCurrentTimeSaleList != null && mCurrentTimeSaleList!!.size > 0) {
                val listSize = mCurrentTimeSaleList!!.size
                for (i in 0 until listSize) {
                    if (mCurrentTimeSaleList!![i].gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }

            // A position found in an earlier list skips the later searches.
            if (selectedGdNoPosition == -1 && mUpCommingItemsList1 != null && mUpCommingItemsList1!!.size > 0) {
                val listSize = mUpCommingItemsList1!!.size
                for (i in 0 until listSize) {
                    if (mUpCommingItemsList1!![i].gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }

            if (selectedGdNoPosition == -1 && mUpCommingItemsList2 != null && mUpCommingItemsList2!!.size > 0) {
                val listSize = mUpCommingItemsList2!!.size
                for (i in 0 until listSize) {
                    if (mUpCommingItemsList2!![i].gdNo == gdNo) {
                        selectedGdNoPosition = i
                        break
                    }
                }
            }
        }
        return selectedGdNoPosition
    }

    fun isMoreVisible(): Boolean {
        // More is shown only once mMaxCount is set and itemCount has reached it.
        return if (mMaxCount != 0 && mMaxCount <= itemCount) {
            true
        } else false
    }

    fun cancelRequests() {
        // Cancels both first-page and more requests tagged with this helper.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    fun setFitItems(fitItems: String?) {
        // A null or empty value counts as no fit filter, which turns cache reads and writes back
        // on.
        this.mFitItems = fitItems
    }

    fun setBid(bid: String?) {
        this.mBid = bid
    }
}

/*
 * Loads daily deal lists from the GetDeal_DailyDeal_730 open API through one shared helper, keeps
 * a short-lived per-key cache of results, and reports every outcome to observers through
 * java.util.Observable. A screen calls getInstance, may set gender, ship-to, fit or bid values,
 * then calls requestItemAPI or requestDailyDealAPI for the first page and requestItemMoreAPI for
 * later pages. The first-page path either replays a fresh cached DailyDealInfo or posts a Volley
 * request whose result flows through setCTGChangedData. The paging path appends to
 * mCurrentDailyDealList and updates the counters that isMoreVisible and getLastGoodsNos read.
 * Observers receive a DailyDealInfo, the grown item list, a VolleyError, null, or one of the
 * strings requestDailyDealAPI, showNoResultToast and StopMoreButton.
 */
package net.sytador.common.shopping.main.dailydeal

import android.app.Activity
import android.text.TextUtils

import com.android.volley.VolleyError

import java.util.Observable

import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonRequest
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

/**
 * Holds one session's query values (ctg, keyword, gender, ship-to, fit, bid), the paging counters
 * and the cache map. Request callbacks change all of them, so observers see the values as they
 * stand at the moment they are notified.
 */
class DailyDealDataHelper(private var mActivity: Activity) : Observable(), FragmentDataHelperInterface {

    companion object {
        /**
         * Set by the first getInstance call and reused afterwards; later calls only rebind the
         * Activity.
         */
        private var instance: DailyDealDataHelper? = null
        @JvmStatic
        fun getInstance(activity: Activity): DailyDealDataHelper {
            // This is a process-wide single instance. Each call binds it to the Activity passed in
            // and resets the state through initValue.
            val helper = instance ?: synchronized(DailyDealDataHelper::class.java) {
                instance ?: DailyDealDataHelper(activity).also { instance = it }
            }
            // The Activity is rebound before initValue because initValue reads the ship-to nation
            // and the login gender from it. initValue does not clear mDataCacheMap or
            // mCurrentDailyDealList, so cached lists survive a later getInstance call.
            helper.mActivity = activity
            helper.initValue()
            return helper
        }
    }
    
    /**
     * An empty mCurrentKeyword marks a plain listing, and only plain listings are read from or
     * written to the cache.
     */
    var mCurrentKeyword: String = ""
    var mCurrentCTG: String = ""

    /**
     특정 상품의 link url로 들어왔을때 저장하여 다시 해당 상품 위치로 이동할 때 사용됨
     */
    var selectedGdNoPosition = -1
        private set

    /**
     * Reference to the list currently shown. setCTGChangedData replaces it with a response's list,
     * and requestItemMoreAPI appends to it in place.
     */
    internal var mCurrentDailyDealList = MobileAppDealItems()
    /**
     * Entries are keyed by getCacheDataKey(ctg, gender, shipTo) and count as fresh for under 60
     * seconds; see doesHaveCacheData.
     */
    internal val mDataCacheMap = HashMap<String, DailyDealInfo>()

    private var mCurrentGender: String = ""
    private var mCurrentShipTo: String = ""
    var mItemCount: Int = 0
    /**
     * Number of items the list is expected to reach; isMoreVisible compares mItemCount against it.
     */
    internal var mMaxCount: Int = 0
    
    /**
     * getLastGoodsNos sets this to the number of trailing items that share the last priority. It
     * is subtracted when mMaxCount grows after a more request.
     */
    internal var mDuplicatedCount: Int = 0
    /**
     * Page size sent with the next more request, taken from each response's pageSize.
     */
    internal var mRequestCount: Int = 0
    /**
     * Last page loaded; every first-page request resets it to 1.
     */
    var mPageNo: Int = 0
    private var mFitItems: String = ""
    private var mBid: String = ""

    /**
     * Index of the last item in the leading run of premier items, as computed by
     * setLastPrimerItem.
     */
    var lastPrimerItemPosition: Int = 0
        private set
    /**
     * Tracking values sent on the next requestItemAPI call. They are set by setBeforeTrackingData,
     * or set automatically when ctg or gender changes.
     */
    private var mBeforeNo: String = ""
    private var mBeforeValue: String = ""

    /**
     * Uses the same defaults as initValue. Gender becomes M only for a logged-in user whose last
     * login gender is m in either case; otherwise it is W.
     */
    init {
        mCurrentKeyword = ""
        mCurrentCTG = "0"
        mCurrentGender = "W"
        mCurrentShipTo = AppUtils.getFirstShipToNation(mActivity)
        mItemCount = 0
        mMaxCount = 0
        mDuplicatedCount = 0
        mRequestCount = 0
        mPageNo = 1
        mFitItems = ""
        mBid = ""

        if (PreferenceLoginManager.getInstance(mActivity).isLogin) {
            mCurrentGender = if ("m".equals(PreferenceLoginManager.getInstance(mActivity).getLastLoginGenderValue(), ignoreCase = true)) "M" else "W"
        }
    }

    /**
     * Resets the query and paging values to their defaults; the cache contents and the current
     * list stay as they were.
     */
    private fun initValue() {
        mCurrentKeyword = ""
        mCurrentCTG = "0"
        mCurrentGender = "W"
        mCurrentShipTo = AppUtils.getFirstShipToNation(mActivity)
        mItemCount = 0
        mMaxCount = 0
        mDuplicatedCount = 0
        mRequestCount = 0
        mPageNo = 1
        mFitItems = ""
        mBid = ""

        if (PreferenceLoginManager.getInstance(mActivity).isLogin) {
            mCurrentGender = if ("m".equals(PreferenceLoginManager.getInstance(mActivity).getLastLoginGenderValue(), ignoreCase = true)) "M" else "W"
        }
    }

    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        mBeforeNo = beforeNo
        mBeforeValue = beforeValue
    }

    /**
     * Passes the current gender, so in this form only a ctg change can enter the change branch.
     */
    override fun requestItemAPI(ctg: String) {
        requestItemAPI(ctg, mCurrentGender)
    }

    /**
     * Main 및 하단의 카테고리 선택시..
     * 처음 들어오는 경우(최초 1번 및 조건변경시 1번씩)와 사용자의 테스트용 조건 변경을 이용한 재검색
     * 하단 상품 카테고리 선택의 경우 Main이 같고 하단 상품 카테고리만 바뀌므로 각각의 리스트에 대하여 Caching의 용도를 이용하여 돌려본 내역이 있다면 빠르게 이동     *
     */
    override fun requestItemAPI(ctg: String, gender: String) {
        // The old ctg is saved as the tracking before-value before mCurrentCTG is overwritten;
        // swapping these steps would log the new ctg as both values. Example: moving from ctg 0 to
        // 12 tracks 2300 with 0.
        if (!mCurrentCTG.equals(ctg, ignoreCase = true) || !mCurrentGender.equals(gender, ignoreCase = true)) {
            mBeforeNo = "2300"
            mBeforeValue = mCurrentCTG
            mCurrentCTG = ctg
            mCurrentGender = gender
            mPageNo = 1

            // Only a switch to ctg 0 keeps selectedGdNoPosition.
            if (!ctg.equals("0", ignoreCase = true)) {
                selectedGdNoPosition = -1
            }
        }

        // Runs on every call, so repeated calls with unchanged ctg and gender send the last stored
        // before-values again.
        requestTrackingAPI(mBeforeNo, mBeforeValue)

        // The cache is read only for a plain listing with no fit filter, so keyword and fit
        // queries always go to the network. The key includes the current ship-to, so after a
        // switch to ALL the ALL entry is the one looked up.
        if (doesHaveCacheData(ctg, gender, mCurrentShipTo) && TextUtils.isEmpty(mFitItems) && mCurrentKeyword.isEmpty()) {
            val cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)
            val info = mDataCacheMap[cacheDataKey]
            // doesHaveCacheData has just returned true for this key, so the entry is present.
            setCTGChangedData(info!!)
        } else {
            // Observers are told that a network load is starting before the request is queued.
            setChanged()
            notifyObservers("requestDailyDealAPI")

            val openAPIFullUrl: String = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_DailyDeal_730")
            val commJsonObject = CommJsonObject()
            commJsonObject.insert("keyword", mCurrentKeyword)
            commJsonObject.insert("ctg", ctg)
            // First-page requests always ask for page 1 with page_size 0; the response's pageSize
            // then seeds mRequestCount.
            mPageNo = 1
            commJsonObject.insert("page_no", mPageNo)
            commJsonObject.insert("page_size", "0")
            commJsonObject.insert("fit", mFitItems)
            commJsonObject.insert("ship_to", mCurrentShipTo)
            commJsonObject.insert("bid_no", mBid)
            commJsonObject.insert("gender", mCurrentGender)

            val request = VolleyRequestHelper.getInstance().createGsonRequest(
                    DailyDealInfo::class.java,
                    openAPIFullUrl,
                    commJsonObject,
                    object : GsonResponseListener<DailyDealInfo>(mActivity) {
                        override fun onResult(dailyDealInfo: DailyDealInfo) {
                            try {
                                // A notice response leaves the current list and counts unchanged,
                                // and observers get null.
                                if (dailyDealInfo.isExistNotice) {
                                    setChanged()
                                    notifyObservers(null)
                                } else {
                                    if (mCurrentKeyword.isEmpty()) {
                                        var cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)

                                        // When the server searched all ship-to nations and found
                                        // items, later requests switch to ALL. The result is
                                        // cached under the ALL key, and observers are asked to
                                        // show the no-result toast.
                                        if (dailyDealInfo.isResearchedAll) {
                                            val dealItemsList = dailyDealInfo.dealItemsList
                                            if (null != dealItemsList && !dealItemsList.isEmpty()) {
                                                mCurrentShipTo = "ALL"
                                                cacheDataKey = getCacheDataKey(ctg, gender, mCurrentShipTo)
                                                setChanged()
                                                notifyObservers("showNoResultToast")
                                            }
                                        }
                                        // Stamps the creation time from which doesHaveCacheData
                                        // measures the 60-second window.
                                        dailyDealInfo.writeCreateTime()
                                        // Fit-filtered results are never cached, which matches the
                                        // condition for reading the cache.
                                        if (TextUtils.isEmpty(mFitItems)) {
                                            mDataCacheMap.put(cacheDataKey, dailyDealInfo)
                                        }
                                    } else {
                                        //if items world, first research, else list show
                                        if (dailyDealInfo.isResearchedAll) {
                                            val dealItemsList = dailyDealInfo.dealItemsList
                                            if (null != dealItemsList && !dealItemsList.isEmpty()) {
                                                mCurrentShipTo = "ALL"
                                                setChanged()
                                                notifyObservers("showNoResultToast")
                                            }
                                        }
                                    }
                                    // Both the keyword path and the plain path end here: the
                                    // current list is replaced and observers receive the
                                    // DailyDealInfo.
                                    setCTGChangedData(dailyDealInfo)
                                }
                            } catch (e: Exception) {
                                // Any exception while handling the response reaches observers as
                                // null, the same signal as a notice.
                                e.printStackTrace()
                                setChanged()
                                notifyObservers(null)
                            }
                        }
                    },
                    object : CommNetWorkErrorListener() {
                        override fun onNetworkError(error: VolleyError) {
                            setChanged()
                            // Network failures pass the VolleyError itself to observers.
                            notifyObservers(error)
                        }
                    })
            // Tagging the request with this helper lets cancelRequests drop every request it
            // queued.
            request.tag = this
            VolleyRequestHelper.getVolleyRequestQueue().add(request)
        }
    }

    /**
     * 하단의 카테고리 변경시(Caching Data 버림) 
     * @param ctg String
     */
    fun requestDailyDealAPI(ctg: String) {
        // Drops all cached lists and resets paging first, so the following request always goes to
        // the network.
        clearCache()
        requestItemAPI(ctg)
    }

    /**
     * Reloads the current ctg; if a fresh cache entry exists, it is replayed without a network
     * call.
     */
    fun requestDailyDealAPI() {
        requestItemAPI(mCurrentCTG)
    }

    override fun requestItemMoreAPI() {
        // Recomputed before the request, from the list as it stands now.
        setLastPrimerItem()

        val openAPIFullUrl: String = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_DailyDeal_730")
        val commJsonObject = CommJsonObject()
        commJsonObject.insert("keyword", mCurrentKeyword)
        commJsonObject.insert("ctg", mCurrentCTG)
        // The next page number is sent and mPageNo advances once a response arrives, so the first
        // "more" call after a reset asks for page 2.
        commJsonObject.insert("page_no", mPageNo + 1)
        // Sends the page size reported by the previous response.
        commJsonObject.insert("page_size", mRequestCount)
        commJsonObject.insert("fit", mFitItems)
        commJsonObject.insert("ship_to", mCurrentShipTo)
        commJsonObject.insert("bid_no", mBid)
        commJsonObject.insert("gender", mCurrentGender)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(
                DailyDealInfo::class.java,
                openAPIFullUrl,
                commJsonObject,
                object : GsonResponseListener<DailyDealInfo>(mActivity) {
                    override fun onResult(dailyMoreList: DailyDealInfo) {
                        // Advances on every successful response, including a notice response that
                        // changes nothing else.
                        mPageNo++
                        try {
                            if (!dailyMoreList.isExistNotice) {
                                if (null != dailyMoreList.dealItemsList && dailyMoreList.dealItemsList.size > 0) {
                                    mRequestCount = dailyMoreList.pageSize
                                    // Example: mMaxCount 20, pageSize 20 and mDuplicatedCount 3
                                    // give 37.
                                    mMaxCount += mRequestCount - mDuplicatedCount
                                    // Appends in place. If this list object came from a cached
                                    // DailyDealInfo through setCTGChangedData, that cached entry
                                    // holds the same object and sees the new items too.
                                    mCurrentDailyDealList.addAll(dailyMoreList.dealItemsList)
                                    if (mCurrentKeyword.isEmpty()) {
                                        // Keyword results are never cached, so only plain listings
                                        // write the grown list back.
                                        putMoreList(mCurrentDailyDealList)
                                    }
                                    mItemCount = mCurrentDailyDealList.size

                                    setChanged()
                                    notifyObservers(mCurrentDailyDealList)
                                } else {
                                    setChanged()
                                    // An empty or missing page tells observers to stop offering
                                    // more items.
                                    notifyObservers("StopMoreButton")
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions here are only printed, and observers are not notified.
                            e.printStackTrace()
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        setChanged()
                        notifyObservers(error)
                    }
                })
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    private fun requestTrackingAPI(beforeNo: String, beforeValue: String) {
        if (mActivity != null) {
            // Always logs screen number 2300 with the current ctg, which by this point is the ctg
            // being requested.
            WriteAccessLogger.requestTrackingAPI(mActivity, "2300", mCurrentCTG, beforeNo, beforeValue, "")
        }
    }
    
    /**
     * Returns false until a first page sets mMaxCount; after that it is true once the loaded items
     * reach it. Example: 20 items with mMaxCount 20 give true, and 15 with 20 give false.
     */
    fun isMoreVisible(): Boolean {
        return if (mMaxCount == 0) false else mItemCount >= mMaxCount
    }

    override fun doesHaveCacheData(ctg: String): Boolean {
        // This one-argument check always reports no cache; requestItemAPI uses the three-argument
        // form.
        return false
    }

    override fun getLastPriority(): Int {
        // Needs mItemCount of at least 1; with an empty list the index is -1 and the lookup
        // throws.
        return mCurrentDailyDealList.get(mItemCount - 1).priority
    }

    /**
     * Walks back from the last loaded item while its priority equals lastPriority. It collects
     * each gdNo followed by a comma and counts the matches in mDuplicatedCount. Example:
     * priorities 5, 4, 4 with lastPriority 4 give the last two gdNo values, last one first, and a
     * count of 2.
     */
    override fun getLastGoodsNos(lastPriority: Int): String {
        val builder = StringBuilder()
        mDuplicatedCount = 0
        var i = mItemCount - 1
        while (-1 < i) {
            if (lastPriority == mCurrentDailyDealList.get(i).priority) {
                builder.append(mCurrentDailyDealList.get(i).gdNo)
                builder.append(",")
                mDuplicatedCount++
            } else {
                break
            }
            i--
        }

        return builder.toString()
    }

    /**
     * Finds the first non-premier item and stores the index just before it. Example: flags true,
     * true, false give 1. A non-premier first item gives -1, and an empty or all-premier list
     * leaves 0.
     */
    private fun setLastPrimerItem() {
        lastPrimerItemPosition = 0
        val resultListSize = mCurrentDailyDealList.size
        var i = 0
        while (i < resultListSize) {
            if (!mCurrentDailyDealList.get(i).premierYn) {
                lastPrimerItemPosition = i - 1
                break
            }
            i++
        }
    }

    // 특정 상품으로 들어와서 다시 돌아갈 경우 포커싱할 위치 지정.
    fun selectedMainDailyDealItem(gdNo: String?) {
        // Matches gdNo without regard to case and takes the first match. The position stays -1
        // when the value is empty or not in the list.
        selectedGdNoPosition = -1
        if (!TextUtils.isEmpty(gdNo) && mCurrentDailyDealList.size > 0) {
            val resultListSize = mCurrentDailyDealList.size
            var i = 0
            while (i < resultListSize) {
                if (mCurrentDailyDealList.get(i).gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedGdNoPosition = i
                    break
                }
                i++
            }
        }
    }

    /**
     * With no list in the response, mItemCount drops to 0 but mCurrentDailyDealList keeps its old
     * reference. mMaxCount takes the larger of the item count and pageSize: 15 items with pageSize
     * 20 give 20, so isMoreVisible is false.
     */
    internal fun setCTGChangedData(dailyInfo: DailyDealInfo) {
        if (null != dailyInfo.dealItemsList) {
            mCurrentDailyDealList = dailyInfo.dealItemsList
            mItemCount = dailyInfo.dealItemsList.size
        } else {
            mItemCount = 0
        }
        mRequestCount = dailyInfo.pageSize
        mMaxCount = Math.max(mItemCount, mRequestCount)

        // The premier position is recomputed for the new list before observers run.
        setLastPrimerItem()
        setChanged()
        notifyObservers(dailyInfo)
    }

    private fun getCacheDataKey(): String {
        val serviceNationType = DefaultDataManager.getInstance(mActivity).getServiceNationType(mActivity)
        return serviceNationType.name + "_" + mCurrentCTG + "_" + mCurrentGender
    }

    fun getCacheDataKey(ctg: String, gender: String): String {
        val serviceNationType = DefaultDataManager.getInstance(mActivity).getServiceNationType(mActivity)
        return serviceNationType.name + "_" + ctg + "_" + gender
    }

    /**
     * Every cache read and write in this class uses this key form.
     */
    fun getCacheDataKey(ctg: String, gender: String, shipTo: String): String {
        val serviceNationType = DefaultDataManager.getInstance(mActivity).getServiceNationType(mActivity)
        return serviceNationType.name + "_" + ctg + "_" + gender + "_" + shipTo
    }

    /**
     * Also forgets the remembered item position and resets the page number; the query values stay.
     */
    override fun clearCache() {
        mDataCacheMap.clear()
        selectedGdNoPosition = -1
        mPageNo = 1
    }

    /**
     * An entry is fresh when it has a non-zero createdTimeMs and was created less than 60 seconds
     * ago. Example: created at 10,000 ms and checked at 69,999 ms, the gap is 59,999 and the
     * result is true; at 70,000 ms the gap reaches 60,000 and the result is false.
     */
    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        val cacheDataKey = getCacheDataKey(ctg, gender, shipTo)
        val info = mDataCacheMap[cacheDataKey]

        var gapTime: Long = 0
        if (info != null) {
            val createdTimeMs = info.createdTimeMs
            val currentTime = System.currentTimeMillis()

            gapTime = currentTime - createdTimeMs
            return !(createdTimeMs == 0L || gapTime >= 60 * 1000)
        } else {
            return false
        }
    }

    /**
     * Replaces the list of the cached entry for the current key without touching its creation
     * time, so the 60-second window still counts from the first page. If there is no entry,
     * nothing is stored.
     */
    override fun putMoreList(list: MobileAppDealItems) {
        val cacheDataKey = getCacheDataKey(mCurrentCTG, mCurrentGender, mCurrentShipTo)
        val info = mDataCacheMap[cacheDataKey]

        if (null != info) {
            info.dealItemsList = list
        }
    }

    fun setCurrentGender(gender: String) {
        mCurrentGender = gender
    }

    fun getCurrentGender(): String {
        return mCurrentGender
    }

    fun cancelRequests() {
        // Cancels everything tagged with this helper in the shared Volley queue.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Changes the cache key that later requests use, so results are stored per ship-to value.
     */
    fun setCurrentShipTo(shipTo: String) {
        mCurrentShipTo = shipTo
    }

    fun getCurrentShipTo(): String {
        return mCurrentShipTo
    }

    /**
     * A non-empty fit value bypasses both the cache read and the cache write in requestItemAPI.
     */
    fun setFitItems(fitItems: String) {
        mFitItems = fitItems
    }

    fun setBid(bid: String) {
        mBid = bid
    }
}

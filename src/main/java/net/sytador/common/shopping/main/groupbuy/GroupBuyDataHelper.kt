/*
 * Loads group-buy deal lists from the open API, keeps a short-lived cache of first-page results
 * per key, and reports every outcome to java.util.Observable observers. A screen calls
 * requestItemAPI or requestGroupBuyAPI for the first page, then requestItemMoreAPI and
 * requestPlusItemMoreAPI to page the normal and plus lists. The counters these calls update drive
 * isMoreVisible and isPlusMoreVisible. Every result, cache hit and error goes out through
 * setChanged and notifyObservers, with markers such as "requestGroupBuyAPI", "showNoResultToast"
 * and "StopMoreButton" sent beside data objects, null and VolleyError values, so observers must
 * branch on the argument's type. Category, keyword, ship-to, sort, fit and bid are shared state
 * set before a request and read again when its response arrives.
 */
package net.sytador.common.shopping.main.groupbuy

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.android.volley.VolleyError

import java.util.Observable

import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.shopping.main.FragmentDataHelperInterface
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

class GroupBuyDataHelper(private val mContext: Context, ctg: String) : Observable(), FragmentDataHelperInterface {
    var mCurrentCTG = "0"             //현재 선택된 카테고리값
    var mCurrentKeyword = ""          //현재 검색된 키워드
    /**
     * A first-page response whose search was widened can switch this to "ALL", after which paging
     * and cache keys use "ALL".
     */
    private var mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)           //배송 국가 코드값
    private var mPreKeyword = ""              //이전 검색 키워드

    var mMorePageNo = 2              //일반 리스트 더보기 클릭시 요청을 보낼 페이지 번호
    private var mPlusMorePageNo = 2         //플러스 더보기 클릭시 요청을 보낼 페이지 번호

    var mItemCount = 0                //더보기 클릭시, 리스트에 추가될 아이템 개수 구분 (일반 리스트에서 사용됨)
    private var mWholeItemCount = 0           //전체 아이템 개수를 저장함 (전체 아이템 갯수와 현재 리스트에 보여지는 아이템 개수를 비교하여 더보기 표시 여부 결정)

    private var mWholePlusCount = 0           //전체 플러스존 아이템 개수를 저장함 (전체 아이템 갯수와 현재 리스트에 보여지는 아이템 개수를 비교하여 더보기 표시 여부 결정)
    private var plusItemCount = 0             //더보기 클릭시, 리스트에 추가될 플러스존 아이템 개수 구분

    var mSortType = GroupBuySortType.POPULAR //기본 값은 인기순(POPULAR)
    /**
     * While non-empty, first-page responses are not cached and cached data is never used to skip a
     * request.
     */
    private var mFitItems = ""            //fit 파라미터로 전송되는 값
    private var mBid = ""

    /**
     * Keyed by getCacheDataKey; entries are stamped with writeCreateTime and count as valid only
     * for 60 seconds, and stale entries stay in the map until clearCache.
     */
    private var mDataCacheMap = HashMap<String, GroupBuyInfo>()			//캐싱을 위한 변수값 (GroupBuyInfo)
    /**
     * Holds the next page number per key so a cache hit resumes paging where it stopped.
     */
    private var mMoreCacheMap = HashMap<String, Int>()					//캐싱을 위한 변수값 (pageNo))

    private var mPlusItemList = MobileAppDealItems()              //GroupBuy + List (추가되는 아이템 갯수는 plusItemCount 변수로 구분)
    private var mNormalItemList = MobileAppDealItems()            //GroupBuy List (추가되는 아이템 갯수는 mItemCount 변수로 구분)

    /**
     * Before-number and before-value passed to the tracking call on each first-page request; set
     * by setBeforeTrackingData or by a category change in requestItemAPI.
     */
    private var mBeforeNo: String = ""
    private var mBeforeValue: String = ""

    init {
        initValue(ctg)
    }

    /**
     * Page numbers start at 2 because requestItemAPI always fetches page 1 itself.
     */
    private fun initValue(ctg: String) {
        mCurrentCTG = ctg
        mCurrentKeyword = ""
        mCurrentShipTo = AppUtils.getFirstShipToNation(mContext)
        mPreKeyword = ""

        mMorePageNo = 2
        mPlusMorePageNo = 2

        mItemCount = 0
        mWholeItemCount = 0
        mWholePlusCount = 0
        plusItemCount = 0

        mFitItems = ""
        mBid = ""
    }

    override fun setBeforeTrackingData(beforeNo: String, beforeValue: String) {
        mBeforeNo = beforeNo
        mBeforeValue = beforeValue
    }

    /**
     * Category comparison ignores case while keyword comparison is exact; a changed category
     * records the old one as the tracking before-value, and a changed keyword drops the whole
     * cache because cache keys do not include the keyword.
     */
    override fun requestItemAPI(ctg: String) {
        if (!mCurrentCTG.equals(ctg, true)) {
            mBeforeNo = "2358"
            mBeforeValue = mCurrentCTG
            mCurrentCTG = ctg
        }
        requestTrackingAPI(mBeforeNo, mBeforeValue)

        if (!mPreKeyword.equals(mCurrentKeyword, false)) {
            clearCache()
            mPreKeyword = mCurrentKeyword
        }

        //유효한 캐시 데이터가 있고 fit 값이 없다면.. 리스트 데이터를 요청하지 않고 캐시 데이터로 화면을 유지해준다.
        if (doesHaveCacheData(ctg, "", mCurrentShipTo, mSortType) && TextUtils.isEmpty(mFitItems)) {
            return
        }
        // A new first page always makes the next more request ask for page 2.
        mMorePageNo = 2
        // Observable ignores notifyObservers unless setChanged was called first, so every
        // notification here is paired with it; this marker tells observers a network load has
        // started.
        setChanged()
        notifyObservers("requestGroupBuyAPI")

        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_GroupBuy_730")
        val commParams = CommJsonObject()
        commParams.insert("ctg", ctg)
        commParams.insert("keyword", mCurrentKeyword)
        commParams.insert("gdlc_cd", "")
        commParams.insert("page_no", 1) //처음 요청은 항상 1페이지다.
        commParams.insert("fit", mFitItems)
        commParams.insert("ship_to", mCurrentShipTo)
        commParams.insert("sort_type", mSortType.parameterName)
        commParams.insert("bid_no", mBid)

        val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(
            GroupBuyInfo::class.java,
            url,
            commParams,
            object : GsonResponseListener<GroupBuyInfo>(mContext) {
                override fun onResult(groupBuyInfo: GroupBuyInfo) {
                    try {
                        // A notice response is reported as a null argument, the same as an
                        // exception below.
                        if (!groupBuyInfo.isExistNotice) {
                            Log.i("DeviceLog", "GroupDeal currentCTG : $mCurrentCTG , currentShipTo : $mCurrentShipTo , mSortType : $mSortType")
                            var keyData: String
                            if (mCurrentKeyword.isEmpty()) {
                                keyData = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)

                                // When the server widened the search to all destinations and found
                                // items, ship-to switches to "ALL" for later paging and the result
                                // is cached under the "ALL" key instead of the requested one.
                                if (groupBuyInfo.isResearchedAll && groupBuyInfo.itemList?.isNotEmpty() == true) {
                                    mCurrentShipTo = "ALL"
                                    keyData = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)
                                    setChanged()
                                    notifyObservers("showNoResultToast")
                                }

                                // Stamps the creation time that the 60-second cache check compares
                                // against.
                                groupBuyInfo.writeCreateTime()

                                if (TextUtils.isEmpty(mFitItems)) mDataCacheMap[keyData] = groupBuyInfo
                                // The page number is stored even when fit blocks caching the data;
                                // it is 2 here because it was reset before the request.
                                mMoreCacheMap[keyData] = mMorePageNo
                                setCTGChangedData(groupBuyInfo, false)
                            } else {
                                // Keyword results are never cached and pass inDealSearch as true,
                                // so the plus list and its counts from the last category load are
                                // kept.
                                if (groupBuyInfo.isResearchedAll && groupBuyInfo.itemList?.isNotEmpty() == true) {
                                    mCurrentShipTo = "ALL"
                                    setChanged()
                                    notifyObservers("showNoResultToast")
                                }

                                setCTGChangedData(groupBuyInfo, true)
                            }
                        } else {
                            setChanged()
                            notifyObservers(null)
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the response reaches observers as null,
                        // like a notice response.
                        e.printStackTrace()
                        setChanged()
                        notifyObservers(null)
                    }
                }
            }, object : CommNetWorkErrorListener() {
                // Network failures pass the VolleyError itself to observers.
                override fun onNetworkError(error: VolleyError) {
                    setChanged()
                    notifyObservers(error)
                }
            })

        // Tagging with this helper lets cancelRequests drop every request it queued.
        jsonRequest.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)

    }

    override fun requestItemAPI(ctg: String, gender: String) {}

    /**
     * start_index is the number of normal items already loaded, so with 40 items shown the request
     * sends start_index 40 together with the current page number.
     */
    override fun requestItemMoreAPI() {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetDeal_GroupBuy_730")
        val itemCount = mItemCount
        var pageNo = mMorePageNo

        // Without a keyword and with a category set, a page number remembered in mMoreCacheMap
        // overrides mMorePageNo.
        if (mCurrentKeyword.isEmpty() && !TextUtils.isEmpty(mCurrentCTG) && mMoreCacheMap.containsKey(getCacheDataKey(mCurrentCTG, mCurrentShipTo))) {
            pageNo = mMoreCacheMap[getCacheDataKey(mCurrentCTG, mCurrentShipTo)] ?: mMorePageNo
        }

        val commParams = CommJsonObject()
        commParams.insert("ctg", mCurrentCTG)
        commParams.insert("keyword", mCurrentKeyword)
        commParams.insert("gdlc_cd", "")
        commParams.insert("page_no", pageNo)
        commParams.insert("start_index", itemCount)
        commParams.insert("fit", mFitItems)
        commParams.insert("ship_to", mCurrentShipTo)
        commParams.insert("sort_type", mSortType.parameterName)
        commParams.insert("bid_no", mBid)

        val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(
            GroupBuyInfo::class.java,
            url,
            commParams,
            object : GsonResponseListener<GroupBuyInfo>(mContext) {
                override fun onResult(groupBuyInfo: GroupBuyInfo) {
                    try {
                        if (!groupBuyInfo.isExistNotice) {
                            setChanged()
                            // StopMoreButton is sent before the list, so observers end the
                            // more-button loading state even when the page comes back empty.
                            notifyObservers("StopMoreButton")

                            // The page counter advances on every non-notice response, including
                            // one with no items.
                            mMorePageNo++
                            val groupBuyMoreList = groupBuyInfo.itemList
                            val listSize = groupBuyMoreList.size
                            if (listSize > 0) {
                                // mItemCount grows with the list, so isMoreVisible turns false
                                // once it reaches the server's whole count, e.g. 60 plus 20
                                // against 80.
                                mItemCount += listSize
                                mNormalItemList.addAll(groupBuyMoreList)

                                if (mCurrentKeyword.isEmpty() && TextUtils.isEmpty(mFitItems)) {
                                    // Without a keyword or fit the cached entry is updated with the grown
                                    // list and page number, so returning from cache restores the
                                    // extended list rather than the first page.
                                    putMoreList(mNormalItemList)
                                    mMoreCacheMap[getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)] = mMorePageNo
                                }
                                val items = ArrayList<Any>()
                                // Each new deal is wrapped as a NORMAL_ITEM recycler entry so
                                // observers can append the list directly.
                                groupBuyMoreList.forEach { items.add(RecyclerItems.create(GroupBuyViewType.NORMAL_ITEM, it)) }

                                setChanged()
                                notifyObservers(items)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure here is only printed; if it happens before StopMoreButton is
                        // sent, observers get no notification.
                        e.printStackTrace()
                    }
                }
            }, object : CommNetWorkErrorListener() {
                // On a network error observers only get StopMoreButton; paging counters stay
                // unchanged, so the next attempt asks for the same page.
                override fun onNetworkError(error: VolleyError) {
                    setChanged()
                    notifyObservers("StopMoreButton")
                }
            })

        jsonRequest.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
    }

    /**
     * GroupBuy+ 존 더보기
     */
    fun requestPlusItemMoreAPI() {
        // Pages the plus zone by category, page number and ship-to only; keyword, sort type, fit
        // and bid are not sent. A notice response produces no notification at all.
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetShoppingAppGroupBuyPlusMore_660")

        val commParams = CommJsonObject()
        commParams.insert("ctg", mCurrentCTG)
        commParams.insert("page_no", mPlusMorePageNo)
        commParams.insert("ship_to", mCurrentShipTo)

        val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(
            MobileAppDealItems::class.java,
            url,
            commParams,
            object : GsonResponseListener<MobileAppDealItems>(mContext) {
                override fun onResult(groupBuyMoreList: MobileAppDealItems) {
                    if (!groupBuyMoreList.isExistNotice) {
                        setChanged()
                        notifyObservers("StopMoreButton")

                        try {
                            if (!groupBuyMoreList.isExistNotice) {
                                mPlusMorePageNo++

                                val listSize = groupBuyMoreList.size
                                if (listSize > 0) {
                                    // Only the count grows; the new items go to observers as the
                                    // raw MobileAppDealItems and are not added to mPlusItemList.
                                    plusItemCount += listSize
                                    setChanged()
                                    notifyObservers(groupBuyMoreList)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    setChanged()
                    notifyObservers("StopMoreButton")
                }
            })

        jsonRequest.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
    }

    /**
     * Replaces lists and counts from a first-page response or cache entry, treating a null list as
     * empty; with 20 items of 80, mItemCount becomes 20 and isMoreVisible stays true. Search
     * results leave the plus-zone fields untouched.
     */
    private fun setCTGChangedData(groupBuyInfo: GroupBuyInfo, inDealSearch: Boolean) {
        if (!inDealSearch) {
            this.mPlusItemList = groupBuyInfo.plusItemList ?: MobileAppDealItems()
            mWholePlusCount = groupBuyInfo.plusItemCount
            plusItemCount = mPlusItemList.size
        }

        this.mNormalItemList = groupBuyInfo.itemList ?: MobileAppDealItems()
        mWholeItemCount = groupBuyInfo.itemCount
        mItemCount = mNormalItemList.size

        setChanged()
        notifyObservers(groupBuyInfo)
    }

    /**
     * mMorePageNo is left as is; the next requestItemAPI resets it.
     */
    override fun clearCache() {
        mDataCacheMap.clear()
        mMoreCacheMap.clear()
        mPlusMorePageNo = 2
    }

    /**
     * Uses the current ship-to and the key without sort type. Like the other overloads it is not a
     * pure check: a fresh entry is pushed to observers through setCTGChangedData and restores
     * mMorePageNo, while a missing or stale entry resets both page numbers to 2.
     */
    override fun doesHaveCacheData(ctg: String): Boolean {
        var isHaveCacheData = false
        val keyData = getCacheDataKey(ctg, mCurrentShipTo)
        if (mDataCacheMap[keyData] != null) {
            mMorePageNo = mMoreCacheMap[keyData] ?: 2

            val cachedData = mDataCacheMap[keyData]
            val createdCacheTime = cachedData?.getCreatedTimeMs() ?: 0L
            // A creation time of 0 always counts as stale, whatever the clock says.
            if (System.currentTimeMillis() - createdCacheTime < 60000L && createdCacheTime != 0L) {
                setCTGChangedData(cachedData!!, false)
                isHaveCacheData = true
            } else {
                mMorePageNo = 2
                mPlusMorePageNo = 2
            }
        } else {
            mMorePageNo = 2
            mPlusMorePageNo = 2
        }

        return isHaveCacheData
    }

    /**
     * Same check keyed on the given ship-to instead of the current one; gender does not enter the
     * key.
     */
    override fun doesHaveCacheData(ctg: String, gender: String, shipTo: String): Boolean {
        var isHaveCacheData = false
        val keyData = getCacheDataKey(ctg, shipTo)
        if (mDataCacheMap[keyData] != null) {
            mMorePageNo = mMoreCacheMap[keyData] ?: 2

            val cachedData = mDataCacheMap[keyData]
            val createdCacheTime = cachedData?.getCreatedTimeMs() ?: 0L
            if (System.currentTimeMillis() - createdCacheTime < 60000L && createdCacheTime != 0L) {
                setCTGChangedData(cachedData!!, false)
                isHaveCacheData = true
            } else {
                mMorePageNo = 2
                mPlusMorePageNo = 2
            }
        } else {
            mMorePageNo = 2
            mPlusMorePageNo = 2
        }

        return isHaveCacheData
    }

    /**
     * Sort-aware variant used by requestItemAPI, matching the key under which its responses are
     * cached.
     */
    private fun doesHaveCacheData(ctg: String, gender: String, shipTo: String, sortType: GroupBuySortType?): Boolean {
        var isHaveCacheData = false
        val keyData = getCacheDataKey(ctg, shipTo, sortType)
        if (mDataCacheMap[keyData] != null) {
            mMorePageNo = mMoreCacheMap[keyData] ?: 2

            val cachedData = mDataCacheMap[keyData]
            val createdCacheTime = cachedData?.getCreatedTimeMs() ?: 0L
            if (System.currentTimeMillis() - createdCacheTime < 60000L && createdCacheTime != 0L) {
                setCTGChangedData(cachedData!!, false)
                isHaveCacheData = true
            } else {
                mMorePageNo = 2
                mPlusMorePageNo = 2
            }
        } else {
            mMorePageNo = 2
            mPlusMorePageNo = 2
        }

        return isHaveCacheData
    }

    override fun getLastPriority(): Int {
        return 0
    }

    override fun getLastGoodsNos(lastPriority: Int): String {
        return ""
    }

    /**
     * Joins the service nation type, category and ship-to with underscores, in the form
     * nation_ctg_shipTo.
     */
    private fun getCacheDataKey(ctg: String, shipTo: String): String {
        return DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" +
                ctg + "_" +
                shipTo
    }

    /**
     * Appends the sort type's string form, so each sort order of a category is cached separately.
     */
    private fun getCacheDataKey(ctg: String, shipTo: String, sortType: GroupBuySortType?): String {
        return (DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" +
                ctg + "_" +
                shipTo + "_" +
                sortType)
    }

    /**
     * Places gender between category and ship-to.
     */
    private fun getCacheDataKey(ctg: String, gender: String, shipTo: String): String {
        return (DefaultDataManager.getInstance(mContext).getServiceNationType(mContext).toString() + "_" +
                ctg + "_" +
                gender + "_" +
                shipTo)
    }

    /**
     * Only replaces the item list of an existing entry and keeps its creation time, so the
     * 60-second lifetime still counts from the first page load.
     */
    override fun putMoreList(list: MobileAppDealItems) {
        val keyData = getCacheDataKey(mCurrentCTG, mCurrentShipTo, mSortType)
        mDataCacheMap[keyData]?.let { it.itemList = list }
    }

    private fun requestTrackingAPI(beforeNo: String, beforeValue: String) {
        // The first code argument is fixed and the current category is sent as the value,
        // alongside the before-pair recorded by requestItemAPI or setBeforeTrackingData.
        WriteAccessLogger.requestTrackingAPI(mContext, "2358", mCurrentCTG, beforeNo, beforeValue, "")
    }

    /**
     * Re-requests the current category, e.g. after ship-to, sort, fit or bid changed; with an
     * empty fit it still returns early on a fresh cache hit.
     */
    fun requestGroupBuyAPI() {
        requestItemAPI(mCurrentCTG)
    }

    fun isMoreVisible(): Boolean {
        // Compares loaded items against the server total: 20 of 80 gives true, 80 of 80 gives
        // false.
        return mItemCount < mWholeItemCount
    }

    fun isPlusMoreVisible(): Boolean {
        return plusItemCount < mWholePlusCount
    }

    fun getWholeItemCount(): Int {
        return mWholeItemCount
    }

    fun cancelRequests() {
        // Cancels every queued or running request tagged with this helper.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Only changes state for the next request; it neither refreshes the list nor clears the cache.
     */
    fun setCurrentShipTo(shipTo: String) {
        this.mCurrentShipTo = shipTo
    }

    fun getCurrentShipTo(): String {
        return mCurrentShipTo
    }

    /**
     * A non-empty value makes the next requestItemAPI skip the cache and leaves its response
     * uncached.
     */
    fun setFitItems(mFitItems: String) {
        this.mFitItems = mFitItems
    }

    fun setBid(bid: String) {
        mBid = bid
    }
}

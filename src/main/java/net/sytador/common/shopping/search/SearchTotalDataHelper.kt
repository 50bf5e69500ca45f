/*
 * Runs the search screen's network calls and hands their results to a subclass through abstract
 * callbacks. The total-items and other-info calls are Volley requests wrapped in RxJava 1
 * Observables with a timeout fallback, and the tab calls are Retrofit Observables. Callers either
 * subscribe to one stream or zip several before the callbacks fire. Errors, NO_RESULT and the
 * recommends result go to java.util.Observable observers through setChanged/notifyObservers. State
 * shared across calls (the page number, the previous and current ship-to, the coordinates and the
 * accumulating searchResultData) makes call order matter: getTotalSearchItems captures the page
 * number and ship-to when it is called, not when it is subscribed.
 */
package net.sytador.common.shopping.search

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.TextUtils

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.util.Observable
import java.util.concurrent.TimeUnit

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.QooBoRecommendsItems
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.SearchResultTotalData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A subclass supplies the on...Complete callbacks. Only the Activity's application context is
 * kept, so the helper holds no reference to the Activity itself.
 */
abstract class SearchTotalDataHelper constructor(mActivity: Activity) : Observable() {

    /**
     * Marker type shared by the results of getTotalSearchItems and getSearchOtherInfoResult.
     * SearchItemsResult, SearchOtherInfoResult and the SearchResultData timeout fallback must all
     * implement it for those Observables to type-check, and consumers tell them apart with
     * is-checks.
     */
    interface MainDatable

    companion object {
        /**
         * Sent to observers when the ship-to switches to a different single country and the
         * response has no items; in that case the stream completes without emitting.
         */
        const val NO_RESULT = "no_result"

        /**
         * Sent as page_size for both the Deals and the Wholesales tab requests.
         */
        const val DEAL_PAGE_SIZE = 120
        const val BRAND_PAGE_SIZE = 30
        const val SHOP_PAGE_SIZE = 30
        /**
         * Evaluated once, when the companion object is first initialised, so a later change in the
         * package check does not change the page size.
         */
        private val PAGE_SIZE = if (AppUtils.isQStyleInPackage(CommApplication.sAppContext)) 50 else 100 // q-style에서는 page size 50 요청함.
        /**
         * Timeout for the two Volley-backed Observables: if no item arrives within this many
         * seconds, the stream switches to an empty fallback object.
         */
        private const val WORK_TIME_OUT_SECOND = 15L
    }

    /**
     * Single shared instance that is mutated in place by the zip and subscriber code and by
     * requestRecentPurchased. The same object is passed to onSearchAPILoadComplete each time,
     * never a copy.
     */
    val searchResultData = SearchResultTotalData() // whole search item data.

    abstract fun onSearchAPILoadComplete(result: SearchResultTotalData?)
    abstract fun onMoreSearchAPILoadComplete(result: SearchItemsResult?)
    abstract fun onSearchOtherInfoAPILoadComplete(result: SearchOtherInfoResult?)

    abstract fun onSearchDealsAPILoadComplete(result: DealsTabInfo?)
    abstract fun onSearchWholesalesAPILoadComplete(result: WholesalesTabInfo?)
    abstract fun onSearchShopsAPILoadComplete(result: ShopsTabInfo?)
    abstract fun onSearchBrandsAPILoadComplete(result: BrandsTabInfo?)

    abstract fun onRecentPurchaseItemLoaded(recentPurchaseList: List<RecentPurchaseItem>)

    /**
     * Application context used for all preference and data-manager lookups and for the Volley/Gson
     * listeners.
     */
    private val mContext: Context
    /**
     * Starts at 1. requestMoreSearchItems raises it, and resetParams(true) sets it back to 1. For
     * example, two "more" loads leave it at 3, and the next search with isSearchChanged=true sends
     * page_no 1.
     */
    var apiPageNumber = 1
        private set
    /**
     * Ship-to sent by the last getTotalSearchItems call. It is copied into prevShipTo at the start
     * of the next call, so the response handler can tell whether the country changed.
     */
    private var shipTo = ""
    var prevShipTo = ""
        private set
    /**
     * "0" means no location has been set yet. setLocationInfo overwrites both values, and they are
     * sent as map_y/map_x in the total-search and shops requests.
     */
    private var latitude: String? = "0"
    private var longitude: String? = "0"
    /**
     * Sent as fit_items and bid_no in every total-search request body; callers set them before
     * requesting.
     */
    var fit_items: String = ""
    var bidNo: String = ""


    init {
        mContext = mActivity.applicationContext
    }

    /**
     * True as soon as either coordinate differs from the initial "0". For example, latitude "37.5"
     * with longitude "0" already counts as updated.
     */
    fun isUpdatedGpsInfo(): Boolean {
        return "0" != latitude || "0" != longitude
    }

    /**
     * 통합검색 갱신용
     * 갱신 : 좌하단 MAME 이벤트에서 사용중
     */
    fun requestForMameEventRefresh(searchInfo: SearchInfo) {
        // Refreshes only the other-info part. After a network error this still delivers an empty
        // SearchOtherInfoResult, because getSearchOtherInfoResult emits one before completing.
        val searchOtherInfoOb = this.getSearchOtherInfoResult(searchInfo)
        searchOtherInfoOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<MainDatable>() {
                override fun onCompleted() {
                    this.unsubscribe()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    this.unsubscribe()
                }

                override fun onNext(mainDatable: MainDatable?) {
                    if (mainDatable is SearchOtherInfoResult) {
                        onSearchOtherInfoAPILoadComplete(mainDatable)
                    }
                }
            })
    }


    /**
     * 검색 아이템과 기타 정보를 함께 요청하여 합친 결과를 전달
     */
    fun requestAPIForSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        // Both builders run now, when this method is called. getTotalSearchItems therefore resets
        // the page number and records prevShipTo before anything is subscribed.
        val searchTotalItemsOb = this.getTotalSearchItems(isSearchChanged, searchInfo);
        val searchOtherInfoOb = this.getSearchOtherInfoResult(searchInfo);
        val observables = mutableListOf(searchTotalItemsOb, searchOtherInfoOb);
        // The zip emits only after both sources have produced one item. If the items stream
        // completes without one (a notice, NO_RESULT or a network error), the zip completes
        // without running this function, and onSearchAPILoadComplete is not called.
        rx.Observable.zip(observables, {
            // The list form of zip hands the items over as an untyped array, so each result is
            // routed by its runtime type rather than by position.
            for (mainData in it) {
                if (mainData != null) {
                    if (mainData is SearchItemsResult) {
                        searchResultData.setSearchResultData(mainData, searchInfo.isInitialSearch)
                    }
                    if (mainData is SearchOtherInfoResult) {
                        searchResultData.setSearchOtherInfoData(mainData)
                    }
                }
            }
            // Returns the shared accumulator, which the subscriber below receives as its single
            // item.
            searchResultData
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<SearchResultTotalData>() {
                override fun onCompleted() {
                    this.unsubscribe()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    this.unsubscribe()
                }

                override fun onNext(searchResultTotalData: SearchResultTotalData?) {
                    // Passes the field rather than the parameter; both refer to the same object
                    // that the zip function returned.
                    onSearchAPILoadComplete(searchResultData)
                }
            })
    }

    /**
     * Fires six requests at once: total items, other info, and page 1 of each of the four tabs.
     * The tab requests use keywordBySearchTotal instead of searchInfo.keyword.
     */
    fun requestAllTabItems(isSearchChanged: Boolean, searchInfo: SearchInfo, searchInfobyTab: SearchInfoByTab) {
        val searchTotalItemsOb = this.getTotalSearchItems(isSearchChanged, searchInfo);
        val searchOtherInfoOb = this.getSearchOtherInfoResult(searchInfo);
        val dealsTabInfoOb = this.requestDealsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab);
        val wholesalesTabInfoOb = this.requestWholesalesTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab);
        val shopsTabInfoOb = this.requestShopsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab);
        val brandsTabInfoOb = this.requestBrandsTabItems(1, searchInfo.keywordBySearchTotal, searchInfobyTab)

        // Every callback runs inside the zip function, which sits upstream of
        // observeOn(mainThread). They run on the thread that delivered the last of the six items.
        // If a Retrofit source fails, the zip goes to onError and no callback fires. The tab
        // results are passed on even when null.
        rx.Observable.zip(searchTotalItemsOb, searchOtherInfoOb, dealsTabInfoOb, wholesalesTabInfoOb, shopsTabInfoOb, brandsTabInfoOb, { searchItemResult, searchOtherInfoResult, dealsTabInfo, wholesalesTabInfo, shopsTabInfo, brandsTabInfo ->
            if (searchItemResult is SearchItemsResult) {
                searchResultData.setSearchResultData(searchItemResult, searchInfo.isInitialSearch)
                onSearchAPILoadComplete(searchResultData)
            }
            // The other-info callback fires only for a real SearchOtherInfoResult. The empty one
            // emitted after a network error or timeout also passes this check.
            if (searchOtherInfoResult is SearchOtherInfoResult) onSearchOtherInfoAPILoadComplete(searchOtherInfoResult)
            onSearchDealsAPILoadComplete(dealsTabInfo)
            onSearchWholesalesAPILoadComplete(wholesalesTabInfo)
            onSearchShopsAPILoadComplete(shopsTabInfo)
            onSearchBrandsAPILoadComplete(brandsTabInfo)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {

                override fun onCompleted() {
                    unsubscribe()
                }

                override fun onError(e: Throwable) {
                    // notifyObservers without setChanged delivers nothing in java.util.Observable,
                    // so setChanged is called first here.
                    setChanged()
                    notifyObservers(e)
                    unsubscribe()
                }

                override fun onNext(any: Any?) {
                    notifyObservers(any)
                    // Unsubscribes right after the single zipped item instead of waiting for the
                    // upstream completion.
                    onCompleted()
                }
            })
    }

    /**
     * Loads only the item list and merges it into searchResultData. On error the subscriber only
     * unsubscribes, so no callback or observer is told; network errors are reported separately
     * through notifyObservers inside getTotalSearchItems.
     */
    fun requestTotalSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        val searchTotalItemsOb = this.getTotalSearchItems(isSearchChanged, searchInfo);

        searchTotalItemsOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<MainDatable>() {
                override fun onCompleted() {
                    this.unsubscribe()
                }

                override fun onError(e: Throwable) {
                    this.unsubscribe()
                }

                override fun onNext(mainDatable: MainDatable?) {
                    if (mainDatable is SearchItemsResult) {
                        searchResultData.setSearchResultData(mainDatable, searchInfo.isInitialSearch)
                        onSearchAPILoadComplete(searchResultData)
                    }

                }
            })
    }

    /**
     * 추가로딩
     */
    fun requestMoreSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo) {
        // The increment happens before the request body is built, so page_no carries the new
        // number: page 1 becomes a request for page 2. If isSearchChanged is true, resetParams
        // inside getTotalSearchItems puts it straight back to 1.
        apiPageNumber += 1
        val searchTotalItemsOb = this.getTotalSearchItems(isSearchChanged, searchInfo);

        // No subscribeOn or observeOn here, so subscription and onNext run on the caller's thread
        // and the thread that delivers the response. The page is passed straight to the callback
        // and not merged into searchResultData.
        searchTotalItemsOb.subscribe(object : Subscriber<MainDatable>() {
            override fun onCompleted() {
                this.unsubscribe()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                this.unsubscribe()
            }

            override fun onNext(mainDatable: MainDatable?) {
                if (mainDatable is SearchItemsResult) {
                    onMoreSearchAPILoadComplete(mainDatable)
                }
            }
        })
    }

    /**
     * Plain Volley call with no Rx wrapper. A non-null QooBoRecommendsItems or a VolleyError
     * reaches observers, and a null result reaches nobody. At most 20 items are requested, with
     * the raw searchInfo.shipTo.
     */
    fun requestQooboRecommendsItems(searchInfo: SearchInfo) {

        val apiName = "GetShoppingAppQooboRecommendsItems_490"
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl(apiName)
        val keyword = searchInfo.keyword
        val languageType = DefaultDataManager.getInstance(mContext).languageType

        val jObject = CommJsonObject()
        jObject.insert("keyword", keyword)
        jObject.insert("lang_cd", languageType)
        jObject.insert("ship_to", searchInfo.shipTo)
        jObject.insert("max_count", 20)

        val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(QooBoRecommendsItems::class.java, fullUrl, jObject, object : GsonResponseListener<QooBoRecommendsItems>(mContext) {
            override fun onResult(qooBoRecommendsItems: QooBoRecommendsItems?) {
                if (qooBoRecommendsItems != null) {
                    setChanged()
                    notifyObservers(qooBoRecommendsItems)
                }
            }
        }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError) {
                setChanged()
                notifyObservers(error)
            }
        })

        // Tagging with the helper lets every request it queued be cancelled together through
        // Volley's cancel-by-tag.
        jsonRequest.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
    }

    /**
     * GetShoppingAppTotalSearchItems_720
     */
    fun getTotalSearchItems(isSearchChanged: Boolean, searchInfo: SearchInfo): rx.Observable<MainDatable> {
        val keyword = searchInfo.keyword
        // Must run before shipTo is overwritten further down, so the response handler can compare
        // the new ship-to with the previous one.
        prevShipTo = shipTo
        resetParams(isSearchChanged)
        var min_price = searchInfo.minPrice
        var max_price = searchInfo.maxPrice
        // For the US, SG and QB services, the min and max price are converted from the current
        // currency to the default currency. Other services send the values as entered.
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            min_price = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(searchInfo.minPrice)
            max_price = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(searchInfo.maxPrice)
        }
        val languageType = DefaultDataManager.getInstance(mContext).languageType

        val apiName = "GetShoppingAppTotalSearchItems_720"
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl(apiName)

        val jObject = CommJsonObject()
        jObject.insert("lang_cd", languageType)
        // An empty ship-to is sent as "ALL", but the shipTo field below still stores the raw
        // value.
        jObject.insert("ship_to", if (TextUtils.isEmpty(searchInfo.shipTo)) "ALL" else searchInfo.shipTo)
        jObject.insert("search_keyword", keyword)
        jObject.insert("page_no", apiPageNumber)
        jObject.insert("page_size", PAGE_SIZE)
        jObject.insert("sort_type", searchInfo.sortType)
        jObject.insert("ship_from", searchInfo.getShipFromNationCode())
        // The three category levels are joined with "|" in large, medium, small order, for example
        // "A|B|C".
        jObject.insert("category_cds", searchInfo.gdlcCode + "|" + searchInfo.gdmcCode + "|"
                + searchInfo.gdscCode)
        jObject.insert("brand_nos", searchInfo.brandNoListString)
        jObject.insert("addition_search_keyword", searchInfo.reSearchKeyword)
        jObject.insert("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.insert("coupon_no", "")
        jObject.insert("min_price", min_price)
        jObject.insert("max_price", max_price)
        jObject.insert("search_filters", searchInfo.searchFilter)
        // The x coordinate is longitude and the y coordinate is latitude, each sent as the string
        // held in the field.
        jObject.insert("map_x", longitude)
        jObject.insert("map_y", latitude)
        jObject.insert("tab_info_yn", "Y") // tab 정보요청
        jObject.insert("map_round", "10000")
        jObject.insert("category_specific_nos", searchInfo.classPropertyNoToString)
        jObject.insert("goods_origin_nation_cd", searchInfo.countryOfOrigin)
        jObject.insert("interest_cd", PreferenceManager.getInstance(mContext).userBestsellerCategoryGroupCode)
        jObject.insert("simple_addr", searchInfo.getLocationToString())
        jObject.insert("fit_items", fit_items)
        jObject.insert("bid_no", bidNo)
        jObject.insert("option_goods_search_yn", if (!searchInfo.isCheckedOption) "N" else "Y")
        jObject.insert("sell_cust_nos", searchInfo.sellerShopNoListString)

        this.shipTo = searchInfo.shipTo

        // The body is already fixed at this point. Each subscription enqueues a fresh request with
        // the same page and parameters.
        val asyncObject = rx.Observable.create<MainDatable>({ subscriber ->
            val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(SearchItemsResult::class.java, fullUrl, jObject, object : GsonResponseListener<SearchItemsResult>(mContext) {
                override fun onResult(jsonEntity: SearchItemsResult?) {

                    // A null response or one with a notice neither emits nor completes. The stream
                    // stays open until the 15-second timeout switches to the fallback.
                    if (jsonEntity != null && !jsonEntity.isExistNotice) {
                        // 단일 배송국가로 바뀌었는데 결과가 없으면 데이터 없이 NO_RESULT 알림
                        if (!"ALL".equals(searchInfo.shipTo, ignoreCase = true) && !prevShipTo.equals(searchInfo.shipTo, ignoreCase = true)) {
                            val dataSize = jsonEntity.searchItems?.size ?: 0
                            if (dataSize > 0) { // 검색결과 있음
                                subscriber.onNext(jsonEntity)
                                subscriber.onCompleted()
                            } else {
                                subscriber.onCompleted()
                                setChanged()
                                notifyObservers(NO_RESULT)
                            }
                        } else {
                            subscriber.onNext(jsonEntity)
                            subscriber.onCompleted()
                        }
                    }

                }
            }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    // Completes without emitting, so zip consumers skip their combine function,
                    // and the VolleyError goes to observers instead.
                    subscriber.onCompleted()
                    setChanged()
                    notifyObservers(error)
                }
            })
            jsonRequest.setTag(this@SearchTotalDataHelper)
            VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
        })
        // The timeout counts from subscription until the first item. A stream that completes
        // before the deadline gets no fallback. Otherwise it emits one empty SearchResultData,
        // which is subscribed on the main thread.
        return asyncObject.timeout(WORK_TIME_OUT_SECOND, TimeUnit.SECONDS, rx.Observable.just(SearchResultData()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * 이벤트 항목 View데이터 요청
     * GetShoppingAppTotalSearchOtherInfo_710
    ----------------------------------------------------------------------------*/
    fun getSearchOtherInfoResult(searchInfo: SearchInfo): rx.Observable<MainDatable> {
        val keyword = searchInfo.keyword
        val languageType = DefaultDataManager.getInstance(mContext).languageType

        val apiName = "GetShoppingAppTotalSearchOtherInfo_710"
        val fullUrl = VolleyRequestHelper.getOpenAPIFullUrl(apiName)

        val jObject = CommJsonObject()
        jObject.insert("keyword", keyword)
        jObject.insert("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        jObject.insert("lang_cd", languageType)
        jObject.insert("ship_to", searchInfo.shipTo)

        val asyncObject = rx.Observable.create<MainDatable>({ subscriber ->
            val jsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(SearchOtherInfoResult::class.java, fullUrl, jObject, object : GsonResponseListener<SearchOtherInfoResult>(mContext) {
                override fun onResult(jsonEntity: SearchOtherInfoResult?) {

                    if (jsonEntity != null) {
                        // A notice response emits nothing, so the timeout fallback supplies an
                        // empty SearchOtherInfoResult after 15 seconds.
                        if (!jsonEntity.isExistNotice) {
                            subscriber.onNext(jsonEntity)
                            subscriber.onCompleted()
                        }
                    }

                }
            }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    // An empty result is emitted before completion, so a zip waiting on this
                    // stream still fires. Observers get the VolleyError afterwards.
                    subscriber.onNext(SearchOtherInfoResult())
                    subscriber.onCompleted()

                    setChanged()
                    notifyObservers(error)
                }
            })
            jsonRequest.setTag(this@SearchTotalDataHelper)
            VolleyRequestHelper.getVolleyRequestQueue().add(jsonRequest)
        })
        return asyncObject.timeout(WORK_TIME_OUT_SECOND, TimeUnit.SECONDS, rx.Observable.just(SearchOtherInfoResult()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * initial Tab Deals row data 요청
     */
    fun requestDealsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<DealsTabInfo?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        params.addProperty("page_size", DEAL_PAGE_SIZE)
        params.addProperty("page_no", pageNo.toString())
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("sort", searchInfo.getCurrentSortDeals())
        params.addProperty("ship_to", shipTo)
        params.addProperty("category_cds", searchInfo.categoryByDeals.categoryCode)
        val observable = QooRetrofitClient.getInstance().commonApiService.getDealsTabItems(params)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * initial Tab Wholesales row data 요청
     */
    fun requestWholesalesTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<WholesalesTabInfo?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        params.addProperty("page_size", DEAL_PAGE_SIZE)
        params.addProperty("page_no", pageNo.toString())
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("sort", searchInfo.getCurrentSortWholesales())
        params.addProperty("ship_to", shipTo)
        params.addProperty("category_cds", searchInfo.categoryByWholesales.categoryCode)
        val observable = QooRetrofitClient.getInstance().commonApiService.getWholesalesTabItems(params)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * initial Tab Shops row data 요청
     */
    fun requestShopsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<ShopsTabInfo?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        params.addProperty("page_size", SHOP_PAGE_SIZE)
        params.addProperty("page_no", pageNo.toString())
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("ship_to", shipTo)
        params.addProperty("map_x", longitude)
        params.addProperty("map_y", latitude)
        params.addProperty("seller_addr_nation", searchInfo.sellerCountryByShops.categoryCode)
        params.addProperty("distance_sort_yn", searchInfo.getCurrentSortShops())
        val observable = QooRetrofitClient.getInstance().commonApiService.getShopsTabItems(params)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * initial Tab Brands row data 요청
     */
    fun requestBrandsTabItems(pageNo: Int, keyword: String, searchInfo: SearchInfoByTab): rx.Observable<BrandsTabInfo?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)
        val params = JsonObject()
        params.addProperty("keyword", keyword)
        params.addProperty("page_size", BRAND_PAGE_SIZE)
        params.addProperty("page_no", pageNo.toString())
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("sort", searchInfo.getCurrentSortBrands())
        params.addProperty("ship_to", shipTo)
        params.addProperty("official_brand_yn", if (searchInfo.isOfficialByBrands) "Y" else "N")
        val observable = QooRetrofitClient.getInstance().commonApiService.getBrandsTabItems(params)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * next Tab 더보기 row data 요청 (Shops, Brands)
     */
    fun requestTabMoreItems(currentTab: SearchPagerAdapter.Tab, condition: String, pageNo: Int, keyword: String): rx.Observable<TabItemList?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val shipTo = AppUtils.getFirstShipToNation(mContext)
        val params = JsonObject()
        params.addProperty("tab_type", if (currentTab == SearchPagerAdapter.Tab.SHOPS) "SHOP" else "BRAND")
        params.addProperty("keyword", keyword)
        params.addProperty("page_size", "5")
        params.addProperty("page_no", pageNo)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("ship_to", shipTo)
        params.addProperty("condition_value", condition)
        val observable = QooRetrofitClient.getInstance().commonApiService.getTabMoreItems(params)
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * With false, the page number is left as it is, which is what lets requestMoreSearchItems
     * continue paging.
     */
    fun resetParams(isSearchChanged: Boolean) {
        if (isSearchChanged) {
            this.apiPageNumber = 1
        }
    }

    /**
     * A null location sets both coordinates to an empty string rather than back to "0".
     */
    fun setLocationInfo(location: Location?) {
        this.latitude = if (location != null) location.latitude.toString() else ""
        this.longitude = if (location != null) location.longitude.toString() else ""
    }

    /**
     * Fetched through CommWebViewHolder.getKeywordItem, which hands back a JSON string. The QB
     * service uses the exchange currency code; all others use the app's default currency code.
     */
    fun requestRecentPurchased(keyword: String) {

        val shipTo = AppUtils.getFirstShipToNation(CommApplication.sAppContext)
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val currencyCode = if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            AppInitializer.sApplicationInfo.exchangeCurrencyCode
        else
            AppInitializer.sApplicationInfo.currencyCode

        CommWebViewHolder.getKeywordItem(keyword, shipTo, languageType, currencyCode) { jsonString ->
            try {
                val gson = Gson()
                // Gson parses the string as a list of RecentPurchaseItem. A null parse result
                // becomes an empty list, so the callback always receives a non-null list.
                // Malformed JSON is caught and logged, and neither searchResultData nor the
                // callback is updated.
                var recentPurchaseItemList: List<RecentPurchaseItem>? = gson.fromJson(jsonString, object : TypeToken<List<RecentPurchaseItem>>() {

                }.type)

                if (recentPurchaseItemList == null) {
                    recentPurchaseItemList = emptyList()
                }

                searchResultData.recentPurchaseItemList = recentPurchaseItemList
                onRecentPurchaseItemLoaded(recentPurchaseItemList)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
    }
}

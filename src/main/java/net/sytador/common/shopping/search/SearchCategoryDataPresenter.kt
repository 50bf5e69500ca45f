/*
 * Builds JSON request parameters from a SearchInfo and from state stored on the presenter, then
 * fetches category search data. Most results reach java.util.Observable observers as a loosely
 * typed argument. The total and filter-change requests zip the brand, item and shop Retrofit
 * observables, so observers get one CategorySearchResultData, or the Throwable if any part fails.
 * Image search goes through a Volley queue tagged with this presenter. Brand-avenue paging goes to
 * an abstract callback, and hot keywords only replace hotKeywordList. GPS coordinates, fit_items
 * and bidNo must be set before a request is built, because the builders read them at that moment.
 */
package net.sytador.common.shopping.search

import android.content.Context
import android.location.Location
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import java.util.Observable
import net.sytador.common.jsonentity.ACKeywordResult
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategorySearchResultData
import net.sytador.common.jsonentity.CategoryShopData
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.ImageCalssficationInfo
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
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses must implement onBrandAvenueMoreListUpdate. Observers must check the type of each
 * argument, which can be a CategorySearchResultData, CategoryImageResult, ContentsObserveData,
 * Throwable, VolleyError or Exception.
 */
abstract class SearchCategoryDataPresenter(private val mContext: Context) : Observable() {
    /**
     * Group Category4 버전
     */
    private var mVersionGroupCategory4: String? = null

    /**
     * ship to
     */
    private var shipTo: String = ""

    /**
     * 이전 shipTo 저장
     */
    private var prevShipTo: String = ""

    /**
     * hotkeyword list
     */
    var hotKeywordList: ArrayList<ACKeywordResult> = ArrayList()
        /**
         * Only requestCategoryHotKeyword replaces this list, and it does not notify observers, so
         * readers see a new list only after that request's success handler has run on the main
         * thread.
         */
        private set

    /**
     * GPS 정보
     */
    private var latitude = "0"

    /**
     * Both coordinates start as "0", which isUpdatedGpsInfo treats as not yet set.
     * setGpsLocationInfo stores them as decimal strings, or as empty strings for a null Location.
     */
    private var longitude = "0"
    /**
     * fit_items and bidNo are sent unchanged as fit_items and bid_no with every item search built
     * by requestCategorySearchItems. They default to empty strings and nothing in this class
     * resets them.
     */
    var fit_items: String = ""
    var bidNo: String = ""

    /**
     * GPS 위치 정보가 업데이트 되었는지 체크
     */
    val isUpdatedGpsInfo: Boolean
        get() = "0" != latitude || "0" != longitude

    /**
     * 카테고리 상품/브랜드/상점 모두호출
     *
     * @param pageNoByItems    카테고리 상품 페이지 번호
     * @param searchInfo       조회용 파라메터 Data
     * @param searchInfoByBrands 카테고리 필터 Data
     */
    fun requestCategorySearchTotalItems(pageNoByItems: Int,
                                        searchInfo: SearchInfo, searchInfoByBrands: SearchInfoByBrands, pageSizeCategoryShop: Int) {
        // Each builder only returns a cold Retrofit observable, and no network call starts until
        // zip is subscribed below. However, requestCategorySearchItems updates shipTo and
        // prevShipTo as soon as it is called here.
        val brandObservable = requestCategorySearchByBrand(searchInfo)
        val itemsObservable = requestCategorySearchItems(pageNoByItems, searchInfo)
        val shopObservable = requestCategoryShop(searchInfo, searchInfoByBrands, pageSizeCategoryShop)

        // zip waits for one emission from each of the three sources and combines them positionally
        // into one CategorySearchResultData. If any source fails, onError gets that Throwable and
        // the results of the other sources are dropped.
        rx.Observable.zip(brandObservable,
                itemsObservable,
                shopObservable,
                { brandResult: CategoryByBrandResult?, totalListResult: CategoryTotalResult?, shopResult: CategoryShopData? -> CategorySearchResultData(brandResult, totalListResult, shopResult) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CategorySearchResultData?>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    // Failures reach observers as the raw Throwable, not wrapped in a result
                    // object.
                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(resultData: CategorySearchResultData?) {
                        // Observers get one combined result. onCompleted is then called directly,
                        // so the subscriber unsubscribes from the zip right after the first
                        // emission.
                        notifyObservers(resultData)
                        onCompleted()
                    }
                })
    }

    /**
     * 카테고리 상품 아이템 필터값 변경시 조회
     *
     * @param pageNoByItems    카테고리 상품 페이지 번호
     * @param searchInfo       조회용 파라메터 Data
     * @param searchInfoByBrands 카테고리 필터 Data
     */
    fun requestSearchItemsChangedFilterArea(pageNoByItems: Int,
                                            searchInfo: SearchInfo, searchInfoByBrands: SearchInfoByBrands, pageSizeCategoryShop: Int) {
        // The brand call is left out here, so the combined result always carries null for its
        // brand part and only items and shops are refreshed.
        val itemsObservable = requestCategorySearchItems(pageNoByItems, searchInfo)
        val shopObservable = requestCategoryShop(searchInfo, searchInfoByBrands, pageSizeCategoryShop)

        rx.Observable.zip(itemsObservable, shopObservable,
                { totalListResult, shopResult -> CategorySearchResultData(null, totalListResult, shopResult) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CategorySearchResultData?>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        notifyObservers(e)
                        unsubscribe()
                    }

                    override fun onNext(resultData: CategorySearchResultData?) {
                        notifyObservers(resultData)
                        onCompleted()
                    }
                })
    }

    /**
     * 카테고리 상품/브랜드/상점 카테고리필터 추천브랜드 호출
     *
     * @param searchInfo 조회용 파라메터 Data
     */
    private fun requestCategorySearchByBrand(searchInfo: SearchInfo): rx.Observable<CategoryByBrandResult?> {
        // The same four leading fields (language, ship-to, category codes and the adult flag of
        // the last login) also open requestCategoryShop and
        // requestCategorySearchBrandAvenueMoreAPI.
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val params = JsonObject()
        params.addProperty("lang_cd", languageType)
        params.addProperty("ship_to", searchInfo.shipTo)
        params.addProperty("category_cds", searchInfo.categoryCds)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)

        return QooRetrofitClient.getInstance().commonApiService
                .getCategorySearchByBrands(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 상점 디스플레이 섹션용 호출
     *
     * @param searchInfo       조회용 파라메터 Data
     * @param filterCategoryShop 필터 Data
     */
    fun requestCategoryShop(searchInfo: SearchInfo, filterCategoryShop: SearchInfoByBrands, pageSize: Int): rx.Observable<CategoryShopData?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val params = JsonObject()
        params.addProperty("lang_cd", languageType)
        params.addProperty("ship_to", searchInfo.shipTo)
        params.addProperty("category_cds", searchInfo.categoryCds)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        // The shop page number comes from the filter object, while the page size is whatever the
        // caller passes.
        params.addProperty("page_no", filterCategoryShop.categoryShopPageNo)
        params.addProperty("page_size", pageSize)
        // The shop search sends only the first keyword. With an empty keyword list it sends an
        // empty string.
        var keyword = ""
        if (searchInfo.keywordsList.isNotEmpty())
            keyword = searchInfo.keywordsList[0]
        params.addProperty("keyword", keyword)
        params.addProperty("seller_addr_nation", filterCategoryShop.selectedSellerNation.categoryCode)
        params.addProperty("simple_addr", filterCategoryShop.getLocationToString())
        params.addProperty("prime_seller_yn", if (filterCategoryShop.isPrime) "Y" else "N")
        params.addProperty("distance_sort_yn", if (filterCategoryShop.isDistanceSort) "Y" else "N")
        // Coordinates are sent only when distance sorting is on and a non-empty value is stored;
        // otherwise "0" is sent. Example: with isDistanceSort true and longitude "126.9", map_x is
        // "126.9". After setGpsLocationInfo(null), longitude is "" and map_x becomes "0".
        params.addProperty("map_x", if (filterCategoryShop.isDistanceSort && longitude.length > 0) longitude else "0")
        params.addProperty("map_y", if (filterCategoryShop.isDistanceSort && latitude.length > 0) latitude else "0")
        return QooRetrofitClient.getInstance().commonApiService
                .getCategoryShop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 카테고리 상품 API호출
     *
     * @param pageNo     카테고리 상품 페이지 번호
     * @param searchInfo 조회용 파라메터 Data
     */
    fun requestCategorySearchItems(pageNo: Int, searchInfo: SearchInfo): rx.Observable<CategoryTotalResult?> {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        // Saves the ship-to of the previous item search before shipTo is overwritten at the end of
        // this method. This happens when the observable is built, even if it is never subscribed.
        this.prevShipTo = shipTo
        var minPrice = searchInfo.minPrice
        var maxPrice = searchInfo.maxPrice
        // For the US, SG and QB service nations, the entered price bounds are converted from the
        // current currency to the default currency before sending. For other nations they are sent
        // as entered.
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG, ServiceNationType.QB)) {
            minPrice = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(minPrice)
            maxPrice = PriceUtils.getExchangePriceCurrentCurrencyToDefaultCurrency(maxPrice)
        }

        val params = JsonObject()
        params.addProperty("search_keyword", searchInfo.getKeywordsNotEmpty())
        params.addProperty("addition_search_keyword", searchInfo.reSearchKeyword)
        // The page size is fixed at 50 and, like page_no, is sent as a string. coupon_no below is
        // always empty.
        params.addProperty("page_size", "50")
        params.addProperty("page_no", "" + pageNo)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("lang_cd", languageType)
        params.addProperty("sort_type", searchInfo.sortType)
        params.addProperty("min_price", minPrice)
        params.addProperty("max_price", maxPrice)
        params.addProperty("ship_to", searchInfo.shipTo)
        params.addProperty("ship_from", searchInfo.shipFromNationCode)
        params.addProperty("brand_nos", searchInfo.brandNoListString)
        params.addProperty("search_filters", searchInfo.searchFilter)
        params.addProperty("category_cds", searchInfo.categoryCds)
        params.addProperty("coupon_no", "")
        params.addProperty("category_specific_nos", searchInfo.classPropertyNoToString)
        params.addProperty("display_gdsc_category_name", searchInfo.displayGdscCategoryName)
        params.addProperty("goods_origin_nation_cd", searchInfo.countryOfOrigin)
        params.addProperty("interest_cd", PreferenceManager.getInstance(mContext).getUserBestsellerCategoryGroupCode())
        params.addProperty("simple_addr", searchInfo.getLocationToString())
        // fit item param
        params.addProperty("fit_items", fit_items)
        params.addProperty("bid_no", bidNo)
        // partial match param
        params.addProperty("option_goods_search_yn", if (searchInfo.isCheckedOption) "Y" else "N")
        params.addProperty("sell_cust_nos", searchInfo.sellerShopNoListString)
        params.addProperty("first_search_yn", if (searchInfo.isInitialSearch) "Y" else "N")

        // A null ship-to from SearchInfo is stored as an empty string.
        shipTo = searchInfo.shipTo ?: ""

        return QooRetrofitClient.getInstance().commonApiService
                .getCategorySearchByItems(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * image category search all 결과 호출
     *
     * @param pageNo     검색시 상품의 리스트 페이지 번호
     * @param searchInfo 조회용 파라메터 Data
     * @param itemInfo   이미지서치 갤러리 아이템 정보
     */
    fun requestCategoryImageSearchAll(pageNo: Int, searchInfo: SearchInfo, itemInfo: ImageCalssficationInfo) {
        // Unlike the other requests, image search uses Volley with a CommJsonObject and a page
        // size of 100, so it is the only request here that cancelRequests can cancel.
        val params = CommJsonObject()
        params.insert("page_no", "" + pageNo)
        params.insert("page_size", "100")
        params.insert("gdlc_cd", searchInfo.gdlcCode)
        params.insert("gdmc_cd", searchInfo.gdmcCode)
        params.insert("gdsc_cd", searchInfo.gdscCode)
        params.insert("keyword", searchInfo.getKeyword())
        params.insert("shipto", "")
        params.insert("image_search_recommed_items_nos", "")
        params.insert("choice_no", itemInfo.relatedKeyword)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(CategoryImageResult::class.java, VolleyRequestHelper.getOpenAPIFullUrl("CategoryImageSearchAll"), params,
                object : GsonResponseListener<CategoryImageResult?>((mContext)) {
                    override fun onResult(imageResult: CategoryImageResult?) {
                        // A null result, or one whose isExistNotice is true, reaches no observer.
                        // A caller waiting on this request then gets no notification at all.
                        if (imageResult != null) {
                            if (!imageResult.isExistNotice) {
                                notifyObservers(imageResult)
                            }
                        }
                    }
                }, object : CommNetWorkErrorListener() {
            override fun onNetworkError(volleyError: VolleyError?) {
                // Network failures reach observers as the VolleyError itself.
                notifyObservers(volleyError)
            }
        })
        // The tag lets cancelRequests drop every Volley request this presenter has queued.
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    fun requestCategorySearchBrandAvenueMoreAPI(searchInfo: SearchInfo, pageNo: Int, pageSize: Int) {
        val languageType = DefaultDataManager.getInstance(mContext).languageType
        val params = JsonObject()
        params.addProperty("lang_cd", languageType)
        params.addProperty("ship_to", searchInfo.shipTo)
        params.addProperty("category_cds", searchInfo.categoryCds)
        params.addProperty("adult_yn", PreferenceLoginManager.getInstance(mContext).lastLoginAdultValue)
        params.addProperty("page_no", pageNo)
        params.addProperty("page_size", pageSize)

        // The subscription is not stored, so cancelRequests cannot stop it. Failures run the empty
        // error handler, which leaves the subclass callback uncalled.
        val single = QooRetrofitClient.getInstance().commonApiService.getCategoryBrandAvenueMore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // errors are ignored
        single.subscribe({ response ->
            if (response != null) {
                // Null entries are removed before the list goes to the subclass, and a null
                // response calls nothing.
                onBrandAvenueMoreListUpdate(response.filterNotNull())
            }
        }, { })
    }

    /**
     * Receives each successful brand-avenue page on the main thread, already free of null entries.
     */
    abstract fun onBrandAvenueMoreListUpdate(result: List<BrandAvenueInfo>?)

    fun requestCategoryHotKeyword(langCd: String?, categoryCds: String?) {
        val params = JsonObject()
        params.addProperty("lang_cd", langCd)
        params.addProperty("category_cds", categoryCds)

        // On failure or a null response the previous hotKeywordList is kept. On success it is
        // replaced by a new list without null entries.
        val single = QooRetrofitClient.getInstance().commonApiService.getCategoryHotKeyword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // errors are ignored
        single.subscribe({ response ->
            if (response != null)
                hotKeywordList = ArrayList(response.filterNotNull())
        }, { })
    }

    /**
     * 그룹 카테고리 Contents 조회 후 업데이트 후 데이터 전달
     */
    fun requestContentsGroupCategory4() {
        try {
            // The listener compares the loaded version with mVersionGroupCategory4, so repeated
            // callbacks carrying the same version notify observers only once. While no version is
            // recorded, a null contentsVersion notifies nothing.
            ContentsManager.getInstance().getContentsDirPath(this, "ContentsGroupCategory4", "Contents.json",
                    object : OnContentsManagerListener {
                        override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                            if (loadedData != null) {
                                val contentsVersion = loadedData.contentsVersion
                                if (contentsVersion != mVersionGroupCategory4) {
                                    // Parses GroupDataList from the loaded contents path and wraps
                                    // it with REQUEST_GROUP_CATEGORY4, so observers can tell this
                                    // payload apart from the others.
                                    val groupDataList = AppUtils.getParsingContents(mContext, GroupDataList::class.java, loadedData.contentsPath, "ContentsGroupCategory")

                                    val data = ContentsObserveData(REQUEST_GROUP_CATEGORY4, loadedData, groupDataList)
                                    notifyObservers(data)
                                    // The version is recorded only after observers have been
                                    // notified.
                                    mVersionGroupCategory4 = contentsVersion
                                }
                            }
                        }
                    })
        } catch (e: Exception) {
            // Exceptions raised during the getContentsDirPath call are printed and then passed to
            // observers as the argument.
            e.printStackTrace()
            notifyObservers(e)
        }

    }

    fun cancelRequests() {
        // Cancels only Volley requests tagged with this presenter. Retrofit subscriptions started
        // by the other methods keep running.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    override fun notifyObservers(arg: Any?) {
        // java.util.Observable delivers nothing unless its changed flag is set, so setting it here
        // makes every notifyObservers call in this class reach all registered observers.
        setChanged()
        super.notifyObservers(arg)
    }

    fun setGpsLocationInfo(location: Location?) {
        // Coordinates are stored as strings because request parameters send them as strings.
        latitude = if (location != null) location.getLatitude().toString() else ""
        longitude = if (location != null) location.getLongitude().toString() else ""
    }

    companion object {
        /**
         * REQUEST_GROUP_CATEGORY4 tags the group category contents sent by
         * requestContentsGroupCategory4 inside ContentsObserveData.
         */
        const val REQUEST_GROUP_CATEGORY4 = 0
        const val REQUEST_BESTSELLER_LIST = 1
    }
}

/*
 * Loads the shopping main screen's data by running several network requests as RxJava Singles and
 * zipping their results into one shared ShoppingHomeDataList, then hands the results to the
 * abstract callbacks on the Android main thread. requestData does an initial load that skips the
 * news and top-menu requests when usable data is already present, while requestDataByRefresh
 * always starts from an empty list and fetches all five sources. requestNewsApiData reloads only
 * the news section into the existing list. The isApiWorking flag stops a new load from starting
 * while a zip is in flight, and each request records its failures in apiErrorInfo, which is passed
 * to onLoadError after every load. clear() cancels the zip subscriptions held in the composite.
 */
package net.sytador.common.shopping.main

import android.content.Context

import com.google.gson.JsonObject

import java.util.Collections
import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.jsonentity.MainItemDataList
import net.sytador.common.jsonentity.MainItemResponse
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.jsonentity.WholeMainData
import net.sytador.common.jsonentity.WisFarmProjectResult
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.api.GetMamegoEventKeywordList
import net.sytador.common.utils.network.api.GetShoppingNewsShopLive
import net.sytador.common.views.header.KeywordAdDataHelper

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 메인 화면 상품 데이타 관리자 Class
 */
abstract class MainDataPresenter(private val mContext: Context) {
    private val TAG = MainDataPresenter::class.java.simpleName

    /**
     * Timeout in seconds, applied only to the news-only observable used by requestNewsApiData; the
     * zipped requests have no timeout here.
     */
    private val WORK_TIME_OUT_SECOND = 10

    /**
     * Shared accumulator filled by the zip combiners; a refresh replaces it with a new list, while
     * requestApiData reuses it so that sections it skips keep their earlier values.
     */
    private var mMainContents: ShoppingHomeDataList? = null
    private var mWholeMainData: WholeMainData? = null

    /**
     * Set from the main item response on every full load; read through logoBanner.
     */
    private var logoBannerList: List<BannerInfo>? = null
    /**
     * Lounge banners from the most recent main item response; writable only inside this class.
     */
    var loungeBanner: List<BannerInfo>? = null
        private set
    /**
     * Written only by the keyword helper callback in loadKeywordContents and may be null.
     */
    var keywordBanner: KeywordBanner? = null
        private set
    /**
     * Replaced whenever the guide banner request in a zip succeeds.
     */
    var mainGuideBanner: MainGuideBannerList? = null
        private set


    /**
     * Set before a zip is subscribed and cleared in onCompleted or onError; while it is true,
     * requestApiData, requestDataByRefresh and requestNewsApiData all return without doing
     * anything.
     */
    private var isApiWorking: Boolean = false
    /**
     * Starts true so the first requestApiData fetches news; it becomes false only when the
     * callback-based news load succeeds, and callers can set it back to true to force another news
     * fetch.
     */
    var isNewDataDirty: Boolean = true
    private var isContentsWorking: Boolean = false

    /**
     * Holds the zip subscriptions so that clear() can cancel them; the news-only and keyword loads
     * are not added to it.
     */
    private val mCompositeSubscriptions: CompositeSubscription

    /**
     * Recreated at the start of each full load and filled by the doOnError hooks and onFail
     * callbacks; it stays null until the first load, which is why every add uses a safe call.
     */
    private var apiErrorInfo: MainApiErrorInfo? = null
    /**
     * Stays null until the first refresh, so onLoadError can receive null here after a plain
     * requestData.
     */
    private var contentsErrorInfo: MainContentsErrorInfo? = null

    /**
     * Created lazily on the first loadKeywordContents call and reused afterwards.
     */
    private var keywordAdDataHelper: KeywordAdDataHelper? = null

    /**
     * Gives the first logo banner, or null when the list is null or empty.
     */
    val logoBanner: BannerInfo?
        get() = if (logoBannerList == null || logoBannerList?.isEmpty() == true) null else logoBannerList?.get(0)

    /**
     * Starts the API zip and the keyword banner load as independent operations, so onKeywordLoaded
     * and onApiDataLoadComplete can arrive in either order.
     */
    fun requestData() {
        requestApiData()
        loadKeywordContents()
    }


    init {
        //rx Observables(API 통시사용)
        mCompositeSubscriptions = CompositeSubscription()

    }

    /**
     * Cancels the zip subscriptions that are pending; clear() leaves the composite usable, so
     * later loads can still add to it.
     */
    fun clear() {
        mCompositeSubscriptions.clear()
    }

    //새로고침 클릭시 상품리스트 Refresh
    fun requestDataByRefresh() {
        // A refresh is ignored while any zipped load is running.
        if (!isApiWorking) {
            // Both error holders are recreated so that only failures from this refresh are
            // reported.
            contentsErrorInfo = MainContentsErrorInfo()
            apiErrorInfo = MainApiErrorInfo()
            isApiWorking = true
            isContentsWorking = true

            // Starts from an empty list, so sections from earlier loads are not carried over into
            // the refresh result.
            mMainContents = ShoppingHomeDataList()

            val mainItemSingle: Single<MainItemResponse> = createMainItemApi()
            val topMenuSingle: Single<MainKeyCornersList> = createMainTopMenuApi()
            val newsSingle: Single<ShoppingNewsShopLiveData> = createMainNewsApi()
            val guideBannerSingle: Single<MainGuideBannerList> = createGuideBannerApi()
            val eventKeywordSingle: Single<MainDatable> = createGetMamegoEventKeywordApiObservable()

            // The zip emits only when all five Singles succeed; if any one fails, its doOnError
            // records the failure and the subscriber's onError runs instead. The event keyword
            // Single never fails and its MainItemDataList value is not used in the combiner.
            val subscription = Single.zip(mainItemSingle, topMenuSingle, newsSingle, guideBannerSingle, eventKeywordSingle)
            { mainItemResponse, mainKeyCornersListData, shoppingNewsShopLiveData, mainGuideBannerListData, mainItemDataList ->

                logoBannerList = mainItemResponse.logoBanner
                loungeBanner = mainItemResponse.loungeBanner
                mainGuideBanner = mainGuideBannerListData

                //api data from call data
                mMainContents!!.groupCategoryList = mainItemResponse.groupCategoryList
                // Main item response fields are copied one by one into the shared list; the same
                // block appears in requestApiData, so a new field must be added in both places.
                mMainContents!!.bestSellerList = mainItemResponse.bestSellerItems
                mMainContents!!.mainBestSellerList = mainItemResponse.getMainBestSellerItems()
                mMainContents!!.mainBestSellerFemaleList = mainItemResponse.getMainBestSellerFemaleItems()
                mMainContents!!.mainBestSellerMaleList = mainItemResponse.getMainBestSellerMaleItems()
                mMainContents!!.dealItemList = mainItemResponse.getDealItems()
                mMainContents!!.isTodaySale = mainItemResponse.isTodaySale()
                mMainContents!!.qSpecialBannerList = mainItemResponse.qspecialBanner
                mMainContents!!.hotKeywordList = mainItemResponse.hotKeyword
                mMainContents!!.popularShopList = mainItemResponse.popularShop

                mMainContents!!.setTopMenuData(mContext, mainKeyCornersListData)

                mMainContents!!.mainLiveCastList = mainItemResponse.mainLiveCastList

                mMainContents!!.mainTimeSaleList = mainItemResponse.getTimeSaleItems()
                mMainContents!!.mainGroupByList = mainItemResponse.getGroupByItems()
                mMainContents!!.mainDailyDealList = mainItemResponse.getDailyDealItems()
                mMainContents!!.worldTrendingData = mainItemResponse.worldTrending
                // A missing worldTrending section becomes an empty list instead of null.
                mMainContents!!.worldTrendingList = mainItemResponse.worldTrending?.displayItem ?: emptyList<SytadorSearchAPIResult>()
                mMainContents!!.timeSaleStartDt = mainItemResponse.timeSaleStartDt
                mMainContents!!.timeSaleEndDt = mainItemResponse.timeSaleEndDt

                // The response's own list is cast and shuffled in place, so the project order
                // changes on every load.
                val wholeList = mainItemResponse.wisFarmProjectList as MutableList<WisFarmProjectResult>
                Collections.shuffle(wholeList)//받아온 리스트를 셔플

                mMainContents!!.wisFarmProjectList = wholeList


                //api data from join data
                mMainContents!!.liveCastList = shoppingNewsShopLiveData.liveCastList
                // News, ad, market and brand sections come from the separate news response, not
                // from the main item call.
                mMainContents!!.brandPremiumList = shoppingNewsShopLiveData.brandPremiumList
                mMainContents!!.pushTweetList = shoppingNewsShopLiveData.pushTweetList

                mMainContents!!.adShopList = shoppingNewsShopLiveData.adShopList
                mMainContents!!.adLiveBannerList = shoppingNewsShopLiveData.adLiveBannerList

                mMainContents!!.cluesBannerList = shoppingNewsShopLiveData.cluesMarketBannerList
                mMainContents!!.cluesItemList = shoppingNewsShopLiveData.cluesMarketItemList

                mMainContents!!.cluesMarketMainTitle = shoppingNewsShopLiveData.cluesMarketMainTitle
                mMainContents!!.cluesMarketSubTitle = shoppingNewsShopLiveData.cluesMarketSubTitle

                mMainContents!!.brandRankList = shoppingNewsShopLiveData.brandRankList

                //오늘의 PICK
                val todayList: MutableList<AppMainApiResultItem?> = ArrayList()
                // Theme picks are added first and group-buy picks after them, and then the merged
                // list is shuffled; for example, 3 theme picks and 2 group-buy picks give 5
                // entries in random order.
                todayList.addAll(mainItemResponse.todaysPickThemeItems)
                todayList.addAll(mainItemResponse.todaysPickGroupBuy)

                Collections.shuffle(todayList) //받아온 리스트를 셔플

                mMainContents!!.todaysPickList = todayList

                mMainContents
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ShoppingHomeDataList?>() {
                // The Single emits a single onNext followed by onCompleted, so the flag is cleared
                // here after the result has been delivered.
                override fun onCompleted() {
                    isApiWorking = false
                }

                // A failure in any zipped request ends up here; the flag is cleared so a retry can
                // start, and the subscriber gets the recorded errors.
                override fun onError(e: Throwable) {
                    isApiWorking = false
                    onLoadError(apiErrorInfo, contentsErrorInfo)
                }

                // Success is reported through onLoadCompleteTotalData, and onLoadError is still
                // called afterwards, so the subscriber always receives the error holders, which
                // may be empty.
                override fun onNext(shoppingHomeDataList: ShoppingHomeDataList?) {
                    if (shoppingHomeDataList != null) {
                        onLoadCompleteTotalData(shoppingHomeDataList)
                    }
                    onLoadError(apiErrorInfo, contentsErrorInfo)
                }
            })

            // Tracking the subscription lets clear() stop the refresh before the combiner runs.
            mCompositeSubscriptions.add(subscription)

            // The keyword banner is reloaded with each refresh, outside the zip and the
            // isApiWorking guard.
            loadKeywordContents()
        }
    }

    //News 데이타만 다시 요청 (needToMoveFocus 이면 TweetView로 이동)
    fun requestNewsApiData(needToMoveFocus: Boolean) {
        // News-only reloads are skipped while a full load is running, so the two never write to
        // the list at the same time; this method does not set the flag itself.
        if (isApiWorking) {
            return
        }
        // The operator calls on the next two lines discard their return values, so the
        // subscription below is made on the original observable.
        val result = createGetNewsShopLiveApiObservable()
        result.subscribeOn(Schedulers.io())
        result.observeOn(AndroidSchedulers.mainThread())
        // This subscription is not added to the composite, so clear() does not cancel it.
        result.subscribe(object : Subscriber<MainDatable?>() {
            override fun onCompleted() {
                unsubscribe()
            }

            override fun onError(e: Throwable) {
                unsubscribe()
            }

            // A failed or timed-out load emits an empty MainItemDataList instead of an error,
            // which fails the type check below; nothing is merged, but onLoadError is still called
            // with the recorded reason.
            override fun onNext(data: MainDatable?) {
                if (data is ShoppingNewsShopLiveData) {
                    // The merge needs an existing list, so a news reload before any full load only
                    // reports errors.
                    if (mMainContents != null) {
                        mMainContents!!.setNewsShopLiveData(data)
                        onApiNewsLoadComplete(mMainContents!!, needToMoveFocus)
                    }
                }

                // The subscriber unsubscribes after its first value so that the following
                // onCompleted does no further work.
                unsubscribe()
                onLoadError(apiErrorInfo, contentsErrorInfo)
            }
        })
    }

    //메인 로딩시 전체 데이타 조회
    private fun requestApiData() {
        // Same guard as the refresh path; a duplicate call during a load has no effect.
        if (isApiWorking) {
            return
        }
        // Only the API error holder is reset here; contentsErrorInfo keeps whatever the last
        // refresh left.
        apiErrorInfo = MainApiErrorInfo()

        isApiWorking = true

        // The list is created once and reused, so fields from skipped requests keep their earlier
        // values.
        if (mMainContents == null) {
            mMainContents = ShoppingHomeDataList()
        }

        // The main item, event keyword and guide banner requests always run; news and top menu are
        // added only when needed, so the zip combines three to five Singles.
        val singles: MutableList<Single<*>> = ArrayList()
        singles.add(createMainItemApi())
        singles.add(createGetMamegoEventKeywordApiObservable())

        // News is fetched when the list has none or the dirty flag is set; on a second call where
        // news is present and the flag is false, this request is left out.
        if (!mMainContents!!.hasNewsData() || isNewDataDirty) {
            singles.add(createMainNewsApi())
        }

        val cachedKeyCorner = PreferenceManager.getInstance(mContext).cachedKeyCorner
        // Top menu is fetched when the list has none or the preference cache holds no key corner;
        // when both are present, the earlier menu is kept.
        if (!mMainContents!!.hasTopMenuData() || cachedKeyCorner == null) {
            singles.add(createMainTopMenuApi())
        }
        singles.add(createGuideBannerApi())

        // The combiner receives results in request order but picks each one by its runtime type,
        // so the variable order of the list does not matter; the event keyword's MainItemDataList
        // matches no branch and is ignored.
        val subscription = Single.zip(singles) { objects ->
            for (`object` in objects) {
                // This branch copies the same fields as the refresh combiner except the top menu,
                // which is handled by its own branch below.
                if (`object` is MainItemResponse) {
                    val item = `object`
                    logoBannerList = item.logoBanner
                    loungeBanner = item.loungeBanner

                    //api data from call data
                    mMainContents!!.groupCategoryList = item.groupCategoryList
                    mMainContents!!.bestSellerList = item.bestSellerItems
                    mMainContents!!.mainBestSellerList = item.getMainBestSellerItems()
                    mMainContents!!.mainBestSellerFemaleList = item.getMainBestSellerFemaleItems()
                    mMainContents!!.mainBestSellerMaleList = item.getMainBestSellerMaleItems()
                    mMainContents!!.dealItemList = item.getDealItems()
                    mMainContents!!.isTodaySale = item.isTodaySale()
                    mMainContents!!.qSpecialBannerList = item.qspecialBanner
                    mMainContents!!.hotKeywordList = item.hotKeyword
                    mMainContents!!.popularShopList = item.popularShop

                    mMainContents!!.mainLiveCastList = item.mainLiveCastList

                    mMainContents!!.mainTimeSaleList = item.getTimeSaleItems()
                    mMainContents!!.mainGroupByList = item.getGroupByItems()
                    mMainContents!!.mainDailyDealList = item.getDailyDealItems()
                    mMainContents!!.worldTrendingData = item.worldTrending
                    mMainContents!!.worldTrendingList = item.worldTrending?.displayItem ?: emptyList<SytadorSearchAPIResult>()
                    mMainContents!!.timeSaleStartDt = item.timeSaleStartDt
                    mMainContents!!.timeSaleEndDt = item.timeSaleEndDt

                    val wholeList = item.wisFarmProjectList as MutableList<WisFarmProjectResult>
                    Collections.shuffle(wholeList)//받아온 리스트를 셔플

                    mMainContents!!.wisFarmProjectList = wholeList

                    //오늘의 PICK
                    val todayList: MutableList<AppMainApiResultItem?> = ArrayList()
                    todayList.addAll(item.todaysPickThemeItems)
                    todayList.addAll(item.todaysPickGroupBuy)

                    Collections.shuffle(todayList) //받아온 리스트를 셔플

                    mMainContents!!.todaysPickList = todayList

                } else if (`object` is ShoppingNewsShopLiveData) {
                    // Runs only when the news Single was included in this zip.
                    val data = `object`
                    //api data from join data
                    mMainContents!!.liveCastList = data.liveCastList
                    mMainContents!!.brandPremiumList = data.brandPremiumList
                    mMainContents!!.pushTweetList = data.pushTweetList

                    mMainContents!!.adShopList = data.adShopList
                    mMainContents!!.adLiveBannerList = data.adLiveBannerList

                    mMainContents!!.cluesBannerList = data.cluesMarketBannerList
                    mMainContents!!.cluesItemList = data.cluesMarketItemList

                    mMainContents!!.cluesMarketMainTitle = data.cluesMarketMainTitle
                    mMainContents!!.cluesMarketSubTitle = data.cluesMarketSubTitle

                    mMainContents!!.brandRankList = data.brandRankList

                } else if (`object` is MainKeyCornersList) {
                    // Top menu data passes through setTopMenuData together with the context,
                    // rather than being assigned directly.
                    val data = `object`
                    mMainContents!!.setTopMenuData(mContext, data)

                } else if (`object` is MainGuideBannerList) {
                    // The guide banner is always requested, so this is replaced on every
                    // successful load.
                    mainGuideBanner = `object`
                }
            }
            // The shared list is emitted; the subscriber gets the same instance that this
            // presenter keeps.
            mMainContents
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ShoppingHomeDataList?>() {
            override fun onCompleted() {
                isApiWorking = false
            }

            override fun onError(e: Throwable) {
                isApiWorking = false
                onLoadError(apiErrorInfo, contentsErrorInfo)
            }

            // A successful initial load goes to onApiDataLoadComplete, not to
            // onLoadCompleteTotalData, and onLoadError follows as in the refresh path.
            override fun onNext(wholeMainData: ShoppingHomeDataList?) {
                if (wholeMainData != null) {
                    onApiDataLoadComplete(wholeMainData)
                }
                // onLoadError is called even on success so that the subscriber sees any recorded
                // failures.
                onLoadError(apiErrorInfo, contentsErrorInfo)
            }
        })

        // Lets clear() cancel the initial load.
        mCompositeSubscriptions.add(subscription)
    }

    fun loadKeywordContents() {
        // The helper is created once and kept, so repeated calls reuse the same instance.
        if (keywordAdDataHelper == null) {
            keywordAdDataHelper = KeywordAdDataHelper(mContext)
        }

        keywordAdDataHelper!!.loadKeywordContents(object : KeywordAdDataHelper.OnCompleteListener {
            override fun onLoadComplete(item: KeywordBanner?) {
                // The banner is stored before the callback runs, so keywordBanner already holds
                // the new value inside onKeywordLoaded; the value may be null.
                this@MainDataPresenter.keywordBanner = item
                onKeywordLoaded(item)
            }
        })
    }

    /**
     * Each create method sends an empty JsonObject and turns a null response body into a
     * NullPointerException with map; doOnError comes after map, so that case is also recorded
     * under the request's key.
     */
    private fun createMainItemApi(): Single<MainItemResponse> {
        // An empty request object is sent, and the same shape is used by the other three Retrofit
        // calls.
        val request = JsonObject()
        return QooRetrofitClient.getInstance()
                .commonApiService
                .getMainItem(request)
                .map { it!! }
                .doOnError { e -> apiErrorInfo?.add("GetShoppingAppMainItem_720", e.localizedMessage ?: "") }
    }

    /**
     * Builds the top menu request; its failures are recorded under their own key and fail the zip.
     */
    private fun createMainTopMenuApi(): Single<MainKeyCornersList> {
        val request = JsonObject()
        return QooRetrofitClient.getInstance()
                .commonApiService
                .getMainTopMenuData(request)
                .map { it!! }
                .doOnError { e -> apiErrorInfo?.add("GetShoppingAppMainKeyCornersAPI_550", e.localizedMessage ?: "") }
    }

    /**
     * Zip version of the news request; unlike the callback version, success here does not clear
     * isNewDataDirty.
     */
    private fun createMainNewsApi(): Single<ShoppingNewsShopLiveData> {
        val request = JsonObject()
        return QooRetrofitClient.getInstance()
                .commonApiService
                .getShoppingNewsData(request)
                .map { it!! }
                .doOnError { e -> apiErrorInfo?.add("GetMain_ShoppingNews_730", e.localizedMessage ?: "") }
    }

    /**
     * The guide banner request is part of every full load, so a failure here fails the whole zip.
     */
    private fun createGuideBannerApi(): Single<MainGuideBannerList> {
        val request = JsonObject()
        return QooRetrofitClient.getInstance()
                .commonApiService
                .getMainGuideBannerData(request)
                .map { it!! }
                .doOnError { e -> apiErrorInfo?.add("GetShoppingAppMainGuideBanner_640", e.localizedMessage ?: "") }
    }

    /**
     * Wraps the callback-style news loader in an Observable that never errors: failure and the 10
     * second timeout both emit an empty MainItemDataList, and the timeout fallback is subscribed
     * on the main thread.
     */
    private fun createGetNewsShopLiveApiObservable(): Observable<MainDatable?> {
        val result: Observable<MainDatable?> = Observable.create(Observable.OnSubscribe { subscriber: Subscriber<in MainDatable?> ->
            object : GetShoppingNewsShopLive(mContext) {
                override fun onComplete(data: ShoppingNewsShopLiveData) {
                    // This is the only place that clears the dirty flag, so only a successful
                    // news-only reload stops requestApiData from fetching news again.
                    isNewDataDirty = false
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                }

                // The reason is recorded under the same key as the zipped news request, so both
                // paths report a news failure the same way.
                override fun onFail(reason: String) {
                    apiErrorInfo?.add("GetMain_ShoppingNews_730", reason)

                    // An empty MainItemDataList is emitted instead of an error, and onNext treats
                    // it as nothing to merge.
                    subscriber.onNext(MainItemDataList())
                    subscriber.onCompleted()
                }
            }.call()
        }).timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS, Observable.just(MainItemDataList()).subscribeOn(AndroidSchedulers.mainThread()))

        // The returned observable has no scheduler set, so the thread it runs on depends on where
        // the callback loader calls back.
        return result
    }

    /**
     * Wraps the callback-style event keyword loader as a Single that always succeeds; no timeout
     * is applied, so the zips wait for one of its callbacks.
     */
    private fun createGetMamegoEventKeywordApiObservable(): Single<MainDatable> {
        return Single.create { subscriber: SingleSubscriber<in MainDatable> ->
            object : GetMamegoEventKeywordList(mContext) {
                override fun onComplete() {
                    // Only completion matters here; the emitted empty list carries no data and is
                    // ignored by both combiners.
                    subscriber.onSuccess(MainItemDataList())
                }

                // A failure is recorded, but the Single still succeeds so that the zip can still
                // finish.
                override fun onFail(reason: String) {
                    apiErrorInfo?.add("GetShoppingAppMamegoEventKeywordList_590", reason)
                    subscriber.onSuccess(MainItemDataList())
                }
            }.call()
        }
    }

    /**
     * Called on the main thread with the new list after a successful requestDataByRefresh.
     */
    abstract fun onLoadCompleteTotalData(result: ShoppingHomeDataList)

    /**
     * Called after every completed or failed full load and after each news-only reload; either
     * argument may be null or empty.
     */
    abstract fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?)

    /**
     * Called each time the keyword helper finishes, including when it returns null.
     */
    abstract fun onKeywordLoaded(keywordBanner: KeywordBanner?)

    /**
     * Called on the main thread with the reused shared list after a successful requestApiData.
     */
    abstract fun onApiDataLoadComplete(result: ShoppingHomeDataList)

    /**
     * Called after a news-only reload has been merged into the existing list, passing on the flag
     * given to requestNewsApiData.
     */
    abstract fun onApiNewsLoadComplete(result: ShoppingHomeDataList, moveToTweetView: Boolean)
}

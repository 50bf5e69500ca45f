/*
 * Loads the shopping home screen's data from two kinds of source and merges it into one shared
 * ShoppingHomeDataListQB: bundled contents read through ContentsManager, and server data fetched
 * through Retrofit calls and request helper objects. Each factory method wraps one source in an
 * RxJava 1 Observable that emits one MainDatable item, either its own result or, if nothing comes
 * within 10 seconds, a fallback item. The public request methods zip a chosen set of these, sort
 * the items by type into the container, and hand the container to abstract callbacks on the main
 * thread. Two flags stop loads from overlapping. A fresh error collector is created at the start
 * of each load; the factories add failures to it, and onLoadError reports them after each
 * delivery. Contents that arrive after their observable has already timed out are written straight
 * into the container and passed to separate update callbacks.
 */
package net.sytador.common.shopping.main

import android.content.Context

import com.google.gson.JsonObject

import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.DummyCategory
import net.sytador.common.jsonentity.HotPopularKeyword
import net.sytador.common.jsonentity.MainBannerDataList
import net.sytador.common.jsonentity.MainBannerItemData
import net.sytador.common.jsonentity.MainIntegrationContentsData
import net.sytador.common.jsonentity.MainItemDataList
import net.sytador.common.jsonentity.ShoppingAppMainBottomItem
import net.sytador.common.jsonentity.ShoppingAppMainItem
import net.sytador.common.jsonentity.ShoppingHomeDataListQB
import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.data.MainKeyCornersList
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.api.GetMamegoEventKeywordList
import net.sytador.common.utils.network.api.GetShoppingAppMainGuideBanner
import net.sytador.common.utils.network.api.GetShoppingAppTopMenu
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.OnContentsManagerListener

import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Subclasses implement the seven abstract callbacks. mContext is passed to ContentsManager,
 * PreferenceManager and every request helper.
 */
abstract class MainDataPresenterQB(private val mContext: Context) {
    private val TAG = "MainDataPresenter"

    private val WORK_TIME_OUT_SECOND = 10 //데이터를 불러오는 작업 타임 아웃, 초단위

    /**
     * Set by requestApiData and requestDataByRefresh, and cleared only in their zip subscribers'
     * onCompleted or onError. While it is true, every public request method returns early.
     */
    private var isApiWorking = false //Api 호출 작업 시작
    /**
     * Set by requestContentsData and requestDataByRefresh. While it is true, refresh and contents
     * requests return early, but requestApiData and requestNewsApiData still run.
     */
    private var isContentsWorking = false //컨텐츠 정보 가져오는 작업 시작

    // 뉴스 데이터를 다시 불러와야 하는지 여부. 뉴스 데이터를 정상적으로 받으면 false 로 바뀐다.
    var isNewDataDirty = true

    /**
     * Null until the first request. requestApiData and requestDataByRefresh replace it with an
     * empty collector, and the API factories add failures to whichever instance is current when
     * their callback runs.
     */
    private var apiErrorInfo: MainApiErrorInfo? = null
    /**
     * Replaced with an empty collector by requestContentsData and requestDataByRefresh. Read
     * failures from the two contents factories are added to it under a "folder - file" key.
     */
    private var contentsErrorInfo: MainContentsErrorInfo? = null

    /**
     * Shared accumulator for every load. It is created lazily by the contents and API requests,
     * replaced by a refresh, and also written by the late-arrival branches of the contents
     * factories, so all callbacks receive this same object.
     */
    private var mMainContents: ShoppingHomeDataListQB? = null                       //리스트에 사용될 실제 데이터 리스트

    /**
     * Assigned only when a zip sees a non-null MainGuideBannerList. A null result from the helper
     * is skipped, so the previous value is kept.
     */
    var mainGuideBanner: MainGuideBannerList? = null
        private set

    /**
     * Called after every onNext of the four request methods, whether or not anything failed. The
     * arguments can be null if requestNewsApiData runs before any other request has created them.
     */
    abstract fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?) //에러 콜백

    /**
     * Receives the container built by requestDataByRefresh after all seven sources have produced
     * an item.
     */
    abstract fun onLoadCompleteTotalData(result: ShoppingHomeDataListQB)

    /**
     * Receives the container after the main-contents and banner sources have both produced an item
     * in requestContentsData.
     */
    abstract fun onContentsDataLoadComplete(result: ShoppingHomeDataListQB)

    /**
     * Receives the container after all API sources zipped in requestApiData have produced an item.
     */
    abstract fun onApiDataLoadComplete(result: ShoppingHomeDataListQB)

    /**
     * Receives the container from requestNewsApiData once a news result has been applied. The
     * Boolean is that method's argument, passed through unchanged.
     */
    abstract fun onApiNewsLoadComplete(result: ShoppingHomeDataListQB, moveToTweetView: Boolean)

    /**
     * Called only for main contents delivered after their observable was unsubscribed, for example
     * after the timeout fallback was already used.
     */
    abstract fun onMainContentsUpdate(contents: MainIntegrationContentsData)

    /**
     * Called only for banner contents delivered after their observable was unsubscribed.
     */
    abstract fun onMainBannerContentsUpdate(contents: MainBannerDataList)


    /**
     * requestContentsData sets only isContentsWorking, and requestApiData checks only
     * isApiWorking, so both loads start together and write into the same container. If an API load
     * is already running, both calls return early.
     */
    fun requestData() {
        requestContentsData()
        requestApiData()
    }

    fun requestDataByRefresh() {
        // A refresh is ignored while any load runs, including the two started by requestData.
        if (isApiWorking || isContentsWorking) {
            return
        }

        contentsErrorInfo = MainContentsErrorInfo()
        apiErrorInfo = MainApiErrorInfo()

        isApiWorking = true
        isContentsWorking = true

        // A new container is used so that sections from earlier loads are not reported. The has*
        // checks below therefore only see data placed during this refresh, including data from the
        // late-arrival branches.
        mMainContents = ShoppingHomeDataListQB()

        // All seven sources are requested, unlike requestApiData, which skips news and the top
        // menu when cached. There is no event keyword source here.
        val observableList = ArrayList<Observable<MainDatable>>()
        observableList.add(createMainContentsObservable())
        observableList.add(createBannerContentsObservable())
        observableList.add(createMainItemTopApiObservable())
        observableList.add(createGetNewsShopLiveApiObservable())
        observableList.add(createTopMenuApiObservable())
        observableList.add(createMainItemBottomApiObservable())
        observableList.add(createGuideBannerApi())

        // zip emits once every source has emitted one item, so this function runs a single time.
        // Items from sources that timed out are the empty fallback objects.
        Observable.zip(observableList) { args ->
            for (obj in args) {
                // Top menu and guide banner sources can emit null (helper onComplete with null
                // data, or top menu onFail), so nulls are skipped.
                if (obj != null) {
                    if (obj is MainIntegrationContentsData) {
                        val data: MainIntegrationContentsData = obj

                        val hotPopularKeyword: HotPopularKeyword? = data.hotPopularKeyword
                        val categories: ArrayList<DummyCategory> = data.categories

                        // Suppose the 10-second timeout has already fed an empty
                        // MainIntegrationContentsData into the zip, and the real contents then
                        // arrive through the late branch and are written into mMainContents. This
                        // check keeps those real contents from being replaced by the empty
                        // fallback, provided hasMainIntegrationContents reports them as present.
                        if (!mMainContents!!.hasMainIntegrationContents()) {
                            mMainContents!!.setKeywordData(hotPopularKeyword)
                            mMainContents!!.setGroupCategoryData(categories)
                            // The categories are also published through the static
                            // MainCategoryDataHelper.categoryList, so other code reading it
                            // changes with every load.
                            MainCategoryDataHelper.categoryList = categories
                        }
                    } else if (obj is MainKeyCornersList) {
                        mMainContents!!.setTopMenuData(mContext, obj)
                    } else if (obj is MainBannerDataList) {
                        // Same reason as the main-contents check: a banner list applied by the
                        // late-arrival branch is not overwritten by the zipped item.
                        if (!mMainContents!!.hasMainBannerDataList()) {
                            mMainContents!!.setMainBannerDataList(obj)
                        }
                    } else if (obj is ShoppingAppMainItem) {
                        mMainContents!!.setMainData(obj)
                    } else if (obj is ShoppingAppMainBottomItem) {
                        mMainContents!!.setMainBottomData(obj)
                    } else if (obj is ShoppingNewsShopLiveData) {
                        mMainContents!!.setNewsShopLiveData(obj)
                    } else if (obj is MainGuideBannerList) {
                        mainGuideBanner = obj
                    }
                }
            }
            // Returns the shared container itself. The subscriber below reads the field rather
            // than the emitted value.
            mMainContents
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ShoppingHomeDataListQB?>() {
                    override fun onCompleted() {
                        unsubscribe()
                        // Both flags are cleared here and in onError. These are the only places a
                        // refresh releases the guard, so a source that never terminates would
                        // block later requests.
                        isApiWorking = false
                        isContentsWorking = false
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                        isApiWorking = false
                        isContentsWorking = false
                    }

                    override fun onNext(shoppingHomeDataList: ShoppingHomeDataListQB?) {
                        if (mMainContents != null) {
                            // Only refresh reports through onLoadCompleteTotalData, the full-data
                            // callback.
                            onLoadCompleteTotalData(mMainContents!!)
                        }
                        // Always called after delivery. The collectors may be empty, so the
                        // subclass has to check whether any failure was recorded.
                        onLoadError(apiErrorInfo, contentsErrorInfo)
                    }
                })
    }

    fun requestContentsData() {
        // isApiWorking is checked too, so a contents load cannot start while an API load is
        // running. A contents load still does not block requestApiData.
        if (isApiWorking || isContentsWorking) {
            return
        }

        // Only the contents error collector is reset, so apiErrorInfo passed to onLoadError below
        // may hold entries from an earlier or concurrent API load.
        contentsErrorInfo = MainContentsErrorInfo()

        isContentsWorking = true

        // The existing container is reused, so contents and API loads started together (as in
        // requestData) fill the same object.
        if (mMainContents == null) {
            mMainContents = ShoppingHomeDataListQB()
        }

        val observableList = ArrayList<Observable<MainDatable>>()
        observableList.add(createMainContentsObservable())
        observableList.add(createBannerContentsObservable())

        Observable.zip(observableList) { args ->
            for (obj in args) {
                if (obj != null) {
                    if (obj is MainIntegrationContentsData) {
                        val data: MainIntegrationContentsData = obj

                        val hotPopularKeyword: HotPopularKeyword? = data.hotPopularKeyword
                        val categories: ArrayList<DummyCategory> = data.categories

                        // Unlike refresh, there is no has-check here, so the zipped item, even an
                        // empty timeout fallback, replaces any keyword and category data already
                        // present.
                        mMainContents!!.setKeywordData(hotPopularKeyword)
                        mMainContents!!.setGroupCategoryData(categories)
                        MainCategoryDataHelper.categoryList = categories
                    } else if (obj is MainBannerDataList) {
                        mMainContents!!.setMainBannerDataList(obj)
                    } else if (obj is ShoppingAppMainItem) {
                        mMainContents!!.setMainData(obj)
                    } else if (obj is ShoppingNewsShopLiveData) {
                        mMainContents!!.setNewsShopLiveData(obj)
                    }
                }
            }
            mMainContents
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ShoppingHomeDataListQB?>() {
                    override fun onCompleted() {
                        unsubscribe()
                        isContentsWorking = false
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                        isContentsWorking = false
                    }

                    override fun onNext(shoppingHomeDataList: ShoppingHomeDataListQB?) {
                        if (mMainContents != null) {
                            onContentsDataLoadComplete(mMainContents!!)
                        }
                        // Passes whatever apiErrorInfo currently holds, which this method did not
                        // reset.
                        onLoadError(apiErrorInfo, contentsErrorInfo)
                    }
                })
    }

    fun requestNewsApiData(needToMoveFocus: Boolean) {
        // Only isApiWorking is checked, and this method neither sets nor clears it, so repeated
        // news requests can overlap each other.
        if (isApiWorking) {
            return
        }

        // A single observable with no zip. Its one item, a real result or an empty fallback, goes
        // straight to onNext below.
        val observableList = createGetNewsShopLiveApiObservable()
        observableList.subscribeOn(Schedulers.io())
        observableList.observeOn(AndroidSchedulers.mainThread())

        observableList.subscribe(object : Subscriber<MainDatable>() {
            override fun onCompleted() {
                unsubscribe()
            }

            override fun onError(e: Throwable) {
                unsubscribe()
            }

            override fun onNext(data: MainDatable?) {
                // On failure or timeout the item is an empty ShoppingNewsShopLiveData, which
                // passes this check. It is applied and reported just like a real result.
                if (data is ShoppingNewsShopLiveData) {
                    // The result is dropped if no earlier request has created the container.
                    if (mMainContents != null) {
                        mMainContents!!.setNewsShopLiveData(data)
                        onApiNewsLoadComplete(mMainContents!!, needToMoveFocus)
                    }
                }

                unsubscribe()
                // apiErrorInfo is not reset here, so a news failure is added to the collector of
                // the last API load and reported together with its entries.
                onLoadError(apiErrorInfo, contentsErrorInfo)
            }
        })
    }

    fun requestApiData() {
        if (isApiWorking) {
            return
        }

        // Only the API collector is reset, so contentsErrorInfo passed to onLoadError may come
        // from an earlier contents load.
        apiErrorInfo = MainApiErrorInfo()

        isApiWorking = true

        if (mMainContents == null) {
            mMainContents = ShoppingHomeDataListQB()
        }

        val observableList = ArrayList<Observable<MainDatable>>()
        observableList.add(createMainItemTopApiObservable())
        // No branch in the zip function below checks for MainItemDataList, so this item only makes
        // the zip wait until the event keyword call finishes or times out.
        observableList.add(createGetMamegoEventKeywordApiObservable())

        // News is fetched when the container has none or isNewDataDirty is still true. The news
        // factory sets isNewDataDirty to false on success, so a second call after a successful
        // load that kept the news skips this source. For example, six sources on the first call
        // become five.
        if (!mMainContents!!.hasNewsData() || isNewDataDirty) {
            observableList.add(createGetNewsShopLiveApiObservable())
        }

        // The top menu is fetched when the container has no top menu data or no key corner is
        // cached in preferences. If both are present, the source is left out and the previous menu
        // stays.
        val cachedKeyCorner = PreferenceManager.getInstance(mContext).cachedKeyCorner
        if (!mMainContents!!.hasTopMenuData(mContext) || cachedKeyCorner == null) {
            observableList.add(createTopMenuApiObservable())
        }

        observableList.add(createMainItemBottomApiObservable())

        observableList.add(createGuideBannerApi())

        Observable.zip(observableList) { args ->
            for (obj in args) {
                if (obj != null) {
                    if (obj is ShoppingAppMainItem) {
                        mMainContents!!.setMainData(obj)
                    } else if (obj is ShoppingAppMainBottomItem) {
                        mMainContents!!.setMainBottomData(obj)
                    } else if (obj is ShoppingNewsShopLiveData) {
                        mMainContents!!.setNewsShopLiveData(obj)
                    } else if (obj is MainKeyCornersList) {
                        mMainContents!!.setTopMenuData(mContext, obj)
                    } else if (obj is MainGuideBannerList) {
                        mainGuideBanner = obj
                    }
                }
            }
            mMainContents
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ShoppingHomeDataListQB?>() {
                    override fun onCompleted() {
                        unsubscribe()
                        isApiWorking = false
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        unsubscribe()
                        isApiWorking = false
                    }

                    override fun onNext(shoppingHomeDataList: ShoppingHomeDataListQB?) {
                        // shoppingHomeDataList is the same object as mMainContents because the zip
                        // function returns the field.
                        if (shoppingHomeDataList != null) {
                            onApiDataLoadComplete(shoppingHomeDataList)
                        }
                        onLoadError(apiErrorInfo, contentsErrorInfo)
                    }
                })
    }

    fun cancelRequest() {
    }

    /**
     * Reads the main integration contents through ContentsManager and emits them once. If nothing
     * is emitted within 10 seconds, timeout switches to an empty MainIntegrationContentsData,
     * which is why the zip functions treat empty items as normal.
     */
    private fun createMainContentsObservable(): Observable<MainDatable> {
            return Observable.create<MainDatable> { subscriber ->
                try {
                    ContentsManager.getInstance().getContentsDeserializeObject(mContext,
                            "MainIntegrationContents3", "Contents.json",
                            MainIntegrationContentsData::class.java,
                            object : OnContentsManagerListener {
                                // The first delivery emits, completes and unsubscribes. Any later
                                // delivery for the same request finds the subscriber unsubscribed
                                // and takes the else branch, so later contents reach the screen
                                // through onMainContentsUpdate.
                                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T?) {
                                    if (!subscriber.isUnsubscribed) {
                                        if (parsingObject != null) {
                                            val data: MainIntegrationContentsData = parsingObject as MainIntegrationContentsData
                                            subscriber.onNext(data)
                                        } else {
                                            // A null parse result still emits an empty object, so
                                            // the zip receives an item and does not wait for the
                                            // timeout.
                                            subscriber.onNext(MainIntegrationContentsData())
                                        }
                                        subscriber.onCompleted()
                                        subscriber.unsubscribe()
                                    } else {
                                        // 이미 타임 아웃 등으로 구독이 끝난 뒤 도착한 컨텐츠는 직접 반영한다
                                        if (parsingObject != null) {
                                            // If no container exists, the categories are not
                                            // stored in it or in MainCategoryDataHelper, but the
                                            // subclass is still told through onMainContentsUpdate.
                                            if (mMainContents != null) {
                                                val data: MainIntegrationContentsData = parsingObject as MainIntegrationContentsData
                                                val hotPopularKeyword: HotPopularKeyword? = data.hotPopularKeyword
                                                val categories: ArrayList<DummyCategory> = data.categories

                                                mMainContents!!.setKeywordData(hotPopularKeyword)
                                                mMainContents!!.setGroupCategoryData(categories)
                                                MainCategoryDataHelper.categoryList = categories
                                            }
                                            onMainContentsUpdate(parsingObject as MainIntegrationContentsData)
                                        }
                                    }
                                }
                            })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An empty item is emitted so the zip can continue, and the failure is
                    // recorded under "MainIntegrationContents3 - Contents.json". The record is
                    // skipped if no contents collector exists yet.
                    subscriber.onNext(MainIntegrationContentsData())
                    subscriber.onCompleted()

                    if (contentsErrorInfo != null) {
                        contentsErrorInfo!!.add("MainIntegrationContents3" + " - " +
                                "Contents.json", e.localizedMessage ?: "")
                    }
                }
            }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS,
                    Observable.just(MainIntegrationContentsData()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Works like the main-contents factory for the banner file, with late banners applied through
     * mMainContents and onMainBannerContentsUpdate.
     */
    private fun createBannerContentsObservable(): Observable<MainDatable> {
                return Observable.create<MainDatable> { subscriber ->
                    try {
                        ContentsManager.getInstance().getContentsDeserializeObject(mContext,
                                "ContentsBanner3", "ContentsMainBanner4.json",
                                MainBannerDataList::class.java,
                                object : OnContentsManagerListener {
                                    override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T?) {
                                        if (!subscriber.isUnsubscribed) {
                                            if (parsingObject != null) {
                                                val data: MainBannerDataList = parsingObject as MainBannerDataList
                                                subscriber.onNext(data)
                                            } else {
                                                // Emits an empty MainBannerDataList when the parse
                                                // result is null, keeping the zip supplied.
                                                subscriber.onNext(MainBannerDataList())
                                            }
                                            subscriber.onCompleted()
                                            subscriber.unsubscribe()
                                        } else {
                                            // 이미 타임 아웃 등으로 구독이 끝난 뒤 도착한 배너는 직접 반영한다
                                            if (parsingObject != null) {
                                                mMainContents?.setMainBannerDataList(parsingObject as MainBannerDataList)
                                                onMainBannerContentsUpdate(parsingObject as MainBannerDataList)
                                            }
                                        }
                                    }
                                })
                    } catch (e: Exception) {
                        // This branch emits nothing, so the item the zip receives is the timeout
                        // fallback after 10 seconds. That fallback is a MainBannerItemData, not a
                        // MainBannerDataList, so the banner branches in the zip functions skip it.
                        e.printStackTrace()

                        if (contentsErrorInfo != null) {
                            contentsErrorInfo?.add("ContentsBanner3" + " - " +
                                    "ContentsMainBanner4.json", e.localizedMessage ?: "")
                        }
                    }
                }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS,
                        Observable.just(MainBannerItemData()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Fetches the top item section, using the user's bestseller category group code as
     * interest_cd. Errors are recorded under their API key and replaced by an empty item.
     */
    private fun createMainItemTopApiObservable(): Observable<MainDatable> {
        val obs = Observable.create<MainDatable> { subscriber ->
            val param = JsonObject()
            param.addProperty("interest_cd", PreferenceManager.getInstance(mContext).userBestsellerCategoryGroupCode)

            QooRetrofitClient.getInstance().commonApiService.getMainItemTopSectionQB(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleSubscriber<ShoppingAppMainItem?>() {
                        override fun onSuccess(data: ShoppingAppMainItem?) {
                            // A null result or a result with a notice emits nothing. The zip then
                            // waits for the 10-second timeout and receives an empty
                            // ShoppingAppMainItem.
                            if (data != null && !data.isExistNotice()) {
                                subscriber.onNext(data)
                                subscriber.onCompleted()
                            }
                        }

                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            if (apiErrorInfo != null) {
                                apiErrorInfo!!.add("GetShoppingAppMainTopSection_610", error.localizedMessage ?: "")
                            }

                            subscriber.onNext(ShoppingAppMainItem())
                            subscriber.onCompleted()
                        }
                    })
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS, Observable.just(ShoppingAppMainItem()).subscribeOn(AndroidSchedulers.mainThread()))
        return obs
    }

    /**
     * Works like the top-section factory, but for the bottom section and with its own error key
     * and empty fallback type.
     */
    private fun createMainItemBottomApiObservable(): Observable<MainDatable> {
        val obs = Observable.create<MainDatable> { subscriber ->
            val param = JsonObject()
            param.addProperty("interest_cd", PreferenceManager.getInstance(mContext).userBestsellerCategoryGroupCode)

            QooRetrofitClient.getInstance().commonApiService.getMainItemBottomSectionQB(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleSubscriber<ShoppingAppMainBottomItem?>() {
                        override fun onSuccess(data: ShoppingAppMainBottomItem?) {
                            // Null or notice results again leave the item to the timeout fallback.
                            if (data != null && !data.isExistNotice()) {
                                subscriber.onNext(data)
                                subscriber.onCompleted()
                            }
                        }

                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            if (apiErrorInfo != null) {
                                apiErrorInfo!!.add("GetShoppingAppMainBottomSection_610", error.localizedMessage ?: "")
                            }

                            subscriber.onNext(ShoppingAppMainBottomItem())
                            subscriber.onCompleted()
                        }
                    })
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS, Observable.just(ShoppingAppMainBottomItem()).subscribeOn(AndroidSchedulers.mainThread()))
        return obs
    }

    /**
     * Fetches news with an empty JSON parameter object. This is the only place isNewDataDirty is
     * cleared.
     */
    private fun createGetNewsShopLiveApiObservable(): Observable<MainDatable> {
        val obs = Observable.create<MainDatable> { subscriber ->
            QooRetrofitClient.getInstance().commonApiService.getShoppingNewsData(JsonObject())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleSubscriber<ShoppingNewsShopLiveData?>() {
                        override fun onSuccess(data: ShoppingNewsShopLiveData?) {
                            if (data != null && !data.isExistNotice()) {
                                // The flag is cleared before emitting, so requestApiData calls
                                // made afterwards skip news while the container still reports it.
                                isNewDataDirty = false
                                subscriber.onNext(data)
                                subscriber.onCompleted()
                            }
                        }

                        override fun onError(error: Throwable) {
                            error.printStackTrace()
                            apiErrorInfo?.add("GetMain_ShoppingNews_730", error.localizedMessage ?: "")

                            // The empty fallback is emitted without clearing isNewDataDirty, so
                            // the next requestApiData fetches news again.
                            subscriber.onNext(ShoppingNewsShopLiveData())
                            subscriber.onCompleted()
                        }
                    })
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS, Observable.just(ShoppingNewsShopLiveData()).subscribeOn(AndroidSchedulers.mainThread()))
        return obs
    }

    /**
     * Runs the top menu helper. Both outcomes emit, but either can emit null, and the zip function
     * skips nulls. A timeout emits an empty MainKeyCornersList instead.
     */
    private fun createTopMenuApiObservable(): Observable<MainDatable> {
        return Observable.create<MainDatable> { subscriber ->
            object : GetShoppingAppTopMenu(mContext) {
                override fun onComplete(data: MainKeyCornersList?) {
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                }

                override fun onFail(reason: String) {
                    if (apiErrorInfo != null) {
                        apiErrorInfo!!.add("GetShoppingAppMainKeyCornersAPI_550", reason)
                    }
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }
            }.call()
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS,
                Observable.just(MainKeyCornersList()).subscribeOn(AndroidSchedulers.mainThread()))
    }


    /**
     * Both outcomes emit the same empty MainItemDataList. The call's effect happens inside the
     * helper, and this observable only signals that the call finished.
     */
    private fun createGetMamegoEventKeywordApiObservable(): Observable<MainDatable> {
        return Observable.create<MainDatable> { subscriber ->
            object : GetMamegoEventKeywordList(mContext) {
                override fun onComplete() {
                    subscriber.onNext(MainItemDataList())
                    subscriber.onCompleted()
                }

                override fun onFail(reason: String) {
                    subscriber.onNext(MainItemDataList())
                    subscriber.onCompleted()
                }
            }.call()
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS,
                Observable.just(MainItemDataList()).subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Runs the guide banner helper. Failures emit an empty list and are not added to any error
     * collector, so onLoadError never reports them.
     */
    private fun createGuideBannerApi(): Observable<MainDatable> {
        return Observable.create<MainDatable> { subscriber ->
            object : GetShoppingAppMainGuideBanner(mContext) {
                override fun onComplete(data: MainGuideBannerList?) {
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                }

                override fun onFail(reason: String?) {
                    subscriber.onNext(MainGuideBannerList())
                    subscriber.onCompleted()
                }
            }.call()
        }.timeout(WORK_TIME_OUT_SECOND.toLong(), TimeUnit.SECONDS,
                Observable.just(MainGuideBannerList()).subscribeOn(AndroidSchedulers.mainThread()))
    }

}

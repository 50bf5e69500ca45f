/*
 * Shows a category search screen: a RecyclerView on a 6-span grid whose SearchCategoryAdapter
 * mixes category promotion contents, an items tab, a brands and category-shop tab and
 * image-classification results. onCreate builds the SearchInfo held in mCurrentSearchByItems from
 * the intent, and then the views, the adapter and the SearchCategoryDataPresenter must be set up
 * in that order before requestContents sends the first requests. Results arrive either through Rx
 * subscriptions or through the presenter calling update(), and both end in bind methods that fill
 * the adapter, the shared SearchFilterData and the pinned filter rows. Filter, sort, ship-to,
 * location and GPS callbacks change mCurrentSearchByItems or mCurrentSearchByBrands and then call
 * requestSearchItems9Contents(true) or requestCategoryShop(). One-shot flags such as isSortChanged
 * or isRefresh decide where the list scrolls after the next bind.
 */
package net.sytador.common.shopping.search.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nineoldandroids.view.ViewHelper
import java.util.HashMap
import java.util.Observer
import java.util.concurrent.TimeUnit
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.CategorySearchResultData
import net.sytador.common.jsonentity.CategoryShopData
import net.sytador.common.jsonentity.CategoryTopContents
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.jsonentity.SearchLayerData
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.search.ContentsObserveData
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.HistoryTagType
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchItemDecoration
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.adapter.ImageClassRecyclerAdapter
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.search.view.CategorySearchDialog
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.CrashlyticsUtil
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.QDrawerLayout
import net.sytador.common.views.ShipToToolTipView
import net.sytador.common.views.observablescrollview.ScrollState
import net.sytador.common.views.video.VideoPlayController
import net.sytador.qlibrary.speechtotext.SpeechConstant
import net.sytador.qlibrary.speechtotext.SpeechEventListener
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.PreferenceUtils
import net.sytador.qlibrary.utils.UriHelper
import org.json.JSONArray
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Acts as the Observer of its SearchCategoryDataPresenter, registered in initDataHelper, and as
 * the SearchFilter and Searches callback target for the filter rows, dialogs and adapter, so most
 * user actions come back through the overrides below.
 */
class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer,
        SearchSideMenuListener {

    internal lateinit var binding: ActivitySearchCategoryBinding

    /**
     * Set by onChangedShipTo. While it is true, filter-change requests go through
     * requestSearchItemsChangedFilterArea and bound results rebuild the location filters; update()
     * clears it once items are bound.
     */
    internal var needToUpdateLocationData = false //국가 셋팅 변경에 따른 지역 데이터 업데이트 필요 여부
    /**
     * These three are adapter positions of the current product page and are recomputed in
     * bindSearchItems9Contents after each page.
     */
    private var mEndItemPos: Int = 0                                //스크롤 끝
    private var mCenterItemPos: Int = 0                             //스크롤 정중앙
    private var mFirstItemPos: Int = 0                              //스크롤 첫시작

    internal var mFilterData: SearchFilterData? = null
    internal var mCurrentSearchByItems: SearchInfo? = null               // 카테고리 상위 아이템들만 받아올때 필요한 파라미터 객체
    private var mCurrentSearchByBrands = SearchInfoByBrands()               // Brands 탭에서 추가 파라미터가 필요한 아이템들만 받아올때 사용하는 객체

    /**
     * Holds the flag from the last requestSearchItems9Contents call. When true, the first page is
     * bound with setSearchItemsFilterContents instead of setSearchItems7Contents, and it also
     * steers the final scroll.
     */
    private var mIsFilterChange: Boolean = false
    /**
     * Set by requestCategoryImageSearchAll; it tells bindImageSearchContents whether to append to
     * the image list or replace it.
     */
    private var mIsMoreImage: Boolean = false

    internal var mAdapter: SearchCategoryAdapter? = null     //전체

    private var mDataPresenter: SearchCategoryDataPresenter? = null
    private var mSortDialog: SortDialog? = null
    private var mFilterDialog: SearchFilterDialog? = null//필터 레이어
    private var mLocationDialog: SearchLocationDialog? = null//Location 레이어
    private var mSellerCountryDialog: SearchSellerCountryDialog? = null
    private var shipFromDialog: SearchShippingDialog? = null//ShipFrom 레이어
    private var shipToDialog: SearchShippingDialog? = null//ShipTo 레이어
    private var mPriceWindowHelper: PriceWindowHelper? = null
    private var mLoadingDialog: CommLoadingDialog? = null

    private var mViewController: HideShowScrollController? = null

    private var mGridLayoutManager: GridLayoutManager? = null

    /**
     * Running sum of vertical scroll deltas since the first item was last visible; it is compared
     * with the RecyclerView height to show the scroll-top button.
     */
    internal var mScrollPointer: Float = 0.toFloat()

    /**
     * Once hideTopButton sets this, the scroll-top button is shown or hidden by whether the list
     * has reached its end, instead of by mScrollPointer.
     */
    internal var isBottom = false

    /**
     * Mark which of the two parallel classification responses has arrived. Whichever arrives
     * second calls bindDataByOrder, and then both flags are cleared.
     */
    private var set9Contents = false
    private var setImageContents = false

    /**
     * isShipChanged and isSortChanged are one-shot flags read by the scroll choice at the end of
     * bindSearchItems9Contents and cleared there.
     */
    internal var isShipChanged = false
    private var isSortChanged = false

    /**
     * Ship-to that is kept while a search is widened to ALL in update(). An empty value means no
     * fallback is pending, and a value equal to the current ship-to makes update() bind even an
     * empty result.
     */
    private var mPrevShipTo: String? = ""

    private var beforeAppliedFilter: Boolean = false
    /**
     * Counts scroll-state changes while the list cannot scroll further down; the third one draws
     * the More button.
     */
    private var canScrollVertically: Int = 0

    /**
     * isRequestPermission, isGPSEnabled and isPermissionGranted let onResume and
     * isChangedLocationPermission notice that location access became usable after a request.
     * isPermissionChanged then selects the scroll to the category-shop filter after the next bind.
     */
    private var isRequestPermission: Boolean = false
    private var isGPSEnabled: Boolean = false
    private var isPermissionGranted: Boolean = false
    private var isPermissionChanged: Boolean = false
    private var isRemovedTag: Boolean = false

    internal var isCategorySearch: Boolean = false //Department SearchBox li Blocker
    /**
     * Guards the items-tab More button. It is true while a next-page request is in flight and is
     * cleared when that page is bound or the request fails.
     */
    private var isLoadItem: Boolean = false

    private var mFocus: String? = ""
    internal var mAppLocationManager = AppLocationManager(this)

    /**
     * Set 500 ms after a swipe refresh; the next bindSearchItems9Contents scrolls to the top and
     * clears it.
     */
    private var isRefresh = false

    /**
     * fitItems and bid_no come from the intent and are handed to the presenter in initDataHelper,
     * as empty strings when absent.
     */
    private var fitItems: String? = ""
    private var bid_no: String? = ""
    /**
     * Brand and seller-shop selections passed in the intent. They are used for the first bind only
     * and are then set to null.
     */
    private var tempBrandList: ArrayList<SearchResultData.SearchBrand>? = null
    private var tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>? = null
    /**
     * Recomputed from mFilterData after each bind that carries settings; hasBrandData feeds the
     * filter row state.
     */
    private var hasClassData: Boolean = false
    private var hasBrandData: Boolean = true
    /**
     * Lets setLoadingViewVisibility show the loading dialog for a page-1 request only once for
     * each activity.
     */
    private var isFirstPageLoading: Boolean = true
    private var isConnect: Boolean = true // 네트워크 변화 감지용
    private var isClassification: Boolean = false //소분류 영상이 아닌 이미지 검색 결과 실리는 화면 or false : 소분류/영상
    private var saveItemInfoKeyword = "" // image에서 api에서 주는 결과값중 사용자가 입력한 keyword 외에(textslice) 값을 저장.
    private var classificationJson: String? = null // 호출 이미지 매칭 변수
    private var imageItemInfo: ImageCalssficationInfo? = null //json<->imageItemInfo
    /**
     * Page counter for image-classification results; the request made in onCreate uses page 1.
     */
    private var imageApiPageNumber = 1 //image classification pageNumber
    /**
     * Page counter for category items. 0 means nothing has been requested yet;
     * requestSearchItems9Contents increments it before each request, so the first request asks for
     * page 1.
     */
    private var apiPageNumber = 0 //category search pageNumber
    private var bindOrderData: HashMap<String, Any>? = null //9 Contents , Image Contents 병렬 처리시 순서 보장을 위한 해시맵
    /**
     * Both are -1 through resetImageTab when no classification tab is selected; otherwise they
     * come from the intent that opened this screen.
     */
    private var imageSelectedPosition = -1  //선택된 tab position
    private var imageSelectedTab = -1   //선택될 tab index


    private var speechPopup: SpeechPopup? = null //음성 검색 팝업

    /**
     * Created with its own ExoPlayer in initAdapter and attached to the RecyclerView and to the
     * activity lifecycle.
     */
    internal var videoPlayController: VideoPlayController? = null
    // 이미지 분류 탭 선택 시: 다른 탭이면 새 화면으로 이동, 같은 탭이면 기본 목록으로 복귀
    private val listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener = object : ImageClassRecyclerAdapter.ItemListChangeListener {
        // When the tapped position differs from selectedPosition, this screen first restores its
        // own selection in the adapter and then starts a new SearchCategoryActivity carrying the
        // same SearchInfo and the chosen tab as JSON, so onCreate there takes the classification
        // path.
        override fun setItemListChange(currentPosition: Int, item: ImageCalssficationInfo?, selectedPosition: Int, selectedTab: Int) {

            if (currentPosition != selectedPosition) {
                mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                val nextTabInfo = item
                val intent = Intent(applicationContext, SearchCategoryActivity::class.java)
                intent.putExtra("searchHistory", mCurrentSearchByItems)
                intent.putExtra("imageclassification", Gson().toJson(nextTabInfo))
                intent.putExtra("selectedPosition", selectedPosition)
                intent.putExtra("selectedTab", selectedTab)
                startActivity(intent)

            } else {
                // Same tab tapped again: leave classification mode, show the default list, reset
                // the tab indices to -1, hand them to the adapter and refresh distance sort before
                // scrolling to the tab row.
                isClassification = false
                mAdapter?.setDefaultItemListContents()
                resetImageTab()
                mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                mAdapter?.updateDistanceSort()
                scrollToItem(SearchCategoryAdapter.TAB_VIEW)

            }
        }
    }


    /**
     * Order matters here. initSearchInfo must run before the views so that mCurrentSearchByItems
     * exists; initViews creates mGridLayoutManager, mLoadingDialog and mFilterData, which
     * initAdapter and the binders use; initDataHelper must create mDataPresenter before
     * requestContents calls it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mFocus = intent.getStringExtra(FOCUS)
        val tabIndex = intent.getStringExtra(TAB)
        fitItems = intent.getStringExtra(FIT)
        bid_no = intent.getStringExtra(BID)

        // The intent must carry extras, because a null bundle throws here. A missing searchHistory
        // leaves the field null, and initSearchInfo then creates a default SearchInfo.
        mCurrentSearchByItems = intent.extras!!.getParcelable("searchHistory")

        // Keeping the intent's ship-to lets update() bind its first result even when that result
        // is empty, instead of widening the search to ALL.
        mCurrentSearchByItems?.let {
            if (!TextUtils.isEmpty(it.shipTo)) {
                mPrevShipTo = it.shipTo
            }
        }

        // Pre-selected brands and seller shops from the intent are applied to the SearchInfo now,
        // and to the adapter and filter data on the first bind.
        tempBrandList = intent.extras!!.getParcelableArrayList("brandList")
        if (mCurrentSearchByItems != null && tempBrandList != null) {
            mCurrentSearchByItems!!.initSelectedBrandList(tempBrandList)
        }

        tempSellerShopList = intent.extras!!.getParcelableArrayList("sellerShopList")
        if (mCurrentSearchByItems != null && tempSellerShopList != null) {
            mCurrentSearchByItems!!.initSelectedSellerShopList(tempSellerShopList)
        }

        // defShipTo stays empty when the intent gives a specific nation, so initSearchInfo keeps
        // that nation. A null SearchInfo, or a null, empty or "all" ship-to, uses
        // AppUtils.getFirstShipToNation instead. Example: "ALL" becomes the first ship-to nation,
        // while "JP" is left unchanged.
        var defShipTo = ""

        mCurrentSearchByItems?.shipTo?.let {
            if (it.isNullOrEmpty()) {
                defShipTo = AppUtils.getFirstShipToNation(applicationContext)
            } else {
                if ("all".equals(mCurrentSearchByItems!!.shipTo, ignoreCase = true)) {
                    //ShipTo = All 인 경우 처리.
                    defShipTo = AppUtils.getFirstShipToNation(applicationContext)!!
                }
            }
        } ?: run {
            defShipTo = AppUtils.getFirstShipToNation(applicationContext)
        }

        // Four empty slots are passed for the category levels; they are used only if
        // initSearchInfo has to create a new SearchInfo.
        val indexName = arrayOf("", "", "", "")

        // 전달 받은 SearchInfo 없고 키워드만 있으면 초기화.
        initSearchInfo(indexName, arrayOf("", "", "", ""), "rank_point", defShipTo, "on")
        // Marks the first search so that binding treats filters and location lists as initial;
        // bindByItems and update() clear it after the first result.
        mCurrentSearchByItems!!.setInitialSearch(true)

        // classificationJson was read by initSearchInfo. Without it, the tab indices read with
        // getInt, which gives 0 when the key is absent, are reset to -1.
        if (!TextUtils.isEmpty(classificationJson)) {
            isClassification = true

        } else {
            resetImageTab()
        }

        var loadItem = false    // 진입 시 ITEMS 탭을 보여줄지 여부

        if (isClassification == false) {
            // The items tab opens when AppUtils.isDisplaySmallCategory accepts the gdsc code or
            // the tab extra is "I" in any case.
            if (AppUtils.isDisplaySmallCategory(mCurrentSearchByItems!!.gdscCode) || "I".equals(tabIndex, ignoreCase = true))
                loadItem = true
        } else {
            loadItem = true         //소분류 이미지 json 값 들을 경우 진입시 items panel
        }

        initViews()
        initViewController()
        initLocationManager()
        initAdapter()
        initDataHelper()


        if (loadItem) {
            mAdapter?.currentTab = SearchCategoryAdapter.CategoryTab.ITEMS
        }

        // In classification mode both the category contents and the image search are requested
        // here; their results meet in bindOrderData and are bound together by whichever arrives
        // last.
        requestContents()
        if (isClassification) {
            imageItemInfo = Gson().fromJson(classificationJson, ImageCalssficationInfo::class.java)
            mDataPresenter!!.requestCategoryImageSearchAll(imageApiPageNumber, mCurrentSearchByItems!!, imageItemInfo!!)
            bindOrderData = HashMap()
        }
        binding.contentsLayout.bottomView.setPageUri(getPageUri())
        mPriceWindowHelper = PriceWindowHelper(this)
    }

    /**
     * Fills the SearchInfo for a normal entry. It creates a default SearchInfo only when none came
     * in, reads the classification extras, sets tracking data from the deepest category level and
     * applies partial match and sort type. A non-empty shipTo replaces the current ship-to;
     * otherwise initShipTo runs only when no default ship-to is stored.
     */
    private fun initSearchInfo(indexName: Array<String>, indexCode: Array<String>, sortType: String, shipTo: String, isPartialMatchOn: String) {
        val extras = intent.extras

        if (mCurrentSearchByItems == null) {
            mCurrentSearchByItems = SearchInfo("KW", "", "", "", SearchFilterData.BuyerFeedback.ALL, "", "", isPartialMatchOn, indexName, indexCode, "", "", "", "", ArrayList<String>(), sortType, "N")
        }


        // extras is non-null here because onCreate already dereferenced it with !!.
        classificationJson = extras!!.getString("imageclassification")
        imageSelectedPosition = extras.getInt("selectedPosition")
        imageSelectedTab = extras.getInt("selectedTab")

        mCurrentSearchByItems!!.setCategoryCodesDefault(mCurrentSearchByItems!!.categoryCode, mCurrentSearchByItems!!.categoryName)
        setCurrentTrackingData(mCurrentSearchByItems!!.categoryCode)
        mCurrentSearchByItems!!.setPartialMatchOnOff(isPartialMatchOn)
        mCurrentSearchByItems!!.setSortType(sortType)

        if (!TextUtils.isEmpty(shipTo)) {
            mCurrentSearchByItems!!.setShipTo(shipTo)
        } else {
            if (TextUtils.isEmpty(mCurrentSearchByItems!!.getShipToDefault())) {
                mCurrentSearchByItems!!.initShipTo(this)
            }
        }
    }

    /**
     * Used by the RESET history tag after mCurrentSearchByItems was set to null, so a fresh
     * SearchInfo is always built here with the given ship-to and keyword. Ship-from is set only
     * when a nation name is given, and a non-null breadcrumb replaces the search-box history.
     */
    private fun initSearchInfo(indexName: Array<String>, indexCode: Array<String>, sortType: String, shipFromCountry: String, shipFrom: String, shipTo: String, keyword: String, breadCrumb: List<String>?, isPartialMatchOn: String) {

        if (mCurrentSearchByItems == null) {
            mCurrentSearchByItems = SearchInfo("KW", "", "", "", SearchFilterData.BuyerFeedback.ALL, "", "", isPartialMatchOn, indexName, indexCode, "", shipTo, "", "", arrayListOf(keyword), sortType, "N")
        }

        mCurrentSearchByItems!!.setCategoryCodesDefault(mCurrentSearchByItems!!.categoryCode, mCurrentSearchByItems!!.categoryName)
        setCurrentTrackingData(mCurrentSearchByItems!!.categoryCode)

        if (shipFromCountry.isNotEmpty()) {
            mCurrentSearchByItems!!.setShipFromNation(shipFromCountry)
            mCurrentSearchByItems!!.setShipFromNationCode(shipFrom)
        }


        if (breadCrumb != null) {
            mCurrentSearchByItems!!.searchboxHistoryList.clear()
            mCurrentSearchByItems!!.searchboxHistoryList.addAll(breadCrumb)
        }
    }


    /**
     * A new listener is created on each read; initViews reads it once.
     */
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener
        get() = SwipeRefreshLayout.OnRefreshListener { onRefresh() }

    /**
     * Shows the floating speech popup, in this order: leave unless AppUtils.isQStylePackage; if
     * PermissionUtils.alertPermissionCheck reports true, turn speech off, show the header speech
     * button and park any popup at (-9999, -9999); leave if speech is off; clear the speechPopup
     * preference; leave if a popup is already showing; otherwise build a new popup and show it
     * inside the visible display frame.
     */
    private fun startOverlayWindow() {
        //Q스타일 앱에서만 진행
        if (!AppUtils.isQStylePackage(applicationContext)) {
            return
        }

        //오버레이 권한 체크
        if (PermissionUtils.alertPermissionCheck(this)) {
            binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.VISIBLE)
            PreferenceUtils.getInstance(this).setSpeechOnOff(false)
            speechPopup?.setDefaultXYPosition(-9999, -9999)
            return
        }

        if (!PreferenceUtils.getInstance(this).speechOnOff) {
            return
        }
        PreferenceUtils.getInstance(this).setSpeechPopup(false)

        if (speechPopup != null && speechPopup!!.isShowing()) {
            return
        }

        initSpeechPopup()

        binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.GONE)
        val displayRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(displayRect)
        // The popup gets the app language, the visible frame and 125 dp; the header speech button
        // stays hidden while it is shown.
        speechPopup!!.showSpeechPopup(DefaultDataManager.getInstance(applicationContext).languageType, displayRect,
                DisplayUtils.dpToPixel(125f), object : SpeechPopup.SpeechClickListener {
            // Returns true after asking for RECORD_AUDIO when it is not granted, so the popup
            // waits; false lets it go on.
            override fun needToCheckPermission(): Boolean {
                if (!PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.RECORD_AUDIO)) {
                    //권한이 동의 되어 있지 않다면.
                    PermissionUtils.requestPermission(this@SearchCategoryActivity, PERMISSION_REQUEST_SPEECH_BTN, Manifest.permission.RECORD_AUDIO, null)

                    return true
                }

                return false
            }
        }, object : SpeechEventListener {
            override fun onResult(code: SpeechConstant.STATE, result: String?) {
                // Only a SUCCESS result is used: the text is stored as the search keyword and
                // opened as the k parameter of a search page on the configured website.
                if (code == SpeechConstant.STATE.SUCCESS) {
                    PreferenceManager.getInstance(applicationContext).setSearchKeyword(result ?: "")

                    val uri = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx")
                    uri.addParameter("k", result, true)
                    val keywordUri = uri.uri.toString()

                    AppUtils.startActivityWithUrl(this@SearchCategoryActivity, keywordUri)
                }
            }
        })
    }

    private fun initSpeechPopup() {
        speechPopup = SpeechPopup(this@SearchCategoryActivity, SpeechOffListener())
    }

    /**
     * With setTrackingData true, the held mTrackingCode and mTrackingValue are written to
     * preferences; otherwise they are refreshed from the SearchInfo's current category step and
     * value, which must be non-null.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHCATEGORY, pageUri)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = mCurrentSearchByItems!!.currentCategoryStep!!
            mTrackingValue = mCurrentSearchByItems!!.currentCategoryValue!!
        }
    }

    /**
     * After a location permission request, a permission or GPS change noticed here triggers the
     * GPS-based shop request. The loading dialog shows only if no page-1 request has shown it yet.
     */
    override fun onResume() {
        super.onResume()

        //위치 권한이 변경된 경우 GPS 정보로 다시 요청
        if(isRequestPermission && isChangedLocationPermission()){
            isRequestPermission = false
            isPermissionChanged = true

            setLoadingViewVisibility(1, true)
            requestApiWithGpsInfo()
        }

        if (AppUtils.isQStylePackage(applicationContext)) {
            startOverlayWindow()

            //onResume 발생 시 스피치 팝업 값을 false로 변경.
            if (PreferenceUtils.getInstance(this).speechOnOff) {
                PreferenceUtils.getInstance(this).setSpeechPopup(false)
            }
        }

        // The whole list is rebound on each resume, and the brand avenue ticker resumes; onPause
        // stops it with onTickStopInBrandAvenue.
        binding.contentsLayout.bottomView?.refreshTodayView()

        mAdapter?.notifyDataSetChanged()
        mAdapter?.onTickResumeInBrandAvenue()
    }

    /**
     * Only the SearchInfo survives recreation. onCreate still reads the intent, and
     * onRestoreInstanceState replaces the field after that.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SEARCH_HISTORY, mCurrentSearchByItems)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mCurrentSearchByItems = savedInstanceState.getParcelable(SEARCH_HISTORY)
    }

    /**
     * Sends the requests for a fresh page. It makes sure the RecyclerView still holds mAdapter,
     * copies the tracking step and value, requests the page without a filter change, asks for
     * group contents and loads hot keywords in the current language for the search dialog.
     */
    private fun requestContents() {
        if (binding.contentsLayout.recyclerView.adapter !== mAdapter) {
            initAdapter()
        }

        mTrackingCode = mCurrentSearchByItems!!.currentCategoryStep!!
        mTrackingValue = mCurrentSearchByItems!!.currentCategoryValue!!

        requestSearchItems9Contents(false)
        requestContentsGroupCategory4()

        mDataPresenter!!.requestCategoryHotKeyword(DefaultDataManager.getInstance(CommApplication.sAppContext).languageType, mCurrentSearchByItems!!.categoryCds)
    }

    /**
     * Refresh path while image results are shown: it keeps the category contents and requests the
     * image search again; selectedPosition 0 passes the -1 check in requestCategoryImageSearchAll.
     */
    private fun refreshImageContents() {
        if (binding.contentsLayout.recyclerView.adapter !== mAdapter) {
            initAdapter()
        }

        requestContentsGroupCategory4()
        requestCategoryImageSearchAll(imageItemInfo, 0, false)
    }

    /**
     * Builds a new adapter and wires it to the RecyclerView with its video player, scroll
     * listeners and item decorations. It reads mGridLayoutManager!!, so initViews must run first.
     */
    private fun initAdapter() {
        val searchListener = object : SearchListener() {
            override fun onMoreClick() {
                // isLoadItem stops a second More tap from requesting the same page while one is
                // pending.
                if (!isLoadItem) {
                    isLoadItem = true
                    requestSearchItems9ContentsMore()
                }
            }

            override fun onMoreImageClick() {
                requestCategoryImageSearchAll(imageItemInfo, 0, true)
            }

            override fun onMoreCategoryShopClick() {
                if (mAdapter != null) {
                    // The shop page number is advanced before the request; the page size falls
                    // back to 10 when there is no adapter.
                    mCurrentSearchByBrands.categoryShopPageNo++
                    mDataPresenter!!.requestCategoryShop(mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.getCategoryShopPageSize() ?: 10)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Action1<CategoryShopData?> { CategoryShopMoreHandler(this@SearchCategoryActivity)(it) }, Action1<Throwable> { it?.printStackTrace() })
                }
            }

            override fun onMoreBrandAvenueClick() {
                requestBrandAvenueMore()
            }

            override fun onSearchKeyword(keyword: String) {
                requestSearchItems9Contents(true)
            }

            override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
                WishItemHandler(this@SearchCategoryActivity).requestAddOrRemoveWishItem(this@SearchCategoryActivity, isAddWish, item)
            }
        }

        // A missing SearchInfo is replaced by an empty SearchInfo, so the adapter is never built
        // with null.
        mAdapter = ListenerSearchCategoryAdapter(this, searchListener, mGridLayoutManager!!, mCurrentSearchByItems ?: SearchInfo())
        mAdapter?.setItemChangeListener(listChangeListener)
        mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
        // Outside the QB nation set, the adapter starts with the first ship-to nation.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mAdapter?.setInitiallyShipTo(AppUtils.getFirstShipToNation(applicationContext))
        }
        // The ship-to tooltip follows the view the adapter reports; onUpdate moves it and restarts
        // its timer only while it is visible.
        mAdapter?.setViewListener(object : ShipToToolTipView.ViewListener {
            override fun onAttached(view: View) {
                binding.apply {
                    shipToTooltipView.setTargetView(view)
                    shipToTooltipView.setViewPosition()
                    shipToTooltipView.setTimer(this@SearchCategoryActivity)
                }
            }

            override fun onUpdate() {
                binding.apply {
                    if (shipToTooltipView.isVisibility()) {
                        shipToTooltipView.setViewPosition()
                        shipToTooltipView.setTimer(this@SearchCategoryActivity)
                    }
                }
            }
        })

        binding.apply {
            contentsLayout.recyclerView.adapter = mAdapter

            val player = ExoPlayer.Builder(this@SearchCategoryActivity).build()
            videoPlayController = VideoPlayController.Builder(contentsLayout.recyclerView, lifecycle)
                    .exoPlayer(player)
                    .firstBindAutoPlay(true)
                    .build()

            contentsLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // After hideTopButton, the button hides once offset plus extent reaches the
                    // scroll range, that is, at the end of the list. Example: offset 900, extent
                    // 600 and range 1500 hide it.
                    if (isBottom) {
                        if (contentsLayout.recyclerView.computeVerticalScrollOffset() + contentsLayout.recyclerView.computeVerticalScrollExtent() >= contentsLayout.recyclerView.computeVerticalScrollRange()) {
                            contentsLayout.scrollTopButton.visibility = View.GONE
                        } else {
                            contentsLayout.scrollTopButton.visibility = View.VISIBLE
                        }
                    }

                    // canScrollVertically(1) false means the bottom is reached. Trace: the first
                    // and second state changes there raise the counter to 1 and 2; the third draws
                    // the More button when it is visible on the items tab and resets the counter
                    // to 0.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (canScrollVertically > 1) {
                            if (mAdapter != null && mAdapter?.isMoreVisible!! && mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                                mAdapter?.drawMoreBtn()
                            }
                            canScrollVertically = 0
                        } else {
                            canScrollVertically++
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Every scroll checks again whether the pinned filter row should cover the
                    // list below the header.
                    setFilterViewVisible(ViewHelper.getTranslationY(contentsLayout.headerLayout))

                    // Whenever the first item is visible the sum restarts from 0 before dy is
                    // added.
                    if (mGridLayoutManager != null && mGridLayoutManager?.findFirstVisibleItemPosition() == 0) {
                        mScrollPointer = 0f
                    }
                    mScrollPointer += dy

                    // Example: with a list 1800 px tall, the button appears once 1800 px have been
                    // scrolled, unless isBottom hands the decision to onScrollStateChanged.
                    if (mScrollPointer >= contentsLayout.recyclerView.height && !isBottom) {
                        contentsLayout.scrollTopButton.visibility = View.VISIBLE
                    } else if (mScrollPointer < contentsLayout.recyclerView.height) {
                        contentsLayout.scrollTopButton.visibility = View.GONE
                    }

                    shipToTooltipView.setViewPosition()
                }
            })

            contentsLayout.recyclerView.addOnScrollListener(CategoryBottomScrollListener(this@SearchCategoryActivity, mGridLayoutManager!!))

            // Cells of view type 19 alternate between left and right padding
            contentsLayout.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                var space = DisplayUtils.dpToPixel(6f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Position is counted from the first BEST_SELLER_ITEM. Example: if that item
                    // is at position 10, position 10 gets 6 dp on the left, 11 on the right and 12
                    // on the left again.
                    if (parent.getChildViewHolder(view).itemViewType == SearchCategoryAdapter.BEST_SELLER_ITEM) {
                        mAdapter?.let { adapter ->
                            if ((parent.getChildAdapterPosition(view) - adapter.getIndexOfType(SearchCategoryAdapter.BEST_SELLER_ITEM)) % 2 == 0) {
                                outRect.left = space
                            } else {
                                outRect.right = space
                            }
                        }
                    }
                }
            })

            // Change animations are turned off so item updates rebind in place without a
            // cross-fade.
            if (contentsLayout.recyclerView.itemAnimator != null) {
                (contentsLayout.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    /**
     * Ties the header, the bottom bar, both filter rows and the scroll-top button to scrolling
     * through HideShowScrollController. Only onAnimHeader acts; it checks the pinned filter rows
     * again with the header's translation.
     */
    private fun initViewController() {
        mViewController = HideShowScrollController(binding.contentsLayout.recyclerView, binding.contentsLayout.headerLayout, binding.contentsLayout.bottomView)
        mViewController!!.addHeaderOptionView(binding.contentsLayout.searchFilterViewByItems)
        mViewController!!.addHeaderOptionView(binding.contentsLayout.searchFilterViewByBrands)
        mViewController!!.addBottomOptionView(binding.contentsLayout.scrollTopButton)
        mViewController!!.setControlListener(object : HideShowControlListener {
            override fun onTranslateHeader(translate: Float) {}

            override fun onTranslateBottom(translate: Float) {}

            override fun onAnimHeader(translate: Float) {
                setFilterViewVisible(translate)
            }

            override fun onAnimBottom(translate: Float) {}

            override fun onDownMotionEvent() {}

            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {}

            override fun onScrollEnded() {}

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {}

            override fun onScrollFinished(upOrDown: Boolean) {
            }
        })
        binding.contentsLayout.recyclerView.setScrollViewCallbacks(mViewController)
        binding.contentsLayout.todayDrawerLayout.setViewController(mViewController)
    }

    /**
     * Decides whether the pinned filter row for the current tab is shown. firstVisibleItem is the
     * filter row's index among the attached children. A position of -1 means there is no filter
     * row, so the row is hidden. A negative index means it has scrolled above the screen, so it is
     * shown. An index with no child means it lies below the attached views, so it is hidden.
     * Otherwise it shows once its top reaches the header bottom plus the header's translation.
     */
    private fun setFilterViewVisible(translateY: Float) {

        if (mAdapter == null) return

        if (mAdapter!!.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE

            // view type 16: the filter row of the items tab
            val position = mAdapter!!.getIndexOfType(SearchCategoryAdapter.FILTER)
            val firstVisibleItem = position - mGridLayoutManager!!.findFirstVisibleItemPosition()
            if (position == -1) {
                binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) != null) {
                val item = mGridLayoutManager!!.getChildAt(firstVisibleItem)
                val y = item!!.top.toFloat()
                // Example: header bottom 150, translateY -50 and row top 120 give 120 > 100, so
                // the pinned row stays hidden.
                if (y <= binding.contentsLayout.headerLayout.bottom + translateY) {
                    binding.contentsLayout.searchFilterViewByItems.visibility = View.VISIBLE
                } else {
                    binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
                }
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) == null) {
                binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE
            } else {
                binding.contentsLayout.searchFilterViewByItems.visibility = View.VISIBLE
            }
        } else {
            // The brands tab applies the same rules to the category-shop filter row.
            binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE

            // view type 49: the filter row of the brands tab
            val position = mAdapter!!.getIndexOfType(SearchCategoryAdapter.CATEGORY_SHOP_FILTER)
            val firstVisibleItem = position - mGridLayoutManager!!.findFirstVisibleItemPosition()
            if (position == -1) {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) != null) {
                val item = mGridLayoutManager!!.getChildAt(firstVisibleItem)
                val y = item!!.top.toFloat()
                if (y <= binding.contentsLayout.headerLayout.bottom + translateY) {
                    binding.contentsLayout.searchFilterViewByBrands.visibility = View.VISIBLE
                } else {
                    binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
                }
            } else if (firstVisibleItem >= 0 && mGridLayoutManager!!.getChildAt(firstVisibleItem) == null) {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.GONE
            } else {
                binding.contentsLayout.searchFilterViewByBrands.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks the deepest non-empty of the category codes for tracking, so the array needs at least
     * four entries. Example: ["10", "20", "", ""] gives step "582" with value "20"; four empty
     * codes give "581" with an empty value.
     */
    private fun setCurrentTrackingData(categorystep: Array<String>) {

        if (!TextUtils.isEmpty(categorystep[3])) {
            mCurrentSearchByItems!!.currentCategoryStep = "584"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[3]
        } else if (!TextUtils.isEmpty(categorystep[2])) {
            mCurrentSearchByItems!!.currentCategoryStep = "583"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[2]
        } else if (!TextUtils.isEmpty(categorystep[1])) {
            mCurrentSearchByItems!!.currentCategoryStep = "582"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[1]
        } else {
            mCurrentSearchByItems!!.currentCategoryStep = "581"
            mCurrentSearchByItems!!.currentCategoryValue = categorystep[0]
        }
    }

    private fun bindCategoryTopContents(data: CategoryTopContents) {
        mAdapter?.setTopCategoryContents(data)
    }

    /**
     * Starts a new first-page items request, or the next brand avenue page. filterChange true
     * restarts apiPageNumber at 0 and records the before-tracking data; false keeps it, so callers
     * reset it through refreshAPIReset before a reload. Either way apiPageNumber is incremented
     * before the request.
     */
    internal fun requestSearchItems9Contents(filterChange: Boolean) {

        mLoadingDialog?.show()

        // On a filter change the category-shop page restarts only when location data must be
        // refreshed; otherwise both brand avenue and shop paging restart at 1.
        if (filterChange) {
            if (needToUpdateLocationData) {
                mCurrentSearchByBrands.categoryShopPageNo = 1
            }
        } else {
            mAdapter?.setBrandAvenuePageNumber(1)
            mCurrentSearchByBrands.categoryShopPageNo = 1
        }

        mIsFilterChange = filterChange
        if (filterChange) {
            apiPageNumber = 0
            setBeforeTrackingData()
        }

        // The ship-to tooltip stays hidden until bindSearchItems9Contents decides to show it
        // again.
        binding.shipToTooltipView.setVisibility(false)

        apiPageNumber++

        val pageNumber = if (AppUtils.isDisplaySmallCategory(mCurrentSearchByItems!!.gdscCode))
            apiPageNumber
        else
            mAdapter?.getBrandAvenuePageNumber() ?: 1

        setLoadingViewVisibility(pageNumber , true)

        // Three routes. A plain filter change subscribes here and binds through bindByItems. A
        // location update or a search-box reset uses requestSearchItemsChangedFilterArea, and the
        // initial load uses requestCategorySearchTotalItems; nothing is subscribed at this call
        // site for those two.
        if (filterChange) {
            if (!needToUpdateLocationData && !isCategorySearch) {
                mDataPresenter!!.requestCategorySearchItems(
                        apiPageNumber, mCurrentSearchByItems!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<CategoryTotalResult?> { total ->
                            total?.let {
                                bindByItems(it, false)
                            }
                        }, Action1<Throwable> { throwable -> throwable?.printStackTrace() })
            } else {
                mDataPresenter!!.requestSearchItemsChangedFilterArea(
                        apiPageNumber, mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.getCategoryShopPageSize() ?: BRAND_SHOP_PAGE_SIZE)
            }
        } else {
            mDataPresenter!!.requestCategorySearchTotalItems(
                    apiPageNumber, mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.getCategoryShopPageSize() ?: BRAND_SHOP_PAGE_SIZE)
        }
    }

    /**
     * Reloads the category-shop list from page 1 with the current brands-tab filters. On a result
     * that has shopResult it refreshes the brands filter row, replaces the shop items, hides
     * loading and scrolls to the shop filter; errors are only printed.
     */
    private fun requestCategoryShop() {

        mCurrentSearchByBrands.categoryShopPageNo = 1
        mLoadingDialog?.show()
        mDataPresenter!!.requestCategoryShop(mCurrentSearchByItems!!, mCurrentSearchByBrands, mAdapter?.getCategoryShopPageSize()
                ?: 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->

                    data?.shopResult?.let { result ->
                        binding.contentsLayout.searchFilterViewByBrands.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!), !mCurrentSearchByBrands.originLocationList.isEmpty())

                        mAdapter?.setCategoryShopItems(result)
                        hideLoadingViews()
                        // item type of the category shop section
                        scrollToItem(SearchCategoryAdapter.CATEGORY_SHOP_FILTER)
                    }
                }, { e: Throwable? ->
                    e?.printStackTrace()
                })
    }

    private fun requestSearchItems9ContentsMore() {
        // The page number advances before the request is made and is rolled back if the
        // request fails.
        apiPageNumber++

        setLoadingViewVisibility(apiPageNumber, true)

        // Results bind through bindByItems without a location update; bindSearchItems9Contents
        // sees apiPageNumber > 1 and isLoadItem true and appends the page. On error isLoadItem is
        // also cleared, so More can be tapped again.
        mDataPresenter!!.requestCategorySearchItems(apiPageNumber, mCurrentSearchByItems!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            result?.let {
                bindByItems(it, false)
            }
        }, { e: Throwable? ->
            e?.printStackTrace()
            apiPageNumber--
            isLoadItem = false
        })
    }

    /**
     * Advances the adapter's brand avenue page before requesting it with the adapter's page size.
     */
    private fun requestBrandAvenueMore() {
        if (mAdapter != null) {
            mAdapter!!.setBrandAvenuePageNumber(mAdapter!!.getBrandAvenuePageNumber() + 1)
            mDataPresenter!!.requestCategorySearchBrandAvenueMoreAPI(mCurrentSearchByItems!!, mAdapter!!.getBrandAvenuePageNumber(), mAdapter!!.getBrandAvenuePageSize())
        }
    }

    private fun bindByBrandItems(result: CategoryByBrandResult) {
        mAdapter?.setBrandsTab(result)
    }

    /**
     * updateLocationData true, on the initial search or a ship-to change, rebuilds the brands-tab
     * seller country and location filters; missing lists are treated as empty.
     */
    private fun bindCategoryShopItems(categoryShopData: CategoryShopData, updateLocationData: Boolean) {
        if(updateLocationData) {
            mCurrentSearchByBrands.setFilterList((categoryShopData.sellerCountryList ?: ArrayList()) as MutableList<CategorySearchResult>, categoryShopData.locationList
                    ?: ArrayList())
        }

        binding.contentsLayout.searchFilterViewByBrands.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!), !mCurrentSearchByBrands.originLocationList.isEmpty())

        categoryShopData.shopResult?.let {
            mAdapter?.setCategoryShopItems(it)
        } //TODO 시장 아이템 업데이트를 기본적으로 호출해야 되지 않을지..
        mAdapter?.setCurrentSearchByBrands(mCurrentSearchByBrands)
    }

    /**
     * In classification mode the result is parked in bindOrderData until the image result arrives.
     * Otherwise it is bound at once together with its promotion contents, and an empty item list
     * still sends tracking with no total. Any non-null result ends the initial-search state.
     */
    private fun bindByItems(result: CategoryTotalResult?, updateLocationData: Boolean) {
        result?.let {
            if (isClassification) {
                set9Contents = true
                bindOrderData!!["9contents"] = result

                if (setImageContents) {
                    bindDataByOrder(updateLocationData)

                    isClassification = false
                    set9Contents = false
                    setImageContents = false
                }
            } else {
                bindSearchItems9Contents(result, updateLocationData)

                val categoryTopContents = result.categoryPromotion

                bindCategoryTopContents(categoryTopContents)

                if (result.searchItems.isNullOrEmpty())
                    requestTrackingAPI("") // SearchItems가 없는 경우.

            }
            mCurrentSearchByItems!!.isInitialSearch = false
        }
    }

    /**
     * Central binder for a category items response. In order: the ship-to fallback check, the GPS
     * flag, the partial-match and resort setting, the first or appended page into the adapter,
     * filter data for the dialogs, best sellers, fit items and bid HTML, then a one-time scroll
     * choice and a refresh of the filter row.
     */
    private fun bindSearchItems9Contents(totalResult: CategoryTotalResult?, updateLocationData: Boolean) {
        if (totalResult == null) {
            CrashlyticsUtil.leftApiExceptionLog("GetCategory_SearchItems_730")
            return
        }
        //shipTo가 사라지면서 alert 처리하여야 함.
        if ("all".equals(mCurrentSearchByItems!!.shipTo, true)
                && !TextUtils.isEmpty(mPrevShipTo)
                && mPrevShipTo != mCurrentSearchByItems!!.shipTo) {
            // Pairs with update(). After an empty specific ship-to was widened to ALL, an empty
            // ALL result restores the old ship-to, while a non-empty one shows the ship-to
            // tooltip. Example: "SG" empty, ALL retried, items found, tooltip shown; mPrevShipTo
            // is cleared either way.
            if (totalResult.searchItems == null || totalResult.searchItems.size <= 0) {
                mCurrentSearchByItems!!.shipTo = mPrevShipTo
            } else {
                binding.shipToTooltipView.setVisibility(true)
            }
            mPrevShipTo = ""
        }

        mAdapter!!.updatedGpsInfo(mDataPresenter!!.isUpdatedGpsInfo)

        if (totalResult.categorySearchItemsGroupResult != null) {
            //nation 공통 being.
            if (totalResult.categorySearchItemsSetting != null
                    && totalResult.categorySearchItemsSetting.mobileExtendOption != null) {
                // The server setting decides partial match when it is present.
                if (totalResult.categorySearchItemsSetting.mobileExtendOption.isPartialMatch) {
                    mCurrentSearchByItems!!.partialMatchOnOff = "on"
                } else {
                    mCurrentSearchByItems!!.partialMatchOnOff = "off"
                }
            }

            //partialMatch 인 경우 accuracy or rank_point 순으로 소팅하도록 변경
            if (!ServiceNationType.containsTargetNation(ServiceNationType.QB) && "N" == mCurrentSearchByItems!!.resortYn && mCurrentSearchByItems!!.isPartialMatchOnOff) {
                // Outside QB, the first partial-match response sorts once more: SG uses accuracy
                // and the others rank_point. resortYn "Y" keeps this from repeating, and the RESET
                // tag later maps it back to rank_point.
                if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                    mCurrentSearchByItems!!.sortType = "accuracy"
                } else {
                    mCurrentSearchByItems!!.sortType = "rank_point"
                }
                mCurrentSearchByItems!!.resortYn = "Y"
            }

            mAdapter?.run {
                setCurrentSearchByItems(mCurrentSearchByItems!!)
                // First page of a fresh load: tracking with the total count, reset of the product
                // list, the list filled, the intent's brand and seller selections applied, and
                // item positions computed. Example: item start 4 and page size 40 give first 5,
                // end 44 and center (44 - 5) / 2 + 5 = 24.
                if (apiPageNumber == 1 && !isLoadItem) {
		            requestTrackingAPI(totalResult.pageInfo.totalSize.toString())
                    filterChangeReset()     // 어댑터 상품목록 초기화 하기 전에 호출 .

                    if(mIsFilterChange) {
                        setSearchItemsFilterContents(mCurrentSearchByItems!!.gdscCode, totalResult)
                    }
                    else {
                        setSearchItems7Contents(mCurrentSearchByItems!!.gdscCode, totalResult)
                    }

                    tempBrandList?.let {
                        initBrandList(it)
                    }

                    tempSellerShopList?.let {
                        initSellerShopList(it)
                    }

                    mFirstItemPos = getItemStartPosition() + 1
                    mEndItemPos = mFirstItemPos + totalResult.pageInfo.pageSize - 1
                    setCenterItemPos()
                } else if (apiPageNumber > 1 && isLoadItem) {
                    setSearchItems7MoreContents(totalResult)
                    mFirstItemPos = mEndItemPos + 1
                    mEndItemPos = mFirstItemPos + totalResult.pageInfo.pageSize
                    setCenterItemPos()
                    isLoadItem = false
                    isConnect = true
                }
            }

            //지역정보 셋팅공통.
            totalResult.categorySearchItemsSetting?.let {
                // The intent's selections win for the first bind; otherwise the response's group
                // lists are used.
                var brandList = tempBrandList ?: totalResult.categorySearchItemsGroupResult.brandList
                var sellerShopList = tempSellerShopList ?: totalResult.categorySearchItemsGroupResult.sellerShopList
                val locationList = totalResult.categorySearchItemsGroupResult.locationList

                // Only page 1 carries the full filter lists. After the initial search, unless the
                // filter was reset, brand and seller lists come from the adapter's current result
                // instead of the response. Later pages pass null for brands, sellers and locations
                // and reuse mFilterData's classification list.
                if (totalResult.pageInfo.currentPage == 1) {
                    //filter 정보셋팅
                    //BrandList, sellerShopList 의 filtering 그룹기준 셋팅
                    if (!mCurrentSearchByItems!!.isInitialSearch && !mFilterData!!.resetFilter) {
                        brandList = mAdapter!!.setResultBrandList()
                    }
                    if (!mCurrentSearchByItems!!.isInitialSearch && !mFilterData!!.resetFilter) {
                        sellerShopList = mAdapter!!.setResultSellerShopList()
                    }
                    // The location list is passed only on a location update, and the option-item
                    // flag only on the initial search, as false when the server omits it; null
                    // otherwise.
                    val tempLocationList = if (updateLocationData) locationList else null
                    val fromList = it.shippingFromNationList
                    val toList = it.shippingToNationList
                    val originList = it.countryOfOriginList
                    val classList = it.classificationList
                    val isOptionItemFlag = if (mCurrentSearchByItems!!.isInitialSearch) it.existsOptionItems ?: false else null    //기본필터

                    //mFilterData 에 set.
                    mFilterData!!.setFilterData(
                            brandList, sellerShopList, tempLocationList, fromList, toList, originList, classList, isOptionItemFlag
                    )

                    if (updateLocationData) {
                        mAdapter?.setLocationData(locationList)
                    }
                } else {
                    //원래 두개 리스트가 없음. - 두개는 set으로 .
                    mFilterData!!.setFilterData(
                            null, null, null, it.shippingFromNationList, it.shippingToNationList,
                            it.countryOfOriginList, mFilterData!!.classificationList,
                            if (mCurrentSearchByItems!!.isInitialSearch) it.existsOptionItems ?: false else null
                    )
                }
                hasBrandData = mFilterData!!.originBrandList?.isNotEmpty() ?: false
                hasClassData = mFilterData!!.classificationList?.size ?: 0 > 0
            }
            // The intent's selections are used up by the first bind; resetFilter is cleared so
            // later binds take the adapter's lists again.
            tempBrandList = null
            tempSellerShopList = null
            mFilterData!!.resetFilter = false
        }
        // Best sellers are bound only when the search returned no items.
        if (totalResult.searchItems == null || totalResult.searchItems.isEmpty()) {
            mAdapter?.setBestSeller(totalResult.bestSellerItems)
        }

        if (!totalResult.fitItemList.isNullOrEmpty()) {
            mAdapter?.setFitItems(totalResult.fitItemList)
        }

        if (!totalResult.bidHtml.isNullOrEmpty()) {
            mAdapter?.setBidHtml(totalResult.bidHtml)
        }
	    //sort 여부에 따른 scroll 처리.
	    val hasFilter = if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
		    // For SG, US and QB the ship-to filter alone does not count as an applied filter.
		    mCurrentSearchByItems!!.isFilterAppliedWithoutShipTo(FilterType.ACTIVITY_CATEGORY)
	    } else {
		    mCurrentSearchByItems!!.isFilterApplied(FilterType.ACTIVITY_CATEGORY)
	    }
	    // beforeAppliedFilter remembers that a filter was active, so the bind after the filters
	    // are removed still scrolls to the items.
	    if (hasFilter) {
            beforeAppliedFilter = true
        }
        mAdapter?.run {
            mLoadingDialog?.dismiss()
            setRefreshFlag(false)
        }
        when {
            // Only the first true branch runs, in this priority: refresh, sort change, ship-to
            // change, permission change, search-box reset, active filter, filter just cleared or
            // filter request, plain first page. Example: a sort change with a brand filter applied
            // clears isSortChanged but does not scroll.
            isRefresh -> {
                binding.contentsLayout.recyclerView.scrollToPosition(0)
                isRefresh = false
            }

            isSortChanged -> {      //sort변경으로 인한 refresh
                isSortChanged = false

	            if (!mCurrentSearchByItems!!.isFilterAppliedWithoutShipTo(FilterType.ACTIVITY_CATEGORY)) {
                    scrollToItems()
                }
            }

            isShipChanged -> {
                isShipChanged = false
                scrollToItems()     //shipToChanged로 인한 refresh
            }

            isPermissionChanged -> {
                isPermissionChanged = false
                scrollToItem(SearchCategoryAdapter.CATEGORY_SHOP_FILTER)
            }

            isCategorySearch -> {
                scrollToItem(SearchCategoryAdapter.SEARCH_BOX)
                if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                    mLoadingDialog?.dismiss()
                }
                isCategorySearch = false
            }

            // Active filters scroll to the items only on the first page, so More pages keep the
            // position.
            hasFilter -> {
                if (apiPageNumber < 2) {
                    scrollToItems()
                }
            }

            beforeAppliedFilter || mIsFilterChange -> {
                beforeAppliedFilter = false
                if (apiPageNumber < 2) {
                    scrollToItems()
                }
            }

            apiPageNumber == 1 -> {
                binding.contentsLayout.recyclerView.scrollToPosition(0)
            }
        }

        // A visible pinned filter row is refreshed with the new SearchInfo state; the category
        // flag is false here.
        if (binding.contentsLayout.searchFilterViewByItems != null) {
            if (binding.contentsLayout.searchFilterViewByItems.visibility == View.VISIBLE) {
                //filter View UI 갱신.
                binding.contentsLayout.searchFilterViewByItems.refreshViewState(
                        mCurrentSearchByItems!!.getFilerViewStateData(applicationContext),
                        hasBrandData,
                        false,
                        (mFilterData?.locationList?.isNotEmpty()) ?: false
                )
            }
        }

        // The focus extra is applied once: "tab" scrolls to TAB_VIEW, and any other value to NONE.
        if (!TextUtils.isEmpty(mFocus)) {
            scrollToItem(parseViewType(mFocus))
            mFocus = ""
        }
    }

    /**
     * mBeforePageNo and mBeforePageValue are inherited tracking fields; the current category step
     * and value are also stored as tracking data.
     */
    private fun requestTrackingAPI(trackingDatas: String) {
        WriteAccessLogger.requestTrackingAPI(this, mCurrentSearchByItems!!.currentCategoryStep, mCurrentSearchByItems!!.currentCategoryValue, mBeforePageNo, mBeforePageValue, "", trackingDatas)
        PreferenceManager.getInstance(applicationContext).setTrackingData(mCurrentSearchByItems!!.currentCategoryStep, mCurrentSearchByItems!!.currentCategoryValue)
    }

    private fun hideLoadingViews() {
        mLoadingDialog?.dismiss()
        mAdapter?.setRefreshFlag(false)
    }

    /**
     * Integer midpoint: first 5 and end 44 give 24.
     */
    private fun setCenterItemPos() {
        mCenterItemPos = (mEndItemPos - mFirstItemPos) / 2 + mFirstItemPos
    }

    /**
     * Binds only when dataInfo is present; data is cast to a nullable GroupDataList.
     */
    private fun bindGroupCategory4Contnets(result: ContentsObserveData) {
        val contentsInfo = result.dataInfo

        val groupDataList = (result.data as GroupDataList?)
        if (null != contentsInfo) {
            mAdapter?.setGroupCategory4Contents(groupDataList, contentsInfo.contentsDir)
        }
    }

    /**
     * selectedPosition -1 shows the default list. Otherwise a new keyword, or any More request,
     * which clears the saved keyword, sends a request: a fresh search starts at page 1 with
     * loading shown, and More asks for the next page. The same keyword again without More just
     * restores the previous image list. Example: page 1 shown, More gives page 2; a new keyword
     * gives page 1.
     */
    private fun requestCategoryImageSearchAll(itemInfo: ImageCalssficationInfo?, selectedPosition: Int, isMore: Boolean) {
        mIsMoreImage = isMore

        if (isMore) {
            saveItemInfoKeyword = ""
        }

        if (selectedPosition != -1) {
            if (saveItemInfoKeyword != itemInfo!!.relatedKeyword) {

                if (!isMore) {
                    //loading 처리
                    mLoadingDialog?.show()
                    imageApiPageNumber = 0
                }
                imageApiPageNumber++
                this.saveItemInfoKeyword = itemInfo.relatedKeyword

                mDataPresenter!!.requestCategoryImageSearchAll(imageApiPageNumber, mCurrentSearchByItems!!, itemInfo)
            } else {
                mAdapter?.setPreImageItemListContents()
            }
        } else {
            mAdapter?.setDefaultItemListContents()
        }
    }

    /**
     * Replaces the image results or, after a More request, appends them; a null result clears the
     * list and binds null. Loading is dismissed in all cases.
     */
    private fun bindImageSearchContents(resultList: CategoryImageResult?) {
        when {
            resultList != null -> {
                if (mIsMoreImage) {
                    mAdapter?.setCategoryImageSearchAllMoreContents(resultList)
                } else {
                    mAdapter?.imageItemListReset()
                    mAdapter?.setCategoryImageSearchAllContents(resultList)
                }
            }
            else -> {
                mAdapter?.imageItemListReset()
                mAdapter?.setCategoryImageSearchAllContents(null)
            }
        }
        mLoadingDialog?.dismiss()
    }

    /**
     * Runs once. The presenter gets the fit and bid values and registers this activity as its
     * observer for update().
     */
    private fun initDataHelper() {
        if (mDataPresenter == null) {
            mDataPresenter = BrandAvenueDataPresenter(this@SearchCategoryActivity)
            mDataPresenter!!.fit_items = fitItems ?: ""
            mDataPresenter!!.bidNo = bid_no ?: ""
            mDataPresenter!!.addObserver(this)
        }
    }

    /**
     * Stops the bottom view and pending presenter requests before the activity is torn down.
     */
    override fun onDestroy() {
        binding.contentsLayout.bottomView?.onDestroyView()
        mDataPresenter?.cancelRequests()

        binding.contentsLayout.todayListView?.destroyView()

        super.onDestroy()
    }

    /**
     * Removes the speech popup on pause when it is showing and the speechPopup preference is
     * false, and nulls it so startOverlayWindow builds a new one.
     */
    override fun onPause() {
        super.onPause()
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)

        if (AppUtils.isQStylePackage(applicationContext) && !PreferenceUtils.getInstance(this).speechPopup) {
            if (speechPopup != null) {
                if (speechPopup!!.isShowing()) {
                    speechPopup!!.removeSpeechPopup(false)
                    speechPopup = null
                }
            }
        }

        mAdapter?.onTickStopInBrandAvenue()
    }

    /**
     * Must run before initAdapter: it creates the 6-span grid manager, the loading dialog, which
     * is shown at once, and mFilterData.
     */
    private fun initViews() {
        mGridLayoutManager = GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false)

        binding.brandListMenu.setDrawerListener(object : QDrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                changeStatusBarColorWhite()
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                changeStatusBarColor(resources.getColor(R.color.status_bar))
            }
        })

        binding.leftMenu.setDrawerLayout(binding.drawerLayout)

        binding.contentsLayout.todayListView.setPopupListener(object: AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                binding.contentsLayout.bottomView.onCartAnim()
            }
        })

        binding.contentsLayout.todayListView.setCloseListener(object: TodayListView.CloseListener {
            override fun onClose() {
                binding.contentsLayout.bottomView.wishBtnOff()
            }
        })

        binding.contentsLayout.headerLayout.loadSearchBoxAD()
        binding.contentsLayout.headerLayout.getSideMenuBtn().setOnClickListener { binding.drawerLayout?.openDrawer(GravityCompat.START) }

        // Speech controls exist only when AppUtils.isQStylePackage is true; the header button is
        // hidden while speech is on.
        if (AppUtils.isQStylePackage(this)) {
            binding.contentsLayout.headerLayout.setSpeechListener(object : SpeechPopup.SpeechPopupListener {
                // Turns speech on first, then shows either the permission alert or the popup,
                // depending on alertPermissionCheck.
                override fun showPopup() {
                    PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechOnOff(true)
                    if (PermissionUtils.alertPermissionCheck(this@SearchCategoryActivity)) {
                        PermissionUtils.showAlertDialog(this@SearchCategoryActivity)
                    } else {
                        startOverlayWindow()
                    }
                }
            })

            binding.contentsLayout.headerLayout.setSpeechBtnVisibility(if (PreferenceUtils.getInstance(this).speechOnOff) View.GONE else View.VISIBLE)
        }

        binding.contentsLayout.bottomView.shareButtonActivate(true)
        binding.contentsLayout.bottomView.qooboButtonActivate(true)
        binding.contentsLayout.bottomView.setOnButtonClickListener(bottomMenuListener)
        if (AppUtils.isQStylePackage(applicationContext)) {
            binding.contentsLayout.bottomView.setSpeechViewListener(object : BottomNavigationView.SpeechViewListener {
                override fun showSpeechPopup() {
                    if (PreferenceUtils.getInstance(this@SearchCategoryActivity).speechOnOff) {
                        startOverlayWindow()
                        PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechPopup(false)
                    }
                }

                override fun closeSpeechPopup() {
                    if (speechPopup != null && speechPopup!!.isShowing()) {
                        speechPopup!!.removeSpeechPopup(false)
                        PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechPopup(true)
                    }
                }
            })
        }

        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.contentsLayout.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        }
        binding.contentsLayout.swipeRefreshLayout.setOnRefreshListener(refreshListener)

        binding.contentsLayout.recyclerView.layoutManager = mGridLayoutManager
        // 8, 9 and 10 go to SearchItemDecoration as its list, gallery and card arguments.
        binding.contentsLayout.recyclerView.addItemDecoration(SearchCategoryItemDecoration(this, 8, 9, 10))

        binding.contentsLayout.searchFilterViewByItems.setVisibility(View.GONE)
        binding.contentsLayout.searchFilterViewByBrands.setVisibility(View.GONE)
        binding.contentsLayout.searchFilterViewByBrands.setSearchFilter(this)

        mLoadingDialog = CommLoadingDialog(this)
        // Dismissal also calls cancelAll on the shared Volley queue with this listener as the tag,
        // and hides the price popup.
        mLoadingDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
                invisiblePriceInfo()
            }
        })
        // dimAmount 0 keeps the screen behind the loading dialog undimmed.
        mLoadingDialog!!.window!!.attributes.dimAmount = 0.0f
        mLoadingDialog!!.show()

        mFilterData = SearchFilterData()

        /* onClick */
        binding.contentsLayout.scrollTopButton.setOnClickListener {
            // The fling is stopped before jumping to the top, and the scroll sum resets with it.
            binding.contentsLayout.recyclerView?.stopScroll()
            binding.contentsLayout.recyclerView?.scrollToPosition(0)
            mScrollPointer = 0f
        }

        binding.contentsLayout.viewAddedWish.visibility = View.GONE
        binding.shipToTooltipView.setVisibility(false)
    }

    /**
     * -1 marks that no classification tab is selected; the adapter receives these values through
     * setSelectedPosition.
     */
    private fun resetImageTab() {
        imageSelectedTab = -1
        imageSelectedPosition = -1
    }

    /**
     * Needs a non-null SearchInfo; bottomView receives this URI in onCreate.
     */
    override fun getPageUri(): String {
        return mCurrentSearchByItems!!.getUri("qoo10://searchcategory?")
    }

    override fun getPageContainer(): View {
        return binding.drawerLayout

    }

    override fun getPageTitle(): String {
        return mAdapter?.getTitleString() ?: ""
    }

    override fun getPagePosition(): Int {
        return PageWritable.SEARCH_PANEL_POSITION
    }

    override fun getGoodsCodes(): JSONArray? {
        return null
    }

    override fun getContentsCodes(): JSONArray? {
        return null
    }

    /**
     * Reports -1.0, while getGoodsCodes and getContentsCodes report null.
     */
    override fun getGoodsCategoryCode(): Double {
        return -1.0
    }

    override fun getKeyword(): String {
        return mCurrentSearchByItems!!.keyword
    }

    /**
     * Prepares a reload: the next requestSearchItems9Contents(false) asks for page 1 again, and
     * the adapter is flagged as refreshing until a bind clears the flag.
     */
    private fun refreshAPIReset() {
        apiPageNumber = 0
        mAdapter?.setRefreshFlag(true)
    }

    /**
     * Builds the share payload: a category page URL with the non-empty large, middle and small
     * category codes, an affiliate code for affiliate users when it is not already in the URL, the
     * first item image or the logo, and a title of the app name, the quoted trimmed title and the
     * category label. It then opens ShareActivity with type 1.
     */
    private fun searchCategoryShare() {
        val title = mAdapter?.getTitleString() ?: ""
        var url: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/Group.aspx?"

        if (!TextUtils.isEmpty(mCurrentSearchByItems!!.getGdlcCode())) {
            url += "gdlc_cd=" + mCurrentSearchByItems!!.getGdlcCode()
        }
        if (!TextUtils.isEmpty(mCurrentSearchByItems!!.getGdmcCode())) {
            url += "&gdmc_cd=" + mCurrentSearchByItems!!.getGdmcCode()
        }
        if (!TextUtils.isEmpty(mCurrentSearchByItems!!.getGdscCode())) {
            url += "&gdcs_cd=" + mCurrentSearchByItems!!.getGdscCode()
        }

        val loginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (loginInfo != null) {
            // The base URL already contains "?", so the affiliate code is always joined with "&".
            if (loginInfo.isAffiliateUser && !url.contains("jaehuid")) {
                url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginInfo.openAffiliateCode
            }
        }

        var imageUrl = if (mAdapter != null && mAdapter?.getFirstItemImageUrl() != null) mAdapter?.getFirstItemImageUrl() else ""
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = AppUtils.getShareImageLogoUrl(applicationContext)
        }

        val data = JsonObject()
        data.addProperty("url", url)
        data.addProperty("title", resources.getString(R.string.qoo10_name) + " '" + title.trim { it <= ' ' } + "' " + resources.getString(R.string.menu_category))
        data.addProperty("image", imageUrl)

        val i = Intent(applicationContext, ShareActivity::class.java)
        i.putExtra("type", 1)
        i.putExtra("data", data.toString())
        startActivity(i)
    }

    /**
     * The overlay permission result is handled before the null-data check, so it runs even when no
     * data Intent is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_OVERLAY_PERMISSION) {
            startOverlayWindow()
        }

        if (data == null) {
            return
        }

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // History returns a keyword and starts a total search; camera results go to
                // ImageCropActivity with the current SearchInfo and the returned image.
                REQ_HISTORY -> {
                    val extras = data.extras!!
                    startSearchTotalActivity(extras.getString("keyword"), true)
                }
                REQ_IMAGE_SELECT -> startImageCropActivity(data, true)
                REQ_CAMERA_SELECT -> {
                    val i = Intent(applicationContext, ImageCropActivity::class.java)
                    if (data.data != null) {
                        i.data = data.data
                    }

                    mCurrentSearchByItems?.let {
                        i.putExtra("searchHistory", it)
                    }
                    i.putExtra("imagePV", "2365")
                    startActivity(i)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Opens a new instance of this screen; the current one stays on the back stack.
     */
    private fun startNewSearch(currentSearch: SearchInfo) {
        val intent = Intent(applicationContext, SearchCategoryActivity::class.java)
        intent.putExtra("searchHistory", currentSearch)
        startActivity(intent)
    }

    /**
     * Example: the dialog shown in initViews is already up, the first page-1 request calls show
     * again and clears isFirstPageLoading, and later page-1 requests show nothing here.
     */
    private fun setLoadingViewVisibility(apiPageNumber: Int, isVisible: Boolean) {
        if (apiPageNumber == 1 && isVisible && isFirstPageLoading) {
            mLoadingDialog?.show()
            isFirstPageLoading = false
        }
    }

    /**
     * The presenter's results land here. CategorySearchResultData binds the brands tab, the
     * category shop and the items; CategoryImageResult binds images or completes the
     * classification pair; ContentsObserveData with request code 0 binds group contents. Errors
     * hide loading, and a VolleyError also shows the network dialog and error view and empties the
     * list.
     */
    override fun update(observable: java.util.Observable?, data: Any?) {
        if (observable is SearchCategoryDataPresenter) {
            if (data is CategorySearchResultData) {
                // Read before binding, because bindByItems clears isInitialSearch.
                val isShowLocationDataPopup = mCurrentSearchByItems!!.isInitialSearch
                data.byBrandResultItems?.let {
                    bindByBrandItems(it)
                }
                data.categoryShop?.let {
                    bindCategoryShopItems(it, isShowLocationDataPopup || needToUpdateLocationData)
                }
                val byItemsResultItems = data.byItemsResultItems
                // With ALL or the remembered ship-to, results bind even when empty. For any other
                // ship-to an empty result starts the fallback: remember the ship-to, switch to ALL
                // and request again as a filter change. byItemsResultItems must be non-null on
                // this path.
                if ("all".equals(mCurrentSearchByItems!!.shipTo, true) ||
                        mPrevShipTo.equals(mCurrentSearchByItems!!.shipTo, true)) {
                    bindByItems(byItemsResultItems, isShowLocationDataPopup || needToUpdateLocationData)
                    needToUpdateLocationData = false
                } else {
                    if (byItemsResultItems!!.searchItems?.isNotEmpty() == true) {
                        bindByItems(byItemsResultItems, isShowLocationDataPopup || needToUpdateLocationData)
                        needToUpdateLocationData = false
                    } else {
                        mCurrentSearchByItems!!.isInitialSearch = false
                        requestTrackingAPI("")

                        // no items for this ship-to: remember it and retry with all regions
                        mCurrentSearchByItems?.let {
                            mPrevShipTo = it.shipTo
                            mCurrentSearchByItems!!.shipTo = "ALL"
                            requestSearchItems9Contents(true)
                        }
                    }
                }
            } else if (data is CategoryImageResult) {
                // Image results also end the initial search; the flag is read first for the
                // location-update argument.
                val isShowLocationDataPopup = mCurrentSearchByItems!!.isInitialSearch
                mCurrentSearchByItems!!.isInitialSearch = false

                if (isClassification) {
                    setImageContents = true
                    bindOrderData!!["imagecontents"] = data

                    if (set9Contents) {
                        bindDataByOrder(isShowLocationDataPopup || needToUpdateLocationData)
                        isClassification = false
                        set9Contents = false
                        setImageContents = false
                    }
                } else {
                    bindImageSearchContents(data)
                }
            } else if (data is ContentsObserveData) {
                if (data.requestCode == 0) {
                    bindGroupCategory4Contnets(data)
                }
            }

            // error check
            if (data is VolleyError || data is Exception) {
                hideLoadingViews()

                if (data is VolleyError) {
                    showNetworkErrorDialog()
                    binding.contentsLayout.errorView.visibility = View.VISIBLE

                    if (mAdapter != null) {
                        mAdapter!!.clearViewTypeList()
                        mAdapter!!.notifyDataSetChanged()
                    }

                    // Resets the paging guard so More works again; scrollTo(16) moves to the item
                    // of that type.
                    isLoadItem = false
                    isConnect = false
                    if (mAdapter != null) {
                        scrollTo(16)
                    }
                }
            }
            // The price popup is hidden after every result.
            invisiblePriceInfo()
        }
    }

    /**
     * Default list: restart paging from page 1, clear the classification tab and reload
     * everything. Image list: restart the image pages with no saved keyword, so the same keyword
     * is fetched again. After 500 ms the spinner stops and isRefresh asks the next bind to scroll
     * to the top.
     */
    private fun onRefresh() {
        mAdapter?.let {
            if (it.isListItemTypeDefault()) {
                refreshAPIReset()

                resetImageTab()
                it.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                requestContents()

            } else {
                imageApiPageNumber = 0
                saveItemInfoKeyword = ""

                it.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                refreshImageContents()
            }
        }

        binding.contentsLayout.swipeRefreshLayout.postDelayed({
            isRefresh = true
            binding.contentsLayout.swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

    /**
     * A new listener object is created on each read; initViews reads it once.
     */
    private val bottomMenuListener: BottomNavigationView.ButtonClickListener
        get() = object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                onBackPressed()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SearchCategoryActivity)
            }

            // Toggles the today drawer and the wish button together, then lets the adapter refresh
            // the wish state.
            override fun openTodayList() {
                val mDrawerLayout = binding.contentsLayout.todayDrawerLayout
                if (!mDrawerLayout.isDrawerOpen(binding.contentsLayout.todayListView)) {
                    binding.contentsLayout.todayListView.initTodayList()
                    binding.contentsLayout.todayListView.cartPopupTarget = binding.contentsLayout.bottomView.getCartPosition()
                    binding.contentsLayout.todayDrawerLayout.openDrawer(binding.contentsLayout.todayListView)
                    binding.contentsLayout.bottomView.wishBtnOn()
                } else {
                    binding.contentsLayout.todayDrawerLayout.closeDrawers()
                    binding.contentsLayout.bottomView.wishBtnOff()
                }
                mAdapter?.notifyWishItem()
            }

            override fun closeSideMenu() {
                binding.contentsLayout.todayDrawerLayout.closeDrawers()
                binding.contentsLayout.bottomView.wishBtnOff()
            }

            override fun startLive10Story() {

            }

            override fun prepareToOpenQoobo() {
                val shipTo = mCurrentSearchByItems!!.shipTo
                binding.contentsLayout.bottomView.showQooboPopupWithShipTo(shipTo)
            }

            override fun share() {
                searchCategoryShare()
            }
        }

    override fun onChangeItemViewType() {
        mAdapter?.changeViewType()

        binding.contentsLayout.searchFilterViewByItems?.setViewTypeState(mAdapter?.getCurrentItemViewType() ?: Searches.ListType.twoList)
    }

    /**
     * Skipped when the range is unchanged or while the filter dialog is open.
     */
    override fun onChangePrice(minValue: String?, maxValue: String?) {
        Log.d("mklxsa", "onChangePrice : $minValue, $maxValue")
        if (mCurrentSearchByItems!!.getMinPrice() == minValue &&
                mCurrentSearchByItems!!.getMaxPrice() == maxValue)
            return
        if (mFilterDialog?.isShowing == true) {
            return
        }
        mCurrentSearchByItems!!.setMinMaxPrice(minValue, maxValue)
        requestSearchItems9Contents(true)
    }

    /**
     * Flips quick-today only when it differs from on; onlySet true updates the SearchInfo without
     * a request.
     */
    override fun onChangeQuickToday(on: Boolean, onlySet: Boolean) {
        mCurrentSearchByItems?.let {
            if(FilterDeliveryUtil.isQuickToday(it.filterDelivery) != on){
                mCurrentSearchByItems!!.changeQuickToday()
            }
            if(!onlySet) {
                requestSearchItems9Contents(true)
            }
        }
    }

    override fun onChangeFree() {
        mCurrentSearchByItems?.let {
            it.changeFreeFilter()
            requestSearchItems9Contents(true)
        }
    }

    /**
     * Flips the stored official-brand flag and reloads.
     */
    override fun onChangeOfficialBrand(on: Boolean) {
        mCurrentSearchByItems?.let {
            it.setCheckOfficialBrand(!it.isCheckOfficialBrand())
            requestSearchItems9Contents(true)
        }
    }

    /**
     * on maps to STAR4UP and off to ALL; a request is sent only when the value actually changes.
     */
    override fun onChangeFeedback(on: Boolean) {
        mCurrentSearchByItems?.let {
            val filterBuyerFeedback = it.filterBuyerFeedback
            if (on) {
                if (filterBuyerFeedback != SearchFilterData.BuyerFeedback.STAR4UP) {
                    mCurrentSearchByItems!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.STAR4UP
                    requestSearchItems9Contents(true)
                }
            } else {
                if (filterBuyerFeedback != SearchFilterData.BuyerFeedback.ALL) {
                    mCurrentSearchByItems!!.filterBuyerFeedback = SearchFilterData.BuyerFeedback.ALL
                    requestSearchItems9Contents(true)
                }
            }
        }
    }

    override fun onChangeCategory(categoryCode: String?, categoryName: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.setCategoryCode(categoryCode!!, categoryName!!)
            requestSearchItems9Contents(true)
        }
    }

    override fun onRemoveCategory(categoryCode: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.removeCategoryCode(categoryCode!!)
            requestSearchItems9Contents(true)
        }
    }

    override fun onResetCategory() {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.resetCategoryCode()
            requestSearchItems9Contents(true)
        }
    }

    /**
     * Removes one applied filter. On the items tab it edits mCurrentSearchByItems and reloads as a
     * filter change. On the brands tab only location tags act: ALL_LOCATION or RESET clear all
     * selected locations, and any other type removes one, before the category shop reloads.
     */
    override fun removeHistoryTag(type: Int, value: String?) {
        if (mCurrentSearchByItems != null && mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            when (type) {
                HistoryTagType.CATEGORY -> mCurrentSearchByItems!!.removeCategoryCode(1)
                HistoryTagType.PRICE -> mCurrentSearchByItems!!.setMinMaxPrice("", "")
                HistoryTagType.QPRIME -> mCurrentSearchByItems!!.changeQprimeFilter()
                HistoryTagType.TIME_SALE -> mCurrentSearchByItems!!.changeTimeSale()
                HistoryTagType.DAILY_DEAL -> mCurrentSearchByItems!!.changeDailyDeal()
                HistoryTagType.GROUP_BUY -> mCurrentSearchByItems!!.changeGroupBuy()
                HistoryTagType.STORE_PICKUP -> mCurrentSearchByItems!!.changeStorePickUpFilter()
                HistoryTagType.QS -> mCurrentSearchByItems!!.changeQsFilter()
                HistoryTagType.QX -> mCurrentSearchByItems!!.changeQxFilter()
                HistoryTagType.BUYER_FEEDBACK -> mCurrentSearchByItems!!.changeBuyerFeedback()
                HistoryTagType.QUICK_TODAY -> mCurrentSearchByItems!!.changeQuickToday()
                HistoryTagType.DEAL -> mCurrentSearchByItems!!.changeDealFilter()
                HistoryTagType.E_TICKET -> mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeEticket(mCurrentSearchByItems!!.getFilterDelivery()))
                HistoryTagType.DELEVERY_FREE -> mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryChangeFree(mCurrentSearchByItems!!.getFilterDelivery()))
                HistoryTagType.SHIPPING_FROM -> {
                    mCurrentSearchByItems!!.setFilterDelivery(FilterDeliveryUtil.getFilterDeliveryAddNation("all", mCurrentSearchByItems!!.getFilterDelivery()))
                }
                // Ship-to goes back to the stored default, which is also saved as the delivery
                // nation.
                HistoryTagType.SHIP_TO -> {
                    mCurrentSearchByItems!!.setShipTo(mCurrentSearchByItems!!.getShipToDefault())
                    PreferenceManager.getInstance(this).setDeliveryNationCd(this, mCurrentSearchByItems!!.getShipToDefault())
                }
                HistoryTagType.ALL_LOCATION -> {
                    mCurrentSearchByItems!!.getSelectedLocationList().clear()
                    mCurrentSearchByItems!!.setSelectedAllLocation(false)
                }
                HistoryTagType.RESET -> {
                    // Rebuild the search info from scratch, keeping only category, sort, keyword and shipping settings
                    val currentSortType = mCurrentSearchByItems!!.getSortType()
                    // A sort set by the automatic partial-match resort, marked by resortYn "Y",
                    // returns to rank_point; a sort the user chose is kept.
                    val resultSortType = if ("Y" == mCurrentSearchByItems!!.getResortYn()) "rank_point" else currentSortType

                    val keyword: String =
                            if (!mCurrentSearchByItems!!.getKeywordsList().isEmpty()) {
                                mCurrentSearchByItems!!.getKeywordsList().get(0)
                            } else {
                                ""
                            }

                    val searchBoxHistory = mCurrentSearchByItems!!.getSearchboxHistoryList()
                    val currenShipFromNation: String
                    val currentShipFromNationCode: String
                    // For ID and MY, or when AppUtils.isQStyleInPackage is true, ship-from is
                    // cleared; elsewhere it is kept.
                    if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY) || AppUtils.isQStyleInPackage(this)) {
                        currenShipFromNation = ""
                        currentShipFromNationCode = ""
                    } else {
                        currenShipFromNation = mCurrentSearchByItems!!.getShipFromNation()
                        currentShipFromNationCode = mCurrentSearchByItems!!.getShipFromNationCode() ?: ""
                    }
                    val shipTo = mCurrentSearchByItems!!.getShipTo() ?: ""
                    val partialMatchOnOff = mCurrentSearchByItems!!.getPartialMatchOnOff()

                    val categoryCodes = mCurrentSearchByItems!!.getCategoryCode()
                    val categoryNames = mCurrentSearchByItems!!.getCategoryName()
                    // Nulled so initSearchInfo builds a new SearchInfo instead of editing this
                    // one.
                    mCurrentSearchByItems = null
                    initSearchInfo(categoryCodes, categoryNames, resultSortType, currenShipFromNation, currentShipFromNationCode, shipTo, keyword, searchBoxHistory, partialMatchOnOff)
                }
                HistoryTagType.OFFICIAL_BRAND -> mCurrentSearchByItems!!.setCheckOfficialBrand(false)
                in HistoryTagType.BRAND until HistoryTagType.SELLER_SHOP -> mCurrentSearchByItems!!.removeBrandItem(value!!)
                in HistoryTagType.SELLER_SHOP until HistoryTagType.LOCATION -> mCurrentSearchByItems!!.removeSellerShopItem(value!!)
                in HistoryTagType.LOCATION until HistoryTagType.CLASSIFICATION -> mCurrentSearchByItems!!.removeLocationProperty(value)
                else -> {
                    // Tag types are numeric ranges: values from BRAND up to SELLER_SHOP are
                    // brands, then seller shops, then locations; types from CLASSIFICATION upward
                    // are class properties, and types that match no other case remove a keyword.
                    if (type >= HistoryTagType.CLASSIFICATION) {
                        mCurrentSearchByItems!!.removeClassProperty(value)
                    } else {
                        mCurrentSearchByItems!!.removeKeyword(value!!, FilterType.ACTIVITY_CATEGORY)
                    }
                }
            }
            requestSearchItems9Contents(true)
        } else if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.BRANDS) {
            // The brands tab keeps its own location selection in mCurrentSearchByBrands.
            when (type) {
                HistoryTagType.ALL_LOCATION, HistoryTagType.RESET -> {
                    mCurrentSearchByBrands.selectedLocation.clear()
                    mCurrentSearchByBrands.selectedAllLocation = false
                }
                else -> mCurrentSearchByBrands.removeLocationProperty(value)
            }
            requestCategoryShop()
        }
    }

    /**
     * Moves the price popup to the touch point with the given x and shows progress as text; a null
     * point does nothing.
     */
    override fun visiblePriceInfo(mTouchedPoint: Point?, progress: Int, givenXpos: Int) {
        if (mPriceWindowHelper != null && mTouchedPoint != null) {
            mPriceWindowHelper!!.moveContentsView(mTouchedPoint.x, mTouchedPoint.y, givenXpos)
            mPriceWindowHelper!!.setText(progress.toString())
        }
    }

    override fun invisiblePriceInfo() {
        if (mPriceWindowHelper != null) {
            if (mPriceWindowHelper!!.isAddedWindow) {
                mPriceWindowHelper!!.removeContentsView()
            }
        }
    }

    /**
     * Created once and reused; it shows the current sort type, which must be set.
     */
    override fun showSortDialog() {
        if (mSortDialog == null) {
            mSortDialog = SearchCategorySortDialog(this)
        }

        mSortDialog!!.show(mCurrentSearchByItems!!.getSortType()!!)
    }

    /**
     * Ignores the current sort; otherwise sets isSortChanged so the bind after the reload decides
     * the scroll.
     */
    fun changeGroup(sortTypes: String) {
        if (mCurrentSearchByItems!!.getSortType() == sortTypes) return
        isSortChanged = true
        mCurrentSearchByItems!!.setSortType(sortTypes)
        requestSearchItems9Contents(true)
    }

    /**
     * Created once. It needs mFilterData, gets the current SearchInfo and the pressed button type,
     * and is made full screen before show.
     */
    override fun showFilterDialog(btnType: Int) {
        if (mFilterDialog == null) {
            mFilterDialog = SearchCategoryFilterDialog(this)
        }
        if (mFilterData != null) {
            mFilterDialog!!.showDialogLoading()
            mFilterData!!.setSearchCategoryInfo(mCurrentSearchByItems)
            mFilterDialog!!.bindData(btnType, mFilterData)
            if (null != mFilterDialog!!.window && null != mFilterDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(mFilterDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                mFilterDialog!!.window!!.attributes = layoutParams
            }
            mFilterDialog!!.show()
        }
    }

    /**
     * Lists mFilterData's ship-from nations with the current code selected and made full screen;
     * show is skipped when the dialog is already visible.
     */
    override fun showShipFromDialog() {
        if (shipFromDialog == null) {
            shipFromDialog = ShipFromDialog(this)
        }

        if (mFilterData != null) {
            shipFromDialog!!.bind(SearchShippingDialog.ShippingType.SHIP_FROM,
                    mFilterData!!.shipFromList, mCurrentSearchByItems!!.shipFromNationCode)
            if (null != shipFromDialog!!.window && null != shipFromDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(shipFromDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                shipFromDialog!!.window!!.attributes = layoutParams
            }
            if (!shipFromDialog!!.isShowing) {
                shipFromDialog!!.show()
            }
        }
    }

    /**
     * Works like the ship-from dialog, with ship-to nations and the current ship-to.
     */
    override fun showShipToDialog() {
        if (shipToDialog == null) {
            shipToDialog = ShipToDialog(this)
        }

        if (mFilterData != null) {
            shipToDialog!!.bind(SearchShippingDialog.ShippingType.SHIP_TO,
                    mFilterData!!.shipToList, mCurrentSearchByItems!!.shipTo)
            if (null != shipToDialog!!.window && null != shipToDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(shipToDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                shipToDialog!!.window!!.attributes = layoutParams
            }
            if (!shipToDialog!!.isShowing) {
                shipToDialog!!.show()
            }
        }
    }

    /**
     * Leaves early when the current tab has no locations. A new dialog is built each time; its
     * callback stores the selection for the active tab, marks all when a non-empty selection
     * covers every location, reloads and dismisses. Example: 5 locations with all 5 picked give
     * true; 3 picked give false.
     */
    override fun showSimpleLocationDialog() {
        if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            if (mFilterData == null || mFilterData!!.locationList.isEmpty()) return
        } else {
            if (mCurrentSearchByBrands.originLocationList.isEmpty()) return
        }

        mLocationDialog = SearchLocationDialog(this) { selectedList: List<String> ->
            if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                mCurrentSearchByItems!!.setSelectedLocationList(selectedList)
                mCurrentSearchByItems!!.selectedAllLocation = !selectedList.isNullOrEmpty()
                        && mFilterData != null && mFilterData!!.locationList.size == selectedList.size
                requestSearchItems9Contents(true)
            } else {
                mCurrentSearchByBrands.selectedLocation = selectedList.toMutableList()
                mCurrentSearchByBrands.selectedAllLocation = (!selectedList.isNullOrEmpty()
                        && mCurrentSearchByBrands.originLocationList.size == selectedList.size)
                requestCategoryShop()
            }
            mLocationDialog!!.dismiss()
        }
        if (mFilterData != null) {
            if (mAdapter?.currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
                mLocationDialog!!.bindData(mFilterData!!.locationList, mCurrentSearchByItems?.selectedLocationList
                        ?: ArrayList())
            } else {
                mLocationDialog!!.bindData(mCurrentSearchByBrands.originLocationList, mCurrentSearchByBrands.selectedLocation)
            }

            if (null != mLocationDialog!!.window && null != mLocationDialog!!.window!!.attributes) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(mLocationDialog!!.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                mLocationDialog!!.window!!.attributes = layoutParams
            }
            mLocationDialog!!.show()
        }
    }

    /**
     * Hot keywords come from the requestCategoryHotKeyword call in requestContents.
     */
    override fun showSearchDialog() {
        val searchLayer = CategorySearchDialog(this)
        searchLayer.setCategorySearchListener(SearchDialogListener(searchLayer, this))

        mCurrentSearchByItems!!.run {
            searchLayer.bind(SearchLayerData(searchboxHistoryList, mDataPresenter!!.hotKeywordList))
        }
        searchLayer.show()
    }

    /**
     * Keyword slot 0 must exist. isCategorySearch routes the reload through
     * requestSearchItemsChangedFilterArea and makes the next bind scroll to SEARCH_BOX, after
     * which it is cleared.
     */
    override fun resetSearchBoxKeyword() {
        mCurrentSearchByItems!!.keywordsList.set(0, "")
        isCategorySearch = true//Department SearchBox li blocker
        requestSearchItems9Contents(true)
    }

    /**
     * Opens the brand list drawer for the current ship-to and category codes.
     */
    override fun showBrandListPage() {
        val country = mCurrentSearchByItems!!.shipTo
        val categoryCode = mCurrentSearchByItems!!.categoryCds
        binding.brandListMenu.openDrawer(GravityCompat.START)
        binding.brandListView.setPageInfo(country, categoryCode)
    }

    override fun onApplyClassificationProperty(propertyName: String?, propertyNo: String?) {
        if (mCurrentSearchByItems != null) {
            mCurrentSearchByItems!!.addClassProperty(propertyNo, propertyName)
            requestSearchItems9Contents(true)
        }
    }

    /**
     * data must be non-null; the location flag is true only when mFilterData has locations.
     */
    override fun syncFilterView(data: FilterViewStateData?, isCategoryShow: Boolean) {
        if (binding.contentsLayout.searchFilterViewByItems != null) {
            binding.contentsLayout.searchFilterViewByItems.refreshViewState(data!!,
                    hasBrandData, isCategoryShow, mFilterData != null && mFilterData!!.locationList.isNotEmpty())
        }
    }

    /**
     * Aligns the first item of the given type with the top of the list, with no header offset.
     */
    private fun scrollTo(type: Int) {
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) return
        mGridLayoutManager!!.scrollToPositionWithOffset(
                mAdapter!!.getIndexOfType(type), 0)
    }

// region 카테고리이동 처리(한계단 하위카테고리 이동)

    override fun moveDownCategory(categoryCode: String, categoryName: String, originCategoryName: String) {
        // The new SearchInfo copies the current category codes and names and then sets the chosen
        // lower category; the search opens in a new screen.
        if (mCurrentSearchByItems != null) {
            val newSearchByItems = SearchInfo(mCurrentSearchByItems!!.categoryCode,
                    mCurrentSearchByItems!!.categoryName).apply {
                setCategoryCode(categoryCode!!, categoryName!!)
                originalCategoryName = originCategoryName
            }
            startNewSearch(newSearchByItems)
        }
    }

// endregion

    override fun moveUpCategory(categoryCodeIndex: Int) {
        // A current category value starting with "1" leaves this screen: to GroupCategoryActivity
        // with the first-level name and code when the name is present, or to IntroBannerActivity
        // with CLEAR_TOP and SINGLE_TOP when AppUtils.isQStylePackage is true. Other values start
        // a new search built from the current codes, with removeCategoryCode(1) called once, or
        // twice when categoryCodeIndex > 1.
        mCurrentSearchByItems?.let { searchData ->
            val categoryCode = searchData.currentCategoryValue!!
            if (categoryCode.startsWith("1")) {
                if (!AppUtils.isQStylePackage(this)) {
                    val groupName = searchData.categoryName[0]
                    val groupPosition = searchData.categoryCode[0]

                    if (!TextUtils.isEmpty(groupName)) {
                        val intent = Intent(this, GroupCategoryActivity::class.java)
                        intent.putExtra("title", groupName)
                        intent.putExtra("groupPosition", groupPosition)
                        startActivity(intent)
                    }
                } else {
                    // Top-level category in the QStyle app: return to the intro banner screen
                    val intent = Intent(this, IntroBannerActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("from_activity", SearchCategoryActivity::class.simpleName)
                    startActivity(intent)
                }
            } else {
                val upSearchInfo = SearchInfo(searchData.categoryCode, searchData.categoryName)
                upSearchInfo.removeCategoryCode(1)
                if (categoryCodeIndex > 1) {
                    upSearchInfo.removeCategoryCode(1)
                }
                startNewSearch(upSearchInfo)
            }
        }
    }

    /**
     * Copies the current codes, applies setGdscAll and opens the result as a new search.
     */
    override fun moveAllCategory() {
        val newSearchData = SearchInfo(mCurrentSearchByItems!!.categoryCode, mCurrentSearchByItems!!.categoryName)
        newSearchData.setGdscAll()
        startNewSearch(newSearchData)
    }

    /**
     * Ignores types missing from the adapter, which give a negative index. When the header is
     * fully shown, with translation 0, the item is placed below it by the header's measured
     * height.
     */
    override fun scrollToItem(type: Int) {
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) {
            return
        }

        val tempPosition = mAdapter!!.getIndexOfType(type)

        if (tempPosition >= 0) {
            var offset = 0
            if (ViewHelper.getTranslationY(binding.contentsLayout.headerLayout) == 0f) {
                offset += binding.contentsLayout.headerLayout.measuredHeight
            }
            mGridLayoutManager!!.scrollToPositionWithOffset(tempPosition, offset)
        }
    }

    /**
     * Stores the distance-sort choice first. Turning it on without the GRANTED_GPS_ON state zeroes
     * the shop total page and lets the adapter show the distance-sort state; with GPS granted and
     * on, it fetches a location first. Turning it off reloads the shops directly.
     */
    override fun onChangeNearBy(on: Boolean) {
        mCurrentSearchByBrands.isDistanceSort = on
        val locationPermissionState = AppLocationManager.getLocationPermissionState(this)
        if (on) {
            if (locationPermissionState != AppLocationManager.PermissionState.GRANTED_GPS_ON) {
                mAdapter!!.setCategoryShopTotalPage(0)
                mAdapter!!.updateDistanceSort()
                scrollToItem(SearchCategoryAdapter.CATEGORY_SHOP_FILTER)
            } else {
                requestApiWithGpsInfo()
            }
        } else {
            requestCategoryShop()
        }
    }

    override fun onChangePrimeShop(isPrime: Boolean) {
        mCurrentSearchByBrands.isPrime = isPrime
        requestCategoryShop()
    }

    override fun syncFilterViewByBrands() {
        binding.contentsLayout.searchFilterViewByBrands?.refreshViewState(
            mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems!!),
            mCurrentSearchByBrands.originLocationList.isNotEmpty()
        )
    }

    /**
     * Does nothing without seller nations. The dialog is built once at 320 x 391 dp; its callback
     * stores the chosen nation, reloads the shops and dismisses. Each call binds the current list
     * and choice again.
     */
    override fun showSellerCountryDialog() {
        if (mCurrentSearchByBrands.originSellerNationList.isEmpty()) {
            return
        }

        if (mSellerCountryDialog == null) {
            mSellerCountryDialog = SearchSellerCountryDialog(this, SearchSellerCountryDialog.Type.SELLER_COUNTY, false) { sellerNation ->
                mCurrentSearchByBrands.selectedSellerNation = sellerNation
                requestCategoryShop()
                mSellerCountryDialog!!.dismiss()
            }
            if (mSellerCountryDialog!!.window != null && mSellerCountryDialog!!.window!!.attributes != null) {
                val lp = WindowManager.LayoutParams().apply {
                    copyFrom(mSellerCountryDialog!!.window!!.attributes)
                    width = DisplayUtils.dpToPixel(320f)
                    height = DisplayUtils.dpToPixel(391f)
                }
                mSellerCountryDialog!!.window!!.attributes = lp
            }
        }

        mSellerCountryDialog!!.bindData(mCurrentSearchByBrands.originSellerNationList, mCurrentSearchByBrands.selectedSellerNation)
        mSellerCountryDialog!!.show()
    }

    /**
     * Clears the location and seller-nation filters of the previous ship-to in the filter data,
     * the items SearchInfo and the brands info. The quick-today check is turned off when it was on
     * and the new nation does not offer it, and the seller nation resets to
     * CategorySearchResult("ALL", "").
     */
    internal fun initFilterDataByShipTo(selectedShipToNationCode: String) {
        mFilterData?.locationList?.clear()
        mFilterData?.searchInfo?.let { searchInfo ->
            searchInfo.selectedLocationList.clear()
            if (!searchInfo.showQuickTodayFilter(selectedShipToNationCode)) {
                if (FilterDeliveryUtil.isQuickToday(mFilterData?.searchInfo?.filterDelivery)) {
                    searchInfo.deliveryTypeCheckArray[0] = false
                }
            }
        }

        mCurrentSearchByItems?.apply {
            selectedLocationList.clear()
            setSelectedAllLocation(false)
        }

        mCurrentSearchByBrands.apply {
            originLocationList.clear()
            selectedLocation.clear()
            selectedAllLocation = false
            originSellerNationList.clear()
            selectedSellerNation = CategorySearchResult("ALL", "")
        }
    }

    /**
     * Places the first product just below the pinned filter row and, when it is fully shown, the
     * header. measure(0, 0) gives the filter row a measured height even while it is gone. Example:
     * a 48 px filter row and a 120 px header give offset 168.
     */
    private fun scrollToItems() {
        if (binding.contentsLayout.recyclerView == null || mAdapter == null) {
            return
        }

        val typePosition = mAdapter!!.getItemStartPosition()
        binding.contentsLayout.searchFilterViewByItems.measure(0, 0)
        var offset = binding.contentsLayout.searchFilterViewByItems.measuredHeight
        if (ViewHelper.getTranslationY(binding.contentsLayout.headerLayout) == 0f) {
            offset += binding.contentsLayout.headerLayout.measuredHeight
        }
        mGridLayoutManager!!.scrollToPositionWithOffset(typePosition, offset)
    }

    private fun hideTopButton() {
        if (binding.contentsLayout.scrollTopButton != null) {
            binding.contentsLayout.scrollTopButton.visibility = View.GONE
            isBottom = true
        }
    }

    /**
     * Binds the classification pair in a fixed order: category items first, then their promotion
     * contents, then the image results. It then scrolls to the item of type 13 and clears the map;
     * the 9contents entry must be present.
     */
    private fun bindDataByOrder(isDeliveryTypeSelected: Boolean) {
        val total9Component = bindOrderData!!["9contents"] as CategoryTotalResult?
        bindSearchItems9Contents(total9Component, isDeliveryTypeSelected)
        bindCategoryTopContents(total9Component!!.categoryPromotion)
        bindImageSearchContents(bindOrderData!!["imagecontents"] as CategoryImageResult?)

        scrollTo(13)
        bindOrderData!!.clear()
    }

    private fun parseViewType(type: String?): Int {
        return if ("tab".equals(type, ignoreCase = true)) SearchCategoryAdapter.TAB_VIEW else SearchCategoryAdapter.NONE
    }

    /**
     * Restarts this screen with the same intent, adding tab "I" when the items tab is open and the
     * original brand list, without a transition animation.
     */
    override fun onChangedLanguage() {
        val intent = intent
        intent.putExtra("tab", if (SearchCategoryAdapter.CategoryTab.ITEMS == mAdapter?.currentTab) "I" else "");
        if (mFilterData != null && mFilterData!!.originBrandList != null) {
            intent.putExtra("brandList", mFilterData!!.originBrandList!!)
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * A new currency invalidates the price range, so it is cleared before the refresh.
     */
    override fun onChangedCurrency() {
        mCurrentSearchByItems?.setMinMaxPrice("", "")
        onRefresh()
    }

    /**
     * Takes the first ship-to nation, clears the location filters for it and reloads as a filter
     * change with needToUpdateLocationData, so the location lists are rebuilt.
     */
    override fun onChangedShipTo() {
        mCurrentSearchByItems?.apply {
            this.shipTo = AppUtils.getFirstShipToNation(applicationContext)
            initFilterDataByShipTo(this.shipTo ?: "")

            needToUpdateLocationData = true
            requestSearchItems9Contents(true)
        }
    }

    override fun onCurrencyChanged() {
        onChangedCurrency()
    }

    fun closeBrandListDrawer() {
        if (binding.brandListMenu != null
                && binding.brandListMenu.isDrawerOpen(Gravity.START)) {
            binding.brandListMenu.closeDrawers()
        }
    }

    /**
     * isRequestPermission lets onResume notice a grant that arrives after this request.
     */
    override fun requestLocationPermission() {
        PermissionUtils.requestPermission(this@SearchCategoryActivity, REQUEST_GPS_CODE, Manifest.permission.ACCESS_FINE_LOCATION, null)
        isRequestPermission = true
    }

    /**
     * Granted with GPS on: fetch the location and reload the shops, then scroll to the shop filter
     * after the next bind. Granted with GPS off: show the denied state and the GPS dialog, and
     * keep isRequestPermission so onResume tries again once GPS is on. Denied: show the denied
     * state.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_GPS_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppLocationManager.isEnabledGPSSetting(this)) {
                    setLoadingViewVisibility(1, true)
                    requestApiWithGpsInfo()
                    isPermissionChanged = true
                } else {
                    mAdapter!!.updateNearbyShopsPermissionDenied()
                    PermissionUtils.showGPSDialog(this@SearchCategoryActivity)
                    isRequestPermission = true
                }
            } else {
                mAdapter!!.updateNearbyShopsPermissionDenied()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Closes the side menu, then the brand list, then the today drawer, one per press, before
     * leaving.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout != null
                && binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers()
        } else if (binding.brandListMenu != null && binding.brandListMenu.isDrawerOpen(Gravity.START)) {
            binding.brandListMenu.closeDrawers()
        } else if (binding.contentsLayout.todayDrawerLayout != null
                && binding.contentsLayout.todayDrawerLayout.isDrawerOpen(findViewById<View>(R.id.today_list_view))) {
            binding.contentsLayout.todayDrawerLayout.closeDrawers()
            binding.contentsLayout.bottomView.wishBtnOff()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Waits at most 5 s for a location; a timeout, an error, no location or a location all end in
     * requestCategoryShop. onNext stores the location and completes by hand, and unsubscribe stops
     * a later completion from requesting again.
     */
    private fun requestApiWithGpsInfo() {
        getGpsObservable()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Location>() {
                    override fun onCompleted() {
                        requestCategoryShop()
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        requestCategoryShop()
                        unsubscribe()
                    }

                    override fun onNext(location: Location) {
                        mDataPresenter!!.setGpsLocationInfo(location)
                        onCompleted()
                    }
                })
    }

    /**
     * Completes without emitting when location permission is missing or GPS is off.
     * isPermissionGranted and isGPSEnabled are set to true here and are never reset.
     */
    private fun getGpsObservable(): Observable<Location> {
        return Observable.create { subscriber: Subscriber<in Location> ->
            if (PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true
                if (mAppLocationManager.isGPSEnabled) {
                    isGPSEnabled = true
                }
                if (isGPSEnabled) {
                    // Emits the received location and stops updates; the subscriber completes on it
                    mAppLocationManager.requestLocation(GpsLocationCallback(subscriber, this@SearchCategoryActivity))
                } else {
                    subscriber.onCompleted()
                }
            } else {
                subscriber.onCompleted()
            }
        }
    }

    private fun initLocationManager() {
        mAppLocationManager.init()
    }

    /**
     * Reports true once when location became usable since the last check, updating the flags so
     * that the next call returns false. Trace: permission was missing, is now granted and the GPS
     * setting is on, so true; called again, false.
     */
    private fun isChangedLocationPermission(): Boolean {
        if (!isPermissionGranted) {
            if (PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true

                if (isGPSEnabled) {
                    return true
                } else if (AppLocationManager.isEnabledGPSSetting(this@SearchCategoryActivity)) {
                    isGPSEnabled = true
                    return true
                }
            }
        } else if (!isGPSEnabled && AppLocationManager.isEnabledGPSSetting(this@SearchCategoryActivity)) {
            isGPSEnabled = true
            return true
        }

        return false
    }

    override fun showCategoryDialog() {

    }

    override fun syncCategoryFilterView(position: Int) {

    }

    override fun onSearchPartialMatchOff() {

    }

    /**
     * event must be non-null. "speech_off" in any case turns speech off, parks and stops the popup
     * and shows the header button; "action_add_cart_animation", matched exactly, shows the
     * add-cart popup at the bottom cart button.
     */
    override fun onEvent(event: QshoppingEventObj?) {
        if (event!!.getmEventMethodName().equals("speech_off", ignoreCase = true)) {
            PreferenceUtils.getInstance(this).setSpeechOnOff(false)
            if (speechPopup != null) {
                speechPopup!!.setDefaultXYPosition(-9999, -9999)
                speechPopup!!.onStop()
            }
            if (binding.contentsLayout.headerLayout != null) {
                binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.VISIBLE)
            }
        } else if ("action_add_cart_animation" == event.getmEventMethodName()) {
            val todayListView: TodayListView? = binding.contentsLayout.todayListView
            if (todayListView != null) {
                todayListView.showAddCartPopup(todayListView, binding.contentsLayout.bottomView.getCartPosition(), null, baseContext.getString(R.string.add_complete))
            }
        }
    }

    /**
     * Draws both dividers over children whose Int tag is the BEST_SELLER_ITEM view type, after the
     * base decoration has drawn.
     */
    private inner class SearchCategoryItemDecoration(mContext: Context?, list: Int, gallery: Int, card: Int) : SearchItemDecoration(mContext!!, list, gallery, card) {

        public override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            for (i in 0 until parent.childCount) {
                val view: View? = parent.getChildAt(i)
                if (view != null && view.tag != null && view.tag is Int) {
                    val viewType = view.tag as Int
                    if (viewType == SearchCategoryAdapter.BEST_SELLER_ITEM) {
                        drawDivider(c, parent, view)
                        drawDarkDivider(c, parent, view)
                    }
                }
            }
        }
    }

    private fun requestContentsGroupCategory4() {

    }

    override fun onLogout() {

    }

    /**
     * REQUEST_GPS_CODE and PERMISSION_REQUEST_SPEECH_BTN are permission request codes; the REQ_
     * codes are matched in onActivityResult, and FOCUS, TAB, FIT and BID are the intent keys read
     * in onCreate.
     */
    companion object {

        const val FOCUS = "focus"
        const val TAB = "tab"
        const val FIT = "fit"
        const val BID = "bid"

        private const val PERMISSION_REQUEST_SPEECH_BTN = 105
        private const val SEARCH_HISTORY = "searchHistory"

        private const val BRAND_SHOP_PAGE_SIZE = 10

        const val REQ_HISTORY = 99
        const val REQ_IMAGE_SELECT = 12
        const val REQ_CAMERA_SELECT = 13
        const val REQ_OVERLAY_PERMISSION = 9999

        private const val REQUEST_GPS_CODE = 101
    }

}

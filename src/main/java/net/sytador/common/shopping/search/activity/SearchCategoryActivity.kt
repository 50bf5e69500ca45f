package net.sytador.common.shopping.search.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchLocationDialog
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.adapter.ImageClassRecyclerAdapter
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.search.view.SortDialog
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.video.VideoPlayController
import net.sytador.qlibrary.speechtotext.SpeechPopup
import org.json.JSONArray

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer,
        SearchSideMenuListener {

    internal lateinit var binding: ActivitySearchCategoryBinding

    internal var needToUpdateLocationData = false //국가 셋팅 변경에 따른 지역 데이터 업데이트 필요 여부
    private var mEndItemPos: Int = 0                                //스크롤 끝
    private var mCenterItemPos: Int = 0                             //스크롤 정중앙
    private var mFirstItemPos: Int = 0                              //스크롤 첫시작

    internal var mFilterData: SearchFilterData? = null
    internal var mCurrentSearchByItems: SearchInfo? = null
    private var mCurrentSearchByBrands: SearchInfoByBrands? = SearchInfoByBrands()

    private var mIsFilterChange: Boolean = false
    private var mIsMoreImage: Boolean = false

    internal var mAdapter: SearchCategoryAdapter? = null     //전체

    private var mDataPresenter: SearchCategoryDataPresenter? = null
    private var mSortDialog: SortDialog? = null
    private var mFilterDialog: SearchFilterDialog? = null
    private var mLocationDialog: SearchLocationDialog? = null
    private var mSellerCountryDialog: SearchSellerCountryDialog? = null
    private var shipFromDialog: SearchShippingDialog? = null
    private var shipToDialog: SearchShippingDialog? = null
    private var mPriceWindowHelper: PriceWindowHelper? = null
    private var mLoadingDialog: CommLoadingDialog? = null

    private var mViewController: HideShowScrollController? = null

    private var mGridLayoutManager: GridLayoutManager? = null

    internal var mScrollPointer: Float = 0.toFloat()

    internal var isBottom = false

    private var set9Contents = false
    private var setImageContents = false

    internal var isShipChanged = false
    private var isSortChanged = false

    private var mPrevShipTo: String? = ""

    private var beforeAppliedFilter: Boolean = false
    private var canScrollVertically: Int = 0

    private var isRequestPermission: Boolean = false
    private var isGPSEnabled: Boolean = false
    private var isPermissionGranted: Boolean = false
    private var isPermissionChanged: Boolean = false
    private var isRemovedTag: Boolean = false

    internal var isCategorySearch: Boolean = false
    private var isLoadItem: Boolean = false

    private var mFocus: String? = ""
    internal var mAppLocationManager = AppLocationManager(this)

    private var isRefresh = false

    private var fitItems: String? = ""
    private var bid_no: String? = ""
    private var tempBrandList: ArrayList<SearchResultData.SearchBrand>? = null
    private var tempSellerShopList: ArrayList<SearchResultData.SearchSellerShop>? = null
    private var hasClassData: Boolean = false
    private var hasBrandData: Boolean = true
    private var isFirstPageLoading: Boolean = true
    private var isConnect: Boolean = true // 네트워크 변화 감지용
    private var isClassification: Boolean = false //소분류 영상이 아닌 이미지 검색 결과 실리는 화면 or false : 소분류/영상
    private var saveItemInfoKeyword = "" // image에서 api에서 주는 결과값중 사용자가 입력한 keyword 외에(textslice) 값을 저장.
    private var classificationJson: String? = null // 호출 이미지 매칭 변수
    private var imageItemInfo: ImageCalssficationInfo? = null //json<->imageItemInfo
    private var imageApiPageNumber = 1 //image classification pageNumber
    private var apiPageNumber = 0 //category search pageNumber
    private var bindOrderData: HashMap<String, Any>? = null
    private var imageSelectedPosition = -1  //선택된 tab position
    private var imageSelectedTab = -1   //선택될 tab index


    private var speechPopup: SpeechPopup? = null //음성 검색 팝업

    internal var videoPlayController: VideoPlayController? = null

    // 이미지 분류 탭 선택 시: 다른 탭이면 새 화면으로 이동, 같은 탭이면 기본 목록으로 복귀
    private val listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener = object : ImageClassRecyclerAdapter.ItemListChangeListener {
        // Choosing a different tab opens a new SearchCategoryActivity that carries the current
        // search and the chosen tab info as JSON. Choosing the same tab leaves classification mode
        // and restores the default item list on this screen.
        override fun setItemListChange(currentPosition: Int, item: ImageCalssficationInfo?, selectedPosition: Int, selectedTab: Int) {

            if (currentPosition != selectedPosition) {
                // The adapter's selection is reset to this screen's own tab before leaving, so
                // returning here still shows the tab this screen was opened with.
                mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                val nextTabInfo = item
                val intent = Intent(applicationContext, SearchCategoryActivity::class.java)
                intent.putExtra("searchHistory", mCurrentSearchByItems)
                intent.putExtra("imageclassification", Gson().toJson(nextTabInfo))
                intent.putExtra("selectedPosition", selectedPosition)
                intent.putExtra("selectedTab", selectedTab)
                startActivity(intent)

            } else {
                isClassification = false
                mAdapter?.setDefaultItemListContents()
                resetImageTab()
                mAdapter?.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
                mAdapter?.updateDistanceSort()
                // 100 is passed as the item type, so it goes through scrollToItem's type checks
                // rather than being used as a position.
                scrollToItem(100)

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mFocus = intent.getStringExtra(FOCUS)
        val tabIndex = intent.getStringExtra(TAB)
        fitItems = intent.getStringExtra(FIT)
        bid_no = intent.getStringExtra(BID)

        // Extras must be present, because this and the later list reads force-unwrap them. The
        // search info may still be null here and is filled in by initSearchInfo.
        mCurrentSearchByItems = intent.extras!!.getParcelable("searchHistory")

        mCurrentSearchByItems?.let {
            if (!TextUtils.isEmpty(it.shipTo)) {
                mPrevShipTo = it.shipTo
            }
        }

        tempBrandList = intent.extras!!.getParcelableArrayList("brandList")
        if (mCurrentSearchByItems != null && tempBrandList != null) {
            mCurrentSearchByItems!!.initSelectedBrandList(tempBrandList)
        }

        tempSellerShopList = intent.extras!!.getParcelableArrayList("sellerShopList")
        if (mCurrentSearchByItems != null && tempSellerShopList != null) {
            mCurrentSearchByItems!!.initSelectedSellerShopList(tempSellerShopList)
        }

        var defShipTo = ""

        // A missing, empty or "all" ship-to falls back to the first ship-to nation. Any other
        // value leaves defShipTo empty, so initSearchInfo keeps the ship-to already set on the
        // search info.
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

        val indexName = arrayOf("", "", "", "")

        // 전달 받은 SearchInfo 없고 키워드만 있으면 초기화.
        initSearchInfo(indexName, arrayOf("", "", "", ""), "rank_point", defShipTo, "on")
        mCurrentSearchByItems!!.setInitialSearch(true)

        // isClassification is decided only from the "imageclassification" extra read in
        // initSearchInfo.
        if (!TextUtils.isEmpty(classificationJson)) {
            isClassification = true

        } else {
            resetImageTab()
        }

        var loadItem = false    // 진입 시 ITEMS 탭을 보여줄지 여부

        // Outside image classification, the ITEMS tab opens first when the category shows small
        // categories or the "tab" extra is "I" (case ignored). With classification data it always
        // opens first.
        if (isClassification == false) {
            if (AppUtils.isDisplaySmallCategory(mCurrentSearchByItems!!.gdscCode) || "I".equals(tabIndex, ignoreCase = true))
                loadItem = true
        } else {
            loadItem = true         //소분류 이미지 json 값 들을 경우 진입시 items panel
        }

        // The views, view controller, location manager, adapter and data helper are created in
        // this order, and all of them must exist before setCurrentTab and requestContents use
        // mAdapter and mDataPresenter.
        initViews()
        initViewController()
        initLocationManager()
        initAdapter()
        initDataHelper()


        if (loadItem) {
            mAdapter?.setCurrentTab(SearchCategoryAdapter.CategoryTab.ITEMS)
        }

        // The category search is requested first. The image classification search is added only
        // when a classification JSON was passed, starting at imageApiPageNumber (1).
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
     * Overload used on entry. It builds a keyword-type SearchInfo only when none came in the
     * intent, then always applies partial-match and sort settings. An empty shipTo keeps the
     * existing value and initialises it only if its default is also empty.
     */
    private fun initSearchInfo(indexName: Array<String>, indexCode: Array<String>, sortType: String, shipTo: String, isPartialMatchOn: String) {
        val extras = intent.extras

        if (mCurrentSearchByItems == null) {
            mCurrentSearchByItems = SearchInfo("KW", "", "", "", SearchFilterData.BuyerFeedback.ALL, "", "", isPartialMatchOn, indexName, indexCode, "", "", "", "", ArrayList<String>(), sortType, "N")
        }


        classificationJson = extras!!.getString("imageclassification")
        // getInt returns 0 when these extras are absent, so the -1 field defaults only last until
        // this point.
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
     * Overload that seeds a new SearchInfo with a single keyword and the given ship-to. A non-null
     * breadCrumb replaces the search box history completely, and an empty shipFromCountry leaves
     * the ship-from fields unchanged.
     */
    private fun initSearchInfo(indexName: Array<String>, indexCode: Array<String>, sortType: String, shipFromCountry: String, shipFrom: String, shipTo: String, keyword: String, breadCrumb: ArrayList<String>?, isPartialMatchOn: String) {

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


    private fun requestContents() {
        val searchItem = mCurrentSearchByItems
        if (searchItem != null) {
            //범주 검색의 경우에만 사용한다.
            setCurrentTrackingData(searchItem.categoryCode)
            // Page 0 with empty lists, so a request from here always starts the category search
            // from its first page.
            mDataPresenter!!.requestCategoryItemSearchAll(0, searchItem, mCurrentSearchByBrands!!, ArrayList(), ArrayList())
        }
    }

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener
        get() = SwipeRefreshLayout.OnRefreshListener { onRefresh() }

    override fun onBackPressedSupport() {
        // On leaving a global-shipping search while the app is in domestic search mode, the user
        // is sent to the main shopping tab instead of the previous screen.
        if (getString(R.string.search_panel_global_shipping) == mPrevShipTo && AppUtils.isSearchDomestic(this)) {
            AppUtils.goMain(this, AppUtils.TAB_SHOPPING, null)
            finish()
        } else {
            super.onBackPressedSupport()
        }
    }

    private fun initAdapter() {
        mAdapter = SearchCategoryAdapter(this, HashMap())
        binding.contentsLayout.shoppingRecyclerview.adapter = mAdapter

        // The grid has 3 columns.
        mGridLayoutManager = GridLayoutManager(this, 3)

        binding.contentsLayout.shoppingRecyclerview.layoutManager = mGridLayoutManager

        binding.contentsLayout.shoppingRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Visible extent plus offset reaching the full range means the list is at its
                // bottom, for example 800 + 1200 >= 2000.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) { //스크롤이 맨 아래에 도착시
                    mAdapter!!.setScrollUp(true)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Dragging clears the scroll-up flag that the bottom check above sets.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAdapter!!.setScrollUp(false)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                } else if (newState == 2) {

                }

                try {

                    mScrollPointer = recyclerView.y
                    mFirstItemPos = mGridLayoutManager!!.findFirstVisibleItemPosition()
                    mEndItemPos = mGridLayoutManager!!.findLastVisibleItemPosition()
                    // For example, first 3 and last 11 give (11 - 3) / 2 + 3 = 7.
                    mCenterItemPos = (mEndItemPos - mFirstItemPos) / 2 + mFirstItemPos //Center click

                } catch (e: NullPointerException) { //어답터가 setAdapter 로 안들어 갔을때
                    e.message
                }

            }
        })
    }


    private fun initViewController() {
        mViewController = HideShowScrollController(binding.contentsLayout.shoppingRecyclerview, true)
    }

    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(mCurrentSearchByItems!!.keywordInfo.keyword) && mCurrentSearchByItems!!.categoryCode[AppUtils.TYPE_IDX] < 1) {
        }
        VideoPlayController.playerResume(videoPlayController?.playerView, videoPlayController, this, false)

    }


    override fun onPause() {
        super.onPause()
        VideoPlayController.playerPause(videoPlayController?.playerView, videoPlayController, this)
    }

    override fun onDestroy() {
        videoPlayController?.stopPlay()
        videoPlayController = null
        // The video is stopped and released and the receiver unregistered before super.onDestroy,
        // while the activity is still valid.
        networkUtils!!.runUnregisterReceiver()
        super.onDestroy()
    }

    private fun onRefresh() {
        // Old data is cleared before the new request so that refreshed results are not mixed with
        // stale ones.
        binding.contentsLayout.refreshLayout.isRefreshing = true
        isRefresh = true
        clearCommData()
        requestContents()
    }

    override fun getPageUri(): String {
        return "Search"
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

    override fun getGoodsCategoryCode(): Double {
        return -1.0
    }

    override fun getKeyword(): String {
        return mCurrentSearchByItems!!.keyword
    }

    override fun goSearchPage() {
        binding.contentsLayout.sideSearchView.getEdtSearch().requestFocus()
        // The keyboard is shown 300 ms after focus is requested, giving the drawer time to start
        // opening and the field time to take focus.
        Handler(Looper.getMainLooper()).postDelayed({
            showKeyboard(binding.contentsLayout.sideSearchView.getEdtSearch())
        }, 300)
        binding.contentsLayout.sideDrawerLayout.openDrawer(GravityCompat.START)
    }

    override fun scrollToTop() {
        binding.contentsLayout.shoppingRecyclerview.scrollToPosition(0)
    }

    override fun scrollToItem(itemType: Int) {
        // The image type and the items-index type both scroll to position 1, and every other type
        // scrolls to position 2.
        if (itemType == AppUtils.TYPE_IMAGE) binding.contentsLayout.shoppingRecyclerview.scrollToPosition(1)
        else if (itemType == AppUtils.TYPE_ITEMS_INDEX) binding.contentsLayout.shoppingRecyclerview.scrollToPosition(1)
        else binding.contentsLayout.shoppingRecyclerview.scrollToPosition(2)
    }

    @SuppressLint("SetTextI18n")
    private fun initLocationManager() {
        // With no saved location, the region falls back to global shipping, and that choice is
        // stored as the search region preference.
        if (TextUtils.isEmpty(AppUtils.getPreferenceMyLocation(this))) {
            setSearchRegion(getString(R.string.global_shipping))
            AppUtils.setPreference(this, GlobalConstants.PREFER_SEARCH_REGION, getString(R.string.global_shipping))
        } else {
            setSearchRegion(AppUtils.getPreferenceMyLocation(this))
        }

        binding.contentsLayout.myLocationViewInclude.localPanelView.setContentsValues(" " + AppUtils.getPreferenceNationCode(this), mAppLocationManager)
        binding.contentsLayout.myLocationViewInclude.localPanelView.setSideSearchView(this, binding.contentsLayout.sideDrawerLayout)

        binding.contentsLayout.myLocationViewInclude.localPanelView.setOnMyLocationSortClickListener {
            // The my-location sort button scrolls smoothly to position 1.
            binding.contentsLayout.shoppingRecyclerview.smoothScrollToPosition(1)
        }

        // This activity observes location updates. checkGpsEnable runs last, after the observer
        // and the saved location are set.
        mAppLocationManager.setLocationUpdateObserver(this)
        mAppLocationManager.setPreferenceMyLocation(AppUtils.getPreferenceMyLocation(this))
        mAppLocationManager.checkGpsEnable()

    }

    companion object {

        const val FOCUS = "focus"
        const val TAB = "tab"
        const val FIT = "fit"
        const val BID = "bid"
    }

}

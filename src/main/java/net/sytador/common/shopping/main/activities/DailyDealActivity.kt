/*
 * Drives the daily deal list screen. init() builds a RecyclerView with pull-to-refresh, a video
 * play controller and a DailyDealAdapter, then makes a first request chosen from intent extras:
 * search keyword, category key or CTG, gender and ship-to. DailyDealDataHelper makes the requests
 * and notifies observers, and both this activity and the adapter observe it. update() turns
 * DailyDealInfo, VolleyError, String signals and null into changes to the loading layout, error
 * view and adapter tab state. The searchResult flag decides whether refresh and ship-to changes
 * repeat a keyword search or reload the deal list. mDataHelper, binding and the adapter are
 * lateinit, so init() must run before the other methods that use them.
 */
package net.sytador.common.shopping.main.activities

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.JsonObject
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.databinding.ActivityRecyclerViewBinding
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.DataList
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.MainCommonHelper
import net.sytador.common.shopping.main.dailydeal.DailyDealAdapter
import net.sytador.common.shopping.main.dailydeal.DailyDealDataHelper
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.video.VideoPlayController

class DailyDealActivity : DealsBaseActivity(), Observer, BottomNavigationView.ButtonClickListener, PageWritable {

    /**
     * Taken from DailyDealDataHelper.getInstance in init(); it holds page number, category,
     * keyword and filters, and it notifies this activity and the adapter.
     */
    lateinit var mDataHelper: DailyDealDataHelper
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mDailyDealAdapter: DailyDealAdapter

    lateinit var videoPlayController: VideoPlayController

    /**
     * True until the next DailyDealInfo arrives. Pull-to-refresh and a currency change set it back
     * to true, so the adapter's pop text animation starts once per refresh, and only for QB.
     */
    private var isRefresh = true
    /**
     * True while the list shows keyword search results. Pull-to-refresh and a ship-to change then
     * repeat the keyword search instead of requesting the deal list.
     */
    private var searchResult = false

    private lateinit var binding: ActivityRecyclerViewBinding

    override fun getPageContainer(): View {
        return findViewById(R.id.root_layout)
    }

    override fun getPageTitle(): String {
        return getString(R.string.menu_daily_deal)
    }

    /**
     * Always records the daily deal web page as a HOME referer. With true it saves the current
     * tracking code and value. With false it resets them to "2300" and the helper's current
     * category, which needs mDataHelper to be initialized already.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        val dailyDealUrl: String = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Deal/DailyDeal.aspx"
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.HOME, dailyDealUrl)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = "2300"
            mTrackingValue = mDataHelper.mCurrentCTG
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves a screenshot of this screen each time it leaves the foreground.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun onDestroy() {
        // Cancels pending requests and removes every observer, the adapter included, before super
        // runs, so no result reaches this destroyed activity.
        mDataHelper.cancelRequests()
        mDataHelper.deleteObservers()

        super.onDestroy()
    }

    override fun getPageUri(): String {
        return "qoo10://dailydeal?"
    }

    override fun init() {
        // Binds to the first child of the content view, so the base class must already have set
        // the layout when init() runs.
        binding = ActivityRecyclerViewBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        initTitle(R.string.menu_daily_deal, "D")

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            homeSlideMenu.setmCurrentUrl(localClassName)
        }
        mLayoutManager = LinearLayoutManager(this)
        mRecyclerView.setLayoutManager(mLayoutManager)
        mRecyclerView.setHasFixedSize(false)

        // refresh setting
        mRefreshView.setOnRefreshListener {
            // Clears the helper cache first so the refresh does not reuse cached data. Search mode
            // repeats the current keyword; otherwise the default category is reloaded without the
            // full loading layout, since the refresh spinner is already shown.
            mDataHelper.clearCache()
            if (searchResult) {
                requestSearchKeyword(mDataHelper.mCurrentKeyword)
            } else {
                requestRefreshData("", false)
            }
            isRefresh = true
        }

        mDataHelper = DailyDealDataHelper.getInstance(this)
        // Registered before any request is made in this method, so the first result notification
        // is not missed.
        mDataHelper.addObserver(this)

        // mainActivity category tracking 요청 pageNo, pageValue
        mDataHelper.setBeforeTrackingData(mBeforePageNo, mBeforePageValue)

        // ship to
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            // The helper's ship-to is changed only when this extra is non-empty and differs,
            // ignoring case, from the first ship-to nation. For example "x" against "X" leaves the
            // helper unchanged.
            val shipToShopNation = intent.getStringExtra("ship_to_from_main") ?: ""
            val firstShipToNation = AppUtils.getFirstShipToNation(this)
            if (!TextUtils.isEmpty(shipToShopNation) && !shipToShopNation.equals(firstShipToNation, ignoreCase = true)) {
                mDataHelper.setCurrentShipTo(shipToShopNation)
            }
        }

        // video player
        val exoPlayer = ExoPlayer.Builder(this).build()
        // Bound to the list and the activity lifecycle, with autoplay on first bind; the adapter's
        // onPlay callback forwards to play().
        videoPlayController = VideoPlayController.Builder(mRecyclerView, lifecycle)
            .exoPlayer(exoPlayer)
            .firstBindAutoPlay(true)
            .build()

        // adapter
        mDailyDealAdapter = object : DailyDealAdapter(this@DailyDealActivity, mDataHelper) {
            override fun moveScrollTop() {
                // Stops any fling first, so the jump to position 0 is not overridden by scrolling
                // that is still running.
                mRecyclerView.stopScroll()
                mRecyclerView.scrollToPosition(0)
            }

            override fun completeMoreItemRequest() {
                showTopButton()
            }

            override fun onPlay() {
                videoPlayController.play()
            }

            override fun onSearchInDeal(keyword: String) {

                // Puts the keyword in the header. The header's close callback finishes the screen
                // when byWeb is set. Otherwise it resets the helper to page 1, category "0" and an
                // empty keyword, leaves search mode and reloads the full deal list with the
                // loading layout shown.
                setSearchKeyword(keyword)
                mHeaderView.initDealsSearchHeader(getString(R.string.menu_daily_deal), SectionSearchActivity.Type.DAILY_DEAL) {
                    if (byWeb) {
                        finish()
                        return@initDealsSearchHeader
                    }

                    mDataHelper.mPageNo = 1
                    mDataHelper.mCurrentCTG = "0"
                    mDataHelper.mCurrentKeyword = ""
                    searchResult = false
                    requestDailyDealAPI(true)

                }

            }
        }
        mDailyDealAdapter.setRemoveListener(listener)
        mRecyclerView.setAdapter(mDailyDealAdapter)
        // The adapter observes the same helper, so each notification reaches both the adapter and
        // update().
        mDataHelper.addObserver(mDailyDealAdapter)
        mScrollTopBtn.setOnClickListener {
            mDailyDealAdapter.moveScrollTop()
            // Resets the stored scroll pointer to 0 as well as moving the list.
            setMScrollPointer(0)
        }
        setCurrentPageUri(getPageUri())

        // bottom navigation menu
        setBottomControl(this)

        // tracking code
        setQooboTrackingPV("2300")

        // gender
        val gender = intent.getStringExtra("gender")
        // A gender extra, uppercased, takes precedence. Otherwise a logged-in user's gender is
        // used: "m" in any case maps to "M", and any other value, empty included, maps to "W".
        // With no extra and no login the helper's gender is left as it is.
        if (!gender.isNullOrEmpty()) {
            val userGender = gender.uppercase()
            mDataHelper.setCurrentGender(userGender)
        } else if (PreferenceLoginManager.getInstance(this).isLogin()) {
            val oLoginInfo = PreferenceLoginManager.getInstance(this).getLoginInfoValue()
            var loginGender: String = oLoginInfo.gender
            loginGender = loginGender.lowercase()
            if ("m" == loginGender) {
                mDataHelper.setCurrentGender("M")
            } else {
                mDataHelper.setCurrentGender("W")
            }
        }

        // category
        var categoryCode = intent.getStringExtra("category_key")
        // category_key takes precedence; CTG is used only when category_key is null or empty.
        if (categoryCode.isNullOrEmpty()) {
            categoryCode = intent.getStringExtra("CTG")
        }

        // tracking code
        mTrackingCode = "2300"
        // Uses the helper's category as it is now, before the first request below.
        mTrackingValue = mDataHelper.mCurrentCTG

        mDataHelper.setFitItems(mFit)
        mDataHelper.setBid(mBid)

        // 이동하려고 하는 gdno 값 저장
        mDataHelper.selectedMainDailyDealItem(mSelectedGdNo)

        // search keyword
        val keyword = intent.getStringExtra("search_keyword")

        // first request
        if (!TextUtils.isEmpty(keyword)) {
            // A keyword starts in search mode and loads the category contents separately. Without
            // one, requestRefreshData gets the intent category, and an empty category means the
            // helper's default.
            searchResult = true
            requestSearchKeyword(keyword)
            setSearchKeyword(keyword)
            val dataHelper = mCommonDataHelper // loading category contents
            dataHelper?.loadCTGContents { }
        } else {
            searchResult = false
            requestRefreshData(categoryCode.orEmpty(), true)
        }
    }

    fun requestSearchKeyword(keyword: String?) {
        // A null keyword is stored as "", and the item request always uses category "0".
        binding.loadingLayout.visibility = View.VISIBLE
        mDataHelper.mCurrentKeyword = keyword.orEmpty()
        mDataHelper.requestItemAPI("0")
    }

    /**
     * Requests the helper's current category. The private overload below passes an explicit
     * category instead.
     */
    fun requestDailyDealAPI(startLoading: Boolean) {
        if (startLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
        }
        mDataHelper.requestDailyDealAPI()
    }

    private fun requestDailyDealAPI(categoryCode: String, startLoading: Boolean) {
        if (startLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
        }
        mDataHelper.requestDailyDealAPI(categoryCode)
    }

    private fun requestRefreshData(categoryCode: String, startLoading: Boolean) {
        // An empty categoryCode falls back to the request without a category. Either way the
        // category contents are then loaded, but only if mCommonDataHelper is non-null.
        if (!TextUtils.isEmpty(categoryCode)) {
            requestDailyDealAPI(categoryCode, startLoading)
        } else {
            requestDailyDealAPI(startLoading)
        }
        val dataHelper = mCommonDataHelper // loading category contents
        dataHelper?.loadCTGContents { }
    }

    /**
     * Handles notifications from DailyDealDataHelper (data, error, string signals or null) and
     * from MainCommonHelper (category contents).
     */
    override fun update(observable: Observable, data: Any?) {
        if (observable is DailyDealDataHelper) {
            if (data is DailyDealInfo) {
                // A successful result ends the refresh spinner and the loading layout, and it
                // re-enables the tabs at the end.
                mRefreshView.setChildView(mRecyclerView)
                mRefreshView.isRefreshing = false
                binding.loadingLayout.visibility = View.GONE
                if (isRefresh) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        mDailyDealAdapter.startPopTextView()
                    }
                    isRefresh = false
                }

                // 선택된 상품이 있는 경우 해당 아이템으로 이동
                if (!TextUtils.isEmpty(mSelectedGdNo)) {
                    moveToSelectedItem()
                }
                mDailyDealAdapter.enableSelectTab(true)
            } else if (data is VolleyError) {
                // A network error shows the error view and empties the adapter. The null case
                // below keeps the adapter's items.
                mErrorView.visibility = View.VISIBLE
                mRefreshView.isRefreshing = false
                binding.loadingLayout.visibility = View.GONE
                mDailyDealAdapter.clearRecyclerView()
                mDailyDealAdapter.notifyDataSetChanged()
                mDailyDealAdapter.enableSelectTab(true)
            } else if (data is String) {
                // Signals that a request has started. The loading layout is shown only when the
                // refresh spinner is not already running, and the tabs stay disabled until a
                // result or an error arrives.
                if (data.equals("requestDailyDealAPI", ignoreCase = true)) {
                    if (!mRefreshView.isRefreshing) {
                        binding.loadingLayout.visibility = View.VISIBLE
                    }
                    mErrorView.visibility = View.GONE
                    mDailyDealAdapter.enableSelectTab(false)
                } else if (data.equals("showNoResultToast", ignoreCase = true)) {
                    // Signals that nothing was found; the ship-to list is sorted again after the
                    // toast.
                    showNoItemToast()
                    mDailyDealAdapter.sortShipToList()
                }
            } else if (data == null) {
                // A null notification is treated as a failure: it shows the error view but does
                // not clear the list.
                mErrorView.visibility = View.VISIBLE
                mRefreshView.isRefreshing = false
                binding.loadingLayout.visibility = View.GONE
                mDailyDealAdapter.enableSelectTab(true)
            }
        } else if (observable is MainCommonHelper) {
            if (data is DataList) {
                // Category contents are stored with the helper's current category and the
                // observable's local file path.
                mDailyDealAdapter.setCTGContents(mDataHelper.mCurrentCTG, observable.localFilePath, data)
            }
        }
    }

    val listener: DailyDealAdapter.RemoveViewListener = object : DailyDealAdapter.RemoveViewListener {
        override fun removeView(position: Int) {
            // Removes a child only when the position is not -1 and a child view exists at that
            // child index.
            if (position != -1 && mRecyclerView.getChildAt(position) != null) {
                mRecyclerView.removeViewAt(position)
            }
        }
    }

    /**
     * 메인 > 데일리딜에서 아이템 클릭한 경우
     * 해당 딜 아이템으로 이동
     */
    private fun moveToSelectedItem() {
        // The comparison is case-sensitive and only matches category "0". The scroll is posted so
        // it runs after the adapter redraws. Position 0 is not scrolled to, and the header height
        // is used as the offset so the item is not hidden under the header. mSelectedGdNo is
        // cleared after the scroll so later updates do not jump again.
        if (mDataHelper.mCurrentCTG.equals("0", ignoreCase = false)) {
            mDailyDealAdapter.selectedDailyDealItem(mSelectedGdNo)
            mDailyDealAdapter.notifyDataSetChanged()
            mRecyclerView.post(Runnable {
                if (mDailyDealAdapter.getSelectedGdNoPosition() > 0) {
                    mLayoutManager.scrollToPositionWithOffset(mDailyDealAdapter.getSelectedGdNoPosition(), mHeaderView.height)
                }
                mSelectedGdNo = ""
            })
        } else {
            // The item is not in the current category, so category "0" items are requested.
            // mSelectedGdNo stays set, so the next DailyDealInfo update calls this method again.
            mDataHelper.requestItemAPI("0")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored, search and tab selection included.
        if (resultCode != RESULT_OK) {
            return
        }

        // search activity
        if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
            val keyword = data?.extras?.getString("search_keyword")
            // Only a non-empty keyword switches the screen into search mode and starts a new
            // search.
            if (!keyword.isNullOrEmpty()) {
                mDataHelper.mCurrentKeyword = keyword
                searchResult = true
                requestSearchKeyword(mDataHelper.mCurrentKeyword)
            }
        }

        // 딜 내부 검색바에서 딜 내부를 선택한 경우
        val selectedTab = data?.extras?.getString("select_tab")
        if (!selectedTab.isNullOrEmpty()) {
            mHeaderView.initSelectTab(SectionSearchActivity.Type.DAILY_DEAL)
        }
    }

    override fun goBack() {
        finish()
    }

    override fun startHistory() {
        AppUtils.goHistory(this)
    }

    override fun startLive10Story() {}
    override fun openTodayList() {
        openTodayListView()
    }

    override fun closeSideMenu() {
        closeTodaySideMenu()
    }

    override fun onChangedLanguage() {
        // Restarts the screen with the same intent and no transition animation, so texts load in
        // the new language.
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // Clears the cache and reloads the default category with the loading layout shown;
        // isRefresh starts the pop text again.
        showLoading()
        mDataHelper.clearCache()
        requestRefreshData("", true)
        isRefresh = true
    }

    override fun onChangedShipTo() {
        // Clears the cache, applies the first ship-to nation and re-sorts the adapter's ship-to
        // list, then repeats either the search or the deal list request.
        val nation = AppUtils.getFirstShipToNation(this)
        mDataHelper.clearCache()
        mDataHelper.setCurrentShipTo(nation)
        mDailyDealAdapter.sortShipToList()
        if (searchResult) {
            requestSearchKeyword(mDataHelper.mCurrentKeyword)
        } else {
            requestDailyDealAPI(true)
        }
    }

    override fun onLogout() {}

    override fun prepareToOpenQoobo() {
        // Passes the helper's current ship-to as the parameter.
        setQooboShipToParameter(mDataHelper.getCurrentShipTo())
    }

    /**
     * 템플릿 쉐어
     */
    override fun share() {
        var dailyDealUrl: String = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Deal/DailyDeal.aspx"
        val infoValue = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        // Affiliate users get a jaehuid parameter, joined with "&" when the URL already has "?"
        // and with "?" otherwise. It is skipped when jaehuid is already present.
        if (infoValue != null && infoValue.isAffiliateUser()) {
            if (!dailyDealUrl.contains("jaehuid")) {
                dailyDealUrl += if (dailyDealUrl.contains("?")) "&" else "?"
                dailyDealUrl += "jaehuid=" + infoValue.openAffiliateCode
            }
        }

        // Uses the first item's image. The app logo URL is used when there is no item or its image
        // URL is empty.
        val item = mDailyDealAdapter.getFirstItem()
        var imgUrl: String = if (item != null) item.msImageUrl else ""
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = AppUtils.getShareImageLogoUrl(applicationContext)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("url", dailyDealUrl)
        jsonObject.addProperty("title", getString(R.string.menu_daily_deal))
        jsonObject.addProperty("image", imgUrl)

        val intent = Intent(applicationContext, ShareActivity::class.java)
        // ShareActivity receives share type 1 and the url, title and image fields as a JSON
        // string.
        intent.putExtra("type", 1)
        intent.putExtra("data", jsonObject.toString())
        startActivity(intent)
    }

    override fun onCurrencyChanged() {
        // Handled the same way as onChangedCurrency.
        onChangedCurrency()
    }

    override fun initFitItems() {
        // Clears the fit filter by setting it to an empty string.
        mDataHelper.setFitItems("")
    }
}

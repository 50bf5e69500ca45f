/*
 * Shows a time-sale deal list in a RecyclerView, fed by a TimeSaleDataHelper that this activity
 * both configures and observes. init wires the adapter, video controller and pull-to-refresh,
 * copies intent extras (gender, category, search keyword) into the helper, then starts either a
 * keyword search or a time-sale request. Results come back through update, where the payload type
 * picks the UI state: TimeSaleInfo or null ends loading, a VolleyError shows the error view, and
 * string signals mark a request start or an empty result. Refresh, ship-to changes and the timer
 * callback re-issue requests, choosing search or time-sale by the searchResult flag.
 */
package net.sytador.common.shopping.main.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.JsonObject
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.databinding.ActivityRecyclerViewBinding
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.MainCommonHelper
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.main.timesale.TimeSaleDataHelper
import net.sytador.common.shopping.main.timesale.TimeSaleRecyclerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.MainTimeSaleTimerView
import net.sytador.common.views.video.VideoPlayController

class TimeSaleActivity : DealsBaseActivity(), Observer, BottomNavigationView.ButtonClickListener, PageWritable {

    private lateinit var mDataHelper: TimeSaleDataHelper
    private lateinit var mTimeSaleAdapter: TimeSaleRecyclerAdapter
    private var mLayoutManager: LinearLayoutManager? = null
    private lateinit var binding: ActivityRecyclerViewBinding

    /**
     * Becomes true once the timer listener asks for a reload and is then handed to the adapter;
     * nothing in this class sets it back to false.
     */
    private var remainTimeZero = false
    /**
     * Decides which request pull-to-refresh and ship-to changes repeat: true repeats the keyword
     * search, false repeats the time-sale request.
     */
    private var searchResult = false
    lateinit var videoPlayController: VideoPlayController
    /**
     * True at start and after each pull-to-refresh; the next successful update runs
     * startPopTextView (QB nation only) and clears it, so that happens once per load cycle.
     */
    private var isRefresh = true

    /**
     * With true, stores the current tracking code and value in preferences; with false, resets
     * them to "2250" and the helper's current category. The page URL is recorded as a HOME referer
     * in both cases.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        val url: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/TimeSale.aspx"
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.HOME, url)
        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = "2250"
            mTrackingValue = mDataHelper.currentCTG
        }
    }

    override fun onPause() {
        super.onPause()
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun init() {
        // Binds to the already inflated drawer_layout_total view instead of inflating, so
        // loadingLayout is reached through this binding.
        binding = ActivityRecyclerViewBinding.bind(findViewById(R.id.drawer_layout_total))

        initTitle(R.string.menu_time_sale, "T")
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            homeSlideMenu.setmCurrentUrl(localClassName)
        }

        mLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(false)
        // Clears the helper cache and then repeats whichever request produced the current list.
        // The listener only reads mDataHelper when it fires, so the helper assigned below is ready
        // by then.
        mRefreshView.setOnRefreshListener {
            mDataHelper.clearCache()
            if (searchResult) requestSearchKeyword(mDataHelper.mCurrentKeyword) else requestData(false)
            isRefresh = true
        }

        // Throws if getInstance returns null; every later step in init depends on the helper.
        mDataHelper = TimeSaleDataHelper.getInstance(application)!!

        // The player is built per activity and driven by VideoPlayController, which follows the
        // RecyclerView and the activity lifecycle and auto-plays on first bind.
        val player = ExoPlayer.Builder(this).build()
        videoPlayController = VideoPlayController.Builder(mRecyclerView, lifecycle)
            .exoPlayer(player)
            .firstBindAutoPlay(true)
            .build()

        mTimeSaleAdapter = object : TimeSaleRecyclerAdapter(this@TimeSaleActivity, mDataHelper, lifecycle) {
            override fun moveScrollTop() {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0)
                }
            }

            override fun onPlay() {
                videoPlayController.play()
            }

            // Stores the keyword and swaps the header for a search header. Its close action
            // finishes the activity when byWeb, otherwise resets the helper to page 1, category
            // "0" and an empty keyword and reloads the plain time-sale list.
            override fun onSearchInDeal(keyword: String) {
                setSearchKeyword(keyword)
                mHeaderView.initDealsSearchHeader(getString(R.string.menu_time_sale), SectionSearchActivity.Type.TIME_SALE) {
                    if (byWeb) {
                        finish()
                    } else {
                        mDataHelper.mPageNo = 1
                        mDataHelper.currentCTG = "0"
                        mDataHelper.mCurrentKeyword = ""
                        searchResult = false
                        requestData(false)
                    }
                }
            }
        }

        // The timer view calls this listener when the remaining time runs out.
        mTimeSaleAdapter.setTimeSaleRequestListener(mTimeSaleListener)

        mRecyclerView.adapter = mTimeSaleAdapter
        mDataHelper.addObserver(mTimeSaleAdapter)
        // Tracking data and the selected goods number go to the helper before any request is
        // started below.
        mDataHelper.setBeforeTrackingData(mBeforePageNo, mBeforePageValue)
        mDataHelper.selectedTimeSaleItem(mSelectedGdNo)
        mDataHelper.addObserver(this@TimeSaleActivity)

        setCurrentPageUri(getPageUri())
        setBottomControl(this)
        setQooboTrackingPV("2250")

        // An intent gender wins and is upper-cased; otherwise a logged-in user's gender maps "m"
        // to "M" and any other value to "W". With neither, the helper keeps its current gender.
        val gender = intent.getStringExtra("gender")
        if (!gender.isNullOrEmpty()) {
            mDataHelper.currentGender = gender.toUpperCase()
        } else if (PreferenceLoginManager.getInstance(this@TimeSaleActivity).isLogin) {
            val userGender = PreferenceLoginManager.getInstance(this@TimeSaleActivity).loginInfoValue.gender.toLowerCase()
            if ("m" == userGender) {
                mDataHelper.currentGender = "M"
            } else {
                mDataHelper.currentGender = "W"
            }
        }

        val categoryKey = intent.getStringExtra("category_key")
        if (!categoryKey.isNullOrEmpty()) {
            mDataHelper.currentCTG = categoryKey
        }
        // Scrolls through the adapter callback and resets the stored scroll pointer to 0 as well.
        mScrollTopBtn.setOnClickListener {
            mTimeSaleAdapter.moveScrollTop()
            setMScrollPointer(0)
        }
        mTrackingCode = "2250"
        mTrackingValue = mDataHelper.currentCTG
        mDataHelper.setFitItems(mFit)
        mDataHelper.setBid(mBid)

        // A search keyword extra starts a search, which shows the loading layout on its own;
        // otherwise the time-sale request runs with the indicator on.
        val searchKeyword = intent.getStringExtra("search_keyword")
        if (!searchKeyword.isNullOrEmpty()) {
            searchResult = true
            requestSearchKeyword(searchKeyword)
            setSearchKeyword(searchKeyword)
            mCommonDataHelper?.loadCTGContents {}
        } else {
            searchResult = false
            requestData(true)
        }
    }

    /**
     * Shows the loading layout, turns a null keyword into "", and asks for items of category "0".
     */
    fun requestSearchKeyword(keyword: String?) {
        binding.loadingLayout!!.visibility = View.VISIBLE
        mDataHelper.mCurrentKeyword = keyword ?: ""
        mDataHelper.requestItemAPI("0")
    }

    /**
     * Requests are cancelled and all helper observers, the adapter included, are removed before
     * the base class tears down.
     */
    override fun onDestroy() {
        mDataHelper.cancelRequests()
        mDataHelper.deleteObservers()
        super.onDestroy()
    }

    /**
     * Loads the time-sale list and also the category contents, ignoring the completion callback.
     */
    internal fun requestData(enableIndicator: Boolean) {
        requestTimeSaleAPI(enableIndicator)
        mCommonDataHelper?.loadCTGContents {}
    }

    /**
     * Called when the countdown reaches zero: flags the adapter, then reloads with the loading
     * indicator.
     */
    private val mTimeSaleListener = object : MainTimeSaleTimerView.requestTimeSaleApiListener {
        override fun request() {
            remainTimeZero = true
            mTimeSaleAdapter.setRemainTimeFlag(remainTimeZero)

            requestTimeSaleAPI(true)
        }
    }

    private fun requestTimeSaleAPI(enableIndicator: Boolean) {
        if (enableIndicator) binding.loadingLayout!!.visibility = View.VISIBLE
        mDataHelper.requestTimeSaleAPI()
    }

    /**
     * For the data helper, the payload type picks the UI state. For MainCommonHelper, the payload
     * is category contents.
     */
    override fun update(observable: Observable, data: Any?) {
        if (observable is TimeSaleDataHelper) {
            if (data is TimeSaleInfo || data == null) {
                // Success, or an update without data, ends both the refresh spinner and the
                // loading layout.
                mRefreshView.setChildView(mRecyclerView)
                mRefreshView.isRefreshing = false
                binding.loadingLayout!!.visibility = View.GONE
                if (isRefresh) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        mTimeSaleAdapter.startPopTextView()
                    }
                    isRefresh = false
                }
                // Scrolls to a goods number passed in, if one is still pending.
                if (!mSelectedGdNo.isNullOrEmpty()) moveToSelectedItem()
                mTimeSaleAdapter.enableSelectTab(true)
            } else if (data is VolleyError) {
                mErrorView.visibility = View.VISIBLE
                mRefreshView.isRefreshing = false
                binding.loadingLayout!!.visibility = View.GONE
                mTimeSaleAdapter.clearRecyclerView()
                mTimeSaleAdapter.notifyDataSetChanged()
                mTimeSaleAdapter.enableSelectTab(false)
            } else if (data is String) {
                // Start-of-request signal: the loading layout is shown only when the
                // pull-to-refresh spinner is not already showing, so two indicators never appear
                // together.
                if (data == "requestTimeSaleAPI") {
                    if (!mRefreshView.isRefreshing) binding.loadingLayout!!.visibility = View.VISIBLE
                    mErrorView.visibility = View.GONE
                    mTimeSaleAdapter.enableSelectTab(true)
                } else if (data == "showNoResultToast") {
                    showNoItemToast()
                    mTimeSaleAdapter.sortShipToList()
                }
            }
        } else if (observable is MainCommonHelper) {
            // Only a list whose first element is a DataItem is passed to the adapter, together
            // with the current category and the helper's local file path.
            val list = data as List<*>
            if (list[0] is DataList.DataItem) {
                mTimeSaleAdapter.setCTGContents(mDataHelper.currentCTG, observable.localFilePath, data as List<DataList.DataItem>?)
            }
        }
    }

    /**
     * In category "0", the adapter marks the item and, after layout, scrolls it below the header;
     * for example position 5 is placed at an offset equal to the header height. Position 0 or
     * lower is not scrolled. The goods number is cleared so later updates do not scroll again. In
     * any other category the "0" item list is requested, and its update calls this method again.
     */
    private fun moveToSelectedItem() {
        if (mDataHelper.currentCTG == "0") {
            mTimeSaleAdapter.selectedTimeSaleItem(mSelectedGdNo)
            mRecyclerView.post {
                if (mTimeSaleAdapter.getSelectedGdNoPosition() > 0) {
                    mLayoutManager!!.scrollToPositionWithOffset(mTimeSaleAdapter.getSelectedGdNoPosition(), mHeaderView.height)
                }
                mSelectedGdNo = ""
            }
        } else {
            mDataHelper.requestItemAPI("0")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored. A search result with a keyword starts a search, and a
        // "select_tab" extra resets the header tab whatever the request code.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
            val keyword = data?.extras?.getString("search_keyword")
            if (!keyword.isNullOrEmpty()) {
                mDataHelper.mCurrentKeyword = keyword
                searchResult = true
                requestSearchKeyword(mDataHelper.mCurrentKeyword)
            }
        }
        val selectTab = data?.extras?.getString("select_tab")
        if (!selectTab.isNullOrEmpty()) {
            mHeaderView.initSelectTab(SectionSearchActivity.Type.TIME_SALE)
        }
    }

    override fun goBack() = finish()
    override fun startHistory() = AppUtils.goHistory(this)
    override fun openTodayList() = openTodayListView()
    override fun closeSideMenu() = closeTodaySideMenu()

    override fun startLive10Story() {
    }

    override fun onLogout() {
    }

    /**
     * Affiliate users get "jaehuid" appended once, with "?" if the URL has no query yet and "&"
     * otherwise; for example the base URL becomes ".../TimeSale.aspx?jaehuid=" plus the affiliate
     * code. The share image is the first item's image, or the app logo URL when that is missing or
     * empty.
     */
    override fun share() {
        var url: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/TimeSale.aspx"
        val loginManager = PreferenceLoginManager.getInstance(applicationContext)
        val loginInfo = loginManager.loginInfoValue
        if (loginInfo != null && loginInfo.isAffiliateUser) {
            if (!url.contains("jaehuid")) {
                url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginInfo.openAffiliateCode
            }
        }

        val firstItem = mTimeSaleAdapter.getFirstItem()
        val imageUrl = firstItem?.msImageUrl
        val image = if (imageUrl.isNullOrEmpty()) AppUtils.getShareImageLogoUrl(applicationContext) else imageUrl

        val json = JsonObject()
        json.addProperty("url", url)
        json.addProperty("title", getString(R.string.menu_time_sale))
        json.addProperty("image", image)

        val intent = Intent(applicationContext, ShareActivity::class.java)
        // ShareActivity receives type 1 and the url, title and image as a JSON string.
        intent.putExtra("type", 1)
        intent.putExtra("data", json.toString())
        startActivity(intent)
    }

    override fun getPageContainer(): View = findViewById(R.id.root_layout)
    override fun getPageTitle(): String? = getString(R.string.menu_time_sale)
    override fun getPageUri(): String? = "qoo10://timesale?"

    /**
     * Restarts the activity with the same intent and no transition animation, so the new language
     * applies to every view.
     */
    override fun onChangedLanguage() {
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() = mTimeSaleAdapter.notifyDataSetChanged()
    /**
     * The cache is cleared before the new ship-to nation is set, so the reload does not reuse
     * results for the old nation.
     */
    override fun onChangedShipTo() {
        val shipToNation = AppUtils.getFirstShipToNation(this)
        mDataHelper.clearCache()
        mDataHelper.currentShipTo = shipToNation
        mTimeSaleAdapter.sortShipToList()
        if (searchResult) requestSearchKeyword(mDataHelper.mCurrentKeyword) else requestTimeSaleAPI(true)
    }

    override fun onCurrencyChanged() = onChangedCurrency()
    override fun prepareToOpenQoobo() = setQooboShipToParameter(mDataHelper.currentShipTo)
    /**
     * Clears the fit filter by passing an empty string.
     */
    override fun initFitItems() = mDataHelper.setFitItems("")
    fun getRecyclerView(): ObservableRecyclerView = mRecyclerView
}

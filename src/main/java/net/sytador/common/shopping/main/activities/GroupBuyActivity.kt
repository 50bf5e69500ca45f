/*
 * Shows group-buy deals in a two-column grid and keeps that list in sync with a GroupBuyDataHelper
 * that loads the data and reports back through java.util.Observer. init builds the helper and
 * registers the activity first and the adapter second, so both hear every notification. update
 * then reacts to the kind of payload: a GroupBuyInfo when data arrives, a String event, or a
 * VolleyError. MainCommonHelper delivers category contents through the same update method. The
 * searchResult flag is shared state that decides whether a refresh or ship-to change re-runs the
 * keyword search or reloads the full list, and onDestroy drops the observers and cancels pending
 * requests.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager

import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.JsonObject

import java.util.Observable
import java.util.Observer

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.databinding.ActivityRecyclerViewBinding
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.MainCommonHelper
import net.sytador.common.shopping.main.groupbuy.GroupBuyAdapter
import net.sytador.common.shopping.main.groupbuy.GroupBuyDataHelper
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

/**
 * Acts as the observer of both data helpers, the bottom navigation click handler and a
 * PageWritable page, which supplies its container, URI and title.
 */
class GroupBuyActivity : DealsBaseActivity(), Observer, BottomNavigationView.ButtonClickListener, PageWritable {

    private lateinit var binding: ActivityRecyclerViewBinding

    /**
     * Assigned in init, and most methods dereference it with !!, so they rely on init having run
     * first.
     */
    var mDataHelper: GroupBuyDataHelper? = null
    private var mGroupBuyAdapter: GroupBuyAdapter? = null
    var mLayoutManager: GridLayoutManager? = null
    /**
     * True while the grid shows keyword search results rather than the plain list; the refresh
     * listener and onChangedShipTo branch on it.
     */
    private var searchResult = false

    /**
     * Built in init around the recycler view and the activity lifecycle; the adapter's onPlay hook
     * forwards to it.
     */
    private lateinit var videoPlayController: VideoPlayController

    /**
     * Always records this page's deal URL as a HOME referer. With true it saves the current
     * tracking code and value; with false it resets them to the fixed code and the current
     * category, which needs mDataHelper to exist.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        val url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/GroupBuy.aspx"
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.HOME, url)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = "2358"
            mTrackingValue = mDataHelper!!.mCurrentCTG
        }
    }

    override fun onPause() {
        super.onPause()
        // Captures the screen each time the activity goes to the background.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }


    override fun init() {
        binding = ActivityRecyclerViewBinding.bind(findViewById(R.id.drawer_layout_total))

        initTitle(R.string.all_groupbuy_title, "G")

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            homeSlideMenu.setmCurrentUrl(localClassName)
        }

        val keyword = intent.getStringExtra("search_keyword")
        val shipTo = intent.getStringExtra("search_keyword_ship_to")
        // A missing category falls back to "0", the value the rest of the class treats as no
        // category filter.
        val ctgStr = intent.getStringExtra("category_key") ?: "0"

        mLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.setHasFixedSize(false)

        // The lambda reads mDataHelper only when the user pulls to refresh, after the assignment
        // below has run. Search mode repeats the current keyword and list mode reloads everything;
        // both clear the cache first.
        mRefreshView.setOnRefreshListener {
            if (searchResult) {
                mDataHelper!!.clearCache()
                requestSearchKeyword(mDataHelper!!.mCurrentKeyword)
            } else {
                mDataHelper!!.clearCache()
                requestRefreshData(false)
            }
        }

        mDataHelper = GroupBuyDataHelper(this, ctgStr)
        mDataHelper!!.addObserver(this)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            val selectedShipTo = intent.getStringExtra("ship_to_from_main")
            val firstShipTo = AppUtils.getFirstShipToNation(this)
            // The ship-to passed from the main screen is applied only when it is present and
            // differs, ignoring case, from the first ship-to nation.
            if (!TextUtils.isEmpty(selectedShipTo)
                    && !firstShipTo.equals(selectedShipTo, ignoreCase = true)) {
                mDataHelper!!.setCurrentShipTo(selectedShipTo!!)
            }
        }

        // Each activity gets its own player, and the controller is tied to this lifecycle.
        // firstBindAutoPlay(true) asks it to start playback on the first bind.
        val player = ExoPlayer.Builder(this).build()
        videoPlayController = VideoPlayController.Builder(mRecyclerView, this.lifecycle)
                .exoPlayer(player)
                .firstBindAutoPlay(true)
                .build()

        mGroupBuyAdapter = object : GroupBuyAdapter(this@GroupBuyActivity, mDataHelper, mLayoutManager) {
            override fun moveScrollTop() {
                mRecyclerView.stopScroll()
                mRecyclerView.scrollToPosition(0)
            }

            override fun moveToCtgPosition() {
                // Offsetting by the header height places the category row just below the header
                // instead of behind it.
                mLayoutManager!!.scrollToPositionWithOffset(getCtgPosition(), mHeaderView.height)
            }

            override fun onPlay() {
                videoPlayController.play()
            }

            override fun onSearchInDeal(keyword: String) {
                setSearchKeyword(keyword)

                mHeaderView.initDealsSearchHeader(getString(R.string.menu_group_buy), SectionSearchActivity.Type.GROUP_BUY) {
                    // When the search header is closed, a search opened from the web finishes the
                    // screen. Otherwise the helper is reset to page 2, category "0" and an empty
                    // keyword, search mode is left, and the full list is requested again.
                    if (byWeb) {
                        finish()
                    } else {
                        mDataHelper?.mMorePageNo = 2
                        mDataHelper?.mCurrentCTG = "0"
                        mDataHelper?.mCurrentKeyword = ""
                        searchResult = false
                        requestGroupBuyAPI()
                    }
                }
            }
        }

        mGroupBuyAdapter!!.currentCtg = ctgStr
        mRecyclerView.adapter = mGroupBuyAdapter
        // Registered after the activity, so the activity's update runs before the adapter's for
        // the same notification.
        mDataHelper!!.addObserver(mGroupBuyAdapter)

        mDataHelper!!.setBeforeTrackingData(mBeforePageNo, mBeforePageValue)
        setCurrentPageUri(getPageUri())
        setBottomControl(this)
        setQooboTrackingPV("2358")

        // Scrolling to the top also resets the stored scroll pointer to 0.
        mScrollTopBtn.setOnClickListener { v: View? ->
            mGroupBuyAdapter!!.moveScrollTop()
            setMScrollPointer(0)
        }

        mTrackingCode = "2358"
        mTrackingValue = mDataHelper!!.mCurrentCTG

        // Runs after the ship-to from the main screen was applied, so a ship-to from the search
        // intent replaces it.
        if (!TextUtils.isEmpty(shipTo)) {
            mDataHelper!!.setCurrentShipTo(shipTo!!)
        }

        mDataHelper!!.setFitItems(mFit)
        mDataHelper!!.setBid(mBid)

        // A keyword starts in search mode but still loads the category contents. Without one, the
        // full list loads with the loading indicator shown.
        if (!TextUtils.isEmpty(keyword)) {
            searchResult = true
            requestSearchKeyword(keyword)
            setSearchKeyword(keyword)
            mCommonDataHelper?.loadCTGContents {}
        } else {
            searchResult = false
            requestRefreshData(true)
        }
    }


    /**
     * For GroupBuyDataHelper the payload type picks the case. GroupBuyInfo ends loading, String
     * events come before a request or on empty results, and VolleyError shows the error view and
     * empties the grid.
     */
    override fun update(observable: Observable, `object`: Any) {
        when (observable) {
            is GroupBuyDataHelper -> {
                if (`object` is GroupBuyInfo) {
                    mRefreshView.isRefreshing = false
                    binding.loadingLayout.visibility = View.GONE

                    if (hasSelectedItem()) {
                        moveToSelectedItem()
                        mGroupBuyAdapter?.resetKeywordText()
                    }

                    mGroupBuyAdapter?.enableSelectTab(true)
                } else if (`object` is String) {
                    if (`object` == "requestGroupBuyAPI") {
                        binding.errorView.visibility = View.GONE
                        // During a pull-to-refresh the swipe spinner is already visible, so the
                        // full loading layout is shown only for other requests.
                        if (!mRefreshView.isRefreshing) {
                            binding.loadingLayout.visibility = View.VISIBLE
                        }
                        // Category tabs stay disabled until a result or an error turns them back
                        // on.
                        mGroupBuyAdapter?.enableSelectTab(false)
                        hideKeyboard()
                    } else if (`object` == "showNoResultToast") {
                        showNoItemToast()
                        mGroupBuyAdapter?.sortShipToList()
                    }
                } else if (`object` is VolleyError) {
                    binding.errorView.visibility = View.VISIBLE
                    mRefreshView.isRefreshing = false
                    binding.loadingLayout.visibility = View.GONE
                    mGroupBuyAdapter!!.clearRecyclerView()
                    mGroupBuyAdapter!!.notifyDataSetChanged()
                    hideKeyboard()
                    mGroupBuyAdapter?.enableSelectTab(true)
                }
            }
            is MainCommonHelper -> {
                val obj: List<*> = `object` as List<Any>
                // Only the first element's type is checked before the whole list is treated as
                // category data items.
                if (obj[0] is DataList.DataItem) {
                    mGroupBuyAdapter?.setCTGContents(mDataHelper!!.mCurrentCTG, observable.localFilePath, obj as List<DataList.DataItem>)
                }
            }
        }
    }


    fun requestSearchKeyword(keyword: String?) {
        binding.loadingLayout.visibility = View.VISIBLE
        // A null keyword is stored as an empty string, and the item request always asks for page
        // "0".
        mDataHelper?.mCurrentKeyword = keyword ?: ""
        mDataHelper?.requestItemAPI("0")
    }

    fun requestGroupBuyAPI() {
        mDataHelper?.requestGroupBuyAPI()
    }

    fun requestRefreshData(enableIndicator: Boolean) {
        if (enableIndicator) {
            binding.loadingLayout.visibility = View.VISIBLE
        }

        requestGroupBuyAPI()
        mCommonDataHelper?.loadCTGContents {}
    }

    /**
     * Returns early if the adapter or helper is not built yet.
     */
    private fun moveToSelectedItem() {
        if (mGroupBuyAdapter == null || mDataHelper == null) return

        // A category or keyword filter is active: clear the keyword and reload the list
        if ((mDataHelper!!.mCurrentCTG != "0") || (mDataHelper!!.mCurrentKeyword != "")) {
            mDataHelper!!.mCurrentKeyword = ""
            // The request returns here without scrolling; the jump to the item is left for the
            // next data update.
            mDataHelper!!.requestItemAPI("0")
            return
        }

        mGroupBuyAdapter!!.setSelectedGdNoPosition(mSelectedGdNo)
        // Posting delays the position lookup and scroll until the recycler view has processed the
        // new data. A position of 0 or less causes no scroll, and mSelectedGdNo is cleared either
        // way, so the jump is attempted once.
        mRecyclerView.post {
            val gdNoPosition = mGroupBuyAdapter!!.getSelectedGdNoPosition(mSelectedGdNo)
            if (gdNoPosition > 0) mLayoutManager!!.scrollToPositionWithOffset(gdNoPosition, mHeaderView.height)
            mSelectedGdNo = ""
        }
    }

    private fun hideKeyboard() {
        if (mRecyclerView == null) return
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mRecyclerView.windowToken, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, including its extras.
        if (resultCode != RESULT_OK) return
        if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
            val keyword = data?.extras?.getString("search_keyword")
            // An empty keyword from the search screen leaves the current mode and list unchanged.
            if (!keyword.isNullOrEmpty()) {
                mDataHelper!!.mCurrentKeyword = keyword
                searchResult = true
                requestSearchKeyword(mDataHelper!!.mCurrentKeyword)
            }
        }

        // The select_tab extra is checked for every request code, not only the search request.
        val tabStr = data?.extras?.getString("select_tab")
        if (!tabStr.isNullOrEmpty()) {
            mHeaderView.initSelectTab(SectionSearchActivity.Type.GROUP_BUY)
        }
    }

    override fun goBack() {
        finish()
    }

    override fun startHistory() {
        AppUtils.goHistory(this)
    }

    override fun openTodayList() {
        openTodayListView()
    }

    override fun closeSideMenu() {
        closeTodaySideMenu()
    }

    override fun prepareToOpenQoobo() {
        // Passes the helper's current ship-to on before the screen is opened.
        setQooboShipToParameter(mDataHelper!!.getCurrentShipTo())
    }

    override fun share() {
        var webUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Deal/GroupBuy.aspx"

        val loginInfoData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (loginInfoData != null) {
            if (loginInfoData.isAffiliateUser) {
                // For affiliate users the code is appended once, with ? or & depending on whether
                // the URL already has a query. The base URL here has no "?", so it becomes
                // ".../GroupBuy.aspx?jaehuid=" followed by the code.
                if (!webUrl.contains("jaehuid")) {
                    val code = loginInfoData.openAffiliateCode
                    webUrl += (if (webUrl.contains("?")) "&" else "?") + "jaehuid=" + code
                }
            }
        }

        // Uses the first item's image and falls back to the app's share logo when there is no item
        // or its URL is empty.
        var imgUrl: String? = null
        val dataItem = mGroupBuyAdapter?.firstItem
        if (dataItem != null) {
            imgUrl = dataItem.msImageUrl
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = AppUtils.getShareImageLogoUrl(applicationContext)
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("url", webUrl)
        jsonObject.addProperty("title", getString(R.string.all_groupbuy_title))
        jsonObject.addProperty("image", imgUrl)

        // The share screen receives type 1 and the URL, title and image as a JSON string.
        val intent = Intent(applicationContext, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", jsonObject.toString())
        startActivity(intent)
    }

    override fun onDestroy() {
        // Removing the observers before cancelling means no late callback reaches this activity or
        // its adapter while it is being destroyed.
        if (mDataHelper != null) {
            mDataHelper!!.deleteObservers()
            mDataHelper!!.cancelRequests()
        }
        super.onDestroy()
    }

    override fun onChangedLanguage() {
        // Relaunches this screen with the same intent and no transition animation, so the new
        // language applies everywhere.
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // Only a rebind is needed because the data stays the same and just the currency display
        // changes.
        if (mGroupBuyAdapter != null) {
            mGroupBuyAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onChangedShipTo() {
        // Resets the ship-to to the first ship-to nation, re-sorts the adapter's ship-to list,
        // then reloads in the current mode.
        val firstShipTo = AppUtils.getFirstShipToNation(this)
        mDataHelper!!.clearCache()
        mDataHelper!!.setCurrentShipTo(firstShipTo)

        if (mGroupBuyAdapter != null) {
            mGroupBuyAdapter!!.sortShipToList()
        }

        if (searchResult) {
            mDataHelper!!.clearCache()
            requestSearchKeyword(mDataHelper!!.mCurrentKeyword)
        } else {
            mDataHelper!!.clearCache()
            requestRefreshData(true)
        }
    }

    override fun onCurrencyChanged() {
        // Delegates to onChangedCurrency so both callbacks do the same rebind.
        onChangedCurrency()
    }

    override fun initFitItems() {
        // Clears the fit filter by setting it to an empty string.
        mDataHelper?.setFitItems("")
    }

    override fun getPageContainer(): View {
        return findViewById(R.id.root_layout)
    }

    override fun getPageUri(): String {
        // A fixed URI that init also passes to setCurrentPageUri.
        return "qoo10://groupbuy?"
    }

    override fun getPageTitle(): String {
        return getString(R.string.all_groupbuy_title)
    }




    /**
     * Logging out and the story entry need no action on this screen.
     */
    override fun onLogout() {}

    override fun startLive10Story() {}
}

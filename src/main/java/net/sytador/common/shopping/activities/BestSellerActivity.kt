/*
 * Shows a two-column grid of best-selling products, fed by a shared BestSellerDataHelper that this
 * screen observes. onCreate picks the starting gender, category group and ship-to nation from
 * intent extras and stored preferences. It then wires the header, the category strips, the list,
 * the adapter, the bottom bar and the scroll controller, and issues the first request. Results
 * arrive in update(), which fills the adapter and hides the loading overlay. Category, gender,
 * ship-to, currency and pull-to-refresh changes all lead back to requestBestSellerAPI, which logs
 * a page view before asking the helper for data. mSelectedGroupCode, mSelectedGender and
 * mSelectedGoodsCode are the page state, and setPageInfo pushes them into the adapter.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.nineoldandroids.view.ViewHelper
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ShoppingActivityBestSellerBinding
import net.sytador.common.jsonentity.BestSellerItems
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.jsonentity.pagelog.BestSellerPageData
import net.sytador.common.shopping.bestseller.BestSellerDataHelper
import net.sytador.common.shopping.bestseller.BestSellerRecyclerViewAdapter
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.ObservableRecyclerView
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.DividerItemDecoration
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BestSellerCategoryView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.GenderSelectView
import net.sytador.common.views.HeaderNavigationView

/**
 * Registers as an Observer of BestSellerDataHelper, which delivers best-seller and recommendation
 * results to update(). The other interfaces are met by the page-description overrides and the
 * language, currency and ship-to change callbacks further down.
 */
public class BestSellerActivity : EventBusActivity(), PageWritable, Observer, SearchSideMenuListener {

    /**
     * Inflated in onCreate, and every view access goes through it, so no view code may run before
     * setContentView.
     */
    private lateinit var binding: ShoppingActivityBestSellerBinding

    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * Created in initAdapter, or by the adapter getter if something asks for it first. update()
     * and the category listener dereference it with !!, so they rely on onCreate having run
     * initAdapter.
     */
    var mAdapter: BestSellerRecyclerViewAdapter? = null

    /**
     * Header list-type toggle. Its background shows the list type most recently returned by the
     * adapter.
     */
    private var mRightButton: Button? = null

    private lateinit var mViewController: HideShowScrollController

    private lateinit var mSelectedGender: GenderSelectView.Type
    /**
     * "0" is the default group, and it is also forced by the moveTitle extra and by a null groupNo
     * from the category listener. This value goes with every best-seller request and page-view
     * log.
     */
    private var mSelectedGroupCode: String = "0"
    /**
     * Goods code to highlight, read from preferences at start. It is reset to "" once update() has
     * passed it to the adapter, and also on a category or gender change, so it is applied once.
     */
    private var mSelectedGoodsCode: String? = null

    private lateinit var mDataHelper: BestSellerDataHelper

    private var selectedGender: GenderSelectView.Type? = null
    /**
     * Last vertical scroll offset reported by the ObservableRecyclerView. moveScrollTop resets it
     * to 0. It is compared with the list height to decide whether the scroll-to-top button shows.
     */
    var mScrollPointer: Int = 0
    private lateinit var mCategoryListener: BestSellerCategoryView.CategoryChangedListener
    /**
     * 115dp converted to pixels. It is added to the header height to form the offset used when the
     * adapter asks to scroll to a position.
     */
    var mHeaderMargin: Int = 0
    /**
     * True until the first onResume after onCreate, so that resume does not redo the work onCreate
     * just did.
     */
    private var mIsFirst: Boolean = true
    /**
     * Created on the first non-empty result and reused after that. Recommendation layers are only
     * applied once it exists.
     */
    private var mBestSellerItems: BestSellerItems? = null
    /**
     * First best-seller item of the latest result. Its image is used when sharing.
     */
    private var mShareItem: SytadorSearchAPIResult? = null

    /**
     * Ship-to nation. Each change is copied into the helper's currentShipTo before a new request.
     */
    private var mSelectedShipTo: String? = null

    companion object {
        /**
         * Intent extra keys. Their values are handed to the helper in onCreate and cleared from it
         * in onDestroy.
         */
        const val FIT = "fit"
        const val BID = "bid"
    }

    /**
     * Records this screen as the referrer. With setTrackingData the current code and group are
     * saved to preferences. Otherwise only the in-memory tracking code is reset to "580", with the
     * current group as its value.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.BESTSELLER)
        //fire tracking
        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mSelectedGroupCode)
        } else {
            mTrackingCode = "580"
            mTrackingValue = mSelectedGroupCode
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShoppingActivityBestSellerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // Pull-to-refresh empties the helper's cache before requesting again. It passes false
        // because the swipe spinner already shows, and it stops the spinner after a fixed 500 ms
        // whether or not data has arrived.
        binding.refreshLayout.setOnRefreshListener {
            mDataHelper.clearCache()
            requestBestSellerAPI(false)
            binding.refreshLayout.postDelayed(Runnable {
                binding.refreshLayout.isRefreshing = false
            }, 500)
        }


        binding.btnScrollTop.setOnClickListener {
            moveScrollTop()
        }

        // Gender fallback order: the stored selected gender first, then the gender of the last
        // login.
        var selectedGenderValue = PreferenceManager.getInstance(applicationContext).selectedGenderValue
        if (null == selectedGenderValue) {
            selectedGenderValue = PreferenceLoginManager.getInstance(applicationContext).lastLoginGenderValue
        }

        mSelectedGoodsCode = PreferenceManager.getInstance(applicationContext).selectedGdnoValue
        // Only for the SG, ID, US and QB nations does the gender come from the "selectedGender"
        // extra or the stored value. Every other nation is fixed to FEMALE.
        mSelectedGender = if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.ID,
                        ServiceNationType.US, ServiceNationType.QB)) {
            if (!intent.getStringExtra("selectedGender").isNullOrEmpty())
                GenderSelectView.getType(intent.getStringExtra("selectedGender")) else GenderSelectView.getType(selectedGenderValue)
        } else {
            GenderSelectView.Type.FEMALE
        }

        // Group priority: the groupThirtyNo extra, else the user's stored category group.
        // moveTitle below can reset it to "0", and restoreInfo runs last and overrides both.
        mSelectedGroupCode = if (!TextUtils.isEmpty(intent.getStringExtra("groupThirtyNo"))) {
            intent.getStringExtra("groupThirtyNo")!!
        } else {
            PreferenceManager.getInstance(this).userBestsellerCategoryGroupCode
        }

        if (intent.getBooleanExtra("moveTitle", false)) {
            Log.d("DeviceLog", "BestSellerAct moveTitle")
            mSelectedGroupCode = "0"
        }

        mSelectedShipTo = AppUtils.getFirstShipToNation(this)

        // restores the group and gender saved in restoreInfo
        val stateInfo: String? = intent.getStringExtra("restoreInfo")
        // restoreInfo is BestSellerPageData as JSON. Its group and gender replace whatever was
        // chosen above.
        if (!TextUtils.isEmpty(stateInfo)) {
            val pageData: BestSellerPageData = Gson().fromJson<BestSellerPageData>(stateInfo, BestSellerPageData::class.java)
            mSelectedGroupCode = pageData.groupNo
            mSelectedGender = GenderSelectView.getType(pageData.gender)
            Log.d("DeviceLog", "BestSellerAct stateJsonNo => " + pageData.groupNo)
        }

        // One listener shared by the header strip and the adapter's in-list category view. Picking
        // the current group again only scrolls to the top. With force, pending requests are
        // cancelled and this activity is removed and re-added as observer, so it is registered
        // once. For example, with group "0" selected, choosing "12" clears the goods code, syncs
        // the header strip, updates the adapter and requests group "12" with the loading overlay.
        mCategoryListener = object : BestSellerCategoryView.CategoryChangedListener {
            override fun onChanged(groupNo: String?, force: Boolean) {
                if (mSelectedGroupCode != groupNo) {
                    if (force) {
                        mDataHelper.cancelRequests()
                        mDataHelper.deleteObserver(this@BestSellerActivity)
                        mDataHelper.addObserver(this@BestSellerActivity)
                    }

                    mSelectedGoodsCode = ""
                    mSelectedGroupCode = groupNo ?: "0"
                    binding.headerCategoryView.setGdGroup(mSelectedGroupCode)
                    mAdapter!!.setPageInfo(mSelectedGender, mSelectedGroupCode, mSelectedGoodsCode)
                    requestBestSellerAPI(true)
                }

                moveScrollTop()
            }
        }

        var fitItems = intent.getStringExtra(FIT) ?: ""
        var bid = intent.getStringExtra(BID) ?: ""
        // The observer and the ship-to, fit and bid values are set on the shared helper before the
        // first request, so that request uses them.
        mDataHelper = BestSellerDataHelper.getInstance(this@BestSellerActivity)!!
        mDataHelper.addObserver(this)
        mDataHelper.currentShipTo = mSelectedShipTo
        mDataHelper.fitItems = fitItems
        mDataHelper.bid = bid

        // initListHeaderView needs mCategoryListener, created above, and initAdapter needs
        // mDataHelper. The span lookup set in initListView reads the adapter only during layout,
        // after initAdapter has assigned it.
        mHeaderMargin = DisplayUtils.dpToPixel(115f).toInt()
        initListHeaderView()
        initHeaderView()
        initListView()
        initAdapter()
        initbottomView()
        initViewController()
        requestBestSellerAPI(true)
        initSideMenu()
        // The stored goods code and gender are cleared once read, so a later launch does not reuse
        // them. The goods code survives in mSelectedGoodsCode.
        PreferenceManager.getInstance(applicationContext).setSelectedGdNoValue("")
        PreferenceManager.getInstance(applicationContext).setSelectedGenderValue(null)
    }

    private fun changeListViewType() {
        // The adapter switches its list type and returns the new one. The button drawable follows
        // it, and any other type leaves the button unchanged.
        val type = adapter.changeItemListType()
        when (type) {
            BestSellerRecyclerViewAdapter.ListType.NORMAL -> mRightButton?.setBackgroundResource(R.drawable.viewtype_thum)
            BestSellerRecyclerViewAdapter.ListType.GALLERY -> mRightButton?.setBackgroundResource(R.drawable.viewtype_big)
            BestSellerRecyclerViewAdapter.ListType.CARD -> mRightButton?.setBackgroundResource(R.drawable.viewtype_list)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // On later resumes, a goods code that is still set is cleared and the list redrawn. The
        // bottom bar's today view refreshes on every resume.
        if (!mIsFirst && !TextUtils.isEmpty(mSelectedGoodsCode)) {
            unselectedItem()
            refreshList()
        }
        binding.bottomView.refreshTodayView()
        mIsFirst = false
    }

    private fun initSideMenu() {
        // When the today-list popup animation ends, the bottom bar plays its cart animation.
        binding.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                binding.bottomView.onCartAnim()
            }
        })

        binding.homeSideMenuView.setDrawerLayout(binding.drawerLayout)
    }

    private fun initHeaderView() {
        binding.headerLayout.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.None)

        val titleTextView: TextView? = binding.headerLayout.titleTextView
        titleTextView?.setText(R.string.tab_best_sellers)

        binding.headerLayout.setGuideVisible(true)

        mRightButton = binding.headerLayout.rListTypeButton
        // Switching the list type is ignored until the adapter holds best-seller data.
        mRightButton?.setOnClickListener {
            if (mAdapter != null) {
                if (mAdapter!!.hasBestSellerData()) {
                    changeListViewType()
                }
            }
        }

        val sideMenuBtn: ImageButton? = binding.headerLayout.sideMenuBtn
        sideMenuBtn?.setOnClickListener {
            if (binding.drawerLayout != null) {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }
    }

    /**
     * Routes bottom-bar buttons: back finishes, history opens history, the today button toggles
     * the right drawer, and share builds the share intent. The "580" tracking parameter matches
     * the code used in writePV.
     */
    fun initbottomView() {
        binding.bottomView.shareButtonActivate(true)
        binding.bottomView.qooboButtonActivate(true)
        binding.bottomView.setPageUri(getPageUri())
        binding.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                finish()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@BestSellerActivity)
            }

            override fun startLive10Story() {
            }

            override fun openTodayList() {
                opentoday_listView()
            }

            override fun closeSideMenu() {
                binding.rightDrawerLayout.closeDrawers()
            }

            override fun prepareToOpenQoobo() {
                binding.bottomView.showQooboPopupWithShipTo(mSelectedShipTo)
            }

            override fun share() {
                bestsellerShare()
            }
        })
        binding.bottomView.setQooboTrackingParam("580", "")
    }

    /**
     * Toggles the today list in the right drawer. The list and its cart popup target are
     * initialised only when opening.
     */
    private fun opentoday_listView() {
        if (!binding.rightDrawerLayout.isDrawerOpen(binding.todayListView)) {
            binding.todayListView.initTodayList()
            binding.todayListView.setCartPopupTarget(binding.bottomView.getCartPosition())
            binding.rightDrawerLayout.openDrawer(binding.todayListView)
        } else {
            binding.rightDrawerLayout.closeDrawers()
        }
    }

    /**
     * The header strip starts hidden. setCategoryViewVisible shows it once the in-list category
     * row reaches the header, and mCategoryScrollListener keeps both strips scrolled together.
     */
    private fun initListHeaderView() {
        binding.headerCategoryView.setGdGroup(mSelectedGroupCode)
        binding.headerCategoryView.setCategoryChangedListener(mCategoryListener)
        binding.headerCategoryView.addOnScrollListener(mCategoryScrollListener)
        binding.headerCategoryView.setVisibility(View.INVISIBLE)
    }

    private fun initListView() {
        // Two spans per row. The lookup gives the listed view types span 1, so two of them share a
        // row; any other type spans 2 and fills the row. For example, two type-2 items sit side by
        // side, while a type-3 item takes a row alone.
        mLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(mLayoutManager)
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                val type = adapter.getItemViewType(position)

                // these view types are laid out two per row
                if (type == 2 || type == 5 || type == 8
                        || type == 15 || type == 19 || type == 24) {
                    return 1
                }
                return 2
            }
        })

        binding.recyclerView.addOnScrollListener(mScrollListener)
        // The divider predicate is true only for view type 24.
        val divider = DividerItemDecoration(this) { position -> mAdapter?.getItemViewType(position) == 24 }
        binding.recyclerView.addItemDecoration(divider)

        binding.refreshLayout.setChildView(binding.recyclerView)
    }

    /**
     * Adapter callbacks lead back into page state. A gender change resets the goods code, pushes
     * page info and calls changeGender. A ship-to change updates the helper, re-sorts the ship-to
     * list and reloads.
     */
    private fun initAdapter() {
        mAdapter = object : BestSellerRecyclerViewAdapter(this@BestSellerActivity, mDataHelper) {
            override fun onGenderTabChanged(t: GenderSelectView.Type?) {
                mSelectedGender = t?:GenderSelectView.Type.ALL
                mSelectedGoodsCode = ""
                adapter.setPageInfo(mSelectedGender, mSelectedGroupCode, mSelectedGoodsCode)
                mAdapter!!.changeGender(mSelectedGender)
            }

            override fun onShipToTabChanged(shipTo: String?) {
                mSelectedShipTo = shipTo
                mDataHelper.currentShipTo = mSelectedShipTo
                mAdapter?.let { it.sortShipToList() }
                requestBestSellerAPI(true)
            }

            override fun moveScrollToPosition(pos: Int) {
                // Posted so the scroll runs after pending layout. The offset is header height plus
                // mHeaderMargin: with a 168px header and 115dp at 3x density (345px), the target
                // row is placed 513px below the list's top.
                binding.recyclerView.post(Runnable {
                    mLayoutManager.scrollToPositionWithOffset(pos, binding.headerLayout.height + mHeaderMargin)
                })
            }

            override fun requestQooboItemsData() {
                mDataHelper.requestQooboItems()
            }
        }


        // The same listeners as the header strip, so both category views drive the same selection
        // and scroll together.
        mAdapter!!.setCategoryListener(mCategoryListener)
        mAdapter!!.setCategoryScrollListener(mCategoryScrollListener)
        binding.recyclerView.adapter = mAdapter
    }

    private fun initViewController() {
        mViewController = HideShowScrollController(binding.recyclerView as Scrollable, binding.headerLayout, binding.bottomView)

        mViewController.addHeaderOptionView(binding.headerCategoryView)
        mViewController.addBottomOptionView(binding.btnScrollTop)
        binding.recyclerView.setScrollViewCallbacks(mViewController as ObservableScrollViewCallbacks)
        binding.rightDrawerLayout.setViewController(mViewController)
    }

    /**
     * Returns mAdapter. If none exists yet it builds one, attaches it and sets the same category
     * listeners. After onCreate, initAdapter has normally set it already.
     */
    val adapter: BestSellerRecyclerViewAdapter
        get() {
            if (mAdapter == null) {
                mAdapter = object : BestSellerRecyclerViewAdapter(this@BestSellerActivity, mDataHelper) {
                    override fun onGenderTabChanged(t: GenderSelectView.Type?) {
                        mSelectedGender = t?:GenderSelectView.Type.ALL
                        mSelectedGoodsCode = ""
                        adapter.setPageInfo(mSelectedGender, mSelectedGroupCode, mSelectedGoodsCode)
                    }

                    override fun onShipToTabChanged(shipTo: String?) {
                        mDataHelper.currentShipTo = mSelectedShipTo
                        if (mAdapter != null) {
                            sortShipToList()
                        }
                        requestBestSellerAPI(true)
                    }

                    override fun moveScrollToPosition(pos: Int) {
                        binding.recyclerView.post(Runnable {
                            mLayoutManager.scrollToPositionWithOffset(pos, binding.headerLayout.height + mHeaderMargin)
                        })
                    }

                    override fun requestQooboItemsData() {
                        mDataHelper.requestQooboItems()
                    }
                }
                binding.recyclerView.adapter = mAdapter
                mAdapter!!.setCategoryListener(mCategoryListener)
                mAdapter!!.setCategoryScrollListener(mCategoryScrollListener)
            }
            return mAdapter!!
        }

    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Each scroll refreshes the header strip's visibility from the header's translationY. The
        // scroll-to-top button hides at the end of the list (offset plus extent reaching range).
        // Otherwise it shows once scrolled at least one list height: with height 1800, a scrollY
        // of 2000 shows it and 900 hides it.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            setCategoryViewVisible(ViewHelper.getTranslationY(binding.headerLayout))
            mScrollPointer = (recyclerView as ObservableRecyclerView).currentScrollY
            if (recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()) {
                binding.btnScrollTop.visibility = View.GONE
            } else {

                if (mScrollPointer >= recyclerView.height) {

                    binding.btnScrollTop.visibility = View.VISIBLE
                } else if (mScrollPointer < recyclerView.height) {
                    binding.btnScrollTop.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Horizontal scroll of either category strip is mirrored to the header strip and to the
     * adapter's strip.
     */
    private val mCategoryScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollAllCategoryView(recyclerView, dx, dy)
        }
    }

    private fun scrollAllCategoryView(recyclerView: RecyclerView, dx: Int, dy: Int) {
        binding.headerCategoryView.scrollBy(recyclerView, dx ,dy)
        mAdapter?.let {
            it.categoryViewScrollBy(recyclerView, dx ,dy)
        }
    }

    /**
     * itemPos is the adapter position of the in-list category row; -1 means there is none, so the
     * strip stays hidden. firstPos turns it into a child index relative to the first visible item.
     * A row on screen shows the strip once its top is at or above the header bottom shifted by
     * translate. A row already scrolled off above (firstPos < 0) shows it. For example, itemPos 3
     * with first visible 1 gives child 2; a top of 150 against a header bottom of 168 shows it.
     */
    private fun setCategoryViewVisible(translate: Float) {
        if (mAdapter != null) {
            val itemPos: Int = mAdapter!!.categoryItemPos
            val firstPos: Int = itemPos - mLayoutManager.findFirstVisibleItemPosition()
            if (itemPos == -1) {
                binding.headerCategoryView.setVisibility(View.INVISIBLE)
            } else if (firstPos >= 0) {
                val v: View? = mLayoutManager.getChildAt(firstPos)
                if (v != null) {
                    val top: Float = v.getTop().toFloat()
                    if (top <= binding.headerLayout.bottom + translate) {
                        binding.headerCategoryView.setVisibility(View.VISIBLE)
                    } else {
                        binding.headerCategoryView.setVisibility(View.INVISIBLE)
                    }
                } else {
                    binding.headerCategoryView.setVisibility(View.INVISIBLE)
                }
            } else {
                binding.headerCategoryView.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Clears the highlighted goods code and redraws the whole list.
     */
    private fun unselectedItem() {
        mSelectedGoodsCode = ""
        adapter.setPageInfo(mSelectedGender, mSelectedGroupCode, mSelectedGoodsCode)
        adapter.notifyDataSetChanged()
    }

    /**
     * When the logged group differs from the selection, the previous page becomes "580" with the
     * selected group. The page view is sent, then stored as tracking data, with a null group kept
     * in memory as "".
     */
    private fun writePV(currentGroupNO: String?) {
        if (mSelectedGroupCode != currentGroupNO) {
            mBeforePageNo = "580"
            mBeforePageValue = mSelectedGroupCode
        }
        WriteAccessLogger.requestTrackingAPI(this, "580", currentGroupNO, mBeforePageNo, mBeforePageValue, "")
        PreferenceManager.getInstance(applicationContext).setTrackingData("580", currentGroupNO)
        mTrackingCode = "580"
        mTrackingValue = currentGroupNO ?: ""
    }

    /**
     * The overlay is shown only when asked, and update() hides it on any helper notification. A
     * page view is logged before every request, so refresh, category, ship-to and currency reloads
     * each log one.
     */
    fun requestBestSellerAPI(enableIndicator: Boolean) {
        if (enableIndicator) {
            binding.loadingLayout.visibility = View.VISIBLE
        }
        writePV(mSelectedGroupCode)
        mDataHelper.requestBestSellerItem(mSelectedGroupCode)
    }

    /**
     * Builds share data from the site URL, for example ".../Default.aspx" becomes
     * ".../Default.aspx?jaehuid=CODE" for an affiliate user. The image is the first best seller's,
     * else the logo. It is passed as a JSON string in the "data" extra with type 1.
     */
    private fun bestsellerShare() {
        var shareUrl = (AppInitializer.sApplicationInfo.webSiteUrl
                + "/gmkt.inc/Mobile/BestSellers/Default.aspx")

        // affiliate users get their code appended unless the url already carries one
        val retLoginInfoData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (retLoginInfoData != null && retLoginInfoData.isAffiliateUser) {
            if (!shareUrl!!.contains("jaehuid")) {
                shareUrl += (if (shareUrl.contains("?")) "&" else "?") + "jaehuid=" + retLoginInfoData.openAffiliateCode
            }
        }
        var shareImgUrl = if (null != mShareItem) mShareItem!!.sImageUrl else null
        if (TextUtils.isEmpty(shareImgUrl)) shareImgUrl = AppUtils.getShareImageLogoUrl(applicationContext)

        val json = JsonObject()
        json.addProperty("url", shareUrl)
        json.addProperty("title", (resources.getString(R.string.qoo10_name) + " Bestseller"))
        json.addProperty("image", shareImgUrl)

        val intent = Intent(applicationContext, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", json.toString())
        startActivity(intent)
    }

    override fun startWebViewActivity(url: String?) {
        AppUtils.startActivityWithUrl(this, url)
    }

    /**
     * Saves a screenshot and cancels the Volley requests tagged with this activity.
     */
    override fun onPause() {
        super.onPause()
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    /**
     * Unless the activity is restarting for a language change, it cancels requests, clears the
     * stored selections and the helper's fit and bid. The observer is always removed, so the
     * shared helper stops notifying this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!mOnChangedLanguage) {
            VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
            PreferenceManager.getInstance(applicationContext).setSelectedGenderValue(null)
            PreferenceManager.getInstance(applicationContext).setSelectedGdNoValue("")
            unselectedItem()
            mDataHelper.cancelRequests()
            mDataHelper.clearFitItems()
            mDataHelper.clearBid()
        }
        mDataHelper.deleteObserver(this)

        binding.bottomView.onDestroyView()
        binding.todayListView.destroyView()
    }

    override fun getPageContainer(): View? {
        return binding.rootLayout
    }

    override fun getPageTitle(): String {
        val titleTextView: TextView? = binding.headerLayout.titleTextView
        return titleTextView?.text.toString()
    }

    /**
     * Passed to the bottom bar in initbottomView.
     */
    override fun getPageUri(): String =
        "qoo10://bestseller"


    /**
     * A keyword returned by the search screen starts a total search. Other results are ignored, as
     * is a missing intent.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
                val keyword = data.extras?.getString("keyword")
                if (keyword != null) {
                    startSearchTotalActivity(keyword, true)
                }
            }
        }
    }

    /**
     * Jumps without animation and resets mScrollPointer, so the button logic sees the top.
     */
    private fun moveScrollTop() {
        binding.recyclerView.scrollToPosition(0)
        mScrollPointer = 0
    }

    /**
     * Shows the refresh spinner for a fixed 500 ms.
     */
    fun showLoading() {
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.postDelayed(Runnable {
            binding.refreshLayout.isRefreshing = false
        }, 500)
    }

    /**
     * Back closes the left drawer first, then the right today drawer, and leaves only when neither
     * is open.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers()
            return
        } else if (binding.rightDrawerLayout.isDrawerOpen(binding.todayListView)) {
            binding.rightDrawerLayout.closeDrawers()
            return
        }
        super.onBackPressed()
    }

    override fun onLogout() {
        // needless...
    }

    /**
     * An empty best-seller result shows the error view and empties the adapter. A non-empty one
     * pushes page info with the current goods code, then clears it so it is applied once. It
     * stores the data and keeps the first item for sharing. A recommendation layer is applied only
     * after best-seller data exists. The overlay hides for every notification from the helper.
     */
    override fun update(observable: Observable, data: Any?) {
        if (observable is BestSellerDataHelper) {
            if (data is SytadorBestSellerItems) {
                val items = data as SytadorBestSellerItems?

                if (items!!.isEmpty()) {
                    binding.errorView.visibility = View.VISIBLE
                    if (mAdapter != null) {
                        mAdapter!!.clearRecyclerView()
                        mAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    binding.errorView.visibility = View.GONE
                    if (mBestSellerItems == null) {
                        mBestSellerItems = BestSellerItems()
                    }

                    mAdapter!!.setPageInfo(mSelectedGender, mSelectedGroupCode, mSelectedGoodsCode)
                    mSelectedGoodsCode = ""
                    mBestSellerItems!!.setBestSellerData(items)
                    mAdapter!!.setBestSellerItems(mBestSellerItems)

                    if (mBestSellerItems!!.bestSellerData != null
                            && mBestSellerItems!!.bestSellerData.bestSellerItems != null
                            && mBestSellerItems!!.bestSellerData.bestSellerItems.size > 0) {
                        mShareItem = mBestSellerItems!!.bestSellerData.bestSellerItems.get(0)
                    }
                }
            } else if (data is QooboRecommendLayer) {
                if (mBestSellerItems != null) {
                    mBestSellerItems!!.setRecommendItems(data as QooboRecommendLayer?)
                    mAdapter!!.setQooboItems(mBestSellerItems)
                }
            }
            binding.loadingLayout.visibility = View.GONE
        }
    }

    /**
     * Clears the cache and sets the flag before finish, so onDestroy skips its cleanup. The
     * activity then restarts with the same intent and no transition.
     */
    override fun onChangedLanguage() {
        mDataHelper.clearCache()
        mOnChangedLanguage = true
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * The QB nation refetches after a currency change; other nations only redraw the existing
     * items.
     */
    override fun onChangedCurrency() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mDataHelper.clearCache()
            requestBestSellerAPI(true)
        } else {
            mAdapter?.let {
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reads the first ship-to nation again, passes it to the helper, re-sorts the adapter and
     * reloads.
     */
    override fun onChangedShipTo() {
        mSelectedShipTo = AppUtils.getFirstShipToNation(this)
        mDataHelper.currentShipTo = mSelectedShipTo
        mAdapter?.sortShipToList()
        requestBestSellerAPI(true)
    }
    override fun onCurrencyChanged() {
        onChangedCurrency()
    }

    private fun refreshList() {}

    /**
     * Set only by onChangedLanguage, and read in onDestroy to keep the shared state across the
     * restart.
     */
    private var mOnChangedLanguage: Boolean = false

}

/*
 * Shows the search results for one section. onCreate turns the "sectionSearchInfo" URI extra into
 * SearchParams, and request asks ResultHelper for items. ResultHelper then notifies this activity
 * as an Observer, and update passes each SectionSearchInfo to SectionResultAdapter. More pages
 * load when the list rests at the bottom: the adapter's drawMoreBtn calls request(false).
 * mSearchParams is the shared state read by tracking, sharing, the page URI and the title;
 * startSearch replaces it and reloads from the first page. The search field takes no typing;
 * touching it opens SectionSearchActivity, whose answer comes back through onActivityResult.
 */
package net.sytador.common.shopping.main.section.result

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject

import java.util.Observable
import java.util.Observer

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySectionResultBinding
import net.sytador.common.databinding.ShoppingViewHeaderSearchTypeSelectPopupBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.DealPageUtil
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.main.section.SearchParams
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.main.section.search.SectionSearchActivity.Type
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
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
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.qlibrary.utils.UriHelper
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup

/**
 * Implements Observer only to receive ResultHelper results, PageWritable through getPageUri,
 * getPageContainer and getPageTitle, and SearchSideMenuListener, whose callbacks are the onChanged
 * and onLogout overrides at the end.
 */
class SectionResultActivity : EventBusActivity(), Observer, PageWritable,
        SearchSideMenuListener {

    private lateinit var mViewController: HideShowScrollController
    private lateinit var mDataHelper: ResultHelper
    private lateinit var mSearchParams: SearchParams
    private lateinit var mLoadingDialog: CommLoadingDialog

    /**
     * Set to TIME_SALE in onCreate and afterwards changed only by the type popup, to ALL or
     * TIME_SALE; it chooses the hint, the type label and whether the search button does anything.
     */
    private lateinit var mType: SectionSearchActivity.Type

    /**
     * Built lazily on the first showSearchTypeSelectPopup call and reused after that, so its
     * labels and listeners are bound once.
     */
    private var mPopup: PopupWindow? = null

    internal lateinit var mAdapter: SectionResultAdapter
    private lateinit var mListener: SectionResultAdapter.SectionListener

    lateinit var binding: ActivitySectionResultBinding

    var mScrollPointer: Int = 0 // 이전 스크롤의 위치 값
    /**
     * Counts scroll state changes seen while the list cannot scroll further down; starting from 0,
     * the events raise it to 1 and 2, and the third one loads more and resets it to 0.
     */
    private var bottomHitCount = 0

    /**
     * Shows the scroll top button only when the list is neither at its end nor within one list
     * height of the top. With a 1000 px tall list, a scroll of 1200 shows it and 800 hides it;
     * reaching the end hides it at any scroll position.
     */
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            mScrollPointer = binding.sectionRecyclerView.currentScrollY
            val offset = binding.sectionRecyclerView.computeVerticalScrollOffset()
            val sum = offset + binding.sectionRecyclerView.computeVerticalScrollExtent()
            // offset plus extent reaching the range means the bottom of the viewport has reached
            // the end of the content.
            if (sum >= binding.sectionRecyclerView.computeVerticalScrollRange()) {
                // 맨 끝에 도달하면 top 버튼 숨김.
                binding.scrollTopButton.visibility = View.GONE
            } else {
                // 맨 위에 도달하면 top 버튼 숨김
                if (mScrollPointer >= binding.sectionRecyclerView.height) {
                    binding.scrollTopButton.visibility = View.VISIBLE
                } else if (mScrollPointer < binding.sectionRecyclerView.height) {
                    binding.scrollTopButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always records the current page URI as a SEARCHTOTAL referer. With true it stores the
     * current tracking pair; with false it only recomputes mTrackingCode and mTrackingValue from
     * mSearchParams, which startSearch needs after it replaces the params.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHTOTAL, getPageUri())
        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = DealPageUtil.getTrackingCodeByPageType(mSearchParams.pageType)
            mTrackingValue = mSearchParams.keyword
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectionResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The starting type is fixed here and is not read from the intent.
        mType = SectionSearchActivity.Type.TIME_SALE
        val sectionSearchInfo = intent.getStringExtra("sectionSearchInfo")
        // getRestoreParams returns empty params for a null or empty extra, so mSearchParams is
        // initialized even when the activity then finishes.
        mSearchParams = getRestoreParams(sectionSearchInfo)

        if (TextUtils.isEmpty(sectionSearchInfo)) finish()

        mTrackingCode = DealPageUtil.getTrackingCodeByPageType(mSearchParams.pageType)
        mTrackingValue = mSearchParams.keyword

        // The observer must be registered before the first request, or the first result would
        // reach no one.
        mDataHelper = ResultHelper(this)
        mDataHelper.addObserver(this)

        // Order matters: init creates mLoadingDialog and initRecyclerView creates mAdapter, and
        // update uses both once results arrive.
        init()
        initRecyclerView()
        request(true)
    }

    /**
     * Logs the tracking call with the current tracking and before-page values, then hands
     * firstPageLoad and the current params to ResultHelper.
     */
    fun request(firstPageLoad: Boolean) {
        WriteAccessLogger.requestTrackingAPI(applicationContext, mTrackingCode, mTrackingValue, mBeforePageNo, mBeforePageValue, "")
        mDataHelper.requestSessionSearchItems(firstPageLoad, mSearchParams)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        mLoadingDialog = CommLoadingDialog(this)
        // Dismissing the loading dialog, including by the user, cancels every Volley request
        // tagged with this activity.
        mLoadingDialog.setOnDismissListener { VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this@SectionResultActivity) }
        val lpWindow = mLoadingDialog.window?.attributes as WindowManager.LayoutParams
        // A dim amount of 0 keeps the screen behind the loading dialog undimmed.
        lpWindow.dimAmount = 0f
        mLoadingDialog.show()

        binding.searchInputEdit.setText(mSearchParams.keyword)
        // TYPE_NULL and a null key listener stop typing, and the focus listener below drops focus
        // at once, so the field only acts as a button.
        binding.searchInputEdit.inputType = InputType.TYPE_NULL
        binding.searchInputEdit.keyListener = null
        binding.searchInputEdit.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                binding.searchInputEdit.clearFocus()
            }
        }
        // Despite its name, type holds the startPage text, which is shown as the section label and
        // used in the hint.
        val type = mSearchParams.startPage
        when (mType) {
            Type.TIME_SALE, Type.GROUP_BUY, Type.DAILY_DEAL -> binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), type)
            else -> binding.searchInputEdit.hint = String.format(getString(R.string.search_in_qoo10), getString(R.string.app_name))
        }

        // Only ACTION_DOWN opens the section search, with "N" as searchTypeSelect; returning false
        // lets the touch keep its normal handling.
        binding.searchInputEdit.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startSectionSearch("N")
            }
            false
        }
        when (mType) {
            Type.TIME_SALE, Type.GROUP_BUY, Type.DAILY_DEAL -> binding.searchTypeTextview.text = type
            else -> binding.searchTypeTextview.text = getString(R.string.search_all_result)
        }

        binding.searchTypeTextview.setOnClickListener { showSearchTypeSelectPopup() }
        // The search button starts a total search only in ALL mode; in every other mode a tap does
        // nothing.
        binding.searchButton.setOnClickListener {
            val keyword = binding.searchInputEdit.text.toString()
            when (mType) {
                Type.ALL -> startSearchTotalActivity(keyword, true)
                else -> {}
            }
        }

        initSideMenu()

        binding.searchCancelButton.setOnClickListener { finish() }

        binding.bottomLayout.shareButtonActivate(true)
        binding.bottomLayout.qooboButtonActivate(true)
        // Routes bottom bar buttons to this activity; startLive10Story is left empty, so that
        // button has no effect here.
        binding.bottomLayout.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                onBackPressed()
            }

            override fun share() {
                sharePage()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@SectionResultActivity)
            }

            override fun openTodayList() {
                openTodayListView()
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
            }

            override fun startLive10Story() {
            }

            override fun prepareToOpenQoobo() {
                binding.bottomLayout.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }
        })
        // The Qoobo tracking uses the tracking code set in onCreate, with an empty value.
        binding.bottomLayout.setQooboTrackingParam(mTrackingCode, "")
        binding.viewAddedWish.visibility = View.GONE
    }

    /**
     * Sends the current keyword, startPage, pageType and mType to SectionSearchActivity; its
     * answer returns to onActivityResult under SEARCH_REQUEST_CODE.
     */
    private fun startSectionSearch(searchTypeSelect: String) {
        val intent = Intent(this, SectionSearchActivity::class.java)
        intent.putExtra("sectionKeyword", mSearchParams.keyword)
        intent.putExtra("startPage", mSearchParams.startPage)
        intent.putExtra("pageType", mSearchParams.pageType)
        intent.putExtra("searchTypeSelect", searchTypeSelect)
        intent.putExtra("searchType", mType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)
    }

    private fun showSearchTypeSelectPopup() {
        // The popup views and their listeners capture startPage here, at first build, and keep
        // that value on later openings.
        if (mPopup == null) {

            val popupView = ShoppingViewHeaderSearchTypeSelectPopupBinding.inflate(layoutInflater)
            mPopup = PopupWindow(popupView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mPopup?.apply {
                isTouchable = true
                isFocusable = true
                isOutsideTouchable = true
            }

            val colorSelect = ContextCompat.getColor(this, R.color.main_color)
            val pageType = mSearchParams.startPage

            popupView.searchTypeAllTextview.text = getString(R.string.search_all_result)
            popupView.searchTypeOtherTextview.text = pageType
            // The entry that matches the current mType is drawn in the main color and the other in
            // dark grey.
            if (mType == SectionSearchActivity.Type.ALL) {
                popupView.searchTypeAllTextview.setTextColor(colorSelect)
                popupView.searchTypeOtherTextview.setTextColor(Color.parseColor("#202020"))
            } else {
                popupView.searchTypeAllTextview.setTextColor(Color.parseColor("#202020"))
                popupView.searchTypeOtherTextview.setTextColor(colorSelect)
            }

            popupView.searchTypeAllTextview.setOnClickListener {
                binding.searchTypeTextview.text = popupView.searchTypeAllTextview.text
                binding.searchInputEdit.hint = String.format(getString(R.string.search_in_qoo10), getString(R.string.app_name))
                mType = SectionSearchActivity.Type.ALL

                popupView.searchTypeAllTextview.setTextColor(colorSelect)
                popupView.searchTypeOtherTextview.setTextColor(Color.parseColor("#202020"))
                mPopup?.dismiss()
            }
            popupView.searchTypeOtherTextview.setOnClickListener {
                binding.searchTypeTextview.text = popupView.searchTypeOtherTextview.text
                binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), pageType)
                // Picking the section entry always sets TIME_SALE, whatever type the section had
                // before.
                mType = SectionSearchActivity.Type.TIME_SALE

                popupView.searchTypeAllTextview.setTextColor(Color.parseColor("#202020"))
                popupView.searchTypeOtherTextview.setTextColor(colorSelect)

                mPopup?.dismiss()
            }

            // Each dismissal, whether by a choice or an outside touch, puts back the open arrow
            // set before showing.
            mPopup?.setOnDismissListener {
                binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_sort_open, 0)
            }
        }

        binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_sort_close, 0)
        // Drops the popup under the type label, moved 5 dp left and 10 dp up.
        mPopup?.showAsDropDown(binding.searchTypeTextview, DisplayUtils.dpToPixel(-5f).toInt(), DisplayUtils.dpToPixel(-10f).toInt(), Gravity.LEFT)
    }

    private fun initSideMenu() {
        binding.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
                binding.bottomLayout.onCartAnim()
            }
        })

        binding.leftMenuTotal.setDrawerLayout(binding.drawerLayoutTotal)
    }

    /**
     * Toggles the today list drawer; on opening it first refreshes the list and points the cart
     * animation at the bottom bar's cart button.
     */
    private fun openTodayListView() {
        if (!binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
            binding.todayListView.initTodayList()
            binding.todayListView.setCartPopupTarget(binding.bottomLayout.getCartPosition())
            binding.todayDrawerLayout.openDrawer(binding.todayListView)
        } else {
            binding.todayDrawerLayout.closeDrawers()
        }
    }

    private fun sharePage() {
        val keyword = mSearchParams.keyword
        // Uri.encode escapes the keyword, so "red bag" becomes keyword=red%20bag.
        var url = "${AppInitializer.sApplicationInfo.webSiteUrl}/gmkt.inc/Mobile/Search/Default.aspx?keyword=${Uri.encode(keyword)}"

        val loginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue

        if (loginInfo != null) {
            if (loginInfo.isAffiliateUser) {
                // The affiliate code is added only once; since this URL already has "?", it is
                // appended as "&jaehuid=<code>".
                if (!url.contains("jaehuid")) {
                    url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginInfo.openAffiliateCode
                }
            }
        }
        // Falls back to the app logo image when the adapter has no first image to share.
        var imageUrl = mAdapter.getFirstImageUrl()
        if (TextUtils.isEmpty(imageUrl)) imageUrl = AppUtils.getShareImageLogoUrl(applicationContext)

        val json = JsonObject().apply {
            addProperty("url", url)
            addProperty("title", getPageTitle())
            addProperty("image", imageUrl)
        }

        val intent = Intent(applicationContext, ShareActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("data", json.toString())
        intent.putExtra("keyward", keyword)
        startActivity(intent)
    }

    private fun initRecyclerView() {
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // The spinner is hidden after a fixed 500 ms, whether or not the reload has finished.
        binding.swipeRefreshLayout.setOnRefreshListener {
            request(true)

            binding.swipeRefreshLayout.postDelayed({ binding.swipeRefreshLayout.isRefreshing = false }, 500)
        }

        val layoutManager = LinearLayoutManager(this)
        binding.sectionRecyclerView.layoutManager = layoutManager
        binding.sectionRecyclerView.setHasFixedSize(false)
        binding.sectionRecyclerView.addOnScrollListener(mScrollListener)

        // QB nation builds use their own item decoration; every other nation uses the default one.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.sectionRecyclerView.addItemDecoration(ItemDecorationQb(applicationContext))
        } else {
            binding.sectionRecyclerView.addItemDecoration(ItemDecoration(applicationContext))
        }

        // 스크롤에 따라 헤더와 하단 영역의 표시를 제어하는 객체.
        mViewController = HideShowScrollController(binding.sectionRecyclerView,
                binding.searchHeaderLayout, binding.bottomLayout)
        // The scroll top button is registered so it is shown and hidden along with the bottom
        // area.
        mViewController.addBottomOptionView(binding.scrollTopButton)
        binding.sectionRecyclerView.setScrollViewCallbacks(mViewController)

        binding.todayDrawerLayout.setViewController(mViewController)

        mListener = object : SectionResultAdapter.SectionListener {
            // Sends the wish change; on success the adapter is told with the item's gdNo,
            // auctionNo as text and its position. An add shows the added banner for 2000 ms, and a
            // removal shows a 1500 ms popup.
            override fun addWish(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult) {
                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        binding.viewAddedWish.visibility = View.VISIBLE
                        binding.viewAddedWish.postDelayed({ binding.viewAddedWish.visibility = View.GONE }, 2000)
                        mAdapter.onWishChanged(item.gdNo, item.auctionNo.toString(), position)
                    }

                    override fun onRemoveWishItem() {
                        val popupView = AnimationPopup.makePopup(this@SectionResultActivity, 1500).setPopupImage(R.drawable.wishicon_removebg).setPopupText(getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM)
                        popupView?.show(binding.viewAddedWish.rootView)

                        mAdapter.onWishChanged(item.gdNo, item.auctionNo.toString(), position)
                    }
                }.requestAddOrRemoveWishItem(this@SectionResultActivity, isAddWish, item)
            }
        }

        // Loading the next page goes through this override: the adapter shows its loading icon,
        // then request(false) fetches the following page.
        mAdapter = object : SectionResultAdapter(this, mListener) {
            override fun drawMoreBtn() {
                showLoadingIconView()
                request(false)
            }
        }
        binding.sectionRecyclerView.adapter = mAdapter

        binding.sectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) being false means the list is at its bottom; more is
                // loaded only while the adapter still shows its more button.
                if (!binding.sectionRecyclerView.canScrollVertically(1)) {
                    if (bottomHitCount > 1) {
                        if (mAdapter.isMoreVisible) {
                            mAdapter.drawMoreBtn()
                        }

                        bottomHitCount = 0
                    } else {
                        bottomHitCount++
                    }
                }
            }
        })

        // stopScroll comes first so that a running fling cannot carry on after the jump to the
        // top; mScrollPointer is reset to match.
        val scrollTopButtonListener = View.OnClickListener {
            binding.sectionRecyclerView.stopScroll()
            binding.sectionRecyclerView.scrollToPosition(0)
            mScrollPointer = 0
        }
        binding.scrollTopButton.setOnClickListener(scrollTopButtonListener)
    }

    /**
     * Results without data or without RESULT_OK are ignored. For a search result a non-empty
     * keyword wins and opens a total search; otherwise a section URI reloads this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (resultCode == RESULT_OK) {
                when (requestCode) {
                    SearchCategoryActivity.REQ_IMAGE_SELECT -> startImageCropActivity(it, true)
                    CommMainBaseActivity.SEARCH_REQUEST_CODE -> {
                        val keyword = it.extras?.getString("keyword") ?: ""
                        val sectionSearchUri = it.extras?.getString("sectionSearchInfo") ?: ""
                        if (!TextUtils.isEmpty(keyword)) {
                            startSearchTotalActivity(keyword, true)
                        } else if (!TextUtils.isEmpty(sectionSearchUri)) {
                            startSearch(sectionSearchUri)
                        }
                    }
                }
            }
        }
    }

    /**
     * The params are replaced before recodeReferer(false) recomputes tracking, so the tracking
     * call in request uses the new search. The adapter is cleared after the request is sent.
     */
    private fun startSearch(sectionPageUri: String) {
        mSearchParams = getRestoreParams(sectionPageUri)
        binding.searchInputEdit.setText(mSearchParams.keyword)
        setBeforeTrackingData()
        recodeReferer(false)
        request(true)
        mLoadingDialog.show()
        mAdapter.clear()
    }

    /**
     * Reads keyword, start_page and page_type from the URI's query, each "" when missing; a null
     * or empty URI, or one with no parameters, gives all-empty params.
     */
    private fun getRestoreParams(uri: String?): SearchParams {
        var params: SearchParams = SearchParams("", "", (""))
        if (!TextUtils.isEmpty(uri)) {
            val uriHelper = UriHelper(uri!!)
            if (!TextUtils.isEmpty(uriHelper.parametersString)) {
                params = SearchParams(uriHelper.getParamterValue("keyword", ""),
                        uriHelper.getParamterValue("start_page", ""),
                        uriHelper.getParamterValue("page_type", ""))
            }
        }
        return params
    }

    /**
     * Any ResultHelper notification dismisses the loading dialog, but only a SectionSearchInfo
     * argument updates the list. Page number 1 marks the first page for the adapter, and any later
     * page is marked as not first.
     */
    override fun update(o: Observable, arg: Any) {
        if (o is ResultHelper) {
            mLoadingDialog.dismiss()
            if (arg is SectionSearchInfo) {
                val isFirstPage = mDataHelper.getPageNo() == 1
                mAdapter.setResultData(isFirstPage, arg, mSearchParams.keyword, mSearchParams.startPage)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves a screenshot of this screen each time it is paused.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    /**
     * Cancels this activity's requests and removes every observer from ResultHelper, so no late
     * result calls update on a destroyed activity.
     */
    override fun onDestroy() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        if (binding.bottomLayout != null) {
            binding.bottomLayout.onDestroyView()
        }
        mDataHelper.deleteObservers()
        binding.todayListView.destroyView()
        super.onDestroy()
    }

    override fun getPageUri(): String {
        // The page URI is the section scheme prefix followed by the params, and it is also what
        // recodeReferer records.
        return mSearchParams.getUri("qoo10://searchsection?")
    }

    override fun getPageContainer(): View {
        return binding.rootLayout
    }

    override fun getPageTitle(): String {
        // The title fills the result_title format with the keyword and the start page.
        return String.format(getString(R.string.result_title), mSearchParams.keyword, mSearchParams.startPage)
    }

    /**
     * Shows the refresh spinner for a fixed 500 ms.
     */
    fun showLoading() {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.isRefreshing = true
            binding.swipeRefreshLayout.postDelayed({ binding.swipeRefreshLayout.isRefreshing = false }, 500)
        }
    }

    /**
     * Back closes the left menu first, then the today drawer, and only leaves the screen when
     * neither is open.
     */
    override fun onBackPressed() {
        if (binding.drawerLayoutTotal.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayoutTotal.closeDrawers()
            return
        } else if (binding.todayDrawerLayout != null) {
            if (binding.todayDrawerLayout.isDrawerOpen(binding.todayListView)) {
                binding.todayDrawerLayout.closeDrawers()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Restarts with the intent this activity was started with, so the first section search is
     * loaded again even after startSearch.
     */
    override fun onChangedLanguage() {
        this.startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // Currency changes only redraw the rows already loaded.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A ship-to change reloads from the first page.
     */
    override fun onChangedShipTo() {
        showLoading()
        request(true)
    }

    override fun onLogout() {
        // Logout only redraws rows already loaded; nothing is requested again.
        mAdapter.notifyDataSetChanged()
    }
}

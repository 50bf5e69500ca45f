/*
 * Shows one group category as a two-column grid whose sections come from SearchGroupAdapter, using
 * the group code, title, anchor, fit and bid values read from the launching Intent. onCreate
 * builds the views, registers the activity as an Observer of GroupCategoryDataPresenter and then
 * calls requestContents. The presenter's results return through update, which dispatches on the
 * payload type or request code. The bind methods then fill the adapter, fall back to a list
 * request, or swap in NoResultAdapter filled with up to ten best sellers. The apiRequested flag is
 * set when a request starts and cleared by the next presenter notification, and onEvent reads it
 * before refreshing the adapter's index map. Language changes restart the screen, currency changes
 * refresh adapter sections, and ship-to changes request the contents again.
 */
package net.sytador.common.shopping.search.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.JsonObject
import com.nineoldandroids.view.ViewHelper
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchGroupBinding
import net.sytador.common.jsonentity.ContentsBestSellerGoodsList
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.GroupCategoryData
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.search.ContentsObserveData
import net.sytador.common.shopping.search.GroupCategoryDataPresenter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.ViewListener
import net.sytador.common.shopping.search.adapter.NoResultAdapter
import net.sytador.common.shopping.search.adapter.SearchGroupAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.api.GetMamegoEventKeywordList
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.video.VideoPlayController

/**
 * 그룹 카테고리 화면
 */
class GroupCategoryActivity : EventBusActivity(), PageWritable, Searches, Observer, SearchSideMenuListener {

    /**
     * Intent extra keys read in onCreate; when ANCHOR holds ANCHOR_BEST_SELLER, moveAnchor scrolls
     * to the best seller header after the full category data has been bound.
     */
    companion object {
        const val ANCHOR = "anchor"
        const val ANCHOR_BEST_SELLER = "best_seller"
        const val FIT = "fit"
        const val BID = "bid"

        const val KEY_TITLE = "title"
        const val KEY_GROUP_POSITION = "groupPosition"
    }

    /**
     * Assigned in onCreate only after initViews has run, while the scroll listeners registered in
     * initViews dereference it with !!, so it has to exist before the list is scrolled.
     */
    private var mAdapter: SearchGroupAdapter? = null
    private var mDataPresenter: GroupCategoryDataPresenter? = null

    /**
     * Web language code captured at creation; onResume compares it with the current one to detect
     * a language change made while the screen was in the background.
     */
    private var mCurrentLanguage: String = ""
    /**
     * Read from the KEY_GROUP_POSITION extra and passed with !! by requestContents, so the extra
     * must be present when the screen is launched.
     */
    private var mCurrentGroupNo: String? = null
    /**
     * Starts as the KEY_TITLE extra and is replaced by the multi-language category name when
     * bindMainCategory3Contents finds an entry whose grNumber matches the current group code.
     */
    private var mCurrentTitle: String? = null
    /**
     * Created in initViews, which runs before the adapter is built, because the adapter receives
     * this same instance in its constructor.
     */
    private var mGridLayoutManager: GridLayoutManager? = null
    /**
     * Created lazily the first time a result is empty and reused for every later empty result.
     */
    private var mNoResultAdapter: NoResultAdapter? = null

    /**
     * Running sum of vertical scroll deltas in pixels, reset to 0 by the scroll-top button; with a
     * list 1500 px tall, a total of 1600 px shows the button and 1400 px hides it.
     */
    private var mScrollPointer = 0f
    /**
     * Moves the header and bottom bar as the list scrolls; it is set up in initViewController.
     */
    private var mViewController: HideShowScrollController? = null

    /**
     * Handed to the adapter, and every entry gets onUpdate after a wish is added or removed and
     * after a currency change.
     */
    private val mViewListeners = ArrayList<ViewListener>() //listeners to notify whenever changes has been applied to goods

    /**
     * Optional intent values that fall back to "" when absent; anchor is also reset to "" once
     * moveAnchor has used it.
     */
    private var anchor = ""
    private var fitItems = ""
    private var bidNo = ""

    /**
     * Set to true at the end of requestContents and cleared by the next presenter notification of
     * any kind, including errors.
     */
    private var apiRequested = false

    internal lateinit var binding: ActivitySearchGroupBinding

    /**
     * Built in onCreate around a new ExoPlayer before the adapter, whose video callbacks delegate
     * to it.
     */
    internal lateinit var videoPlayController: VideoPlayController

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The group category strip is shown and the filter bar hidden, because this screen browses
        // one group and does not filter results.
        binding.contentsLayout.groupCategoryView.visibility = View.VISIBLE
        binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE

        mCurrentTitle = intent.getStringExtra(KEY_TITLE)
        mCurrentGroupNo = intent.getStringExtra(KEY_GROUP_POSITION)
        anchor = intent.getStringExtra(ANCHOR) ?: ""
        fitItems = intent.getStringExtra(FIT) ?: ""
        bidNo = intent.getStringExtra(BID) ?: ""

        // initViews must come before the adapter is built, since it creates mGridLayoutManager;
        // called later, it would leave the adapter holding null.
        initViews()
        initViewController()

        // 위시 추가 안내 레이아웃 숨김
        binding.contentsLayout.viewAddedWish.visibility = View.GONE

        // The activity subscribes before requestContents is first called, so the first response
        // already reaches update.
        mDataPresenter = GroupCategoryDataPresenter(this).apply {
            addObserver(this@GroupCategoryActivity)
        }

        // Only wish toggling does anything here; keyword, more and image-more clicks are
        // deliberate no-ops.
        val searchGroupItemListener = object : SearchListener() {
            override fun onSearchKeyword(keyword: String) {}
            override fun onMoreClick() {}
            override fun onMoreImageClick() {}

            override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
                // After a successful add, the wish notice shows for 2000 ms and every ViewListener
                // refreshes so item wish states redraw.
                object : WishItemApiUtils() {
                    override fun onAddWishItem() {
                        binding.contentsLayout.viewAddedWish.visibility = View.VISIBLE
                        binding.contentsLayout.viewAddedWish.postDelayed({ binding.contentsLayout.viewAddedWish.visibility = View.GONE }, 2000)
                        if (mAdapter != null && mViewListeners != null) {
                            for (listener in mViewListeners) {
                                listener.onUpdate()
                            }
                        }
                    }

                    /**
                     * A removal shows a 1500 ms "removed" popup instead of the notice and then
                     * refreshes the listeners the same way.
                     */
                    override fun onRemoveWishItem() {
                        if (mAdapter != null && mViewListeners != null) {
                            AnimationPopup.makePopup(this@GroupCategoryActivity, 1500L)
                                .setPopupImage(R.drawable.wishicon_removebg)
                                .setPopupText(getString(R.string.removed))
                                .setAnimType(AnimationPopupView.NONE_ANIM)
                                .show(binding.contentsLayout.viewAddedWish.rootView)

                            for (listener in mViewListeners) {
                                listener.onUpdate()
                            }
                        }
                    }
                }.requestAddOrRemoveWishItem(this@GroupCategoryActivity, isAddWish, item)
            }
        }

        // Each activity gets its own player, bound to the recycler view and the activity
        // lifecycle, and the first bound video starts automatically.
        val player = ExoPlayer.Builder(this@GroupCategoryActivity).build()
        videoPlayController = VideoPlayController.Builder(binding.contentsLayout.recyclerView, lifecycle)
            .exoPlayer(player)
            .firstBindAutoPlay(true)
            .build()

        // The adapter subclass routes video-view removal and playback requests to
        // videoPlayController.
        mAdapter = object : SearchGroupAdapter(
            this,
            HomeSideMenuView.contentsHomeSideMenu3FilePath,
            mGridLayoutManager,
            searchGroupItemListener,
            mViewListeners
        ) {
            override fun removeVideoView() {
                videoPlayController.resetVideoView()
            }

            override fun onPlay() {
                videoPlayController.play()
            }
        }.apply {
            // The group code is set before any data arrives so the adapter knows its group from
            // the first bind.
            setGroupCode(mCurrentGroupNo)
        }

        binding.contentsLayout.recyclerView.adapter = mAdapter
        mCurrentLanguage = LanguageDataHelper.getInstance().langCodeForWeb

        // Starts the category request, shows the loading layout and marks apiRequested.
        requestContents()

        // 메가와리 키워드 조회 API 호출
        requestMamegoEventKeywordList()

        // The bottom view gets the page URI, which is built from the group code and title as they
        // stand at this point.
        binding.contentsLayout.bottomView.setPageUri(pageUri)
    }

    // 그룹 카테고리 정보 관련 데이터 조회
    private fun requestContents() {
        // The tracking code and value are stored in inherited fields so recodeReferer can later
        // persist or reset them.
        mTrackingCode = "581"
        mTrackingValue = mCurrentGroupNo ?: ""

        WriteAccessLogger.requestTrackingAPI(
            this,
            mTrackingCode,
            mCurrentGroupNo,
            mBeforePageNo,
            mBeforePageValue,
            ""
        )

        // The nation check picks which of the two presenter requests runs; both take the group
        // code, fit and bid values.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mDataPresenter!!.requestGroupCategoryDataQB(mCurrentGroupNo!!, fitItems, bidNo)
        } else {
            mDataPresenter!!.requestGroupCategoryData(mCurrentGroupNo!!, fitItems, bidNo)
        }
        // Restores the main adapter when displayNoResultView had replaced it, for example on a
        // pull-to-refresh after an empty result.
        if (binding.contentsLayout.recyclerView.adapter !== mAdapter) {
            binding.contentsLayout.recyclerView.adapter = mAdapter
        }
        // Any error view left from an earlier failed request is hidden before the new one starts.
        binding.contentsLayout.errorView.visibility = View.GONE
        showLoadingView(true)
        apiRequested = true
    }

    /**
     * Swaps in NoResultAdapter, then asks for default best sellers; they come back as
     * REQUEST_BESTSELLER_10 and are bound by bindBestSeller10Contents.
     */
    private fun displayNoResultView() {
        if (null == mNoResultAdapter) {
            mNoResultAdapter = NoResultAdapter(this, "")
        }

        binding.contentsLayout.recyclerView.adapter = mNoResultAdapter
        requestContentsBestSeller()
    }

    // Bestseller 10개 관련 데이터 조회
    private fun requestContentsBestSeller() {
        mDataPresenter!!.requestDefaultBestSeller10()
    }

    // Bestseller 상품 Listing 관련 데이터 조회
    private fun requestAPIGroupList() {
        // The response arrives in update as a ContentsBestSellerGoodsList and is handled by
        // bindGroupListContents.
        showLoadingView(true)
        mDataPresenter!!.requestAPIGroupList(mCurrentGroupNo)
    }

    // 메가와리 키워드 조회 API 호출
    private fun requestMamegoEventKeywordList() {
        // Both callbacks are empty, so this screen ignores the outcome of the keyword call.
        object : GetMamegoEventKeywordList(this) {
            override fun onFail(reson: String?) {}
            override fun onComplete() {}
        }.call()
    }

    /**
     * While the pull-to-refresh spinner is active the loading layout stays hidden so two
     * indicators never show together; hiding always applies.
     */
    fun showLoadingView(isVisible: Boolean) {
        if (isVisible) {
            if (!binding.contentsLayout.swipeRefreshLayout.isRefreshing)
                binding.contentsLayout.loadingLayout.visibility = View.VISIBLE
        } else {
            binding.contentsLayout.loadingLayout.visibility = View.GONE
        }
    }

    /**
     * BestSeller 상품 Listing 관련 데이터를 화면에 바인드
     */
    private fun bindGroupListContents(resultList: ContentsBestSellerGoodsList?) {
        // A non-empty list fills the adapter and rebuilds its index map; a null or empty list
        // falls through to the no-result view.
        showLoadingView(false)
        if (null != resultList && resultList.size > 0) {
            mAdapter!!.setBestSellerContents(resultList)
            mAdapter!!.refreshIndexMap()
        } else {
            displayNoResultView()
        }
    }

    /**
     * 빅 이미지 부분의 BestSeller 10 개 데이터를 화면에 바인드
     */
    private fun bindBestSeller10Contents(result: ContentsObserveData) {
        // Copies at most the first ten items: 25 results give 10, 4 give 4. An empty list leaves
        // NoResultAdapter unchanged, and nothing is set unless NoResultAdapter exists.
        val resultList = result.data as ContentsBestSellerGoodsList
        if (resultList.size > 0) {
            val bestSellerList: ArrayList<SytadorSearchAPIResult> = ArrayList()
            val endIndex: Int = if (resultList.size > 10) 10 else resultList.size
            run {
                var i = 0
                while (i < endIndex) {
                    bestSellerList.add(resultList[i])
                    i++
                }
            }
            if (null != mNoResultAdapter) {
                mNoResultAdapter!!.setData(bestSellerList)
            }
        }
    }

    /**
     * Category top 데이터를 화면에 바인드
     */
    private fun bindCategoryTopContents(contents: GroupCategoryContent?) {
        // A null payload skips binding but still stops the refresh spinner.
        if (contents != null) {
            mAdapter?.setTopContents(contents)
            binding.contentsLayout.groupCategoryView.bindData(contents.groupCategoryList)
        }

        binding.contentsLayout.swipeRefreshLayout?.let {
            it.isRefreshing = false
        }
    }

    /**
     * MainCategory3 데이터를 화면에 바인드
     */
    private fun bindMainCategory3Contents(result: ContentsObserveData) {
        // An empty list changes nothing. Otherwise each non-null entry whose grNumber, as a
        // string, equals the group code sets the title; if several match, the last one wins. The
        // whole list then goes to the adapter.
        val categoryList = result.data as ContentsMainCategoryDataList
        if (categoryList.size > 0) {
            for (i in categoryList.indices) {
                if (categoryList[i] == null) continue
                val itemNo = categoryList[i].grNumber
                if (mCurrentGroupNo == itemNo.toString()) {
                    // 다국어 데이터 표시 처리
                    mCurrentTitle = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", itemNo.toString(), categoryList[i].grName)
                }
            }
            binding.contentsLayout.groupCategoryView.setGroupCode(mCurrentGroupNo)

            mAdapter?.apply {
                setGroupCode(mCurrentGroupNo)
                setGroupContents(categoryList)
            }
        }
    }

    /**
     * 카테고리 뷰에 표시할 3 depth category 데이터를 화면에 바인드
     */
    private fun bindGroupCategoryContents(list: List<SideMenuDataList.SecondDepthData>) {
        mAdapter?.apply {
            setGroupCategoryContents(list)
        }
    }

    /**
     * Bestseller 관련 데이터를 화면에 바인드
     */
    private fun bindBestSellerContents(result: ContentsObserveData) {
        // Sections are filled from this data only when dataInfo is present and the list is
        // non-empty, and best-value goods come from the presenter using info.contentsDir;
        // otherwise the list is requested separately.
        val resultList = result.data as ContentsBestSellerGoodsList
        val info = result.dataInfo

        // 데이터가 있는 경우에만 상품목록을 보여주고, 그렇지 않은 경우엔 API 호출해서 상품 목록 리스트 표시
        if (info != null && resultList.size > 0) {
            mAdapter!!.apply {
                setBestSellerContents(resultList)
                setBestValueContents(mDataPresenter!!.requestContentsBesetValueGoodsList(mCurrentGroupNo, info.contentsDir))
            }
        } else {
            requestAPIGroupList()
        }
    }

    /**
     * Bestseller 관련 데이터를 화면에 바인드
     */
    private fun bindBestSellerItems(items: SytadorBestSellerItems?) {
        // A null container or a null bestSellerItems triggers a separate list request, but an
        // empty non-null list is still handed to the adapter as it is.
        if (items != null) {
            val bestSellerList = items.bestSellerItems
            // 데이터가 있는 경우에만 상품목록을 보여주고, 그렇지 않은 경우엔 API 호출해서 상품 목록 리스트 표시
            if (bestSellerList != null) {
                mAdapter!!.apply {
                    setBestSellerItems(bestSellerList)
                }
            } else {
                requestAPIGroupList()
            }
        } else {
            requestAPIGroupList()
        }
    }

    /**
     * Clears both the pull-to-refresh spinner and the loading layout, whichever of them is
     * showing.
     */
    private fun stopLoadingViews() {
        binding.contentsLayout.swipeRefreshLayout?.let {
            it.isRefreshing = false
        }
        showLoadingView(false)
    }

    /**
     * 초기 화면 셋팅
     */
    private fun initViews() {
        // 최근 본 상품 닫는 애니메이션 반영
        binding.contentsLayout.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            // Once the recent-items popup has finished animating, the bottom view plays its cart
            // animation.
            override fun onAnimationEnd() {
                binding.contentsLayout.bottomView.onCartAnim()
            }
        })

        // 왼쪽 사이드 메뉴 셋팅
        binding.leftMenu.setDrawerLayout(binding.drawerLayout)
        binding.contentsLayout.headerLayout.loadSearchBoxAD()

        // The side menu button opens the left drawer from the start edge.
        binding.contentsLayout.headerLayout.sideMenuBtn.setOnClickListener {
            if (binding.drawerLayout != null)
                binding.drawerLayout.openDrawer(Gravity.START)
        }
        binding.contentsLayout.headerLayout.showUnderLine(false)
        binding.contentsLayout.bottomView.shareButtonActivate(true)
        binding.contentsLayout.bottomView.qooboButtonActivate(true)

        binding.contentsLayout.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                onBackPressed()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@GroupCategoryActivity)
            }

            // Toggles the recent-items drawer; each time it opens, the list is rebuilt and given
            // the cart's position as the target for its popup.
            override fun openTodayList() {
                if (!binding.contentsLayout.todayDrawerLayout.isDrawerOpen(binding.contentsLayout.todayListView)) {
                    binding.contentsLayout.todayListView.initTodayList()
                    binding.contentsLayout.todayListView.cartPopupTarget = binding.contentsLayout.bottomView.getCartPosition()
                    binding.contentsLayout.todayDrawerLayout.openDrawer(binding.contentsLayout.todayListView)
                } else {
                    binding.contentsLayout.todayDrawerLayout.closeDrawers()
                }
            }

            override fun closeSideMenu() {
                binding.contentsLayout.todayDrawerLayout.closeDrawers()
            }

            override fun startLive10Story() {}

            override fun share() {
                searchGroupShare()
            }

            override fun prepareToOpenQoobo() {
                binding.contentsLayout.bottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }
        })

        // pull to refresh 기능 추가
        binding.contentsLayout.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        // A pull re-requests everything, and the spinner is cleared after 500 ms whether or not
        // the response has arrived; bindCategoryTopContents clears it as well.
        binding.contentsLayout.swipeRefreshLayout.setOnRefreshListener {
            requestContents()
            binding.contentsLayout.swipeRefreshLayout.postDelayed({
                binding.contentsLayout.swipeRefreshLayout.isRefreshing = false
            }, 500)
        }

        // recycle view 셋팅
        mGridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.contentsLayout.recyclerView.layoutManager = mGridLayoutManager

        binding.contentsLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the bottom, meaning offset plus extent is at least the range, always
                // hides the scroll-top button; otherwise it shows only after a full list height
                // has been scrolled.
                mScrollPointer += dy.toFloat()
                val verticalScrollOffset: Int = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()
                val verticalScrollRange = recyclerView.computeVerticalScrollRange()
                if (verticalScrollOffset >= verticalScrollRange) {
                    // reached bottom of list
                    binding.contentsLayout.scrollTopButton.visibility = View.GONE
                } else if (mScrollPointer >= recyclerView.height) {
                    binding.contentsLayout.scrollTopButton.visibility = View.VISIBLE
                } else if (mScrollPointer < recyclerView.height) {
                    binding.contentsLayout.scrollTopButton.visibility = View.GONE
                }

                // The adapter is told about every scroll step and, separately, when the list comes
                // to rest.
                mAdapter!!.onScrollDragging()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter!!.onScrollIdle()
                }
            }
        })

        // 스크롤 탑 버튼 처리
        binding.contentsLayout.scrollTopButton.setOnClickListener {
            // Any fling is stopped before jumping to the top, and the pointer is zeroed so the
            // button stays hidden until another full height has been scrolled.
            binding.contentsLayout.recyclerView.stopScroll()
            binding.contentsLayout.recyclerView.scrollToPosition(0)
            mScrollPointer = 0f
        }
    }

    private fun initViewController() {
        // Header and bottom bar hide and show with scrolling, taking the scroll-top button and the
        // category strip along with them.
        mViewController = HideShowScrollController(binding.contentsLayout.recyclerView, binding.contentsLayout.headerLayout, binding.contentsLayout.bottomView)
        mViewController!!.addBottomOptionView(binding.contentsLayout.scrollTopButton)
        mViewController!!.addHeaderOptionView(binding.contentsLayout.groupCategoryView)
        binding.contentsLayout.recyclerView.setScrollViewCallbacks(mViewController)
    }

    public override fun onDestroy() {
        // Pending presenter requests are cancelled first, then the bottom view, the recent-items
        // list and the adapter's ticker are torn down.
        mDataPresenter?.cancelRequests()
        if (null != binding.contentsLayout.bottomView)
            binding.contentsLayout.bottomView.onDestroyView()
        binding.contentsLayout.todayListView.destroyView()
        mAdapter?.onTickStopInBrandStyle()
        super.onDestroy()
    }

    public override fun onPause() {
        // A screenshot of the screen is saved each time it pauses.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
        super.onPause()
    }

    public override fun onResume() {
        if (null != binding.contentsLayout.bottomView)
            binding.contentsLayout.bottomView.refreshTodayView()

        // Language change 처리
        if (mCurrentLanguage != LanguageDataHelper.getInstance().langCodeForWeb) {
            onChangedLanguage()
        }

        // Ticker setting
        mAdapter?.onTickResumeInBrandStyle()

        super.onResume()
    }

    public override fun onBackPressed() {
        // Back closes the left drawer first, then the recent-items drawer, and only finishes the
        // activity when neither is open.
        if (null != binding.drawerLayout && binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers()
            return
        }
        if (null != binding.contentsLayout.todayDrawerLayout && binding.contentsLayout.todayDrawerLayout.isDrawerOpen(binding.contentsLayout.todayListView)) {
            binding.contentsLayout.todayDrawerLayout.closeDrawers()
            return
        }

        finish()
    }

    /* =============================================
     *  PageWritable
     * ========================================== */
    override fun getPageUri(): String {
        // The group code is inserted as it stands, so a null code becomes the text "null"; the
        // title is trimmed and then passed through Uri.encode.
        return "qoo10://searchcategorygroup?group_code=$mCurrentGroupNo&title=" + Uri.encode(pageTitle.trim(), "UTF-8")
    }

    /**
     * A null or empty title yields "".
     */
    override fun getPageTitle(): String = if (TextUtils.isEmpty(mCurrentTitle)) "" else mCurrentTitle!!

    override fun getPageContainer(): View = binding.drawerLayout


    /* =============================================
     *  Searches
     * ========================================== */
    override fun moveUpCategory(step: Int) {}
    override fun moveAllCategory() {}

    override fun moveDownCategory(categoryCode: String, categoryName: String, originCategoryName: String) {
        // Four category levels, with the current group at level 0 and the chosen subcategory at
        // level 1, while the lower levels stay empty; they reach SearchCategoryActivity inside a
        // SearchInfo.
        val gids = arrayOf("", "", "", "")
        val names = arrayOf("", "", "", "")
        gids[0] = mCurrentGroupNo ?: ""
        names[0] = mCurrentTitle ?: ""
        names[1] = categoryName ?: ""
        gids[1] = categoryCode ?: ""

        val info = SearchInfo(gids, names)
        info.setOriginalCategoryName(originCategoryName)

        val searchCategoryIntent = Intent(applicationContext, SearchCategoryActivity::class.java)
        searchCategoryIntent.putExtra("searchHistory", info)
        startActivity(searchCategoryIntent)
    }


    /* =============================================
     *  Observer
     * ========================================== */
    override fun update(observable: Observable, data: Any) {
        // Presenter results are dispatched by payload type, and ContentsObserveData by its request
        // code; other observables are ignored but still clear apiRequested.
        if (observable is GroupCategoryDataPresenter) {
            if (data is GroupCategoryContent) {
                // requestCategoryTopContents
                bindCategoryTopContents(data)
            } else if (data is ContentsBestSellerGoodsList) {
                // requestAPIGroupList
                bindGroupListContents(data)
            } else if (data is ContentsObserveData) {
                val requestCode = data.requestCode

                if (requestCode == mDataPresenter!!.REQUEST_MAIN_CATEGORY3) {
                    bindMainCategory3Contents(data)
                } else if (requestCode == mDataPresenter!!.REQUEST_BESTSELLER_LIST) {
                    bindBestSellerContents(data)
                } else if (requestCode == mDataPresenter!!.REQUEST_BESTSELLER_10) {
                    bindBestSeller10Contents(data)
                } else if (requestCode == mDataPresenter!!.REQUEST_LOADING_DIALOG) {
                    // stop loading view
                    stopLoadingViews()
                }
            } else if (data is GroupCategoryData) {
                // The combined payload binds top contents, best sellers and main categories in
                // turn, then rebuilds the index map before moveAnchor so the best seller header
                // can be found; nothing runs when the adapter is null.
                stopLoadingViews()

                mAdapter?.run {
                    bindCategoryTopContents(data.getCategoryTopContents())
                    bindBestSellerItems(data.bestSellerItems)
                    bindMainCategory3Contents(data.getMainCategory5())
                    refreshIndexMap()
                    moveAnchor()
                }
            } else if (data is VolleyError || data is Exception) {
                // On a network error or exception the error view appears and the adapter is
                // emptied, so stale sections are not left on screen.
                stopLoadingViews()
                binding.contentsLayout.errorView.visibility = View.VISIBLE

                mAdapter?.run {
                    clearViewTypeList()
                    notifyDataSetChanged()
                }
            }
        }

        // Whatever arrived, the pending-request flag is dropped here, which lets onEvent refresh
        // the index map again.
        if (apiRequested) {
            apiRequested = false
        }
    }


    /* =============================================
     *  LanguageChanged
     * ========================================== */
    override fun onChangedLanguage() {
        // Language changed
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // Currency changes redraw all items, refresh the price-bearing sections and notify every
        // ViewListener.
        mAdapter?.run {
            notifyDataSetChanged()
            refreshPremiumShop()
            refreshStyleToday()
            refreshTodaysBrandStyle()
            updateViewListener()
        }
    }

    override fun onChangedShipTo() {
        // A ship-to change re-requests the category data and the keyword list.
        requestContents()
        requestMamegoEventKeywordList()
    }


    /* =============================================
     *  SearchSideMenuListener
     * ========================================== */
    override fun onLogout() {}
    override fun onCurrencyChanged() {
        onChangedCurrency()
    }

    /* =============================================
     *  Others
     * ========================================== */
    override fun onEvent(event: QshoppingEventObj?) {
        // On the ship-to contents event the side-menu entry with the fixed title is looked up, and
        // its sub items, or an empty list if it is missing, go to the adapter; nothing happens
        // while finishing or when the menu data is null.
        if (event?.getmEventMethodName() == "shipto_contents_loaded") {
            if (isFinishing || binding.leftMenu == null) {
                return
            }

            val homeSideMenuData = HomeSideMenuView.contentsHomeSideMenu3Data
            if (homeSideMenuData != null) {
                var groupCategoryList = emptyList<SideMenuDataList.SecondDepthData>()

                if (homeSideMenuData.isNotEmpty()) {
                    val sideMenuData = homeSideMenuData.find {
                        it?.title == "category_gruop_730"
                    }

                    sideMenuData?.let {
                        groupCategoryList = it.subItemList
                    }
                }

                bindGroupCategoryContents(groupCategoryList)

                // The index map is only refreshed when no request is pending, because a pending
                // response will rebuild it anyway.
                if (!apiRequested) {
                    mAdapter!!.refreshIndexMap()
                }
            }
        } else if (event?.getmEventMethodName() == "action_add_cart_animation") {
            // The add-to-cart event shows the recent-items popup pointing at the cart's position.
            binding.contentsLayout.todayListView?.showAddCartPopup(
                binding.contentsLayout.todayListView, binding.contentsLayout.bottomView.getCartPosition(), null,
                baseContext.getString(R.string.add_complete)
            )
        }
    }

    private fun searchGroupShare() {
        val groupId = mCurrentGroupNo
        // Affiliate users get their code appended unless the URL already has one; since this URL
        // contains "?", the separator is "&".
        var url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/Group.aspx?" + "g=" + groupId
        var imagePath: String? = null

        val sessionData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (null != sessionData && sessionData.isAffiliateUser) {
            if (!url.contains("jaehuid")) {
                url += if (url.contains("?")) "&" else "?"
                url += "jaehuid=" + sessionData.openAffiliateCode
            }
        }

        // The share image is the first item's image, falling back to the logo URL when it is null
        // or empty.
        mAdapter?.run {
            imagePath = getFirstItemImageUrl()
        }

        if (TextUtils.isEmpty(imagePath)) {
            imagePath = AppUtils.getShareImageLogoUrl(applicationContext)
        }

        // The URL, title and image are serialized to a JSON string and passed to ShareActivity
        // together with type 1.
        val shareData = JsonObject().apply {
            addProperty("url", url)
            addProperty("title", resources.getString(R.string.qoo10_name) + " '" + mCurrentTitle + "' " + resources.getString(R.string.menu_category))
            addProperty("image", imagePath)
        }

        Intent(applicationContext, ShareActivity::class.java).apply {
            putExtra("type", 1)
            putExtra("data", shareData.toString())
            startActivity(this)
        }
    }

    private fun moveAnchor() {
        // Only the best-seller anchor is handled, and only for a header position above 0. The
        // scroll is posted to wait for layout, and when the header is not translated the offset is
        // the header plus the category strip's height, so the section lands below them.
        if (anchor == ANCHOR_BEST_SELLER) {
            mAdapter?.let {
                val position = it.getIndexOfType(it.BEST_SELLER_HEADER)
                if (position > 0) {
                    binding.contentsLayout.recyclerView.post {
                        var offset = 0
                        if (ViewHelper.getTranslationY(binding.contentsLayout.headerLayout) == 0f) {
                            offset = binding.contentsLayout.headerLayout.height + binding.contentsLayout.groupCategoryView.height
                        }

                        mGridLayoutManager?.scrollToPositionWithOffset(position, offset)
                    }
                }
            }
            // Cleared whatever the outcome, so later loads such as a pull-to-refresh never jump
            // again.
            anchor = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with data are used: an image selection opens the crop screen,
        // and a history pick searches its keyword and closes this screen.
        if (data == null) return
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SearchCategoryActivity.REQ_IMAGE_SELECT) {
                startImageCropActivity(data, true)
            } else if (requestCode == SearchCategoryActivity.REQ_HISTORY) {
                val bundle = data.extras
                val keyword = bundle?.getString("keyword")
                startSearchTotalActivity(keyword, true)
                finish()
            }
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // The referer is recorded under this page's URI; true persists the current tracking pair,
        // false resets it to the values set by requestContents.
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHCATEGORY, pageUri)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = "581"
            mTrackingValue = mCurrentGroupNo ?: ""
        }
    }

    private fun updateViewListener() {
        // Every registered listener is told to refresh, as after a wish change.
        mViewListeners?.forEach {
            it.onUpdate()
        }
    }
}

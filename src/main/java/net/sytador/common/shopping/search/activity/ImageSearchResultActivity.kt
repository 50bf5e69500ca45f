/*
 * Shows the results of an image-based search in a three-column grid, with paging, pull-to-refresh,
 * a category side menu and a today-list drawer. onCreate reads the SearchInfo from the intent,
 * settles the imagePV tracking code, wires the views, and registers both the activity and the
 * result adapter as observers of ImageSearchDataHelper before asking for the first page. Each
 * request shows the loading layout, and the helper later notifies its observers with either
 * ImageSearchItems or a VolleyError; update() then hides loading and fills the side menu, logs
 * tracking, or swaps in the no-result or error view. Choosing a subcategory starts a new instance
 * of this activity, and onDestroy cancels pending requests and detaches every observer.
 */
package net.sytador.common.shopping.search.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import java.util.Observable
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityImageSearchResultBinding
import net.sytador.common.jsonentity.ImageSearchItems
import net.sytador.common.shopping.activities.SearchActivity
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.search.ImageSearchDataHelper
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.adapter.ImageSearchResultAdapter
import net.sytador.common.shopping.search.adapter.NoResultAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ImageSearchLogManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.itemdecoration.ImageResultDecoration

/**
 * Observes ImageSearchDataHelper for responses and implements the search, page-logging and
 * side-menu callbacks used by the surrounding framework.
 */
class ImageSearchResultActivity : EventBusActivity(), Observer,
    Searches, PageWritable, SearchSideMenuListener {

    private lateinit var binding: ActivityImageSearchResultBinding
    private lateinit var mViewController: HideShowScrollController
    /**
     * Three columns, vertical; the same instance is handed to the result adapter and set on the
     * RecyclerView in init().
     */
    private val mGridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
    /**
     * Running total of vertical scroll deltas; it is reset only by the scroll-to-top button and
     * drives that button's visibility.
     */
    private var mScrollPointer = 0f

    private var mAdapter: ImageSearchResultAdapter? = null
    private var mNoResultAdapter: NoResultAdapter? = null
    /**
     * Built at construction with this activity; observers are attached in onCreate and removed in
     * onDestroy.
     */
    private val mDataHelper = ImageSearchDataHelper(this)
    private var mCurrentSearch: SearchInfo? = null

    /**
     * Starts at 1, grows by one on each "more" click and returns to 1 on pull-to-refresh.
     */
    private var apiPageNumber = 1
    /**
     * Default tracking code, used only when neither the intent nor the search carries one.
     */
    private var imagePV = "2343"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageSearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.contentsLayout.searchFilterViewByItems.visibility = View.GONE

        // The "searchHistory" extra is required; with no extras the !! throws here, and a missing
        // key leaves null that later !! calls would throw on.
        mCurrentSearch = intent.extras!!.getParcelable("searchHistory")

        // A non-empty "imagePV" extra replaces the default code.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("imagePV"))) {
            imagePV = intent.getStringExtra("imagePV")!!
        }

        // The search's own value wins over the intent: with intent "X" and an empty search value
        // both become "X"; with search value "Y", imagePV becomes "Y" whatever the intent held.
        if (TextUtils.isEmpty(mCurrentSearch!!.imagePV)) {
            mCurrentSearch!!.imagePV = imagePV
        } else {
            imagePV = mCurrentSearch!!.imagePV
        }

        init()
        initViewController()

        // The activity and, below, the adapter observe the same helper, so each response reaches
        // both.
        mDataHelper.addObserver(this)

        val title = getPageTitle(mCurrentSearch!!.keyword, mCurrentSearch!!.categoryName)
        // The adapter's "more" callback advances the page counter and requests that next page.
        mAdapter = ImageSearchResultAdapter(title, mCurrentSearch!!.imageUrl!!, mGridLayoutManager, object : SearchListener() {
            override fun onMoreClick(v: View?, contentsViewType: Int) {
                apiPageNumber++
                requestImageSearchList(apiPageNumber)
            }
        })
        binding.contentsLayout.recyclerView.adapter = mAdapter

        mDataHelper.addObserver(mAdapter!!)

        // These inherited tracking fields are set before the first request; recodeReferer may
        // later write them to preferences.
        mTrackingCode = imagePV
        mTrackingValue = mCurrentSearch!!.imageUrl!!
        requestImageSearchList(apiPageNumber)

        binding.contentsLayout.bottomView.setPageUri(pageUri)

        // getPageUri dereferences mCurrentSearch, so this must run after the search is read from
        // the intent.
        ImageSearchLogManager.getInstance(applicationContext).putUri(pageUri)
    }

    private fun init() {
        // Hidden at start; requestImageSearchList shows it and update() hides it again.
        binding.contentsLayout.loadingLayout.visibility = View.GONE

        binding.leftMenu.setDrawerLayout(binding.drawerLayout)
        binding.contentsLayout.todayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}

            override fun onAnimationEnd() {
                // When the today-list popup animation finishes, the bottom bar plays its cart
                // animation.
                binding.contentsLayout.bottomView.onCartAnim()
            }
        })
        binding.contentsLayout.headerLayout.loadSearchBoxAD()

        binding.contentsLayout.headerLayout.sideMenuBtn.setOnClickListener {
            if (binding.drawerLayout != null) {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }

        // The header edit box is never typed in here: gaining focus opens SearchActivity with the
        // current text as hint, and the chosen keyword returns through onActivityResult with
        // REQ_HISTORY.
        binding.contentsLayout.headerLayout.getmSearchEdit().onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Clearing focus means a later tap produces a new focus change, so this listener
                // fires again.
                binding.contentsLayout.headerLayout.getmSearchEdit().clearFocus()
                val intent = Intent(applicationContext, SearchActivity::class.java).apply {
                    putExtra("hint", binding.contentsLayout.headerLayout.getmSearchEdit().text.toString())
                    putExtra("imagePV", "2343")
                }
                startActivityForResult(intent, SearchCategoryActivity.REQ_HISTORY)
            }
        }

        // Share is disabled on the bottom bar, yet the share() callback below stays wired.
        binding.contentsLayout.bottomView.shareButtonActivate(false)
        binding.contentsLayout.bottomView.qooboButtonActivate(true)
        binding.contentsLayout.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun goBack() {
                onBackPressed()
            }

            override fun startLive10Story() {}

            override fun startHistory() {
                AppUtils.goHistory(this@ImageSearchResultActivity)
            }

            override fun openTodayList() {
                openTodayListView()
            }

            override fun prepareToOpenQoobo() {
                binding.contentsLayout.bottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }

            override fun closeSideMenu() {
                binding.contentsLayout.todayDrawerLayout?.closeDrawers()
            }

            override fun share() {
                searchCategoryShare()
            }
        })
        binding.contentsLayout.bottomView.setQooboTrackingParam("2343", "")

        // Spinner colours are themed only when the QB nation is not a target.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.contentsLayout.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        }

        binding.contentsLayout.swipeRefreshLayout.setOnRefreshListener {
            apiPageNumber = 1
            requestImageSearchList(apiPageNumber)
            // The spinner is hidden after 500 ms whether or not the response has arrived; the
            // loading layout covers the real wait.
            binding.contentsLayout.swipeRefreshLayout.postDelayed({ binding.contentsLayout.swipeRefreshLayout.isRefreshing = false }, 500)
        }

        binding.contentsLayout.recyclerView.layoutManager = mGridLayoutManager
        binding.contentsLayout.recyclerView.addItemDecoration(ImageResultDecoration())

        binding.contentsLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                mScrollPointer += dy
                // Offset plus extent is the bottom edge of the visible area and range is the full
                // content height; with offset 1500, extent 800 and range 2300, the bottom is
                // reached and the button hides.
                val totalScrollSizeY = binding.contentsLayout.recyclerView.computeVerticalScrollOffset()
                val totalViewableSizeY = totalScrollSizeY + binding.contentsLayout.recyclerView.computeVerticalScrollExtent()
                val totalContentsSizeY = binding.contentsLayout.recyclerView.computeVerticalScrollRange()

                if (totalViewableSizeY >= totalContentsSizeY) { // 아래 끝에 닿음
                    binding.contentsLayout.scrollTopButton.visibility = View.GONE
                } else if (mScrollPointer >= binding.contentsLayout.recyclerView.height) { // 한 화면 이상 스크롤됨
                    binding.contentsLayout.scrollTopButton.visibility = View.VISIBLE
                } else if (mScrollPointer < binding.contentsLayout.recyclerView.height) { // 한 화면 미만 스크롤됨
                    binding.contentsLayout.scrollTopButton.visibility = View.GONE
                }
            }
        })

        binding.contentsLayout.scrollTopButton.setOnClickListener {
            // Stopping the fling first keeps it from carrying the list away from the top after the
            // jump.
            binding.contentsLayout.recyclerView.stopScroll()
            binding.contentsLayout.recyclerView.scrollToPosition(0)
            // Resetting keeps the button hidden until a full screen has been scrolled again.
            mScrollPointer = 0f
        }
    }

    /**
     * Toggles the today drawer: an open drawer is closed, while a closed one is refilled and given
     * the cart's position as its popup target before opening.
     */
    private fun openTodayListView() {
        if (binding.contentsLayout.todayDrawerLayout.isDrawerOpen(binding.contentsLayout.todayListView)) {
            binding.contentsLayout.todayDrawerLayout.closeDrawers()
        } else {
            binding.contentsLayout.todayListView.initTodayList()
            binding.contentsLayout.todayListView.cartPopupTarget = binding.contentsLayout.bottomView.getCartPosition()
            binding.contentsLayout.todayDrawerLayout.openDrawer(binding.contentsLayout.todayListView)
        }
    }

    /**
     * Links header and bottom bar to scrolling through HideShowScrollController; the scroll-top
     * button is added as an extra bottom view so it moves with the bar.
     */
    private fun initViewController() {
        mViewController = HideShowScrollController(binding.contentsLayout.recyclerView, binding.contentsLayout.headerLayout, binding.contentsLayout.bottomView)
        mViewController.addBottomOptionView(binding.contentsLayout.scrollTopButton)
        binding.contentsLayout.recyclerView.setScrollViewCallbacks(mViewController)
        binding.contentsLayout.todayDrawerLayout.setViewController(mViewController)
    }

    private fun searchCategoryShare() {
        // Keyword "shoes" gives "'shoes'" followed by the image string; with no keyword only a
        // space and that string remain, and the trim below removes the space.
        var pageTitle = if (!TextUtils.isEmpty(mCurrentSearch!!.keyword)) {
            String.format("'%s'", mCurrentSearch!!.keyword)
        } else {
            ""
        }
        pageTitle = "$pageTitle ${resources.getString(R.string.image)}"

        // The base already ends in "?", so the separator test below picks "&".
        var shareUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/Group.aspx?"

        val loginInfo = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        // Only logged-in affiliate users get their affiliate code appended as "jaehuid".
        if (loginInfo != null && loginInfo.isAffiliateUser) {
            if (!shareUrl.contains("jaehuid")) {
                shareUrl += (if (shareUrl.contains("?")) "&" else "?") + "jaehuid=" + loginInfo.openAffiliateCode
            }
        }

        val obj = JsonObject()
        obj.addProperty("url", shareUrl)
        // trim { it <= ' ' } strips leading and trailing spaces and control characters from the
        // page title.
        obj.addProperty("title", "${resources.getString(R.string.qoo10_name)} ${pageTitle.trim { it <= ' ' }} ${resources.getString(R.string.search)}")
        obj.addProperty("image", AppUtils.getShareImageLogoUrl(applicationContext))

        // ShareActivity receives type 1 and the URL, title and logo image as a JSON string.
        val intent = Intent(applicationContext, ShareActivity::class.java).apply {
            putExtra("type", 1)
            putExtra("data", obj.toString())
        }
        startActivity(intent)
    }

    /**
     * The no-result adapter is created once per activity from the keyword and image URL and
     * reused; setting it on the RecyclerView replaces the result adapter.
     */
    private fun displayNoResultView() {
        if (mNoResultAdapter == null) {
            mNoResultAdapter = NoResultAdapter(this, mCurrentSearch!!.keyword)
            mNoResultAdapter!!.setImageUrl(mCurrentSearch!!.imageUrl)
        }

        binding.contentsLayout.recyclerView.adapter = mNoResultAdapter
    }

    /**
     * The reply comes back asynchronously through update(), which hides the loading layout again.
     */
    private fun requestImageSearchList(currentPage: Int) {
        binding.contentsLayout.loadingLayout.visibility = View.VISIBLE
        mDataHelper.requestImageSearchList(currentPage, mCurrentSearch!!)
    }

    override fun update(observable: Observable?, data: Any?) {
        // Notifications from any other Observable are ignored.
        if (observable is ImageSearchDataHelper) {
            binding.contentsLayout.loadingLayout.visibility = View.GONE
            if (data is ImageSearchItems) {
                binding.contentsLayout.errorView.visibility = View.GONE
                val items = data

                val searchResultItems = items.searchItems

                // Side menu, title and tracking are updated only when the response carries page
                // info; the total size becomes the result count sent to tracking.
                if (searchResultItems!!.pageInfo != null) { // result

                    if (binding.leftMenu != null) {
                        if (searchResultItems.arrayOfCategorySearchResult != null &&
                                searchResultItems.arrayOfCategorySearchResult!!.size > 0)
                            // Only the first category result feeds the side menu.
                            binding.leftMenu.setCategoryData(searchResultItems.arrayOfCategorySearchResult!![0])

                        binding.leftMenu.setTitleText(getPageTitle(mCurrentSearch!!.keyword, mCurrentSearch!!.categoryName), !TextUtils.isEmpty(mCurrentSearch!!.keyword))
                        val totalCount = searchResultItems.pageInfo!!.totalSize
                        requestTrackingAPI(totalCount!!)
                    }
                }

                // A null or empty image list switches to the no-result view and fills it with the
                // response's best-seller items.
                if (searchResultItems.imageResult == null || searchResultItems.imageResult!!.size == 0) {
                    // empty
                    displayNoResultView()

                    val bestSellerItems = items.bestSellerItems

                    if (mNoResultAdapter != null) {
                        mNoResultAdapter!!.setData(bestSellerItems)
                    }
                }

            } else if (data is VolleyError) {
                // On a network error the error view is shown and both adapters are emptied.
                binding.contentsLayout.errorView.visibility = View.VISIBLE

                mAdapter?.let {
                    it.clearViewTypeList()
                    it.notifyDataSetChanged()
                }
                mNoResultAdapter?.clearRecyclerView()
            }
        }
    }

    override fun moveUpCategory(step: Int) {}

    /**
     * Closes the side menu, then starts a new instance of this activity for the chosen
     * subcategory, carrying the image URL and the original category name; the current screen stays
     * on the back stack.
     */
    override fun moveDownCategory(categoryCode: String, categoryName: String, originCategoryName: String) {
        if (binding.drawerLayout != null) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
        }

        if (mCurrentSearch != null) {
            // Restore data uses the "qoo10h" scheme prefix, while getPageUri uses "qoo10".
            val restoreData = mCurrentSearch!!.getSearchRestoreData("qoo10h://searchimage?")
            restoreData.setCategoryCode(categoryCode!!, categoryName!!)
            restoreData.imageUrl = mCurrentSearch!!.imageUrl
            restoreData.setOriginalCategoryName(originCategoryName)

            val intent = Intent(applicationContext, ImageSearchResultActivity::class.java).apply {
                putExtra("searchHistory", restoreData as Parcelable)
            }
            startActivity(intent)
        }
    }

    override fun moveAllCategory() {}

    override fun onLogout() {}

    override fun onChangedCurrency() {
        // Rebinds the visible items after a currency change; the two handlers below do the same
        // for ship-to and currency events.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onChangedShipTo() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onCurrencyChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, even on RESULT_OK.
        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SearchCategoryActivity.REQ_HISTORY -> {
                    // A keyword picked in SearchActivity is passed to startSearchTotalActivity; an
                    // image selection is sent to the crop flow instead.
                    startSearchTotalActivity(data.extras!!.getString("keyword"), true)
                }
                SearchCategoryActivity.REQ_IMAGE_SELECT -> {
                    startImageCropActivity(data, true)
                }
            }
        }
    }

    /**
     * Restarts itself with the same intent and no transition so the screen is redrawn in the new
     * language.
     */
    override fun onChangedLanguage() {
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Logs the image URL, the previous page number and value and the result count under imagePV,
     * then stores imagePV and the URL as the current tracking data.
     */
    private fun requestTrackingAPI(resultCount: String) {
        WriteAccessLogger.requestTrackingAPI(this, imagePV, mCurrentSearch!!.imageUrl, mBeforePageNo,
                mBeforePageValue, "", resultCount)
        val preferenceManager = PreferenceManager.getInstance(applicationContext)
        preferenceManager.setTrackingData(imagePV, mCurrentSearch!!.imageUrl)
    }

    override fun onPause() {
        super.onPause()
        // A screenshot of this screen is saved each time it is paused.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps late responses from reaching views being torn down;
        // deleteObservers then detaches both the activity and the adapter.
        mDataHelper.cancelRequests()
        mDataHelper.deleteObservers()

        binding.contentsLayout.bottomView?.onDestroyView()
        binding.contentsLayout.todayListView?.destroyView()
    }

    /**
     * Used by the bottom bar, the image-search log and referer recording.
     */
    override fun getPageUri(): String {
        return mCurrentSearch!!.getUri("qoo10://searchimage?")
    }

    override fun getPageContainer(): View {
        return binding.drawerLayout
    }

    override fun getPageTitle(): String {
        // With no keyword and categories ["A", "B"], the inner title is "B", which becomes "'B'"
        // followed by the image-search string.
        var title = String.format("'%s'", getPageTitle(mCurrentSearch!!.keyword, mCurrentSearch!!.categoryName))
        if (TextUtils.isEmpty(title)) title = ""
        return title + this.resources.getString(R.string.image_search)
    }

    // 키워드가 없으면 마지막으로 비어 있지 않은 카테고리 이름을 제목으로 사용
    private fun getPageTitle(keyword: String?, categoryName: Array<String>?): String {
        var title = ""
        if (!TextUtils.isEmpty(keyword)) {
            title = String.format("'%s'", keyword)
        } else if (categoryName != null) {
            // Later non-empty names overwrite earlier ones, so ["A", "", "C"] yields "C"; unlike a
            // keyword, the category name is not quoted.
            for (name in categoryName) {
                if (!TextUtils.isEmpty(name)) {
                    title = name
                }
            }
        }
        return title
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        // Records this page's URI as a SEARCHIMAGE referer.
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHIMAGE, pageUri)

        // With true the stored tracking pair is written to preferences; otherwise the pair is
        // reset to this page's code and image URL.
        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = imagePV
            mTrackingValue = mCurrentSearch!!.imageUrl!!
        }
    }

    override fun onResume() {
        // The bottom bar's today view is refreshed before the superclass resumes.
        binding.contentsLayout.bottomView?.refreshTodayView()
        super.onResume()
    }

    /**
     * Back first closes an open side menu drawer, then an open today list. Only when neither is open
     * does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout != null) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawers()
                return
            }
        }

        if (binding.contentsLayout.todayDrawerLayout != null) {
            // This drawer is checked for the today list view looked up by its id.
            if (binding.contentsLayout.todayDrawerLayout.isDrawerOpen(findViewById<View>(R.id.today_list_view))) {
                binding.contentsLayout.todayDrawerLayout.closeDrawers()
                return
            }
        }

        super.onBackPressed()
    }
}

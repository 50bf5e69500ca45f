package net.sytador.common.shopping.search.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonObject
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.QDrawerLayout
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.PreferenceUtils

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {

    private var apiPageNumber: Int = 0
    private lateinit var mGridLayoutManager: GridLayoutManager

    internal var mCurrentSearchByItems: SearchInfo? = null
    internal var mAdapter: SearchCategoryAdapter? = null

    internal var mFilterData: SearchFilterData? = null

    internal var mScrollPointer = 0f
    private var mLoadingDialog: CommLoadingDialog? = null

    private var speechPopup: SpeechPopup? = null

    private var imageSelectedPosition = -1
    private var imageSelectedTab = -1

    internal lateinit var binding: ActivitySearchCategoryBinding


    private fun initViews() {
        // A six-span grid lets each item occupy a fraction of a row, such as two spans for three
        // per row or three spans for two per row.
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

        if (AppUtils.isQStylePackage(this)) {
            binding.contentsLayout.headerLayout.setSpeechListener(object : SpeechPopup.SpeechPopupListener {
                override fun showPopup() {
                    // Speech is marked on before the permission check, so the preference is set
                    // even when the permission dialog is shown instead of the overlay.
                    PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechOnOff(true)
                    if (PermissionUtils.alertPermissionCheck(this@SearchCategoryActivity)) {
                        PermissionUtils.showAlertDialog(this@SearchCategoryActivity)
                    } else {
                        startOverlayWindow()
                    }
                }
            })

            // The speech button is hidden when speech is already switched on in preferences.
            binding.contentsLayout.headerLayout.setSpeechBtnVisibility(if (PreferenceUtils.getInstance(this).speechOnOff) View.GONE else View.VISIBLE)
        }

        binding.contentsLayout.bottomView.shareButtonActivate(true)
        binding.contentsLayout.bottomView.qooboButtonActivate(true)
        binding.contentsLayout.bottomView.setOnButtonClickListener(getBottomMenuListener())
        if (AppUtils.isQStylePackage(applicationContext)) {
            binding.contentsLayout.bottomView.setSpeechViewListener(object : BottomNavigationView.SpeechViewListener {
                override fun showSpeechPopup() {
                    // The overlay opens only when speech is enabled, and the popup flag is then
                    // cleared.
                    if (PreferenceUtils.getInstance(this@SearchCategoryActivity).speechOnOff) {
                        startOverlayWindow()
                        PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechPopup(false)
                    }
                }

                override fun closeSpeechPopup() {
                    // The popup flag is restored only if a popup was actually showing and got
                    // removed.
                    if (speechPopup != null && speechPopup!!.isShowing) {
                        speechPopup!!.removeSpeechPopup(false)
                        PreferenceUtils.getInstance(this@SearchCategoryActivity).setSpeechPopup(true)
                    }
                }
            })
        }

        // The theme color applies to the refresh spinner except when the QB nation is targeted.
        if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.contentsLayout.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.theme_color))
        }
        binding.contentsLayout.swipeRefreshLayout.setOnRefreshListener(getRefreshListener())

        binding.contentsLayout.recyclerView.layoutManager = mGridLayoutManager
        binding.contentsLayout.recyclerView.addItemDecoration(SearchCategoryItemDecoration(this, 8, 9, 10))

        binding.contentsLayout.searchFilterViewByItems.setVisibility(View.GONE)
        binding.contentsLayout.searchFilterViewByBrands.setVisibility(View.GONE)
        binding.contentsLayout.searchFilterViewByBrands.setSearchFilter(this)

        mLoadingDialog = CommLoadingDialog(this)
        mLoadingDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // The "this" here is the dismiss listener object, not the activity, so dismissing
                // the dialog cancels only requests queued with that listener as their tag. It then
                // hides the price info.
                VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
                invisiblePriceInfo()
            }
        })
        // A dim amount of zero keeps the screen behind the loading dialog undimmed while the first
        // load runs.
        mLoadingDialog!!.window!!.attributes.dimAmount = 0.0f
        // The dialog is shown during view setup, before any search result exists.
        mLoadingDialog!!.show()

        mFilterData = SearchFilterData()

        /* onClick */
        binding.contentsLayout.scrollTopButton.setOnClickListener {
            binding.contentsLayout.recyclerView?.stopScroll()
            binding.contentsLayout.recyclerView?.scrollToPosition(0)
            // The stored scroll offset is reset to match the jump back to the first item.
            mScrollPointer = 0f
        }

        binding.contentsLayout.viewAddedWish.visibility = View.GONE
        binding.shipToTooltipView.setVisibility(false)
    }

    private fun resetImageTab() {
        // A value of -1 for both fields means no image tab or position is selected.
        imageSelectedTab = -1
        imageSelectedPosition = -1
    }

    override fun getPageUri(): String {
        // This requires mCurrentSearchByItems to be set before the page URI is requested,
        // otherwise the call throws.
        return mCurrentSearchByItems!!.getUri("qoo10://searchcategory?")
    }

    override fun getPageContainer(): View {
        return binding.drawerLayout

    }

    override fun getPageTitle(): String {
        return mAdapter?.getTitleString() ?: ""
    }

    private fun refreshAPIReset() {
        // A refresh restarts paging from page zero and tells the adapter to replace its contents
        // rather than append.
        apiPageNumber = 0
        mAdapter?.setRefreshFlag(true)
    }

    private fun searchCategoryShare() {
        val title = mAdapter?.getTitleString() ?: ""
        // The base URL ends in "?", so the first category parameter is appended with no separator.
        var url: String = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Category/Group.aspx?"

        // Codes are appended in the order large, middle, small. For example, codes 100 and 200
        // give "...Group.aspx?gdlc_cd=100&gdmc_cd=200". If the first code is empty, the next
        // parameter follows "?" with a leading "&".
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
            // The affiliate parameter is added only once. The "?" check always picks "&" here,
            // because the base URL already contains "?".
            if (loginInfo.isAffiliateUser && !url.contains("jaehuid")) {
                url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginInfo.openAffiliateCode
            }
        }

        // An empty or missing first item image falls back to the app's share logo, so the share
        // data always carries an image string.
        var imageUrl = if (mAdapter != null && mAdapter?.getFirstItemImageUrl() != null) mAdapter?.getFirstItemImageUrl() else ""
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = AppUtils.getShareImageLogoUrl(applicationContext)
        }

        val data = JsonObject()
        data.addProperty("url", url)
        // Trimming with "<= ' '" strips spaces and control characters from both ends of the title
        // before it is quoted.
        data.addProperty("title", resources.getString(R.string.qoo10_name) + " '" + title.trim { it <= ' ' } + "' " + resources.getString(R.string.menu_category))
        data.addProperty("image", imageUrl)

        val i = Intent(applicationContext, ShareActivity::class.java)
        // The share screen reads the JSON string from the "data" extra, with its kind set by
        // "type".
        i.putExtra("type", 1)
        i.putExtra("data", data.toString())
        startActivity(i)
    }
}

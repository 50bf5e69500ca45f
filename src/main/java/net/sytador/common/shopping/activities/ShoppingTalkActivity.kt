/*
 * Runs a shopping screen whose top tab menu is built from contents loaded through ContentsManager,
 * and whose tabs swap fragments inside one container. onCreate first wires the header, tab menu
 * and scroll-to-top button. It then reads an optional URI extra, connects the bottom navigation
 * bar to the right-side drawer list, and requests the menu contents. The contents callback binds
 * the first TopMenuData and selects a tab. It uses the URI once and then clears it. Each tab click
 * goes through mMenuClickListener to showFragment and passes a tracking type from preferences to
 * the bottom bar.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.shopping.curation.data.TopMenuData
import net.sytador.common.shopping.curation.data.TopMenuDataList
import net.sytador.common.shopping.curation.view.CurationMenuView
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageContextWrapper
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HeaderNavigationView
import net.sytador.common.views.TodayDrawerLayout
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

/**
 * Implements PageWritable by supplying the root container, the title string and a fixed page URI;
 * the same URI is also handed to the bottom bar.
 */
class ShoppingTalkActivity : FragmentActivity(), PageWritable {

    companion object {
        /**
         * Intent extra key for a string that selects the initial tab once the menu contents
         * arrive.
         */
        const val URI_KEY = "URI"

    }

    private var mHeaderView: HeaderNavigationView? = null
    private var mFragmentManager: FragmentManager? = null
    private var mScrollTopBtn: ImageButton? = null
    private var mMenuView: CurationMenuView? = null
    private var mUri: String? = null
    private var mBottomView: BottomNavigationView? = null
    private var mRightSideMenu: TodayListView? = null
    private var mDrawerLayout: TodayDrawerLayout? = null
    /**
     * Version of the last menu contents that were bound; a callback carrying the same version is
     * ignored, so a repeat load neither rebinds the menu nor resets the tab.
     */
    private var contentsVersion = ""

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before super so that resources looked up later come from the
        // wrapped context.
        val context = LanguageContextWrapper.wrap(newBase)
        super.attachBaseContext(context)
    }

    override fun getPageContainer(): View {
        return findViewById(R.id.root_layout)
    }

    override fun getPageTitle(): String {
        return resources.getString(R.string.total_post)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        // Refreshes the bottom bar's today view each time the activity returns to the foreground.
        mBottomView?.refreshTodayView()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_talk)
        // initViews runs before loadMenuContents so that mMenuView exists when contents arrive;
        // otherwise the callback's null check would skip binding.
        initViews()

        mUri = intent.getStringExtra(URI_KEY)

        mRightSideMenu = findViewById(R.id.today_list_view)
        // The end-of-animation handler dereferences mBottomView, which is assigned below in
        // onCreate.
        mRightSideMenu?.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
                mBottomView!!.onCartAnim()
            }
        })

        mBottomView = findViewById(R.id.bottom_view)

        mBottomView?.qooboButtonActivate(true)

        mBottomView?.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun openTodayList() {
                // Toggles the drawer. When it is closed, the list is rebuilt and the cart popup is
                // aimed at the bottom bar's cart position before opening; otherwise every drawer
                // is closed. mDrawerLayout is assigned later in onCreate, and this only runs on a
                // click.
                if (!mDrawerLayout!!.isDrawerOpen(mRightSideMenu!!)) {
                    mRightSideMenu?.initTodayList()
                    mRightSideMenu?.setCartPopupTarget(mBottomView?.getCartPosition())
                    mDrawerLayout!!.openDrawer(mRightSideMenu!!)
                } else {
                    mDrawerLayout!!.closeDrawers()
                }
            }

            override fun closeSideMenu() {
                mDrawerLayout!!.closeDrawers()
            }

            override fun startHistory() {
                AppUtils.goHistory(this@ShoppingTalkActivity)
            }

            override fun startLive10Story() {}

            override fun goBack() {
                finish()
            }

            override fun share() {}

            override fun prepareToOpenQoobo() {
                mBottomView?.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }
        })

        // pageUri resolves to the fixed value returned by getPageUri.
        mBottomView?.setPageUri(pageUri)

        mDrawerLayout = findViewById<TodayDrawerLayout>(R.id.today_drawer_layout)

        loadMenuContents()

        changeStatusBarColor()
    }

    enum class Type {
        WEB, THEME, POST, ITEM
    }

    private fun changeStatusBarColor() {
        val window = window
        // This flag is needed for the window to paint the status bar colour set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // API 23+ uses the theme-aware getColor with dark status icons; older levels fall back to
        // the single-argument overload and a black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // finally change the color
            window.statusBarColor = resources.getColor(R.color.status_bar, null)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.statusBarColor = resources.getColor(R.color.qstl_status_bar_black)
        }
    }

    private val mMenuClickListener: CurationMenuView.TabMenuClickListener = object : CurationMenuView.TabMenuClickListener {
        override fun onClick(f: Fragment?) {
            showFragment(f)
            if (mBottomView != null) {
                // trackingData is comma-separated and its first field is the type, e.g. "abc,12"
                // gives "abc". Splitting always yields at least one element, so index 0 exists.
                val data: String = PreferenceManager.getInstance(applicationContext).trackingData
                val dataArray = data.split(",".toRegex()).toTypedArray()
                var type = ""
                if (!TextUtils.isEmpty(dataArray[0])) {
                    type = dataArray[0]
                }
                mBottomView!!.setQooboTrackingParam(type, "")
            }
        }
    }

    private fun loadMenuContents() {
        try {
            // Asks for the "ShoppingCurationTopMenu" contents file deserialized as
            // TopMenuDataList, with this activity as the callback owner; onDestroy unregisters it.
            // The callback can fire more than once, hence the version check.
            ContentsManager.getInstance().getContentsDeserializeObject(
                    this, "ShoppingCurationTopMenu", "Contents.json",
                    TopMenuDataList::class.java,
                    object : OnContentsManagerListener {
                        override fun <T> onContentsLoaded(isNewContents: Boolean,
                                                          listenerCallCount: Int,
                                                          loadedData: ContentsLoadData, parsingObject: T?) {
                            if (contentsVersion != loadedData.contentsVersion) {
                                contentsVersion = loadedData.contentsVersion
                                // Only the first list entry feeds the menu.
                                val topMenuDataList = parsingObject as TopMenuDataList
                                val topMenuData: TopMenuData = topMenuDataList[0]
                                if (mMenuView != null) {
                                    mMenuView!!.bindData(topMenuData)
                                    // Without a URI the first tab is chosen. With one, the tab is
                                    // selected by URI and the URI is cleared, so a later newer
                                    // version selects tab 0 instead of reapplying it.
                                    if (TextUtils.isEmpty(mUri)) {
                                        mMenuView!!.setTabIndex(0)
                                    } else {
                                        mMenuView!!.setTabIndex(mUri)
                                        mUri = ""
                                    }
                                }
                            }
                        }
                    })
        } catch (ex: Exception) {
            // A failure here is only printed; the menu then stays unbound.
            ex.printStackTrace()
        }

    }

    private fun initViews() {
        mHeaderView = findViewById(R.id.headerView)
        mHeaderView?.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.None)
        mHeaderView?.titleTextView?.setText(R.string.total_post)

        mMenuView = findViewById(R.id.tabMenuView)
        // mMenuClickListener is a property initializer, so it is already set when initViews runs
        // from onCreate.
        mMenuView?.setMenuClickListener(mMenuClickListener)

        mScrollTopBtn = findViewById(R.id.scroll_top_button)
        mScrollTopBtn?.setOnClickListener(View.OnClickListener {
            if (mMenuView != null) {
                mMenuView!!.scrollTop()
            }
        })
    }

    /**
     * Null fragments are ignored, and the fragment manager is cached on first use.
     * commitAllowingStateLoss lets a tab switch go through even after state is saved, at the cost
     * of the change not being restored.
     */
    private fun showFragment(f: Fragment?) {
        if (f != null) {
            if (mFragmentManager == null) {
                mFragmentManager = supportFragmentManager
            }
            val transaction = mFragmentManager!!.beginTransaction()
            if (mFragmentManager?.fragments != null) {
                // A fragment not yet in the manager is added after hiding the others; an
                // already-added fragment hides every fragment, including itself, before being
                // shown again.
                if (!mFragmentManager!!.fragments.contains(f)) {
                    for (fragment in mFragmentManager!!.fragments) {
                        transaction.hide(fragment)
                    }
                    transaction.add(R.id.fragment_container, f)
                    transaction.commitAllowingStateLoss()
                } else {
                    for (fragment in mFragmentManager!!.fragments) {
                        transaction.hide(fragment)
                    }
                    transaction.show(f)
                    transaction.commitAllowingStateLoss()
                }
            } else {
                // With no fragment list available, the fragment is added without hiding anything.
                transaction.add(R.id.fragment_container, f)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful search result is handled. Tracking data is cleared and the keyword,
        // which may be null, is forwarded to SearchTotalActivity.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CommMainBaseActivity.SEARCH_REQUEST_CODE -> {
                    PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
                    val keyword = data?.extras?.getString("keyword")
                    val intent = Intent(this, SearchTotalActivity::class.java)
                    intent.putExtra("keyword", keyword)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves a screenshot of this activity on every pause.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels Volley requests tagged with this activity and drops its contents callback, so no
        // menu update arrives after destruction.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        ContentsManager.getInstance().unRegisterCallbackObj(this)
        mBottomView?.onDestroyView()
        mRightSideMenu?.destroyView()
    }

    /**
     * Public so other components can toggle the scroll-to-top button; hiding uses GONE, which also
     * removes it from layout.
     */
    fun showTopButton() {
        mScrollTopBtn?.visibility = View.VISIBLE
    }

    fun hideTopButton() {
        mScrollTopBtn?.visibility = View.GONE
    }

    override fun getPageUri(): String {
        // Fixed URI identifying this page, reported through PageWritable and passed to the bottom
        // bar in onCreate.
        return "qoo10://shoppingtalk"
    }
}

package net.sytador.common.shopping.search.activity

import android.Manifest.permission
import android.text.TextUtils
import android.view.Gravity
import com.google.gson.Gson
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.jsonentity.LocationCallbackData
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.view.PriceWindowHelper
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.CommLoadingDialog
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(), Observer, KeywordButtonClickListener, PageWritable, SearchSideMenuListener, SearchItemClickListener, SearchFilter {

    companion object {

        private const val REQUEST_CODE_PERMISSION = 101
        private const val PERMISSION_GRANTED = 0                // PackageManager.PERMISSION_GRANTED
    }

    lateinit var adapter: SearchPagerAdapter
    private lateinit var binding: ActivitySearchTotalBinding

    private var mLoadingDialog: CommLoadingDialog? = null

    private var isLogin: Boolean = false
    private var mPriceWindowHelper: PriceWindowHelper? = null

    override fun onResume() {
        super.onResume()
        binding.bottomLayout?.refreshTodayView()

        // The permission flag is cleared before acting on it, so this branch runs only once per
        // permission request and not on every later resume.
        if (adapter.isRequestPermission()) {
            adapter.setRequestPermission(false)
            // Below 100 the GPS-based request is made, exactly 100 falls back to the QRANK sort,
            // and above 100 nothing is reloaded.
            if (adapter.isChangedLocationPermission() < 100) {
                adapter.setPermissionChanged(true)
                adapter.requestApiWithGpsInfo()
            } else {
                if (adapter.isChangedLocationPermission() == 100) {
                    adapter.mCurrentSearchByTab.setSortShopsTab(SearchInfoByTab.ShopsSort.QRANK)
                    adapter.requestShopsTabItem()
                }
            }
        }
        adapter.loadContent()

        // A pending location callback is answered once here after returning from elsewhere,
        // whether or not fine location was granted.
        if (!TextUtils.isEmpty(adapter.getLocationCallbackFunc())) {
            if (PermissionUtils.permissionCheck(this, permission.ACCESS_FINE_LOCATION)) {
                adapter.getBazaarViewHolder()?.getLocationWithCallback(adapter.getLocationCallbackFunc())
            } else {
                // Without the permission the callback still gets a reply, built from fixed values,
                // so the page waiting on it is not left hanging.
                val result = Gson().toJson(LocationCallbackData("0", "0", "N"))
                adapter.getBazaarViewHolder()?.setAppLocationWithCallback(result, adapter.getLocationCallbackFunc()!!)
            }
            // Cleared so the same callback is never answered twice, here and again in
            // onRequestPermissionsResult.
            adapter.setLocationCallbackFunc(null)
        }

        if (binding.mameBannerView != null) {
            if (binding.mameBannerView.hasChanged()) {
                if (adapter.mDataHelper != null) {
                    // Throws if mCurrentSearch is null while the banner reports a change.
                    adapter.mDataHelper!!.requestForMameEventRefresh(adapter.mCurrentSearch!!)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The floating price window is removed while paused so it does not stay on screen over
        // another activity.
        invisiblePriceInfo()

        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun invisiblePriceInfo() {
        if (mPriceWindowHelper != null) {
            if (mPriceWindowHelper!!.isAddedWindow()) {
                mPriceWindowHelper!!.removeContentsView()
            }
        }
    }

    override fun onDestroy() {
        binding.bottomLayout?.onDestroyView()

        // Cancels the Volley requests tagged with this activity so their responses do not arrive
        // after destruction.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)

        if (mLoadingDialog != null && mLoadingDialog!!.isShowing)
            mLoadingDialog!!.dismiss()

        // Observers are removed so the data helper no longer calls back into this destroyed
        // activity.
        adapter.mDataHelper?.deleteObservers()
        binding.todayListView?.destroyView()

        invisiblePriceInfo()
        // Cleanup runs before super.onDestroy() while the bindings are still in place.
        super.onDestroy()
    }

    /**
     * The Bazaar tab answers a pending location callback, and every other tab re-sorts its shops
     * list by the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (adapter.currentTab == SearchPagerAdapter.Tab.BAZAAR) {
                if (PermissionUtils.verifyPermssions(grantResults)) {
                    // The plain location request runs first, then the callback variant when one is
                    // pending.
                    adapter.getBazaarViewHolder()?.requestLocation()

                    if (!TextUtils.isEmpty(adapter.getLocationCallbackFunc())) {
                        adapter.getBazaarViewHolder()?.requestLocation(adapter.getLocationCallbackFunc()!!)
                        adapter.setLocationCallbackFunc(null)
                    }
                } else if (!TextUtils.isEmpty(adapter.getLocationCallbackFunc())) {
                    val result = Gson().toJson(LocationCallbackData("0", "0", "N"))
                    adapter.getBazaarViewHolder()?.setAppLocationWithCallback(result, adapter.getLocationCallbackFunc()!!)
                    adapter.setLocationCallbackFunc(null)
                }

            } else {
                // Only the first result is checked. An empty array, as when the request is
                // cancelled, counts as denied and falls back to QRANK.
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    // With the permission granted but GPS switched off in settings, nothing is
                    // requested and the sort is left unchanged.
                    if (AppLocationManager.isEnabledGPSSetting(this@SearchTotalActivity)) {
                        adapter.mCurrentSearchByTab.setSortShopsTab(SearchInfoByTab.ShopsSort.NEAREST)
                        adapter.requestApiWithGpsInfo()
                        adapter.setPermissionChanged(true)
                    }
                } else {
                    adapter.mCurrentSearchByTab.setSortShopsTab(SearchInfoByTab.ShopsSort.QRANK)
                    adapter.requestShopsTabItem()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onEvent(event: QshoppingEventObj?) {
        // The non-null assertion throws on a null event.
        if (event!!.getmEventMethodName() == "search_html_view_update") {
            if (!isFinishing) {
                if (binding.shipToTooltipView != null)
                    binding.shipToTooltipView.setViewPosition()
            }

        } else if (event.getmEventMethodName() == "refresh_login_info") {
            val isLoginTmp = PreferenceLoginManager.getInstance(applicationContext).isLogin()
            // isLogin is updated only after the refresh, so tabs reload only when the login state
            // actually flips, not on every event.
            if (isLogin != isLoginTmp) {    // 로그인 상태 변경
                refreshAllTab()
                isLogin = isLoginTmp
            }

        } else if (event.getmEventMethodName() == "action_add_cart_animation") {
            if (binding.todayListView != null) {
                val point = binding.bottomLayout.cartPosition
                binding.todayListView.showAddCartPopup(binding.todayListView, point, null, baseContext.getString(R.string.add_complete))
            }
        }
    }

    override fun showSearchDialog() {}
    override fun resetSearchBoxKeyword() {}
    override fun showBrandListPage() {}
    override fun showSellerCountryDialog() {}
    override fun syncFilterViewByBrands() {}
    override fun scrollToItem(itemType: Int) {}
    override fun onChangePrimeShop(on: Boolean) {}
    override fun onChangeNearBy(on: Boolean) {}
    override fun onLogout() {}
    override fun onApplyClassificationProperty(propertyName: String?, propertyNo: String?) {}

    /**
     * Back closes an open drawer first, the side menu before the today list, and leaves the screen
     * only when neither is open.
     */
    override fun onBackPressed() {
        if (binding.drawerLayoutTotal != null && binding.drawerLayoutTotal.isDrawerOpen(Gravity.END)) {
            binding.drawerLayoutTotal.closeDrawers()

        } else if (binding.todayDrawerLayout != null && binding.todayDrawerLayout.isDrawerOpen(findViewById(R.id.today_list_view))) {
            binding.todayDrawerLayout.closeDrawers()

        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Applies a shops sort choice, given as a ShopsSort ordinal, to the search state and reloads the
 * shops tab.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.permission.PermissionUtils

class ShopsSortCallback(private val adapter: SearchPagerAdapter) : (Int) -> Unit {

    override fun invoke(it: Int) {
        // Sorting by distance needs GPS enabled and location permission granted
        if (it == SearchInfoByTab.ShopsSort.NEAREST.ordinal) {
            // When this AppUtils check is true, the nearest sort is dropped and no state changes.
            if (AppUtils.isWeMakePriceWorldPackageAnd(adapter.mContext)) return
            if (!AppLocationManager.isEnabledGPSSetting(adapter.mContext)) {
                PermissionUtils.showGPSDialog(adapter.mContext)
                return
            }

            // The state is stored on the adapter, not only checked, so it can still be read there
            // after this call.
            adapter.locationPermissionState = AppLocationManager.getLocationPermissionState(adapter.mContext)
            // Missing or denied permission hands off to the host's permission request and leaves
            // the sort unchanged; the host context must be a SearchFilter.
            if (adapter.locationPermissionState == AppLocationManager.PermissionState.NO_GRANTED ||
                    adapter.locationPermissionState == AppLocationManager.PermissionState.DENY) {
                (adapter.mContext as SearchFilter).requestLocationPermission()
                return
            }
        }

        adapter.mCurrentSearchByTab.setSortShops(it)
        adapter.shopAdapter!!.notifyItemChanged(adapter.shopAdapter!!.getIndexOfType(SearchShopsTabAdapter.SHOPS_TAB_FILTER))
        // If the GPS info is already updated, the shops request runs directly; otherwise
        // requestApiWithGpsInfo runs.
        if (adapter.mDataHelper != null && adapter.mDataHelper!!.isUpdatedGpsInfo()) {
            adapter.requestShopsTabItem()
        } else {
            adapter.requestApiWithGpsInfo()
        }
    }
}

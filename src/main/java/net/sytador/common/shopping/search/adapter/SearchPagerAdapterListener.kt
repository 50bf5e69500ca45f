/*
 * Handles search-screen requests to open the shop sort filter and the seller-country dialog,
 * working entirely on state held by the shared SearchPagerAdapter. The filter view is bound with
 * the per-tab shop sort and made visible only if it is not already showing. The country dialog is
 * created on the first call and stored back on the adapter for reuse. Before each show, it is
 * rebound with the current country list and selection.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View
import android.view.WindowManager
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.utils.DisplayUtils

/**
 * 서치화면에 리스너
 */
class SearchPagerAdapterListener(private val pagerAdapter: SearchPagerAdapter) : SearchListener() {
    override fun showSortFilterView(type: SearchPagerAdapter.Tab) {
        // Does nothing when the adapter has no filter view.
        pagerAdapter.mTabFilterView?.let { filterView ->
            if (filterView.visibility == View.VISIBLE) {
                // Already visible, so return early and do not bind the filter or reapply it to the
                // shop adapter a second time.
                return
            }

            filterView.bind(pagerAdapter.mCurrentSearchByTab.sortShopsTab, ShopsSortCallback(pagerAdapter))
            pagerAdapter.shopAdapter?.changeFilter(pagerAdapter.mCurrentSearchByTab)

            filterView.visibility = View.VISIBLE
        }
    }

    override fun showCountryDialog() {
        // With no countries to choose from there is nothing to show, so the dialog is neither
        // created nor shown.
        if (pagerAdapter.mCurrentSearchByTab.sellerCountryListByShops.isEmpty()) {
            return
        }

        // create
        if (pagerAdapter.mCountryDialog == null) {
            pagerAdapter.mCountryDialog = SearchSellerCountryDialog(pagerAdapter.mContext, SearchSellerCountryDialog.Type.SELLER_COUNTY, false,
                    ShopsCountryCallback(pagerAdapter))
            // Sizes the dialog to 320 by 440 dp by copying its current window attributes and
            // replacing only width and height; skipped when the window or its attributes are not
            // available.
            pagerAdapter.mCountryDialog?.window?.attributes?.let {
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(pagerAdapter.mCountryDialog!!.window!!.attributes)
                lp.width = DisplayUtils.dpToPixel(320f)
                lp.height = DisplayUtils.dpToPixel(440f)
                pagerAdapter.mCountryDialog!!.window!!.attributes = lp
            }
        }

        // bind
        pagerAdapter.mCountryDialog!!.bindData(pagerAdapter.mCurrentSearchByTab.sellerCountryListByShops, pagerAdapter.mCurrentSearchByTab.sellerCountryByShops)

        // show
        pagerAdapter.mCountryDialog!!.show()
    }
}

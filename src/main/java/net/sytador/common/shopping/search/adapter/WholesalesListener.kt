/*
 * Handles wholesales tab actions in the same way as the deals listener, but with wholesales
 * fields. A wish toggle goes to a WholesalesWishItemUtils for that position. The sort panel uses
 * sortWholesalesTab with a WholesalesSortCallback. The category dialog stored on the adapter is
 * filled from categoryListByWholesales before each show.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View
import android.view.WindowManager
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.utils.DisplayUtils

class WholesalesListener(private val adapter: SearchPagerAdapter) : SearchListener() {

    override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
        WholesalesWishItemUtils(adapter, position).requestAddOrRemoveWishItem(adapter.mContext, isAddWish, item)
    }

    override fun showSortFilterView(type: SearchPagerAdapter.Tab) {
        // Binds and reveals the panel only if it exists and is not yet visible; a tap while it is
        // open is ignored.
        if (adapter.mTabFilterView != null && adapter.mTabFilterView!!.visibility != View.VISIBLE) {
            adapter.mTabFilterView!!.bind(adapter.mCurrentSearchByTab.sortWholesalesTab, WholesalesSortCallback(adapter))
            adapter.wholesaleAdapter?.changeFilter(adapter.mCurrentSearchByTab)
            adapter.mTabFilterView!!.visibility = View.VISIBLE
        }
    }

    override fun showCategoryDialog() {
        // An empty wholesales category list means nothing to choose, so the method returns before
        // any dialog is made.
        if (adapter.mCurrentSearchByTab.categoryListByWholesales.isEmpty())
            return

        // A dialog is created only while the adapter holds none; a stored dialog is reused, and
        // only its data and count are set below.
        if (adapter.mCategoryDialog == null) {
            adapter.mCategoryDialog = SearchSellerCountryDialog(adapter.mContext, SearchSellerCountryDialog.Type.CATEGORY, true,
                    WholesalesCategoryCallback(adapter))

            // Fixed dialog size of 320 x 440 dp
            if (adapter.mCategoryDialog!!.window != null && adapter.mCategoryDialog!!.window!!.attributes != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(adapter.mCategoryDialog!!.window!!.attributes)
                layoutParams.width = DisplayUtils.dpToPixel(320f)
                layoutParams.height = DisplayUtils.dpToPixel(440f)
                adapter.mCategoryDialog!!.window!!.attributes = layoutParams
            }
        }

        // Data is set on every show so the list and the selected wholesales category reflect the
        // current search.
        adapter.mCategoryDialog!!.bindData(adapter.mCurrentSearchByTab.categoryListByWholesales, adapter.mCurrentSearchByTab.categoryByWholesales)
        adapter.mCategoryDialog!!.allCount = adapter.mCurrentSearchByTab.categoryListAllCount
        adapter.mCategoryDialog!!.show()
    }
}

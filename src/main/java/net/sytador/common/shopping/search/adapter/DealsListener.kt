/*
 * Handles deals tab actions by reading and writing SearchPagerAdapter state. A wish toggle goes to
 * a DealsWishItemUtils bound to the item position. The sort panel is bound to the deals sort value
 * with a DealsSortCallback. The category dialog is stored on the adapter and filled again with the
 * deals categories each time it opens.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View
import android.view.WindowManager
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.SearchSellerCountryDialog
import net.sytador.common.utils.DisplayUtils

class DealsListener(private val adapter: SearchPagerAdapter) : SearchListener() {

    override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
        DealsWishItemUtils(adapter, position).requestAddOrRemoveWishItem(adapter.mContext, isAddWish, item)
    }

    override fun showSortFilterView(type: SearchPagerAdapter.Tab) {
        // The panel is bound and shown only when it exists and is hidden, so a repeat tap while it
        // is open does nothing.
        if (adapter.mTabFilterView != null && adapter.mTabFilterView!!.visibility != View.VISIBLE) {
            adapter.mTabFilterView!!.bind(adapter.mCurrentSearchByTab.sortDealsTab, DealsSortCallback(adapter))
            adapter.dealAdapter?.changeFilter(adapter.mCurrentSearchByTab)
            adapter.mTabFilterView!!.visibility = View.VISIBLE
        }
    }

    override fun showCategoryDialog() {
        // With no deals categories there is nothing to pick, so no dialog is created or shown.
        if (adapter.mCurrentSearchByTab.categoryListByDeals.isEmpty())
            return

        // A dialog is built only when the adapter holds none; otherwise the stored dialog is
        // reused and only its data is set below.
        if (adapter.mCategoryDialog == null) {
            adapter.mCategoryDialog = SearchSellerCountryDialog(adapter.mContext, SearchSellerCountryDialog.Type.CATEGORY, true,
                    CategoryDialogCallback(adapter))

            // Fixed dialog size of 320 x 440 dp
            if (adapter.mCategoryDialog!!.window != null && adapter.mCategoryDialog!!.window!!.attributes != null) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(adapter.mCategoryDialog!!.window!!.attributes)
                layoutParams.width = DisplayUtils.dpToPixel(320f)
                layoutParams.height = DisplayUtils.dpToPixel(440f)
                adapter.mCategoryDialog!!.window!!.attributes = layoutParams
            }
        }

        // Data is set again on every show so the list matches the current search; the second
        // argument is the deals category chosen now.
        adapter.mCategoryDialog!!.bindData(adapter.mCurrentSearchByTab.categoryListByDeals, adapter.mCurrentSearchByTab.categoryByDeals)
        adapter.mCategoryDialog!!.allCount = adapter.mCurrentSearchByTab.categoryListAllCount
        adapter.mCategoryDialog!!.show()
    }
}

/*
 * Wires the brands tab's sort and official-only controls to the SearchPagerAdapter. Each change is
 * written into the shared mCurrentSearchByTab, and then the brands tab is requested again.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.shopping.search.SearchListener

class BrandsTabListener(private val adapter: SearchPagerAdapter) : SearchListener() {

    override fun showSortFilterView(type: SearchPagerAdapter.Tab) {
        adapter.mTabFilterView?.let {
            // The view is bound only while it is hidden, so repeat calls while it is shown do not
            // rebind it. The type argument is not used.
            if (it.visibility != View.VISIBLE) {
                it.bind(adapter.mCurrentSearchByTab.sortBrandsTab) { newSorting ->
                    adapter.mCurrentSearchByTab.setSortBrands(newSorting)
                    adapter.brandAdapter!!.notifyItemChanged(adapter.brandAdapter!!.getIndexOfType(SearchBrandsTabAdapter.BRANDS_TAB_FILTER))
                    adapter.requestBrandsTabItem()
                }
                adapter.brandAdapter?.changeFilter(adapter.mCurrentSearchByTab)
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onChangeOfficialByBrand(on: Boolean) {
        if (on && !adapter.mCurrentSearchByTab.isOfficialByBrands) {
            adapter.mCurrentSearchByTab.isOfficialByBrands = true
        } else if (!on && adapter.mCurrentSearchByTab.isOfficialByBrands) {
            adapter.mCurrentSearchByTab.isOfficialByBrands = false
        }
        // The request runs even when the flag already matched the switch.
        adapter.requestBrandsTabItem()
    }
}

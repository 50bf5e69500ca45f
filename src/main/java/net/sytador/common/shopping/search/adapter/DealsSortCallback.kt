/*
 * Saves a picked deals sort, redraws the deals filter row found by its type, and then reloads the
 * deals tab.
 */
package net.sytador.common.shopping.search.adapter

class DealsSortCallback(val adapter: SearchPagerAdapter) : (Int) -> Unit {

    override fun invoke(pos: Int) {
        adapter.mCurrentSearchByTab.setSortDeals(pos)
        adapter.dealAdapter!!.notifyItemChanged(adapter.dealAdapter!!.getIndexOfType(SearchDealsTabAdapter.DEALS_TAB_FILTER))
        adapter.requestDealsTabItem()
    }

}

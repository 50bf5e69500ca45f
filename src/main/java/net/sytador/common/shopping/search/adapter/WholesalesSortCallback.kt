/*
 * Applies a wholesales sort index with no location checks: stores it, redraws the filter row found
 * by its type, and fetches results again.
 */
package net.sytador.common.shopping.search.adapter

class WholesalesSortCallback(private val adapter: SearchPagerAdapter) : (Int) -> Unit {

    override fun invoke(it: Int) {
        adapter.mCurrentSearchByTab.setSortWholesales(it)
        adapter.wholesaleAdapter!!.notifyItemChanged(adapter.wholesaleAdapter!!.getIndexOfType(SearchWholesalesTabAdapter.WHOLESALES_TAB_FILTER))
        adapter.requestWholesalesTabItem()
    }
}

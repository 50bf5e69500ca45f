package net.sytador.common.shopping.search.adapter

class DealsSortCallback(val adapter: SearchPagerAdapter) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        adapter.mCurrentSearchByTab.setSortDeals(p1)
        // Refreshes the row of type 1 so the shown sort matches the new value.
        adapter.dealAdapter!!.notifyItemChanged(adapter.dealAdapter!!.getIndexOfType(SearchDealsTabAdapter.DEALS_TAB_FILTER))
        adapter.requestDealsTabItem()
    }

}

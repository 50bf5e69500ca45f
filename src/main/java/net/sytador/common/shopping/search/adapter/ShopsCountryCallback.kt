/*
 * Stores the seller country picked for the shops tab, fetches shops results again, then closes the
 * country dialog.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.jsonentity.CategorySearchResult

class ShopsCountryCallback(private val adapter: SearchPagerAdapter) : (CategorySearchResult) -> Unit {

    override fun invoke(it: CategorySearchResult) {
        adapter.mCurrentSearchByTab.sellerCountryByShops = it
        adapter.requestShopsTabItem()
        adapter.mCountryDialog!!.dismiss()
    }
}

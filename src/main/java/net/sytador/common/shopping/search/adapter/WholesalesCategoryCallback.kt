/*
 * Stores the category picked for the wholesales tab, fetches wholesales results again, then closes
 * the category dialog.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.jsonentity.CategorySearchResult

class WholesalesCategoryCallback(private val adapter: SearchPagerAdapter) : (CategorySearchResult) -> Unit {

    override fun invoke(it: CategorySearchResult) {
        adapter.mCurrentSearchByTab.categoryByWholesales = it
        adapter.requestWholesalesTabItem()
        adapter.mCategoryDialog!!.dismiss()
    }
}

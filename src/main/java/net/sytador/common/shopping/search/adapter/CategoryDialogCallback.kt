/*
 * Stores a category picked in the dialog as the deals tab category, reloads the deals tab, and
 * then closes mCategoryDialog.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.jsonentity.CategorySearchResult

class CategoryDialogCallback(private val adapter: SearchPagerAdapter) : (CategorySearchResult) -> Unit {
    override fun invoke(category: CategorySearchResult) {
        adapter.mCurrentSearchByTab.categoryByDeals = category
        adapter.requestDealsTabItem()
        adapter.mCategoryDialog!!.dismiss()
    }
}

/*
 * Switching a category tab stores the tab on the adapter, rebuilds the adapter's row list for that
 * tab, and redraws every row.
 */
package net.sytador.common.shopping.search.adapter

import net.sytador.common.databinding.SearchCategoryTabViewBinding
import net.sytador.common.shopping.search.searchholders.SearchCategoryTabViewHolder

class SearchCategoryTabHolder(private val adapter: SearchCategoryAdapter, binding: SearchCategoryTabViewBinding, tab: SearchCategoryAdapter.CategoryTab) : SearchCategoryTabViewHolder(binding, tab) {

    override fun changeTab(tab: SearchCategoryAdapter.CategoryTab) {
        adapter.currentTab = tab
        adapter.refreshIndexMap()
        adapter.notifyDataSetChanged()
    }
}

/*
 * Handles the more button by having the category adapter draw it, then marking it hidden.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.shopping.search.searchholders.SearchMoreButtonViewHolder

class SearchCategoryMoreHolder(view: View, private val adapter: SearchCategoryAdapter) : SearchMoreButtonViewHolder(view) {
    override fun drawMore() {
        adapter.drawMoreBtn()
        adapter.isMoreVisible = false
    }
}

/*
 * When the more row is tapped, this advances the keyword adapter's related-search page, rebuilds
 * its index map, redraws, and then scrolls to the row before the section's old end.
 */
package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.shopping.search.searchholders.SearchMoreViewHolder

class SearchKeywordMoreHolder(view: View, private val adapter: SearchKeywordAdapter) : SearchMoreViewHolder(view) {

    override fun onMore() {
        val lastIndex = adapter.relatedSearchLastIndex
        adapter.mDataHelper.nextRelatedSearchPageNo()
        adapter.refreshIndexMap()
        adapter.notifyDataSetChanged()
        adapter.scrollToPosition(lastIndex - 1)
    }

}

package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.shopping.search.searchholders.TweetPlusMoreViewHolder

class SearchKeywordTweetPlusMoreHolder(view: View, private val adapter: SearchKeywordAdapter) : TweetPlusMoreViewHolder(view) {

    override fun onMore() {
        adapter.setIsTweetPlusExpanded(true)
        // The old end index is captured before refreshIndexMap, so the changed range covers only
        // the rows the expansion added.
        val previousLastIndex = adapter.tweetPlusLastIndex
        adapter.refreshIndexMap()
        // This counts as a change, not an insert, so the item count is expected to match the rows
        // already shown.
        adapter.notifyItemRangeChanged(previousLastIndex, adapter.tweetPlusLastIndex - previousLastIndex)
    }
}

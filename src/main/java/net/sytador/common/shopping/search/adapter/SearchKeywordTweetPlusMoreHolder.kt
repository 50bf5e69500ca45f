package net.sytador.common.shopping.search.adapter

import android.view.View

import net.sytador.common.shopping.search.searchholders.TweetPlusMoreViewHolder

class SearchKeywordTweetPlusMoreHolder(view: View, private val adapter: SearchKeywordAdapter) : TweetPlusMoreViewHolder(view) {

    override fun onMore() {
        adapter.setIsTweetPlusExpanded(true)
        // The old end index is captured before refreshIndexMap, so the inserted range covers only
        // the rows the expansion added.
        val previousLastIndex = adapter.tweetPlusLastIndex
        adapter.refreshIndexMap()
        // The added rows count as an insert, and the more row, which the expanded list no longer
        // has, as removed at the new end index.
        adapter.notifyItemRangeInserted(previousLastIndex, adapter.tweetPlusLastIndex - previousLastIndex)
        adapter.notifyItemRemoved(adapter.tweetPlusLastIndex)
    }
}

/*
 * Watches a staggered grid and calls onLoadMore once the last items come into view. It then stays
 * quiet until readyToLoad re-arms it.
 */
package net.sytador.common.shopping.curation

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerOnScrollListener(private val mLayoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

    companion object {
        var TAG = EndlessRecyclerOnScrollListener::class.java.simpleName //logger TAG
    }

    /**
     * True means the next qualifying scroll may trigger a load; it starts true.
     */
    private var isLoading = true;

    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var pastVisibleItems = 0

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView?.childCount ?: 0
        totalItemCount = mLayoutManager.itemCount
        val pastItemPos = mLayoutManager.findFirstVisibleItemPositions(null)
        if (pastItemPos != null && pastItemPos.isNotEmpty()) {
            // Only the first span's position is used, and an empty result keeps the previous
            // value.
            pastVisibleItems = pastItemPos[0]
        }

        if (isLoading) {
            // pastVisibleItems > 0 stops a list at its top from loading; e.g. 6 children from
            // position 15 reach 21 items and fire.
            if (pastVisibleItems > 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                isLoading = false
                onLoadMore()
            }
        }
    }

    fun readyToLoad() {
        isLoading = true
    }
}

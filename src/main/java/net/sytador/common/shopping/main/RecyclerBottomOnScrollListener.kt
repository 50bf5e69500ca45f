/*
 * Scroll listener that calls reachedBottom once when the last adapter item comes into view and
 * aboveBottom once when it leaves. The bottom flag makes each fire only on a transition.
 */
package net.sytador.common.shopping.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView, 바텀 감지 체크하는 스크롤 리스너.
 */
abstract class RecyclerBottomOnScrollListener internal constructor(
        private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var bottom: Boolean = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // RecyclerViewViewHolder Item Count..
        val viewHolderItemCount = layoutManager.childCount

        // RecyclerView Total Item Count ..
        val totalItemCount = layoutManager.itemCount

        // RecyclerView 보이는 화면상 첫번째 아이템.
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()

        // First visible position plus visible child count. With first visible 15, 5 children and
        // 20 items, 20 >= 20 counts as bottom; with first visible 14 the sum is 19, so the list is
        // above bottom.
        val position = firstItemPosition + viewHolderItemCount

        if (position >= totalItemCount) {
            if (!bottom) {
                reachedBottom()
                bottom = true
            }

        } else if (position < totalItemCount) {
            if (bottom) {
                aboveBottom()
                bottom = false
            }
        }
    }

    protected abstract fun reachedBottom()

    protected abstract fun aboveBottom()
}

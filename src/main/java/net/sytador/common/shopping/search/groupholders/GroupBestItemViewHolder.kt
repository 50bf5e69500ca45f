/*
 * Binds search results into a CategoryBestView row. The item view must itself be a
 * CategoryBestView, or the cast in init throws. Null data skips binding, leaving the previous
 * content in place.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View

import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.contentsview.CategoryBestView

class GroupBestItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val bestView: CategoryBestView
    val BEST_SELLER = 1
    val BEST_VALUE = 2

    init {
        bestView = itemView as CategoryBestView
    }

    fun bindData(type: Int, data: SytadorSearchAPIResult?, position: Int, totalCount: Int) {
        if (data == null) {
            return
        }
        bestView.setData(type, data, position, totalCount)
    }

}

/*
 * Wraps a SearchCategorySubView as a list row and passes it category results to sort together with
 * the stored gdsc code. Call setGdscCode before bindData, because bindData uses whatever code is
 * stored at that moment.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.views.search.SearchCategorySubView

class SearchSubViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView),
    DataBindable<List<CategorySearchResult>?> {

    private val subView = itemView as SearchCategorySubView
    private var gdscCode: String? = null
    private var datas: List<CategorySearchResult>? = null

    override fun bindData(categorySearchResults: List<CategorySearchResult>?) {
        // Skips the work when the same list instance is bound again or the list is null or empty,
        // so an empty list leaves the previous results on screen.
        if (this.datas !== categorySearchResults && !categorySearchResults.isNullOrEmpty()) {
            subView.sortCategoryResult(categorySearchResults, gdscCode)
            this.datas = categorySearchResults
        }
    }

    fun setGdscCode(gdscCode: String?) {
        this.gdscCode = gdscCode
    }
}

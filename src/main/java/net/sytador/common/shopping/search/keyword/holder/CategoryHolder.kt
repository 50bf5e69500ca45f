/*
 * Wraps a CategoryFilterView that newInstance creates and tags with the view type. The holder
 * keeps no state of its own: it passes the search info, category results and gdscCode to
 * sortCategoryResult unchanged, nulls included, and passes the position to setCategoryPage.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.View
import android.view.ViewGroup

import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.view.CategoryFilterView

class CategoryHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private val mCategoryFilterView: CategoryFilterView = itemView as CategoryFilterView

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): CategoryHolder {
            val categoryFilterView = CategoryFilterView(parent.context)
            categoryFilterView.setTag(viewType)
            return CategoryHolder(categoryFilterView)
        }
    }

    fun bindData(searchInfo: SearchInfo?, categorySearchResult: List<CategorySearchResult>?, gdscCode: String?) {
        mCategoryFilterView.sortCategoryResult(searchInfo, categorySearchResult, gdscCode)
    }

    fun setViewPosition(position: Int) {
        mCategoryFilterView.setCategoryPage(position)
    }
}

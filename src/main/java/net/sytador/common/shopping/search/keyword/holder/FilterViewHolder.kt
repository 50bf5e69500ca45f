/*
 * Shows the search filter bar as a list row. newInstance builds a SearchFilterView in code and
 * uses it as the item view, and bindData passes the filter state and the brand, category and
 * location flags to that view.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.View
import android.view.ViewGroup

import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.view.SearchFilterView

class FilterViewHolder private constructor(itemview: View) : ViewHolder(itemview) {

    /**
     * The cast always succeeds because the private constructor is reached only from newInstance,
     * which passes a SearchFilterView.
     */
    private val mSearchFilterView: SearchFilterView = itemview as SearchFilterView

    /**
     * Forwards on every call, so each bind asks the filter view to refresh its state.
     */
    fun bindData(binder: FilterViewStateData, hasBrandData: Boolean, isCategoryShow: Boolean, hasLocation: Boolean) {
        mSearchFilterView.refreshViewState(binder, hasBrandData, isCategoryShow, hasLocation)
    }


    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val searchFilterView = SearchFilterView(parent.context)
            val holder = FilterViewHolder(searchFilterView)
            holder.itemView.tag = viewType
            return holder
        }
    }
}

/*
 * Holds a filter view binding and forwards both calls to its filterView: one passes the view state
 * and location flag, and the other registers the SearchFilter.
 */
package net.sytador.common.shopping.search.searchholders

import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ViewFilterByBrandsHolderBinding
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.SearchFilter

class SearchByBrandsFilterViewHolder(private val mBinding: ViewFilterByBrandsHolderBinding) : RecyclerView.ViewHolder(mBinding.getRoot()) {

    fun refreshViewState(binder: FilterViewStateData?, hasLocationData: Boolean) {
        mBinding.filterView.refreshViewState(binder, hasLocationData)
    }

    fun setSearchFilter(listener: SearchFilter) {
        mBinding.filterView.setSearchFilter(listener)
    }
}

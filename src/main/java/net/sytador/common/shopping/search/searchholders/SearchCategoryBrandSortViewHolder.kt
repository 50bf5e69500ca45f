/*
 * Writes the sort order into the data-bound header layout, and executePendingBindings applies it
 * immediately, so a recycled header shows the new order in this layout pass instead of on the next
 * frame.
 */
package net.sytador.common.shopping.search.searchholders

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.ViewSearchCategoryBrandSortBinding

/**
 * The sort header of the brand list; the layout binds the toggle to the adapter and shows the
 * current order through isChecked.
 */
class SearchCategoryBrandSortViewHolder(val binding: ViewSearchCategoryBrandSortBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isSortByAsc: Boolean) {
        binding.isChecked = isSortByAsc
        binding.executePendingBindings()
    }
}

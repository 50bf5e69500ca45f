/*
 * Holds one bound sort-option row and turns a tap on its title into an onChangedSort call with
 * that row's type.
 */
package net.sytador.common.shopping.main.view

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.ViewDealSortItemBinding
import net.sytador.common.shopping.main.groupbuy.GroupBuySortType

class DealSortItemViewHolder(val itemBinding: ViewDealSortItemBinding, onChangedSort: ((GroupBuySortType) -> Unit)) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        itemBinding.sortTitle.setOnClickListener {
            // A tap before any item is bound does nothing.
            itemBinding.item?.let {
                onChangedSort.invoke(it.type)
            }
        }
    }

}

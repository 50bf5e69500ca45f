/*
 * Binds one search type row and reports a tap on its title, passing the item bound to that row.
 */
package net.sytador.common.shopping.main.view

import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ViewSearchTypeItemBinding

class SearchTypeViewHolder(
        val itemBinding: ViewSearchTypeItemBinding,
        onChangedType: (item: SearchTypeItem) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        itemBinding.searchTypeTitle.setOnClickListener {
            // A tap before any item is bound is ignored.
            itemBinding.type?.run {
                onChangedType(this)
            }
        }
    }
}

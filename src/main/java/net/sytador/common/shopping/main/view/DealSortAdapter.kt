/*
 * Lists the deal sort options and marks the one that matches the selected type. Each view holder
 * handles taps and reports the chosen type through onChangedSort.
 */
package net.sytador.common.shopping.main.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.ViewDealSortItemBinding
import net.sytador.common.shopping.main.groupbuy.GroupBuySortType

class DealSortAdapter(private val onChangedSort: (GroupBuySortType) -> Unit) : RecyclerView.Adapter<DealSortItemViewHolder>() {

    private var sortList: List<DealSortItem> = listOf()
    private var selectedSortType: GroupBuySortType = GroupBuySortType.POPULAR

    /**
     * This replaces the list that onBindViewHolder and getItemCount read from.
     */
    fun setData(list: List<DealSortItem>) {
        sortList = list
    }

    /**
     * The stored type is read in onBindViewHolder, so it takes effect when rows are next bound.
     */
    fun setSelectedSortType(sortType: GroupBuySortType) {
        selectedSortType = sortType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealSortItemViewHolder {
        val binding = ViewDealSortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DealSortItemViewHolder(binding, onChangedSort = onChangedSort)
    }

    override fun onBindViewHolder(holder: DealSortItemViewHolder, position: Int) {
        holder.itemBinding.item = sortList[position]
        // A row is shown as selected when its type equals selectedSortType.
        holder.itemBinding.isSelected = sortList[position].type == selectedSortType
    }

    override fun getItemCount(): Int {
        return sortList.size
    }

}

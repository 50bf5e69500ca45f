/*
 * A RecyclerView adapter that lists search types and marks the row matching the selected type. Row
 * taps reach the onChangedType callback through each view holder.
 */
package net.sytador.common.shopping.main.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ViewSearchTypeItemBinding
import net.sytador.common.shopping.main.section.search.SectionSearchActivity

class SearchTypeAdapter(
        private val onChangedType: (item: SearchTypeItem) -> Unit
) : RecyclerView.Adapter<SearchTypeViewHolder>() {

    private var typeList = listOf<SearchTypeItem>()
    private var selectedType = SectionSearchActivity.Type.ALL

    /**
     * Neither setter notifies the adapter, so the caller must refresh the rows afterwards.
     */
    fun setData(list: List<SearchTypeItem>) {
        typeList = list
    }

    fun setSelectedType(type: SectionSearchActivity.Type) {
        selectedType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTypeViewHolder {
        val itemBinding = ViewSearchTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchTypeViewHolder(itemBinding, onChangedType)
    }

    override fun onBindViewHolder(holder: SearchTypeViewHolder, position: Int) {
        holder.itemBinding.type = typeList[position]
        // Selection is compared by type alone, so rows sharing a type all show as selected.
        holder.itemBinding.isSelected = typeList[position].type == selectedType
    }

    override fun getItemCount(): Int {
        return typeList.size
    }


}

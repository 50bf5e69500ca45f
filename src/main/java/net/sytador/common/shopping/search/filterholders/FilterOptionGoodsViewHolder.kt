/*
 * Binds a single on/off option row. It starts checked, a tap on the row flips isChecked and passes
 * the new value to listener, and the help area calls guideListener.
 */
package net.sytador.common.shopping.search.filterholders

import net.sytador.common.databinding.SearchFilterOptionGoodsViewBinding

class FilterOptionGoodsViewHolder(
    val binding: SearchFilterOptionGoodsViewBinding, guideListener: () -> Unit, listener: (isSelected: Boolean) -> Unit
) : FilterViewHolder(binding.root) {

    init {
        binding.isChecked = true

        binding.optionRootLayout.setOnClickListener {
            // A null isChecked counts as checked, so a tap on it unchecks the row.
            val isSelectedOption = binding.isChecked ?: true
            binding.isChecked = !isSelectedOption
            listener(!isSelectedOption)
        }

        binding.helpBtnLayout.setOnClickListener {
            guideListener()
        }
    }

    fun bindData(isCheckedOption: Boolean) {
        binding.isChecked = isCheckedOption
    }
}

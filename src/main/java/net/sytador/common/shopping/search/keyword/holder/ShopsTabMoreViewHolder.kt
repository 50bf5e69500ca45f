/*
 * Row holding the "more" button under a shop's items; a tap sends the seller number last given to
 * setSellerNo to the listener.
 */
package net.sytador.common.shopping.search.keyword.holder

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.ViewDealsTabMoreBinding

class ShopsTabMoreViewHolder(private val binding: ViewDealsTabMoreBinding, listener: ((String) -> Unit)) : RecyclerView.ViewHolder(binding.root) {

    private var sellerNo: String = ""

    init {
        binding.moreBtn.setOnClickListener { listener.invoke(sellerNo) }
    }

    /**
     * Holders are reused, so this has to be called on every bind or a tap sends the previous
     * seller.
     */
    fun setSellerNo(sellerNo: String) {
        this.sellerNo = sellerNo
    }
}

/*
 * Turns a list of search results into rows, inflating one item layout per row and letting its view
 * holder fill it. setData swaps the whole list and redraws every row.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult

class ShopCluesItemAdapter : RecyclerView.Adapter<ShopCluesItemViewHolder>() {
    /**
     * Starts empty rather than null, so counting and binding work before setData is called.
     */
    private var itemList: List<SytadorSearchAPIResult> = emptyList()

    fun setData(list: List<SytadorSearchAPIResult>) {
        itemList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopCluesItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_shop_clues_item, parent, false)
        return ShopCluesItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShopCluesItemViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    // Shows at most 20 items.
    override fun getItemCount(): Int {
        // With 25 items the count is 20, so positions 20 to 24 are never bound. With 7 items it is
        // 7, and an empty list gives 0.
        return if (itemList.size <= 20) itemList.size else 20
    }
}

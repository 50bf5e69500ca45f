/*
 * Lists the results of one best-seller page, one row per result, each bound through
 * CategoryBestSellerPageItemViewHolder.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.searchholders.CategoryBestSellerPageItemViewHolder

class CategoryBestSellerPageAdapter : RecyclerView.Adapter<CategoryBestSellerPageItemViewHolder>() {

    private var bestSellerList = ArrayList<SytadorSearchAPIResult>()

    fun bind(data: ArrayList<SytadorSearchAPIResult>) {
        // The caller's list is held by reference, not copied.
        bestSellerList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryBestSellerPageItemViewHolder {
        return CategoryBestSellerPageItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_best_seller_page_item, parent, false))
    }

    override fun getItemCount(): Int {
        return bestSellerList.size
    }

    override fun onBindViewHolder(holder: CategoryBestSellerPageItemViewHolder, position: Int) {
        // position stays within bestSellerList because getItemCount returns its size.
        holder.bind(bestSellerList[position])
    }
}

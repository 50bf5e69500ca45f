/*
 * Builds the rows of a RecyclerView from a list of brand shop entries: a sort header, the brands
 * with a divider row after every two of them, and a footer. setData fills that row list, and
 * getItemCount, getItemViewType and onBindViewHolder all read from it. The sort and item bindings
 * receive the adapter itself, so those rows can call the abstract sort, URL and drawer methods
 * that a subclass supplies.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchCategoryBrandItemBinding
import net.sytador.common.databinding.ViewSearchCategoryBrandSortBinding
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.shopping.main.holders.FooterViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.searchholders.DefaultViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryBrandSortViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryBrandViewHolder

abstract class SearchCategoryBrandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_SORT = 3
        const val TYPE_ITEM = 4
        const val TYPE_DIVIDER = 5
        const val TYPE_FOOTER = 6

        const val SPAN_COUNT = 2
    }

    /**
     * Row descriptors in display order, rebuilt from scratch by setupViewType; the item count and
     * every view type come from here.
     */
    private var viewTypeList = ArrayList<RecyclerItems<Any>>()
    private var brandList = ArrayList<SytadorSearchBrandShopInfo>()
    var isSortByAsc = false

    fun setData(data: ArrayList<SytadorSearchBrandShopInfo>, sorted: Boolean) {
        // Keeps the caller's list itself, not a copy.
        brandList = data
        isSortByAsc = sorted

        setupViewType(data)
        // Rebuilds every row at once, because adding or removing brands shifts the positions of
        // the dividers.
        notifyDataSetChanged()
    }

    private fun setupViewType(data: ArrayList<SytadorSearchBrandShopInfo>) {
        viewTypeList.clear()

        // add sort header view
        viewTypeList.add(RecyclerItems.create(TYPE_SORT))

        val itemCount = data.size
        // A divider goes before every even index except 0, so 5 brands give sort, 0, 1, divider,
        // 2, 3, divider, 4, footer, which is 9 rows; an empty list gives only sort and footer.
        for (i in 0 until itemCount) {
            // add divider view if need
            if (i != 0 && i % 2 == 0) {
                viewTypeList.add(RecyclerItems.create(TYPE_DIVIDER))
            }

            // add item info
            viewTypeList.add(RecyclerItems.create(TYPE_ITEM, data[i]))
        }

        // add footer view
        viewTypeList.add(RecyclerItems.create(TYPE_FOOTER))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_FOOTER and any unknown type fall to the else branch, which returns a bare View.
        return when (viewType) {
            TYPE_SORT -> {
                val binding = ViewSearchCategoryBrandSortBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.adapter = this
                SearchCategoryBrandSortViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = ViewSearchCategoryBrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.adapter = this
                SearchCategoryBrandViewHolder(binding)
            }
            TYPE_DIVIDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_category_brand_divider, parent, false)
                DefaultViewHolder(view)
            }
            else -> FooterViewHolder(View(parent.context))

        }
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeList[position].itemViewType
    }

    /**
     * Dividers and the footer hold no data, so only the sort row and brand rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_SORT -> {
                val viewHolder = holder as SearchCategoryBrandSortViewHolder
                viewHolder.bind(isSortByAsc)
            }
            TYPE_ITEM -> {
                // The cast holds because setupViewType attaches a brand entry only to TYPE_ITEM
                // rows.
                val item = viewTypeList[position].item as SytadorSearchBrandShopInfo
                val viewHolder = holder as SearchCategoryBrandViewHolder
                viewHolder.bind(item)
            }
        }
    }

    abstract fun sortData(enable: Boolean)
    abstract fun startUrl(url: String)
    abstract fun startUrlWithCloseDrawer(url: String)
    abstract fun closeDrawer()
}

/*
 * Runs a two-tab selector (brands and items) in a search list row, keeping one tab highlighted and
 * passing clicks to a subclass. The constructor applies the starting tab. Each click first calls
 * the abstract changeTab so the subclass can react, then restyles both tabs. bind later brings the
 * highlight back in line with the adapter's tab, but only when it differs from the recorded
 * selectedTab. updateTabTitle swaps the brands tab label without touching selection.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Color
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.databinding.SearchCategoryTabViewBinding
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

abstract class SearchCategoryTabViewHolder(val binding: SearchCategoryTabViewBinding, currentTab: SearchCategoryAdapter.CategoryTab) : BaseRecyclerViewHolder(binding.root) {

    private val mBrandsTab: TextView = binding.searchCategoryTabBrands
    private val mItemsTab: TextView = binding.searchCategoryTabItems

    /**
     * Records which tab is currently styled as selected, so bind can skip restyling when nothing
     * changed.
     */
    private var selectedTab: SearchCategoryAdapter.CategoryTab

    init {
        selectedTab = currentTab
        selectTab(currentTab)

        // changeTab runs before selectTab, so the subclass handles the click before the highlight
        // moves.
        mBrandsTab.setOnClickListener {
            changeTab(SearchCategoryAdapter.CategoryTab.BRANDS)
            selectTab(SearchCategoryAdapter.CategoryTab.BRANDS)
        }

        mItemsTab.setOnClickListener {
            changeTab(SearchCategoryAdapter.CategoryTab.ITEMS)
            selectTab(SearchCategoryAdapter.CategoryTab.ITEMS)
        }
    }

    abstract fun changeTab(target: SearchCategoryAdapter.CategoryTab)

    /**
     * Only the brands tab label changes: true gives the brands string and false the shops string.
     * Styling and selectedTab are left alone.
     */
    fun updateTabTitle(isBrandAvenue: Boolean) {
        if (isBrandAvenue) {
            mBrandsTab.text = itemView.context.getString(R.string.search_category_tab_brands)
        } else {
            mBrandsTab.text = itemView.context.getString(R.string.search_category_tab_shops)
        }
    }

    fun bind(currentTab: SearchCategoryAdapter.CategoryTab) {
        if (selectedTab != currentTab) {
            selectTab(currentTab)
        }
    }

    /**
     * The chosen tab gets the search_category_tab text colour on its own background, and the other
     * tab gets fixed literal colours. A value other than BRANDS or ITEMS still updates selectedTab
     * but leaves the styling as it was.
     */
    private fun selectTab(currentTab: SearchCategoryAdapter.CategoryTab) {
        selectedTab = currentTab

        if (currentTab == SearchCategoryAdapter.CategoryTab.BRANDS) {
            mBrandsTab.setBackgroundColor(Color.parseColor("#ffffff"))
            mBrandsTab.setTextColor(itemView.context.resources.getColor(R.color.search_category_tab))

            mItemsTab.setBackgroundColor(Color.parseColor("#f8f8f8"))
            mItemsTab.setTextColor(Color.parseColor("#444444"))
        } else if (currentTab == SearchCategoryAdapter.CategoryTab.ITEMS) {
            mItemsTab.setBackgroundColor(Color.parseColor("#ffffff"))
            mItemsTab.setTextColor(itemView.context.resources.getColor(R.color.search_category_tab))

            mBrandsTab.setBackgroundColor(Color.parseColor("#f8f8f8"))
            mBrandsTab.setTextColor(Color.parseColor("#444444"))
        }
    }

}

/*
 * Drives the sort and filter bar at the top of a search result tab. The init block picks default
 * labels for the given tab and wires the three filter areas to SearchListener. Each bind overload
 * later replaces those labels from the tab's current sort and category or country choice. The
 * expanded flag turns true when the sort area is tapped, and only setIsExpanded turns it back off.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchTabFilterBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.SearchInfoByTab.BrandsSort
import net.sytador.common.shopping.search.SearchInfoByTab.DealsSort
import net.sytador.common.shopping.search.SearchInfoByTab.ShopsSort
import net.sytador.common.shopping.search.SearchInfoByTab.WholesalesSort
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab.BRANDS
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab.DEALS
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab.SHOPS
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab.WHOLESALES
import net.sytador.common.utils.LanguageDataHelper

class SearchTabFilterViewHolder(private val binding: ViewSearchTabFilterBinding, type: SearchPagerAdapter.Tab, listener: SearchListener) : RecyclerView.ViewHolder(binding.root) {

    private val mContext: Context = binding.root.context

    init {
        // The layout binding reads type, so it must be set before the per-tab label defaults
        // below.
        binding.type = type

        when (type) {
            DEALS -> {
                binding.tabLeftFilterText.text = DealsSort.QRANK.getTitle(mContext)
                binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_category)
            }
            WHOLESALES -> {
                binding.tabLeftFilterText.text = WholesalesSort.QRANK.getTitle(mContext)
                binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_category)
            }
            SHOPS -> {
                binding.tabLeftFilterText.text = ShopsSort.NEAREST.getTitle(mContext)
                binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_country)
            }
            // BRANDS gets no right-hand label here; it uses the official toggle instead, which
            // starts off.
            BRANDS -> {
                binding.tabLeftFilterText.text = BrandsSort.ITEMS.getTitle(mContext)
                binding.setIsOfficial(false)
            }
            else -> {
                binding.tabLeftFilterText.text = ""
                binding.setIsOfficial(false)
            }
        }

        // Every tab starts collapsed, and the sort area's click handler is the only thing in this
        // class that expands it.
        binding.setIsExpanded(false)
        binding.tabLeftFilterLayout.setOnClickListener {
            binding.setIsExpanded(true)
            listener.showSortFilterView(type)
        }
        binding.tabRightFilterLayout.setOnClickListener {
            // DEALS and WHOLESALES open the category dialog; every other tab, SHOPS included,
            // opens the country dialog.
            when (type) {
                DEALS, WHOLESALES -> listener.showCategoryDialog()
                else -> listener.showCountryDialog()
            }
        }
        binding.tabOfficialFilterLayout.setOnClickListener {
            // The flag is nullable in the binding, so null counts as false: null becomes true on
            // the first tap. It is set before the listener reads it back, so the listener gets the
            // new value.
            binding.setIsOfficial(!(binding.getIsOfficial() ?: false))
            listener.onChangeOfficialByBrand(binding.getIsOfficial() ?: false)
        }
    }

    fun bind(sort: DealsSort, category: CategorySearchResult) {
        // Clears the official flag so a holder reused from the brands tab does not keep it.
        binding.setIsOfficial(false)
        binding.tabLeftFilterText.text = sort.getTitle(mContext)
        // An empty code or "all" in any letter case shows the generic all-categories label; any
        // other code shows its name looked up by code, with categoryName passed in as well.
        if (category.categoryCode.isNotEmpty() && !"all".equals(category.categoryCode, ignoreCase = true)) {
            binding.tabRightFilterText.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", category.categoryCode, category.categoryName)
        } else {
            binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_category)
        }
    }

    fun bind(sort: WholesalesSort, category: CategorySearchResult) {
        binding.setIsOfficial(false)
        binding.tabLeftFilterText.text = sort.getTitle(mContext)
        if (category.categoryCode.isNotEmpty() && !"all".equals(category.categoryCode, ignoreCase = true)) {
            binding.tabRightFilterText.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", category.categoryCode, category.categoryName)
        } else {
            binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_category)
        }
    }

    fun bind(sort: ShopsSort, country: CategorySearchResult) {
        binding.setIsOfficial(false)
        binding.tabLeftFilterText.text = sort.getTitle(mContext)
        // Country names are shown as given, with no language lookup, unlike the category
        // overloads.
        if (country.categoryCode.isNotEmpty() && !"all".equals(country.categoryCode, ignoreCase = true)) {
            binding.tabRightFilterText.text = country.categoryName
        } else {
            binding.tabRightFilterText.text = mContext.resources.getString(R.string.tab_all_country)
        }
    }

    /**
     * The only overload that sets showOfficial; the others leave it as it was.
     */
    fun bind(sort: BrandsSort, showOfficial: Boolean, isOfficial: Boolean) {
        binding.tabLeftFilterText.text = sort.getTitle(mContext)
        binding.setShowOfficial(showOfficial)
        binding.setIsOfficial(isOfficial)
    }

    /**
     * Lets the owner collapse the bar, for example once the sort view opened by the click handler
     * is closed.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        binding.setIsExpanded(isExpanded)
    }
}

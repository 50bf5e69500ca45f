/*
 * Shows brands for a filter as rows: a sort header and a divider, then each brand followed by a
 * divider, built by setupViewType from either the incoming order or a name-sorted copy. Selection
 * lives in mSelectedList, which the brand holders update through changedSelectState while also
 * setting each brand's own selected flag, and getSelectedBrandList hands out a copy. bindData must
 * run first; until then there are no rows. When ACTIVITY_TYPE is FilterType.ACTIVITY_CATEGORY, a
 * row shows as selected when its brand name matches a selected brand, not by list membership.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.filterholders.BrandFilterItemViewHolder
import net.sytador.common.shopping.search.filterholders.BrandFilterSortViewHolder
import net.sytador.common.shopping.search.searchholders.DefaultViewHolder

class SearchBrandFilterAdapter(private val ACTIVITY_TYPE: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry pairs a view type with a brand, null for sort and divider rows, so n brands give
     * 2n+2 rows.
     */
    private val mViewTypeList = arrayListOf<RecyclerItems<SearchResultData.SearchBrand?>>()
    private var mBrandDataList = arrayListOf<SearchResultData.SearchBrand>()
    /**
     * Selected brands, seeded by bindData and edited by the brand holders and clearSelectedBrand.
     */
    private var mSelectedList = mutableListOf<SearchResultData.SearchBrand>()

    companion object {
        const val VIEW_TYPE_SORT = 0
        const val VIEW_TYPE_BRAND_ITEM = 1
        const val VIEW_TYPE_DIVIDER = 2
    }

    fun getSelectedBrandList(): MutableList<SearchResultData.SearchBrand> {
        // Returns a new list, so callers changing it don't alter the adapter's selection.
        return mSelectedList.toMutableList()
    }

    fun bindData(list: List<SearchResultData.SearchBrand>?, selectedList: List<SearchResultData.SearchBrand>?) {
        // A null list changes nothing, selection included; otherwise selection is replaced and
        // rows reset to the incoming order.
        list?.let {
            mBrandDataList = ArrayList(it)
            mSelectedList = if (selectedList != null) {
                selectedList.toMutableList()
            } else {
                arrayListOf()
            }
            sort(VIEW_TYPE_SORT)
        }
    }

    /**
     * Each brand's own flag is reset before the list is emptied, so the brand objects no longer
     * report selection.
     */
    fun clearSelectedBrand() {
        for (brand in mSelectedList) {
            brand.setIsSelected(false)
        }
        mSelectedList.clear()
        notifyDataSetChanged()
    }

    private fun sort(type: Int) {
        // VIEW_TYPE_BRAND_ITEM sorts a copy by brandName ignoring case, treating null names as
        // empty so they come first, e.g. Nike, adidas becomes adidas, Nike; any other value copies
        // mBrandDataList as is. Only bindData assigns mBrandDataList, so choosing rank order again
        // restores the incoming order.
        val sortList = when (type) {
            VIEW_TYPE_BRAND_ITEM -> {
                mBrandDataList.sortedWith(Comparator { o1, o2 -> (o1?.brandName ?: "").compareTo(o2?.brandName ?: "", true) }).toMutableList() as ArrayList<SearchResultData.SearchBrand>
            }
            else -> {
                ArrayList(mBrandDataList)
            }
        }
        setupViewType(sortList)
        notifyDataSetChanged()
    }

    private fun setupViewType(brandList: ArrayList<SearchResultData.SearchBrand>) {
        mViewTypeList.clear()
        mViewTypeList.apply {
            add(RecyclerItems.create(VIEW_TYPE_SORT, null))
            add(RecyclerItems.create(VIEW_TYPE_DIVIDER, null))
        }
        // For example, two brands A and B give sort, divider, A, divider, B, divider: six rows.
        for (brand in brandList) {
            mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_BRAND_ITEM, brand))
            mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_DIVIDER, null))
        }
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(resId, parent, false).apply {
            tag = viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SORT -> {
                val view = getInflatedView(R.layout.view_brand_filter_sort, parent, viewType)
                return object : BrandFilterSortViewHolder(view) {
                    override fun sortRank() {
                        sort(VIEW_TYPE_SORT)
                    }

                    override fun sortName() {
                        sort(VIEW_TYPE_BRAND_ITEM)
                    }
                }
            }
            VIEW_TYPE_BRAND_ITEM -> {
                val view = getInflatedView(R.layout.view_brand_filter_item, parent, viewType)
                return object : BrandFilterItemViewHolder(view) {
                    // The contains checks keep duplicates out of mSelectedList; matching follows
                    // SearchBrand's equals.
                    override fun changedSelectState(selected: Boolean, brand: SearchResultData.SearchBrand) {
                        if (selected) {
                            brand.setIsSelected(selected)
                            if (!mSelectedList.contains(brand)) {
                                mSelectedList.add(brand)
                            }
                        } else {
                            brand.setIsSelected(selected)
                            if (mSelectedList.contains(brand)) {
                                mSelectedList.remove(brand)
                            }
                        }
                    }
                }
            }
            VIEW_TYPE_DIVIDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_brand_filter_divider, parent, false)
                DefaultViewHolder(view)
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only brand rows carry data; sort and divider rows need no binding.
        if (holder.itemViewType == VIEW_TYPE_BRAND_ITEM) {
            val brandFilterHolder = holder as BrandFilterItemViewHolder
            val isSelect = mSelectedList.contains(mViewTypeList[position].item)
            brandFilterHolder.bind(mViewTypeList[position].item,
                    if (ACTIVITY_TYPE == FilterType.ACTIVITY_CATEGORY) {
                        isSelected(mViewTypeList[position].item)
                    } else {
                        isSelect
                    })
        }
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position].itemViewType
    }

    /**
     * Matches by brandName, so a different object with the same name counts as selected; a null
     * item is not selected.
     */
    private fun isSelected(item: SearchResultData.SearchBrand?): Boolean {
        if (item == null) return false
        for (brand in mSelectedList) {
            if (item.brandName == brand.brandName) {
                return true
            }
        }
        return false
    }
}

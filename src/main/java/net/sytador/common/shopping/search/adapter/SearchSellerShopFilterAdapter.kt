/*
 * Shows a RecyclerView list with a sort header followed by seller shops, each row trailed by a
 * divider, and lets the user tick shops and read back the ticked set. bindData copies the shops
 * and any preselected shops, then sort rebuilds the flat row list that getItemCount,
 * getItemViewType and onBindViewHolder all index by position. The sort header's callbacks re-run
 * sort, and each shop row's callback updates both the shop's own selected flag and mSelectedList.
 * When ACTIVITY_TYPE is FilterType.ACTIVITY_CATEGORY, a shop counts as selected if its shopTitle
 * matches a selected entry, rather than by list membership.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData.SearchSellerShop as SellerShop
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.filterholders.SellerShopFilterItemViewHolder
import net.sytador.common.shopping.search.filterholders.SellerShopFilterSortViewHolder
import net.sytador.common.shopping.search.searchholders.DefaultViewHolder

class SearchSellerShopFilterAdapter(private val ACTIVITY_TYPE: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_SORT = 0
        const val VIEW_TYPE_SELLER_SHOP_ITEM = 1
        const val VIEW_TYPE_DIVIDER = 2
    }

    /**
     * Flat row model in display order: the sort header and a divider, then one shop row and one
     * divider per shop, so three shops give eight rows.
     */
    private var mViewTypeList = ArrayList<RecyclerItems<SellerShop?>>()
    private var mSellerShopDataList = ArrayList<SellerShop?>()
    private var mSelectedList: MutableList<SellerShop?> = mutableListOf()

    fun getSelectedSellerShopList(): List<SellerShop?> {
        // Returns a copy, so callers cannot change the adapter's selection through the result.
        return ArrayList(mSelectedList)
    }

    fun bindData(list: List<SellerShop?>?, selectedList: List<SellerShop?>?) {
        // A null list returns early and leaves the current rows and selection unchanged.
        if (list == null) return
        mSellerShopDataList = ArrayList(list)
        mSelectedList = selectedList?.let { ArrayList(it) } ?: ArrayList()

        // Type 0 keeps the shops in the order they were passed in.
        sort(VIEW_TYPE_SORT)
    }

    fun clearSelectedSellerShop() {
        // Resets the flag on each selected shop before emptying the list, so rebound rows show as
        // unticked.
        mSelectedList.forEach { it!!.setIsSelected(false) }
        mSelectedList.clear()
        notifyDataSetChanged()
    }

    // type 1 orders shops by title ignoring case; any other type keeps the original order
    private fun sort(type: Int) {
        val sellerShopList = when (type) {
            // Compares titles with ignoreCase set to true, and a null shop or title counts as "",
            // so it sorts first.
            VIEW_TYPE_SELLER_SHOP_ITEM -> ArrayList(mSellerShopDataList.sortedWith(kotlin.Comparator { t, t2 ->
                (t?.shopTitle ?: "").compareTo(t2?.shopTitle ?: "", true)
            }))
            else -> ArrayList(mSellerShopDataList)
        }
        // Each call rebuilds every row from mSellerShopDataList, which itself is never reordered,
        // so a later rank sort returns to the bound order.
        setupViewType(sellerShopList)
        notifyDataSetChanged()
    }

    private fun setupViewType(sellerShopList: ArrayList<SellerShop?>) {
        mViewTypeList.clear()
        mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_SORT, null))
        mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_DIVIDER, null))

        sellerShopList.forEach {
            mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_SELLER_SHOP_ITEM, it))
            mViewTypeList.add(RecyclerItems.create(VIEW_TYPE_DIVIDER, null))
        }
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        // Stores the view type on the view so holders can read which kind of row they belong to.
        view.tag = viewType
        return view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SORT -> {
                object : SellerShopFilterSortViewHolder(getInflatedView(R.layout.view_seller_shop_filter_sort, parent, viewType)) {
                    override fun sortRank() {
                        sort(VIEW_TYPE_SORT)
                    }

                    override fun sortName() {
                        sort(VIEW_TYPE_SELLER_SHOP_ITEM)
                    }
                }
            }

            VIEW_TYPE_SELLER_SHOP_ITEM -> {
                object : SellerShopFilterItemViewHolder(getInflatedView(R.layout.view_seller_shop_filter_item, parent, viewType)) {
                    override fun changedSelectState(selected: Boolean, sellerShop: SellerShop) {
                        if (selected) {
                            sellerShop.setIsSelected(selected)
                            // The contains check keeps a shop from being added twice when it is
                            // ticked again.
                            if (!mSelectedList.contains(sellerShop)) {
                                mSelectedList.add(sellerShop)
                            }
                        } else {
                            sellerShop.setIsSelected(selected)
                            // Category mode removes every selected entry that has the same title,
                            // including entries that are different objects from this shop.
                            if (ACTIVITY_TYPE == FilterType.ACTIVITY_CATEGORY) {
                                mSelectedList.removeAll { it?.shopTitle == sellerShop.shopTitle }
                            } else if (mSelectedList.contains(sellerShop)) {
                                mSelectedList.remove(sellerShop)
                            }
                        }
                    }
                }
            }

            VIEW_TYPE_DIVIDER -> {
                DefaultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_brand_filter_divider, parent, false))
            }

            else -> {
                // Any unknown view type gets a bare, empty View.
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only shop rows need binding, because the sort header and the dividers show fixed
        // content.
        when (holder.itemViewType) {
            VIEW_TYPE_SELLER_SHOP_ITEM -> {
                (holder as SellerShopFilterItemViewHolder).bind(mViewTypeList[position].item, if (ACTIVITY_TYPE == FilterType.ACTIVITY_CATEGORY) isSelected(mViewTypeList[position].item) else mSelectedList.contains(mViewTypeList[position].item))
            }
        }
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position].itemViewType
    }

    /**
     * Matches on shopTitle, so a selected entry counts for any shop that has the same title.
     */
    private fun isSelected(item: SellerShop?): Boolean {
        if (item == null) return false
        mSelectedList.forEach {
            if (item.shopTitle == it!!.shopTitle) return true
        }
        return false
    }
}

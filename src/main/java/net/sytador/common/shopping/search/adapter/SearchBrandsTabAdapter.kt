/*
 * Shows the brands tab of a search as one flat RecyclerView list, built from brand data held in
 * the inner SearchResultBrandsData. refreshIndexMap turns that data into indexMap, one typed entry
 * per row, which getItemCount, getItemViewType and onBindViewHolder read by position. Binding the
 * row at mMoreApiRequestIndex asks the subclass for the next brand page through requestMoreBrand,
 * and a brand's more button asks for its next goods page through requestMoreItem. The setDataMore
 * calls add the responses, clear the matching in-flight flag and rebuild the list. initItems must
 * run first, because other paths expect the brand list and the current search that it sets.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewBrandsTabHeaderBinding
import net.sytador.common.databinding.ViewDealsTabItemBinding
import net.sytador.common.databinding.ViewDealsTabMoreBinding
import net.sytador.common.databinding.ViewSearchTabFilterBinding
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.BrandsTabHeaderViewHolder
import net.sytador.common.shopping.search.keyword.holder.NoResultHolder
import net.sytador.common.shopping.search.keyword.holder.SearchTabFilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.ShopsTabItemViewHolder
import net.sytador.common.shopping.search.keyword.holder.ShopsTabMoreViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.SearchDividerViewHolder
import net.sytador.common.utils.DisplayUtils

/**
 * 브랜드 탭 어댑터
 */
abstract class SearchBrandsTabAdapter(val mContext: Context, private val mListener: SearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a filter row is created so that setFilterExpanded can reach it; null until then.
     */
    private var filterViewHolder: SearchTabFilterViewHolder? = null

    private var mCurrentSearch: SearchInfo? = null
    private var mCurrentSearchByTab: SearchInfoByTab = SearchInfoByTab()
    private val mBrandsDataHelper: SearchResultBrandsData = SearchResultBrandsData()

    /**
     * Row model rebuilt by refreshIndexMap; RecyclerView position N is entry N here.
     */
    private var indexMap: ArrayList<RecyclerItems<*>> = ArrayList()

    /**
     * Last brand page requested; starts at 1 and rises by one per more-brand request, and the
     * inner data class compares it with the total page count.
     */
    var pageNoTab = 1
    /**
     * Position whose binding triggers the next brand page, or -1 when no position does.
     */
    private var mMoreApiRequestIndex = 0
    /**
     * These flags stay true from a request until its response arrives, so repeated binds or taps
     * send no duplicate requests.
     */
    private var mMoreApiRequested = false
    private var mItemMoreApiRequested = false

    /**
     * Current goods page per brand number; entries survive list rebuilds and are dropped only by
     * initItems.
     */
    private var pageNoMap = HashMap<String, Int?>()

    /**
     * Builds rows in order: a blank header and the filter, then for each brand its header, its
     * goods, a more button when the brand reports more goods than are loaded, and a divider; with
     * no brands, a single no-result row instead; and a blank footer last.
     */
    private fun refreshIndexMap() {
        indexMap = ArrayList()
        indexMap.add(RecyclerItems.create<Any>(EMPTY_HEADER))
        indexMap.add(RecyclerItems.create<Any>(BRANDS_TAB_FILTER))

        if (mBrandsDataHelper.hasBrandList()) {
            mMoreApiRequestIndex = -1

            // The trigger sits at the tenth brand from the end, e.g. 30 brands give index 20; with
            // fewer than ten brands this is negative, no brand matches, and the index stays -1.
            val thresholdIndex = mBrandsDataHelper.getBrandItems()!!.size - 10
            for (index in 0 until mBrandsDataHelper.getBrandItems()!!.size) {
                val brandItem = mBrandsDataHelper.getBrandItem(index)!!
                indexMap.add(RecyclerItems.create(BRANDS_HEADER, brandItem))
                if (index == thresholdIndex && mBrandsDataHelper.hasMoreBrand()) {
                    // itemCount is the number of rows added so far, so this is the position just
                    // after this brand's header.
                    mMoreApiRequestIndex = itemCount
                }
                // Seeds page 1 only for newly seen brands, so pages already advanced are kept.
                if (pageNoMap[brandItem.getBrandNo()] == null) {
                    pageNoMap[brandItem.getBrandNo()!!] = 1
                }
                for (result in brandItem.getGoodsList()!!) {
                    indexMap.add(RecyclerItems.create(BRANDS_ITEM, result))
                }
                if (brandItem.getBrandItemCount()!! > brandItem.getGoodsList()!!.size) {
                    indexMap.add(RecyclerItems.create(BRANDS_MORE, brandItem.getBrandNo()))
                }
                indexMap.add(RecyclerItems.create<Any>(DIVIDER))
            }
        } else {
            indexMap.add(RecyclerItems.create<Any>(NO_RESULT))
        }
        indexMap.add(RecyclerItems.create<Any>(EMPTY_FOOTER))
    }

    /**
     * Empties the rows without notifying the RecyclerView; getItemCount returns 0 afterwards.
     */
    fun clearViewTypeList() {
        indexMap = ArrayList()
    }

    /**
     * Returns the first position with the given view type, or -1 when no row has it.
     */
    fun getIndexOfType(type: Int): Int {
        for (items in indexMap) {
            if (items.itemViewType == type) {
                return indexMap.indexOf(items)
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return indexMap.size
    }

    override fun getItemViewType(position: Int): Int {
        return indexMap.get(position).itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            BRANDS_TAB_FILTER -> {
                val holder = SearchTabFilterViewHolder(
                    ViewSearchTabFilterBinding.inflate(LayoutInflater.from(mContext), parent, false),
                    SearchPagerAdapter.Tab.BRANDS,
                    mListener)
                filterViewHolder = holder
                return holder
            }
            BRANDS_HEADER -> return BrandsTabHeaderViewHolder(ViewBrandsTabHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false))
            BRANDS_ITEM -> return ShopsTabItemViewHolder(ViewDealsTabItemBinding.inflate(LayoutInflater.from(mContext), parent, false))
            // The handler registered here moves the brand to its next page and requests it, only
            // when no item request is pending; setDataMoreItems clears that flag.
            BRANDS_MORE -> return ShopsTabMoreViewHolder(ViewDealsTabMoreBinding.inflate(LayoutInflater.from(mContext), parent, false)) { brandNo ->
                if (!mItemMoreApiRequested) {
                    pageNoMap[brandNo] = pageNoMap[brandNo]!! + 1
                    requestMoreItem(brandNo, pageNoMap[brandNo]!!)
                    mItemMoreApiRequested = true
                }
            }
            DIVIDER -> {
                val divider: View = LayoutInflater.from(mContext).inflate(R.layout.view_search_divider, parent, false)
                // The divider gets 10dp top padding, and its tag records the view type.
                val padding = DisplayUtils.dpToPixel(10f)
                divider.setPadding(0, padding, 0, 0)
                divider.tag = viewType
                return SearchDividerViewHolder(divider)
            }
            // Relies on initItems having set the current search.
            NO_RESULT -> return NoResultHolder.newInstance(parent, viewType, mCurrentSearch!!.keyword)
            EMPTY_HEADER -> {
                val emptyHeader = View(mContext)
                // Full-width blank spacer of 111dp above the filter; the footer below is 47dp.
                val height = DisplayUtils.dpToPixel(111f)
                emptyHeader.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                emptyHeader.tag = viewType
                return ViewHolder(emptyHeader)
            }
            EMPTY_FOOTER -> {
                val emptyFooter = View(mContext)
                val height = DisplayUtils.dpToPixel(47f)
                emptyFooter.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                emptyFooter.tag = viewType
                return ViewHolder(emptyFooter)
            }
            else -> return SearchKeywordAdapter.EmptyViewHolder(View(mContext))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            // The filter row shows the tab's sort, whether the official option is offered and
            // whether it is on.
            BRANDS_TAB_FILTER -> (holder as SearchTabFilterViewHolder).bind(mCurrentSearchByTab.sortBrandsTab,
                    mBrandsDataHelper.showOfficial, mCurrentSearchByTab.isOfficialByBrands)
            BRANDS_HEADER -> (holder as BrandsTabHeaderViewHolder).bind((indexMap.get(position).item as BrandAvenueInfo))
            BRANDS_ITEM -> (holder as ShopsTabItemViewHolder).bind((indexMap.get(position).item as SytadorSearchAPIResult))
            BRANDS_MORE -> (holder as ShopsTabMoreViewHolder).setSellerNo((indexMap.get(position).item as String))
        }
        // Runs on every bind, so scrolling to the trigger row is what loads more brands.
        requestMoreBrandApi(position)
    }

    abstract fun scrollToPosition(pos: Int)

    /**
     * A new search resets the per-brand pages, pageNoTab and the in-flight flags.
     */
    fun initItems(data: BrandsTabInfo?, currentSearch: SearchInfo, currentSearchByTab: SearchInfoByTab) {
        mMoreApiRequested = false
        mItemMoreApiRequested = false
        pageNoTab = 1
        mBrandsDataHelper.setData(data)
        mCurrentSearch = currentSearch
        mCurrentSearchByTab = currentSearchByTab
        pageNoMap = HashMap()
        // Because pageNoMap was just replaced, this rebuild seeds every brand at page 1 again.
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Swaps the tab's search state and redraws, keeping the loaded brands, goods and page numbers.
     */
    fun changeFilter(currentSearchByTab: SearchInfoByTab) {
        mCurrentSearchByTab = currentSearchByTab
        refreshIndexMap()
        notifyDataSetChanged()
    }

    fun setDataMoreBrand(data: BrandsTabInfo) {
        mMoreApiRequested = false
        // The flag clears first so the next trigger can fire; appended brands move the trigger
        // position, which refreshIndexMap recomputes.
        mBrandsDataHelper.setDataMoreBrand(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    fun setDataMoreItems(data: TabItemList) {
        // The flag clears even when the list is empty and nothing is added.
        mItemMoreApiRequested = false
        mBrandsDataHelper.setDataMoreItems(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    private fun requestMoreBrandApi(pos: Int) {
        if (!mMoreApiRequested) {
            // Example: totalPageSize 3 with pageNoTab 1 allows two more requests, for pages 2 and
            // 3; after that hasMoreBrand returns false.
            if ((pos == mMoreApiRequestIndex) && mBrandsDataHelper.hasMoreBrand()) {
                pageNoTab += 1
                requestMoreBrand(pageNoTab)
                mMoreApiRequested = true
            }
        }
    }

    fun setFilterExpanded(isExpanded: Boolean) {
        filterViewHolder?.setIsExpanded(isExpanded)
    }

    abstract fun requestMoreBrand(pageNo: Int)

    abstract fun requestMoreItem(brandNo: String, pageNo: Int)

    /**
     * Holds the brand list and paging facts from responses; it is inner so that hasMoreBrand can
     * read the adapter's pageNoTab.
     */
    inner class SearchResultBrandsData {
        var nationList: List<CategorySearchResult>? = null
        private var brandInfo: MutableList<BrandAvenueInfo>? = null
        var totalPageSize = 0
        var showOfficial = false

        fun setData(data: BrandsTabInfo?) {
            // A null response or null list keeps the previous brand list; the page total falls to
            // 0, and showOfficial is true only for "Y".
            if (data?.brandList != null) {
                brandInfo = data.brandList as MutableList<BrandAvenueInfo>?
            }
            totalPageSize = data?.totalPageNo ?: 0
            showOfficial = "Y" == data?.officialBrandYN ?: ""
        }

        fun setDataMoreBrand(data: BrandsTabInfo) {
            // Needs a brand list from setData, otherwise the !! throws.
            if (data.brandList != null) brandInfo!!.addAll(data.brandList!!)
        }

        fun setDataMoreItems(data: TabItemList) {
            if (data.isEmpty()) return

            // The brand comes from the first item, so one response is taken to hold a single
            // brand's goods; only the first brand with that number receives them, and unknown
            // numbers are dropped.
            val brandNo = data[0].getBrandNo()
            val matchBrand: MutableList<BrandAvenueInfo> = ArrayList()
            for (brandItem in brandInfo!!) {
                if (brandItem.getBrandNo() == brandNo) {
                    matchBrand.add(brandItem)
                }
            }
            if (matchBrand.isNotEmpty()) {
                matchBrand[0].addGoodsList(data)
            }
        }

        fun hasMoreBrand(): Boolean {
            return brandInfo != null && totalPageSize > pageNoTab
        }

        fun hasBrandList(): Boolean {
            return brandInfo != null && !brandInfo!!.isEmpty()
        }

        fun getBrandItems(): List<BrandAvenueInfo>? {
            return brandInfo
        }

        fun getBrandItem(itemPos: Int): BrandAvenueInfo? {
            // Returns null for an index past the end or when there is no list.
            return if (brandInfo != null && brandInfo!!.size > itemPos) {
                brandInfo!![itemPos]
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Content row types; structural rows use 1000 and above.
         */
        const val BRANDS_TAB_FILTER = 1
        const val BRANDS_HEADER = 2
        const val BRANDS_ITEM = 3
        const val BRANDS_MORE = 4

        const val DIVIDER = 1000
        const val DIVIDER_HALF = 1001
        const val NO_RESULT = 1002

        const val EMPTY_HEADER = 1003
        const val EMPTY_FOOTER = 1004
    }
}

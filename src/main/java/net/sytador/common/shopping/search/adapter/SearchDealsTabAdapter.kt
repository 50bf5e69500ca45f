/*
 * Lays out a deals search result tab as a grid: a spacer header, a sort/filter row, the goods or a
 * no-result row, and a spacer footer. initItems must run first, because it sets the search info
 * that view creation and binding dereference, resets paging and rebuilds the row map. Every bind
 * checks whether the row that triggers the next page has been reached. If it has, requestMoreData
 * asks the subclass for that page, and setDataMoreItems appends the result and rebuilds the rows.
 * The inner SearchResultDealsData holds the goods and page sizes and reads this adapter's
 * pageNoTab to decide whether more pages remain.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchTabFilterBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.GalleryTypeViewHolder
import net.sytador.common.shopping.search.keyword.holder.NoResultHolder
import net.sytador.common.shopping.search.keyword.holder.SearchTabFilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.SearchDividerViewHolder
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.VariousViewRecyclerViewAdapter

abstract class SearchDealsTabAdapter(val mContext: Context, layoutManager: GridLayoutManager, private val mListener: SearchListener) : VariousViewRecyclerViewAdapter() {
    companion object {
        const val DEALS_TAB_FILTER = 1
        const val DEALS_ITEMS_GALLERY = 2
        const val DIVIDER = 1000
        const val DIVIDER_HALF = 1001
        const val NO_RESULT = 1002
        const val EMPTY_HEADER = 1003
        const val EMPTY_FOOTER = 1004
    }

    private var mCurrentSearchByTab = SearchInfoByTab()
    private var mCurrentSearch: SearchInfo? = null
    private var filterViewHolder: SearchTabFilterViewHolder? = null

    val mDealsDataHelper = SearchResultDealsData()

    //Additional request
    private var mMoreApiRequestIndex = 0
    /**
     * True while a next-page request is pending, so repeated binds of the trigger row send one
     * request; initItems and setDataMoreItems clear it.
     */
    private var mMoreApiRequested = false
    private var initiallyShipTo = ""

    private var startPositionItem = -1

    init {
        // Goods rows take one span and every other row takes two, so in a two-span grid the goods
        // sit two per line and the other rows fill the width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) == DEALS_ITEMS_GALLERY) {
                    1
                } else 2
            }
        }
    }

    fun setInitiallyShipTo(initiallyShipTo: String?) {
        if (initiallyShipTo == null) {
            this.initiallyShipTo = ""
            return
        }
        this.initiallyShipTo = initiallyShipTo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Dereferences mCurrentSearch, so a no-result row can only be created after initItems.
            NO_RESULT -> return NoResultHolder.newInstance(parent, viewType, mCurrentSearch!!.keyword)
            DEALS_ITEMS_GALLERY -> return GalleryTypeViewHolder.newInstance(parent, viewType, mListener)
            DEALS_TAB_FILTER -> {
                val binding = ViewSearchTabFilterBinding.inflate(LayoutInflater.from(mContext), parent, false)
                // The holder is kept so setFilterExpanded can reach the filter row later.
                return SearchTabFilterViewHolder(binding, SearchPagerAdapter.Tab.DEALS, mListener).apply {
                    filterViewHolder = this
                }
            }
            DIVIDER -> {
                val dealsDividerView = LayoutInflater.from(mContext).inflate(R.layout.view_search_divider, parent, false)
                dealsDividerView.setPadding(0, DisplayUtils.dpToPixel(15f), 0, 0)
                dealsDividerView.tag = viewType

                return SearchDividerViewHolder(dealsDividerView)
            }
            EMPTY_HEADER -> {
                val emptyHeader = View(mContext)
                val linearLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPixel(111f))
                emptyHeader.layoutParams = linearLayoutParams
                emptyHeader.tag = viewType
                return ViewHolder(emptyHeader)
            }
            EMPTY_FOOTER -> {
                val emptyFooter = View(mContext)
                val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(47f))
                emptyFooter.layoutParams = lp
                emptyFooter.tag = viewType
                return ViewHolder(emptyFooter)
            }
        }
        // DIVIDER_HALF and any other unmatched type end here with a bare View.
        val emptyView = View(mContext)
        return SearchKeywordAdapter.EmptyViewHolder(emptyView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            DEALS_TAB_FILTER -> {
                val viewHolder = holder as SearchTabFilterViewHolder
                viewHolder.bind(mCurrentSearchByTab.sortDealsTab, mCurrentSearchByTab.categoryByDeals)
            }
            DEALS_ITEMS_GALLERY -> {
                if (mDealsDataHelper.hasGoodsList()) {
                    val galleryHolder = holder as GalleryTypeViewHolder
                    // Subtracting the index reported for the gallery type turns the adapter
                    // position into a goods index; past the end getGoodsItem returns null and
                    // binding is skipped.
                    val dealsPos = position - getIndexOfType(DEALS_ITEMS_GALLERY)
                    mDealsDataHelper.getGoodsItem(dealsPos)?.let { item ->
                        galleryHolder.bindData(item, mCurrentSearch!!.globalYN, holder.getAdapterPosition(), mCurrentSearch!!.shipTo)
                    }
                }
            }
        }
        // Runs for every bound row; requestMoreApi ignores every row except the trigger row.
        requestMoreApi(position)
    }

    private fun refreshIndexMap() {
        clearViewTypeList()

        // Empty header
        addViewType(EMPTY_HEADER)

        //Sort filter
        addViewType(DEALS_TAB_FILTER)

        //Deals
        if (mDealsDataHelper.hasGoodsList()) {
            // Records the row count just before the goods are added, which is the position of the
            // first goods row.
            startPositionItem = itemCount
            addViewType(DEALS_ITEMS_GALLERY, mDealsDataHelper.getGoodsSize())
        } else {
            addViewType(NO_RESULT)
        }

        // add Empty view for set spaceView
        addViewType(EMPTY_FOOTER)

        //Change more data request
        mMoreApiRequestIndex = if (mDealsDataHelper.hasMoreGoods()) itemCount - mDealsDataHelper.pageSizebyOne / 3 - 1 else -1
    }

    fun initItems(data: DealsTabInfo?, currentSearch: SearchInfo, currentSearchByTab: SearchInfoByTab) {
        mMoreApiRequested = false
        // Paging restarts at 1 before setData, because hasMoreGoods compares the total page count
        // with pageNoTab.
        pageNoTab = 1
        mDealsDataHelper.setData(data)
        mCurrentSearch = currentSearch
        mCurrentSearchByTab = currentSearchByTab

        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Only the sort and category choice change here; goods, paging and the pending flag stay as
     * they are.
     */
    fun changeFilter(currentSearchByTab: SearchInfoByTab) {
        mCurrentSearchByTab = currentSearchByTab
        refreshIndexMap()
        notifyDataSetChanged()
    }

    fun setDataMoreItems(data: DealsTabInfo) {
        mMoreApiRequested = false
        mDealsDataHelper.setDataMoreItems(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    private fun requestMoreApi(pos: Int) {
        if (mMoreApiRequested || pos != mMoreApiRequestIndex || !mDealsDataHelper.hasMoreGoods()) return
        // pageNoTab is advanced before the call, so requestMoreData receives the next page number,
        // for example 2 after the first page.
        requestMoreData(++pageNoTab)
        mMoreApiRequested = true
    }

    var pageNoTab = 1

    abstract fun requestMoreData(pageNo: Int)
    abstract fun scrollToPosition(pos: Int)

    inner class SearchResultDealsData {
        var pageSizebyOne = 0
        var totalPageSize = 0
        private var dealsInfo: MutableList<SytadorSearchAPIResult>? = null
        private var categoryList: List<CategorySearchResult>? = null

        fun setData(data: DealsTabInfo?) {
            // The fields are reset first, so null data leaves no goods and zero page counts;
            // categoryList is replaced only when the new data carries one.
            dealsInfo = null
            pageSizebyOne = 0
            totalPageSize = 0
            data?.let {
                it.itemList?.let { dealsInfo = it as MutableList<SytadorSearchAPIResult> }
                it.facetCategoryList?.let { categoryList = it }
                pageSizebyOne = it.pageSize?.toInt() ?: 0
                totalPageSize = it.totalPageNo?.toInt() ?: 0
            }
        }

        fun setDataMoreItems(data: DealsTabInfo) {
            // Appends only when a list already exists; if setData stored no list, the new items
            // are dropped.
            data.itemList?.let { dealsInfo?.addAll(it) }
        }

        fun hasMoreGoods(): Boolean {
            // For example, with 3 total pages more remain while pageNoTab is 1 or 2.
            return dealsInfo != null && totalPageSize > pageNoTab
        }

        fun hasGoodsList(): Boolean {
            return dealsInfo?.isNotEmpty() == true
        }

        fun getGoodsSize(): Int {
            return if (hasGoodsList()) dealsInfo!!.size else 0
        }

        fun getGoodsItem(itemPos: Int): SytadorSearchAPIResult? {
            // Returns null when the list is null or the index is at or past its size.
            return if (dealsInfo?.size ?: 0 > itemPos) dealsInfo!![itemPos] else null
        }
    }

    fun setFilterExpanded(isExpanded: Boolean) {
        filterViewHolder?.setIsExpanded(isExpanded)
    }
}

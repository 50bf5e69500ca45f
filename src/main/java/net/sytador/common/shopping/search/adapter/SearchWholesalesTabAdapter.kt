/*
 * Shows one search-results tab as a grid with these rows in order: a fixed-height header spacer, a
 * sort and category filter row, either one gallery cell per goods item or a single no-result row,
 * and a footer spacer. refreshIndexMap rebuilds that row-type list each time initItems,
 * changeFilter or setDataMoreItems changes the state, and each of them then calls
 * notifyDataSetChanged. Binding a row also drives paging. When the trigger position near the end
 * is bound, the subclass's requestMoreData is called once with the next page number. The pending
 * flag then stays set until setDataMoreItems or initItems runs. initItems must run before rows are
 * created or bound, because the no-result and gallery rows read the current search through
 * non-null assertions.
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
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.WholesalesTabInfo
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

/**
 * Subclasses supply requestMoreData, which fetches a page, and scrollToPosition. The layout
 * manager passed in gets its span lookup at construction.
 */
abstract class SearchWholesalesTabAdapter(val mContext: Context, layoutManager: GridLayoutManager, private val mListener: SearchListener) : VariousViewRecyclerViewAdapter() {

    private var filterViewHolder: SearchTabFilterViewHolder? = null
    private var mCurrentSearch: SearchInfo? = null
    /**
     * This is the adapter position whose binding requests the next page. It is -1 when no more
     * pages remain, and then no position matches.
     */
    private var mMoreApiRequestIndex = 0
    /**
     * Stays true while a page request is outstanding, so binding the trigger position again does
     * not send a duplicate request.
     */
    private var mMoreApiRequested = false
    private var mCurrentSearchByTab = SearchInfoByTab()

    val mWholesalesDataHelper = SearchResultWholesalesData()

    private var initiallyShipTo: String = ""
    private var startPositionItem = -1  // item이 시작되는 위치값을 저장해둔다
    /**
     * Holds the last requested page number. initItems resets it to 1, requestMoreApi increments it
     * before each request, and hasMoreGoods compares it with totalPageSize.
     */
    var pageNoTab: Int = 1

    init {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Gallery cells take one span each, and every other row type takes two.
                return if (getItemViewType(position) == WHOLESALES_ITEMS_GALLERY) 1 else 2
            }
        }
    }

    /**
     * Rebuilds the ordered row types. The paging trigger depends on the final item count, so it is
     * computed after every row has been added.
     */
    private fun refreshIndexMap() {
        clearViewTypeList()

        addViewType(EMPTY_HEADER)

        addViewType(WHOLESALES_TAB_FILTER) // sort filter

        if (mWholesalesDataHelper.hasGoodsList()) {
            startPositionItem = itemCount
            addViewType(WHOLESALES_ITEMS_GALLERY, mWholesalesDataHelper.getGoodsSize())
        } else {
            addViewType(NO_RESULT)
        }
        addViewType(EMPTY_FOOTER)

        // The trigger sits a third of a page, plus one row, before the end. For example, with
        // itemCount at 33 and pageSizebyOne at 30, the trigger is 33 - 10 - 1 = 22.
        mMoreApiRequestIndex = if (mWholesalesDataHelper.hasMoreGoods()) itemCount - mWholesalesDataHelper.pageSizebyOne / 3 - 1 else -1
    }

    fun setInitiallyShipTo(initiallyShipTo: String?) {
        this.initiallyShipTo = initiallyShipTo ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DIVIDER -> {
                val inflater = LayoutInflater.from(mContext)
                val divider = inflater.inflate(R.layout.view_search_divider, parent, false)
                divider.setPadding(0, DisplayUtils.dpToPixel(15f), 0, 0)
                divider.tag = viewType
                SearchDividerViewHolder(divider)
            }

            WHOLESALES_TAB_FILTER -> {
                val binding = ViewSearchTabFilterBinding.inflate(LayoutInflater.from(mContext), parent, false)
                // The holder is kept so setFilterExpanded can reach the filter row; a later
                // creation replaces it.
                filterViewHolder = SearchTabFilterViewHolder(binding, SearchPagerAdapter.Tab.DEALS, mListener)
                filterViewHolder!!
            }

            WHOLESALES_ITEMS_GALLERY -> {
                GalleryTypeViewHolder.newInstance(parent, viewType, mListener)
            }

            NO_RESULT -> {
                // The current search must already be set by initItems, or this non-null assertion
                // throws.
                NoResultHolder.newInstance(parent, viewType, mCurrentSearch!!.getKeyword())
            }

            EMPTY_HEADER -> {
                val view = View(mContext)
                val heightPixel = DisplayUtils.dpToPixel(111f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPixel)
                view.tag = viewType
                ViewHolder(view)
            }

            EMPTY_FOOTER -> {
                val view = View(mContext)
                val heightPixel = DisplayUtils.dpToPixel(47f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPixel)
                view.tag = viewType
                ViewHolder(view)
            }

            else -> {
                val view = View(mContext)
                // Any other type, DIVIDER_HALF included, gets a bare view with no size or content.
                SearchKeywordAdapter.EmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            WHOLESALES_TAB_FILTER -> {
                (holder as SearchTabFilterViewHolder).bind(mCurrentSearchByTab.sortWholesalesTab, mCurrentSearchByTab.categoryByWholesales)
            }

            WHOLESALES_ITEMS_GALLERY -> {
                if (mWholesalesDataHelper.hasGoodsList()) {
                    val viewHolderGoods = holder as GalleryTypeViewHolder
                    // Subtracts the first gallery position to turn the adapter position into a
                    // list index, so the first gallery cell shows item 0.
                    val itemPos = position - getIndexOfType(WHOLESALES_ITEMS_GALLERY)
                    val item = mWholesalesDataHelper.getGoodsItem(itemPos)
                    item?.let {
                        viewHolderGoods.bindData(item, mCurrentSearch!!.getGlobalYN(), holder.getAdapterPosition(), mCurrentSearch!!.getShipTo(), false, true)
                    }
                }
            }
        }

        // This runs for every row type, so paging fires whichever row sits at the trigger index.
        requestMoreApi(position)
    }

    /**
     * Starts a fresh search by clearing the pending flag and resetting paging to page 1. If data
     * is null, setData returns early and the previous goods stay loaded.
     */
    fun initItems(data: WholesalesTabInfo?, currentSearch: SearchInfo, currentSearchByTab: SearchInfoByTab) {
        mMoreApiRequested = false
        pageNoTab = 1
        mWholesalesDataHelper.setData(data)
        mCurrentSearch = currentSearch
        mCurrentSearchByTab = currentSearchByTab
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Keeps the loaded goods and only replaces the filter state that the filter row binds.
     */
    fun changeFilter(currentSearchByTab: SearchInfoByTab) {
        mCurrentSearchByTab = currentSearchByTab
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Appends a page and clears the pending flag so the next trigger can fire. pageNoTab was
     * already advanced when this page was requested.
     */
    fun setDataMoreItems(data: WholesalesTabInfo) {
        mMoreApiRequested = false
        mWholesalesDataHelper.setDataMoreItems(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    private fun requestMoreApi(pos: Int) {
        // Returns without requesting when a request is pending, when the position is not the
        // trigger, or when the last page has been reached.
        if (mMoreApiRequested || pos != mMoreApiRequestIndex || !mWholesalesDataHelper.hasMoreGoods())
            return
        // The page number is incremented before the call, so after initItems the first request
        // asks for page 2.
        requestMoreData(++pageNoTab)
        mMoreApiRequested = true
    }

    abstract fun requestMoreData(pageNo: Int)

    abstract fun scrollToPosition(pos: Int)

    /**
     * Has no effect until the filter row has been created.
     */
    fun setFilterExpanded(isExpanded: Boolean) {
        filterViewHolder?.setIsExpanded(isExpanded)
    }

    /**
     * It is an inner class so hasMoreGoods can read the adapter's pageNoTab.
     */
    inner class SearchResultWholesalesData {
        private var categoryList: List<CategorySearchResult>? = null
        private var wholesalesInfo: MutableList<SytadorSearchAPIResult>? = null

        var pageSizebyOne: Int = 0
        var totalPageSize: Int = 0

        fun setData(data: WholesalesTabInfo?) {
            if (data == null) {
                return
            }

            // The new list replaces the old one, and a missing list clears it; setDataMoreItems
            // later appends to this same list in place.
            wholesalesInfo = data.itemList as MutableList<SytadorSearchAPIResult>?

            if (data.facetCategoryList != null) {
                categoryList = data.facetCategoryList
            }

            // A missing size becomes 0. A pageSizebyOne of 0 puts the trigger on the last row, and
            // a totalPageSize of 0 means there are no further pages.
            pageSizebyOne = data.pageSize?.toInt() ?: 0

            totalPageSize = (data.totalPageNo?.toInt() ?: 0)
        }

        fun setDataMoreItems(data: WholesalesTabInfo) {
            val items = data.itemList
            if (items != null) {
                // Nothing is appended when setData never loaded a list.
                wholesalesInfo?.addAll(items)
            }
        }

        fun hasMoreGoods(): Boolean {
            // More pages exist while the last requested page is below the total, for example page
            // 2 of 5.
            return wholesalesInfo != null && totalPageSize > pageNoTab
        }

        fun hasGoodsList(): Boolean {
            return wholesalesInfo != null && !wholesalesInfo!!.isEmpty()
        }

        fun getGoodsSize(): Int {
            return wholesalesInfo?.size ?: 0
        }

        fun getGoodsItem(itemPos: Int): SytadorSearchAPIResult? {
            // Returns null for a position past the end of the list instead of throwing.
            return if (wholesalesInfo != null && wholesalesInfo!!.size > itemPos) wholesalesInfo!![itemPos] else null
        }
    }

    companion object {
        /**
         * These row type ids are shared by onCreateViewHolder, onBindViewHolder, refreshIndexMap
         * and the span lookup.
         */
        const val WHOLESALES_TAB_FILTER = 1

        const val WHOLESALES_ITEMS_GALLERY = 2

        const val DIVIDER = 1000

        const val DIVIDER_HALF = 1001

        const val NO_RESULT = 1002

        const val EMPTY_HEADER = 1003

        const val EMPTY_FOOTER = 1004
    }

}

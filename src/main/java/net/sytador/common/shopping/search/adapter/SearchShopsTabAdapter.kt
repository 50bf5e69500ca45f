/*
 * Builds a flat RecyclerView list for a shops search tab: a spacer, a filter row, then for each
 * seller a header, that seller's goods, an optional "more" row and a divider, or a single
 * no-result row, then a closing spacer. SearchResultShopsData holds the response data, and
 * refreshIndexMap turns it into indexMap, the list that every count, view-type and bind call
 * reads. Binding the row recorded in mMoreApiRequestIndex asks the subclass for the next seller
 * page, and a "more" row click asks for one seller's next goods page. Flags keep only one request
 * of each kind pending, and they clear when setDataMoreSeller or setDataMoreItems delivers the
 * result and rebuilds the list.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewDealsTabHeaderBinding
import net.sytador.common.databinding.ViewDealsTabItemBinding
import net.sytador.common.databinding.ViewDealsTabMoreBinding
import net.sytador.common.databinding.ViewSearchTabFilterBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.NoResultHolder
import net.sytador.common.shopping.search.keyword.holder.SearchTabFilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.ShopsTabHeaderViewHolder
import net.sytador.common.shopping.search.keyword.holder.ShopsTabItemViewHolder
import net.sytador.common.shopping.search.keyword.holder.ShopsTabMoreViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.SearchDividerViewHolder
import net.sytador.common.utils.DisplayUtils

/**
 * Subclasses supply the network calls (requestMoreSeller, requestMoreItem) and must feed the
 * results back through setDataMoreSeller and setDataMoreItems, because that is the only place the
 * pending flags are cleared.
 */
abstract class SearchShopsTabAdapter(val mContext: Context,
                                     private val mListener: SearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mShopsDataHelper = SearchResultShopsData()    // 응답 내용을 유지하는 class
    /**
     * Position N of the RecyclerView is entry N of this list, so it has to be rebuilt and the
     * adapter notified whenever the data changes.
     */
    private var indexMap: ArrayList<RecyclerItems<*>>? = ArrayList()   // itemviewType별 json object 보관
    private var mCurrentSearch: SearchInfo? = null
    private var mCurrentSearchByTab = SearchInfoByTab()
    /**
     * A seller's entry is added only when missing, so page counts survive rebuilds. They reset
     * only in initItems.
     */
    private var pageNoMap: HashMap<String, Int>? = HashMap() // 페이지 번호 관리 여기서 한다. sellercustno 별로.
    /**
     * Seller page last requested. requestMoreSellerApi increments it, and hasMoreSeller compares
     * it with the response's totalPage.
     */
    var pageNoTab = 1 // 탭의 페이지번호

    /**
     * Set when a seller's "more" row triggers requestMoreItem. While it is true, further "more"
     * clicks for any seller are ignored.
     */
    private var mItemMoreApiRequested = false
    /**
     * Adapter position whose binding triggers the next seller page. It is -1 when there is no
     * trigger.
     */
    private var mMoreApiRequestIndex: Int = 0
    /**
     * Set when a seller page is requested. It blocks repeated requests while the same row rebinds
     * during scrolling.
     */
    private var mMoreApiRequested = false

    /**
     * View types. Small numbers are content rows; the 1000 range is used for dividers, the
     * no-result row and spacer rows.
     */
    companion object {
        const val SHOPS_TAB_FILTER = 1

        const val SHOPS_HEADER = 2
        const val SHOPS_ITEM = 3
        const val SHOPS_MORE = 4

        const val DIVIDER = 1000

        const val DIVIDER_HALF = 1001

        const val NO_RESULT = 1002

        const val EMPTY_HEADER = 1003
        const val EMPTY_FOOTER = 1004
    }

    /**
     * Example: two sellers with 3 and 1 goods, and the first selling 5 items, gives header,
     * filter, H, I, I, I, MORE, DIVIDER, H, I, DIVIDER, footer, which is 12 rows.
     */
    private fun refreshIndexMap() {
        indexMap = ArrayList()
        indexMap!!.add(RecyclerItems.create<Any>(EMPTY_HEADER))
        indexMap!!.add(RecyclerItems.create<Any>(SHOPS_TAB_FILTER))

        if (mShopsDataHelper.hasSellerList()) {
            mMoreApiRequestIndex = -1   // 추가 요청을 할 index
            // With 25 sellers this is 15, so the trigger sits ten sellers from the end. With fewer
            // than 10 sellers it is negative, no index matches, and the trigger stays -1.
            val moreSellerIndex = mShopsDataHelper.getSellerItems()!!.size - 10
            for (sellerIndex in 0 until mShopsDataHelper.getSellerItems()!!.size) {
                // seller list
                val seller = mShopsDataHelper.getSellerItems()!![sellerIndex]
                indexMap!!.add(RecyclerItems.create(SHOPS_HEADER, seller))
                // goods list
                val goodsList = mShopsDataHelper.getGoodsItemsBySeller(seller.sellerCustNo)

                // 끝에서 10번째 seller(header)에서 추가 요청할 index값을 저장한다.
                if (sellerIndex == moreSellerIndex && mShopsDataHelper.hasMoreSeller()) {
                    // itemCount is read after the header was added, so this is the position of the
                    // row just after that seller's header.
                    mMoreApiRequestIndex = itemCount
                }
                if (pageNoMap!![seller.sellerCustNo] == null) {
                    pageNoMap!![seller.sellerCustNo] = 1
                }
                for (item in goodsList) {
                    indexMap!!.add(RecyclerItems.create(SHOPS_ITEM, item))
                }

                // seller의 판매 상품 수가 받은 상품 수보다 많으면 더보기 view를 배치한다.
                if (seller.sellingItemCount > goodsList.size) {
                    // The row carries only the seller number. The click handler uses it to look up
                    // and advance that seller's page.
                    indexMap!!.add(RecyclerItems.create(SHOPS_MORE, seller.sellerCustNo))
                }
                indexMap!!.add(RecyclerItems.create<Any>(DIVIDER))
            }
        } else {
            // Also used when the seller list exists but is empty.
            indexMap!!.add(RecyclerItems.create<Any>(NO_RESULT))
        }
        indexMap!!.add(RecyclerItems.create<Any>(EMPTY_FOOTER))
    }

    /**
     * Empties the list without notifying the adapter. itemCount becomes 0 until the next rebuild.
     */
    fun clearViewTypeList() {
        indexMap = ArrayList()
    }

    /**
     * Linear scan that returns the position of the first entry with this view type, or -1. With
     * sellers present, SHOPS_HEADER finds the first seller.
     */
    fun getIndexOfType(type: Int): Int {
        for (item in indexMap!!) {
            if (item.itemViewType == type) {
                return indexMap!!.indexOf(item)
            }
        }

        return -1
    }

    override fun getItemCount(): Int {
        return indexMap!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return indexMap!![position].itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            EMPTY_HEADER -> {
                val view = View(mContext)
                // Spacer rows have a fixed height in dp and no binding.
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(111f))
                view.tag = viewType
                return ViewHolder(view)
            }
            EMPTY_FOOTER -> {
                val view = View(mContext)
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(47f))
                view.tag = viewType
                return ViewHolder(view)
            }
            SHOPS_TAB_FILTER -> {
                val binding = ViewSearchTabFilterBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = SearchTabFilterViewHolder(binding, SearchPagerAdapter.Tab.SHOPS, mListener)
                // Kept so setFilterExpanded can reach the filter row. It stays null until the
                // filter row is first created.
                filterViewHolder = holder
                return holder
            }
            SHOPS_HEADER -> {
                val binding = ViewDealsTabHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return ShopsTabHeaderViewHolder(binding)
            }
            SHOPS_ITEM -> {
                val binding = ViewDealsTabItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return ShopsTabItemViewHolder(binding)
            }
            SHOPS_MORE -> {
                val binding = ViewDealsTabMoreBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return ShopsTabMoreViewHolder(binding) { sellerNo: String ->
                    if (!mItemMoreApiRequested) {
                        // The page starts at 1 when the list is built, so the first click requests
                        // page 2.
                        pageNoMap!![sellerNo] = pageNoMap!![sellerNo]!! + 1
                        requestMoreItem(sellerNo, pageNoMap!![sellerNo]!!)
                        mItemMoreApiRequested = true
                    }
                }
            }
            DIVIDER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_divider, parent, false)
                view.setPadding(0, DisplayUtils.dpToPixel(10f), 0, 0)
                view.tag = viewType
                return SearchDividerViewHolder(view)
            }
            // Needs mCurrentSearch, which only initItems sets.
            NO_RESULT -> return NoResultHolder.newInstance(parent, viewType, mCurrentSearch!!.keyword)
            else -> {
                // DIVIDER_HALF and any unknown type get an empty placeholder view.
                val view = View(mContext)
                return SearchKeywordAdapter.EmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spacer, divider and no-result rows need no binding and fall through.
        val holderType = holder.itemViewType
        when (holderType) {
            SHOPS_TAB_FILTER -> (holder as SearchTabFilterViewHolder).bind(mCurrentSearchByTab.sortShopsTab, mCurrentSearchByTab.sellerCountryByShops)
            SHOPS_HEADER -> (holder as ShopsTabHeaderViewHolder).bind(indexMap!![position].item as SellerShopInfo)
            SHOPS_ITEM -> (holder as ShopsTabItemViewHolder).bind(indexMap!![position].item as SytadorSearchAPIResult)
            SHOPS_MORE -> (holder as ShopsTabMoreViewHolder).setSellerNo((indexMap!![position].item as String))
        }

        // Runs for every bound row, so scrolling onto the trigger position loads the next seller
        // page.
        requestMoreSellerApi(position)
    }

    /**
     * Starts a new search. It resets both pending flags, the tab page and all per-seller pages
     * before rebuilding.
     */
    fun initItems(data: ShopsTabInfo?, currentSearch: SearchInfo, currentSearchByTab: SearchInfoByTab) {
        mMoreApiRequested = false
        mItemMoreApiRequested = false
        pageNoTab = 1
        mShopsDataHelper.setData(data)
        mCurrentSearch = currentSearch
        mCurrentSearchByTab = currentSearchByTab
        pageNoMap = HashMap()

        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Seller data is unchanged. The rebuild and notify make the filter row rebind with the new
     * sort and seller-country values.
     */
    fun changeFilter(currentSearchByTab: SearchInfoByTab) {
        mCurrentSearchByTab = currentSearchByTab
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Appends the next seller page and clears the pending flag, so a new trigger position can fire
     * again.
     */
    fun setDataMoreSeller(data: ShopsTabInfo) {
        mMoreApiRequested = false
        mShopsDataHelper.setDataMoreSeller(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Appends goods from a "more" request. Each seller's goods are regrouped by number on rebuild,
     * so the new goods appear under their seller.
     */
    fun setDataMoreItems(data: TabItemList) {
        mItemMoreApiRequested = false
        mShopsDataHelper.setDataMoreItems(data)
        refreshIndexMap()
        notifyDataSetChanged()
    }

    private fun requestMoreSellerApi(pos: Int) {
        // Example: totalPage 3 and pageNoTab 1 request page 2, then page 3, and after that
        // hasMoreSeller is false.
        if (!mMoreApiRequested && (pos == mMoreApiRequestIndex && mShopsDataHelper.hasMoreSeller())) {
            pageNoTab++
            requestMoreSeller(pageNoTab)
            mMoreApiRequested = true
        }
    }

    abstract fun requestMoreSeller(pageNo: Int)


    abstract fun requestMoreItem(sellerNo: String, pageNo: Int)

    abstract fun scrollToPosition(pos: Int)

    /**
     * Has no effect until the filter row's holder has been created.
     */
    fun setFilterExpanded(isExpanded: Boolean) {
        if (filterViewHolder != null) {
            filterViewHolder!!.setIsExpanded(isExpanded)
        }
    }

    private var filterViewHolder: SearchTabFilterViewHolder? = null

    /**
     * An inner class, so hasMoreSeller can read the adapter's pageNoTab.
     */
    inner class SearchResultShopsData {

        private var sellerInfo: MutableList<SellerShopInfo>? = null
        private var sellerGoodsInfo: MutableList<SytadorSearchAPIResult>? = null // seller별 상품 목록 (sellerCustNo로 구분)

        var pageSizebyOne = 0
        var totalPageSize = 0
        var nationList: List<CategorySearchResult>? = null


        /**
         * A null data leaves all state as it was. Page info falls back to 0 when absent, which
         * makes hasMoreSeller false.
         */
        fun setData(data: ShopsTabInfo?) {

            if (data != null) {
                if (data.shopResult?.resultList != null) {
                    // A null resultList clears the sellers; a null dumyDataList keeps the previous
                    // goods list.
                    sellerInfo = data.shopResult!!.resultList as MutableList<SellerShopInfo>
                } else {
                    sellerInfo = null
                }
                if (data.shopResult?.dumyDataList != null) {
                    sellerGoodsInfo = data.shopResult!!.dumyDataList
                }
                if (data.facetSellerAddrNationList != null) {
                    nationList = data.facetSellerAddrNationList
                }
                pageSizebyOne = data.shopResult?.pageInfo?.pageSize ?: 0
                totalPageSize = data.shopResult?.pageInfo?.totalPage ?: 0
            }
        }

        /**
         * Requires an earlier setData that stored non-null seller and goods lists. Page info is
         * not updated here, so totalPageSize still comes from the first response.
         */
        fun setDataMoreSeller(data: ShopsTabInfo) {
            if (data.shopResult?.resultList != null) {
                sellerInfo!!.addAll(data.shopResult!!.resultList!!)
            }
            if (data.shopResult?.dumyDataList != null) {
                sellerGoodsInfo!!.addAll(data.shopResult!!.dumyDataList)
            }

        }

        fun setDataMoreItems(data: TabItemList) {
            sellerGoodsInfo!!.addAll(data)
        }

        /**
         * Example: totalPageSize 4 with pageNoTab 4 returns false.
         */
        fun hasMoreSeller(): Boolean {
            // 탭에서 관리하는 page값이 jsonobject의 totalpage값보다 크거나 같은 경우엔 다음 page를 요청하지 않음
            return sellerInfo != null && totalPageSize > pageNoTab
        }


        fun hasSellerList(): Boolean {
            return !(sellerInfo == null || sellerInfo!!.isEmpty())
        }

        fun getSellerItems(): List<SellerShopInfo>? {
            return sellerInfo
        }

        fun getSellerItem(itemPos: Int): SellerShopInfo? {
            if (sellerInfo != null) {
                if (sellerInfo!!.size > itemPos) {
                    return sellerInfo!![itemPos]
                }
            }
            return null
        }

        /**
         * Keeps the response order. It returns an empty list when nothing matches, which gives a
         * header with no goods. Each rebuild scans all goods once per seller.
         */
        fun getGoodsItemsBySeller(sellerNo: String): List<SytadorSearchAPIResult> {
            val goodsItems = ArrayList<SytadorSearchAPIResult>()

            if (sellerGoodsInfo != null && !sellerGoodsInfo!!.isEmpty()) {
                for (item in sellerGoodsInfo!!) {
                    if (sellerNo == item.sellerCustNo) {
                        goodsItems.add(item)
                    }
                }
            }

            return goodsItems
        }
    }


}

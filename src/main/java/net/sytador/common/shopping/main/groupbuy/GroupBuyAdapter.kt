/*
 * Turns results pushed by a GroupBuyDataHelper, which this adapter observes as a
 * java.util.Observer, into one flat list of RecyclerItems that a two-column grid draws, each entry
 * tagged with a view type. update() sorts each notification by payload type. A full GroupBuyInfo
 * rebuilds the whole list through setList. Later plus-item pages are merged into the stored result
 * and rebuilt. Ready-made page lists are spliced in before the more cell. Holder callbacks for
 * search, category, sort, ship-to and more send requests back to the data helper, whose answer
 * comes back through update(). Binding drives paging through requestMoreItems. The selected gdNo
 * is re-located after each rebuild, and subclasses supply scrolling, in-deal search and play
 * handling.
 */
package net.sytador.common.shopping.main.groupbuy

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Collections
import java.util.Observable
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.databinding.DailyDealRecyclerItemBinding
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.databinding.ViewGroupBuySortItemBinding
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupBuyInfo
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.curation.holder.EmptyHolder
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.dailydeal.CTGViewHolder
import net.sytador.common.shopping.main.dailydeal.ItemMoreViewHolder
import net.sytador.common.shopping.main.dailydeal.ItemViewHolder
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.timesale.TimeSaleItemMoreViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToComparator
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * The constructor needs a non-null layoutManager, because init dereferences it with !! to install
 * the span lookup. mDataHelper may be null; callbacks guarded by null checks then do nothing.
 */
abstract class GroupBuyAdapter(private val mContext: Context,
                               private val mDataHelper: GroupBuyDataHelper?,
                               layoutManager: GridLayoutManager?)
    : RecyclerView.Adapter<MainBaseRecyclerViewAdapter<*>>(), Observer {

    /**
     * Copied from the helper's mCurrentCTG on each full result and set by setCTGContents. It is
     * passed to every item holder, and the value "0" is what allows the share-plus row.
     */
    var currentCtg: String = ""
    /**
     * A non-empty value switches setList to the search layout and makes the sort row show only the
     * ship-to part.
     */
    private var currentSearchKeyword: String = ""
    /**
     * Starts from AppUtils.getFirstShipToNation and is replaced by the ship-to callbacks. Item
     * holders receive it at bind time, so rows bound before a change keep the old value until
     * rebound.
     */
    private var currentShipTo = AppUtils.getFirstShipToNation(mContext)
    /**
     * Only read by bannerChange, which redraws the top banner when the stored login gender differs
     * from this value.
     */
    private var currentGender: String = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue

    /**
     * One list instance handed to both the search and sort holders. sortShipToList reorders it in
     * place, so holders see the new order on their next bind without a new list.
     */
    private val mShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ShipToDataHelper.getInstance().sortedShipToList
    /**
     * The single source for getItemCount, getItemViewType and every bind. setList rebuilds it
     * completely, and paged results are inserted into it directly.
     */
    private var mGroupItems: MutableList<RecyclerItems<*>> = ArrayList()
    /**
     * Holds the last non-null full result. A null result does not clear it, and plus-item pages
     * are appended to its plusItemList before the list is rebuilt.
     */
    private var mData: GroupBuyInfo? = null
    /**
     * Written only by setCTGContents; every rebuild places it as the CTG_GROUP row's item.
     */
    private var mCtgList: List<DataList.DataItem>? = null
    private var localFilePath: String? = null

    /**
     * Points to the most recently created SEARCH holder and stays null until one exists, so
     * resetKeywordText and enableSelectTab are no-ops before that.
     */
    private var searchViewHolder: SearchViewHolder? = null

    init {
        // 일반 상품 셀(5, 9)은 한 줄에 2개, 나머지는 한 줄 전체
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup reads view types from mGroupItems, so it only holds for positions
                // inside the current list. Full-width rows report span 2 and item rows span 1.
                val itemViewType = getItemViewType(position)
                return if (itemViewType != GroupBuyViewType.PLUS_ITEM && itemViewType != GroupBuyViewType.NORMAL_ITEM) 2 else 1
            }
        }
    }

    /**
     * Set from each non-null full result to the first normal item, or null when that list is
     * empty. A null result leaves the previous value in place.
     */
    var firstItem: MobileAppDealItem? = null
        private set

    /**
     * Derived in update() from a non-empty keyword. setList must read it after update sets it,
     * which is why update assigns the flags before calling setList.
     */
    private var isSearchType = false
    /**
     * Mirrors the helper's isMoreVisible. It gates requestMoreItems and decides whether a paging
     * threshold is computed at all.
     */
    private var isLoadMoreItem = false
    /**
     * Mirrors the helper's isPlusMoreVisible and decides whether a PLUS_MORE row follows the plus
     * items.
     */
    private var isPlusMoreVisible = false

    /**
     * Layout-based rows are inflated through getInflatedView, which stores the view type in the
     * view's tag. Binding-based rows are inflated directly. Unknown types fall to a blank holder,
     * so creation never fails on an unexpected type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainBaseRecyclerViewAdapter<*> {
        when (viewType) {
            GroupBuyViewType.TOP_BANNER -> {
                val topSearchHtmlTag = getInflatedView(R.layout.view_search_html, parent, viewType)
                return TopBannerViewHolder(topSearchHtmlTag)
            }
            GroupBuyViewType.SEARCH -> {
                val searchTag = getInflatedView(R.layout.group_buy_recycler_search, parent, viewType)
                // The anonymous holder is stored so later calls can reset its keyword text or
                // enable its tab. Each new SEARCH holder replaces the previous reference.
                searchViewHolder = object : SearchViewHolder(searchTag, currentSearchKeyword) {
                    // A search does not filter in place. It clears the field and opens
                    // GroupBuyActivity with the keyword and the helper's current ship-to as
                    // extras, and it does nothing when there is no data helper.
                    override fun searchKeyword(keyword: String) {
                        if (mDataHelper != null) {
                            searchViewHolder!!.resetKeyword()

                            val intent = Intent(mContext, GroupBuyActivity::class.java)
                            intent.putExtra("search_keyword", keyword)
                            intent.putExtra("search_keyword_ship_to", mDataHelper.getCurrentShipTo())
                            mContext.startActivity(intent)
                        }
                    }

                    // The order matters. The local value and cookie are updated first, then the
                    // helper's ship-to is set before requestGroupBuyAPI so the request uses it.
                    // The reload arrives later through update(), and the shared ship-to list is
                    // re-sorted in the meantime.
                    override fun onChangedShipTo(shipTo: String) {
                        currentShipTo = shipTo
                        CommWebViewHolder.setUserRecentShipToCookie(shipTo)
                        mDataHelper!!.setCurrentShipTo(shipTo)
                        mDataHelper.requestGroupBuyAPI()
                        sortShipToList()
                    }
                }
                return searchViewHolder!!
            }
            GroupBuyViewType.CTG_GROUP -> {
                val ctgTag = getInflatedView(R.layout.view_deal_best_seller_header, parent, viewType)
                return object : CTGViewHolder(ctgTag) {
                    // Clearing the selection and setting changedCtg before the request makes the
                    // next full result in update() drop the highlight and call moveToCtgPosition
                    // once.
                    override fun changeCTG(category: String) {
                        clearSelectedGdNo()
                        changedCtg = true

                        mDataHelper?.requestItemAPI(category)
                    }
                }
            }
            GroupBuyViewType.PLUS_TITLE -> {
                val plusTitleTag = getInflatedView(R.layout.group_buy_plus_title_view, parent, viewType)
                return GroupBuyTitleViewHolder(plusTitleTag)
            }
            GroupBuyViewType.PLUS_ITEM -> {
                val plusItemTag = getInflatedView(R.layout.group_buy_recycler_item, parent, viewType)
                return GroupBuyItemHolder(plusItemTag)
            }
            GroupBuyViewType.PLUS_ITEM_LIVE -> {
                val playItemBinding = DailyDealRecyclerItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                // The play callback is forwarded to the abstract onPlay, so the subclass decides
                // what playing means.
                return ItemViewHolder(playItemBinding, ItemViewHolder.Type.GROUPBUY) { onPlay() }
            }
            GroupBuyViewType.PLUS_MORE -> {
                val plusMoreTag = getInflatedView(R.layout.item_result_more, parent, viewType)
                return object : TimeSaleItemMoreViewHolder(plusMoreTag) {
                    // Requests the next page of plus items. It arrives in update() either as
                    // MobileAppDealItems, which triggers a rebuild, or as a list of rows to splice
                    // in.
                    override fun moreItem(viewType: Int) {
                        mDataHelper?.requestPlusItemMoreAPI()
                    }
                }
            }
            GroupBuyViewType.PLUS_BOTTOM_LINE -> {
                val plusLineTag = getInflatedView(R.layout.group_buy_recycler_line_view, parent, viewType)
                return GroupBuyPlusLineHolder(plusLineTag)
            }
            GroupBuyViewType.NORMAL_ITEM -> {
                val nomalItemTag = getInflatedView(R.layout.group_buy_recycler_item, parent, viewType)
                return GroupBuyItemHolder(nomalItemTag)
            }
            GroupBuyViewType.MORE -> {
                val moreTag = getInflatedView(R.layout.item_result_more, parent, viewType)
                // This holder gets no click override here. Normal-item paging is started by
                // requestMoreItems while rows are bound.
                return ItemMoreViewHolder(moreTag)
            }
            GroupBuyViewType.SHARE_PLUS -> {
                val sharePlusTag = getInflatedView(R.layout.group_buy_share_plus, parent, viewType)
                return object : GroupBuySharePlusViewHolder(sharePlusTag) {
                    // Behaves like a category change, but always requests SHARE_PLUS_CTG_ACTION as
                    // the category.
                    override fun changeSharePlusCtg() {
                        clearSelectedGdNo()
                        changedCtg = true

                        mDataHelper?.requestItemAPI(SHARE_PLUS_CTG_ACTION)
                    }
                }
            }
            GroupBuyViewType.NORMAL_TITLE -> {
                val normalTag = getInflatedView(R.layout.group_buy_title_view, parent, viewType)
                return GroupBuyTitleViewHolder(normalTag)
            }
            GroupBuyViewType.SEARCH_RESULT -> {
                val keywordTag = getInflatedView(R.layout.group_buy_recycler_search_result, parent, viewType)
                return SearchResultViewHolder(keywordTag)
            }
            GroupBuyViewType.NO_ITEM_VIEW -> {
                val searchResultView = getInflatedView(R.layout.view_group_buy_no_item, parent, viewType)
                return GroupBuyNoItemViewHolder(searchResultView)
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T1 -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type1, parent, false)
                val binding = ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems1ViewHolder(binding)
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T2 -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type2, parent, false)
                val binding = ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems2ViewHolder(binding)
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T3 -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type3, parent, false)
                val binding = ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems3ViewHolder(binding)
            }
            GroupBuyViewType.SORT -> {
                val binding = ViewGroupBuySortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val listener = object : GroupBuySortViewHolder.SortListener {
                    // The reload happens only when the chosen sort differs from the helper's
                    // current one, so tapping the active sort sends no request.
                    override fun onChangedSort(sort: GroupBuySortType) {
                        if (mDataHelper != null) {
                            if (mDataHelper.mSortType != sort) {
                                mDataHelper.mSortType = sort
                                mDataHelper.requestGroupBuyAPI()
                            }
                        }
                    }

                    // Repeats the search row's ship-to sequence: store, cookie, helper, reload,
                    // re-sort.
                    override fun onChangedShipTo(shipTo: String) {
                        currentShipTo = shipTo
                        CommWebViewHolder.setUserRecentShipToCookie(shipTo)
                        mDataHelper!!.setCurrentShipTo(shipTo)
                        mDataHelper.requestGroupBuyAPI()
                        sortShipToList()
                    }
                }
                return GroupBuySortViewHolder(binding, listener)
            }
            GroupBuyViewType.EMPTY_HEADER, GroupBuyViewType.EMPTY_FOOTER -> {
                val emptyView = View(mContext)
                // Header and footer spacers are 64dp tall, while EMPTY_TOP_SPACE below is 10dp.
                // All three are full width.
                emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64f))
                return EmptyHolder(emptyView)
            }
            GroupBuyViewType.EMPTY_TOP_SPACE -> {
                val emptyView = View(mContext)
                emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(10f))
                return EmptyHolder(emptyView)
            }
            else -> {
                return EmptyViewHolder(View(mContext))
            }
        }
    }

    /**
     * Each branch casts the holder and its item to the types setList stores for that view type. A
     * row built with a different item type would throw ClassCastException here. Every bind,
     * whatever its type, ends in requestMoreItems, which is how scrolling near the end starts
     * paging.
     */
    override fun onBindViewHolder(holder: MainBaseRecyclerViewAdapter<*>, position: Int) {
        when (holder.itemViewType) {
            GroupBuyViewType.TOP_BANNER -> {
                val topSearchHtmlHolder = holder as TopBannerViewHolder
                topSearchHtmlHolder.bind(mGroupItems[position].item as String)
            }
            GroupBuyViewType.SHARE_PLUS -> {
                val sharePlusHolder = holder as GroupBuySharePlusViewHolder
                sharePlusHolder.bindData(mGroupItems[position].item as List<SytadorSearchAPIResult>)
                // The share-plus row highlights by gdNo rather than by position, because the
                // selected product can sit inside this one multi-item row.
                sharePlusHolder.setSelectedState(mSelectedGdNo)
            }
            GroupBuyViewType.SEARCH -> {
                val searchHolder = holder as SearchViewHolder
                searchHolder.bindShipToData(mDataHelper!!.getCurrentShipTo(), mShipToList)
                searchHolder.bindData(mGroupItems[position].item as SearchViewHolder.SearchData, currentCtg)
            }
            GroupBuyViewType.SEARCH_RESULT -> {
                val searchResultHolder = holder as SearchResultViewHolder
                // The count comes from the helper's whole-result total, not from the number of
                // rows currently loaded.
                searchResultHolder.setKeywordResult(currentSearchKeyword, mDataHelper!!.getWholeItemCount())
            }
            GroupBuyViewType.NO_ITEM_VIEW -> {
                val noItemViewHolder = holder as GroupBuyNoItemViewHolder
                noItemViewHolder.bindData(mContext.resources.getString(R.string.no_result_message), currentCtg)
            }
            GroupBuyViewType.CTG_GROUP -> {
                val ctgHolder = holder as CTGViewHolder
                ctgHolder.setExistSharePlusItem(existSharePlusItem)
                ctgHolder.bindData(mCtgList, currentCtg, localFilePath)
            }
            GroupBuyViewType.PLUS_ITEM -> {
                val itemViewHolder = holder as GroupBuyItemHolder
                // A safe cast is used because padding cells in the plus grid carry a null item.
                // Normal items always carry a MobileAppDealItem.
                itemViewHolder.bindData(mGroupItems[position].item as? MobileAppDealItem, currentCtg, currentShipTo)
                itemViewHolder.setSelectedState(position == selectedGdNoPosition)
            }
            GroupBuyViewType.NORMAL_ITEM -> {
                val itemViewHolder = holder as GroupBuyItemHolder
                itemViewHolder.bindData(mGroupItems[position].item as MobileAppDealItem, currentCtg, currentShipTo)
                itemViewHolder.setSelectedState(position == selectedGdNoPosition)
            }
            GroupBuyViewType.PLUS_ITEM_LIVE -> {
                val itemViewHolder = holder as ItemViewHolder
                itemViewHolder.bindData(mGroupItems[position].item as? MobileAppDealItem, currentShipTo)
                itemViewHolder.setCurrentCTG(currentCtg)
                // Selection is compared by adapter position, so it depends on selectedGdNoPosition
                // being recomputed after every rebuild.
                if (position == selectedGdNoPosition) itemViewHolder.setSelectedItem() else itemViewHolder.setUnselectedItem()
                itemViewHolder.visibleLineDown()
            }
            GroupBuyViewType.PLUS_MORE -> {
                val timeSaleItemMoreViewHolder = holder as TimeSaleItemMoreViewHolder
                // Rebinding this cell is how update() ends its loading state after a page arrives
                // or a stop message is received.
                timeSaleItemMoreViewHolder.finishLoading()
            }
            GroupBuyViewType.MORE -> {
                val moreHolder = holder as ItemMoreViewHolder
                moreHolder.showLoadingIconView()
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T1 -> {
                val recommendItems1ViewHolder = holder as RecommendItems1ViewHolder
                val getdata: SytadorSearchAPIResult = mGroupItems[position].item as SytadorSearchAPIResult
                recommendItems1ViewHolder.bindData(getdata, mDataHelper!!.getCurrentShipTo())
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T2 -> {
                val recommendItems2ViewHolder = holder as RecommendItems2ViewHolder
                recommendItems2ViewHolder.bindData(mGroupItems[position].item as List<SytadorSearchAPIResult>)
            }
            GroupBuyViewType.RECOMMEND_ITEMS_T3 -> {
                val recommendItems3ViewHolder = holder as RecommendItems3ViewHolder
                recommendItems3ViewHolder.bindData(mGroupItems[position].item as List<SytadorSearchAPIResult>)
            }
            GroupBuyViewType.SORT -> {
                (holder as GroupBuySortViewHolder).apply {
                    bind(mDataHelper!!.mSortType, mDataHelper.getCurrentShipTo(), mShipToList)
                    // The sort row shows only its ship-to control while a search keyword is
                    // active.
                    showOnlyShipTo(!currentSearchKeyword.isNullOrEmpty() && currentSearchKeyword!!.isNotEmpty())
                }
            }
            else -> {
            }
        }

        requestMoreItems(position)
    }

    /**
     * Stores the view type in the view's tag for holders that read it; the view is not attached to
     * parent.
     */
    private fun getInflatedView(resId: Int, parent: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(mContext).inflate(resId, parent, false)
        view.tag = viewType
        return view
    }

    /**
     * Only swaps in an empty list without notifying the RecyclerView, so a rebuild or notify must
     * follow before the next layout pass.
     */
    fun clearRecyclerView() {
        mGroupItems = ArrayList()
    }

    /**
     * Forgets both the stored position and the gdNo without notifying, so the highlight disappears
     * only on the next rebind.
     */
    private fun clearSelectedGdNo() {
        selectedGdNoPosition = -1
        mSelectedGdNo = ""
    }

    override fun getItemCount(): Int {
        return mGroupItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return mGroupItems[position].itemViewType
    }

    /**
     * Notifications from anything other than a GroupBuyDataHelper are ignored. The payload type
     * chooses the path: GroupBuyInfo means a full reload, MobileAppDealItems means more plus
     * items, a List means pre-built rows for a page, a String is a control message, and null
     * rebuilds with no new data.
     */
    override fun update(obs: Observable, value: Any?) {
        if (obs is GroupBuyDataHelper) {
            if (value is GroupBuyInfo) {
                currentSearchKeyword = mDataHelper!!.mCurrentKeyword
                currentCtg = mDataHelper.mCurrentCTG
                isSearchType = !TextUtils.isEmpty(currentSearchKeyword)
                isLoadMoreItem = mDataHelper.isMoreVisible()
                isPlusMoreVisible = mDataHelper.isPlusMoreVisible()
                existSharePlusItem = value.sharePlusItemYN
                // Clearing the request flag before setList lets the freshly computed threshold
                // trigger a new page request on the next bind.
                mMoreApiRequested = false
                setList(value)
                // The scroll runs after setList so the category row already exists at its new
                // position when moveToCtgPosition looks for it.
                if (changedCtg) {
                    moveToCtgPosition()
                    changedCtg = false
                }
                if (isSearchType && currentSearchKeyword!!.isNotEmpty()) {
                    onSearchInDeal(currentSearchKeyword)
                }
            } else if (value is MobileAppDealItems) {
                isLoadMoreItem = mDataHelper!!.isMoreVisible()
                isPlusMoreVisible = mDataHelper.isPlusMoreVisible()
                // Plus pages are merged into the stored result and the whole list is rebuilt,
                // because the plus layout interleaves play items and padding, which a plain insert
                // could not keep. Without a previous full result the page is dropped.
                if (mData != null && mData!!.plusItemList != null) {
                    mData!!.plusItemList.addAll(value)
                    setList(mData)
                    notifyDataSetChanged()
                }
            } else if (value is List<*>) {
                // The list must be non-empty, since its first row decides whether these are plus
                // items placed before PLUS_MORE or normal items placed before MORE.
                val moreItemList = value as ArrayList<RecyclerItems<*>>
                isLoadMoreItem = mDataHelper!!.isMoreVisible()
                isPlusMoreVisible = mDataHelper.isPlusMoreVisible()
                val isPlusMore = moreItemList[0].itemViewType == GroupBuyViewType.PLUS_ITEM
                val moreViewType = if (isPlusMore) GroupBuyViewType.PLUS_MORE else GroupBuyViewType.MORE
                // +More일때 추가 아이템이 홀수개이면 마지막에 빈 셀 추가
                if (isPlusMore && moreItemList.size % 2 != 0) {
                    // Keeps plus rows paired in the two-column grid; for example, 3 extra items
                    // become 3 plus one null padding cell.
                    val dummy = RecyclerItems.create(GroupBuyViewType.PLUS_ITEM, null)
                    moreItemList.add(moreItemList.size, dummy)
                }
                val addCount = moreItemList.size
                // Found before inserting, so after the insert the more cell sits at
                // moreCellPosition + addCount. With the cell at 20 and 6 new rows, the new rows
                // fill 20–25 and the cell moves to 26.
                val moreCellPosition = getItemPosition(moreViewType)
                // 더 불러올 아이템이 없으면 더보기 셀 제거
                val isShowMoreButton = if (isPlusMore) !isPlusMoreVisible else !isLoadMoreItem
                if (addCount > 0) {
                    mGroupItems.addAll(moreCellPosition, moreItemList)
                    notifyItemRangeInserted(moreCellPosition, addCount)
                    if (isShowMoreButton) {
                        mGroupItems.removeAt(moreCellPosition + addCount)
                        notifyItemRemoved(moreCellPosition + addCount)
                    }
                }
                mMoreApiRequested = false
                // Rebinds whatever now sits right after the inserted rows, which is the more cell
                // when it is still present, resetting its loading view.
                notifyItemChanged(moreCellPosition + addCount)
                // Sets the bind position that triggers the next page, using integer math. With 50
                // rows, mItemCount 60 and mMorePageNo 2: 60/2 = 30, 30−1 = 29, 29/3 = 9, and
                // 50−9−1 = 40. Binding position 40 or later requests more. When there are no more
                // pages it is −1.
                mMoreApiRequestIndex = if (isLoadMoreItem) itemCount - (mDataHelper.mItemCount / mDataHelper.mMorePageNo - 1) / 3 - 1 else -1
            } else if (value is String) {
                // Only the "StopMoreButton" message is acted on. It allows new requests again and
                // rebinds both more cells so their loading indicators stop.
                if (value == "StopMoreButton") {
                    mMoreApiRequested = false
                    val moreCellPosition = getItemPosition(GroupBuyViewType.MORE)
                    val morePlusCellPosition = getItemPosition(GroupBuyViewType.PLUS_MORE)
                    notifyItemChanged(moreCellPosition)
                    notifyItemChanged(morePlusCellPosition)
                }
            } else if (value == null) {
                // mData is not cleared on this path, so a non-search rebuild still shows the
                // previous result's bid HTML and plus items. The normal item list is absent, so
                // the no-item row appears.
                setList(null)
            }
        }
    }

    /**
     * Rebuilds every row from scratch in a fixed order and always ends with the footer. It then
     * restores the selected gdNo's position, recomputes the paging threshold, and notifies a full
     * data change.
     */
    private fun setList(data: GroupBuyInfo?) {
        var bannerList: List<DailyDealInfo.Banner?>? = null
        var itemList: MobileAppDealItems? = null
        var searchData: SearchViewHolder.SearchData? = null
        var recommendItems: List<*>? = null
        var sharePlusItems: List<SytadorSearchAPIResult>? = null
        if (data != null) {
            mData = data
            bannerList = data.bannerList
            itemList = data.itemList

            searchData = SearchViewHolder.SearchData()
            searchData.keyBanner = data.keywordBanner
            searchData.keyBannerUrl = data.keywordBannerUrl
            searchData.isSearchType = isSearchType

            recommendItems = data.recommendItems
            sharePlusItems = data.sharePlusItems
            firstItem = if (itemList != null && itemList.size > 0) itemList[0] else null
        }
        // Positions change on every rebuild, so the old position is dropped here and recomputed
        // from mSelectedGdNo after the footer is added.
        selectedGdNoPosition = -1
        // 기존아이템 초기화
        mGroupItems.clear()
        // 검색 결과 리스트
        if (isSearchType) {
            // The search layout is header, small top space, category bar, sort bar, then the
            // normal items with an optional MORE cell, or a single no-result row.
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.EMPTY_HEADER, null))
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.EMPTY_TOP_SPACE, null))
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.CTG_GROUP, mCtgList))
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.SORT, searchData))
            if (itemList != null && !itemList.isEmpty()) {
                for (item in itemList) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.NORMAL_ITEM, item))
                }
                // MORE버튼
                if (mDataHelper!!.isMoreVisible()) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.MORE, isLoadMoreItem))
                }
            } else {
                // 검색값 없음
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.NO_ITEM_VIEW, mContext.resources.getString(R.string.no_result_message)))
            }
        } else {
            // The browse layout is header, recommendations, top banner, sort bar, share-plus row,
            // category bar, the plus block, the normal items or a no-item row, and the footer.
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.EMPTY_HEADER, null))
            // 키워드 추천리스트
            if (recommendItems != null && !recommendItems.isEmpty()) {
                // Only counts 1–3 add a row: one item is bound alone, while two or three are bound
                // as a list. Any larger count adds no recommendation row.
                when (recommendItems.size) {
                    1 -> mGroupItems.add(RecyclerItems.create(GroupBuyViewType.RECOMMEND_ITEMS_T1, recommendItems[0]))
                    2 -> mGroupItems.add(RecyclerItems.create(GroupBuyViewType.RECOMMEND_ITEMS_T2, recommendItems))
                    3 -> mGroupItems.add(RecyclerItems.create(GroupBuyViewType.RECOMMEND_ITEMS_T3, recommendItems))
                }
            }
            // 상단 배너 HTML
            val bid = mData?.groupBuyBidHtml
            // The banner row gets the bid HTML alone, the bid HTML followed by the first banner's
            // HTML, or the first banner's HTML alone. When both are empty no row is added, and
            // later banners are never used.
            if (bid == null || bid.isEmpty()) {
                if (bannerList != null && !bannerList.isEmpty() && bannerList[0]!!.bannerHtml.isNotEmpty()) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.TOP_BANNER, bannerList[0]!!.bannerHtml))
                }
            } else {
                if (bannerList != null && !bannerList.isEmpty() && bannerList[0]!!.bannerHtml.isNotEmpty()) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.TOP_BANNER, bid + bannerList[0]!!.bannerHtml))
                } else {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.TOP_BANNER, bid))
                }
            }
            // 정렬 바 추가
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.SORT, searchData))
            // 공유 PLUS
            if (currentCtg.equals("0", ignoreCase = true) && !isSearchType && !sharePlusItems.isNullOrEmpty()) {
                // Added only when currentCtg equals "0", ignoring case, and share-plus items
                // exist. The isSearchType test always passes inside this branch.
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.SHARE_PLUS, sharePlusItems))
            }
            // CTG Bar 추가
            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.CTG_GROUP, mCtgList))
            // PLUS 아이템 추가
            var plusItems = mData?.plusItemList
            if (!plusItems.isNullOrEmpty()) {
                // + 리스트 타이틀
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_TITLE, null))
                // + 리스트 추가
                var idx = 0
                var itemCount = 0
                var smallItemCnt = 0
                val size = plusItems.size
                // Lays plus items out two per row. A play item that arrives while a row holds one
                // normal item is counted in smallItemCnt and placed after the normal item that
                // completes the row. For example, [N1, L1, N2, N3] becomes N1, N2, L1, N3 and a
                // padding cell. A play item arriving at an empty row is added at once as a
                // full-width row.
                while (idx < size) {
                    // item is play view
                    if (!plusItems[idx].adLiveBannerPlayUrl.isNullOrEmpty()) {
                        // 일반 아이템이 한 줄을 채우기 전이면 play 아이템을 뒤로 미룸
                        if (itemCount != 0 && idx != (plusItems.size - 1)) {
                            // Deferred play items always lie next to each other just before the
                            // normal item that closes the row. The index range idx − smallItemCnt
                            // until idx relies on this. For [N1, L1, L2, N2], N2 at index 3 with a
                            // count of 2 brings back indices 1 and 2.
                            smallItemCnt++
                        } else {
                            // A play item that is last in the list, arriving after a single normal
                            // item, cannot wait for a second normal item. A null type-5 cell pads
                            // the row first, then any deferred play items and the play item are added.
                            if (itemCount == 1 && idx == (plusItems.size - 1)) {
                                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM, null))
                                itemCount = 0
                                for (smallIdx in idx - smallItemCnt until idx) {
                                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM_LIVE, plusItems[smallIdx]))
                                }
                                smallItemCnt = 0
                            }
                            mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM_LIVE, plusItems[idx]))
                        }
                    }
                    // item is normal view
                    else {
                        mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM, plusItems[idx]))
                        // itemCount counts normal items in the row being filled and returns to 0
                        // once the row holds two.
                        itemCount++
                        if (smallItemCnt > 0 && itemCount == 2) {
                            for (smallIdx in idx - smallItemCnt until idx) {
                                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM_LIVE, plusItems[smallIdx]))
                            }
                            smallItemCnt = 0
                        }
                        if (itemCount == 2) {
                            itemCount = 0
                        }
                    }
                    idx++
                }
                if (itemCount == 1) {
                    // A single normal item left at the end gets a null padding cell so the
                    // following full-width rows start on a fresh line.
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_ITEM, null))
                }
                // + 리스트 더보기 버튼 추가
                if (isPlusMoreVisible) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_MORE, null))
                }
                // + 하단 라인뷰
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.PLUS_BOTTOM_LINE, null))
            }
            // 일반 아이템 추가
            if (itemList != null && !itemList.isEmpty()) {
                // 일반 리스트 타이틀
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.NORMAL_TITLE, null))
                // 리스트 아이템 추가
                for (item in itemList) {
                    // Normal items are added one per row entry, with no padding and no play-item
                    // interleaving, unlike the plus block.
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.NORMAL_ITEM, item))
                }
                // MORE버튼
                if (mDataHelper!!.isMoreVisible()) {
                    mGroupItems.add(RecyclerItems.create(GroupBuyViewType.MORE, isLoadMoreItem))
                }
            } else {
                // 아이템없음
                mGroupItems.add(RecyclerItems.create(GroupBuyViewType.NO_ITEM_VIEW, mContext.resources.getString(R.string.main_group_buy_no_item)))
            }
        }
        // 하단 여백
        mGroupItems.add(RecyclerItems.create(GroupBuyViewType.EMPTY_FOOTER, null))
        if (!TextUtils.isEmpty(mSelectedGdNo)) {
            // Only a position above 0 is applied. Position 0 always holds the header, so in
            // practice this only excludes the −1 returned when the gdNo is not found.
            val selectedPosition = getSelectedGdNoPosition(mSelectedGdNo)
            if (selectedPosition > 0) changeSelectedPosition(selectedPosition)
        }
        // The same threshold formula as the page path in update(), now computed over the freshly
        // rebuilt list.
        mMoreApiRequestIndex = if (isLoadMoreItem) itemCount - (mDataHelper!!.mItemCount / mDataHelper.mMorePageNo - 1) / 3 - 1 else -1
        notifyDataSetChanged()
    }

    // 주어진 viewType 중 하나와 일치하는 첫 위치를 반환
    private fun getItemPosition(vararg viewType: Int): Int {
        // A linear scan from the top, returning the first row whose type is one of the given
        // types, or −1 when none matches.
        val itemCount = itemCount
        for (i in 0 until itemCount) {
            if (viewType.contains(mGroupItems[i].itemViewType)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns −1 when no category row exists; setCTGContents passes that straight to
     * notifyItemChanged.
     */
    fun getCtgPosition(): Int {
        return getItemPosition(GroupBuyViewType.CTG_GROUP)
    }


    /**
     * The adapter position currently highlighted, or −1. It is compared against bind positions and
     * reset by every rebuild.
     */
    private var selectedGdNoPosition = -1
    /**
     * The selected product's gdNo. It outlives rebuilds, and setList uses it to find the new
     * position again.
     */
    private var mSelectedGdNo: String? = null

    /**
     * Copied from each full result's sharePlusItemYN and handed to the category holder at bind
     * time.
     */
    private var existSharePlusItem = false
    /**
     * Set by category and share-plus changes and cleared after the next full result has scrolled.
     */
    private var changedCtg = false

    /**
     * The search begins at the first plus row, or at the first normal row when there are no plus
     * rows or the service nation set contains QB. It ends at the MORE cell or the end of the list.
     * The share-plus row is checked first and returns its own position when it holds the gdNo. An
     * empty or null gdNo never matches, so the result is −1.
     */
    fun getSelectedGdNoPosition(selectedGdNo: String?): Int {
        var startPosition = getItemPosition(GroupBuyViewType.PLUS_ITEM, GroupBuyViewType.PLUS_ITEM_LIVE)
        if (startPosition == -1 || ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            startPosition = getItemPosition(GroupBuyViewType.NORMAL_ITEM)
        }
        var endPosition = getItemPosition(GroupBuyViewType.MORE)
        if (endPosition == -1) {
            endPosition = mGroupItems.size
        }
        if (startPosition > -1 && endPosition > -1) {
            val sharePlusPosition = getItemPosition(GroupBuyViewType.SHARE_PLUS)
            if (sharePlusPosition != -1) {
                val sharePlusItems: List<SytadorSearchAPIResult> = mGroupItems[sharePlusPosition].item as List<SytadorSearchAPIResult>
                for (item in sharePlusItems) {
                    if (!TextUtils.isEmpty(selectedGdNo) && selectedGdNo == item.gdNo) {
                        return sharePlusPosition
                    }
                }
            }
            for (i in startPosition until endPosition) {
                if (mGroupItems[i].item is MobileAppDealItem) {
                    val item: MobileAppDealItem = mGroupItems[i].item as MobileAppDealItem
                    if (!TextUtils.isEmpty(selectedGdNo) && selectedGdNo == item.gdNo) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    /**
     * The gdNo is stored even when the list is empty, so the next setList can highlight it once
     * rows exist.
     */
    fun setSelectedGdNoPosition(selectedGdNo: String?) {
        mSelectedGdNo = selectedGdNo
        if (mGroupItems == null || mGroupItems.size <= 0) return

        val selectedPosition = getSelectedGdNoPosition(mSelectedGdNo)
        if (selectedPosition > 0) changeSelectedPosition(selectedPosition)
    }

    /**
     * Only newPosition is notified; a −1 just clears the stored position without rebinding
     * anything.
     */
    fun changeSelectedPosition(newPosition: Int) {
        selectedGdNoPosition = newPosition
        if (newPosition > -1) notifyItemChanged(newPosition)
    }

    /**
     * A null category keeps the current one. The list is filtered through
     * AppUtils.typeCheckCtgList with GROUP_BUY_TYPE before being stored, and only the category row
     * is rebound.
     */
    fun setCTGContents(category: String?, path: String?, ctgList: List<DataList.DataItem?>?) {
        if (category != null) {
            currentCtg = category
        }
        localFilePath = path
        mCtgList = AppUtils.typeCheckCtgList(ctgList, GROUP_BUY_TYPE)
        notifyItemChanged(getCtgPosition())
    }

    /**
     * The stored gender is updated only when a banner row exists, so a change seen while there is
     * no banner is detected again on a later call.
     */
    fun bannerChange() {
        val newCurrentGender = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue
        if (currentGender != newCurrentGender) {
            val cell = getItemPosition(GroupBuyViewType.TOP_BANNER)
            if (cell > -1) {
                currentGender = newCurrentGender
                notifyItemChanged(cell)
            }
        }
    }

    fun resetKeywordText() {
        if (searchViewHolder != null) searchViewHolder!!.resetKeyword()
    }

    private var mMoreApiRequestIndex = 0
    private var mMoreApiRequested = false

    /**
     * mMoreApiRequested stops repeat requests while binding keeps passing the threshold. It stays
     * set until update receives a page result, a stop message or a full reload.
     */
    fun requestMoreItems(position: Int) {
        // Four conditions must all hold: a data helper exists, no request is pending, the bound
        // position has reached the threshold, and more items remain. A −1 threshold never fires
        // because isLoadMoreItem is then false.
        if (mDataHelper != null && !mMoreApiRequested && position >= mMoreApiRequestIndex && isLoadMoreItem) {
            mMoreApiRequested = true
            mDataHelper.requestItemMoreAPI()
        }
    }

    /**
     * moveToCtgPosition runs after a category-change result, onSearchInDeal after each full result
     * in search mode, and onPlay from play-item holders.
     */
    abstract fun moveToCtgPosition()
    abstract fun moveScrollTop()
    abstract fun onSearchInDeal(keyword: String)
    abstract fun onPlay()

    /**
     * Does nothing until a SEARCH holder has been created.
     */
    fun enableSelectTab(isEnable: Boolean) {
        if (searchViewHolder != null) {
            searchViewHolder!!.enableTab(isEnable)
        }
    }

    fun sortShipToList() {
        // Sorts the shared list in place without notifying; holders pick up the new order when
        // they are next bound.
        Collections.sort(mShipToList, ShipToComparator())
    }

    companion object {
        /**
         * SHARE_PLUS_CTG_ACTION is the category value the share-plus row requests, and
         * GROUP_BUY_TYPE is passed to typeCheckCtgList when filtering categories.
         */
        const val SHARE_PLUS_CTG_ACTION = "11"
        const val GROUP_BUY_TYPE = "G"
    }

    /**
     * Delegates to the helper each time it is read and reports false when there is no helper.
     */
    val isMoreVisible: Boolean
        get() = if (mDataHelper != null) mDataHelper.isMoreVisible() else false
}

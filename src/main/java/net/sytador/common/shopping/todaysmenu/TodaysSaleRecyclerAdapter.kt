/*
 * Builds the scrollable "today's sale" screen as one flat RecyclerView list, where mViewTypeList
 * holds one view-type code per row and each section's item rows follow its title row. setData
 * turns a TodaysSaleResult into that list and copies each section's data into its own backing
 * list. onBindViewHolder finds an item's index in its backing list by subtracting the position of
 * the section's first item row. The top menu holder jumps to section titles through the abstract
 * moveToPosition, and the bulk-deal "more" row calls loadMoreBulkDeal, whose pages are inserted
 * through addBulkDealItems. Selections are kept per section as indices into the backing lists and
 * turned into adapter positions on demand.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.TodaysSaleResult
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.shopping.search.keyword.holder.SearchMoreButtonHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.QSpecialViewHolder
import net.sytador.common.views.TodaysBulkDealViewHolderQuube
import net.sytador.common.views.TodaysDealViewHolder
import net.sytador.common.views.TodaysDealViewHolderQuube
import net.sytador.common.views.TodaysTimerViewHolder
import net.sytador.common.views.TodaysTitleViewHolder
import net.sytador.common.views.TodaysTopMenuViewHolder

import rx.subscriptions.CompositeSubscription

/**
 * Subclasses supply scrolling (moveToPosition, moveScrollTop) and paging of bulk deals
 * (loadMoreBulkDeal); row layout, binding and selection state live here.
 */
abstract class TodaysSaleRecyclerAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Last result given to setData; the next call compares against it, and an equal result leaves
     * the rows as they are.
     */
    private var mData: TodaysSaleResult = TodaysSaleResult()
    /**
     * One entry per adapter row; getItemCount and getItemViewType read straight from it, so its
     * order is the on-screen order and every insert or removal must be mirrored by a notify call.
     */
    private var mViewTypeList: ArrayList<Int> = ArrayList()


    /**
     * Menu codes (0 time sale, 1 daily deal, 2 roulette, 3 Q special, 4 bulk deal, 5 group buy)
     * added by setData for each section that has data, in the order sections are built; passed to
     * the top menu holder when it is created.
     */
    private var mTopMenuList = ArrayList<Int>()


    /**
     * Backing lists per section; the Nth item row of a section binds element N of its list, so
     * list size and the number of item rows must match.
     */
    private var timeSaleList = ArrayList<SytadorSearchAPIResult>()
    private var bulkDealList = ArrayList<SytadorSearchAPIResult>()
    private var dailyDealList = ArrayList<SytadorSearchAPIResult>()
    private var rouletteChanceList = ArrayList<SytadorSearchAPIResult>()

    private var qSpecialList = ArrayList<BannerInfo>()
    private var groupBuyList = ArrayList<MobileAppDealItem>()

    //추천아이템
    private var fitItemList = ArrayList<SytadorSearchAPIResult>()


    /**
     * Kept when the TIME_SALE_TITLE row is created so startTimer and stopTimer can reach it; null
     * until then, and a later holder replaces an earlier one.
     */
    private var todaysTimerViewHolder: TodaysTimerViewHolder? = null

    /**
     * Image URL of the first item found while building sections; once non-empty, later setData
     * calls keep it.
     */
    private var topItemImgUrl = ""

    /**
     * Menu code of the last section jumped to (0 to 5, the same codes as mTopMenuList) or NONE;
     * these are not view-type constants even though the numbers overlap.
     */
    private var currentType: Int = TodaysSaleViewType.NONE

    /**
     * Copied from bulkDealTotalPageCount in setData.
     */
    private var bulkDealTotalPageSize = 0

    /**
     * Number of items whose omniGoodsYn is "Y" in the time sale and daily deal sections, counted
     * in the non-QuuBe branch of setData.
     */
    private var timeOmniCnt = 0
    private var dealOmniCnt = 0
    /**
     * True only when every item of the section has omniGoodsYn "Y"; read when the matching title
     * holder is constructed.
     */
    private var timeIsOmniGoods = false
    private var dealIsOmniGoods = false

    /**
     * Raised from outside through remainTimeFlag and cleared the next time the time sale title is
     * bound with data.
     */
    private var remainTimeZero: Boolean = false
    /**
     * Passed to TodaysTimerViewHolder at construction, so it must be set before that row is first
     * created; setting it later does not reach an existing holder.
     */
    private var mTimeSaleListener: TodaysTimerViewHolder.RequestTimeSaleApiListener? = null

    /**
     * Chooses the top menu layout and the section order in setData; item layouts are chosen
     * separately by ServiceNationType.
     */
    private val isQuuBeApp = AppUtils.isAppPackage(CommApplication.sAppContext, "xyz.quube.mobile")

    /**
     * Read and write access to remainTimeZero for callers outside the adapter.
     */
    var remainTimeFlag: Boolean
        get() = remainTimeZero
        set(zeroFlag) {
            remainTimeZero = zeroFlag
        }

    /**
     * Shared with the top menu holder so its subscriptions end when unsubscribe is called.
     */
    private val compositeSubscriptions = CompositeSubscription()

    /**
     * Inflates a layout and wraps it in the holder class that matches the view type; an unknown
     * type falls back to the empty view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            // Header and footer are empty spacer rows with no data to bind.
            TodaysSaleViewType.HEADER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_empty_view, parent, false)
                viewHolder = BaseRecyclerViewHolder(view)
            }
            // The top menu layout depends on the app package, not on the service nation.
            TodaysSaleViewType.TOP_MENU -> {
                val view: View = if (isQuuBeApp) {
                    LayoutInflater.from(mContext).inflate(R.layout.quube_todays_sale_header, parent, false)
                } else {
                    LayoutInflater.from(mContext).inflate(R.layout.shopping_todays_sale_header, parent, false)
                }

                // Each move callback scrolls to its section's title row and records that section's
                // menu code in currentType; when the section is absent, indexOf gives -1 and that
                // value is passed to moveToPosition unchanged.
                viewHolder = object : TodaysTopMenuViewHolder(view, mTopMenuList, compositeSubscriptions) {
                    override fun moveDailyDealArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.DAILY_DEAL_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 1 // daily deal
                    }

                    override fun moveQspecialArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.Q_SPECIAL_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 3 // Q special
                    }

                    override fun moveBulkDealArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.BULK_DEAL_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 4 // bulk deal
                    }

                    override fun moveRouletteChanceArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.ROULETTE_CHANCE_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 2 // roulette chance
                    }

                    override fun moveTimeSaleArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.TIME_SALE_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 0 // time sale
                    }

                    override fun moveGroupBuyArea() {
                        moveToPosition(mViewTypeList.indexOf(TodaysSaleViewType.GROUP_BUY_TITLE))
                        this@TodaysSaleRecyclerAdapter.currentType = 5 // group buy
                    }
                }
                // Sets currentType back to NONE right after the menu holder is made, so its first
                // bind calls reset().
                initType()
            }
            TodaysSaleViewType.TIME_SALE_TITLE -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_time_sale, parent, false)
                // timeIsOmniGoods and mTimeSaleListener are read now, so later changes to them
                // reach only holders created afterwards.
                viewHolder = TodaysTimerViewHolder(view, mTimeSaleListener, timeIsOmniGoods)
                todaysTimerViewHolder = viewHolder
            }
            TodaysSaleViewType.TIME_SALE_ITEM -> {
                val mTitle = mContext.resources.getString(R.string.menu_time_sale)
                // The QB nation gets the Quube layout with section code 0; the same pattern below
                // passes 1 for daily deal and 2 for roulette, and group buy always passes 5.
                viewHolder = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    val dealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale_quube, parent, false)
                    TodaysDealViewHolderQuube(dealView, 0)
                } else {
                    val dealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale, parent, false)
                    TodaysDealViewHolder(dealView, mTitle)
                }
            }
            // Title rows get their text once here, so onBindViewHolder has nothing to bind for
            // them.
            TodaysSaleViewType.BULK_DEAL_TITLE -> {
                val title = mContext.resources.getString(R.string.bundle_sale_title)
                val view = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_title, parent, false)
                viewHolder = TodaysTitleViewHolder(view, TodaysSaleViewType.BULK_DEAL_TITLE, false)
                viewHolder.setTitle(title)
            }
            // Bulk deal and group buy items always use the Quube holders, whatever the nation.
            TodaysSaleViewType.BULK_DEAL_ITEM -> {
                val title = mContext.resources.getString(R.string.bundle_sale_title)
                val bulkDealView = LayoutInflater.from(mContext).inflate(R.layout.bulk_item_todays_sale_quube, parent, false)
                viewHolder = TodaysBulkDealViewHolderQuube(bulkDealView, title)
            }
            TodaysSaleViewType.DAILY_DEAL_TITLE -> {
                val dealView = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_title, parent, false)
                val titleViewHolder = TodaysTitleViewHolder(dealView, TodaysSaleViewType.DAILY_DEAL_TITLE, dealIsOmniGoods)
                val title = mContext.resources.getString(R.string.menu_daily_deal)
                titleViewHolder.setTitle(title)
                viewHolder = titleViewHolder
            }
            TodaysSaleViewType.DAILY_DEAL_ITEM -> {
                val title = mContext.resources.getString(R.string.menu_daily_deal)
                viewHolder = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    val bulkDealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale_quube, parent, false)
                    TodaysDealViewHolderQuube(bulkDealView, 1)
                } else {
                    val dealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale, parent, false)
                    TodaysDealViewHolder(dealView, title)
                }
            }
            TodaysSaleViewType.ROULETTE_CHANCE_TITLE -> {
                val rouletteView = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_title, parent, false)
                val titleViewHolder = TodaysTitleViewHolder(rouletteView, TodaysSaleViewType.ROULETTE_CHANCE_TITLE, false)
                val title = mContext.resources.getString(R.string.menu_roulette_chance)
                titleViewHolder.setTitle(title)
                viewHolder = titleViewHolder
            }
            TodaysSaleViewType.ROULETTE_CHANCE_ITEM -> {
                val title = mContext.resources.getString(R.string.menu_roulette_chance)
                viewHolder = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    val bulkDealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale_quube, parent, false)
                    TodaysDealViewHolderQuube(bulkDealView, 2)
                } else {
                    val dealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale, parent, false)
                    TodaysDealViewHolder(dealView, title)
                }
            }
            TodaysSaleViewType.Q_SPECIAL_TITLE -> {
                val dealView = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_title, parent, false)
                val titleViewHolder = TodaysTitleViewHolder(dealView, TodaysSaleViewType.Q_SPECIAL_TITLE, false)
                val title = mContext.resources.getString(R.string.menu_todays_special)
                titleViewHolder.setTitle(title)
                viewHolder = titleViewHolder
            }
            TodaysSaleViewType.Q_SPECIAL_ITEM -> {
                val bulkDealView = LayoutInflater.from(mContext).inflate(R.layout.shopping_item_contents_todays_qspecial, parent, false)
                viewHolder = QSpecialViewHolder(bulkDealView)
            }
            TodaysSaleViewType.GROUP_BUY_TITLE -> {
                val dealView = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_title, parent, false)
                val titleViewHolder = TodaysTitleViewHolder(dealView, TodaysSaleViewType.GROUP_BUY_TITLE, false)
                val title = mContext.resources.getString(R.string.all_groupbuy_title)
                titleViewHolder.setTitle(title)
                viewHolder = titleViewHolder
            }
            TodaysSaleViewType.GROUP_BUY_ITEM -> {
                val bulkDealView = LayoutInflater.from(mContext).inflate(R.layout.comm_item_todays_sale_quube, parent, false)
                viewHolder = TodaysDealViewHolderQuube(bulkDealView, 5)
            }
            TodaysSaleViewType.BULK_DEAL_MORE -> {
                // Clicks on the more row go to bulkDealMoreListener, which asks the subclass for
                // the next bulk deal page.
                viewHolder = SearchMoreButtonHolder.newInstance(parent, TodaysSaleViewType.BULK_DEAL_MORE, bulkDealMoreListener)
            }
            TodaysSaleViewType.FOOTER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_empty_view, parent, false)
                viewHolder = BaseRecyclerViewHolder(view)
            }
            // Recommended item rows are built with view binding; the three types differ in how
            // many fit items they show.
            TodaysSaleViewType.FIT_ITEM_TYPE1 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_deal_recommand_type1, parent, false)
                val recommendItems1 = ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems1ViewHolder(recommendItems1)
            }
            TodaysSaleViewType.FIT_ITEM_TYPE2 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_deal_recommand_type2, parent, false)
                val recommendItems2 = ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems2ViewHolder(recommendItems2)
            }
            TodaysSaleViewType.FIT_ITEM_TYPE3 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_deal_recommand_type3, parent, false)
                val recommendItems3 = ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems3ViewHolder(recommendItems3)
            }
            // Shown only when the result carries non-empty dealBidHtml.
            TodaysSaleViewType.BID -> {
                val bannerView = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                viewHolder = TopBannerViewHolder(bannerView)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.todays_sale_empty_view, parent, false)
                viewHolder = BaseRecyclerViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Binds only the types listed; header, footer, the more row and the titles other than time
     * sale take no data here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TodaysSaleViewType.TOP_MENU -> {
                // The menu is reset only while no section has been jumped to since the holder was
                // created; after a jump, rebinding leaves the holder's state alone.
                if (currentType == TodaysSaleViewType.NONE) {
                    (holder as TodaysTopMenuViewHolder).reset()
                }
            }
            TodaysSaleViewType.TIME_SALE_TITLE -> {
                // Binds the first time sale item into the timer row, then clears remainTimeZero.
                if (timeSaleList != null && timeSaleList.size > 0) {
                    (holder as TodaysTimerViewHolder).bindData(timeSaleList[0])
                    if (remainTimeZero) {
                        remainTimeZero = false
                    }
                }
            }
            TodaysSaleViewType.TIME_SALE_ITEM -> {
                // Item rows of a section are contiguous, so the offset from the first one is the
                // list index: with HEADER at 0, TOP_MENU at 1, TIME_SALE_TITLE at 2 and items from
                // 3, position 5 gives 5 - 3 = 2.
                var index = position - mViewTypeList.indexOf(TodaysSaleViewType.TIME_SALE_ITEM)
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    (holder as TodaysDealViewHolderQuube).bindData(timeSaleList?.get(index))
                } else {
                    (holder as TodaysDealViewHolder).bindData(timeSaleList?.get(index))
                }
                // The highlight is recomputed on each bind, so a change made by
                // setSelectedTimeSaleItem shows only after the row is rebound.
                if (index == selectedTSItemPos) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setSelectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setSelectedItem()
                    }
                } else {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setUnselectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setUnselectedItem()
                    }
                }
            }
            TodaysSaleViewType.BULK_DEAL_ITEM -> {
                // Same offset rule; pages added by addBulkDealItems are inserted right after the
                // existing bulk deal rows, so indices still match bulkDealList after appends.
                val index = position - mViewTypeList.indexOf(TodaysSaleViewType.BULK_DEAL_ITEM)
                (holder as TodaysBulkDealViewHolderQuube).bindData(bulkDealList?.get(index))
                if (index == selectedBulkDealItemPos) {
                    (holder as TodaysBulkDealViewHolderQuube).setSelectedItem()
                } else {
                    (holder as TodaysBulkDealViewHolderQuube).setUnselectedItem()
                }
            }
            // Daily deal rows compare against selectedDDItemPos, set by setSelectedDailyDealItem.
            TodaysSaleViewType.DAILY_DEAL_ITEM -> {
                val index = position - mViewTypeList.indexOf(TodaysSaleViewType.DAILY_DEAL_ITEM)
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    (holder as TodaysDealViewHolderQuube).bindData(dailyDealList?.get(index))
                } else {
                    (holder as TodaysDealViewHolder).bindData(dailyDealList?.get(index))
                }
                if (index == selectedDDItemPos) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setSelectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setSelectedItem()
                    }
                } else {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setUnselectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setUnselectedItem()
                    }
                }
            }
            TodaysSaleViewType.ROULETTE_CHANCE_ITEM -> {
                val index = position - mViewTypeList.indexOf(TodaysSaleViewType.ROULETTE_CHANCE_ITEM)
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    (holder as TodaysDealViewHolderQuube).bindData(rouletteChanceList?.get(index))
                } else {
                    (holder as TodaysDealViewHolder).bindData(rouletteChanceList?.get(index))
                }
                // Roulette rows compare against selectedItemPos, set by setSelectedChanceItem.
                if (index == selectedItemPos) {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setSelectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setSelectedItem()
                    }
                } else {
                    if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                        (holder as TodaysDealViewHolderQuube).setUnselectedItem()
                    } else {
                        (holder as TodaysDealViewHolder).setUnselectedItem()
                    }
                }
            }
            TodaysSaleViewType.Q_SPECIAL_ITEM -> {
                // Q special rows bind a banner and carry no selection state.
                val index = position - mViewTypeList.indexOf(TodaysSaleViewType.Q_SPECIAL_ITEM)
                (holder as QSpecialViewHolder).bindData(qSpecialList?.get(index))
            }
            TodaysSaleViewType.GROUP_BUY_ITEM -> {
                val index = position - mViewTypeList.indexOf(TodaysSaleViewType.GROUP_BUY_ITEM)
                (holder as TodaysDealViewHolderQuube).bindData(groupBuyList?.get(index))
                // Group buy rows compare against selectedGBItemPos, set by
                // setSelectedGroupBuyItem.
                if (index == selectedGBItemPos) {
                    (holder as TodaysDealViewHolderQuube).setSelectedItem()
                } else {
                    (holder as TodaysDealViewHolderQuube).setUnselectedItem()
                }
            }
            // Type 1 shows only the first fit item while types 2 and 3 receive the whole list;
            // setData picks the type from the list size, so fitItemList[0] exists for type 1.
            TodaysSaleViewType.FIT_ITEM_TYPE1 -> (holder as RecommendItems1ViewHolder).bindData(fitItemList[0], "")
            TodaysSaleViewType.FIT_ITEM_TYPE2 -> (holder as RecommendItems2ViewHolder).bindData(fitItemList)
            TodaysSaleViewType.FIT_ITEM_TYPE3 -> (holder as RecommendItems3ViewHolder).bindData(fitItemList)
            TodaysSaleViewType.BID -> (holder as TopBannerViewHolder).bind(mData.dealBidHtml)
        }
    }

    /**
     * The more button's text is reset whenever its row leaves the window, so a recycled button
     * starts from its default text.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SearchMoreButtonHolder) {
            holder.resetText()
        }
    }

    /**
     * Replaces the row list without notifying the RecyclerView; the caller must notify for the
     * change to show.
     */
    fun clearRecyclerView() {
        mViewTypeList = ArrayList()
    }

    /**
     * NONE is -1, so this sets currentType to NONE.
     */
    fun initType() {
        currentType = -1
    }


    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position]
    }

    /**
     * Appends one row; setData calls it in display order.
     */
    private fun addViewTypeToMap(viewType: Int) {
        mViewTypeList.add(viewType)
    }

    /**
     * Selection indices into each section's backing list, -1 for none; written by the setSelected
     * methods and read on bind.
     */
    private var selectedBulkDealItemPos = -1
    var selectedDDItemPos = -1
    var selectedGBItemPos = -1
    var selectedTSItemPos = -1
    var selectedItemPos = -1

    /**
     * Rebuilds mViewTypeList from scratch: header, one fit row for 1 to 3 fit items, a bid row
     * when bid HTML exists, the top menu, then each non-empty section as a title plus one row per
     * item, and a footer. It makes no notify call itself.
     */
    fun setData(result: TodaysSaleResult) {
        // Compares with TodaysSaleResult.equals; an equal result returns before anything is
        // rebuilt.
        if (mData == result) {
            return
        } else {
            mData = result
        }
        mViewTypeList = ArrayList()

        // header
        addViewTypeToMap(TodaysSaleViewType.HEADER)


        // 추천아이템 데이터 업데이트
        val fitItems = mData.fitItems
        if (fitItems != null) {
            // Runs before fitItemList is replaced, so it reads the first item of the list kept
            // from the previous call, not of fitItems.
            if (topItemImgUrl.isEmpty() && fitItemList.isNotEmpty()) {
                topItemImgUrl = fitItemList.first().m4SImageUrl
            }
            fitItemList = fitItems


            // Sizes other than 1, 2 or 3 add no fit row, though fitItemList still takes the new
            // list.
            when (fitItems.size) {
                1 -> {
                    addViewTypeToMap(TodaysSaleViewType.FIT_ITEM_TYPE1)
                }
                2 -> {
                    addViewTypeToMap(TodaysSaleViewType.FIT_ITEM_TYPE2)
                }
                3 -> {
                    addViewTypeToMap(TodaysSaleViewType.FIT_ITEM_TYPE3)
                }
            }
        }

        if (!mData.dealBidHtml.isEmpty()) {
            addViewTypeToMap(TodaysSaleViewType.BID)
        }

        //TopMenu 들어가게 될 위치
        addViewTypeToMap(TodaysSaleViewType.TOP_MENU)

        // The two branches build sections in different orders; bulk deals and their more row are
        // built only in the QuuBe branch.
        if (isQuuBeApp) {

            //Q특가 봉쥬르데이
            if (result.categorySpecialList != null && result.categorySpecialList!!.size > 0) {
                qSpecialList = result.categorySpecialList!!

                addViewTypeToMap(TodaysSaleViewType.Q_SPECIAL_TITLE)
                val categorySpecialSize = qSpecialList!!.size
                for (j in 0 until categorySpecialSize) {
                    addViewTypeToMap(TodaysSaleViewType.Q_SPECIAL_ITEM)
                }
                // mTopMenuList is only appended to here; setData never empties it.
                mTopMenuList.add(3)
            }

            // 타이머 상단
            if (result.timeSaleList != null && result.timeSaleList!!.size > 0) {
                // Lists are copied only when the result has items, so a section missing from this
                // result keeps the previous call's backing list, but no rows point at it.
                timeSaleList = result.timeSaleList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = timeSaleList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.TIME_SALE_TITLE)

                val timeSaleSize = timeSaleList!!.size
                for (j in 0 until timeSaleSize) {
                    addViewTypeToMap(TodaysSaleViewType.TIME_SALE_ITEM)
                }
                mTopMenuList.add(0)
            }

            // Daily dealList
            if (result.dailyDealList != null && result.dailyDealList!!.size > 0) {
                // 타이머 하단
                dailyDealList = result.dailyDealList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = dailyDealList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.DAILY_DEAL_TITLE)
                val dailySize = dailyDealList!!.size
                for (j in 0 until dailySize) {
                    addViewTypeToMap(TodaysSaleViewType.DAILY_DEAL_ITEM)
                }
                mTopMenuList.add(1)
            }

            //묶음할인
            if (result.bulkDealList != null && result.bulkDealList!!.size > 0) {
                bulkDealList = result.bulkDealList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = bulkDealList!!.first().m4SImageUrl
                }
                // The page count is read again below to decide on the more row.
                bulkDealTotalPageSize = result.bulkDealTotalPageCount
                addViewTypeToMap(TodaysSaleViewType.BULK_DEAL_TITLE)
                val bulkDealSize = bulkDealList!!.size
                for (j in 0 until bulkDealSize) {
                    addViewTypeToMap(TodaysSaleViewType.BULK_DEAL_ITEM)
                }
                // The more row appears only when the result reports at least two pages; with
                // bulkDealTotalPageCount 1 all deals fit in this page and no row is added.
                if (result.bulkDealTotalPageCount >= 2) {
                    addViewTypeToMap(TodaysSaleViewType.BULK_DEAL_MORE)
                }
                mTopMenuList.add(4)
            }

            // Roulette chance
            if (result.rouletteChanceList != null && result.rouletteChanceList!!.size > 0) {
                rouletteChanceList = result.rouletteChanceList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = rouletteChanceList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.ROULETTE_CHANCE_TITLE)
                val rouletteSize = rouletteChanceList!!.size
                for (j in 0 until rouletteSize) {
                    addViewTypeToMap(TodaysSaleViewType.ROULETTE_CHANCE_ITEM)
                }
                mTopMenuList.add(2)
            }

            //groupBuyMenu
            if (result.groupBuyList != null && result.groupBuyList!!.size > 0) {
                groupBuyList = result.groupBuyList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = groupBuyList!!.first().m4ImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.GROUP_BUY_TITLE)
                val groupBuySize = groupBuyList!!.size
                for (j in 0 until groupBuySize) {
                    addViewTypeToMap(TodaysSaleViewType.GROUP_BUY_ITEM)
                }
                mTopMenuList.add(5)
            }

        } else {
            // 타이머 상단
            if (result.timeSaleList != null && result.timeSaleList!!.size > 0) {
                timeSaleList = result.timeSaleList!!
                // Reset before counting so counts from an earlier setData do not carry over.
                timeOmniCnt = 0
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = timeSaleList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.TIME_SALE_TITLE)

                val timeSaleSize = timeSaleList!!.size

                for (j in 0 until timeSaleSize) {
                    addViewTypeToMap(TodaysSaleViewType.TIME_SALE_ITEM)
                    // Example: three items with "Y", "Y", "N" give timeOmniCnt 2, so
                    // timeIsOmniGoods is false; all three "Y" make it true.
                    if (timeSaleList!![j].omniGoodsYn == "Y") timeOmniCnt++
                }


                timeIsOmniGoods = timeOmniCnt == timeSaleList!!.size
                mTopMenuList.add(0)

            }


            // Daily dealList
            if (result.dailyDealList != null && result.dailyDealList!!.size > 0) {
                // 타이머 하단
                dailyDealList = result.dailyDealList!!
                dealOmniCnt = 0
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = dailyDealList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.DAILY_DEAL_TITLE)
                val dailySize = dailyDealList!!.size
                for (j in 0 until dailySize) {
                    addViewTypeToMap(TodaysSaleViewType.DAILY_DEAL_ITEM)

                    if (dailyDealList!![j].omniGoodsYn == "Y") dealOmniCnt++
                }

                // Same all-or-nothing rule as the time sale flag, applied to the daily deal items.
                dealIsOmniGoods = dealOmniCnt == dailyDealList!!.size
                mTopMenuList.add(1)
            }

            //groupBuyMenu
            if (result.groupBuyList != null && result.groupBuyList!!.size > 0) {
                groupBuyList = result.groupBuyList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = groupBuyList!!.first().m4ImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.GROUP_BUY_TITLE)
                val groupBuySize = groupBuyList!!.size
                for (j in 0 until groupBuySize) {
                    addViewTypeToMap(TodaysSaleViewType.GROUP_BUY_ITEM)
                }
                mTopMenuList.add(5)
            }

            // Roulette chance
            if (result.rouletteChanceList != null && result.rouletteChanceList!!.size > 0) {
                rouletteChanceList = result.rouletteChanceList!!
                if (topItemImgUrl.isEmpty()) {
                    topItemImgUrl = rouletteChanceList!!.first().m4SImageUrl
                }
                addViewTypeToMap(TodaysSaleViewType.ROULETTE_CHANCE_TITLE)
                val rouletteSize = rouletteChanceList!!.size
                for (j in 0 until rouletteSize) {
                    addViewTypeToMap(TodaysSaleViewType.ROULETTE_CHANCE_ITEM)
                }
                mTopMenuList.add(2)
            }

            //Q특가 봉쥬르데이
            if (result.categorySpecialList != null && result.categorySpecialList!!.size > 0) {
                qSpecialList = result.categorySpecialList!!

                addViewTypeToMap(TodaysSaleViewType.Q_SPECIAL_TITLE)
                val categorySpecialSize = qSpecialList!!.size
                for (j in 0 until categorySpecialSize) {
                    addViewTypeToMap(TodaysSaleViewType.Q_SPECIAL_ITEM)
                }
                mTopMenuList.add(3)
            }

        }
        // The footer is always last, after all sections.
        addViewTypeToMap(TodaysSaleViewType.FOOTER)
    }

    /**
     * Appends a page of bulk deals: new item rows are inserted right before the more row, after
     * the existing bulk deal items, and the more row is removed when hasMoreItems is false. It
     * reads the position of the more row, so it must run while that row is still in mViewTypeList.
     */
    fun addBulkDealItems(items: SytadorSearchAPIResultList, hasMoreItems: Boolean) {
        val viewType = TodaysSaleViewType.BULK_DEAL_MORE
        val rouletteStartIndex = mViewTypeList.indexOf(viewType)

        // The backing list grows in step with the rows inserted below, keeping the bind offsets
        // aligned.
        bulkDealList?.addAll(items)

        val mapStartIndex = rouletteStartIndex

        var mapEndIndex = 0
        val addItemListSize = items.size

        mapEndIndex += addItemListSize
        mViewTypeList.addAll(mapStartIndex, createViewType(mapEndIndex, TodaysSaleViewType.BULK_DEAL_ITEM))
        // Example: more row at 10 and 4 new items; rows 10 to 13 become BULK_DEAL_ITEM and the
        // more row moves to 14, the position notifyItemRemoved reports below.
        notifyItemRangeInserted(mapStartIndex, items.size)

        /*RecyclerView Item 모두 보여진 상태 "더보기" 제거*/
        if (!hasMoreItems) {
            // remove takes the value here, deleting the first BULK_DEAL_MORE entry rather than the
            // row at index 15.
            mViewTypeList.remove(TodaysSaleViewType.BULK_DEAL_MORE)
            notifyItemRemoved(mapStartIndex + items.size)
        }
    }

    fun setTimeSaleRequestListener(mTimeSaleListener: TodaysTimerViewHolder.RequestTimeSaleApiListener) {
        this.mTimeSaleListener = mTimeSaleListener
    }

    /**
     * Does nothing until the time sale title row has been created.
     */
    fun startTimer() {
        todaysTimerViewHolder?.startTimer()
    }

    fun stopTimer() {
        todaysTimerViewHolder?.stopTimer()
    }

    /**
     * Returns sizeCount copies of type, for example 3 and BULK_DEAL_ITEM give three entries; 0
     * gives an empty list.
     */
    private fun createViewType(sizeCount: Int, type: Int): MutableList<Int> {
        val viewTypeList = mutableListOf<Int>()
        (0 until sizeCount).forEach { _ ->
            viewTypeList.add(type)
        }
        return viewTypeList
    }

    /**
     * Called when the bulk deal more row is clicked.
     */
    abstract fun loadMoreBulkDeal()
    abstract fun moveScrollTop()
    /**
     * Receives indexOf results from the top menu, which are -1 when a section is absent.
     */
    abstract fun moveToPosition(pos: Int?)

    /**
     * Only the two-argument onMoreClick starts loading; the no-argument one does nothing.
     */
    private val bulkDealMoreListener: SearchListener = object : SearchListener() {
        override fun onMoreClick(view: View?, itemViewType: Int) {
            loadMoreBulkDeal()
        }

        override fun onMoreClick() {}
    }

    /**
     * Returns -1 when no row of that type exists.
     */
    fun getViewTypeIndex(viewType: Int): Int {
        return mViewTypeList.indexOf(viewType)
    }

    /**
     * Stores the index of the first bulk deal whose gdNo matches ignoring case; null, empty or no
     * match leaves -1. No notify is made, so rows change only when rebound.
     */
    fun setSelectedBulkDealItem(gdNo: String?) {
        selectedBulkDealItemPos = -1
        if (TextUtils.isEmpty(gdNo)) return
        if (bulkDealList.size > 0) {
            for (i in bulkDealList.indices) {
                if (bulkDealList[i].gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedBulkDealItemPos = i
                    break
                }
            }
        }
    }

    fun setSelectedDailyDealItem(gdNo: String?) {
        selectedDDItemPos = -1
        if (TextUtils.isEmpty(gdNo)) return
        if (dailyDealList.size > 0) {
            for (i in dailyDealList.indices) {
                if (dailyDealList!![i].gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedDDItemPos = i
                    break
                }
            }
        }
    }

    fun setSelectedGroupBuyItem(gdNo: String?) {
        selectedGBItemPos = -1
        if (TextUtils.isEmpty(gdNo)) return
        if (groupBuyList.size > 0) {
            for (i in groupBuyList.indices) {
                if (groupBuyList!![i].gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedGBItemPos = i
                    break
                }
            }
        }
    }

    fun setSelectedTimeSaleItem(gdNo: String?) {
        selectedTSItemPos = -1
        if (TextUtils.isEmpty(gdNo)) return
        if (timeSaleList.size > 0) {
            for (i in timeSaleList.indices) {
                if (timeSaleList!![i].gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedTSItemPos = i
                    break
                }
            }
        }
    }

    /**
     * Same rule for the roulette list, stored in selectedItemPos.
     */
    fun setSelectedChanceItem(gdNo: String?) {
        selectedItemPos = -1
        if (TextUtils.isEmpty(gdNo)) return
        if (rouletteChanceList.size > 0) {
            for (i in rouletteChanceList.indices) {
                if (rouletteChanceList!![i].gdNo.equals(gdNo, ignoreCase = true)) {
                    selectedItemPos = i
                    break
                }
            }
        }
    }

    /**
     * Turns the selection into an adapter position by adding the first time sale item row; with
     * nothing selected it returns 0, the header row. Example: index 2 with items starting at 5
     * returns 7.
     */
    fun getSelectedTimeSaleItemPos(): Int {
        var selectedPos = 0
        if (selectedTSItemPos > -1) selectedPos = selectedTSItemPos + mViewTypeList.indexOf(TodaysSaleViewType.TIME_SALE_ITEM)
        return selectedPos
    }

    /**
     * Same conversion for daily deal items; 0 when nothing is selected.
     */
    fun getSelectedDailyDealItemPos(): Int {
        var selectedPos = 0
        if (selectedDDItemPos > -1) selectedPos = selectedDDItemPos + mViewTypeList.indexOf(TodaysSaleViewType.DAILY_DEAL_ITEM)
        return selectedPos
    }

    fun getSelectedGroupBuyItemPos(): Int {
        var selectedPos = 0
        if (selectedGBItemPos > -1) selectedPos = selectedGBItemPos + mViewTypeList.indexOf(TodaysSaleViewType.GROUP_BUY_ITEM)
        return selectedPos
    }

    fun getSelectedChanceItemPos(): Int {
        var selectedPos = 0
        if (selectedItemPos > -1) selectedPos = selectedItemPos + mViewTypeList.indexOf(TodaysSaleViewType.ROULETTE_CHANCE_ITEM)
        return selectedPos
    }

    /**
     * Same conversion for bulk deal items; pages added later do not move the first item row, so
     * the result stays correct after appends.
     */
    fun getSelectedBulkItemPos(): Int {
        var selectedPos = 0
        if (selectedBulkDealItemPos > -1) selectedPos = selectedBulkDealItemPos + mViewTypeList.indexOf(TodaysSaleViewType.BULK_DEAL_ITEM)
        return selectedPos
    }

    /**
     * Holds the URL chosen during setData, or an empty string if no section had items yet.
     */
    fun getTopItemImageUrl(): String {
        return topItemImgUrl
    }

    /**
     * Resets only the bulk deal selection; the other four keep their values.
     */
    fun clearSelectedItem() {
        selectedBulkDealItemPos = -1
    }

    /**
     * In RxJava 1, clear() unsubscribes everything added so far and leaves the composite usable
     * for later additions.
     */
    fun unsubscribe() {
        compositeSubscriptions.clear()
    }

    /**
     * View-type codes stored in mViewTypeList; NONE also serves as the empty value of currentType.
     */
    class TodaysSaleViewType {
        companion object {
            const val NONE = -1
            const val HEADER = 1
            const val TOP_MENU = 2
            const val TIME_SALE_TITLE = 3
            const val TIME_SALE_ITEM = 4
            const val BULK_DEAL_TITLE = 5
            const val BULK_DEAL_ITEM = 6
            const val DAILY_DEAL_TITLE = 7
            const val DAILY_DEAL_ITEM = 8
            const val ROULETTE_CHANCE_TITLE = 9
            const val ROULETTE_CHANCE_ITEM = 10

            const val Q_SPECIAL_TITLE = 11
            const val Q_SPECIAL_ITEM = 12

            const val GROUP_BUY_TITLE = 13
            const val GROUP_BUY_ITEM = 14

            const val BULK_DEAL_MORE = 15

            const val FOOTER = 16
            const val FIT_ITEM_TYPE1 = 17
            const val FIT_ITEM_TYPE2 = 18
            const val FIT_ITEM_TYPE3 = 19

            const val BID = 20
        }
    }


}

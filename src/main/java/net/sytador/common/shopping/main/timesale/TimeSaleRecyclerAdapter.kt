/*
 * Builds a sectioned time-sale list for a RecyclerView. setData turns a TimeSaleInfo into a flat
 * list of integer view types, one per row: spacers, banner, sale time, timer, tabs, category
 * header, deal rows, load-more, upcoming sections and empty messages. getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read that list back. New data
 * arrives through update() from TimeSaleDataHelper: a whole TimeSaleInfo rebuilds everything, a
 * list of deal items replaces the ongoing list and reports appended rows, and string signals stop
 * loading or refresh. Tab, category and load-more actions in holders call back into mDataHelper,
 * which later notifies update() again.
 */
package net.sytador.common.shopping.main.timesale

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import java.util.Observable
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.databinding.TimeSaleRecyclerItemBinding
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.jsonentity.TimeSaleInfo
import net.sytador.common.shopping.main.dailydeal.CTGViewHolder
import net.sytador.common.shopping.main.dailydeal.ItemMoreViewHolder
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.holders.SelectTabViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.MainTimeSaleTimerView

/**
 * Subclasses supply onSearchInDeal, onPlay and moveScrollTop; update() reacts only when the
 * observable is a TimeSaleDataHelper.
 */
@Suppress("DEPRECATION")
abstract class TimeSaleRecyclerAdapter(
    private val mContext: Context,
    val mDataHelper: TimeSaleDataHelper,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    companion object {
        /**
         * Passed to AppUtils.typeCheckCtgList in setCTGContents together with the raw category
         * list.
         */
        const val TIME_SALE_TYPE = "T"
    }

    /**
     * One view type per adapter position, in display order, so its size is the item count; rows of
     * one item type are added back to back, which the index arithmetic in onBindViewHolder relies
     * on.
     */
    private var viewTypeList: ArrayList<Int>? = null

    /**
     * Holders kept so the adapter can call them outside binding (startPopTextView, finishLoading,
     * enableSelectTab); only the most recently created one of each kind is held.
     */
    private var genderSelectHolder: GenderSelectViewHolder? = null
    private var itemMoreViewHolder: ItemMoreViewHolder? = null

    private var timerViewHolder: TimerViewHolder? = null
    private var selectTabViewHolder: SelectTabViewHolder? = null

    /**
     * Last TimeSaleInfo given to setData; timeSaleItemList is pointed at its onGoing list there.
     */
    private var timeSaleWholeData: TimeSaleInfo? = null
    private var timeSaleItemList: MobileAppDealItems? = null

    private var mCtgList: List<DataList.DataItem>? = null
    private var localFilePath: String? = null

    /**
     * Adapter position which, once bound in search mode, triggers the next page request; -1 when
     * no more pages were visible at the last setData.
     */
    private var mMoreApiRequestIndex = 0
    /**
     * Prevents repeated page requests while one is pending; cleared when the appended item list
     * arrives in update().
     */
    private var mMoreApiRequested = false

    private var isSearchType = false
    private var currentSearchKeyword = ""
    private var currentCtg = "0"
    /**
     * Set from outside through setRemainTimeFlag; a true value suppresses the next timer start
     * once and is then cleared.
     */
    private var remainTimeZero = false

    private var mTimeSaleListener: MainTimeSaleTimerView.requestTimeSaleApiListener? = null
    /**
     * Assigned in init and refreshed by sortShipToList, so it is ready before any bind of the
     * select tab row.
     */
    private lateinit var shipToList: ArrayList<SideMenuDataList.SecondDepthData>

    private var bannerHtml = ""

    /**
     * setData(null) builds the placeholder layout of five rows (19, tab 15 or 16, 4, 14, 20) so
     * the list has a header and empty message before any data arrives.
     */
    init {
        setData(null)
        notifyDataSetChanged()
        shipToList = ShipToDataHelper.getInstance().sortedShipToList
    }

    abstract fun onSearchInDeal(keyword: String)

    abstract fun onPlay()

    /**
     * Some branches also store the new holder in a field so later calls can reach it; the field
     * always points at the last holder created of that kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types are the values added to viewTypeList in setData()
        return when (viewType) {
            1 -> TopBannerViewHolder(getInflatedView(R.layout.view_search_html, parent))
            2 -> SaleTimeHolder(getInflatedView(R.layout.time_sale_recycler_sale_time, parent))
            // The listener is handed to the timer holder only here, so setTimeSaleRequestListener
            // must be called before this row is created to reach it.
            3 -> {
                timerViewHolder = TimerViewHolder(getInflatedView(R.layout.time_sale_recycler_timer, parent))
                timerViewHolder?.setTimeSaleListener(mTimeSaleListener)
                timerViewHolder!!
            }
            4 -> {
                object : CTGViewHolder(getInflatedView(R.layout.view_deal_best_seller_header, parent)) {
                    override fun changeCTG(ctg: String) {
                        // A category tap only requests new items; the list is rebuilt when
                        // mDataHelper reports the result through update().
                        mDataHelper.requestItemAPI(ctg)
                    }
                }
            }
            5 -> {
                val binding = TimeSaleRecyclerItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                // Defers to the subclass's onPlay at the time the holder invokes it.
                val onPlay: () -> Unit = { this@TimeSaleRecyclerAdapter.onPlay() }
                TimeSaleItemViewHolder(binding, onPlay);
            }
            6 -> {
                // In search mode this button does nothing; paging there is driven by
                // requestMoreItems from onBindViewHolder.
                itemMoreViewHolder = object : TimeSaleItemMoreViewHolder(getInflatedView(R.layout.item_result_more, parent)) {
                    override fun moreItem(viewType: Int) {
                        if (!isSearchType) {
                            mDataHelper.requestItemMoreAPI()
                        }
                    }
                }
                itemMoreViewHolder!!
            }
            7 -> UpComingTitleHolder(getInflatedView(R.layout.time_sale_recycler_upcoming, parent))
            8 -> UpComingItemHolder(getInflatedView(R.layout.time_sale_recycler_upcoming_item, parent))
            9 -> UpComingTitleHolder(getInflatedView(R.layout.time_sale_recycler_upcoming_two, parent))
            10 -> UpComingItemHolder(getInflatedView(R.layout.time_sale_recycler_upcoming_item, parent))
            14 -> TimeSaleNoItemViewHolder(getInflatedView(R.layout.recycler_time_sale_no_item_view, parent))
            15 -> {
                selectTabViewHolder = object : SelectTabViewHolder(getInflatedView(R.layout.view_select_tab, parent)) {
                    // Both tab changes clear the helper cache before the request, so the next
                    // result is fetched rather than served from cached data for the old filter.
                    override fun onChangedGender(code: String) {
                        mDataHelper.clearCache()
                        mDataHelper.currentGender = code
                        mDataHelper.requestItemAPI(currentCtg, code)
                    }

                    override fun onChangedShipTo(code: String) {
                        mDataHelper.clearCache()
                        mDataHelper.currentShipTo = code
                        mDataHelper.requestItemAPI(currentCtg, mDataHelper.currentGender)

                        // Re-sorting here lets the next bind of this row pass the ship-to list in
                        // its new order.
                        sortShipToList()
                    }
                }
                selectTabViewHolder!!
            }
            16 -> {
                genderSelectHolder = object : GenderSelectViewHolder(getInflatedView(R.layout.main_time_sale_gender_tab, parent)) {
                    override fun genderSelected(gender: String) {
                        // Uses mDataHelper.currentCTG, not the adapter's currentCtg.
                        mDataHelper.requestItemAPI(mDataHelper.currentCTG, gender)
                    }
                }
                genderSelectHolder!!
            }
            17 -> {
                GlobalTextView(getInflatedView(R.layout.recycler_item_global_view, parent))
            }
            18 -> {
                TimeSaleNoItemViewHolder(getInflatedView(R.layout.recycler_time_sale_no_item_view, parent))
            }
            // Types 19 and 20 are the 64dp blank rows that setData always puts at the top and
            // bottom; type 24 is a 10dp spacer.
            19, 20 -> ViewHolder(
                View(mContext).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64f))
                })
            21 -> RecommendItems1ViewHolder(ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false))
            22 -> RecommendItems2ViewHolder(ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false))
            23 -> RecommendItems3ViewHolder(ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false))
            24 -> {
                ViewHolder(View(mContext).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(10f))
                })
            }
            else -> EmptyViewHolder(View(mContext))
        }
    }

    /**
     * Dispatches on the row's view type; for per-item rows the list index is the position minus
     * the first index of that type in viewTypeList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            (holder as TopBannerViewHolder).bind(bannerHtml)
        } else if (holder.itemViewType == 2) {
            (holder as SaleTimeHolder).apply {
                // Dates come from the first ongoing deal, else the first upComing1 deal, else the
                // first upComing2 deal.
                if (timeSaleWholeData != null) {
                    if (!timeSaleWholeData!!.onGoing.isEmpty()) {
                        bindData(timeSaleWholeData!!.onGoing[0].timeSaleStartDate,
                            timeSaleWholeData!!.onGoing[0].timeSaleEndDate,
                            showUpcoming1TopArea())
                    } else if (timeSaleWholeData!!.upComing1.isNotEmpty()) {
                        bindData(timeSaleWholeData!!.upComing1[0].timeSaleStartDate,
                            timeSaleWholeData!!.upComing1[0].timeSaleEndDate,
                            showUpcoming1TopArea())
                    } else {
                        bindData(timeSaleWholeData!!.upComing2[0].timeSaleStartDate,
                            timeSaleWholeData!!.upComing2[0].timeSaleEndDate,
                            showUpcoming1TopArea())
                    }
                }
            }
        } else if (holder.itemViewType == 3) {
            (holder as TimerViewHolder).apply {
                // The timer counts against the first upComing1 deal when the upcoming top area is
                // shown, otherwise against the first ongoing deal.
                if (showUpcoming1TopArea()) {
                    bindData(timeSaleWholeData!!.upComing1[0], showUpcoming1TopArea())
                    // A pending remainTimeZero flag skips starting the timer on this bind and is
                    // cleared, so the following bind starts it again.
                    if (!remainTimeZero) {
                        startTimer()
                    } else {
                        remainTimeZero = false
                    }
                } else {
                    if (timeSaleItemList != null && timeSaleItemList!!.size > 0) {
                        bindData(timeSaleItemList!![0], showUpcoming1TopArea())
                        if (!remainTimeZero) {
                            startTimer()
                        } else {
                            remainTimeZero = false
                        }
                    }
                }
            }
        } else if (holder.itemViewType == 4) {
            (holder as CTGViewHolder).bindData(mCtgList, currentCtg, localFilePath)
        } else if (holder.itemViewType == 5) {
            // Example: with view types [19,24,24,24,2,3,16,4,5,5,5,20] the first 5 sits at index
            // 8, so position 10 binds deal index 2.
            val pos = position - viewTypeList!!.indexOf(5)
            (holder as TimeSaleItemViewHolder).apply {
                bindData(timeSaleItemList!![pos], mDataHelper.currentShipTo, currentSearchKeyword.isNotEmpty())
                // plusItemStart is the deal index from which mDataHelper marks added items; only
                // that row gets the separator line.
                if (mDataHelper.plusItemStart == pos) {
                    visibleFirstLineUp()
                }
                // Both index and gdNo must match, so a stored selection index does not highlight a
                // different deal after the list changes.
                if (pos == mDataHelper.selectedGdNoPosition
                    && timeSaleWholeData!!.onGoing[pos].gdNo == mDataHelper.selectedGdNo
                ) {
                    setSelectedItem()
                } else {
                    setUnselectedItem()
                }
                setCurrentCTG(currentCtg)
            }
        } else if (holder.itemViewType == 7) {
            (holder as UpComingTitleHolder).apply {
                bindData(timeSaleWholeData!!.upComing1[0].timeSaleStartDate,
                    timeSaleWholeData!!.upComing1[0].timeSaleEndDate)
            }
        } else if (holder.itemViewType == 8) {
            (holder as UpComingItemHolder).apply {
                if (timeSaleWholeData!!.upComing1 != null && timeSaleWholeData!!.upComing1.size > 0) {
                    // Same offset arithmetic as type 5, counted from the first type-8 row.
                    val pos = position - viewTypeList!!.indexOf(8)
                    bindData(timeSaleWholeData!!.upComing1[pos], mDataHelper.currentShipTo)
                    if (pos == mDataHelper.selectedGdNoPosition
                        && timeSaleWholeData!!.upComing1[pos].gdNo == mDataHelper.selectedGdNo
                    ) {
                        setSelectedItem()
                    } else {
                        setUnselectedItem()
                    }
                } else {
                    setNoItemView()
                }
                setCurrentCTG(currentCtg)
            }
        } else if (holder.itemViewType == 9) {
            (holder as UpComingTitleHolder).apply {
                bindData(timeSaleWholeData!!.upComing2[0].timeSaleStartDate, timeSaleWholeData!!.upComing2[0].timeSaleEndDate)
            }
        } else if (holder.itemViewType == 10) {
            (holder as UpComingItemHolder).apply {
                if (timeSaleWholeData!!.upComing2 != null && timeSaleWholeData!!.upComing2.size > 0) {
                    // Same offset arithmetic, counted from the first type-10 row.
                    val pos = position - viewTypeList!!.indexOf(10)
                    bindData(timeSaleWholeData!!.upComing2[pos], mDataHelper.currentShipTo)
                    if (pos == mDataHelper.selectedGdNoPosition
                        && timeSaleWholeData!!.upComing2[pos].gdNo == mDataHelper.selectedGdNo
                    ) {
                        setSelectedItem()
                    } else {
                        setUnselectedItem()
                    }
                } else {
                    setNoItemView()
                }
            }
        } else if (holder.itemViewType == 15) {
            (holder as SelectTabViewHolder).apply {
                val currentGender = mDataHelper.currentGender
                val currentShipTo = mDataHelper.currentShipTo
                // currentShipTo must be non-null by the time this row is bound.
                bind(currentGender, currentShipTo!!, shipToList, false)
                // During a keyword search only the ship-to part of the tab is shown.
                showOnlyShipTo(currentSearchKeyword.isNotEmpty())
            }
        } else if (holder.itemViewType == 16) {
            (holder as GenderSelectViewHolder).apply {
                // Re-stores the holder that is actually being bound, so startPopTextView targets
                // the holder currently showing this row.
                genderSelectHolder = holder
                bindData(mDataHelper.currentGender)
            }
        } else if (holder.itemViewType == 17) {
            (holder as GlobalTextView).bindData(timeSaleWholeData!!.globalTimeSaleTime)
        } else if (holder.itemViewType == 6) {
            // In search mode the load-more row shows its loading icon as soon as it is bound,
            // since paging starts automatically.
            if (isSearchType) {
                itemMoreViewHolder?.showLoadingIconView()
            }
        } else if (holder.itemViewType == 14) {
            val serviceNationType = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext)
            (holder as TimeSaleNoItemViewHolder).apply {
                // The same empty-state row shows a no-result message for searches and a no-deal
                // message otherwise.
                if (isSearchType) {
                    bindData(mContext.resources.getString(R.string.no_result_message))
                } else {
                    bindData(mContext.resources.getString(R.string.main_time_sale_no_item))
                }
            }
        } else if (holder.itemViewType == 18) {
            (holder as TimeSaleNoItemViewHolder).apply {
                // Formats the global-time message with globalTimeSaleTime.
                val message = String.format(mContext.resources.getString(R.string.deal_global_text),
                    timeSaleWholeData!!.globalTimeSaleTime)
                bindData(message)
            }
        } else if (holder.itemViewType == 21) {
            (holder as RecommendItems1ViewHolder).apply {
                // Type 21 is chosen only when exactly one recommended item exists, so only index 0
                // is read.
                bindData(timeSaleWholeData!!.recommendItems[0] as SytadorSearchAPIResult,
                    mDataHelper.currentShipTo)
            }
        } else if (holder.itemViewType == 22) {
            (holder as RecommendItems2ViewHolder).apply {
                bindData(timeSaleWholeData!!.recommendItems)
            }
        } else if (holder.itemViewType == 23) {
            (holder as RecommendItems3ViewHolder).apply {
                bindData(timeSaleWholeData!!.recommendItems)
            }
        }
        // Every bind in search mode checks whether the scroll has reached mMoreApiRequestIndex,
        // giving automatic paging.
        if (isSearchType) {
            requestMoreItems(position)
        }
    }

    /**
     * Empties the rows without notifying RecyclerView; the caller must notify afterwards.
     */
    fun clearRecyclerView() {
        viewTypeList = ArrayList()
    }

    override fun getItemCount(): Int {
        return viewTypeList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return (viewTypeList!![position])
    }

    /**
     * Inflates with the parent for layout params but does not attach, as RecyclerView adds the
     * view itself.
     */
    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    private fun addViewTypeToMap(type: Int) {
        viewTypeList!!.add(type)
    }

    /**
     * Rebuilds viewTypeList from scratch; every path begins with the 19 spacer and ends with the
     * 20 spacer, and callers notify RecyclerView afterwards.
     */
    fun setData(resultTimeSale: TimeSaleInfo?) {
        viewTypeList = ArrayList()
        timeSaleWholeData = resultTimeSale

        //top
        addViewTypeToMap(19)

        // With no data only the tab, the category header and the empty message sit between the
        // spacers; SG, US and QB get tab 15, others tab 16.
        if (timeSaleWholeData == null) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG,
                    ServiceNationType.US, ServiceNationType.QB)
            ) {
                addViewTypeToMap(15)
            } else {
                addViewTypeToMap(16)
            }
            addViewTypeToMap(4)
            addViewTypeToMap(14)

            //bottom
            addViewTypeToMap(20)
            return
        }

        val isJpINApp = ServiceNationType.containsTargetNation(ServiceNationType.SG,
            ServiceNationType.US, ServiceNationType.QB)


        // Search layout: 19, 24, 4, tab 15 for SG, US and QB only, one type-5 row per deal plus an
        // optional 6, or a single 14, then 20.
        if (isSearchType) {
            addViewTypeToMap(24)
            addViewTypeToMap(4)
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG,
                    ServiceNationType.US, ServiceNationType.QB)
            ) {
                addViewTypeToMap(15)
            }

            timeSaleItemList = timeSaleWholeData!!.onGoing
            if ((timeSaleItemList?.size ?: 0) > 0) {
                remainTimeZero = false
                // Must run before the deal rows are bound, since onBindViewHolder compares each
                // index with plusItemStart.
                mDataHelper.setPlusItemIndex()
                for (pos in timeSaleItemList!!.indices) {
                    addViewTypeToMap(5)
                }

                if (mDataHelper.isMoreVisible()) {
                    addViewTypeToMap(6)
                }
            } else {
                addViewTypeToMap(14)
            }
            //bottom
            addViewTypeToMap(20)
            // Integer arithmetic on the current row count, and mPageNo must be non-zero. Example:
            // 27 rows, mDataHelper.itemCount 60 and mPageNo 2 give 60/2/3 = 10, so the index is
            // 27-10-1 = 16.
            mMoreApiRequestIndex = if (mDataHelper.isMoreVisible())
                itemCount - mDataHelper.itemCount / mDataHelper.mPageNo / 3 - 1
            else
                -1
            return
        } else {
            // One, two or three recommended items choose layouts 21, 22 or 23; any other size, or
            // a null list, adds no row.
            when (timeSaleWholeData!!.recommendItems?.size) {
                1 -> addViewTypeToMap(21)
                2 -> addViewTypeToMap(22)
                3 -> addViewTypeToMap(23)
            }
        }

        //top
        val bannerHtml = if (!timeSaleWholeData!!.timeSaleBidHtml.isNullOrEmpty()
            && !timeSaleWholeData!!.bannerList.isNullOrEmpty()) {
            timeSaleWholeData!!.timeSaleBidHtml + (timeSaleWholeData!!.bannerList[0] as DailyDealInfo.Banner).bannerHtml
        } else if (!timeSaleWholeData!!.bannerList.isNullOrEmpty()) {
            (timeSaleWholeData!!.bannerList[0] as DailyDealInfo.Banner).bannerHtml
        } else {
            timeSaleWholeData!!.timeSaleBidHtml ?: ""
        }
        this.bannerHtml = bannerHtml
        if (!TextUtils.isEmpty(bannerHtml)) {
            addViewTypeToMap(1)
        }

        timeSaleItemList = timeSaleWholeData!!.onGoing
        if ((timeSaleItemList?.size ?: 0) > 0) {
            remainTimeZero = false
        }

        val serviceNationType = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext)
        val onGoingListNotNull = timeSaleItemList != null && timeSaleItemList!!.size > 0
        val hasTimePeriod = !TextUtils.isEmpty(timeSaleWholeData!!.globalTimeSaleTime)
        val isIDApp: Boolean = (serviceNationType == ServiceNationType.ID)
        val isInTimePeriod = timeSaleWholeData!!.globalTime

        if (onGoingListNotNull) {
            // Without a global time string, three 10dp spacers, the sale-time row and the timer
            // row go above the tabs.
            if (!hasTimePeriod) {
                //top
                addViewTypeToMap(24)
                addViewTypeToMap(24)
                addViewTypeToMap(24)

                addViewTypeToMap(2)
                addViewTypeToMap(3)
            }

            if (isJpINApp) {
                addViewTypeToMap(15)
            } else {
                addViewTypeToMap(16)
            }
            addViewTypeToMap(4)

            // The global notice row is added only for the ID nation while globalTime is true.
            if (hasTimePeriod && isIDApp && isInTimePeriod) {
                addViewTypeToMap(17)
            }
            mDataHelper.setPlusItemIndex()
            for (pos in timeSaleItemList!!.indices) {
                addViewTypeToMap(5)
            }

            if (mDataHelper.isMoreVisible()) {
                addViewTypeToMap(6)
            }
        } else {
            // With no ongoing deals, the upcoming1 deals take the top area with sale time and
            // timer when showUpcoming1TopArea holds; otherwise the empty message is shown.
            if (showUpcoming1TopArea()) {
                //top
                addViewTypeToMap(2)
                addViewTypeToMap(3)

                if (isJpINApp) {
                    addViewTypeToMap(15)
                } else {
                    addViewTypeToMap(16)
                }
                addViewTypeToMap(4)
                // No deal rows of type 5 here, so the plus-item marker is reset.
                mDataHelper.resetPlusItemIndex()
                if (timeSaleWholeData!!.upComing1 != null && timeSaleWholeData!!.upComing1.size > 0) {
                    for (pos in timeSaleWholeData!!.upComing1.indices) {
                        addViewTypeToMap(8)
                    }
                }
            } else {
                if (isJpINApp) {
                    addViewTypeToMap(15)
                } else {
                    addViewTypeToMap(16)
                }
                addViewTypeToMap(4)
                addViewTypeToMap(14)
            }
        }
        // With a global time string the upcoming sections are skipped and only setGlobalTab may
        // add rows; otherwise upComing1 follows under its title unless it is already at the top,
        // and upComing2 is added only when isJpINApp.
        if (hasTimePeriod) {
            setGlobalTab(onGoingListNotNull, isIDApp, isInTimePeriod)
        } else {
            if (!showUpcoming1TopArea()) {
                if (timeSaleWholeData!!.upComing1 != null && timeSaleWholeData!!.upComing1.size > 0) {
                    addViewTypeToMap(7)

                    for (pos in timeSaleWholeData!!.upComing1.indices)
                        addViewTypeToMap(8)
                }
            }

            if (isJpINApp) {
                if (timeSaleWholeData!!.upComing2 != null && timeSaleWholeData!!.upComing2.size > 0) {
                    addViewTypeToMap(9)

                    for (pos in timeSaleWholeData!!.upComing2.indices)
                        addViewTypeToMap(10)
                }
            }
        }

        //bottom
        addViewTypeToMap(20)

        // Keeps the adapter's category in step with the helper after each rebuild.
        currentCtg = mDataHelper.currentCTG
    }

    /**
     * Fires at most once until update() clears mMoreApiRequested; isMoreVisible is checked again
     * at call time.
     */
    fun requestMoreItems(pos: Int) {
        if (!mMoreApiRequested && pos >= mMoreApiRequestIndex) {
            if (mDataHelper.isMoreVisible()) {
                mMoreApiRequested = true
                mDataHelper.requestItemMoreAPI()
            }
        }
    }

    /**
     * True only when data exists, there are no ongoing deals, upComing1 has deals, and the nation
     * is ID, MY or CN or AppUtils.isQStyleInPackage holds.
     */
    private fun showUpcoming1TopArea(): Boolean {
        return timeSaleWholeData != null
            && (timeSaleItemList == null || timeSaleItemList!!.size <= 0)
            && timeSaleWholeData!!.upComing1 != null && timeSaleWholeData!!.upComing1.size > 0
            && (ServiceNationType.containsTargetNation(
            ServiceNationType.ID,
            ServiceNationType.MY,
            ServiceNationType.CN) || AppUtils.isQStyleInPackage(mContext))
    }


    /**
     * Adds rows only when there are no ongoing deals; setData passes its isIDApp value as the
     * second argument. Inside the period it adds 17 when that flag holds, then 14; outside the
     * period it adds 18.
     */
    private fun setGlobalTab(onGoingListNotNull: Boolean, isJpINApp: Boolean, isInTimePeriod: Boolean) {
        if (!onGoingListNotNull) {
            if (isInTimePeriod) {
                if (isJpINApp) {
                    addViewTypeToMap(17)
                }
                addViewTypeToMap(14)
            } else {
                addViewTypeToMap(18)
            }
        }
    }

    /**
     * Every path of setData adds a type-4 row, so after init the index passed to notifyItemChanged
     * is found.
     */
    fun setCTGContents(currentCTG: String, localFilePath: String?, data: List<DataList.DataItem>?) {
        currentCtg = currentCTG
        this.localFilePath = localFilePath
        mCtgList = AppUtils.typeCheckCtgList(data, TIME_SALE_TYPE)
        notifyItemChanged(viewTypeList!!.indexOf(4))
    }

    fun selectedTimeSaleItem(gdNo: String?) {
        mDataHelper.selectedTimeSaleItem(gdNo)
    }

    /**
     * Adapter position of the selected deal: the first row of type 5, else 8, else 10, plus the
     * helper's selected index. Example: first 8 at index 6 and selected index 3 give 9; with none
     * of these types the start is -1.
     */
    fun getSelectedGdNoPosition(): Int {
        var startPos = 0
        if (mDataHelper != null) {
            startPos = viewTypeList!!.indexOf(5)
            if (startPos == -1) {
                startPos = viewTypeList!!.indexOf(8)
            }
            if (startPos == -1) {
                startPos = viewTypeList!!.indexOf(10)
            }
            startPos += mDataHelper.selectedGdNoPosition
        }
        return startPos
    }

    fun setTimeSaleRequestListener(timeSaleListener: MainTimeSaleTimerView.requestTimeSaleApiListener?) {
        mTimeSaleListener = timeSaleListener
    }

    override fun update(observable: Observable, data: Any) {
        if (observable is TimeSaleDataHelper) {
            // A full result updates the category and keyword first, because setData uses
            // isSearchType to choose the search layout.
            if (data is TimeSaleInfo) {
                currentCtg = mDataHelper.currentCTG
                currentSearchKeyword = mDataHelper.mCurrentKeyword
                isSearchType = !TextUtils.isEmpty(currentSearchKeyword)
                if (isSearchType && currentSearchKeyword.isNotEmpty()) {
                    onSearchInDeal(currentSearchKeyword)
                }
                setData(data)
                notifyDataSetChanged()
            } else if (data is List<*>) {
                // An appended page of deals replaces onGoing on the existing data and the list is
                // rebuilt from it.
                if (data[0] is MobileAppDealItem && timeSaleWholeData != null) {
                    timeSaleWholeData!!.setOnGoing(data as MobileAppDealItems?)
                    // Taken before the rebuild, so the refresh starts where the load-more row used
                    // to be. That is the first position where new item rows can appear; the rows
                    // beyond the old count are reported as inserted.
                    val moreViewTypeIndex = viewTypeList!!.indexOf(6)
                    val oldCount = viewTypeList!!.size
                    // Cleared so the next time the threshold is crossed the following page can be
                    // requested.
                    mMoreApiRequested = false
                    setData(timeSaleWholeData)
                    notifyItemRangeChanged(moreViewTypeIndex, oldCount - moreViewTypeIndex)
                    notifyItemRangeInserted(oldCount, viewTypeList!!.size - oldCount)
                }
            } else {
                if (data is String) {
                    // "StopMoreButton" ends the load-more spinner if that holder exists;
                    // "EndOfItem" redraws all rows with the current viewTypeList.
                    if (data == "StopMoreButton" && itemMoreViewHolder != null) {
                        itemMoreViewHolder!!.finishLoading()
                    } else if (data == "EndOfItem") {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    abstract fun moveScrollTop()

    /**
     * The value is consumed by the next timer-row bind.
     */
    fun setRemainTimeFlag(isZero: Boolean) {
        remainTimeZero = isZero
    }

    /**
     * Does nothing until a gender tab holder has been created.
     */
    fun startPopTextView() {
        if (genderSelectHolder != null) {
            genderSelectHolder!!.startPopUp(mDataHelper.currentGender)
        }
    }

    fun hasWholeData(): Boolean = timeSaleWholeData != null

    /**
     * Returns the first ongoing deal, else the first upComing1 deal, else the first upComing2
     * deal, else null.
     */
    fun getFirstItem(): MobileAppDealItem? {
        return if (timeSaleItemList != null && timeSaleItemList!!.size > 0 && timeSaleItemList!![0] != null) {
            timeSaleItemList!![0]
        } else if (timeSaleWholeData != null && timeSaleWholeData!!.upComing1 != null && timeSaleWholeData!!.upComing1.size > 0
            && timeSaleWholeData!!.upComing1[0] != null) {
            timeSaleWholeData!!.upComing1[0]
        } else if (timeSaleWholeData != null && timeSaleWholeData!!.upComing2 != null && timeSaleWholeData!!.upComing2.size > 0
            && timeSaleWholeData!!.upComing2[0] != null) {
            timeSaleWholeData!!.upComing2[0]
        } else
            null
    }

    fun enableSelectTab(enable: Boolean) {
        selectTabViewHolder?.enableTab(enable)
    }

    /**
     * Only replaces the list; the new order reaches the tab the next time the select-tab row is
     * bound.
     */
    fun sortShipToList() {
        shipToList = ShipToDataHelper.getInstance().sortedShipToList
    }
}

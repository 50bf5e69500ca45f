/*
 * Drives a RecyclerView deal screen from a flat list of integer row types. The adapter observes a
 * DailyDealDataHelper, and update() turns each notification into new cached lists: a DailyDealInfo
 * refreshes banners, recommendations and deals, a list of MobileAppDealItem replaces the deal list
 * after a page load, and a VolleyError releases the pending page request. After most notifications
 * setViewTypeList rebuilds viewTypeList, which getItemCount and getItemViewType read directly.
 * onBindViewHolder maps a position back to a data index by subtracting the first index of that row
 * type, and every bind also calls requestMoreItems, so scrolling near the end asks the helper for
 * the next page.
 */
package net.sytador.common.shopping.main.dailydeal

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import java.util.Collections
import java.util.Observable
import java.util.Observer
import net.sytador.common.R
import net.sytador.common.databinding.DailyDealRecyclerItemBinding
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.jsonentity.DailyDealInfo
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.holders.SelectTabViewHolder
import net.sytador.common.shopping.main.timesale.GenderSelectViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToComparator
import net.sytador.common.utils.ShipToDataHelper

/**
 * Abstract, so a subclass supplies the page-loaded, scroll-to-top, in-deal search and play
 * callbacks; update reacts only when the Observable is a DailyDealDataHelper.
 */
abstract class DailyDealAdapter(private val mContext: Context, private val mDataHelper: DailyDealDataHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    companion object {
        /**
         * Passed to AppUtils.typeCheckCtgList in setCTGContents as the category type filter.
         */
        const val DAILY_DEAL_TYPE = "D"
        /**
         * Row type ids stored in viewTypeList; they only need to be distinct. This one has no
         * branch in onCreateViewHolder or onBindViewHolder, so it falls to the else branch and
         * becomes a blank 64dp view, always the first row.
         */
        private const val BACGROUND_VIEW_TYPE = 14
        /**
         * Blank 64dp spacer that setViewTypeList always appends as the last row.
         */
        private const val FOOTER_VIEW_TYPE = 15

        private const val MAIN_BANNER_VIEW_TYPE = 1
        private const val DAILY_DEAL_CTG_TYPE = 2
        private const val RECOMMEND_HEAD_VIEW_TYPE = 3
        private const val RECOMMEND_ITEMS_VIEW_TYPE = 4
        private const val DAILY_DEAL_ITEMS_VIEW_TYPE = 5
        private const val ITEM_MORE_TYPE = 6
        private const val BEST_SELLER_HEADER_VIEW_TYPE = 10
        private const val DEAL_PLUS_VIEW_TYPE = 11
        private const val SELECT_TAB_VIEW_TYPE = 12
        private const val GENDER_TAB_VIEW_TYPE = 13
        /**
         * Blank 10dp spacer that appears only in the search layout, right after the background
         * row.
         */
        private const val SEARCH_EXT_VIEW_TYPE = 20

        /**
         * Recommendation carousel rows; setViewTypeList picks one of the three by
         * mRecommendItems.size (1, 2 or 3).
         */
        private const val RECOMMEND_ITEM_1_VIEW_TYPE = 21
        private const val RECOMMEND_ITEM_2_VIEW_TYPE = 22
        private const val RECOMMEND_ITEM_3_VIEW_TYPE = 23
    }

    /**
     * Replaces the rows without notifying, so getItemCount returns 0 at once but the RecyclerView
     * only learns of it on a later notify call.
     */
    fun clearRecyclerView() {
        viewTypeList = ArrayList()
    }

    /**
     * Kept so enableSelectTab and startPopTextView can reach the tab rows; each holds the most
     * recently created holder and stays null until that row type is first created.
     */
    private var mSelectTabViewHolder: SelectTabViewHolder? = null
    private var mGenderSelectHolder: GenderSelectViewHolder? = null

    interface RemoveViewListener {
        fun removeView(position: Int)
    }

    /**
     * True when the helper's current keyword is non-empty; setViewTypeList uses it to choose
     * between the search layout and the full layout.
     */
    private var isSearchType = false

    /**
     * Set when a page request starts and cleared when a page arrives or fails, so only one request
     * is in flight.
     */
    private var mMoreApiRequested: Boolean = false
    /**
     * Adapter position from which binding a row triggers the next page; -1 when no more pages
     * exist.
     */
    private var mMoreApiRequestIndex: Int = 0

    private lateinit var removeListener: RemoveViewListener

    abstract fun completeMoreItemRequest()
    abstract fun moveScrollTop()
    abstract fun onSearchInDeal(keyword: String)
    abstract fun onPlay()

    /**
     * Passed to CTGViewHolder.bindData together with the category list.
     */
    private var localFilePath = ""
    /**
     * Deal items; index i is shown at the first DAILY_DEAL_ITEMS_VIEW_TYPE position plus i.
     */
    private var mDailyDealList = MobileAppDealItems()
    private var mBannerList: ArrayList<DailyDealInfo.Banner> = ArrayList()
    private var mRecommendList: MobileAppDealItems = MobileAppDealItems()
    private var mCtgList: ArrayList<DataList.DataItem> = ArrayList()
    private var mDealPlusList: ArrayList<SytadorSearchAPIResult> = ArrayList()
    private var mRecommendItems = ArrayList<SytadorSearchAPIResult>()
    /**
     * Prepended to the first banner's HTML when setViewTypeList builds bannerHtml.
     */
    private var mDailyDealBidHtml: String = ""

    /**
     * One entry per adapter position; the entry at a position is that row's view type.
     */
    private var viewTypeList: ArrayList<Int> = ArrayList()
    private var bannerHtml: String = ""

    private var currentSearchKeyword = ""
    /**
     * Category shown as selected; "0" until update or setCTGContents sets it.
     */
    private var currentCtg: String = "0"

    /**
     * Loaded sorted when the adapter is built and re-sorted in place by sortShipToList; the same
     * list object is passed to the select tab on each bind.
     */
    private var mShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ShipToDataHelper.getInstance().getSortedShipToList()

    /**
     * Holder for static rows that onBindViewHolder never fills.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Builds one holder per row type; category and tab holders are anonymous subclasses whose
     * callbacks go to the data helper, which later answers through update.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(mContext)

        when (viewType) {
            MAIN_BANNER_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.view_search_html, parent, false)
                view.tag = viewType
                viewHolder = TopBannerViewHolder(view)
            }
            DAILY_DEAL_CTG_TYPE -> {
                view = inflater.inflate(R.layout.view_deal_best_seller_header, parent, false)
                view.tag = viewType
                // A category tap only asks the helper for items; the adapter changes once the
                // helper notifies update.
                viewHolder = object : CTGViewHolder(view) {
                    override fun changeCTG(ctg: String) {
                        mDataHelper.requestItemAPI(ctg)
                    }
                }
            }
            RECOMMEND_HEAD_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.view_daily_deal_recomm_header, parent, false)
                view.tag = viewType
                viewHolder = EmptyViewHolder(view)
            }
            RECOMMEND_ITEMS_VIEW_TYPE, DAILY_DEAL_ITEMS_VIEW_TYPE -> {
                val binding = DailyDealRecyclerItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                view = inflater.inflate(R.layout.daily_deal_recycler_item, parent, false)
                view.tag = viewType
                // Recommendation rows and deal rows share ItemViewHolder; its play callback is
                // forwarded to the subclass's onPlay.
                viewHolder = ItemViewHolder(binding, ItemViewHolder.Type.DAILYDEAL, { onPlay() })
            }
            ITEM_MORE_TYPE -> {
                view = inflater.inflate(R.layout.item_result_more, parent, false)
                view.tag = viewType
                viewHolder = ItemMoreViewHolder(view)
            }
            BEST_SELLER_HEADER_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.view_daily_deal_no_item, parent, false)
                view.tag = viewType
                viewHolder = EmptyViewHolder(view)
            }
            FOOTER_VIEW_TYPE -> {
                view = View(mContext)
                val dp = DisplayUtils.dpToPixel(64f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    dp)
                viewHolder = ViewHolder(view)
            }
            DEAL_PLUS_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.recycler_view_deal_plus, parent, false)
                view.tag = viewType
                viewHolder = DealPlusViewHolder(view)
            }
            SELECT_TAB_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.view_select_tab, parent, false)
                // A gender change clears the helper's cache and stores the gender before
                // requesting items for the current category.
                mSelectTabViewHolder = object : SelectTabViewHolder(view) {
                    override fun onChangedGender(gender: String) {
                        mDataHelper.clearCache()
                        mDataHelper.setCurrentGender(gender)
                        mDataHelper.requestItemAPI(currentCtg, gender)
                    }

                    // A ship-to change does the same with the helper's current gender, then
                    // re-sorts mShipToList in place; the new order shows when the tab row is next
                    // bound.
                    override fun onChangedShipTo(shipTo: String) {
                        mDataHelper.clearCache()
                        mDataHelper.setCurrentShipTo(shipTo)
                        mDataHelper.requestItemAPI(currentCtg, mDataHelper.getCurrentGender())
                        sortShipToList()
                    }
                }
                viewHolder = mSelectTabViewHolder!!
            }
            GENDER_TAB_VIEW_TYPE -> {
                view = inflater.inflate(R.layout.main_time_sale_gender_tab, parent, false)
                view.tag = viewType
                // Requests with the helper's mCurrentCTG rather than the adapter's currentCtg;
                // update copies one into the other on each DailyDealInfo.
                mGenderSelectHolder = object : GenderSelectViewHolder(view) {
                    override fun genderSelected(gender: String) {
                        mDataHelper.requestItemAPI(mDataHelper.mCurrentCTG, gender)
                    }
                }
                viewHolder = mGenderSelectHolder!!
            }
            SEARCH_EXT_VIEW_TYPE -> {
                view = View(mContext)
                val dpSearchEx = DisplayUtils.dpToPixel(10f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    dpSearchEx)
                viewHolder = ViewHolder(view)
            }
            RECOMMEND_ITEM_1_VIEW_TYPE -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type1, parent, false)
                val bindingType1 = ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems1ViewHolder(bindingType1)
            }
            RECOMMEND_ITEM_2_VIEW_TYPE -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type2, parent, false)
                val bindingType2 = ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems2ViewHolder(bindingType2)
            }
            RECOMMEND_ITEM_3_VIEW_TYPE -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type3, parent, false)
                val bindingType3 = ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = RecommendItems3ViewHolder(bindingType3)
            }
            else -> {
                view = View(mContext)
                val dp = DisplayUtils.dpToPixel(64f)
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp)
                viewHolder = ViewHolder(view)
            }
        }

        return viewHolder
    }

    /**
     * Fills a row from the cached lists according to its view type, then checks whether this
     * position should start the next page request.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            MAIN_BANNER_VIEW_TYPE -> {
                (holder as TopBannerViewHolder).bind(bannerHtml)
            }
            DAILY_DEAL_CTG_TYPE -> {
                (holder as CTGViewHolder).bindData(mCtgList, currentCtg, localFilePath)
            }
            RECOMMEND_ITEMS_VIEW_TYPE -> {
                (holder as ItemViewHolder).run {
                    // Example: with rows [14, 1, 12, 2, 3, 4, 4, ...], the first recommendation
                    // row is at 5, so position 6 gives index 1. This works because setViewTypeList
                    // adds rows of one type next to each other.
                    val recommendIndex = position - viewTypeList.indexOf(RECOMMEND_ITEMS_VIEW_TYPE)
                    setCurrentCTG(currentCtg)
                    bindData(mRecommendList[recommendIndex], mDataHelper.getCurrentShipTo(), false)
                    setRecommendLine(recommendIndex, mRecommendList.size)
                }
            }
            DAILY_DEAL_ITEMS_VIEW_TYPE -> {
                (holder as ItemViewHolder).run {
                    // Same offset scheme as the recommendation rows; bindData's third argument is
                    // true only while a search keyword is set.
                    val index = position - viewTypeList.indexOf(DAILY_DEAL_ITEMS_VIEW_TYPE)
                    setCurrentCTG(currentCtg)
                    bindData(mDailyDealList[index], mDataHelper.getCurrentShipTo(), currentSearchKeyword.isNotEmpty())
                    setLine(mDailyDealList[index].premierYn, index, mDataHelper.lastPrimerItemPosition)
                    // selectedGdNoPosition is an index into mDailyDealList, so it is compared with
                    // index, not with the adapter position.
                    if (index == mDataHelper.selectedGdNoPosition) {
                        setSelectedItem()
                    } else {
                        setUnselectedItem()
                    }
                }
            }
            ITEM_MORE_TYPE -> {
                (holder as ItemMoreViewHolder).showLoadingIconView()
            }
            DEAL_PLUS_VIEW_TYPE -> {
                (holder as DealPlusViewHolder).bindData(mDealPlusList)
            }
            SELECT_TAB_VIEW_TYPE -> {
                (holder as SelectTabViewHolder).run {
                    bind(mDataHelper.getCurrentGender(), mDataHelper.getCurrentShipTo(), mShipToList, false)
                    showOnlyShipTo(currentSearchKeyword.isNotEmpty())
                }
            }
            GENDER_TAB_VIEW_TYPE -> {
                (holder as GenderSelectViewHolder).bindData(mDataHelper.getCurrentGender())
            }
            RECOMMEND_ITEM_1_VIEW_TYPE -> {
                (holder as RecommendItems1ViewHolder).bindData(mRecommendItems[0], mDataHelper.getCurrentShipTo())
            }
            RECOMMEND_ITEM_2_VIEW_TYPE -> {
                (holder as RecommendItems2ViewHolder).bindData(mRecommendItems)
            }
            RECOMMEND_ITEM_3_VIEW_TYPE -> {
                (holder as RecommendItems3ViewHolder).bindData(mRecommendItems)
            }
        }
        // Runs for every bound row, whatever its type, so the position threshold alone decides
        // when paging starts.
        requestMoreItems(position)
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeList[position]
    }

    /**
     * Routes helper notifications by payload type; every branch except the error branch rebuilds
     * viewTypeList before notifying.
     */
    override fun update(observable: Observable, data: Any?) {

        if (observable is DailyDealDataHelper) {
            if (data is DailyDealInfo) {

                with(data) {

                    // Only non-null fields replace cached data, so a partial DailyDealInfo keeps
                    // earlier lists. Deal and fit lists are kept as given, while banners,
                    // deal-plus and recommend items are copied into new ArrayLists.
                    if (dealItemsList != null) {
                        mDailyDealList = dealItemsList
                    }

                    if (bannerList != null) {
                        mBannerList = ArrayList(bannerList)
                    }

                    if (fitItemList != null) {
                        mRecommendList = fitItemList
                    }

                    if (dealPlusItems != null) {
                        mDealPlusList = ArrayList(dealPlusItems)
                    }

                    if (recommendItems != null) {
                        mRecommendItems = ArrayList(recommendItems)
                    }

                    if (dailyDealBidHtml != null) {
                        mDailyDealBidHtml = dailyDealBidHtml
                    }

                    // Copies the helper's category and keyword so binding and the tab callbacks
                    // use the same values.
                    currentCtg = mDataHelper.mCurrentCTG
                    currentSearchKeyword = mDataHelper.mCurrentKeyword

                    isSearchType = !TextUtils.isEmpty(currentSearchKeyword)

                    // The subclass's onSearchInDeal is called on each DailyDealInfo while a
                    // keyword is set.
                    if (isSearchType && currentSearchKeyword.isNotEmpty()) {
                        onSearchInDeal(currentSearchKeyword)
                    }

                }

                // Rows are rebuilt before notifying, because getItemCount and getItemViewType read
                // viewTypeList.
                setViewTypeList()
                notifyDataSetChanged()

            } else if (data is List<*>) {
                // The list is taken as the whole deal list and replaces mDailyDealList; it is not
                // appended to it.
                if (data[0] is MobileAppDealItem) {
                    mDailyDealList = data as MobileAppDealItems
                    // The "more" row's position is captured before the list is rebuilt. If no
                    // more row existed, indexOf gives -1.
                    val moreVisibleIndex = viewTypeList.indexOf(ITEM_MORE_TYPE)

                    setViewTypeList()
                    // The row count changes with the appended items, so the whole list is refreshed.
                    notifyDataSetChanged()

                    // The subclass is told first, then the flag is cleared so a later bind past
                    // the new threshold can request again.
                    completeMoreItemRequest()
                    mMoreApiRequested = false
                }
            } else if (data is String) {
                if (data.equals("StopMoreButton", true)) {
                    // Rebuilds the rows and refreshes the list so the "more" row is dropped once no
                    // further pages are shown.
                    setViewTypeList()
                    notifyDataSetChanged()
                }
            } else if (data is VolleyError) {
                // Rebinds the more row so it shows its loading icon again, and clears the flag so
                // the next qualifying bind retries the request.
                notifyItemChanged(viewTypeList.indexOf(ITEM_MORE_TYPE))
                mMoreApiRequested = false
            }
        }
    }

    /**
     * Order: background, then either the search header rows or the carousel, banner, tab, category
     * and recommendation rows, then deal rows or the no-item row, the optional more row and the
     * footer. Example: full layout, 2 recommend items, banner HTML, SG nation, 3 fit items, 5
     * deals, more visible gives [14, 22, 1, 12, 2, 3, 4, 4, 4, 5, 5, 5, 5, 5, 6, 15].
     */
    private fun setViewTypeList() {
        viewTypeList = ArrayList()
        viewTypeList.add(BACGROUND_VIEW_TYPE)

        if (isSearchType) {
            viewTypeList.add(SEARCH_EXT_VIEW_TYPE)
            viewTypeList.add(DAILY_DEAL_CTG_TYPE)

            // In these nations the combined gender and ship-to tab is used; search mode shows no
            // tab row in other nations.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB, ServiceNationType.QW)) {
                viewTypeList.add(SELECT_TAB_VIEW_TYPE)
            }
        } else {

            // Sizes other than 1 to 3, including 0, add no carousel row.
            when (mRecommendItems.size) {
                1 -> viewTypeList.add(RECOMMEND_ITEM_1_VIEW_TYPE)
                2 -> viewTypeList.add(RECOMMEND_ITEM_2_VIEW_TYPE)
                3 -> viewTypeList.add(RECOMMEND_ITEM_3_VIEW_TYPE)
            }

            // Only the first banner is used. Example: bid HTML "A" and banner HTML "B" give "AB";
            // an empty bid HTML gives "B"; if both are empty the banner row is left out.
            bannerHtml = if (mDailyDealBidHtml.isNotEmpty()) {
                if (mBannerList.isNotEmpty() && mBannerList[0].bannerHtml.isNotEmpty()) {
                    mDailyDealBidHtml + mBannerList[0].bannerHtml
                } else {
                    mDailyDealBidHtml
                }
            } else {
                if (mBannerList.isNotEmpty() && mBannerList[0].bannerHtml.isNotEmpty()) {
                    mBannerList[0].bannerHtml
                } else {
                    ""
                }
            }

            if (!TextUtils.isEmpty(bannerHtml)) {
                viewTypeList.add(MAIN_BANNER_VIEW_TYPE)
            }

            // In other nations the gender-only tab takes this place.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB, ServiceNationType.QW)) {
                viewTypeList.add(SELECT_TAB_VIEW_TYPE)
            } else {
                viewTypeList.add(GENDER_TAB_VIEW_TYPE)
            }
            viewTypeList.add(DAILY_DEAL_CTG_TYPE)

            // One header row, then one row per fit item.
            if (mRecommendList.size > 0) {
                viewTypeList.add(RECOMMEND_HEAD_VIEW_TYPE)
                mRecommendList.forEach {
                    viewTypeList.add(RECOMMEND_ITEMS_VIEW_TYPE)
                }
            }
        }

        if (mDailyDealList.size > 0) {
            mDailyDealList.forEach {
                viewTypeList.add(DAILY_DEAL_ITEMS_VIEW_TYPE)
            }
        } else {
            // With no deals this row is shown instead; it inflates the no-item layout.
            viewTypeList.add(BEST_SELLER_HEADER_VIEW_TYPE)
        }

        if (mDataHelper.isMoreVisible()) {
            viewTypeList.add(ITEM_MORE_TYPE)
        }

        viewTypeList.add(FOOTER_VIEW_TYPE)

        // Next page is requested once binding reaches about a third of a page before the end
        mMoreApiRequestIndex = if (mDataHelper.isMoreVisible()) {
            // Example with integer division: mItemCount 60 and mPageNo 2 give 30 per page and 10
            // as a third; with 40 rows the threshold is 40 - 10 - 1 = 29.
            itemCount - mDataHelper.mItemCount / mDataHelper.mPageNo / 3 - 1
        } else {
            -1
        }
    }


    /**
     * Only forwards to the helper; its selectedGdNoPosition is what onBindViewHolder and
     * getSelectedGdNoPosition read.
     */
    fun selectedDailyDealItem(gdNo: String) {
        mDataHelper.selectedMainDailyDealItem(gdNo)
    }

    /**
     * Turns the selected deal index into an adapter position. Example: index 2 with the first deal
     * row at 9 gives 11; with nothing selected it returns 0.
     */
    fun getSelectedGdNoPosition(): Int {
        return if (mDataHelper.selectedGdNoPosition > -1) {
            mDataHelper.selectedGdNoPosition + viewTypeList.indexOf(DAILY_DEAL_ITEMS_VIEW_TYPE)
        } else {
            0
        }
    }

    fun isMoreVisible(): Boolean {
        return mDataHelper.isMoreVisible()
    }

    /**
     * Stores the category state, keeps only items that pass the DAILY_DEAL_TYPE check and rebuilds
     * the rows, but refreshes only the category row.
     */
    fun setCTGContents(currentCtg: String, localFilePath: String, mCtgList: List<DataList.DataItem>) {
        this.currentCtg = currentCtg
        this.localFilePath = localFilePath

        this.mCtgList = ArrayList(AppUtils.typeCheckCtgList(mCtgList, DAILY_DEAL_TYPE))

        setViewTypeList()

        val ctgIndex = viewTypeList.indexOf(DAILY_DEAL_CTG_TYPE)
        if (ctgIndex >= 0) {
            notifyItemChanged(ctgIndex)
        }
    }

    /**
     * Gives the deal-plus row's position, or -1 when viewTypeList holds none.
     */
    fun getDealPlusPosition(): Int {
        return if (viewTypeList.contains(DEAL_PLUS_VIEW_TYPE)) {
            viewTypeList.indexOf(DEAL_PLUS_VIEW_TYPE)
        } else {
            -1
        }
    }

    /**
     * Does nothing until the gender tab row has been created.
     */
    fun startPopTextView() {
        if (mGenderSelectHolder != null) {
            (mGenderSelectHolder!! as GenderSelectViewHolder).startPopUp(mDataHelper.getCurrentGender())
        }
    }

    fun requestMoreItems(pos: Int) {
        // mMoreApiRequested blocks repeat requests while one is pending; it is reset when a list
        // of MobileAppDealItem or a VolleyError arrives in update. A negative index would let any position
        // match, so the isMoreVisible check stops requests when no more pages exist.
        if (!mMoreApiRequested && pos >= mMoreApiRequestIndex) {
            if (mDataHelper.isMoreVisible()) {
                mMoreApiRequested = true
                mDataHelper.requestItemMoreAPI()
            }
        }
    }

    /**
     * Returns null when the deal list is empty or its first entry is null.
     */
    fun getFirstItem(): MobileAppDealItem? {
        return if (mDailyDealList.size > 0 && mDailyDealList[0] != null) {
            mDailyDealList[0]
        } else {
            null
        }
    }

    fun setRemoveListener(listener: RemoveViewListener) {
        removeListener = listener
    }

    /**
     * Banners and carousel items are not counted; only deal-plus, fit and deal lists decide.
     */
    fun hasWholeData(): Boolean {
        return (mDealPlusList.size > 0 || mRecommendList.size > 0 || mDailyDealList.size > 0)
    }

    /**
     * Forwards to the select tab holder if one has been created; otherwise it is a no-op.
     */
    fun enableSelectTab(enable: Boolean) {
        if (mSelectTabViewHolder?.enableTab(enable) == null) {
        }
    }

    /**
     * Sorts in place, so the select tab sees the new order on its next bind without being given a
     * new list.
     */
    fun sortShipToList() {
        Collections.sort<SideMenuDataList.SecondDepthData>(mShipToList, ShipToComparator())
    }

}

/*
 * Drives the shopping home list. AdapterMap flattens the home data and the tweet list into an
 * ordered list of RecyclerItems, each pairing a view type with an optional payload, and item
 * count, view types and binding all read from that list. onCreateViewHolder turns a view type into
 * a holder, and onBindViewHolder fills it either from the row's payload or straight from
 * homeDataListQB. The map has to be rebuilt with refreshIndex before RecyclerView is notified,
 * because notifications name positions in it. A CountTimer ticks once a minute and sends a
 * payload-only change over the deal rows, so TimeStamper holders refresh only their timestamps.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ItemViewMameEventBinding
import net.sytador.common.databinding.LayoutSpecialShopBinding
import net.sytador.common.databinding.LayoutSpecialShopsBinding
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.jsonentity.DummyCategory
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupItemList
import net.sytador.common.jsonentity.HotPopularKeyword
import net.sytador.common.jsonentity.MainBannerDataList
import net.sytador.common.jsonentity.MainIntegrationContentsData
import net.sytador.common.jsonentity.MobileAppDealItem
import net.sytador.common.jsonentity.MobileAppDealItems
import net.sytador.common.jsonentity.ShopLiveItem
import net.sytador.common.jsonentity.ShoppingHomeDataListQB
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.data.MainKeyCornersData
import net.sytador.common.shopping.main.holders.BulkDealItemViewHolder
import net.sytador.common.shopping.main.holders.FooterViewHolder
import net.sytador.common.shopping.main.holders.MainCategoryGroupItemViewHolder
import net.sytador.common.shopping.main.holders.MainTodaysBrandListViewHolder
import net.sytador.common.shopping.main.holders.MameEventKeywordViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopViewHolder
import net.sytador.common.shopping.main.holders.SpecialShopsViewHolder
import net.sytador.common.shopping.main.holdersQB.BannerFooterViewHolder
import net.sytador.common.shopping.main.holdersQB.BannerHeaderViewHolder
import net.sytador.common.shopping.main.holdersQB.BannerViewHolder
import net.sytador.common.shopping.main.holdersQB.DailyDealItemViewHolder
import net.sytador.common.shopping.main.holdersQB.EmptyViewHolder
import net.sytador.common.shopping.main.holdersQB.GroupBuyBracketViewHolder
import net.sytador.common.shopping.main.holdersQB.GroupBuyDetailViewHolder
import net.sytador.common.shopping.main.holdersQB.GroupBuyItemViewHolder
import net.sytador.common.shopping.main.holdersQB.GroupBuySimpleViewHolder
import net.sytador.common.shopping.main.holdersQB.GroupCategoryViewHolder
import net.sytador.common.shopping.main.holdersQB.HeaderViewHolder
import net.sytador.common.shopping.main.holdersQB.KeywordViewHolder
import net.sytador.common.shopping.main.holdersQB.MainBestSellerViewHolder
import net.sytador.common.shopping.main.holdersQB.MainDealTitleViewHolder
import net.sytador.common.shopping.main.holdersQB.RouletteChanceViewHolder
import net.sytador.common.shopping.main.holdersQB.ShopLiveItemDetailViewHolder
import net.sytador.common.shopping.main.holdersQB.ShopLiveItemSimpleViewHolder
import net.sytador.common.shopping.main.holdersQB.ShoppingTweetsItemViewHolder
import net.sytador.common.shopping.main.holdersQB.ShoppingTweetsMoreViewHolder
import net.sytador.common.shopping.main.holdersQB.ShoppingTweetsViewHolder
import net.sytador.common.shopping.main.holdersQB.TimeSaleItemViewHolder
import net.sytador.common.shopping.main.holdersQB.TopMenuHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * mContext is used for every LayoutInflater call and for the helpers that need a Context, such as
 * MamegoKeywordDataHelper and the top-menu lookups. Subclasses supply only scrollToPosition,
 * because the adapter holds no reference to its RecyclerView.
 */
abstract class HomeRecyclerAdapterQB(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only through setData. While it is null, onBindViewHolder returns without binding,
     * updateMainContents and updateMainBannerContents do nothing, and the map holds only the
     * header, footer margin and footer rows.
     */
    var homeDataListQB: ShoppingHomeDataListQB? = null
        private set
    /**
     * Built once in init. Its list is the single source of row order and is replaced as a whole on
     * every refreshIndex.
     */
    private val mAdapterMap: AdapterMap
    /**
     * Started from init, so ticks begin as soon as the adapter exists. startTimer and stopTimer
     * restart or halt it later.
     */
    private val mTimer: CountTimer
    /**
     * Banner index shown by the banner header. -1 means none has been chosen yet, so the next
     * header bind asks the holder for one. selectedIndex stores the user's choice here so that
     * rebinds keep it, and resetFlags puts it back to -1.
     */
    private var bannerHeaderIndex: Int
    /**
     * Read each time a banner row binds. updateGender changes it without notifying, so banner rows
     * already on screen keep the old value until they are bound again.
     */
    private var mGender: String
    /**
     * Each holder field here keeps only the most recently created holder of its view type, because
     * onCreateViewHolder overwrites it whenever RecyclerView creates another one.
     */
    private var bannerHeaderViewHolder: BannerHeaderViewHolder? = null
    private var bestSellerViewHolder: MainBestSellerViewHolder? = null
    private var bulkDealItemViewHolder: BulkDealItemViewHolder? = null
    private var todaysSaleTimeViewHolder: TimeSaleItemViewHolder? = null
    private var todaysSaleDailyViewHolder: DailyDealItemViewHolder? = null
    /**
     * The map entry of the banner header, which getPosition(item) uses to find where the banner
     * rows start. Both banner fold handlers do nothing while it is null.
     */
    private var bannerHeaderRi: RecyclerItems<*>? = null
    private var todaysBrandListViewHolder: MainTodaysBrandListViewHolder? = null

    /**
     * Tweet rows are built from this list, not from homeDataListQB.tweetsData. setData copies the
     * reference from the data, and setTweetData replaces it on its own. The tweets header row
     * still binds homeDataListQB.tweetsData.
     */
    private var tweetData: List<ShoppingNewsData>? = null
    /**
     * Passed to the brand-list holder on its next bind and then cleared. Creating a new brand-list
     * holder also clears it, so a true value set before that holder exists never reaches a bind.
     */
    private var reloadTodaysBrandList = false
    /**
     * True after init and after each setData. The first best-seller bind passes it to the holder
     * and clears it, so later rebinds from scrolling pass false until the next setData.
     */
    private var isBestSellerUpdated: Boolean

    // 헤더를 에러 모드로 표시할지 여부
    private var isErrorHeaderMode = false

    /**
     * Only stores the flag. Nothing is notified, so the flag takes effect when the brand-list row
     * is next bound.
     */
    fun reloadTodaysBrandList(reloadTodaysBrandList: Boolean) {
        this.reloadTodaysBrandList = reloadTodaysBrandList
    }

    /**
     * refreshIndex always puts the header first, so this resolves to position 0. Call it after
     * setErrorHeaderMode, which only stores the flag.
     */
    fun notifyHeaderStateChanged() {
        notifyItemChanged(mAdapterMap.getPosition(VIEW_TYPE_HEADER))
    }

    fun setErrorHeaderMode(tempHeaderMode: Boolean) {
        isErrorHeaderMode = tempHeaderMode
    }

    fun updateGender(gender: String) {
        mGender = gender
    }

    /**
     * The return inside apply is a non-local return, so the method ends early when no home data is
     * set or when contents is null. Otherwise the keyword and category parts are copied into the
     * home data and every row is redrawn.
     */
    fun updateMainContents(contents: MainIntegrationContentsData?) {
        homeDataListQB?.apply {
            if (contents == null) {
                return
            }
            val hotPopularKeyword: HotPopularKeyword? = contents.hotPopularKeyword
            val categories: ArrayList<DummyCategory>? = contents.categories
            homeDataListQB!!.setKeywordData(hotPopularKeyword)
            homeDataListQB!!.setGroupCategoryData(categories)
            // The rebuild must happen before the notify, since keyword and category data can
            // change which rows exist.
            mAdapterMap.refreshIndex()
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike updateMainContents, a null contents is passed on to the data. Only the banner header
     * row is reported as changed; any other row differences the rebuild produces are not reported.
     */
    fun updateMainBannerContents(contents: MainBannerDataList?) {
        homeDataListQB?.apply {
            setMainBannerDataList(contents)
            mAdapterMap.refreshIndex()
            notifyItemChanged(mAdapterMap.getPosition(VIEW_TYPE_BANNER_HEADER))
        }
    }

    /**
     * Turns each view type into a new holder. Layouts inflated without parent lose their root
     * element's layout_ attributes, because LayoutInflater ignores them when the root is null.
     * Layouts inflated against parent keep those attributes. Unknown view types get an empty View,
     * so creation never fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = getInflatedView(R.layout.recycler_view_header)
                viewHolder = HeaderViewHolder(view)
            }
            VIEW_TYPE_TOP_MENU -> {
                val view = getInflatedView(R.layout.recycler_view_top_menu, parent)
                viewHolder = TopMenuHolder(view)
            }
            VIEW_TYPE_BEST_SELLER -> {
                val view = getInflatedView(R.layout.view_main_best_seller_quube, parent)
                bestSellerViewHolder = MainBestSellerViewHolder(view)
                viewHolder = bestSellerViewHolder!!
            }
            // The footer-margin row uses the FooterViewHolder from the holders package, with
            // VIEW_TYPE_TWEETS_MORE as its second argument. The plain footer row below uses the
            // holdersQB class of the same name, which is why that one is written fully qualified.
            VIEW_TYPE_FOOTER_MARGIN -> {
                val view = getInflatedView(R.layout.recycler_view_footer)
                viewHolder = FooterViewHolder(view, VIEW_TYPE_TWEETS_MORE)
            }
            VIEW_TYPE_MAME_EVENT -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                    R.layout.item_view_mame_event,
                    parent,
                    false)
                // The cast relies on item_view_mame_event being a data-binding layout whose
                // generated class is ItemViewMameEventBinding.
                viewHolder = MameEventKeywordViewHolder(binding as ItemViewMameEventBinding)
            }
            VIEW_TYPE_ALL_KEYWORD -> {
                val view = getInflatedView(R.layout.recycler_view_keyword)
                viewHolder = KeywordViewHolder(view)
            }
            VIEW_TYPE_FOOTER -> {
                val view = getInflatedView(R.layout.recycler_view_footer)
                viewHolder = net.sytador.common.shopping.main.holdersQB.FooterViewHolder(view)
            }
            // Group-buy, today-sale and shop-live titles share MainDealTitleViewHolder and the
            // same layout. They differ only in the integer passed here: 1, 0 and 2.
            VIEW_TYPE_GROUP_BUY_TITLE -> {
                val view = getInflatedView(R.layout.view_main_deal_title)
                viewHolder = MainDealTitleViewHolder(view, 1)
            }
            VIEW_TYPE_GROUP_BUY_TOP_BRACKET -> {
                val view = getInflatedView(R.layout.item_main_groupbuy_top_bracket, parent)
                viewHolder = GroupBuyBracketViewHolder(view)
            }
            VIEW_TYPE_GROUP_BUY_MIDDLE -> {
                val view = getInflatedView(R.layout.item_main_groupbuy_middle, parent)
                viewHolder = GroupBuyDetailViewHolder(view)
            }
            // MIDDLE and MIDDLE_LAST build identical holders. They differ only in the boolean that
            // onBindViewHolder passes to bind.
            VIEW_TYPE_GROUP_BUY_MIDDLE_LAST -> {
                val view = getInflatedView(R.layout.item_main_groupbuy_middle, parent)
                viewHolder = GroupBuyDetailViewHolder(view)
            }
            VIEW_TYPE_GROUP_BUY_BOTTOM -> {
                val view = getInflatedView(R.layout.item_main_groupbuy_simple_quube, parent)
                viewHolder = GroupBuySimpleViewHolder(view)
            }
            VIEW_TYPE_GROUP_BUY_BOTTOM_BRACKET -> {
                val view = getInflatedView(R.layout.item_main_groupbuy_bottom_bracket, parent)
                viewHolder = GroupBuyBracketViewHolder(view)
            }
            VIEW_TYPE_TODAY_SALE_TITLE -> {
                val view = getInflatedView(R.layout.view_main_deal_title, parent)
                viewHolder = MainDealTitleViewHolder(view, 0)
            }
            VIEW_TYPE_TODAY_SALE_TIME -> {
                val view = getInflatedView(R.layout.item_main_todays_deal, parent)
                todaysSaleTimeViewHolder = TimeSaleItemViewHolder(view)
                viewHolder = todaysSaleTimeViewHolder!!
            }
            VIEW_TYPE_TODAY_SALE_DAILY -> {
                val view = getInflatedView(R.layout.item_main_todays_deal, parent)
                todaysSaleDailyViewHolder = DailyDealItemViewHolder(view)
                viewHolder = todaysSaleDailyViewHolder!!
            }
            VIEW_TYPE_SHOP_LIVE_TITLE -> {
                val view = getInflatedView(R.layout.view_main_deal_title, parent)
                viewHolder = MainDealTitleViewHolder(view, 2)
            }
            VIEW_TYPE_SHOP_LIVE_SIMPLE -> {
                val view = getInflatedView(R.layout.item_shop_live_simple, parent)
                viewHolder = ShopLiveItemSimpleViewHolder(view)
            }
            VIEW_TYPE_SHOP_LIVE_DETAIL -> {
                val view = getInflatedView(R.layout.item_shop_live_detail, parent)
                viewHolder = ShopLiveItemDetailViewHolder(view)
            }
            VIEW_TYPE_GROUP_CATEGORY -> {
                val view = getInflatedView(R.layout.view_main_category, parent)
                viewHolder = GroupCategoryViewHolder(view)
            }
            VIEW_TYPE_TWEETS_HEADER -> {
                val view = getInflatedView(R.layout.recycler_view_tweets)
                viewHolder = ShoppingTweetsViewHolder(view)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val view = getInflatedView(R.layout.recylcer_view_tweets_item_qb)
                viewHolder = ShoppingTweetsItemViewHolder(view)
            }
            VIEW_TYPE_TWEETS_MORE -> {
                val view = getInflatedView(R.layout.recycler_view_tweets_more_qb)
                // The More row's callback goes to AdapterMap.loadMoreTweets, which loads the
                // tweets, rebuilds the map and notifies the new rows in one step.
                viewHolder = object : ShoppingTweetsMoreViewHolder(view) {
                    override fun loadMore() {
                        mAdapterMap.loadMoreTweets()
                    }
                }
            }
            VIEW_TYPE_TODAY_SALE_BULK -> {
                val view = getInflatedView(R.layout.item_main_todays_deal, parent)
                bulkDealItemViewHolder = BulkDealItemViewHolder(view)
                viewHolder = bulkDealItemViewHolder!!
            }
            VIEW_TYPE_TODAY_SALE_GROUP_BUY -> {
                val view = getInflatedView(R.layout.item_main_todays_deal, parent)
                viewHolder = GroupBuyItemViewHolder(view)
            }
            VIEW_TYPE_TODAYS_BRAND -> {
                val view = getInflatedView(R.layout.view_main_todays_brand_list, parent)
                todaysBrandListViewHolder = MainTodaysBrandListViewHolder(view)
                // Because the flag is cleared here, the first bind of a newly created brand-list
                // holder always passes false.
                reloadTodaysBrandList = false
                viewHolder = todaysBrandListViewHolder!!
            }
            VIEW_TYPE_ROULETTE_CHANCE -> {
                val view = getInflatedView(R.layout.view_main_roulette_chance, parent)
                viewHolder = RouletteChanceViewHolder(view)
            }
            VIEW_TYPE_BANNER_HEADER -> {
                val view: View
                // The QB service nation gets its own banner layout. Both layouts use the same
                // BannerHeaderViewHolder subclass below.
                view = if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    getInflatedView(R.layout.recycler_view_banner_qb,
                        parent)
                } else {
                    getInflatedView(R.layout.recycler_view_banner, parent)
                }

                // The anonymous subclass closes over the adapter, so the header's fold and index
                // callbacks act directly on this adapter's map and fields.
                bannerHeaderViewHolder = object : BannerHeaderViewHolder(view) {
                    // Toggles the expanded flag and adds or removes one row per entry of
                    // bannerDataItems directly below the header. The header position is read from
                    // the map before refreshIndex runs. The rebuild has to come before the notify
                    // so that getItemCount already matches. Expanding first scrolls the header
                    // into view. Example: with the header at 5 and 3 banners, collapsing removes
                    // positions 6 to 8, and expanding inserts 3 rows starting at 6.
                    override fun bannerOpenClose() {
                        if (mAdapterMap.isMainBannerExpanded) {
                            if (bannerHeaderRi != null) {
                                mAdapterMap.isMainBannerExpanded = false
                                val position = mAdapterMap.getPosition(bannerHeaderRi!!) + 1
                                mAdapterMap.refreshIndex()
                                notifyItemRangeRemoved(position, homeDataListQB!!.bannerDataItems.size)
                            }
                        } else {
                            if (bannerHeaderRi != null) {
                                mAdapterMap.isMainBannerExpanded = true
                                val position = mAdapterMap.getPosition(bannerHeaderRi!!)
                                scrollToPosition(position)

                                mAdapterMap.refreshIndex()
                                notifyItemRangeInserted(position + 1,
                                    homeDataListQB!!.bannerDataItems.size)
                            }
                        }
                    }

                    // Stores the user's pick, so later header binds show it instead of asking the
                    // holder for a new starting index.
                    override fun selectedIndex(index: Int) {
                        bannerHeaderIndex = index
                    }
                }
                viewHolder = bannerHeaderViewHolder!!
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val view = getInflatedView(R.layout.item_main_banner)
                viewHolder = BannerViewHolder(view)
            }
            VIEW_TYPE_BANNER_FOOTER -> {
                val view = getInflatedView(R.layout.item_main_banner_footer, parent)
                viewHolder = object : BannerFooterViewHolder(view) {
                    // Performs the same collapse as bannerOpenClose, but starts from the footer
                    // row. It also redraws the header's fold state at once, which the header's own
                    // toggle leaves to a later bind. It then scrolls back to the header before
                    // removing the rows below it.
                    override fun bannerFold() {
                        if (bannerHeaderRi != null) {
                            mAdapterMap.isMainBannerExpanded = false
                            if (bannerHeaderViewHolder != null) {
                                bannerHeaderViewHolder!!.bindFoldState(mAdapterMap.isMainBannerExpanded)
                            }

                            val position = mAdapterMap.getPosition(bannerHeaderRi!!)
                            scrollToPosition(position)

                            mAdapterMap.refreshIndex()
                            notifyItemRangeRemoved(position + 1,
                                homeDataListQB!!.bannerDataItems.size)
                        }
                    }
                }
            }
            VIEW_TYPE_DIVIDER_BOTTOM_BANNER -> {
                val mainDividerBottomBanner = getInflatedView(
                    R.layout.view_main_divider_bottom_banner, parent)

                // A plain anonymous ViewHolder. The divider has nothing to bind, and
                // onBindViewHolder has no branch for this type.
                viewHolder = object : RecyclerView.ViewHolder(mainDividerBottomBanner) {}
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                // These bindings inflate from mContext with parent. The mame-event row instead
                // inflates from parent.context through DataBindingUtil.
                val binding: LayoutSpecialShopBinding =
                    LayoutSpecialShopBinding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = SpecialShopViewHolder(binding)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                val binding: LayoutSpecialShopsBinding =
                    LayoutSpecialShopsBinding.inflate(LayoutInflater.from(mContext), parent, false)
                viewHolder = SpecialShopsViewHolder(binding)
            }
            VIEW_TYPE_CATEGORY_GROUP_ITEMS -> {
                val mainCategoryGroupItemView = getInflatedView(R.layout.view_main_category_group_items)
                viewHolder = MainCategoryGroupItemViewHolder(mainCategoryGroupItemView)
            }
            else -> {
                val emptyView = View(mContext)
                viewHolder = EmptyViewHolder(emptyView)
            }
        }
        return viewHolder
    }

    /**
     * A change notified with a payload arrives here with a non-empty list. In that case only
     * holders implementing TimeStamper refresh their timestamp, and other holders are left as they
     * are. RecyclerView also delivers an empty list when it chooses a full rebind, and that falls
     * through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is TimeStamper) {
            holder.refreshTimeStamp()
        }
    }

    /**
     * Binds from two sources. Single rows such as the header, keywords, categories, tweets header
     * and special shop read homeDataListQB directly. Repeated rows read the payload stored in
     * their map entry. Most payload branches check the type with is and skip binding on a
     * mismatch, so the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (homeDataListQB == null) {
            return
        }
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bindData(isErrorHeaderMode)
            }
            VIEW_TYPE_TOP_MENU -> {
                (holder as TopMenuHolder).let {
                    // The holder is bound with the list that getFilteredTopMenuList returns now,
                    // and bound again each time the callback delivers a result.
                    it.bindData(homeDataListQB!!.getFilteredTopMenuList(mContext) {
                        result -> it.bindData(result)

                    })
                }
            }
            VIEW_TYPE_BEST_SELLER -> {
                (holder as MainBestSellerViewHolder).bind(homeDataListQB!!.bestSellerItems, isBestSellerUpdated)
                isBestSellerUpdated = false
            }
            VIEW_TYPE_MAME_EVENT -> {
                // refreshIndex uses this same catch-event lookup to decide whether the row exists,
                // so the list is computed again here rather than carried in the row.
                val catchEventList = MamegoKeywordDataHelper.getInstance(mContext).getCatchEventList(homeDataListQB!!.hotPopularKeyword.getHotKeywordList(mContext))
                (holder as MameEventKeywordViewHolder).bind(catchEventList)
            }
            VIEW_TYPE_ALL_KEYWORD -> {
                (holder as KeywordViewHolder).bindData(homeDataListQB!!.hotPopularKeyword)
            }
            VIEW_TYPE_GROUP_BUY_TITLE -> {
                val recyclerItems = mAdapterMap.get(position)
                val itemData = recyclerItems.item as MainDealTitleViewHolder.MainDealTitleData
                (holder as MainDealTitleViewHolder).bind(itemData)
            }
            VIEW_TYPE_GROUP_BUY_MIDDLE -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItem) {
                    (holder as GroupBuyDetailViewHolder).bind(item, true)
                }
            }
            VIEW_TYPE_GROUP_BUY_MIDDLE_LAST -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItem) {
                    (holder as GroupBuyDetailViewHolder).bind(item, false)
                }
            }
            VIEW_TYPE_GROUP_BUY_BOTTOM -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItems) {
                    (holder as GroupBuySimpleViewHolder).bind(item)
                }

            }
            VIEW_TYPE_TODAY_SALE_TITLE -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MainDealTitleViewHolder.MainDealTitleData) {
                    (holder as MainDealTitleViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TODAY_SALE_TIME -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is SytadorSearchAPIResult) {
                    (holder as TimeSaleItemViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TODAY_SALE_DAILY -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItem) {
                    (holder as DailyDealItemViewHolder).bind(item)
                }
            }
            VIEW_TYPE_SHOP_LIVE_TITLE -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MainDealTitleViewHolder.MainDealTitleData) {
                    (holder as MainDealTitleViewHolder).bind(item)
                }
            }
            VIEW_TYPE_SHOP_LIVE_SIMPLE -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is ShopLiveItem) {
                    (holder as ShopLiveItemSimpleViewHolder).bind(item)
                }
            }
            VIEW_TYPE_SHOP_LIVE_DETAIL -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is ShopLiveItem) {
                    (holder as ShopLiveItemDetailViewHolder).bind(item)
                }
            }
            VIEW_TYPE_GROUP_CATEGORY -> {
                (holder as GroupCategoryViewHolder).bindData(homeDataListQB!!.categoryList)
            }
            VIEW_TYPE_TWEETS_HEADER -> {
                (holder as ShoppingTweetsViewHolder).bindData(homeDataListQB!!.tweetsData)
            }
            VIEW_TYPE_TWEETS_ITEM -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is ShoppingNewsData) {
                    (holder as ShoppingTweetsItemViewHolder).bindData(item,
                        position)
                }

            }
            VIEW_TYPE_TODAY_SALE_BULK -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItem) {
                    (holder as BulkDealItemViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TODAY_SALE_GROUP_BUY -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item
                if (item is MobileAppDealItem) {
                    (holder as GroupBuyItemViewHolder).bind(item)
                }
            }
            VIEW_TYPE_TODAYS_BRAND -> {
                (holder as MainTodaysBrandListViewHolder).bind(homeDataListQB!!.todaysBrandList, reloadTodaysBrandList)
                // Clearing the flag after the bind makes a reload request apply to a single bind
                // only.
                reloadTodaysBrandList = false
            }
            VIEW_TYPE_ROULETTE_CHANCE -> {
                val recyclerItems = mAdapterMap.get(position)
                // The payload is the first roulette entry's filterShipTo, taken in refreshIndex. A
                // null value becomes an empty string before the holder sees it.
                var filterShipTo = recyclerItems.item as String?
                if (filterShipTo == null) {
                    filterShipTo = ""
                }
                (holder as RouletteChanceViewHolder).update(homeDataListQB!!.rouletteChanceList, filterShipTo)
            }
            VIEW_TYPE_BANNER_HEADER -> {
                (holder as BannerHeaderViewHolder).bindFoldState(mAdapterMap.isMainBannerExpanded)
                if (bannerHeaderIndex == -1) bannerHeaderIndex = holder.randomizeIndex()
                holder.bindIndex(bannerHeaderIndex)
            }
            VIEW_TYPE_BANNER_ITEM -> {
                val recyclerItems = mAdapterMap.get(position)
                val item = recyclerItems.item as BannerDataItem
                (holder as BannerViewHolder).bindData(item, mGender)
                // Both positions come from List.indexOf. That gives -1 for an item missing from
                // the list, and the first match when equal items repeat.
                holder.bannerIndex = homeDataListQB!!.bannerDataItems.indexOf(item)
                holder.bannerReverseIndex = homeDataListQB!!.reversedBannerDataItems.indexOf(item)
            }
            VIEW_TYPE_SPECIAL_SHOP -> {
                (holder as SpecialShopViewHolder).bindData(homeDataListQB!!.specialShopItemList)
            }
            VIEW_TYPE_SPECIAL_SHOPS -> {
                (holder as SpecialShopsViewHolder).bindData(homeDataListQB!!.specialShopItemList)
            }
            VIEW_TYPE_CATEGORY_GROUP_ITEMS -> {
                // The payload is the GroupItemList whose lastGroup flag refreshIndex has already
                // set, so the holder can read that flag as it binds.
                val mainCategoryGroupItem = mAdapterMap.get(position)
                    .item
                if (mainCategoryGroupItem is GroupItemList) {
                    (holder as MainCategoryGroupItemViewHolder).bind(mainCategoryGroupItem)
                }
            }
        }
    }

    /**
     * Count and view types both come from the map built by the last refreshIndex. A data change
     * with no refreshIndex after it leaves them out of step with the data.
     */
    override fun getItemCount(): Int {
        return mAdapterMap.count
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapterMap.getViewType(position)
    }

    private fun getInflatedView(resId: Int): View {
        return LayoutInflater.from(mContext).inflate(resId, null)
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    /**
     * Rebuilds the row map but notifies nothing, so RecyclerView learns about the new rows only
     * from a later notify.
     */
    fun setData(data: ShoppingHomeDataListQB) {
        homeDataListQB = data
        isBestSellerUpdated = true
        tweetData = data.tweetsData
        mAdapterMap.refreshIndex()
    }

    /**
     * Replaces only the source of the tweet rows. As with setData, the map is rebuilt without a
     * notify.
     */
    fun setTweetData(data: List<ShoppingNewsData>?) {
        tweetData = data
        mAdapterMap.refreshIndex()
    }

    fun getTweetData(): List<ShoppingNewsData>? {
        return tweetData
    }

    /**
     * Sends payload 0 over a range that starts at timeStampTo and spans timeStampFrom rows.
     * refreshIndex sets these to the first time-sale row and to the count of time-sale, daily and
     * bulk rows from there. Because the payload is non-null, the holders go through the payload
     * bind and only their timestamps refresh.
     */
    fun updateTimeStamp() {
        notifyItemRangeChanged(mAdapterMap.timeStampTo, mAdapterMap.timeStampFrom, 0)
    }

    /**
     * Restarts the tick schedule at the next minute boundary. Calling it while the timer runs
     * drops the pending tick first, so a second start does not add a second chain of ticks.
     */
    fun startTimer() {
        mTimer.start()
    }

    fun stopTimer() {
        mTimer.cancel()
    }

    /**
     * Collapses the banner and news sections and clears the banner index, so the next header bind
     * picks a new one. Every row is redrawn without rebuilding the map.
     */
    fun resetFlags() {
        mAdapterMap.isMainBannerExpanded = false
        mAdapterMap.isNewsExpanded = false
        bannerHeaderIndex = -1
        notifyDataSetChanged()
    }

    /**
     * Clears the data's top-menu list without rebuilding or notifying. The top-menu row stays in
     * the map until the next refreshIndex.
     */
    fun clearTopMenuData(){
        homeDataListQB?.let {
            it.clearTopMenuData()
        }

    }

    fun notifyDataSetChangedApi() {
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
    }

    /**
     * Collapses news, rebuilds the map and redraws every row. With moveTweetView set, it scrolls
     * to the tweets header, or to the top when getPosition finds no tweets header and returns -1.
     */
    fun notifyDataSetChangeNewsApi(moveTweetView: Boolean) {
        mAdapterMap.isNewsExpanded = false
        mAdapterMap.refreshIndex()
        notifyDataSetChanged()
        if (moveTweetView) {
            var position = mAdapterMap.getPosition(VIEW_TYPE_TWEETS_HEADER)
            if (position == -1) position = 0
            scrollToPosition(position)
        }
    }

    /**
     * Implemented by the subclass, which owns the RecyclerView. The banner fold handlers and
     * notifyDataSetChangeNewsApi depend on it.
     */
    abstract fun scrollToPosition(position: Int)
    /**
     * Ids equal positions, so an id follows the slot rather than the content. It changes whenever
     * rows above it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Owns the flat row list and the expansion flags. As an inner class, it reads homeDataListQB
     * and tweetData from the adapter and calls the adapter's notify methods directly.
     */
    private inner class AdapterMap {
        /**
         * A new list is created on every refreshIndex, so any position needed from before a
         * rebuild has to be read before calling it.
         */
        private var indexMap: ArrayList<RecyclerItems<Any?>>? = null
        /**
         * timeStampTo is written only by the time-sale branch of refreshIndex. timeStampFrom is
         * written only by the time-sale, daily and bulk branches. A rebuild that skips a branch
         * keeps the earlier value.
         */
        var timeStampFrom = 0
            private set
        var timeStampTo = 0
            private set
        /**
         * Read by the banner header bind and by bannerOpenClose to choose between expanding and
         * collapsing. resetFlags clears it.
         */
        var isMainBannerExpanded = false
        var isNewsExpanded = false

        init {
            refreshIndex()
        }

        /**
         * Rebuilds the map from scratch in a fixed order: header, top menu, tweets, More, best
         * seller, roulette, the today-deal block, categories, shop live, special shop, category
         * groups, keywords, event keywords, then footer margin and footer. Without home data, only
         * the header and the two footer rows are added. Most sections add rows only when their
         * data is non-empty, so positions shift whenever the data changes.
         */
        fun refreshIndex() {
            indexMap = arrayListOf()
            indexMap!!.add(RecyclerItems.create(VIEW_TYPE_HEADER))

            homeDataListQB?.apply {
                // A null top-menu list still adds the row. A non-null list adds it only when it is
                // not empty.
                if (this.getTopMenuList(mContext) != null) {
                    val topMenuList: ArrayList<MainKeyCornersData> = this.getTopMenuList(mContext)
                    if (!topMenuList.isEmpty()) {
                        indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TOP_MENU))
                    }
                } else {
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TOP_MENU))
                }

                // Adds one header plus one row per tweet, and each tweet row carries its tweet as
                // payload.
                if(tweetData != null && tweetData!!.isNotEmpty()){
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TWEETS_HEADER))
                    for (data in tweetData!!) {
                        indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TWEETS_ITEM, data))
                    }
                }

                // The More row depends only on isTweetsMoreData, so it can appear even with no
                // tweet rows before it.
                if (this.isTweetsMoreData) {
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TWEETS_MORE))
                }

                if (this.bestSellerItems != null && !this.bestSellerItems.isEmpty()) {
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_BEST_SELLER))
                }

                // 24시간 룰렛 찬스
                if (this.hasRouletteChanceItems()) {
                    // Only the first roulette entry's filterShipTo is carried. A null entry gives
                    // an empty string.
                    val data = this.rouletteChanceList[0]
                    val filterShipTo = if (data != null) data.filterShipTo else ""
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_ROULETTE_CHANCE, filterShipTo))
                }

                // 딜 타이틀이 추가되었는지 여부
                var isTitleAppended = false

                // ROW COUNT
                var itemCount = 0

                // TIME SALE
                if (this.timeSaleItems != null && !this.timeSaleItems.isEmpty()) {
                    // Emptiness is checked on timeSaleItems, but the rows and the title's
                    // filterShipTo come from timeSaleFourItems.
                    val timeSaleFilterShipTo = this.timeSaleFourItems[0].filterShipTo
                    val data = MainDealTitleViewHolder.MainDealTitleData(0,
                        timeSaleFilterShipTo)
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TODAY_SALE_TITLE, data))
                    // timeStampTo becomes the position of the first time-sale row. Example: header
                    // 0, top menu 1, best seller 2 and title 3 give timeStampTo 4. Four time-sale
                    // rows make the size 8, so timeStampFrom is 4. Four daily rows then raise it
                    // to 8.
                    timeStampTo = indexMap!!.size
                    for (item in this.timeSaleFourItems) {
                        indexMap!!.add(RecyclerItems.create(VIEW_TYPE_TODAY_SALE_TIME, item))
                        itemCount++
                    }
                    timeStampFrom = indexMap!!.size - timeStampTo
                    isTitleAppended = true
                }

                // Daily Deal
                if (this.dailyDealItems != null && !this.dailyDealItems.isEmpty()) {
                    val dailyFilterShipTo = (this.dailyDealFourItems[0] as MobileAppDealItem).filterShipTo

                    // Only the first non-empty section among time sale, daily, bulk and group buy
                    // adds the title. The first MainDealTitleData argument is 0, 1, 2 or 3
                    // according to the section that added it.
                    if (!isTitleAppended) {
                        val data = MainDealTitleViewHolder.MainDealTitleData(1,
                            dailyFilterShipTo)
                        indexMap!!.add(RecyclerItems.create(
                            VIEW_TYPE_TODAY_SALE_TITLE,
                            data))
                        isTitleAppended = true
                    }

                    for (item in this.dailyDealFourItems) {
                        indexMap!!.add(RecyclerItems.create(
                            VIEW_TYPE_TODAY_SALE_DAILY,
                            item))
                        itemCount++
                    }
                    timeStampFrom = indexMap!!.size - timeStampTo
                }

                // Bulk Deal
                if (this.bulkDealItems != null && !this.bulkDealItems.isEmpty()) {
                    val bulkFilterShipTo = (this.bulkDealFourItems[0] as MobileAppDealItem).filterShipTo

                    if (!isTitleAppended) {
                        val data = MainDealTitleViewHolder.MainDealTitleData(
                            2,
                            bulkFilterShipTo)
                        indexMap!!.add(RecyclerItems.create(
                            VIEW_TYPE_TODAY_SALE_TITLE,
                            data))
                        isTitleAppended = true
                    }

                    for (item in this.bulkDealFourItems) {
                        indexMap!!.add(RecyclerItems.create(
                            VIEW_TYPE_TODAY_SALE_BULK,
                            item))
                        itemCount++
                    }
                    timeStampFrom = indexMap!!.size - timeStampTo
                }

                // GROUP BUY: 남은 자리만큼(최대 4개)만 채움
                if (itemCount < TODAY_DEAL_MAX_SIZE) {
                    if (this.todayGroupBuyItems != null && !this.todayGroupBuyItems.isEmpty()) {
                        val groupBuyFilterShipTo = (this.todayGroupBuyItems[0] as MobileAppDealItem).filterShipTo

                        var rowCount = 4
                        // itemCount counts the time-sale, daily and bulk rows. Example: 4 + 4 + 2
                        // = 10 leaves availableRows 2, so rowCount is 2. With itemCount 4,
                        // availableRows is 8 and rowCount stays 4. At 12 or more, this block is
                        // skipped.
                        val availableRows = TODAY_DEAL_MAX_SIZE - itemCount
                        if (availableRows <= 4) rowCount = availableRows

                        if (!isTitleAppended) {
                            val data = MainDealTitleViewHolder.MainDealTitleData(
                                3,
                                groupBuyFilterShipTo)
                            indexMap!!.add(RecyclerItems.create(
                                VIEW_TYPE_TODAY_SALE_TITLE,
                                data))
                        }

                        // The group-buy rows do not update timeStampFrom, so the timer's refresh
                        // range ends before them.
                        val items = this.getTodayGroupBuyItems(rowCount)
                        for (item in items) {
                            indexMap!!.add(RecyclerItems.create(
                                VIEW_TYPE_TODAY_SALE_GROUP_BUY,
                                item))
                        }
                    }
                }

                // 카테고리
                if (this.categoryList != null) {
                    // The category row is added for any non-null categoryList, including an empty
                    // one.
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_GROUP_CATEGORY))
                }

                // 샵라이브 서비스
                val shopLiveItem = this.shopLiveItems
                if (shopLiveItem != null) {
                    // sellerShopInfo가 null이거나 비어 있으면 표시하지 않음
                    val shopList = shopLiveItem.sellerShopInfo
                    if (shopList != null && !shopList.isEmpty()) {
                        val goodsList = shopLiveItem.goodsInfo
                        if (goodsList != null && !goodsList.isEmpty()) {
                            val shopLiveFilterShipTo = goodsList[0].filterShipTo
                            val data = MainDealTitleViewHolder.MainDealTitleData(shopLiveFilterShipTo)
                            indexMap!!.add(RecyclerItems.create(VIEW_TYPE_SHOP_LIVE_TITLE, data))
                        }

                        // At most six sellers are considered, in sellerShopInfo order.
                        val dsCount = if (shopLiveItem.sellerShopInfo.size > 6) 6 else shopLiveItem.sellerShopInfo.size

                        // For each seller, goods are matched on sellerCustNo, ignoring case. Three
                        // or more matches make a SIMPLE row, one or two make a DETAIL row, and
                        // none makes no row. Example: a seller with 5 goods gets SIMPLE, and one
                        // with 2 goods gets DETAIL.
                        for (i in 0 until dsCount) {
                            val tempList = ArrayList<SytadorSearchAPIResult>()
                            for (goodsData in goodsList.orEmpty()) {
                                val sellerCustNo = goodsData.sellerCustNo
                                if (sellerCustNo.equals(shopList[i].sellerCustNo, ignoreCase = true)) {
                                    tempList.add(goodsData)
                                }
                            }

                            val sizeOfTempList = tempList.size
                            if (sizeOfTempList >= 3) {
                                val sellerShopInfo = shopLiveItem.sellerShopInfo[i]
                                indexMap!!.add(RecyclerItems.create(VIEW_TYPE_SHOP_LIVE_SIMPLE, ShopLiveItem(sellerShopInfo, tempList)))
                            } else if (sizeOfTempList > 0) {
                                val sellerShopInfo = shopLiveItem.sellerShopInfo[i]
                                indexMap!!.add(RecyclerItems.create(VIEW_TYPE_SHOP_LIVE_DETAIL, ShopLiveItem(sellerShopInfo, tempList)))
                            }
                        }
                    }
                }

                // Special shop rows exist only for the QB service nation, and there is at most
                // one. SPECIAL_SHOP is used for exactly one item and SPECIAL_SHOPS for more. Both
                // binds read specialShopItemList from the home data, not from the row payload.
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB) ) {
                    if (this.specialShopItemListSize > 0) {
                        if (this.specialShopItemListSize == 1) {
                            indexMap!!.add(RecyclerItems.create(VIEW_TYPE_SPECIAL_SHOP, this.specialShopItemList))
                        }

                        else {
                            indexMap!!.add(RecyclerItems.create(VIEW_TYPE_SPECIAL_SHOPS, this.specialShopItemList))
                        }
                    }
                }

                // lastGroup is set on every group and is true only for the final group in the
                // list, even when that group gets no row. Rows are added only for groups whose
                // itemList has at least two entries. Example: item counts 2, 1, 3 give rows for
                // the first and third groups, and the third is marked last. Counts 3, 2, 1 give
                // two rows, and neither is marked last.
                if (this.hasMainCategoryGroupItemList()) {
                    val maxIndex = mainCategoryGroupItemList.size - 1
                    mainCategoryGroupItemList.forEachIndexed { index, groupItemList ->
                        groupItemList.lastGroup  = index == maxIndex
                        groupItemList.itemList?.let {
                            if (it.size >= 2) {
                                indexMap!!.add(RecyclerItems.create(VIEW_TYPE_CATEGORY_GROUP_ITEMS,
                                    groupItemList))
                            }
                        }
                    }
                }

                // 전체 키워드
                indexMap!!.add(RecyclerItems.create(VIEW_TYPE_ALL_KEYWORD))

                // 이벤트 키워드. 현재 출력되는 이벤트가 있을때만 출력
                val catchEvent = MamegoKeywordDataHelper.getInstance(mContext).getCatchEventList(this.hotPopularKeyword.getHotKeywordList(mContext))
                if (catchEvent.isNotEmpty()) {
                    indexMap!!.add(RecyclerItems.create(VIEW_TYPE_MAME_EVENT)) //이벤트 키워드
                }
            }

            // 하단 여백
             indexMap!!.add(RecyclerItems.create(VIEW_TYPE_FOOTER_MARGIN))
            // 푸터
             indexMap!!.add(RecyclerItems.create(VIEW_TYPE_FOOTER))
        }

        /**
         * Throws for a position outside the current list, so positions must come from the map
         * built by the latest refreshIndex.
         */
        fun getViewType(position: Int): Int {
            return indexMap!![position].itemViewType
        }

        /**
         * Returns the first row with that view type, or -1 when there is none.
         */
        fun getPosition(viewType: Int): Int {
            for (i in 0 until indexMap!!.size) {
                if (viewType == indexMap!![i].itemViewType) {
                    return i
                }
            }
            return -1
        }

        /**
         * Relies on RecyclerItems equality through indexOf, and returns -1 when the entry is not
         * in the current list.
         */
        fun getPosition(item: RecyclerItems<*>): Int {
            return indexMap!!.indexOf(item)
        }

        val count: Int
            get() = indexMap!!.size

        operator fun get(position: Int): RecyclerItems<*> {
            return indexMap!![position]
        }

        /**
         * The More row's old position is read before the rebuild. The first loaded tweet takes
         * that position and is reported as changed, and the rest are reported as inserted after
         * it, plus one more when the More row remains. For example, tweetCount 3 changes one row
         * and inserts 2, or 3 when the More row remains.
         */
        fun loadMoreTweets() {
            val tweetCount = homeDataListQB!!.loadMoreTweetsData()
            val moreViewPos = getPosition(VIEW_TYPE_TWEETS_MORE)
            refreshIndex()
            notifyItemChanged(moreViewPos)
            val insertedCount = if (getPosition(VIEW_TYPE_TWEETS_MORE) != -1) tweetCount else tweetCount - 1
            if (insertedCount > 0) {
                notifyItemRangeInserted(moreViewPos + 1, insertedCount)
            }
        }
    }

    /**
     * A Handler bound to the creating thread's Looper, or to the main Looper when that thread has
     * none, so ticks run on that thread. It uses a single message, MSG. handleMessage checks
     * enable before acting, so cancel stops the chain from that point.
     */
    private class CountTimer(private val adapter: HomeRecyclerAdapterQB)
        : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {

        /**
         * 60,000 ms, stored as an Int. It is widened to Long wherever it is combined with
         * currentTimeMillis.
         */
        private val delay = 1000 * 60 // 1min

        var enable = false

        fun cancel() {
            this.enable = false
            removeMessages(MSG)
        }

        fun start() {
            removeMessages(MSG)
            enable = true
            // Example: at 125,000 ms, 125,000 / 60,000 is 2, so the first tick waits 3 × 60,000 −
            // 125,000 = 55,000 ms and lands on 180,000.
            val currentTimeMillis = System.currentTimeMillis()
            // 다음 분 경계에 맞춰 첫 메시지 전송
            sendEmptyMessageDelayed(MSG,
                delay * (currentTimeMillis / delay + 1) - currentTimeMillis)
        }

        /**
         * After the aligned first tick, each next tick is posted 60,000 ms after this one is
         * handled. Later ticks can therefore drift from exact minute boundaries by the handling
         * delay.
         */
        override fun handleMessage(msg: Message) {
            if (!enable) return
            adapter.updateTimeStamp()
            sendEmptyMessageDelayed(MSG, delay.toLong())
        }

        companion object {
            private const val MSG = 1
        }
    }

    companion object {
        /**
         * Cap on today-deal rows across time sale, daily, bulk and group buy. Group buy is the
         * only section trimmed to fit it.
         */
        const val TODAY_DEAL_MAX_SIZE = 12
        /**
         * View type ids must stay distinct, because onCreateViewHolder and onBindViewHolder both
         * switch on them. A type with no create branch gets an empty view, and a type with no bind
         * branch is left unbound.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TOP_MENU = 3
        const val VIEW_TYPE_BEST_SELLER = 4
        const val VIEW_TYPE_FOOTER_MARGIN = 7
        const val VIEW_TYPE_MAME_EVENT = 8
        const val VIEW_TYPE_ALL_KEYWORD = 9
        const val VIEW_TYPE_FOOTER = 10
        const val VIEW_TYPE_GROUP_BUY_TITLE = 11
        const val VIEW_TYPE_GROUP_BUY_TOP_BRACKET = 12
        const val VIEW_TYPE_GROUP_BUY_MIDDLE = 13
        const val VIEW_TYPE_GROUP_BUY_MIDDLE_LAST = 14
        const val VIEW_TYPE_GROUP_BUY_BOTTOM = 15
        const val VIEW_TYPE_GROUP_BUY_BOTTOM_BRACKET = 16
        const val VIEW_TYPE_TODAY_SALE_TITLE = 19
        const val VIEW_TYPE_TODAY_SALE_TIME = 20
        const val VIEW_TYPE_TODAY_SALE_DAILY = 21
        const val VIEW_TYPE_SHOP_LIVE_TITLE = 22
        const val VIEW_TYPE_SHOP_LIVE_SIMPLE = 23
        const val VIEW_TYPE_SHOP_LIVE_DETAIL = 24
        const val VIEW_TYPE_GROUP_CATEGORY = 30
        const val VIEW_TYPE_TWEETS_HEADER = 31
        const val VIEW_TYPE_TWEETS_ITEM = 32
        const val VIEW_TYPE_TWEETS_MORE = 33
        const val VIEW_TYPE_ROULETTE_CHANCE = 34 // 24시간 룰렛 찬스
        const val VIEW_TYPE_TODAY_SALE_BULK = 35
        const val VIEW_TYPE_TODAY_SALE_GROUP_BUY = 36 // 오늘의 공동구매
        const val VIEW_TYPE_TODAYS_BRAND = 37
        const val VIEW_TYPE_CATEGORY_GROUP_ITEMS = 38
        const val VIEW_TYPE_BANNER_HEADER = 200 // 배너 타이틀
        const val VIEW_TYPE_BANNER_ITEM = 201 // 배너 아이템
        const val VIEW_TYPE_BANNER_FOOTER = 202 // 배너 접기
        const val VIEW_TYPE_DIVIDER_BOTTOM_BANNER = 203 // 배너 하단 구분선
        const val VIEW_TYPE_SPECIAL_SHOP = 300 // 스페셜 샵 (1개)
        const val VIEW_TYPE_SPECIAL_SHOPS = 301 // 스페셜 샵 (여러 개)
    }

    /**
     * Runs after every property initializer above. The AdapterMap constructor already calls
     * refreshIndex, and with homeDataListQB still null that yields only the three fixed rows.
     * mGender is read from login preferences once here; after that, only updateGender changes it.
     * A new CountTimer starts with enable false, so the timer always starts here.
     */
    init {
        bannerHeaderIndex = -1
        mAdapterMap = AdapterMap()
        mTimer = CountTimer(this)
        mGender = PreferenceLoginManager.getInstance(mContext).lastLoginGenderValue

        isBestSellerUpdated = true

        if (!mTimer.enable) {
            mTimer.start()
        }
    }
}

/*
 * Builds the row layout of a keyword search result screen on a RecyclerView grid and binds each
 * row from one shared SearchResultTotalData holder. Callers load data through the setters or
 * changeItemsByProduct. changeItemsByProduct stores the current SearchInfo and calls
 * refreshIndexMap, which clears the inherited view-type list and appends integer row types in
 * screen order. That order depends on whether goods were found, the service nation, the active
 * filters and the expansion or paging state. onCreateViewHolder turns each row type into a holder,
 * and onBindViewHolder finds a row's index in its data list by subtracting the first position of
 * that row type from the adapter position. refreshIndexMap dereferences mCurrentSearch and
 * initiallyShipTo with !!, so setInitiallyShipTo with a non-null value and a first
 * changeItemsByProduct must come before any rebuild, view-type change or category toggle.
 */
package net.sytador.common.shopping.search.adapter

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.databinding.ViewSearchFeaturedBrandBinding
import net.sytador.common.databinding.ViewSearchRecentPurchaseBinding
import net.sytador.common.databinding.ViewSearchTimesaleBinding
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.jsonentity.SearchBestSellerItems
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.SearchResultTotalData
import net.sytador.common.shopping.activities.Searches.ListType
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.AdPlusLiveItemViewHolder
import net.sytador.common.shopping.search.keyword.holder.BestSellerHeaderViewHolder
import net.sytador.common.shopping.search.keyword.holder.BestSellerItemViewHolder
import net.sytador.common.shopping.search.keyword.holder.CategoryHolder
import net.sytador.common.shopping.search.keyword.holder.FeaturedBrandShopInfoViewHolder
import net.sytador.common.shopping.search.keyword.holder.FeaturedShopBannerViewHolder
import net.sytador.common.shopping.search.keyword.holder.FeaturedShopGoodsViewHolder
import net.sytador.common.shopping.search.keyword.holder.FeaturedShopInfoViewHolder
import net.sytador.common.shopping.search.keyword.holder.FilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.GalleryTypeViewHolder
import net.sytador.common.shopping.search.keyword.holder.GlobalTabHolder
import net.sytador.common.shopping.search.keyword.holder.HistoryTagHolder
import net.sytador.common.shopping.search.keyword.holder.ListTypeViewHolder
import net.sytador.common.shopping.search.keyword.holder.NoResultHolder
import net.sytador.common.shopping.search.keyword.holder.PriceFilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.QplayHolder
import net.sytador.common.shopping.search.keyword.holder.SearchMoreButtonHolder
import net.sytador.common.shopping.search.keyword.holder.TitleHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.DefaultViewHolder
import net.sytador.common.shopping.search.searchholders.HtmlViewHolder
import net.sytador.common.shopping.search.searchholders.PartialMatchOptionViewHolder
import net.sytador.common.shopping.search.searchholders.QooBoViewHolder
import net.sytador.common.shopping.search.searchholders.QuubeItemsViewHolder
import net.sytador.common.shopping.search.searchholders.RecentPurchaseViewHolder
import net.sytador.common.shopping.search.searchholders.RelatedImageViewHolder
import net.sytador.common.shopping.search.searchholders.SearchAdPlusShopViewHolder
import net.sytador.common.shopping.search.searchholders.SearchDividerViewHolder
import net.sytador.common.shopping.search.searchholders.SearchFeaturedBrandViewHolder
import net.sytador.common.shopping.search.searchholders.SearchKeywordViewHolder
import net.sytador.common.shopping.search.searchholders.SearchShopCluesViewHolder
import net.sytador.common.shopping.search.searchholders.SearchTimeSaleViewHolder
import net.sytador.common.shopping.search.searchholders.ShippingFilterViewHolder
import net.sytador.common.shopping.search.searchholders.TweetPlusHeaderViewHolder
import net.sytador.common.shopping.search.searchholders.TweetPlusQuubeViewHolder
import net.sytador.common.shopping.search.searchholders.TweetPlusViewHolder
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.VariousViewRecyclerViewAdapter
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.common.views.QplaySearchView
import net.sytador.common.views.ShipToToolTipView

/**
 * The grid layout manager is used only in init to install the span lookup; the filter, listener,
 * lifecycle and player are handed on to the holders that need them, and subclasses supply
 * scrolling and the play reaction.
 */
abstract class SearchKeywordAdapter(private val mContext: Context,
                                    layoutManager: GridLayoutManager,
                                    private val mSearchFilter: SearchFilter,
                                    private val mListener: SearchListener,
                                    private val lifecycle: Lifecycle,
                                    private val exoPlayer: ExoPlayer) : VariousViewRecyclerViewAdapter() {
    /**
     * The one data store that every bind reads from. It is public, but the row list is built only
     * in refreshIndexMap, so changing it directly leaves the rows stale until the next rebuild and
     * notify.
     */
    val mDataHelper: SearchResultTotalData = SearchResultTotalData()

    /**
     * Layout mode of goods and plus rows. It can only change through setNextViewType, called from
     * changeViewType, and it is copied onto the current SearchInfo each time that search is
     * replaced or the mode changes.
     */
    var currentItemViewType: ListType = ListType.oneList
        private set

    /**
     * Decides whether a CATEGORY_SUB row follows FILTER, and only when category results exist;
     * setCategoryFilterVisible flips it and picks the matching notify call.
     */
    var categoryFilterVisible = false
    /**
     * Chooses the taller top spacer (111dp instead of 64dp) for both header row types; it is read
     * only when those holders are created.
     */
    var showSearchTab = false
    /**
     * Ship-to value that the filter-change checks in refreshIndexMap and isUnlockFilter compare
     * against; both dereference it with !!.
     */
    private var initiallyShipTo: String? = null
    /**
     * When true, each rebuild lists up to 13 tweet plus rows and no more button; the expand click
     * sets it, and setIsTweetPlusExpanded can reset it.
     */
    private var isTweetPlusExpanded = false
    /**
     * When true, getItemCount reports zero, so every row is hidden while the built row list is
     * kept as it is.
     */
    private var showErrorView = false

    /**
     * Scroll position of the category row, stored so a holder that is bound again can be moved
     * back to the same spot.
     */
    private var categoryViewPosition = 0
    /**
     * Search whose filters, ship-to, keyword and flags drive both the build and the binds. It
     * stays null until the first changeItemsByProduct, and that null state is how the first call
     * is detected.
     */
    private var mCurrentSearch: SearchInfo? = null
    /**
     * Kept so that setCategoryFilterVisible can re-sync an already created filter row without
     * waiting for a bind.
     */
    private var mFilterViewHolder: FilterViewHolder? = null
    /**
     * Last category holder created, kept so setCategoryFilterViewPosition can move it directly.
     */
    private var mCategoryHolder: CategoryHolder? = null
    private var mIsResearch = false
    /**
     * Last more-button holder created; addMoreItems resets its text through it and throws a null
     * error if no such row was ever created.
     */
    private var mMoreViewHolder: SearchMoreButtonHolder? = null

    /**
     * Position of the first goods row, captured just before the goods run is appended;
     * itemStartPosition returns it in SG, US and QB.
     */
    private var startItemPosition = 0
    /**
     * Item count right after the goods run, so the goods occupy startItemPosition up to one less
     * than this value.
     */
    private var endItemPosition = 0

    /**
     * Item count right after the last tweet plus row was appended. The expand click reads it
     * before and after a rebuild to learn how many rows were inserted and where the more button
     * went.
     */
    var tweetPlusLastIndex = 0
    /**
     * Item count right after the last related keyword row; the related search more click uses it
     * the same way.
     */
    var relatedSearchLastIndex = 0
    /**
     * Slot where the recent purchase block belongs in the goods layout, or -1 when the promotional
     * block was skipped; notifyRecentPurchaseItemInsert only inserts when it is set.
     */
    private var recentPurchasePosition: Int = -1

    /**
     * True only for the first search this adapter shows. While it is true, the promotional blocks
     * appear even with filters applied, and isUnlockFilter stays false.
     */
    private var isFirstAPICall: Boolean = true

    /**
     * Passed to shipping filter holders when they are created, and notified after each
     * changeItemsByProduct rebuild.
     */
    private var viewListener: ShipToToolTipView.ViewListener? = null

    /**
     * The subclass does the actual scrolling; changeViewType uses it to bring the filter row into
     * view after the layout mode changes.
     */
    abstract fun scrollToPosition(pos: Int)

    /**
     * Integer row types stored in the inherited view-type list. A type's value picks its holder in
     * onCreateViewHolder and its binding in onBindViewHolder, so every value used as a row type
     * must differ from the others.
     */
    companion object {
        const val TWEET_PLUS_HEADER = 3
        const val TWEET_PLUS_ITEM = 4
        const val TWEET_PLUS_MORE = 5
        const val PLUS_ITEM_TITLE = 7
        const val PLUS_ITEM = 8
        const val PLUS_LIVE_ITEM = 9
        const val FEATURED_BRAND_TITLE = 10
        const val FEATURED_BRAND_VIEW = 11
        const val NATION_TAB = 12
        const val CATEGORY_SUB = 13
        const val PRICE_BAR = 14
        const val ITEMS_NO_RESULT = 15
        const val ITEMS = 16
        const val ITEMS_GALLERY = 17
        const val ITEMS_CARD = 18
        const val ITEMS_MORE = 19
        const val HISTORY_TAG = 20
        const val EMPTY = 21
        const val BEST_SELLER_HEADER = 22
        const val BEST_SELLER_ITEM = 23
        const val FILTER = 24
        const val PLUS_ITEM_GALLERY = 25
        const val PLUS_ITEM_CARD = 26
        const val IMAGE_FOR_KEYWORD = 27
        const val FEATURED_SHOP_INFO = 30
        const val FEATURED_SHOP_GOODS = 31
        const val FEATURED_SHOP_BANNER = 32
        const val SHIPTO_NO_RESULT = 33
        const val SHIPPING_FILTER = 35
        const val HTML_VIEW = 37
        const val RELATED_SEARCH_TITLE = 38
        const val RELATED_SEARCH_KEYWORD = 39
        const val RELATED_SEARCH_MORE = 40
        const val AD_PLUS_SHOPS_TITLE = 41
        const val AD_PLUS_SHOPS_VIEW = 42
        // Not a row type: the number of related keywords shown per page, which refreshIndexMap
        // multiplies by the current page number.
        const val RELATED_SEARCH_VIEW_COUNT = 10
        const val QUUBE_SEARCH_RESULT = 45
        const val PARTIAL_MATCH_OPTION = 46
        const val TODAYS_DEAL = 47
        const val TWEET_PLUS_QUUBE = 48
        const val RECENT_PURCHASE = 49
        const val RECOMMENDS_BY_QOOBO = 50
        const val FIT_ITEM_ONE = 51
        const val FIT_ITEM_TWO = 52
        const val FIT_ITEM_THREE = 53
        const val BID_BANNER = 55
        const val SHOP_CLUES_SEARCH = 54
        const val FEATURED_BRAND_SHOP_INFO = 56

        // Types from 1000 up cover dividers, the plain no-result row and the blank spacer rows.
        const val DIVIDER = 1000
        const val DIVIDER_HALF = 1001
        const val NO_RESULT = 1002

        const val EMPTY_HEADER = 1003
        const val EMPTY_HEADER_NO_RESULT = 1004
        const val EMPTY_FOOTER = 1005
        const val WHITE_SPACE = 1006
    }

    /**
     * Sets the first-call flag and installs the span lookup on the layout manager given to the
     * constructor.
     */
    init {
        currentItemViewType = ListType.oneList
        recentPurchasePosition = -1
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Gallery goods, best seller items and gallery plus items take one span each, so
                // they can sit side by side; every other row takes two. The type is looked up per
                // position, so the spans follow the current row list after each rebuild.
                return if (getItemViewType(position) == ITEMS_GALLERY || getItemViewType(position) == BEST_SELLER_ITEM || getItemViewType(position) == PLUS_ITEM_GALLERY) {
                    1
                } else {
                    2
                }
            }
        }
        isFirstAPICall = true
    }

    /**
     * Cycles oneList to twoList to qPlayList and back to oneList; any other value also goes back
     * to oneList.
     */
    private fun setNextViewType() {
        currentItemViewType = when (currentItemViewType) {
            ListType.oneList -> {
                ListType.twoList
            }
            ListType.twoList -> {
                ListType.qPlayList
            }
            else -> ListType.oneList
        }
    }

    /**
     * Rebuilds the full row order for the current data and search. There are two layouts: one for
     * an empty goods list and one for found goods. It records the index fields that the click
     * handlers and recent purchase updates rely on.
     */
    internal fun refreshIndexMap() {
        // Every call starts from an empty list, so callers must notify the RecyclerView
        // afterwards, either fully or with ranges measured around the call.
        clearViewTypeList()
        // Reset so it stays -1 unless the promotional block in the goods branch is built.
        recentPurchasePosition = -1
        // Any filter change measured against the initial ship-to, or a category change. It decides
        // whether the promotional blocks and the QB tweet plus block appear.
        val isSearchFilterChanged = mCurrentSearch!!.isFilterApplied(FilterType.ACTIVITY_TOTAL, initiallyShipTo!!) || mCurrentSearch!!.isCategoryChanged
        val isSearchFilterChangedWithoutShipToAndOrigin: Boolean
        // History tags count only the filters the user set apart from ship-to and origin in SG, US
        // and QB, which have a separate shipping filter row. Elsewhere they count everything apart
        // from origin.
        isSearchFilterChangedWithoutShipToAndOrigin = if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            mCurrentSearch!!.isFilterAppliedWithoutShipToAndOrigin(FilterType.ACTIVITY_TOTAL) || mCurrentSearch!!.isCategoryChanged
        } else {
            mCurrentSearch!!.isFilterAppliedWithoutOrigin(FilterType.ACTIVITY_TOTAL) || mCurrentSearch!!.isCategoryChanged
        }
        // No goods: filter rows first, then a no-result message, then other suggestions.
        if (!mDataHelper.hasGoodsList()) {
            addViewType(EMPTY_HEADER_NO_RESULT)
            addViewType(FILTER)
            if (mDataHelper.hasCategorySearchResult() && categoryFilterVisible) {
                addViewType(CATEGORY_SUB)
            }
            if (mDataHelper.hasPriceRangeInfo()) {
                addViewType(PRICE_BAR)
            }
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                addViewType(SHIPPING_FILTER)
            }
            if (isSearchFilterChangedWithoutShipToAndOrigin) {
                addViewType(HISTORY_TAG)
            }
            // A ship-to-only change gets its own message, a partial search gets ITEMS_NO_RESULT,
            // and every other case gets NO_RESULT, whose holder is created with the keyword.
            if (mCurrentSearch!!.isOnlyShipToChanged(mContext, FilterType.ACTIVITY_TOTAL)) {
                addViewType(DIVIDER_HALF)
                addViewType(SHIPTO_NO_RESULT)
            } else if (mCurrentSearch!!.isPartialSearch(mContext)) {
                addViewType(DIVIDER_HALF)
                addViewType(ITEMS_NO_RESULT)
            } else {
                addViewType(DIVIDER_HALF)
                addViewType(NO_RESULT)
            }
            // Tweet plus rows are listed for every nation except QB.
            if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                if (mDataHelper.hasTweetPlusItems()) {
                    addViewType(DIVIDER)
                    addViewType(TWEET_PLUS_HEADER)
                    val size = mDataHelper.tweetPlusItems.size
                    // Up to three rows show while collapsed; for example, 20 items give 3 rows and
                    // a more button.
                    val endIndex = if (size > 3) 3 else size
                    for (i in 0 until endIndex) {
                        addViewType(TWEET_PLUS_ITEM)
                        tweetPlusLastIndex = itemCount
                    }
                    // Expanding adds at most ten more rows. With 20 items that is 3 + 10 = 13
                    // rows; with 5 items it is 3 + 2 = 5 rows. Each append moves
                    // tweetPlusLastIndex to the new count.
                    if (isTweetPlusExpanded) {
                        if (size > 3 + 10) {
                            for (i in 0 until 10) {
                                addViewType(TWEET_PLUS_ITEM)
                                tweetPlusLastIndex = itemCount
                            }
                        } else {
                            for (i in 0 until size - 3) {
                                addViewType(TWEET_PLUS_ITEM)
                                tweetPlusLastIndex = itemCount
                            }
                        }
                    } else {
                        // The more button appears only when there are items beyond the first
                        // three.
                        if (size > 3) {
                            addViewType(TWEET_PLUS_MORE)
                        }
                    }
                }
            }
            // The related image row is listed only for SG, and only when images exist.
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && mDataHelper.hasImageForKeywordList()) {
                addViewType(DIVIDER)
                addViewType(IMAGE_FOR_KEYWORD)
            }
            if (mDataHelper.hasQuubeItems()) {
                addViewType(DIVIDER)
                addViewType(QUUBE_SEARCH_RESULT)
            }
            if (mDataHelper.hasRelativeKeyword()) {
                addViewType(DIVIDER)
                addViewType(RELATED_SEARCH_TITLE)
                val keywordSize = mDataHelper.relatedKeywordList.size
                // Related keywords are paged in steps of RELATED_SEARCH_VIEW_COUNT: page 1 allows
                // 10 rows, page 3 allows up to 30.
                val keywordEndIndex = mDataHelper.relatedSearchPageNo * RELATED_SEARCH_VIEW_COUNT
                // For example, 25 keywords on page 1 give 10 rows plus a more row. On page 3, 25
                // is not more than 30, so all 25 rows are listed, followed by an EMPTY spacer.
                if (keywordSize > keywordEndIndex) {
                    addViewType(RELATED_SEARCH_KEYWORD, keywordEndIndex)
                    relatedSearchLastIndex = itemCount
                    addViewType(RELATED_SEARCH_MORE)
                } else {
                    addViewType(RELATED_SEARCH_KEYWORD, keywordSize)
                    relatedSearchLastIndex = itemCount
                    addViewType(EMPTY)
                }
            } else {
                // The best seller fallback is considered only when there are no related keywords.
                val isPermissionGranted = PermissionUtils.permissionCheck(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                val isGpsEnabled = AppLocationManager.isEnabledGPSSetting(mContext)
                // Best sellers show only when there are no image or related keyword lists, best
                // sellers exist, and location permission is missing, GPS is off, or no nearby
                // shops were found.
                if ((!isPermissionGranted || !isGpsEnabled || !mDataHelper.hasNearbyShopList()) && !mDataHelper.hasImageForKeywordList() && !mDataHelper.hasRelativeKeyword() && mDataHelper.hasBestSeller()) {
                    // The half divider is added only in the missing-permission or GPS-off case.
                    if (!isPermissionGranted || !isGpsEnabled) {
                        addViewType(DIVIDER_HALF)
                    }
                    addViewType(BEST_SELLER_HEADER)
                    // One row per best seller; onBindViewHolder ranks them starting from 1.
                    addViewType(BEST_SELLER_ITEM, mDataHelper.bestSellerSize)
                }
            }
        } else {
            // Goods found: optional promotional blocks, then filters, the goods run, and
            // suggestions after it.
            addViewType(EMPTY_HEADER)
            mIsResearch = true
            // QB shows tweet plus as a single block at the top, and only while no filter is
            // applied, instead of rows below the goods.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                if (!isSearchFilterChanged && mDataHelper.hasTweetPlusItems()) {
                    addViewType(TWEET_PLUS_QUUBE)
                    addViewType(DIVIDER)
                }
            }
            // Promotional blocks appear on the first search, and on later searches only while no
            // filter or category change is applied.
            if (isFirstAPICall || !isSearchFilterChanged) {
                if (mDataHelper.hasFitItems()) {
                    // One fit item picks FIT_ITEM_ONE, two pick FIT_ITEM_TWO, and three or more
                    // pick FIT_ITEM_THREE.
                    when (mDataHelper.searchFitItems.size) {
                        1 -> addViewType(FIT_ITEM_ONE)
                        2 -> addViewType(FIT_ITEM_TWO)
                        else -> addViewType(FIT_ITEM_THREE)
                    }
                    // The divider is left out when a bid banner follows, because the banner is
                    // followed by its own white spacer.
                    if (!mDataHelper.existBidBanner()) {
                        addViewType(DIVIDER)
                    }
                }
                if (mDataHelper.existBidBanner()) {
                    addViewType(BID_BANNER)
                    addViewType(WHITE_SPACE)
                }
                // A featured shop is either one HTML row, or an info row followed by a banner, or
                // by shop goods when there is no banner.
                if (mDataHelper.hasFeaturedShopInfo()) {
                    if (mDataHelper.isHTML()) {
                        addViewType(HTML_VIEW)
                    } else {
                        if (mDataHelper.isFeatureBrandShop()) {
                            addViewType(FEATURED_BRAND_SHOP_INFO)
                        } else {
                            addViewType(FEATURED_SHOP_INFO)
                        }
                        if (!mDataHelper.hasFeaturedBanner() && mDataHelper.hasFeaturedShopGoods()) {
                            addViewType(FEATURED_SHOP_GOODS)
                        }
                        if (mDataHelper.hasFeaturedBanner()) {
                            addViewType(FEATURED_SHOP_BANNER)
                        }
                    }
                    addViewType(DIVIDER)
                }
                if (mDataHelper.hasFeaturedBrandInfo()) {
                    addViewType(FEATURED_BRAND_TITLE)
                    addViewType(FEATURED_BRAND_VIEW)
                    addViewType(DIVIDER)
                }
                if (mDataHelper.hasPlusItemsList()) {
                    addViewType(PLUS_ITEM_TITLE)
                    // Normal plus items follow the current layout mode; live plus items come from
                    // a separate list and get their own rows after them.
                    addViewType(currentPlusItemType, mDataHelper.searchKeywordAdPlusNormalItem.size)
                    addViewType(PLUS_LIVE_ITEM, mDataHelper.searchKeywordAdPlusLiveItem.size)
                    addViewType(DIVIDER)
                }
                if (mDataHelper.hasPlusShopsList()) {
                    addViewType(AD_PLUS_SHOPS_TITLE)
                    addViewType(AD_PLUS_SHOPS_VIEW)
                    addViewType(DIVIDER)
                }
                if (mDataHelper.hasTimeSaleItems()) {
                    addViewType(TODAYS_DEAL)
                    addViewType(DIVIDER)
                }
                // Qoobo recommendations are left out when the Q style package check is true.
                if (!AppUtils.isQStyleInPackage(CommApplication.sAppContext)) {
                    if (mDataHelper.hasQooboItems()) {
                        addViewType(RECOMMENDS_BY_QOOBO)
                        addViewType(DIVIDER)
                    }
                }
                // The slot is recorded before the check, so a recent purchase block that loads
                // later can still be inserted here when it is absent now.
                recentPurchasePosition = itemCount
                if (mDataHelper.hasRecentPurchaseItems()) {
                    addViewType(RECENT_PURCHASE)
                    addViewType(DIVIDER)
                }
            }
            // The partial match option and the filter rows appear in goods layouts whether or not
            // filters are applied.
            if (mCurrentSearch!!.isPartialMatchOnOff) {
                addViewType(PARTIAL_MATCH_OPTION)
            }
            addViewType(FILTER)
            if (mDataHelper.hasCategorySearchResult() && categoryFilterVisible) {
                addViewType(CATEGORY_SUB)
            }
            if (mDataHelper.hasPriceRangeInfo()) {
                addViewType(PRICE_BAR)
            }
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                addViewType(SHIPPING_FILTER)
            }
            if (isSearchFilterChangedWithoutShipToAndOrigin) {
                addViewType(HISTORY_TAG)
            }
            // Outside SG, US and QB, a nation tab sits right above the goods; those three nations
            // only get a half divider here.
            if (!ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                addViewType(DIVIDER_HALF)
                addViewType(NATION_TAB)
            } else {
                addViewType(DIVIDER_HALF)
            }
            // The goods form one continuous run in the current mode, so binding gets a goods index
            // by subtracting the first position of that type.
            startItemPosition = itemCount
            addViewType(currentGoodsItemType, mDataHelper.totalGoodsListSize)
            endItemPosition = itemCount
            // The more button is listed only while the data holder reports that the goods list is
            // not full.
            if (!mDataHelper.isGoodsItemsFull) {
                addViewType(ITEMS_MORE)
            }
            // Same tweet plus rows and limits as in the no-goods branch, placed after the goods
            // here.
            if (!ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                if (mDataHelper.hasTweetPlusItems()) {
                    addViewType(DIVIDER)
                    addViewType(TWEET_PLUS_HEADER)
                    val size = mDataHelper.tweetPlusItems.size
                    val endIndex = if (size > 3) 3 else size
                    for (i in 0 until endIndex) {
                        addViewType(TWEET_PLUS_ITEM)
                        tweetPlusLastIndex = itemCount
                    }
                    if (isTweetPlusExpanded) {
                        if (size > 3 + 10) {
                            for (i in 0 until 10) {
                                addViewType(TWEET_PLUS_ITEM)
                                tweetPlusLastIndex = itemCount
                            }
                        } else {
                            for (i in 0 until size - 3) {
                                addViewType(TWEET_PLUS_ITEM)
                                tweetPlusLastIndex = itemCount
                            }
                        }
                    } else {
                        if (size > 3) {
                            addViewType(TWEET_PLUS_MORE)
                        }
                    }
                }
            }
            if (ServiceNationType.containsTargetNation(ServiceNationType.SG) && mDataHelper.hasImageForKeywordList()) {
                addViewType(DIVIDER)
                addViewType(IMAGE_FOR_KEYWORD)
            }
            // The Q style package shows shop clues results; other packages show quube results.
            if (AppUtils.isQStyleInPackage(CommApplication.sAppContext)) {
                if (mDataHelper.hasShopCluesItems()) {
                    addViewType(DIVIDER)
                    addViewType(SHOP_CLUES_SEARCH)
                }
            } else {
                if (mDataHelper.hasQuubeItems()) {
                    addViewType(DIVIDER)
                    addViewType(QUUBE_SEARCH_RESULT)
                }
            }
            // Same related keyword paging as in the no-goods branch.
            if (mDataHelper.hasRelativeKeyword()) {
                addViewType(DIVIDER)
                addViewType(RELATED_SEARCH_TITLE)
                val keywordSize = mDataHelper.relatedKeywordList.size
                val keywordEndIndex = mDataHelper.relatedSearchPageNo * RELATED_SEARCH_VIEW_COUNT
                if (keywordSize > keywordEndIndex) {
                    addViewType(RELATED_SEARCH_KEYWORD, keywordEndIndex)
                    relatedSearchLastIndex = itemCount
                    addViewType(RELATED_SEARCH_MORE)
                } else {
                    addViewType(RELATED_SEARCH_KEYWORD, keywordSize)
                    relatedSearchLastIndex = itemCount
                    addViewType(EMPTY)
                }
            }
        }
        // A footer spacer ends both layouts.
        addViewType(EMPTY_FOOTER)
    }

    /**
     * Goods row type for the current mode: twoList gives gallery, qPlayList gives card, and
     * anything else gives the list row.
     */
    private val currentGoodsItemType: Int
        get() = when {
            currentItemViewType == ListType.twoList -> {
                ITEMS_GALLERY
            }
            currentItemViewType == ListType.qPlayList -> {
                ITEMS_CARD
            }
            else -> ITEMS
        }

    /**
     * Same mapping for plus items, so plus rows always match the goods layout.
     */
    private val currentPlusItemType: Int
        get() = when {
            currentItemViewType === ListType.twoList -> {
                PLUS_ITEM_GALLERY
            }
            currentItemViewType === ListType.qPlayList -> {
                PLUS_ITEM_CARD
            }
            else -> PLUS_ITEM
        }

    /**
     * True once the first search is past and no filter or category change is applied. Like
     * refreshIndexMap, it needs mCurrentSearch and initiallyShipTo to be set.
     */
    val isUnlockFilter: Boolean
        get() {
            val isSearchFilterChanged = mCurrentSearch!!.isFilterApplied(FilterType.ACTIVITY_TOTAL, initiallyShipTo!!) || mCurrentSearch!!.isCategoryChanged
            return !isFirstAPICall && !isSearchFilterChanged
        }

    /**
     * Zero while the error view is shown; otherwise the inherited count of built rows.
     */
    override fun getItemCount(): Int {
        return if (showErrorView) {
            return 0
        } else {
            super.getItemCount()
        }
    }

    /**
     * Only sets the flag; the caller has to notify the adapter for the change to show.
     */
    fun setShowErrorView(showing: Boolean) {
        showErrorView = showing
    }

    /**
     * Creates one holder per row type. Several views are tagged with their type, and the filter,
     * category and more-button holders are kept in fields for later direct updates.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TWEET_PLUS_HEADER -> {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.search_tweet_plus_item_header, parent, false)
                return TweetPlusHeaderViewHolder(inflate)
            }
            TWEET_PLUS_ITEM -> {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_tweet_plus_item, parent, false)
                return TweetPlusViewHolder(inflate)
            }
            TWEET_PLUS_MORE -> {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.search_tweet_plus_more, parent, false)
                return object : RecyclerView.ViewHolder(inflate) {
                    init {
                        // Expands the tweet plus list and drops the more button
                        itemView.setOnClickListener {
                            // Before the rebuild, the last tweet plus row ends at
                            // previousLastIndex, where the more button sits; after the rebuild,
                            // the added rows start there.
                            val previousLastIndex = tweetPlusLastIndex
                            isTweetPlusExpanded = true
                            refreshIndexMap()
                            // For example, with 20 items the end moves from p to p + 10. Ten rows
                            // are reported inserted at p, and the more button, now pushed to p +
                            // 10, is reported removed.
                            notifyItemRangeInserted(previousLastIndex, tweetPlusLastIndex - previousLastIndex)
                            notifyItemRemoved(tweetPlusLastIndex)
                        }
                    }
                }
            }
            PLUS_ITEM_TITLE -> return TitleHolder.newInstance(parent, viewType)
            PLUS_ITEM -> return ListTypeViewHolder.newInstance(parent, viewType, mListener)
            PLUS_ITEM_GALLERY -> return GalleryTypeViewHolder.newInstance(parent, viewType, mListener)
            // Card rows pass a callback that calls the subclass onPlay.
            PLUS_ITEM_CARD -> return QplayHolder(QplaySearchView(parent.context, R.layout.search_item_qplay, R.color.shopping_theme_color_red), viewType, mListener) {
                onPlay()
            }
            PLUS_LIVE_ITEM -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.view_search_keyword_ad_live_item, parent, false)
                // Tagged with its type; the holder calls onPlay through the same kind of callback
                // as the card rows.
                root.tag = PLUS_LIVE_ITEM

                return AdPlusLiveItemViewHolder(root) {
                    onPlay()
                }
            }
            FEATURED_BRAND_TITLE -> return TitleHolder.newInstance(parent, viewType)
            FEATURED_BRAND_VIEW -> {
                val searchFeaturedBrandBinding = ViewSearchFeaturedBrandBinding.inflate(LayoutInflater.from(mContext), parent, false)
                return SearchFeaturedBrandViewHolder(searchFeaturedBrandBinding)
            }
            NATION_TAB -> return GlobalTabHolder.newInstance(parent, viewType, mListener)
            CATEGORY_SUB -> {
                // Kept so setCategoryFilterViewPosition can reach the category row that was
                // created.
                mCategoryHolder = CategoryHolder.newInstance(parent, viewType)
                return mCategoryHolder!!
            }
            PRICE_BAR -> return PriceFilterViewHolder.newInstance(parent, viewType, mSearchFilter)
            SHIPPING_FILTER -> {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_search_shipping_filter, parent, false)
                inflate.tag = SHIPPING_FILTER
                val holder = ShippingFilterViewHolder(inflate)
                // Only holders created after setViewListener receive the listener.
                if (viewListener != null) {
                    holder.setViewListener(viewListener!!)
                }
                return holder
            }
            ITEMS_NO_RESULT -> return NoResultHolder.newInstance(parent, viewType)
            // Only NO_RESULT is created with the keyword, so mCurrentSearch must be set when this
            // row is created.
            NO_RESULT -> return NoResultHolder.newInstance(parent, viewType, mCurrentSearch!!.keyword)
            SHIPTO_NO_RESULT -> return NoResultHolder.newInstance(parent, viewType)
            ITEMS -> return ListTypeViewHolder.newInstance(parent, viewType, mListener)
            ITEMS_GALLERY -> return GalleryTypeViewHolder.newInstance(parent, viewType, mListener)
            ITEMS_CARD -> return QplayHolder(QplaySearchView(parent.context, R.layout.search_item_qplay, R.color.shopping_theme_color_red), viewType, mListener) {
                onPlay()
            }
            ITEMS_MORE -> {
                // Kept for addMoreItems, which resets its text after a page of goods arrives.
                mMoreViewHolder = SearchMoreButtonHolder.newInstance(parent, viewType, mListener)
                return mMoreViewHolder!!
            }
            HISTORY_TAG -> {
                val itemTag = LayoutInflater.from(parent.context).inflate(R.layout.item_search_tag, parent, false)
                return HistoryTagHolder(itemTag, viewType, FilterType.ACTIVITY_TOTAL)
            }
            EMPTY -> {
                val emptyView = View(mContext)
                // Fixed 21dp spacer placed after the last related keyword page.
                emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(21.0f))
                emptyView.tag = viewType
                return ViewHolder(emptyView)
            }
            BEST_SELLER_HEADER -> return BestSellerHeaderViewHolder.newInstance(parent, viewType)
            BEST_SELLER_ITEM -> {
                val itemTag = LayoutInflater.from(mContext).inflate(R.layout.view_search_bestseller, parent, false)
                itemTag.tag = viewType
                return BestSellerItemViewHolder(itemTag, viewType)
            }
            FILTER -> {
                // Kept so a category toggle can refresh the filter row state without a rebind.
                mFilterViewHolder = FilterViewHolder.newInstance(parent, viewType)
                return mFilterViewHolder!!
            }
            IMAGE_FOR_KEYWORD -> {
                val imageForKeywordView = LayoutInflater.from(mContext).inflate(R.layout.view_search_related_images, parent, false)
                imageForKeywordView.tag = IMAGE_FOR_KEYWORD
                return RelatedImageViewHolder(imageForKeywordView, mListener)
            }
            FEATURED_SHOP_INFO -> return FeaturedShopInfoViewHolder.newInstance(parent, viewType)
            FEATURED_BRAND_SHOP_INFO -> return FeaturedBrandShopInfoViewHolder.newInstance(parent, viewType)
            FEATURED_SHOP_GOODS -> return FeaturedShopGoodsViewHolder.newInstance(parent, viewType)
            FEATURED_SHOP_BANNER -> return FeaturedShopBannerViewHolder.newInstance(parent, viewType)
            HTML_VIEW -> {
                val htmlView = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                return HtmlViewHolder(htmlView)
            }
            RELATED_SEARCH_TITLE -> {
                val relatedSearchView = LayoutInflater.from(mContext).inflate(R.layout.view_related_search, parent, false)
                relatedSearchView.tag = RELATED_SEARCH_TITLE
                return DefaultViewHolder(relatedSearchView)
            }
            RELATED_SEARCH_KEYWORD -> {
                val layoutView = LayoutInflater.from(mContext).inflate(R.layout.view_related_search_item, parent, false)
                layoutView.tag = RELATED_SEARCH_KEYWORD
                return SearchKeywordViewHolder(layoutView)
            }
            RELATED_SEARCH_MORE -> {
                val moreView = LayoutInflater.from(mContext).inflate(R.layout.view_search_more, parent, false)
                moreView.tag = RELATED_SEARCH_MORE
                return object : RecyclerView.ViewHolder(moreView) {
                    init {
                        // Shows the next page of related keywords
                        itemView.setOnClickListener {
                            // Moves to the next page before the rebuild, so the rebuild lists up
                            // to ten more keywords.
                            val previousLastIndex = relatedSearchLastIndex
                            mDataHelper.nextRelatedSearchPageNo()
                            refreshIndexMap()
                            // The new keyword rows go in at the old end. For example, 25 keywords
                            // going from page 1 to page 2 move the end from p to p + 10.
                            notifyItemRangeInserted(previousLastIndex, relatedSearchLastIndex - previousLastIndex)
                            // The row right after the keywords turns from a more row into EMPTY
                            // once the last page is reached, so it is bound again.
                            notifyItemChanged(relatedSearchLastIndex)
                        }
                    }
                }
            }
            AD_PLUS_SHOPS_TITLE -> {
                return TitleHolder.newInstance(parent, viewType)
            }
            AD_PLUS_SHOPS_VIEW -> {
                val searchKeywordAdPlusShopView = LayoutInflater.from(mContext).inflate(R.layout.view_search_ad_plus_shop, parent, false)
                // Ad plus shop rows get the lifecycle and the shared player passed to the adapter.
                return SearchAdPlusShopViewHolder(searchKeywordAdPlusShopView, lifecycle, exoPlayer)
            }
            QUUBE_SEARCH_RESULT -> {
                val quubeItemsViewHolder = LayoutInflater.from(mContext).inflate(R.layout.view_search_result_quube, parent, false)
                quubeItemsViewHolder.tag = QUUBE_SEARCH_RESULT
                return QuubeItemsViewHolder(quubeItemsViewHolder)
            }
            PARTIAL_MATCH_OPTION -> {
                val partialMatchOptionView = LayoutInflater.from(mContext).inflate(R.layout.view_search_partial_match_option, parent, false)
                partialMatchOptionView.tag = PARTIAL_MATCH_OPTION
                return PartialMatchOptionViewHolder(partialMatchOptionView)
            }
            TODAYS_DEAL -> {
                val viewSearchTimesaleBinding = ViewSearchTimesaleBinding.inflate(LayoutInflater.from(mContext), parent, false)
                viewSearchTimesaleBinding.root.tag = TODAYS_DEAL
                return SearchTimeSaleViewHolder(viewSearchTimesaleBinding)
            }
            TWEET_PLUS_QUUBE -> {
                val inflate = LayoutInflater.from(mContext).inflate(R.layout.search_tweet_plus_quube, parent, false)
                return TweetPlusQuubeViewHolder(inflate)
            }
            RECENT_PURCHASE -> {
                val recentBidLayoutBinding = ViewSearchRecentPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecentPurchaseViewHolder(recentBidLayoutBinding)
            }
            RECOMMENDS_BY_QOOBO -> {
                val recommandData = LayoutInflater.from(mContext).inflate(R.layout.view_search_recommends_by_qoobo, parent, false)
                return QooBoViewHolder(recommandData)
            }
            FIT_ITEM_ONE -> {
                val recommandData = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type1, parent, false)
                val recommandBinding = ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems1ViewHolder(recommandBinding)
            }
            FIT_ITEM_TWO -> {
                val recommandData = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type2, parent, false)
                val recommandBinding = ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems2ViewHolder(recommandBinding)
            }
            FIT_ITEM_THREE -> {
                val recommandData = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type3, parent, false)
                val recommandBinding = ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false)
                return RecommendItems3ViewHolder(recommandBinding)
            }
            SHOP_CLUES_SEARCH -> {
                val shopCluesView = LayoutInflater.from(parent.context).inflate(R.layout.view_search_shop_clues, parent, false)
                return SearchShopCluesViewHolder(shopCluesView)
            }
            BID_BANNER -> {
                val htmlView = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                return TopBannerViewHolder(htmlView)
            }

            DIVIDER -> {
                val dividerView = LayoutInflater.from(mContext).inflate(R.layout.view_search_divider, parent, false)
                // DIVIDER gets 15dp top padding and DIVIDER_HALF gets 10dp; both use the same
                // layout.
                dividerView.setPadding(0, DisplayUtils.dpToPixel(15.0f), 0, 0)
                dividerView.tag = DIVIDER
                return SearchDividerViewHolder(dividerView)
            }
            DIVIDER_HALF -> {
                val dividerView = LayoutInflater.from(mContext).inflate(R.layout.view_search_divider, parent, false)
                dividerView.setPadding(0, DisplayUtils.dpToPixel(10.0f), 0, 0)
                dividerView.tag = DIVIDER_HALF
                return SearchDividerViewHolder(dividerView)
            }
            EMPTY_HEADER, EMPTY_HEADER_NO_RESULT -> {
                val emptyView = View(mContext)
                // The header spacer is 111dp with the search tab and 64dp without; the height is
                // fixed when the holder is created.
                if (showSearchTab) {
                    emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(111.0f))
                } else {
                    emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64.0f))
                }
                emptyView.tag = viewType
                return ViewHolder(emptyView)
            }
            EMPTY_FOOTER -> {
                val emptyView = View(mContext)
                emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(64.0f))
                emptyView.tag = viewType
                return ViewHolder(emptyView)
            }
            WHITE_SPACE -> {
                val emptyView = View(mContext)
                // White spacer with the offset8 height; refreshIndexMap places it right after the
                // bid banner.
                emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.context.resources.getDimension(R.dimen.offset8).toInt())
                emptyView.setBackgroundColor(Color.WHITE)
                return SearchDividerViewHolder(emptyView)
            }
            else -> {
                // Any type without its own case gets a bare view.
                val emptyView = View(mContext)
                return EmptyViewHolder(emptyView)
            }
        }
    }

    /**
     * Dispatches on the holder's row type. List rows find their data index by subtracting the
     * first position of their type from the adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == FIT_ITEM_ONE) {
            (holder as RecommendItems1ViewHolder).setLargeTitle()
            // A single fit item binds the first entry with the current ship-to, which must be
            // non-null here.
            holder.bindData(mDataHelper.searchFitItems.first(), mCurrentSearch!!.shipTo!!)
        }
        else if (holder.itemViewType == FIT_ITEM_TWO) {
            (holder as RecommendItems2ViewHolder).setLargeTitle()
            holder.bindData(mDataHelper.searchFitItems)
        }
        else if (holder.itemViewType == FIT_ITEM_THREE) {
            (holder as RecommendItems3ViewHolder).setLargeTitle()
            holder.bindData(mDataHelper.searchFitItems)
        }
        else if (holder.itemViewType == BID_BANNER) {
            (holder as TopBannerViewHolder).bind(mDataHelper.bidHtml)
        }

        else if (holder.itemViewType == FEATURED_BRAND_TITLE) {
            (holder as TitleHolder).bindData(R.string.search_featured_brand)
        } else if (holder.itemViewType == PLUS_ITEM_TITLE) {
            (holder as TitleHolder).bindData(R.string.search_ad_plus_items)
        } else if (holder.itemViewType == PLUS_ITEM) {
            if (mDataHelper.hasPlusItemsList()) {
                // For example, if PLUS_ITEM rows start at 8, position 10 binds plus item 2.
                val itemPos = position - getIndexOfType(PLUS_ITEM)
                (holder as ListTypeViewHolder).bindData(mDataHelper.getPlusItem(itemPos), mCurrentSearch!!.globalYN!!, holder.adapterPosition, mCurrentSearch!!.shipTo!!)
            }
        } else if (holder.itemViewType == PLUS_ITEM_GALLERY) {
            if (mDataHelper.hasPlusItemsList()) {
                val itemPos = position - getIndexOfType(holder.getItemViewType())
                (holder as GalleryTypeViewHolder).bindData(mDataHelper.getPlusItem(itemPos), mCurrentSearch!!.globalYN, holder.adapterPosition, mCurrentSearch!!.shipTo)
            }
        } else if (holder.itemViewType == PLUS_ITEM_CARD) {
            if (mDataHelper.hasPlusItemsList()) {
                val itemPos = position - getIndexOfType(holder.getItemViewType())
                val lastDeliveryNationCode = mDataHelper.lastDeliveryNationCode
                val data = mDataHelper.getPlusItem(itemPos)
                (holder as QplayHolder).bindData(position, data, lastDeliveryNationCode, mCurrentSearch!!.globalYN, mCurrentSearch!!.shipTo)
            }
        } else if (holder.itemViewType == PLUS_LIVE_ITEM) {
            // Live items are indexed from the first live row, not from the normal plus items
            // before them.
            val index = getIndexOfType(PLUS_LIVE_ITEM)
            val itemPos = position - index
            val data = mDataHelper.searchKeywordAdPlusLiveItem[itemPos]
            (holder as AdPlusLiveItemViewHolder).bind(data)
        } else if (holder.itemViewType == NATION_TAB) {
            (holder as GlobalTabHolder).bindData(mDataHelper.shipFromNationList, mCurrentSearch!!.shipFromNationCode!!, mDataHelper.pageInfo.allItemCount)
        } else if (holder.itemViewType == CATEGORY_SUB) {
            if (mDataHelper.hasCategorySearchResult()) {
                (holder as CategoryHolder).bindData(mCurrentSearch, mDataHelper.categorySearchResult, mCurrentSearch!!.gdscCode)
                // Restores the stored scroll position every time the category row is bound.
                holder.setViewPosition(categoryViewPosition)
            }
        } else if (holder.itemViewType == PRICE_BAR) {
            val viewHolder = holder as PriceFilterViewHolder
            if (mDataHelper.hasPriceRangeInfo()) {
                viewHolder.setPriceRange(mDataHelper.priceRangeInfoList, mCurrentSearch!!.minPrice, mCurrentSearch!!.maxPrice)
            }
        } else if (holder.itemViewType == HISTORY_TAG) {
            (holder as HistoryTagHolder).bindData(mCurrentSearch!!)
        } else if (holder.itemViewType == ITEMS) {
            if (mDataHelper.hasGoodsList()) {
                val itemPos = position - getIndexOfType(ITEMS)
                (holder as ListTypeViewHolder).bindData(mDataHelper.getGoodsItem(itemPos), mCurrentSearch!!.globalYN!!, holder.adapterPosition, mCurrentSearch!!.shipTo!!, mCurrentSearch!!.existsOption)
            }
        } else if (holder.itemViewType == ITEMS_GALLERY) {
            if (mDataHelper.hasGoodsList()) {
                val itemPos = position - getIndexOfType(ITEMS_GALLERY)
                (holder as GalleryTypeViewHolder).bindData(mDataHelper.getGoodsItem(itemPos), mCurrentSearch!!.globalYN, holder.adapterPosition, mCurrentSearch!!.shipTo, mCurrentSearch!!.existsOption)
            }
        } else if (holder.itemViewType == ITEMS_CARD) {
            if (mDataHelper.hasGoodsList()) {
                val itemPos = position - getIndexOfType(ITEMS_CARD)

                val lastDeliveryNationCode = mDataHelper.lastDeliveryNationCode
                val data = mDataHelper.getGoodsItem(itemPos)
                (holder as QplayHolder).bindData(position, data, lastDeliveryNationCode, mCurrentSearch!!.globalYN, mCurrentSearch!!.shipTo, mCurrentSearch!!.existsOption)
            }
        } else if (holder.itemViewType == TODAYS_DEAL) {
            val searchTimeSaleViewHolder = holder as SearchTimeSaleViewHolder
            searchTimeSaleViewHolder.bind(mDataHelper.timeSaleItems)
        } else if (holder.itemViewType == BEST_SELLER_ITEM) {
            // The index counts from the first best seller row; the rank shown is one higher, so
            // the first row shows rank 1.
            val itemPos = position - getIndexOfType(BEST_SELLER_ITEM)
            val data = mDataHelper.getBestSellerItem(itemPos)
            (holder as BestSellerItemViewHolder).bindData(data, itemPos + 1)
        } else if (holder.itemViewType == FILTER) {
            // The filter row is rebuilt from the current search state on every bind.
            refreshFilterView(holder as FilterViewHolder, categoryFilterVisible)
        } else if (holder.itemViewType == SHIPPING_FILTER) {
            (holder as ShippingFilterViewHolder).bind(mDataHelper.getShipFromItem(mCurrentSearch!!.shipFromNationCode), mDataHelper.getShipToItem(mCurrentSearch!!.shipTo))
        } else if (holder.itemViewType == RELATED_SEARCH_KEYWORD) {
            // Keyword rows start right after the title row, so position minus (title index + 1)
            // gives the keyword index.
            val index = getIndexOfType(RELATED_SEARCH_TITLE) + 1
            val itemPos = position - index
            val data = mDataHelper.relatedKeywordList[itemPos]
            (holder as SearchKeywordViewHolder).bind(data)
        } else if (holder.itemViewType == IMAGE_FOR_KEYWORD) {
            (holder as RelatedImageViewHolder).bind(mDataHelper.imageForKeywordList)
        } else if (holder.itemViewType == AD_PLUS_SHOPS_TITLE) {
            (holder as TitleHolder).bindData(R.string.search_ad_plus_shops)
        } else if (holder.itemViewType == AD_PLUS_SHOPS_VIEW) {
            (holder as SearchAdPlusShopViewHolder).bindData(mDataHelper.searchOtherInfoData.searchShopKeywordItems)
        } else if (holder.itemViewType == FEATURED_BRAND_VIEW) {
            val featuredBrandInfo = mDataHelper.searchOtherInfoData.searchKeywordFeaturedBrandInfo
            val viewHolder = holder as SearchFeaturedBrandViewHolder
            // Shows at most the first ten featured brands.
            viewHolder.bind(featuredBrandInfo.take(10))
        } else if (holder.itemViewType == QUUBE_SEARCH_RESULT) {
            val holder = holder as QuubeItemsViewHolder
            val list = mDataHelper.quubeItems
            val totalItemCount = mDataHelper.quubeItemCount
            holder.bind(list, totalItemCount, mCurrentSearch!!.keyword, mCurrentSearch!!.shipTo!!)
        } else if (holder.itemViewType == FEATURED_SHOP_INFO) {
            val viewHolder = holder as FeaturedShopInfoViewHolder
            val shopInfo = mDataHelper.featuredShopInfo
            viewHolder.bindData(shopInfo)
        } else if (holder.itemViewType == FEATURED_BRAND_SHOP_INFO) {
            val viewHolder = holder as FeaturedBrandShopInfoViewHolder
            val shopInfo = mDataHelper.featuredShopInfo
            viewHolder.bindData(shopInfo)
        } else if (holder.itemViewType == FEATURED_SHOP_GOODS) {
            val viewHolder = holder as FeaturedShopGoodsViewHolder
            val shopInfo = mDataHelper.featuredShopInfo
            viewHolder.bindData(shopInfo)
        } else if (holder.itemViewType == FEATURED_SHOP_BANNER) {
            val viewHolder = holder as FeaturedShopBannerViewHolder
            val shopInfo = mDataHelper.featuredShopInfo
            viewHolder.bindData(shopInfo)
        } else if (holder.itemViewType == HTML_VIEW) {
            (holder as HtmlViewHolder).bind(mDataHelper.featuredShopInfo.mobileHtml)
        } else if (holder.itemViewType == TWEET_PLUS_ITEM) {
            val viewHolder = holder as TweetPlusViewHolder
            // Tweet plus rows start right after the header; for example, with the header at 40,
            // position 42 binds item 1.
            val itemPosition = position - getIndexOfType(TWEET_PLUS_HEADER) - 1
            val data = mDataHelper.tweetPlusItems[itemPosition]
            viewHolder.bindData(data)
        } else if (holder.itemViewType == TWEET_PLUS_QUUBE) {
            val viewHolder = holder as TweetPlusQuubeViewHolder
            // Passes the holder a new ArrayList holding the same items.
            viewHolder.bindData(ArrayList(mDataHelper.tweetPlusItems))
        } else if (holder.itemViewType == RECENT_PURCHASE) {
            val viewHolder = holder as RecentPurchaseViewHolder
            viewHolder.bind(mDataHelper.recentPurchaseItemList)
        } else if (holder.itemViewType == RECOMMENDS_BY_QOOBO) {
            val viewHolder = holder as QooBoViewHolder
            viewHolder.bind(mDataHelper.qooboItems)
        } else if (holder.itemViewType == SHOP_CLUES_SEARCH) {
            val viewHolder = holder as SearchShopCluesViewHolder
            viewHolder.bind(mDataHelper.searchOtherInfoData.inSearchResult)
        }
    }

    /**
     * Binds the filter row with the search's filter state and with whether category and location
     * tags exist, then pushes the same state to the SearchFilter so both views agree.
     */
    private fun refreshFilterView(holder: FilterViewHolder, isCategoryShow: Boolean) {
        val data = mCurrentSearch!!.getFilerViewStateData(mContext)

        val hasCategoryInfo = mDataHelper.hasCategorySearchResult()
        // Location tags count only when the list exists and is not empty.
        val hasTagInfo = mDataHelper.locationList != null && !mDataHelper.locationList!!.isEmpty()

        holder.bindData(data, hasCategoryInfo, isCategoryShow, hasTagInfo)
        // Builds the state a second time from the same search for the SearchFilter sync.
        mSearchFilter.syncFilterView(mCurrentSearch!!.getFilerViewStateData(mContext), isCategoryShow)
    }

    /**
     * Must be given a non-null value before refreshIndexMap or isUnlockFilter runs.
     */
    fun setInitiallyShipTo(initiallyShipTo: String?) {
        this.initiallyShipTo = initiallyShipTo
    }

    /**
     * Moves to the next layout mode, stores it on the search, rebuilds the rows and scrolls to the
     * filter row.
     */
    fun changeViewType() {
        setNextViewType()
        mCurrentSearch!!.itemViewType = currentItemViewType
        refreshIndexMap()
        // Refreshes fully only when the new map has goods rows; the no-goods layout has no rows
        // that depend on the mode.
        if (getIndexOfType(currentGoodsItemType) != -1) {
            notifyDataSetChanged()
        }
        // Both layouts contain FILTER, so after the rebuild this scroll target is a real position.
        scrollToPosition(getIndexOfType(FILTER))
    }

    /**
     * Appends a page of goods, takes the new page info, rebuilds and refreshes everything; a null
     * result or a null item list does nothing.
     */
    fun addMoreItems(result: SearchItemsResult?) {
        if (result != null && result.searchItems != null) {
            mDataHelper.addMoreGoodsList(result.searchItems)
            mDataHelper.pageInfo = result.pageInfo
            val size = result.searchItems.size
            refreshIndexMap()
            notifyDataSetChanged()
            // Requires that the more-button holder has already been created.
            mMoreViewHolder!!.resetText()
        }
    }

    /**
     * Stores new result data and the search, rebuilds every row, tells the view listener and
     * refreshes everything.
     */
    fun changeItemsByProduct(result: SearchItemsResult?, search: SearchInfo, isResearch: Boolean) {
        mDataHelper.setSearchResultData(result, search.isInitialSearch)

        // Computed before the assignment below because it checks whether a search was already
        // stored. It is true only for a first, non-research call.
        isFirstAPICall = !isResearch && mCurrentSearch == null
        mCurrentSearch = search
        // Carries the current layout mode onto the new search.
        mCurrentSearch!!.itemViewType = currentItemViewType

        refreshIndexMap()
        if (viewListener != null) {
            viewListener!!.onUpdate()
        }
        notifyDataSetChanged()
    }

    /**
     * Start of the goods area: the first goods row in SG, US and QB, and elsewhere the nation tab
     * just above the goods, which is missing when no goods were found.
     */
    val itemStartPosition: Int
        get() = if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            startItemPosition
        } else {
            getIndexOfType(NATION_TAB)
        }

    /**
     * True when no more button is listed, either because the goods list is full or because no
     * goods were found.
     */
    val isLastItem: Boolean
        get() = !hasIndexType(ITEMS_MORE)

    /**
     * Image URL of the first goods item, with a fallback when there is no goods list.
     */
    fun getFirstItemImageUrl(): String {
        return if (mDataHelper.hasGoodsList() && mDataHelper.getGoodsItem(0) != null) mDataHelper.getGoodsItem(0).sImageUrl else ""
    }

    /**
     * This and the next setters only update the data holder; the rows change only after the next
     * refreshIndexMap and notify.
     */
    fun setSearchOtherInfoResult(searchOtherInfoResult: SearchOtherInfoResult?) {
        mDataHelper.searchOtherInfoData = searchOtherInfoResult
    }

    fun setSearchResultData(result: SearchItemsResult?, initialSearch: Boolean) {
        mDataHelper.setSearchResultData(result, initialSearch)
    }

    fun setBestSellerItems(items: SearchBestSellerItems?) {
        mDataHelper.setBestSellerList(items)
    }

    fun setRecentPurchaseItems(items: List<RecentPurchaseItem>) {
        mDataHelper.setRecentPurchaseItemList(items)
    }

    /**
     * Adds or refreshes the recent purchase block when its data arrives after the rows were built.
     */
    fun notifyRecentPurchaseItemInsert() {
        // Does nothing when the last rebuild skipped the promotional block.
        if (recentPurchasePosition != -1) {
            val position = getIndexOfType(RECENT_PURCHASE)
            if (position == -1) {
                // The block and its divider go in at the recorded slot and are reported together
                // as two inserted rows.
                insertViewType(RECENT_PURCHASE, recentPurchasePosition)
                insertViewType(DIVIDER, recentPurchasePosition + 1)
                notifyItemRangeInserted(recentPurchasePosition, 2)
            } else {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Removes the recent purchase block and the divider that follows it, if the block is listed.
     */
    fun notifyRecentPurchaseItemRemove() {
        val position = getIndexOfType(RECENT_PURCHASE)
        if (position != -1) {
            // The divider is removed first so the block's index does not shift before it is
            // removed.
            removeViewType(position + 1)
            removeViewType(position)
            notifyItemRangeRemoved(position, 2)
        }
    }

    /**
     * Affects shipping filter holders created later, and the onUpdate call after each
     * changeItemsByProduct.
     */
    fun setViewListener(viewListener: ShipToToolTipView.ViewListener?) {
        this.viewListener = viewListener
    }

    /**
     * Acts only when category results exist and the visibility actually changes.
     */
    fun setCategoryFilterVisible(isVisible: Boolean, isAnim: Boolean) {
        if (mDataHelper.hasCategorySearchResult() && categoryFilterVisible != isVisible) {
            categoryFilterVisible = isVisible
            refreshIndexMap()
            if (categoryFilterVisible) {
                if (isAnim) {
                    // CATEGORY_SUB sits right after FILTER in both layouts, so a single insert or
                    // remove at that position animates the toggle.
                    notifyItemInserted(getIndexOfType(FILTER) + 1)
                } else {
                    notifyDataSetChanged()
                }
            } else {
                if (isAnim) {
                    notifyItemRemoved(getIndexOfType(FILTER) + 1)
                } else {
                    notifyDataSetChanged()
                }
            }
            if (mFilterViewHolder != null) {
                refreshFilterView(mFilterViewHolder!!, isVisible)
            }
        }
    }

    /**
     * Stores the position for later binds and applies it at once to the current holder, if one
     * exists.
     */
    fun setCategoryFilterViewPosition(position: Int) {
        categoryViewPosition = position
        if (mCategoryHolder != null) {
            mCategoryHolder!!.setViewPosition(position)
        }
    }

    /**
     * Only sets the flag; it takes effect on the next rebuild.
     */
    fun setIsTweetPlusExpanded(isExpanded: Boolean) {
        isTweetPlusExpanded = isExpanded
    }

    /**
     * Called by card and live holders through their callbacks; the subclass decides what to play.
     */
    abstract fun onPlay()

    /**
     * Holder with a bare view, used for row types that have no case in onCreateViewHolder.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Drives a sectioned RecyclerView for a category search screen with two tabs: an item list and a
 * brands view with ad, deal, brand avenue and seller shop sections. refreshIndexMap rebuilds a
 * flat list of view type ids from the current tab, list style, filter state and the data held by
 * the inner AdapterDataHelper. onCreateViewHolder builds a holder for each id, and
 * onBindViewHolder maps each position back to data by subtracting the first position of its
 * section. The screen pushes responses in through setters; the helper appends or replaces the data
 * and often rebuilds the row list itself. Paging runs through a more row, or on the brands tab by
 * requesting the next page when a precomputed position is bound, with a flag that blocks repeat
 * requests until that page arrives.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.databinding.SearchCategoryTabViewBinding
import net.sytador.common.databinding.ViewCategorySearchBrandAvenueBinding
import net.sytador.common.databinding.ViewCategorySearchCategoryShopTitleBinding
import net.sytador.common.databinding.ViewCategorySearchTodaysDealBinding
import net.sytador.common.databinding.ViewFilterByBrandsHolderBinding
import net.sytador.common.databinding.ViewNearByNoteBinding
import net.sytador.common.databinding.ViewSearchCategoryShopListBinding
import net.sytador.common.databinding.ViewSearchCategoryShopPremiumBinding
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.CategoryImageResultInfo
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.CategoryTopContents
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.ImageClassfication
import net.sytador.common.jsonentity.SearchBestSellerItems
import net.sytador.common.jsonentity.SearchItemsResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.jsonentity.SellerShopInfo
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByBrands
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.keyword.holder.BestSellerHeaderViewHolder
import net.sytador.common.shopping.search.keyword.holder.BestSellerItemViewHolder
import net.sytador.common.shopping.search.keyword.holder.FilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.GalleryTypeViewHolder
import net.sytador.common.shopping.search.keyword.holder.HistoryTagHolder
import net.sytador.common.shopping.search.keyword.holder.ListTypeViewHolder
import net.sytador.common.shopping.search.keyword.holder.NoResultHolder
import net.sytador.common.shopping.search.keyword.holder.PriceFilterViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.shopping.search.searchholders.CategoryBestSellerViewHolder
import net.sytador.common.shopping.search.searchholders.CategoryClassificationViewHolder
import net.sytador.common.shopping.search.searchholders.ImageResultClassHeaderViewHolder
import net.sytador.common.shopping.search.searchholders.ImageResultClassListViewHolder
import net.sytador.common.shopping.search.searchholders.ImageResultNoItemViewHolder
import net.sytador.common.shopping.search.searchholders.SearchBoxViewHolder
import net.sytador.common.shopping.search.searchholders.SearchBrandAvenueItemViewHolder
import net.sytador.common.shopping.search.searchholders.SearchByBrandsFilterViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryShopListViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryShopPremiumViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryShopTitleViewHolder
import net.sytador.common.shopping.search.searchholders.SearchCategoryTabViewHolder
import net.sytador.common.shopping.search.searchholders.SearchHistoryViewHolder
import net.sytador.common.shopping.search.searchholders.SearchImageClassHeaderViewHolder
import net.sytador.common.shopping.search.searchholders.SearchImageClassViewHolder
import net.sytador.common.shopping.search.searchholders.SearchItemListTypeViewHolder
import net.sytador.common.shopping.search.searchholders.SearchMoreButtonViewHolder
import net.sytador.common.shopping.search.searchholders.SearchNearByNoteViewHolder
import net.sytador.common.shopping.search.searchholders.SearchQPlayListTypeViewHolder
import net.sytador.common.shopping.search.searchholders.SearchSubViewHolder
import net.sytador.common.shopping.search.searchholders.SearchTodaysDealViewHolder
import net.sytador.common.shopping.search.searchholders.ShippingFilterViewHolder
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.VariousViewRecyclerViewAdapter
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.QplaySearchView
import net.sytador.common.views.ShipToToolTipView
import net.sytador.common.views.search.SearchCategorySubView
import net.sytador.common.views.search.SearchHistoryView

abstract class SearchCategoryAdapter(con: Context, layoutManager: GridLayoutManager,
                                     listener: SearchListener, info: SearchInfo) : VariousViewRecyclerViewAdapter() {

    /**
     * Numeric view type ids. Each row in the index map carries one of them, and the span lookup,
     * onCreateViewHolder and onBindViewHolder all dispatch on it, so every value must stay
     * distinct. The non-private ones can be read from outside the class.
     */
    companion object {
        /**
         * -1 lies below every view type id declared here, since those start at 0.
         */
        val NONE = -1

        private const val HEADER_VIEW = 0
        private const val SUB_CATEGORY_VIEW = 1
        private const val IMAGE_CLASS_HEADER_VIEW = 5
        private const val IMAGE_CLASS_RECYCLER_VIEW = 6
        private const val HISTORY_TAG = 7
        private const val LIST_MORE_VIEW = 11
        const val IMAGE_CLASS_RESULT_HEADER = 13
        private const val IMAGE_CLASS_RESULT_LIST_VIEW = 14
        private const val IMAGE_CLASS_RESULT_NO_ITEM_VIEW = 15
        const val FILTER = 16
        private const val PRICE_BAR = 17
        private const val BEST_SELLER_HEADER = 18
        private const val CATEGORY_CLASS_ITEM_VIEW = 23
        private const val SHIPPING_FILTER = 24
        private const val ITEM_SORT_REFERENCE = 25
        private const val NO_RESULT = 20
        private const val EMPTY_FOOTER = 22
        private const val EMPTY_HEADER = 21
        private const val DIVIDER = 27
        private const val WHITE_SPACE = 28

        const val TAB_VIEW = 100
        private const val TAB_VIEW_DIVIDER = 101

        const val SEARCH_BOX = 26

        /**
         * The three goods row styles. refreshIndexMap uses exactly one of them for the whole goods
         * block, chosen from mCurrentListType.
         */
        const val ITEMS = 8
        const val ITEMS_GALLERY = 9
        const val ITEMS_CARD = 10
        const val BEST_SELLER_ITEM = 19
        const val AD_PLUS_ITEM = 31

        private const val BRAND_AVENUE = 40
        private const val BRAND_AVENUE_MORE = 41
        private const val CATEGORY_SHOP_STANDARD = 46
        private const val CATEGORY_SHOP_LIST = 47
        const val CATEGORY_SHOP_FILTER = 49
        private const val CATEGORY_SHOP_NEAR_BY_NOTE = 50

        const val HISTORY_TAG_BY_BRANDS = 51

        private const val CATEGORY_SHOP_PREMIUM = 45
        private const val CATEGORY_SHOP_TITLE = 44
        private const val CATEGORY_SHOP_MORE_VIEW = 48

        /**
         * A zero-height marker row placed directly before the brand avenue rows. Its position plus
         * one is the first avenue row, and binding subtracts that to get an index into the avenue
         * list.
         */
        private const val BRAND_AVENUE_START_INDEX = 39
        private const val AD_PLUS_TITLE = 30
        private const val TODAYS_DEAL = 33

        const val BRAND_TAB_BEST_SELLER = 43
        private const val BID_BANNER = 63
        private const val FIT_ITEM_ONE = 60
        private const val FIT_ITEM_TWO = 61
        private const val FIT_ITEM_THREE = 62
    }

    private var mContext: Context
    /**
     * Taken from the gdsc code passed with each items response, with null stored as "". It is
     * handed to the sub-category row and to the title row.
     */
    private var mGdscCode: String = ""
    private var mSearchListener: SearchListener
    /**
     * True shows the goods list section and false shows image classification results in its place.
     * The image search setters and the two set...ItemListContents methods switch it.
     */
    private var listItemTypeDefault = true
    private var mCurrentSearchByItems: SearchInfo
    private var mCurrentSearchByBrands: SearchInfoByBrands = SearchInfoByBrands()
    /**
     * The goods row style. changeViewType cycles it, and it decides which of ITEMS, ITEMS_GALLERY
     * or ITEMS_CARD the goods block uses.
     */
    private var mCurrentListType: Searches.ListType = Searches.ListType.twoList
    private var mIsFilterApplied: Boolean = false
    /**
     * Written together with imageSelectedTab by setSelectedPosition. The filter rows are only
     * added while this is negative, so at the starting value of 0 they are left out until a
     * negative position is set.
     */
    private var imageSelectedPosition: Int = 0
    private var imageSelectedTab: Int = 0
    private var mDataHelper: AdapterDataHelper = AdapterDataHelper()
    /**
     * Starts true. It is cleared when a second items response is stored, or through
     * setFirstAPICall. Outside QB it decides whether the image class rows ignore the filter state.
     */
    private var isFirstAPICall = true
    private var listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener? = null
    /**
     * Holds only the most recently created more-row holder, and showLoadingIconView acts on that
     * one.
     */
    private var mSearchMoreButtonViewHolder: SearchMoreButtonViewHolder? = null
    private var mTitleholder: SearchHistoryViewHolder? = null
    private var bestSellerViewHolder: CategoryBestSellerViewHolder? = null
    private var mImageClassHolder: SearchImageClassViewHolder? = null
    /**
     * Either set from outside or filled from the first items response that carries settings.
     * Because the helper only fills it while it is null, later responses keep the first list.
     */
    private var mShipFromList: List<CategorySearchResult>? = null
    private var mNearbyShopViewHolder: SearchNearByNoteViewHolder? = null
    /**
     * Read again in refreshIndexMap each time the brands filter block is built, and overwritten
     * with DENY by updateNearbyShopsPermissionDenied. The nearby note row binds with it.
     */
    private var locationPermissionState: AppLocationManager.PermissionState? = null

    /**
     * The ship-to value passed to isFilterApplied when QB responses, or any response after the
     * first, decide whether the image class rows still show. It is "" when set with null.
     */
    private var initiallyShipTo: String = ""
    /**
     * While true, setSearchItems7Contents skips its single-row notify for the sub-category row.
     */
    private var refreshFlag: Boolean = false
    /**
     * Tracks whether the more button was last shown. Each index rebuild, each bind of a more row
     * and showLoadingIconView (which sets false) write it.
     */
    var isMoreVisible: Boolean = false
    /**
     * The number of brand avenue pages loaded, as reported by the caller. hasBrandAvenueMoreItems
     * compares the total page count against it.
     */
    private var brandAvenuePageNumber = 0
    /**
     * Position of the first seller shop row, captured as itemCount just before those rows are
     * added. It stays -1 until then, and a rebuild that adds no seller rows leaves the old value
     * in place.
     */
    private var startPositionCategoryShopItem = -1

    private var viewListener: ShipToToolTipView.ViewListener? = null

    /**
     * A rebuild happens only on a real tab switch. Passing the tab already shown redraws nothing.
     */
    fun changeTab(tab: CategoryTab) {
        if (currentTab != tab) {
            currentTab = tab
            refreshIndexMap()
            notifyDataSetChanged()
        }
    }

    private var byBrandsFilterViewHolder: SearchByBrandsFilterViewHolder? = null
    /**
     * Collects every avenue holder created since the last index rebuild, so the tick stop and
     * resume calls reach all of them. refreshIndexMap replaces it with an empty list.
     */
    private var brandAvenueViewHolderList: ArrayList<SearchBrandAvenueItemViewHolder>? = null

    /**
     * The position whose bind fires the next brands-tab page request. It is -1 when no request is
     * due, and no position matches that.
     */
    private var mBrandTabMoreApiRequestIndex: Int = 0
    /**
     * True from the moment a brands-tab page request is sent until setBrandAvenueMoreItems or
     * setCategoryShopMoreItems delivers the page. It blocks repeat requests and keeps the more row
     * in its loading state.
     */
    private var mBrandTabMoreApiRequested: Boolean = false


    init {
        mCurrentSearchByItems = info
        mContext = con
        mSearchListener = listener

        // Gallery goods and best seller items take 3 spans, image result items take 2 and every
        // other row takes 6. On a grid of 6 spans that puts two gallery items or three image
        // results on a line, while every other row fills the line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    ITEMS_GALLERY -> 3
                    BEST_SELLER_ITEM -> 3
                    IMAGE_CLASS_RESULT_LIST_VIEW -> 2
                    else -> 6
                }
            }
        }
    }

    /**
     * Writes the same counter that setCategoryShopData fills from pageInfo.totalPage.
     * hasCategoryShopMoreItems compares it with the current shop page number.
     */
    fun setCategoryShopTotalPage(total: Int) {
        mDataHelper.setCategoryShopTotalSize(total)
    }

    /**
     * Read from the stored brands-tab response, so setBrandsTab must have stored non-null data
     * first.
     */
    fun getBrandAvenuePageSize(): Int {
        return mDataHelper.getBrandAvenuePageSize()
    }

    fun getCategoryShopPageSize(): Int {
        return mDataHelper.getCategoryShopPageSize()
    }

    /**
     * Rebuilds the whole row list from scratch: a top block common to both tabs, then either the
     * brands sections or the items sections, then a footer, ending with a full notify. Binding
     * finds data by subtracting a section's first position, so each section's rows must stay
     * contiguous and in this order. Run it after any change that adds or removes rows; many helper
     * setters call it themselves.
     */
    internal fun refreshIndexMap() {
        clearViewTypeList()
        brandAvenueViewHolderList = arrayListOf()

        // EMPTY_HEADER always comes first, followed by the title row. The sub-category strip is
        // added only when at least one of the three category levels has entries.
        addViewType(EMPTY_HEADER)
        addViewType(HEADER_VIEW)
        if (mDataHelper.hasCategoryContents()) {
            addViewType(SUB_CATEGORY_VIEW)
        }

        // Recommended items collapse into a single row whose type follows the count: 1 item gives
        // FIT_ITEM_ONE, 2 give FIT_ITEM_TWO, and 3 or more give FIT_ITEM_THREE. An empty list adds
        // no row.
        var fitItems = mDataHelper.getFitItems()
        if (fitItems.isNotEmpty()) {
            when (fitItems.size) {
                1 -> addViewType(FIT_ITEM_ONE)
                2 -> addViewType(FIT_ITEM_TWO)
                else -> addViewType(FIT_ITEM_THREE)
            }
        }

        // `bid` is true when the HTML is empty, so the banner and the white spacer after it are
        // added only for non-empty HTML.
        val bid = TextUtils.isEmpty(mDataHelper.getBidHtml())
        if (!bid) {
            addViewType(BID_BANNER)
            addViewType(WHITE_SPACE)
        }

        // One ad row for each entry, between a title and a divider. Ad binding counts from the
        // title position, so no row may sit between the title and the first ad. The count comes
        // from getAdPlusList(), which reads the brands-tab response.
        if (mDataHelper.hasAdPlusList()) {
            addViewType(AD_PLUS_TITLE)
            for (i in 0 until mDataHelper.getAdPlusList().size) {
                addViewType(AD_PLUS_ITEM)
            }
            addViewType(DIVIDER)
        }

        // Today's deals occupy a single row that binds the whole list.
        if (mDataHelper.hasTodaysDealList()) {
            addViewType(TODAYS_DEAL)
            addViewType(DIVIDER)
        }

        if (mDataHelper.hasCategoryBestSeller()) {
            addViewType(BRAND_TAB_BEST_SELLER)
            addViewType(DIVIDER)
        }

        // The search box and the divider after it appear on both tabs in every state.
        addViewType(SEARCH_BOX)
        addViewType(DIVIDER)

        // When isDisplaySmallCategory is true the tab bar is omitted. In the items branch the same
        // test also drops the tab divider and the image class rows.
        if (!AppUtils.isDisplaySmallCategory(mCurrentSearchByItems.gdscCode))
            addViewType(TAB_VIEW)

        val currentIsFilterApplied: Boolean

        // In SG, US and QB the ship-to and origin choices do not count toward this flag, while
        // elsewhere every category filter counts. The flag only decides whether the HISTORY_TAG
        // row is added in the items branch.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB))
            currentIsFilterApplied = mCurrentSearchByItems.isFilterAppliedWithoutShipToAndOrigin(FilterType.ACTIVITY_CATEGORY)
        else
            currentIsFilterApplied = mCurrentSearchByItems.isFilterApplied(FilterType.ACTIVITY_CATEGORY)

        if (currentTab == CategoryTab.BRANDS) {
            // The avenue block is a zero-height start marker, one row per loaded avenue, and then
            // either a more row while pages remain or a divider once all pages are loaded.
            if (mDataHelper.hasBrandAvenueList()) {
                addViewType(BRAND_AVENUE_START_INDEX)
                for (i in 0 until mDataHelper.getBrandAvenueList().size) {
                    addViewType(BRAND_AVENUE)
                }

                if (mDataHelper.hasBrandAvenueMoreItems()) {
                    addViewType(BRAND_AVENUE_MORE)
                } else {
                    addViewType(DIVIDER)
                }
            }

            // Seller shop sections are held back until the last avenue page has loaded, so paging
            // finishes the avenue list first. The category shop title appears only when an avenue
            // list came before it.
            if (!mDataHelper.hasBrandAvenueMoreItems()) {
                if (mDataHelper.hasBrandAvenueList()) {
                    addViewType(CATEGORY_SHOP_TITLE)
                }

                addViewType(CATEGORY_SHOP_FILTER)

                // Location tags appear only when at least one location is selected in the brands
                // search.
                if (!mCurrentSearchByBrands.selectedLocation.isEmpty()) {
                    addViewType(HISTORY_TAG_BY_BRANDS)
                }

                locationPermissionState = AppLocationManager.getLocationPermissionState(mContext)
                // Distance sort needs location permission granted with GPS on. In every other
                // permission state the note row takes the place of the whole seller list; for
                // example, distance sort with GPS off gives filter row, note row, footer.
                if (mCurrentSearchByBrands.isDistanceSort && locationPermissionState != AppLocationManager.PermissionState.GRANTED_GPS_ON) {
                    addViewType(CATEGORY_SHOP_NEAR_BY_NOTE)
                } else {
                    if (mDataHelper.hasCategoryShopSellerList()) {
                        // Captured before the seller rows are added, so it equals the position of
                        // the first seller row. Binding subtracts it: a start of 12 and a position
                        // of 14 give seller 2.
                        startPositionCategoryShopItem = itemCount
                        for (sellerItem in mDataHelper.getCategoryShopSellerList()) {
                            val goodsItemList = mDataHelper.getCategoryShopGoodsList(sellerItem.sellerCustNo)
                            val goodsItemCount = goodsItemList.size

                            // One row per seller. A promotion type equal to "P" in any case picks
                            // the premium row whatever the goods count. Otherwise exactly one
                            // goods item picks the single-item list row, and any other count, zero
                            // included, picks the standard row.
                            if ("P".equals(sellerItem.promotionType, true)) {
                                addViewType(CATEGORY_SHOP_PREMIUM)
                            } else if (goodsItemCount == 1) {
                                addViewType(CATEGORY_SHOP_LIST)
                            } else {
                                addViewType(CATEGORY_SHOP_STANDARD)
                            }
                        }

                        // The more row is added only while shop pages remain, and isMoreVisible
                        // follows the same test.
                        if (mDataHelper.hasCategoryShopMoreItems()) {
                            isMoreVisible = true
                            addViewType(CATEGORY_SHOP_MORE_VIEW)
                        } else {
                            isMoreVisible = false
                        }
                    } else {
                        // An empty seller list gives a single NO_RESULT row in place of the seller
                        // rows.
                        addViewType(NO_RESULT)
                    }
                }
            }

            addViewType(EMPTY_FOOTER)

        } else {
            if (!AppUtils.isDisplaySmallCategory(mCurrentSearchByItems.gdscCode)) {
                addViewType(TAB_VIEW_DIVIDER)
            }

            if (!AppUtils.isDisplaySmallCategory(mCurrentSearchByItems.gdscCode)) {
                // Outside QB, on the first response the image class rows show whenever image class
                // data exists. In QB, or on later responses, they also require that no category
                // filter is applied, judged against initiallyShipTo. Either way the data comes
                // from setTopCategoryContents.
                if (!ServiceNationType.containsTargetNation(ServiceNationType.QB) && isFirstAPICall) {
                    if (mDataHelper.hasImageClassContents()) {
                        addViewType(IMAGE_CLASS_HEADER_VIEW)
                        addViewType(IMAGE_CLASS_RECYCLER_VIEW)
                    }
                } else {
                    if (!mCurrentSearchByItems.isFilterApplied(FilterType.ACTIVITY_CATEGORY, initiallyShipTo)) {
                        if (mDataHelper.hasImageClassContents()) {
                            addViewType(IMAGE_CLASS_HEADER_VIEW)
                            addViewType(IMAGE_CLASS_RECYCLER_VIEW)
                        }
                    }
                }
            }

            // The filter block holds the filter bar, category classes when present, the sort
            // reference marker, the price bar when ranges exist, the shipping filter in SG, US and
            // QB, and the filter tag row when filters apply. The marker is an empty view whose
            // position getItemStartPosition returns.
            if (imageSelectedPosition < 0) {
                addViewType(FILTER)
                if (mDataHelper.hasCategoryClassContents()) {
                    addViewType(CATEGORY_CLASS_ITEM_VIEW)
                }
                addViewType(ITEM_SORT_REFERENCE)

                if (mDataHelper.hasPriceRangeInfo()) {
                    addViewType(PRICE_BAR)
                }

                if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
                    addViewType(SHIPPING_FILTER)
                }

                if (currentIsFilterApplied) {
                    addViewType(HISTORY_TAG)
                }
            }

            // In goods mode all goods rows form one block of the current style. A more row follows
            // while the reported total exceeds the loaded count.
            if (listItemTypeDefault) {
                if (mDataHelper.hasGoodsListContents()) {
                    addViewType(getDisplayItemViewType(), mDataHelper.getGoodsItemListSize())

                    if (mDataHelper.hasMoreItems()) {
                        isMoreVisible = true
                        addViewType(LIST_MORE_VIEW)
                    } else {
                        isMoreVisible = false
                    }
                } else {
                    // NO_RESULT appears only once a response has been stored, so no empty state
                    // shows before the first reply. The best seller block fills the empty state
                    // when best sellers exist.
                    if (mDataHelper.isContentsBinded()) {
                        addViewType(NO_RESULT)
                        addViewType(DIVIDER)
                    }

                    if (mDataHelper.hasBestSeller()) {
                        addViewType(BEST_SELLER_HEADER)
                        addViewType(BEST_SELLER_ITEM, mDataHelper.getBestSellerSize())
                    }
                }
            } else {
                // In image result mode the header always shows. Result rows and a more row follow
                // when results are loaded; otherwise the no-item row follows.
                if (mDataHelper.hasImageListContents()) {
                    addViewType(IMAGE_CLASS_RESULT_HEADER)

                    addViewType(IMAGE_CLASS_RESULT_LIST_VIEW, mDataHelper.getImageItemListSize())
                    if (mDataHelper.hasMoreImageItems()) {
                        isMoreVisible = true
                        addViewType(LIST_MORE_VIEW)
                    } else {
                        isMoreVisible = false
                    }
                } else {
                    addViewType(IMAGE_CLASS_RESULT_HEADER)
                    addViewType(IMAGE_CLASS_RESULT_NO_ITEM_VIEW)
                }
            }

            addViewType(EMPTY_FOOTER)

            // Lets the ship-to tooltip listener react to the new layout. Only the items tab
            // triggers it.
            viewListener?.onUpdate()
        }

        // Every row may have moved, and item ids equal positions, so only a full data-set notify
        // fits here.
        notifyDataSetChanged()

        // 마지막 페이지의 1/3 지점이 바인딩되면 다음 페이지를 미리 요청
        if (currentTab == CategoryTab.BRANDS && (mDataHelper.hasBrandAvenueMoreItems() || mDataHelper.hasCategoryShopMoreItems())) {
            // The prefetch index is itemCount - pageSize / 3 - 1 with integer division, and avenue
            // pages take priority over shop pages. For example, 40 rows with an avenue page size
            // of 30 give 40 - 10 - 1 = 29. A page size below 3 gives an offset of 0, which points
            // at the last row, the footer.
            mBrandTabMoreApiRequestIndex = if (mDataHelper.hasBrandAvenueMoreItems()) {
                itemCount - (mDataHelper.getBrandAvenuePageSize() / 3) - 1
            } else if (mDataHelper.hasCategoryShopMoreItems()) {
                itemCount - (mDataHelper.getCategoryShopPageSize() / 3) - 1
            } else {
                0
            }

        } else {
            // -1 matches no bound position, so requestBrandTabMoreApi never fires.
            mBrandTabMoreApiRequestIndex = -1
        }
    }

    /**
     * Maps the list style to a goods row type: oneList gives ITEMS, twoList gives ITEMS_GALLERY
     * and any other style gives ITEMS_CARD.
     */
    private fun getDisplayItemViewType(): Int {
        return when (mCurrentListType) {
            Searches.ListType.oneList -> ITEMS
            Searches.ListType.twoList -> ITEMS_GALLERY
            else -> ITEMS_CARD
        }
    }

    /**
     * Stores the best sellers and rebuilds, so the empty-state best seller block appears or
     * disappears at once.
     */
    fun setBestSeller(bestSellerContents: SearchBestSellerItems?) {
        mDataHelper.setBestSeller(bestSellerContents)
        this.refreshIndexMap()
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the contents of the helper's location list in place. A non-empty list makes the
     * filter bar report location contents on its next bind.
     */
    fun setLocationData(list: List<String>) {
        mDataHelper.getMLocationData().clear()
        mDataHelper.getMLocationData().addAll(list)
    }

    /**
     * Set this before the first items response to keep that response from supplying its own
     * ship-from list.
     */
    fun setShipFromList(list: List<CategorySearchResult>?) {
        mShipFromList = list
    }

    /**
     * Stored only. The fit item rows and the bid banner change at the next index rebuild.
     */
    fun setFitItems(items: List<SytadorSearchAPIResult>) {
        mDataHelper.setFitItems(items)
    }

    fun setBidHtml(html: String) {
        mDataHelper.setBidHtml(html)
    }

    /**
     * Returns the helper's merged brand list. The goods counts from the latest result are written
     * into the initial brand objects themselves.
     */
    fun setResultBrandList(): List<SearchResultData.SearchBrand> {
        return mDataHelper.setResultBrand()
    }

    fun setResultSellerShopList(): List<SearchResultData.SearchSellerShop> {
        return mDataHelper.setResultSellerShop()
    }

    /**
     * The position of the empty sort reference marker, which is only present while the filter
     * block is shown.
     */
    fun getItemStartPosition(): Int {
        return getIndexOfType(ITEM_SORT_REFERENCE)
    }

    /**
     * Returns the first goods item's image url, or "" when no goods are loaded.
     */
    fun getFirstItemImageUrl(): String? {
        return if (mDataHelper.hasGoodsListContents() && mDataHelper.getGoodsItem(0) != null) {
            mDataHelper.getGoodsItem(0)!!.sImageUrl
        } else {
            ""
        }
    }

    /**
     * Replaces the search info that most rows read at bind time. No row is redrawn here.
     */
    fun setCurrentSearchByItems(currentSearch: SearchInfo) {
        mCurrentSearchByItems = currentSearch
    }

    fun setCurrentSearchByBrands(currentSearch: SearchInfoByBrands) {
        mCurrentSearchByBrands = currentSearch
    }

    fun setItemChangeListener(listChangeListener: ImageClassRecyclerAdapter.ItemListChangeListener) {
        this.listChangeListener = listChangeListener
    }

    /**
     * twoList gives ITEMS_GALLERY, qPlayList gives ITEMS_CARD and every other style gives ITEMS.
     */
    private fun getCurrentGoodsItemType(): Int {
        return if (mCurrentListType == Searches.ListType.twoList) {
            ITEMS_GALLERY
        } else if (mCurrentListType == Searches.ListType.qPlayList) {
            ITEMS_CARD
        } else {
            ITEMS
        }
    }

    /**
     * data must not be null. The helper appends the items and rebuilds the row list before the
     * notify here.
     */
    fun setSearchItemsFilterContents(gdscCd: String?, data: CategoryTotalResult?) {
        mGdscCode = gdscCd ?: ""
        mDataHelper.setSearchItems9Contents(data!!)
        this.notifyDataSetChanged()
    }

    /**
     * Same storing path as setSearchItemsFilterContents. Afterwards only the sub-category row is
     * notified, and only while refreshFlag is false.
     */
    fun setSearchItems7Contents(gdscCd: String?, data: CategoryTotalResult?) {
        mGdscCode = gdscCd ?: ""
        mDataHelper.setSearchItems9Contents(data!!)
        if (!refreshFlag) {
            this.notifyItemChanged(getIndexOfType(SUB_CATEGORY_VIEW))
        }
    }

    /**
     * Overwrites the current-result brand list that setResultBrand compares against the initial
     * list.
     */
    fun initBrandList(list: ArrayList<SearchResultData.SearchBrand>) {
        mDataHelper.setSearchBrandList(list)
    }

    /**
     * Overwrites the current-result seller shop list that setResultSellerShop compares against the
     * initial list.
     */
    fun initSellerShopList(list: ArrayList<SearchResultData.SearchSellerShop>) {
        mDataHelper.setSearchSellerShopList(list)
    }

    // SerachByBrands tab 데이터를 받아서 처리
    fun setBrandsTab(result: CategoryByBrandResult?) {
        // The ad, deal and avenue rows built from this data appear at the next index rebuild.
        mDataHelper.setByBrandsTabItem(result)
    }

    // BrandAvenue 더보기 결과
    fun setBrandAvenueMoreItems(result: List<BrandAvenueInfo>?) {
        // The helper appends the page and rebuilds. Clearing the in-flight flag afterwards lets
        // the next prefetch fire.
        mDataHelper.setBrandAvenueMoreItem(result)
        mBrandTabMoreApiRequested = false
    }

    // CategoryShop 결과
    fun setCategoryShopItems(result: SearchResultData) {
        // Replaces the seller shop data and refreshes the filter holder in place, then rebuilds so
        // the seller rows match the new list.
        mDataHelper.setCategoryShopData(result)
        byBrandsFilterViewHolder?.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems), !mCurrentSearchByBrands.originLocationList.isEmpty())
        refreshIndexMap()
        notifyDataSetChanged()
    }

    // CategoryShop 더보기 결과
    fun setCategoryShopMoreItems(result: SearchResultData) {
        // Appends a page of sellers and goods and rebuilds, then clears the in-flight flag.
        mDataHelper.setCategoryShopMoreItem(result)
        mBrandTabMoreApiRequested = false
    }

    /**
     * Stores the top contents, which rebuilds the row list, then redraws the image class header
     * row.
     */
    fun setTopCategoryContents(data: CategoryTopContents?) {
        mDataHelper.addTopCategoryContents(data)
        this.notifyItemChanged(getIndexOfType(IMAGE_CLASS_HEADER_VIEW))
    }

    fun setGroupCategory4Contents(parsingDataList: GroupDataList?, contentsDir: String?) {
        mDataHelper.setGroupCategory4Contents(parsingDataList)
    }

    /**
     * Returns "" until the title row's holder has been created.
     */
    fun getTitleString(): String {
        return mTitleholder?.getTitleString() ?: ""
    }

    /**
     * startPos is taken before the append: the start of the ITEMS block plus the current count,
     * which is the first new row. For example, ITEMS starting at 10 with 20 goods gives 30, and a
     * page of 20 notifies rows 30 to 49.
     */
    fun setSearchItems7MoreContents(data: CategoryTotalResult) {
        val startPos = getIndexOfType(ITEMS) + mDataHelper.getGoodsItemListSize()
        mDataHelper.setSearchItems9Contents(data)
        this.notifyItemRangeChanged(startPos, data.searchItems.size)
    }

    /**
     * Switches to image result mode and appends the results; the helper rebuilds the row list.
     */
    fun setCategoryImageSearchAllContents(result: CategoryImageResult?) {
        listItemTypeDefault = false
        mDataHelper.setCategoryImageSearchAllContents(result)
        this.notifyDataSetChanged()
    }

    /**
     * Null or empty pages are ignored. Otherwise the range notify starts at the first new image
     * row, as in setSearchItems7MoreContents.
     */
    fun setCategoryImageSearchAllMoreContents(result: CategoryImageResult?) {
        if (result != null) {
            if (result.imageResult.size > 0) {
                val startPos = getIndexOfType(IMAGE_CLASS_RESULT_LIST_VIEW) + mDataHelper.getImageItemListSize()
                mDataHelper.setCategoryImageSearchAllContents(result)
                this.notifyItemRangeChanged(startPos, result.imageResult.size)
            }
        }
    }

    /**
     * Returns to goods mode and rebuilds. The loaded image results stay in the helper.
     */
    fun setDefaultItemListContents() {
        listItemTypeDefault = true
        refreshIndexMap()
    }

    /**
     * Switches to image result mode using the image results already loaded.
     */
    fun setPreImageItemListContents() {
        listItemTypeDefault = false
        refreshIndexMap()
    }

    /**
     * A null value is stored as "".
     */
    fun setInitiallyShipTo(initiallyShipTo: String?) {
        this.initiallyShipTo = initiallyShipTo ?: ""
    }

    /**
     * Builds one holder per view type. Several holders are also kept in fields so that other
     * methods can reach them without a rebind: the title, image class list, more row, best seller,
     * brands filter and nearby note holders, and every brand avenue holder. Each of those fields
     * holds the latest holder of its type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        when (viewType) {
            HEADER_VIEW -> {
                // The up-category callback casts the context to Searches, so this row needs a
                // Searches context.
                holder = SearchHistoryViewHolder(object : SearchHistoryView(mContext) {
                    override fun onClickUpCategory() {
                        (mContext as Searches).moveUpCategory(1)
                    }

                    override fun onCategoryKeyword(keyword: String) {
                        // trim drops leading and trailing characters whose code is at most a
                        // space, so spaces and control characters go; an empty keyword passes on
                        // as "". The result is stored as the re-search keyword before the listener
                        // runs.
                        val refineKeyword = if (!TextUtils.isEmpty(keyword)) keyword!!.trim { it <= ' ' } else ""
                        mCurrentSearchByItems.reSearchKeyword = refineKeyword
                        mSearchListener.onSearchKeyword(refineKeyword)
                    }
                })
                // Kept so refreshTitleView and getTitleString can reach it. The names set here are
                // set again on each title bind.
                mTitleholder = holder
                mTitleholder?.setNames(mCurrentSearchByItems.categoryCode, mCurrentSearchByItems.categoryName)
            }
            SUB_CATEGORY_VIEW -> {
                val view = SearchCategorySubView(mContext)
                holder = SearchSubViewHolder(view)
            }
            IMAGE_CLASS_HEADER_VIEW -> {
                val view = getInflatedView(R.layout.category_image_classification_header, parent)
                holder = SearchImageClassHeaderViewHolder(view)
            }
            // Receives the listener passed to setItemChangeListener. A listener set later does not
            // reach a holder that already exists.
            IMAGE_CLASS_RECYCLER_VIEW -> {
                val view = getInflatedView(R.layout.category_image_classification, parent)
                holder = SearchImageClassViewHolder(view)
                mImageClassHolder = holder

                holder.setItemListChangeListener(listChangeListener)
            }
            // All three more rows share one holder class, which is given the adapter. The
            // brands-tab ones use their own layout.
            LIST_MORE_VIEW, BRAND_AVENUE_MORE, CATEGORY_SHOP_MORE_VIEW -> {
                if (viewType == CATEGORY_SHOP_MORE_VIEW || viewType == BRAND_AVENUE_MORE) {
                    holder = SearchCategoryMoreHolder(getInflatedView(R.layout.item_result_more_by_brand, parent), this)
                } else {
                    holder = SearchCategoryMoreHolder(getInflatedView(R.layout.item_result_more, parent), this)
                }
                mSearchMoreButtonViewHolder = holder
            }
            ITEMS -> {
                DefaultDataManager.getInstance(mContext).getServiceNationType(mContext)
                val view = getInflatedView(R.layout.search_item_list, parent)
                holder = SearchItemListTypeViewHolder(view, viewType, mSearchListener)
            }
            ITEMS_GALLERY -> {
                holder = GalleryTypeViewHolder.newInstance(parent, viewType, mSearchListener)
            }
            // Card rows are built on a custom search view, and the holder's play callback runs the
            // subclass's onPlay.
            ITEMS_CARD -> {
                DefaultDataManager.getInstance(mContext).getServiceNationType(mContext)
                val playerLayout = QplaySearchView(mContext, R.layout.search_item_qplay, R.color.shopping_theme_color_red)

                holder = SearchQPlayListTypeViewHolder(playerLayout, viewType, mSearchListener, { onPlay() })
            }
            IMAGE_CLASS_RESULT_HEADER -> {
                val view = getInflatedView(R.layout.category_image_result_header, parent)
                holder = ImageResultClassHeaderViewHolder(view)
            }
            IMAGE_CLASS_RESULT_LIST_VIEW -> {
                val view = getInflatedView(R.layout.category_image_result_view, parent)
                holder = ImageResultClassListViewHolder(view)
            }
            IMAGE_CLASS_RESULT_NO_ITEM_VIEW -> {
                val view = getInflatedView(R.layout.category_image_no_item_view, parent)
                holder = ImageResultNoItemViewHolder(view)
            }
            FILTER -> holder = FilterViewHolder.newInstance(parent, viewType)
            // PRICE_BAR and CATEGORY_SHOP_FILTER cast the context to SearchFilter, so the host
            // context must implement it.
            PRICE_BAR -> holder = PriceFilterViewHolder.newInstance(parent, viewType, mContext as SearchFilter)
            BEST_SELLER_HEADER -> holder = BestSellerHeaderViewHolder.newInstance(parent, viewType)
            BEST_SELLER_ITEM -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_bestseller, parent, false)
                // The view carries its view type as a tag.
                view.setTag(viewType)
                holder = BestSellerItemViewHolder(view, viewType)
            }
            NO_RESULT -> holder = NoResultHolder.newInstance(parent, viewType)
            // A blank row sized to the header height from AppUtils; it opens both tabs.
            EMPTY_HEADER -> {
                val view = View(mContext)
                val height = AppUtils.getNormalHeaderHeight(CommApplication.sAppContext, true)
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.layoutParams = params
                holder = ViewHolder(view)
            }
            // A 52dp blank footer that closes both tabs.
            EMPTY_FOOTER -> {
                val emptyView = View(mContext)
                val emptyParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(52f))
                emptyView.layoutParams = emptyParams
                holder = ViewHolder(emptyView)
            }
            CATEGORY_CLASS_ITEM_VIEW -> {
                val view = getInflatedView(R.layout.category_classification_view, parent)
                holder = CategoryClassificationViewHolder(view)
            }
            SHIPPING_FILTER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_shipping_filter, parent, false)
                holder = ShippingFilterViewHolder(view)

                viewListener?.let {
                    holder.setViewListener(it)
                }
            }
            // An empty view with no size set. Only its position matters, through
            // getItemStartPosition.
            ITEM_SORT_REFERENCE -> {
                val view = View(mContext)
                holder = ViewHolder(view)
            }
            SEARCH_BOX -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_box, parent, false)
                val gdscCode = mCurrentSearchByItems.gdscCode ?: ""
                holder = SearchBoxViewHolder(view, gdscCode)
            }
            HISTORY_TAG -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_tag, parent, false)
                holder = HistoryTagHolder(view, viewType, FilterType.ACTIVITY_CATEGORY)
            }
            // An 8dp grey bar between sections.
            DIVIDER -> {
                val view = View(mContext)
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(8f))
                view.layoutParams = params
                view.setBackgroundColor(Color.parseColor("#e6e6e6"))
                holder = ViewHolder(view)
            }
            WHITE_SPACE -> {
                val view = View(mContext)
                val height = parent.context.resources.getDimension(R.dimen.offset8).toInt()
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.layoutParams = params
                view.setBackgroundColor(Color.WHITE)
                holder = ViewHolder(view)
            }
            TODAYS_DEAL -> {
                val binding = ViewCategorySearchTodaysDealBinding.inflate(LayoutInflater.from(mContext), parent, false)
                binding.root.tag = viewType

                holder = SearchTodaysDealViewHolder(binding)
            }
            AD_PLUS_ITEM -> {
                holder = ListTypeViewHolder.newInstance(parent, viewType, mSearchListener)
            }
            AD_PLUS_TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_ad_plus_title, parent, false)
                holder = ViewHolder(view)
            }
            // Zero height, so it takes no space and only marks where the avenue rows begin.
            BRAND_AVENUE_START_INDEX -> {
                val view = View(mContext)
                val height = DisplayUtils.dpToPixel(0f)
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.layoutParams = params
                holder = ViewHolder(view)
            }
            BRAND_AVENUE -> {
                val binding = ViewCategorySearchBrandAvenueBinding.inflate(LayoutInflater.from(mContext), parent, false)

                val viewHolder = SearchBrandAvenueItemViewHolder(binding, { onPlay() })
                // Registered so the tick stop and resume calls reach it. The list is replaced at
                // each rebuild, so only holders made since then are tracked.
                brandAvenueViewHolderList!!.add(viewHolder)
                holder = viewHolder
            }
            CATEGORY_SHOP_TITLE -> {
                val binding = ViewCategorySearchCategoryShopTitleBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = SearchCategoryShopTitleViewHolder(binding, mCurrentSearchByItems.categoryCode, mCurrentSearchByItems.categoryName)
            }
            // Premium and standard rows share one layout and holder; binding picks the variant.
            CATEGORY_SHOP_PREMIUM, CATEGORY_SHOP_STANDARD -> {
                val binding = ViewSearchCategoryShopPremiumBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = SearchCategoryShopPremiumViewHolder(binding)
            }
            CATEGORY_SHOP_LIST -> {
                val binding = ViewSearchCategoryShopListBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = SearchCategoryShopListViewHolder(binding)
            }
            CATEGORY_SHOP_FILTER -> {
                val binding = ViewFilterByBrandsHolderBinding.inflate(LayoutInflater.from(mContext), parent, false)
                byBrandsFilterViewHolder = SearchByBrandsFilterViewHolder(binding)

                // Kept so setCategoryShopItems and refreshFilterViewByBrands can refresh it in
                // place.
                byBrandsFilterViewHolder!!.setSearchFilter(mContext as SearchFilter)
                holder = byBrandsFilterViewHolder!!
            }
            HISTORY_TAG_BY_BRANDS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_tag, parent, false)
                holder = HistoryTagHolder(view, viewType, FilterType.ACTIVITY_CATEGORY_BY_BRANDS)
            }
            CATEGORY_SHOP_NEAR_BY_NOTE -> {
                val binding = ViewNearByNoteBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holdder = SearchNearByNoteViewHolder(binding, {
                    // This branch checks the context type before asking for location permission;
                    // with a context that is not a SearchFilter the tap does nothing.
                    if (mContext is SearchFilter) {
                        (mContext as SearchFilter).requestLocationPermission()
                    }
                })
                mNearbyShopViewHolder = holdder
                holder = holdder
            }
            BRAND_TAB_BEST_SELLER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_category_best_seller, parent, false)
                val holder = CategoryBestSellerViewHolder(view)
                bestSellerViewHolder = holder
                bestSellerViewHolder?.setupTitle(mCurrentSearchByItems.categoryCode, mCurrentSearchByItems.categoryName)
                // Returns from inside the when. The local `holder` hides the outer variable of the
                // same name.
                return holder
            }
            // The tab bar receives the adapter and the current tab. Each bind updates its title
            // and selection.
            TAB_VIEW -> {
                val tabBinding = SearchCategoryTabViewBinding.inflate(LayoutInflater.from(this.mContext), parent, false)
                holder = SearchCategoryTabHolder(this, tabBinding, currentTab)
            }
            TAB_VIEW_DIVIDER -> {
                val view = View(mContext)
                val height = DisplayUtils.dpToPixel(11.8f)
                val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                view.layoutParams = params
                holder = ViewHolder(view)
            }
            BID_BANNER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                holder = TopBannerViewHolder(view)
            }
            // Fit item rows come from view-binding layouts; binding switches them to large titles.
            FIT_ITEM_ONE -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type1, parent, false)
                val binding: ItemDealRecommandType1Binding = ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = RecommendItems1ViewHolder(binding)
            }
            FIT_ITEM_TWO -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type2, parent, false)
                val binding: ItemDealRecommandType2Binding = ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = RecommendItems2ViewHolder(binding)
            }
            FIT_ITEM_THREE -> {
                LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type3, parent, false)
                val binding: ItemDealRecommandType3Binding = ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = RecommendItems3ViewHolder(binding)
            }
            else -> {
                // Any id without a branch gets a blank view.
                val emptyView = View(mContext)
                holder = EmptyViewHolder(emptyView)
            }
        }

        return holder
    }

    /**
     * Run by the card rows and the brand avenue rows. Subclasses decide what playing does.
     */
    abstract fun onPlay()

    /**
     * Binds by view type. List sections turn the position into a data index by subtracting their
     * first position. After any row is bound, requestBrandTabMoreApi checks whether this position
     * is the prefetch point.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == SUB_CATEGORY_VIEW) {
            (holder as SearchSubViewHolder).apply {
                setGdscCode(mGdscCode)
                bindData(mDataHelper.getSubCategoryContents())
            }
            // The sub-category row also refreshes the title, so the selected gdsc code shows there
            // as well.
            if (mTitleholder != null)
                refreshTitleView()
        } else if (getItemViewType(position) == BID_BANNER) {
            val holder = holder as TopBannerViewHolder
            holder.bind(mDataHelper.getBidHtml())
        } else if (getItemViewType(position) == FIT_ITEM_ONE) {
            val holder = holder as RecommendItems1ViewHolder
            holder.setLargeTitle()
            // The single-item variant binds the first fit item. The row exists only when at least
            // one item is stored.
            holder.bindData(mDataHelper.getFitItems().first(), mCurrentSearchByItems.shipTo)
        } else if (getItemViewType(position) == FIT_ITEM_TWO) {
            val holder = holder as RecommendItems2ViewHolder
            holder.setLargeTitle()
            holder.bindData(mDataHelper.getFitItems())
        } else if (getItemViewType(position) == FIT_ITEM_THREE) {
            val holder = holder as RecommendItems3ViewHolder
            holder.setLargeTitle()
            holder.bindData(mDataHelper.getFitItems())
        } else if (getItemViewType(position) == HEADER_VIEW) {
            refreshTitleView()
        } else if (getItemViewType(position) == IMAGE_CLASS_HEADER_VIEW) {
            val holder = holder as SearchImageClassHeaderViewHolder
            holder.setSelectedTab(imageSelectedTab)
            holder.bindData(mDataHelper.getImageClassContents())
            holder.setImageHeaderListener(mListener)
        } else if (getItemViewType(position) == IMAGE_CLASS_RECYCLER_VIEW) {

            val holder = holder as SearchImageClassViewHolder
            holder.setSelectedPosition(imageSelectedTab, imageSelectedPosition)
            holder.bindData(mDataHelper.getImageClassContents())
        } else if (getItemViewType(position) == ITEMS) {
            val holder = holder as SearchItemListTypeViewHolder
            holder.setLastDeliveryNationCode(mDataHelper.getLastDeliverNationCode())

            // The index inside the goods list: with ITEMS starting at 10, position 13 gives goods
            // item 3.
            val goodsPosition = position - getIndexOfType(ITEMS)
            holder.bindData(position,
                    mDataHelper.getGoodsItem(goodsPosition),
                    mCurrentSearchByItems.shipTo,
                    mCurrentSearchByItems.existsOption)
        } else if (getItemViewType(position) == ITEMS_GALLERY) {
            val goodsPosition = position - getIndexOfType(ITEMS_GALLERY)
            // Gallery rows skip binding when the slot holds null.
            mDataHelper.getGoodsItem(goodsPosition)?.let {
                (holder as GalleryTypeViewHolder)
                        .bindData(it, mCurrentSearchByItems.globalYN, holder.getAdapterPosition(), mCurrentSearchByItems.shipTo, mCurrentSearchByItems.existsOption)
            }
        } else if (getItemViewType(position) == ITEMS_CARD) {
            val goodsPosition = position - getIndexOfType(ITEMS_CARD)
            (holder as SearchQPlayListTypeViewHolder)
                    .bindData(position, mDataHelper.getGoodsItem(goodsPosition), mCurrentSearchByItems.shipTo, mCurrentSearchByItems.existsOption)
        } else if (getItemViewType(position) == LIST_MORE_VIEW || getItemViewType(position) == CATEGORY_SHOP_MORE_VIEW || getItemViewType(position) == BRAND_AVENUE_MORE) {
            val holder = holder as SearchMoreButtonViewHolder

            // On the brands tab, while a page request is in flight, the more row shows its loading
            // state; in every other case loading ends.
            if (currentTab == CategoryTab.BRANDS && mBrandTabMoreApiRequested) {
                holder.showLoadingIconView()
            } else {
                holder.finishLoading()
            }

            // Button visibility follows the row's own source. For LIST_MORE_VIEW goods paging is
            // checked first, then image paging. When neither has more, the button and
            // isMoreVisible keep their previous state.
            if (getItemViewType(position) == CATEGORY_SHOP_MORE_VIEW) {
                holder.moreBtnVisible(mDataHelper.hasCategoryShopMoreItems())
                isMoreVisible = mDataHelper.hasCategoryShopMoreItems()

            } else if (getItemViewType(position) == BRAND_AVENUE_MORE) {
                holder.moreBtnVisible(mDataHelper.hasBrandAvenueMoreItems())
                isMoreVisible = mDataHelper.hasBrandAvenueMoreItems()

            } else if (mDataHelper.hasMoreItems()) {
                holder.moreBtnVisible(mDataHelper.hasMoreItems())
                isMoreVisible = mDataHelper.hasMoreItems()

            } else if (mDataHelper.hasMoreImageItems()) {
                holder.moreBtnVisible(mDataHelper.hasMoreImageItems())
                isMoreVisible = mDataHelper.hasMoreImageItems()
            }
        } else if (getItemViewType(position) == IMAGE_CLASS_RESULT_HEADER) {
            (holder as ImageResultClassHeaderViewHolder).setCount(mDataHelper.getImageClassPageContents())
        } else if (getItemViewType(position) == IMAGE_CLASS_RESULT_LIST_VIEW) {
            val holder = holder as ImageResultClassListViewHolder
            // The row index within the image results; it also sets the padding, so position in the
            // grid decides the spacing.
            val imagePosition = position - getIndexOfType(IMAGE_CLASS_RESULT_LIST_VIEW)
            holder.bindData(mDataHelper.getImageItem(imagePosition))
            holder.setPadding(imagePosition)
        } else if (holder.itemViewType == FILTER) {
            refreshFilterView(holder as FilterViewHolder)
        } else if (holder.itemViewType == CATEGORY_CLASS_ITEM_VIEW) {
            (holder as CategoryClassificationViewHolder)
                    .bindData(mDataHelper.getCategoryClassContents(), mCurrentSearchByItems.classPropertyNoList)
        } else if (holder.itemViewType == PRICE_BAR) {
            val holder = holder as PriceFilterViewHolder
            if (mDataHelper.hasPriceRangeInfo()) {
                holder.setPriceRange(mDataHelper.getPriceRangeInfoList(), mCurrentSearchByItems.minPrice, mCurrentSearchByItems.maxPrice)
            }
        } else if (holder.itemViewType == BEST_SELLER_ITEM) {
            val holder = holder as BestSellerItemViewHolder
            // The rank shown is the index plus one, so the third best seller row shows 3.
            val itemPosition = position - getIndexOfType(BEST_SELLER_ITEM)
            holder.bindData(mDataHelper.getBestSellerItem(itemPosition), itemPosition + 1)
        } else if (holder.itemViewType == HISTORY_TAG) {
            val holder = holder as HistoryTagHolder
            holder.setUnderLineColor(Color.parseColor("#bfbfbf"))
            holder.bindData(mCurrentSearchByItems)
        } else if (holder.itemViewType == SHIPPING_FILTER) {
            val holder = holder as ShippingFilterViewHolder

            // shipTo must be non-null here. The ship-from side always resolves to an item, while
            // the ship-to lookup may give null.
            holder.bind(getShipFromItem(mCurrentSearchByItems.shipFromNationCode),
                    mDataHelper.getShipToItem(mCurrentSearchByItems.shipTo!!))

        } else if (holder.itemViewType == AD_PLUS_ITEM) {
            // The title position plus one is ad 0: a title at 5 puts position 8 at ad 2. The last
            // ad hides its divider because the section's own divider row follows.
            val dataPosition = position - getIndexOfType(AD_PLUS_TITLE) - 1
            val holder = holder as ListTypeViewHolder
            holder.bindData(mDataHelper.getAdPlusList(dataPosition), mCurrentSearchByItems.globalYN!!, holder.adapterPosition, mCurrentSearchByItems.shipTo!!)
            if (dataPosition != mDataHelper.getAdPlusList().size - 1) {
                holder.setDividerVisibility(true)
            } else {
                holder.setDividerVisibility(false)
            }
        } else if (holder.itemViewType == TODAYS_DEAL) {
            val holder = holder as SearchTodaysDealViewHolder
            holder.bind(mDataHelper.getTodaysDealList())
        } else if (holder.itemViewType == BRAND_AVENUE) {
            val holder = holder as SearchBrandAvenueItemViewHolder
            // Offset from the start marker, as with ads. The footer line is hidden only on the
            // last avenue once no pages remain; otherwise a more row follows it.
            val dataPosition = position - getIndexOfType(BRAND_AVENUE_START_INDEX) - 1
            val adapterItem = mDataHelper.getBrandAvenueItem(dataPosition)
            holder.bind(adapterItem)

            if (!mDataHelper.hasBrandAvenueMoreItems() && dataPosition == mDataHelper.getBrandAvenueItemSize() - 1) {
                holder.setVisibleFooterView(false)
            } else {
                holder.setVisibleFooterView(true)
            }
        } else if (getItemViewType(position) == CATEGORY_SHOP_FILTER) {
            refreshFilterViewByBrands()
        } else if (getItemViewType(position) == HISTORY_TAG_BY_BRANDS) {
            val holder = holder as HistoryTagHolder
            // Builds a SearchInfo just for this tag row. It carries partial match, category,
            // ship-to and sort from the item search and the locations from the brands search, with
            // the remaining arguments fixed. It is rebuilt on each bind, and changes to it do not
            // reach either search.
            val searchInfo = SearchInfo("KW", "", "", "", SearchFilterData.BuyerFeedback.ALL, "", "", mCurrentSearchByItems.partialMatchOnOff,
                    mCurrentSearchByItems.categoryCode, mCurrentSearchByItems.categoryName, "", mCurrentSearchByItems.shipTo, "", "", ArrayList(), mCurrentSearchByItems.sortType, "N")
            searchInfo.selectedLocationList.addAll(mCurrentSearchByBrands.selectedLocation)
            searchInfo.selectedAllLocation = mCurrentSearchByBrands.selectedAllLocation
            holder.bindData(searchInfo)
            holder.setUnderLineColor(Color.parseColor("#d8d8d8"))
        } else if (getItemViewType(position) == CATEGORY_SHOP_NEAR_BY_NOTE) {
            val holder = holder as SearchNearByNoteViewHolder
            // refreshIndexMap reads the permission state just before it adds this row, so the
            // state is set whenever the row exists.
            holder.bind(locationPermissionState!!)
        } else if (getItemViewType(position) == CATEGORY_SHOP_PREMIUM || getItemViewType(position) == CATEGORY_SHOP_STANDARD) {
            val holder = holder as SearchCategoryShopPremiumViewHolder
            // The seller index: position minus the first seller row.
            val dataPosition: Int = position - startPositionCategoryShopItem
            val item = mDataHelper.getCategoryShopSellerItem(dataPosition)

            if (getItemViewType(position) == CATEGORY_SHOP_PREMIUM) {
                // A premium seller with both a video url and a thumbnail gets the video layout.
                // Missing either one gives the plain premium layout.
                if (!item.shopVideoUrl.isNullOrEmpty() && !item.shopVideoThumbnailUrl.isNullOrEmpty()) {
                    holder.bindVideoItem(item, mDataHelper.getCategoryShopGoodsList(item.sellerCustNo))
                } else {
                    holder.bindPremiumItem(item, mDataHelper.getCategoryShopGoodsList(item.sellerCustNo))
                }
            } else {
                holder.bindStandardItem(item, mDataHelper.getCategoryShopGoodsList(item.sellerCustNo))
            }
            // The first seller hides its divider.
            holder.setDividerVisible(if (dataPosition == 0) false else true)
        } else if (getItemViewType(position) == CATEGORY_SHOP_LIST) {
            val holder = holder as SearchCategoryShopListViewHolder
            val dataPosition: Int = position - startPositionCategoryShopItem
            val sellerItem = mDataHelper.getCategoryShopSellerItem(dataPosition)
            val goodsList = mDataHelper.getCategoryShopGoodsList(sellerItem.sellerCustNo)
            // The single-item row binds the seller's first goods item, and only when one exists.
            if (!goodsList.isEmpty()) {
                holder.bind(sellerItem, goodsList.get(0))
            }
            holder.setDividerVisible(if (dataPosition == 0) false else true)
        } else if (holder.itemViewType == SEARCH_BOX) {
            // The search box gets the gdsc code, the brand count (0 without brands-tab data) and
            // the first keyword, or "" when there are none.
            val gdscCode = mCurrentSearchByItems.gdscCode ?: ""
            (holder as SearchBoxViewHolder)
                    .bind(gdscCode, mDataHelper.getBrandListCount(),
                            if (mCurrentSearchByItems.keywordsList.size > 0) mCurrentSearchByItems.keywordsList.get(0) else "")
        } else if (holder.itemViewType == BRAND_TAB_BEST_SELLER) {
            val holder = holder as CategoryBestSellerViewHolder
            // This row is only added when hasCategoryBestSeller is true, which needs stored
            // brands-tab data.
            holder.bind(mDataHelper.getBrandTabData()!!.categoryBestSeller)
        } else if (holder.itemViewType == TAB_VIEW) {
            val holder = holder as SearchCategoryTabViewHolder
            holder.updateTabTitle(mDataHelper.hasBrandAvenueList())
            holder.bind(currentTab)
        }

        requestBrandTabMoreApi(position)
    }

    /**
     * Sends at most one page request at a time. Avenue pages come before shop pages, which matches
     * refreshIndexMap holding shop rows back until the avenue list is complete.
     */
    private fun requestBrandTabMoreApi(pos: Int) {
        if (mBrandTabMoreApiRequested) {
            return
        }

        // 지정된 위치가 바인딩되고 브랜드 탭에 더 불러올 항목이 있을 때만 요청
        if (pos != mBrandTabMoreApiRequestIndex || (!mDataHelper.hasBrandAvenueMoreItems() && !mDataHelper.hasCategoryShopMoreItems()))
            return

        if (mDataHelper.hasBrandAvenueMoreItems()) {
            mSearchListener.onMoreBrandAvenueClick()
        } else {
            mSearchListener.onMoreCategoryShopClick()
        }

        // Only setBrandAvenueMoreItems and setCategoryShopMoreItems clear this. A request that
        // never reaches either setter leaves every later prefetch blocked.
        mBrandTabMoreApiRequested = true
    }

    /**
     * "ALL" in any case becomes "", and then the code is matched case-insensitively against each
     * categoryCode. With no match or no list the result is a new CategorySearchResult("ALL", "");
     * for example "all" matches an entry whose code is "". A null shipFrom matches only an entry
     * with a null code.
     */
    fun getShipFromItem(shipFrom: String?): CategorySearchResult {
        var currentCode = shipFrom
        if ("ALL".equals(currentCode, true)) {
            currentCode = ""
        }

        if (mShipFromList != null && !mShipFromList!!.isEmpty()) {
            for (item in mShipFromList!!) {
                if (currentCode.equals(item.categoryCode, true)) {
                    return item
                }
            }
        }

        return CategorySearchResult("ALL", "")
    }

    /**
     * The list style is written into the search info first, because the filter state data is
     * computed from it. The holder is then bound and the host's own filter view synced to the same
     * state.
     */
    private fun refreshFilterView(holder: FilterViewHolder) {
        mCurrentSearchByItems.itemViewType = getCurrentItemViewType()
        holder.bindData(mCurrentSearchByItems.getFilerViewStateData(mContext), mDataHelper.hasBrandContents(), false, mDataHelper.hasLocationContents())

        if (mContext is SearchFilter) {
            (mContext as SearchFilter).syncFilterView(mCurrentSearchByItems.getFilerViewStateData(mContext), false)
        }
    }

    /**
     * Before the brands filter holder exists only the host's sync runs.
     */
    fun refreshFilterViewByBrands() {
        byBrandsFilterViewHolder?.refreshViewState(mCurrentSearchByBrands.getFilerViewStateData(mCurrentSearchByItems), !mCurrentSearchByBrands.originLocationList.isEmpty())

        if (mContext is SearchFilter) {
            (mContext as SearchFilter).syncFilterViewByBrands()
        }
    }

    private fun getInflatedView(resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false)
    }

    fun isListItemTypeDefault(): Boolean {
        return listItemTypeDefault
    }

    fun hasMoreItemBrandAvenue(): Boolean {
        return mDataHelper.hasBrandAvenueMoreItems()
    }

    fun setFirstAPICall(isFirst: Boolean) {
        isFirstAPICall = isFirst
    }

    /**
     * Clears the loaded goods so the next response starts the list from zero instead of appending.
     * No rebuild happens here.
     */
    fun filterChangeReset() {
        mDataHelper.itemListReset()
    }

    /**
     * Clears the loaded image results so the next image response starts from zero; no rebuild
     * happens here.
     */
    fun imageItemListReset() {
        mDataHelper.imageItemListReset()
    }

    /**
     * Only setSearchItems7Contents reads this.
     */
    fun setRefreshFlag(refreshFlag: Boolean) {
        this.refreshFlag = refreshFlag
    }

    /**
     * Stored only. The filter block and the image class selection change at the next rebuild or
     * bind.
     */
    fun setSelectedPosition(imageSelectedTab: Int, imageSelectedPosition: Int) {
        this.imageSelectedTab = imageSelectedTab
        this.imageSelectedPosition = imageSelectedPosition

    }

    /**
     * Cycles oneList to twoList to qPlayList and back to oneList; any other style goes to oneList.
     * The goods block changes type, so the row list is rebuilt.
     */
    fun changeViewType() {
        mCurrentListType = if (mCurrentListType == Searches.ListType.oneList) {
            Searches.ListType.twoList
        } else if (mCurrentListType == Searches.ListType.twoList) {
            Searches.ListType.qPlayList
        } else {
            Searches.ListType.oneList
        }

        this.refreshIndexMap()
    }

    fun getCurrentItemViewType(): Searches.ListType {
        return mCurrentListType
    }

    /**
     * Does nothing until the title holder exists.
     */
    fun refreshTitleView() {
        mTitleholder?.let {
            it.setSelectedGdsc(mGdscCode)
            it.setNames(mCurrentSearchByItems.categoryCode, mCurrentSearchByItems.categoryName)
        }
    }

    /**
     * Forwards to the best seller holder, if one has been created.
     */
    fun notifyWishItem() {
        bestSellerViewHolder?.notifyItem()
    }

    fun hasMoreItem(): Boolean {
        return mDataHelper.hasMoreItems()
    }

    fun hasMoreImageItem(): Boolean {
        return mDataHelper.hasMoreImageItems()
    }

    /**
     * Holds every response the adapter shows, plus the derived has/get queries that
     * refreshIndexMap and binding use. As an inner class it reads the adapter's search info and
     * calls refreshIndexMap directly. The goods, image and seller shop lists grow by appending
     * pages, while most other fields are replaced by each response.
     */
    private inner class AdapterDataHelper {
        private var mLocationData: MutableList<String>
        /**
         * The latest items response. Its pageInfo.totalSize drives hasMoreItems.
         */
        private var mTotalData: CategoryTotalResult? = null

        // Data View Rendering Start
        private var smallCategoryList: List<CategorySearchResult>? = null
        private var mediumCategoryList: List<CategorySearchResult>? = null
        private var largeCategoryList: List<CategorySearchResult>? = null
        /**
         * Set through setBestSeller; it is null when nothing is stored.
         */
        private var mBestSellerContents: ArrayList<SytadorSearchAPIResult>? = null
        // Data View Rendering Finish
        private var mTopContents: CategoryTopContents? = null
        /**
         * Replaced by every items response that carries settings. getShipToItem searches it.
         */
        private var mShipToList: List<CategorySearchResult>?
        private var priceRangeInfoList: MutableList<SearchResultData.SearchDetailPriceRangeInfo>? = null
        /**
         * The brand list of the latest result. The initial list below is taken only on the initial
         * search, and setResultBrand compares the two.
         */
        private var searchBrandList: MutableList<SearchResultData.SearchBrand>? = null
        private var initialBrandList: MutableList<SearchResultData.SearchBrand>? = null
        private var searchSellerShopList: MutableList<SearchResultData.SearchSellerShop>? = null
        private var initialSellerShopList: MutableList<SearchResultData.SearchSellerShop>? = null
        /**
         * Turns true when an items response is stored. Nothing in this class sets it back except
         * setContentsBinded.
         */
        private var isContentsBinded = false

        /**
         * Every goods page in order; an index here is a goods row index.
         */
        private var mGoodsItemList: ArrayList<SytadorSearchAPIResult>
        /**
         * Every image result page in order; an index here is an image result row index.
         */
        private var mImageItemList: ArrayList<SytadorSearchAPIResult>

        private var mExpandData: SearchItemsResult.SearchItemsSetting? = null
        private var mImageClassContents: CategoryImageResult? = null
        private var mCategoryClassList: ArrayList<CategoryClassification>?

        // BY BRANDS TAB
        private var brandTabData: CategoryByBrandResult? = null
        /**
         * Reset to empty on each brands-tab response and filled only when the response holds a
         * deal plus list.
         */
        private var adPlusList: List<SytadorSearchAPIResult> = arrayListOf()
        private var todaysDealList: List<SytadorSearchAPIResult> = arrayListOf()
        private var brandAvenueList: List<BrandAvenueInfo> = arrayListOf()
        private var categoryShopSellerList: MutableList<SellerShopInfo> = arrayListOf()
        /**
         * Goods for all sellers in one list, matched to a seller by seller number.
         */
        private var categoryShopGoodsList: MutableList<SytadorSearchAPIResult> = arrayListOf()
        /**
         * Holds the total page count, filled from pageInfo.totalPage or setCategoryShopTotalSize.
         */
        private var categoryShopTotalSize: Int = 0
        /**
         * 10 until a shop response supplies a page size.
         */
        private var categoryShopPageSize: Int = 10

        private var fitItems: List<SytadorSearchAPIResult> = arrayListOf()
        private var bidHtml: String = ""

        init {
            mGoodsItemList = ArrayList()
            mImageItemList = ArrayList()
            mCategoryClassList = ArrayList()
            mLocationData = ArrayList()
            mShipToList = ArrayList()
        }

        /**
         * Stores an items response. Goods are appended; category, brand, seller shop, price and
         * shipping data are replaced when the response carries them; then the row list is rebuilt.
         */
        fun setSearchItems9Contents(data: CategoryTotalResult) {
            // A response already stored means this one is a later page or a refetch, so the
            // first-call flag drops.
            if (mTotalData != null) this@SearchCategoryAdapter.isFirstAPICall = false
            mTotalData = data
            isContentsBinded = true

            if (data.searchItems != null) {
                mGoodsItemList.addAll(mTotalData!!.searchItems)
            }

            // The category lists are replaced only when the group result is present; otherwise the
            // previous lists stay.
            if (mTotalData!!.categorySearchItemsGroupResult != null) {
                smallCategoryList = mTotalData!!.categorySearchItemsGroupResult!!.smallCategoryList
                mediumCategoryList = mTotalData!!.categorySearchItemsGroupResult!!.mediumCategoryList
                largeCategoryList = mTotalData!!.categorySearchItemsGroupResult!!.largeCategoryList
            }

            if (mTotalData!!.categorySearchItemsGroupResult != null) {
                // The initial lists are captured only on the initial search. Later filtered
                // searches update only the current lists, which the merge methods compare with the
                // initial ones.
                if (mCurrentSearchByItems.isInitialSearch) {
                    initialBrandList = mTotalData!!.categorySearchItemsGroupResult!!.brandList
                }
                searchBrandList = mTotalData!!.categorySearchItemsGroupResult!!.brandList
            }

            if (mTotalData!!.categorySearchItemsGroupResult != null) {
                if (mCurrentSearchByItems.isInitialSearch) {
                    initialSellerShopList = mTotalData!!.categorySearchItemsGroupResult!!.sellerShopList
                }
                searchSellerShopList = mTotalData!!.categorySearchItemsGroupResult!!.sellerShopList
            }


            if (mTotalData!!.categorySearchItemsSetting != null) {
                mExpandData = mTotalData!!.categorySearchItemsSetting
                priceRangeInfoList = mExpandData!!.priceDetailRangeList

                // The class list comes only from page 1, so later pages cannot replace it.
                if (data.pageInfo.currentPage == 1) {
                    mCategoryClassList = mExpandData!!.classificationList
                }

                // Fills the adapter's ship-from list only while it is empty, so a list set earlier
                // or from the first response is kept.
                if (mShipFromList == null)
                    mShipFromList = mExpandData!!.shippingFromNationList
                mShipToList = mExpandData!!.shippingToNationList
            }

            this@SearchCategoryAdapter.refreshIndexMap()
        }

        fun getSearchBrandList(): List<SearchResultData.SearchBrand>? {
            return searchBrandList
        }

        fun setSearchBrandList(searchBrandList: MutableList<SearchResultData.SearchBrand>?) {
            this.searchBrandList = searchBrandList
        }

        fun getSearchSellerShopList(): List<SearchResultData.SearchSellerShop>? {
            return searchSellerShopList
        }

        fun setSearchSellerShopList(searchSellerShopList: MutableList<SearchResultData.SearchSellerShop>?) {
            this.searchSellerShopList = searchSellerShopList
        }

        fun getInitialBrandList(): List<SearchResultData.SearchBrand>? {
            return initialBrandList
        }

        fun setInitialBrandList(initialBrandList: MutableList<SearchResultData.SearchBrand>?) {
            this.initialBrandList = initialBrandList
        }

        fun getInitialSellerShopList(): List<SearchResultData.SearchSellerShop>? {
            return initialSellerShopList
        }

        fun setInitialSellerShopList(initialSellerShopList: MutableList<SearchResultData.SearchSellerShop>?) {
            this.initialSellerShopList = initialSellerShopList
        }

        fun getMLocationData(): MutableList<String> {
            return mLocationData
        }

        fun setMLocationData(mLocationData: MutableList<String>) {
            this.mLocationData = mLocationData
        }

        fun isContentsBinded(): Boolean {
            return isContentsBinded
        }

        fun setContentsBinded(isContentsBinded: Boolean) {
            this.isContentsBinded = isContentsBinded
        }

        fun getBrandTabData(): CategoryByBrandResult? {
            return brandTabData
        }

        fun setBrandTabData(brandTabData: CategoryByBrandResult?) {
            this.brandTabData = brandTabData
        }

        fun getTodaysDealList(): List<SytadorSearchAPIResult> {
            return todaysDealList
        }

        fun getBrandAvenueList(): List<BrandAvenueInfo> {
            return brandAvenueList
        }

        fun getCategoryShopSellerList(): List<SellerShopInfo> {
            return categoryShopSellerList
        }

        fun getCategoryShopTotalSize(): Int {
            return categoryShopTotalSize
        }

        fun setCategoryShopTotalSize(categoryShopTotalSize: Int) {
            this.categoryShopTotalSize = categoryShopTotalSize
        }

        fun getCategoryShopPageSize(): Int {
            return categoryShopPageSize
        }

        fun setCategoryShopPageSize(categoryShopPageSize: Int) {
            this.categoryShopPageSize = categoryShopPageSize
        }

        fun getFitItems(): List<SytadorSearchAPIResult> { return fitItems }

        fun getBidHtml(): String { return bidHtml }

        /**
         * The ad list is reset on every call, while deals and avenues are replaced only when the
         * response has them, so older ones can survive a response that lacks them.
         */
        fun setByBrandsTabItem(data: CategoryByBrandResult?) {
            this.brandTabData = data
            adPlusList = arrayListOf()

            if (this.brandTabData != null) {
                if (this.brandTabData!!.adPlusList != null) {
                    if (this.brandTabData!!.adPlusList!!.dealPlusList != null) {
                        adPlusList = this.brandTabData!!.adPlusList!!.dealPlusList
                    }
                }

                if (this.brandTabData!!.todaysDeal != null) {
                    todaysDealList = this.brandTabData!!.todaysDeal!!
                }

                if (this.brandTabData!!.brandAvenueList != null) {
                    // A cast, not a copy: both fields refer to the same ArrayList afterwards, so
                    // appending to the response's avenue list also grows brandAvenueList.
                    brandAvenueList = this.brandTabData!!.brandAvenueList!! as ArrayList<BrandAvenueInfo>
                }
            }
        }

        /**
         * A response with a null result list leaves every shop field as it was.
         */
        fun setCategoryShopData(categoryShopData: SearchResultData) {
            if (categoryShopData.resultList != null) {
                categoryShopSellerList = categoryShopData.resultList
                categoryShopGoodsList = categoryShopData.dumyDataList ?: ArrayList()
                // The total page count goes into the size field that hasCategoryShopMoreItems
                // compares with the current page number.
                categoryShopTotalSize = categoryShopData.pageInfo.totalPage
                categoryShopPageSize = categoryShopData.pageInfo.pageSize
            }
        }

        /**
         * brandTabData must be non-null. Because of the shared list, appending here also grows
         * brandAvenueList; null data is ignored.
         */
        fun setBrandAvenueMoreItem(data: List<BrandAvenueInfo>?) {
            if (data != null && brandTabData!!.brandAvenueList != null) {
                (brandTabData!!.brandAvenueList as ArrayList<BrandAvenueInfo>).addAll(data)
                refreshIndexMap()
                notifyDataSetChanged()
            }
        }

        /**
         * Appends in place, so the lists taken from the first shop response grow with each page.
         */
        fun setCategoryShopMoreItem(data: SearchResultData) {
            categoryShopSellerList.addAll(data.resultList)
            categoryShopGoodsList.addAll(data.dumyDataList)

            refreshIndexMap()
            notifyDataSetChanged()
        }

        fun setFitItems(items: List<SytadorSearchAPIResult>) {
            fitItems = items
        }

        fun setBidHtml(html: String) {
            bidHtml = html
        }

        // 초기 브랜드 목록에 현재 검색 결과의 상품 수를 반영
        fun setResultBrand(): List<SearchResultData.SearchBrand> {
            // Walks the initial brands and, for each one, takes the goods count of the same
            // brandNo in the current result, or "0" when it is absent. For example, initial brands
            // A and B with only A in the current result at 5 give A set to 5 and B set to 0. The
            // initial objects themselves are changed. The result is empty when either list is
            // null.
            val result = ArrayList<SearchResultData.SearchBrand>()

            if ((searchBrandList != null) && (initialBrandList != null)) {
                for (initialBrand in initialBrandList as MutableList<SearchResultData.SearchBrand>) {
                    var contain = false

                    for (searchBrand in searchBrandList as MutableList<SearchResultData.SearchBrand>) {
                        if (initialBrand.brandNo == searchBrand.brandNo) {
                            initialBrand.setGoodsCount(searchBrand.goodsCount.toString())
                            contain = true
                            break
                        }
                    }
                    if (!contain) {
                        initialBrand.setGoodsCount("0")

                    }
                    result.add(initialBrand)
                }
            }
            return result
        }

        // 초기 판매자 샵 목록에 현재 검색 결과의 상품 수를 반영
        fun setResultSellerShop(): List<SearchResultData.SearchSellerShop> {
            // Same merge as setResultBrand, keyed on sellCustNo: a shop missing from the current
            // result gets "0", and the initial shop objects are changed in place.
            val result = ArrayList<SearchResultData.SearchSellerShop>()

            if ((searchSellerShopList != null) && (initialSellerShopList != null)) {
                for (initialShop in initialSellerShopList as MutableList<SearchResultData.SearchSellerShop>) {
                    var contain = false

                    for (searchShop in searchSellerShopList as MutableList<SearchResultData.SearchSellerShop>) {
                        if (initialShop.sellCustNo == searchShop.sellCustNo) {
                            initialShop.setGoodsCount(searchShop.goodsCount.toString())
                            contain = true
                            break
                        }
                    }
                    if (!contain) {
                        initialShop.setGoodsCount("0")

                    }
                    result.add(initialShop)
                }
            }
            return result
        }

        /**
         * Same matching as getShipFromItem, but with no match this returns null instead of an
         * "ALL" entry.
         */
        fun getShipToItem(shipTo: String): CategorySearchResult? {
            var currentCode = shipTo
            if ("ALL".equals(currentCode, true)) {
                currentCode = ""
            }

            if (mShipToList != null && !mShipToList!!.isEmpty()) {
                for (item in mShipToList!!) {
                    if (currentCode.equals(item.categoryCode, true)) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * 0 until brands-tab data is stored.
         */
        fun getBrandListCount(): Int {
            return brandTabData?.brandListSize ?: 0
        }

        fun getLastDeliverNationCode(): String {
            return ""
        }

        fun hasAdPlusList(): Boolean {
            return !adPlusList.isEmpty()
        }

        fun hasTodaysDealList(): Boolean {
            return !todaysDealList.isEmpty()
        }

        fun hasCategoryBestSeller(): Boolean {
            return brandTabData?.hasBestSeller() ?: false
        }

        /**
         * Reads the stored brands-tab response rather than adPlusList. refreshIndexMap calls it
         * only after hasAdPlusList is true, which means the response's deal plus list was non-null
         * when stored.
         */
        fun getAdPlusList(): List<SytadorSearchAPIResult> {
            return brandTabData!!.adPlusList!!.dealPlusList
        }

        /**
         * The index is the ad's position in adPlusList.
         */
        fun getAdPlusList(pos: Int): SytadorSearchAPIResult {
            return adPlusList.get(pos)
        }

        fun hasBrandAvenueList(): Boolean {
            return !brandAvenueList.isEmpty()
        }

        fun getBrandAvenueItem(pos: Int): BrandAvenueInfo {
            return brandAvenueList.get(pos)
        }

        fun getBrandAvenueItemSize(): Int {
            return brandAvenueList.size
        }

        /**
         * brandTabData must be non-null; the prefetch index calls this only while avenue pages
         * remain, which needs the data.
         */
        fun getBrandAvenuePageSize(): Int {
            return brandTabData!!.brandAvenuePageSize
        }

        fun hasCategoryShopSellerList(): Boolean {
            return !categoryShopSellerList.isEmpty()
        }

        /**
         * Builds a fresh list on each call by scanning every shop goods item and comparing the
         * seller number case-insensitively. Binding calls it for each seller row.
         */
        fun getCategoryShopGoodsList(sellCustNo: String): List<SytadorSearchAPIResult> {
            val list = ArrayList<SytadorSearchAPIResult>()
            for (item in categoryShopGoodsList) {
                if (sellCustNo.equals(item.sellerCustNo, true)) {
                    list.add(item)
                }
            }

            return list
        }

        fun getCategoryShopSellerItem(pos: Int): SellerShopInfo {
            return categoryShopSellerList.get(pos)
        }

        /**
         * Replaces the stored page info and appends the new results, then rebuilds. A null result
         * keeps the loaded items.
         */
        fun setCategoryImageSearchAllContents(result: CategoryImageResult?) {
            mImageClassContents = result
            if (result != null) {
                if (result.imageResult != null) {
                    mImageItemList.addAll(mImageClassContents!!.imageResult)
                }
            }

            this@SearchCategoryAdapter.refreshIndexMap()
        }

        fun setGroupCategory4Contents(data: GroupDataList?) {
            this@SearchCategoryAdapter.refreshIndexMap()
        }

        fun addTopCategoryContents(data: CategoryTopContents?) {
            mTopContents = data
            this@SearchCategoryAdapter.refreshIndexMap()
        }

        private fun hasExpandData(): Boolean {
            return mExpandData != null
        }

        /**
         * True when any of the three category levels has at least one entry.
         */
        fun hasCategoryContents(): Boolean {
            return (largeCategoryList != null && !largeCategoryList!!.isEmpty()) || (mediumCategoryList != null && !mediumCategoryList!!.isEmpty()) || (smallCategoryList != null && !smallCategoryList!!.isEmpty())
        }

        fun hasBrandContents(): Boolean {
            // A missing response or brand list counts as size 0.
            return mTotalData?.categorySearchItemsGroupResult?.brandList?.size ?: 0 > 0
        }

        fun hasLocationContents(): Boolean {
            return !mLocationData.isEmpty()
        }

        fun hasImageClassContents(): Boolean {
            return mTopContents?.imageClassList?.size ?: 0 > 0
        }

        fun hasGoodsListContents(): Boolean {
            return mGoodsItemList.size > 0
        }

        fun hasImageListContents(): Boolean {
            return mImageItemList.size > 0
        }

        fun hasCategoryClassContents(): Boolean {
            return if (mCategoryClassList != null && mCategoryClassList!!.size > 0) true else false
        }

        fun hasMoreItems(): Boolean {
            // Compares the total reported by the latest response with the loaded count: a total of
            // 45 with 40 loaded gives true. With no response the total counts as 0, so the result
            // is false.
            return mTotalData?.pageInfo?.totalSize ?: 0 > getGoodsItemListSize()
        }

        fun hasMoreImageItems(): Boolean {
            // Same as hasMoreItems for image results, using the image page info's totalSizeInt.
            return mImageClassContents?.pageInfo?.totalSizeInt ?: 0 > getImageItemListSize()
        }

        fun hasBrandAvenueMoreItems(): Boolean {
            // Compares the total page count with the pages the caller says it has loaded: 3 pages
            // total and page number 3 give false.
            return brandTabData != null && brandTabData!!.brandAvenueTotalPageCount > getBrandAvenuePageNumber()
        }

        fun hasCategoryShopMoreItems(): Boolean {
            // Compares the stored total page count with the brands search's current shop page
            // number.
            return categoryShopTotalSize > mCurrentSearchByBrands.categoryShopPageNo
        }

        fun getGoodsItemListSize(): Int {
            return mGoodsItemList.size
        }

        fun getImageItemListSize(): Int {
            return mImageItemList.size
        }

        /**
         * Large beats medium and medium beats small; the small list is returned as it is, so the
         * result may be null or empty.
         */
        fun getSubCategoryContents(): List<CategorySearchResult>? {
            if (largeCategoryList != null && !largeCategoryList!!.isEmpty()) {
                return largeCategoryList
            } else if (mediumCategoryList != null && !mediumCategoryList!!.isEmpty()) {
                return mediumCategoryList
            }
            return smallCategoryList
        }

        fun getBrandContents(): List<String> {
            return mTopContents!!.brandKeywordList
        }

        fun getImageClassContents(): List<ImageClassfication> {
            return mTopContents!!.imageClassList
        }

        fun hasPriceRangeInfo(): Boolean {
            return priceRangeInfoList != null && !priceRangeInfoList!!.isEmpty()
        }

        fun getPriceRangeInfoList(): List<SearchResultData.SearchDetailPriceRangeInfo> {
            return priceRangeInfoList!!
        }

        /**
         * itemPos must lie within the loaded goods.
         */
        fun getGoodsItem(itemPos: Int): SytadorSearchAPIResult? {
            return mGoodsItemList[itemPos]
        }

        fun getImageClassPageContents(): CategoryImageResultInfo? {
            var pageInfo: CategoryImageResultInfo? = null
            if (mImageClassContents != null) {
                if (mImageClassContents!!.pageInfo != null)
                    pageInfo = mImageClassContents!!.pageInfo
            }
            return pageInfo
        }

        fun getCategoryClassContents(): ArrayList<CategoryClassification>? {
            return if (hasCategoryClassContents()) mCategoryClassList else null
        }

        fun getImageItem(itemPos: Int): SytadorSearchAPIResult {
            return mImageItemList[itemPos]
        }

        fun itemListReset() {
            mGoodsItemList.clear()
        }

        fun imageItemListReset() {
            mImageItemList.clear()
        }

        fun setBestSeller(bestSellerContents: SearchBestSellerItems?) {
            // The value is cast to an ArrayList of results; null stays null.
            mBestSellerContents = bestSellerContents as ArrayList<SytadorSearchAPIResult>?
        }

        fun getBestSellerSize(): Int {
            return if (mBestSellerContents == null) 0 else mBestSellerContents!!.size
        }

        fun getBestSellerItem(i: Int): SytadorSearchAPIResult {
            return mBestSellerContents!![i]
        }

        fun hasBestSeller(): Boolean {
            return mBestSellerContents != null && mBestSellerContents!!.size > 0
        }

        fun getPageInfo(): SearchResultData.PageInfo {
            return mTotalData!!.pageInfo
        }
    }

    /**
     * The holder for any view type without its own branch in onCreateViewHolder.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The two tabs refreshIndexMap switches between: BRANDS builds the ad, deal, avenue and shop
     * sections, and ITEMS builds the filter and goods or image result sections.
     */
    enum class CategoryTab {
        BRANDS,
        ITEMS
    }

    /**
     * Passes a header tab selection on to the image class list holder, once that holder exists.
     */
    private val mListener = object : SearchImageClassHeaderViewHolder.ImageHeaderClickListener {
        override fun onTabSelect(position: Int) {
            if (mImageClassHolder != null) {
                mImageClassHolder!!.setChangeImage(position)
            }
        }
    }

    /**
     * Ids equal positions, so a rebuild that shifts rows also changes ids.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Defaults to ITEMS. changeTab rebuilds when it changes; assigning it directly does not.
     */
    var currentTab = CategoryTab.ITEMS

    abstract fun drawMoreBtn()

    fun setViewListener(viewListener: ShipToToolTipView.ViewListener?) {
        this.viewListener = viewListener
    }

    /**
     * Acts only on the most recently created more-row holder, and marks the more button hidden.
     */
    fun showLoadingIconView() {
        if (mSearchMoreButtonViewHolder != null) {
            mSearchMoreButtonViewHolder!!.showLoadingIconView()
            isMoreVisible = false
        }
    }

    /**
     * Stops ticking on every avenue holder created since the last rebuild.
     */
    fun onTickStopInBrandAvenue() {
        brandAvenueViewHolderList?.let {
            if (it.size > 0) {
                for (item in brandAvenueViewHolderList!!) {
                    item.onTickStop()
                }
            }
        }
    }

    /**
     * Resumes ticking on every avenue holder created since the last rebuild.
     */
    fun onTickResumeInBrandAvenue() {
        brandAvenueViewHolderList?.let {
            if (it.size > 0) {
                for (item in brandAvenueViewHolderList!!) {
                    item.onTickResume(true)
                }
            }
        }
    }

    /**
     * Rebuilds after a distance sort change, so the nearby note or the seller rows follow the new
     * sort and the current permission state.
     */
    fun updateDistanceSort() {
        refreshIndexMap()
        notifyDataSetChanged()
    }

    /**
     * Stored only; nothing in this class reads it.
     */
    var isUpdatedLocationInfo = false

    fun updatedGpsInfo(isUpdated: Boolean) {
        isUpdatedLocationInfo = isUpdated
    }

    /**
     * Records a denial without rebuilding and tells the note row, if one exists, to show its note.
     */
    fun updateNearbyShopsPermissionDenied() {
        locationPermissionState = AppLocationManager.PermissionState.DENY
        mNearbyShopViewHolder?.showNoteTab(true)
    }

    /**
     * The avenue page number that hasBrandAvenueMoreItems compares with the response's total page
     * count.
     */
    fun getBrandAvenuePageNumber(): Int {
        return brandAvenuePageNumber
    }

    fun setBrandAvenuePageNumber(brandAvenuePageNumber: Int) {
        this.brandAvenuePageNumber = brandAvenuePageNumber
    }
}

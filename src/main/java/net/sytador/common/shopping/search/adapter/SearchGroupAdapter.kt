/*
 * Builds the grid list for a group category page in a RecyclerView. Callers pass content blocks
 * through the set* methods into the inner AdapterDataHelper, then call refreshIndexMap, which
 * rebuilds the ordered list of view types from whichever blocks hold data and redraws.
 * onCreateViewHolder maps each view type to a holder, and onBindViewHolder reads that block's data
 * back out of the helper, using a row's offset within a repeated run as the list index. The
 * premium shop, style-today and brand-style holders are kept in fields so refresh, ticker and
 * scroll calls can reach them, and an EventBus event rebinds three rows after a login refresh. The
 * group code from setGroupCode is read when holders are created and when the best-seller screen is
 * opened.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.databinding.CategoryBottomSubLayoutBinding
import net.sytador.common.databinding.CategoryGroupIconLayoutBinding
import net.sytador.common.databinding.GroupCategoryBestHeaderBinding
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.databinding.ViewGroupStyleTodayBinding
import net.sytador.common.databinding.ViewGroupTodaysBrandStyleBinding
import net.sytador.common.jsonentity.AppDefaultResult
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.jsonentity.ContentsBestSellerGoodsList
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.DataList
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.GroupCategoryQcashContents
import net.sytador.common.jsonentity.GroupPremiumShop
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.QstyleCategoryBrandInfo
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.shopping.contentsview.CategoryBestView
import net.sytador.common.shopping.contentsview.CategoryFeaturedBrand
import net.sytador.common.shopping.contentsview.CategoryKeywordView
import net.sytador.common.shopping.contentsview.CategoryMajorItemView
import net.sytador.common.shopping.contentsview.CategoryQSpecialBanner
import net.sytador.common.shopping.contentsview.GroupDealPlusView
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.holders.StyleTodayViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.ViewListener
import net.sytador.common.shopping.search.groupholders.GroupBestItemViewHolder
import net.sytador.common.shopping.search.groupholders.GroupBestTitleViewHolder
import net.sytador.common.shopping.search.groupholders.GroupBottomSubViewHolder
import net.sytador.common.shopping.search.groupholders.GroupBrandViewHolder
import net.sytador.common.shopping.search.groupholders.GroupButtonIconHolder
import net.sytador.common.shopping.search.groupholders.GroupBuyViewHolder
import net.sytador.common.shopping.search.groupholders.GroupDealPlusViewHolder
import net.sytador.common.shopping.search.groupholders.GroupItemMoreHolder
import net.sytador.common.shopping.search.groupholders.GroupKeywordViewHolder
import net.sytador.common.shopping.search.groupholders.GroupMajorCategoryViewHolder
import net.sytador.common.shopping.search.groupholders.GroupPremiumShopViewHolder
import net.sytador.common.shopping.search.groupholders.GroupQspecialViewHolder
import net.sytador.common.shopping.search.groupholders.GroupSubViewHolder
import net.sytador.common.shopping.search.groupholders.GroupTodaysBrandStyleViewHolder
import net.sytador.common.shopping.search.keyword.holder.ViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.VariousViewRecyclerViewAdapter
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.views.search.CategorySubView
import net.sytador.qlibrary.eventbus.EventBus

/**
 * Subclasses supply video stop and play behaviour through removeVideoView and onPlay.
 * layoutManager must not be null, because init dereferences it with !! to install the span lookup.
 * The constructor also registers this instance with the default EventBus.
 */
abstract class SearchGroupAdapter(private val mContext: Context, val mFilePath: String?, layoutManager: GridLayoutManager?, listener: SearchListener,
                                  viewListener: ArrayList<ViewListener>?) : VariousViewRecyclerViewAdapter() {

    /**
     * Read when holders are created and again when the best-seller screen opens. Holders already
     * created keep the value they were given, so set the code before the first layout pass.
     */
    private var mGroupCode: String? = null
    /**
     * Assigned in init; it holds every content block that rows bind from.
     */
    private val mDataHelper: AdapterDataHelper
    private val mSearchListener: SearchListener = listener
    private val mViewListenerList: ArrayList<ViewListener>? = viewListener
    /**
     * Last holder created for PREMIUM_SHOP. refreshPremiumShop acts on it and does nothing while
     * it is null; a later creation for the same type replaces the reference.
     */
    private var premiumShopViewHolder: GroupPremiumShopViewHolder? = null
    /**
     * Last holder created for STYLE_TODAY, the target of refreshStyleToday; null until that row is
     * first created.
     */
    private var styleTodayViewHolder: StyleTodayViewHolder? = null
    /**
     * Last holder created for TODAYS_BRAND_STYLE, the target of the reload, ticker and scroll
     * forwarders below; null until that row is first created.
     */
    private var todaysBrandStyleViewHolder: GroupTodaysBrandStyleViewHolder? = null

    /**
     * Invoked by the brand-style holder's removeVideoViewHolder callback set up in
     * onCreateViewHolder.
     */
    abstract fun removeVideoView()
    /**
     * Invoked by the brand-style holder's onPlayViewHolder callback.
     */
    abstract fun onPlay()


    /**
     * The setters only store data and none of them redraws anything. Call refreshIndexMap after a
     * batch of them so that rows appear or disappear.
     */
    fun setBestSellerContents(parsingDataList: ContentsBestSellerGoodsList?) {
        mDataHelper.setBestSellerContents(parsingDataList)
    }

    fun setBestValueContents(bestValueContents: ContentsBestSellerGoodsList?) {
        mDataHelper.setBestValueContents(bestValueContents)
    }

    fun setBestSellerItems(bestSellerItems: SytadorSearchAPIResultList) {
        mDataHelper.setBestSellerItems(bestSellerItems)
    }

    fun setGroupContents(groupContents: ContentsMainCategoryDataList?) {
        mDataHelper.setGroupContents(groupContents)
    }

    /**
     * Entries whose title is "All" in any letter case are dropped before storage; the rest feed
     * the bottom icon row.
     */
    fun setGroupCategoryContents(list: List<SideMenuDataList.SecondDepthData>) {
        mDataHelper.setGroupCategoryContents(list)
    }

    /**
     * Also replaces the fit items and bid markup taken from the same object. Passing null
     * therefore clears those rows along with every block read from top contents.
     */
    fun setTopContents(contents: GroupCategoryContent?) {
        mDataHelper.setTopContents(contents)
    }

    /**
     * Rebuilds row order from scratch. Example: category contents present, two fit items, no bid
     * markup, 60 best-seller search results and nothing else gives EMPTY_HEADER, SUB_CATEGORY,
     * DIVIDER, FIT_ITEM_TWO, BEST_SELLER_HEADER, 50 BEST_SELLER_ITEM rows, BEST_SELLER_MORE,
     * DIVIDER, BOTTOM_SUB_CATEGORY and EMPTY_FOOTER, which is 59 rows in all.
     */
    fun refreshIndexMap() {
        val helper = mDataHelper
        clearViewTypeList()
        addViewType(EMPTY_HEADER)
        // This is the same check that adds BOTTOM_SUB_CATEGORY later, so the top and bottom
        // sub-category rows appear together or not at all; both bind the same contents.
        if (helper.hasCategoryContents()) {
            addViewType(SUB_CATEGORY)
            addViewType(DIVIDER)
        }

        // Adds at most one fit-item row whatever the count. A count of 1 picks FIT_ITEM_ONE and 2
        // picks FIT_ITEM_TWO; 3 or more, for example 5, picks FIT_ITEM_THREE, which receives the
        // whole list.
        val itemCount = helper.fitItemCount()
        if (itemCount > 0) {
            when (itemCount) {
                1 -> addViewType(FIT_ITEM_ONE)
                2 -> addViewType(FIT_ITEM_TWO)
                else -> addViewType(FIT_ITEM_THREE)
            }
        }

        // The bid markup must be non-null and non-empty. A white spacer row follows the banner.
        if (helper.existBidBanner()) {
            addViewType(BID_BANNER)
            addViewType(WHITE_SPACE)
        }

        if (helper.hasThemeContents()) {
            addViewType(THEME)
        }
        if (helper.hasGroupTodayDealItems()) {
            addViewType(GROUP_TODAY_DEAL)
        }
        if (helper.hasGroupBuyContents()) {
            addViewType(GROUP_BUY)
        }
        if (helper.hasPremiumShops()) {
            addViewType(PREMIUM_SHOP)
        }

        //BestSeller or BestValue - 베스트벨류 contents일때
        if (helper.hasBestValueItmes()) {
            // The best-value title, lowercased and compared with "wisfarm", chooses which header
            // variant is shown. Either header is followed by one BEST_VALUE_ITEM row per
            // best-value item, with no cap.
            if (helper.isWisFarmItem()) {
                addViewType(WIS_FARM_HEADER)
            } else {
                addViewType(BEST_VALUE_HEADER)
            }
            addViewType(BEST_VALUE_ITEM, helper.getBestValueItemsSize())
            addViewType(DIVIDER)
        }
        // The search-result list takes precedence over best-seller contents when both hold data.
        // onBindViewHolder checks in the same order, so the rows and their data source stay
        // matched.
        if (helper.hasBestSellerItems()) {
            // 베스트셀러 상품일때
            addViewType(BEST_SELLER_HEADER)
            // Capped at 50 rows: 73 items give 50 item rows, and 12 items give 12.
            addViewType(BEST_SELLER_ITEM, Math.min(50, helper.getBestSellerItemsSize()))
            addViewType(BEST_SELLER_MORE)
            addViewType(DIVIDER)
        } else if (helper.hasBestSellerContents()) {
            // 베스트셀러 contents일때
            addViewType(BEST_SELLER_HEADER)
            addViewType(BEST_SELLER_ITEM, Math.min(50, helper.getBestSellerItemSize()))
            addViewType(BEST_SELLER_MORE)
            addViewType(DIVIDER)
        }

        if (helper.hasStyleToday()) {
            addViewType(STYLE_TODAY)
            addViewType(DIVIDER)
        }
        if (helper.hasTodaysBrandStyle()) {
            addViewType(TODAYS_BRAND_STYLE)
            addViewType(DIVIDER)
        }
        if (helper.hasBrandZoneContents()) {
            addViewType(FEATURED_BRAND)
            addViewType(DIVIDER)
        }
        // This row is skipped for service nation type M18 even when data exists. Otherwise one row
        // is added per major-category item.
        if (helper.hasMajorCategoryItemContents() && DefaultDataManager.getInstance(mContext).getServiceNationType(mContext) != ServiceNationType.M18) {
            addViewType(MAJOR_CATEGORY_ITEM, helper.getMajorCategoryItemCounts())
        }
        // Adds a single keyword row, which binds the whole keyword list.
        if (helper.hasGroupKeywordContents()) {
            addViewType(KEYWORD)
        }
        if (helper.hasCategoryContents()) {
            addViewType(BOTTOM_SUB_CATEGORY)
        }
        if (helper.hasCategoryIconContents()) {
            addViewType(BOTTOM_ICON)
        }

        // notifyDataSetChanged redraws every row; no per-row diff is computed.
        addViewType(EMPTY_FOOTER)
        notifyDataSetChanged()
    }

    /**
     * Returns the image URL of the first best-seller search result. It returns an empty string
     * when that list is missing or empty, or when its first element is null. Best-seller contents
     * are never consulted here.
     */
    fun getFirstItemImageUrl(): String {
        return if (mDataHelper.hasBestSellerItems() && mDataHelper.getBestSellerItem(0) != null) mDataHelper.getBestSellerItem(0)!!.sImageUrl else ""
    }

    fun setGroupCode(code: String?) {
        mGroupCode = code
    }

    /**
     * Each branch either returns directly or assigns holder for the shared return at the end.
     * Values captured here, such as the group code and the shared header listener, stay with the
     * holder for its lifetime.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == SUB_CATEGORY) {
            holder = GroupSubViewHolder(CategorySubView(mContext))
            // The group code is copied in now; a later setGroupCode does not reach this holder.
            holder.setGroupCode(mGroupCode)
        } else if (viewType == FIT_ITEM_ONE) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type1, parent, false)
            return RecommendItems1ViewHolder(ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false))
        } else if (viewType == FIT_ITEM_TWO) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type2, parent, false)
            return RecommendItems2ViewHolder(ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false))
        } else if (viewType == FIT_ITEM_THREE) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_deal_recommand_type3, parent, false)
            return RecommendItems3ViewHolder(ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false))
        } else if (viewType == BID_BANNER) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
            // The bid banner holder wraps the inflated view_search_html layout and later receives
            // the bid markup in bind.
            return TopBannerViewHolder(view)
        } else if (viewType == THEME) {
            // The QSpecial banner view is built with the parent and the context; the theme list
            // and title link are supplied at bind time.
            holder = GroupQspecialViewHolder(CategoryQSpecialBanner(parent, mContext))
        } else if (viewType == GROUP_TODAY_DEAL) {
            // The deal holder receives the search listener and the view-listener list passed to
            // the adapter's constructor.
            holder = GroupDealPlusViewHolder(GroupDealPlusView(mContext), mSearchListener, mViewListenerList)
        } else if (viewType == GROUP_BUY) {
            holder = GroupBuyViewHolder(getInflatedView(R.layout.view_group_groupbuy))
        } else if (viewType == BEST_SELLER_HEADER) {
            val binding = GroupCategoryBestHeaderBinding.inflate(LayoutInflater.from(mContext))
            // Header kind 1 is passed for the best-seller header, 2 for the best-value header and
            // 3 for the wisfarm header. The shared listener receives this kind when the header is
            // clicked.
            holder = GroupBestTitleViewHolder(binding, 1)
            holder.setBestHeaderClickListener(mListener)
        } else if (viewType == BEST_SELLER_ITEM) {
            holder = GroupBestItemViewHolder(CategoryBestView(mContext))
        } else if (viewType == BEST_SELLER_MORE) {
            // The see-all row shares the same header click listener.
            holder = GroupItemMoreHolder(getInflatedView(R.layout.group_category_see_all_view))
            holder.setOnClickListener(mListener)
        } else if (viewType == PREMIUM_SHOP) {
            premiumShopViewHolder = GroupPremiumShopViewHolder(getInflatedView(R.layout.group_category_premium_shop))
            // The stored reference and the returned holder are the same object.
            holder = premiumShopViewHolder!!
        } else if (viewType == STYLE_TODAY) {
            // The style-today holder is built in the GROUPCATEGORY mode with ship-to hidden. A
            // null group code becomes an empty string before it is handed over.
            styleTodayViewHolder = StyleTodayViewHolder(ViewGroupStyleTodayBinding.inflate(LayoutInflater.from(mContext)), StyleTodayViewHolder.TYPE.GROUPCATEGORY)
            styleTodayViewHolder!!.setShipToVisibility(false)
            styleTodayViewHolder!!.setGroupCode(if (mGroupCode == null) "" else mGroupCode!!)
            holder = styleTodayViewHolder!!
        } else if (viewType == BEST_VALUE_HEADER) {
            val binding = GroupCategoryBestHeaderBinding.inflate(LayoutInflater.from(mContext))
            holder = GroupBestTitleViewHolder(binding, 2)
            holder.setBestHeaderClickListener(mListener)
        } else if (viewType == WIS_FARM_HEADER) {
            val binding = GroupCategoryBestHeaderBinding.inflate(LayoutInflater.from(mContext))
            holder = GroupBestTitleViewHolder(binding, 3)
            holder.setBestHeaderClickListener(mListener)
        } else if (viewType == BEST_VALUE_ITEM) {
            holder = GroupBestItemViewHolder(CategoryBestView(mContext))
        } else if (viewType == TODAYS_BRAND_STYLE) {
            // An anonymous subclass forwards the holder's video removal and play requests to this
            // adapter's abstract methods, so the subclass controls playback.
            todaysBrandStyleViewHolder = object : GroupTodaysBrandStyleViewHolder(ViewGroupTodaysBrandStyleBinding.inflate(LayoutInflater.from(mContext))) {
                override fun removeVideoViewHolder() {
                    this@SearchGroupAdapter.removeVideoView()
                }

                override fun onPlayViewHolder() {
                    this@SearchGroupAdapter.onPlay()
                }

            }.apply { setGroupCode(if (this@SearchGroupAdapter.mGroupCode == null) "" else this@SearchGroupAdapter.mGroupCode!!) }
            holder = todaysBrandStyleViewHolder!!
        } else if (viewType == FEATURED_BRAND) {
            // The featured-brand view receives the group code at construction, with null turned
            // into an empty string.
            holder = GroupBrandViewHolder(CategoryFeaturedBrand(mContext, mGroupCode ?: ""))
        } else if (viewType == MAJOR_CATEGORY_ITEM) {
            holder = GroupMajorCategoryViewHolder(CategoryMajorItemView(mContext))
        } else if (viewType == KEYWORD) {
            holder = GroupKeywordViewHolder(CategoryKeywordView(mContext))
        } else if (viewType == BOTTOM_SUB_CATEGORY) {
            holder = GroupBottomSubViewHolder(CategoryBottomSubLayoutBinding.inflate(LayoutInflater.from(mContext)))
            // The group code is copied in at creation, as for SUB_CATEGORY.
            holder.setGroupCode(mGroupCode)
        } else if (viewType == BOTTOM_ICON) {
            // The icon holder also receives mFilePath from the constructor.
            holder = GroupButtonIconHolder(CategoryGroupIconLayoutBinding.inflate(LayoutInflater.from(mContext)), mFilePath)
            holder.setGroupCode(mGroupCode)
        } else if (viewType == EMPTY_HEADER) {
            // A blank top spacer, full width and 118 dp tall after conversion by DisplayUtils.
            holder = ViewHolder(View(mContext).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(118f)) })
        } else if (viewType == EMPTY_FOOTER) {
            // The footer spacer height comes from the main_bottom_height dimension, truncated to
            // an Int.
            holder = ViewHolder(View(mContext).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.context.resources.getDimension(R.dimen.main_bottom_height).toInt()) })
        } else if (viewType == DIVIDER) {
            // The divider height comes from the offset10 dimension, over a flat background colour.
            // DIVIDER appears several times in the list, and each occurrence gets one of these
            // views.
            holder = ViewHolder(View(mContext).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.context.resources.getDimension(R.dimen.offset10).toInt())
                setBackgroundColor(Color.parseColor("#f4f4f4"))
            })
        } else if (viewType == WHITE_SPACE) {
            // The white spacer that follows the bid banner is as tall as the offset8 dimension.
            holder = ViewHolder(View(mContext).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.context.resources.getDimension(R.dimen.offset8).toInt())
                setBackgroundColor(Color.WHITE)
            })
        } else {
            holder = EmptyViewHolder(View(mContext))
        }

        return holder
    }

    /**
     * Getters here dereference with !! and index lists directly. This relies on refreshIndexMap
     * having added a row only when the matching has* check passed. Binding after helper data
     * changes but before refreshIndexMap runs can hit a null or a short list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        // SUB_CATEGORY and BOTTOM_SUB_CATEGORY bind the same group contents.
        if (getItemViewType(position) == SUB_CATEGORY) {
            (holder as GroupSubViewHolder).bindData(mDataHelper.getBottomSubCategorytContents())
        } else if (getItemViewType(position) == FIT_ITEM_ONE) {
            (holder as RecommendItems1ViewHolder).apply {
                setLargeTitle()
                // FIT_ITEM_ONE exists only when the list holds exactly one item, so first() has an
                // element to return here.
                bindData(mDataHelper.getFitItems()!!.first(), "")
            }
        } else if (getItemViewType(position) == FIT_ITEM_TWO) {
            (holder as RecommendItems2ViewHolder).apply {
                setLargeTitle()
                bindData(mDataHelper.getFitItems())
            }
        } else if (getItemViewType(position) == FIT_ITEM_THREE) {
            (holder as RecommendItems3ViewHolder).apply {
                setLargeTitle()
                bindData(mDataHelper.getFitItems())
            }
        } else if (getItemViewType(position) == BID_BANNER) {
            (holder as TopBannerViewHolder).bind(mDataHelper.getBidHtml())
        } else if (getItemViewType(position) == THEME) {
            (holder as GroupQspecialViewHolder).apply {
                // The title link may be null, because it is read with a safe call on top contents.
                bindData(mDataHelper.getSpecialBannerContents())
                setTitleLink(mDataHelper.getSpecialTitleLink())
            }
        } else if (getItemViewType(position) == GROUP_TODAY_DEAL) {
            (holder as GroupDealPlusViewHolder).bindData(mDataHelper.getGroupTodayDealList())
        } else if (getItemViewType(position) == GROUP_BUY) {
            (holder as GroupBuyViewHolder).apply {
                bindData(mDataHelper.getGroupBuyList())
                setTitleLink(mDataHelper.getGroupBuyTitleLink())
            }
        } else if (getItemViewType(position) == BEST_SELLER_ITEM) {
            (holder as GroupBestItemViewHolder).apply {
                // The item index is this row's offset from the position getIndexOfType gives for
                // the type. For example, a start of 6 and a row at 9 bind index 3. The size passed
                // is the full list size, not the 50-row cap.
                val index = position - getIndexOfType(type)
                if (mDataHelper.hasBestSellerItems()) {
                    // Same precedence as refreshIndexMap: search results first, then best-seller
                    // contents.
                    bindData(BEST_SELLER, mDataHelper.getBestSellerItem(index), index, mDataHelper.getBestSellerItemsSize())
                } else if (mDataHelper.hasBestSellerContents()) {
                    bindData(BEST_SELLER, mDataHelper.getBestSellerContent(index), index, mDataHelper.getBestSellerItemSize())
                }
            }
        } else if (getItemViewType(position) == PREMIUM_SHOP) {
            (holder as GroupPremiumShopViewHolder).bind(mDataHelper.getPremiumShopList())
        } else if (getItemViewType(position) == STYLE_TODAY) {
            (holder as StyleTodayViewHolder).bind(mDataHelper.getStyleTodayItem())
        } else if (getItemViewType(position) == BEST_VALUE_ITEM) {
            (holder as GroupBestItemViewHolder).apply {
                // Best-value rows are indexed the same way against the best-value list, whose rows
                // are uncapped.
                val index = position - getIndexOfType(type)
                bindData(BEST_VALUE, mDataHelper.getBestValueItem(index), index, mDataHelper.getBestValueItemsSize())
            }
        } else if (getItemViewType(position) == TODAYS_BRAND_STYLE) {
            (holder as GroupTodaysBrandStyleViewHolder).bind(mDataHelper.getTodaysBrandStyleItems())
        } else if (getItemViewType(position) == FEATURED_BRAND) {
            (holder as GroupBrandViewHolder).bindData(mDataHelper.getFeaturedBrandContents())
        } else if (getItemViewType(position) == MAJOR_CATEGORY_ITEM) {
            (holder as GroupMajorCategoryViewHolder).bindData(mDataHelper.getMajorCategoryItem(position - getIndexOfType(type)))
        } else if (getItemViewType(position) == KEYWORD) {
            (holder as GroupKeywordViewHolder).bindData(mDataHelper.getKeywordList())
        } else if (getItemViewType(position) == BOTTOM_SUB_CATEGORY) {
            (holder as GroupBottomSubViewHolder).bindData(mDataHelper.getBottomSubCategorytContents())
        } else if (getItemViewType(position) == BOTTOM_ICON) {
            (holder as GroupButtonIconHolder).bindData(mDataHelper.getCategoryIconContents())
        }
    }

    /**
     * The ID equals the position, so it names a slot rather than the content in it. After
     * refreshIndexMap the same ID can point at a different block.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With a null root, LayoutInflater does not turn the layout's root layout attributes into
     * LayoutParams.
     */
    private fun getInflatedView(resId: Int): View {
        return LayoutInflater.from(mContext).inflate(resId, null)
    }

    /**
     * Shared by all three header kinds and by the see-all row. Kind 1 starts BestSellerActivity;
     * the other kinds match no branch.
     */
    private val mListener = object : GroupBestTitleViewHolder.BestHeaderClickListener {
        override fun onHeaderClick(type: Int) {
            when (type) {
                1 -> startBestSellerActivity()
            }
        }
    }

    /**
     * The group code is added as the "groupThirtyNo" extra only when it is non-null and non-empty.
     * Otherwise the activity starts without it.
     */
    private fun startBestSellerActivity() {
        val intent = Intent(mContext, BestSellerActivity::class.java)
        if (!TextUtils.isEmpty(mGroupCode)) {
            intent.putExtra("groupThirtyNo", mGroupCode)
        }
        mContext.startActivity(intent)
    }

    private fun startBestValueWebActivity() {
        val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
        val webUrl = String.format("/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx?group_code=%s", mGroupCode)
        AppUtils.startActivityWithUrl(mContext, webSiteUrl + webUrl)
    }

    /**
     * Each forwarder from here down does nothing while its holder has not yet been created.
     */
    fun refreshPremiumShop() {
        premiumShopViewHolder?.refresh()
    }

    fun refreshStyleToday() {
        styleTodayViewHolder?.reload()
    }

    /**
     * The brand-style forwarders all act on the most recently created brand-style holder.
     */
    fun refreshTodaysBrandStyle() {
        todaysBrandStyleViewHolder?.reload()
    }

    fun onTickStopInBrandStyle() {
        todaysBrandStyleViewHolder?.onTickStop()
    }

    fun onTickResumeInBrandStyle() {
        todaysBrandStyleViewHolder?.onTickResume()
    }

    fun onScrollIdle() {
        todaysBrandStyleViewHolder?.onScrollIdle()
    }

    fun onScrollDragging() {
        todaysBrandStyleViewHolder?.onScrollDragging()
    }

    /**
     * Delivered through the EventBus registration in init. On an event whose method name equals
     * "refresh_login_info", ignoring case, this rebinds the today-deal, style-today and
     * brand-style rows at the positions getIndexOfType reports. Other events are ignored.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName().equals("refresh_login_info", ignoreCase = true)) {
            notifyItemChanged(getIndexOfType(GROUP_TODAY_DEAL))
            notifyItemChanged(getIndexOfType(STYLE_TODAY))
            notifyItemChanged(getIndexOfType(TODAYS_BRAND_STYLE))
        }
    }

    /**
     * Holds every block of content for the adapter. The has* methods decide which rows
     * refreshIndexMap adds. Most getters dereference with !!, so call them only for rows whose
     * check passed.
     */
    private inner class AdapterDataHelper {
        var headerGroupContents: List<AppDefaultResult> = emptyList()

        private var mTopContents: GroupCategoryContent? = null
        private var bottomSubCategorytContents: ContentsMainCategoryDataList? = null
        private var categoryIconContents: ArrayList<SideMenuDataList.SecondDepthData>? = null
        /**
         * Starts empty, so fitItemCount is 0 before setTopContents runs. setTopContents may set it
         * to null, which fitItemCount also reads as 0.
         */
        private var fitItems: List<SytadorSearchAPIResult>? = ArrayList()
        /**
         * existBidBanner treats both null and empty as no banner.
         */
        private var bidHtml: String? = ""

        /**
         * Best-seller search results. They win over mBestSellerContents when both are non-empty.
         */
        private var mBestSellerItems: SytadorSearchAPIResultList? = null
        private var mBestSellerContents: ContentsBestSellerGoodsList? = null
        private var mBestValueContents: ContentsBestSellerGoodsList? = null

        fun getFitItems(): List<SytadorSearchAPIResult>? {
            return fitItems
        }

        fun getBidHtml(): String? {
            return bidHtml
        }

        fun setGroupContents(groupContents: ContentsMainCategoryDataList?) {
            bottomSubCategorytContents = groupContents
        }

        /**
         * Fit items and bid markup are copied out of the top contents. Every other top-content
         * block is read live from mTopContents through the getters.
         */
        fun setTopContents(topContents: GroupCategoryContent?) {
            mTopContents = topContents
            setFitItems(mTopContents?.fitItemList)
            setBidHtml(mTopContents?.bidHtml)
        }

        fun setBestSellerContents(bestSellerContents: ContentsBestSellerGoodsList?) {
            mBestSellerContents = bestSellerContents
        }

        fun setBestValueContents(bestValueContents: ContentsBestSellerGoodsList?) {
            mBestValueContents = bestValueContents
        }

        fun setBestSellerItems(items: SytadorSearchAPIResultList) {
            mBestSellerItems = items
        }

        /**
         * Null titles are kept, because equals with ignoreCase returns false for a null argument.
         * Example: titles All, Shoes and ALL store only Shoes; an empty result makes
         * hasCategoryIconContents false.
         */
        fun setGroupCategoryContents(list: List<SideMenuDataList.SecondDepthData>) {
            val subList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
            list.forEach {
                if (!"All".equals(it.title, ignoreCase = true)) {
                    subList.add(it)
                }
            }
            categoryIconContents = subList
        }

        fun setFitItems(items: List<SytadorSearchAPIResult>?) {
            fitItems = items
        }

        fun setBidHtml(html: String?) {
            bidHtml = html
        }

        /**
         * True only for a non-null group contents object with at least one entry. This check
         * drives both sub-category rows.
         */
        fun hasCategoryContents(): Boolean {
            return if (bottomSubCategorytContents != null && bottomSubCategorytContents!!.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasThemeContents(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupSpecialList != null && mTopContents!!.groupSpecialList.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasGroupTodayDealItems(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupTodayDealList.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasGroupBuyContents(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupBuyList != null && mTopContents!!.groupBuyList.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasBestSellerContents(): Boolean {
            return if (mBestSellerContents != null && mBestSellerContents!!.size > 0) {
                true
            } else {
                false
            }
        }

        /**
         * Counts best-seller contents, unlike getBestSellerItemsSize, which counts the
         * search-result list. Throws if the contents are null.
         */
        fun getBestSellerItemSize(): Int {
            return mBestSellerContents!!.size
        }

        fun hasBestValueContents(): Boolean {
            return if (mBestValueContents != null && mBestValueContents!!.size > 0) {
                true
            } else {
                false
            }
        }

        fun getBestValueItemSize(): Int {
            return mBestValueContents!!.size
        }

        fun hasBestSellerItems(): Boolean {
            return if (mBestSellerItems != null && mBestSellerItems!!.size > 0) {
                true
            } else {
                false
            }
        }

        /**
         * Counts the search-result list. Call it only after hasBestSellerItems returns true.
         */
        fun getBestSellerItemsSize(): Int {
            return mBestSellerItems!!.size
        }

        /**
         * Best-value items come from top contents, not from mBestValueContents. The null check on
         * mTopContents must come first, because mBestValueItems dereferences it with !!.
         */
        fun hasBestValueItmes(): Boolean {
            return mTopContents != null && !mBestValueItems.isEmpty()
        }

        fun getBestValueItemsSize(): Int {
            return mBestValueItems.size
        }

        /**
         * mBestValueTitle dereferences mTopContents, so call this only after hasBestValueItmes is
         * true, as refreshIndexMap does. The match is made after lowercasing, so "WisFarm" and
         * "WISFARM" both count.
         */
        fun isWisFarmItem(): Boolean {
            if (!TextUtils.isEmpty(mBestValueTitle)) {
                if (mBestValueTitle.toLowerCase() == "wisfarm") {
                    return true
                }
            }
            return false
        }

        fun hasBrandZoneContents(): Boolean {
            return if (mTopContents != null && mTopContents!!.brandZoneList.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasMajorCategoryItemContents(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupCategoryQcashList.size > 0) {
                true
            } else {
                false
            }
        }

        /**
         * Throws if mTopContents is null. refreshIndexMap calls it only after
         * hasMajorCategoryItemContents has passed.
         */
        fun getMajorCategoryItemCounts(): Int {
            return mTopContents!!.groupCategoryQcashList.size
        }

        fun hasGroupKeywordContents(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupKeywordList.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasCategoryIconContents(): Boolean {
            return if (categoryIconContents != null && categoryIconContents!!.size > 0) {
                true
            } else {
                false
            }
        }

        fun hasPremiumShops(): Boolean {
            return if (mTopContents != null && mTopContents!!.groupPremiumShopList.size > 0) {
                true
            } else {
                false
            }
        }

        /**
         * A missing top contents object, a null list or an empty list all mean no style-today row.
         */
        fun hasStyleToday(): Boolean {
            return if (mStyleTodayItems == null || mStyleTodayItems!!.isEmpty()) false else true
        }

        /**
         * Same rule for the brand-style list: null top contents, a null list or an empty list mean
         * no row.
         */
        fun hasTodaysBrandStyle(): Boolean {
            return if (mTodaysBrandStyleItems == null || mTodaysBrandStyleItems!!.isEmpty()) false else true
        }

        /**
         * The value chooses among the one-, two- and three-item fit layouts in refreshIndexMap.
         */
        fun fitItemCount(): Int {
            return fitItems?.size ?: 0
        }

        fun existBidBanner(): Boolean {
            return (bidHtml?.isNotEmpty() ?: false)
        }

        fun getCategoryIconContents(): ArrayList<SideMenuDataList.SecondDepthData>? {
            return categoryIconContents
        }

        //Content Uses
        fun getSpecialBannerContents(): List<BannerDataItem> {
            return mTopContents!!.groupSpecialList
        }

        fun getGroupTodayDealList(): List<SytadorSearchAPIResult> {
            return mTopContents!!.groupTodayDealList
        }

        fun getGroupBuyList(): List<SytadorSearchAPIResult> {
            return mTopContents!!.groupBuyList
        }

        fun getBottomSubCategorytContents(): ContentsMainCategoryDataList? {
            return bottomSubCategorytContents
        }

        fun setBottomSubCategorytContents(bottomSubCategorytContents: ContentsMainCategoryDataList?) {
            this.bottomSubCategorytContents = bottomSubCategorytContents
        }

        /**
         * These properties recompute from mTopContents on every read, so they follow
         * setTopContents without separate storage. mBestValueItems and mBestValueTitle throw when
         * mTopContents is null.
         */
        val mStyleTodayItems: List<SytadorSearchAPIResult>?
            get() = mTopContents?.groupQstyleTodayList

        val mTodaysBrandStyleItems: List<QstyleCategoryBrandInfo>?
            get() = mTopContents?.groupQstyleBrandList

        val mBestValueItems: List<SytadorSearchAPIResult>
            get() = mTopContents!!.bestValueItems

        val mBestValueTitle: String
            get() = mTopContents!!.bestValueTitle

        //BestSeller Uses
        fun getBestSellerContent(pos: Int): SytadorSearchAPIResult {
            // Each best seller content entry is cast to SytadorSearchAPIResult for binding.
            return mBestSellerContents!![pos] as SytadorSearchAPIResult
        }

        /**
         * The element may be null, as the declared type allows. pos must be below the list size.
         */
        fun getBestSellerItem(pos: Int): SytadorSearchAPIResult? {
            return mBestSellerItems!![pos]
        }

        //Top contents uses
        fun getStyleTodayItem(): List<SytadorSearchAPIResult>? {
            return mStyleTodayItems
        }

        /**
         * pos is the row offset computed in onBindViewHolder; it stays in range because one row
         * was added per best-value item.
         */
        fun getBestValueItem(pos: Int): SytadorSearchAPIResult {
            return mBestValueItems[pos]
        }

        fun getTodaysBrandStyleItems(): List<QstyleCategoryBrandInfo>? {
            return mTodaysBrandStyleItems
        }

        fun getSpecialTitleLink(): String? {
            return mTopContents?.specialTitleLink
        }

        fun getGroupBuyTitleLink(): String? {
            return mTopContents?.groupBuyTitleLink
        }

        fun getFeaturedBrandContents(): List<DataList.DataItem> {
            return mTopContents!!.brandZoneList
        }

        /**
         * itemPos is the row's offset within the MAJOR_CATEGORY_ITEM run, one row per list entry.
         */
        fun getMajorCategoryItem(itemPos: Int): GroupCategoryQcashContents {
            return mTopContents!!.groupCategoryQcashList[itemPos]
        }

        fun getKeywordList(): List<KeywordData> {
            return mTopContents!!.groupKeywordList
        }

        fun getPremiumShopList(): List<GroupPremiumShop> {
            return mTopContents!!.groupPremiumShopList
        }
    }


    /**
     * View-type ids. onCreateViewHolder and onBindViewHolder dispatch on equality, so each value
     * must stay distinct. They are instance properties, initialised in declaration order before
     * init runs.
     */
    val SUB_CATEGORY = 1
    val THEME = 2
    val GROUP_TODAY_DEAL = 3
    val GROUP_BUY = 4

    val BEST_SELLER_HEADER = 5
    val BEST_SELLER_ITEM = 6
    val BEST_SELLER_MORE = 7

    val BEST_VALUE_HEADER = 8
    val BEST_VALUE_ITEM = 9
    val FEATURED_BRAND = 10
    val MAJOR_CATEGORY_ITEM = 11
    val KEYWORD = 12

    val BOTTOM_SUB_CATEGORY = 13
    val BOTTOM_ICON = 14
    val EMPTY_HEADER = 15
    val EMPTY_FOOTER = 16
    val PREMIUM_SHOP = 17
    val STYLE_TODAY = 18
    val TODAYS_BRAND_STYLE = 19
    val DIVIDER = 20

    val FIT_ITEM_ONE = 21
    val FIT_ITEM_TWO = 22
    val FIT_ITEM_THREE = 23
    val BID_BANNER = 24

    val WIS_FARM_HEADER = 25
    val WHITE_SPACE = 40


    /**
     * Runs after the property initialisers above, so mListener and the view-type ids already hold
     * their values here.
     */
    init {
        EventBus.getDefault().register(this)
        mDataHelper = AdapterDataHelper()

        // Best seller and best value items take one column, everything else spans the full row
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // getSpanSize reads the current view-type list for each position, so spans follow
            // every refreshIndexMap without reinstalling the lookup.
            override fun getSpanSize(position: Int): Int {
                return if (getItemViewType(position) == BEST_SELLER_ITEM || getItemViewType(position) == BEST_VALUE_ITEM) 1 else 2
            }
        }
    }

}

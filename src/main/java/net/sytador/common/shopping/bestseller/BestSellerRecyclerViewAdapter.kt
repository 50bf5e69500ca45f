/*
 * Feeds a RecyclerView with a flat list of rows built from best-seller data. Each row is a
 * RecyclerItems that holds a view type and an optional payload, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder all dispatch on that type. The public setters store
 * data, page filters or the list style, then call initList, which rebuilds every row from
 * mBestSellerData before notifyDataSetChanged. initList may only run once mBestSellerData is
 * non-null. Subclasses supply scrolling, tab-change handling and the recommendation request, which
 * the adapter fires once, when binding reaches a row two thirds of the way down the list.
 */
package net.sytador.common.shopping.bestseller

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemDealRecommandType1Binding
import net.sytador.common.databinding.ItemDealRecommandType2Binding
import net.sytador.common.databinding.ItemDealRecommandType3Binding
import net.sytador.common.jsonentity.BestSellerItems
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboSytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.shopping.bestseller.holder.BestValueTitleViewHolder
import net.sytador.common.shopping.bestseller.holder.CategoryTabViewHolder
import net.sytador.common.shopping.bestseller.holder.GlobalTitleViewHolder
import net.sytador.common.shopping.bestseller.holder.HeaderMarginViewHolder
import net.sytador.common.shopping.bestseller.holder.ItemCardViewHolder
import net.sytador.common.shopping.bestseller.holder.ItemGalleryViewHolder
import net.sytador.common.shopping.bestseller.holder.ItemViewHolder
import net.sytador.common.shopping.bestseller.holder.TitleViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems1ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems2ViewHolder
import net.sytador.common.shopping.main.holders.RecommendItems3ViewHolder
import net.sytador.common.shopping.main.holders.SelectTabViewHolder
import net.sytador.common.shopping.main.timesale.TopBannerViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.searchholders.ShopCluesItemViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToComparator
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.views.BestSellerCategoryView
import net.sytador.common.views.GenderSelectView

/**
 * Subclasses decide which RecyclerView to scroll, how to react to gender and ship-to tab changes,
 * and how to fetch recommendation rows; the adapter only calls those hooks.
 */
abstract class BestSellerRecyclerViewAdapter(private val mContext: Context, private val mDataHelper: BestSellerDataHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of every data-driven row; initList and several bind branches dereference it with !!,
     * so rows must not be built or bound while it is null.
     */
    private var mBestSellerData: SytadorBestSellerItems? = null

    /**
     * The rows currently shown. initList replaces this list rather than editing it, and the
     * positions passed to bind index straight into it.
     */
    private var mContentsItems = mutableListOf<RecyclerItems<*>>()
    /**
     * Fetched once at construction for the ship-to in effect then, and passed to the title tab on
     * every bind; sortShipToList reorders this same list in place.
     */
    private val mShipToList = ShipToDataHelper.getInstance().getSortedBestSellerShipToList(mDataHelper.currentShipTo)

    /**
     * Chooses the layout for best-seller and best-value rows; starts as gallery.
     */
    private var mCurrentListType = ListType.GALLERY

    private var mGenderType: GenderSelectView.Type = GenderSelectView.Type.FEMALE
    private var mGroupCode = "0"
    /**
     * Goods code of the item to highlight and scroll to after a rebuild; comparisons use plain
     * equality, so a null here also matches an item whose gdNo is null.
     */
    private var mSelectedGoodsCode: String? = null
    private var mCategoryChangedListener: BestSellerCategoryView.CategoryChangedListener? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Row index of the category tab after the latest rebuild, -1 before the first one.
     */
    var categoryItemPos = -1
        private set

    /**
     * qoobo
     */
    private var mRecommendItems: ArrayList<QooboSytadorSearchAPIResult>? = null

    /**
     * The title and category holders are kept so later calls can reach the live views; each is
     * replaced whenever RecyclerView creates a new holder of that type.
     */
    private var mSelectTabViewHolder: SelectTabViewHolder? = null
    private var mCategoryTabViewHolder: CategoryTabViewHolder? = null

    /**
     * Index of the recommendation header after the latest rebuild, or -1 when no header was added.
     */
    private var mQooboTitleIndex: Int = -1
    /**
     * Bind position that triggers the recommendation request; recomputed on each rebuild.
     */
    private var mQooboApiRequestIndex: Int = -1
    /**
     * Private and only set in requestQooboApi, so the request fires at most once per adapter
     * instance.
     */
    private var mQooboApiRequested: Boolean = false
    /**
     * Evaluated once at construction; when true, best-value rows use the clues layout whatever the
     * list type.
     */
    private val isInPackage = AppUtils.isQStyleInPackage(CommApplication.sAppContext)


    /**
     * Cycles gallery to card to normal and back to gallery, then rebuilds every row so best-seller
     * and best-value rows get the new view type. Needs mBestSellerData set, since initList
     * dereferences it.
     */
    fun changeItemListType(): ListType {
        mCurrentListType = when (mCurrentListType) {
            ListType.GALLERY -> ListType.CARD
            ListType.CARD -> ListType.NORMAL
            else -> ListType.GALLERY
        }
        initList()
        notifyDataSetChanged()
        return mCurrentListType
    }

    /**
     * Only stores the filters; nothing is rebuilt until a setter or changeGender calls initList.
     */
    fun setPageInfo(genderType: GenderSelectView.Type, groupCode: String, selectedGoodsCode: String?) {
        mGenderType = genderType
        mGroupCode = groupCode
        mSelectedGoodsCode = selectedGoodsCode
    }

    /**
     * Tags the inflated view with its view type.
     */
    private fun getInflatedView(resId: Int, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(mContext)
                .inflate(resId, parent, false)
                .apply {
                    tag = viewType
                }
    }

    /**
     * A null argument changes nothing. A non-null one whose data is null clears mBestSellerData
     * but leaves the current rows in place and sends no notification.
     */
    fun setBestSellerItems(bestSellerItems: BestSellerItems?) {
        bestSellerItems?.run {
            mBestSellerData = bestSellerData
            if (mBestSellerData == null) {
                return
            }

            initList()
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike setBestSellerItems, this replaces the recommendation list before the null check on
     * the data, so recommendations update even when no rebuild follows; they appear on screen only
     * after the next initList.
     */
    fun setQooboItems(bestSellerItems: BestSellerItems?) {
        if (bestSellerItems == null)
            return

        mBestSellerData = bestSellerItems.bestSellerData
        setRecommendItems(bestSellerItems.recommendItems)

        if (mBestSellerData == null) {
            return
        }

        initList()

        // The whole rebuilt list is announced as changed, since the title and every
        // recommendation row may have moved or been added.
        notifyDataSetChanged()
    }

    /**
     * A null layer keeps the previous recommendations. Otherwise the list is cleared and refilled
     * with expand items first, then recommend items, skipping null or empty parts. It does not
     * rebuild rows by itself.
     */
    fun setRecommendItems(recommendItems: QooboRecommendLayer?) {
        if (recommendItems != null) {
            if (null == mRecommendItems) {
                mRecommendItems = ArrayList()
            }

            mRecommendItems!!.clear()

            val expandItems = recommendItems.expandItemList
            if (expandItems != null && expandItems.size > 0) {
                mRecommendItems!!.addAll(expandItems)
            }

            val recommendList = recommendItems.recommendItemList
            if (recommendList != null && recommendList.size > 0) {
                mRecommendItems!!.addAll(recommendList)
            }
        }
    }

    /**
     * Rebuilds with the new gender filter; mBestSellerData must already be set.
     */
    fun changeGender(type: GenderSelectView.Type) {
        mGenderType = type
        initList()
        notifyDataSetChanged()
    }


    /**
     * The type comes from the row object, so it always matches what initList chose for that
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return mContentsItems[position].itemViewType
    }

    /**
     * Maps each view type to a layout and holder; any type without a branch, such as the header
     * and footer spaces, gets a HeaderMarginViewHolder wrapping a bare View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_TITLE -> {
                val binding = getInflatedView(R.layout.view_best_seller_select_tab, parent, viewType)
                // The title holder forwards gender and ship-to changes to the abstract hooks,
                // converting the gender string back to a type.
                mSelectTabViewHolder = object : SelectTabViewHolder(binding) {
                    override fun onChangedGender(gender: String) {
                        onGenderTabChanged(GenderSelectView.getType(gender))
                    }

                    override fun onChangedShipTo(shipTo: String) {
                        onShipToTabChanged(shipTo)
                    }
                }

                return mSelectTabViewHolder!!
            }

            // The three normal variants share one layout; onBindViewHolder applies the differences
            // by view type.
            VIEW_TYPE_NORMAL_ITEM, VIEW_TYPE_NORMAL_FARM_ITEM, VIEW_TYPE_NORMAL_GLOBAL_ITEM -> {
                val binding = getInflatedView(R.layout.item_view_normal_bestseller, parent, viewType)
                return ItemViewHolder(binding)
            }

            // Best-seller, best-value, recommendation and empty best-value rows all use the
            // gallery layout; bind picks the extra setup for each type.
            VIEW_TYPE_GALLERY_ITEM, VIEW_TYPE_GALLERY_FARM_ITEM, VIEW_TYPE_GALLERY_GLOBAL_ITEM, VIEW_TYPE_GALLERY_BUSINESS_ITEM,
            VIEW_TYPE_GALLERY_BUSINESS_ITEM_FIXED, VIEW_TYPE_GALLERY_QOOBO_ITEM, VIEW_TYPE_EMPTY_GALLERY_BEST_VALUE_ITEM -> {
                val binding = getInflatedView(R.layout.item_view_gallery_bestseller, parent, viewType)
                return ItemGalleryViewHolder(binding)
            }

            VIEW_TYPE_CARD_ITEM, VIEW_TYPE_CARD_FARM_ITEM, VIEW_TYPE_CARD_GLOBAL_ITEM -> {
                val binding = getInflatedView(R.layout.item_view_card_bestseller, parent, viewType)
                return ItemCardViewHolder(binding)
            }

            VIEW_TYPE_BEST_VALUE_ITEM -> {
                val binding = getInflatedView(R.layout.view_bs_bestvalue_header, parent, viewType)
                return BestValueTitleViewHolder(binding)
            }

            VIEW_TYPE_GLOBAL_TITLE -> {
                val binding = getInflatedView(R.layout.view_bs_global_header, parent, viewType)
                return GlobalTitleViewHolder(binding)
            }

            VIEW_TYPE_QOOBO_TITLE -> {
                val binding = getInflatedView(R.layout.view_bs_qoobo_header, parent, viewType)
                return TitleViewHolder(binding)
            }

            // The three recommendation variants inflate through view binding rather than
            // getInflatedView, so their views get no view-type tag.
            VIEW_TYPE_RECOMMEND_ITEMS_1_ITEM ->
                return RecommendItems1ViewHolder(ItemDealRecommandType1Binding.inflate(LayoutInflater.from(mContext), parent, false))

            VIEW_TYPE_RECOMMEND_ITEMS_2_ITEM ->
                return RecommendItems2ViewHolder(ItemDealRecommandType2Binding.inflate(LayoutInflater.from(mContext), parent, false))

            VIEW_TYPE_RECOMMEND_ITEMS_3_ITEM ->
                return RecommendItems3ViewHolder(ItemDealRecommandType3Binding.inflate(LayoutInflater.from(mContext), parent, false))

            // The category and scroll listeners are handed over only at creation, so
            // setCategoryListener and setCategoryScrollListener affect this holder only if they
            // are called before it is created.
            VIEW_TYPE_CATEGORY -> {
                val binding = getInflatedView(R.layout.item_bestseller_category, parent, viewType)
                mCategoryTabViewHolder = CategoryTabViewHolder(binding)
                mCategoryTabViewHolder!!.setCategoryListener(mCategoryChangedListener)
                mCategoryTabViewHolder!!.addOnScrollListener(mScrollListener)
                return mCategoryTabViewHolder!!
            }
            // Inflates from the parent's context and paints the row with the best-value background
            // color.
            VIEW_TYPE_CLUES_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_search_shop_clues_item, parent, false)
                view.setBackgroundColor(parent.context.resources.getColor(R.color.best_seller_bestvalue))
                return ShopCluesItemViewHolder(view)
            }
            // Top and bottom banners share one layout and holder class; bind decides which HTML
            // string each one shows.
            VIEW_TYPE_TOP_BANNER_HTML -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                return TopBannerViewHolder(view)
            }
            VIEW_TYPE_BOTTOM_BANNER_HTML -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_html, parent, false)
                return TopBannerViewHolder(view)
            }
        }

        return HeaderMarginViewHolder(View(mContext), 0)
    }

    /**
     * Dispatches on the holder's view type. Every path except the early return in the clues branch
     * ends by checking whether this position should trigger the recommendation request.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_SPACE) {
            //bind 필요없음.
        } else if (holder.itemViewType == VIEW_TYPE_TITLE) {
            val itemHolder = holder as SelectTabViewHolder

            val genderString = GenderSelectView.getString(mGenderType)
            // currentShipTo must be non-null here; the last-but-one flag tells the tab whether the
            // group code is "0".
            itemHolder.bind(genderString, mDataHelper.currentShipTo!!, mShipToList, "0" == mGroupCode, true)

        } else if (holder.itemViewType == VIEW_TYPE_RECOMMEND_ITEMS_1_ITEM) {
            val itemHolder = holder as RecommendItems1ViewHolder
            // The single-item row binds the first fit item from mBestSellerData rather than the
            // row's payload; the two- and three-item rows bind the whole fitItems list.
            itemHolder.bindData(mBestSellerData!!.fitItems!![0], mDataHelper.currentShipTo)

        } else if (holder.itemViewType == VIEW_TYPE_RECOMMEND_ITEMS_2_ITEM) {
            val itemHolder = holder as RecommendItems2ViewHolder
            itemHolder.bindData(mBestSellerData!!.fitItems)

        } else if (holder.itemViewType == VIEW_TYPE_RECOMMEND_ITEMS_3_ITEM) {
            val itemHolder = holder as RecommendItems3ViewHolder
            itemHolder.bindData(mBestSellerData!!.fitItems)

        } else if (holder.itemViewType == VIEW_TYPE_TOP_BANNER_HTML) {
            val itemHolder = holder as TopBannerViewHolder
            // Top and bottom banners read their HTML from mBestSellerData, not from the row
            // payload.
            itemHolder.bind(mBestSellerData!!.bestSellerBidHtml)

        } else if (holder.itemViewType == VIEW_TYPE_BOTTOM_BANNER_HTML) {
            val itemHolder = holder as TopBannerViewHolder
            itemHolder.bind(mBestSellerData!!.bestSellerHtml)

        } else if (holder.itemViewType == VIEW_TYPE_GLOBAL_TITLE) {
            val itemHolder = holder as GlobalTitleViewHolder
            itemHolder.bindData(mGroupCode)
        } else if (holder.itemViewType == VIEW_TYPE_BEST_VALUE_ITEM) {
            val itemHolder = holder as BestValueTitleViewHolder
            itemHolder.bindData(mGroupCode)

        } else if (holder.itemViewType == VIEW_TYPE_NORMAL_ITEM || holder.itemViewType == VIEW_TYPE_NORMAL_FARM_ITEM || holder.itemViewType == VIEW_TYPE_NORMAL_GLOBAL_ITEM) {

            // Rows with a null payload are left unbound. The holder is marked selected when gdNo
            // matches mSelectedGoodsCode, then farm or global variants get extra setup; global
            // rows show the rank written in initList.
            val item = mContentsItems[position].item as SytadorSearchAPIResult?
            if (null != item) {
                val itemHolder = holder as ItemViewHolder
                //  bind data
                itemHolder.bindData(item, mDataHelper.currentShipTo)
                itemHolder.initSelectedItem(item.gdNo == mSelectedGoodsCode)

                when (itemHolder.itemViewType) {

                    VIEW_TYPE_NORMAL_FARM_ITEM -> itemHolder.initBestValue()

                    VIEW_TYPE_NORMAL_GLOBAL_ITEM -> itemHolder.initGlobalItem(item.bestSellerNumbering)
                }
            }
        } else if (holder.itemViewType == VIEW_TYPE_GALLERY_ITEM ||
                holder.itemViewType == VIEW_TYPE_GALLERY_FARM_ITEM ||
                holder.itemViewType == VIEW_TYPE_GALLERY_BUSINESS_ITEM ||
                holder.itemViewType == VIEW_TYPE_GALLERY_BUSINESS_ITEM_FIXED ||
                holder.itemViewType == VIEW_TYPE_EMPTY_GALLERY_BEST_VALUE_ITEM ||
                holder.itemViewType == VIEW_TYPE_GALLERY_GLOBAL_ITEM ||
                holder.itemViewType == VIEW_TYPE_GALLERY_QOOBO_ITEM) {

            // Same flow as normal rows. An empty best-value row with no payload still gets
            // initEmptyBestValue through the else branch.
            val item = mContentsItems[position].item as SytadorSearchAPIResult?
            if (null != item) {
                val itemHolder = holder as ItemGalleryViewHolder
                //  bind data
                itemHolder.bindData(item, mDataHelper.currentShipTo)
                itemHolder.initSelectedItem(item.gdNo == mSelectedGoodsCode)

                when (itemHolder.itemViewType) {

                    VIEW_TYPE_GALLERY_FARM_ITEM -> itemHolder.initBestValue(item.wisFarmOrderLimitProjectNo, item.wisFarmDiscountProjectNo)

                    VIEW_TYPE_GALLERY_GLOBAL_ITEM -> itemHolder.initGlobalItem(item.bestSellerNumbering)

                    VIEW_TYPE_GALLERY_QOOBO_ITEM -> itemHolder.initQooboItem()

                    VIEW_TYPE_EMPTY_GALLERY_BEST_VALUE_ITEM -> itemHolder.initEmptyBestValue()
                }

            } else if (holder.getItemViewType() == VIEW_TYPE_EMPTY_GALLERY_BEST_VALUE_ITEM) {
                val itemHolder = holder as ItemGalleryViewHolder
                itemHolder.initEmptyBestValue()
            }
        } else if (holder.itemViewType == VIEW_TYPE_CARD_ITEM ||
                holder.itemViewType == VIEW_TYPE_CARD_FARM_ITEM ||
                holder.itemViewType == VIEW_TYPE_CARD_GLOBAL_ITEM) {

            // Same selection and variant setup as the normal rows, for the card layout.
            val item = mContentsItems[position].item as SytadorSearchAPIResult?
            if (null != item) {
                val itemHolder = holder as ItemCardViewHolder

                //  bind data
                itemHolder.bindData(item, mDataHelper.currentShipTo)
                itemHolder.initSelectedItem(item.gdNo == mSelectedGoodsCode)

                when (itemHolder.itemViewType) {

                    VIEW_TYPE_CARD_FARM_ITEM -> itemHolder.initBestValue()

                    VIEW_TYPE_CARD_GLOBAL_ITEM -> itemHolder.initGlobalItem(item.bestSellerNumbering)
                }
            }

        } else if (holder.itemViewType == VIEW_TYPE_CATEGORY) {
            val itemHolder = holder as CategoryTabViewHolder
            // The category tab only needs the group code here; its listeners were attached at
            // creation.
            itemHolder.setGroupCode(mGroupCode)

        } else if (holder.itemViewType == VIEW_TYPE_CLUES_ITEM) {
            val item = mContentsItems[position].item
            // A payload of any other type returns early, which also skips the recommendation
            // request check for this bind.
            if (item !is SytadorSearchAPIResult) {
                return
            }

            val itemHolder = holder as ShopCluesItemViewHolder?
            itemHolder!!.bind(item)
        }

        // Runs after binding, so the request goes out when the user scrolls to the precomputed
        // trigger row.
        requestQooboApi(position)
    }

    private fun requestQooboApi(pos: Int) {
        // Fires requestQooboItemsData only when pos equals mQooboApiRequestIndex and no request
        // has been made yet; the flag is set after the call returns.
        if (mQooboApiRequested || pos != mQooboApiRequestIndex)
            return

        requestQooboItemsData()
        mQooboApiRequested = true
    }

    /**
     * 퀴부 상품 데이터를 요청함
     */
    abstract fun requestQooboItemsData()

    /**
     * 리사이클러뷰를 스크롤 시킬 수 있는 함수 override해서 맞는 recyclerview 사용하도록
     */
    abstract fun moveScrollToPosition(pos: Int)

    abstract fun onGenderTabChanged(type: GenderSelectView.Type?)

    abstract fun onShipToTabChanged(shipTo: String?)

    override fun getItemCount(): Int {
        return mContentsItems.size
    }

    /**
     * Best-seller rows follow the list type; NORMAL and any other value fall to the normal layout.
     */
    private val currentBestSellerItemViewType: Int
        get() {
            return when (mCurrentListType) {
                ListType.GALLERY -> VIEW_TYPE_GALLERY_ITEM
                ListType.CARD -> VIEW_TYPE_CARD_ITEM
                else -> VIEW_TYPE_NORMAL_ITEM
            }
        }

    /**
     * Best-value rows use the clues layout when isInPackage holds, otherwise the farm variant of
     * the current list type.
     */
    private val currentBestValueItemViewType: Int
        get() {
            if (isInPackage)
                return VIEW_TYPE_CLUES_ITEM
            return when (mCurrentListType) {
                ListType.GALLERY -> VIEW_TYPE_GALLERY_FARM_ITEM
                ListType.CARD -> VIEW_TYPE_CARD_FARM_ITEM
                else -> VIEW_TYPE_NORMAL_FARM_ITEM
            }
        }

    /**
     * Every list type maps to the gallery recommendation type, so recommendation rows keep one
     * layout when the list type changes.
     */
    private val currentQooboItemViewType: Int

        get() = when (mCurrentListType) {
            ListType.GALLERY -> VIEW_TYPE_GALLERY_QOOBO_ITEM
            ListType.CARD -> VIEW_TYPE_GALLERY_QOOBO_ITEM
            else -> VIEW_TYPE_GALLERY_QOOBO_ITEM
        }

    /**
     * 전체 리스트뷰들을 설정한다.
     * 1. 공간
     * 2. 첫번째줄(Select Tab)
     * 3. 새로운 상품(Best Seller)
     * 4. 베스트 벨류(Best Value)
     * 5. 큐부(Qoobo)
     */
    private fun initList() {
        var selectedItem: RecyclerItems<*>? = null
        // Best sellers are filtered by group code and gender; this throws if mBestSellerData is
        // null.
        val bestSellerItems = mBestSellerData!!.getBestSellerItems(mGroupCode, mGenderType)
        // From here on the field points at the new list, and rows are appended to it in display
        // order.
        mContentsItems = ArrayList()

        //      1. header space
        mContentsItems.add(RecyclerItems.create(VIEW_TYPE_SPACE, null))

        // insertIndex tracks where the best-value strip goes: 12, plus one for each leading row
        // other than the header space and category row. Example: with no fit items, banners or
        // title, space is row 0 and category row 1, ten best sellers fill rows 2 to 11, and the
        // strip starts at 12, right after the tenth; each extra leading row shifts both by one.
        val recommendIndex = 12
        val recommendItems = mBestSellerData?.fitItems
        var insertIndex = recommendIndex
        if (recommendItems != null) {
            // Only one, two or three fit items produce a row; any other count, including zero,
            // adds none and leaves insertIndex alone.
            when (recommendItems.size) {
                1 -> {
                    mContentsItems.add(RecyclerItems.create(VIEW_TYPE_RECOMMEND_ITEMS_1_ITEM, recommendItems[0]))
                    insertIndex++
                }
                2 -> {
                    mContentsItems.add(RecyclerItems.create(VIEW_TYPE_RECOMMEND_ITEMS_2_ITEM, recommendItems))
                    insertIndex++
                }
                3 -> {
                    mContentsItems.add(RecyclerItems.create(VIEW_TYPE_RECOMMEND_ITEMS_3_ITEM, recommendItems))
                    insertIndex++
                }
            }
        }

        // hasBannerHtml later decides whether scrolling to the selected item is delayed.
        var hasBannerHtml = false
        // Each banner is added only for a non-empty HTML string.
        mBestSellerData?.bestSellerBidHtml?.let {
            if (it.isNotEmpty()) {
                mContentsItems.add(RecyclerItems.create(VIEW_TYPE_TOP_BANNER_HTML, it))
                insertIndex++
                hasBannerHtml = true
            }
        }
        mBestSellerData?.bestSellerHtml?.let {
            if (it.isNotEmpty()) {
                mContentsItems.add(RecyclerItems.create(VIEW_TYPE_BOTTOM_BANNER_HTML, it))
                insertIndex++
                hasBannerHtml = true
            }
        }

        mContentsItems.add(RecyclerItems.create(VIEW_TYPE_CATEGORY, null))
        // Read right after adding, so it is the category row's position in the new list.
        categoryItemPos = mContentsItems.size - 1

        // The title tab is added only for the SG, US or QB service nations, and it counts toward
        // insertIndex.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            /* 글로벌에만 성별 버튼이 보인다 */
            //      2. Select Tab
            mContentsItems.add(RecyclerItems.create(VIEW_TYPE_TITLE, null))
            insertIndex++
        }

        //      3. Bestselling Items
        if (null != bestSellerItems && bestSellerItems.size > 0) {
            // Ranks start at 1 and are written into the item objects themselves, so they follow
            // the filtered order of each rebuild.
            var rankCount = 1
            for (bestSeller in bestSellerItems) {
                bestSeller.bestSellerNumbering = rankCount++
                val recyclerItems = RecyclerItems.create(currentBestSellerItemViewType, bestSeller)
                mContentsItems.add(recyclerItems)
                // If several items share the selected goods code, the last one wins.
                if (bestSeller.gdNo == mSelectedGoodsCode) {
                    selectedItem = recyclerItems
                }
            }
        }

        //      4. Best Value
        val bestValues = mBestSellerData?.bestValueItems
        // Best values show only when there is a non-empty, even number of them; an odd count such
        // as 3 drops the whole section.
        val isBestValueEven = !(bestValues == null || bestValues.isEmpty()) && 0 == bestValues.size % 2
        if (bestValues != null && isBestValueEven) {
            when {
                //      4. Best Value (Strip View)
                null != bestSellerItems && bestSellerItems.size >= 10 -> {
                    // With at least ten best sellers, insertIndex is at most the list size, so the
                    // strip fits after the tenth one. The values go in at consecutive indexes
                    // first, then the header is inserted at insertIndex, pushing them down by one
                    // so it sits above them.
                    var bestValueCount = 0
                    for (bestValue in bestValues) {
                        mContentsItems.add(insertIndex + bestValueCount++, RecyclerItems.create(currentBestValueItemViewType, bestValue))
                    }
                    mContentsItems.add(insertIndex, RecyclerItems.create(VIEW_TYPE_BEST_VALUE_ITEM, null))
                }
                else -> {
                    // With fewer than ten best sellers, the header and values are appended after
                    // them instead.
                    mContentsItems.add(RecyclerItems.create(VIEW_TYPE_BEST_VALUE_ITEM, null))
                    for (bestValue in bestValues) {
                        mContentsItems.add(RecyclerItems.create(currentBestValueItemViewType, bestValue))
                    }
                }
            }
        }

        // 5. Recommend Items (Strip View)
        val recommendHeaderItem = RecyclerItems.create<Any>(VIEW_TYPE_QOOBO_TITLE)
        // The header object is created even when unused, so the later indexOf reports -1 when no
        // recommendations were added.
        mRecommendItems?.let {
            if (it.size > 0) {
                mContentsItems.add(recommendHeaderItem)
                for (qooboItem in it) {
                    mContentsItems.add(RecyclerItems.create(currentQooboItemViewType, qooboItem))
                }
            }
        }

        //  6. move scroll to selected item position
        selectedItem?.let {
            // The position is found after every section is placed, so strip rows inserted above
            // the item are counted.
            val position = mContentsItems.indexOf(it)
            // With banners present and the item within the first six rows, the scroll is posted
            // 200 ms later on the current thread's looper, and the index is looked up again when
            // it runs.
            if (hasBannerHtml && position < 6) {
                Handler().postDelayed({ moveScrollToPosition(mContentsItems.indexOf(it)) }, 200)
            } else {
                moveScrollToPosition(mContentsItems.indexOf(it))
            }
        }

        // 7. Footer space
        mContentsItems.add(RecyclerItems.create(VIEW_TYPE_FOOTER_SPACE, null))

        //  8. QoobO API 요청을 위한 정보 저장
        mQooboTitleIndex = mContentsItems.indexOf(recommendHeaderItem)
        // Two thirds of the final row count, using integer division: 31 rows gives 31 / 3 = 10,
        // then 10 * 2 = 20.
        mQooboApiRequestIndex = (mContentsItems.size / 3) * 2
    }

    fun clearRecyclerView() {
        // Drops all rows without notifying the RecyclerView.
        mContentsItems = ArrayList()
    }

    enum class ListType {
        NORMAL, GALLERY, CARD
    }

    fun setCategoryListener(listener: BestSellerCategoryView.CategoryChangedListener?) {
        mCategoryChangedListener = listener
    }

    fun setCategoryScrollListener(listener: RecyclerView.OnScrollListener?) {
        mScrollListener = listener
    }

    fun categoryViewScrollBy(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Does nothing until a category holder has been created.
        if (null != mCategoryTabViewHolder) {
            mCategoryTabViewHolder!!.scrollBy(recyclerView, dx, dy)
        }
    }

    fun sortShipToList() {
        // Sorts the shared ship-to list in place; the title tab sees the new order on its next
        // bind.
        mShipToList.sortWith(ShipToComparator())
    }

    fun hasBestSellerData(): Boolean {
        // False before data arrives, and after either setter receives items whose data is null.
        return mBestSellerData != null
    }

    companion object {

        /**
         * View type ids; each must be distinct, because onCreateViewHolder and onBindViewHolder
         * dispatch on them. This space type has no create branch and falls back to the bare-View
         * holder.
         */
        private val VIEW_TYPE_SPACE = 17
        private val VIEW_TYPE_TITLE = 0

        private val VIEW_TYPE_NORMAL_ITEM = 1
        private val VIEW_TYPE_NORMAL_FARM_ITEM = 4
        private val VIEW_TYPE_NORMAL_GLOBAL_ITEM = 7

        private val VIEW_TYPE_GALLERY_ITEM = 2
        private val VIEW_TYPE_GALLERY_FARM_ITEM = 5
        private val VIEW_TYPE_GALLERY_GLOBAL_ITEM = 8
        private val VIEW_TYPE_GALLERY_BUSINESS_ITEM = 14
        private val VIEW_TYPE_GALLERY_QOOBO_ITEM = 15
        private val VIEW_TYPE_GALLERY_BUSINESS_ITEM_FIXED = 16
        private val VIEW_TYPE_EMPTY_GALLERY_BEST_VALUE_ITEM = 19

        private val VIEW_TYPE_CARD_ITEM = 3
        private val VIEW_TYPE_CARD_FARM_ITEM = 6
        private val VIEW_TYPE_CARD_GLOBAL_ITEM = 9

        private val VIEW_TYPE_RECOMMEND_ITEMS_1_ITEM = 20
        private val VIEW_TYPE_RECOMMEND_ITEMS_2_ITEM = 21
        private val VIEW_TYPE_RECOMMEND_ITEMS_3_ITEM = 22

        private val VIEW_TYPE_CATEGORY = 23

        private val VIEW_TYPE_CLUES_ITEM = 24

        private val VIEW_TYPE_TOP_BANNER_HTML = 26

        private val VIEW_TYPE_BOTTOM_BANNER_HTML = 27

        /**
         * Best Value 항목 시작 전 header
         */
        private val VIEW_TYPE_BEST_VALUE_ITEM = 10

        /**
         * qoobo Title view
         */
        private val VIEW_TYPE_QOOBO_TITLE = 13
        private val VIEW_TYPE_GLOBAL_TITLE = 11

        /**
         * Like the header space, the footer has no create or bind branch, so it gets the bare-View
         * holder and no binding.
         */
        private val VIEW_TYPE_FOOTER_SPACE = 18
    }

}

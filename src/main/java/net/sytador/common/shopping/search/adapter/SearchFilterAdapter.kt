/*
 * Builds the filter panel of a search screen as a RecyclerView adapter whose rows depend on the
 * filter data and the current service nation. setData stores the shared SearchFilterInfo, wraps
 * the data in a FilterLayerDataHelper and rebuilds mViewTypeList, the ordered list of integer view
 * types that alone drives item count and per-position type. onCreateViewHolder builds a holder for
 * each type and wires callbacks that write the user's choices into mSearchInfo or ask
 * mAdapterChangeListener to switch to a sub-list. onBindViewHolder reads mSearchInfo and the
 * helper back into the holders. setData with non-null data must run before rows are bound, since
 * binding dereferences mSearchInfo with !!.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.SearchFilterOptionGoodsViewBinding
import net.sytador.common.databinding.SearchFilterSearchresultViewBinding
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.jsonentity.SearchResultData.SearchBrand
import net.sytador.common.jsonentity.SearchResultData.SearchSellerShop
import net.sytador.common.shopping.search.AdapterChangeListener
import net.sytador.common.shopping.search.FilterLayerDataHelper
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.filterholders.BrandViewHolder
import net.sytador.common.shopping.search.filterholders.BuyerFeedbackViewHolder
import net.sytador.common.shopping.search.filterholders.ClassificationViewHolder
import net.sytador.common.shopping.search.filterholders.CountryOfOriginViewHolder
import net.sytador.common.shopping.search.filterholders.FilterOptionGoodsViewHolder
import net.sytador.common.shopping.search.filterholders.FilterViewHolder
import net.sytador.common.shopping.search.filterholders.PriceViewHolder
import net.sytador.common.shopping.search.filterholders.SearchResultViewHolder
import net.sytador.common.shopping.search.filterholders.SellerShopViewHolder
import net.sytador.common.shopping.search.filterholders.ShippingTypeViewHolder
import net.sytador.common.shopping.search.filterholders.ShippingViewHolder
import net.sytador.common.shopping.search.filterholders.ShippingViewHolder.ShippingType
import net.sytador.common.shopping.search.view.FilterShippingView.FilterShippingListener
import net.sytador.common.utils.ServiceNationType

/**
 * Subclasses only supply showOptionGuideView; mActivityType is passed unchanged into the search
 * result row when it is bound.
 */
abstract class SearchFilterAdapter(private val mContext: Context, private val mActivityType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mutable filter state shared by every row: holder callbacks write selections into it and
     * onBindViewHolder reads them back, so edits survive row recycling. It stays null until
     * setData receives non-null data.
     */
    var mSearchInfo: SearchFilterData.SearchFilterInfo? = null
    /**
     * Built from the same SearchFilterData as mSearchInfo; it answers which optional sections have
     * data and supplies the source lists for country of origin, brands, seller shops and
     * classifications.
     */
    private var mDataHelper: FilterLayerDataHelper? = null
    /**
     * Copied from the data; it decides whether the option row leads the list and is also handed to
     * the search result holder.
     */
    private var existOption = false
    /**
     * One entry per row, in display order; position N shows the row of type mViewTypeList[N].
     * Classification rows use base type plus group index so each group gets its own distinct type.
     */
    private val mViewTypeList: MutableList<Int> = ArrayList()
    private var mFilterListener: FilterViewHolder.ChangeFilterListener? = null
    private var mAdapterChangeListener: AdapterChangeListener? = null
    /**
     * Both cached holders are assigned on create and again on bind, so they point at the holder
     * most recently bound for that row; resetHolderView and keywordList reach the rows through
     * them.
     */
    private var mPriceViewHolder: PriceViewHolder? = null
    private var mResultViewHolder: SearchResultViewHolder? = null
    /**
     * Passed to the search result row at bind time, so a caller must set it before the row is
     * bound or rebound to see the new value.
     */
    var keyword: String = ""

    /**
     * Read from the result row's holder; before that row has been created or bound there is no
     * holder and an empty list is returned.
     */
    val keywordList: List<String>
        get() = mResultViewHolder?.mKeywords ?: ArrayList()

    /**
     * Null data is ignored and the previous state kept. The view type list is rebuilt, but no
     * notify call is made here, so the RecyclerView only shows the new rows once the caller
     * notifies it.
     */
    fun setData(filterData: SearchFilterData?) {
        if (filterData == null) return
        mSearchInfo = filterData.searchInfo
        existOption = filterData.existsOption
        mDataHelper = FilterLayerDataHelper(filterData)
        setViewTypeList()
    }

    /**
     * Example: existOption true, a QB nation with both shipping lists and a country list, a brand
     * list, no seller shops and two classification groups gives [0, 1, 2, 5, 6, 7, 8, 9, 10, 32,
     * 33, 12], twelve rows.
     */
    private fun setViewTypeList() {
        if (mDataHelper == null) return

        // Cleared first so a repeated setData replaces the rows instead of appending a second set.
        mViewTypeList.clear()
        if (existOption) {
            mViewTypeList.add(FILTER_OPTION_TYPE)
        }
        mViewTypeList.add(FILTER_RESULT_TYPE)
        mViewTypeList.add(FILTER_PRICE_RANGE_TYPE)

        // Only the first matching branch runs, so a nation set matching CN or HK never reaches the
        // QB or SG/US checks. Each comparison with true counts any other result as no data.
        when {
            // CN and HK get at most a ship-to row and never a country-of-origin row.
            ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK) -> {    // CN & HK
                // filter shipping to
                if (mDataHelper!!.hasShippingToList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_TO_TYPE)
                }
            }
            // QB and SG/US take the same rows: one combined shipping row when both directions have
            // data, otherwise a single row for whichever side exists, then country of origin if
            // present.
            ServiceNationType.containsTargetNation(ServiceNationType.QB) -> {    // QB
                // filter shipping
                if (mDataHelper!!.hasShippingToList() == true
                        && mDataHelper!!.hasShippingFromList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_TYPE)
                } else if (mDataHelper!!.hasShippingToList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_TO_TYPE)
                } else if (mDataHelper!!.hasShippingFromList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_FROM_TYPE)
                }

                // filter country of origin
                if (mDataHelper!!.hasCountryOfOriginList() == true) {
                    mViewTypeList.add(FILTER_COUNTRY_OF_ORIGIN_TYPE)
                }
            }
            ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US) -> {  // SG & US
                // filter shipping
                if (mDataHelper!!.hasShippingToList() == true
                        && mDataHelper!!.hasShippingFromList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_TYPE)
                } else if (mDataHelper!!.hasShippingToList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_TO_TYPE)
                } else if (mDataHelper!!.hasShippingFromList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_FROM_TYPE)
                }

                // filter country of origin
                if (mDataHelper!!.hasCountryOfOriginList() == true) {
                    mViewTypeList.add(FILTER_COUNTRY_OF_ORIGIN_TYPE)
                }
            }
            else -> {
                // filter shipping from
                if (mDataHelper!!.hasShippingFromList() == true) {
                    mViewTypeList.add(FILTER_SHIPPING_FROM_TYPE)
                }

                //  filter country of origin
                if (mDataHelper!!.hasCountryOfOriginList() == true) {
                    mViewTypeList.add(FILTER_COUNTRY_OF_ORIGIN_TYPE)
                }
            }
        }
        // Delivery, deals and feedback rows are added for every nation regardless of the data.
        mViewTypeList.add(FILTER_DELIVERY_TYPE)

        mViewTypeList.add(FILTER_DEALS_TYPE)

        mViewTypeList.add(FILTER_FEEDBACK_TYPE)

        if (mDataHelper!!.hasSearchBrandList() == true) {
            mViewTypeList.add(FILTER_BRAND_TYPE)
        }

        if (mDataHelper!!.hasSellerShopList() == true) {
            mViewTypeList.add(FILTER_SELLER_SHOP_TYPE)
        }

        if (mDataHelper!!.hasClassificationList() == true) {
            // One row per classification group; the index i added to the base type is subtracted
            // again in onBindViewHolder to find the group.
            for (i in mDataHelper!!.classificationList!!.indices) {
                mViewTypeList.add(FILTER_CLASSIFICATION_TYPE + i)
            }
        }
        // The empty row is always last, after any classification rows.
        mViewTypeList.add(FILTER_EMPTY_TYPE) //add last empty view
    }

    /**
     * Called from the option row's guide callback created in onCreateViewHolder.
     */
    abstract fun showOptionGuideView()

    /**
     * The listener is passed in at creation time, so holders created before a later
     * setChangeFilterListener call keep the listener they were given.
     */
    private fun getAttachedViewHolder(holder: FilterViewHolder): FilterViewHolder {
        holder.setListeners(mFilterListener)
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FILTER_OPTION_TYPE -> {
                // The first lambda opens the guide; the second stores the checkbox state in
                // mSearchInfo, dropped silently if no search info is set.
                getAttachedViewHolder(FilterOptionGoodsViewHolder(
                        SearchFilterOptionGoodsViewBinding.inflate(LayoutInflater.from(mContext), parent, false),
                        { showOptionGuideView() },
                        { checked ->
                            mSearchInfo?.let {
                                it.isCheckedOption = checked
                            }
                        }))
            }
            FILTER_RESULT_TYPE -> {
                getAttachedViewHolder(SearchResultViewHolder(
                        SearchFilterSearchresultViewBinding.inflate(LayoutInflater.from(mContext), parent, false),
                        existOption)
                        .apply { mResultViewHolder = this })
            }
            FILTER_PRICE_RANGE_TYPE -> {
                getAttachedViewHolder(PriceViewHolder(
                        getInflatedView(R.layout.search_filter_price_view, parent, viewType))
                        .apply { mPriceViewHolder = this }
                )
            }
            // The three shipping row types differ only in ShippingType; in each, the first
            // listener asks for the ship-from list and the second for the ship-to list.
            FILTER_SHIPPING_TO_TYPE -> {
                getAttachedViewHolder(ShippingViewHolder(getInflatedView(R.layout.search_filter_shipping, parent, viewType), ShippingType.TO,
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipFromFilterAdapter()
                            }
                        },
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipToFilterAdapter()
                            }
                        }))
            }
            FILTER_SHIPPING_FROM_TYPE -> {
                getAttachedViewHolder(ShippingViewHolder(getInflatedView(R.layout.search_filter_shipping, parent, viewType), ShippingType.FROM,
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipFromFilterAdapter()
                            }
                        },
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipToFilterAdapter()
                            }
                        }))
            }
            FILTER_SHIPPING_TYPE -> {
                getAttachedViewHolder(ShippingViewHolder(getInflatedView(R.layout.search_filter_shipping, parent, viewType), ShippingType.BOTH,
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipFromFilterAdapter()
                            }
                        },
                        object : FilterShippingListener {
                            override fun selectShippingNation() {
                                mAdapterChangeListener?.changeShipToFilterAdapter()
                            }
                        }))
            }
            FILTER_BRAND_TYPE -> {
                // Tapping through to the full brand list asks the change listener to switch
                // adapters, passing false.
                getAttachedViewHolder(object : BrandViewHolder(getInflatedView(R.layout.search_filter_brand_view, parent, viewType)) {
                    override fun goBrandSelect() {
                        mAdapterChangeListener?.changeBrandFilterAdapter(false)
                    }

                    override fun checkOfficial(checked: Boolean) {
                        mSearchInfo?.let {
                            it.isCheckOfficialBrand = checked
                        }
                    }

                    // Keeps selectedBrandList free of duplicates by checking contains before
                    // adding, which depends on how SearchBrand defines equality. If the info or
                    // the list is null the change is not recorded.
                    override fun changeItemState(brand: SearchBrand) {
                        if (brand.isSelected) {
                            // 브랜드를 선택하면 selectedBrandList에 추가
                            mSearchInfo?.let { info ->
                                info.selectedBrandList?.let { selectedBrandList ->
                                    if (!selectedBrandList.contains(brand)) {
                                        selectedBrandList.add(brand)
                                    }
                                }
                            }
                        } else {
                            // 브랜드 선택 해제는 selectedBrandList에서 제거
                            mSearchInfo?.let { info ->
                                info.selectedBrandList?.let { selectedBrandList ->
                                    if (selectedBrandList.contains(brand)) {
                                        selectedBrandList.remove(brand)
                                    }
                                }
                            }
                        }
                    }
                })
            }
            FILTER_SELLER_SHOP_TYPE -> {
                // Mirrors the brand row: opening the seller shop list goes through the change
                // listener with false, and the official toggle writes the isCheckOfficialBrand
                // flag of the search info.
                getAttachedViewHolder(object : SellerShopViewHolder(getInflatedView(R.layout.search_filter_seller_shop_view, parent, viewType)) {
                    override fun goSellerShopSelect() {
                        mAdapterChangeListener?.changeSellerShopFilterAdapter(false)
                    }

                    override fun checkOfficial(checked: Boolean) {
                        mSearchInfo?.let {
                            it.isCheckOfficialBrand = checked
                        }
                    }

                    // Same add-if-absent and remove-if-present rule as the brand row, applied to
                    // selectedSellerShopList.
                    override fun changeItemState(sellerShop: SearchSellerShop) {
                        if (sellerShop.isSelected) {
                            // 판매자스토어를 선택하면 selectedSellerShopList에 추가
                            mSearchInfo?.let { info ->
                                info.selectedSellerShopList?.let { selectedSellerShopList ->
                                    if (!selectedSellerShopList.contains(sellerShop)) {
                                        selectedSellerShopList.add(sellerShop)
                                    }
                                }
                            }
                        } else {
                            // 판매자스토어 선택 해제는 selectedSellerShopList에서 제거
                            mSearchInfo?.let { info ->
                                info.selectedSellerShopList?.let { selectedSellerShopList ->
                                    if (selectedSellerShopList.contains(sellerShop)) {
                                        selectedSellerShopList.remove(sellerShop)
                                    }
                                }
                            }
                        }

                    }
                })
            }
            FILTER_COUNTRY_OF_ORIGIN_TYPE -> {
                // The country-of-origin row inflates the shipping view layout, and its select
                // action switches to the country-of-origin list.
                getAttachedViewHolder(object : CountryOfOriginViewHolder(getInflatedView(R.layout.search_filter_shipping_view, parent, viewType)) {
                    override fun goShippingSelect() {
                        mAdapterChangeListener?.changeCountryOfOriginFilterAdapter()
                    }
                })
            }
            FILTER_DELIVERY_TYPE -> {
                // The delivery row passes index 0 and five labels. Outside SG the first three
                // labels are empty strings while the last two match the SG labels.
                getAttachedViewHolder(ShippingTypeViewHolder(getInflatedView(R.layout.search_filter_shipping_type_view, parent, viewType),
                        0,
                        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                            arrayOf(mContext.resources.getString(R.string.filter_quick_today),
                                    mContext.resources.getString(R.string.filter_qx_delivery),
                                    mContext.resources.getString(R.string.filter_qprime),
                                    mContext.resources.getString(R.string.filter_eticket_storepickup),
                                    mContext.resources.getString(R.string.sort_free_shipping))
                        } else {
                            arrayOf("",
                                    "",
                                    "",
                                    mContext.resources.getString(R.string.filter_eticket_storepickup),
                                    mContext.resources.getString(R.string.sort_free_shipping))
                        }))
            }
            FILTER_DEALS_TYPE -> {
                // The deals row reuses ShippingTypeViewHolder with index 1 and three labels.
                getAttachedViewHolder(ShippingTypeViewHolder(getInflatedView(R.layout.search_filter_shipping_type_view, parent, viewType),
                        1,
                        arrayOf(mContext.resources.getString(R.string.menu_time_sale),
                                mContext.resources.getString(R.string.menu_daily_deal),
                                mContext.resources.getString(R.string.menu_group_buy))))
            }
            FILTER_FEEDBACK_TYPE -> {
                getAttachedViewHolder(BuyerFeedbackViewHolder(getInflatedView(R.layout.search_filter_shipping_type_view, parent, viewType)))
            }
            FILTER_EMPTY_TYPE -> {
                // A plain holder with nothing to bind; onBindViewHolder does nothing for this type
                // because 12 is below the classification base.
                object : RecyclerView.ViewHolder(getInflatedView(R.layout.search_filter_empty, parent, viewType)) {}
            }
            else -> {
                // Types at or above the classification base become classification rows; any other
                // unknown type gets an EmptyViewHolder around a bare View.
                if (viewType >= FILTER_CLASSIFICATION_TYPE) {
                    getAttachedViewHolder(object : ClassificationViewHolder(getInflatedView(R.layout.search_filter_classification_view, parent, viewType)) {
                        // The entry at position in the group supplies categorySpecificNo and
                        // propertyName; its isSelected flag chooses between adding and removing
                        // that pair in mSearchInfo. Nothing happens if the search info or the
                        // group is null.
                        override fun changeClassificationState(classificationData: CategoryClassification?, position: Int) {
                            if (mSearchInfo != null && classificationData != null) {
                                val mStrId = classificationData.classificationList[position].categorySpecificNo
                                val mPropertyName = classificationData.classificationList[position].propertyName
                                if (classificationData.classificationList[position].isSelected!!) {
                                    mSearchInfo!!.addClassProperty(mStrId, mPropertyName)
                                } else {
                                    mSearchInfo!!.removeClassProperty(mStrId, mPropertyName)
                                }
                            }
                        }
                    })
                } else {
                    EmptyViewHolder(View(mContext))
                }
            }
        }
    }

    /**
     * The type is looked up again from mViewTypeList, and each cast relies on onCreateViewHolder
     * having built the matching holder for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            FILTER_OPTION_TYPE -> {
                (holder as FilterOptionGoodsViewHolder).bindData(mSearchInfo!!.isCheckedOption)
            }
            FILTER_RESULT_TYPE -> {
                (holder as SearchResultViewHolder).apply {
                    // Re-cached on every bind because RecyclerView may hand back a recycled or
                    // newly created holder for this row.
                    mResultViewHolder = this
                }.bindData(keyword, mSearchInfo!!.keywords, mActivityType)
            }
            FILTER_PRICE_RANGE_TYPE -> {
                (holder as PriceViewHolder).apply {
                    mPriceViewHolder = this
                }.bindData(mSearchInfo!!.minPrice, mSearchInfo!!.maxPrice)
            }
            // Each shipping variant passes null for the side it does not show; the combined row
            // gets both selections.
            FILTER_SHIPPING_TYPE, FILTER_SHIPPING_TO_TYPE, FILTER_SHIPPING_FROM_TYPE -> {
                (holder as ShippingViewHolder).run {
                    when (viewType) {
                        FILTER_SHIPPING_TO_TYPE -> setShippingData(null, mSearchInfo?.selectedShipToInfo)
                        FILTER_SHIPPING_FROM_TYPE -> setShippingData(mSearchInfo?.selectedShipFromInfo, null)
                        FILTER_SHIPPING_TYPE -> setShippingData(mSearchInfo?.selectedShipFromInfo, mSearchInfo?.selectedShipToInfo)
                    }
                }
            }
            FILTER_COUNTRY_OF_ORIGIN_TYPE -> {
                (holder as CountryOfOriginViewHolder).bindData(mDataHelper!!.countryOfOriginList, mSearchInfo?.countryOfOrigin ?: "", mSearchInfo!!.isPartialMatchOnOff())
            }
            FILTER_BRAND_TYPE -> {
                (holder as BrandViewHolder).bindData(mSearchInfo!!.sortedBrandList, mSearchInfo!!.selectedBrandList, mDataHelper!!.originBrandList!!.size > 10, mSearchInfo!!.isCheckOfficialBrand)
                // Cleared after binding so the sort request is handled once per rebind of the
                // brand row.
                mSearchInfo!!.needToSortBrand = false
            }
            FILTER_SELLER_SHOP_TYPE -> {
                (holder as SellerShopViewHolder).bindData(mSearchInfo!!.sortedSellerShopList, mSearchInfo!!.selectedSellerShopList, mDataHelper!!.originSellerShopList!!.size > 10)
                // Same rule as the brand row: more than ten original seller shops sets the flag,
                // and the sort request is cleared after binding.
                mSearchInfo!!.needToSortSellerShop = false
            }
            FILTER_DEALS_TYPE -> {
                (holder as ShippingTypeViewHolder).bindData(null, mSearchInfo!!.dealsTypeCheckArray)
            }
            FILTER_DELIVERY_TYPE -> {
                (holder as ShippingTypeViewHolder).bindData(mSearchInfo?.let { it.showQuickTodayFilter(it.selectedShipToInfo?.categoryCode ?: "") } ?: false, mSearchInfo!!.deliveryTypeCheckArray)
            }
            FILTER_FEEDBACK_TYPE -> {
                (holder as BuyerFeedbackViewHolder).bindData(mSearchInfo!!.filterBuyerFeedback.ordinal)
            }
            else -> {
                // The group index is viewType minus the base, for example type 33 binds group 1
                // with the shared classProperty selection list.
                if (viewType >= FILTER_CLASSIFICATION_TYPE) {
                    (holder as ClassificationViewHolder).bindData(if (mDataHelper!!.classificationList != null) mDataHelper!!.classificationList!![viewType - FILTER_CLASSIFICATION_TYPE] else null,
                            mSearchInfo!!.classPropertyNoList)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is exactly the list built by setViewTypeList, so it stays zero until setData
        // has run with non-null data.
        return mViewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position]
    }

    /**
     * Inflated without attaching to parent, as RecyclerView requires; the view's tag holds its
     * view type.
     */
    private fun getInflatedView(resId: Int, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(mContext).inflate(resId, parent, false).apply { tag = viewType }
    }

    // get own position by viewType
    fun getPosition(viewType: Int): Int {
        // Returns -1 when the type is not in the current list; for a classification group pass the
        // base plus the group index.
        return mViewTypeList.indexOf(viewType)
    }

    fun setChangeFilterListener(listener: FilterViewHolder.ChangeFilterListener?) {
        mFilterListener = listener
    }

    fun setAdapterChangeable(adapterChangeable: SearchFilterDialog?) {
        // The dialog is the AdapterChangeListener; null clears the listener.
        mAdapterChangeListener = adapterChangeable
    }

    /**
     * Only the cached price and result holders are reset, and nothing happens for a row whose
     * holder has not been created yet.
     */
    fun resetHolderView() {
        mPriceViewHolder?.resetEditView()
        mResultViewHolder?.resetEditView()
    }

    /**
     * Clears the selection in place; rows already bound keep showing the old state until they are
     * rebound.
     */
    fun resetSelectedBrand() {
        mSearchInfo?.selectedBrandList?.clear()
    }

    fun resetSelectedSellerShop() {
        mSearchInfo?.selectedSellerShopList?.clear()
    }

    /**
     * Unlike the other resets this one uses !!, so it needs setData to have stored search info
     * first.
     */
    fun resetClassification() {
        mSearchInfo!!.clearClassProperty()
    }

    // fallback holder for unknown view types
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Type numbers double as row identifiers. Option is 0 so it can lead the list, and the empty
     * row's 12 sits below the classification base of 32, so every type from 32 upward is read as a
     * classification group index.
     */
    companion object {
        private const val FILTER_RESULT_TYPE = 1
        private const val FILTER_PRICE_RANGE_TYPE = 2
        private const val FILTER_SHIPPING_TO_TYPE = 3
        private const val FILTER_SHIPPING_FROM_TYPE = 4
        private const val FILTER_SHIPPING_TYPE = 5 // both type
        private const val FILTER_COUNTRY_OF_ORIGIN_TYPE = 6
        private const val FILTER_DELIVERY_TYPE = 7
        private const val FILTER_DEALS_TYPE = 8
        private const val FILTER_FEEDBACK_TYPE = 9
        private const val FILTER_BRAND_TYPE = 10
        private const val FILTER_SELLER_SHOP_TYPE = 13
        private const val FILTER_CLASSIFICATION_TYPE = 32 // + classification index
        private const val FILTER_EMPTY_TYPE = 12
        private const val FILTER_OPTION_TYPE = 0
    }
}

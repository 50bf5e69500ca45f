/*
 * Shows a search filter dialog that swaps the adapter of one RecyclerView to move between the main
 * filter list and sub-pages for brand, seller shop, ship-from, ship-to and country of origin.
 * Every page reads and writes one shared SearchFilterInfo taken from bindData, which has to run
 * before the buttons are used, because several handlers dereference mSearchInfo and mFilterData
 * with !!. The dialog is itself the listener the adapters call back into, so row edits are written
 * straight into that info. Select copies a sub-page choice back and rebuilds the main list; Search
 * gathers the current page's state and passes it to the subclass's clickSearchBtn.
 */
package net.sytador.common.shopping.search

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import net.sytador.common.R
import net.sytador.common.adapter.SearchFilterShippingAdapter
import net.sytador.common.databinding.ActivitySearchFilterBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.shopping.search.adapter.SearchBrandFilterAdapter
import net.sytador.common.shopping.search.adapter.SearchFilterAdapter
import net.sytador.common.shopping.search.adapter.SearchSellerShopFilterAdapter
import net.sytador.common.shopping.search.filterholders.FilterViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.CommLoadingView

/**
 * Subclasses supply clickSearchBtn; mActivityType picks between the category-page rules and the
 * other rules throughout.
 */
abstract class SearchFilterDialog(private val mContext: Context, private val mActivityType: Int) :
    Dialog(mContext, R.style.DialogTheme), FilterViewHolder.ChangeFilterListener,
    AdapterChangeListener {

    /**
     * Same object as filterData.searchInfo from bindData, so every change made here is visible to
     * whoever owns that SearchFilterData.
     */
    private var mSearchInfo: SearchFilterData.SearchFilterInfo? = null
    /**
     * Created once in changeSearchFilterAdapter and reused; the sub-page adapters below are
     * rebuilt each time their page opens, so their selection state always comes from mSearchInfo.
     */
    private var mAdapter: SearchFilterAdapter? = null
    private var mCountryOfOriginAdapter: SearchFilterShippingAdapter? = null
    private var mShipFromAdapter: SearchFilterShippingAdapter? = null
    private var mShipToAdapter: SearchFilterShippingAdapter? = null
    private var mBrandAdapter: SearchBrandFilterAdapter? = null
    private var mSellerShopAdapter: SearchSellerShopFilterAdapter? = null
    /**
     * Section of the main list to scroll to when it is next rebuilt; sub-pages set it to their own
     * type so returning lands near the row that opened them.
     */
    private var prevFilterType = FilterViewType.OPTION
    private var mFilterData: SearchFilterData? = null
    private var mLoadingView: CommLoadingView? = null
    lateinit var binding: ActivitySearchFilterBinding

    /*
    키보드 창 열린 상태에서 리사이클러뷰 터치 시 키보드 닫히도록
     */
    private val mTouchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.filterRecyclerView.windowToken, 0)
        }
        // Returning false lets the touch continue to the view, so the list still scrolls after the
        // keyboard is hidden.
        false
    }

    init {
        // Resizes the dialog window instead of panning it when the soft keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = ActivitySearchFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // Looked up only after setContentView, since before that the view is not attached and the
        // lookup would find nothing.
        mLoadingView = findViewById(R.id.loading_layout)

        binding.filterRecyclerView.layoutManager = LinearLayoutManager(mContext)
        // No item animator, so full rebinds from notifyDataSetChanged and adapter swaps redraw
        // without change animations.
        binding.filterRecyclerView.itemAnimator = null
        binding.filterRecyclerView.isVerticalScrollBarEnabled = false

        // The listener sits on the overlay layout, so touches on it hide the guide overlay and
        // return true, keeping them from reaching the list underneath.
        binding.filterOptionsGuideLayout.setOnTouchListener { v: View?, _: MotionEvent? ->
            if (v !== binding.filterOptionsGuideView) { //OptionsGuideView 이외 클릭 시 Hide 처리
                binding.filterOptionsGuideLayout.visibility = View.GONE
            }
            true
        }
        binding.btnFilterClose.setOnClickListener { dismiss() }
        binding.btnFilterBack.setOnClickListener { changeSearchFilterAdapter() }

        // Search behaves differently per page; the brand and seller-shop pages only show this
        // button when opened directly through bindData.
        binding.btnFilterSearch.setOnClickListener {
            val adapter = binding.filterRecyclerView.adapter ?: return@setOnClickListener
            if (adapter is SearchBrandFilterAdapter) {
                val brandList = adapter.getSelectedBrandList()
                if (mSearchInfo != null) {
                    // filterNotNull drops null entries and toMutableList builds a fresh list, so
                    // later adapter changes do not alter the stored selection.
                    mSearchInfo?.selectedBrandList = brandList.filterNotNull().toMutableList()
                }
                clickSearchBtn(mSearchInfo)
            } else if (adapter is SearchSellerShopFilterAdapter) {
                val shopList = adapter.getSelectedSellerShopList()
                if (mSearchInfo != null) {
                    mSearchInfo?.selectedSellerShopList = shopList.filterNotNull().toMutableList()
                }
                clickSearchBtn(mSearchInfo)
            } else if (adapter is SearchFilterAdapter) {
                if (mSearchInfo != null) {
                    // Replaces the stored keywords with the adapter's list; the keyword still
                    // being typed is appended afterwards.
                    mSearchInfo?.keywords = adapter.keywordList.toMutableList()
                }
                val keyword = adapter.keyword
                if (!TextUtils.isEmpty(keyword)) {
                    // On the category page an empty placeholder goes in first when no keywords
                    // exist, so typing "shoe" with an empty list yields ["", "shoe"]; the !!
                    // throws if mSearchInfo is null.
                    if (mSearchInfo?.keywords!!.isEmpty() && mActivityType == FilterType.ACTIVITY_CATEGORY) mSearchInfo?.addKeyword("")
                    mSearchInfo?.addKeyword(keyword)
                }

                // Copies fields from the adapter's own info; when that is null the defaults are
                // official brand off, option checked on, and empty brand, seller-shop and
                // classification lists.
                mSearchInfo?.isCheckOfficialBrand = adapter.mSearchInfo?.isCheckOfficialBrand ?: false
                mSearchInfo?.isCheckedOption = adapter.mSearchInfo?.isCheckedOption ?: true
                mSearchInfo?.selectedBrandList = adapter.mSearchInfo?.selectedBrandList ?: ArrayList()
                mSearchInfo?.selectedSellerShopList = adapter.mSearchInfo?.selectedSellerShopList ?: ArrayList()
                mSearchInfo?.classPropertyNoList = adapter.mSearchInfo?.classPropertyNoList ?: ArrayList()
                mSearchInfo?.classPropertyNameList = adapter.mSearchInfo?.classPropertyNameList ?: ArrayList()

                // The chosen ship-to and ship-from category codes are saved as cookies through
                // CommWebViewHolder before the search runs; a missing selection passes null.
                val shipToCategoryCode = mSearchInfo?.selectedShipToInfo?.categoryCode
                CommWebViewHolder.setUserRecentShipToCookie(shipToCategoryCode)
                val shipFromCategoryCode = mSearchInfo?.selectedShipFromInfo?.categoryCode
                CommWebViewHolder.setUserRecentShipFromCookie(shipFromCategoryCode)

                clickSearchBtn(mSearchInfo)
                // Clears the pending keyword so the next Search does not append it a second time.
                mAdapter?.keyword = ""
            }
        }
        // On a sub-page Reset clears only that adapter's selections; on the main list it resets
        // the whole shared info.
        binding.btnFilterReset.setOnClickListener {
            val adapter = binding.filterRecyclerView.adapter ?: return@setOnClickListener
            if (adapter is SearchBrandFilterAdapter) {
                adapter.clearSelectedBrand()
            } else if (adapter is SearchSellerShopFilterAdapter) {
                adapter.clearSelectedSellerShop()
            } else if (adapter is SearchFilterAdapter) {
                mAdapter?.keyword = ""
                // Marks the brand and seller-shop lists for re-sorting and flags the filter data
                // as reset; setResetDialog then resets the info and row views before the adapter
                // clears its own copies and redraws every row.
                mSearchInfo!!.needToSortBrand = true
                mSearchInfo!!.needToSortSellerShop = true
                mFilterData!!.resetFilter = true
                setResetDialog()
                adapter.resetSelectedBrand()
                adapter.resetSelectedSellerShop()
                adapter.resetClassification()
                adapter.notifyDataSetChanged()
            }
        }
        // Matches the current adapter by identity against the stored sub-page adapters, then
        // commits that page's choice and returns to the main list.
        binding.btnFilterSelect.setOnClickListener {
            if (binding.filterRecyclerView.adapter === mBrandAdapter) {
                val brandList = mBrandAdapter!!.getSelectedBrandList()
                if (mSearchInfo != null) {
                    mSearchInfo?.selectedBrandList = brandList.filterNotNull().toMutableList()
                }
                changeSearchFilterAdapter()
            } else if (binding.filterRecyclerView.adapter === mSellerShopAdapter) {
                val shopList = mSellerShopAdapter!!.getSelectedSellerShopList()
                if (mSearchInfo != null) {
                    mSearchInfo?.selectedSellerShopList = shopList.filterNotNull().toMutableList()
                }
                changeSearchFilterAdapter()
            } else if (binding.filterRecyclerView.adapter === mShipFromAdapter) {
                var selectedShipFromInfo = mShipFromAdapter!!.selectedShippingItem
                // A ship-from item with an empty category code is replaced by defaultShipData, so
                // "no choice" is stored as the default entry rather than a blank one.
                if ((mSearchInfo != null) && TextUtils.isEmpty(selectedShipFromInfo.categoryCode)) selectedShipFromInfo = mSearchInfo!!.defaultShipData
                mSearchInfo?.selectedShipFromInfo = selectedShipFromInfo
                changeSearchFilterAdapter()
            } else if (binding.filterRecyclerView.adapter === mShipToAdapter) {
                var selectedShipInfo = mShipToAdapter!!.selectedShippingItem
                if ((mSearchInfo != null) && TextUtils.isEmpty(selectedShipInfo.categoryCode)) selectedShipInfo = mSearchInfo!!.defaultShipData
                mSearchInfo?.selectedShipToInfo = selectedShipInfo
                changeSearchFilterAdapter()
            } else if (binding.filterRecyclerView.adapter === mCountryOfOriginAdapter) {
                var countryOfOrigin = mCountryOfOriginAdapter!!.selectedShippingItem.categoryCode
                // An empty or missing country code is stored as "ALL".
                if (TextUtils.isEmpty(countryOfOrigin)) countryOfOrigin = "ALL"
                mSearchInfo?.countryOfOrigin = countryOfOrigin
                changeSearchFilterAdapter()
            }
        }
        binding.filterOptionsGuideView.setCloseListener { binding.filterOptionsGuideLayout.visibility = View.GONE }
        binding.filterOptionsGuideView.setActivityType(mActivityType)

        //키보드 창 열린 상태에서 리사이클러뷰 터치 시 키보드 닫히도록
        binding.filterRecyclerView.setOnTouchListener(mTouchListener)
        // Touching the dialog background outside the list also hides the keyboard.
        window?.decorView?.setOnTouchListener(mTouchListener) //다이얼로그 백그라운드 터치 시 키보드 닫히도록
    }

    /**
     * Null filterData is ignored and the dialog keeps its earlier state; a BRAND button type opens
     * the brand page directly (Search visible), any other type opens the main list.
     */
    fun bindData(btnType: Int, filterData: SearchFilterData?) {
        if (filterData != null) {
            mFilterData = filterData
            mSearchInfo = filterData.searchInfo
            // Main-list scroll target: the option section when options exist, else the
            // search-result section.
            prevFilterType = if (mFilterData?.existsOption == true) FilterViewType.OPTION else FilterViewType.SEARCH_RESULT
            mSearchInfo!!.needToSortBrand = true
            mSearchInfo!!.needToSortSellerShop = true
            if (btnType == FilterType.BRAND) {
                changeBrandFilterAdapter(true)
            } else {
                changeSearchFilterAdapter()
            }
        }
    }

    /**
     * After closing, the pending keyword is cleared and setResetData is applied to the shared
     * info, so the next opening starts from that reset state.
     */
    override fun dismiss() {
        super.dismiss()
        mAdapter?.keyword = ""
        setResetDialog()
    }

    override fun changeDeliveryType(typeCheck: BooleanArray?) {
        // A null array becomes four false flags; the deals handler below uses three.
        mSearchInfo?.deliveryTypeCheckArray = typeCheck?: BooleanArray(4) { false }
    }

    override fun changeDealsType(typeCheck: BooleanArray?) {
        mSearchInfo?.dealsTypeCheckArray = typeCheck ?: BooleanArray(3) { false }
    }

    override fun changeBuyerFeedbackType(data: SearchFilterData.BuyerFeedback) {
        mSearchInfo?.filterBuyerFeedback = data
    }

    override fun changePriceValue(min: String?, max: String?) {
        mSearchInfo?.minPrice = min
        mSearchInfo?.maxPrice = max
    }

    override fun changeKeyword(keyword: String) {
        mAdapter?.keyword = keyword
    }

    override fun deletedBrandItem(brand: SearchResultData.SearchBrand) {
        // Removes the first entry equal to the given brand from the stored list; the list is cast
        // to ArrayList to call remove.
        mSearchInfo?.selectedBrandList?.let { (it as ArrayList<SearchResultData.SearchBrand>).remove(brand) }
    }

    /**
     * Receives the info collected by the Search button; it is null when bindData never received
     * data.
     */
    abstract fun clickSearchBtn(searchInfo: SearchFilterData.SearchFilterInfo?)

    fun showDialogLoading() {
        // Relies on loading_layout being present in the inflated layout, otherwise the !! throws.
        mLoadingView!!.visibility = View.VISIBLE
    }

    fun hideDialogLoading() {
        mLoadingView!!.visibility = View.GONE
    }

    /**
     * Rebinds mFilterData on every call so choices committed on sub-pages show on the main rows,
     * then scrolls to the section kept in prevFilterType.
     */
    override fun changeSearchFilterAdapter() {
        hideDialogLoading()
        initSearchFilterLayout()
        if (mAdapter == null) {
            mAdapter = object : SearchFilterAdapter(getContext(), mActivityType) {
                override fun showOptionGuideView() {
                    // Toggles the options guide overlay: hidden becomes visible, visible becomes
                    // hidden.
                    binding.filterOptionsGuideLayout.visibility = if (binding.filterOptionsGuideLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
            mAdapter!!.setChangeFilterListener(this)
            mAdapter!!.setAdapterChangeable(this)
        }
        mAdapter!!.setData(mFilterData)
        binding.filterRecyclerView.adapter = mAdapter
        binding.filterRecyclerView.isVerticalScrollBarEnabled = false
        setFilterPosition(prevFilterType)
    }

    /**
     * Builds a new brand adapter from the full brand list and the current selection; the category
     * page resolves that selection with getCategorySelectedBrandList, other pages with
     * getSelectedBrandList.
     */
    override fun changeBrandFilterAdapter(isDirectOpen: Boolean) {
        initBrandFilterLayout(isDirectOpen)
        mBrandAdapter = SearchBrandFilterAdapter(mActivityType)
        if (mActivityType == FilterType.ACTIVITY_CATEGORY) {
            val originBrandList: List<SearchResultData.SearchBrand>? = mFilterData?.originBrandList
            val selectedBrandList: List<SearchResultData.SearchBrand>? = mFilterData?.getCategorySelectedBrandList(mSearchInfo?.selectedBrandList)
            mBrandAdapter!!.bindData(originBrandList, selectedBrandList)
        } else {
            val originBrandList: List<SearchResultData.SearchBrand>? = mFilterData?.originBrandList
            val selectedBrandList: List<SearchResultData.SearchBrand>? = mFilterData?.getSelectedBrandList(mSearchInfo?.selectedBrandList)
            mBrandAdapter!!.bindData(originBrandList, selectedBrandList)
        }
        binding.filterRecyclerView.adapter = mBrandAdapter
        binding.filterRecyclerView.isVerticalScrollBarEnabled = false
        prevFilterType = FilterViewType.BRAND
    }

    /**
     * Same flow as the brand page, using the seller-shop lists and the seller-shop selection
     * helpers.
     */
    override fun changeSellerShopFilterAdapter(isDirectOpen: Boolean) {
        initSellerShopFilterLayout(isDirectOpen)
        mSellerShopAdapter = SearchSellerShopFilterAdapter(mActivityType)
        if (mActivityType == FilterType.ACTIVITY_CATEGORY) {
            val sellerShopList: List<SearchResultData.SearchSellerShop>? = mFilterData?.originSellerShopList
            val selectedSellerShopList: List<SearchResultData.SearchSellerShop>? = mFilterData?.getCategorySelectedSellerShopList(mSearchInfo?.selectedSellerShopList)
            mSellerShopAdapter!!.bindData(sellerShopList, selectedSellerShopList)
        } else {
            val sellerShopList: List<SearchResultData.SearchSellerShop>? = mFilterData?.originSellerShopList
            val selectedSellerShopList: List<SearchResultData.SearchSellerShop>? = mFilterData?.getSelectedSellerShopList(mSearchInfo?.selectedSellerShopList)
            mSellerShopAdapter!!.bindData(sellerShopList, selectedSellerShopList)
        }
        binding.filterRecyclerView.adapter = mSellerShopAdapter
        binding.filterRecyclerView.isVerticalScrollBarEnabled = false
        prevFilterType = FilterViewType.SELLER_SHOP
    }

    /**
     * Scroll requests from the adapters are ignored here.
     */
    override fun scrollTop(position: Int) {}
    /**
     * Ship-from page; when the module targets MY or ID, or the QStyle package is installed, the
     * list is bound through bindDataForLocale, otherwise through plain bindData.
     */
    override fun changeShipFromFilterAdapter() {
        initShippingFilterLayout()
        mShipFromAdapter = SearchFilterShippingAdapter(mContext, SearchFilterShippingAdapter.ShippingType.SHIP_FROM_TO)
        val isModuleOnMyIn = ServiceNationType.containsTargetNation(ServiceNationType.MY, ServiceNationType.ID)
        if (isModuleOnMyIn || AppUtils.isQStyleInPackage(mContext)) {
            val shipPeriodList: List<CategorySearchResult>? = mFilterData?.shipFromList
            val shippingPeriodData: CategorySearchResult? = mSearchInfo?.selectedShipFromInfo
            mShipFromAdapter!!.bindDataForLocale(shipPeriodList, shippingPeriodData)
        } else {
            val shipPeriodList: List<CategorySearchResult>? = mFilterData?.shipFromList
            val shippingPeriodData: CategorySearchResult? = mSearchInfo?.selectedShipFromInfo
            mShipFromAdapter!!.bindData(shipPeriodList, shippingPeriodData)
        }
        binding.filterRecyclerView.adapter = mShipFromAdapter
        prevFilterType = FilterViewType.SHIPPING_FROM
        // The shipping and country lists can be long, so unlike the main list they show a
        // scrollbar.
        binding.filterRecyclerView.isVerticalScrollBarEnabled = true
    }

    /**
     * Ship-to page, bound to the ship-to list and the current ship-to choice.
     */
    override fun changeShipToFilterAdapter() {
        initShipAvailableFilterLayout()
        mShipToAdapter = SearchFilterShippingAdapter(mContext, SearchFilterShippingAdapter.ShippingType.SHIP_FROM_TO)
        val shipPeriodList: List<CategorySearchResult>? = mFilterData?.shipToList
        mShipToAdapter!!.bindShipToData(shipPeriodList, mSearchInfo?.selectedShipToInfo)
        binding.filterRecyclerView.adapter = mShipToAdapter
        prevFilterType = FilterViewType.SHIPPING_TO
        binding.filterRecyclerView.isVerticalScrollBarEnabled = true
    }

    override fun changeCountryOfOriginFilterAdapter() {
        initCountryOfOriginFilterLayout()
        mCountryOfOriginAdapter = SearchFilterShippingAdapter(mContext, SearchFilterShippingAdapter.ShippingType.COUNTRY_OF_ORIGIN)
        val countryOfOriginList: List<CategorySearchResult>? = mFilterData?.countryOfOriginList
        // A missing country code is passed as an empty string.
        val countryOfOrigin: String = mSearchInfo?.countryOfOrigin ?: ""
        mCountryOfOriginAdapter!!.bindData(countryOfOriginList, countryOfOrigin)
        binding.filterRecyclerView.adapter = mCountryOfOriginAdapter
        prevFilterType = FilterViewType.COUNTRY_OF_ORIGIN
        binding.filterRecyclerView.isVerticalScrollBarEnabled = true
        // Scrolls so the currently selected country is in view when the page opens.
        binding.filterRecyclerView.scrollToPosition(mCountryOfOriginAdapter!!.selectedPosition)
    }

    /**
     * Does nothing until the main adapter exists; otherwise resets the info for the activity type
     * and refreshes the row holders.
     */
    private fun setResetDialog() {
        if (mAdapter != null) {
            mSearchInfo?.setResetData(mActivityType)
            mAdapter?.resetHolderView()
        }
    }

    /**
     * Scrolls only when the section's position is above 0, since position 0 is already at the top;
     * e.g. back from the brand page, BRAND resolves to its row, the list jumps there, and
     * prevFilterType returns to OPTION or SEARCH_RESULT so later rebuilds use the default section.
     */
    private fun setFilterPosition(type: Int) {
        if (mAdapter != null) {
            if (mAdapter!!.getPosition(type) > 0) {
                binding.filterRecyclerView.scrollToPosition(mAdapter!!.getPosition(type))
                prevFilterType = if (mFilterData?.existsOption == true) FilterViewType.OPTION else FilterViewType.SEARCH_RESULT
            }
        }
    }

    /**
     * Back on any sub-page returns to the main list; only on the main list does it close the
     * dialog.
     */
    override fun onBackPressed() {
        if (binding.filterRecyclerView.adapter !== mAdapter) {
            changeSearchFilterAdapter()
        } else super.onBackPressed()
    }

    /**
     * Main list: close, search and reset are shown; back and select are hidden.
     */
    private fun initSearchFilterLayout() {
        binding.btnFilterBack.visibility = View.GONE
        binding.btnFilterClose.visibility = View.VISIBLE
        binding.filterTitle.setText(R.string.filter_title)
        binding.btnFilterSearch.visibility = View.VISIBLE
        binding.btnFilterReset.visibility = View.VISIBLE
        binding.btnFilterSelect.visibility = View.GONE
    }

    /**
     * Opened directly, the brand page acts as the top page with close and search; opened from the
     * main list, it shows back and select so the choice is committed instead of searched.
     */
    private fun initBrandFilterLayout(isDirectOpen: Boolean) {
        binding.filterTitle.setText(R.string.filter_brand)
        binding.btnFilterReset.visibility = View.VISIBLE
        //브랜드 페이지 바로 열기일 경우 검색 버튼 표시
        if (isDirectOpen) {
            binding.btnFilterBack.visibility = View.GONE
            binding.btnFilterClose.visibility = View.VISIBLE
            binding.btnFilterSearch.visibility = View.VISIBLE
            binding.btnFilterSelect.visibility = View.GONE
        } else {
            binding.btnFilterBack.visibility = View.VISIBLE
            binding.btnFilterClose.visibility = View.GONE
            binding.btnFilterSearch.visibility = View.GONE
            binding.btnFilterSelect.visibility = View.VISIBLE
        }
    }

    private fun initSellerShopFilterLayout(isDirectOpen: Boolean) {
        binding.filterTitle.setText(R.string.filter_seller_shop)
        binding.btnFilterReset.visibility = View.VISIBLE
        //셀러샵 페이지 바로 열기일 경우 검색 버튼 표시
        if (isDirectOpen) {
            binding.btnFilterBack.visibility = View.GONE
            binding.btnFilterClose.visibility = View.VISIBLE
            binding.btnFilterSearch.visibility = View.VISIBLE
            binding.btnFilterSelect.visibility = View.GONE
        } else {
            binding.btnFilterBack.visibility = View.VISIBLE
            binding.btnFilterClose.visibility = View.GONE
            binding.btnFilterSearch.visibility = View.GONE
            binding.btnFilterSelect.visibility = View.VISIBLE
        }
    }

    /**
     * Shipping and country pages hide search and reset; only select commits the choice and back
     * returns without storing it.
     */
    private fun initShippingFilterLayout() {
        binding.btnFilterBack.visibility = View.VISIBLE
        binding.btnFilterClose.visibility = View.GONE
        binding.filterTitle.setText(R.string.filter_shipping_from)
        binding.btnFilterSearch.visibility = View.GONE
        binding.btnFilterReset.visibility = View.GONE
        binding.btnFilterSelect.visibility = View.VISIBLE
    }

    private fun initShipAvailableFilterLayout() {
        binding.btnFilterBack.visibility = View.VISIBLE
        binding.btnFilterClose.visibility = View.GONE
        // The QB nation uses the shipping-available title; every other nation uses the ship-to
        // title.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            binding.filterTitle.setText(R.string.shipping_available)
        } else {
            binding.filterTitle.setText(R.string.shipping_to)
        }
        binding.btnFilterSearch.visibility = View.GONE
        binding.btnFilterReset.visibility = View.GONE
        binding.btnFilterSelect.visibility = View.VISIBLE
    }

    private fun initCountryOfOriginFilterLayout() {
        binding.btnFilterBack.visibility = View.VISIBLE
        binding.btnFilterClose.visibility = View.GONE
        binding.filterTitle.setText(R.string.country_of_origin)
        binding.btnFilterSearch.visibility = View.GONE
        binding.btnFilterReset.visibility = View.GONE
        binding.btnFilterSelect.visibility = View.VISIBLE
    }
}

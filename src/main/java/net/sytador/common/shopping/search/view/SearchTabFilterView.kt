/*
 * Shows a full-screen list of sort options for one search tab and reports which option the user
 * picks. Each bind overload records the tab, the ordinal of the current sort and a callback, then
 * builds a fresh adapter over that tab's sort enum and moves the dismiss area down to just below
 * the header. Call setHeaderOffset for a tab before bind, because the offset is read only when
 * bind runs. Tapping a row or the area outside the list hides the view and runs the dismiss
 * listener; a row tap then also passes the row's ordinal to the callback.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import net.sytador.common.databinding.SearchTabFilterItemViewBinding
import net.sytador.common.databinding.SearchTabFilterViewBinding
import net.sytador.common.shopping.search.SearchInfoByTab.BrandsSort
import net.sytador.common.shopping.search.SearchInfoByTab.DealsSort
import net.sytador.common.shopping.search.SearchInfoByTab.ShopsSort
import net.sytador.common.shopping.search.SearchInfoByTab.WholesalesSort
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab
import net.sytador.common.utils.DisplayUtils

class SearchTabFilterView : LinearLayout {

    /**
     * Set by every bind overload; only adapter rows call it, and an adapter exists only after a
     * bind.
     */
    private lateinit var mListener: (Int) -> Unit
    private val binding: SearchTabFilterViewBinding
    private val mContext: Context
    private var type: Tab = Tab.DEALS
    /**
     * Holds the ordinal of the chosen enum entry; it works as a row position because rows follow
     * values() order.
     */
    private var selectedPos = 0
    private var dismissListener: () -> Unit = {}

    private val headerHeight = DisplayUtils.dpToPixel(126.5f)
    /**
     * Per-tab pixel amounts subtracted from headerHeight; each stays 0 until setHeaderOffset sets
     * it.
     */
    private var headerHeightOffsetByDeals = 0
    private var headerHeightOffsetByWholesales = 0
    private var headerHeightOffsetByShops = 0
    private var headerHeightOffsetByBrands = 0

    constructor(context: Context) : super(context) {
        binding = SearchTabFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = binding.root.context

        // Sizes the root layout to the whole display so that a touch anywhere on screen reaches
        // one of the two dismiss listeners.
        val layoutParams = binding.searchTabFilterLayout.layoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        layoutParams.height = context.resources.displayMetrics.heightPixels
        binding.searchTabFilterLayout.layoutParams = layoutParams

        // Returning false leaves the event unconsumed, so normal touch handling still runs after
        // the view is hidden.
        binding.searchTabFilterLayout.setOnTouchListener { _, _ ->
            visibility = GONE
            dismissListener()
            false
        }

        // Returning true consumes the touch, so it does not pass on to whatever lies below.
        binding.nonTouchableArea.setOnTouchListener { _, _ ->
            visibility = GONE
            dismissListener()
            true
        }
    }

    /**
     * Repeats the single-argument setup for views inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = SearchTabFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = binding.root.context

        val layoutParams = binding.searchTabFilterLayout.layoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        layoutParams.height = context.resources.displayMetrics.heightPixels
        binding.searchTabFilterLayout.layoutParams = layoutParams

        binding.searchTabFilterLayout.setOnTouchListener { _, _ ->
            visibility = GONE
            dismissListener()
            false
        }

        binding.nonTouchableArea.setOnTouchListener { _, _ ->
            visibility = GONE
            dismissListener()
            true
        }
    }

    /**
     * Stores the state the adapter reads when it is built, so setAdapter must run last.
     */
    fun bind(selected: DealsSort, listener: (Int) -> Unit) {
        type = Tab.DEALS
        selectedPos = selected.ordinal
        mListener = listener
        setAdapter()
    }

    fun bind(selected: WholesalesSort, listener: (Int) -> Unit) {
        type = Tab.WHOLESALES
        selectedPos = selected.ordinal
        mListener = listener
        setAdapter()
    }

    fun bind(selected: ShopsSort, listener: (Int) -> Unit) {
        type = Tab.SHOPS
        selectedPos = selected.ordinal
        mListener = listener
        setAdapter()
    }

    fun bind(selected: BrandsSort, listener: (Int) -> Unit) {
        type = Tab.BRANDS
        selectedPos = selected.ordinal
        mListener = listener
        setAdapter()
    }

    /**
     * Builds a new adapter on every bind, because the adapter picks its enum from type only when
     * it is constructed.
     */
    private fun setAdapter() {
        binding.filterListView.adapter = SortFilterAdapter()

        // Position the area below the header, reduced by the current tab's offset
        binding.nonTouchableArea.layoutParams = (binding.nonTouchableArea.layoutParams as MarginLayoutParams)
            .apply { topMargin = headerHeight - getHeaderOffset() }
    }

    /**
     * Only stores the value; the layout changes on the next bind for that tab, and tabs with no
     * field are ignored.
     */
    fun setHeaderOffset(tab: Tab, offset: Int) {
        when (tab) {
            Tab.DEALS -> headerHeightOffsetByDeals = offset
            Tab.WHOLESALES -> headerHeightOffsetByWholesales = offset
            Tab.SHOPS -> headerHeightOffsetByShops = offset
            Tab.BRANDS -> headerHeightOffsetByBrands = offset
            else -> {}
        }
    }

    /**
     * A tab with no stored offset gives 0, so the full headerHeight is used.
     */
    private fun getHeaderOffset() = when (type) {
        Tab.DEALS -> headerHeightOffsetByDeals
        Tab.WHOLESALES -> headerHeightOffsetByWholesales
        Tab.SHOPS -> headerHeightOffsetByShops
        Tab.BRANDS -> headerHeightOffsetByBrands
        else -> 0
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener

    }

    private inner class SortFilterAdapter : BaseAdapter() {
        /**
         * Every tab other than the first three, BRANDS included, lists BrandsSort.
         */
        private val mListData = when (type) {
            Tab.DEALS -> DealsSort.values()
            Tab.WHOLESALES -> WholesalesSort.values()
            Tab.SHOPS -> ShopsSort.values()
            else -> BrandsSort.values()
        }


        override fun getCount(): Int {
            return mListData.size
        }

        /**
         * Returns the enum constant's name; the text users see comes from getTitle in getView.
         */
        override fun getItem(position: Int): String {
            return mListData[position].name
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A recycled view is returned as it is; the title, position, selection and click handling
         * are set only when a new row is inflated.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            var localView = view

            if (localView == null) {
                val binding = SearchTabFilterItemViewBinding.inflate(LayoutInflater.from(context), null, true)
                binding.sortItemLayout.setOnClickListener {
                    // Hides the view and runs dismissListener first, then sends the position to
                    // the bind callback.
                    binding.isSelected = !(binding.isSelected ?: false)
                    selectedPos = binding.position
                    visibility = GONE
                    dismissListener()
                    mListener(selectedPos)
                }
                binding.position = position
                binding.isSelected = position == selectedPos
                localView = binding.root
                localView.tag = binding

                when (type) {
                    Tab.DEALS -> binding.sortTitle.text = DealsSort.values()[position].getTitle(context)
                    Tab.WHOLESALES -> binding.sortTitle.text = WholesalesSort.values()[position].getTitle(context)
                    Tab.SHOPS -> binding.sortTitle.text = ShopsSort.values()[position].getTitle(context)
                    else -> binding.sortTitle.text = BrandsSort.values()[position].getTitle(context)
                }
            }

            return localView

        }
    }
}

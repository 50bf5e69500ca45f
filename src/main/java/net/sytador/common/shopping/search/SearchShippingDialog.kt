/*
 * Shows a shipping-country list in a RecyclerView inside a dialog and hands the chosen entry to a
 * subclass through onSelected. Construction order matters: the first init block sets the layout,
 * the view properties then look up their views, and the second init block wires the list and
 * buttons. Callers then use bind to fill the list and title for one direction, and show opens the
 * dialog at the top of the list.
 */
package net.sytador.common.shopping.search

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.adapter.SearchFilterShippingAdapter
import net.sytador.common.jsonentity.CategorySearchResult

abstract class SearchShippingDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    private var searchInfo: SearchFilterData.SearchFilterInfo? = null

    /**
     * One adapter serves both directions: bind picks which of its data methods fills it.
     */
    private val adapter: SearchFilterShippingAdapter = SearchFilterShippingAdapter(context, SearchFilterShippingAdapter.ShippingType.SHIP_FROM_TO)

    // The content view must be set before the views below are looked up.
    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(R.layout.dialog_search_shipping_filter)
        setCanceledOnTouchOutside(true)
    }

    /**
     * If these lookups ran before the first init block, findViewById would find no view and
     * assigning that to a non-null property would throw.
     */
    private val recyclerView: RecyclerView = this.findViewById(R.id.dialog_shipping_recycler_view)

    private val closeBtn: ImageView = this.findViewById(R.id.dialog_seller_country_close)
    private val title: TextView = this.findViewById(R.id.dialog_shipping_title)
    private val selectBtn: Button = this.findViewById(R.id.dialog_seller_country_select)

    enum class ShippingType {
        SHIP_TO,
        SHIP_FROM,
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        closeBtn.setOnClickListener { dismiss() }
        // Selection is handed to the subclass without dismissing; with nothing selected it is the
        // "ALL" entry.
        selectBtn.setOnClickListener {
            onSelected(adapter.selectedShippingItem)
        }
    }

    abstract fun onSelected(selectedItem: CategorySearchResult)

    /**
     * A null selectedNationCode reaches the adapter as an empty string. The adapter's method and
     * the title resource are chosen from type.
     */
    fun bind(type: ShippingType, list: List<CategorySearchResult>?, selectedNationCode: String?) {
        if (type === ShippingType.SHIP_TO) {
            adapter.bindData(list, selectedNationCode ?: "")
            title.setText(R.string.shipping_to)
        } else if (type === ShippingType.SHIP_FROM) {
            adapter.bindDataFrom(list, selectedNationCode ?: "")
            title.setText(R.string.filter_shipping_from)
        }
        // selectedPosition is read only after the adapter has been filled with the new list.
        recyclerView.scrollToPosition(adapter.selectedPosition)
    }

    fun setSearchInfo(filterData: SearchFilterData) {
        searchInfo = filterData.searchInfo
    }

    /**
     * Each time it opens, the list is scrolled back to its first row before the dialog appears.
     */
    override fun show() {
        recyclerView.scrollToPosition(0)
        super.show()
    }
}

/*
 * Shows a row of seven selectable tab items inside a horizontal scroll area and reports tab
 * choices to one callback. `init` inflates the layout, binds each item with its label, tab and
 * starting selection, and marks the product tab as current. A caller must register the callback
 * through `onChangeTab` before any `click`, because `click` invokes it directly.
 * `setSelectedTabPosition` moves the highlight and scroll position without calling the callback.
 * `click` moves the highlight and reports the new tab. `updateTab` shows or hides items from each
 * tab's `getIsShow()`.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import net.sytador.common.R
import net.sytador.common.databinding.SearchTabViewBinding
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter

class SearchTabView : ConstraintLayout {
    /**
     * Stays null in edit mode, since `init` returns before inflating; every other method
     * dereferences it with `!!`.
     */
    private var itemView: SearchTabViewBinding? = null
    /**
     * Late-initialised, so a `click` that reaches `invoke` before `onChangeTab` has run throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var mListener: (SearchPagerAdapter.Tab) -> Unit
    /**
     * The item currently drawn as selected; each selection change clears this one before marking
     * another, so at most one item stays selected.
     */
    private var currentTab: SearchTabItemView? = null
    private var scrollLayout: HorizontalScrollView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // In the layout editor nothing is inflated or bound, so the fields keep their null
        // defaults.
        if (isInEditMode) return
        itemView = SearchTabViewBinding.inflate(LayoutInflater.from(context), this, true)
        scrollLayout = itemView!!.tabScrollLayout
        currentTab = itemView!!.tabProduct
        // Gives the binding a reference to this view, so the layout can reach its methods.
        itemView!!.setView(this)

        // Only the product item is bound as selected, which matches `currentTab` set just above.
        itemView!!.tabProduct.bind(context.resources.getString(R.string.tab_product), true, SearchPagerAdapter.Tab.PRODUCT)
        itemView!!.tabDeals.bind(context.resources.getString(R.string.tab_deals), false, SearchPagerAdapter.Tab.DEALS)
        itemView!!.tabWholesales.bind(context.resources.getString(R.string.tab_wholesales), false, SearchPagerAdapter.Tab.WHOLESALES)
        itemView!!.tabShops.bind(context.resources.getString(R.string.tab_shops), false, SearchPagerAdapter.Tab.SHOPS)
        itemView!!.tabBrands.bind(context.resources.getString(R.string.tab_brands), false, SearchPagerAdapter.Tab.BRANDS)
        itemView!!.tabBazaar.bind(context.resources.getString(R.string.tab_bazaar), false, SearchPagerAdapter.Tab.BAZAAR)
        itemView!!.tabShare.bind(context.resources.getString(R.string.tab_share), false, SearchPagerAdapter.Tab.SHARE)
    }

    fun onChangeTab(listener: (SearchPagerAdapter.Tab) -> Unit) {
        mListener = listener
    }

    /**
     * Deselects the previous item, picks the item for `tab` (any tab not listed goes to the share
     * item), scrolls, then records the item as current; the callback is not fired.
     */
    fun setSelectedTabPosition(tab: SearchPagerAdapter.Tab) {
        currentTab?.isSelected = false
        val item = when (tab) {
            SearchPagerAdapter.Tab.PRODUCT -> itemView!!.tabProduct
            SearchPagerAdapter.Tab.DEALS -> itemView!!.tabDeals
            SearchPagerAdapter.Tab.WHOLESALES -> itemView!!.tabWholesales
            SearchPagerAdapter.Tab.SHOPS -> itemView!!.tabShops
            SearchPagerAdapter.Tab.BRANDS -> itemView!!.tabBrands
            SearchPagerAdapter.Tab.BAZAAR -> itemView!!.tabBazaar
            else -> itemView!!.tabShare
        }

        // The offset is the product item's width times the enum ordinal; with a 200 px product
        // item and ordinal 3, `scrollX` becomes 600.
        scrollLayout?.scrollX = itemView!!.tabProduct.width * tab.ordinal
        item.isSelected = true
        currentTab = item
    }

    /**
     * `view` must be a `SearchTabItemView`, because the cast fails for any other view.
     */
    fun click(view: View) {
        // The share tab fires again even when it is already selected
        val isSelectedShare = (view as SearchTabItemView).isSelected && view.getType() == SearchPagerAdapter.Tab.SHARE
        // An already-selected share item fires the callback here, and the block below skips it
        // because the item is selected.
        if (isSelectedShare) {
            mListener.invoke(SearchPagerAdapter.Tab.SHARE)
        }

        // A tap on an already-selected item that is not the share item changes nothing and fires
        // nothing.
        if (!view.isSelected) {
            currentTab?.isSelected = false
            // `currentTab` is updated before the `when` below, so the reported tab is the newly
            // tapped item, found by identity.
            currentTab = view
            view.isSelected = true
            mListener.invoke(
                    when (currentTab) {
                        itemView!!.tabProduct -> SearchPagerAdapter.Tab.PRODUCT
                        itemView!!.tabDeals -> SearchPagerAdapter.Tab.DEALS
                        itemView!!.tabWholesales -> SearchPagerAdapter.Tab.WHOLESALES
                        itemView!!.tabShops -> SearchPagerAdapter.Tab.SHOPS
                        itemView!!.tabBrands -> SearchPagerAdapter.Tab.BRANDS
                        itemView!!.tabBazaar -> SearchPagerAdapter.Tab.BAZAAR
                        itemView!!.tabShare -> SearchPagerAdapter.Tab.SHARE
                        else -> SearchPagerAdapter.Tab.PRODUCT
                    }
            )
        }
    }

    /**
     * Resets the root background, then sets every item to visible or gone; selection and scroll
     * position are left unchanged.
     */
    fun updateTab() {
        itemView!!.tabRootLayout.setBackgroundResource(R.drawable.search_tab_bottom_line)
        for (tab in SearchPagerAdapter.Tab.values()) {
            // Each tab is set in both branches, so an item hidden by an earlier call reappears
            // once its tab reports shown again.
            if (!tab.getIsShow()) {
                when (tab) {
                    SearchPagerAdapter.Tab.PRODUCT -> itemView!!.tabProduct.visibility = View.GONE
                    SearchPagerAdapter.Tab.DEALS -> itemView!!.tabDeals.visibility = View.GONE
                    SearchPagerAdapter.Tab.WHOLESALES -> itemView!!.tabWholesales.visibility = View.GONE
                    SearchPagerAdapter.Tab.SHOPS -> itemView!!.tabShops.visibility = View.GONE
                    SearchPagerAdapter.Tab.BRANDS -> itemView!!.tabBrands.visibility = View.GONE
                    SearchPagerAdapter.Tab.BAZAAR -> itemView!!.tabBazaar.visibility = View.GONE
                    else -> itemView!!.tabShare.visibility = View.GONE
                }
            } else {
                when (tab) {
                    SearchPagerAdapter.Tab.PRODUCT -> itemView!!.tabProduct.visibility = View.VISIBLE
                    SearchPagerAdapter.Tab.DEALS -> itemView!!.tabDeals.visibility = View.VISIBLE
                    SearchPagerAdapter.Tab.WHOLESALES -> itemView!!.tabWholesales.visibility = View.VISIBLE
                    SearchPagerAdapter.Tab.SHOPS -> itemView!!.tabShops.visibility = View.VISIBLE
                    SearchPagerAdapter.Tab.BRANDS -> itemView!!.tabBrands.visibility = View.VISIBLE
                    SearchPagerAdapter.Tab.BAZAAR -> itemView!!.tabBazaar.visibility = View.VISIBLE
                    else -> itemView!!.tabShare.visibility = View.VISIBLE
                }
            }
        }
    }
}

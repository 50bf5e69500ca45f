/*
 * View holder for the product tab. It takes its current tab from the adapter on every read, so it
 * follows tab switches without being rebuilt.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle

import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.shopping.search.viewholders.ProductViewHolder
import net.sytador.common.views.MainSearchHeaderView
import net.sytador.common.views.ShipToToolTipView

/**
 * The context argument is cast to SearchFilter, so a context that does not implement it throws
 * ClassCastException at construction.
 */
class ProductTabHolder(view: View, private val adapter: SearchPagerAdapter, activity: SearchTotalActivity,
                       contentHeaderView: MainSearchHeaderView, shipTo: ShipToToolTipView, context: Context,
                       listener: GeneralSearchListener, lifecycle: Lifecycle)
    : ProductViewHolder(activity, view, contentHeaderView, shipTo, context as SearchFilter, listener, lifecycle) {

    override val currentTab: SearchPagerAdapter.Tab get() = adapter.currentTab
}

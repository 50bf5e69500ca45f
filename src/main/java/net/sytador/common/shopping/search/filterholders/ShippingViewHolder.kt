/*
 * Shows one shipping filter row holding a ship-from picker, a ship-to picker or both, with a
 * divider that appears only when both are shown. The constructor finds the three views, sets each
 * picker's title and listener, and sets visibility once from the given type. setShippingData later
 * passes one search result to each picker.
 */
package net.sytador.common.shopping.search.filterholders

import android.view.View
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.view.FilterShippingView
import net.sytador.common.shopping.search.view.FilterShippingView.FilterShippingListener

class ShippingViewHolder(itemView: View, type: ShippingType,
                         shipFromListener: FilterShippingListener, shipToListener: FilterShippingListener) : FilterViewHolder(itemView) {

    private val mShippingFromView: FilterShippingView
    private val mShippingToView: FilterShippingView
    private val mDivider: View

    /**
     * FROM and TO each show one picker and hide the divider. BOTH shows both pickers with the
     * divider between them.
     */
    enum class ShippingType {
        FROM,
        TO,
        BOTH
    }

    init {
        mShippingFromView = itemView.findViewById(R.id.filter_shipping_from)
        mShippingToView = itemView.findViewById(R.id.filter_shipping_to)
        mDivider = itemView.findViewById(R.id.filter_shipping_divider)
        val shipFromTitle = itemView.context.resources.getString(R.string.filter_shipping_from)
        mShippingFromView.setTitle(shipFromTitle)
        val shipToTitle = itemView.context.resources.getString(R.string.filter_shippping_to)
        mShippingToView.setTitle(shipToTitle)
        mShippingFromView.setListener(shipFromListener)
        mShippingToView.setListener(shipToListener)

        // Visibility is set only here, so the type passed at construction decides the layout for
        // the holder's whole life.
        when (type) {
            ShippingViewHolder.ShippingType.FROM -> {
                mShippingFromView.visibility = View.VISIBLE
                mShippingToView.visibility = View.GONE
                mDivider.visibility = View.GONE
            }
            ShippingViewHolder.ShippingType.TO -> {
                mShippingFromView.visibility = View.GONE
                mShippingToView.visibility = View.VISIBLE
                mDivider.visibility = View.GONE
            }
            ShippingViewHolder.ShippingType.BOTH -> {
                mShippingFromView.visibility = View.VISIBLE
                mShippingToView.visibility = View.VISIBLE
                mDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both pickers are bound whatever the type, so a picker hidden by the type still receives its
     * argument.
     */
    fun setShippingData(shipFrom: CategorySearchResult?, shipTo: CategorySearchResult?) {
        mShippingFromView.bindData(shipFrom)
        mShippingToView.bindData(shipTo)
    }
}

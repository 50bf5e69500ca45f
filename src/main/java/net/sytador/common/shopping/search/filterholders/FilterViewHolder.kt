/*
 * Base holder for the search filter rows. A ChangeFilterListener is stored through setListeners,
 * and subclasses report filter edits through the set* methods and deletedBrandItem, which forward
 * to it. Until a listener is set, or after null is passed, those calls do nothing.
 */
package net.sytador.common.shopping.search.filterholders

import android.view.View

import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

/**
 * filter holder
 */
open class FilterViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private var mFilterListener: ChangeFilterListener? = null
    private var visible = false

    /**
     * Callbacks that the filter screen receives. scrollTop has no forwarding method in this class.
     */
    interface ChangeFilterListener {
        fun changeDeliveryType(checkArray: BooleanArray?)
        fun changeDealsType(checkArray: BooleanArray?)
        fun changeBuyerFeedbackType(data: SearchFilterData.BuyerFeedback)
        fun changePriceValue(min: String?, max: String?)
        fun deletedBrandItem(brand: SearchResultData.SearchBrand)
        fun changeKeyword(keyword: String)
        fun scrollTop(position: Int)
    }

    fun setListeners(filterListener: ChangeFilterListener?) {
        mFilterListener = filterListener
    }

    /**
     * Each forwarder reads the listener at call time, so setListeners may be called before or
     * after the row is bound.
     */
    fun setChangeDeliveryType(checkArray: BooleanArray?) {
        if (mFilterListener != null) mFilterListener!!.changeDeliveryType(checkArray)
    }

    fun setChangeDealsType(checkArray: BooleanArray?) {
        if (mFilterListener != null) mFilterListener!!.changeDealsType(checkArray)
    }

    fun setChangeBuyerFeedbackType(data: SearchFilterData.BuyerFeedback) {
        if (mFilterListener != null) mFilterListener!!.changeBuyerFeedbackType(data)
    }

    fun setChangePriceValue(min: String?, max: String?) {
        if (mFilterListener != null) mFilterListener!!.changePriceValue(min, max)
    }

    fun deletedBrandItem(brand: SearchResultData.SearchBrand) {
        if (mFilterListener != null) mFilterListener!!.deletedBrandItem(brand)
    }

    fun setChangeKeyword(keyword: String) {
        if (mFilterListener != null) mFilterListener!!.changeKeyword(keyword)
    }
}

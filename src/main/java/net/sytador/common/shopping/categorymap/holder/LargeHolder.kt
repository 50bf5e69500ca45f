/*
 * Row holder for a large category in the category map, bound through data binding. The binding
 * receives the holder and the click listener up front, and each bind publishes the row's adapter
 * position as an observable so layout expressions can use it. The label's weight follows the
 * item's fold state.
 */
package net.sytador.common.shopping.categorymap.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ObservableField

import net.sytador.common.databinding.ItemCategoryLargeBinding
import net.sytador.common.shopping.categorymap.LargeClickListener
import net.sytador.common.shopping.categorymap.LargeInfo
import net.sytador.common.shopping.search.BaseViewHolder

class LargeHolder(private val mBinding: ItemCategoryLargeBinding, listener: LargeClickListener)
    : BaseViewHolder<LargeInfo?>(mBinding.root) {

    /**
     * Kept private and observable, so binding expressions re-evaluate when a rebind sets a new
     * position.
     */
    private val adapterPosition = ObservableField<Int>()
    val boundPosition: ObservableField<Int>
        get() = adapterPosition


    init {
        mBinding.holder = this
        mBinding.listener = listener
    }

    override fun bindData(item: LargeInfo?) {
        if (item == null) {
            return
        }
        // Captured at bind time; if the row later moves without a rebind, this value goes stale.
        adapterPosition.set(getAdapterPosition())

        mBinding.item = item
        mBinding.executePendingBindings()

        // A folded category shows a normal label and an unfolded one shows a bold label, reset on
        // every bind so recycled rows match their item.
        if (item.isFoldState.get() as Boolean) {
            mBinding.categoryLargeTv.setTypeface(null, Typeface.NORMAL)
        } else {
            mBinding.categoryLargeTv.setTypeface(null, Typeface.BOLD)
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int, listener: LargeClickListener): LargeHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding = ItemCategoryLargeBinding.inflate(inflater, parent, false)
            return LargeHolder(viewBinding, listener)
        }
    }
}

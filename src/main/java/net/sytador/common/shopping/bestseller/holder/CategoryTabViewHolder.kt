/*
 * Wraps an optional category strip inside a list row and forwards listener setup, the group code
 * and scrolling to it.
 */
package net.sytador.common.shopping.bestseller.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.views.BestSellerCategoryView

class CategoryTabViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {
    /**
     * Nullable because the layout may lack this view; every method below then does nothing.
     */
    private val mCategoryView: BestSellerCategoryView? = itemView.findViewById(R.id.bestseller_category_view)

    fun setCategoryListener(listener: BestSellerCategoryView.CategoryChangedListener?) {
        mCategoryView?.setCategoryChangedListener(listener)
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        mCategoryView?.addOnScrollListener(listener)
    }

    fun setGroupCode(code: String?) {
        mCategoryView?.setGdGroup(code)
    }

    /**
     * recyclerView is asserted non-null, so a null argument throws whenever the category view
     * exists; without the view the argument is never read.
     */
    fun scrollBy(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        mCategoryView?.scrollBy(recyclerView!!, dx, dy)
    }

}

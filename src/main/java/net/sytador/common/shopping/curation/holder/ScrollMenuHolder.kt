/*
 * Wraps a SubMenuView as a full-width, content-height list item and passes each bound String to it
 * as the category.
 */
package net.sytador.common.shopping.curation.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.shopping.curation.view.SubMenuView
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

/**
 * Description : sub menu view holder
 */
class ScrollMenuHolder : MainBaseRecyclerViewAdapter<Any?>, DataBindable<Any?> {
    private val mMenuView: SubMenuView

    constructor(view: View)
            : super(view) {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // The item view itself must be a SubMenuView; any other view fails this cast.
        mMenuView = itemView as SubMenuView
    }

    override fun bindData(data: Any?) {
        // Bound data must be a String; null or another type throws here.
        val state = data as String
        mMenuView.setCategory(state)
    }

    companion object {
        const val VIEW_TYPE = 3
    }
}

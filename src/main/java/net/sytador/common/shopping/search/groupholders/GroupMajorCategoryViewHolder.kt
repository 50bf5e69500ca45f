/*
 * Passes category contents to a CategoryMajorItemView item, skipping null and the instance already
 * shown so a repeat bind leaves the view alone.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View
import net.sytador.common.jsonentity.GroupCategoryQcashContents
import net.sytador.common.shopping.contentsview.CategoryMajorItemView
import net.sytador.common.shopping.main.DataBindable

class GroupMajorCategoryViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<GroupCategoryQcashContents?> {
    /**
     * The item view must be a CategoryMajorItemView; any other view makes this cast throw during
     * construction.
     */
    private val majorItemView: CategoryMajorItemView = itemView as CategoryMajorItemView
    private var mData: GroupCategoryQcashContents? = null

    override fun bindData(qcashContents: GroupCategoryQcashContents?) {
        if (qcashContents != null && mData !== qcashContents) {
            majorItemView.setContents(qcashContents)
            mData = qcashContents
        }
    }
}

/*
 * Keeps a flag on the activity that says whether the category grid is scrolled to its bottom.
 */
package net.sytador.common.shopping.search.activity

import androidx.recyclerview.widget.GridLayoutManager

import net.sytador.common.shopping.main.RecyclerBottomOnScrollListener

class CategoryBottomScrollListener(
    private val activity: SearchCategoryActivity,
    manager: GridLayoutManager,
) : RecyclerBottomOnScrollListener(manager) {

    override fun reachedBottom() {
        activity.isBottom = true
        activity.mAdapter?.let {
            // Only for a non-default item layout with no further image page to load is the full
            // vertical scroll range saved as the activity's scroll pointer.
            if (!activity.mAdapter!!.isListItemTypeDefault() && !activity.mAdapter!!.hasMoreImageItem()) {
                activity.mScrollPointer =
                    activity.binding.contentsLayout.recyclerView.computeVerticalScrollRange().toFloat()
            }
        }
    }

    override fun aboveBottom() {
        activity.isBottom = false
    }
}

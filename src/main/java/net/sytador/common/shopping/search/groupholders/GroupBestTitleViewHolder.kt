/*
 * Builds one of several section headers in a category search list, choosing the title text and
 * compound icons from the view type given at construction. The type is fixed once in init, and the
 * click handler reports that same type back through BestHeaderClickListener, so the holder needs
 * no later binding. The listener can be attached after construction because the click handler
 * reads mListener only when a click happens.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View

import net.sytador.common.R
import net.sytador.common.databinding.GroupCategoryBestHeaderBinding
import net.sytador.common.utils.ServiceNationType

class GroupBestTitleViewHolder(val binding: GroupCategoryBestHeaderBinding, viewType: Int)
    : BaseRecyclerViewHolder(binding.root) {

    companion object {
        const val BESTSELLER_TITLE = 1
        const val BESTVALUE_TITLE = 2
        const val WISFARM_TITLE = 3
    }
    var mListener: BestHeaderClickListener? = null

    init {
        init(viewType)
    }

    private fun init(viewType: Int) {
        val groupCategoryBestTitle = binding.groupCategoryBestTitle
        // Captures viewType and looks up mListener at click time; a click while no listener is set
        // does nothing.
        val listener = View.OnClickListener { if(null != mListener) mListener!!.onHeaderClick(viewType) }
        when(viewType) {
            BESTSELLER_TITLE -> {
                groupCategoryBestTitle.text = context.resources.getString(R.string.tab_best_sellers)
                // Arguments run left, top, right, bottom, with 0 meaning no drawable, so only the
                // best-seller header gets the trailing arrow.
                groupCategoryBestTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_bs, 0, R.drawable.img_arrow_go, 0)
            }
            WISFARM_TITLE -> {
                groupCategoryBestTitle.text = context.resources.getString(R.string.wisfram_farming_items)
                groupCategoryBestTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_wisfarm, 0, 0, 0)
            }
            // BESTVALUE_TITLE and any other type
            else -> {
                // The spotlight title replaces the best-value title when containsTargetNation
                // reports SG or US.
                if(ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US)){
                    groupCategoryBestTitle.text = context.resources.getString(R.string.group_category_spotlight)
                }else{
                    groupCategoryBestTitle.text = context.resources.getString(R.string.group_category_best_value)
                }
                groupCategoryBestTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_bestvalue, 0, 0, 0)
            }
        }
        groupCategoryBestTitle.setOnClickListener(listener)
    }

    fun setBestHeaderClickListener(listener: BestHeaderClickListener?) {
        mListener = listener
    }

    interface BestHeaderClickListener {
        fun onHeaderClick(type: Int)
    }
}

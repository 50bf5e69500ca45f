/*
 * Feeds a list of RecentPurchaseItem into a looping pager. Each page inflates
 * ViewRecentPurchaseItemBinding into a RecentPurchaseItemViewHolder, and onBindViewHolder hands
 * the item to that holder's bind.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.LayoutInflater
import android.view.ViewGroup
import net.sytador.common.databinding.ViewRecentPurchaseItemBinding
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.shopping.main.LoopPagerAdapter

class RecentPurchasePagerAdapter : LoopPagerAdapter<RecentPurchaseItem, RecentPurchaseItemViewHolder>() {
    override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): RecentPurchaseItemViewHolder {
        // The view is inflated with attachToParent false because the pager attaches the view
        // itself.
        val viewBinding = ViewRecentPurchaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentPurchaseItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecentPurchaseItemViewHolder, item: RecentPurchaseItem) {
        holder.bind(item)
    }

    /**
     * This position-aware hook has an empty body, so all page content comes from onBindViewHolder.
     */
    override fun onPagerBindViewHolder(holder: RecentPurchaseItemViewHolder, item: RecentPurchaseItem, position: Int) {
    }
}

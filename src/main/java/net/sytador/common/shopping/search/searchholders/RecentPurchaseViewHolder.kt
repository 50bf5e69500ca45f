/*
 * Hosts the recent-purchase carousel: a ViewPager2 backed by RecentPurchasePagerAdapter, with an
 * Indicator kept in step by IndicateMediator. The adapter and mediator are created once per
 * holder, and bind only swaps the list.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.sytador.common.databinding.ViewSearchRecentPurchaseBinding
import net.sytador.common.jsonentity.RecentPurchaseItem
import net.sytador.common.utils.indicator.IndicateMediator
import net.sytador.common.utils.indicator.Indicator

class RecentPurchaseViewHolder(binding: ViewSearchRecentPurchaseBinding) : RecyclerView.ViewHolder(binding.root) {
    private val viewPager: ViewPager2 = binding.searchRecentPurchaseViewPager
    private val indicator: Indicator = binding.searchRecentPurchaseIndicator
    private val adapter: RecentPurchasePagerAdapter

    init {
        adapter = RecentPurchasePagerAdapter()
        viewPager.adapter = adapter
        IndicateMediator(viewPager, indicator).attach()
    }

    fun bind(list: List<RecentPurchaseItem>) {
        // The indicator is shown only for two or more items; one item or an empty list hides it.
        indicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        adapter.setData(list)
    }

}

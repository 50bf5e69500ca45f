/*
 * Shows live cast entries in a pager with a dot indicator inside a home row. The pager adapter and
 * the indicator are wired once in init, and bind then resizes the indicator and hands the list to
 * the adapter. Tapping the title opens the live cast page under the site URL.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import net.sytador.common.AppInitializer
import net.sytador.common.adapter.home.MainLiveCastPagerAdapter
import net.sytador.common.databinding.ViewMainLivecastPagerBinding
import net.sytador.common.jsonentity.MainLiveCastResult
import net.sytador.common.jsonentity.WisFarmProjectResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils

class MainLiveCastViewHolder(val binding: ViewMainLivecastPagerBinding) : MainBaseRecyclerViewAdapter<WisFarmProjectResult>(binding.root) {

    private var mAdapter = MainLiveCastPagerAdapter()

    init {
        binding.mainLivecastPager.adapter = mAdapter
        binding.mainLivecastPagerIndicator.setPager(binding.mainLivecastPager)
        binding.mainLivecastTitle.setOnClickListener {
            val siteUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Live/LiveCast/index.aspx"
            AppUtils.startActivityWithUrl(context, siteUrl)
        }
    }

    fun bind(data: List<MainLiveCastResult>) {
        val count = data.size
        binding.mainLivecastPagerIndicator.setNoOfPages(count)
        // Dots are capped at five, so 8 entries give 8 pages but only 5 visible dots. The
        // indicator is hidden for 0 or 1 entries.
        binding.mainLivecastPagerIndicator.setVisibleDotCounts(if (count > 5) 5 else count)

        mAdapter.bind(data)

        if (count > 1) binding.mainLivecastPagerIndicator.visibility = View.VISIBLE
        else binding.mainLivecastPagerIndicator.visibility = View.GONE
    }

}

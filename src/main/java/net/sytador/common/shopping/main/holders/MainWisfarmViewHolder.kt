/*
 * Shows a titled pager of WisFarm project results with a dot indicator below it. init attaches the
 * pager adapter to the ViewPager2 and links the indicator to that pager once, so bind only passes
 * the items and updates the dot counts. Tapping the title opens a fixed list page under the
 * configured web site address.
 */
package net.sytador.common.shopping.main.holders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import net.sytador.common.AppInitializer
import net.sytador.common.adapter.home.MainWisfarmPagerAdapter
import net.sytador.common.databinding.ViewMainWisfarmBinding
import net.sytador.common.jsonentity.WisFarmProjectResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.indicator.DotIndicator

class MainWisfarmViewHolder(val binding: ViewMainWisfarmBinding) : MainBaseRecyclerViewAdapter<WisFarmProjectResult>(binding.root) {

    private val titleView: AppCompatTextView = binding.mainWisfarmTitle
    private val mViewPager: ViewPager2 = binding.mainWisfarmPager
    private val indicator: DotIndicator = binding.mainWisfarmPagerIndicator

    private var adapter: MainWisfarmPagerAdapter

    init {
        adapter = MainWisfarmPagerAdapter()
        mViewPager.adapter = adapter
        indicator.setPager(mViewPager)

        titleView.setOnClickListener { v: View? ->
            val url = StringBuilder().append(AppInitializer.sApplicationInfo.webSiteUrl).append("/gmkt.inc/Mobile/WisFarm/WisFarmList.aspx").toString()
            AppUtils.startActivityWithUrl(context, url)
        }
    }

    fun bind(items: List<WisFarmProjectResult>) {
        val dataSize = items.size
        indicator.setNoOfPages(dataSize)
        // Visible dots are capped at five while the page count stays full: 8 items give 8 pages
        // with 5 dots, and 3 items give 3 pages with 3 dots.
        val viewSize = if (dataSize > 5) 5 else dataSize
        indicator.setVisibleDotCounts(viewSize)
        adapter.bind(items)

        // With one page or none, the indicator is hidden.
        if (dataSize > 1) indicator.visibility = View.VISIBLE else indicator.visibility = View.GONE
    }
}

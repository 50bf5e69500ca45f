/*
 * Three listeners are connected once attach() runs. The pager callback maps a pager position to
 * its real page and selects that tab. The tab listener turns a tap into a pager move. The adapter
 * observer rebuilds the tabs and re-centres the pager. The selectingFromPager flag is shared among
 * them, so tabs selected by code never move the pager back. attach() must follow setting the
 * adapter, and initLoopPosition does nothing before attach().
 */
package net.sytador.common.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.sytador.common.shopping.main.LoopPagerAdapter

/**
 * TabLayoutMediator for a ViewPager2 whose adapter is a LoopPagerAdapter: one tab per real page,
 * the tab of the real page stays selected while the pager loops, and a tapped tab moves the pager
 * to that page within the current round. When the data changes the pager is put into the middle
 * round, on the same real page, so it can loop both ways.
 */
class LoopTabLayoutMediator(
        private val tabLayout: TabLayout,
        private val viewPager: ViewPager2,
        private val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy) {

    private var adapter: LoopPagerAdapter<*, *>? = null
    private var attached = false
    /**
     * True while this class changes the tabs itself; onTabSelected returns early then, or a
     * programmatic selection would be read as a user tap.
     */
    private var selectingFromPager = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (selectingFromPager) return
            val loopAdapter = adapter ?: return
            val current = viewPager.currentItem
            // current minus its real page gives the pager position of real page 0 in this round,
            // and the tab index is added to it. Example: if toRealPosition(12) is 2, tab 4 gives
            // 12 - 2 + 4 = 14.
            val target = current - loopAdapter.toRealPosition(current) + tab.position
            // The range check keeps the move inside the adapter when the round lies near either
            // end.
            if (target != current && target in 0 until loopAdapter.itemCount) {
                viewPager.setCurrentItem(target, true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { onDataChanged() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { onDataChanged() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { onDataChanged() }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { onDataChanged() }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { onDataChanged() }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { onDataChanged() }
    }

    /**
     * The pager must already have its LoopPagerAdapter.
     */
    fun attach() {
        // A second attach would register every listener twice.
        check(!attached) { "LoopTabLayoutMediator is already attached" }
        val loopAdapter = viewPager.adapter as? LoopPagerAdapter<*, *>
                ?: throw IllegalStateException("LoopTabLayoutMediator attached before ViewPager2 has a LoopPagerAdapter")
        adapter = loopAdapter
        attached = true

        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        loopAdapter.registerAdapterDataObserver(dataObserver)

        populateTabs()
        // Tabs are added unselected, so the current page's tab is selected here.
        selectTab(viewPager.currentItem)
    }

    /**
     * Shows the real page [position] in the middle round, without animation.
     */
    fun initLoopPosition(position: Int) {
        val loopAdapter = adapter ?: return
        viewPager.setCurrentItem(fakePosition(loopAdapter, position), false)
        selectTab(viewPager.currentItem)
    }

    private fun onDataChanged() {
        val loopAdapter = adapter ?: return
        populateTabs()
        val target = fakePosition(loopAdapter, loopAdapter.toRealPosition(viewPager.currentItem))
        if (target != viewPager.currentItem) {
            viewPager.setCurrentItem(target, false)
        }
        // Runs even when the pager did not move, because the rebuilt tabs were all added
        // unselected.
        selectTab(target)
    }

    /** A list of one page does not loop, so its only page keeps its own position. */
    private fun fakePosition(loopAdapter: LoopPagerAdapter<*, *>, realPosition: Int): Int {
        val fake = loopAdapter.toFakePosition(realPosition)
        // Any fake position at or past itemCount falls back to the real position.
        return if (fake < loopAdapter.itemCount) fake else realPosition
    }

    private fun populateTabs() {
        val loopAdapter = adapter ?: return
        // Blocks onTabSelected while the tabs are removed and rebuilt.
        selectingFromPager = true
        tabLayout.removeAllTabs()
        for (i in 0 until loopAdapter.realPageCount) {
            val tab = tabLayout.newTab()
            // The strategy gets the real page index, not a pager position.
            tabConfigurationStrategy.onConfigureTab(tab, i)
            tabLayout.addTab(tab, false)
        }
        selectingFromPager = false
    }

    private fun selectTab(pagerPosition: Int) {
        val loopAdapter = adapter ?: return
        // While no tab exists at that index, for example with zero real pages, nothing is
        // selected.
        val tab = tabLayout.getTabAt(loopAdapter.toRealPosition(pagerPosition)) ?: return
        if (tabLayout.selectedTabPosition != tab.position) {
            selectingFromPager = true
            tabLayout.selectTab(tab)
            selectingFromPager = false
        }
    }
}

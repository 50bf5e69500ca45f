/*
 * Keeps an Indicator in step with a ViewPager2 whose adapter is a LoopPagerAdapter. attach()
 * registers a page-change callback and an adapter data observer, then syncs the indicator once.
 * Selected positions are converted with toRealPosition before being passed to changePageSelected.
 * Every adapter data change goes through updateIndicators, which rebuilds the dots via
 * createIndicators only when the real page count differs from the indicator's child count. The
 * pager's adapter must already be set when attach() is called, otherwise nothing is registered.
 */
package net.sytador.common.utils.indicator

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.sytador.common.shopping.main.LoopPagerAdapter

/**
 *
 * ViewPager2 LoopViewPager 구현 관련
 *   페이지가 선택되었을 때, itemCount가 변경되었을 때 Indicator를 갱신
 */
class IndicateMediator(private val viewPager: ViewPager2,
                       private val indicator: Indicator) {

    /**
     * Becomes true only after a successful attach(), so repeated calls never register the callback
     * or observer twice.
     */
    var isAttached = false
        private set

    private val pageChangedCallback: ViewPager2.OnPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val adapter = viewPager.adapter ?: return

            var realPosition = position
            if (adapter is LoopPagerAdapter<*, *>) {
                realPosition = adapter.toRealPosition(realPosition)
            }

            // Skips the update when the indicator already shows this position, and ignores
            // selections while the adapter has no items.
            if (realPosition != indicator.currentPosition && adapter.itemCount != 0) {
                indicator.changePageSelected(realPosition)
            }
        }
    }

    /**
     * Every notification goes to updateIndicators, so changes that keep the page count the same do
     * not rebuild anything.
     */
    val adapterDataObserver: RecyclerView.AdapterDataObserver = object: RecyclerView.AdapterDataObserver() {
        override fun onChanged() { updateIndicators() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { updateIndicators() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { updateIndicators() }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updateIndicators() }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { updateIndicators() }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updateIndicators() }
    }

    // ViewPager2 LoopViewPager 구현.
    // adapter가 LoopPagerAdapter일 때만 콜백과 옵저버를 등록.
    fun attach() {
        if (isAttached) {
            return
        }

        var loopPagerAdapter: LoopPagerAdapter<*, *>? = null
        val adapter = viewPager.adapter ?: return
        if (adapter is LoopPagerAdapter<*, *>) {
            loopPagerAdapter = adapter
        }
        // With a plain adapter, attach() returns without setting isAttached, so it can be called
        // again after a loop adapter is set.
        if (null == loopPagerAdapter) {
            return
        }

        isAttached = true

        viewPager.registerOnPageChangeCallback(pageChangedCallback)
        loopPagerAdapter.registerAdapterDataObserver(adapterDataObserver)
        updateIndicators()
    }

    private fun createIndicators() {
        var itemCount: Int
        var selectedPosition = viewPager.currentItem
        val adapter = viewPager.adapter
        if (adapter is LoopPagerAdapter<*, *>) {
            itemCount = adapter.realPageCount
            selectedPosition = adapter.toRealPosition(selectedPosition)
        } else {
            // Without a loop adapter, the raw item count is used and the position stays unchanged;
            // a missing adapter gives zero.
            itemCount = adapter?.itemCount ?: 0
        }

        // Passes the real position of the current ViewPager2 item as the initial selection.
        indicator.createIndicators(itemCount, selectedPosition)
    }

    private fun updateIndicators() {
        val itemCount : Int
        val adapter = viewPager.adapter
        if (adapter is LoopPagerAdapter<*, *>) {
            itemCount = adapter.realPageCount
        } else {
            itemCount = adapter?.itemCount ?: 0
        }

        val childCount = indicator.childCount
        // Example: 5 real pages and 5 indicator children leave the dots unchanged; inserting a
        // sixth page gives 6 != 5 and rebuilds them.
        if (itemCount != childCount) {
            createIndicators()
        }
    }
}

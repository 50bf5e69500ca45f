/*
 * Tab strip that shows one tab for each real page of a looping pager. attachPager stores the pager
 * and builds the tabs right away, so changeAdapter must be called before it for that adapter to be
 * counted. Otherwise the pager's own adapter is used, and tabs appear only when it is a
 * LoopPagerAdapter.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import net.sytador.common.shopping.main.LoopPagerAdapter

class TabLayoutIndicator : TabLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var adapter: LoopPagerAdapter<*, *>? = null
    private var pager: ViewPager2? = null

    fun attachPager(pager: ViewPager2) {
        this.pager = pager
        populateTabs()
    }

    fun changeAdapter(adapter: LoopPagerAdapter<*, *>) {
        this.adapter = adapter
    }

    private fun populateTabs() {
        // Clears any earlier tabs so that attaching again does not add duplicates.
        removeAllTabs()
        val pager = this.pager
        if (pager != null) {
            val adapter = if (this.adapter != null) this.adapter else pager.adapter as RecyclerView.Adapter<*>?
            if (adapter is LoopPagerAdapter<*, *>) {
                for (position in 0 until adapter.realPageCount) {
                    val tab = newTab()
                    // Each tab is added unselected.
                    addTab(tab, false)
                }
            }
        }
    }
}

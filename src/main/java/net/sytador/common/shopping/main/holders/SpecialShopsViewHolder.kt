/*
 * Shows a tab strip over a horizontally scrolling two-row grid, where each tab stands for one
 * SpecialShopItem and selecting it loads that entry's own itemList into the shared
 * SpecialShopsItemAdapter. bindData rebuilds the tabs from a new list, and the tab listener then
 * drives the grid. On selection it colors the tab text, rebinds the adapter and restores the
 * scroll state saved in tabPointMap when that tab was last unselected. itemList and tabPointMap
 * are the state that bindData and the listener share, so both are reset together whenever a
 * different list arrives.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Color
import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import net.sytador.common.databinding.LayoutSpecialShopsBinding
import net.sytador.common.jsonentity.SpecialShopItem
import net.sytador.common.shopping.main.holders.adapter.SpecialShopsItemAdapter
import net.sytador.common.utils.DisplayUtils

class SpecialShopsViewHolder(private val viewBinding: LayoutSpecialShopsBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    val adapter = SpecialShopsItemAdapter(itemView.context)
    /**
     * Keyed by Tab object, this holds the grid layout manager's saved state from the moment each
     * tab lost selection; entries only match tabs created by the latest bindData call.
     */
    val tabPointMap = HashMap<TabLayout.Tab, Parcelable?>()

    /**
     * Last list passed to bindData; tab ids are indexes into it, and onTabSelected reads the
     * selected entry from here.
     */
    var itemList: List<SpecialShopItem>? = null

    init {
        // Two rows laid out horizontally, so positions fill column by column: 0 and 1 form the
        // first column, 2 and 3 the second, and so on.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(viewBinding.root.context, 2, RecyclerView.HORIZONTAL, false)
        viewBinding.recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                val adapter = parent.adapter ?: return
                val itemDistance = DisplayUtils.dpToPixel(4.0f)
                val endItemDistance = DisplayUtils.dpToPixel(20.0f)
                val gapItemDistance = DisplayUtils.dpToPixel(13.0f)

                val childLayoutPosition = parent.getChildLayoutPosition(view)
                val lastPosition = adapter.itemCount - 1

                // Edge columns get 20dp on their outer side and 4dp inside, and other items get
                // 4dp on each side. For 6 items, positions 0 and 1 get left 20 and right 4,
                // positions 4 and 5 get left 4 and right 20, and positions 2 and 3 get 4 on both
                // sides. With exactly two items the first branch wins, so they get 20dp left and
                // 4dp right.
                when (childLayoutPosition) {

                    0, 1 -> {
                        outRect.left = endItemDistance
                        outRect.right = itemDistance
                    }

                    lastPosition -> {
                        outRect.left = itemDistance
                        outRect.right = endItemDistance
                    }

                    lastPosition - 1 -> {
                        outRect.left = itemDistance
                        outRect.right = endItemDistance
                    }

                    else -> {
                        outRect.left = itemDistance
                        outRect.right = itemDistance
                    }
                }

                // Every item, in both rows, gets 13dp above it.
                outRect.top = gapItemDistance
            }
        })

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Skips tabs whose entry is missing, such as before any list has been bound,
                    // leaving colors and adapter untouched.
                    if (itemList == null || itemList?.get(it.id) == null) {
                        return
                    }

                    (it.customView as TextView).setTextColor(Color.parseColor("#fd3948"))

                    adapter.bindData(itemList?.get(it.id)?.itemList)
                    adapter.notifyDataSetChanged()

                    // A saved state means the tab was shown before, so the grid returns to where
                    // the user left it; otherwise the tab starts at the first column.
                    val pointParcelable = tabPointMap[tab]
                    if (pointParcelable != null) {
                        val layoutManager = viewBinding.recyclerView.layoutManager
                        (layoutManager as GridLayoutManager).onRestoreInstanceState(pointParcelable)
                    } else {
                        viewBinding.recyclerView.scrollToPosition(0)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    (tab.customView as TextView).setTextColor(Color.parseColor("#888888"))
                    val layoutManager = viewBinding.recyclerView.layoutManager
                    // TabLayout reports the old tab as unselected before reporting the new one as
                    // selected, so this state is saved while the adapter still holds this tab's
                    // content.
                    tabPointMap[tab] = (layoutManager as GridLayoutManager).onSaveInstanceState()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        viewBinding.recyclerView.adapter = adapter
    }

    fun bindData(it: List<SpecialShopItem>?) {
        // An equal list keeps the current tabs, selection and saved scroll positions as they are.
        if (itemList == it) {
            return
        }
        tabPointMap.clear()

        // itemList is assigned before tabs are added because adding the first tab to an empty
        // TabLayout selects it, which runs onTabSelected against this list.
        itemList = it
        itemList?.let { list ->
            viewBinding.tabLayout.removeAllTabs()
            for (item in list) {
                if (item == null) {
                    continue
                }
                // The tab id is the item's position in the list, which onTabSelected uses to fetch
                // the item back; null entries get no tab, so later ids can skip numbers.
                viewBinding.tabLayout.addTab(createTab(item.title, itemList!!.indexOf(item)))
            }
        }
    }

    /**
     * Builds a tab whose visible label is a single-line TextView that starts gray like an
     * unselected tab; the listener casts customView to TextView to recolor it.
     */
    private fun createTab(title: String?, id: Int): TabLayout.Tab {
        val tab = viewBinding.tabLayout.newTab()
        val context = itemView.context

        val tabTextView = TextView(context)
        tabTextView.maxLines = 1
        tabTextView.setSingleLine()
        tabTextView.setTextColor(Color.parseColor("#888888"))
        tabTextView.text = title

        tab.customView = tabTextView
        tab.text = title
        tab.id = id

        tab.view.tab

        return tab
    }

}

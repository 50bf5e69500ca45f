/*
 * Builds its grid once in init: a two-row horizontal GridLayoutManager, an item decoration for end
 * and gap spacing, and one SpecialShopsItemAdapter that stays for the holder's life. bindData then
 * only swaps the first shop's title, click target and items into that adapter, refreshes it and
 * scrolls back to the start.
 */
package net.sytador.common.shopping.main.holders

import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.LayoutSpecialShopBinding
import net.sytador.common.jsonentity.SpecialShopItem
import net.sytador.common.shopping.main.holders.adapter.SpecialShopsItemAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

/**
 * Home row for a single special shop: its title (opening the shop's page) over a two-row
 * horizontal grid of its items. With several shops SpecialShopsViewHolder shows one tab per shop
 * instead.
 */
class SpecialShopViewHolder(private val viewBinding: LayoutSpecialShopBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private val adapter = SpecialShopsItemAdapter(itemView.context)
    private var itemList: List<SpecialShopItem>? = null

    init {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false)
        viewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Without an adapter there is nothing to place, so the offsets stay untouched.
                val count = parent.adapter?.itemCount ?: return
                val position = parent.getChildLayoutPosition(view)
                // Same spacing as the tabbed row: 20dp at both ends of the grid, 4dp between
                // columns and 13dp above each item.
                val isFirstColumn = position < 2
                // In a two-row horizontal grid, positions 0 and 1 form the first column. With six
                // items, positions 4 and 5 (at least 6 - 2) get the 20dp right end, and a
                // first-column item never does.
                val isLastColumn = !isFirstColumn && position >= count - 2
                outRect.left = DisplayUtils.dpToPixel(if (isFirstColumn) 20f else 4f)
                outRect.right = DisplayUtils.dpToPixel(if (isLastColumn) 20f else 4f)
                outRect.top = DisplayUtils.dpToPixel(13f)
            }
        })
        viewBinding.recyclerView.adapter = adapter
    }

    /**
     * Shows the first shop of the list; binding the same list again keeps the scroll position.
     */
    fun bindData(list: List<SpecialShopItem>?) {
        // Kotlin == calls equals, so a new list holding equal shops also counts as already bound.
        if (itemList == list) return
        itemList = list
        // A null or empty list leaves no shop, so the title is cleared and a tap finds no url.
        val shop = list?.firstOrNull()
        viewBinding.titleTextView.text = shop?.title
        viewBinding.titleTextView.setOnClickListener {
            if (!TextUtils.isEmpty(shop?.url)) AppUtils.startActivityWithUrl(itemView.context, shop?.url)
        }
        adapter.bindData(shop?.itemList)
        adapter.notifyDataSetChanged()
        // A new shop starts at its first column instead of the old scroll offset.
        viewBinding.recyclerView.scrollToPosition(0)
    }
}

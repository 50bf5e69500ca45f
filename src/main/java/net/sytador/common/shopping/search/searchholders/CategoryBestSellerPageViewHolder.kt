/*
 * Hosts a nested two-column grid that shows a page of category best sellers. The inner list, its
 * spacing decoration and its adapter are all set up once in init, so recycling this holder does
 * not stack decorations or rebuild the adapter. bind only passes each new page of results to that
 * adapter.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.adapter.CategoryBestSellerPageAdapter
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.itemdecoration.GridSpaceDecoration

class CategoryBestSellerPageViewHolder constructor(
        itemView: View
): RecyclerView.ViewHolder(itemView) {

    private val recyclerView: RecyclerView
    private val adapter: CategoryBestSellerPageAdapter

    init {
        recyclerView = itemView.findViewById(R.id.category_best_seller_page)
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)

        adapter = CategoryBestSellerPageAdapter()

        // The argument values are converted from dp to pixels, so the spacing stays the same
        // across screen densities.
        recyclerView.addItemDecoration(GridSpaceDecoration(DisplayUtils.dpToPixel(25.5f),
                DisplayUtils.dpToPixel(9f), DisplayUtils.dpToPixel(9f)))
        recyclerView.adapter = adapter
    }

    fun bind(data: ArrayList<SytadorSearchAPIResult>) {
        adapter.bind(data)
    }
}

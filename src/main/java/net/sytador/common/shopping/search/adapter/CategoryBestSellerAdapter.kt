/*
 * Splits a flat list of best-seller results into pages of ten and shows them as a looping list of
 * pages. bind() rebuilds the pages and the page count. getItemCount() reports Int.MAX_VALUE once
 * there are two or more pages, and onBindViewHolder() folds each adapter position back onto a real
 * page by its distance from firstPagePosition, modulo the page count.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.searchholders.CategoryBestSellerPageViewHolder

class CategoryBestSellerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PAGE_ITEM_COUNT = 10
    }

    /**
     * Midpoint of the Int range, so page 0 sits here with about a billion positions to scroll on
     * either side.
     */
    val firstPagePosition = Int.MAX_VALUE / 2
    private var originalBestSellerList = ArrayList<SytadorSearchAPIResult>()
    private var bestSellerList = ArrayList<ArrayList<SytadorSearchAPIResult>>()
    private var realPageCount: Int = 0

    fun bind(data: ArrayList<SytadorSearchAPIResult>) {
        originalBestSellerList = data
        // 10개 씩 나누어진 새로운 리스트를 만들기
        val listCount = data.size / PAGE_ITEM_COUNT
        // Rounds up: 25 results give 2 full pages plus 1 for the remaining 5, so 3; 20 give
        // exactly 2; an empty list gives 0.
        val pageCount = if (data.size % PAGE_ITEM_COUNT == 0) listCount else listCount + 1
        realPageCount = pageCount
        bestSellerList.clear()

        // New pages replace the pages already held in bestSellerList.
        for (i in 0 until pageCount) {
            val startIndex = i * PAGE_ITEM_COUNT
            var endIndex = startIndex + PAGE_ITEM_COUNT
            if (endIndex > data.size) {
                endIndex = data.size
            }
            // subList is only a view of data, so each page is copied into its own list.
            bestSellerList.add(ArrayList(data.subList(startIndex, endIndex)))
        }
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ArrayList<SytadorSearchAPIResult>> {
        return bestSellerList
    }

    fun getOriginalData(): ArrayList<SytadorSearchAPIResult> {
        return originalBestSellerList
    }

    private fun getItemByFakePosition(fakePosition: Int): ArrayList<SytadorSearchAPIResult> {
        // Kotlin's % keeps the sign of the left side: with 3 pages, position firstPagePosition - 1
        // gives -1, which is lifted to 2, the last page.
        var actualPosition = (fakePosition - firstPagePosition) % realPageCount

        if (actualPosition < 0) {
            actualPosition += realPageCount
        }

        return bestSellerList[actualPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryBestSellerPageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_category_best_seller_page, parent, false))
    }

    override fun getItemCount(): Int {
        // A single page is shown once without looping; with no pages nothing is bound, so the
        // modulo by zero is never reached.
        return if (bestSellerList.size > 1) Int.MAX_VALUE else bestSellerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryBestSellerPageViewHolder) {
            holder.bind(getItemByFakePosition(position))
        }
    }
}

/*
 * Shows popular keywords either as a fixed grid or as a vertical list, and forwards tapped
 * keywords to onKeywordSearch. Both layout managers are built once and kept; the view starts in
 * GRID, and setupLayoutManager swaps between them on request.
 */
package net.sytador.common.shopping.search.viewholders

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.shopping.search.adapter.SearchPopularKeywordAdapter

abstract class SearchPopularKeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView
    private val adapter: SearchPopularKeywordAdapter
    private val gridLayoutManager: GridLayoutManager
    private val linearLayoutManager: LinearLayoutManager
    private var layoutType: LayoutType

    enum class LayoutType {
        GRID, LINEAR
    }

    fun getItemView(): View {
        return itemView
    }

    init {
        recyclerView = itemView.findViewById(R.id.search_popular_keyword_view)

        adapter = object : SearchPopularKeywordAdapter(itemView.context) {
            override fun searchKeyword(keyword: String) {
                onKeywordSearch(keyword)
            }
        }

        // A horizontal grid with 5 spans fills five rows column by column. Each item is half the
        // view width and horizontal scrolling is off, so two columns show and keywords past the
        // tenth stay off screen.
        gridLayoutManager = object : GridLayoutManager(itemView.context, 5, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.width = width / 2
                return true
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        // Plain vertical list, used for LayoutType.LINEAR.
        linearLayoutManager = LinearLayoutManager(itemView.context)

        layoutType = LayoutType.GRID

        recyclerView.run {
            layoutManager = gridLayoutManager

            adapter = this@SearchPopularKeywordViewHolder.adapter

            // Vertical dividers are added once here and stay attached under both layout managers.
            val decoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(itemView.context, R.drawable.recycler_view_divider)?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)
        }
    }

    fun bind(keywords: ArrayList<KeywordData>) {
        adapter.setData(keywords)
    }

    /**
     * Returns early when the type is unchanged. Example: the first LINEAR call after construction
     * swaps in linearLayoutManager, and a second LINEAR call does nothing.
     */
    fun setupLayoutManager(type: LayoutType) {
        if (layoutType == type) {
            return
        }

        layoutType = type

        when (layoutType) {
            LayoutType.GRID -> recyclerView.layoutManager = gridLayoutManager
            LayoutType.LINEAR -> recyclerView.layoutManager = linearLayoutManager
        }

        // 레이아웃 매니저 변경 후 어댑터 재설정
        recyclerView.adapter = adapter
    }

    abstract fun onKeywordSearch(keyword: String)

}

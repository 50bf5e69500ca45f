/*
 * Builds the category search layer list from SearchLayerData: an optional history row first, then
 * a popular-keyword title row and one row per hot keyword. setData replaces the data and rebuilds
 * viewTypeList before notifying. getItemViewType and onBindViewHolder both read viewTypeList, so
 * it must match the data before any redraw. Keyword taps and history deletions are forwarded to
 * categorySearchListener.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.SearchLayerData
import net.sytador.common.shopping.main.holders.EmptyViewHolder
import net.sytador.common.shopping.search.RecyclerItems
import net.sytador.common.shopping.search.searchholders.SearchLayerHistoryViewHolder
import net.sytador.common.shopping.search.searchholders.SearchLayerKeywordViewHolder
import net.sytador.common.shopping.search.view.CategorySearchDialog
import net.sytador.common.views.SearchLayerHistoryLayout

class SearchLayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var searchLayerData: SearchLayerData = SearchLayerData()
    /**
     * Each entry maps an adapter position to a view type, and for keyword rows also to the index
     * into hotKeywordData.
     */
    private val viewTypeList = ArrayList<RecyclerItems<Any>>()
    var categorySearchListener: CategorySearchDialog.CategorySearchListener? = null

    fun setData(data: SearchLayerData) {
        searchLayerData = data
        updateViewTypeList()
        notifyDataSetChanged()
    }

    fun setListener(listener: CategorySearchDialog.CategorySearchListener?) {
        categorySearchListener = listener
    }

    private fun updateViewTypeList() {
        viewTypeList.clear()

        if (searchLayerData.hasHistoryData()) {
            // A history list made of a single empty string counts as no history, so no history row
            // is added.
            if (searchLayerData.historyData?.size == 1 && searchLayerData.historyData?.get(0)?.isEmpty() == true) {
                // no history data
            } else {
                viewTypeList.add(RecyclerItems.create(TYPE_HISTORY))
            }
        }

        if (searchLayerData.hasHotKeywordData()) {
            val hotKeywordDataSize = searchLayerData.getHotKeywordSize()
            viewTypeList.add(RecyclerItems.create(TYPE_POPULAR_KEYWORD_TITLE))
            // With history and three hot keywords, the rows are history, title, and items with
            // indexes 0, 1 and 2, giving five in all.
            for (i in 0 until hotKeywordDataSize) {
                viewTypeList.add(RecyclerItems.create(TYPE_POPULAR_KEYWORD_ITEM, i))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HISTORY -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_layer_history, parent, false)
                val listener = object : SearchLayerHistoryLayout.HistoryItemListener {
                    override fun onItemDeleted(tag: String, remainItems: Int) {
                        // When the last history item is deleted, the history row is removed at
                        // position 0, which relies on updateViewTypeList always adding it first.
                        // The deleted tag is passed to the listener either way.
                        if (remainItems == 0) {
                            viewTypeList.removeAt(0)
                            notifyItemRemoved(0)
                        }
                        categorySearchListener?.onHistoryDeleted(tag)
                    }
                }
                SearchLayerHistoryViewHolder(itemView, listener)
            }
            TYPE_POPULAR_KEYWORD_TITLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_layer_keyword_title, parent, false)
                EmptyViewHolder(itemView)
            }
            TYPE_POPULAR_KEYWORD_ITEM -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_layer_keyword, parent, false)
                object : SearchLayerKeywordViewHolder(itemView) {
                    override fun onItemSelected(keyword: String) {
                        categorySearchListener?.onKeywordSearch(keyword)
                    }
                }
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun getItemCount(): Int = viewTypeList.size

    override fun getItemViewType(position: Int): Int = viewTypeList[position].itemViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_HISTORY -> {
                val historyHolder = holder as SearchLayerHistoryViewHolder
                historyHolder.bindData(searchLayerData.historyData)
            }
            // The title row needs no data, so nothing is bound.
            TYPE_POPULAR_KEYWORD_TITLE -> {}
            TYPE_POPULAR_KEYWORD_ITEM -> {
                val positionIndex = viewTypeList[position].item as Int
                val keywordHolder = holder as SearchLayerKeywordViewHolder
                // The shown rank is one-based, so index 0 is displayed as 1.
                val displayPosition = positionIndex + 1
                // If hotKeywordData is null, bind receives null.
                val acKeywordResult = searchLayerData.hotKeywordData?.get(positionIndex)
                keywordHolder.bind(displayPosition, acKeywordResult)
            }
        }
    }

    companion object {
        const val TYPE_HISTORY: Int = 0
        const val TYPE_POPULAR_KEYWORD_TITLE: Int = 1
        const val TYPE_POPULAR_KEYWORD_ITEM: Int = 2
    }
}

/*
 * Always shows exactly one row, and that row gets the typed keyword's length and the whole
 * autocomplete list each time it binds. A keyword tapped inside that row reaches the category
 * search listener as a keyword search.
 */
package net.sytador.common.shopping.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordData
import net.sytador.common.shopping.search.searchholders.SearchLayerACKeywordViewHolder
import net.sytador.common.shopping.search.view.CategorySearchDialog
import net.sytador.common.views.SearchLayerACKeywordLayout

class SearchLayerACKeywordAdapter : RecyclerView.Adapter<SearchLayerACKeywordViewHolder>() {

    private var acKeywordList: ArrayList<ACKeywordData> = arrayListOf()
    /**
     * Only the typed keyword's length is kept, so "abc" stores 3 and the holder gets it on every
     * bind.
     */
    private var keywordLength = 0
    private var categorySearchListener: CategorySearchDialog.CategorySearchListener? = null

    fun setData(keyword: String, acKeywordList: ArrayList<ACKeywordData>) {
        this.acKeywordList = acKeywordList
        this.keywordLength = keyword.length
        notifyDataSetChanged()
    }

    fun setListener(listener: CategorySearchDialog.CategorySearchListener?) {
        categorySearchListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLayerACKeywordViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_category_search_layer_ackeyword, parent, false)
        // The listener reads categorySearchListener when the click happens, so a later setListener
        // still takes effect, and a null listener drops the click.
        val listener = object : SearchLayerACKeywordLayout.ACKeywordListener {
            override fun onClicked(keyword: String) {
                categorySearchListener?.onKeywordSearch(keyword)
            }
        }
        return SearchLayerACKeywordViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: SearchLayerACKeywordViewHolder, position: Int) {
        holder.bind(keywordLength, acKeywordList)
    }

    /**
     * The count stays 1 even for an empty autocomplete list, so the single row is always present.
     */
    override fun getItemCount(): Int = 1
}

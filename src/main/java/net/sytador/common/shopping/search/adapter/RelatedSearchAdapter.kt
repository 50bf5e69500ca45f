/*
 * Shows a list of keyword strings, one SearchKeywordViewHolder per string; the count stays 0 until
 * bind supplies a list.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.search.searchholders.SearchKeywordViewHolder

class RelatedSearchAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var keywordList: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_related_search_item, parent, false)
        return SearchKeywordViewHolder(view)
    }

    override fun getItemCount(): Int {
        return keywordList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchKeywordViewHolder) {
            keywordList?.let { holder.bind(it[position]) }
        }
    }

    /**
     * Replaces the list reference without any notify call; getItemCount and onBindViewHolder read
     * the new list at the next layout pass.
     */
    fun bind(list: List<String>) {
        keywordList = list
    }
}

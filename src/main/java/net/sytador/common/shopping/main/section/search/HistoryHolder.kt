/*
 * Row for one past search keyword: newInstance inflates the history item layout and tags its root
 * with the view type, and the holder attaches the shared click listener to the keyword text that
 * bindData fills.
 */
package net.sytador.common.shopping.main.section.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class HistoryHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    private val keywordText: TextView

    init {
        keywordText = itemView.findViewById(R.id.keyword)
        keywordText.setOnClickListener(listener)
    }

    fun bindData(viewData: ViewData) {
        // Only the keyword is used; the location in ViewData plays no part in history rows.
        keywordText.text = viewData.keyword
    }

    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int, listener: View.OnClickListener): HistoryHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_session_history, parent, false)
            view.tag = viewType
            return HistoryHolder(view, listener)
        }
    }
}

/*
 * Sets up a list row holding a "more results" button that asks the owner for the next page of one
 * result section. The click handler swaps the arrow icon for a loading label before it calls the
 * listener with the row's view type. resetText puts the arrow and label back; nothing in this
 * class calls it, so the owner has to call it once loading ends.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.search.SearchListener

class SearchMoreButtonHolder private constructor(view: View, val viewType: Int, val listener: SearchListener) : RecyclerView.ViewHolder(view) {
    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): SearchMoreButtonHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_result_more, parent, false)
            // The view type is also stored as the view's tag, so code that holds only the view can
            // tell which section it belongs to.
            view.setTag(viewType)
            return SearchMoreButtonHolder(view, viewType, listener)
        }
    }

    private val mMoreButton: TextView = itemView.findViewById(R.id.more_btn)

    init {
        // Clearing the drawable and setting the loading text come before the listener call, so the
        // row already shows the loading state while the request runs.
        mMoreButton.setOnClickListener { view: View? ->
            mMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            mMoreButton.text = itemView.context.getString(R.string.loading_text)
            listener.onMoreClick(view, viewType)
        }
    }

    fun resetText() {
        mMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_arrow_more, 0)
        mMoreButton.text = itemView.context.getString(R.string.search_more_results)
    }
}

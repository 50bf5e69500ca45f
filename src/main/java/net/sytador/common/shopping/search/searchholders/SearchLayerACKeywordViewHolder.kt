/*
 * Wraps a SearchLayerACKeywordLayout that lays out ACKeywordData items. The listener is set once
 * at creation, and each bind clears the old child views before filling the layout again.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordData
import net.sytador.common.views.SearchLayerACKeywordLayout

class SearchLayerACKeywordViewHolder(itemView: View, listener: SearchLayerACKeywordLayout.ACKeywordListener) : RecyclerView.ViewHolder(itemView) {
    private var lineFeedLayout: SearchLayerACKeywordLayout = itemView.findViewById(R.id.ackeyword_line_feed_view)

    init {
        lineFeedLayout.setListener(listener)
    }

    fun bind(length: Int, list: ArrayList<ACKeywordData>) {
        // Holders are reused, so views from an earlier bind are removed before new data is added.
        lineFeedLayout!!.removeAllViews()
        lineFeedLayout!!.setData(length, list)
    }

}

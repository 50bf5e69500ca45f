/*
 * Wraps a SearchLayerHistoryLayout that shows a list of strings. The optional listener is passed
 * once at creation, and the list is passed on each bind.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.views.SearchLayerHistoryLayout

class SearchLayerHistoryViewHolder(itemView: View, listener: SearchLayerHistoryLayout.HistoryItemListener? = null) : RecyclerView.ViewHolder(itemView) {
    private var lineFeedLayout: SearchLayerHistoryLayout = itemView.findViewById(R.id.history_line_feed_view)

    init {
        // With no listener, the layout's listener is never set.
        listener?.let {
            lineFeedLayout.setListener(it)
        }
    }

    fun bindData(historyList: ArrayList<String>?) {
        // A null list leaves the layout showing whatever it held before.
        historyList?.let {
            lineFeedLayout.setData(it)
        }
    }

}

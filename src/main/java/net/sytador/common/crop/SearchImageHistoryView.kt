/*
 * Inflates the history layout into itself and binds one list of stored image entries through
 * SearchImageHistoryViewHolder. The holder's delete and clear callbacks update both
 * ImageSearchLogManager's store and the local list. loadHistory rebuilds the list from the store.
 */
package net.sytador.common.crop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.sytador.common.R
import net.sytador.common.shopping.search.viewholders.SearchImageHistoryViewHolder
import net.sytador.common.utils.managers.ImageSearchLogManager

/**
 * The recent image searches on the image search start screen, as the keyword search screen shows
 * them: a strip of the last searched images that reopens a result when tapped. It hides itself
 * while there is no history.
 */
class SearchImageHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The same list object is bound on every load and edited in place by the holder callbacks.
     */
    private val historyList = ArrayList<String>()
    private val holder: SearchImageHistoryViewHolder

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_image_history2, this, false)
        addView(view)
        holder = object : SearchImageHistoryViewHolder(view) {
            override fun itemDeleted(data: String, remainCount: Int) {
                ImageSearchLogManager.getInstance(context).removeData(data)
                // remove drops only the first equal entry, so a duplicate stays in the list.
                historyList.remove(data)
                if (historyList.isEmpty()) {
                    this@SearchImageHistoryView.visibility = View.GONE
                }
            }

            override fun clearHistory() {
                ImageSearchLogManager.getInstance(context).clearHistory()
                historyList.clear()
                this@SearchImageHistoryView.visibility = View.GONE
            }
        }
        // Hidden until loadHistory finds at least one entry.
        visibility = View.GONE
    }

    /**
     * Reads the stored image searches again and shows them.
     */
    fun loadHistory() {
        historyList.clear()
        // A null list from the store counts as no history.
        ImageSearchLogManager.getInstance(context).imageLogList?.let { historyList.addAll(it) }
        holder.bind(historyList)
        visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
    }
}

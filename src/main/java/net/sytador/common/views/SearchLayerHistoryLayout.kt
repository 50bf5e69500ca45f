/*
 * Shows search-history keywords after a leading history icon, as wrapping items that delete
 * themselves when tapped. setData copies the keywords, then adds the icon as child 0 and one child
 * for each non-empty keyword. removeItem turns a keyword's list position into a child index and
 * reports the remaining count to the listener.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.R

class SearchLayerHistoryLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LineFeedLayout(context, attrs, defStyle) {

    private var listener: HistoryItemListener? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var itemList = ArrayList<String>()

    fun setData(dataList: ArrayList<String>) {
        // Copies the caller's list instead of keeping it, so deletions here leave that list
        // unchanged. Children are appended to existing ones, with another icon added on each call.
        itemList.clear()
        itemList.addAll(dataList)
        addHistoryIcon()

        for (keyword in itemList) {
            // Empty keywords stay in itemList but get no view; removeItem skips them when mapping
            // a keyword to its child index.
            if (keyword.isNotEmpty()) {
                val view = layoutInflater.inflate(R.layout.view_line_feed_text_item, this, false)
                val textView = view.findViewById<TextView>(R.id.line_feed_item_text_view)
                textView.text = keyword
                view.setOnClickListener { removeItem(keyword) }
                addView(view)
            }
        }
    }

    private fun removeItem(item: String) {
        // The history icon occupies the first child slot
        val index = itemList.indexOf(item)
        // With items a, empty, b, deleting b gives index 2. One non-empty keyword comes before it,
        // and adding one for the icon gives child 2.
        val removePosition = itemList.subList(0, index).count { it.isNotEmpty() } + 1
        itemList.remove(item)

        // size also counts empty keywords, so the icon is removed only when the list is fully
        // empty.
        if (itemList.size == 0) {
            removeAllViews()
        } else {
            removeViewAt(removePosition)
        }

        listener?.onItemDeleted(item, itemList.size)
    }

    fun setListener(listener: HistoryItemListener?) {
        this.listener = listener
    }

    private fun addHistoryIcon() {
        val imageView = ImageView(this.context)
        imageView.setImageResource(R.drawable.ic_search_history)
        addView(imageView)
    }

    interface HistoryItemListener {

        fun onItemDeleted(tag: String, remainItems: Int)
    }
}

/*
 * Shows image search history as a horizontal strip of fixed-width items, five across, with a
 * confirm dialog for clearing all entries. Tapping an entry removes it from the stored log, opens
 * the image search result screen with restore data taken from the entry, and closes the current
 * screen. Single deletions and clear-all are handed to subclasses.
 */
package net.sytador.common.shopping.search.viewholders

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity
import net.sytador.common.shopping.search.adapter.SearchImageHistoryAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.managers.ImageSearchLogManager

abstract class SearchImageHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.search_image_history_view)
    internal val deleteButton: TextView = itemView.findViewById(R.id.search_image_history_delete)

    private val adapter: SearchImageHistoryAdapter
    private val horizontalPadding: Int = DisplayUtils.dpToPixel(24f)
    /**
     * Four 5dp gaps, one between each pair of the five visible items.
     */
    private val itemSpace: Int = DisplayUtils.dpToPixel(5f) * 4

    init {
        adapter = SearchImageHistoryAdapter().apply {
            setListener(object : SearchImageHistoryAdapter.ImageHistoryItemListener {
                override fun onItemClicked(data: String) {
                    if (!TextUtils.isEmpty(data)) {
                        // The entry leaves the log before the search is reopened. Data is split on
                        // commas, and only when a second field exists, as with "x,y", is that
                        // field turned into restore data.
                        ImageSearchLogManager.getInstance(CommApplication.sAppContext).removeData(data)
                        val intent = Intent(itemView.context, ImageSearchResultActivity::class.java)
                        val params = data.split(",")
                        if (params.size > 1) {
                            intent.putExtra("searchHistory", AppUtils.getSearchRestoreData(params[1]) as Parcelable)
                        }
                        itemView.context.startActivity(intent)
                        (itemView.context as Activity).finish()
                    }
                }

                override fun onItemDeleted(data: String, remainCount: Int) {
                    itemDeleted(data, remainCount)
                    // Clear-all disappears when the reported remaining count is 1, the same
                    // threshold bind uses.
                    if (remainCount == 1) {
                        deleteButton.visibility = View.GONE
                    }
                }
            })
        }


        recyclerView.run {
            layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
                // Every child's params pass through this check, so each item becomes a fifth of
                // the width left after padding and gaps. E.g. width 1080 with deductions of 72 and
                // 60 pixels gives (1080 - 72 - 60) / 5 = 189 pixels. Returning true keeps the
                // edited params.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = (width - horizontalPadding - itemSpace) / 5
                    return true
                }
            }

            val decoration = DividerItemDecoration(itemView.context, DividerItemDecoration.HORIZONTAL)
            ContextCompat.getDrawable(itemView.context, R.drawable.divider_white)?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)

            adapter = this@SearchImageHistoryViewHolder.adapter
        }

        deleteButton.setOnClickListener {
            AlertDialog.Builder(itemView.context)
                    .setMessage(R.string.delete_all_image_history_message)
                    .setPositiveButton(R.string.ok_text) { _, _ -> clearHistory() }
                    .setNegativeButton(R.string.cancel_text) { _, _ -> }
                    .show()
        }
    }

    fun bind(historyList: ArrayList<String>) {
        adapter.setData(historyList)

        // Clear-all is offered only for two or more entries.
        if (historyList.size > 1) {
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }
    }

    abstract fun itemDeleted(data: String, remainCount: Int)

    abstract fun clearHistory()

}

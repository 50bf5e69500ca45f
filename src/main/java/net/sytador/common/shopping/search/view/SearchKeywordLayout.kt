/*
 * Shows search keywords as removable chips and keeps the keyword list and the chips in step when a
 * chip's delete button is tapped. setData appends chips without clearing earlier ones, so
 * clearView is needed before reloading.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.views.LineFeedLayout

class SearchKeywordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LineFeedLayout(context, attrs, defStyle) {
    /**
     * After setData this is the caller's list object, not a copy, so deletions here also shrink
     * the caller's list.
     */
    private var itemList = ArrayList<String>()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun clearView() {
        removeAllViews()
    }

    fun setData(keywordList: ArrayList<String>, mActivityType: Int, removeListener: ((String) -> Unit)) {
        itemList = keywordList

        val size = keywordList.size
        for (i in 0 until size) {
            // In ACTIVITY_CATEGORY the first keyword gets no chip. In ACTIVITY_TOTAL it gets a
            // chip without a delete button.
            if (i == 0 && mActivityType == FilterType.ACTIVITY_CATEGORY) {
                continue
            }

            val view = layoutInflater.inflate(R.layout.view_filter_line_feed_text_item, this, false)
            val textView: TextView = view.findViewById(R.id.line_feed_item_text_view)
            val deleteButton: ImageView = view.findViewById(R.id.line_feed_item_delete_button)
            textView.text = itemList[i]
            if (i == 0 && mActivityType == FilterType.ACTIVITY_TOTAL) {
                deleteButton.visibility = View.GONE
            } else {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    // Take ACTIVITY_CATEGORY with [A, B, C]: chips B and C sit at view indexes 0
                    // and 1. Deleting C finds index 2, leaves [A, B], and removes view 2 - 1 = 1.
                    // Once only one keyword is left, all chips are removed instead.
                    val keyword: String = textView.text.toString()
                    val indexOf: Int = itemList.indexOf(keyword)
                    itemList.remove(keyword)

                    // for type 1 the first keyword has no view, so view indexes are shifted by one
                    var viewIndexOffset = 0
                    if (mActivityType == FilterType.ACTIVITY_CATEGORY)
                        viewIndexOffset = 1
                    if (itemList.size == 1) {
                        removeAllViews()
                    } else {
                        removeViewAt(indexOf - viewIndexOffset)
                    }
                    removeListener(keyword)
                }
            }
            addView(view)
        }
    }
}

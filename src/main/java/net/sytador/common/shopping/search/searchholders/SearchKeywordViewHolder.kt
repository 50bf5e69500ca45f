/*
 * Shows one related keyword. Tapping it saves the keyword through PreferenceManager and opens
 * SearchTotalActivity with the keyword in the "keyword" extra.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.database.PreferenceManager

/**
 * 연관 키워드 holder
 */
class SearchKeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.related_search_item_title)

    init {
        title.setOnClickListener {
            val targetString = title.text.toString()

            // Empty text neither saves anything nor starts an activity.
            if (!TextUtils.isEmpty(targetString)) {
                // The keyword is saved before the activity is started.
                PreferenceManager.getInstance(itemView.context).setSearchKeyword(targetString)
                // 검색 결과 화면.
                val intent = Intent(itemView.context, SearchTotalActivity::class.java).apply {
                    putExtra("keyword", targetString)
                }

                itemView.context.startActivity(intent)
            }
        }
    }

    /**
     * The click handler reads the text back from this view, so the text set here is what gets
     * searched.
     */
    fun bind(keyword: String) {
        title.text = keyword
    }
}

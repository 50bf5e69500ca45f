/*
 * Shows event keywords either as one tappable keyword or, when there are several, as a tag group
 * with "|" separator tags between them. Tapping the single keyword or any tag other than a
 * separator saves it as the search keyword in preferences. It then starts SearchTotalActivity with
 * that keyword in the "keyword" extra.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.databinding.ItemViewMameEventBinding
import net.sytador.common.jsonentity.MamegoKeyword
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager

class MameEventKeywordViewHolder(val binding: ItemViewMameEventBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Places the icon at the right end of the title.
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppUtils.getMameIconDrawableID(), 0)

        // 클릭하면 검색 수행한다.
        binding.keyword.setOnClickListener {
            val keyword = binding.keyword.text.toString()
            if (!TextUtils.isEmpty(keyword)) {
                startSearchActivity(keyword)
            }
        }

        // The separator tags added by bind are ignored, so they never start a search.
        binding.tagGroup.setOnTagClickListener { tag: String ->
            if ("|".equals(tag, ignoreCase = true).not())
                startSearchActivity(tag)
        }
    }

    fun bind(keywords: List<MamegoKeyword>?) {
        // A null or empty list changes nothing and leaves whatever the view showed before.
        if (keywords != null) {
            if (keywords.size == 1) {
                binding.tagGroup.visibility = View.GONE
                binding.keyword.text = keywords[0].keyword
            } else if (keywords.size > 1) {
                // Keywords a, b, c become a, |, b, |, c. The separator is skipped when a keyword's
                // first index equals the last index.
                val keywordArray = ArrayList<String>()
                for (keyword in keywords) {
                    keywordArray.add(keyword.keyword)
                    if (keywords.indexOf(keyword) != keywords.size - 1) {
                        keywordArray.add("|")
                    }
                }
                // Emptying the single keyword text also turns that view off, since its click
                // listener ignores empty text.
                binding.keyword.text = ""
                binding.tagGroup.visibility = View.VISIBLE
                binding.tagGroup.setTags(keywordArray)
            }
        }
    }

    fun startSearchActivity(keyword: String) {
        val context: Context = binding.root.getContext()
        PreferenceManager.getInstance(context).setSearchKeyword(keyword)
        val intent = Intent(context, SearchTotalActivity::class.java)
        intent.putExtra("keyword", keyword)
        context.startActivity(intent)
    }
}

/*
 * Builds the styled header for group-buy search results: a keyword line filled from a string
 * resource with part of it bolded, and a parenthesized, digit-grouped result count whose digits
 * are bold and in the theme color. bindData does nothing, so the row only shows content after
 * setKeywordResult is called.
 */
package net.sytador.common.shopping.main.groupbuy

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class SearchResultViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView) {

    private val mSearchResult = itemView.findViewById<TextView>(R.id.group_buy_search_result)
    private val mSearchCount = itemView.findViewById<TextView>(R.id.group_buy_search_count)

    override fun bindData(data: String?) {
    }

    fun setKeywordResult(keyword: String, totalCount: Int) {
        val result = String.format(context.resources.getString(R.string.main_group_buy_search_result), keyword)
        val spannableString = SpannableStringBuilder(result)
        // Bolds offsets 1 through keyword.length, so the emphasis covers exactly the keyword only
        // when the resource places it after one leading character.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 1, keyword.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSearchResult.text = spannableString

        // For totalCount 12345, "%,d" gives "12,345" with the default locale's grouping,
        // resultCount becomes "(12,345)" and startIndex is 1, so both spans cover offsets 1 to 7:
        // the digits, not the parentheses.
        val formattedCount = String.format("%,d", totalCount)
        val resultCount = String.format("(%s)", formattedCount)
        val countSpannable = SpannableStringBuilder(resultCount)
        val startIndex = resultCount.indexOf(formattedCount)
        countSpannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.theme_color)), startIndex, startIndex + formattedCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        countSpannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + formattedCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSearchCount.text = countSpannable
    }
}

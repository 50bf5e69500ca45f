/*
 * Shows one autocomplete suggestion row and colours the part that matches the typed text. The
 * adapter creates it through newInstance with a shared click listener. It then calls bindData with
 * the current typed-text length and the row's ViewData, whose location gives where the match
 * starts.
 */
package net.sytador.common.shopping.main.section.search

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class AutoKeywordHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    private val searchResultText: TextView

    init {
        searchResultText = itemView.findViewById(R.id.search_result_text)
        searchResultText.setOnClickListener(listener)
    }

    fun bindData(keywordLength: Int, viewData: ViewData) {
        val location = viewData.location
        val keyword = viewData.keyword
        // A zero length or a location below -1, such as the -2 that ViewData gives rows without a
        // position, leaves the view as it is.
        if (keywordLength != 0 && location >= -1) {
            val span = SpannableStringBuilder(keyword)
            // A location of -1 shows the suggestion uncoloured; for example, keyword "shoes" with
            // location 0 and length 2 colours "sh".
            if (location != -1) {
                span.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color_q10_qb)), location, location + keywordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            searchResultText.text = ""
            if (searchResultText.text.toString().length < keyword.length) {
                searchResultText.setText(span)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int, listener: View.OnClickListener): AutoKeywordHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.shopping_item_search, parent, false)
            view.tag = viewType
            return AutoKeywordHolder(view, listener)
        }
    }
}

/*
 * Builds a list header sentence naming the deepest category that has a code, with that category
 * name drawn in the theme color. All work happens once in the constructor. It looks up a localized
 * name from the code and name arrays, inserts it into a string resource and sets the styled text
 * on the binding's title view.
 */
package net.sytador.common.shopping.search.searchholders

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.ViewCategorySearchCategoryShopTitleBinding
import net.sytador.common.utils.LanguageDataHelper

class SearchCategoryShopTitleViewHolder(private val binding: ViewCategorySearchCategoryShopTitleBinding, code: Array<String>, categoryName: Array<String>) : RecyclerView.ViewHolder(binding.root) {


    init {
        // Use the deepest non-empty category code for the title
        var code2DepthText = ""
        // Walks from the last index toward zero and stops at the first non-empty code. For
        // example, codes ["10", "20", ""] pick index 1. categoryName must be at least as long as
        // code at that index, or the lookup throws.
        for (index in code.size - 1 downTo 0) {
            code2DepthText = if (!TextUtils.isEmpty(code[index])) {
                // Looks up a localized name for the code in the "CategoryMultiLang" set and passes
                // categoryName[index] as the third argument.
                LanguageDataHelper.getInstance().getContentsMultiLangRes(
                        "CategoryMultiLang",
                        code[index],
                        categoryName[index]
                )
            } else {
                continue
            }
            break
        }

        val titleText = itemView.context.resources.getString(R.string.search_category_category_shop)
        val sentence = String.format(titleText, code2DepthText)

        SpannableString(sentence).let {
            // The span covers the first occurrence of the name in the formatted sentence.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge.
            val colorStartPoint = sentence.indexOf(code2DepthText)
            it.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color_q10_qb)), colorStartPoint, colorStartPoint + code2DepthText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.categorySearchTitleTv.text = it
        }
    }
}

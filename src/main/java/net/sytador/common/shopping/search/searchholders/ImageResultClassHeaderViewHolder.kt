/*
 * Builds the header text for image search results: a bold title, then the total count in
 * parentheses. For example, " (1,234)" has its digits in red and the whole count sized to 14dp.
 * setCount rebuilds the text only when the page object differs, by equals, from the last one it
 * stored. A null page shows a zero count instead. setTitleText clears the view before writing the
 * title, so each rebuild replaces the old text rather than adding to it.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryImageResultInfo
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

class ImageResultClassHeaderViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private var resultText: TextView = findViewById(R.id.image_search_result_text) as TextView
    /**
     * This is the last page shown, kept so that a rebind with an equal page skips the rebuild.
     */
    private var itemPage: CategoryImageResultInfo? = null
    private val resetText: String = ""

    fun setCount(pageInfo: CategoryImageResultInfo?) {
        if (pageInfo != null) {
            if (itemPage != pageInfo) {
                itemPage = pageInfo
                setTitleText()

                // %,d adds grouping separators from the default locale, so a total of 1234 becomes
                // " (1,234)" in an English locale.
                val count: Int = pageInfo.totalSize.toInt()
                val countText = String.format(" (%,d)", count)
                val spannableString = SpannableStringBuilder(countText)
                val colorSpan =
                    ForegroundColorSpan(context.resources.getColor(R.color.shopping_theme_color_red))
                // The red span starts at index 2, after the space and "(", and ends before ")". In
                // " (1,234)", which has length 8, that colours indices 2 to 6, the text "1,234".
                spannableString.setSpan(
                    colorSpan,
                    2,
                    countText.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    countText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                resultText.append(spannableString)
            }
        } else {
            // A null page shows zero but does not change itemPage.
            setCountZero()
        }
    }

    private fun setCountZero() {
        setTitleText()

        val count = 0
        val countText = String.format(" (%,d)", count)
        val spannableString = SpannableStringBuilder(countText)
        val colorSpan =
            ForegroundColorSpan(context.resources.getColor(R.color.shopping_theme_color_red))
        // The fixed range 2 to 3 covers only the single digit in " (0)".
        spannableString.setSpan(
            colorSpan,
            2,
            3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            countText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        resultText.append(spannableString)
    }

    private fun setTitleText() {
        // The view is cleared first because every later write uses append.
        resultText.text = resetText

        val titleText = context.getString(R.string.search_result_total)

        val spannableTitleString = SpannableStringBuilder(titleText)
        spannableTitleString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            titleText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        resultText.append(spannableTitleString)
    }
}

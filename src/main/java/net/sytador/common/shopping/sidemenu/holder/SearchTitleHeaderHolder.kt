/*
 * Renders the side-menu search header into a single TextView, as either a quoted bold search title
 * or a trail of category names and keywords separated by bullet images. bindKeywordHistory builds
 * the trail through appendHistory, which mutates and returns the same SpannableStringBuilder. It
 * puts a bullet before every word except the first and two spaces after each word.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class SearchTitleHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The row view itself must be a TextView, or construction fails with a ClassCastException.
     */
    private val titleView: TextView = itemView as TextView

    /**
     * An empty title shows the image_search string. Otherwise, with addSearchResult set, the
     * quoted title plus its trailing space is bolded and search_result_total is appended in normal
     * weight.
     */
    fun bindData(title: String, addSearchResult: Boolean) {
        if (!TextUtils.isEmpty(title)) {
            if (addSearchResult) {
                val boldTitle = String.format("\"%s\" ", title)
                val fullString = SpannableStringBuilder(boldTitle)

                // 글자 진하게
                val boldSpan = StyleSpan(Typeface.BOLD)
                fullString.setSpan(boldSpan, 0, boldTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                fullString.append(itemView.resources.getString(R.string.search_result_total))

                titleView.text = fullString
            } else {
                titleView.text = title
            }
        } else {
            titleView.setText(R.string.image_search)
        }
    }

    /**
     * Null keywords leave the header text unchanged. The history layout is chosen when entry 1 of
     * categoryNameHistory, or failing that entry 1 of keywords, is non-empty, so
     * categoryNameHistory needs at least two entries.
     */
    fun bindKeywordHistory(keywords: Array<String>?, categoryNameHistory: Array<String>) {
        if (keywords != null) {
            if (!TextUtils.isEmpty(categoryNameHistory[1]) || !TextUtils.isEmpty(keywords[1])) {
                // 히스토리 있을 경우
                var keywordForm = SpannableStringBuilder()

                // 히스토리 뎁스 최대 2개 설정
                var depthHistoryCnt = 0
                // depthHistoryCnt ends as one past the last non-empty name. For example,
                // ["A","B","C",""] gives 3 and startIndex 1, so B and then C are appended; an
                // empty name inside that range adds nothing.
                for (index in categoryNameHistory.indices) {
                    if (!TextUtils.isEmpty(categoryNameHistory[index])) {
                        depthHistoryCnt = index + 1
                    }
                }
                val startIndex = Math.max(0, depthHistoryCnt - 2)

                if (depthHistoryCnt > 0) {
                    for (index in startIndex until depthHistoryCnt) {
                        val categoryName = categoryNameHistory[index]
                        keywordForm = appendHistory(keywordForm, categoryName, false)
                    }
                }

                // Non-empty keywords follow the category names in bold, each separated by a
                // bullet.
                for (keyword in keywords) {
                    if (!TextUtils.isEmpty(keyword)) {
                        keywordForm = appendHistory(keywordForm, keyword, true)
                    }
                }
                titleView.text = keywordForm

            } else {
                // Without history, only keywords[0] is shown. The bold span starts at 1 to skip
                // the opening quote, so for "shoe" it covers indices 1 to 5. An empty first
                // keyword leaves the text unchanged.
                if (!TextUtils.isEmpty(keywords[0])) {
                    val fullKeyword = String.format("\"%s\" %s", keywords[0], itemView.context.resources.getString(R.string.search_result_total))
                    val sb = SpannableString(fullKeyword)
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    sb.setSpan(boldSpan, 1, 1 + keywords[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleView.text = sb
                }
            }
        }
    }

    /**
     * An empty word returns the builder untouched. A non-empty builder first gets a bullet and two
     * spaces, and each word is followed by two spaces.
     */
    private fun appendHistory(historyBuilder: SpannableStringBuilder, historyWord: String, isBold: Boolean): SpannableStringBuilder {
        var wBuilder = historyBuilder
        // Placeholder character replaced by the bullet image
        val img_open = ">"

        if (!TextUtils.isEmpty(historyWord)) {
            if (!TextUtils.isEmpty(wBuilder.toString())) {
                val builder = SpannableString(img_open)
                val img = ImageSpan(itemView.context, R.drawable.qstyle_keyword_history_bullet_ssgray, DynamicDrawableSpan.ALIGN_BASELINE)
                // The ImageSpan covers the one-character placeholder, so the bullet image is drawn
                // in its place.
                builder.setSpan(img, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                wBuilder.append(builder)

                wBuilder.append("  ")
            }

            if (isBold) {
                val sb = SpannableString(historyWord)
                val boldSpan = StyleSpan(Typeface.BOLD)
                sb.setSpan(boldSpan, 0, historyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                wBuilder.append(sb)
            } else {
                wBuilder.append(historyWord)
            }
            wBuilder.append("  ")
        }
        return wBuilder
    }

}

/*
 * Binds one category row of the side-menu search list, from either a search result or a main
 * category entry, by showing its multi-language name and wiring a click. The click either opens
 * the entry's connectUrl after drawerClose, which a subclass supplies, or asks the hosting
 * Searches activity to move down into the category. The view's context must be a Searches
 * instance, or the cast throws on click.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper

abstract class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(data: CategorySearchResult?, showCount: Boolean) {
        if (data == null) return

        var categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", data.categoryCode, data.categoryName)
        if (showCount) {
            // %,d groups digits by the default locale, so a count of 12345 becomes " ( 12,345 )"
            // in an English locale.
            categoryName = categoryName + String.format(" ( %,d )", data.resultCount)
        }
        itemView.findViewById<TextView>(R.id.side_category_item_tv).text = categoryName

        itemView.setOnClickListener {
            val categoryCode = data.categoryCode
            // An entry without a category code is treated as a link, and the drawer is closed only
            // in this branch.
            if (TextUtils.isEmpty(categoryCode)) {
                drawerClose()
                AppUtils.startActivityWithUrl(itemView.context, data.connectUrl)
            } else {
                val multiLangName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode, data.categoryName)
                (itemView.context as Searches).moveDownCategory(categoryCode, multiLangName, data.originalCategoryName)
            }
        }
    }

    /**
     * Unlike the search-result overload, this overload never shows a count and passes an empty
     * original name.
     */
    fun bindData(data: ContentsMainCategoryDataList.GdlcData?) {
        if (data == null) return

        val categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", data.gdlcCode, data.gdlcName)
        itemView.findViewById<TextView>(R.id.side_category_item_tv).text = categoryName

        itemView.setOnClickListener {
            (itemView.context as Searches).moveDownCategory(data.gdlcCode, categoryName, "")
        }
    }

    abstract fun drawerClose()
}

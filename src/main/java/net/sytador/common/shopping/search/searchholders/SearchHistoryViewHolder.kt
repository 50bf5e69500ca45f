/*
 * Turns category codes and names into localized labels for a SearchHistoryView row, and passes
 * selection and title calls straight through to that view.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.search.SearchHistoryView

class SearchHistoryViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private val historyView = itemView as SearchHistoryView

    /**
     * Returns without touching the view if either array is null or empty. Each code is paired with
     * the name at the same index and looked up under CategoryMultiLang. For example, with 3 codes
     * and 2 names, result slot 2 stays null.
     */
    fun setNames(codes: Array<String>?, names: Array<String>?) {
        if (codes == null || codes.isEmpty() || names == null || names.isEmpty()) return

        val result = arrayOfNulls<String>(codes.size)

        for (i in codes.indices) {
            if (codes.size > i && names.size > i) {
                result[i] = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", codes[i], names[i])
            }
        }

        historyView.setHistoryTwoDepth(result)
    }

    fun setSelectedGdsc(categoryCode: String?) {
        historyView.setSelectedGdsc(categoryCode)
    }

    fun getTitleString(): String? {
        return historyView.getTitleString()
    }

}

/*
 * Applies keyword entry and history deletion from the category search dialog, and marks the dialog
 * as changed when the active keyword is affected. On dismiss, a changed dialog starts a new
 * category search.
 */
package net.sytador.common.shopping.search.activity

import android.text.TextUtils

import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.view.CategorySearchDialog

class SearchDialogListener(private val dialog: CategorySearchDialog, private val activity: SearchCategoryActivity) :
    CategorySearchDialog.CategorySearchListener {

    override fun onKeywordSearch(keyword: String) {
        // Empty keywords are ignored and leave the dialog open.
        if (!TextUtils.isEmpty(keyword)) {
            val info = activity.mCurrentSearchByItems!!
            // The entered keyword replaces the first keyword rather than adding another.
            if (info.keywordsList.isEmpty()) {
                info.keywordsList.add(keyword)
            } else {
                info.keywordsList[0] = keyword
            }
            if (!info.searchboxHistoryList.contains(keyword)) {
                info.searchboxHistoryList.add(keyword)
            }

            // Each call grows history by at most one, so dropping the oldest entry at index 0
            // keeps a list that started at 1000 or fewer within 1000.
            if (info.searchboxHistoryList.size > 1000) {
                info.searchboxHistoryList.removeAt(0)
            }
            dialog.setDataChanged(true)
            dialog.dismiss()
        }
    }

    override fun onHistoryDeleted(keyword: String) {
        if (!TextUtils.isEmpty(keyword)) {
            val info = activity.mCurrentSearchByItems!!
            // The first keyword is read before removal, so deleting it from history still marks
            // the dialog changed.
            val firstKeyword = info.keywordsList.getOrNull(0)
            info.removeSearchBoxKeyword(keyword, FilterType.ACTIVITY_CATEGORY)
            if (!TextUtils.isEmpty(firstKeyword) && firstKeyword == keyword) {
                dialog.setDataChanged(true)
            }
        }
    }

    override fun dismiss() {
        if (dialog.isDataChanged()) {
            activity.isCategorySearch = true
            activity.requestSearchItems9Contents(true)
        }
    }
}

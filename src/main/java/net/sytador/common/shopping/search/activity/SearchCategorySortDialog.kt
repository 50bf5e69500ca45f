/*
 * Sends a sort choice from the shared sort dialog to the category activity's changeGroup with the
 * chosen code.
 */
package net.sytador.common.shopping.search.activity

import net.sytador.common.shopping.search.view.SortDialog

class SearchCategorySortDialog(private val activity: SearchCategoryActivity) : SortDialog(activity) {

    override fun onClickItem(cd: String) = activity.changeGroup(cd)

}

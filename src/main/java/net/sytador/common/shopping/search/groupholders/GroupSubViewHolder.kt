/*
 * Row holder for a category sub view. From a list of category groups it picks the one matching a
 * stored group code and gives that group's category lists to the view. setGroupCode has to be
 * called before bindData, because setData reads the code and does nothing while it is unset, empty
 * or "-1".
 */
package net.sytador.common.shopping.search.groupholders

import android.text.TextUtils
import android.view.View
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.views.search.CategorySubView

class GroupSubViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<ContentsMainCategoryDataList?> {
    private var datas: ContentsMainCategoryDataList? = null
    private var groupCode: String? = null
    private val subView: CategorySubView = itemView as CategorySubView

    override fun bindData(contents: ContentsMainCategoryDataList?) {
        // Only a new list instance, checked by reference, reaches setData.
        if (contents != null && datas !== contents) {
            setData(contents)
            datas = contents
        }
    }

    private fun setData(contents: ContentsMainCategoryDataList?) {
        contents?.let {
            if (it.size > 0 && groupCode != null && !TextUtils.isEmpty(groupCode) && groupCode != "-1") {
                var clickPosi = 0
                for (i in 0 until it.size) {
                    // A group's number is grGdInfo parsed as an Int when that is non-empty,
                    // otherwise grNumber. If no entry matches, clickPosi stays 0 and the first
                    // group is used. Example: code "12" with groups numbered 5 and 12 picks index
                    // 1.
                    val groupNo = if (!TextUtils.isEmpty(it[i].grGdInfo)) it[i].grGdInfo.toInt() else it[i].grNumber
                    if (groupNo == groupCode!!.toInt()) {
                        clickPosi = i
                        break
                    }
                }
                subView.setCategoryResultForGroup((it[clickPosi] as ContentsMainCategoryDataList.GroupData).dummyCategoryList, (it[clickPosi] as ContentsMainCategoryDataList.GroupData).gdlcList)
            }
        }
    }

    fun setGroupCode(grCode: String?) {
        groupCode = grCode
    }

}

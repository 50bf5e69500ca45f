/*
 * Shows the subcategory grid for one selected group inside a category list. The caller sets the
 * group code with setGroupCode, then calls bindData with the full group list. setData finds the
 * group matching that code, turns its gdlc entries into CategorySearchResult items and hands them
 * to one reused CategoryBottomSubAdapter. Changing the group code clears the remembered list, so
 * the next bind redraws even with the same instance.
 */
package net.sytador.common.shopping.search.groupholders

import android.text.TextUtils

import net.sytador.common.adapter.CategoryBottomSubAdapter
import net.sytador.common.databinding.CategoryBottomSubLayoutBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.views.GridAdapterView

class GroupBottomSubViewHolder(val binding: CategoryBottomSubLayoutBinding)
    : BaseRecyclerViewHolder(binding.root), DataBindable<ContentsMainCategoryDataList?> {

    private var datas: ContentsMainCategoryDataList? = null
    private var mBottomSubView: GridAdapterView? = null
    private var groupCode: String? = null

    private var mAdapter: CategoryBottomSubAdapter? = null

    init {
        init()
    }

    private fun init() {
        mBottomSubView = binding.categoryList
    }

    override fun bindData(contents: ContentsMainCategoryDataList?) {
        // Skips rebinding when the same list instance is passed again under the same group code; a null list keeps the
        // previous content.
        if(contents != null && datas !== contents) {
            setData(contents)
            // Recorded even when setData returned early for a missing group code, so a later bind
            // of the same instance is skipped until setGroupCode changes the code.
            datas = contents
        }
    }

    private fun setData(contents: ContentsMainCategoryDataList?) {
        if (contents == null || contents.size <= 0) return
        if (groupCode == null || TextUtils.isEmpty(groupCode) || "-1" == groupCode)
            return
        var index = 0
        // Each group's code comes from grGdInfo parsed as an int, or from grNumber when grGdInfo
        // is empty; with group code "105" and grNumber 105 at index 2, index becomes 2. With no
        // match, index stays 0 and the first group is shown.
        for (i in contents.indices) {
            val code = if (!TextUtils.isEmpty(contents[i].grGdInfo)) contents[i].grGdInfo.toInt() else contents[i].grNumber
            if (code == groupCode!!.toInt()) {
                index = i
                break
            }
        }
        val gdlcDataArrayList = (contents[index] as ContentsMainCategoryDataList.GroupData).gdlcList
        sortCategoryResult(gdlcDataArrayList)
    }

    private fun sortCategoryResult(result: List<ContentsMainCategoryDataList.GdlcData>) {
        val categorySearchResult = ArrayList<CategorySearchResult>()
        // Keeps the input order; the shown name comes from LanguageDataHelper under the
        // CategoryMultiLang key, given both the gdlc code and name.
        for (s in result) {
            val bestResult = CategorySearchResult()
            bestResult.setCategoryCode(s.gdlcCode)
            bestResult.setCategoryName(
                LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang",
                    s.gdlcCode, s.gdlcName))
            categorySearchResult.add(bestResult)
        }
        setList(categorySearchResult)
    }

    private fun setList(list: java.util.ArrayList<CategorySearchResult>?) {
        // The adapter is created and attached to the grid only for the first list; later lists
        // replace its contents in place.
        if(mAdapter!=null) {
            mAdapter!!.clear()
            mAdapter!!.addAll(list!!)
        } else {
            mAdapter = CategoryBottomSubAdapter(context, 0, list!!)
            mBottomSubView!!.setAdapter(mAdapter)
        }
        mBottomSubView!!.isExpanded = true
        itemView.invalidate()
    }

    fun setGroupCode(mGroupCode: String?) {
        if (groupCode != mGroupCode) datas = null
        groupCode = mGroupCode
    }
}

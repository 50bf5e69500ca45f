/*
 * Binds keyword data to a CategoryKeywordView item, showing it for a non-empty list and hiding it
 * for a null or empty one.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.shopping.contentsview.CategoryKeywordView
import net.sytador.common.shopping.main.DataBindable

class GroupKeywordViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView), DataBindable<Any?> {
    private val mKeywordView: CategoryKeywordView

    init {
        this.mKeywordView = itemView as CategoryKeywordView
    }

    /**
     * Casts the generic value and delegates to the typed overload; a non-null value that is not a
     * List throws ClassCastException.
     */
    override fun bindData(t: Any?) {
        bindData(t as List<KeywordData>?)
    }

    fun bindData(keywordDatas: List<KeywordData>?) {
        if (!keywordDatas.isNullOrEmpty()) {
            mKeywordView.setViewVisible(View.VISIBLE)
            mKeywordView.setKeywordData(keywordDatas)
        } else {
            mKeywordView.setViewVisible(View.GONE)
        }
    }
}

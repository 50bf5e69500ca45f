/*
 * Binds one nullable QstyleData to a ThemeItemView item view, keeping the view's own layout
 * params; null collapses the row with GONE so it takes no space.
 */
package net.sytador.common.shopping.curation.holder

import android.view.View

import net.sytador.common.shopping.curation.data.QstyleData
import net.sytador.common.shopping.curation.view.ThemeItemView
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class CategoryAllListVerHolder(itemView: View) : MainBaseRecyclerViewAdapter<QstyleData?>(itemView) {

    private val mVerHolder: ThemeItemView

    init {
        // The cast throws ClassCastException unless the item view is a ThemeItemView.
        mVerHolder = itemView as ThemeItemView
    }

    override fun bindData(qstyleDatas: QstyleData?) {
        if (qstyleDatas != null) {
            itemView.visibility = View.VISIBLE
            mVerHolder.bindData(qstyleDatas)
        } else {
            itemView.visibility = View.GONE
        }
    }


    companion object {

        const val VIEW_TYPE = 17
    }

}

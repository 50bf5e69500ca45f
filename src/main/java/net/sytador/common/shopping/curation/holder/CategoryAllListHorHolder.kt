/*
 * Binds one nullable QstyleData to an item view that must be a ThemeItemView, stretching it to
 * full width; a null value hides the row instead.
 */
package net.sytador.common.shopping.curation.holder

import android.view.View
import android.view.ViewGroup

import net.sytador.common.shopping.curation.data.QstyleData
import net.sytador.common.shopping.curation.view.ThemeItemView
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class CategoryAllListHorHolder(itemView: View) : MainBaseRecyclerViewAdapter<QstyleData?>(itemView) {

    private val mHorHolder: ThemeItemView

    init {
        // The cast throws ClassCastException unless the item view is a ThemeItemView.
        mHorHolder = itemView as ThemeItemView
        // These params replace any the view came with, so the row fills the parent's width and
        // wraps its content height.
        mHorHolder.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindData(qstyleDatas: QstyleData?) {
        if (qstyleDatas != null) {
            itemView.visibility = View.VISIBLE
            mHorHolder.bindData(qstyleDatas)
        } else {
            itemView.visibility = View.GONE
        }
    }

    companion object {

        const val VIEW_TYPE = 16
    }
}

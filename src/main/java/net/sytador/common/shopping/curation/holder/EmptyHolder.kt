/*
 * Placeholder holder whose bindData ignores its string, so the row shows only its item view as
 * inflated.
 */
package net.sytador.common.shopping.curation.holder

import android.view.View

import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class EmptyHolder(itemView: View) : MainBaseRecyclerViewAdapter<String?>(itemView) {
    override fun bindData(s: String?) {}
    companion object {
        const val VIEW_TYPE = 22
    }
}

/*
 * Holds a row that binds nothing: bindData ignores its item, and VIEW_TYPE gives the constant 22
 * for this row kind.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class EmptyViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any>(itemView),
    DataBindable<Any?> {

    override fun bindData(item: Any?) {
    }

    companion object {
        const val VIEW_TYPE: Int = 22
    }
}

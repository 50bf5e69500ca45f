/*
 * Shows or hides the header's error view from a Boolean, treating null as false so the error stays
 * hidden.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class HeaderViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<Boolean>(itemView) {

    private val errorView = itemView.findViewById<View>(R.id.main_empty_header_error)

    override fun bindData(item: Boolean?) {
        val isError = item ?: false
        errorView.visibility = if (!isError) View.GONE else View.VISIBLE
    }
}

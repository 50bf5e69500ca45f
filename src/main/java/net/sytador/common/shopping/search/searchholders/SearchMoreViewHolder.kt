/*
 * Base holder whose more button calls the subclass's onMore on every tap, with no loading state or
 * visibility control.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

abstract class SearchMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val moreButton = itemView.findViewById(R.id.search_more_button) as TextView

    init {
        moreButton.setOnClickListener { onMore() }
    }

    abstract fun onMore()
}

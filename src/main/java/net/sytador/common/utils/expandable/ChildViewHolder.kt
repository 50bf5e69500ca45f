/*
 * Base holder for child rows that forwards each click on its row to onClicked with the adapter
 * position.
 */
package net.sytador.common.utils.expandable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *  자식 뷰홀더 클릭
 */
abstract class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener { onClicked(adapterPosition) }
    }

    abstract fun onClicked(pos: Int)
}

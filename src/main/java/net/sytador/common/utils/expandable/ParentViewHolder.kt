/*
 * Base holder for group header rows; its clicks go to the listener that ExpandableAdapter sets,
 * which toggles the group.
 */
package net.sytador.common.utils.expandable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 부모 뷰홀더 클릭(펼침형 버튼)
 */
abstract class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var listener: ParentClickListener? = null

    init {
        // Reads adapterPosition when the click happens, so the row is current even after rows
        // above it are inserted or removed.
        itemView.setOnClickListener { listener?.onParentClicked(adapterPosition) }
    }

    fun setListener(listener: ParentClickListener) {
        this.listener = listener
    }

    abstract fun onClicked() // For extension..
}

/*
 * Base holder that forwards every tap on its root view to the subclass's onClicked.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun onClicked()

    init {
        itemView.setOnClickListener { onClicked() }
    }
}

/*
 * Base row holder where each subclass binds one typed item.
 */
package net.sytador.common.shopping.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in ITEM>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(item: ITEM)
}

/*
 * Holds the item view's context for subclasses and gives them shortcuts for looking up child views
 * and opening a URL through AppUtils.
 */
package net.sytador.common.shopping.search.groupholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.utils.AppUtils

open class BaseRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    protected fun findViewById(id: Int): View {
        return itemView.findViewById(id)
    }

    protected fun startWebActivity(url: String?) {
        AppUtils.startActivityWithUrl(context, url)
    }
}

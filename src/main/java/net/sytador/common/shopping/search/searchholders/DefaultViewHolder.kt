/*
 * Plain view holder that wraps its item view and binds no data.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/*
 * Plain holder that only wraps an item view for the Qbox list.
 */
package net.sytador.common.shopping.qbox.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class QboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

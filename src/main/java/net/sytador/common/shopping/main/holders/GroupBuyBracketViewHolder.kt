/*
 * Row holder that wraps an item view without binding any data.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GroupBuyBracketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}

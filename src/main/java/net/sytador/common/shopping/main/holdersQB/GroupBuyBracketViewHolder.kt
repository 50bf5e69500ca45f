/*
 * Declares a bare view holder that adds no fields or binding.
 */
package net.sytador.common.shopping.main.holdersQB

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GroupBuyBracketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

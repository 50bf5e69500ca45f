/*
 * Holds a divider row view in the search list; there is no binding logic.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SearchDividerViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

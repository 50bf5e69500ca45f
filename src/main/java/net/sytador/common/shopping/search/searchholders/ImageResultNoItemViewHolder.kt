/*
 * Holds the row shown when an image search returns no items, with no added behaviour.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder

class ImageResultNoItemViewHolder(itemView:View) :  BaseRecyclerViewHolder(itemView)

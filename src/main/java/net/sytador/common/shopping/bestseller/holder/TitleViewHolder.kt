/*
 * Holds a section title row; it adds nothing to the base holder.
 */
package net.sytador.common.shopping.bestseller.holder

import android.view.View

import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class TitleViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String>(itemView)

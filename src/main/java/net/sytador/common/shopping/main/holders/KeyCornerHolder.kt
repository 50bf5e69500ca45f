/*
 * Holds a row view that has no binding logic of its own.
 */
package net.sytador.common.shopping.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class KeyCornerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

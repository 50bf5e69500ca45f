/*
 * A bare ViewHolder with no binding logic; it only holds its view.
 */
package net.sytador.common.shopping.main

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HomeRecyclerAdapterViewHolder3(view: View) : RecyclerView.ViewHolder(view) {
}

/*
 * Shows related images in a horizontal strip: a RecyclerView with a horizontal LinearLayoutManager
 * and a RelatedImageAdapter that receives the holder's SearchListener.
 */
package net.sytador.common.shopping.search.searchholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.MobileAppContents
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.adapter.RelatedImageAdapter

class RelatedImageViewHolder(itemView: View, private var listener: SearchListener?) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.search_related_images_recycler_view)
    private val adapter: RelatedImageAdapter

    init {
        // The layout manager and adapter are set up once here, so later binds only change the
        // data.
        adapter = RelatedImageAdapter(itemView.context, listener)
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun bind(list: List<MobileAppContents>) {
        // Replaces the adapter's whole list on every bind.
        adapter.setData(list)
    }

}

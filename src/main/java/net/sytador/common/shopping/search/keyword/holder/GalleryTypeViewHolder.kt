/*
 * Shows one search result in an inflated gallery cell and opens the result's link when the cell is
 * tapped. newInstance inflates the layout, puts the view type in the root view's tag and wraps it
 * in a holder. The bindData overloads pass the item, position, listener and shipping values on to
 * the cell view, turning null strings into empty ones.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.view.GallerySearchItemView

class GalleryTypeViewHolder private constructor(itemView: View, private val mListener: SearchListener) : ViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): GalleryTypeViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_gallery, parent, false)
            // The view type is kept in the root view's tag, so it can be read back from the view
            // alone.
            itemView.tag = viewType
            return GalleryTypeViewHolder(itemView, listener)
        }
    }

    private val view: GallerySearchItemView = itemView.findViewById(R.id.itemView)

    /**
     * This shorter overload delegates to the five-argument one with showOption set to false.
     */
    fun bindData(item: SytadorSearchAPIResult, globalYN: String?, position: Int, shipTo: String?) {
        bindData(item, globalYN, position, shipTo, false)
    }

    fun bindData(item: SytadorSearchAPIResult, globalYN: String?, position: Int, shipTo: String?, showOption: Boolean, fromWholesaleTab: Boolean) {
        view.initCell(position, item, globalYN ?: "", mListener, shipTo ?: "", false, fromWholesaleTab)
        // The click listener is set again on every bind, so a tap uses the link of the item bound
        // most recently.
        view.setOnClickListener { startWebActivity(item.linkUrl) }
    }

    fun bindData(item: SytadorSearchAPIResult, globalYN: String?, position: Int, shipTo: String?, showOption: Boolean) {
        view.initCell(position, item, globalYN ?: "", mListener, shipTo ?: "", showOption)
        view.setOnClickListener { startWebActivity(item.linkUrl) }
    }

}

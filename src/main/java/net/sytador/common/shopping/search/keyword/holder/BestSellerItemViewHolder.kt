/*
 * Binds a search result to a best-seller gallery cell held in mItemView. newInstance builds a
 * GalleryItemView in code, tags it with the view type and hands it to the casting constructor,
 * while the two-argument constructor finds the cell by id inside an inflated layout. bindData
 * fills the cell, draws the rank number and points a click at the item's goods page.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.View
import android.view.ViewGroup

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.GalleryItemView

class BestSellerItemViewHolder : ViewHolder {

    private lateinit var mItemView: GalleryItemView

    constructor(itemView: View) : super(itemView) {
        // The view itself must be a GalleryItemView, or this cast throws.
        mItemView = itemView as GalleryItemView
    }

    constructor(itemView: View, viewType: Int) : super(itemView) {
        mItemView = itemView.findViewById(R.id.search_best_seller_item_view)

        mItemView.setTag(viewType)
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): BestSellerItemViewHolder {
            val view = GalleryItemView(parent.context)
            view.setTag(viewType)
            return BestSellerItemViewHolder(view)
        }
    }

    fun bindData(item: SytadorSearchAPIResult, index: Int) {
        mItemView.initCell(item)

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            mItemView.setTextFlag(item)
        }
        mItemView.getmNumber().visibility = View.VISIBLE
        mItemView.getmNumber().text = index.toString()

        mItemView.setOnClickListener {
            val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
            // The goods page address is the site base URL followed by item.gdNo as the goods code,
            // and it is read at click time, not at bind time.
            val url = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteUrl, item.gdNo)
            AppUtils.startActivityWithUrl(itemView.context, url)
        }

        mItemView.showSoldCountView()
    }
}

/*
 * Binds a featured-brand row whose item view is itself a CategoryFeaturedBrand.
 */
package net.sytador.common.shopping.search.groupholders

import android.view.View

import java.util.Collections

import net.sytador.common.jsonentity.DataList
import net.sytador.common.shopping.contentsview.CategoryFeaturedBrand
import net.sytador.common.shopping.main.DataBindable

class GroupBrandViewHolder(itemView: View?)
    : BaseRecyclerViewHolder(itemView!!), DataBindable<List<DataList.DataItem>?> {

    override fun bindData(dataItems: List<DataList.DataItem>?) {
        // Shuffles the passed list in place, so the caller's list is reordered and each bind shows
        // brands in a new order.
        if(dataItems!= null) Collections.shuffle(dataItems)
        (itemView as CategoryFeaturedBrand).setBrandZone(dataItems)
    }
}

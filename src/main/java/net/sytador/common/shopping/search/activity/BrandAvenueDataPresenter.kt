/*
 * Passes each further page of brand-avenue results from the search presenter to the activity's
 * adapter.
 */
package net.sytador.common.shopping.search.activity

import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.shopping.search.SearchCategoryDataPresenter

class BrandAvenueDataPresenter(private val activity: SearchCategoryActivity) :
        SearchCategoryDataPresenter(activity) {

    override fun onBrandAvenueMoreListUpdate(result: List<BrandAvenueInfo>?) {
        // A null page leaves the adapter unchanged.
        if (result == null) return

        activity.mAdapter?.setBrandAvenueMoreItems(result)
    }
}

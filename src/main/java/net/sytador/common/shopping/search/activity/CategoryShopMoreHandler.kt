/*
 * Function object that appends a further page of category shops to the activity's adapter.
 */
package net.sytador.common.shopping.search.activity

import net.sytador.common.jsonentity.CategoryShopData

class CategoryShopMoreHandler(private val activity: SearchCategoryActivity) :
        (CategoryShopData?) -> Unit {

    override fun invoke(categoryShopData: CategoryShopData?) {
        // Null data or a null shop result ends the call.
        val categoryShopList = categoryShopData?.shopResult ?: return
        activity.mAdapter?.setCategoryShopMoreItems(categoryShopList)
    }
}

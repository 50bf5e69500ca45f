/*
 * Bundles the brand-grouped result, the item-grouped result and the category shop data from one
 * category search into a single holder.
 */
package net.sytador.common.jsonentity

class CategorySearchResultData(byBrandResult: CategoryByBrandResult?, byItemsResult: CategoryTotalResult?, categoryShopData: CategoryShopData?) {
    var byBrandResultItems: CategoryByBrandResult? = null
    var byItemsResultItems: CategoryTotalResult? = null
    var categoryShop: CategoryShopData? = null

    /**
     * A null argument leaves its property at its initial null, so each property simply mirrors its
     * argument; the properties stay mutable afterwards.
     */
    init {
        if (byBrandResult != null) byBrandResultItems = byBrandResult
        if (byItemsResult != null) byItemsResultItems = byItemsResult
        if (categoryShopData != null) categoryShop = categoryShopData
    }
}

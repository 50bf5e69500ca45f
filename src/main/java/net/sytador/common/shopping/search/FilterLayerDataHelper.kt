/*
 * Copies the six filter lists out of a SearchFilterData once, when it is built. It offers checks
 * that are true only when the matching list is both non-null and non-empty, so a null list and an
 * empty list are treated the same.
 */
package net.sytador.common.shopping.search

import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.jsonentity.SearchResultData

class FilterLayerDataHelper(filterData: SearchFilterData) {

    /**
     * Each reference is read from filterData only at construction. Later reassigning a list on the
     * SearchFilterData is not seen here, though changes made inside the same list object are.
     */
    val shippingFromList: List<CategorySearchResult>? = filterData.shipFromList
    val shippingToList: List<CategorySearchResult>? = filterData.shipToList
    val countryOfOriginList: List<CategorySearchResult>? = filterData.countryOfOriginList
    val originBrandList: List<SearchResultData.SearchBrand>? = filterData.originBrandList
    val originSellerShopList: List<SearchResultData.SearchSellerShop>? = filterData.originSellerShopList
    /**
     * This is the only list typed as ArrayList, matching its type on SearchFilterData.
     */
    val classificationList: ArrayList<CategoryClassification>? = filterData.classificationList

    fun hasShippingFromList(): Boolean {
        val shippingFromList = shippingFromList
        return shippingFromList != null && !shippingFromList.isEmpty()
    }

    fun hasShippingToList(): Boolean {
        val shippingToList = shippingToList
        return shippingToList != null && !shippingToList.isEmpty()
    }

    fun hasCountryOfOriginList(): Boolean {
        val countryOfOriginList = countryOfOriginList
        return countryOfOriginList != null && !countryOfOriginList.isEmpty()
    }

    fun hasSearchBrandList(): Boolean {
        val originBrandList = originBrandList
        return originBrandList != null && !originBrandList.isEmpty()
    }

    fun hasSellerShopList(): Boolean {
        val originSellerShopList = originSellerShopList
        return originSellerShopList != null && !originSellerShopList.isEmpty()
    }

    fun hasClassificationList(): Boolean {
        val classificationList = classificationList
        return classificationList != null && !classificationList.isEmpty()
    }
}

/*
 * Holds brands-search filter state: the selected seller nation and locations, the distance-sort
 * and prime flags, and a page number. setFilterList loads the options, and the getters turn the
 * selections into a request string and a view-state snapshot.
 */
package net.sytador.common.shopping.search

import net.sytador.common.jsonentity.CategorySearchResult

class SearchInfoByBrands {

    var selectedAllLocation: Boolean = false
    var isDistanceSort: Boolean = false
    var isPrime: Boolean = false
    var categoryShopPageNo: Int = 0

    var originSellerNationList: MutableList<CategorySearchResult> = mutableListOf()
    var originLocationList: MutableList<String> = mutableListOf()
    var selectedSellerNation: CategorySearchResult = CategorySearchResult("ALL", "")
    var selectedLocation: MutableList<String> = mutableListOf()

    /**
     * Seller nations are replaced only when the new list has entries, so an empty list keeps the
     * old ones; locations are always replaced, so an empty list clears them.
     */
    fun setFilterList(sellerNationList: List<CategorySearchResult>, locationList: List<String>) {
        if (!sellerNationList.isNullOrEmpty()) {
            originSellerNationList.clear()
            originSellerNationList.addAll(sellerNationList)
        }

        originLocationList.clear()
        originLocationList.addAll(locationList)
    }


    /**
     * Joins the selections with "|" and leaves no trailing separator: ["3","7"] gives "3|7", one
     * item gives itself, and none gives an empty string.
     */
    fun getLocationToString(): String {
        var locationNoStr = ""
        for (i in selectedLocation.indices) {
            locationNoStr += if (i != selectedLocation.size - 1) {
                selectedLocation[i] + "|"
            } else {
                selectedLocation[i]
            }
        }
        return locationNoStr
    }

    fun getFilerViewStateData(searchInfo: SearchInfo): FilterViewStateData {
        return FilterViewStateData(
            selectedSellerNation,
            searchInfo.shipToForLocation,
            selectedLocation.isNotEmpty(),
            isDistanceSort,
            isPrime)
    }

    /**
     * Removes only the first matching entry; a null or unknown value changes nothing.
     */
    fun removeLocationProperty(propertyNo: String?) {
        if (propertyNo != null && selectedLocation.isNotEmpty()) {
            val removePos = selectedLocation.indexOf(propertyNo)
            if (removePos != -1) {
                selectedLocation.removeAt(removePos)
            }
        }
    }
}

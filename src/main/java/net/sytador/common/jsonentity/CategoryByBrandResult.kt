/*
 * Gson-mapped category response grouped by brand, holding deal and best-seller product lists, a
 * promotion block, and a paged brand avenue list with its page count and size.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

class CategoryByBrandResult : JsonBaseObject() {

    @SerializedName("TodaysDeal")
    var todaysDeal: List<SytadorSearchAPIResult>? = null

    @SerializedName("CategoryBestSeller")
    var categoryBestSeller: ArrayList<SytadorSearchAPIResult>? = null

    /**
     * The JSON "BrandListCount" is stored under a size-style name, and it defaults to 0 when
     * absent.
     */
    @SerializedName("BrandListCount")
    var brandListSize: Int = 0

    /**
     * Filled from the "CategoryPromotion" key despite its property name.
     */
    @SerializedName("CategoryPromotion")
    var adPlusList: CategoryTopContents? = null

    @SerializedName("BrandAvenueInfo")
    var brandAvenueList: List<BrandAvenueInfo>? = null

    @SerializedName("BrandAvenueTotalPageCount")
    var brandAvenueTotalPageCount: Int = 0

    @SerializedName("BrandAvenuePageSize")
    var brandAvenuePageSize: Int = 0

    /**
     * A null list counts as size 0, so both null and empty give false, while a one-element list
     * gives true.
     */
    fun hasBestSeller(): Boolean {
        val size = categoryBestSeller?.size ?: 0
        return size > 0
    }
}

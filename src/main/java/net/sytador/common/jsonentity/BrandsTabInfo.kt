/*
 * Gson-mapped page of brand avenue entries, with paging totals and official and display flags
 * layered on JsonBaseObject.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * Only brandList has a default, so no no-argument constructor exists and missing keys stay null;
 * displayYN is the one field that can be reassigned after parsing.
 */
class BrandsTabInfo(
                @SerializedName("BrandList")
                val brandList: List<BrandAvenueInfo>? = null,
                @SerializedName("TotalPageNo")
                val totalPageNo: Int?,
                @SerializedName("PageSize")
                val pageSize: Int?,
                @SerializedName("OfficialBrandYN")
                val officialBrandYN: String?,
                @SerializedName("DisplayYN")
                var displayYN: String?) : JsonBaseObject()

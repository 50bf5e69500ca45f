/*
 * Gson-mapped entry for brand navigation, carrying the brand number, search keyword, display type,
 * logo, name and link.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a key missing from the JSON keeps its default value.
 */
data class BrandNavigator(
        @SerializedName("brand_no")
        val brandNo: String = "",
        @SerializedName("keyword")
        val keyword: String = "",
        @SerializedName("display_type")
        val displayType: String = "",
        @SerializedName("logo_img")
        val logoImg: String = "",
        @SerializedName("brand_nm")
        val brandNm: String = "",
        @SerializedName("brand_url")
        val brandURL: String = ""
)

/*
 * Describes one brand entry whose name, number, link and logo come from JSON keys, plus a mutable
 * selection flag that defaults to false.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class TodayBrandData (
    @SerializedName("brand_nm")
    val brandName: String? = null,
    @SerializedName("brand_no")
    val brandNo: String? = null,
    @SerializedName("brand_url")
    val brandUrl: String? = null,
    @SerializedName("logo_img")
    val brandImage: String? = null,
    var isSelected: Boolean = false)

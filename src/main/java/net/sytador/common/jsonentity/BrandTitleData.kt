/*
 * Without @SerializedName, the JSON keys must match these snake_case property names exactly.
 */
package net.sytador.common.jsonentity

data class BrandTitleData(
        val text: String? = "",
        val image_url: String? = "",
        val image_position: String? = "",
        val landing_url: String? = ""
)

/*
 * Maps one live-cast JSON item with upper-case keys onto nullable string fields that default to
 * empty.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class LiveCastData(
        @SerializedName("SEQ_NO") val no : String? = "",
        @SerializedName("TITLE") val title: String? = "",
        @SerializedName("IMAGE_URL") val imgUrl: String? = "",
        @SerializedName("CONNECT_URL") val url: String? = ""
)

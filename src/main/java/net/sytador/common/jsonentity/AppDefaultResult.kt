/*
 * Holds one item that Gson maps from the SEQ_NO, TITLE, CONNECT_URL and IMAGE_URL JSON fields.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

data class AppDefaultResult(
        @SerializedName("SEQ_NO")
        private val _seqNo: Int?,

        @SerializedName("TITLE")
        val title: String? = "",

        @SerializedName("CONNECT_URL")
        val connectUrl: String? = "",

        @SerializedName("IMAGE_URL")
        val imageUrl: String? = "") {
        /**
         * A null sequence number reads as -1.
         */
        val seqNo get() = _seqNo ?: -1
}

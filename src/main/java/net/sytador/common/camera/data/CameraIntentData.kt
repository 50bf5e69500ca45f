/*
 * Holds camera launch extras that Gson fills from JSON. tabType falls back to "C" when the value
 * is null or empty, while postUrl and myItemUrl fall back to an empty string only when null, so an
 * empty URL passes through unchanged.
 */
package net.sytador.common.camera.data

import com.google.gson.annotations.SerializedName

/**
 * 카메라 extra 파라미터 데이터 class
 */
data class CameraIntentData(
        @SerializedName("tabType") private val _tabType: String?,
        @SerializedName("userType") val userType: String? = "",
        @SerializedName("postUrl") private val _postUrl: String?,
        @SerializedName("myItemUrl") private val _myItemUrl: String?,
        @SerializedName("callback") val callback: String? = "",
        @SerializedName("folder") val folder: String? = "",
        @SerializedName("basePath") val basePath: String? = "",
        @SerializedName("width") val width: String? = "",
        @SerializedName("height") val height: String? = ""
) {
    /**
     * tabType
     * -> 없으면 "C"
     */
    val tabType: String
        get() = if (_tabType.isNullOrEmpty()) "C" else _tabType

    /**
     * postUrl
     * -> 없으면 빈 문자열
     */
    val postUrl: String
        get() = _postUrl ?: ""

    /**
     * myItemUrl
     * -> 없으면 빈 문자열
     */
    val myItemUrl: String
        get() = _myItemUrl ?: ""

    /**
     * Always returns null, so callers must handle a missing tab list.
     */
    fun getTabList(): Array<String>? {
        return null
    }
}

/*
 * Holds callback parameters that Gson fills from JSON keys named in SerializedName. Getters turn a
 * null or empty folder, basePath or videoSize into an empty string, and fileSize into a Long
 * through QMathUtils.
 */
package net.sytador.common.camera.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.utils.QMathUtils

/**
 * 콜백 전달 파라미터 데이터 class
 */
data class CallbackData(
        @SerializedName("function") val function: String? = "",
        @SerializedName("callback") val callback: String? = "",
        @SerializedName("folder") private val _folder: String?,
        @SerializedName("basePath") private val _basePath: String?,
        @SerializedName("width") val width: String? = "",
        @SerializedName("height") val height: String? = "",
        @SerializedName("videoSize") private val _videoSize: String? = "",
        @SerializedName("fileSize") private val fileSize: String? = "",
        @SerializedName("extParams") val extParamsMap: Map<String, String>?
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var isVideoEncoded = false  // video encode 유무 flag

    /**
     * folder
     * -> 없으면 빈 문자열
     */
    val folder: String
        get() = if (_folder.isNullOrEmpty()) "" else _folder

    /**
     * basePath
     * -> 없으면 빈 문자열
     */
    val basePath: String
        get() = if (_basePath.isNullOrEmpty()) "" else _basePath

    /**
     * videoSize
     * -> 없으면 빈 문자열
     */
    val videoSize: String
        get() = if (_videoSize.isNullOrEmpty()) "" else _videoSize

    /**
     * fileSize
     * -> 이미지 사이즈
     */
    fun getFileSize(): Long = QMathUtils.parseLong(fileSize)

    /**
     * Wraps each extParamsMap entry as a ParamData key and value pair in the map's iteration
     * order. A null or empty map gives an empty list.
     */
    fun getExtPrams(): ArrayList<ParamData> {
        val extPrams: ArrayList<ParamData> = arrayListOf<ParamData>()
        extParamsMap?.forEach {
            extPrams.add(ParamData(it.key, it.value))
        }
        return extPrams
    }
}

/*
 * Keeps a set of image server base URLs, filled either from JSON under upper-case keys or from
 * init's built-in defaults, and reads them back by name through the indexing operator.
 */
package net.sytador.common.video.videoPlayerService.data

import com.google.gson.annotations.SerializedName

/**
 * 이미지 서버 주소 모음 클래스
 */
class ImageServerUrl {
    @SerializedName("DPURL")
    private var dpurl: String? = null

    @SerializedName("DPURL_HTTPS")
    private var dpurlHttps: String? = null

    @SerializedName("SDPURL")
    private var sdpurl: String? = null

    @SerializedName("UPLOAD")
    private var upload: String? = null

    @SerializedName("VPOT")
    private var vpot: String? = null

    /**
     * 기본 이미지 서버 주소로 설정.
     **/
    fun init() {
        // Overwrites any values already parsed from JSON.
        dpurl = "http://dp.media-host.example"
        sdpurl = "http://sdp.media-host.example"
        dpurlHttps = "https://dp.media-host.example"
        vpot = "http://vpot.media-host.example"
        upload = "http://dpimage_upload.media-host.example"
    }

    /**
     * Keys match ignoring case, so "DPURL" and "dpurl" both work. An unknown key gives an empty
     * string, while a known but unset one gives null.
     */
    operator fun get(key: String) = when {
        key.equals("dpurl", true) -> dpurl
        key.equals("sdpurl", true) -> sdpurl
        key.equals("dpurlHttps", true) -> dpurlHttps
        key.equals("vpot", true) -> vpot
        key.equals("upload", true) -> upload
        else -> ""
    }
}

/*
 * Holds one banner as Serializable strings; @SerializedName binds each property to a banner_ JSON
 * key, and keys missing from the JSON leave the empty-string defaults.
 */
package net.sytador.common.video.videoPlayerService.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BannerInfo : Serializable {
    @SerializedName("banner_no")
    var gdNo: String = ""

    @SerializedName("banner_name")
    var gdNm: String = ""

    @SerializedName("banner_img")
    var imgPath: String = ""

    @SerializedName("banner_desc")
    var price: String = ""

    @SerializedName("banner_link")
    var gdUrl: String = ""
}

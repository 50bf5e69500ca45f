/*
 * Gson-mapped model for live broadcast list entries, where the same class serves as the response
 * wrapper through data and as each entry in it. Most JSON-mapped properties have private setters,
 * so their values come only from deserialization. bitmap, checked and isSelect carry no
 * @SerializedName. The media_info value arrives as a JSON string and is decoded into a MediaInfo
 * on the first read of mediaInfo, and the result is cached.
 */
package net.sytador.common.video.videoPlayerService.data

import android.graphics.Bitmap

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.qms.support.JsonModel

@Keep
class LiveForumOnAirListInfo : JsonModel(), Serializable {
    /**
     * Holds the entries when an instance is the response wrapper; each entry is itself a
     * LiveForumOnAirListInfo.
     */
    var data: ArrayList<LiveForumOnAirListInfo>? = null
    var bitmap: Bitmap? = null
    var checked: Boolean = false
    var isSelect: Boolean = false

    @SerializedName("vc_no")
    var vc_no: String? = null
        private set
    @SerializedName("onair_no")
    var onairNo: String? = null
        private set
    var buddy_seq: String? = null

    @SerializedName("title")
    var title: String? = null
        private set
    @SerializedName("owner_svc_nation_cd")
    var owner_svc_nation_cd: String? = null
        private set
    @SerializedName("video_url")
    var videoUrl: String? = null
        private set


    /**
     * Unlike its neighbours, this one has a public setter, so callers may replace the thumbnail
     * path after parsing.
     */
    @SerializedName("thumbnail_img_path")
    var thumbnailImgPath: String? = null

    @SerializedName("start_dt")
    var startDt: String? = null
        private set
    @SerializedName("member_cnt")
    var watchCnt: String? = null
        private set
    @SerializedName("like_cnt")
    var likeCnt: String? = null
        private set


    @SerializedName("media_info")
    private var mediaInfoStr: String? = null
        get
    // Parsed lazily from the media_info JSON string on first access.
    var mediaInfo: MediaInfo? = null
        get() {
            // If Gson throws, field stays null and null is returned, so a later read tries the
            // parse again.
            try {
                // Once decoded, the value is reused; a null mediaInfoStr leaves field null, so
                // every read checks again.
                if (field == null)
                    field = if (mediaInfoStr != null) {
                        Gson().fromJson(mediaInfoStr, MediaInfo::class.java)
                    } else {
                        null
                    }
                return field
            } catch (e: Exception) {
                return null
            }
        }

    /**
     * Passes jsonStr to the inherited fromJson; any exception is turned into a null result instead
     * of propagating.
     */
    operator fun get(jsonStr: String?): LiveForumOnAirListInfo? {
        try {
            return fromJson(jsonStr, LiveForumOnAirListInfo::class.java)
        } catch (e: Exception) {
            return null
        }

    }
}

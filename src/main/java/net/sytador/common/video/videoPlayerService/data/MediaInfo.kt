/*
 * Gson-mapped description of one media item: remote paths and links, play time, video and
 * thumbnail dimensions, play mode, and file details. It also holds two local paths that carry no
 * @SerializedName. Setters return this so calls can be chained, and the Int dimension getters
 * report a missing value as 0. get parses a JSON string into a new MediaInfo and jsonStr
 * serializes the current instance back, both through JsonModel. LiveForumOnAirListInfo decodes its
 * media_info string into this class.
 */
package net.sytador.common.video.videoPlayerService.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.qms.support.JsonModel

@Keep
class MediaInfo : JsonModel(), Serializable {
    @SerializedName("vc_no")
    var vc_no: String? = null
    @SerializedName("link_type")
    private var linkType: String? = null
    /**
     * Stays 0 when play_time is absent from the JSON.
     */
    @SerializedName("play_time")
    private var playTime: Long = 0
    @SerializedName("web_link")
    private var webLink: String? = null
    @SerializedName("video_path")
    private var videoPath: String? = null
    @SerializedName("thumbnail_path")
    private var videoThumbnail: String? = null
    @SerializedName("size")
    private var size: String? = null
    private var localFilePath: String? = null
    private var localVideoPath: String? = null
    /**
     * Boxed Int so that an absent key stays null; getWidth and getHeight report null as 0.
     */
    @SerializedName("width") private var width: Int? = null
    @SerializedName("height") private var height: Int? = null
    @SerializedName("path") var path: String? = null
    @SerializedName("play_mode") private var playMode: String? = null
    @SerializedName("thumb_img_width") private var thumbImageWidth: Int? = null
    @SerializedName("thumb_img_height") private var thumbImageHeight: Int? = null
    @SerializedName("expiry_date") var exipryDate: String? = null
    @SerializedName("file_name") var fileName: String? = null
    @SerializedName("ext") var extension: String? = null
    @SerializedName("screen_direction") var screenDirection: String? = null

    fun getLinkType(): String? {
        return linkType
    }

    /**
     * Returns this so setters chain, e.g. MediaInfo().setLinkType(t).setPlayTime(1000) yields one
     * instance holding both values.
     */
    fun setLinkType(linkType: String?): MediaInfo {
        this.linkType = linkType
        return this
    }

    fun getPlayTime(): Long {
        return playTime
    }

    fun setPlayTime(playTime: Long): MediaInfo {
        this.playTime = playTime
        return this
    }

    fun getWebLink(): String? {
        return webLink
    }

    fun setWebLink(webLink: String?): MediaInfo {
        this.webLink = webLink
        return this
    }

    fun getVideoPath(): String? {
        return videoPath
    }

    fun setVideoPath(videoPath: String?): MediaInfo {
        this.videoPath = videoPath
        return this
    }

    fun getVideoThumbnail(): String? {
        return videoThumbnail
    }

    fun setVideoThumbnail(videoThumbnail: String?): MediaInfo {
        this.videoThumbnail = videoThumbnail
        return this
    }

    fun getSize(): String? {
        return size
    }

    fun setSize(size: String?): MediaInfo {
        this.size = size
        return this
    }

    fun getLocalFilePath(): String? {
        return localFilePath
    }

    fun setLocalFilePath(localFilePath: String?): MediaInfo {
        this.localFilePath = localFilePath
        return this
    }

    fun getLocalVideoPath(): String? {
        return localVideoPath
    }

    fun setLocalVideoPath(localVideoPath: String?): MediaInfo {
        this.localVideoPath = localVideoPath
        return this
    }

    /**
     * A null value maps to 0, so callers cannot tell a missing thumbnail width from a zero one;
     * the same rule holds for the other three dimension getters.
     */
    fun getThumbImageWidth(): Int {
        return if (thumbImageWidth != null) thumbImageWidth!! else 0
    }

    fun setThumbImageWidth(thumbImageWidth: Int?): MediaInfo {
        this.thumbImageWidth = thumbImageWidth
        return this
    }

    fun getThumbImageHeight(): Int {
        return if (thumbImageHeight != null) thumbImageHeight!! else 0
    }

    fun setThumbImageHeight(thumbImageHeight: Int?): MediaInfo {
        this.thumbImageHeight = thumbImageHeight
        return this
    }

    fun getWidth(): Int {
        return if (width != null) width!! else 0
    }

    fun setWidth(width: Int?): MediaInfo {
        this.width = width
        return this
    }

    fun getHeight(): Int {
        return if (height != null) height!! else 0
    }

    fun setHeight(height: Int?): MediaInfo {
        this.height = height
        return this
    }

    fun getPlayMode(): String? {
        return playMode
    }

    /**
     * This is the only writer of playMode, and its name follows the JSON key play_mode rather than
     * the property.
     */
    fun setPlay_mode(play_mode: String?): MediaInfo {
        this.playMode = play_mode
        return this
    }

    /**
     * There is no try/catch here, unlike the get of LiveForumOnAirListInfo, so parse errors reach
     * the caller.
     */
    operator fun get(jsonStr: String?): MediaInfo {
        return fromJson(jsonStr, MediaInfo::class.java)
    }

    /**
     * Serialized again on every read, so it reflects setter changes made after parsing.
     */
    val jsonStr: String
        get() = toJson(this)

    companion object {

        private val serialVersionUID = 1L
    }
}

/*
 * Gson model for a live square room, exposing its banner, join and forum links, member count and
 * room details. Several fields are private and have no accessor. Only liveBazaarItemCountRaw and
 * liveBazaarYn feed the two computed properties.
 */
package net.sytador.common.shopping.main.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class LiveSquare {
    @SerializedName("BannerImage")
    var bannerImg: String? = null
        private set

    @SerializedName("OwnerCustNo")
    private var custNo: String? = null

    @SerializedName("JoinURL")
    var joinUrl: String? = null
        private set

    @SerializedName("LiveBazaarItemCount")
    private var liveBazaarItemCountRaw: String? = null

    @SerializedName("LiveBazaarYn")
    private var liveBazaarYn: String? = null

    /**
     * The RegDate key is stored in liveForumDate.
     */
    @SerializedName("RegDate")
    var liveForumDate: String? = null
        private set

    @SerializedName("LiveForumDisplayImage")
    private var liveForumDisplayImage: String? = null

    @SerializedName("LiveForumConnectURL")
    var liveForumUrl: String? = null
        private set

    @SerializedName("MemberCount")
    var memberCount: String? = null
        private set

    @SerializedName("PenName")
    private var penName: String? = null

    @SerializedName("ProfileImage")
    private var profileImage: String? = null

    @SerializedName("RoomName")
    var roomName: String? = null
        private set

    @SerializedName("RoomNo")
    var roomNo: String? = null
        private set

    @SerializedName("SID")
    private var sid: String? = null

    /**
     * Gives 0 when the raw count is null or empty, so an absent key yields 0; otherwise it returns
     * the raw string.
     */
    val liveBazaarItemCount: String?
        get() = if (!TextUtils.isEmpty(liveBazaarItemCountRaw)) liveBazaarItemCountRaw else "0"

    /**
     * True only for an exact Y.
     */
    val isLiveBazaar: Boolean
        get() = "Y" == liveBazaarYn
}

/*
 * Gson model for a curator theme banner, holding its images, the prices of linked goods, profile
 * data and live forum or bazaar stats, all as nullable strings. Private setters leave assignment
 * to deserialization. The computed properties at the end turn the Y/N and orientation flags into
 * booleans and give the counts a default of zero.
 */
package net.sytador.common.shopping.main.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class CuratorTheme {
    @SerializedName("BannerImage")
    var bannerImage: String? = null
        private set

    @SerializedName("BannerOriental")
    var bannerOriental: String? = null
        private set

    @SerializedName("ConnectURL")
    var connectUrl: String? = null
        private set

    @SerializedName("CustNo")
    var custNo: String? = null
        private set

    @SerializedName("Desc")
    var desc: String? = null
        private set

    @SerializedName("DisplayYN")
    var displayYN: String? = null
        private set

    @SerializedName("GoodsImage1")
    var goodsImage1: String? = null
        private set

    @SerializedName("GoodsImage1CalDealPrice")
    var goodsImage1CalDealPrice: String? = null
        private set

    /**
     * This property is read from the key GoodsImageCalDiscountPrice, which has no 1 in it, unlike
     * the keys of the other goodsImage1 fields.
     */
    @SerializedName("GoodsImageCalDiscountPrice")
    var goodsImage1CalDiscountPrice: String? = null
        private set

    @SerializedName("GoodsImage1CalSellPrice")
    var goodsImage1CalSellPrice: String? = null
        private set

    @SerializedName("GoodsImage1CalSoldOutYN")
    var goodsImage1CalSoldOutYN: String? = null
        private set

    @SerializedName("GoodsImage1Price")
    var goodsImage1Price: String? = null
        private set

    @SerializedName("GoodsImage1URL")
    var goodsImage1Url: String? = null
        private set

    @SerializedName("GoodsImage2")
    var goodsImage2: String? = null
        private set

    @SerializedName("GoodsImage2URL")
    var goodsImage2Url: String? = null
        private set

    @SerializedName("Grade")
    var grade: String? = null
        private set

    @SerializedName("LikeCount")
    var likeCount: String? = null
        private set

    @SerializedName("LiveBazaarYn")
    var liveBazaarYn: String? = null
        private set

    /**
     * Read from LiveBazaarItemCount; the property name keeps its own spelling. bazaarItemCount is
     * the zero-defaulted view of this value.
     */
    @SerializedName("LiveBazaarItemCount")
    var liveBazzarItemCount: String? = null
        private set

    @SerializedName("LiveForumDisplayYn")
    var liveForumDisplayYn: String? = null
        private set

    @SerializedName("LiveForumParticipant")
    var liveForumParticipant: String? = null
        private set

    @SerializedName("PenName")
    var penName: String? = null
        private set

    @SerializedName("ProfileImage")
    var profileImage: String? = null
        private set

    @SerializedName("ProfileURL")
    var profileUrl: String? = null
        private set

    @SerializedName("ReviewerType")
    var reviewerType: String? = null
        private set

    @SerializedName("ShareCount")
    var shareCount: String? = null
        private set

    @SerializedName("SID")
    var sid: String? = null
        private set

    @SerializedName("Title")
    var title: String? = null
        private set

    @SerializedName("TodayPageView")
    var todayPageView: String? = null
        private set

    @SerializedName("TotalPageView")
    var totalPageView: String? = null
        private set

    /**
     * True only for an exact uppercase Y; null, y and N all give false.
     */
    val isDisplay: Boolean
        get() = "Y" == displayYN

    /**
     * True only when bannerOriental is exactly VER; any other value, or null, counts as not
     * vertical.
     */
    val isVertical: Boolean
        get() = "VER" == bannerOriental

    val isGoodsImage1ItemSoldOut: Boolean
        get() = "Y" == goodsImage1CalSoldOutYN

    /**
     * Returns the string 0 when the raw count is null or empty, and otherwise the raw text
     * unchanged, so a non-numeric value passes through.
     */
    val bazaarItemCount: String?
        get() = if (TextUtils.isEmpty(liveBazzarItemCount)) "0" else liveBazzarItemCount

    /**
     * Applies the same zero default as bazaarItemCount, here to liveForumParticipant.
     */
    val liveForumCount: String?
        get() = if (TextUtils.isEmpty(liveForumParticipant)) "0" else liveForumParticipant
}

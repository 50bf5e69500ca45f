/*
 * Gson model for a single curation entry, such as a style banner, theme or slot. It carries banner
 * images, author profile data, up to three goods items and a nested shopping-talk board. Most
 * numeric values arrive as strings. The methods here turn them into display text or ints: counts
 * become grouped strings, "Y" flags become booleans, and "WxH" sizes are split into parts. Missing
 * or empty values fall back to "0", 0 or null rather than throwing. The exception is the slot
 * number and priority, which throw on non-numeric text.
 */
package net.sytador.common.shopping.curation.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.QMathUtils

class QstyleData {

    @SerializedName("SlotNo")
    var slotNoString: String? = null
        private set

    @SerializedName("TodayPageView")
    var todayPageView: String? = null
        private set

    @SerializedName("StyleType")
    var styleType: String? = null
        private set

    @SerializedName("DispType")
    var displayType: String? = null
        private set

    /**
     * Kept private and exposed only as split parts through getHtmlSize. imageSize works the same
     * way through getImageSize.
     */
    @SerializedName("HtmlSize")
    private var htmlSize: String? = null

    @SerializedName("ImageSize")
    private var imageSize: String? = null

    @SerializedName("ImageBanner1")
    var imageBanner1: String? = null
        private set

    @SerializedName("ImageBanner2")
    var imageBanner2: String? = null
        private set

    @SerializedName("ImageBanner3")
    var imageBanner3: String? = null
        private set

    @SerializedName("Text")
    var text: String? = null
        private set

    @SerializedName("TotalPageView")
    private var totalPageView: String? = null

    @SerializedName("LiveBazaarItemCount")
    private var bazaarItemCount: String? = null

    @SerializedName("LiveForumParticipantCount")
    private var liveForumCount: String? = null

    @SerializedName("LiveBazaarYN")
    private var liveBazaarYn: String? = null

    @SerializedName("DisplayYN")
    private var displayYN: String? = null

    /**
     * Routes through getDisplaycount, so a ShareCount of "12345" comes out as "12,345", and null
     * or non-numeric text comes out as "0".
     */
    fun getShareCount(): String {
        return getDisplaycount(shareCount)
    }

    /**
     * Returns the raw string unchanged when present, with no numeric check. Null or "" becomes
     * "0", but text such as "abc" is passed through as is.
     */
    fun getBazaarItemCount(): String? {
        return if (TextUtils.isEmpty(bazaarItemCount)) "0" else bazaarItemCount
    }

    fun getLiveForumCount(): String? {
        return if (TextUtils.isEmpty(liveForumCount)) "0" else liveForumCount
    }

    /**
     * Only an exact, case-sensitive "Y" counts as true. "y", null or any other value gives false.
     */
    fun isForumDisplay(): Boolean {
        return "Y" == displayYN
    }

    fun isBazaarDisplay(): Boolean {
        return "Y" == liveBazaarYn
    }


    @SerializedName("ShareCount")
    private var shareCount: String? = null

    @SerializedName("SID")
    var sid: String? = null
        private set

    @SerializedName("BannerOrient")
    var bannerOrient: String? = null
        private set

    @SerializedName("Title")
    var title: String? = null
        private set

    @SerializedName("PenName")
    var penName: String? = null
        private set

    @SerializedName("SlotPriority")
    private var slotPriority: String? = null

    @SerializedName("ProfileType")
    var profileType: String? = null
        private set

    @SerializedName("ProfileImage")
    var profileImg: String? = null
        private set

    @SerializedName("CategoryGroup")
    var categoryGroup: String? = null
        private set

    @SerializedName("DirectURL")
    var directUrl: String? = null
        private set

    @SerializedName("ShoppingTalkURL")
    var shoppingtalkUrl: String? = null
        private set

    @SerializedName("ProfileURL")
    var profileUrl: String? = null
        private set

    @SerializedName("GoodsItem1")
    var item1: SytadorSearchAPIResult? = null
        private set

    @SerializedName("GoodsItem2")
    var item2: SytadorSearchAPIResult? = null
        private set

    @SerializedName("GoodsItem3")
    var item3: SytadorSearchAPIResult? = null
        private set

    @SerializedName("SpecialRegDate")
    var specialRegDt: String? = null
        private set

    @SerializedName("ShoppingtalkBoard")
    private var shoppingTalkData: QstyleAllDataList.QShoppingTalkItems? = null

    @SerializedName("SpecialLikeCount")
    private var likeCount: String? = null

    var categoryIndex: String? = null

    /**
     * Splits on "x" with no trimming or count check. "600x400" gives ["600", "400"], "600" gives
     * ["600"], and null or "" gives null, so callers must check both null and the array length.
     */
    fun getImageSize(): Array<String>? {
        return if (TextUtils.isEmpty(imageSize)) null else imageSize!!.split("x").toTypedArray()
    }

    fun getHtmlSize(): Array<String>? {
        return if (TextUtils.isEmpty(htmlSize)) null else htmlSize!!.split("x").toTypedArray()
    }

    /**
     * Empty or null gives 0. Any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException out of this method, so the value must be a plain integer string.
     * getSlotNo behaves the same way.
     */
    fun getSlotPriority(): Int {
        var value = 0
        if (!TextUtils.isEmpty(slotPriority)) {
            value = Integer.parseInt(slotPriority)
        }
        return value
    }

    fun getSlotNo(): Int {
        var value = 0
        if (!TextUtils.isEmpty(slotNoString)) {
            value = Integer.parseInt(slotNoString)
        }
        return value
    }

    @get:JvmName("getqShoppingTalkItems")
    val qShoppingTalkItems: QstyleAllDataList.QShoppingTalkItems?
        get() {
            return this.shoppingTalkData
        }

    /**
     * True only for the exact string "ver". Any other orientation, including null, is treated as
     * not portrait.
     */
    val isPortrait: Boolean
        get() = "ver" == bannerOrient

    fun getLikeCount(): String {
        return getDisplaycount(this.likeCount)
    }

    /**
     * Gives the numeric form of the same field that getLikeCount formats. Use this one for
     * arithmetic or comparisons.
     */
    val likeCountInt: Int
        get() = QMathUtils.parseInt(this.likeCount)

    fun getTotalPageView(): String {
        return getDisplaycount(this.totalPageView)
    }

    val totalPageViewInt: Int
        get() = QMathUtils.parseInt(this.totalPageView)

    // Formats the count with grouping separators; anything unparsable counts as 0.
    private fun getDisplaycount(data: String?): String {
        var value = 0
        try {
            // A null value makes the !! throw, and non-numeric or out-of-int-range text makes
            // parseInt throw. Both are swallowed, so value stays 0.
            value = Integer.parseInt(data!!)
        } catch (e: Exception) {
        }

        // "%,d" groups digits using the default locale, so 1234567 becomes "1,234,567" in an
        // English locale but may use another separator elsewhere.
        return String.format("%,d", value)
    }
}

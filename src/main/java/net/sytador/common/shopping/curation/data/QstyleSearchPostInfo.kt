/*
 * Gson model for a page of style posts returned by a post search. It holds the post list and an
 * overall total count. Each post keeps its raw string fields and offers int views of its counters.
 * The recommendation state can be changed locally with setRecommCnt, which rewrites the count and
 * the "Y"/"N" flag together so that both reads stay consistent.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.JsonBaseObject
import net.sytador.common.utils.QMathUtils

class QstyleSearchPostInfo : JsonBaseObject() {

    /**
     * Null when the response has no "POST_LIST". Callers must not assume an empty list.
     */
    @SerializedName("POST_LIST")
    var dataList: ArrayList<QstyleSearchPost>? = null
        private set

    @SerializedName("TOTAL_CNT")
    var totalCnt: String? = null
        private set

    /**
     * Declared inner, so in Kotlin every instance is tied to an enclosing QstyleSearchPostInfo and
     * cannot be created without one.
     */
    inner class QstyleSearchPost {

        @SerializedName("Img_url")
        var imgUrl: String? = null
            private set

        @SerializedName("Recommended_yn")
        private var recommendedYn: String? = null

        @SerializedName("Rep_album_id")
        private var repAlbumId: String? = null

        @SerializedName("Recommend_cnt")
        private var recommandCnt: String? = null

        @SerializedName("Login_id")
        private var loginId: String? = null

        @SerializedName("Encrypt_reg_cust_no")
        private var regCustNo: String? = null

        @SerializedName("Title")
        var title: String? = null
            private set

        @SerializedName("Type")
        private var type: String? = null

        @SerializedName("Affiliate_contract_cd")
        private var affiliateContractCd: String? = null

        @SerializedName("Album_down_load_cnt")
        private var albumDownCnt: String? = null

        /**
         * A per-post "Total_cnt", separate from the outer TOTAL_CNT. The two getTotalCount-style
         * accessors read different fields.
         */
        @SerializedName("Total_cnt")
        var totalCnt: String? = null
            private set

        @SerializedName("Reg_id")
        var regId: String? = null
            private set

        @SerializedName("Admin_control_type")
        private var adminControlType: String? = null

        @SerializedName("Pen_name")
        var penName: String? = null
            private set

        @SerializedName("Non_tag_comment")
        var nonTagComment: String? = null
            private set

        @SerializedName("Cust_no")
        private var custNo: String? = null

        @SerializedName("Sticky_yn")
        var stickyYn: String? = null
            private set

        @SerializedName("Reg_dt")
        private var regDt: String? = null

        @SerializedName("Profile_url")
        var profileUrl: String? = null
            private set

        @SerializedName("Post_image_type")
        private var postImageType: String? = null

        @SerializedName("Profile_img")
        var profileImg: String? = null
            private set

        @SerializedName("Reply_cnt")
        var replyCnt: String? = null
            private set

        @SerializedName("Blocked_yn")
        private var blockedYn: String? = null

        @SerializedName("Grade")
        var grade: String? = null
            private set

        @SerializedName("Post_landing_url")
        var postUrl: String? = null
            private set

        @SerializedName("Post_no")
        var postNo: String? = null
            private set

        val replyCount: Int
            get() = QMathUtils.parseInt(this.replyCnt)

        val totalCount: Int
            get() = QMathUtils.parseInt(this.totalCnt)

        val recommentCnt: Int
            get() = QMathUtils.parseInt(this.recommandCnt)

        /**
         * The match ignores case, so both "Y" and "y" count as recommended. Null or anything else
         * counts as not recommended.
         */
        val isRecomm: Boolean
            get() = "Y".equals(this.recommendedYn, ignoreCase = true)

        /**
         * Updates both fields in one call so they stay in step. For example, (5, true) stores "5"
         * and "Y", after which isRecomm returns true and recommentCnt reads the new "5".
         */
        fun setRecommCnt(cnt: Int, recomm: Boolean) {
            this.recommandCnt = cnt.toString()
            this.recommendedYn = if (recomm) "Y" else "N"
        }
    }

    /**
     * Reads the outer TOTAL_CNT, not the per-post Total_cnt.
     */
    fun getTotalCount(): Int {
        return QMathUtils.parseInt(this.totalCnt)
    }
}

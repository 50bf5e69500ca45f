/*
 * Gson model for one combined curation response that holds a category label map, four numbered
 * slots of style entries, and a list of daily-deal search results. The numbered JSON keys "1" to
 * "4" become separate fields in QstyleCategory and QstyleList rather than a map. Each slot holds
 * two lists of QstyleData. QSlideShowItem and QShoppingTalkItems are separate shapes that
 * QstyleData and other callers point to. Gson sets the fields by reflection, so the private
 * setters do not block deserialization. Kotlin callers can only read them, apart from the setters
 * QSlideShowItem exposes.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName
import net.sytador.common.jsonentity.SytadorSearchAPIResult

class QstyleAllDataList {

    @SerializedName("qstyleCategory")
    @get:JvmName("getqStyleCategory")
    var qStyleCategory: QstyleCategory? = null
        private set

    @SerializedName("qstyleList")
    @get:JvmName("getqStyleList")
    var qStyleList: QstyleList? = null
        private set

    /**
     * Stays null when the response has no "dailydealList" key. Callers must null-check it before
     * iterating.
     */
    @SerializedName("dailydealList")
    var dailyDealList: ArrayList<SytadorSearchAPIResult>? = null
        private set

    /**
     * Four fixed slots read from the object keys "1" to "4", the same keys QstyleCategory uses.
     * Any key outside that range is ignored by Gson.
     */
    class QstyleList {

        @SerializedName("1")
        @get:JvmName("getqStyleCateoryData1")
        var qStyleCateoryData1: QstyleCateoryData? = null
            private set
        @SerializedName("2")
        @get:JvmName("getqStyleCateoryData2")
        var qStyleCateoryData2: QstyleCateoryData? = null
            private set
        @SerializedName("3")
        @get:JvmName("getqStyleCateoryData3")
        var qStyleCateoryData3: QstyleCateoryData? = null
            private set
        @SerializedName("4")
        @get:JvmName("getqStyleCateoryData4")
        var qStyleCateoryData4: QstyleCateoryData? = null
            private set

    }

    /**
     * Each slot carries its main entries under "data" and a second list under "shoppingtalk_data".
     * Both are lists of QstyleData, so the same accessors work on either.
     */
    class QstyleCateoryData {
        @SerializedName("data")
        @get:JvmName("getqStyleData")
        var qStyleData: ArrayList<QstyleData>? = null
            private set

        /**
         * The Kotlin name slideData differs from the JSON key "shoppingtalk_data". Search by the
         * annotation when tracing where this list comes from.
         */
        @SerializedName("shoppingtalk_data")
        var slideData: ArrayList<QstyleData>? = null
            private set
    }

    /**
     * Holds one label string per numbered key "1" to "4". Any missing key leaves its field null.
     */
    class QstyleCategory {
        @SerializedName("1")
        var category1: String? = null
            private set

        @SerializedName("2")
        var category2: String? = null
            private set

        @SerializedName("3")
        var category3: String? = null
            private set

        @SerializedName("4")
        var category4: String? = null
            private set
    }

    class QSlideShowItem {
        @SerializedName("connect_url")
        var connectUrl: String? = null
            private set

        @SerializedName("image")
        var contentsImage: String? = null
            private set

        @SerializedName("profile_url")
        var profileUrl: String? = null
            private set

        @SerializedName("pen_name")
        var penName: String? = null
            private set

        /**
         * Unlike the fields above, title and penImage keep public setters, so callers can
         * overwrite them after parsing.
         */
        @SerializedName("title")
        var title: String? = null

        @SerializedName("pen_image")
        var penImage: String? = null

        /**
         * Gives write access to contentsImage, whose own setter is private. setName does the same
         * for penName.
         */
        fun setImage(image: String?) {
            this.contentsImage = image
        }

        fun setName(name: String?) {
            this.penName = name
        }
    }

    /**
     * Both count and the reply-style counters below stay as raw strings. Callers convert them if
     * they need numbers.
     */
    class QShoppingTalkItems {
        @SerializedName("connect_url")
        var connectUrl: String? = null
            private set

        @SerializedName("count")
        var count: String? = null
            private set

        @SerializedName("list")
        var items: ArrayList<ShoppingTalkItem>? = null
            private set

        class ShoppingTalkItem {
            @SerializedName("connect_url")
            var connectUrl: String? = null
                private set

            @SerializedName("image1")
            var image1: String? = null
                private set

            @SerializedName("pen_name")
            var penName: String? = null
                private set

            @SerializedName("comment")
            var comment: String? = null
                private set

            @SerializedName("title")
            var title: String? = null
                private set

            @SerializedName("grade")
            var grade: String? = null
                private set

            @SerializedName("re_post_cnt")
            var rePostCnt: String? = null
                private set

            /**
             * The property name recommandCnt is spelled differently from the JSON key
             * "recommend_cnt". Gson goes by the annotation, so renaming the property does not
             * affect parsing.
             */
            @SerializedName("recommend_cnt")
            var recommandCnt: String? = null
                private set

            @SerializedName("reg_dt")
            var regDt: String? = null
                private set
        }
    }
}

/*
 * Gson-mapped curator profile. The fellow, theme and post counts arrive as text and are exposed as
 * Int getters that give 0 for null or empty text and otherwise parse with toInt.
 */
package net.sytador.common.shopping.curation.data

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class CategoryPopularCurator {
    @SerializedName("PenName")
    val penName: String? = null
    @SerializedName("Description")
    val description: String? = null
    @SerializedName("ProfileImg")
    val profileImg: String? = null
    @SerializedName("ReviewerType")
    val reviewerType: String? = null
    @SerializedName("ConnectURL")
    val connectURL: String? = null

    @SerializedName("FellowCount")
    private val fellowCountText: String? = null
    @SerializedName("ThemeCount")
    private val themeCountText: String? = null
    @SerializedName("PostCount")
    private val postCountText: String? = null

    val themeCount: Int
        get() = if (!TextUtils.isEmpty(themeCountText)) {
            themeCountText!!.toInt()
        } else {
            0
        }

    val postCount: Int
        get() = if (!TextUtils.isEmpty(postCountText)) {
            postCountText!!.toInt()
        } else {
            0
        }
    val fellowCount: Int
        get() = if (!TextUtils.isEmpty(fellowCountText)) {
            fellowCountText!!.toInt()
        } else {
            0
        }
}

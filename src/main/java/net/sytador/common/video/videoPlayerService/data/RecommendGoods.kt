/*
 * Gson-mapped recommended product with image, price, URL, product and auction numbers, and one
 * name per language. Unlike the other models here, it does not extend JsonModel. getGdNm picks the
 * name field that matches the system locale and falls back to the generic gd_nm value when that
 * field is empty.
 */
package net.sytador.common.video.videoPlayerService.data

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.utils.AppUtils

@Keep
class RecommendGoods : Serializable {
    @SerializedName("img_path")
    var imgPath = ""
    @SerializedName("price")
    var price = ""
    @SerializedName("gd_url")
    var gdUrl = ""
    @SerializedName("gd_no")
    var gdNo = ""
    @SerializedName("auction_no")
    var auctionNo = ""
    /**
     * These names are declared val with empty defaults, so only Gson's reflection fills them. An
     * absent key stays empty, and TextUtils.isEmpty then sends getGdNm to gdNm.
     */
    @SerializedName("gd_nm_en")
    private val gdNm_en = ""
    @SerializedName("gd_nm_ja")
    private val gdNm_jp = ""
    @SerializedName("gd_nm_id")
    private val gdNm_id = ""
    @SerializedName("gd_nm_zh_cn")
    private val gdNm_cn = ""
    @SerializedName("gd_nm_zh_hk")
    private val gdNm_hk = ""
    @SerializedName("gd_nm_ko")
    private val gdNm_ko = ""
    @SerializedName("gd_nm_us")
    private val gdNm_us = ""
    @SerializedName("gd_nm")
    private var gdNm: String? = null

    /**
     * Sets only the generic fallback name; the per-language names cannot be changed after parsing.
     */
    fun setGdNm(gdNm: String?) {
        this.gdNm = gdNm
    }

    // Localized name for the system language, falling back to gdNm when it is empty.
    fun getGdNm(): String? {
        // Language codes are compared as returned, except Chinese, which is mapped to "zh-cn" or
        // "zh-hk" by script and region; "in" is matched for Indonesian alongside
        // "id"-keyed data.
        val locale = AppUtils.getSystemLocale()
        // Example: zh with script Hant, or zh_TW, gives "zh-hk", while zh_CN or zh_SG gives
        // "zh-cn".
        val lang: String? = if (locale.language == "zh") {
            if (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")) "zh-hk" else "zh-cn"
        } else locale.language
        when (lang){
            "ko" -> {
                return if (!TextUtils.isEmpty(gdNm_ko)) gdNm_ko else gdNm
            }
            "zh-cn" -> {
                return if (!TextUtils.isEmpty(gdNm_cn)) gdNm_cn else gdNm
            }
            "zh-hk" -> {
                return if (!TextUtils.isEmpty(gdNm_hk)) gdNm_hk else gdNm
            }
            "en" -> {
                return if (!TextUtils.isEmpty(gdNm_en)) gdNm_en else gdNm
            }
            "ja" -> {
                return if (!TextUtils.isEmpty(gdNm_jp)) gdNm_jp else gdNm
            }
            "in" -> {
                return if (!TextUtils.isEmpty(gdNm_id)) gdNm_id else gdNm
            }
            else -> {
                // Any other language, e.g. "fr", gets the English name first and then gdNm.
                return if (!TextUtils.isEmpty(gdNm_en)) gdNm_en else gdNm
            }
        }

    }
}

/*
 * Holds three seller site URLs read from JSON, plus a key that a caller sets and later checks.
 */
package net.sytador.common.jsonentity

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/*
* 판매자 샵리스트홈페이지 정보
* */
class SellerSiteInfo: JsonBaseObject() {

    @SerializedName("SellerShopUrl")
    val shopUrl = ""
    @SerializedName("SellerQSMUrl")
    val qsmUrl = ""
    @SerializedName("SellerQstoreUrl")
    val qstoreUrl = ""

    /**
     * True only when all three URLs are null or empty.
     */
    val isEmpty: Boolean
        get() = TextUtils.isEmpty(shopUrl) && TextUtils.isEmpty(qsmUrl) && TextUtils.isEmpty(qstoreUrl)

    private var dataKey: String? = null

    fun setDataKey(key: String) {
        dataKey = key
    }

    /**
     * Returns false until setDataKey stores a non-empty key; after that, only an exact match
     * returns true, e.g. "a" after setDataKey("a").
     */
    fun isValidKey(key: String): Boolean {
        return if (!TextUtils.isEmpty(dataKey)) dataKey == key else false
    }
}

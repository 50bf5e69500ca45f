/*
 * Holds link preview fields: image URL, title, URL and domain. Each setter stores null as an empty
 * string, so the getters never return null despite their nullable types.
 */
package net.sytador.common.camera.data

import android.text.TextUtils

class LinkThumbData{

    private var mThumbImageUrl = ""     // 썸네일 이미지
    private var mThumbTitle = ""        // 썸네일 타이틀
    private var mThumbUrl = ""          // 썸네일 URL
    private var mThumbDomain = ""       // 썸네일 도메인 주소

    /**
     * True only when the image URL is non-empty; isThumbTitle checks the title in the same way.
     */
    fun isThumbImageUrl(): Boolean {
        if (TextUtils.isEmpty(mThumbImageUrl)) {
            return false
        }
        return true
    }

    fun isThumbTitle(): Boolean {
        if (TextUtils.isEmpty(mThumbTitle)) {
            return false
        }
        return true
    }

    /**
     * A null argument is stored as "", so a value cleared with null and one never set look the
     * same to the is-checks.
     */
    fun setThumbImageUrl(thumbImageUrl: String?) {
        this.mThumbImageUrl = thumbImageUrl ?: ""
    }

    fun setThumbTitle(thumbTitle: String?) {
        this.mThumbTitle = thumbTitle ?: ""
    }

    fun setThumbUrl(thumbeUrl: String?) {
        this.mThumbUrl = thumbeUrl ?: ""
    }

    fun setThumbDomain(thumbDomain: String?) {
        this.mThumbDomain = thumbDomain ?: ""
    }

    fun getThumbDomain(): String? {
        return mThumbDomain
    }

    fun getThumbImageUrl(): String? {
        return mThumbImageUrl
    }

    fun getThumbTitle(): String? {
        return mThumbTitle
    }

    fun getThumbUrl(): String? {
        return mThumbUrl
    }

}

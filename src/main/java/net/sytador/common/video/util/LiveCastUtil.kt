/*
 * Stateless helpers for the live-cast player: string checks, number and color formatting, image
 * URL completion and soft-bar sizes. The string checks build on isSafeEmptyCheck, so null and
 * empty inputs count alike and make comparisons fail.
 */
package net.sytador.common.video.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import java.util.regex.Pattern

import net.sytador.common.video.videoPlayerService.data.ImageServerUrl
import net.sytador.qlibrary.utils.UriHelper

object LiveCastUtil {

    enum class RequestCode {
        ZERO_CODE,
        MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB
    }

    /**
     * False whenever either side is null or empty, so two empty strings are not equal.
     */
    @JvmStatic
    fun safeEqual(s1: String?, s2: String?): Boolean {
        return isSafeEmptyCheck(s1, s2) && s1 == s2
    }

    fun equalNonCase(s1: String, s2: String) = safeEqual(s1.toUpperCase(), s2.toUpperCase())

    fun safeEqualYn(s1: String?) : Boolean {
        return this.safeEqual(s1, "Y")
    }

    /**
     * True only if every argument is non-null and non-empty. With no arguments it returns true.
     */
    fun isSafeEmptyCheck(vararg strColum: String?) : Boolean {
        for(str in strColum) {
            if(TextUtils.isEmpty(str)) {
                return false
            }
        }
        return true
    }

    fun safeContains(str1: String, str2: String): Boolean {
        var result = false
        if (isSafeEmptyCheck(str1, str2)) {
            // Matches when either string contains the other, in either order.
            return if (str1.contains(str2) || str2.contains(str1)) {
                true
            } else {
                false
            }
        }
        return result
    }

    /** LIVE ITEMS */
    fun safeString(s1: String?): String = if (s1 == null) "" else s1

    /**  PLAYER **/
    fun getScreenSize(activity: Activity) : Point {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point
    }

    fun imageUrlCheck(url : String) : String {
        var checkedUrl = url
        try {
            val uri = UriHelper(checkedUrl)
            val p = Pattern.compile("^(/){2}.*")
            val m = p.matcher(checkedUrl)
            // A value starting with "//" in which UriHelper finds no protocol gains "http:". Any
            // exception leaves the URL unchanged.
            if(!isSafeEmptyCheck(uri.protocol) && m.matches()) {
                checkedUrl = "http:"+checkedUrl
            }
        }catch(e : Exception) {}
        return if(TextUtils.isEmpty(checkedUrl) || checkedUrl.contains("http://") || checkedUrl.contains("https://") || checkedUrl.contains("file://")) checkedUrl else getImageServerUrl().get("dpurl")+checkedUrl
    }

    fun getImageServerUrl(): ImageServerUrl {
        var url = ImageServerUrl()
        url.init()
        return url
    }

    /**
     * Below 1000, negatives included, it prints the integer. Otherwise it prints one decimal plus
     * k, so 999 gives "999" and 1240 gives "1.2k".
     */
    fun numberToKilo(value: Int): String {
        var stringValue = ""
        if(value < 1000){
            stringValue = value.toString()
        }else{
            stringValue = String.format("%.1f", value.toFloat()/1000)
            stringValue += "k"
        }
        return stringValue
    }

    /**
     * Adds # when missing, falls back to defaultColor on empty text, and returns 0 when neither is
     * usable. Color.parseColor throws on unparseable text.
     */
    @JvmOverloads
    fun colorStringCheck(colorText: String, defaultColor: String? = null) : Int {
        var color = 0
        if(!TextUtils.isEmpty(colorText)) {
            color = Color.parseColor(if(!colorText.contains("#")) "#"+colorText else colorText)
        }else if(defaultColor != null && !TextUtils.isEmpty(defaultColor)) {
            color = Color.parseColor(defaultColor)
        }
        return color
    }

    /**
     * Returns 0 unless the framework's config_showNavigationBar flag is set and
     * navigation_bar_height exists.
     */
    fun getSoftbarHeight(context: Context) : Int {
        val resources: Resources = context.resources
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")

        if (id > 0 && resources.getBoolean(id)){
            val heightId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if(heightId > 0) {
                return resources.getDimensionPixelSize(heightId)
            }
        }
        return 0
    }

    /**
     * Nonzero only for one exact Build.MODEL value.
     */
    fun getSoftbarHeightLandScape(context: Context) : Int {
        var result = 0
        if(!TextUtils.isEmpty(Build.MODEL)) {
            if(Build.MODEL == "Pixel 4 XL") {//소프트 바 높이 조정
                result = getSoftbarHeight(context)
            }
        }
        return result
    }

    /**
     * Replacing "_g_" first keeps the tokens added later from being escaped again. For example,
     * "a+b=" becomes "a_g_1_b_g_3_", and null gives "".
     */
    fun sytadorUrlEncode(data: String?): String {
        return if (data == null) "" else data.replace("_g_", "_g_8_").
            replace("+", "_g_1_").
            replace("/", "_g_2_").
            replace("=", "_g_3_").
            replace("&", "_g_4_").
            replace("<", "_g_5_").
            replace(">", "_g_6_").
            replace("@", "_g_7_")
    }

}

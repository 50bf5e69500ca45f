/*
 * Null- and empty-tolerant string helpers, an airplane-mode check and a reversible character
 * escape for values placed in URLs. The helpers are independent of each other, except that
 * safeEqual relies on isSafeEmptyCheck.
 */
package net.sytador.common.qms.support

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

object EtcUtil {

    fun getSafeToLowerCase(value: String): String {
        if(!TextUtils.isEmpty(value)) return value.toLowerCase()
        return ""
    }

    /**
     * Returns true only when every argument is non-null and non-empty. It also returns true when
     * no arguments are given.
     */
    fun isSafeEmptyCheck(vararg strColum: String?): Boolean {
        for (str in strColum) {
            if (TextUtils.isEmpty(str))
                return false
        }
        return true
    }

    /**
     * Two nulls or two empty strings give false, because only non-empty values are compared.
     */
    fun safeEqual(s1:String?, s2:String?) : Boolean {
        if(isSafeEmptyCheck(s1, s2)) {
            return s1 == s2
        }
        return false
    }

    /**
     * Null is treated as an empty string. The result has at most end characters, so end must not
     * be negative.
     */
    fun safeSubString(value: String?, end: Int): String {
        var str = ""
        if(value != null) {
            str = value
        }
        if (str.length > end) {
            return str.substring(0, end)
        }
        return str

    }

    /**
     * 비행기 모드 상태 체크
     */
    fun isAirplaneModeOn(context: Context): Boolean {
        // A missing setting counts as 0, which means off.
        return Settings.Global.getInt(context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    /**
     * Accepts only text that parses as a Long, so "12.5" and values outside the Long range return
     * false.
     */
    fun isNumeric(value: String): Boolean {
        try {
            value.toLong()
        } catch (ex: NumberFormatException) {
            return false
        }

        return true
    }

    fun sytadorUrlEncode(code: String): String {
        var code = code
        // Existing "_g_" runs are rewritten first so they cannot be confused with the markers
        // added below. Running this step last would corrupt those markers. For example, "a+b"
        // becomes "a_g_1_b", and "x_g_1" becomes "x_g_8_1".
        code = code.replace("_g_", "_g_8_")
        code = code.replace("+", "_g_1_")
        code = code.replace("/", "_g_2_")
        code = code.replace("=", "_g_3_")
        code = code.replace("&", "_g_4_")
        code = code.replace("<", "_g_5_")
        code = code.replace(">", "_g_6_")
        code = code.replace("@", "_g_7_")

        return code
    }

}

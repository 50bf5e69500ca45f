/*
 * Each call builds a new SimpleDateFormat, since that class is not thread-safe, so these helpers
 * can run from any thread. The server pattern packs a two-digit year, month, day, hour, minute,
 * second and three-digit milliseconds into 15 digits, and Locale.US keeps the digits ASCII
 * whatever the device locale.
 */
package net.sytador.common.qms.support

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Time strings of the QMS and live-cast servers: GMT in the "yyMMddHHmmssSSS" pattern.
 */
object DateUtil {

    private const val SERVER_PATTERN = "yyMMddHHmmssSSS"

    private fun gmtFormat(): SimpleDateFormat {
        val format = SimpleDateFormat(SERVER_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format
    }

    /** The current time as a server GMT string. */
    @JvmStatic
    val currentTimeToGMT: String
        get() = gmtFormat().format(Date())

    /**
     * Milliseconds of a server GMT string; the current time when it is empty or not in the
     * server pattern.
     */
    @JvmStatic
    fun getCurrentTimeToGMTForMilli(gmt: String?): Long {
        if (!TextUtils.isEmpty(gmt)) {
            try {
                // A parse error falls back to the current time, so callers always get a timestamp
                // but cannot tell a bad string from now.
                return gmtFormat().parse(gmt!!)!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return System.currentTimeMillis()
    }

    /** A server GMT string turned into the same pattern in the device's time zone. */
    @JvmStatic
    fun convertUtcTolocalString(utc: String): String {
        val date = gmtFormat().parse(utc) ?: return utc
        // This format keeps the device's default time zone, so only the digits shift. On a device
        // at GMT+9 the hour comes out nine later, rolling the date over when needed.
        return SimpleDateFormat(SERVER_PATTERN, Locale.US).format(date)
    }

    /** Milliseconds given as text, formatted with pattern in the device's locale and time zone. */
    @JvmStatic
    fun getMillisecToStringDateLocale(millisecond: String, pattern: String): String {
        // Surrounding spaces are trimmed first; non-numeric text makes toLong throw
        // NumberFormatException.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millisecond.trim().toLong()))
    }
}

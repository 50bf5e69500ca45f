/*
 * Process-wide singleton over two private SharedPreferences files; every value is a string. Writes
 * use apply, so they return at once and reach disk in the background.
 */
package net.sytador.qlibrary.location

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences of QLocationManager: the current address and geometry ("lat/lon"), and a cache of
 * resolved lookups (a rounded "lat/lon" key to its address, an address keyword to its geometry
 * JSON) kept in a file of its own.
 */
class LocationPreferenceManager private constructor(context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val cachePref: SharedPreferences = context.getSharedPreferences(CACHE_PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "location_preference"
        private const val CACHE_PREFERENCES_NAME = "location_cache_preference"

        @Volatile
        private var sInstance: LocationPreferenceManager? = null

        // Double-checked locking on the volatile field. Only the first call needs a context, and
        // it must be non-null or context!! throws; later calls ignore the argument. The
        // application context is kept so the singleton holds no Activity.
        @JvmStatic
        fun getInstance(context: Context?): LocationPreferenceManager =
                sInstance ?: synchronized(LocationPreferenceManager::class.java) {
                    sInstance ?: LocationPreferenceManager(context!!.applicationContext).also { sInstance = it }
                }
    }

    /**
     * A stored null falls back to defValue, so callers always get a non-null string.
     */
    fun getString(key: String, defValue: String): String = pref.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) {
        // A null value removes the key.
        pref.edit().putString(key, value).apply()
    }

    fun getCacheString(key: String?, defValue: String): String {
        // A null key reads as missing and writes nothing.
        if (key == null) return defValue
        return cachePref.getString(key, defValue) ?: defValue
    }

    fun putCacheString(key: String?, value: String?) {
        if (key == null) return
        cachePref.edit().putString(key, value).apply()
    }
}

/*
 * Keeps a single shared list of alarm notifications in memory, filled once from a private
 * SharedPreferences file where it is stored as a Gson JSON array under KEY. Reads are served from
 * the in-memory list. Each add, delete or clear that changes the list rewrites the whole array
 * back to storage. Instances come only from getInstance, so every caller shares one cache.
 */
package net.sytador.common.utils.database

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.sytador.common.jsonentity.AlarmNotificationData

class AlarmPreference private constructor(context: Context) {
    /**
     * Private preference file that holds only the serialized list, under KEY.
     */
    private val pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    /**
     * Source for every read; loadNotifications may replace it with the parsed list.
     */
    private var notifications: ArrayList<AlarmNotificationData> = ArrayList()

    init {
        // Runs only once, in the constructor, so later outside changes to the preference file are
        // not picked up.
        loadNotifications()
    }

    private fun loadNotifications() {
        synchronized( AlarmPreference::class.java ) {
            // A missing key falls back to the empty default, which skips parsing and leaves the
            // list empty.
            val json = pref.getString(KEY, "")
            if (!TextUtils.isEmpty(json)) {
                val list = fromJson(json ?: "")
                // Gson returns null for a stored "null" literal, in which case the empty list is
                // kept.
                if (list != null)
                    notifications = list
            }
        }
    }

    private fun storeNotifications() {
        synchronized( AlarmPreference::class.java ) {
            val json = Gson().toJson(notifications)
            val editor: SharedPreferences.Editor = pref.edit()
            editor.putString(KEY, json)
            // apply commits the in-memory edit at once and writes to disk in the background, so
            // the call does not block.
            editor.apply()
        }
    }

    /**
     * Returns a new list, so callers can reorder or remove entries without touching the cache,
     * though the elements themselves are shared.
     */
    fun getNotifications(): ArrayList<AlarmNotificationData> = ArrayList<AlarmNotificationData>(notifications)

    fun getNotification(sid: String): AlarmNotificationData? {
        // If several entries share an id, the first in list order is returned; null when none
        // match.
        val filters = notifications.filter { x -> x.id == sid }
        if (filters.isNotEmpty()) {
            return filters[0]
        }
        return null
    }

    fun addNotification(notification: AlarmNotificationData) {
        // Duplicates are detected with AlarmNotificationData's equals, and storage is written only
        // when the list actually grows.
        if (!notifications.contains(notification)) {
            notifications.add(notification)
            storeNotifications()
        }
    }

    fun deleteNotification(notification: AlarmNotificationData) {
        if (notifications.contains(notification)) {
            notifications.remove(notification)
            storeNotifications()
        }
    }

    /**
     * Removes only the first entry whose id matches.
     */
    fun deleteNotification(sid: String) {
        val filters = notifications.filter { x -> x.id == sid }
        if (filters.isNotEmpty())
            deleteNotification(filters[0])
    }

    fun clear() {
        // Clears memory and writes the empty list back to storage.
        notifications.clear()
        storeNotifications()
    }

    private fun fromJson(json: String): ArrayList<AlarmNotificationData>? {
        return Gson().fromJson(json, object : TypeToken<ArrayList<AlarmNotificationData?>?>() {}.type)
    }

    companion object {
        const val PREFERENCE_NAME = "alarm_preference"
        const val KEY = "notification_pref"

        private var instance: AlarmPreference? = null

        @JvmStatic
        fun getInstance(context: Context): AlarmPreference =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both building an
                // instance; contexts passed on later calls are ignored.
                instance ?: AlarmPreference(context).also { instance = it }
            }
    }
}

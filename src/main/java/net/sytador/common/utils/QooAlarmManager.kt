/*
 * Schedules and cancels exact wake-up alarms that broadcast to AlarmBroadcastReceiver, carrying
 * the alarm as JSON under ALARM_DATA, and keeps the scheduled set in AlarmPreference. Before
 * scheduling, setNotification cancels any stored alarm with the same id. deleteNotification must
 * build the same request code as setNotification in order to find the matching PendingIntent.
 */
package net.sytador.common.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import net.sytador.common.jsonentity.AlarmNotificationData
import net.sytador.common.utils.database.AlarmPreference

class QooAlarmManager(private val context: Context) {

    fun setNotification(json: String) {
        try {
            // A null parse result is skipped and malformed JSON is only logged, so bad input
            // schedules nothing.
            val data = Gson().fromJson(json, AlarmNotificationData::class.java)
            if (data != null) {
                setNotification(data)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    fun setNotification(alarmData: AlarmNotificationData) {
        // A non-empty time string takes priority over msTime. Either way the value is passed to
        // AlarmManager as the RTC_WAKEUP trigger time in milliseconds.
        val dateTime = if (alarmData.time.isNotEmpty()) {
            QDateUtil.getDateByDeviceDefaultTimeZone(alarmData.time)
        } else {
            alarmData.msTime
        }

        // Deleting earlier entries with the same id cancels their alarms and stored records, so
        // rescheduling an id replaces it instead of adding a duplicate.
        for (data in AlarmPreference.getInstance(context).getNotifications()) {
            if (data.id == alarmData.id) {
                deleteNotification(data)
            }
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The request code is the id converted to Int. When id is null it is the current time
        // truncated to Int, and deleteNotification, which requires an id, cannot later cancel that
        // alarm.
        val alarmNoti = alarmData.id?.toInt() ?: System.currentTimeMillis().toInt()
        val data = Gson().toJson(alarmData)
        val intent = Intent(context, AlarmBroadcastReceiver::class.java)
        intent.putExtra(ALARM_DATA, data)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context, alarmNoti, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getBroadcast(context, alarmNoti, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle lets the alarm fire even while the device is idle in Doze,
            // on API 23 and later.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateTime, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateTime, pendingIntent)
        }

        AlarmPreference.getInstance(context).addNotification(alarmData)
    }

    fun deleteNotification(data: AlarmNotificationData) {
        // Does nothing when id is null. AlarmManager matches the alarm to cancel by request code
        // and intent target, not by extras, so this JSON does not have to equal the scheduled
        // copy.
        if (data.id != null) {

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val dataStr = Gson().toJson(data)
            val intent = Intent(context, AlarmBroadcastReceiver::class.java)
            intent.putExtra(ALARM_DATA, dataStr)

            val pendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getBroadcast(context, data.id.toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
                    } else {
                        PendingIntent.getBroadcast(context, data.id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

            alarmManager.cancel(pendingIntent)

            AlarmPreference.getInstance(context).deleteNotification(data)
        }
    }


    companion object {
        const val ALARM_DATA = "alarm_data"
    }
}

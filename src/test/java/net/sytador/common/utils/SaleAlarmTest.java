/*
 * Robolectric tests of Q-special reminders. QooAlarmManager stores a reminder in AlarmPreference
 * and schedules an alarm. Firing the alarm's saved intent posts a notification and removes the
 * stored entry, and a locked-boot broadcast to BootBroadcastReceiver re-arms the stored reminders.
 * All tests share one JSON reminder with id 501 set an hour ahead. Firing is done by
 * rebroadcasting the PendingIntent's saved intent, because Robolectric does not fire alarms on its
 * own.
 */
package net.sytador.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.jsonentity.AlarmNotificationData;
import net.sytador.common.utils.database.AlarmPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** J13: a Q-special reminder is scheduled, fires as a notification, and is re-armed after boot. */
@RunWith(RobolectricTestRunner.class)
public class SaleAlarmTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    /**
     * 3,600,000 ms is one hour, so the alarm lies in the future; the value is computed once per
     * test instance and embedded in the JSON for exact comparison.
     */
    private final long at = System.currentTimeMillis() + 3_600_000L;
    private final String json = "{\"id\":\"501\",\"title\":\"Q-special starts\",\"content\":\"Deal 501 is on\","
            + "\"actionUrl\":\"https://shop.example/qspecial/501\",\"msTime\":" + at + "}";

    @Test
    public void reminderFiresAsNotificationAndLeavesTheStore() {
        new QooAlarmManager(context).setNotification(json);
        new QooAlarmManager(context).setNotification(json); // the same id replaces, not adds

        // The store holds a single reminder after two sets with the same id.
        assertEquals(1, AlarmPreference.getInstance(context).getNotifications().size());
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The trigger time must equal msTime exactly, so the scheduled time comes straight from
        // the JSON.
        assertEquals(at, alarm.triggerAtTime);

        // The alarm's PendingIntent shadow gives back the intent it wraps, and sending it runs the
        // same receiver the alarm would run.
        context.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        // Idling the main looper lets the broadcast receiver run before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Q-special starts", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Firing removes the reminder from the store, so it is not re-armed at the next boot.
        assertTrue(AlarmPreference.getInstance(context).getNotifications().isEmpty());
    }

    @Test
    public void bootReArmsStoredReminders() {
        // The reminder is parsed with Gson and added straight to the store, so no alarm exists
        // until the boot broadcast re-arms it.
        AlarmNotificationData stored = new com.google.gson.Gson().fromJson(json, AlarmNotificationData.class);
        AlarmPreference.getInstance(context).addNotification(stored);

        // The locked-boot action is sent to the receiver by explicit component.
        context.sendBroadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED)
                .setComponent(new ComponentName(context, BootBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(at, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        // Re-arming leaves the stored entry in place, still one reminder.
        assertEquals(1, AlarmPreference.getInstance(context).getNotifications().size());
    }

    @Test
    public void rescheduledReminderFiresWithItsNewText() {
        new QooAlarmManager(context).setNotification(json);
        // The second set uses the same id with a new title and replaces the first, so the one
        // alarm left must carry the new text.
        new QooAlarmManager(context).setNotification(json.replace("Q-special starts", "Q-special moved"));

        // The inner shadowOf reads the alarm from AlarmManager; the outer one reads the intent
        // saved in its PendingIntent.
        context.sendBroadcast(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Q-special moved", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}

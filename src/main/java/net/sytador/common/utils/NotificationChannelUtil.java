/*
 * Registers the app's notification channel on Android 8.0 and later, where every notification is
 * posted to a channel; on lower versions it does nothing. If the first existing channel has the
 * default ID, it is deleted, and then the high-importance channel is created. Both channels use
 * the same display name string.
 */
package net.sytador.common.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import net.sytador.common.R;

public class NotificationChannelUtil {

    public static final int DEFAULT_GROUP_NOTIFY_ID = 11111;
    public static final String DEFAULT_GROUP_ID = "default_group_id";
    public static final String DEFAULT_CHANNEL_ID = "default_channel_id";
    public static final String IMPORTANCE_HIGH_CHANNEL_ID = "importance_high_channel_id";

    public static void registerNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Only the first channel returned is checked for the default ID.
            if (notificationManager != null && notificationManager.getNotificationChannels().size() > 0 &&
                    notificationManager.getNotificationChannels().get(0).getId().equals(DEFAULT_CHANNEL_ID)) {
                notificationManager.deleteNotificationChannel(DEFAULT_CHANNEL_ID);
            }

            // Creating a channel whose ID already exists is allowed on Android, so this runs on
            // every call.
            notificationManager.createNotificationChannel(getImportanceHighChannel(context));
        }
    }

    //channel_id, channel_name, 알림 중요도 설정
    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel getDefaultChannel(Context context) {
        String name = context.getString(R.string.notification_default_channel);
        NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        return channel;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel getImportanceHighChannel(Context context) {
        String name = context.getString(R.string.notification_default_channel);
        // Same name as the default channel but with high importance, with lights turned on.
        NotificationChannel channel = new NotificationChannel(IMPORTANCE_HIGH_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        return channel;
    }
}

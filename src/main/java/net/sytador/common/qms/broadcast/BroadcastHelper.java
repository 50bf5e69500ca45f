/*
 * Holds static helpers only, and the private constructor prevents instances. sendBroadcast passes
 * the intent unchanged to the given context, while the badge method reads the unread count from
 * PreferenceManager on every call.
 */
package net.sytador.common.qms.broadcast;

import android.content.Context;
import android.content.Intent;

import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * Broadcasts sent by MessageClientService: relays to QMessageManager and the launcher badge.
 */
public class BroadcastHelper {

    private BroadcastHelper() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    /**
     * Puts the stored count of unread messages on the launcher badge; nothing is sent while it is 0.
     */
    public static void sendBroadcastBadgeCount(Context context) {
        int unreadCount = PreferenceManager.getInstance(context).getQpostMessageCount();
        // Only a positive count reaches AppUtils; for zero or a negative count the method returns
        // without sending anything.
        if (unreadCount > 0) {
            AppUtils.broadcastBadgeCount(context, unreadCount);
        }
    }
}

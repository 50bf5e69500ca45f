/*
 * Broadcast receiver that writes a developer log line for the custom ENOSPC action and ignores
 * every other action.
 */
package net.sytador.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContentsErrorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("net.sytador.common.ENOSPC")) {
            DevLog.devLog("ContentsErrorReceiver", "onReceive");
        }
    }
}

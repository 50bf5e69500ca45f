/*
 * Receives Firebase Cloud Messaging data messages only when the stored push service type is FCM.
 * It passes the "msg" entry to TotalMessageHelper for display, then stores the whole message as
 * JSON through PushUtils. New tokens are ignored here, because token registration is driven by
 * SytadorPushServiceRegister.
 */
package net.sytador.common.push;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.qlibrary.utils.PushUtils;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String TAG = "FcmMessagingService";

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (DefaultDataManager.getInstance(this).getPushServiceType() == SytadorPushServiceRegister.PushServiceType.FCM) {
            Map<String, String> data = remoteMessage.getData();

            // A message with an empty data map is skipped entirely, so nothing is shown or stored
            // for it.
            if (!data.isEmpty()) {
                onMessage(data.get("msg"));

                // 푸시 메세지 저장
                try {
                    PushUtils.putData(getApplicationContext(), AppUtils.remoteMessageToJsonString(remoteMessage), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TotalMessageHelper.newInstance(this, msg).run();
        }
    }
}

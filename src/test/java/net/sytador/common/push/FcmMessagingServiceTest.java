package net.sytador.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.utils.database.DefaultDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: a server push through the app's FCM service becomes a notification that opens PushRelayActivity. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    private static final String MSG = "{\"t\":\"Mega sale\",\"ct\":\"Up to 70% off today\",\"sn\":\"77\",\"mn\":\"12\",\"n\":\"IN\"}";

    private final Context context = ApplicationProvider.getApplicationContext();

    private void receive() {
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com").addData("msg", MSG).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushShowsNotificationThatOpensPushRelay() {
        receive();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Mega sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Up to 70% off today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushRelayActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("77", tap.getStringExtra("seqNo"));
        assertEquals("12", tap.getStringExtra("msgNo"));
        assertEquals("IN", tap.getStringExtra("nationCode"));
    }

    @Test
    public void pushIsDroppedWhileJPushIsTheStoredService() {
        DefaultDataManager.getInstance(context).setPushServiceType(SytadorPushServiceRegister.PushServiceType.JPUSH);
        try {
            receive();
        } finally {
            DefaultDataManager.getInstance(context).setPushServiceType(SytadorPushServiceRegister.PushServiceType.FCM);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}

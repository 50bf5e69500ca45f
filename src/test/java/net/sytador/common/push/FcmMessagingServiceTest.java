/*
 * These tests check the app's push path under Robolectric, with a fake shop server supplied by the
 * rule. Each test first waits until the push token from start-up is stored in the settings. It
 * then feeds a hand-built data message to FcmMessagingService through receive. Finally it reads
 * the outcome through shadows: a posted notification and its tap intent, a badge broadcast, or
 * nothing at all. DefaultDataManager's push service type is shared state that outlives a test, so
 * the JPush test puts it back to FCM.
 */
package net.sytador.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import net.sytador.common.ShopServerRule;
import net.sytador.common.activitys.PushRelayActivity;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.database.DefaultDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J12: at its start the app registers the device's push token with the shop server, then a server
 * push through its FCM service becomes a notification that opens PushRelayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    /**
     * The first test maps this payload's keys onto the notification and tap intent: t becomes the
     * title, ct the text, and sn, mn and n the extras seqNo, msgNo and nationCode.
     */
    private static final String MSG = "{\"t\":\"Mega sale\",\"ct\":\"Up to 70% off today\",\"sn\":\"77\",\"mn\":\"12\",\"n\":\"IN\"}";

    /**
     * The shop server the app registers with; its pushDevices map is keyed by token and holds the
     * fields the app sent.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Robolectric's application context, used here for the settings singleton, the notification
     * manager and the recorded broadcasts.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Delivers a data message as FCM does: its RECEIVE intent, the data as extras, to the app's service. */
    private void receive() {
        // Sends the default sale message that the notification assertions expect.
        receive(MSG);
    }

    /**
     * The payload travels as the "msg" extra, and each call gets a new random message id.
     */
    private void receive(String msg) {
        // setupService builds the service and runs its onCreate before any intent is handled.
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        // handleIntent is FirebaseMessagingService's entry point, and it turns the RECEIVE intent
        // and its extras into a call to the service's message callback.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("google.message_id", "0:" + UUID.randomUUID())
                .putExtra("msg", msg));
        // Runs everything posted to the main looper, so whatever the service posts is in place
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRegistersTokenThenPushShowsNotificationThatOpensPushRelay() throws Exception {
        String token = FirebaseMessaging.getInstance().getToken().getResult(); // this install's, as the device gives it
        DefaultDataManager settings = DefaultDataManager.getInstance(context);
        // idleUntil keeps running the looper until the stored key equals this token, so the push
        // arrives only after the start-up registration is done.
        assertTrue(Screens.idleUntil(() -> token.equals(settings.getGCMRegKey()))); // kept once the server took it
        // The server records the engine as "GCM" while the app stores PushServiceType.FCM; both
        // are checked.
        assertEquals("GCM", shop.server().pushDevices().get(token).get("push_engine_type").getAsString());
        assertEquals(SytadorPushServiceRegister.PushServiceType.FCM, settings.getPushServiceType());

        receive();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, not one per step of the handling.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Mega sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Up to 70% off today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the Intent inside the PendingIntent, so its target and extras can
        // be checked without firing the tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushRelayActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("77", tap.getStringExtra("seqNo"));
        assertEquals("12", tap.getStringExtra("msgNo"));
        assertEquals("IN", tap.getStringExtra("nationCode"));
    }

    @Test
    public void badgeCountPushWithoutActionParamSetsTheLauncherBadge() {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(Screens.idleUntil(() -> token.equals(DefaultDataManager.getInstance(context).getGCMRegKey())));

        // The count comes as the string "5" and must reach the broadcast as the int 5; the -1
        // default makes a missing extra fail.
        receive("{\"type\":\"BG\",\"launcher_badge_count\":\"5\"}");

        // Keeps the last broadcast with the badge action; if none was sent, badge stays null and
        // the next assertion fails.
        Intent badge = null;
        for (Intent sent : shadowOf((Application) context).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) badge = sent;
        }
        assertTrue(badge != null);
        assertEquals(5, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void pushWhoseBodyDoesNotFitTheMessageShowsNoNotification() {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(Screens.idleUntil(() -> token.equals(DefaultDataManager.getInstance(context).getGCMRegKey())));

        receive("{\"t\":[\"Mega sale\"]}"); // a title that is a list, not a string

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message that does not fit is dropped with no notification, and no exception may leave
        // receive.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void pushIsDroppedWhileJPushIsTheStoredService() {
        // the start's FCM registration, which stores FCM as the service, is over first
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(Screens.idleUntil(() -> token.equals(DefaultDataManager.getInstance(context).getGCMRegKey())));
        // This is set only after the wait above, so the start-up registration cannot write FCM
        // back over it.
        DefaultDataManager.getInstance(context).setPushServiceType(SytadorPushServiceRegister.PushServiceType.JPUSH);
        // The finally block restores FCM even when receive throws.
        try {
            receive();
        } finally {
            // the settings (a static singleton) outlive this test's app: later tests start on FCM again
            DefaultDataManager.getInstance(context).setPushServiceType(SytadorPushServiceRegister.PushServiceType.FCM);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // While JPUSH is stored, the FCM message must leave no notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}

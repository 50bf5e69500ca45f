/*
 * Drives the live-cast flow under Robolectric. openCast resets the process-wide
 * VideoPlayerManager, hands it a live-cast URL on the test server and polls until either an
 * activity starts or a toast appears. The tests then build VideoPlayerActivity from the returned
 * intent and exercise joining, the sign-in prompt, chat sending, the nickname dialog and the
 * switch to the mini player service. Each wait idles the main looper in 20 ms steps for up to 10
 * seconds, because server replies arrive asynchronously. The manager's state has to be cleared
 * before every open, because the singleton outlives each test.
 */
package net.sytador.common.video.videoPlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.qms.MessageClientService;
import net.sytador.common.qms.chat.message.MessageInfo;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo;
import net.sytador.common.video.view.LiveCastNickNameDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * J35 live-cast player: a live-cast link opens the native player with the cast the server answers,
 * which asks a viewer without login to sign in for a coupon, keeps a sent chat message's sequence
 * and can shrink to the floating mini player; an unknown cast fails without blocking the next. A
 * member's first join asks for the chat nickname that signs her chat rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCastPlayerTest {

    /**
     * A server for each test; openCast builds its links from this rule's base URL.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Set by openCast, so tests read app and shadowApp only after calling it.
     */
    private Application app;
    private ShadowApplication shadowApp;

    /** Opens a live-cast link as the home live-cast holders do; the screen started, or null. */
    private Intent openCast(String link) throws InterruptedException {
        app = ApplicationProvider.getApplicationContext();
        shadowApp = shadowOf(app);
        // Real-time chat (QMS, J36) opens qms.example:443, which only the --fixed-hosts stand-in serves: its service stays unbound.
        shadowApp.declareComponentUnbindable(new ComponentName(app, MessageClientService.class));
        // The native player is switched on by the installed contents' app info (enable_native_livecast).
        for (int waited = 0; AppInitializer.sApplicationInfo.isEnableNativeLivecast() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Cleared so the loop below stops only on a toast from this open, not on one left by an
        // earlier step or test.
        ShadowToast.reset();
        // As in a new process: the player manager, kept from an earlier test in this JVM, holds no
        // cast, bound mini player or pending start of that test's application.
        VideoPlayerManager manager = VideoPlayerManager.Companion.getInstance();
        manager.setLiveCastInfo(null);
        manager.setPlayService(false);
        manager.setLoadingLivecast(false);
        // The link is the base URL, then /web/gmkt.inc/Mobile/Live/, then link, for example
        // LiveCast.aspx?onair_no=7001 or LiveCast/7002.
        manager.nativeCheckAndStartLiveCast(CommApplication.sAppContext,
                shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Live/" + link);
        Intent opened = null;
        // Stops at the first started activity or the first toast. A failed lookup shows a toast
        // and starts nothing, so openCast then returns null.
        for (int waited = 0; opened == null && ShadowToast.getLatestToast() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowApp.getNextStartedActivity();
            Thread.sleep(20);
        }
        return opened;
    }

    @Test
    public void liveCastLinkOpensPlayerThatShrinksToMiniPlayer() throws Exception {
        Intent opened = openCast("LiveCast.aspx?onair_no=7001");
        assertNotNull(opened);
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The cast reaches the player as a serializable extra under live_cast_info, carrying the
        // number and title the server answered.
        LiveCastInfo info = (LiveCastInfo) opened.getSerializableExtra("live_cast_info");
        assertEquals("7001", info.getOnairNo());
        assertEquals("Summer dresses live", info.getTitle());

        // The player joins the cast (SetLiveForumOnAirMember) and shows the room it answers.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();
        TextView title = player.findViewById(R.id.cast_title);
        for (int waited = 0; title.getText().length() == 0 && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Summer dresses live", title.getText().toString());
        assertEquals("Lotus Fashion", ((TextView) player.findViewById(R.id.cast_name)).getText().toString());

        // A login-gated tap (coupon) by a viewer without login info asks to sign in.
        player.findViewById(R.id.cast_smenu_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.cast_popup_description_tv);
        assertEquals(app.getString(R.string.LiveCast_Viewer_ConfirmSignIn__msg), prompt.getText().toString());
        // Dismissed so it does not remain the latest dialog during the later steps.
        ShadowDialog.getLatestDialog().dismiss();

        // Signed in, a chat message keeps the sequence that the server stored it under.
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("member-key-alice", true);
        MessageInfo message = new MessageInfo();
        message.setMsg("Is the blue one in stock?");
        AtomicBoolean answered = new AtomicBoolean();
        ((CustomPlaybackControlView) player.findViewById(R.id.control)).sendMessage(message, () -> answered.set(true));
        for (int waited = 0; !answered.get() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(message.getMsg_seq() > 0);

        // Leaving full screen (goods, gallery or event links do, with the overlay permission) binds the
        // floating mini player, which takes over the cast's player.
        ShadowSettings.setCanDrawOverlays(true);
        Intent bind = new Intent(app, VideoPlayerService.class);
        VideoPlayerService mini = Robolectric.buildService(VideoPlayerService.class, bind).create().get();
        // Binding to this intent is answered with the service built above, so the activity binds
        // to mini, because Robolectric would not start a service on its own.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, VideoPlayerService.class), mini.onBind(bind));
        player.toggleWindowLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing shows the full-screen activity closed itself, and a non-null player on the
        // mini view shows the player was taken over by the service.
        assertTrue(player.isFinishing());
        assertNotNull(mini.getPlayerView().getPlayer());
    }

    @Test
    public void firstJoinAsksForTheNicknameThatSignsTheChat() throws Exception {
        // alice is signed in before she joins; she has no nickname yet
        PreferenceLoginManager login = PreferenceLoginManager.getInstance(ApplicationProvider.getApplicationContext());
        // Both the login key and the base64 login info (DEFAULT flags) are written before the cast
        // opens, so the player sees a member with no nickname when it joins.
        login.setLoginKeyValue("member-key-alice", true);
        login.setLoginInfoValue(Base64.encodeToString("{\"login_id\":\"alice\",\"cust_nm\":\"Alice\",\"email\":\"alice@example.com\"}"
                .getBytes(StandardCharsets.UTF_8), 0), true);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, openCast("LiveCast.aspx?onair_no=7001")).setup().get();
        // idleUntil returns whether the condition became true; asserting it makes a timeout fail
        // here rather than later on a null dialog.
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveCastNickNameDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.nickname_edit);
        name.setText("Ally"); // 4 characters: refused
        dialog.findViewById(R.id.center_confirm_btn).performClick();
        // The range toast appears and the dialog stays open, so the same dialog and edit field are
        // reused for the second try.
        assertEquals(app.getString(R.string.LiveCast_Viewer__nickname_input_range), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("AliceLive"); // kept by the server, then her own chat rows carry it
        dialog.findViewById(R.id.center_confirm_btn).performClick();
        // The nickname counts as saved once the manager's profile info reports it; only then is
        // the chat line sent.
        assertTrue(Screens.idleUntil(() -> "AliceLive".equals(VideoPlayerManager.Companion.getInstance().getProfileInfo().getLivecastName())));
        ((CustomPlaybackControlView) player.findViewById(R.id.control)).sendMessage("Hello everyone");
        // The member's own row reads as the nickname, two spaces, then the message text.
        assertTrue(Screens.listTexts((RecyclerView) player.findViewById(R.id.msg_recycler_view)).contains("AliceLive  Hello everyone"));
    }

    @Test
    public void unknownCastFailsAndLetsTheNextOneOpen() throws Exception {
        // openCast returns null because only a toast appeared, and that toast carries the generic
        // server failure text.
        assertNull(openCast("LiveCast.aspx?onair_no=9999"));
        assertEquals(app.getString(R.string.fail_acc_server), ShadowToast.getTextOfLatestToast());
        // A link without onair_no names the cast in its last path segment.
        Intent opened = openCast("LiveCast/7002");
        assertEquals("7002", ((LiveCastInfo) opened.getSerializableExtra("live_cast_info")).getOnairNo());
        assertEquals("K-beauty night routine", ((LiveCastInfo) opened.getSerializableExtra("live_cast_info")).getTitle());
    }
}

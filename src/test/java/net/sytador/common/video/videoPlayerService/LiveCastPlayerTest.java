package net.sytador.common.video.videoPlayerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.qms.MessageClientService;
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** J35 live-cast player: a live-cast link opens the native player with the cast the server answers. */
@RunWith(RobolectricTestRunner.class)
public class LiveCastPlayerTest {

    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void liveCastLinkOpensPlayerWithTheCast() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowApplication shadowApp = shadowOf(app);
        // Real-time chat (QMS, J36) talks to a socket server that has no stand-in here: its service stays unbound.
        shadowApp.declareComponentUnbindable(new ComponentName(app, MessageClientService.class));
        // The native player is switched on by the installed contents' app info (enable_native_livecast).
        for (int waited = 0; AppInitializer.sApplicationInfo.isEnableNativeLivecast() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        VideoPlayerManager.Companion.getInstance().nativeCheckAndStartLiveCast(CommApplication.sAppContext,
                shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Live/LiveCast.aspx?onair_no=7001");
        Intent opened = null;
        for (int waited = 0; opened == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowApp.getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(opened);
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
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
    }
}

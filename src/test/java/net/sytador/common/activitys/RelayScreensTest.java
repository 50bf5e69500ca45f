/*
 * Checks two activities that only forward what they receive. PushRelayActivity passes a tapped
 * push's extras on to IntroBannerActivity and finishes itself. VideoInfoActivity returns the video
 * it was given when OK is pressed. Both are built with setup() and judged only from their shadows'
 * recorded start intents and results; no server rule is used.
 */
package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.ByteArrayInputStream;

import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Screens of this part that only hand on: a tapped push (TotalMessageHelper's intent) reaches the
 * intro with its extras; the picked-video preview (CommWebBaseActivity, request 14) gives the
 * video back on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayScreensTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void tappedPushReachesTheIntroWithItsExtras() {
        // The flags match those of a tapped-push intent. Only seqNo and msgNo are checked on the
        // forwarded intent; nationCode is sent but not asserted.
        Intent tapped = new Intent(app, PushRelayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("seqNo", "41").putExtra("msgNo", "7").putExtra("nationCode", "IN");
        Activity relay = Robolectric.buildActivity(PushRelayActivity.class, tapped).setup().get();

        Intent intro = shadowOf(relay).getNextStartedActivity();
        assertEquals(IntroBannerActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("41", intro.getStringExtra("seqNo"));
        assertEquals("7", intro.getStringExtra("msgNo"));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void pickedVideoIsGivenBackOnOk() {
        Uri video = Uri.parse("content://media/external/video/media/12");
        // Registering a 2048-byte stream gives the content resolver something to return for this
        // URI, so the preview can open it when it starts.
        shadowOf(app.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[2048]));
        Activity preview = Robolectric.buildActivity(VideoInfoActivity.class, new Intent(app, VideoInfoActivity.class).setData(video))
                .setup().get();

        // Pressing OK is the only step needed; no looper idling is required before the result is
        // read.
        preview.findViewById(R.id.btn_okay).performClick();

        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result hands back the same URI it received, as the result intent's data.
        assertEquals(video, shadow.getResultIntent().getData());
    }
}

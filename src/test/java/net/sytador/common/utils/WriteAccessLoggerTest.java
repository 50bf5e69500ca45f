/*
 * Robolectric test that marks app start and then start-up end through WriteAccessLogger. It then
 * polls the rule server's access log for a WriteAccessLog4 post with page_no 1074 and checks that
 * its page_loding_time is a non-negative number. The DeviceActivityManager shadow is installed for
 * this class through @Config.
 */
package net.sytador.common.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import net.sytador.common.DeviceActivityManager;
import net.sytador.common.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J43: the app's start-up time is tracked as page 1074 through WriteAccessLog4. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceActivityManager.class)
public class WriteAccessLoggerTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void startUpTimeReachesTheAccessLog() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The start mark is taken before the end call, giving the end call a start time to measure
        // from.
        WriteAccessLogger.startAppTime();
        WriteAccessLogger.startingAppEndTime(context);

        JsonObject entry = null; // the start-up's entry, page 1074 (the app may post other logs meanwhile)
        // Each pass idles the main looper so queued posts go out, then sleeps 20 ms, for about 10
        // s at most.
        for (int waited = 0; entry == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The whole log is scanned on each pass, and the last matching entry is kept.
            for (JsonObject posted : server.server().accessLog()) {
                // has("page_no") skips posts to the same path that carry no page number.
                if (posted.get("path").getAsString().endsWith("/WriteAccessLog4") && posted.has("page_no")
                        && posted.get("page_no").getAsInt() == 1074) entry = posted;
            }
        }

        assertNotNull(entry);
        // page_loding_time is sent as a string, so it is parsed as a long before the range check.
        assertTrue(Long.parseLong(entry.get("page_loding_time").getAsString()) >= 0);
    }
}

/*
 * Runs ValueCheckManager on a DailyDealInfo reply built the way GsonRequest builds it, then
 * watches the access log of the ShopServerRule server for the WriteLog report that a missing key
 * should cause. The report does not arrive within validate(), so errorLogsAfter polls. It idles
 * the main looper, sleeps and rescans the log until a matching entry shows or the time limit
 * passes. The complete reply is checked first, and the empty one second, with a single report
 * expected for it.
 */
package net.sytador.qlibrary.valuecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.AppInitializer;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.DailyDealInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J43 rule: a reply that lacks a required key is reported to {openApiUrl}/WriteLog with the key's
 * path, the way GsonRequest builds the check; a complete reply sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueCheckManagerTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    private void check(String json) {
        Context context = ApplicationProvider.getApplicationContext();
        // The API key and open URL come from AppInitializer.sApplicationInfo, so that must be
        // filled before check runs; the open URL is the base that the WriteLog report is sent to.
        new ValueCheckManager.Builder()
                .addParseData(new Gson().fromJson(json, DailyDealInfo.class))
                .addJsonData(json)
                .addApiUrl("GetDeal_DailyDeal_730")
                .addApiMethod(1)
                .addStatusCode(200)
                .addContext(context)
                .addKey(AppInitializer.sApplicationInfo.getApiKey())
                .addOpenUrl(AppInitializer.sApplicationInfo.getOpenApiUrl())
                .build()
                .validate();
    }

    /** The error logs (WriteLog) about DailyDealInfo that the server got, waiting up to limitMs for one. */
    private List<String> errorLogsAfter(int limitMs) throws InterruptedException {
        List<String> log = new ArrayList<>();
        // Polls in 20 ms steps, so a limit of 500 allows at most 25 passes. It stops at the first
        // pass that finds any match, and since each pass rescans the whole log, log then holds
        // every match seen on that pass.
        for (int waited = 0; log.isEmpty() && waited < limitMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            // Real sleeping, not only idling, gives work done off the main thread time to reach
            // the server; idle() runs only main-looper tasks.
            Thread.sleep(20);
            for (JsonObject entry : server.server().accessLog()) {
                // Requires both the WriteLog path and the entity name, so other calls and reports
                // about other entities are not counted.
                if (entry.get("path").getAsString().endsWith("/WriteLog") && entry.toString().contains("DailyDealInfo")) {
                    log.add(entry.toString());
                }
            }
        }
        return log;
    }

    @Test
    public void missingRequiredKeyIsReported() throws Exception {
        check("{\"is_all_re_search\":\"N\"}");
        // A reply that carries is_all_re_search must produce no report within half a second.
        assertTrue(errorLogsAfter(500).isEmpty());

        check("{}");
        // The report names the key by class and field (researchAllYN), not by its JSON name
        // is_all_re_search. Exactly one report is expected for the one missing key.
        List<String> log = errorLogsAfter(10000);
        assertEquals(1, log.size());
        assertTrue(log.get(0), log.get(0).contains("key : DailyDealInfo.researchAllYN"));
    }
}

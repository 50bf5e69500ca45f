package net.sytador.qlibrary.valuecheck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

    private List<JsonObject> logAfter(int limitMs) throws InterruptedException {
        List<JsonObject> log = server.server().accessLog();
        for (int waited = 0; log.isEmpty() && waited < limitMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            log = server.server().accessLog();
        }
        return log;
    }

    @Test
    public void missingRequiredKeyIsReported() throws Exception {
        check("{\"is_all_re_search\":\"N\"}");
        assertTrue(logAfter(500).isEmpty());

        check("{}");
        List<JsonObject> log = logAfter(10000);
        assertTrue(log.get(0).get("path").getAsString().endsWith("/WriteLog"));
        assertTrue(log.get(0).toString().contains("DailyDealInfo.researchAllYN"));
    }
}

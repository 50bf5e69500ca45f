/*
 * Checks that the daily deal helper answers a repeated category from its cache and sends a reload
 * to the server. The test lets the screen load, subscribes to the helper's observer and stops the
 * server. It then calls requestItemAPI and requestDailyDealAPI for the current category. The first
 * recorded payload must be a cached DailyDealInfo, every later one a VolleyError, and the error
 * view must replace the list.
 */
package net.sytador.common.shopping.main.dailydeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.DailyDealInfo;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.main.activities.DailyDealActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily deal answer cache (one helper for the whole app): a category asked again within a
 * minute comes from the cache even with the server gone; a reload goes to the server, and its
 * failure shows the error view in place of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyDealDataHelperTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void sameCategoryIsServedFromTheCacheAndAReloadAsksTheServer() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DailyDealActivity.class);
        DailyDealActivity activity = Robolectric.buildActivity(DailyDealActivity.class, intent).setup().get();
        Screens.awaitTexts(activity, t -> t.contains("Floral Maxi Dress"));
        // The helper is read straight from the activity, so the test observes the same instance
        // the screen uses.
        DailyDealDataHelper helper = activity.mDataHelper;
        List<Object> answers = new ArrayList<>();
        helper.addObserver((o, data) -> {
            // String notifications are left out, so only the other payloads, answers or errors,
            // are recorded.
            if (!(data instanceof String)) answers.add(data);
        });
        // The server is stopped after the first load, so any successful answer after this point
        // can only come from the cache.
        server.server().stop();

        // requestItemAPI on the same category takes the cache path and requestDailyDealAPI goes to
        // the server. The checks below expect payloads in this call order.
        helper.requestItemAPI(helper.getMCurrentCTG());
        helper.requestDailyDealAPI(helper.getMCurrentCTG());
        // Waits for at least two recorded payloads and for the deal to leave the screen.
        Screens.awaitTexts(activity, t -> answers.size() >= 2 && !t.contains("Floral Maxi Dress"));

        assertTrue(answers.toString(), answers.size() >= 2 && answers.get(0) instanceof DailyDealInfo);
        // Every payload after the first must be an error; more than one failure may arrive.
        for (Object later : answers.subList(1, answers.size())) assertTrue(answers.toString(), later instanceof VolleyError);
        View error = activity.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(Screens.shownTexts(activity).contains("Floral Maxi Dress"));
    }
}

package net.sytador.common.shopping.main.dailydeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.DailyDealInfo;
import net.sytador.common.shopping.ScreenText;
import net.sytador.common.shopping.main.activities.DailyDealActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The daily deal answer cache: a category asked again within a minute comes from the cache, a reload goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class DailyDealDataHelperTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void sameCategoryIsServedFromTheCacheAndAReloadAsksTheServer() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DailyDealActivity.class);
        DailyDealActivity activity = Robolectric.buildActivity(DailyDealActivity.class, intent).setup().get();
        ScreenText.await(activity, t -> t.contains("Floral Maxi Dress"));
        DailyDealDataHelper helper = activity.mDataHelper;
        List<Object> answers = new ArrayList<>();
        helper.addObserver((o, data) -> {
            if (!(data instanceof String)) answers.add(data);
        });
        server.server().stop();

        helper.requestItemAPI(helper.getMCurrentCTG());
        helper.requestDailyDealAPI(helper.getMCurrentCTG());
        ScreenText.await(activity, t -> answers.size() >= 2);

        assertEquals(2, answers.size());
        assertTrue(answers.get(0) instanceof DailyDealInfo);
        assertTrue(String.valueOf(answers.get(1)), answers.get(1) instanceof VolleyError);
    }
}

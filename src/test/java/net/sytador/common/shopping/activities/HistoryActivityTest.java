package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.managers.PageLogPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J32: a native page the user left (best sellers) is listed in history, opened as AppUtils.goHistory's branch opens it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void listsVisitedPage() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        ActivityController<BestSellerActivity> visited = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup();
        Screens.idleFor(1500);
        String title = visited.get().getPageTitle();
        visited.pause();
        assertTrue(Screens.idleUntil(() -> PageLogPreference.getInstance(context).getListSize() == 1));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(context, HistoryActivity.class)).setup().get();
        Screens.idleFor(1500);
        List<String> shown = Screens.texts(history.findViewById(android.R.id.content));
        assertTrue(shown.toString(), !title.isEmpty() && shown.contains(title));
    }
}

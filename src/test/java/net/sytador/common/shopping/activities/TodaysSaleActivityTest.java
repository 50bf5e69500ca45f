/*
 * Checks today's sale screen against the server rule in three states. A successful load must fill
 * the list, a stopped server must show the error view, and a failed later bulk-deal page must
 * leave the list as it was. Each test waits for screen content, builds the activity without extras
 * and polls with Screens.idleUntil. The third test calls TodaysSaleDataHelper.getInstance directly
 * and relies on it being the helper that feeds the screen.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.todaysmenu.TodaysSaleDataHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J29: today's sale, opened as the home deal block opens it, lists the server's deals and bulk deals. */
@RunWith(RobolectricTestRunner.class)
public class TodaysSaleActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void listsServerDeals() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        TodaysSaleActivity activity = Robolectric.buildActivity(TodaysSaleActivity.class,
                new Intent(context, TodaysSaleActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.today_sale_recycler_view);

        // The adapter is checked for null before its count, and more than three rows is the point
        // at which the list counts as loaded.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3));
        List<String> shown = Screens.listTexts(list);
        // a daily deal and a group buy of the catalogue
        assertTrue(shown.toString(), shown.containsAll(List.of("Hydrating Face Cream", "Tinted Lip Balm Rose")));
    }

    @Test
    public void failedLoadShowsErrorView() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        // The server is stopped before the activity is built, so the very first request fails.
        server.server().stop();
        TodaysSaleActivity activity = Robolectric.buildActivity(TodaysSaleActivity.class,
                new Intent(context, TodaysSaleActivity.class)).setup().get();
        View error = activity.findViewById(R.id.error_view);

        // Only visibility is checked. A timeout makes idleUntil return false, which fails the
        // assertion.
        assertTrue(Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE));
    }

    @Test
    public void failedBulkDealPageKeepsList() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        TodaysSaleActivity activity = Robolectric.buildActivity(TodaysSaleActivity.class,
                new Intent(context, TodaysSaleActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.today_sale_recycler_view);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3));
        // The count is taken after the first load has settled, so it is the baseline that the
        // failed page must not change.
        int count = list.getAdapter().getItemCount();

        // the next bulk-deal page fails: the deals already shown stay
        server.server().stop();
        // Asks for the next bulk-deal page through the shared helper while the server is down.
        TodaysSaleDataHelper.Companion.getInstance(context).requestBulkDealItems();
        // A fixed two seconds, because nothing visible changes to wait on when the list stays the
        // same.
        Screens.idleFor(2000);
        assertEquals(count, list.getAdapter().getItemCount());
        // The error view must stay GONE, not merely not VISIBLE, so a failed follow-up page never
        // swaps the list out.
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
    }
}

/*
 * Uses PageLogPreference, the stored page log, both as input and as output of the history screen.
 * The first test visits the best-seller screen and pauses it, which is expected to add one log
 * entry. It then opens HistoryActivity, finds the page's title there, and taps the row to reopen
 * the page. The second test puts in three entries directly, checks one row in selection mode,
 * deletes it, and reads back the log. The tap helper finds a row by its uri and skips the list's
 * header row.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.PageLogData;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.managers.PageLogPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J32: a native page the user left (best sellers) is listed in history, opened as AppUtils.goHistory's branch
 * opens it, and reopens from there; deleting rows. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void listsVisitedPage() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        // The controller is kept so the test can pause the screen later.
        ActivityController<BestSellerActivity> visited = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup();
        // Gives the screen time to load and set its page title before the title is read.
        Screens.idleFor(1500);
        String title = visited.get().getPageTitle();
        // Pausing is where the visit is expected to be logged; the wait below checks for exactly
        // one entry.
        visited.pause();
        assertTrue(Screens.idleUntil(() -> PageLogPreference.getInstance(context).getListSize() == 1));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(context, HistoryActivity.class)).setup().get();
        Screens.idleFor(1500);
        List<String> shown = Screens.texts(history.findViewById(android.R.id.content));
        // The title must not be empty, since texts skips empty strings and an unset title could
        // never show.
        assertTrue(shown.toString(), !title.isEmpty() && shown.contains(title));

        // a tap reopens the page through PageUri
        tap(history.findViewById(R.id.history_list_view), "qoo10://bestseller");
        Intent reopened = shadowOf(history).getNextStartedActivity();
        assertEquals(BestSellerActivity.class.getName(), reopened.getComponent().getClassName());
    }

    /** Deleting the checked rows keeps the others (newest first) in the stored log. */
    @Test
    public void deletesCheckedRowsOnly() {
        Context context = ApplicationProvider.getApplicationContext();
        PageLogPreference log = PageLogPreference.getInstance(context);
        // Each loop step adds 1000 first, so the entries are stamped at now-2000, now-1000 and
        // now, and todayssale is the newest.
        long time = System.currentTimeMillis() - 3000;
        for (String page : new String[] {"qoo10://bestseller", "qoo10://qbox", "qoo10://todayssale"}) {
            PageLogData data = new PageLogData();
            data.setUri(page);
            data.setTitle(page);
            data.setTime(time += 1000);
            data.setImgPath("");
            log.insertItem(data);
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(context, HistoryActivity.class)).setup().get();
        Screens.idleFor(300);
        ListView list = history.findViewById(R.id.history_list_view);

        // The test expects this order: delete-selected turns on checking, the tap checks the qbox
        // row, and delete-all then removes only the checked row.
        history.findViewById(R.id.btn_delete_selected).performClick();
        tap(list, "qoo10://qbox");
        history.findViewById(R.id.btn_delete_all).performClick();
        Screens.idleFor(300);

        List<String> kept = new ArrayList<>();
        for (PageLogData data : log.getPageLogList()) kept.add(data.getUri());
        // Newest first, and without the qbox row: todayssale, then bestseller.
        assertEquals(List.of("qoo10://todayssale", "qoo10://bestseller"), kept);
    }

    /** Taps the row of the page (the list has a header row, as on the device). */
    private static void tap(ListView list, String uri) {
        // Starts at the header count so the header row, which is not PageLogData, is never cast.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            if (uri.equals(((PageLogData) list.getAdapter().getItem(i)).getUri())) {
                // The position minus the first visible position gives the index of the attached
                // child view for that row.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // The missing uri becomes the failure message.
        throw new AssertionError(uri);
    }
}

/*
 * Robolectric test that stores a two-item goods list through TodayViewDataManager, builds
 * BestSellerActivity and taps its history button. It then draws the window repeatedly until the
 * right drawer reports the today list open, and checks that the list shows at least one text. The
 * data is stored before the activity is built, so the drawer has goods to show when it opens.
 */
package net.sytador.common.shopping.todaysmenu;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.activities.BestSellerActivity;
import net.sytador.common.utils.managers.TodayViewDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J05: the today's-view drawer, opened from the bottom nav's today button, shows the goods list the
 * app keeps from the site's getTodaysViewGoodsList answer (stored as CommWebViewHolder stores it).
 */
@RunWith(RobolectricTestRunner.class)
public class TodayListViewTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void drawerShowsKeptGoods() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        // The stored JSON has item_count as a string matching the two entries in item_list, each
        // with gd_no, sell_price and auction_yn.
        TodayViewDataManager.getInstance(context).putData("{\"item_count\":\"2\",\"item_list\":["
                + "{\"gd_no\":\"1000000001\",\"sell_price\":\"499\",\"auction_yn\":\"N\",\"gd_image\":\"\"},"
                + "{\"gd_no\":\"1000000002\",\"sell_price\":\"899\",\"auction_yn\":\"N\",\"gd_image\":\"\"}]}");
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        // Half a second of idle time lets the activity's start-up loads settle before the button
        // is tapped.
        Screens.idleFor(500);

        activity.findViewById(R.id.btnHistory).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.right_drawerLayout);
        TodayListView today = activity.findViewById(R.id.today_listView);
        // Robolectric does not draw frames, so the drawer's slide (run from computeScroll while it
        // is drawn) is drawn here as a device's frames would.
        android.view.View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this relies on setup() having
        // laid out the decor view.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue(Screens.idleUntil(() -> {
            // Drawing the whole window on each poll runs the drawer's computeScroll, stepping the
            // slide until it reports open.
            window.draw(canvas);
            return drawer.isDrawerOpen(today);
        }));
        // After the drawer opens, a further half second lets the list bind its rows.
        Screens.idleFor(500);
        List<String> shown = Screens.texts(today);
        // Only that the list shows some text is checked, not which goods.
        assertTrue(shown.toString(), shown.size() > 0);
    }
}

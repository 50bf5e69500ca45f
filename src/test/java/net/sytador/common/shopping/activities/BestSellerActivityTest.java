package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.views.SideDrawerLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: the best-seller screen, opened as the bottom nav opens it, ranks the server's best sellers. */
@RunWith(RobolectricTestRunner.class)
public class BestSellerActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void listsServerRanking() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5));
        List<String> shown = Screens.listTexts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Gentle Foam Cleanser", "Hydrating Face Cream")));
    }

    /** In the list view (gallery, card, then list), a row's stars match its rating: 92 of 100 is four stars. */
    @Test
    public void rowShowsTheStarsOfItsRating() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5));
        activity.findViewById(R.id.right_button1).performClick();
        activity.findViewById(R.id.right_button1).performClick();
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idleFor(20);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Screens.texts(list.getChildAt(c)).contains("Gentle Foam Cleanser")) row = list.getChildAt(c);
            }
        }
        ImageView stars = row.findViewById(R.id.star_image);
        assertEquals(R.drawable.star4, shadowOf(stars.getDrawable()).getCreatedFromResId());
    }

    /** The category strip holds its one bound list of categories, not a second copy of its layout. */
    @Test
    public void categoryStripHoldsOneList() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        ViewGroup strip = activity.findViewById(R.id.headerCategoryView);

        assertEquals(1, strip.getChildCount());
    }

    /** Back with the side menu open (from the header's menu button) closes the menu and stays on the screen. */
    @Test
    public void backClosesTheSideMenuFirst() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        BestSellerActivity activity = Robolectric.buildActivity(BestSellerActivity.class,
                new Intent(context, BestSellerActivity.class)).setup().get();
        SideDrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Screens.idleFor(500);

        // Robolectric does not draw frames, so the drawer's slide (run from computeScroll while it
        // is drawn) is drawn here as a device's frames would.
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));

        activity.findViewById(R.id.home_left_menu_button).performClick();
        assertTrue(Screens.idleUntil(() -> {
            window.draw(canvas);
            return drawer.isDrawerOpen(Gravity.START);
        }));
        activity.onBackPressed();
        assertTrue(Screens.idleUntil(() -> {
            window.draw(canvas);
            return !drawer.isDrawerOpen(Gravity.START);
        }));
        assertFalse(activity.isFinishing());
    }
}

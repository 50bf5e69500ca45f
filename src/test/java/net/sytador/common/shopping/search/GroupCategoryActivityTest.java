/*
 * Robolectric tests of the category-group landing screen, launched with the title and
 * groupPosition extras against the rule's shop server. The first test checks that the group's
 * categories and best sellers appear and that the other group's do not. The second stops the
 * server before launch so the error view shows. It then starts a new server on the same port and
 * fires the swipe-refresh listener, expecting the landing to load and the error view to go away.
 */
package net.sytador.common.shopping.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import java.util.List;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.search.activity.GroupCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** J24: the landing page of a category group, opened as the category map's group row opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupCategoryActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void groupLandingShowsTheGroupsCategoriesAndBestSellers() throws Exception {
        // as GroupHolder.startGroupActivity sends it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GroupCategoryActivity.class);
        intent.putExtra("title", "Fashion");
        // Both extras are Strings; with "1" the assertions below expect the Fashion group's
        // categories and goods.
        intent.putExtra("groupPosition", "1");
        GroupCategoryActivity activity = Robolectric.buildActivity(GroupCategoryActivity.class, intent).setup().get();

        // awaitTexts returns the activity's shown texts once the predicate holds. Waiting for both
        // the heading and an item means the best-seller section and the category rows have loaded
        // before the checks run.
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Best sellers") && t.contains("Floral Maxi Dress"));

        assertTrue(shown.toString(), shown.containsAll(List.of("Women's Clothing", "Shoes & Bags", "Watches",
                "Best sellers", "Floral Maxi Dress", "Fitness Smart Watch")));
        // goods and categories of the other group (Beauty) are not on this landing
        assertFalse(shown.contains("Skin Care"));
        // The absent Beauty item shows that the best sellers come from this group only, not from
        // every group.
        assertFalse(shown.contains("Hydrating Face Cream"));
    }

    @Test
    public void pullToRefreshAfterANetworkErrorShowsTheLandingAgain() throws Exception {
        // The port is read before stopping so the new server can listen on the same address the
        // app already calls; any other port would leave the refresh failing.
        int port = server.server().port();
        server.server().stop();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GroupCategoryActivity.class);
        intent.putExtra("title", "Fashion");
        intent.putExtra("groupPosition", "1");
        GroupCategoryActivity activity = Robolectric.buildActivity(GroupCategoryActivity.class, intent).setup().get();
        View errorView = activity.findViewById(R.id.error_view);
        // With nothing listening the first load must fail and show the error view; asserting this
        // first makes the later success a recovery, not the first load.
        assertTrue(Screens.idleUntil(() -> errorView.getVisibility() == View.VISIBLE));

        // the network is back: the user pulls the list down
        ShopServer again = ShopServer.start(port);
        try {
            SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
            // SwipeRefreshLayout keeps its listener in the private field mListener with no getter,
            // so reflection reads it and onRefresh is called as a finished pull would call it;
            // this depends on that field name.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

            Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Floral Maxi Dress"));
            // Waiting for a goods name proves the refresh reached the new server and rebuilt the
            // list.
            assertTrue(shown.toString(), shown.contains("Floral Maxi Dress"));
            // The error view must be GONE after a good refresh, not just hidden behind content.
            assertEquals(View.GONE, errorView.getVisibility());
        } finally {
            // This server was started by the test, not by the rule, so the test stops it itself
            // even when an assertion above fails.
            again.stop();
        }
    }
}

/*
 * Opens the shopping talk screen as its router does and checks its tab row and the server-fed
 * content of the first tab and the Posts tab. Both tests find the Posts tab by its text inside
 * tabMenuView, click it and wait with Screens.awaitTexts until a reply count appears. The second
 * test adds that the first tab's content is gone once Posts shows, so a new tab replaces the old
 * one rather than stacking over it.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33: shopping talk, opened as PageUri.startRestoreActivity opens it, shows its tabs and the first tab's server feed, and its Posts tab the posts with their reply counts. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTalkActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void showsTabsAndFeed() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, ShoppingTalkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ShoppingTalkActivity activity = Robolectric.buildActivity(ShoppingTalkActivity.class, intent).setup().get();
        // A fixed three seconds gives the first tab's feed time to arrive before the texts are
        // read once. The second test waits on a condition instead.
        Screens.idleFor(3000);

        List<String> shown = Screens.texts(activity.findViewById(android.R.id.content));
        // "Dresses picks" is a theme of GetQStyleCategoryList2 (the first tab)
        assertTrue(shown.toString(), shown.containsAll(List.of("Themes", "Talk items", "Posts", "Dresses picks")));

        // the Posts tab lists GetSearchShoppingTalkPostList's posts, each with its reply count (the foam cleanser's 512 reviews)
        ArrayList<View> posts = new ArrayList<>();
        // Searching only tabMenuView keeps other views with the same text out of the result, and
        // the first match is clicked.
        activity.findViewById(R.id.tabMenuView).findViewsWithText(posts, "Posts", View.FIND_VIEWS_WITH_TEXT);
        posts.get(0).performClick();
        // The predicate sees each shown text, and the wait ends once any text contains 512, the
        // foam cleanser post's reply count.
        Set<String> listed = Screens.awaitTexts(activity, t -> t.contains("512"));
        // The post title is matched by prefix, so text after the name in the same view still
        // matches.
        assertTrue(listed.toString(), listed.contains("512") && listed.stream().anyMatch(t -> t.startsWith("Gentle Foam Cleanser")));
    }

    /** A tab opened for the first time takes the place of the tab shown before, not a place over it. */
    @Test
    public void newTabHidesTheShownTab() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, ShoppingTalkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ShoppingTalkActivity activity = Robolectric.buildActivity(ShoppingTalkActivity.class, intent).setup().get();
        // The first tab is confirmed on screen before switching; otherwise its absence later would
        // prove nothing.
        assertTrue(Screens.awaitTexts(activity, t -> t.contains("Dresses picks")).contains("Dresses picks"));

        ArrayList<View> posts = new ArrayList<>();
        activity.findViewById(R.id.tabMenuView).findViewsWithText(posts, "Posts", View.FIND_VIEWS_WITH_TEXT);
        posts.get(0).performClick();
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("512"));
        assertTrue(shown.toString(), shown.contains("512"));
        // The theme's absence after the switch is what shows the earlier tab was hidden.
        assertFalse(shown.toString(), shown.contains("Dresses picks"));
    }
}

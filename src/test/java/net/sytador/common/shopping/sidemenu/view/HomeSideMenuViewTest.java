/*
 * Robolectric test that builds HistoryActivity, taps its left menu button and checks that the
 * drawer's side-menu list shows the Fashion and Beauty groups from the rule's server. It then
 * clicks the Fashion entry. The next started activity, read from the activity's shadow, must be
 * GroupCategoryActivity with groupPosition "1".
 */
package net.sytador.common.shopping.sidemenu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.activities.HistoryActivity;
import net.sytador.common.shopping.search.activity.GroupCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J04: the left drawer, opened from a screen's header menu button, lists the side-menu contents; a category entry opens its group. */
@RunWith(RobolectricTestRunner.class)
public class HomeSideMenuViewTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void openedDrawerListsMenuContents() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(context, HistoryActivity.class)).setup().get();
        activity.findViewById(R.id.home_left_menu_button).performClick();
        HomeSideMenuView menu = activity.findViewById(R.id.leftMenuTotal);
        RecyclerView list = menu.findViewById(R.id.main_side_recycler_view);

        // The side-menu list fills asynchronously, so the wait ends once its adapter has at least
        // one item.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        List<String> shown = Screens.listTexts(list);
        // The list texts go in the failure message, so a miss shows what the menu held.
        assertTrue(shown.toString(), shown.containsAll(List.of("Fashion", "Beauty")));

        // a category entry opens its group's category screen once the drawer closes
        ArrayList<View> fashion = new ArrayList<>();
        // findViewsWithText collects every descendant whose text contains "Fashion", and the first
        // match is used.
        list.findViewsWithText(fashion, "Fashion", View.FIND_VIEWS_WITH_TEXT);
        View row = fashion.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The matched text view need not carry the click listener, so the loop above climbs the
        // parents to the nearest view that has one.
        row.performClick();
        // Advancing the clock 300 ms lets work scheduled after the drawer's close run before the
        // started intent is read.
        Screens.idleFor(300);
        // getNextStartedActivity returns the intent the activity tried to start; Robolectric
        // records it rather than launching it.
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupCategoryActivity.class.getName(), group.getComponent().getClassName());
        // groupPosition is read back as a String extra, matching how the landing screen's own test
        // sends it.
        assertEquals("1", group.getStringExtra("groupPosition"));
    }
}

package net.sytador.common.shopping.sidemenu.view;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.activities.HistoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J04: the left drawer, opened from a screen's header menu button, lists the side-menu contents. */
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

        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        List<String> shown = Screens.listTexts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("Fashion", "Beauty")));
    }
}

package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J33: shopping talk, opened as PageUri.startRestoreActivity opens it, shows its tabs and the first tab's server feed. */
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
        Screens.idleFor(3000);

        List<String> shown = Screens.texts(activity.findViewById(android.R.id.content));
        // "Dresses picks" is a theme of GetQStyleCategoryList2 (the first tab)
        assertTrue(shown.toString(), shown.containsAll(List.of("Themes", "Talk items", "Posts", "Dresses picks")));
    }
}

/*
 * Opens the category map with and without the extras a product page sends, and checks which
 * group's categories appear. Both tests wait until the category RecyclerView has rows, then read
 * the row texts with Screens.listTexts. Without extras the first group's categories show. With
 * group 1 and a category code, the Skin Care categories show and Women's Clothing does not.
 */
package net.sytador.common.shopping.categorymap;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the category map, opened as the bottom nav opens it, shows the category groups and the first group's categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void showsGroupsAndFirstGroupCategories() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(context, CategoryActivity.class)).setup().get();
        RecyclerView groups = activity.findViewById(R.id.group_menu_list);
        RecyclerView categories = activity.findViewById(R.id.category_recycler);

        // getAdapter is called without a null check, so the adapter must already be set by setup.
        // A null would throw here instead of timing out.
        assertTrue(Screens.idleUntil(() -> categories.getAdapter().getItemCount() > 0));
        List<String> shownGroups = Screens.listTexts(groups);
        List<String> shownCategories = Screens.listTexts(categories);
        // Group names are read from the group menu list and category names from the category list
        // beside it.
        assertTrue(shownGroups.toString(), shownGroups.containsAll(List.of("Fashion", "Beauty")));
        assertTrue(shownCategories.toString(), shownCategories.containsAll(List.of("Women's Clothing", "Dresses")));
    }

    /** A product page's "group"/"cate" extras (ShoppingWebActivity) open the map on that category's group. */
    @Test
    public void opensOnRequestedCategory() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, CategoryActivity.class);
        // group is an int index and cate a string category code, sent together as the product page
        // sends them.
        intent.putExtra("group", 1);
        intent.putExtra("cate", "200000002");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView categories = activity.findViewById(R.id.category_recycler);

        assertTrue(Screens.idleUntil(() -> categories.getAdapter().getItemCount() > 0));
        List<String> shown = Screens.listTexts(categories);
        assertTrue(shown.toString(), shown.containsAll(List.of("Skin Care", "Moisturisers")));
        // The absence of Women's Clothing shows the map did not stay on the first group.
        assertTrue(shown.toString(), !shown.contains("Women's Clothing"));
    }
}

/*
 * These tests check CategoryActivity against the shop server rule. Each test calls
 * Screens.awaitContents, builds the activity with Robolectric, and polls until the category list
 * has rows before reading any text. One test reads the default group and its categories, one opens
 * the screen on a group chosen by extras, and one feeds the adapter a hand-made group through Gson
 * to test folding.
 */
package net.sytador.common.shopping.categorymap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.ContentsMainCategoryDataList.GroupData;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: the category map, opened as the bottom nav opens it, shows the category groups and the first group's categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Supplies the server answers that the group and category texts below come from.
     */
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

        // The condition calls getAdapter without a null check, so it relies on setup() having set
        // the adapter.
        assertTrue(Screens.idleUntil(() -> categories.getAdapter().getItemCount() > 0));
        List<String> shownGroups = Screens.listTexts(groups);
        List<String> shownCategories = Screens.listTexts(categories);
        // Fashion and Beauty are groups, while Women's Clothing and Dresses belong to the group
        // shown first.
        assertTrue(shownGroups.toString(), shownGroups.containsAll(List.of("Fashion", "Beauty")));
        assertTrue(shownCategories.toString(), shownCategories.containsAll(List.of("Women's Clothing", "Dresses")));
    }

    /** A product page's "group"/"cate" extras (ShoppingWebActivity) open the map on that category's group. */
    @Test
    public void opensOnRequestedCategory() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, CategoryActivity.class);
        // With group 1 and this cate code the screen shows Skin Care and Moisturisers instead of
        // the first group's rows.
        intent.putExtra("group", 1);
        intent.putExtra("cate", "200000002");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView categories = activity.findViewById(R.id.category_recycler);

        assertTrue(Screens.idleUntil(() -> categories.getAdapter().getItemCount() > 0));
        List<String> shown = Screens.listTexts(categories);
        assertTrue(shown.toString(), shown.containsAll(List.of("Skin Care", "Moisturisers")));
        // The default first group's row must be gone, which shows the screen switched groups
        // rather than adding to them.
        assertTrue(shown.toString(), !shown.contains("Women's Clothing"));
    }

    /** Folding the open large category of a group with more large categories below it leaves each of them shown once. */
    @Test
    public void foldingLargeCategoryKeepsTheRowsBelow() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(context, CategoryActivity.class)).setup().get();
        RecyclerView categories = activity.findViewById(R.id.category_recycler);
        assertTrue(Screens.idleUntil(() -> categories.getAdapter().getItemCount() > 0));
        // This template builds one large category: %d fills the last digit of GDLC_Code, the first
        // %s is its name and the second %s its sub-category JSON. For example, format(large, 1,
        // "Clothing", the Dresses entry) gives code 100000001 with one sub-category, and the other
        // three get empty lists.
        String large = "{'GR_Number':'1','GR_Name':'Fashion','GDLC_Code':'10000000%d','GDLC_Name':'%s','SubCategory':[%s]}";
        GroupData group = new Gson().fromJson("{'GR_Number':'1','GR_Name':'Fashion','SubCategory':["
                + String.format(large, 1, "Clothing", "{'GDMC_Code':'200000001','GDMC_Name':'Dresses'}") + ","
                + String.format(large, 3, "Shoes & Bags", "") + "," + String.format(large, 4, "Watches", "") + ","
                + String.format(large, 5, "Jewellery", "") + "]}", GroupData.class);
        ((CategoryAdapter) categories.getAdapter()).setData(group, false);
        // Seeing Dresses means Clothing is unfolded after setData, and that is the state the click
        // below folds.
        assertTrue(Screens.idleUntil(() -> Screens.texts(categories).contains("Dresses")));

        ArrayList<View> open = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing "Clothing" regardless of case, and the
        // first match is the large-category row set just above.
        categories.findViewsWithText(open, "Clothing", View.FIND_VIEWS_WITH_TEXT);
        open.get(0).performClick();
        // A fixed idle instead of a condition, because the whole resulting list is compared
        // afterwards.
        Screens.idleFor(500);
        List<String> shown = Screens.texts(categories);
        // From Clothing to the end, the shown texts must be exactly these four: Dresses is folded
        // away, and no row below is lost or doubled.
        assertEquals(List.of("Clothing", "Shoes & Bags", "Watches", "Jewellery"),
                shown.subList(shown.indexOf("Clothing"), shown.size()));
    }
}

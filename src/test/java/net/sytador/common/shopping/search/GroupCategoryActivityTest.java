package net.sytador.common.shopping.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.Set;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.search.activity.GroupCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        intent.putExtra("groupPosition", "1");
        GroupCategoryActivity activity = Robolectric.buildActivity(GroupCategoryActivity.class, intent).setup().get();

        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Best sellers") && t.contains("Floral Maxi Dress"));

        assertTrue(shown.toString(), shown.containsAll(List.of("Women's Clothing", "Shoes & Bags", "Watches",
                "Best sellers", "Floral Maxi Dress", "Fitness Smart Watch")));
        // goods and categories of the other group (Beauty) are not on this landing
        assertFalse(shown.contains("Skin Care"));
        assertFalse(shown.contains("Hydrating Face Cream"));
    }
}

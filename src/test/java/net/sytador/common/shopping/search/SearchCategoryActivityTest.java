/*
 * These tests cover the category search screen and views it uses. The screen tests pass a
 * SearchInfo in the "searchHistory" extra: one checks a category's goods and the ship-from filter,
 * and one checks that a classification fragment survives recreation. The other tests build views
 * directly in an AppTheme-themed context. They cover the history chip row, GalleryNavigator's dot
 * colours and an item row rebound from one kind of item to another.
 */
package net.sytador.common.shopping.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.CategoryClassification;
import net.sytador.common.jsonentity.CategorySearchResult;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.ShipFromDialog;
import net.sytador.common.shopping.search.fragments.CategoryClassificationFragment;
import net.sytador.common.shopping.search.searchholders.SearchItemListTypeViewHolder;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.SearchLayerHistoryLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J23: a category's results, opened from the group landing as it opens them, then filtered by ship-from. */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void categoryShowsItsGoodsAndTheShipFromFilterNarrowsThem() throws Exception {
        // as GroupCategoryActivity sends it for the Watches category of the Fashion group
        SearchInfo info = new SearchInfo(new String[]{"1", "100000004", "", ""}, new String[]{"Fashion", "Watches", "", ""});
        // Only this test sets the original category name; the recreation test builds its
        // SearchInfo without it.
        info.setOriginalCategoryName("Watches");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchCategoryActivity.class);
        intent.putExtra("searchHistory", info);
        // setup() takes the activity through create, start and resume, so the server search can
        // begin before texts are awaited.
        SearchCategoryActivity activity = Robolectric.buildActivity(SearchCategoryActivity.class, intent).setup().get();

        // the item rows name the brand before the goods (the category's best sellers above them do not)
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Tempo Classic Analog Watch"));
        // The four Tempo watches must show, and a dress from the same Fashion group must not.
        assertTrue(shown.toString(), shown.containsAll(List.of("Tempo Fitness Smart Watch", "Tempo AMOLED Smart Watch Pro",
                "Tempo Classic Analog Watch", "Tempo Steel Chronograph Watch")));
        assertFalse(shown.contains("Floral Maxi Dress"));

        // Calls the dialog's selection handler directly, as picking United States would;
        // awaitTexts then waits until Classic Analog is gone.
        new ShipFromDialog(activity).onSelected(new CategorySearchResult("United States", "US"));
        shown = Screens.awaitTexts(activity, t -> !t.contains("Tempo Classic Analog Watch"));

        // With ship-from US, the two smart watches stay and the analog and chronograph watches
        // drop out.
        assertTrue(shown.toString(), shown.containsAll(List.of("Tempo Fitness Smart Watch", "Tempo AMOLED Smart Watch Pro")));
        assertFalse(shown.contains("Tempo Classic Analog Watch"));
        assertFalse(shown.contains("Tempo Steel Chronograph Watch"));
    }

    @Test
    public void tappingAHistoryChipAfterAnEmptyKeywordRemovesThatChip() {
        // the category search layer's history row; an empty keyword gets no chip
        SearchLayerHistoryLayout history = new SearchLayerHistoryLayout(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        // The three keywords give three children: "watch" at index 1 and "dress" at index 2.
        history.setData(new ArrayList<>(List.of("", "watch", "dress")));

        // Clicks the "dress" chip.
        history.getChildAt(2).performClick();

        // One child is removed, and "watch" still at index 1 shows the tapped chip was removed
        // rather than one shifted by the skipped empty keyword.
        assertEquals(2, history.getChildCount());
        assertEquals("watch", ((TextView) history.getChildAt(1).findViewById(R.id.line_feed_item_text_view)).getText().toString());
    }

    @Test
    public void classificationPageOfTheScreenIsRestoredWhenTheScreenIsRecreated() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchCategoryActivity.class);
        intent.putExtra("searchHistory", new SearchInfo(new String[]{"1", "100000004", "", ""}, new String[]{"Fashion", "Watches", "", ""}));
        // The controller is kept so the same screen can be recreated below.
        ActivityController<SearchCategoryActivity> controller = Robolectric.buildActivity(SearchCategoryActivity.class, intent).setup();
        ArrayList<CategoryClassification> groups = new Gson().fromJson("[{\"ClassificationName\":\"Band\","
                + "\"ClassificationList\":[{\"PropertyName\":\"Steel\",\"CategorySpecificNo\":\"7\"}]}]",
                new TypeToken<ArrayList<CategoryClassification>>() {}.getType());
        // added as the classification row's pager adds its pages
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(new CategoryClassificationFragment(controller.get(), groups, 0, null), "f0").commitNow();

        // a rotation
        controller.recreate();

        // recreate rebuilds the activity from its saved state, and the new fragment manager must
        // hold a CategoryClassificationFragment under tag f0 again.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("f0") instanceof CategoryClassificationFragment);
    }

    @Test
    public void blackPageDotsStayBlackWhenAnotherNavigatorIsMade() {
        Context themed = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // After setBlack, creating another navigator in the same context must not change this
        // one's dot colours.
        GalleryNavigator black = new GalleryNavigator(themed);
        black.setBlack();

        new GalleryNavigator(themed);

        List<Integer> colours = new ArrayList<>();
        // This Canvas subclass draws nothing and records each circle's paint colour in order.
        black.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // Four black dots are expected: the first at alpha 0xE6 (230 of 255), the other three at
        // 0x66 (102).
        assertEquals(List.of(0xE6000000, 0x66000000, 0x66000000, 0x66000000), colours);
    }

    @Test
    public void itemRowRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag() {
        // as SearchCategoryAdapter makes its item rows
        View row = LayoutInflater.from(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
                .inflate(R.layout.search_item_list, null);
        // The anonymous SearchListener overrides nothing, and the holder is made as the adapter
        // makes it, with type 0.
        SearchItemListTypeViewHolder cell = new SearchItemListTypeViewHolder(row, 0, new SearchListener() {});
        // The shared assertion in SearchTotalActivityTest drives the row through the binder given
        // here, which binds each item at position 0 with an empty string and false.
        SearchTotalActivityTest.assertRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag(row, item -> cell.bindData(0, item, "", false));
    }
}

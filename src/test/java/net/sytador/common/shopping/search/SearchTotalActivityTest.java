/*
 * Checks the total search results screen under Robolectric, with the ShopServerRule applied around
 * every test. The first six tests start SearchTotalActivity from an intent carrying the keyword
 * "watch" and wait with Screens.awaitTexts until results are shown before they sort, filter,
 * switch tabs or press back. The rest build single pieces directly and drive them by hand: the
 * price RangeSeekBar, ShippingPriceTag, SearchBrandsTabAdapter and the gallery and list result
 * cells. Helpers at the end collect GridViews from a view tree, build multi-pointer MotionEvents
 * and read goods names from the product adapter's data.
 */
package net.sytador.common.shopping.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.BrandsTabInfo;
import net.sytador.common.jsonentity.SearchResultTotalData;
import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.TabItemList;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.shopping.search.activity.SearchTotalSortDialog;
import net.sytador.common.shopping.search.adapter.SearchBrandsTabAdapter;
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter;
import net.sytador.common.shopping.search.keyword.holder.GalleryTypeViewHolder;
import net.sytador.common.shopping.search.keyword.holder.ListTypeViewHolder;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.ShippingPriceTag;
import net.sytador.common.views.search.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J22: the total search results screen, started as the home screen starts it, then re-sorted. */
@RunWith(RobolectricTestRunner.class)
public class SearchTotalActivityTest {

    /**
     * JUnit only applies a rule held in a public field, and it makes a fresh one for each test.
     */
    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void productTabShowsTheKeywordsGoodsAndTheSortDialogReordersThem() throws Exception {
        // as HomeContentsView.startSearchKeywordActivity sends it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        // setup() takes the activity through create, start and resume and makes it visible before
        // the test reads it.
        SearchTotalActivity activity = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup().get();

        // Waits until the shown texts include this name, then returns every text shown at that
        // moment, so the other names can be checked without waiting again.
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Classic Analog Watch"));
        assertTrue(shown.toString(), shown.containsAll(List.of("AMOLED Smart Watch Pro", "Classic Analog Watch",
                "Fitness Smart Watch", "Steel Chronograph Watch")));
        // A goods name that does not match the keyword must not appear among the results.
        assertFalse(shown.contains("Floral Maxi Dress"));
        // searched for the first ship-to nation (IN): the set that ships only to the US is left out
        assertFalse(shown.contains("Sport Watch Band Sneakers Set"));

        // Calling onClickItem directly applies the sort key without showing or tapping the dialog.
        new SearchTotalSortDialog(activity).onClickItem("sell_price_asc");
        // The wait ends only when the data holds exactly four goods with Classic Analog Watch
        // first, so the check below reads the re-sorted list and not the earlier order.
        Screens.awaitTexts(activity, t -> goods(activity).size() == 4 && goods(activity).get(0).equals("Classic Analog Watch"));

        // Comparing the whole list fails on any missing, extra or misplaced goods.
        assertEquals(List.of("Classic Analog Watch", "Fitness Smart Watch", "Steel Chronograph Watch",
                "AMOLED Smart Watch Pro"), goods(activity));
    }

    @Test
    public void sortDialogShownAgainForAnAccuracySortOffersAccuracy() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        SearchTotalActivity activity = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup().get();
        SearchTotalSortDialog dialog = new SearchTotalSortDialog(activity);
        // The same dialog instance is first shown for rank_point and dismissed, then shown again
        // below for accuracy.
        dialog.show("rank_point");
        dialog.dismiss();

        // a later search sorted by accuracy shows the same dialog again
        dialog.show("accuracy");
        String accuracy = activity.getString(R.string.sort_accuracy);
        // Searches the dialog's own decor view, since the dialog's texts are not part of the
        // activity's views.
        Set<String> shown = Screens.awaitTexts(dialog.getWindow().getDecorView(), t -> t.contains(accuracy));

        assertTrue(shown.toString(), shown.contains(accuracy));
    }

    @Test
    public void filterDialogListsTheShippingAndDealTypes() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        SearchTotalActivity activity = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup().get();
        Screens.awaitTexts(activity, t -> t.contains("Classic Analog Watch"));

        // ShadowDialog.getLatestDialog returns the dialog this call opened, so its filter list can
        // be found.
        activity.showFilterDialog(FilterType.FILTER);
        RecyclerView filters = ShadowDialog.getLatestDialog().findViewById(R.id.filter_recycler_view);
        // The list is empty until it lays out; waiting for a child means the adapter has rows to
        // walk.
        Screens.idleUntil(() -> filters.getChildCount() > 0);

        // the rows each type grid makes when it first lays them out, with no view to recycle
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < filters.getAdapter().getItemCount(); i++) {
            // Scrolling each position into view binds its row; the short idle lets that layout run
            // before the grids are searched.
            filters.scrollToPosition(i);
            Screens.idleFor(20);
            for (GridView grid : grids(filters, new ArrayList<>())) {
                // Passing null as convertView makes each grid build a fresh row, so labels left
                // over from a recycled row cannot be read.
                for (int row = 0; row < grid.getCount(); row++) shown.addAll(Screens.texts(grid.getAdapter().getView(row, null, grid)));
            }
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(activity.getString(R.string.filter_eticket_storepickup),
                activity.getString(R.string.sort_free_shipping), "Time sale", "Daily deal")));
    }

    @Test
    public void dealsTabListsTheKeywordsDeals() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        SearchTotalActivity activity = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup().get();
        Screens.awaitTexts(activity, t -> t.contains("Classic Analog Watch"));

        activity.findViewById(R.id.tab_deals).performClick();
        // The null check comes first because the deal view holder may not exist until the deals
        // page is made, and reading its view before then would throw.
        Set<String> deals = Screens.awaitTexts(activity, t -> activity.adapter.getDealViewHolder() != null
                && Screens.shownTexts(activity.adapter.getDealViewHolder().getView()).contains("Tempo Steel Chronograph Watch"));
        // awaitTexts returns the texts of the whole activity, so the deal page's texts are read
        // again on their own.
        deals = Screens.shownTexts(activity.adapter.getDealViewHolder().getView());

        assertEquals(SearchPagerAdapter.Tab.DEALS, activity.adapter.getCurrentTab());
        // the deals of the keyword (daily deal, group buy, time sale), their rows naming the brand first
        assertTrue(deals.toString(), deals.containsAll(List.of("Tempo Fitness Smart Watch", "Tempo AMOLED Smart Watch Pro",
                "Tempo Steel Chronograph Watch")));
        // Classic Analog Watch is among the product results but must not be listed as a deal.
        assertFalse(deals.contains("Tempo Classic Analog Watch"));
    }

    @Test
    public void tabExtraOpensTheDealsTabWhichLoadsItsDealsOnReturn() throws Exception {
        // as PageUri.startRestoreActivity sends it for a visited search page restored with tab=deals
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        intent.putExtra("tab", "deals");
        intent.putExtra("fit", "");
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<SearchTotalActivity> controller = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup();
        SearchTotalActivity activity = controller.get();
        Screens.awaitTexts(activity, t -> t.contains("Classic Analog Watch"));
        // The deals tab is current because of the tab extra, with no tab click.
        assertEquals(SearchPagerAdapter.Tab.DEALS, activity.adapter.getCurrentTab());

        // the first onResume runs before the pager lays out its pages; coming back loads the current tab
        controller.pause().resume();
        // Waits on the deal page's own texts, which only appear once resuming loads the current
        // tab.
        Screens.awaitTexts(activity, t ->
                Screens.shownTexts(activity.adapter.getDealViewHolder().getView()).contains("Tempo Steel Chronograph Watch"));
        Set<String> deals = Screens.shownTexts(activity.adapter.getDealViewHolder().getView());
        assertTrue(deals.toString(), deals.contains("Tempo Steel Chronograph Watch"));
    }

    @Test
    public void backClosesTheSideMenuThatTheMenuButtonOpened() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", "watch");
        SearchTotalActivity activity = Robolectric.buildActivity(SearchTotalActivity.class, intent).setup().get();
        Screens.awaitTexts(activity, t -> t.contains("Classic Analog Watch"));
        // The drawer is held before opening it so its state can be polled below.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_total);

        ((MainSearchHeaderView) activity.findViewById(R.id.header_layout)).getSideMenuBtn().performClick();
        // the drawer slides as it is drawn, frame by frame
        assertTrue(Screens.idleUntil(() -> {
            // Calling computeScroll on every poll steps the slide; the result of idleUntil is
            // asserted, so a drawer that never opens fails here.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }));

        // Back is pressed while the drawer is open.
        activity.onBackPressed();
        Screens.idleUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });

        // back closes the side menu and stays on the results
        assertFalse(activity.isFinishing());
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void priceBarFollowsTheSecondFingerWhenTheFirstLiftsMidDrag() {
        // the price filter's slider, priced 0 to 100 without steps
        RangeSeekBar bar = new RangeSeekBar(ApplicationProvider.getApplicationContext());
        // Without steps the bar maps positions straight onto the 0 to 100 range.
        bar.setAdapter(new RangeSeekBar.RangeAdapter() {
            public int getMinRangeValue() { return 0; }
            public int getMaxRangeValue() { return 100; }
            public int getRangeStep(int stepIndex) { return 0; }
            public int getRangeStepsCount() { return 0; }
            public boolean hasRangeSteps() { return false; }
        });
        // Laid out 1000 px wide, so x 500 sits mid-bar, near value 50; the check below accepts 30
        // to 70.
        bar.layout(0, 0, 1000, 60);

        // the first finger takes the min thumb, a second goes down, the first lifts, the second moves on
        bar.onTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 0f));
        // The pointer index 1 is shifted into the action, so pointer id 1 goes down at x 300 while
        // pointer 0 stays at x 0.
        bar.onTouchEvent(touch(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0f, 300f));
        // With no index bits this is index 0, so pointer id 0 lifts and only pointer 1 is left.
        bar.onTouchEvent(touch(0, MotionEvent.ACTION_POINTER_UP, 0f, 300f));
        // This event carries only pointer id 1, now at x 500.
        bar.onTouchEvent(touch(1, MotionEvent.ACTION_MOVE, 500f));
        bar.onTouchEvent(touch(1, MotionEvent.ACTION_UP, 500f));

        // If the bar had dropped the drag when the first finger lifted, the min value would have
        // stayed near 0.
        assertTrue(String.valueOf(bar.getSelectedMinValue()), bar.getSelectedMinValue() > 30 && bar.getSelectedMinValue() < 70);
    }

    @Test
    public void erasedShippingTagRecycledFromAPaidRowToAFreeOneShowsNoPrice() {
        // the Quube result row clears the tag's labels before each bind, so a free row shows its icon only
        ShippingPriceTag tag = new ShippingPriceTag(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        // The row with a shipping fee must show some price text, or the later check would prove
        // nothing.
        tag.initTagWithType("DC", 10.0, "");
        assertFalse(tag.getText().toString().isEmpty());

        // The tag is erased before it is bound again, as the result row does.
        tag.setEraseText();
        tag.initTagWithType("DF", 0.0, "");

        assertEquals("", tag.getText().toString());
    }

    @Test
    public void brandMoreTappedAgainWhileItsGoodsLoadGetsTheFollowingPageNext() {
        List<Integer> pages = new ArrayList<>();
        // The anonymous subclass records each page number asked for in requestMoreItem; the other
        // two requests do nothing here.
        SearchBrandsTabAdapter adapter = new SearchBrandsTabAdapter(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme), new SearchListener() {}) {
            public void scrollToPosition(int pos) {}
            public void requestMoreBrand(int pageNo) {}
            public void requestMoreItem(String brandNo, int pageNo) { pages.add(pageNo); }
        };
        // one brand of 20 goods, the first shown, then its more row
        adapter.initItems(new Gson().fromJson("{\"BrandList\":[{\"BRAND_NO\":\"506\",\"BRAND_ITEM_COUNT\":\"20\","
                + "\"item_list\":[{}]}],\"TotalPageNo\":1}", BrandsTabInfo.class), new SearchInfo(), new SearchInfoByTab());
        int more = adapter.getIndexOfType(SearchBrandsTabAdapter.BRANDS_MORE);
        // A FrameLayout serves as the parent for inflating the more row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(ApplicationProvider.getApplicationContext()), SearchBrandsTabAdapter.BRANDS_MORE);
        // Binding sets up the row's click for the more row's position.
        adapter.bindViewHolder(row, more);

        // The first tap asks for page 2.
        row.itemView.performClick();
        // tapped again while page 2 loads, then once more after it came
        row.itemView.performClick();
        // An empty TabItemList ends the page 2 load, so the next tap may ask again.
        adapter.setDataMoreItems(new TabItemList());
        row.itemView.performClick();

        // Exactly 2 then 3: a second request for page 2 during loading, or any extra request,
        // fails this.
        assertEquals(List.of(2, 3), pages);
    }

    @Test
    public void galleryCellRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag() {
        // The Kotlin companion's newInstance builds the cell inside a themed FrameLayout parent.
        GalleryTypeViewHolder cell = GalleryTypeViewHolder.Companion.newInstance(new FrameLayout(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)), 0, new SearchListener() {});
        assertRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag(cell.itemView, item -> cell.bindData(item, "N", 0, ""));
    }

    @Test
    public void listCellRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag() {
        ListTypeViewHolder cell = ListTypeViewHolder.Companion.newInstance(new FrameLayout(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)), 0, new SearchListener() {});
        assertRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag(cell.itemView, item -> cell.bindData(item, "N", 0, ""));
    }

    /** Binds a group-buy item and then an auction item to the same cell, as a recycled cell gets them. */
    static void assertRecycledFromAGroupBuyToAnAuctionShowsOnlyTheAuctionFlag(View cell, Consumer<SytadorSearchAPIResult> bind) {
        // Only the name, BASIS_TYPE and AUCTION_KIND change between the two binds; every other
        // field is fixed, so only those fields account for any difference in the flags.
        String goods = "{\"GD_NM\":\"%s\",\"BASIS_TYPE\":\"%s\",\"AUCTION_KIND\":\"%s\",\"GD_TYPE\":\"G\","
                + "\"SHIP_FROM_NATION_CODE\":\"IN\",\"DELIVERY_FEE\":\"0\",\"DELIVERY_FLAG\":\"DF\",\"GOODS_AVG_POINT\":\"90\"}";
        Gson gson = new Gson();
        bind.accept(gson.fromJson(String.format(goods, "Steel Chronograph Watch", "GB", ""), SytadorSearchAPIResult.class));

        // The second bind lands on the cell already bound to the group-buy item above.
        bind.accept(gson.fromJson(String.format(goods, "Classic Analog Watch", "G", "A01"), SytadorSearchAPIResult.class));

        // The auction flag must show and the basis flag left by the first bind must be hidden.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.flag_auction_img).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.flag_basis_img).getVisibility());
    }

    /**
     * Depth-first: the view itself is added if it is a GridView, then every child is searched, so
     * grids nested at any depth end up in out in layout order.
     */
    private static List<GridView> grids(View view, List<GridView> out) {
        if (view instanceof GridView) out.add((GridView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) grids(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** A touch of pointers firstId, firstId + 1, ... at the given x. */
    private static MotionEvent touch(int firstId, int action, float... xs) {
        // Pointer i of the event gets id firstId + i and x xs[i].
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = firstId + i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // y 30 is the middle of the 60 px tall bar laid out above.
            coords[i].y = 30f;
        }
        // Down and event times, meta state, button state, device, edge flags, source and flags are
        // all zero; one pointer count per x value.
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private static List<String> goods(SearchTotalActivity activity) {
        // Reads the adapter's data and not the views, so goods scrolled out of view are counted
        // too.
        SearchResultTotalData data = activity.adapter.getProductAdapter().getMDataHelper();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.getTotalGoodsListSize(); i++) names.add(data.getGoodsItem(i).getGdNm());
        return names;
    }
}

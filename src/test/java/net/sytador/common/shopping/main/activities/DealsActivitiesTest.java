/*
 * Opens the daily deal, group buy and time sale screens with the router's flag. It checks that
 * each lists only its own goods, that group buy's order follows its sort type, and that a ship-to
 * change reloads each list behind the loading layout. start() builds any of the three screens from
 * its class. Screens.awaitTexts waits on the shown texts, whose iteration order inShownOrder uses
 * as list order. The sort test reaches into GroupBuyActivity's GroupBuyDataHelper, sets the sort
 * type and requests again.
 */
package net.sytador.common.shopping.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.main.groupbuy.GroupBuyDataHelper;
import net.sytador.common.shopping.main.groupbuy.GroupBuySortType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28: the three deal screens, each opened as the app's router (PageUri) opens it, list only their own deals; group buy's sort. */
@RunWith(RobolectricTestRunner.class)
public class DealsActivitiesTest {

    /**
     * Time sale goods; seeing any one of them is enough to show the list has loaded.
     */
    private static final List<String> TIME_SALE_GOODS = List.of("Polka Dot Mini Dress", "Running Shoes Air Mesh",
            "Mini Crossbody Bag Red", "Steel Chronograph Watch", "Gentle Foam Cleanser");

    /**
     * Group buy goods in the order the default sort must show them; inShownOrder filters the shown
     * texts down to these names.
     */
    private static final List<String> GROUP_BUY_GOODS = List.of("Tinted Lip Balm Rose", "Night Repair Cream",
            "Leather Strap Sandals", "Graphic Print T-Shirt", "AMOLED Smart Watch Pro");

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void dailyDealListsTheDailyDealsAtTheirDealPrice() throws Exception {
        Set<String> shown = Screens.awaitTexts(start(DailyDealActivity.class), t -> t.contains("Floral Maxi Dress"));

        // The price text checks that a deal price is rendered, not only product names.
        assertTrue(shown.toString(), shown.containsAll(List.of("Floral Maxi Dress", "₹1,199", "Canvas Low Top Sneakers",
                "Quilted Leather Handbag", "Fitness Smart Watch", "Hydrating Face Cream", "Matte Lipstick Ruby Red")));
        // Linen Maxi Dress is also kept out of the time sale below, so its absence shows each
        // screen lists only its own goods.
        assertFalse(shown.contains("Linen Maxi Dress"));
    }

    @Test
    public void groupBuyListsTheGroupBuysMostJoinedFirstAndTheSortRowReordersThem() throws Exception {
        GroupBuyActivity activity = (GroupBuyActivity) start(GroupBuyActivity.class);
        Set<String> shown = Screens.awaitTexts(activity, t -> t.contains("Tinted Lip Balm Rose"));

        assertTrue(shown.toString(), shown.contains("233"));
        assertEquals(List.of("Tinted Lip Balm Rose", "Night Repair Cream", "Leather Strap Sandals", "Graphic Print T-Shirt",
                "AMOLED Smart Watch Pro"), inShownOrder(shown, GROUP_BUY_GOODS));
        assertFalse(shown.contains("Floral Maxi Dress"));

        // what the list's sort row does when "last minute" is picked (GroupBuyAdapter's SortListener)
        GroupBuyDataHelper helper = activity.getMDataHelper();
        // The sort type is set before the request, so the request sent next is the one expected to
        // come back in the new order.
        helper.setMSortType(GroupBuySortType.LAST_MINUTE);
        helper.requestGroupBuyAPI();
        // The wait ends when Leather Strap Sandals heads the filtered order, which shows the
        // re-sorted list has replaced the old one.
        shown = Screens.awaitTexts(activity, t -> inShownOrder(t, GROUP_BUY_GOODS).get(0).equals("Leather Strap Sandals"));

        // fewest places left first
        assertEquals(List.of("Leather Strap Sandals", "AMOLED Smart Watch Pro", "Night Repair Cream", "Graphic Print T-Shirt",
                "Tinted Lip Balm Rose"), inShownOrder(shown, GROUP_BUY_GOODS));
    }

    /**
     * Copies the set in its iteration order and removes every text not in names, so the result
     * keeps whatever order the set holds the shown texts in. For example, shown texts of a price,
     * Night Repair Cream and Tinted Lip Balm Rose give just those two names, in that order. An
     * empty result makes a later get(0) throw.
     */
    private static List<String> inShownOrder(Set<String> shown, List<String> names) {
        List<String> order = new ArrayList<>(shown);
        order.retainAll(names);
        return order;
    }

    @Test
    public void timeSaleListsOnlyTimeSaleGoods() throws Exception {
        // Waits until any text contains one of the names, since the screen may show only some of
        // them.
        Set<String> shown = Screens.awaitTexts(start(TimeSaleActivity.class), t -> TIME_SALE_GOODS.stream().anyMatch(t::contains));

        assertTrue(shown.toString(), TIME_SALE_GOODS.stream().anyMatch(shown::contains));
        assertFalse(shown.contains("Floral Maxi Dress"));
        assertFalse(shown.contains("Linen Maxi Dress"));
    }

    @Test
    public void aShipToChangeReloadsEachDealListUnderTheLoadingIndicator() throws Exception {
        // as the ship-to dialog (ShipToDialog) tells the screen once a nation is picked
        DailyDealActivity daily = (DailyDealActivity) start(DailyDealActivity.class);
        Screens.awaitTexts(daily, t -> t.contains("Floral Maxi Dress"));
        // Each screen is let settle first, so the loading layout starts GONE and only the reload
        // can make it show.
        assertLoadingShownUntilReloaded(daily, daily::onChangedShipTo);

        GroupBuyActivity group = (GroupBuyActivity) start(GroupBuyActivity.class);
        Screens.awaitTexts(group, t -> t.contains("Tinted Lip Balm Rose"));
        assertLoadingShownUntilReloaded(group, group::onChangedShipTo);

        TimeSaleActivity timeSale = (TimeSaleActivity) start(TimeSaleActivity.class);
        Screens.awaitTexts(timeSale, t -> TIME_SALE_GOODS.stream().anyMatch(t::contains));
        assertLoadingShownUntilReloaded(timeSale, timeSale::onChangedShipTo);
    }

    /**
     * Checks in order: hidden before, visible as soon as onChangedShipTo returns, and hidden again
     * once the reload finishes. The visible check runs without idling, so the screen must show the
     * layout within the call itself. The screen's class name labels each failure.
     */
    private static void assertLoadingShownUntilReloaded(Activity screen, Runnable reload) {
        View loading = screen.findViewById(R.id.loading_layout);
        assertEquals(View.GONE, loading.getVisibility());
        reload.run();
        assertEquals(screen.getClass().getSimpleName(), View.VISIBLE, loading.getVisibility());
        assertTrue(screen.getClass().getSimpleName(), Screens.idleUntil(() -> loading.getVisibility() == View.GONE));
    }

    private static Activity start(Class<? extends Activity> screen) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        // Same flag as the router uses, so the screens start as they do in the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

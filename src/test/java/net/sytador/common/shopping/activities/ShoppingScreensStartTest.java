/*
 * Starts three screens with the intents their callers build and checks that none is finishing half
 * a second after setup. Each intent names its activity, and activityClass recovers the class from
 * the intent's component so that one loop can build them all.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shopping screens of other jobs start from the intents their callers send: share (from the
 * best-seller share button), app choice for login (ShoppingWebActivity.loginWithApp) and the cart
 * (BottomNavigationView.goCart).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingScreensStartTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void startFromCallersIntents() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        // Every URL points at the rule's server under /web, so the pages the screens are given
        // resolve there.
        String site = server.server().baseUrl() + "/web";

        Intent share = new Intent(context, ShareActivity.class);
        share.putExtra("type", 1);
        share.putExtra("data", "{\"url\":\"" + site + "/gmkt.inc/Mobile/BestSellers/Default.aspx\",\"title\":\"Bestseller\",\"image\":\"\"}");
        Intent selectApp = new Intent(context, SelectAppActivity.class);
        selectApp.putExtra("url", site + "/gmkt.inc/Mobile/Login/Login.aspx");
        Intent cart = new Intent(context, CartActivity.class);
        cart.putExtra("url", site + "/gmkt.inc/Mobile/Order/Cart.aspx");
        // The flag copies how goCart starts the cart.
        cart.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        for (Intent intent : new Intent[] {share, selectApp, cart}) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // Half a second of idling lets posted work run, so a finish() called after setup would
            // show up in the check.
            Screens.idleFor(500);
            assertFalse(intent.getComponent().getClassName(), activity.isFinishing());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The unchecked cast holds because each component was set from an Activity class. A
            // missing class becomes an AssertionError, so JUnit reports a failure rather than an
            // error.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Checks where the URL router sends the site's own pages. Each test passes a page url, built on
 * the app's configured web site url, to one of the two AppUtils entry points from a real started
 * activity. It then reads the single intent that call started. Scheme links to pages with a native
 * screen are expected to carry the page's query or anchor values as extras. A native page without
 * its parameter, and any in-app link, are expected to open ShoppingWebActivity with the url
 * unchanged.
 */
package net.sytador.common.newweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.sytador.common.AppInitializer;
import net.sytador.common.shopping.main.activities.TimeSaleActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The URL router's decisions (AppUtils.startActivityWithUrl / ...FromScheme): site pages that have
 * a native screen open it only for scheme links, with the page's parameters; the rest open in the
 * web container with the url unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    /**
     * Each test routes from this activity, and its shadow records every activity the router
     * starts.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent routed() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call reads the
        // next start, and null if nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String site(String path) {
        // Prefixing the configured site url makes the router see the path as one of the site's own
        // pages.
        return AppInitializer.sApplicationInfo.getWebSiteUrl() + path;
    }

    @Test
    public void schemeSearchPageOpensNativeSearchWithTheKeyword() {
        AppUtils.startActivityWithUrlFromScheme(from, site("/gmkt.inc/Mobile/Search/Default.aspx?keyword=watch&fit=1"));
        Intent intent = routed();
        assertEquals(SearchTotalActivity.class.getName(), intent.getComponent().getClassName());
        // Each query parameter of the scheme url is expected as a string extra of the same name:
        // keyword=watch becomes "watch" and fit=1 becomes "1".
        assertEquals("watch", intent.getStringExtra("keyword"));
        assertEquals("1", intent.getStringExtra("fit"));
    }

    @Test
    public void schemeTimeSaleAnchorSelectsTheGoods() {
        AppUtils.startActivityWithUrlFromScheme(from, site("/gmkt.inc/Mobile/Deal/TimeSale.aspx#g_1000001"));
        Intent intent = routed();
        assertEquals(TimeSaleActivity.class.getName(), intent.getComponent().getClassName());
        // The number after "#g_" in the anchor, 1000001, is expected as the no_key extra.
        assertEquals("1000001", intent.getStringExtra("no_key"));
    }

    @Test
    public void nativePageWithoutItsParameterFallsBackToTheWeb() {
        String url = site("/gmkt.inc/Mobile/Category/Group.aspx");
        AppUtils.startActivityWithUrlFromScheme(from, url);
        Intent intent = routed();
        assertEquals(ShoppingWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void inAppLinkToANativePageStaysInTheWeb() {
        String url = site("/gmkt.inc/Mobile/Search/Default.aspx?keyword=watch");
        // Unlike the scheme entry point, startActivityWithUrl is expected to keep this
        // native-screen page in the web container.
        AppUtils.startActivityWithUrl(from, url);
        Intent intent = routed();
        assertEquals(ShoppingWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // An in-app link is also expected to carry the shop_type extra "SellerShop".
        assertEquals("SellerShop", intent.getStringExtra("shop_type"));
    }
}

/*
 * Tests the hidden WebView that CommWebViewHolder keeps in a static controller. The test calls
 * initWebController twice: once after logging out and once after storing a login key. After each
 * call it reads the last URL loaded by the WebView. The guest load must be the AppViewToday page
 * on the test server. The member load must go through MobilePass with the key in key_value and the
 * today page in next_url.
 */
package net.sytador.common.newweb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import net.sytador.common.ShopServerRule;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.qlibrary.web.QooWebBaseObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hidden site WebView (J10) as CommIntroActivity starts it: it keeps the stand-in's
 * AppViewToday page, reached through MobilePass with the login key once a member is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommWebViewHolderTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    /**
     * The controller is static and outlives each test, so it is destroyed afterwards to keep the
     * next test from reusing it.
     */
    @After
    public void dropController() {
        CommWebViewHolder.destroyWebController();
    }

    /**
     * Reads the private static mWebController field by reflection and returns its WebView. This
     * throws if the controller has not been created yet.
     */
    private static WebView hiddenWebView() throws Exception {
        Field field = CommWebViewHolder.class.getDeclaredField("mWebController");
        field.setAccessible(true);
        return ((QooWebBaseObject) field.get(null)).getWebView();
    }

    @Test
    public void loadsTodayPageAndThroughMobilePassWhenLoggedIn() throws Exception {
        // Logs out first, so the first load must be the guest URL whatever an earlier test stored.
        AppUtils.appLogOut(app);
        CommWebViewHolder.initWebController(app, true);
        // Idling the main looper lets any load posted by the controller run before the URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String guest = shadowOf(hiddenWebView()).getLastLoadedUrl();
        assertTrue(guest, guest.startsWith(shop.server().baseUrl() + "/web/gmkt.inc/Mobile/My/AppViewToday.aspx"));

        PreferenceLoginManager.getInstance(app).setLoginKeyValue("member-key-bob", true);
        // The second call must load again and reflect the login key stored in between.
        CommWebViewHolder.initWebController(app, true);
        shadowOf(Looper.getMainLooper()).idle();
        Uri member = Uri.parse(shadowOf(hiddenWebView()).getLastLoadedUrl());
        assertTrue(member.toString(), member.getPath().endsWith("/gmkt.inc/Mobile/MobilePass.aspx"));
        assertTrue(member.toString(), "member-key-bob".equals(member.getQueryParameter("key_value")));
        assertTrue(member.toString(), member.getQueryParameter("next_url").contains("/My/AppViewToday.aspx"));
    }
}

/*
 * Drives the developer screen and the test-URL screen through Robolectric, with the server that
 * ShopServerRule runs for each test. Each test builds its activity with setup() and clicks views
 * by id. It then checks one of three things: the intent recorded on the activity's shadow, the
 * latest toast, or the test URL stored in DefaultDataManager. The server's base URL is used both
 * to build the typed URL and as the expected starting text of the URL field, so the expected
 * values follow whatever address the rule gives.
 */
package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.database.DefaultDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Developer mode (J19), started as the settings view starts it: opening any URL (a bare host gets
 * http://) and switching the test web URL in TestUrlChangeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperModeTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void opensATypedUrlInTheWebContainerAndTheUrlChangeScreen() {
        Activity developer = Robolectric.buildActivity(DeveloperModeActivity.class, new Intent(app, DeveloperModeActivity.class)).setup().get();
        String bare = shop.server().baseUrl().replace("http://", "") + "/web/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000004";

        ((EditText) developer.findViewById(R.id.setting_webview_url)).setText(bare);
        developer.findViewById(R.id.setting_webview_url_btn).performClick();
        // Each call consumes the intent it returns, so the later call after the second click is
        // not handed this web intent again.
        Intent web = shadowOf(developer).getNextStartedActivity();
        assertEquals(ShoppingWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://" + bare, web.getStringExtra("url"));

        developer.findViewById(R.id.test_url_change_btn).performClick();
        assertEquals(TestUrlChangeActivity.class.getName(), shadowOf(developer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qidRegistrationWithoutTheServerReportsTheFailure() {
        Activity developer = Robolectric.buildActivity(DeveloperModeActivity.class, new Intent(app, DeveloperModeActivity.class)).setup().get();
        // Stopping the server before the click makes the registration request fail, which is the
        // case the toast text checks.
        shop.server().stop();

        developer.findViewById(R.id.register_qid_api_call).performClick();

        // The toast comes only after the request has failed, so the condition is polled through
        // Screens.idleUntil rather than read once.
        assertTrue(Screens.idleUntil(() -> "RegisterShoppingAppQid fail".equals(ShadowToast.getTextOfLatestToast())));
        // A failed registration leaves the developer screen open instead of closing it.
        assertFalse(developer.isFinishing());
    }

    @Test
    public void urlChangeStoresTheTypedSiteWithAScheme() {
        DefaultDataManager settings = DefaultDataManager.getInstance(app);
        Activity change = Robolectric.buildActivity(TestUrlChangeActivity.class, new Intent(app, TestUrlChangeActivity.class)).setup().get();
        EditText field = change.findViewById(R.id.test_url_edit);
        // The field starts with the current test URL, which here is the rule's server base plus
        // "/web".
        assertEquals(shop.server().baseUrl() + "/web", field.getText().toString());

        field.setText("  staging.example.test ");
        change.findViewById(R.id.test_change_btn).performClick();

        assertEquals("http://staging.example.test", settings.getCurrentTestUrl());
        // A successful change closes the screen straight after storing the URL.
        assertTrue(change.isFinishing());
    }
}

/*
 * Drives the settings screen against the server rule to check what it shows and how the
 * promotion-push checkbox round-trips a change. start() waits for content, builds the activity and
 * idles a second so the first loads land. The first test stores a device token, clicks the box and
 * waits until PreferenceManager records "N" as the push result. The second empties the token and
 * shadows FirebaseMessaging.getToken to fail. The box must then stay checked and the server's
 * refusal must be toasted.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * J17: settings, opened as the side menu's setting button opens it, show the current language,
 * currency and ship-to, and switch promotion pushes through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Shared by both tests and by start(). This application context is the one whose
     * DefaultDataManager and PreferenceManager instances the tests write and read.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void showsChoicesAndStoresPushSwitch() {
        // Set before start() so the push request has a token to send; any non-empty value serves.
        DefaultDataManager.getInstance(context).setGCMRegKey("test-device-token");
        SettingActivity activity = start();
        List<String> shown = Screens.texts(activity.findViewById(android.R.id.content));
        // A missing label makes the assertion print the whole list of shown texts.
        assertTrue(shown.toString(), shown.containsAll(List.of("English", "INR (₹)", "India")));

        CheckBox promotion = activity.findViewById(R.id.setting_promo_push_check);
        assertTrue(promotion.isChecked());
        promotion.performClick();
        // The wait is on the stored preference, not on the box, so it ends only after the server's
        // answer is saved; only then is the unchecked state asserted.
        assertTrue(Screens.idleUntil(() -> "N".equals(PreferenceManager.getInstance(context).getPushSettingResult())));
        assertFalse(promotion.isChecked());
    }

    /** A device without Play services: its push token ask fails. */
    @Implements(FirebaseMessaging.class)
    public static class NoPlayServices {
        @Implementation
        protected Task<String> getToken() {
            // Tasks.forException returns a task that has already failed, so its listeners see the
            // failure at once.
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    /** A device without a push token: the server refuses the change and the switch goes back. */
    @Test
    @Config(shadows = NoPlayServices.class)
    public void refusedPushSwitchGoesBack() {
        DefaultDataManager.getInstance(context).setGCMRegKey(""); // none kept from an earlier test's app
        SettingActivity activity = start();
        CheckBox promotion = activity.findViewById(R.id.setting_promo_push_check);
        assertTrue(promotion.isChecked());

        promotion.performClick();
        // Waits for any toast at all, then checks below that it carries the server's refusal text.
        assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("device_token is empty", ShadowToast.getTextOfLatestToast());
        // Still checked means the screen undid the click after the refusal.
        assertTrue(promotion.isChecked());
    }

    private SettingActivity start() {
        Screens.awaitContents();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        // One second of idling lets the screen's server loads post their results before a test
        // reads its views.
        Screens.idleFor(1000);
        return activity;
    }
}

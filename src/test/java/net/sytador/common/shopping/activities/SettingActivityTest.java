package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import net.sytador.common.ShopServerRule;
import net.sytador.common.shopping.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: settings, opened as the side menu's setting button opens it, show the current language, currency and ship-to. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void showsCurrentChoices() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(context, SettingActivity.class)).setup().get();
        Screens.idleFor(1000);

        List<String> shown = Screens.texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("English", "INR (₹)", "India")));
    }
}

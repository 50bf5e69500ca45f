package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.sytador.common.AppInitializer;
import net.sytador.common.AppLauncher;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.MyItemCountData;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.api.GetMyItemCount3;
import net.sytador.common.views.IntroView;
import net.sytador.qlibrary.contents.ContentsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start that the README's start command makes (J01, J02, J03): the launcher
 * (CommIntroActivity) hands on to IntroBannerActivity, whose intro overlay goes once the home feed
 * is built from the stand-in server's catalogue; a notice that rides on the server's replies shows
 * there once a minute (J07).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final ShopServerRule shopServer = new ShopServerRule();

    @Test
    public void launcherReachesHomeFeedOfCatalogueItems() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();

        AppLauncher launcher = new AppLauncher();
        Activity screen = launcher.start(AppLauncher.launcherIntent(context), 20000);

        // J01: the bundled contents are installed; developer mode's test API is the open API.
        assertTrue(ContentsManager.getInstance().isContestsInstalled());
        assertEquals(shopServer.baseUrl() + "/api", AppInitializer.sApplicationInfo.getOpenApiUrl());
        // J02: the launcher handed on and finished; the intro overlay is gone; the signing-key check passed.
        assertEquals(IntroBannerActivity.class, screen.getClass());
        assertFalse(screen.isFinishing());
        for (View root : launcher.windowsOf(screen)) {
            assertFalse(root instanceof IntroView);
        }
        List<String> texts = launcher.screenTexts(screen);
        assertFalse(texts.contains("This is a forged app. can not use."));
        // J03: the home feed shows goods of the catalogue.
        List<String> shown = new ArrayList<>(texts);
        shown.retainAll(catalogueGoodsNames());
        assertNotEquals(List.of(), shown);
    }

    @Test
    public void replyNoticeShowsOnTheHomeOnceAMinute() {
        Context context = ApplicationProvider.getApplicationContext();
        shopServer.server().setReplyNotice("Notice", "Maintenance tonight", "");
        PreferenceLoginManager.getInstance(context).setLoginKeyValue("member-key-alice", true);

        AppLauncher launcher = new AppLauncher();
        Activity home = launcher.start(AppLauncher.launcherIntent(context), 20000);
        assertEquals(List.of("Maintenance tonight"), notices(launcher, home));

        // a further reply within the minute (the badge counts) carries the notice too and shows no second one
        boolean[] counted = {false};
        new GetMyItemCount3(home) {
            @Override
            protected void result(MyItemCountData result) {
            }

            @Override
            protected void complete() {
                counted[0] = true;
            }
        }.request();
        assertTrue(Screens.idleUntil(() -> counted[0]));
        assertEquals(List.of("Maintenance tonight"), notices(launcher, home));
    }

    /** The messages of the app's notice dialogs (AppInformationManager's view_system_alert) over the screen. */
    private static List<String> notices(AppLauncher launcher, Activity screen) {
        List<String> messages = new ArrayList<>();
        for (View root : launcher.windowsOf(screen)) {
            TextView message = root.findViewById(R.id.tv_contentText);
            if (message != null) messages.add(message.getText().toString());
        }
        return messages;
    }

    private static List<String> catalogueGoodsNames() throws IOException {
        List<String> names = new ArrayList<>();
        String json = Files.readString(Path.of(System.getProperty("shopserver.catalogue", "stubs/server/catalogue.json")));
        for (JsonElement item : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("items")) {
            names.add(item.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}

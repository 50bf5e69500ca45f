package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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
import net.sytador.common.ShopServerRule;
import net.sytador.common.views.IntroView;
import net.sytador.qlibrary.contents.ContentsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start that the README's start command makes (J01, J02, J03): the launcher
 * (CommIntroActivity) hands on to IntroBannerActivity, whose intro overlay goes once the home feed
 * is built from the stand-in server's catalogue.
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

    private static List<String> catalogueGoodsNames() throws IOException {
        List<String> names = new ArrayList<>();
        String json = Files.readString(Path.of(System.getProperty("shopserver.catalogue", "stubs/server/catalogue.json")));
        for (JsonElement item : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("items")) {
            names.add(item.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}

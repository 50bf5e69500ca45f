/*
 * Waits for the bundled contents to finish installing, then reads the currency contents through
 * ContentsManager and checks that the same read synced the server versions. The listener records
 * every parsed result. The poll ends only when a result has arrived and a sync time has been
 * stored. The extra 200 ms sleep and idle give a late second callback time to arrive, so the final
 * size check of 1 shows that matching versions led to no second delivery.
 */
package net.sytador.qlibrary.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.AppInitializer;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.CurrencyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J06: the contents bundled in the app are installed on first run and read through
 * ContentsManager; the read also syncs the server versions (GetContentsVersion2 from the stand-in),
 * and contents whose version matches are not downloaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentsManagerTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void bundledContentsLoadAndVersionsSyncWithServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // the first-run install of the bundled zip: its listener fires before its thread marks it installed
        for (int waited = 0; !(AppInitializer.getInstance(context).isContentsInstalled() && ContentsManager.getInstance().isInstalled) && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ContentsManager contents = ContentsManager.getInstance();
        ContentsPreferenceManager prefs = ContentsPreferenceManager.getInstance(context);
        contents.initializeServerVersionSyncTime(); // as CommIntroActivity does at each launch
        List<Object> loaded = new ArrayList<>();
        List<Boolean> updated = new ArrayList<>();

        contents.getContentsDeserializeObject(this, "ContentsCurrency3", "CurrencyConfig.json", CurrencyConfig[].class,
                new OnContentsManagerListener() {
                    @Override
                    public <T> void onContentsLoaded(boolean contentsUpdated, int fires, ContentsLoadData data, T parsed) {
                        loaded.add(parsed);
                        updated.add(contentsUpdated);
                    }
                });
        // Stops only once a result has been delivered and a non-zero sync time has been saved.
        for (int waited = 0; (loaded.isEmpty() || prefs.getServerVersionSyncTime() == 0) && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The first delivered object is the array parsed as CurrencyConfig[], whose first entry is
        // expected to be INR.
        CurrencyConfig[] currencies = (CurrencyConfig[]) loaded.get(0);
        assertEquals("INR", currencies[0].getCurrencyCode());
        assertFalse(prefs.getServerVersionSyncTime() == 0);
        // Equal local and server versions for ContentsCurrency3 mean the sync left the installed
        // copy current.
        assertEquals(prefs.getLocalContentsVersion("ContentsCurrency3"), contents.getServerVersion("ContentsCurrency3"));
        assertEquals(1, loaded.size());
    }
}

package net.sytador.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.IOException;

import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.ContentsManagerConfiguration;

import org.junit.rules.ExternalResource;

import device.KeyStoreProvider;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server (stubs/server) for a test and points the app at it the way
 * developer mode does: the test API, live cast API and web URL settings that
 * TestApiChangeActivity, TestLivecastApiChangeActivity and TestUrlChangeActivity write. The
 * package carries the test build's signature (AppLauncher.signPackage), whose key hash the
 * stand-in's catalogue lists, so the home screen's signing-key check passes as for an installed app.
 * The device's Android keystore, which Robolectric lacks, is stood in for by an in-memory one
 * (stubs/device, KeyStoreProvider).
 *
 * The app takes those settings at its start (AppInitializer gives the open API URL to the
 * contents manager and the logger, and starts the Volley queue), and Robolectric has already
 * created CommApplication when a rule runs. So, as a developer restarts the app after changing
 * them, the rule runs the app's initialisation again once they are stored. That also restarts the
 * Volley queue: Robolectric ends each test with Application.onTerminate, where CommApplication
 * stops the queue, while AppInitializer (a static singleton, kept for the next test in the same
 * JVM) would otherwise not run its init, and start the queue, again.
 */
public class ShopServerRule extends ExternalResource {

    private static final long START_LIMIT_MS = 10000;

    private final String runningBaseUrl;
    private ShopServer server;

    /** Starts a stand-in server of its own for each test. */
    public ShopServerRule() {
        this(null);
    }

    /** Uses the stand-in server that already runs at that base (e.g. http://127.0.0.1:8765); null starts one. */
    public ShopServerRule(String runningBaseUrl) {
        this.runningBaseUrl = runningBaseUrl;
    }

    /** The server this rule started; null when it uses one that was running. */
    public ShopServer server() {
        return server;
    }

    public String baseUrl() {
        return server != null ? server.baseUrl() : runningBaseUrl;
    }

    @Override
    protected void before() throws IOException {
        KeyStoreProvider.install();
        if (runningBaseUrl == null) server = ShopServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        DefaultDataManager settings = DefaultDataManager.getInstance(context);
        settings.setDeveloperMode(true);
        settings.setCurrentTestApi(baseUrl() + "/api");
        settings.setCurrentTestLivecastApi(baseUrl() + "/livecast");
        settings.setCurrentTestUrl(baseUrl() + "/web");
        QooRetrofitClient.destroy();
        AppLauncher.signPackage(context);
        restartApp(context);
    }

    /**
     * Lets the install of the bundled contents that this application's start-up began finish (two
     * installs into the same directory would overlap), then runs AppInitializer's init afresh.
     * When the start-up found AppInitializer kept from an earlier test, it began none: the
     * contents manager is still configured with the earlier application.
     */
    private static void restartApp(Context context) {
        AppInitializer started = AppInitializer.getInstance(context);
        ContentsManagerConfiguration contents = ContentsManager.getInstance().getConfiguration();
        boolean installing = contents != null
                && contents.getAppContext().getApplicationContext() == context.getApplicationContext();
        long limit = System.currentTimeMillis() + START_LIMIT_MS;
        while (installing && !started.isContentsInstalled() && System.currentTimeMillis() < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        AppInitializer.clearInstance();
        // a new process starts with the contents server-version requests on (a push start turns them off)
        ContentsManager.getInstance().setEnableServerVersionRequest(true);
        AppInitializer.getInstance(context);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
    }
}

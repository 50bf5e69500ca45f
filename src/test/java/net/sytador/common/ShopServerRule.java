package net.sytador.common;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.io.IOException;

import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.network.QooRetrofitClient;

import org.junit.rules.ExternalResource;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server (stubs/server) for a test and points the app at it the way
 * developer mode does: the test API, live cast API and web URL settings that
 * TestApiChangeActivity, TestLivecastApiChangeActivity and TestUrlChangeActivity write.
 */
public class ShopServerRule extends ExternalResource {

    private ShopServer server;

    public ShopServer server() {
        return server;
    }

    @Override
    protected void before() throws IOException {
        server = ShopServer.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        DefaultDataManager settings = DefaultDataManager.getInstance(context);
        settings.setDeveloperMode(true);
        settings.setCurrentTestApi(server.baseUrl() + "/api");
        settings.setCurrentTestLivecastApi(server.baseUrl() + "/livecast");
        settings.setCurrentTestUrl(server.baseUrl() + "/web");
        QooRetrofitClient.destroy();
    }

    @Override
    protected void after() {
        server.stop();
    }
}

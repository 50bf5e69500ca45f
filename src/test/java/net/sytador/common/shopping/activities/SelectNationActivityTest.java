package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.newweb.LoginLogOutWebHolder;
import net.sytador.common.shopping.Screens;
import net.sytador.common.utils.ServiceNationChanger;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: site selection, opened as the side menu's nation row opens it, offers the server's nation list. */
@RunWith(RobolectricTestRunner.class)
public class SelectNationActivityTest {

    @Rule
    public ShopServerRule server = new ShopServerRule();

    @Test
    public void offersServerNations() {
        List<String> shown = shownSites(5);
        // Japan and Korea come only from GetSwitchNationList_460; the built-in fallback has SG, US, ID and MY.
        assertTrue(shown.toString(), shown.containsAll(List.of("India", "Japan", "Korea")));
    }

    /** Without an answer from the server the screen offers its built-in sites. */
    @Test
    public void offersBuiltInSitesWhenServerFails() {
        server.server().stop();
        List<String> shown = shownSites(4);
        assertTrue(shown.toString(), shown.containsAll(List.of("Singapore", "United States", "Indonesia", "Malaysia")));
    }

    /** A guest's change logs out in the hidden web view; when that page never finishes, the timeout reaches the screen on the UI thread. */
    @Test
    public void changeTimesOutOnTheMainThread() {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        boolean[] timedOut = new boolean[2];
        new ServiceNationChanger(context) {
            @Override protected void onTimeOut() {
                timedOut[0] = true;
                timedOut[1] = Looper.getMainLooper().isCurrentThread();
            }
            @Override protected void onCompleteRelatedLogin() {}
            @Override protected void onCompleteLogOut() {}
            @Override protected void onUnRelatedLoginUrl(String url) {}
            @Override protected void onApplicationReady() {}
        }.changeNationObservable(DefaultDataManager.getInstance(context).getServiceNationType(context), null);

        assertTrue(Screens.idleUntil(() -> timedOut[0]));
        assertTrue(timedOut[1]);
    }

    /** The related login's holder asked once more after its page finished, which drops the shared web view. */
    @Test
    public void relatedLoginAgainAfterItsPageFinished() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceLoginManager.getInstance(context).setLoginInfoValue(Base64.encodeToString(
                "{\"login_id\":\"bob\",\"cust_nm\":\"Bob\"}".getBytes(StandardCharsets.UTF_8), 0), true);
        String nation = DefaultDataManager.getInstance(context).getServiceNationType(context).name();
        LoginLogOutWebHolder holder = new LoginLogOutWebHolder(context) {
            @Override protected void actionFinished() {}
        };
        holder.relatedLogin(nation);
        holder.webViewDestroy(); // as the finished page does
        holder.relatedLogin(nation);
    }

    private static List<String> shownSites(int atLeast) {
        Context context = ApplicationProvider.getApplicationContext();
        Screens.awaitContents();
        Intent intent = new Intent(context, SelectNationActivity.class);
        intent.putExtra("SELECT_NATION", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        SelectNationActivity activity = Robolectric.buildActivity(SelectNationActivity.class, intent).setup().get();
        RecyclerView sites = activity.findViewById(R.id.siteContainer);

        assertTrue(Screens.idleUntil(() -> sites.getAdapter() != null && sites.getAdapter().getItemCount() >= atLeast));
        return Screens.listTexts(sites);
    }
}

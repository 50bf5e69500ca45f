/*
 * Checks how the app routes incoming links and partner-app login requests, using Robolectric. The
 * relay helper starts SchemeRelayActivity with a VIEW intent built from the app's scheme string,
 * lets the main looper run, and returns the activity that the relay started, so a test can inspect
 * the extras handed on. The agree-screen tests install fake packages in the shadow package manager
 * and store a login key and Base64 login info in PreferenceLoginManager. They then poll with
 * waitFor until the screen's loading or agree views change after it has looked up the partner.
 * Tests that store a session call AppUtils.appLogOut at their end, so the shared preferences do
 * not carry a login into later tests.
 */
package net.sytador.common.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.newweb.IndexingWebActivity;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.managers.PreferenceLoginManager;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deep links (J11) and "log in with the shop" for partner apps (J16): a VIEW intent of the app's
 * scheme goes through SchemeRelayActivity and ShoppingSchemeBroadCastReceiver to its screen;
 * a moveTab page opens in SchemeWebActivity; app-indexing links go to the intro with the url;
 * the agree screen asks the stand-in server about the partner app.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeLinkTest {

    /**
     * JUnit runs this rule around each test; its server's base URL is the root that page links
     * here are built from.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Shared by the helpers; shadowOf(app) records the activities and broadcasts started from the
     * application context.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The link becomes "<app_scheme>://<schemeLink>", so schemeLink is the host and query, for
     * example "appLogin?appPkg=...". The relay must finish itself after forwarding, and it must
     * start exactly the activity the caller then inspects; the asserts fail the test at this point
     * otherwise.
     */
    private Intent relay(String schemeLink) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.app_scheme) + "://" + schemeLink));
        view.setClass(app, SchemeRelayActivity.class);
        Activity relay = Robolectric.buildActivity(SchemeRelayActivity.class, view).setup().get();
        // Runs whatever the relay posted to the main thread, so its forward is recorded before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(relay.isFinishing());
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // consumes one started activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Polls for about 10 seconds at most: each round idles the main looper and then sleeps 20 ms,
     * so 10000 / 20 gives 500 rounds. On timeout it returns quietly, and callers assert the state
     * afterwards. The sleep gives work on other threads time to finish before the looper delivers
     * its results.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void moveTabLinkOpensItsPageInSchemeWeb() {
        // The page lies on the rule's server under /web/, so loading it needs no outside network.
        String page = shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000002";
        // what ShoppingSchemeBroadCastReceiver.runSchemeWeb starts for moveTab with a url once the
        // contents are installed and the main screen is not running
        Intent next = new Intent(app, SchemeWebActivity.class).putExtra("scheme_info_param_web", page)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // setup() takes the activity through create, start and resume. The check uses startsWith,
        // so anything the screen appends after the page URL still passes.
        Activity web = Robolectric.buildActivity(SchemeWebActivity.class, next).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(page));
    }

    @Test
    public void appIndexingLinkStartsTheIntroWithTheUrl() {
        // The indexing screen does not load this link; it only forwards it to the intro as
        // appIntentUrl, so the host is never contacted.
        String link = "https://global.market-in.example/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000003";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, IndexingWebActivity.class);
        Activity indexing = Robolectric.buildActivity(IndexingWebActivity.class, view).setup().get();

        // Read from the activity's own shadow, because the indexing screen starts the intro from
        // itself, not from the application context.
        Intent next = shadowOf(indexing).getNextStartedActivity();
        assertEquals(IntroBannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("appIntentUrl"));
        assertTrue(indexing.isFinishing());
    }

    @Test
    public void partnerLoginWithoutSessionOpensTheSiteLogin() {
        // Clears any session left by an earlier test; without a login, the relay is expected to
        // send the request to the site login page.
        AppUtils.appLogOut(app);
        Intent next = relay("appLogin?appPkg=com.example.partner&appKey=partner-app-key&appCode=31&sdkVersion=1"
                + "&appSignature=sig&callbackUri=" + Uri.encode("partner://login"));
        assertEquals(ShoppingWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginFromScheme", false));
        assertEquals(AppInitializer.sApplicationInfo.getLoginUrl(), next.getStringExtra("url"));
        assertEquals("com.example.partner", next.getStringExtra("appPkg"));
        assertEquals("partner://login", next.getStringExtra("callbackUri"));
    }

    @Test
    public void agreeScreenRefusesAPartnerWhoseSignatureIsNotOnRecord() throws Exception {
        // Built directly, without the relay. The "unknown-sig" signature matches no partner the
        // screen can find, so refusal is expected.
        Intent agree = new Intent(app, SdkLoginAgreeActivity.class)
                .putExtra("appPkg", "com.example.partner").putExtra("appKey", "partner-app-key").putExtra("appCode", "31")
                .putExtra("sdkVersion", "1").putExtra("callbackUri", "partner://login").putExtra("appSignature", "unknown-sig");
        Activity screen = Robolectric.buildActivity(SdkLoginAgreeActivity.class, agree).setup().get();
        View loading = screen.findViewById(R.id.loading_layout);

        // The loading view turning GONE marks that the screen has handled its lookup.
        waitFor(() -> loading.getVisibility() == View.GONE);

        // Asserted again because waitFor does not fail on timeout.
        assertEquals(View.GONE, loading.getVisibility());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sdk_error_alert), shadowOf(refused).getMessage().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.agree_button).getVisibility());
        // Dismissing the refusal should close the screen; the idle runs anything the click posted
        // before isFinishing is checked.
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreeScreenRefusesAnAppWhoseInstalledCertificateIsNotThePartners() throws Exception {
        // the link carries the partner's key hash, but the app it names is signed with another certificate
        PackageInfo other = new PackageInfo();
        // An installed app whose certificate differs from the partner's: the link names this
        // package but carries the hash of the partner's certificate.
        other.packageName = "com.example.other";
        other.signatures = new Signature[] {new Signature("other-app-release".getBytes(StandardCharsets.UTF_8))};
        shadowOf(app.getPackageManager()).installPackage(other);
        Signature partner = new Signature("partner-rewards-release".getBytes(StandardCharsets.UTF_8));
        // A key hash is the SHA-1 digest of the certificate bytes ("SHA" in MessageDigest),
        // Base64-encoded with NO_WRAP, so there are no line breaks in it.
        String keyHash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(partner.toByteArray()), Base64.NO_WRAP);
        // A stored key and login info put a session in place, so the refusal can only come from
        // the certificate mismatch and not from being logged out.
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("member-key-bob", true);
        PreferenceLoginManager.getInstance(app).setLoginInfoValue(Base64.encodeToString(
                "{\"login_id\":\"bob\",\"cust_nm\":\"Bob\",\"email\":\"bob@example.com\"}".getBytes(StandardCharsets.UTF_8), 0), true);

        Intent agree = new Intent(app, SdkLoginAgreeActivity.class)
                .putExtra("appPkg", "com.example.other").putExtra("appKey", "partner-app-key").putExtra("appCode", "31")
                .putExtra("sdkVersion", "1").putExtra("callbackUri", "partner://login").putExtra("appSignature", keyHash);
        Activity screen = Robolectric.buildActivity(SdkLoginAgreeActivity.class, agree).setup().get();
        View loading = screen.findViewById(R.id.loading_layout);
        waitFor(() -> loading.getVisibility() == View.GONE);

        assertEquals(View.GONE, screen.findViewById(R.id.agree_button).getVisibility());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.sdk_error_alert), shadowOf(refused).getMessage().toString());
        // Drops the session stored above, so the next test starts logged out.
        AppUtils.appLogOut(app);
    }

    @Test
    public void agreeScreenHandsTheLoginToAPartnerWhoseSignatureIsOnRecord() throws Exception {
        // the partner app is installed with its release certificate; its SDK sends that certificate's key hash
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.partner";
        partner.signatures = new Signature[] {new Signature("partner-rewards-release".getBytes(StandardCharsets.UTF_8))};
        shadowOf(app.getPackageManager()).installPackage(partner);
        // The signature is read back with GET_SIGNATURES, so the hash is built from exactly the
        // bytes the app sees for the installed package.
        Signature installed = app.getPackageManager().getPackageInfo("com.example.partner", PackageManager.GET_SIGNATURES).signatures[0];
        String keyHash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(installed.toByteArray()), Base64.NO_WRAP);
        PreferenceLoginManager.getInstance(app).setLoginKeyValue("member-key-bob", true);
        PreferenceLoginManager.getInstance(app).setLoginInfoValue(Base64.encodeToString(
                "{\"login_id\":\"bob\",\"cust_nm\":\"Bob\",\"email\":\"bob@example.com\",\"gender\":\"M\",\"buyer_gr\":\"1\"}".getBytes(StandardCharsets.UTF_8), 0), true);

        // Goes through the relay this time, so the agree screen starts from the intent that the
        // scheme handling produced. Uri.encode protects the Base64 characters '+', '/' and '=' in
        // the hash.
        Intent agree = relay("appLogin?appPkg=com.example.partner&appKey=partner-app-key&appCode=31&sdkVersion=1"
                + "&appSignature=" + Uri.encode(keyHash) + "&callbackUri=" + Uri.encode("partner://login"));
        Activity screen = Robolectric.buildActivity(SdkLoginAgreeActivity.class, agree).setup().get();
        View agreeButton = screen.findViewById(R.id.agree_button);
        // The agree button shows only after the lookup succeeds; clicking it earlier would not
        // test the hand-off.
        waitFor(() -> agreeButton.getVisibility() == View.VISIBLE);
        agreeButton.performClick();

        // The last broadcast sent is taken to be the login result sent by the click.
        Intent result = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        // Only the suffix is checked; the prefix of the action is not fixed by this test.
        assertTrue(result.getAction(), result.getAction().endsWith(".sdk.action.DELIVERY_LOGIN_RESULT"));
        // The package is set on the intent, so the login result is delivered only to the partner
        // app.
        assertEquals("com.example.partner", result.getPackage());
        assertEquals("com.example.partner", result.getStringExtra("targetPkg"));
        JSONObject info = new JSONObject(result.getStringExtra("loginInfo"));
        assertEquals("Bob", info.getString("cust_nm"));
        assertEquals("bob@example.com", info.getString("email"));
        assertFalse(info.has("buyer_gr"));   // private_level "basic|email" grants no option info
        // The stored login info has no oauth_uid, so this value must come from the partner lookup
        // and not from the local session.
        assertEquals("7000002", info.getString("oauth_uid"));
        assertTrue(screen.isFinishing());
        AppUtils.appLogOut(app);
    }
}

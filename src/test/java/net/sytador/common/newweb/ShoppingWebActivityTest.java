/*
 * Tests ShoppingWebActivity and its related web screens through the JavaScript bridge that the
 * WebView exposes as "sytador". start sets the component, runs the activity to resumed and idles
 * the main looper; pageBridge fetches the registered QooJsBridge, so a test can make the calls a
 * page script would make. Replies to the page are read with answer, which waits until the last
 * evaluated script calls the named callback and then parses its JSON argument. answerAfterPrompt
 * first passes the BiometricPrompt the app shows. Member pages depend on Base64 login info stored
 * in PreferenceLoginManager before the activity starts, and biometric tests enrol a fingerprint on
 * the shadow manager first.
 */
package net.sytador.common.newweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.shopping.Screens;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.QCoinPasswordManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.views.option.OptionDetailCommunicationListener;
import net.sytador.common.views.option.OptionEditListView;
import net.sytador.qlibrary.web.QooJsBridge;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

/**
 * The web shopping container (J08) with its JS bridge (J09), site login/logout (J14), the pay
 * hand-off of web checkout back to a partner app (J42), the notice page (J07) and the page's
 * encrypted auth, biometric and QCoin store (J15, on the device keystore's stand-in), started with
 * the extras their callers put, pages from the stand-in server's web site.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingWebActivityTest {

    /**
     * Pages load from this server's base URL under /web/; JUnit runs the rule around each test.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * setClass overwrites any component already in the intent with the given screen. setup() runs
     * create, start and resume, and the idle then runs work posted during those steps, such as the
     * first page load.
     */
    private ActivityController<? extends Activity> start(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(app, screen);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /**
     * The bridge is looked up under the name the WebView registered it with. If it is missing, the
     * assert fails here rather than as a null dereference in the test.
     */
    private static QooJsBridge pageBridge(Activity activity) {
        QooJsBridge bridge = (QooJsBridge) shadowOf(webView(activity)).getJavascriptInterface("sytador");
        assertNotNull(bridge);
        return bridge;
    }

    /** A member's login info as the site hands it to the app (LoginInfoData in Base64), with a QCoin wallet. */
    private static String loginInfo(String custNo) {
        // The wallet address is "W-" plus the customer number, so "C-3004" gives "W-C-3004", which
        // the QCoin test relies on. NO_WRAP keeps the Base64 on one line.
        String json = "{\"login_id\":\"alice\",\"enc_cust_no\":\"" + custNo + "\",\"qcoin_address\":\"W-" + custNo + "\"}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A page of the site, open for the member with that customer number. */
    private Activity memberPage(String custNo) {
        // Only the login info is stored, no login key, before the page starts, so the page opens
        // with that member's customer number and wallet.
        PreferenceLoginManager.getInstance(app).setLoginInfoValue(loginInfo(custNo), true);
        return start(ShoppingWebActivity.class, new Intent().putExtra("url", shop.server().baseUrl() + "/web/")).get();
    }

    /** A fingerprint is enrolled and the app may use it. */
    private void enrolFingerprint() {
        // Sets the system feature, a detected sensor, one enrolled fingerprint and the fingerprint
        // permission, so every part of the device state a biometric check can read is in place.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
    }

    /** The result the app hands the page's callback (the JSON argument of its call), once it comes. */
    private static JSONObject answer(Activity web, String callback) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable but can fill an
        // array slot.
        String[] script = new String[1];
        assertTrue(callback, Screens.idleUntil(() -> {
            script[0] = shadowOf(webView(web)).getLastEvaluatedJavascript();
            return script[0] != null && script[0].contains(callback + "(");
        }));
        // Takes the text between "callback(" and the last ')' and strips one quote at each end.
        // For example, "onSaved('{\"return_code\":\"0\"}')" yields {"return_code":"0"}.
        String argument = script[0].substring(script[0].indexOf(callback + "(") + callback.length() + 1, script[0].lastIndexOf(')'));
        return new JSONObject(argument.replaceAll("^'|'$", ""));
    }

    /** The user passes the BiometricPrompt that the app shows; then what the page's callback gets. */
    private static JSONObject answerAfterPrompt(Activity web, String callback) throws Exception {
        // Waits until the app has shown a prompt, then reports a successful authentication to the
        // app's prompt callback before reading the page reply.
        assertTrue(Screens.idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        return answer(web, callback);
    }

    @Test
    public void routedGoodsLinkOpensTheSitePageInTheWebContainer() {
        // The link is on the app's configured web site, and AppUtils.startActivityWithUrl routes
        // it from a plain activity.
        String goods = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000001";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.startActivityWithUrl(home, goods);
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingWebActivity.class.getName(), routed.getComponent().getClassName());

        Activity web = start(ShoppingWebActivity.class, routed).get();

        String loaded = shadowOf(webView(web)).getLastLoadedUrl();
        // The configured site URL has to resolve to the server's /web/ path for this prefix check
        // to hold.
        assertTrue(loaded, loaded.startsWith(shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Goods/Goods.aspx"));
        assertTrue(loaded, loaded.contains("goodscode=1000001"));
    }

    @Test
    public void pageBridgeCopiesToClipboardAndCloses() {
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", shop.server().baseUrl() + "/web/")).get();

        // Bridge calls run on the test thread; the idle afterwards runs the work they posted, so
        // the clipboard is set and finish has been requested by the time of the asserts.
        pageBridge(web).copyClipboard("SUMMER-SALE-10");
        pageBridge(web).close();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SUMMER-SALE-10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void siteLoginKeepsTheKeyAndLogoutDropsIt() {
        String loginUrl = AppInitializer.sApplicationInfo.getLoginUrl();
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", loginUrl)).get();
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().startsWith(shop.server().baseUrl()));

        // what the stand-in's login page runs when a member is picked: the key and the member's login info
        pageBridge(web).saveLoginKeyValue("member-key-alice", true, Base64.encodeToString(
                "{\"login_id\":\"alice\",\"cust_nm\":\"Alice\",\"gender\":\"F\"}".getBytes(StandardCharsets.UTF_8), 0));
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceLoginManager login = PreferenceLoginManager.getInstance(app);
        assertEquals("member-key-alice", login.getLoginKeyValue());
        assertEquals("Alice", login.getLoginInfoValue().getUserName());

        AppUtils.appLogOut(app);
        // After logout the key reads back as an empty string, not null.
        assertEquals("", login.getLoginKeyValue());
        assertFalse(login.isLogin());
    }

    @Test
    public void refusedGoogleSignInSendsNothingToThePage() {
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", AppInitializer.sApplicationInfo.getLoginUrl())).get();
        // A snapshot of the last evaluated script; equality at the end shows that the cancelled
        // sign-in evaluated nothing new on the page.
        String before = shadowOf(webView(web)).getLastEvaluatedJavascript();

        pageBridge(web).googleLogin();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(web).getNextStartedActivityForResult();
        // The sign-in activity is started for a result with request code 9001, and a dialog stays
        // shown while the result is pending.
        assertEquals(9001, signIn.requestCode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Delivers RESULT_CANCELED with no data to the screen's onActivityResult, as when the user
        // backs out of sign-in.
        shadowOf(web).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, shadowOf(webView(web)).getLastEvaluatedJavascript());
    }

    @Test
    public void relatedSiteLoginReturnsToTheIntroWithTheNextUrl() {
        String next = shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000005";
        // the intent CommMainBaseActivity.doAppIntentAction builds for a login-first app intent
        Activity login = start(RelatedLoginActivity.class, new Intent()
                .putExtra("url", AppInitializer.sApplicationInfo.getLoginUrl()).putExtra("nextUrl", next)).get();

        // This overload takes no login info, only the key and the flag.
        pageBridge(login).saveLoginKeyValue("member-key-bob", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        Intent intro = null;
        // Drains every activity the login screen started and keeps the last one carrying
        // appIntentUrl, because other screens may be started along the way.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) if (i.hasExtra("appIntentUrl")) intro = i;
        assertNotNull(intro);
        assertEquals(next, intro.getStringExtra("appIntentUrl"));
        assertEquals("member-key-bob", PreferenceLoginManager.getInstance(app).getLoginKeyValue());
    }

    @Test
    public void pageOpensAPopupWebView() {
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", shop.server().baseUrl() + "/web/")).get();
        String popup = shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000006";

        // An empty second argument and a header-type query; the popup must open as its own screen
        // loading the given URL.
        pageBridge(web).openPopupWebView(popup, "", "app_header_type=popup");
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(PopupWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity shown = start(PopupWebViewActivity.class, intent).get();
        assertTrue(shadowOf(webView(shown)).getLastLoadedUrl().startsWith(popup));
    }

    @Test
    public void searchCategoryPageLinkOpensTheCategorySearch() {
        // the screen finishes in onCreate, as the system then neither starts nor resumes it
        Activity web = Robolectric.buildActivity(ShoppingWebActivity.class, new Intent(app, ShoppingWebActivity.class).putExtra("url", "qoo10://searchcategory?search_str=watch")).create().get();

        // The url extra holds an app scheme link, so the screen starts the category search instead
        // of loading a page.
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(SearchCategoryActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void speechToTextWithoutTheMicrophoneAnswersThePagesOwnCallback() throws Exception {
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", shop.server().baseUrl() + "/web/")).get();

        // The page passes its callback name; the app first asks the page whether that function
        // exists before it answers.
        pageBridge(web).speechToText("onSpeech");
        shadowOf(Looper.getMainLooper()).idle();
        // the page has its callback: the app's check for it answers "define"
        String check = shadowOf(webView(web)).getLastEvaluatedJavascript();
        assertTrue(check, check.contains("typeof window.onSpeech "));
        // Returns the check's result as a JSON-encoded JavaScript string, as evaluateJavascript
        // delivers it, so the app goes on to answer the callback.
        shadowOf(webView(web)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"define\"");

        // No microphone permission is granted in this test, and the page is expected to receive
        // return_code "-2".
        assertEquals("-2", answer(web, "onSpeech").getString("return_code"));
    }

    @Test
    public void unpaidCheckoutResultGoesBackToThePartnerApp() {
        // the intent CommMainBaseActivity.appPay builds for the scheme appPay
        Intent pay = new Intent()
                .putExtra("appPkg", "com.example.partner").putExtra("appKey", "partner-app-key").putExtra("appCode", "31")
                .putExtra("sdkVersion", "1").putExtra("callbackUri", "partner://pay").putExtra("appSignature", "sig")
                .putExtra("orderNo", "ORD-77")
                .putExtra("url", AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/AppPayment/MobilePayment.aspx?amount=10&sign=s&from_where=APP")
                .putExtra("appPayFromScheme", true);
        // appPayFromScheme together with the partner extras makes the screen report the pay result
        // to the partner app.
        Activity web = start(ShoppingWebActivity.class, pay).get();

        // A result code of -1 with empty message arguments; the broadcast must echo -1 and the
        // order number from the starting intent.
        pageBridge(web).appPayResult(-1, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = null;
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast addressed to the partner package is taken as the result.
        for (Intent i : sent) if ("com.example.partner".equals(i.getStringExtra("targetPkg"))) result = i;
        assertNotNull(result);
        assertEquals(-1, result.getIntExtra("resultCode", 0));
        assertEquals("ORD-77", result.getStringExtra("orderNo"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void noticePageClosesWhenLeft() {
        ActivityController<? extends Activity> notice = start(NoticeWebActivity.class,
                new Intent().putExtra("url", shop.server().baseUrl() + "/web/notice"));
        assertTrue(shadowOf(webView(notice.get())).getLastLoadedUrl().contains("/web/notice"));

        // Pausing alone must finish the notice screen; no back press or close call is made.
        notice.pause();
        assertTrue(notice.get().isFinishing());
    }

    @Test
    public void authInfoSavedWithoutBiometricsReadsBack() throws Exception {
        Activity web = memberPage("C-3001");

        pageBridge(web).saveAuthInfoWithoutBiometric("delivery_pin", "4821", "onSaved");
        // A saved value is confirmed with return_code "0".
        assertEquals("0", answer(web, "onSaved").getString("return_code"));

        pageBridge(web).getAuthInfoWithoutBiometric("delivery_pin", "onRead");
        JSONObject read = answer(web, "onRead");
        assertEquals("0", read.getString("return_code"));
        assertEquals("4821", read.getString("auth_data"));

        // A key never saved answers "-1".
        pageBridge(web).getAuthInfoWithoutBiometric("card_pin", "onMissing");
        assertEquals("-1", answer(web, "onMissing").getString("return_code"));
    }

    @Test
    public void authInfoStillReadsBackAfterTheSideMenusShareRowFetchedItsShortUrl() throws Exception {
        PreferenceLoginManager login = PreferenceLoginManager.getInstance(app);
        // The side menu's share row needs a logged-in member, so a key is stored in addition to
        // the login info.
        login.setLoginKeyValue("member-key-alice", true);
        Activity web = memberPage("7000001");
        // the share row (HomeSideMainShareHolder) takes the member's affiliate code from the short URL's answer
        web.findViewById(R.id.home_left_menu_button).performClick();
        RecyclerView menu = web.findViewById(R.id.main_side_recycler_view);
        assertTrue(Screens.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0));
        // Scrolling to the last item binds the share row, which makes the share row fetch the
        // short URL.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        // Non-empty affiliate share info shows that the short URL's answer has been stored before
        // the auth store is used.
        assertTrue(Screens.idleUntil(() -> !login.getMainAffiliateShareInfo().isEmpty()));

        pageBridge(web).saveAuthInfoWithoutBiometric("delivery_pin", "5130", "onSaved");
        assertEquals("0", answer(web, "onSaved").getString("return_code"));
        pageBridge(web).getAuthInfoWithoutBiometric("delivery_pin", "onRead");
        assertEquals("5130", answer(web, "onRead").getString("auth_data"));
    }

    @Test
    public void biometricInfoSavedForAKeyReadsBackAfterThePrompt() throws Exception {
        enrolFingerprint();
        Activity web = memberPage("C-3002");

        // Saving with "Y" asks for the biometric prompt first, so the save reply arrives only
        // after the prompt is passed.
        pageBridge(web).saveBiometricInfo("Y", "pay_pin", "700913", "onSaved");
        assertEquals("0", answerAfterPrompt(web, "onSaved").getString("return_code"));

        pageBridge(web).requestBiometricAuth("pay_pin", "onRead");
        JSONObject read = answerAfterPrompt(web, "onRead");
        assertEquals("0", read.getString("return_code"));
        assertEquals("700913", read.getString("password"));

        // After the prompt, a key with nothing saved answers "-2".
        pageBridge(web).requestBiometricAuth("card_pin", "onMissing");
        assertEquals("-2", answerAfterPrompt(web, "onMissing").getString("return_code"));
    }

    @Test
    public void biometricsAllowedFollowsTheOnlyKeyDeletedAndSavedAgain() throws Exception {
        enrolFingerprint();
        Activity web = memberPage("C-3006");
        pageBridge(web).saveBiometricInfo("Y", "pay_pin", "700913", "onSaved");
        assertEquals("0", answerAfterPrompt(web, "onSaved").getString("return_code"));

        // pay_pin is the only key saved, so deleting it should leave biometrics not allowed until
        // the key is saved again.
        pageBridge(web).deleteBiometricConfig("pay_pin", "onDeleted");
        assertEquals("0", answer(web, "onDeleted").getString("return_code"));
        pageBridge(web).getBiometricTotalConfig("onConfig");
        assertFalse(answer(web, "onConfig").getBoolean("biometricsAllowed"));

        pageBridge(web).saveBiometricInfo("Y", "pay_pin", "700913", "onSavedAgain");
        assertEquals("0", answerAfterPrompt(web, "onSavedAgain").getString("return_code"));
        pageBridge(web).getBiometricTotalConfig("onConfigAgain");
        assertTrue(answer(web, "onConfigAgain").getBoolean("biometricsAllowed"));
    }

    @Test
    public void biometricLoginSavedForAMemberReadsBackAfterThePrompt() throws Exception {
        enrolFingerprint();
        Activity web = memberPage("C-3003");

        // Stores a login token and email for the member whose page is open, behind the biometric
        // prompt.
        pageBridge(web).saveBiometricsDataForLogin("onSaved", "login-token-3003", "alice@example.com");
        assertEquals("0", answerAfterPrompt(web, "onSaved").getString("return_code"));

        pageBridge(web).requestBiometricsLogin("onLogin", "C-3003");
        JSONObject login = answerAfterPrompt(web, "onLogin");
        assertEquals("0", login.getString("return_code"));
        assertEquals("login-token-3003", login.getString("password_value"));

        // A customer number other than the one saved answers "-4" after the prompt.
        pageBridge(web).requestBiometricsLogin("onOther", "C-9999");
        assertEquals("-4", answerAfterPrompt(web, "onOther").getString("return_code"));
    }

    @Test
    public void qcoinPasswordSavedOnThePageReadsBackAfterTheWalletsMemberLogsIn() throws Exception {
        enrolFingerprint();
        // The login page opens with no member stored, so the QCoin password is first kept under
        // the wallet address alone.
        Activity web = start(ShoppingWebActivity.class, new Intent().putExtra("url", AppInitializer.sApplicationInfo.getLoginUrl())).get();

        pageBridge(web).saveQCoinPassword("W-C-3004", "qc-pass-31", "onSaved");
        assertEquals("0", answer(web, "onSaved").getString("return_code"));

        // the login moves the wallet's password into the member's store (AppUtils.checkQCoinWalletAddress)
        pageBridge(web).saveLoginKeyValue("member-key-carol", true, loginInfo("C-3004"));
        // The password no longer being stored under the wallet address shows that the login has
        // moved it.
        assertTrue(Screens.idleUntil(() -> !QCoinPasswordManager.getInstance(app).existsQCoinPassword("W-C-3004")));
        // QCOIN_FINDPW reads the moved password back after the biometric prompt.
        pageBridge(web).requestBiometricAuth("QCOIN_FINDPW", "onLoaded");
        assertEquals("qc-pass-31", answerAfterPrompt(web, "onLoaded").getString("password"));
    }

    @Test
    public void facebookLoginCompletesWhenTheBusinessIdsCannotBeFetched() {
        Activity web = memberPage("C-3007");
        String[] completed = new String[1];
        // The callback records "userId|bsUids" so the test can see both values the login hands on.
        FacebookLogin login = new FacebookLogin(web, (userId, userEmail, userName, userGender, bsUids, token) -> completed[0] = userId + "|" + bsUids);
        // graph.invalid never resolves, so the Graph request ends in an error without JSON
        String domain = FacebookSdk.getFacebookDomain();
        // The SDK's domain and executor are saved here and restored in the finally block, so later
        // tests keep the SDK's normal settings even if this one fails.
        Executor executor = FacebookSdk.getExecutor();
        FacebookSdk.setFacebookDomain("invalid");
        // a thread of its own, so the SDK's set-up requests of the earlier tests don't hold it up
        FacebookSdk.setExecutor(Executors.newSingleThreadExecutor());
        try {
            login.callBusinessMapping("fb-3007", "alice@example.com", "Alice", "female", "fb-token");
            assertTrue(Screens.idleUntil(() -> completed[0] != null));
        } finally {
            FacebookSdk.setFacebookDomain(domain);
            FacebookSdk.setExecutor(executor);
        }
        // A failed business-id fetch still completes the login, with an empty string (not null)
        // for the business ids.
        assertEquals("fb-3007|", completed[0]);
    }

    @Test
    public void affiliateCodeFromThePageKeepsTheMembersWallet() {
        Activity web = memberPage("C-3005");

        // The affiliate code must be merged into the stored login info without losing the member's
        // other fields.
        pageBridge(web).setOpenAffiliateCode("AFF-3005");
        PreferenceLoginManager login = PreferenceLoginManager.getInstance(app);
        assertTrue(Screens.idleUntil(() -> "AFF-3005".equals(login.getLoginInfoValue().getOpenAffiliateCode())));
        // The wallet address from loginInfo is still there, so the update rewrote only the
        // affiliate code.
        assertEquals("W-C-3005", login.getLoginInfoValue().getQcoinAddress());
    }

    @Test
    public void optionSearchTypedAgainAfterDoneFiltersByTheNewText() {
        // The view is built on the application context wrapped in the app theme, with no activity
        // behind it.
        OptionEditListView list = new OptionEditListView(new ContextThemeWrapper(app, R.style.AppTheme));
        List<String> keywords = new ArrayList<>();
        list.setComListener(new OptionDetailCommunicationListener() {
            public void onOptionItemClick(OptionEditListView view, View childView, int position) {}
            public void updateKeywordList(String keyword, OptionEditListView view) { keywords.add(keyword); }
        });
        EditText field = list.getSearchEditText();
        field.setText("red");
        // Done on the keyboard reports "red" through updateKeywordList.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // the option drawer shows the cursor again when the field is touched, then the user types
        list.setCursorVisible(true);
        // The new text must be reported as its own keyword; the list expects exactly two calls, in
        // this order.
        field.setText("blue");

        assertEquals(List.of("red", "blue"), keywords);
    }
}

/*
 * Checks QooContentProvider by calling it through ContentResolver.call with a key_hash and an
 * optional data extra, while the main looper is stepped. The app's own key hash from
 * QUtils.getAppKeyHash stands for a verified sibling. One test saves and reads login data back,
 * one makes the call come from another installed package with a different signature, and one sends
 * a made-up key hash; both of the last two then look for the saved record.
 */
package net.sytador.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.sytador.common.BuildConfig;
import net.sytador.common.ShopServerRule;
import net.sytador.qlibrary.utils.QUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

/**
 * J15: a sibling app stores and reads shared biometric login data through the app's exported
 * QooContentProvider, which lets only callers whose own key hash (from the package manager) the server accepts
 * (GetAppAuthKeyCheckResult_510) through.
 */
@RunWith(RobolectricTestRunner.class)
public class QooContentProviderTest {

    /**
     * Public so JUnit applies it; a fresh rule runs around every test.
     */
    @Rule
    public ShopServerRule server = new ShopServerRule();

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The authority is the application id followed by ".QooContentProvider".
     */
    private final Uri provider = Uri.parse("content://" + BuildConfig.APPLICATION_ID + ".QooContentProvider/");

    /** A sibling app signed with the same certificate sends its key hash as BiometricResolver does. */
    private String siblingKeyHash() {
        return QUtils.getAppKeyHash(context);
    }

    /** Provider calls from another app arrive on a binder thread while the main thread runs. */
    private Bundle call(String method, String keyHash, String data) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("key_hash", keyHash);
        if (data != null) extras.putString("data", data);
        // supplyAsync runs the call on a pool thread, leaving the test thread free to step the
        // main looper the provider waits on.
        CompletableFuture<Bundle> answer = CompletableFuture.supplyAsync(
                () -> context.getContentResolver().call(provider, method, null, extras));
        // Up to about 10 seconds in 20 ms steps, moving both the looper clock and real time
        // forward.
        for (int waited = 0; !answer.isDone() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the provider's 5 s limit runs on this clock
            Thread.sleep(20);
        }
        // Returns null if the call has not finished by then.
        return answer.getNow(null);
    }

    @Test
    public void verifiedSiblingSavesAndReadsBiometricLogin() throws Exception {
        String login = "{\"encCustNo\":\"C-1001\",\"dispText\":\"ravi@example.com\",\"registerDate\":1700000000000}";
        // The save's own answer is not checked; the read below shows whether it was stored.
        call("saveBiometricLoginData", siblingKeyHash(), login);

        Bundle read = call("getBiometricLoginData", siblingKeyHash(), null);
        assertTrue(read.getString("data").contains("\"C-1001\""));
        assertTrue(read.getString("data").contains("ravi@example.com"));
    }

    @Test
    public void appWithAnotherCertificateSendingTheSiblingsKeyHashReadsNothing() throws Exception {
        // The save is made by the test's own uid first, so there is a record the other app could
        // read.
        call("saveBiometricLoginData", siblingKeyHash(), "{\"encCustNo\":\"C-3003\",\"dispText\":\"x\",\"registerDate\":1}");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.signatures = new Signature[] {new Signature("other-app-release".getBytes(StandardCharsets.UTF_8))};
        shadowOf(context.getPackageManager()).installPackage(other);
        shadowOf(context.getPackageManager()).setPackagesForUid(10123, "com.example.other");
        // From here the provider sees its caller as uid 10123, which the package manager maps to
        // the package signed with another certificate.
        ShadowBinder.setCallingUid(10123);

        // A missing data entry reads as no text, so both an empty answer and one without the
        // record pass.
        assertFalse(call("getBiometricLoginData", siblingKeyHash(), null).getString("data", "").contains("C-3003"));
    }

    @Test
    public void unverifiedCallerGetsNothingAndStoresNothing() throws Exception {
        String login = "{\"encCustNo\":\"C-2002\",\"dispText\":\"x\",\"registerDate\":1}";
        // An empty bundle means the provider answered nothing to the made-up hash.
        assertEquals(0, call("saveBiometricLoginData", "forged-key-hash", login).size());

        // Reading with a valid hash shows the record from the rejected save was never stored.
        assertFalse(call("getBiometricLoginData", siblingKeyHash(), null).getString("data", "").contains("C-2002"));
    }
}

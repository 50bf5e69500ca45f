/*
 * Stand-in for the device's Play services push token, for the start and the tests; never built
 * into the app. On a device FirebaseMessaging.getToken() has Play services issue the app's token;
 * Robolectric has no Play services, so that task fails. This shadow of FirebaseMessaging
 * (robolectric.properties registers it for every test and the start) answers the ask as the
 * device does: with a token made for this installation on the first ask, kept in the app's data
 * for later asks, so that a new install (each test's fresh app) gets a new one.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseMessaging.class)
public class PlayServicesToken {

    private static final String STORE = "play_services_token";
    private static final String TOKEN = "token";

    @Implementation
    protected Task<String> getToken() {
        // The task returned here is already complete, whereas on a device the task from getToken
        // completes later, once Play services has answered.
        return Tasks.forResult(installationToken(RuntimeEnvironment.getApplication()));
    }

    /** This installation's token: made on the first ask (an installation id, then the token proper). */
    private static synchronized String installationToken(Context context) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String token = store.getString(TOKEN, null);
        if (token == null) {
            token = random(16) + ":" + random(105);
            store.edit().putString(TOKEN, token).commit();
        }
        return token;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}

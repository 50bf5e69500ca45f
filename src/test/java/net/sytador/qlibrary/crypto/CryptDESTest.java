/*
 * Round-trips a string with non-ASCII text through CryptDES, once with the context's key and once
 * with a given chat key. It also checks that an empty string stays empty and that a different key
 * does not give the text back.
 */
package net.sytador.qlibrary.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DES round trips with the app's key and with a given one (QMS chat); another key does not decrypt. */
@RunWith(RobolectricTestRunner.class)
public class CryptDESTest {

    @Test
    public void roundTripsAndRejectsAnotherKey() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String plain = "cust_no=1001&name=Priya \u20b9";

        String sealed = CryptDES.encrypt(context, plain);
        assertNotEquals(plain, sealed);
        assertEquals(plain, CryptDES.decrypt(context, sealed));

        String chat = CryptDES.encryptByKey(plain, "room1234");
        assertEquals(plain, CryptDES.decryptByKey(chat, "room1234"));
        assertEquals("", CryptDES.encryptByKey("", "room1234"));
        String other;
        try {
            // A wrong key either throws or returns other text. Both count as a refusal, since
            // neither null nor a different string equals plain.
            other = CryptDES.decryptByKey(chat, "other123");
        } catch (Exception e) {
            other = null; // FAIL_DECRYPT: bad padding
        }
        assertNotEquals(plain, other);
    }
}

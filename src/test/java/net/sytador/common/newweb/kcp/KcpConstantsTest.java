/*
 * Drives the KcpConstants singleton's kcppay result check and records what it hands back through
 * its listener. Each call to result sets a fresh listener, marks a payment in progress and puts in
 * a result uri. It then runs checkResult with the app's scheme. Cancelled and malformed keys are
 * expected to call onFinishActivity, and an approved key to call webviewLoadUrl.
 */
package net.sytador.common.newweb.kcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ISP card-pay result rules (scheme kcppay) that decide what the checkout page gets back: a
 * cancelled or malformed approval ends the payment screen with the reason, an approved one goes
 * on to the approval page with the key, and each result is handled once.
 */
@RunWith(RobolectricTestRunner.class)
public class KcpConstantsTest {

    /**
     * Both lists belong to the test instance, so each test starts with them empty even though
     * KcpConstants is one shared instance.
     */
    private final List<String> loaded = new ArrayList<>();
    private final List<String> finished = new ArrayList<>();

    /**
     * Writes the singleton's state and pending uri directly, as a returning kcppay link would, so
     * checkResult has a result to act on.
     */
    private void result(String query) {
        KcpConstants kcp = KcpConstants.getInstance();
        kcp.setChangePaymentListener(new KcpConstants.ChangePaymentListener() {
            @Override
            public void webviewLoadUrl(String value) {
                loaded.add(value);
            }

            @Override
            public void onFinishActivity(String msg) {
                finished.add(msg);
            }
        });
        kcp.m_nStat = KcpConstants.PROGRESS_STAT_IN;
        kcp.m_uriResult = Uri.parse("shopapp://kcppay?" + query);
        kcp.checkResult("shopapp://");
    }

    @Test
    public void cancelledAndMalformedApprovalsEndThePaymentOnce() {
        result("approval_key=AB12CD3001");
        // Each of these two keys is expected to end the payment on its own, which gives two
        // finishes and no load.
        result("approval_key=0000");
        assertEquals(2, finished.size());
        assertEquals(0, loaded.size());
        // The handled result is expected to be cleared from the singleton.
        assertNull(KcpConstants.getInstance().m_uriResult);

        // A second check with the result cleared must not finish again: each result is handled
        // only once.
        KcpConstants.getInstance().checkResult("shopapp://");
        assertEquals(2, finished.size());
    }

    @Test
    public void approvedResultGoesOnWithTheKeyOnly() {
        result("approval_key=AB12CD0000");
        assertEquals(1, loaded.size());
        // The last four characters of AB12CD0000 are dropped, so only "AB12CD" is sent on,
        // appended as the url's last parameter.
        assertEquals(true, loaded.get(0).endsWith("&approval_key=AB12CD"));
        assertEquals(0, finished.size());
    }
}

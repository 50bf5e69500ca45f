/*
 * Checks both ends of link sharing. ShareActivity must replace a product page link with a short
 * URL made by the server. ShareTwitterActivity must turn a SEND intent into a VIEW intent that
 * carries the link. The first test builds the JSON "data" extra by hand and polls the copy-url
 * text. The second reads the next started activity through Robolectric's shadow.
 */
package net.sytador.common.shopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.activitys.ShareTwitterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Share (J20): the share screen swaps the page link for the stand-in server's short URL
 * (GetShareShortUrl2), and the Twitter relay of CommShareDialogHelper opens the sharer with the
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareShortUrlTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void shareScreenShowsTheServersShortUrl() throws Exception {
        // The page sits under the rule's base URL, so the short URL is expected under the same
        // base.
        String page = shop.server().baseUrl() + "/web/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=1000001";
        Intent share = new Intent(app, ShareActivity.class).putExtra("type", 1)
                .putExtra("data", "{\"url\":\"" + page + "\",\"title\":\"Floral Maxi Dress\"}");
        Activity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        TextView copyUrl = screen.findViewById(R.id.copy_url_text);
        // The text starts as the page link. The loop idles the main looper and sleeps in 20 ms
        // steps until the text changes, and gives up after 10000 ms of counted sleep, which is at
        // most 500 passes.
        for (int waited = 0; copyUrl.getText().toString().equals(page) && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        String shortUrl = copyUrl.getText().toString();
        // After a timeout the text is still the page link, which fails this prefix check and
        // prints the text.
        assertTrue(shortUrl, shortUrl.startsWith(shop.server().baseUrl() + "/s/"));
    }

    @Test
    public void twitterRelayOpensTheSharerWithTheLink() {
        String link = shop.server().baseUrl() + "/s/abc";
        Intent relay = new Intent(app, ShareTwitterActivity.class).setAction(Intent.ACTION_SEND)
                .putExtra("link", link).setType("text/plain");
        Activity twitter = Robolectric.buildActivity(ShareTwitterActivity.class, relay).setup().get();

        // The relay starts the sharer during setup, so the intent is already queued. Its url query
        // parameter must equal the link unchanged, and the relay must be finishing.
        Intent view = shadowOf(twitter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getData().getQueryParameter("url"));
        assertTrue(twitter.isFinishing());
    }
}

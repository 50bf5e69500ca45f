/*
 * Feeds CaptureActivity a generated QR picture through its album button and checks which screen
 * the decoded text opens. scan draws the code into a 300 by 300 PNG in the cache directory using
 * the desktop javax.imageio API, then clicks btnAlbum. It answers the pick request with that
 * file's URI and polls the main looper until either an activity starts or an alert dialog appears.
 * A link opens ShoppingWebActivity with the url extra, and other text opens SearchTotalActivity
 * with the keyword extra. A picture with no code leaves an alert and starts no screen.
 */
package net.sytador.common.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.sytador.common.R;
import net.sytador.common.newweb.ShoppingWebActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** J38 QR scan: a QR picture chosen from the album is read by the app's zxing path and opened: a link as a page, other text as a search. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Scans a picture of text's QR code (a blank picture for null); the screen it opens, or null. */
    private Intent scan(String text) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File picture = new File(context.getCacheDir(), "qr.png");
        // A null text gives an all-false 300 by 300 matrix, which the loop below paints entirely
        // white, so there is no code to find.
        BitMatrix code = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Set bits become black (0) pixels and clear bits become white (0xFFFFFF), one pixel for
        // each cell of the 300 by 300 matrix.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        ImageIO.write(image, "png", picture);

        // As SearchActivity and the side menu start it.
        Activity activity = Robolectric.buildActivity(CaptureActivity.class, new Intent(context, CaptureActivity.class)).setup().get();
        activity.findViewById(R.id.btnAlbum).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The album button must start a pick for a result. That request is then cleared from the
        // queue, so the poll below only sees the screen opened by the scan.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.clearNextStartedActivities();
        // The result carries the PNG's file URI as the picked data.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Reset so an alert left by an earlier scan cannot end the poll early.
        ShadowAlertDialog.reset();
        Intent opened = null;
        // Ends on the first started activity or alert, or else after 10000 ms in 20 ms steps; null
        // is returned when only an alert appeared.
        for (int waited = 0; opened == null && ShadowAlertDialog.getLatestAlertDialog() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadow.getNextStartedActivity();
            Thread.sleep(20);
        }
        return opened;
    }

    @Test
    public void plainTextCodeSearchesForItsText() throws Exception {
        Intent opened = scan("wireless earbuds");
        assertNotNull(opened);
        assertEquals(SearchTotalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("wireless earbuds", opened.getStringExtra("keyword"));
    }

    @Test
    public void linkCodeOpensTheLink() throws Exception {
        Intent opened = scan("https://www.example.com/promotion/summer?ref=qr");
        assertNotNull(opened);
        assertEquals(ShoppingWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/promotion/summer?ref=qr", opened.getStringExtra("url"));
    }

    @Test
    public void pictureWithoutCodeSaysSo() throws Exception {
        assertNull(scan(null));
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.qr_scan_not_found),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

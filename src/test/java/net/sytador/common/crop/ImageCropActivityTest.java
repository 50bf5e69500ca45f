/*
 * Checks both crop screens from start to result on a 200x100 PNG written to the cache dir. The
 * edit crop is polled until its highlight view exists and its default frame is checked. Then its
 * confirm button is pressed and the test polls until the screen finishes before reading the result
 * file. The oval profile crop is built with CropImage's intent builder, checked for a square frame
 * and confirmed. Its result is decoded through CropImage.getActivityResult.
 */
package net.sytador.common.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.sytador.common.R;
import net.sytador.common.crop.circle.CropImage;
import net.sytador.common.crop.circle.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * J34 photo edit: the crop screens crop a chosen photo to their frame and hand the cropped file back
 * (the review photo edit, and the oval profile crop).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void editCropHandsBackTheCroppedFile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File photo = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
        // As SendMediaPagerActivity sends it for the photo on page 0.
        Intent intent = new Intent(app, ImageCropActivity.class).setData(Uri.fromFile(photo))
                .putExtra("cropType", ImageCropActivity.Type.EDIT).putExtra("cropTag", 0);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        CropImageView image = crop.findViewById(R.id.crop_image);
        // The highlight is added some time after start, so the loop idles and sleeps in 20 ms
        // steps for up to about 10 s.
        for (int waited = 0; image.getHighlightViews().isEmpty() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The default frame: 70% of the photo, centred.
        assertEquals(140, image.getHighlightViews().get(0).getCropRect().width());
        assertEquals(70, image.getHighlightViews().get(0).getCropRect().height());

        // The click starts the save. The screen finishes only after the save is done, so the next
        // loop waits on isFinishing before reading the result.
        crop.findViewById(R.id.search_btn).performClick();
        ShadowActivity shadow = shadowOf(crop);
        for (int waited = 0; !crop.isFinishing() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File cropped = new File(shadow.getResultIntent().getData().getPath());
        assertEquals("0cropTemp.jpg", cropped.getName());
        // A length above zero shows the cropped image was actually written to the file.
        assertTrue(cropped.length() > 0);
    }

    @Test
    public void profileCropIsSquareAndHandedBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File photo = new File(app.getCacheDir(), "profile.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
        // As CommWebBaseActivity opens it for the profile picture (request code 203).
        Intent intent = CropImage.activity(Uri.fromFile(photo)).setGuidelines(net.sytador.common.crop.circle.CropImageView.Guidelines.ON)
                .setCropShape(net.sytador.common.crop.circle.CropImageView.CropShape.OVAL).setAspectRatio(1, 1).getIntent(app);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // One idle lets the view set up its crop window before the window is read.
        shadowOf(Looper.getMainLooper()).idle();
        net.sytador.common.crop.circle.CropImageView view = crop.findViewById(R.id.crop_image);
        assertEquals(view.getCropRect().width(), view.getCropRect().height());
        // The square frame can be no larger than the photo's shorter side of 100 px, and must not
        // be empty.
        assertTrue(view.getCropRect().height() > 0 && view.getCropRect().height() <= 100);

        crop.findViewById(R.id.done_button).performClick();
        // Unlike the edit crop, the result is read straight after the click with no wait, so this
        // screen must set it within the click.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        // A null error together with a non-empty output file means the crop succeeded.
        assertEquals(null, result.getError());
        assertTrue(new File(result.getUri().getPath()).length() > 0);
    }
}

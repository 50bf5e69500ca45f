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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J34 photo edit: the crop screen crops a chosen photo to its frame and hands the cropped file back. */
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
        for (int waited = 0; image.getHighlightViews().isEmpty() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The default frame: 70% of the photo, centred.
        assertEquals(140, image.getHighlightViews().get(0).getCropRect().width());
        assertEquals(70, image.getHighlightViews().get(0).getCropRect().height());

        crop.findViewById(R.id.search_btn).performClick();
        ShadowActivity shadow = shadowOf(crop);
        for (int waited = 0; !crop.isFinishing() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File cropped = new File(shadow.getResultIntent().getData().getPath());
        assertEquals("0cropTemp.jpg", cropped.getName());
        assertTrue(cropped.length() > 0);
    }
}

/*
 * Checks that each camera, media and crop screen survives its start. A picture file and a video
 * path are made in the cache dir. Each screen is given the extras its caller sends, and
 * assertStarts builds it and runs the main looper for a while. If the screen has begun finishing,
 * assertStarts fails with the screen's simple name. Only survival is checked, not what the screens
 * show.
 */
package net.sytador.common.camera;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import net.sytador.common.camera.activity.CameraActivity;
import net.sytador.common.camera.activity.CameraDetailActivity;
import net.sytador.common.camera.activity.CameraVideoActivity;
import net.sytador.common.camera.activity.SendMediaPagerActivity;
import net.sytador.common.camera.activity.VideoOverviewActivity;
import net.sytador.common.camera.activity.VideoPlayActivity;
import net.sytador.common.camera.data.GalleryDataInfo;
import net.sytador.common.camera.data.MediaPicker;
import net.sytador.common.crop.SelectCategoryActivity;
import net.sytador.common.crop.UpLoadImageCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J34 camera and media screens start, inflate and stay open from the intents that their callers
 * send (camera and microphone are Robolectric's shadows).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensStartTest {

    /**
     * Twenty rounds of 50 ms looper time plus 10 ms real sleep give delayed callbacks and
     * background loads about one second of looper time. A screen that calls finish() in that
     * window fails the check.
     */
    private static void assertStarts(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertFalse(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void screensStartFromTheirCallersIntents() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        File picture = new File(app.getCacheDir(), "picture.png");
        // A real 64x48 PNG is written with ImageIO, so screens that decode the picture get a valid
        // image file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri pictureUri = Uri.fromFile(picture);
        // Only the path is built; no clip.mp4 file is written, so the two video screens are
        // checked to stay open even though the file does not exist.
        String video = new File(app.getCacheDir(), "clip.mp4").getPath();

        // ShoppingWebActivity.startCameraModuleActivity (JS openQsquareItem).
        assertStarts(CameraActivity.class, new Intent(app, CameraActivity.class)
                .putExtra("jsonData", "{\"tabType\":\"C\",\"callback\":\"onQsquareItem\",\"folder\":\"qsquare\"}").putExtra("function", true));
        // CommWebBaseActivity.doCustomGalleryAction for a video upload.
        MediaPicker.MediaConfig videoConfig = new MediaPicker.MediaConfig();
        videoConfig.setType(MediaPicker.MediaType.VIDEO);
        videoConfig.setDirectgetPhoto(true);
        // The config travels as an intent extra, so MediaPicker.MediaConfig must be Parcelable or
        // Serializable for putExtra to take it.
        assertStarts(CameraVideoActivity.class, new Intent(app, CameraVideoActivity.class).putExtra("config", videoConfig));
        // CameraFragment after a shot (RESULT_CAMERA, the preview).
        assertStarts(CameraDetailActivity.class, new Intent(app, CameraDetailActivity.class).putExtra("FragmentType", 0).setData(pictureUri));
        // MediaPicker after a gallery pick.
        ArrayList<GalleryDataInfo> picked = new ArrayList<>();
        GalleryDataInfo info = new GalleryDataInfo();
        // Only the original URI is set on the gallery item; the pager is expected to start from
        // that alone.
        info.setOrgUri(pictureUri.toString());
        picked.add(info);
        assertStarts(SendMediaPagerActivity.class, new Intent(app, SendMediaPagerActivity.class)
                .putExtra(MediaPicker.SELECT_MEDIA_LIST, picked).putExtra(MediaPicker.MEDIA_CONFIG, new MediaPicker.MediaConfig()));
        // MediaPicker after a video pick, VideoGalleryFragment on a video tap.
        assertStarts(VideoOverviewActivity.class, new Intent(app, VideoOverviewActivity.class).setData(Uri.fromFile(new File(video))));
        // VideoPlayActivity takes the plain path as a string extra, unlike VideoOverviewActivity,
        // which gets a file URI as its data.
        assertStarts(VideoPlayActivity.class, new Intent(app, VideoPlayActivity.class).putExtra("videoUri", video));
        // ImageCropActivity after the upload, PreviewFragment's crop button.
        assertStarts(SelectCategoryActivity.class, new Intent(app, SelectCategoryActivity.class));
        // The crop screen gets the picture URI as data and "CROP" under the Tag extra.
        assertStarts(UpLoadImageCropActivity.class, new Intent(app, UpLoadImageCropActivity.class).putExtra("Tag", "CROP").setData(pictureUri));
    }
}

/*
 * Runs the gallery picker, the camera screen's gallery tab and the send preview against two photos
 * put into Robolectric's media store. reviewUploadPicker inserts the photos and builds the picker
 * intent with a four-photo limit. Tests then poll with idleUntil until the grid has an adapter and
 * give the RecyclerView an explicit size so view holders exist. Cells are then clicked by adapter
 * position. Results are read from the activity shadow: the returned intent, the next started
 * intent, or the pager adapter's items.
 */
package net.sytador.common.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.camera.adapter.MediaPagerAdapter;
import net.sytador.common.camera.data.GalleryDataInfo;
import net.sytador.common.camera.data.MediaPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J34 media upload: the multi-photo gallery lists the device's photos and hands the chosen ones back for upload. */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryTest {

    /**
     * Advances the looper clock 20 ms and sleeps 20 ms per round, for up to about 10 s. It returns
     * without failing on timeout, so the caller's next assertion reports the problem.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean() && waited < 10000; waited += 20) {
            // The grid loads after a 250 ms delay, so the looper's clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The two photos differ only in name and DATE_MODIFIED. Beach's 1700000200 is 100 seconds
     * later than shoes' 1700000100, which puts it first in newest-first order.
     */
    private static void insertPhotos(Application app) {
        for (String name : new String[]{"beach", "shoes"}) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name + ".jpg");
            photo.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH puts both photos under DCIM/Camera/, the folder the returned file URI
            // is later matched against.
            photo.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera/");
            photo.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, "beach".equals(name) ? 1700000200L : 1700000100L);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
    }

    /** The two photos in the media store, and the picker as CommWebBaseActivity starts it for a multi-photo review upload. */
    private static Intent reviewUploadPicker(Application app) {
        insertPhotos(app);
        MediaPicker.MediaConfig config = new MediaPicker.MediaConfig();
        // The limit of four is never reached here, since each test chooses at most one photo.
        config.setMaxSelectCount(4);
        config.setType(MediaPicker.MediaType.GALLERY);
        config.setDirectgetPhoto(true);
        return new Intent(app, CameraGalleryActivity.class).putExtra("config", config);
    }

    @Test
    public void chosenPhotoIsHandedBackForUpload() throws Exception {
        Intent intent = reviewUploadPicker(ApplicationProvider.getApplicationContext());
        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, intent).setup().get();

        idleUntil(() -> gallery.findViewById(R.id.gallery_gridview) != null
                && ((RecyclerView) gallery.findViewById(R.id.gallery_gridview)).getAdapter() != null);
        RecyclerView grid = gallery.findViewById(R.id.gallery_gridview);
        // The camera cell, then the two photos.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The grid is measured and laid out at 1080x1920 by hand; a grid without a size lays out
        // no cells, so findViewHolderForAdapterPosition would find nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the first photo, because position 0 is the camera cell. Clicking its
        // select_image_view selects it rather than opening it.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_image_view).performClick();
        // The send box appears once at least one photo is selected; clicking it returns the
        // selection.
        idleUntil(() -> gallery.findViewById(R.id.image_send_box).getVisibility() == View.VISIBLE);
        gallery.findViewById(R.id.image_send_box).performClick();

        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("upload", false));
        // This is an unchecked cast: the Serializable extra is taken to be a list of
        // GalleryDataInfo.
        List<GalleryDataInfo> chosen = (List<GalleryDataInfo>) shadow.getResultIntent().getSerializableExtra("images");
        assertEquals(1, chosen.size());
        // Newest first: the beach photo, as a file URI of the path that the media store keeps.
        assertTrue(chosen.get(0).getOrgUri(), chosen.get(0).getOrgUri().matches("file:///.*/DCIM/Camera/beach.*\\.jpg"));
    }

    @Test
    public void tappedPhotoOpensInTheDetailPager() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        insertPhotos(app);
        // As ShoppingWebActivity.startCameraModuleActivity sends it, on the gallery tab.
        Intent intent = new Intent(app, CameraActivity.class)
                .putExtra("jsonData", "{\"tabType\":\"G\",\"callback\":\"onQsquareItem\",\"folder\":\"qsquare\"}").putExtra("function", true);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // On this gallery tab the grid has no camera cell, so the count waited for is exactly the
        // two photos.
        idleUntil(() -> camera.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) camera.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView grid = camera.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the second photo here, because there is no camera cell before it.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Robolectric only records the started intent, so it is taken from the shadow and used to
        // build the detail screen by hand.
        Intent detailIntent = shadowOf(camera).getNextStartedActivityForResult().intent;
        CameraDetailActivity detail = Robolectric.buildActivity(CameraDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The pager creates its pages some time after setup, so the test waits until both child
        // views exist.
        idleUntil(() -> pager.getChildCount() == 2);
        // Both photos' pages, opened at the tapped one, with the bottom bar under them.
        assertEquals(2, pager.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());
        // The current item 1 matches the tapped adapter position.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void languageRestartKeepsThePickersConfig() throws Exception {
        Intent intent = reviewUploadPicker(ApplicationProvider.getApplicationContext());
        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, intent).setup().get();
        // The language is changed from the side menu while the picker is open.
        gallery.onChangedLanguage();

        // onChangedLanguage starts a fresh picker. Building that intent shows whether the config
        // extra was carried into the restart.
        Intent restart = shadowOf(gallery).getNextStartedActivity();
        CameraGalleryActivity again = Robolectric.buildActivity(CameraGalleryActivity.class, restart).setup().get();
        idleUntil(() -> again.findViewById(R.id.gallery_gridview) != null
                && ((RecyclerView) again.findViewById(R.id.gallery_gridview)).getAdapter() != null);
        // Still the camera cell, then the two photos; and the album list opens from the title.
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.gallery_gridview)).getAdapter().getItemCount());
        again.findViewById(R.id.picker_title).performClick();
        // The album list is added after the title tap, so it is polled for rather than read at
        // once.
        idleUntil(() -> again.findViewById(R.id.folder_list) != null);
        assertNotNull(again.findViewById(R.id.folder_list));
    }

    @Test
    public void editedPhotoReplacesItsPreviewPageAfterRecreation() throws Exception {
        Intent intent = reviewUploadPicker(ApplicationProvider.getApplicationContext());
        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, intent).setup().get();
        idleUntil(() -> gallery.findViewById(R.id.gallery_gridview) != null
                && ((RecyclerView) gallery.findViewById(R.id.gallery_gridview)).getAdapter() != null);
        RecyclerView grid = gallery.findViewById(R.id.gallery_gridview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the cell itself, not its select view, opens the send preview for a result.
        Intent previewIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;

        // The preview was recreated while the editor was open: its result arrives before the pager
        // has made its pages.
        SendMediaPagerActivity preview = Robolectric.buildActivity(SendMediaPagerActivity.class, previewIntent).create().start().get();
        Uri edited = Uri.parse("file:///data/edited_beach.jpg");
        // The activity is only created and started, so onActivityResult runs with no pages built.
        // The result must therefore update the adapter's data, since there are no page views to
        // change yet.
        preview.onActivityResult(202, Activity.RESULT_OK, new Intent().setData(edited));

        MediaPagerAdapter pages = (MediaPagerAdapter) ((ViewPager) preview.findViewById(R.id.media_view_pager)).getAdapter();
        // Page 0 holds the tapped photo, whose original URI must now be the edited file.
        assertEquals(edited.toString(), pages.getItem(0).getOrgUri());
    }
}

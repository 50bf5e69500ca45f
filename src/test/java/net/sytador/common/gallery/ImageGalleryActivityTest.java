/*
 * Tests the two ways the image gallery gets its pages. With a goods number in the extras, the
 * gallery gets its images from the server of ShopServerRule and sets its ViewPager adapter only
 * after they arrive. With comma-separated thumbnail and large-image lists, the adapter is built
 * straight from the extras during setup.
 */
package net.sytador.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.R;
import net.sytador.common.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J34 image viewer: a goods' images come from the server (GetAdditionalImgURL2), a review's from the page. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    /**
     * Supplies the server that answers the gallery's image request for the goods number.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void goodsImagesLoadFromServer() throws Exception {
        // As CommWebBaseActivity.openAllImageViews sends it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageGalleryActivity.class).putExtra("GoodsNO", "1000001");
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.gallery_view_pager);
        // The adapter stays null until the server's answer is handled, so the test polls for it
        // for up to 10000 ms.
        for (int waited = 0; pager.getAdapter() == null && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The test expects the server to give three images for goods 1000001.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void reviewImagesPairThumbnailsWithLargeImages() {
        // As CommWebBaseActivity.showPremiumReviewImages sends it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageGalleryActivity.class)
                .putExtra("ThumbNailImages", "http://127.0.0.1:1/s1.png,http://127.0.0.1:1/s2.png")
                .putExtra("Images", "http://127.0.0.1:1/l1.png,http://127.0.0.1:1/l2.png");
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.gallery_view_pager);
        // Nothing is polled here, so the adapter must already be in place when setup returns, with
        // one page per pair.
        assertEquals(2, pager.getAdapter().getCount());
    }
}

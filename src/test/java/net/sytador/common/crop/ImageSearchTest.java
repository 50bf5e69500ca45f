/*
 * Tests the image search flow: a photo picked from the gallery reaches the crop screen, a category
 * must be chosen, an uploaded picture is listed against goods, and nameless sub-categories are
 * left out of the category row. The tests that load data share the HTTP server from
 * ShopServerRule, and picture writes the PNG files they use. Where work finishes in the
 * background, a test polls in 20 ms steps. In each step it idles the main looper so posted
 * callbacks run, then sleeps so other threads can progress. It gives up after 10000 ms and lets
 * the following assertions report the failure.
 */
package net.sytador.common.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.ShopServerRule;
import net.sytador.common.jsonentity.CategorySearchResult;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.SearchListener;
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity;
import net.sytador.common.shopping.search.keyword.holder.SubHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J25 image search: a photo from the gallery goes to the crop screen, a category must be chosen, and an
 * uploaded picture lists the goods nearest to its colour first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own rule and
     * server.
     */
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    /**
     * Writes a solid 60x40 PNG in one colour, so any crop of it has the same colour. The file name
     * is fixed, so each call overwrites the previous file in the cache directory.
     */
    private File picture(int rgb) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getCacheDir(), "photo.png");
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB has no alpha channel, so only the low 24 bits of rgb are stored for each
        // pixel.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 60; x++) image.setRGB(x, y, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void galleryPhotoOpensCropScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The permission is granted before the click, so the test sees only what the screen does
        // once it may read images.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri photo = Uri.fromFile(picture(0x2E86C1));
        // As ImageCropActivity sends it when the crop is cancelled.
        Intent start = new Intent(app, ImageSearchActivity.class).putExtra("imagePV", "2364");
        Activity search = Robolectric.buildActivity(ImageSearchActivity.class, start).setup().get();
        search.findViewById(R.id.upload_image_btn).performClick();
        ShadowActivity shadow = shadowOf(search);
        // The click must start the picker for a result, and the picker intent must use
        // ACTION_PICK.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clears the queue of started activities, so the next getNextStartedActivity returns the
        // screen that the picker result opens and not an earlier start.
        shadow.clearNextStartedActivities();
        // Hands back the file Uri as the intent data, the way a gallery returns a picked image.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The crop screen must get the same Uri and the unchanged "imagePV" value. The search
        // screen must finish once it has handed off.
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getData());
        assertEquals("2364", crop.getStringExtra("imagePV"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void categoryMustBeChosenBeforeSearching() throws Exception {
        // The app reaches this screen long after its start installed the bundled contents (categories).
        AppInitializer started = AppInitializer.getInstance(ApplicationProvider.getApplicationContext());
        // Waits until the initializer reports that the contents are installed. The category grid
        // reads its rows from these contents.
        for (int waited = 0; !started.isContentsInstalled() && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // As ImageCropActivity asks for the category once the upload is done.
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SelectCategoryActivity.class)).setup().get();
        RecyclerView grid = select.findViewById(R.id.category_recycler);
        // At least 4 rows must be present before any click, or the positions used below would not
        // exist yet.
        for (int waited = 0; grid.getAdapter().getItemCount() < 4 && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A search with no category chosen must raise an alert with category_select_msg and must
        // leave the screen open.
        select.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(select.getString(R.string.category_select_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(select.isFinishing());

        // A group, then its first large category.
        layout(grid);
        // Position 1 is clicked as a group. The second layout binds the rows that this click adds.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(grid);
        RecyclerView.ViewHolder large = null;
        // Scans for the first holder whose simple class name is LargeHolder. If no such holder is
        // found, large stays null and the click below throws a NullPointerException.
        for (int i = 0; large == null && i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            if (h != null && h.getClass().getSimpleName().equals("LargeHolder")) large = h;
        }
        large.itemView.performClick();
        select.findViewById(R.id.search_btn).performClick();

        // Once a large category is chosen, the search button returns RESULT_OK. The result carries
        // a SearchInfo under "searchHistory" whose group code and large-category code are both
        // non-empty.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        SearchInfo chosen = shadowOf(select).getResultIntent().getParcelableExtra("searchHistory");
        assertFalse(chosen.getGroupCode().isEmpty());
        assertFalse(chosen.getGdlcCode().isEmpty());
    }

    /**
     * Lays the view out at exactly 1080 by 6000 pixels. That height is enough to lay out many rows
     * in one pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    @Test
    public void uploadedPictureListsNearestColouredGoodsFirst() throws Exception {
        // ImageCropActivity posts the crop to the upload service's own host; here it goes to the stand-in.
        String path = upload(picture(0x2E86C1));
        SearchInfo searchInfo = new SearchInfo();
        // The server supplies only the path from the upload answer, and the code appends it to a
        // fixed image host.
        searchInfo.setImageUrl("http://dp.image-cdn.example" + path);
        // As ImageCropActivity.startNewSearchActivity sends it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageSearchResultActivity.class)
                .putExtra("searchHistory", searchInfo).putExtra("imagePV", "2343");
        Activity result = Robolectric.buildActivity(ImageSearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.recycler_view);
        // Waits until the result list has at least 3 items from the server.
        for (int waited = 0; list.getAdapter().getItemCount() < 3 && waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> shown = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds the first 6 positions by hand with createViewHolder and bindViewHolder instead of
        // laying out the list. The texts are collected in binding order, so this expects at least
        // 6 items in the adapter.
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, shown);
        }
        // The blue picture's nearest goods is the Wrap Mini Dress Blue (₹1,399), listed first after its sub-categories.
        assertTrue(shown.toString(), shown.contains("Mini Dresses (2)"));
        // The first text that starts with the rupee sign is taken as the first price shown. If
        // there is none, the result is "" and the assertion fails.
        assertEquals("₹1,399", shown.stream().filter(t -> t.startsWith("₹")).findFirst().orElse(""));
    }

    @Test
    public void subCategoryWithoutANameIsLeftOutAndTheOthersShown() {
        // As ImageSearchResultAdapter binds the sub-categories above the goods.
        SubHolder holder = SubHolder.Companion.newInstance(new FrameLayout(ApplicationProvider.getApplicationContext()), 0, new SearchListener() {});
        // The first result has an empty name and the second has a name. With null as the second
        // argument, the named result must fill the first slot, labelled with a count of 0, and the
        // second slot must be hidden.
        holder.sortCategoryResult(List.of(new CategorySearchResult("", "300000001"), new CategorySearchResult("Mini Dresses", "300000002")), null);

        TextView first = holder.itemView.findViewById(R.id.category1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Mini Dresses (0)", first.getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.category2).getVisibility());
    }

    /**
     * Walks the view tree depth first and adds each non-empty TextView text in child order. For
     * example, a row with a name and a price adds the name first, then the price.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Posts the file as a hand-built multipart/form-data request with boundary "b0" and a single
     * part named "attachFile". The answer is read as comma-separated fields, and the method
     * returns the text after "path:" in the first field that starts with it. For example,
     * "ok,path:/a/p.png" gives "/a/p.png". If no field starts with "path:", it throws an
     * AssertionError that carries the whole answer.
     */
    private String upload(File file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(shop.server().baseUrl()
                + "/FileUpload/Upload.aspx?ext=image&folder=image_search_temp&result_flag=STRING").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        // The body is built in memory first, so it is written to the connection in one piece.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--b0\r\nContent-Disposition: form-data; name=\"attachFile\"; filename=\"photo.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(Files.readAllBytes(file.toPath()));
        // The CRLF ends the file bytes, and "--b0--" closes the multipart body. A server would not
        // find the end of the part without them.
        body.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        // Closing the output stream completes the request before getInputStream reads the
        // response.
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : answer.split(",")) if (part.startsWith("path:")) return part.substring("path:".length());
        throw new AssertionError(answer);
    }
}

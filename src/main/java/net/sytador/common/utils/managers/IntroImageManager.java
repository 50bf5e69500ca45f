/*
 * Keeps one downloaded splash image per nation on device storage and tracks when the intro was
 * last passed. Every path is built from getAllocateRootIntroDirPath, which uses external app
 * storage, or internal storage when that is missing, under a folder that may be scoped by the
 * installed contents nation. downloadIntroImage fetches a bitmap through Glide and hands it to
 * saveBitmapFile, which writes it to the nation-prefixed path that hasContents later checks. The
 * pass timestamp lives in IntroDataManager: isPassedOneDay reads it, and clearPassTime and
 * setIntroPassTimeMs write it.
 */
package net.sytador.common.utils.managers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.DisplayCutout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.sytador.common.CommApplication;
import net.sytador.common.utils.database.IntroDataManager;
import net.sytador.qlibrary.contents.ContentsPreferenceManager;

public class IntroImageManager {

    /**
     * Lazily created singleton. The context passed on the first getInstance call is kept for the
     * life of the process, and contexts passed later are ignored.
     */
    private static volatile IntroImageManager sInstance = null;
    private Context mContext;
    private static final String folderName = "IntroImage";
    private static final String introImageName = "splash.png";

    private IntroImageManager(Context context) {
        this.mContext = context;
    }

    public static IntroImageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new IntroImageManager(context);
                }
            }
        }
        return sInstance;
    }

    public String getAllocateRootIntroDirPath() {
        // An empty installed nation keeps images directly under the base folder. Otherwise each
        // installed nation gets its own subfolder, so changing the installed nation changes the
        // folder that every other method here uses.
        String installedNation = ContentsPreferenceManager.getInstance(mContext).getString("installed_contents_nation", "");
        String folderPath;
        if (TextUtils.isEmpty(installedNation)) {
            folderPath = folderName;
        } else {
            folderPath = String.format("%s/%s", folderName, installedNation);
        }

        // getExternalFilesDir returns null when shared storage is unavailable. The fallback only
        // builds the internal path and does not create the folder.
        File directory = mContext.getExternalFilesDir(folderPath);
        if (directory == null) {
            directory = new File(mContext.getFilesDir(), folderPath);
        }
        return directory.getAbsolutePath();
    }

    public String getLocalImagePath() {
        return getAllocateRootIntroDirPath() + "/" + introImageName;
    }

    public String getLocalImagePath(String nation) {
        // Example: for nation XX the file is <root>/XX_splash.png, which differs from the
        // unprefixed path of the other overload.
        return getAllocateRootIntroDirPath() + "/" + nation + "_" + introImageName;
    }

    public String getIntroImagePath(String nation) {
        return "file://" + getLocalImagePath(nation);
    }

    public boolean hasContents(String nation) {
        try {
            File imageFile = new File(getLocalImagePath(nation));
            if (imageFile.exists()) {
                return true;
            } else {
                // When the image is missing, the root folder is created as a side effect. This
                // lets a later saveBitmapFile create the file without failing on a missing parent.
                File fileDir = new File(getAllocateRootIntroDirPath());
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPassedOneDay() {
        long now = System.currentTimeMillis();
        long introPassTime = getIntroPassedTime();
        // A cleared pass time of 0 makes passedTime equal to the current epoch time, so the check
        // returns true right after clearPassTime.
        long passedTime = now - introPassTime;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. The int 86400 is widened to long by the 1000L
        // factor.
        long oneDayTime = (24 * 60 * 60) * 1000L;

        if (passedTime >= oneDayTime) {
            return true;
        }
        return false;
    }

    private long getIntroPassedTime() {
        return IntroDataManager.getInstance(mContext).getIntroPassTime();
    }

    /* ----- Download ----- */

    public void downloadIntroImage(final String url, final String nation) {
        // Using the application context ties the request to the app-level Glide lifecycle rather
        // than to an Activity. submit() starts the load without a view target.
        Glide.with(CommApplication.sAppContext).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its default handling. A failed download
                // leaves any earlier file in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null) {
                    // The file is written from inside the listener as soon as the bitmap is ready.
                    saveBitmapFile(resource, nation);
                }
                return false;
            }
        }).submit();
    }

    public void deleteIntroContents() {
        File fileDir = new File(getAllocateRootIntroDirPath());
        if (fileDir.isDirectory()) {
            // Only direct children of the current nation's folder are removed. File.delete fails
            // on a subfolder that still holds files.
            for (String child : fileDir.list()) {
                File file = new File(fileDir, child);
                file.delete();
            }
        }
    }

    /**
     * Crops the bitmap to the screen's aspect ratio before saving, but only when mContext is an
     * Activity; otherwise the bitmap is saved unchanged. Example: a 1080x2400 screen and a
     * 720x2000 image give widthRatio 1.5 and scaledHeight 3000. That exceeds 2400, so newHeight is
     * 1600 and the top 720x1600 is kept.
     */
    private void saveScaledFile(Bitmap bitmap, String nation) {
        if (mContext != null && mContext instanceof Activity) {
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (((Activity) mContext).getWindow().getDecorView() != null &&
                        ((Activity) mContext).getWindow().getDecorView().getRootWindowInsets() != null) {

                    DisplayCutout displayCutout = ((Activity) mContext).getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

                    // On API 28 and later, the first cutout's height is added to the target
                    // height, so a screen with a cutout keeps a taller slice of the image.
                    if (displayCutout != null && displayCutout.getBoundingRects().size() > 0) {
                        Rect rect = displayCutout.getBoundingRects().get(0);
                        size.y += rect.height();
                    }
                }
            }

            float widthRatio = (float) size.x / (float) bitmap.getWidth();

            if (bitmap.getWidth() == size.x && bitmap.getHeight() == size.y) { // nothing

            } else {
                int scaledHeight = (int) (bitmap.getHeight() * widthRatio);

                if (scaledHeight > size.y) { // cut
                    int newHeight = (int) (size.y / widthRatio);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), newHeight);
                }
            }
        }
        saveBitmapFile(bitmap, nation);
        // Recycles whichever bitmap was saved, either the cropped copy or the original.
        bitmap.recycle();
    }

    private void saveBitmapFile(Bitmap bitmap, String nation) {
        File imageFile = new File(getLocalImagePath(nation));
        // Written as JPEG at quality 50. A file already at the path is overwritten, because
        // FileOutputStream truncates it.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 50;
        OutputStream fout = null;
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            fout = new FileOutputStream(imageFile);
            bitmap.compress(format, quality, fout);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when compress throws.
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearPassTime() {
        // Resetting to 0 makes the next isPassedOneDay return true.
        IntroDataManager.getInstance(mContext).setIntroPassTime(0);
    }

    public void setIntroPassTimeMs(long timeMs) {
        IntroDataManager.getInstance(mContext).setIntroPassTime(timeMs);
    }
}

/*
 * Captures a page's view as a bitmap, writes it to the page log image directory as a JPEG on a
 * background thread, and then records the title, URI, image path and capture time through
 * PageLogPreference. saveScreenWithUrlCheck filters the page URI against configured patterns
 * before delegating to saveScreen. saveScreen builds the drawing cache and hands the bitmap to a
 * BitmapSaveThread. That thread copies the bitmap, writes the file and reports through its two
 * callbacks, and each callback releases the drawing cache. clearCache deletes the saved images.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.PageLogData;
import net.sytador.common.utils.PageWritable;
import net.sytador.qlibrary.ContentsAppResource;
import net.sytador.qlibrary.Log.Logger;
import net.sytador.qlibrary.utils.UriChecker;

public class ScreenShotManager {
    private Context mContext;
    private static volatile ScreenShotManager sInstance;

    private ScreenShotManager(Context context) {
        mContext = context;
    }

    public static ScreenShotManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ScreenShotManager.class) {
                if (sInstance == null)
                    sInstance = new ScreenShotManager(context);
            }
        }
        return sInstance;
    }

    /**
     * Empty URLs are rejected. A match on the valid pattern wins first, so a URL that matches both
     * the valid pattern and a popup pattern is still logged. Without a pattern config every
     * non-empty URL passes. Otherwise a URL is rejected only when it matches the invalid or popup
     * patterns.
     */
    private boolean canWriteLog(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        UriChecker uriChecker = new UriChecker(url);
        ContentsAppResource.PageLogPattern pageLogPattern = AppInitializer.sApplicationInfo.getPageLogPattern();
        if (pageLogPattern != null) {
            if (uriChecker.hasTargetPatternPath(pageLogPattern.getValidLogPattern())) {
                return true;
            } else if (uriChecker.hasTargetPatternPath(pageLogPattern.getInvalidLogPattern())
                    || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern())
                    || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {
                return false;
            }
        }

        return true;
    }

    public void saveScreenWithUrlCheck(PageWritable pageWritable) {
        if (canWriteLog(pageWritable.getPageUri())) {
            saveScreen(pageWritable);
        }
    }

    public void saveScreen(PageWritable pageWritable) {
        final View container = pageWritable.getPageContainer();
        String anUri = pageWritable.getPageUri();
        // Pages without a URI are never captured, and a null container also makes the call do
        // nothing.
        if (TextUtils.isEmpty(anUri))
            return;
        final String captureUri = anUri;
        final String title = pageWritable.getPageTitle();

        if (container != null) {
            try {
                // Destroying the old cache first makes buildDrawingCache render the current
                // content rather than a stale image.
                container.destroyDrawingCache();
                container.setDrawingCacheEnabled(true);
                container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

                container.buildDrawingCache();

                Bitmap bitmap = container.getDrawingCache();
                if (bitmap != null) {
                    // Makes the image square by setting its height to its width, e.g. a 1080x1920
                    // capture becomes 1080x1080 and keeps the top rows. Any exception thrown here
                    // is handled by the catch below.
                    bitmap.setHeight(bitmap.getWidth());

                    // The time is taken at capture, so the record shows when the screen was shot
                    // rather than when the file finished writing.
                    final Long currentTime = System.currentTimeMillis();
                    // Both callbacks run on the worker thread after the file write, and both
                    // release the container's drawing cache.
                    Thread thread = new BitmapSaveThread(title, captureUri, bitmap) {
                        @Override
                        public void onSaveSuccess(String title, String captureUri, String imgPath) {
                            PageLogData pageLogData = new PageLogData();
                            pageLogData.setImgPath(imgPath);
                            pageLogData.setTitle(title);
                            pageLogData.setUri(captureUri);
                            pageLogData.setTime(currentTime);
                            PageLogPreference.getInstance(mContext).insertItem(pageLogData);

                            container.destroyDrawingCache();
                        }

                        @Override
                        public void onSaveFail(Exception e) {
                            container.destroyDrawingCache();
                        }
                    };

                    thread.start();
                }
            } catch (Exception e) {
                // Releases the cache and reports the full stack trace. The inner try stops a
                // failure in reporting from escaping saveScreen.
                container.destroyDrawingCache();
                e.printStackTrace();
                try {
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));
                    Logger.getInstance().report(false, "ScreenShotManager", Log.ERROR, "Save screen ", pageWritable.getPageUri() + "\n" + e.getLocalizedMessage() + "\n" + errors.toString(), false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Inner, non-static class, so run() reaches the outer mContext to find the image directory.
     */
    public abstract class BitmapSaveThread extends Thread {

        private Bitmap mBitmap;
        private String mTitle;
        private String mUri;

        public BitmapSaveThread(String title, String captureUri, Bitmap bitmap) {
            if (bitmap != null) {
                try {
                    // Works on an immutable copy and recycles the bitmap it was given. If the copy
                    // runs out of memory, mBitmap stays null and run() reports a failure.
                    mBitmap = bitmap.copy(bitmap.getConfig(), false);
                    mTitle = new String(title);
                    mUri = new String(captureUri);
                    bitmap.recycle();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    mBitmap = null;
                }
            }
        }

        @Override
        public void run() {
            if (mBitmap == null) {
                // A NullPointerException serves only as the failure value when no bitmap could be
                // copied.
                onSaveFail(new NullPointerException());
            } else {
                try {
                    String logImgDirPath = PathManager.getInstance(mContext).getAllocatedPageLogImgDirPath() + "/";
                    PathManager.getInstance(mContext).makePathDir(logImgDirPath);

                    // The file name is "Q" plus the current milliseconds with no extension, so two
                    // saves in the same millisecond write to the same path.
                    String fileName = "Q" + System.currentTimeMillis();
                    String imgPath = logImgDirPath + fileName;

                    FileOutputStream fos = new FileOutputStream(imgPath);
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.close();

                    // Success is reported only for a non-empty URI. Otherwise neither callback
                    // fires after the file is written.
                    if (!TextUtils.isEmpty(mUri))
                        onSaveSuccess(mTitle, mUri, imgPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    onSaveFail(e);
                }
            }
        }

        public abstract void onSaveSuccess(String title, String captureUri, String imgPath);

        public abstract void onSaveFail(Exception e);
    }

    /**
     * Deletes only the files directly inside the image directory. If the directory does not exist,
     * listFiles returns null and the resulting exception is caught and printed.
     */
    public void clearCache() {
        String logImgDirPath = PathManager.getInstance(mContext).getAllocatedPageLogImgDirPath();
        if (!TextUtils.isEmpty(logImgDirPath)) {
            File[] files = new File(logImgDirPath).listFiles();

            try {
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

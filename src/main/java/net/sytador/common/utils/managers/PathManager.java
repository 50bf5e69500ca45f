/*
 * Resolves and maintains the folders for page-log data under the app's external files directory,
 * with PageLog/Img holding images. A lazily created singleton keeps the first context it receives.
 * The other methods are thin wrappers over File for checking, creating and deleting paths.
 */
package net.sytador.common.utils.managers;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PathManager {

    private static volatile PathManager sInstance = null;
    private static final String FLODER_PAGE_LOG = "PageLog";
    private static final String FLODER_PAGE_LOG_IMG = FLODER_PAGE_LOG + "/" + "Img";

    private Context mContext;

    private PathManager(Context context) {
        this.mContext = context;
    }

    public static PathManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PathManager.class) {
                if (sInstance == null) {
                    sInstance = new PathManager(context);
                }

            }
        }
        return sInstance;
    }

    public boolean existsPath(String pathStr) {
        File file = new File(pathStr);
        return file.exists();
    }

    public void makePathDir(String pathStr) {
        File newFile = new File(pathStr);
        if (!newFile.exists()) {
            // mkdir creates only the last path segment, so the parent must already exist.
            newFile.mkdir();
        }
    }

    public String getAllocatedPageLogDirPath() {
        String path;
        File directory = mContext.getExternalFilesDir(FLODER_PAGE_LOG);
        path = directory.getAbsolutePath();
        return path;
    }

    public String getAllocatedPageLogImgDirPath() {
        String path = null;
        // getExternalFilesDir returns null when shared storage is unavailable; callers then get
        // null instead of a path.
        File directory = mContext.getExternalFilesDir(FLODER_PAGE_LOG_IMG);
        if (directory != null) {
            path = directory.getAbsolutePath();
        }
        return path;
    }

    public void deleteFile(String imgPath) {
        // The boolean result of delete is ignored, so a missing file or a failed delete goes
        // unnoticed.
        new File(imgPath).delete();
    }

    public void deleteFiles() {
        String imgPath = getAllocatedPageLogImgDirPath();
        // TextUtils.isEmpty also covers the null path returned when storage is unavailable.
        if (!TextUtils.isEmpty(imgPath)) {
            File imgDir = new File(imgPath);
            // a directory can only be deleted once it is empty
            File[] children = imgDir.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Only files directly inside Img are deleted. A subfolder that still holds
                    // files stays, and the folder delete below then fails as well.
                    child.delete();
                }
            }
            imgDir.delete();
        }
    }

}

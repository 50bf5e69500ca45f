/*
 * Helpers for the on-device contents store. getLocalFileRootFile decides the root folder from the
 * manager configuration and the saved install nation code, and the path, create and delete helpers
 * all build on that root. Other helpers map a file name to a raw resource id or a gender-suffixed
 * name, read a JSON file into a string, hash a file with MD5, format the current GMT time and
 * detect a full disk. They read ContentsManager.sApplicationContext, so it must be set before any
 * of them are called.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;
import android.content.res.Resources;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ContentsUtils {

    /**
     * The folder defaults to "ContentsNew" and is replaced by the configured name unless that name
     * is empty. The nation subfolder is only added when a configuration exists. If
     * getExternalFilesDir returns null, the root becomes the internal files directory itself,
     * without the contents folder name.
     */
    public static File getLocalFileRootFile()  {
        Context context = ContentsManager.sApplicationContext;

        String contentsFolderName = "ContentsNew";
        ContentsManagerConfiguration configuration = ContentsManager.getInstance().getConfiguration();
        if (configuration != null) {
            contentsFolderName = configuration.getContentsDirName();
            if (TextUtils.isEmpty(contentsFolderName)) {
                contentsFolderName = "ContentsNew";
            }
            // 다국어 처리 설치 국가코드 있으면 폴더 추가
            ContentsPreferenceManager preferenceManager = ContentsPreferenceManager.getInstance(context);
            String installedNationCode = preferenceManager.getString("installed_contents_nation", "");
            if (!TextUtils.isEmpty(installedNationCode)) {
                // For example, with code "xx" the folder becomes "ContentsNew/xx".
                contentsFolderName = String.format("%s/%s", contentsFolderName, installedNationCode);
            }
        }

        File externalFileDirName = context.getExternalFilesDir(contentsFolderName);

        File fileRoot = externalFileDirName;
        if (fileRoot == null) {
            File internalFileDirName = context.getFilesDir();
            fileRoot = internalFileDirName;
        }

        return fileRoot;
    }

    /**
     * Removes the tree depth first, because a directory can only be deleted once it is empty.
     * Results of deleting children are ignored, so the return value reports only the final delete
     * of path. A missing path returns false.
     */
    public static boolean deleteDirectory(File path) {
        if (!path.exists()) {
            return false;
        }

        File[] files = path.listFiles();
        if(files != null && files.length > 0) {
            for(File file : files) {
                if(file.isDirectory()) {
                    deleteDirectory(file);
                }
                else {
                    file.delete();
                }
            }
        }
        return path.delete();
    }

    /**
     * Resolves a name under the current root, for example "<root>/intro".
     */
    public static String getContentsUnzipDirPath(String contentsUnzipDirName) {
        return String.format("%s/%s", getLocalFileRootFile().getAbsolutePath(), contentsUnzipDirName);
    }


    /**
     * mkdir creates only the last level, so the parent must already exist. Returns true only when
     * both the directory and ".nomedia" (made as a directory) were newly created. If either
     * already existed, it returns false.
     */
    public static boolean createNewContentsDir(File dir) {
        boolean isSuccess = dir.mkdir();

        // gallery, 음악, 동영상 스캔 방지
        final String NOMEDIA = "/.nomedia";
        File mediaFile = new File(dir.getAbsolutePath() + NOMEDIA);
        boolean isNomediaCreated = false;
        if(!mediaFile.exists()) {
            isNomediaCreated = mediaFile.mkdir();
        }

        return isSuccess && isNomediaCreated;
    }

    /**
     * Deletes the whole current root, nation subfolder included. With no external storage, that
     * root is the internal files directory.
     */
    static void deleteAllContentsDir() {
        File path = getLocalFileRootFile();
        if (path != null) {
            deleteDirectory(path);
        }
    }

    /**
     * Directories are walked but never removed. A file is kept when its absolute path contains
     * ".zip" in any case, so files inside a folder whose name contains ".zip" are kept as well.
     * listFiles returns null for a missing path, and the loop then throws NullPointerException.
     */
    public static void deleteContentsDirNotIncludeZip(String contentsPath) {
        File file = new File(contentsPath);
        File[] files = file.listFiles();
        for(File child : files) {
            if(child.isDirectory()) {
                deleteContentsDirNotIncludeZip(child.getAbsolutePath());
            }
            else {
                if(!child.getAbsolutePath().toLowerCase().contains(".zip")) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Deletes every file in the tree but leaves the directory structure, the top directory
     * included, in place.
     */
    public static void deleteAll(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        for(File child : files) {
            if(child.isDirectory()) {
                deleteAll(child.getAbsolutePath());
            }
            else {
                child.delete();
            }
        }
    }

    public static int getResourceRawIDByName(String fileName) {
        Context context = ContentsManager.sApplicationContext;

        Resources resource = context.getResources();
        String packageName = context.getPackageName();

        // raw 리소스 이름에는 ".zip" 과 "." 을 쓸 수 없으므로 제거
        if(!TextUtils.isEmpty(fileName)) {
            // Example: "Intro.v2.zip" becomes "introv2". getIdentifier returns 0 when no raw
            // resource has that name.
            fileName = fileName.toLowerCase().replace(".zip", "").replace(".", "");
        }

        return resource.getIdentifier(fileName, "raw", packageName);
    }

    /**
     * True only when more than after milliseconds have passed since before. With before = now -
     * 5000 and after = 3000 it is true; an exact match of 3000 is false.
     */
    public static boolean checkSyncTime(long before, long after) {
        long currentTime = System.currentTimeMillis();

        if((currentTime - before) > after) {
            return true;
        }

        return false;
    }

    public static boolean existsContentsFile(String filePath) {

        File file = new File(filePath);

        if(!file.exists()) {
            return false;
        }

        return true;
    }

    public static String readContentsFile(Context context, String filePath) {
        String json = "";
        FileInputStream fis = null;
        try {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                fis = new FileInputStream(filePath);
            } else {
                // A missing or empty path falls back to "Contents.json", resolved against the
                // process working directory.
                fis = new FileInputStream("Contents.json");
            }
            int size = 0;
            // The buffer is sized from available() and filled with a single read, and the bytes
            // are decoded with the platform default charset.
            size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            json = new String(buffer);
            return json;
         }
        catch (IOException ex) {
            ex.printStackTrace();
            return "";
         }
        finally {
            try {
                if(fis != null)
                fis.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            System.gc();
        }
    }

    /**
     * An empty gender becomes "N". "D" leaves the name unchanged, and only names with exactly one
     * dot get the suffix: "intro.json" with "M" gives "intro_M.json", while "a.b.json" is returned
     * as is.
     */
    public static String getContentsFileNameWithGender(String contentsName, String gender) {
        if(TextUtils.isEmpty(gender)) {
            gender = "N";
        }
        if(!gender.equals("D") && !TextUtils.isEmpty(contentsName) && contentsName.contains(".")) {

            String[] fileNames = contentsName.split("\\.");
            if(fileNames.length == 2) {
                contentsName = String.format("%s_%s.%s", fileNames[0], gender, fileNames[1]);
            }
        }
        return contentsName;
    }

    public static String getMD5Checksum(String filepath) throws Exception {
        InputStream fis =  new FileInputStream(filepath);

        byte[] buffer = new byte[1024];
        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;

        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);

        fis.close();
        byte[] b = complete.digest();

        String checksum = "";
        for (int i=0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so 0x0A
            // gives "10a" and then "0a", keeping the leading zero.
            checksum += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
        }

        return checksum;
    }

    /**
     * The pattern comes from the caller, and the time is always rendered in GMT, whatever the
     * device zone.
     */
    public static String getCurrentDate(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(new Date());
    }

    /**
     * Only the direct cause is checked, so an ErrnoException nested deeper is not recognised.
     */
    public static boolean isENOSPC(Exception e) throws Exception {
        //ENOSPC => errno : 28
        return e.getCause() instanceof ErrnoException && ((ErrnoException)e.getCause()).errno == OsConstants.ENOSPC;
    }
}

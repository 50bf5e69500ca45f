/*
 * Keeps a set of versioned content bundles (zip archives of JSON and other files) on disk for an
 * Android app and hands their files to callers. The version list is read from a JSON file inside a
 * bundled zip. Every bundle whose local version is missing is installed from raw resources or from
 * a default directory. A Volley request to the server refreshes server versions, and any bundle
 * whose local version differs is downloaded, checked against an MD5 header, and unzipped into an
 * alternate directory. Callers get raw text, a directory path or a Gson object through listeners
 * posted to the main thread, and a second call follows when an update lands. Local and server
 * versions, directory names and sync time live in ContentsPreferenceManager. init() must run
 * before any other call.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sytador.qlibrary.Log.LogHelperForLib;
import net.sytador.qlibrary.utils.CompressionUtil;
import net.sytador.qlibrary.utils.QUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton built lazily by SingletonHoler; readResolve returns that same instance
 * after deserialization, so a restored object never becomes a second manager with its own maps and
 * locks.
 */
public class ContentsManager implements Serializable {

    private static final String TAG = "ContentsManager";
    private static final long serialVersionUID = 3959056192688792013L;

    /**
     * Maps each contents name to its entry from the parsed version JSON. It stays null until
     * initContentsInfo parses a non-empty list, and it is replaced as a whole on each re-init
     * rather than edited in place.
     */
    private HashMap<String, ContentsInitInfoList.ContentsInitInfo> mContentsInfoAll = null;
    /**
     * Entries that were in the previous mContentsInfoAll but are missing from the newest one;
     * deleteNoUseContentsDir removes their directories. It is null when nothing was dropped or
     * when there was no previous map.
     */
    private HashMap<String, ContentsInitInfoList.ContentsInitInfo> mNoUseContentsInfo = null;

    /**
     * Set of callback owners; the Boolean value is always true. A listener is invoked only while
     * its owner is here, so unRegisterCallbackObj silences every pending and future delivery for
     * that owner.
     */
    private ConcurrentHashMap<Object, Boolean> mRegisterMap = new ConcurrentHashMap<>();

    // 다운로드 중인 contentsName
    private ConcurrentHashMap<String, String> mDownloadCheckMap = new ConcurrentHashMap<>();
    /**
     * In-progress guard for loadContentsFile, keyed by contents name joined with data file name; a
     * second load of the same pair while one is running returns without calling its listener.
     */
    private ConcurrentHashMap<String, String> mLoadContentsMap = new ConcurrentHashMap<>();
    /**
     * Per-name monitor objects for the local version, server version and directory-name
     * preferences, created in getContentsInfoAll. Accessors synchronize on map.get(name), so a
     * name that never appeared in the version list has no lock and the getters throw
     * NullPointerException for it.
     */
    private ConcurrentHashMap<String, Object> mLocalVersionLockMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Object> mServerVersionLockMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Object> mDirPathLockMap = new ConcurrentHashMap<>();
    /**
     * Names that getContents has been asked for; syncContentsVersion starts an immediate update
     * only for these, and removes a name once its update has been started.
     */
    private ArrayList<String> mRequestedContentsList = new ArrayList<>();

    /**
     * Consecutive failed download attempts per contents name, starting at 0 on the first failure;
     * the entry is removed on success or when the manager gives up.
     */
    private ConcurrentHashMap<String, Integer> mDownloadRetryCheckMap = new ConcurrentHashMap<>();
    /**
     * Listeners waiting for a newer copy of each contents name. getContents appends one entry per
     * call; fireCallback reloads them after an update and then empties the list.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ContentsUpdatedCallback>> mContentsUpdateCallbackQueueMap = new ConcurrentHashMap<>();

    /**
     * Guards the server sync time preference read by getContents and written by install, reset and
     * sync paths.
     */
    private final Object mServerVersionCheckLock = new Object();
    private final Object mServerVersionRequestLock = new Object();
    /**
     * Acts as an in-flight flag: getContents clears it before sending the version request, and
     * both the success and error handlers set it back, so only one version request is outstanding
     * at a time.
     */
    private boolean _enableServerVersionRequest = true;
    private ContentsManagerConfiguration mConfiguration = null;

    private LogHelperForLib _logHelper = null;

    /**
     * Set from the configuration in init; remains null if init receives a null configuration.
     */
    public static Context sApplicationContext;
    /**
     * When true, DEBUG, INFO and WARN messages are shown by printLog even if the call did not
     * force them.
     */
    public static boolean sShowErrorLog = false;

    int i = 0;
    /**
     * Retry limit for updateContentsFile; together with a counter starting at 0 it allows three
     * retries after the first failure, four download attempts in all.
     */
    private final int UPDATE_CONTENTS_RETRY_COUNT = 3;


    /**
     * Chooses what loadContentsFile delivers: a Gson object (cached by file path), the file text,
     * or only the path with no file read.
     */
    public enum ContentsManagerResultType {
        DESERIALIZE_OBJ, RAW_STRING, DIR_PATH
    }

    /**
     * User-Agent header value for bundle downloads in updateContentsFile; the version request
     * instead takes its User-Agent from the configuration.
     */
    private String userAgent;

    private ContentsManager() {

    }

    private static class SingletonHoler {
        public static final ContentsManager INSTANCE = new ContentsManager();
    }

    public static final ContentsManager getInstance() {
        return SingletonHoler.INSTANCE;
    }

    protected Object readResolve() {
        return getInstance();
    }

    /**
     * Stores configuration and user agent, then parses the version list and loads the
     * multi-language table from whatever is already on disk; nothing is installed here. The other
     * methods read mConfiguration without checking, so this must run first.
     */
    public void init(ContentsManagerConfiguration config, String userAgent) {
        this.userAgent = userAgent;
        mConfiguration = config;

        if (config != null) {
            sApplicationContext = config.getAppContext();
        }

        _logHelper = LogHelperForLib.getInstance("ContentsManager");

        initContentsInfo();
        initContentsMultiLangData();
    }

    public ContentsManagerConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Re-reads the version list and starts the background install of every bundle whose local
     * version is "0", with no listener. It returns before the install finishes.
     */
    public void initializeContetns() throws Exception {

        if (mConfiguration == null) {
            throw new Exception("init() 메소드를 먼저 호출하여 ContentsManager의 설정을 초기화 해야합니다.");
        }
        initContentsInfo();
        installContentsFile(getInstallContentsMap(), null, null);
    }

    /**
     * Same as the other overload but also refreshes the multi-language table first and reports the
     * install result to the listener, provided callbackObj is registered by the install thread (it
     * registers it itself).
     */
    public void initializeContetns(Object callbackObj, OnContentsPreInstalledListener listener) throws Exception {

        if (mConfiguration == null) {
            throw new Exception("init() 메소드를 먼저 호출하여 ContentsManager의 설정을 초기화 해야합니다.");
        }

        initContentsInfo();
        initContentsMultiLangData();
        installContentsFile(getInstallContentsMap(), callbackObj, listener);
    }

    //새 ContentsInfo에 없는 ContentsDir 삭제
    private void deleteNoUseContentsDir() {

        // Nothing to do until initContentsInfo has seen a previous version list that had names the
        // new one lacks.
        if (mNoUseContentsInfo == null || mNoUseContentsInfo.size() <= 0)
            return;

        for (String contentsName : mNoUseContentsInfo.keySet()) {

            ContentsInitInfoList.ContentsInitInfo info = mNoUseContentsInfo.get(contentsName);

            if (info == null)
                continue;

            // Both the current and the alternate directory of a dropped bundle are deleted, since
            // updates switch between the two.
            String dirName = getLocalContentsDirName(contentsName);
            String updateDirName = getUpdateContentsDirName(contentsName);

            String unzipDirPath = ContentsUtils.getContentsUnzipDirPath(dirName);
            String updateUnzipDirPath = ContentsUtils.getContentsUnzipDirPath(updateDirName);

            File unzipDir = new File(unzipDirPath);
            File updateUnzipDir = new File(updateUnzipDirPath);

            ContentsUtils.deleteDirectory(unzipDir);
            ContentsUtils.deleteDirectory(updateUnzipDir);
        }
    }

    /**
     * True only when the version list is loaded and no bundle still has local version "0"; false
     * before initContentsInfo has produced any map.
     */
    public boolean isContestsInstalled() {
        if (mContentsInfoAll == null) {
            return false;
        } else {
            HashMap<String, ContentsInitInfoList.ContentsInitInfo> installContentsMap = getInstallContentsMap();
            return installContentsMap == null || installContentsMap.size() <= 0;
        }
    }

    public boolean isEnableServerVersionRequest() {
        synchronized (mServerVersionRequestLock) {
            return _enableServerVersionRequest;
        }
    }

    public void setEnableServerVersionRequest(boolean enableServerVersionRequest) {
        synchronized (mServerVersionRequestLock) {
            _enableServerVersionRequest = enableServerVersionRequest;
        }
    }

    /**
     * putIfAbsent keeps repeated registration of the same owner harmless.
     */
    private void registerCallbackObj(Object callbackObj) {
        if (callbackObj != null && mRegisterMap != null) {
            mRegisterMap.putIfAbsent(callbackObj, true);
        }
    }

    public void unRegisterCallbackObj(Object callbackObj) {
        if (mRegisterMap != null && mRegisterMap.size() > 0) {
            mRegisterMap.remove(callbackObj);
        }
    }

    /**
     * Returns the stored Boolean for a registered owner or null otherwise; callers use only the
     * null test.
     */
    private Object getRegisterCallbackObj(Object callbackObj) {
        if (mRegisterMap == null || mRegisterMap.size() <= 0)
            return null;
        else
            return mRegisterMap.get(callbackObj);
    }

    /**
     * Collects bundles that still need installing. getLocalVersion maps a missing preference to
     * "0", so a never-installed bundle and one reset after a parse error both land here.
     * mContentsInfoAll must not be null.
     */
    private HashMap<String, ContentsInitInfoList.ContentsInitInfo> getInstallContentsMap() {
        HashMap<String, ContentsInitInfoList.ContentsInitInfo> installContentsMap = new HashMap<>();

        for (String contentsName : mContentsInfoAll.keySet()) {
            String localVersion = getLocalVersion(contentsName);

            if (TextUtils.isEmpty(localVersion) || localVersion.equals("0")) {
                installContentsMap.put(contentsName, mContentsInfoAll.get(contentsName));
            }
        }

        return installContentsMap;
    }

    /**
     * Contents 초기화 Flag값을 Setting하는 메소드
     */
    public void clearInstalledContentsAll() {
        // Clearing the flag makes the next initializeContentsWithDefaultZip extract the bundled
        // zip again instead of only re-initializing.
        ContentsPreferenceManager.getInstance(mConfiguration.getAppContext()).putBoolean("installed_contents_files", false);
        clearAllContents();
    }

    /**
     * 초기화 국가가 변경된 경우 초기화 값들 삭제 용도
     * 파라미터로 검사할 국가값을 넣고 저장된 값과 같고 clearAll이 false라면 아무 동작도 하지 않는다.
     */
    public void resetContentsBeforeInitDefaultZip(String nation, boolean clearAll) {
        Context appContext = mConfiguration.getAppContext();
        String installNation = ContentsPreferenceManager.getInstance(appContext).getString("installed_contents_nation", "");
        // Nothing happens when the stored nation equals the argument and clearAll is false. A
        // different or never-stored nation wipes caches, versions, installed flag and all content
        // directories; the same nation with clearAll only clears the installed flag, so the zip is
        // re-extracted over the existing files.
        if (!installNation.equals(nation) || clearAll) {

            if (TextUtils.isEmpty(installNation) || !installNation.equals(nation)) {
                ContentsCacheHelper.INSTANCE.clearCache();
                clearContentsVersion();
                clearInstalledContentsAll();
            } else {
                ContentsPreferenceManager.getInstance(appContext).putBoolean("installed_contents_files", false);
            }

            ContentsPreferenceManager.getInstance(appContext).putString("installed_contents_nation", nation);
            // Blanking the stored version JSON forces getAppContentsInitInfoList to read the
            // version file from the bundled zip again on the next init.
            ContentsPreferenceManager.getInstance(appContext).putString("installed_contents_info_json", "");
        }
    }

    /**
     * 설치되지 않은 경우 raw 리소스의 default zip파일을 default dir에 복사하고 압축을 풀어 초기화
     */
    public void initializeContentsWithDefaultZip(String zipFileName, final Object callbackObj, final OnContentsPreInstalledListener listener) throws Exception {
        final Context appContext = mConfiguration.getAppContext();
        // Once the flag is set, later starts skip zip extraction and only install bundles whose
        // local version is "0".
        boolean isInstalledContents = ContentsPreferenceManager.getInstance(appContext).getBoolean("installed_contents_files", false);

        if (isInstalledContents) {
            initializeContetns(callbackObj, listener);
        } else {
            if (TextUtils.isEmpty(zipFileName)) {
                return;
            }

            // A name without ".zip" gets it appended, so "contents" and "contents.zip" look up the
            // same file name.
            if (!zipFileName.contains(".zip")) {
                zipFileName = zipFileName + ".zip";
            }

            Resources resources = appContext.getResources();
            int contentsResID = ContentsUtils.getResourceRawIDByName(zipFileName);

            // A resource id of 0 or less means the named raw resource was not found; this is only
            // logged and no listener is called.
            if (contentsResID > 0) {

                final String contentsDirPath = getContentsPath(mConfiguration.getContentsDefaultDirectory());
                InputStream in = resources.openRawResource(contentsResID);
                // getContentsPath(dir) ends with a slash, so the file name is appended directly.
                final String zipFilePath = contentsDirPath + zipFileName;

                // A false result comes from a failed copy, which is reported as a no-space
                // condition even though contentsFileCopy already reports ENOSPC itself.
                boolean isCopied = contentsFileCopy(in, contentsDirPath, zipFilePath);

                if (isCopied) {
                    // Unzipping and installing run off the caller's thread; this method returns as
                    // soon as the copy is done.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // 압축 풀고 파일 삭제
                                unzipContentsZipFile(zipFilePath, contentsDirPath);
                                String contentsVersionJsonPath = contentsDirPath + mConfiguration.getContentsVersionFileName();
                                // The version file from the extracted default zip becomes the
                                // stored version JSON, so the re-init just below parses this list
                                // and not an older one.
                                String versionRawJson = QUtils.readFile(appContext, contentsVersionJsonPath);
                                ContentsPreferenceManager.getInstance(appContext).putString("installed_contents_info_json", versionRawJson);

                                initializeContetns(callbackObj, listener);

                                // The installed flag is written only if unzip and re-init did not
                                // throw, so a failed attempt is retried from the zip on the next
                                // start.
                                ContentsPreferenceManager.getInstance(appContext).putBoolean("installed_contents_files", true);
                                deleteNoUseContentsDir();
                            } catch (Exception error) {
                                String errorMsg = error.toString();
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "unzipContentsZipFile/initializeContetns error.";
                                }

                                try {
                                    // The listener call is wrapped so that an error inside it
                                    // cannot escape the worker thread.
                                    if (ContentsUtils.isENOSPC(error) && mConfiguration.getContentsDownCopyErrorListener() != null) {
                                        mConfiguration.getContentsDownCopyErrorListener().onNoSpaceLeftOnDevice("initializeContentsWithDefaultZip");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                printLog(false, Log.INFO, TAG, "initializeContentsWithDefaultZip() >> " + errorMsg);
                            }
                        }
                    }).start();
                } else {
                    // No space left on device
                    if (mConfiguration.getContentsDownCopyErrorListener() != null) {
                        mConfiguration.getContentsDownCopyErrorListener().onNoSpaceLeftOnDevice("initializeContentsWithDefaultZip");
                    }
                }
            } else {
                printLog(false, Log.INFO, TAG, "initializeContentsWithDefaultZip() >> " + zipFileName + " / contentsResID가 0임.");
            }
        }
    }

    /**
     * False while an install thread is running; getContents holds back server version requests
     * until it is true again.
     */
    boolean isInstalled = true;
    /**
     * Fixed owner for updateMultiLangWithCache; getContents registers it on first use and it is
     * never unregistered here.
     */
    Object mMultiLangContentCallbackObj = new Object();

    /**
     * Installs the given bundles on a new thread: copy the zip from raw resources or from the
     * default directory, unzip it, then record the bundled version as both local and server
     * version. The listener gets true after all succeed and false on any failure or an empty map.
     */
    private void installContentsFile(final HashMap<String, ContentsInitInfoList.ContentsInitInfo> installContentsMap, final Object callbackObj, final OnContentsPreInstalledListener listener) {

        isInstalled = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                registerCallbackObj(callbackObj);
                String defaultDirectory = mConfiguration.getContentsDefaultDirectory();

                if (installContentsMap != null && installContentsMap.size() > 0) {
                    try {
                        for (String contentsName : installContentsMap.keySet()) {
                            ContentsInitInfoList.ContentsInitInfo contentsInfo = installContentsMap.get(contentsName);
                            String contentsFileName = contentsInfo.getContentsFileName();

                            // Entries without a file name, and the reserved "ContentsAppVersion"
                            // entry, are skipped and keep local version "0".
                            if (contentsInfo == null || TextUtils.isEmpty(contentsFileName) || "ContentsAppVersion".equalsIgnoreCase(contentsName))
                                continue;

                            // With no default directory configured the zip comes from raw
                            // resources named after the contents file; otherwise from a file of
                            // that name in the default directory.
                            if (TextUtils.isEmpty(defaultDirectory)) {
                                copyContentsUnZipFileByRaw(contentsName);
                            } else {
                                copyContentsUnZipFileByDefaultDir(defaultDirectory, contentsName);
                            }

                            // Setting the server version equal to the bundled one keeps
                            // getContents from starting a download until a server check reports a
                            // different version.
                            setLocalVersion(contentsName, contentsInfo.getContentsVersion());
                            setServerVersion(contentsName, contentsInfo.getContentsVersion());

                            printLog(true, Log.INFO, TAG, contentsName + "-->>Unzip OK/Version(" + getLocalVersion(contentsName) + "/" + getServerVersion(contentsName) + ")");

                            // The multi-language table is reloaded as soon as its bundle is
                            // unzipped, so later bundles in the same loop already see it.
                            if (contentsName.equals("ContentsMultiLangJson")) {
                                initContentsMultiLangData();
                            }
                        }

                        // Resetting the sync time to 0 lets the next getContents ask the server
                        // for versions after a successful install.
                        mainThreadCallListener(callbackObj, listener, true);
                        setServerVersionSyncTime(0);
                    } catch (Exception e) {
                        printLog(true, Log.WARN, TAG, "installContentsFile() - copyContentsZipFileByRaw >> " + e.toString());
                        e.printStackTrace();
                        // One failure rolls back all version preferences, the sync time and the
                        // object cache, so every bundle is treated as not installed on the next
                        // run.
                        clearVersionPref();
                        mainThreadCallListener(callbackObj, listener, false);
                        isInstalled = true;
                    }

                } else {
                    mainThreadCallListener(callbackObj, listener, false);
                }

                // The default directory is deleted after install whether it succeeded or not, so
                // its zips are used only once.
                if (!TextUtils.isEmpty(defaultDirectory)) {
                    File defaultDirectoryFile = new File(getContentsPath(defaultDirectory));
                    ContentsUtils.deleteDirectory(defaultDirectoryFile);
                }

                isInstalled = true;
            }
        });
        thread.start();
    }

    /**
     * Despite its name this calls the listener directly on the calling thread, which for install
     * is the background install thread; it fires only if callbackObj is registered.
     */
    private void mainThreadCallListener(final Object callbackObj, final OnContentsPreInstalledListener listener, final boolean newVersion) {
        if (listener != null && getRegisterCallbackObj(callbackObj) != null) {
            listener.onPreInstalled(newVersion);
        }
    }

    /**
     * Ensures both the current and the alternate directory exist, then copies the raw zip into the
     * current directory and unzips it there. A failed directory creation or copy throws, which
     * aborts the whole install loop.
     */
    private void copyContentsUnZipFileByRaw(String contentsName) throws Exception {
        if (TextUtils.isEmpty(contentsName))
            return;

        Context appContext = mConfiguration.getAppContext();
        Resources resources = appContext.getResources();

        ContentsInitInfoList.ContentsInitInfo contentsInfo = getContentsInfo(contentsName);
        if (contentsInfo != null) {

            String contentsDirName = getLocalContentsDirName(contentsName);
            String updateContentsDirName = getUpdateContentsDirName(contentsName);

            String unzipDirPath = ContentsUtils.getContentsUnzipDirPath(contentsDirName);

            String updateUnzipDirPath = ContentsUtils.getContentsUnzipDirPath(updateContentsDirName);

            File unzipDir = new File(unzipDirPath);
            File updateUnzipDir = new File(updateUnzipDirPath);


            boolean isDownloaded = true;

            if (!TextUtils.isEmpty(unzipDirPath) && !unzipDir.exists()) {
                boolean isCreateSuccess = ContentsUtils.createNewContentsDir(unzipDir);
                if (!isCreateSuccess)
                    throw new Exception("createNewContentsDir 생성 오류.");
            }

            if (!TextUtils.isEmpty(updateUnzipDirPath) && !updateUnzipDir.exists()) {
                boolean isUpdateCreateSuccess = ContentsUtils.createNewContentsDir(updateUnzipDir);
                if (!isUpdateCreateSuccess)
                    throw new Exception("createNewContentsDir Update용  생성 오류.");
            }


            // A missing raw resource is only logged and the method returns normally.
            int contentsResID = ContentsUtils.getResourceRawIDByName(contentsInfo.getContentsFileName());
            if (contentsResID > 0) {


                InputStream in = resources.openRawResource(contentsResID);
                String zipFilePath = unzipDirPath + "/" + contentsInfo.getContentsFileName();

                isDownloaded = contentsFileCopy(in, unzipDirPath, zipFilePath);

                if (isDownloaded) {
                    unzipContentsZipFile(zipFilePath, unzipDirPath);
                } else {
                    throw new Exception(contentsName + " : unzipContentsZipFile failed");
                }
            } else {
                printLog(false, Log.INFO, TAG, "copyContentsUnZipFileByRaw() >> " + contentsName + " / contentsResID가 0임.");
            }
        }
    }

    /**
     * Same steps as copyContentsUnZipFileByRaw, but the zip is read from the default directory; a
     * missing file throws FileNotFoundException from the stream constructor and aborts the install
     * loop.
     */
    private void copyContentsUnZipFileByDefaultDir(String defaultDirectory, String contentsName) throws Exception {
        if (TextUtils.isEmpty(contentsName))
            return;

        ContentsInitInfoList.ContentsInitInfo contentsInfo = getContentsInfo(contentsName);
        if (contentsInfo != null) {

            String contentsDirName = getLocalContentsDirName(contentsName);
            String updateContentsDirName = getUpdateContentsDirName(contentsName);

            String unzipDirPath = ContentsUtils.getContentsUnzipDirPath(contentsDirName);

            String updateUnzipDirPath = ContentsUtils.getContentsUnzipDirPath(updateContentsDirName);

            File unzipDir = new File(unzipDirPath);
            File updateUnzipDir = new File(updateUnzipDirPath);


            boolean isDownloaded = true;

            if (!TextUtils.isEmpty(unzipDirPath) && !unzipDir.exists()) {
                boolean isCreateSuccess = ContentsUtils.createNewContentsDir(unzipDir);
                if (!isCreateSuccess)
                    throw new Exception("createNewContentsDir 생성 오류.");
            }

            if (!TextUtils.isEmpty(updateUnzipDirPath) && !updateUnzipDir.exists()) {
                boolean isUpdateCreateSuccess = ContentsUtils.createNewContentsDir(updateUnzipDir);
                if (!isUpdateCreateSuccess)
                    throw new Exception("createNewContentsDir Update용  생성 오류.");
            }

            String defaultContentsFilePath = getContentsPath(defaultDirectory, contentsInfo.getContentsFileName());
            File defaultContentsFile = new File(defaultContentsFilePath);
            InputStream in = new FileInputStream(defaultContentsFile);
            String zipFilePath = unzipDirPath + "/" + contentsInfo.getContentsFileName();

            isDownloaded = contentsFileCopy(in, unzipDirPath, zipFilePath);

            if (isDownloaded) {
                unzipContentsZipFile(zipFilePath, unzipDirPath);
            } else {
                throw new Exception(contentsName + " : unzipContentsZipFile failed");
            }
        }
    }

    /**
     * Reads Contents.json from the current directory of the "ContentsMultiLangJson" bundle as a
     * map of maps and hands it to ContentsMultiLangCacheHelper. No file means no change.
     */
    private void initContentsMultiLangData() {
        try {
            ContentsInitInfoList.ContentsInitInfo contentsInfo = getContentsInfo("ContentsMultiLangJson");
            if (contentsInfo != null && !TextUtils.isEmpty(contentsInfo.getContentsFileName())) {
                String contentsPath = getContentsPath(getLocalContentsDirName("ContentsMultiLangJson"), "Contents.json");

                if (new File(contentsPath).exists()) {
                    JsonReader reader = new JsonReader(new FileReader(contentsPath));
                    Gson gson = new Gson();
                    Type type = new TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {
                    }.getType();
                    ConcurrentHashMap<String, ConcurrentHashMap<String, String>> multiLangCache = gson.fromJson(reader, type);
                    ContentsMultiLangCacheHelper.INSTANCE.setMultiLangCache(multiLangCache);
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON resets the local version to "0" so the bundle is installed or
            // downloaded again on the next check.
            setLocalVersion("ContentsMultiLangJson", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the multi-language bundle path through the normal getContents path, which may
     * trigger a server check or download. The table is re-parsed only when the delivered result is
     * marked newest, either on the first call with matching versions or on the reload after an
     * update.
     */
    public void updateMultiLangWithCache() {
        try {
            getContentsDirPath(mMultiLangContentCallbackObj, "ContentsMultiLangJson", "Contents.json", new OnContentsManagerListener() {
                @Override
                public <T> void onContentsLoaded(boolean contentsUpdated, int fires, ContentsLoadData contentsLoadData, T parsingObj) {
                    if (contentsUpdated) {
                        try {
                            JsonReader reader = new JsonReader(new FileReader(contentsLoadData.getContentsPath()));
                            Gson gson = new Gson();
                            Type type = new TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>() {
                            }.getType();
                            ConcurrentHashMap<String, ConcurrentHashMap<String, String>> multiLangCache = gson.fromJson(reader, type);
                            ContentsMultiLangCacheHelper.INSTANCE.setMultiLangCache(multiLangCache);
                        } catch (com.google.gson.JsonSyntaxException e) {
                            e.printStackTrace();
                            setLocalVersion("ContentsMultiLangJson", "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one bundle zip to filePath. The query string is the current server version, an
     * underscore and the current date in yyyyMMdd form, so the request URL changes whenever either
     * changes. synchronized means only one download runs at a time on this instance.
     */
    private synchronized boolean contentsFileCopy(
            String contentsName, String downloadURL, String unzipDirPath, String filePath,
            String userAgent) throws Exception {

        URL url = new URL(downloadURL + "?" + getServerVersion(contentsName) + "_" + ContentsUtils.getCurrentDate("yyyyMMdd"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("User-Agent", userAgent);
        // Any status other than 200 is logged and returns false, which updateContentsFile turns
        // into a retry.
        int resCode = conn.getResponseCode();

        if (resCode == HttpURLConnection.HTTP_OK) {
            // The expected MD5 comes from the File-CheckSum response header; if it is absent no
            // comparison is made.
            String serverChecksum = conn.getHeaderField("File-CheckSum");
            InputStream in = conn.getInputStream();
            boolean isDownloaded = contentsFileCopy(contentsName, in, unzipDirPath, filePath, serverChecksum);

            if (isDownloaded) {
                in.close();
                if (conn != null) {
                    conn.disconnect();
                }
                return true;
            } else {
                in.close();
                if (conn != null) {
                    conn.disconnect();
                }
                return false;
            }
        } else {
            if (conn != null) {
                conn.disconnect();
            }
            printLog(false, Log.ERROR, TAG, "contentsFileCopy() -->> fail " + resCode + " \n downloadURL -->> " + url);
            return false;
        }
    }

    /**
     * Copies a stream into filePath under an exclusive file lock in 8 KB blocks and returns true
     * only when all bytes were written. ENOSPC is reported to the error listener; other
     * IOExceptions are only printed, and both return false.
     */
    private boolean contentsFileCopy(InputStream in, String unzipDirPath, String filePath) throws Exception {
        boolean isDownloaded = false;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileLock fileLock = null;
        File unzipDir = new File(unzipDirPath);

        // A failed directory creation is reported as no space but the copy is still attempted and
        // will fail when opening the file.
        if (!TextUtils.isEmpty(filePath) && !unzipDir.exists()) {
            boolean isCreateSuccess = ContentsUtils.createNewContentsDir(unzipDir);
            if (!isCreateSuccess && mConfiguration.getContentsDownCopyErrorListener() != null) {
                mConfiguration.getContentsDownCopyErrorListener().onNoSpaceLeftOnDevice("contentsFileCopy -> " + unzipDirPath);
            }
        }

        int size = 1024 * 8;
        byte[] buf = new byte[size];
        int bytesRead;

        try {
            bufferedInputStream = new BufferedInputStream(in);
            fileOutputStream = new FileOutputStream(filePath);
            // lock() blocks until no other process holds a lock on the file.
            fileLock = fileOutputStream.getChannel().lock();

            if (fileLock != null) {
                while ((bytesRead = bufferedInputStream.read(buf)) >= 0) {
                    fileOutputStream.write(buf, 0, bytesRead);
                }

                fileOutputStream.flush();
                isDownloaded = true;
            }
        } catch (IOException e) {
            if (ContentsUtils.isENOSPC(e)) {
                // No space left on device
                if (mConfiguration.getContentsDownCopyErrorListener() != null) {
                    mConfiguration.getContentsDownCopyErrorListener().onNoSpaceLeftOnDevice("contentsFileCopy -> " + unzipDirPath);
                }
            } else {
                e.printStackTrace();
            }
        } finally {

            if (fileLock != null) {
                fileLock.release();
            }

            if (fileOutputStream != null) {
                fileOutputStream.close();
                // The input stream is closed only when the output stream was opened.
                bufferedInputStream.close();
            }
        }

        return isDownloaded;
    }

    /**
     * Like the stream copy above, but also computes the MD5 of the written bytes and compares it
     * with the server checksum before reporting success.
     */
    private boolean contentsFileCopy(String contentsName, InputStream in, String unzipDirPath, String filePath, String serverChecksum) throws Exception {
        boolean isDownloaded = false;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileLock fileLock = null;
        File unzipDir = new File(unzipDirPath);

        if (!TextUtils.isEmpty(filePath) && !unzipDir.exists()) {
            boolean isCreateSuccess = ContentsUtils.createNewContentsDir(unzipDir);
            if (!isCreateSuccess)
                throw new Exception("copyDir unZip용  생성 오류.");
        }

        int size = 1024 * 8;
        byte[] buf = new byte[size];
        int bytesRead;
        MessageDigest md5Digest;

        String downloadChecksum = "";
        try {
            bufferedInputStream = new BufferedInputStream(in);
            fileOutputStream = new FileOutputStream(filePath);
            fileLock = fileOutputStream.getChannel().lock();
            md5Digest = MessageDigest.getInstance("MD5");

            if (fileLock != null) {
                while ((bytesRead = bufferedInputStream.read(buf)) >= 0) {
                    fileOutputStream.write(buf, 0, bytesRead);
                    md5Digest.update(buf, 0, bytesRead);
                }

                byte[] md5Bytes = md5Digest.digest();
                for (int i = 0; i < md5Bytes.length; i++) {
                    // Adding 0x100 makes every byte print as three hex digits, and substring(1)
                    // drops the leading 1. For byte 0x0A: 10 + 256 = 266, which is "10a", leaving
                    // "0a". The result is 32 lowercase hex characters.
                    downloadChecksum += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
                }

                // The comparison is case-sensitive, so the header must hold lowercase hex; on a
                // mismatch the zip stays on disk and the thrown exception carries name, version
                // and both sums.
                if (!TextUtils.isEmpty(serverChecksum) && !serverChecksum.equals(downloadChecksum)) {
                    SytadorFileCheckSumException csException = new SytadorFileCheckSumException();
                    csException.setContentsName(contentsName);
                    csException.setCheckVersion(getServerVersion(contentsName));
                    csException.setDownloadCheckSum(downloadChecksum);
                    csException.setServerChecksum(serverChecksum);

                    throw csException;
                }

                fileOutputStream.flush();
                isDownloaded = true;
            }
        } catch (IOException | Error error) {
            error.printStackTrace();
        } finally {

            if (fileLock != null) {
                fileLock.release();
            }

            if (fileOutputStream != null) {
                fileOutputStream.close();
                bufferedInputStream.close();
            }
        }

        return isDownloaded;
    }

    /** Contents Zip 파일을 압축 해제하고 Zip 파일 삭제 */
    private void unzipContentsZipFile(String filePath, String unzipDirPath) throws Exception {

        // The zip sits inside the target directory, so old contents are cleared except the zip,
        // then the archive is unpacked and deleted.
        ContentsUtils.deleteContentsDirNotIncludeZip(unzipDirPath);

        File contentsZipFile = new File(filePath);
        File unZipTarget = new File(unzipDirPath);
        new CompressionUtil().unzip(contentsZipFile, unZipTarget);
        contentsZipFile.delete();

    }

    /** Contents Zip 파일을 압축 해제하고 Zip 파일 삭제 */
    private void unzipContentsZipFileWithTargetFileName(String filePath, String unzipDirPath, String targetFileName) throws Exception {

        // Does the same as unzipContentsZipFile; targetFileName is not read.
        ContentsUtils.deleteContentsDirNotIncludeZip(unzipDirPath);

        File contentsZipFile = new File(filePath);
        File unZipTarget = new File(unzipDirPath);
        new CompressionUtil().unzip(contentsZipFile, unZipTarget);
        contentsZipFile.delete();

    }

    /** 다운로드한 Contents.Zip 파일 삭제 */
    private void deleteContentsZipFile(String filePath) {

        // Only paths containing ".zip" are deleted; anything else is just logged.
        if (!TextUtils.isEmpty(filePath) && filePath.contains(".zip")) {
            new File(filePath).delete();
        } else {
            printLog(false, Log.INFO, TAG, "deleteContentsZipFile() -->> " + (TextUtils.isEmpty(filePath) ? "" : filePath));
        }
    }

    /**
     * Rebuilds the name-to-info map from the version JSON and records which old names vanished. If
     * parsing yields nothing, the previous map and no-use map are kept.
     */
    private void initContentsInfo() {

        ContentsInitInfoList contentsInitInfoList = getAppContentsInitInfoList();

        if (contentsInitInfoList != null && contentsInitInfoList.size() > 0) {
            HashMap<String, ContentsInitInfoList.ContentsInitInfo> contentsInitInfoAll = getContentsInfoAll(contentsInitInfoList);
            mNoUseContentsInfo = getNoUseContentsInfo(contentsInitInfoAll, mContentsInfoAll);
            mContentsInfoAll = contentsInitInfoAll;
        }
    }

    /** 버전 정보 json으로 부터 ContentsInfoList를 생성을 위해 파싱 하는 메소드 */
    private ContentsInitInfoList getAppContentsInitInfoList() {
        // Prefers the version JSON stored in preferences; when it is empty, the version file is
        // extracted from the configured raw zip, stored, and then parsed. Any failure returns
        // null.
        ContentsInitInfoList infoList = null;
        Context appContext = mConfiguration.getAppContext();
        String rawVersionJson = "";

        try {
            rawVersionJson = ContentsPreferenceManager.getInstance(appContext).getString("installed_contents_info_json", "");

            if (TextUtils.isEmpty(rawVersionJson)) {
                Resources resources = appContext.getResources();
                int zipResID = ContentsUtils.getResourceRawIDByName(mConfiguration.getContentsZipFileName());

                if (zipResID > 0) {
                    InputStream in = resources.openRawResource(zipResID);
                    // The temp file is used only to find the temporary directory; the version file
                    // is extracted beside it and the temp file is then deleted.
                    File tempFile = File.createTempFile(String.valueOf(in.hashCode()), ".zip");
                    File tempFileDir = new File(tempFile.getParent());
                    new CompressionUtil().unzipForTargetFile(in, tempFileDir, mConfiguration.getContentsVersionFileName());

                    if (tempFile != null) {
                        rawVersionJson = QUtils.readFile(appContext, tempFileDir.getPath() + "/" + mConfiguration.getContentsVersionFileName());
                        ContentsPreferenceManager.getInstance(appContext).putString("installed_contents_info_json", rawVersionJson);
                        tempFile.delete();
                    }
                }
            }

            Gson gson = new Gson();
            infoList = gson.fromJson(rawVersionJson, ContentsInitInfoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infoList;
    }

    /** 파싱한 ContentsInitInfoList로 ContentInfo를 생성하는 메소드 */
    private HashMap<String, ContentsInitInfoList.ContentsInitInfo> getContentsInfoAll(ContentsInitInfoList contentsInitInfoSrcList) {

        // Builds the map and registers fresh lock objects for each name. An entry with a duplicate
        // name replaces the earlier one; a null result means no usable entries.
        Context appContext = mConfiguration.getAppContext();
        HashMap<String, ContentsInitInfoList.ContentsInitInfo> contentsInitInfoMap = null;

        if (appContext != null && contentsInitInfoSrcList != null && contentsInitInfoSrcList.size() > 0) {
            contentsInitInfoMap = new HashMap<>();

            for (ContentsInitInfoList.ContentsInitInfo contentsInitInfo : contentsInitInfoSrcList) {
                if (contentsInitInfo != null) {
                    String contentsName = contentsInitInfo.getContentsName();

                    if (!TextUtils.isEmpty(contentsName)) {
                        contentsInitInfoMap.put(contentsName, contentsInitInfo);
                        mLocalVersionLockMap.put(contentsName, new Object());
                        mServerVersionLockMap.put(contentsName, new Object());
                        mDirPathLockMap.put(contentsName, new Object());
                    }
                }
            }
        }

        return contentsInitInfoMap == null || contentsInitInfoMap.size() < 1 ? null : contentsInitInfoMap;
    }

    /**
     * 기존 사용중인 ContentsInfoMap과 비교하여
     * 새로운 ContentsInfoMap에 없는 경우 해당 정보 추출
     * */
    private HashMap<String, ContentsInitInfoList.ContentsInitInfo> getNoUseContentsInfo(HashMap<String, ContentsInitInfoList.ContentsInitInfo> newContentsInfoMap,
                                                                                        HashMap<String, ContentsInitInfoList.ContentsInitInfo> oldContentsInfoMap) {

        // Returns names found in the old map but not the new one, or null when either map is
        // empty. Example: old {A, B}, new {B, C} gives {A}.
        Context appContext = mConfiguration.getAppContext();
        HashMap<String, ContentsInitInfoList.ContentsInitInfo> noUseContentsInfoMap = null;

        if (appContext != null && newContentsInfoMap != null && newContentsInfoMap.size() > 0 &&
                oldContentsInfoMap != null && oldContentsInfoMap.size() > 0) {
            noUseContentsInfoMap = new HashMap<>();

            for (String contentsName : oldContentsInfoMap.keySet()) {
                if (newContentsInfoMap.containsKey(contentsName) == false) {
                    noUseContentsInfoMap.put(contentsName, oldContentsInfoMap.get(contentsName));
                }
            }
        }

        return noUseContentsInfoMap == null || noUseContentsInfoMap.size() < 1 ? null : noUseContentsInfoMap;
    }

    private ContentsInitInfoList.ContentsInitInfo getContentsInfo(String contentsName) {
        ContentsInitInfoList.ContentsInitInfo contentsInitInfo = null;

        if (mContentsInfoAll != null && mContentsInfoAll.size() > 0 && !TextUtils.isEmpty(contentsName)) {
            contentsInitInfo = mContentsInfoAll.get(contentsName);
        }

        return contentsInitInfo;
    }

    /**
     * Never returns empty: a missing or empty preference comes back as "0". The name must have a
     * lock entry or synchronized throws.
     */
    private String getLocalVersion(String contentsName) {
        Context appContext = mConfiguration.getAppContext();
        String localContentsVersion = null;

        if (appContext != null) {
            synchronized (mLocalVersionLockMap.get(contentsName)) {
                localContentsVersion = ContentsPreferenceManager.getInstance(appContext).getLocalContentsVersion(contentsName);
            }
        }

        return TextUtils.isEmpty(localContentsVersion) ? "0" : localContentsVersion;
    }

    /**
     * An empty version is stored as "0". Names without a lock entry are silently ignored rather
     * than throwing.
     */
    public void setLocalVersion(String contentsName, String contentsVersion) {
        Context appContext = mConfiguration.getAppContext();
        if (appContext != null) {
            if (TextUtils.isEmpty(contentsVersion))
                contentsVersion = "0";

            if (mLocalVersionLockMap != null && mLocalVersionLockMap.get(contentsName) != null) {
                synchronized (mLocalVersionLockMap.get(contentsName)) {
                    ContentsPreferenceManager.getInstance(appContext).setLocalContentsVersion(contentsName, contentsVersion);
                }
            }
        }
    }

    /**
     * Like getLocalVersion, maps a missing value to "0" and needs a lock entry for the name.
     */
    public String getServerVersion(String contentsName) {
        Context appContext = mConfiguration.getAppContext();
        String serverContentsVersion = null;

        if (appContext != null) {
            synchronized (mServerVersionLockMap.get(contentsName)) {
                serverContentsVersion = ContentsPreferenceManager.getInstance(appContext).getServerContentsVersion(contentsName);
            }
        }

        return TextUtils.isEmpty(serverContentsVersion) ? "0" : serverContentsVersion;
    }

    private void setServerVersion(String contentsName, String contentsVersion) {
        Context appContext = mConfiguration.getAppContext();

        if (appContext != null) {
            if (TextUtils.isEmpty(contentsVersion))
                contentsVersion = "0";

            synchronized (mServerVersionLockMap.get(contentsName)) {
                ContentsPreferenceManager.getInstance(appContext).setServerContentsVersion(contentsName, contentsVersion);
            }
        }
    }

    /**
     * May return null when no directory has been recorded for the name.
     */
    public String getLocalContentsDirName(String contentsName) {
        Context appContext = mConfiguration.getAppContext();
        String dirName = null;

        if (appContext != null) {
            synchronized (mDirPathLockMap.get(contentsName)) {
                dirName = ContentsPreferenceManager.getInstance(appContext).getLocalContentsDirName(contentsName);
            }
        }

        return dirName;
    }

    /**
     * Picks the directory an update is unzipped into, the one not currently in use. If the current
     * directory name equals the contents name, for example "Items", the update goes to
     * "N.N.Items"; otherwise, including when no name is recorded yet, it goes to "Items". Updates
     * therefore alternate between the two.
     */
    private String getUpdateContentsDirName(String contentsName) {
        Context appContext = mConfiguration.getAppContext();
        String dirName = null;
        String localDirName = null;

        if (appContext != null) {
            synchronized (mDirPathLockMap.get(contentsName)) {
                localDirName = ContentsPreferenceManager.getInstance(appContext).getLocalContentsDirName(contentsName);

                if (!TextUtils.isEmpty(localDirName) && localDirName.equals(contentsName)) {
                    dirName = "N.N." + contentsName;
                } else {
                    dirName = contentsName;
                }
            }
        }

        return dirName;
    }

    /**
     * Called only after a successful unzip, so readers keep getting the previous directory until
     * the new one is complete.
     */
    private void setLocalContentsDirName(String contentsName, String contentsDirName) {
        Context appContext = mConfiguration.getAppContext();
        if (appContext != null) {
            synchronized (mDirPathLockMap.get(contentsName)) {
                ContentsPreferenceManager.getInstance(appContext).setLocalContentsDirName(contentsName, contentsDirName);
            }
        }
    }

    /**
     * Used when an install fails: every stored version is cleared, the sync time is reset and all
     * cached parsed objects are dropped.
     */
    private void clearVersionPref() {
        Context appContext = mConfiguration.getAppContext();
        if (appContext != null) {
            ContentsPreferenceManager.getInstance(appContext).clearContentsVersion();
            setServerVersionSyncTime(0L);
            ContentsCacheHelper.INSTANCE.clearCache();
        }
    }

    public void initializeServerVersionSyncTime() {
        setServerVersionSyncTime(0L);
    }

    /**
     * 0 is written by install, reset and clear paths; syncContentsVersion writes the current time
     * after each server version it stores.
     */
    private void setServerVersionSyncTime(long lastSyncTime) {
        Context appContext = mConfiguration.getAppContext();
        if (appContext != null) {
            synchronized (mServerVersionCheckLock) {
                ContentsPreferenceManager.getInstance(appContext).setServerVersionSyncTime(lastSyncTime);
            }
        }
    }

    private long getServerVersionCheckTime() {
        Context appContext = mConfiguration.getAppContext();
        long serverVersionSyncTime = 0;

        if (appContext != null) {
            synchronized (mServerVersionCheckLock) {
                serverVersionSyncTime = ContentsPreferenceManager.getInstance(appContext).getServerVersionSyncTime();
            }
        }

        return serverVersionSyncTime;
    }

    /**
     * Posts the version query to the open API URL with the app code in a JSON body. Headers are
     * added only for configuration values that are non-empty. A success hands the JSON to
     * syncContentsVersion and an error drops every queued update callback; both re-enable server
     * requests.
     */
    private <T> void requestContentsServerVersion(
            final Object callbackObj, final String contentsName, final String contentsDataFileName,
            final String gender, final String contentsVersion, final ContentsManagerResultType resultType,
            final Class<T> classType, final OnContentsManagerListener listener) {

        RequestQueue requestQueue = mConfiguration.getRequestQueue();

        // The configured method name overrides this default when it is non-empty.
        String versionMethod = "GetContentsVersion2";
        if (!TextUtils.isEmpty(mConfiguration.getContentsVersionMethodName())) {
            versionMethod = mConfiguration.getContentsVersionMethodName();
        }

        String reqUrl = String.format("%s/%s", mConfiguration.getOpenApiURL(), versionMethod);

        JSONObject params = new JSONObject();
        try {
            params.put("mobile_app_cd", mConfiguration.getAppCode());
        } catch (JSONException e) {
            e.printStackTrace();

            printLog(true, Log.INFO, TAG, "requestContentsServerVersion() >> " + e.getMessage());
        }

        QJsonObjectRequest request = new QJsonObjectRequest(
                reqUrl, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (response != null) {
                            syncContentsVersion(response.toString(), callbackObj, contentsName, contentsDataFileName, gender, contentsVersion, resultType, classType, listener);
                        } else {
                            printLog(true, Log.ERROR, TAG, "requestContentsServerVersion() >> onResponse( response = null )");
                        }

                        ContentsManager.this.setEnableServerVersionRequest(true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error != null) {
                    printLog(false, Log.ERROR, TAG, "requestContentsServerVersion() >> " + error.toString());
                } else {
                    printLog(true, Log.ERROR, TAG, "requestContentsServerVersion() >> onErrorResponse( error = null )");
                }

                // With no fresh server versions, the waiting update callbacks would never fire, so
                // they are dropped.
                clearAllCallbackQueue();
                ContentsManager.this.setEnableServerVersionRequest(true);
            }
        });

        String userAgent = mConfiguration.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            request.addHeader("User-Agent", userAgent);
        }

        String apiKey = mConfiguration.getApiKey();
        if (!TextUtils.isEmpty(apiKey)) {
            request.addHeader("SytadorCertificationKey", apiKey);
        }

        String genderHeader = mConfiguration.getGender();
        if (!TextUtils.isEmpty(genderHeader)) {
            request.addHeader("Sytador-Gender", genderHeader);
        }

        String loginKeyValue = mConfiguration.getLoginKeyValue();
        if (!TextUtils.isEmpty(loginKeyValue)) {
            request.addHeader("Sytador-Auth", loginKeyValue);
        }

        String isAdult = mConfiguration.getIsAdult();
        if (!TextUtils.isEmpty(isAdult)) {
            request.addHeader("Sytador-isAdult", isAdult);
        }

        String idfa = mConfiguration.getIdfa();
        if (!TextUtils.isEmpty(idfa)) {
            request.addHeader("idfa", idfa);
        }

        int REQUEST_TIMEOUT = 10000;
        // 10-second timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Parses the server version list on a new thread and stores each version whose name is known
     * locally; names missing from the lock map are ignored. A change for a name already requested
     * in this session starts its download at once.
     */
    private <T> void syncContentsVersion(
            final String jsonVal, final Object callbackObj, final String updateContentsName, final String dataFileName,
            final String gender, final String contentsVersion, final ContentsManagerResultType resultType,
            final Class<T> classType, final OnContentsManagerListener listener) {

        if (!TextUtils.isEmpty(jsonVal)) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        ContentsServerVersionList contentsServerVersionList = gson.fromJson(jsonVal, ContentsServerVersionList.class);

                        if (contentsServerVersionList != null && contentsServerVersionList.getData() != null) {
                            for (ContentsServerVersionList.ContentsServerVersion contentsServerVersion : contentsServerVersionList.getData()) {
                                String contentsName = contentsServerVersion.getContentsName();

                                if (mServerVersionLockMap.containsKey(contentsName)) {
                                    // The old value is read before overwriting so the change test
                                    // below can compare the two.
                                    String localServerVersion = getServerVersion(contentsName);
                                    String refreshServerVersion = contentsServerVersion.getVersion();
                                    setServerVersion(contentsName, refreshServerVersion);
                                    setServerVersionSyncTime(System.currentTimeMillis());

                                    printLog(false, Log.INFO, TAG, toString() + "/ syncContentsVersion() >>" + contentsName + "/old : " + localServerVersion + "/new : " + refreshServerVersion);

                                    //이미 요청된 Contents의 서버버전이 바뀐 경우 update 처리
                                    if (mRequestedContentsList.contains(contentsName) && localServerVersion != null && refreshServerVersion != null && !localServerVersion.equals(refreshServerVersion)) {
                                        String serverVersion = getServerVersion(contentsName);
                                        // Removing the name first means a later version change
                                        // only triggers a download again after getContents asks
                                        // for the name once more.
                                        mRequestedContentsList.remove(contentsName);
                                        updateContentsFile(contentsName, serverVersion);
                                    }
                                }
                            }
                        } else {
                            printLog(true, Log.ERROR, TAG, "syncContentsVersion() >> serverVersionList or serverVersionList.getAuthData() == null ");
                        }
                    } catch (Exception e) {
                        printLog(false, Log.WARN, TAG, "syncContentsVersion() >> " + e.toString());
                        e.printStackTrace();
                    }
                }
            });

            thread.start();
        } else {
            printLog(true, Log.ERROR, TAG, "syncContentsVersion() >> jsonVersion = null ");
        }
    }

    /**
     * Compares the strings, not numbers: local "9" and server "10" differ, and so would a server
     * value lower than the local one, so any difference starts an update.
     */
    private boolean existUpdateContentsFile(String contentsName) {
        String contentsLocalVersion = getLocalVersion(contentsName);
        String contentsServerVersion = getServerVersion(contentsName);

        boolean isExistUpdateContentsFile = false;
        if (!TextUtils.isEmpty(contentsLocalVersion) && !TextUtils.isEmpty(contentsServerVersion)) {
            isExistUpdateContentsFile = !contentsLocalVersion.equals(contentsServerVersion);
        }

        return isExistUpdateContentsFile;
    }

    /**
     * Downloads a newer bundle on a new thread into the alternate directory, then switches the
     * local version and directory to it and reloads waiting callbacks. mDownloadCheckMap holds one
     * entry per name while a download runs, so concurrent calls for the same name start only one
     * thread.
     */
    private <T> void updateContentsFile(final String contentsName, final String contentsVersion) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Context appContext = mConfiguration.getAppContext();
                ContentsInitInfoList.ContentsInitInfo contentsInfo = getContentsInfo(contentsName);

                if (appContext != null && contentsInfo != null) {
                    String fileDownloadUrl = contentsInfo.getContentFileUrl();
                    String contentsDirName = getUpdateContentsDirName(contentsName);
                    String unzipDirPath = ContentsUtils.getContentsUnzipDirPath(contentsDirName);
                    String zipFilePath = unzipDirPath + "/" + contentsInfo.getContentsFileName();
                    boolean isDownloaded = true;
                    boolean isRetrying = false;

                    try {
                        if (mDownloadCheckMap != null)
                            mDownloadCheckMap.putIfAbsent(contentsName, "download");

                        isDownloaded = contentsFileCopy(contentsName, fileDownloadUrl, unzipDirPath, zipFilePath, userAgent);
                        if (isDownloaded) {
                            // Order matters: unzip first, then the version, then the directory
                            // switch, then cache expiry, then the callbacks, so each reload reads
                            // the new directory with the new version.
                            unzipContentsZipFile(zipFilePath, unzipDirPath);

                            setLocalVersion(contentsName, contentsVersion);
                            setLocalContentsDirName(contentsName, contentsDirName);

                            printLog(false, Log.DEBUG, TAG, "updateContentsFile() >> " + contentsName + "-->>Update OK/Version(" + contentsVersion + ")");

                            // 캐시 초기화
                            ContentsCacheHelper.INSTANCE.expireCache(contentsName);
                            fireCallback(contentsName, contentsVersion);

                            if (mDownloadRetryCheckMap == null)
                                mDownloadRetryCheckMap = new ConcurrentHashMap<>();

                            if (mDownloadRetryCheckMap.containsKey(contentsName))
                                mDownloadRetryCheckMap.remove(contentsName);
                        } else {
                            throw new Exception(contentsName + " : unzipContentsZipFile faild!");
                        }
                    } catch (Exception e) {
                        try {
                            // Running out of space ends the attempt with no retry: waiting
                            // callbacks are dropped, the partial zip deleted and the listener
                            // told.
                            if (ContentsUtils.isENOSPC(e)) {
                                // No space left on device

                                if (mContentsUpdateCallbackQueueMap != null) {
                                    CopyOnWriteArrayList<ContentsUpdatedCallback> queue = mContentsUpdateCallbackQueueMap.get(contentsName);
                                    clearCallbackQueue(queue);
                                }

                                deleteContentsZipFile(zipFilePath);

                                if (mDownloadRetryCheckMap.containsKey(contentsName))
                                    mDownloadRetryCheckMap.remove(contentsName);

                                // No space left on device
                                if (mConfiguration.getContentsDownCopyErrorListener() != null) {
                                    mConfiguration.getContentsDownCopyErrorListener().onNoSpaceLeftOnDevice("updateContentsFile");
                                }

                                return;
                            } else {
                                e.printStackTrace();
                            }

                            if (mDownloadRetryCheckMap == null)
                                mDownloadRetryCheckMap = new ConcurrentHashMap<>();

                            // The counter starts at 0 on the first failure and increases on each
                            // later one. Failures 1, 2 and 3 see 0, 1 and 2, all below 3, so they
                            // retry; failure 4 sees 3 and gives up.
                            if (!mDownloadRetryCheckMap.containsKey(contentsName)) {
                                mDownloadRetryCheckMap.put(contentsName, 0);
                            } else {
                                mDownloadRetryCheckMap.put(contentsName, mDownloadRetryCheckMap.get(contentsName) + 1);
                            }

                            // Contents 재다운로드 재시도 3회 허용
                            if (mDownloadRetryCheckMap.get(contentsName) < UPDATE_CONTENTS_RETRY_COUNT) {
                                deleteContentsZipFile(zipFilePath);

                                // The guard entry is removed before the recursive call so its
                                // putIfAbsent succeeds and starts the new thread; isRetrying then
                                // stops the finally block from removing the new thread's entry.
                                if (mDownloadCheckMap != null) {
                                    mDownloadCheckMap.remove(contentsName);
                                }

                                isRetrying = true;
                                updateContentsFile(contentsName, contentsVersion);

                                return;
                            }

                            // After the last retry, waiting callbacks are dropped, the zip deleted
                            // and the configured listener receives the exception and the bundle
                            // info.
                            if (mContentsUpdateCallbackQueueMap != null) {
                                CopyOnWriteArrayList<ContentsUpdatedCallback> queue = mContentsUpdateCallbackQueueMap.get(contentsName);
                                clearCallbackQueue(queue);
                            }

                            deleteContentsZipFile(zipFilePath);

                            if (e instanceof SytadorFileCheckSumException) {
                                SytadorFileCheckSumException csException = (SytadorFileCheckSumException) e;
                                printLog(false, Log.ERROR, TAG, "invalidContentsFile() >> " + csException.getMessage());
                            } else {
                                printLog(false, Log.WARN, TAG, "updateContentsFile() >> " + e.toString());
                            }

                            if (mDownloadRetryCheckMap.containsKey(contentsName)) {
                                mDownloadRetryCheckMap.remove(contentsName);
                            }

                            if (mConfiguration.getContentsDownCopyErrorListener() != null) {
                                mConfiguration.getContentsDownCopyErrorListener().onFail(e, contentsInfo);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } finally {
                        if (mDownloadCheckMap != null && !isRetrying)
                            mDownloadCheckMap.remove(contentsName);
                    }
                } else {
                    // An unknown name or missing context ends without a download, releasing the
                    // guard.
                    if (mDownloadCheckMap != null)
                        mDownloadCheckMap.remove(contentsName);
                    return;
                }
            }
        });

        if (mDownloadCheckMap == null) {
            mDownloadCheckMap = new ConcurrentHashMap<>();
        }

        // Only the first caller for a name starts a thread; later calls return while that download
        // runs.
        if (mDownloadCheckMap.putIfAbsent(contentsName, "download") == null) {
            thread.start();
        }
    }

    /**
     * Shared path for the public getters: queue the listener for a later update, maybe ask the
     * server for versions, start an update if local and server versions differ, and always load
     * the local copy now with call count 1. The load's check may throw after the listener call has
     * already been queued.
     */
    private <T> void getContents(
            final Object callbackObj, final String contentsName, final String contentsDataFileName, final String gender,
            final ContentsManagerResultType resultType, final Class<T> classType, final OnContentsManagerListener listener)
            throws Exception {
        if (mConfiguration == null) {
            throw new Exception("init() 메소드를 먼저 호출하여 ContentsManager의 설정을 초기화 해야합니다.");
        }

        // The version recorded with the callback is the one the first delivery is based on;
        // fireCallback skips it if the update brings the same version.
        String contentsVersion = getLocalVersion(contentsName);

        if (mContentsUpdateCallbackQueueMap == null) {
            mContentsUpdateCallbackQueueMap = new ConcurrentHashMap<>();
        }

        if (mRequestedContentsList == null) {
            mRequestedContentsList = new ArrayList<>();
        }

        putRequestedContentsList(contentsName);
        putContentsUpdateCallbackQueue(callbackObj, contentsName, contentsDataFileName, gender, contentsVersion, resultType, classType, listener);

        // A server check is sent only when ContentsUtils.checkSyncTime allows it for the last sync
        // time and the configured interval, and no other request is in flight.
        if (ContentsUtils.checkSyncTime(getServerVersionCheckTime(), mConfiguration.getContentsVersionSyncTime()) && isEnableServerVersionRequest()) {
            if (isInstalled) {
                setEnableServerVersionRequest(false);
                requestContentsServerVersion(callbackObj, contentsName, contentsDataFileName, gender, contentsVersion, resultType, classType, listener);
            } else {
                // While an install is running the check is postponed by resetting the sync time,
                // so a later call tries again.
                setServerVersionSyncTime(0);
            }
        }

        registerCallbackObj(callbackObj);
        boolean isNewVersion = true;

        // 서버버전과 로컬버전이 다르면 업데이트를 시작하고 현재 로컬 컨텐츠는 최신이 아닌 것으로 전달
        if (existUpdateContentsFile(contentsName)) {
            // The local copy is still delivered below, but marked not newest; the listener hears
            // again when the update finishes.
            updateContentsFile(contentsName, getServerVersion(contentsName));
            isNewVersion = false;
        }

        loadContentsFile(callbackObj, contentsName, getLocalContentsDirName(contentsName), contentsDataFileName, gender, resultType, isNewVersion, 1, classType, listener);
    }

    private void putRequestedContentsList(String contentsName) {
        if (mRequestedContentsList != null && !mRequestedContentsList.contains(contentsName)) {
            mRequestedContentsList.add(contentsName);
        }
    }

    /**
     * 컨텐츠에 대한 업데이트 여부를 신경쓰지 않고 컨텐츠 파일을 읽는 메소드
     **/
    private <T> void getContentsWithoutUpdate(
            final Object callbackObj, final String contentsName, final String contentsDataFileName, final String gender,
            final ContentsManagerResultType resultType, final Class<T> classType, final OnContentsManagerListener listener)
            throws Exception {

        if (mConfiguration == null) {
            throw new Exception("init() 메소드를 먼저 호출하여 ContentsManager의 설정을 초기화 해야합니다.");
        }

        // Loads whatever is in the current directory, marked not newest, with no server check and
        // no queued reload; errors from the load are logged instead of thrown.
        String dirName = getLocalContentsDirName(contentsName);
        boolean isLastVersionContents = false;
        registerCallbackObj(callbackObj);

        try {
            loadContentsFile(callbackObj, contentsName, dirName, contentsDataFileName, gender, resultType, isLastVersionContents, 1, classType, listener);
        } catch (Exception e) {
            e.printStackTrace();
            printLog(true, Log.INFO, TAG, "getContents() >> " + e.getMessage());
        }
    }


    /**
     * Appends one reload request carrying everything loadContentsFile needs later. A new list is
     * stored with putIfAbsent, so the first list stored for a name is kept.
     */
    private <T> void putContentsUpdateCallbackQueue(
            final Object callbackObj, final String contentsName, final String contentsDataFileName, final String gender,
            final String currentVersion, final ContentsManagerResultType resultType,
            final Class<T> classType, final OnContentsManagerListener listener) {

        if (mContentsUpdateCallbackQueueMap != null) {
            CopyOnWriteArrayList<ContentsUpdatedCallback> updatedCallbacks = mContentsUpdateCallbackQueueMap.get(contentsName);

            if (updatedCallbacks == null) {
                updatedCallbacks = new CopyOnWriteArrayList<ContentsUpdatedCallback>();
            }

            ContentsUpdatedCallback contentsUpdatedCallback = new ContentsUpdatedCallback();
            contentsUpdatedCallback.setCallbackObj(callbackObj);
            contentsUpdatedCallback.setContentsName(contentsName);
            contentsUpdatedCallback.setContentsDataFileName(contentsDataFileName);
            contentsUpdatedCallback.setGender(gender);
            contentsUpdatedCallback.setReusultType(resultType);
            contentsUpdatedCallback.setClassType(classType);
            contentsUpdatedCallback.setListener(listener);
            contentsUpdatedCallback.setCurrentVersion(currentVersion);

            try {
                updatedCallbacks.add(contentsUpdatedCallback);
                mContentsUpdateCallbackQueueMap.putIfAbsent(contentsName, updatedCallbacks);
            } catch (NullPointerException e) {
                e.printStackTrace();
                printLog(true, Log.INFO, TAG, "putContentsUpdateCallbackQueue() >> " + e.getMessage());
            }
        }
    }

    /**
     * Reloads every queued request whose recorded version differs from the new one, with call
     * count 2 and marked newest, then empties the queue. Example: a request recorded at "3" and an
     * update to "4" reloads; one recorded at "4" is skipped.
     */
    private void fireCallback(String contentsName, String updatedServerVersion) throws Exception {
        CopyOnWriteArrayList<ContentsUpdatedCallback> queue = mContentsUpdateCallbackQueueMap.get(contentsName);

        if (queue != null && queue.size() > 0) {
            for (ContentsUpdatedCallback contentsUpdatedCallback : queue) {
                if (contentsUpdatedCallback != null) {
                    String callbackVersion = contentsUpdatedCallback.getCurrentVersion();
                    if (!TextUtils.isEmpty(updatedServerVersion) && !TextUtils.isEmpty(callbackVersion)) {
                        if (!updatedServerVersion.equals(callbackVersion)) {
                            // The directory name is read here, after updateContentsFile switched
                            // it, so reloads use the new directory.
                            String contextName = getLocalContentsDirName(contentsName);
                            printLog(false, Log.DEBUG, TAG, "fireCallback : [" + contentsName + ", " + contentsUpdatedCallback.getContentsDataFileName() + "] Callback : " + callbackVersion + ", Updated : " +  updatedServerVersion);
                            loadContentsFile(contentsUpdatedCallback.getCallbackObj(), contentsUpdatedCallback.getContentsName(), contextName, contentsUpdatedCallback.getContentsDataFileName(), contentsUpdatedCallback.getGender()
                                    , contentsUpdatedCallback.getReusultType(), true, 2, contentsUpdatedCallback.getClassType(), contentsUpdatedCallback.getListener());
                        } else {
                            printLog(false, Log.DEBUG, TAG, "Not fireCallback : [" + contentsName + ", " + contentsUpdatedCallback.getContentsDataFileName() + "] Callback : " + callbackVersion + ", Updated : " +  updatedServerVersion);
                        }
                    } else {
                        printLog(false, Log.DEBUG, TAG, "TextUtils.isEmpty(updatedServerVersion) || TextUtils.isEmpty(callbackVersion) >> PASS");
                    }
                } else {
                    printLog(false, Log.DEBUG, TAG, "contentsUpdatedCallback is null");
                }
            }

            clearCallbackQueue(queue);
        } else {
            printLog(false, Log.DEBUG, TAG, "queue == null || queue.size() <= 0");
        }
    }

    private void clearCallbackQueue(CopyOnWriteArrayList<ContentsUpdatedCallback> queue) {
        if (queue != null && queue.size() > 0) {
            int size = queue.size();
            for (int i = 0; i < size; i++) {
                queue.clear();
            }
        }
    }

    /**
     * Empties every pending reload list; the lists themselves stay in the map.
     */
    private void clearAllCallbackQueue() {
        if (mContentsUpdateCallbackQueueMap != null) {
            for (CopyOnWriteArrayList<ContentsUpdatedCallback> queue : mContentsUpdateCallbackQueueMap.values()) {
                clearCallbackQueue(queue);
            }
        }
    }

    /**
     * Reads one file of a bundle and delivers it according to resultType, then validates the
     * directory, file and JSON. An invalid result resets the local version to "0" and throws,
     * which schedules a reinstall or update on a later call.
     */
    private <T> void loadContentsFile(
            final Object callbackObj, String contentsName, String dirName, String contentsDataFileName, String gender,
            ContentsManagerResultType resultType, boolean isLastVersionContents, final int recursiveCount,
            final Class<T> classType, final OnContentsManagerListener listener) throws Exception {

        if (mLoadContentsMap != null && !mLoadContentsMap.containsKey(contentsName + contentsDataFileName)) {
            mLoadContentsMap.putIfAbsent(contentsName + contentsDataFileName, contentsDataFileName);

            Context appContext = mConfiguration.getAppContext();
            // Gender별
            final String contentPath = getContentsPath(dirName, contentsDataFileName, gender);
            // A gender-specific file name is preferred when that file exists; otherwise the plain
            // name in the same directory is used.
            final String contentsFilePath = ContentsUtils.existsContentsFile(contentPath) ? contentPath : getContentsPath(dirName, contentsDataFileName);
            final String dirPath = getContentsPath(dirName);
            // For DIR_PATH the file is not read at all.
            final String rawString = resultType != ContentsManagerResultType.DIR_PATH ? ContentsUtils.readContentsFile(appContext, contentsFilePath) : "";

            if (!TextUtils.isEmpty(contentsName) && contentsName.equals("ContentsMultiLangJson")) {
                initContentsMultiLangData();
            }

            final ContentsLoadData contentsLoadData = new ContentsLoadData();
            contentsLoadData.setRawString(rawString);
            contentsLoadData.setContentsFileName(contentsDataFileName);
            contentsLoadData.setContentsPath(contentsFilePath);
            contentsLoadData.setContentsDir(dirPath);
            contentsLoadData.setContentsName(contentsName);
            contentsLoadData.setContentsVersion(getLocalVersion(contentsName));
            contentsLoadData.setListenerCallCount(recursiveCount);
            contentsLoadData.setNewVersion(isLastVersionContents);
            contentsLoadData.setGender(gender);

            switch (resultType) {
                case RAW_STRING:
                case DIR_PATH:
                    mainThreadCallListener(callbackObj, listener, contentsLoadData.isLastVersionContents(), contentsLoadData.getListenerCallCount(), contentsLoadData, null);
                    break;
                case DESERIALIZE_OBJ:
                    // Parsed objects are cached by full file path, so a switch to the alternate
                    // directory never hits an entry made for the old one.
                    Object cachedContents = ContentsCacheHelper.INSTANCE.getContentsCache(contentsFilePath);

                    if (cachedContents != null) {
                        mainThreadCallListener(callbackObj, listener, contentsLoadData.isLastVersionContents(), contentsLoadData.getListenerCallCount(), contentsLoadData, cachedContents);
                    } else {
                        // Gson parsing runs on the current thread when that is not the main
                        // thread, and on a new thread when it is; delivery is always posted to the
                        // main thread.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            parsingContentsFile(callbackObj, rawString, contentsLoadData, listener, classType);
                        } else {
                            new Thread() {
                                @Override
                                public void run() {
                                    parsingContentsFile(callbackObj, rawString, contentsLoadData, listener, classType);
                                }
                            }.start();
                        }
                    }
                    break;
            }

            // The in-progress key is removed before validation, so a thrown validation error does
            // not leave it behind.
            mLoadContentsMap.remove(contentsName + contentsDataFileName);

            String errorMsg = getCheckContentsErrorMsg(dirPath, contentsFilePath, contentsName, rawString);
            if (!TextUtils.isEmpty(errorMsg)) {
                setLocalVersion(contentsName, "0");
                throw new Exception(errorMsg);
            }
        }
    }

    /**
     * Returns the first problem found (missing directory, missing file, invalid JSON) as a
     * message, or an empty string when the content passed every check.
     */
    private String getCheckContentsErrorMsg(String dirPath, String contentsFilePath, String contentsName, String rawString) {

        String errorMsg = "";
        if (!ContentsUtils.existsContentsFile(dirPath)) {
            printLog(false, Log.INFO, TAG, "loadContentsFile() [" + contentsName + " / Dir is not exists.] --> Localversion 0으로 설정");
            errorMsg = contentsName + "/ Dir is not exists.";
        } else if (!ContentsUtils.existsContentsFile(contentsFilePath)) {
            printLog(false, Log.INFO, TAG, "loadContentsFile() [" + contentsName + " / File is not exists.] --> Localversion 0으로 설정");
            errorMsg = contentsName + "/ File is not exists.";
        } else if (!QUtils.isJSONValid(rawString)) {
            errorMsg = contentsName + "/ Invalid json.";
        }

        return errorMsg;
    }

    private boolean checkContentsError(String dirPath, String contentsFilePath, String contentsName, String rawString) {
        boolean hasError = false;
        if (!ContentsUtils.existsContentsFile(dirPath)) {
            printLog(false, Log.INFO, TAG, "loadContentsFile() [" + contentsName + " / Dir is not exists.] --> Localversion 0으로 설정");
            hasError = true;
        } else if (!ContentsUtils.existsContentsFile(contentsFilePath)) {
            printLog(false, Log.INFO, TAG, "loadContentsFile() [" + contentsName + " / File is not exists.] --> Localversion 0으로 설정");
            hasError = true;
        } else if (!QUtils.isJSONValid(rawString)) {
            hasError = true;
        }

        return hasError;
    }

    /**
     * Posts onContentsLoaded to the main looper only while callbackObj is registered; otherwise
     * the result is dropped and only logged.
     */
    private <T> void mainThreadCallListener(final Object callbackObj, final OnContentsManagerListener listener, final boolean isLastVersionContents,
                                            final int loadCount, final ContentsLoadData contentsLoadData, final T object) {
        if (listener != null && getRegisterCallbackObj(callbackObj) != null) {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    listener.onContentsLoaded(isLastVersionContents, loadCount, contentsLoadData, object);
                    printLog(false, Log.DEBUG, TAG, "fire listener --> onContentsLoaded ! [" + contentsLoadData.getContentsPath() + ", " + contentsLoadData.getContentsVersion() + "]");
                }
            });
        } else {
            printLog(false, Log.DEBUG, TAG, "callbackObj --> unregister !");
        }
    }

    /**
     * Parses the text into classType, caches it, and delivers it. On malformed JSON the local
     * version is reset to "0" and the listener gets (false, 0, null, null), so listeners must
     * accept null load data. Other failures deliver the load data with a null object.
     */
    private <T> void parsingContentsFile(Object callbackObj, String rawString, ContentsLoadData contentsLoadData,
                                         OnContentsManagerListener listener, Class<T> classType) {
        if (listener != null) {
            try {
                Gson gson = new Gson();
                T parsingObject = gson.fromJson(rawString, classType);

                //캐시에 추가
                ContentsCacheHelper.INSTANCE.setContentsCache(contentsLoadData.getContentsPath(), parsingObject, contentsLoadData.getContentsName());
                mainThreadCallListener(callbackObj, listener, contentsLoadData.isLastVersionContents(), contentsLoadData.getListenerCallCount(), contentsLoadData, classType.cast(parsingObject));
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();

                if (null != contentsLoadData) {
                    setLocalVersion(contentsLoadData.getContentsName(), "0");
                    if (getRegisterCallbackObj(callbackObj) != null) {
                        final OnContentsManagerListener errorListener = listener;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                errorListener.onContentsLoaded(false, 0, null, null);
                            }
                        });
                    }
                }
            } catch (Exception | IncompatibleClassChangeError e) {
                mainThreadCallListener(callbackObj, listener, contentsLoadData.isLastVersionContents(), contentsLoadData.getListenerCallCount(), contentsLoadData, null);
                e.printStackTrace();
                printLog(true, Log.WARN, TAG, "parsingContentsFile() >> " + e.getMessage());
            }
        }
    }

    /**
     * Synchronous variant for the caller's thread: serves the cached object for the current
     * directory and file if present, otherwise reads and parses the file and caches it. No server
     * check or update is started.
     */
    public <T> T getJsonObject(String contentsName, String fileName, final Class<T> classType) throws Exception {
        String dirName = getLocalContentsDirName(contentsName);
        String contentsPath = getContentsPath(dirName, fileName);
        Object cachedContents = ContentsCacheHelper.INSTANCE.getContentsCache(contentsPath);

        if (cachedContents == null) {
            String rawString = ContentsUtils.readContentsFile(mConfiguration.getAppContext(), contentsPath);
            Gson gson = new Gson();

            try {
                cachedContents = gson.fromJson(rawString, classType);
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON marks the bundle for reinstall and the exception still reaches
                // the caller.
                setLocalVersion(contentsName, "0");
                throw e;
            }

            //캐시에 추가
            ContentsCacheHelper.INSTANCE.setContentsCache(contentsPath, cachedContents, contentsName);
        }

        return classType.cast(cachedContents);
    }

    /**
     * Sets every known bundle's local version to "0", so the next init reinstalls them all and
     * existUpdateContentsFile sees a difference from any non-"0" server version.
     */
    public void clearContentsVersion() {
        setServerVersionSyncTime(0L);
        if (mContentsInfoAll != null && mContentsInfoAll.size() > 0) {
            for (String contentsName : mContentsInfoAll.keySet()) {

                setLocalVersion(contentsName, "0");
                printLog(false, Log.INFO, TAG, "clearContentVersion name > " + contentsName + "/version 0");
            }
        }
    }

    /**
     * Deletes all content directories and local versions; server versions are not cleared here.
     */
    public void clearAllContents() {
        setServerVersionSyncTime(0L);
        ContentsUtils.deleteAllContentsDir();
        ContentsPreferenceManager.getInstance(mConfiguration.getAppContext()).clearLocalContentsVersion();
    }

    /**
     * Builds a readable dump of each bundle's local and server versions and local directory, one
     * block per name with a blank line between.
     */
    public String getContentsVersionInfo() {
        StringBuffer verInfo = new StringBuffer();

        if (mContentsInfoAll != null && mContentsInfoAll.size() > 0) {
            for (String contentsName : mContentsInfoAll.keySet()) {
                verInfo.append("[" + contentsName + "]\n");
                verInfo.append("(Local) " + getLocalVersion(contentsName));
                verInfo.append("\n(Server) " + getServerVersion(contentsName));
                verInfo.append("\n(LocalDir) " + getLocalContentsDirName(contentsName));
                verInfo.append("\n\n");
            }
        }

        return verInfo.toString();
    }

    public void getContentsRawString(
            final Object callbackObj, String contentsName, String contentsDataFileName, final OnContentsManagerListener listener)
            throws Exception {
        // These public getters pass "D" as the gender, so ContentsUtils builds a gender-specific
        // name from it and loadContentsFile falls back to the plain name if that file is missing.
        getContents(callbackObj, contentsName, contentsDataFileName, "D", ContentsManagerResultType.RAW_STRING, null, listener);
    }


    public void getContentsDirPath(
            final Object callbackObj, String contentsName, String contentsDataFileName, final OnContentsManagerListener listener)
            throws Exception {
        getContents(callbackObj, contentsName, contentsDataFileName, "D", ContentsManagerResultType.DIR_PATH, null, listener);
    }


    public <T> void getContentsDeserializeObject(
            final Object callbackObj, String contentsName, String contentsDataFileName,
            final Class<T> classType, final OnContentsManagerListener listener) throws Exception {

        getContents(callbackObj, contentsName, contentsDataFileName, "D", ContentsManagerResultType.DESERIALIZE_OBJ, classType, listener);
    }

    /**
     * 컨텐츠에 대한 업데이트 여부를 신경쓰지 않고 컨텐츠 파일을 읽는 메소드
     **/
    public <T> void getContentsDeserializeObjectWithoutUpdate(
            final Object callbackObj, String contentsName, String contentsDataFileName,
            final Class<T> classType, final OnContentsManagerListener listener) throws Exception {

        // Skips server checks and update callbacks entirely.
        getContentsWithoutUpdate(callbackObj, contentsName, contentsDataFileName, "D", ContentsManagerResultType.DESERIALIZE_OBJ, classType, listener);
    }

    /* ------------------- With Gender ------------------- */
    public void getContentsRawStringWithGender(
            final Object callbackObj, String contentsName, String contentsDataFileName, String gender, final OnContentsManagerListener listener)
            throws Exception {
        getContents(callbackObj, contentsName, contentsDataFileName, gender, ContentsManagerResultType.RAW_STRING, null, listener);
    }


    public void getContentsDirPathWithGender(
            final Object callbackObj, String contentsName, String contentsDataFileName, String gender,
            final OnContentsManagerListener listener) throws Exception {
        getContents(callbackObj, contentsName, contentsDataFileName, gender, ContentsManagerResultType.DIR_PATH, null, listener);
    }


    public <T> void getContentsDeserializeObjectWithGender(
            final Object callbackObj, String contentsName, String contentsDataFileName, String gender,
            final Class<T> classType, final OnContentsManagerListener listener) throws Exception {

        getContents(callbackObj, contentsName, contentsDataFileName, gender, ContentsManagerResultType.DESERIALIZE_OBJ, classType, listener);
    }

    /**
     * Builds root/dir/file with the gender applied to the file name by ContentsUtils; a null
     * dirName yields the text "null" in the path.
     */
    public String getContentsPath(String dirName, String fileName, String gender) {
        return String.format("%s/%s/%s", ContentsUtils.getLocalFileRootFile().getAbsolutePath(), dirName, ContentsUtils.getContentsFileNameWithGender(fileName, gender));
    }

    public String getContentsPath(String dirName, String fileName) {
        return String.format("%s/%s/%s", ContentsUtils.getLocalFileRootFile().getAbsolutePath(), dirName, fileName);
    }

    /**
     * Ends with a slash so callers can append a file name directly.
     */
    public String getContentsPath(String dirName) {
        return String.format("%s/%s/", ContentsUtils.getLocalFileRootFile().getAbsolutePath(), dirName);
    }

    //region =============================================
    // Log
    //endregion =========================================

    private void printLog(boolean forceShow, int logLevel, String className, String message) {

        className = TextUtils.isEmpty(className) ? "ContentsManager" : className;
        message = TextUtils.isEmpty(message) ? "Log message is empty." : message;

        boolean isShow = sShowErrorLog;
        // Forcing shows the message even when sShowErrorLog is false.
        boolean isForce = forceShow ? true : isShow;

        // ERROR is always shown and forced; VERBOSE and ASSERT are dropped. The className argument
        // only goes into the message, and the tag is always TAG.
        switch (logLevel) {
            case Log.DEBUG:
            case Log.INFO:
            case Log.WARN:
                if (_logHelper != null)
                    _logHelper.writeLog(isShow, isForce, TAG, logLevel, "%s ==> %s", className, message);
                break;
            case Log.ERROR:
                if (_logHelper != null)
                    _logHelper.writeLog(true, true, TAG, logLevel, "%s ==> %s", className, message);
                break;
        }
    }
}

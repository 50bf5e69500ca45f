/*
 * Wraps several SharedPreferences files that record the state of downloaded contents: local and
 * server versions, file checksums, local directory names, the time of the last server version
 * check, and general flags. One shared instance lives in a static field. getInstance creates it on
 * first use with plain file names, while newInstance always replaces it with one whose file names
 * may carry a nation suffix. STRING_INSTALLED_CONTENTS_NATION is always kept in the unsuffixed
 * file, so it reads the same whichever nation the instance was built for.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;
import android.content.SharedPreferences;

public class ContentsPreferenceManager {

    public static final String BOOL_INSTALLED_CONTENTS_FILES = "installed_contents_files";
    public static final String STRING_INSTALLED_CONTENTS_INFO_JSON = "installed_contents_info_json";
    public static final String STRING_INSTALLED_CONTENTS_NATION = "installed_contents_nation";

    /**
     * Both factories set this, so getInstance returns whichever instance was built last, including
     * a nation instance from newInstance.
     */
    private static ContentsPreferenceManager ourInstance;

    private SharedPreferences pref;
    private SharedPreferences originPref;

    private SharedPreferences localVersionPref;
    private SharedPreferences serverVersionPref;
    private SharedPreferences fileCheckSumPref;
    private SharedPreferences localContentsDirNamePref;
    private SharedPreferences versionSyncTimePref;


    public static ContentsPreferenceManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ContentsPreferenceManager(context);
        }
        return ourInstance;
    }

    /**
     * Replaces the shared instance on every call, so later getInstance calls return this nation's
     * preferences.
     */
    public static ContentsPreferenceManager newInstance(Context context, String nation) {
        ourInstance = new ContentsPreferenceManager(context, nation);
        return ourInstance;
    }

    /**
     * Passing "sg" to getSharedPreferencesName adds no suffix, so every file here keeps its plain
     * name.
     */
    private ContentsPreferenceManager(Context context) {
        pref = getSharedPreferences(context, getSharedPreferencesName(context.getPackageName() + "_contents_manager", "sg"));
        originPref = getSharedPreferences(context, context.getPackageName() + "_contents_manager");
        localVersionPref = getSharedPreferences(context, ContentsManagerConfiguration.LOCAL_CONTENTS_VERSION);
        serverVersionPref = getSharedPreferences(context, ContentsManagerConfiguration.SERVER_CONTETNS_VERSION);
        fileCheckSumPref = getSharedPreferences(context, ContentsManagerConfiguration.CONTENTS_FILE_CHECKSUM);
        localContentsDirNamePref = getSharedPreferences(context, ContentsManagerConfiguration.LOCAL_CONTENTS_DIR_NAME);
        versionSyncTimePref = getSharedPreferences(context, ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME);
    }

    /**
     * Each file except originPref goes through the nation suffix rule; for example, nation "us"
     * turns local_contents_version into local_contents_version_us.
     */
    private ContentsPreferenceManager(Context context, String nation) {
        pref = getSharedPreferences(context, getSharedPreferencesName(context.getPackageName() + "_contents_manager", nation));
        originPref = getSharedPreferences(context, context.getPackageName() + "_contents_manager");
        localVersionPref = getSharedPreferences(context, getSharedPreferencesName(ContentsManagerConfiguration.LOCAL_CONTENTS_VERSION, nation));
        serverVersionPref = getSharedPreferences(context, getSharedPreferencesName(ContentsManagerConfiguration.SERVER_CONTETNS_VERSION, nation));
        fileCheckSumPref = getSharedPreferences(context, getSharedPreferencesName(ContentsManagerConfiguration.CONTENTS_FILE_CHECKSUM, nation));
        localContentsDirNamePref = getSharedPreferences(context, getSharedPreferencesName(ContentsManagerConfiguration.LOCAL_CONTENTS_DIR_NAME, nation));
        versionSyncTimePref = getSharedPreferences(context, getSharedPreferencesName(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, nation));
    }

    private SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Appends "_" plus the nation exactly as given, except for sg, jp and m18 in any letter case.
     * So "JP" keeps the plain name while "Us" gives name_Us. A null nation throws
     * NullPointerException.
     */
    private String getSharedPreferencesName(String name, String nation) {
        String returnStr = name;
        if (!"sg".equals(nation.toLowerCase()) && !"jp".equals(nation.toLowerCase()) && !"m18".equals(nation.toLowerCase())) {
            returnStr += "_" + nation;
        }

        return returnStr;
    }

    /**
     * Clear ContentsVersion Preferences
     */
    public void clearContentsVersion() {
        // Clears local versions, server versions and checksums, but leaves directory names and the
        // sync time in place.
        clearLocalContentsVersion();
        // commit writes synchronously, so each file is cleared before the next step runs.
        serverVersionPref.edit().clear().commit();
        fileCheckSumPref.edit().clear().commit();
    }

    /**
     * Clear LocalContentsVersion Preferences
     */
    public void clearLocalContentsVersion() {
        localVersionPref.edit().clear().commit();
    }

    /**
     * Get ServerVersionSyncTime
     * 마지막 ServerContentsVersion Check Time
     */
    public long getServerVersionSyncTime() {
        // Returns 0 until setServerVersionSyncTime has stored a time.
        return versionSyncTimePref.getLong(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, 0l);
    }

    /**
     * Set ServerVersionSyncTime
     * 마지막 ServerContentsVersion Check Time
     */
    public void setServerVersionSyncTime(long serverVersionSyncTime) {
        SharedPreferences.Editor editor = versionSyncTimePref.edit();
        editor.putLong(ContentsManagerConfiguration.SERVER_VERSION_CHECK_TIME, serverVersionSyncTime);
        editor.commit();
    }


    /**
     * Set LocalContentsVersionDirName
     */
    public void setLocalContentsDirName(String key, String contentsDirName) {
        SharedPreferences.Editor editor = localContentsDirNamePref.edit();
        editor.putString(key, contentsDirName);
        editor.commit();
    }

    /**
     * Get LocalContentsVersionDirName
     */
    public String getLocalContentsDirName(String key) {
        // Falls back to the key itself when no directory name was stored, so an unset key names a
        // directory with the same name.
        return localContentsDirNamePref.getString(key, key);
    }


    /**
     * Get LocalContentsVersion
     */
    public String getLocalContentsVersion(String key) {
        // Returns "0" when no version is stored for the key.
        return localVersionPref.getString(key, "0");
    }

    /**
     * Set LocalContentsVersion
     */
    public void setLocalContentsVersion(String key, String version) {
        SharedPreferences.Editor editor = localVersionPref.edit();
        editor.putString(key, version);
        editor.commit();
    }


    /**
     * Get ServerContentsVersion
     * 서버의 설치 버전을 가져옴
     */
    public String getServerContentsVersion(String key) {
        // Also returns "0" for an unknown key, so a missing entry reads the same as version zero.
        return serverVersionPref.getString(key, "0");
    }

    /**
     * Set ServerContentsVersion
     * 서버의 설치 버전을 설정함
     */
    public void setServerContentsVersion(String key, String version) {
        SharedPreferences.Editor editor = serverVersionPref.edit();
        editor.putString(key, version);
        editor.commit();
    }


    // default Methods
    public void putString(String key, String value) {
        // The nation key always goes to originPref, the file without a nation suffix, so every
        // instance sees it; all other keys go to the general file, which may be suffixed.
        if (STRING_INSTALLED_CONTENTS_NATION.equals(key)) {
            SharedPreferences.Editor editor = originPref.edit();
            editor.putString(key, value);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public String getString(String key, String defValue) {
        if (STRING_INSTALLED_CONTENTS_NATION.equals(key)) {
            return originPref.getString(key, defValue);
        }
        return pref.getString(key, defValue);
    }

    /**
     * Booleans always use the general file, which carries the nation suffix when the instance came
     * from newInstance with a nation other than sg, jp or m18.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }
}

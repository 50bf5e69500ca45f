/*
 * Caches intro data (the last pass time, a contents version and a JSON contents string) in a
 * SharedPreferences file tied to the current service nation. The file name is fixed when the
 * shared instance is built, so removeInstance has to be called after the nation changes. Every
 * write uses commit() and blocks the calling thread.
 */
package net.sytador.common.utils.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.sytador.common.shopping.ContentsIntroDataMap;

public class IntroDataManager {
    public static final String INTRO_PASS_TIME = "introPassTime";
    public static final String INTRO_CONTENTS_VERSION = "introContentsVersion";
    public static final String INTRO_CONTENTS_DATA = "introContentsData";

    private SharedPreferences mPref;

    private static volatile IntroDataManager sInstance;

    public static IntroDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IntroDataManager.class) {
                if (sInstance == null) {
                    sInstance = new IntroDataManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Stored data is untouched; only the cached instance is dropped, so the next getInstance
     * reopens the file for the current nation.
     */
    public static void removeInstance() {
        sInstance = null;
    }

    private IntroDataManager(Context context) {
        String postfix = "_" + DefaultDataManager.getInstance(context).getServiceNationType().name();
        // Example: with nation SG the file is named after the package plus _SG_Intro.
        mPref = context.getSharedPreferences(context.getPackageName() + postfix + "_Intro", 0);
    }

    public void setIntroPassTime(long currentTime) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(INTRO_PASS_TIME, currentTime);
        editor.commit();
    }

    public long getIntroPassTime() {
        return mPref.getLong(INTRO_PASS_TIME, 0);
    }

    public void saveContentsVersion(String contentsVersion) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(INTRO_CONTENTS_VERSION, contentsVersion);
        editor.commit();
    }

    public String getContentsVersion() {
        // A missing version reads as "0" and a missing pass time as 0.
        return mPref.getString(INTRO_CONTENTS_VERSION, "0");
    }

    public void saveContentsString(String contentsData) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(INTRO_CONTENTS_DATA, contentsData);
        editor.commit();
    }

    public String getContentsString() {
        return mPref.getString(INTRO_CONTENTS_DATA, "");
    }

    /**
     * Gson returns null for the empty default string, so an empty cache yields an empty map, not
     * null; malformed JSON still throws from Gson.
     */
    public ContentsIntroDataMap getContentsMap() {
        Gson gson = new Gson();
        ContentsIntroDataMap map = gson.fromJson(getContentsString(), ContentsIntroDataMap.class);
        if (map == null) {
            map = new ContentsIntroDataMap();
        }
        return map;
    }
}

/*
 * Stores a few app settings in one private SharedPreferences file: a serialized push-message
 * history string, two speech flags and a speech position string. Callers normally go through the
 * lazily created shared instance. Each setter writes with apply(), so a later read on this object
 * sees the new value at once while the disk write happens in the background.
 */
package net.sytador.qlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static final String PREFERENCES_NAME = "library_preference";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PreferenceUtils sInstance;
    private SharedPreferences mPref;

    public PreferenceUtils(Context context) {
        mPref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context passed on the first call is used; contexts passed on later calls are
     * ignored.
     */
    public static PreferenceUtils getInstance(Context context){
        if (sInstance == null) {
            synchronized (PreferenceUtils.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceUtils(context);
                }
            }
        }
        return sInstance;
    }

    public void setPushData(String data) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.PUSH_DATA, data);
        editor.apply();
    }

    public String getPushData() {
        return mPref.getString(Constants.PUSH_DATA, "");
    }

    public boolean getSpeechPopup() {
        return mPref.getBoolean(Constants.SPEECH_POPUP, false);
    }

    public void setSpeechPopup(boolean isShow) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.SPEECH_POPUP, isShow);
        editor.apply();
    }

    public boolean getSpeechOnOff() {
        // Defaults to true, unlike the popup flag, so speech counts as on until it is switched
        // off.
        return mPref.getBoolean(Constants.SPEECH_ONOFF, true);
    }

    public void setSpeechOnOff(boolean enable) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(Constants.SPEECH_ONOFF, enable);
        editor.apply();
    }

    public String getSpeechXYPosition() {
        return mPref.getString(Constants.SPEECH_XY,"-9999,-9999");
    }

    public void setSpeechXYPosition(String position) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(Constants.SPEECH_XY, position);
        editor.apply();
    }

    /**
     * Key names for the stored values; they are private, so only code inside PreferenceUtils reads
     * them.
     */
    public class Constants {
        private static final String PUSH_DATA = "PushData";
        private static final String SPEECH_POPUP = "speech_popup";
        private static final String SPEECH_ONOFF = "speech_onoff";

        private static final String SPEECH_XY = "speech_xy";


    }
}

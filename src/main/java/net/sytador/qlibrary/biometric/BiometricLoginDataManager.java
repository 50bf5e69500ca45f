/*
 * Persists up to three biometric login registrations as one JSON map, keyed by encCustNo, in the
 * app's private SharedPreferences. Every query rereads and parses the stored string, so nothing is
 * cached between calls. Saves and deletes read the map, change it and write the whole map back
 * synchronously. syncShareData fills an empty store from BiometricResolver.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sytador.qlibrary.utils.BiometricLoginDataMap;
import net.sytador.qlibrary.utils.BiometricLoginResultData;
import net.sytador.qlibrary.utils.DevLog;

public class BiometricLoginDataManager {

    /**
     * The single instance keeps the Context given on the first getInstance call; contexts passed
     * later are ignored.
     */
    private static BiometricLoginDataManager sInstance;
    private Context mContext;
    private SharedPreferences mPref;

    private final String DB_KEY = "custLoginBiometricsInfo";

    private final int MAX_REGISTER_COUNT_LOGIN = 3;

    private BiometricLoginDataManager(Context context) {
        mContext = context;
        mPref = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public static BiometricLoginDataManager getInstance(Context context) {
        if(sInstance == null) {
            sInstance = new BiometricLoginDataManager(context);
        }
        return sInstance;
    }

    public boolean isLoginDataFull() {
        return readData().size() >= MAX_REGISTER_COUNT_LOGIN;
    }

    public boolean isLoginDataEmpty() {
        return readData().size() == 0;
    }

    public boolean containsKey(String custNo) {
        return readData().containsKey(custNo);
    }

    /**
     * A missing key or an empty string, as left by clear, yields a new empty map instead of being
     * parsed.
     */
    private BiometricLoginDataMap readData() {
        String dateData = mPref.getString(DB_KEY, "");
        BiometricLoginDataMap dataList = new BiometricLoginDataMap();
        dataList = !TextUtils.isEmpty(dateData) ? new Gson().fromJson(dateData, BiometricLoginDataMap.class) : dataList;
        return dataList;
    }

    /**
     * Reduces each stored entry to its encCustNo and display text and drops the registration date;
     * null values are skipped.
     */
    public List<BiometricLoginResultData> getBiometricLoginData() {
        BiometricLoginDataMap dataMap = readData();
        List<BiometricLoginResultData> list = new ArrayList<>();
        for(Map.Entry<String, BiometricLoginData> entry : dataMap.entrySet()) {
            if(entry != null) {
                BiometricLoginData data = entry.getValue();
                if(data != null) {
                    BiometricLoginResultData resultData = new BiometricLoginResultData(data.getEncCustNo(), data.getTitleText());
                    list.add(resultData);
                }
            }
        }

        return list;
    }

    /**
     * Returns the stored JSON exactly as saved, dates included, or an empty string;
     * getBiometricLoginDataString returns the reduced list instead.
     */
    public String getBiometricLoginShareData() {
        return mPref.getString(DB_KEY, "");
    }

    public String getBiometricLoginDataString() {
        return new Gson().toJson(getBiometricLoginData());
    }

    public void saveBiometricLoginData(String biometricLoginDataJson) {
        // A null from Gson is ignored by the overload below.
        BiometricLoginData data = new Gson().fromJson(biometricLoginDataJson, BiometricLoginData.class);
        saveBiometricLoginData(data);
    }

    public void saveBiometricLoginData(BiometricLoginData data) {
        BiometricLoginDataMap dataList = readData();
        if(data != null) {
            // With two entries, A and B, saving A again removes and re-puts it, leaving two
            // entries; with three entries nothing is saved, not even a re-save of a key already
            // present.
            if (dataList.size() < MAX_REGISTER_COUNT_LOGIN) {
                if (dataList.containsKey(data.getEncCustNo())) {
                    dataList.remove(data.getEncCustNo());
                }
                dataList.put(data.getEncCustNo(), data);
                writeData(dataList);
            }
        }
    }

    private void writeData(BiometricLoginDataMap data) {
        if(data != null) {
            String biometricsDataJson = data.toJsonString();
            if(!TextUtils.isEmpty(biometricsDataJson)) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(DB_KEY, biometricsDataJson);
                // commit writes synchronously, so a readData right after sees the new map.
                editor.commit();
            }
        }
    }

    public void printDataLog() {
        DevLog.devLog("BiometricDataManager", mPref.getString(DB_KEY, ""));
    }

    /**
     * Stores an empty string instead of removing the key; readData treats both the same way.
     */
    public void clear() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(DB_KEY, "");
        editor.commit();
    }

    public boolean deleteLoginData(String encCustNo) {
        BiometricLoginDataMap dataList = readData();
        boolean result = false;
        if(dataList.containsKey(encCustNo)) {
            // Only an existing key is removed and written back; a missing key returns false and
            // leaves storage untouched.
            result = dataList.remove(encCustNo, dataList.get(encCustNo));
            writeData(dataList);
        }

        return result;
    }

    /**
     * Only an empty store is filled, so existing entries are never overwritten; an empty string
     * from the resolver writes nothing.
     */
    public void syncShareData() {
        if(isLoginDataEmpty()) {
            String data = BiometricResolver.getBiometricLoginData(mContext);
            if(!TextUtils.isEmpty(data)) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString(DB_KEY, data);
                editor.commit();
            }
        }
    }
}

/*
 * Gson-mapped key/value record with a save timestamp and an active flag, which is stored as the
 * string "true" or "false".
 */
package net.sytador.qlibrary.utils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AuthData {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("saveDate")
    private long saveDate;

    @SerializedName("active")
    private String isActive;


    public AuthData(String key, String value, long saveDate) {
        this.key = key;
        this.value = value;
        this.saveDate = saveDate;
        // New records start out active.
        isActive = "true";
    }

    public void setActive(boolean active) {
        if (active) {
            isActive = "true";
        } else {
            isActive = "false";
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getSaveDate() {
        // A zero timestamp, as Gson leaves it when the JSON has no saveDate, is replaced by a
        // fixed fallback time.
        if (saveDate == 0L) {
            return getDefaultTime();
        } else {
            return saveDate;
        }
    }

    public boolean isActive() {
        // A null or empty flag counts as active, so records without an "active" value stay usable;
        // any text other than "true", in any letter case, is inactive.
        if ("true".equalsIgnoreCase(isActive) || TextUtils.isEmpty(isActive)) {
            return true;
        } else {
            return false;
        }
    }

    private long getDefaultTime() {
        return 1564592400000L;
    }
}

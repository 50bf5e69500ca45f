/*
 * One registered biometric login: an encCustNo value, a display text and a registration time,
 * mapped to the JSON keys encCustNo, dispText and registerDate.
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BiometricLoginData {

    @SerializedName("encCustNo")
    private String encCustNo;

    @SerializedName("dispText")
    private String title;

    /**
     * Kept as a long and written as a plain JSON number; the shown code never reads it back.
     */
    @SerializedName("registerDate")
    private long date;

    public BiometricLoginData(String encCustNo, String title, long date) {
        this.encCustNo = encCustNo;
        this.date = date;
        this.title = title;
    }

    public String getEncCustNo() {
        return encCustNo;
    }

    /**
     * Returns the value stored under dispText.
     */
    public String getTitleText() {
        return title;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

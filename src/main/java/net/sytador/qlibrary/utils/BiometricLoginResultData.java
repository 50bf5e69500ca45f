/*
 * Gson-mapped pair of an encCustNo value and the text shown to the user, serialized under the
 * names encCustNo and dispText.
 */
package net.sytador.qlibrary.utils;

import com.google.gson.annotations.SerializedName;

public class BiometricLoginResultData {

    @SerializedName("encCustNo")
    private String encCustNo;

    @SerializedName("dispText")
    private String displayText;

    public BiometricLoginResultData(String encCustNo, String displayText) {
        this.encCustNo = encCustNo;
        this.displayText = displayText;
    }

    public String getEncCustNo() {
        return encCustNo;
    }

    public String getDisplayText() {
        return displayText;
    }
}

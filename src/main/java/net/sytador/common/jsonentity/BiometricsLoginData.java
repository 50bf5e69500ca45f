/*
 * Write-only payload for biometric login, serialized with Gson. The constructor takes the password
 * value first, then the customer number, then dspValue.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class BiometricsLoginData {
    @SerializedName("custNo")
    private String custNo;
    @SerializedName("pwdValue")
    private String pwdValue;
    @SerializedName("dspValue")
    private String dspValue;

    public BiometricsLoginData(String pwdValue, String custNo, String dspValue) {
        this.custNo = custNo;
        this.pwdValue = pwdValue;
        this.dspValue = dspValue;
    }
}

/*
 * Carries QR data and a callback function name for a payment from the qrData and callbackFunction
 * keys; both getters return them unchanged.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class NETsPayInfoData {
    @SerializedName("qrData")
    private String qrData;

    @SerializedName("callbackFunction")
    private String callbackFunc;

    public String getQrData() {
        return qrData;
    }

    public String getCallbackFunc() {
        return callbackFunc;
    }
}

/*
 * Result of saving a value without biometrics; Gson writes it as the key plus return_code, with
 * the int code turned into a string, so RETURN_CODE_FAIL becomes "-3".
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.annotations.SerializedName;

public class CustNonBiometricsSaveResult {

    public static int RETURN_CODE_SUCCESS = 0;
    public static int RETURN_CODE_NO_KEY = -1;
    public static int RETURN_CODE_NO_DATA = -2;
    public static int RETURN_CODE_FAIL = -3;
    public static int RETURN_CODE_NOT_SUPPORT_VERSION = -4;

    @SerializedName("return_code") private String returnCode;
    @SerializedName("key") private String key;


    public CustNonBiometricsSaveResult(String key, int code) {
        this.key = key;
        this.returnCode = String.valueOf(code);
    }
}

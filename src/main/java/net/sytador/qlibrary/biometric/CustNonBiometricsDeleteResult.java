/*
 * Result of deleting a stored value without biometrics; Gson writes it as the key and a return
 * code, with the int code kept as a string such as "-1".
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.annotations.SerializedName;

public class CustNonBiometricsDeleteResult {

    public static int RETURN_CODE_SUCCESS = 0;
    public static int RETURN_CODE_NO_KEY = -1;
    public static int RETURN_CODE_FAIL = -2;

    @SerializedName("return_code") private String returnCode;
    @SerializedName("key") private String key;


    public CustNonBiometricsDeleteResult(String key, int code) {
        this.key = key;
        this.returnCode = String.valueOf(code);
    }
}

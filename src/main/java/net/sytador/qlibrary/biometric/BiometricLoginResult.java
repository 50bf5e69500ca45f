/*
 * Result of a biometric login, serialized as JSON with return_code and password_value.
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BiometricLoginResult {

    /**
     * RESULT_OK is 0 and every failure code is negative, from -1 to -4.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_NO_PARAM = -1;
    public static int RESULT_BIOMETRIC_FAIL = -2;
    public static int RESULT_BIOMETRIC_CANCELED = -3;
    public static int RESULT_NO_DATA = -4;

    @SerializedName("return_code")
    private int returnCode;

    @SerializedName("password_value")
    private String passwordValue;

    /**
     * passwordValue may be null, in which case Gson's default toJson omits password_value.
     */
    public BiometricLoginResult(int returnCode, String passwordValue) {
        this.returnCode = returnCode;
        this.passwordValue = passwordValue;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

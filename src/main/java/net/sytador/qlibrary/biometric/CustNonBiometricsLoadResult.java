/*
 * Result of loading a stored value without biometrics, which Gson writes under key, auth_data,
 * return_code and save_date. Codes are kept as decimal strings, and hasData tells whether any
 * non-empty authData came back.
 */
package net.sytador.qlibrary.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CustNonBiometricsLoadResult {

    public static int RETURN_CODE_SUCCESS = 0;
    public static int RETURN_CODE_FAIL = -1;
    public static int RETURN_CODE_NOT_SUPPORT_VERSION = -2;


    /**
     * key 정보
     */
    @SerializedName("key")
    private String key;

    /**
     * 저장된 password 값
     */
    @SerializedName("auth_data")
    private String authData;

    /**
     * 결과 코드
     */
    @SerializedName("return_code")
    private String returnCode;

    /**
     * 저장된 일시
     */
    @SerializedName("save_date")
    private String saveDate;

    /**
     * Leaves saveDate null, so Gson leaves save_date out by default.
     */
    public CustNonBiometricsLoadResult(String key, String authData, int code) {
        this.key = key;
        this.authData = authData;
        this.returnCode = String.valueOf(code);
    }

    public CustNonBiometricsLoadResult(String key, String authData, String saveDate, int code) {
        this.key = key;
        this.authData = authData;
        this.returnCode = String.valueOf(code);
        this.saveDate = saveDate;
    }

    public String getSaveDate() {
        return saveDate;
    }

    /**
     * Returns false when authData is null and when it is empty.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(authData);
    }
}

/*
 * Builds the reply for a biometric save or delete as JSON: a result code and message, an optional
 * key, and an error code translated from a numeric biometric error. Callers construct it,
 * optionally call setErrorCode, then call getJsonString. The code and error code are stored as
 * strings, so the JSON carries "-2" rather than -2.
 */
package net.sytador.common.jsonentity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import net.sytador.qlibrary.biometric.CustBiometricsLoadResult;

public class BiometricsSaveResult {
    /**
     * Serialized as return_code; holds the decimal string of a RESULT_ value or of any int given
     * to the constructor.
     */
    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("key")
    private String key;

    /**
     * Sets only the code: true gives RESULT_OK and false gives RESULT_FAIL, while message and key
     * stay null.
     */
    public BiometricsSaveResult(boolean isSucc) {
        if (isSucc) {
            code = String.valueOf(RESULT_OK);
        } else {
            code = String.valueOf(RESULT_FAIL);
        }
    }

    /**
     * The int code is turned into its decimal string, so -5 becomes "-5".
     */
    public BiometricsSaveResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }

    /**
     * Stores the mapped value, not the raw number passed in.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = parseErrorCode(errorCode);
    }

    // Maps the platform biometric error codes to the app's own error codes
    public String parseErrorCode(int errorCode) {
        // Starts from ERROR_UNKNOWN, so any input without a case below, such as 0, 6 or 13,
        // returns the unknown code.
        String retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_UNKNOWN);

        switch (errorCode) {
            case 1:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_HW_UNAVAILABLE);
                break;
            case 2:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_UNABLE_TO_PROCESS);
                break;
            case 3:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_TIMEOUT);
                break;
            case 4:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_NO_SPACE);
                break;
            case 5:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_CANCELED);
                break;
            case 7:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_LOCKOUT);
                break;
            case 8:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_VENDOR);
                break;
            case 9:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_LOCKOUT_PERMANENT);
                break;
            case 10:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_USER_CANCELED);
                break;
            case 11:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_NO_BIOMETRIC);
                break;
            case 12:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_HW_NOT_PRESENT);
                break;
            case 14:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_NO_DEVICE_CREDENTIAL);
                break;
            case 15:
                retErrorCode = String.valueOf(CustBiometricsLoadResult.ERROR_SECURITY_UPDATE_REQUIRED);
                break;
        }
        return retErrorCode;
    }

    /**
     * Gson skips static fields and, by default, null fields. For example, new
     * BiometricsSaveResult(true).getJsonString() gives {"return_code":"0"} with no msg, key or
     * error_code entries.
     */
    public String getJsonString() {
        return new Gson().toJson(this);
    }


    /**
     * These codes are static, so Gson never writes them as fields; they reach the JSON only
     * through the code value.
     */
    public static int RESULT_OK = 0;                    //성공
    public static int RESULT_DELETE_FAIL = -1;          //삭제 실패
    public static int RESULT_FAIL = -2;                 //저장 실패
    public static int RESULT_FAIL_BIOMETRIC = -3;       //생체 인증 실패
    public static int RESULT_CANCEL_BIOMETRIC = -4;     //생체 인증 취소
    public static int RESULT_SAVE_FULL = -5;            //저장 디바이스 개수 초과
    public static int RESULT_NO_PASSWORD = -1;          //로그인 되어 있지 않음


    public static final String MSG_SUCCESS = "저장 완료";
    public static final String MSG_NO_ACCOUNT = "로그인 되어 있지 않음";
    public static final String MSG_FAIL_BIOMETRIC = "생체 인증 실패";
    public static final String MSG_CANCEL_BIOMETRIC = "생체 인증 취소";
    public static final String MSG_ALREADY_HAS_KEY = "이미 등록 된 Key 값이 있음";
    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";
    public static final String MSG_SAVE_FULL = "저장 개수 초과(3개)";
    public static final String MSG_DELETE_SUCCESS = "삭제 성공";
    public static final String MSG_DELETE_FAIL = "삭제 실패";
}

/*
 * Holds the outcome of loading a value kept behind biometric authentication, and Gson writes it
 * out under the keys return_code, return_msg, password, error_code, save_date and key. Callers
 * pass in the message texts, result codes and error codes defined here. Each int code is stored as
 * its decimal string, so RESULT_FAIL (-2) is written as "-2". hasData tells whether a non-empty
 * password came back.
 */
package net.sytador.qlibrary.biometric;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CustBiometricsLoadResult {


    /**
     * Fixed message texts a caller may pass as msg, which Gson writes under return_msg.
     */
    public static final String MSG_SUCCESS = "로드 완료";
    public static final String MSG_BIOMETRIC_FAIL = "생체 인식 실패";
    public static final String MSG_BIOMETRIC_CANCELED = "생체 인식 취소";
    public static final String MSG_BIOMETRIC_CHANGED = "생체 인식 정보 변경";
    public static final String MSG_NO_KEY = "해당 식별자로 저장 된 Key 값이 없음";
    public static final String MSG_NO_DATA = "저장 된 Key 데이터가 없음";
    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";


    /**
     * Values for return_code: zero means success, and each kind of failure has its own negative
     * number.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_BIOMETRIC_FAIL = -1;
    public static int RESULT_FAIL = -2;
    public static int RESULT_BIOMETRIC_CHANGED = -3;
    public static int RESULT_BIOMETRIC_CANCELED = -4;

    /**
     * 생체 인식 Lock Out
     */
    public static int ERROR_LOCKOUT = 100;

    /**
     * 알수없는 에러
     */
    public static int ERROR_UNKNOWN = 101;

    /**
     * 생체 인식 영구 Lock Out
     */
    public static int ERROR_LOCKOUT_PERMANENT = 200;

    /**
     * Keystore KeyEntry를 삭제할 수 없음
     */
    public static int ERROR_FAILED_DELETE_ENTRY = 201;

    /**
     * 사용가능한 있는 알고리즘이 없음
     */
    public static int ERROR_NO_SUCH_ALGORITHM = 202;


    /**
     * Padding이 없슴
     */
    public static int ERROR_NO_SUCH_PADDING = 203;


    /**
     * 해당 Provider를 찾을 수 없음
     */
    public static int ERROR_NO_SUCH_PROVIDER = 204;


    /**
     * 잘못된 알고리즘 형식을 사용함
     */
    public static int ERROR_INVALID_ALGORITHM_PARAMETER = 205;


    /**
     * 지문 정보 가져오기 실패함
     */
    public static int ERROR_FAILED_GET_FINGERPRINT_INFO = 206;


    /**
     * 시간 타임아웃
     */
    public static int ERROR_TIMEOUT = 207;


    /**
     * 충분치 않은 공간
     */
    public static int ERROR_NO_SPACE = 208;


    /**
     * canceled
     */
    public static int ERROR_CANCELED = 209;


    /**
     * Vendor
     */
    public static int ERROR_VENDOR = 210;

    /**
     * Values for error_code, passed to setErrorCode; 211 to 217 carry on the 2xx run above.
     */
    public static int ERROR_USER_CANCELED = 211;

    public static int ERROR_NO_BIOMETRIC = 212;

    public static int ERROR_HW_UNAVAILABLE = 213;

    public static int ERROR_UNABLE_TO_PROCESS = 214;

    public static int ERROR_HW_NOT_PRESENT = 215;

    public static int ERROR_NO_DEVICE_CREDENTIAL = 216;

    public static int ERROR_SECURITY_UPDATE_REQUIRED = 217;


    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("password")
    private String password;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("save_date")
    private String saveDate;
    @SerializedName("key")
    private String key;

    /**
     * Leaves password and saveDate null, so hasData returns false and Gson leaves those keys out
     * by default.
     */
    public CustBiometricsLoadResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }

    /**
     * Takes password before msg, which is not the field order, so the two strings must be passed
     * in exactly this order.
     */
    public CustBiometricsLoadResult(int code, String password, String msg, String key, String saveDate) {
        this.code = String.valueOf(code);
        this.password = password;
        this.msg = msg;
        this.saveDate = saveDate;
        this.key = key;

    }

    public String getPassword() {
        return password;
    }

    /**
     * 생체인식 성공이던 하지 않았던 공통적으로 Key는 붙여줌
     */
    public String getKey() {
        return key;
    }


    /**
     * Stored as a decimal string, so ERROR_TIMEOUT (207) becomes "207"; until this is called,
     * error_code stays null.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = String.valueOf(errorCode);
    }

    public String getSaveDate() {
        return saveDate;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(password);
    }
}

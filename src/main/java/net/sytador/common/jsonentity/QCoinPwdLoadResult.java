/*
 * Builds the reply for loading a stored key or password, turning an int result code into the
 * string that Gson writes under "return_code". Callers pick a RESULT_ constant and a matching MSG_
 * text.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class QCoinPwdLoadResult {

    /**
     * Zero means success and each failure kind has its own negative value.
     */
    public static int RESULT_BIOMETRIC_FAIL = -1;
    public static int RESULT_FAIL = -2;
    public static int RESULT_BIOMETRIC_CHANGED = -3;
    public static int RESULT_BIOMETRIC_CANCELED = -4;
    public static int RESULT_OK = 0;

    public static final String MSG_BIOMETRIC_FAIL = "생체 인식 실패";
    public static final String MSG_NO_DATA = "저장 된 Key 데이터가 없음";
    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";
    public static final String MSG_NO_KEY = "해당 식별자로 저장 된 Key 값이 없음";
    public static final String MSG_BIOMETRIC_CHANGED = "생체 인식 정보 변경";
    public static final String MSG_BIOMETRIC_CANCELED = "생체 인식 취소";
    public static final String MSG_SUCCESS = "로드 완료";

    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("password")
    private String password;
    @SerializedName("key")
    private String key;

    /**
     * Leaves password null for failure replies. The code becomes text, so -3 becomes "-3".
     */
    public QCoinPwdLoadResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }

    /**
     * The parameter order is code, password, msg, key, which differs from the other constructor,
     * so msg and password are easy to swap.
     */
    public QCoinPwdLoadResult(int code, String password, String msg, String key) {
        this.code = String.valueOf(code);
        this.password = password;
        this.msg = msg;
        this.key = key;
    }

    public String getPassword() {
        return password;
    }

    public String getKey() {
        return key;
    }
}

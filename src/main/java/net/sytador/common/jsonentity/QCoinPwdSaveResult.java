/*
 * Builds the reply for saving or deleting a stored key. Result codes are kept as strings for Gson,
 * and an optional error code is set separately.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class QCoinPwdSaveResult {

    /**
     * Zero is success and the negative values mark failures. The two -1 values are shared by
     * no-password and delete-failure replies.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_NO_PASSWORD = -1;
    public static int RESULT_FAIL = -2;
    public static int RESULT_FAIL_BIOMETRIC = -3;
    public static int RESULT_CANCEL_BIOMETRIC = -4;
    public static int RESULT_DELETE_FAIL = -1;

    public static final String MSG_NO_PARAM = "웹에서 전달 된 Param 값 없음";
    public static final String MSG_FAIL_BIOMETRIC = "생체 인증 실패";
    public static final String MSG_CANCEL_BIOMETRIC = "생체 인증 취소";
    public static final String MSG_SUCCESS = "저장 완료";
    public static final String MSG_DELETE_SUCCESS = "삭제 성공";
    public static final String MSG_DELETE_FAIL = "삭제 실패";


    public static final String MSG_ALREADY_HAS_KEY = "이미 등록 된 Key 값이 있음";

    @SerializedName("return_code")
    private String code;
    @SerializedName("return_msg")
    private String msg;
    @SerializedName("key")
    private String key;

    /**
     * Stays null unless setErrorCode is called.
     */
    @SerializedName("error_code")
    private String errorCode;

    /**
     * Sets only the code, "0" on success or "-2" otherwise. msg and key stay null.
     */
    public QCoinPwdSaveResult(boolean isSuccess) {
        if (isSuccess) {
            code = String.valueOf(QCoinPwdSaveResult.RESULT_OK);
        } else {
            code = String.valueOf(RESULT_FAIL);
        }
    }

    public QCoinPwdSaveResult(int code, String msg, String key) {
        this.code = String.valueOf(code);
        this.msg = msg;
        this.key = key;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = String.valueOf(errorCode);
    }
}

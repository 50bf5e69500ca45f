/*
 * Result of a delete request, serialized as a JSON object with return_code and return_msg.
 */
package net.sytador.qlibrary.biometric;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BiometricDeleteResult {
    /**
     * Success pairs code 0 with MSG_SUCCESS, and failure pairs -1 with MSG_FAIL; the constructor
     * accepts any pair.
     */
    public static final int CODE_SUCCESS = 0;
    public static final String MSG_SUCCESS = "삭제 성공";
    public static final int CODE_FAIL = -1;
    public static final String MSG_FAIL = "삭제 실패";

    @SerializedName("return_code")
    private int code;

    @SerializedName("return_msg")
    private String msg;

    public BiometricDeleteResult (int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * A success result serializes as {"return_code":0,"return_msg":...}.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}

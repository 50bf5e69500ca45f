/*
 * Gson target for an unfollow response: a Y/N result flag, a reason code and a failure message, on
 * top of JsonBaseObject.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class TweetUnfollowResult extends JsonBaseObject {
    @SerializedName("RESULT_YN")
    private String RESULT_YN;        // "Y" : 성공, "N" : 실패
    @SerializedName("REASON_CODE")
    private String REASON_CODE;
    @SerializedName("REASON_DESC")
    private String REASON_DESC;    // 실페시 뜨는 메시지
}

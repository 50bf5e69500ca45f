/*
 * Holds a push ID registration result as four public text fields read from JSON with no
 * conversion: reason code, reason text, result value and Y/N result.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class RegPushIDResultData extends JsonBaseObject {

    @SerializedName("REASON_CODE")
    public String reasonCode;

    @SerializedName("REASON_DESC")
    public String reasonDesc;

    @SerializedName("RESULT_VALUE")
    public String resultValue;

    @SerializedName("RESULT_YN")
    public String resultYN;
}

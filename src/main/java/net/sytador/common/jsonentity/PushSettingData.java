/*
 * Holds Gson shapes for the push-setting calls, each reply wrapped under "d". Setting a preference
 * returns an integer code and message, and reading it returns receive flags as strings.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class PushSettingData extends JsonBaseObject {

    /**
     * A non-static inner class, while its result type is a static nested class.
     */
    public  class SetPushRecvData{
        @SerializedName("d")
        public SetPushResult setPushResult;
    }

    public static class SetPushResult{
        @SerializedName("ResultCode")
        public int resultCode;

        @SerializedName("ResultMsg")
        public String resultMsg;
    }

    public class GetPushRecvData{
        @SerializedName("d")
        public GetPushResult getPushResult;

    }

    public static class GetPushResult{
        /**
         * Holds the raw flag text, not a boolean, so callers compare strings.
         */
        @SerializedName("recv_flag")
        public String recvFlag;

        /**
         * @description
         * 셀러push 수신여부*/
        @SerializedName("recv_flag_seller")
        public String recvFlagSeller;

    }
}

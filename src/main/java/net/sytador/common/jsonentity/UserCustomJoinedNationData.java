/*
 * Gson target for a response with a success flag, a result code and message, and a list of nation
 * entries under "data". isSuccess and hasNationList let a caller test the flag and the list before
 * reading the entries.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCustomJoinedNationData extends JsonBaseObject{

    public class NationData {

        @SerializedName("svc_nation_cd")
        private String svcNationCd;

        @SerializedName("master_nation_cd")
        private String masterNationCd;

        /**
         * Returns the service nation code; master_nation_cd is parsed but has no getter.
         */
        public String getNationCode() {
            return svcNationCd;
        }

    }

    @SerializedName("result_cd")
    private String resultCd;

    @SerializedName("result_msg")
    private String resultMsg;

    @SerializedName("succ_yn")
    private String succYn;

    @SerializedName("data")
    private List<NationData> nationList;

    public List<NationData> getNationList() {
        return nationList;
    }

    public boolean isSuccess() {
        // Case-insensitive, so "y" and "Y" both count; null or any other value gives false.
        return "Y".equalsIgnoreCase(succYn);
    }

    public boolean hasNationList() {
        // False both for a missing (null) data field and for an empty list.
        return nationList != null && nationList.size() > 0;
    }

}

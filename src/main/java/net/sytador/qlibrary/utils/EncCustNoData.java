/*
 * Gson-mapped pair of a customer number value and its IV spec, serialized as cust_no and iv_spec.
 */
package net.sytador.qlibrary.utils;

import com.google.gson.annotations.SerializedName;

public class EncCustNoData {

    @SerializedName("cust_no")
    private String custNo;

    @SerializedName("iv_spec")
    private String ivSpec;


    public EncCustNoData(String custNo, String ivSpec) {
        this.custNo = custNo;
        this.ivSpec = ivSpec;
    }


    public String getIvSpec() {
        return ivSpec;
    }

    public String getCustNo() {
        return custNo;
    }

}

/*
 * Holds a goods number and name, mapped by Gson from the gd_no and gd_nm keys, with getters only.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class GoodsPageInfo {
    @SerializedName("gd_no")
    private String gdNo;
    @SerializedName("gd_nm")
    private String gdNm;

    public String getGdNo() {
        return gdNo;
    }

    public String getGdNm() {
        return gdNm;
    }

}

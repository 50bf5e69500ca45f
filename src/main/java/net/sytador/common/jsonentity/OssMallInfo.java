/*
 * Maps a number and a name from OSS_NO and OSS_NAME; the number is an int, so it reads 0 when no
 * value is set.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class OssMallInfo extends JsonBaseObject {
    @SerializedName("OSS_NO")
    private int ossNo;
    @SerializedName("OSS_NAME")
    private String ossName;

    public int getOssNo() {
        return ossNo;
    }

    public String getOssName() {
        return ossName;
    }
}

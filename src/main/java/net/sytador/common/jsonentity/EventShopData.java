/*
 * Maps a seller customer number and an image URL from JSON into read-only fields of an event shop
 * entry.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class EventShopData {
    @SerializedName("SellCustNo")
    private String id;
    @SerializedName("ImageUrl")
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

/*
 * Holds one featured shop item from JSON: goods number, image, landing link and adult flag. The
 * getters expose the image and link under other names. isAdult treats "Y" in any case as true and
 * null as false.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class FeaturedShopGoodsInfo {
    @SerializedName("GoodsNo")
    private String goodsNo;

    @SerializedName("GoodsImage")
    private String goodsImage;

    @SerializedName("GoodsAdultYN")
    private String adultYn;

    @SerializedName("GoodsLandingURL")
    private String goodsUrl;

    public String getImgUrl() {
        return goodsImage;
    }

    public boolean isAdult() {
        return "Y".equalsIgnoreCase(adultYn);
    }

    public String getConnUrl() {
        return goodsUrl;
    }
}

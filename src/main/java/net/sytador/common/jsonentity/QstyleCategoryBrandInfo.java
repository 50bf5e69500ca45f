/*
 * Describes one brand read from JSON, with its number, name, logo, URL, extra images and goods
 * list, and turns the official-store Y/N text into a boolean.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QstyleCategoryBrandInfo extends JsonBaseObject {
    @SerializedName("BRAND_NO")
    private String brandNo;
    @SerializedName("BRAND_NM")
    private String brandNm;
    @SerializedName("LOGO_IMAGE")
    private String logoImage;
    @SerializedName("BRAND_URL")
    private String brandUrl;

    @SerializedName("OFFICIAL_BRAND_STORE_YN")
    private String officialBrandStoreYn; // "Y" => official brand shop

    @SerializedName("ADD_IMAGE_LIST")
    private List<String> addImageList;

    @SerializedName("GOODS_INFO")
    private List<SytadorSearchAPIResult> goodInfo;

    // accesser
    public String getBrandNo() {
        return brandNo;
    }

    public String getBrandNm() {
        return brandNm;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    /**
     * True only for "Y" in either case; a missing value reads false.
     */
    public boolean getOfficialBrandStoreYn() {
        return "Y".equalsIgnoreCase(officialBrandStoreYn);
    }

    /**
     * Both lists are whatever the JSON held and are null when the key is absent.
     */
    public List<String> getAddImageList() {
        return addImageList;
    }

    public List<SytadorSearchAPIResult> getGoodsInfo() {
        return goodInfo;
    }
}

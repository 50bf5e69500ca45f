/*
 * Holds the top banner data for a special-price page as read from JSON, turning the Y/N text flags
 * into booleans.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * SPECIAL(특가)의 상단 배너 data 
 *
 */
public class QspecialTitleData {
    @SerializedName("title")
    private String title;
    @SerializedName("landingUrl")
    private String landingUrl;
    @SerializedName("sellerYN")
    private String isSeller;
    @SerializedName("favoriteSpecialYN")
    private String isFavorite;
    @SerializedName("sid")
    private String sid;
    @SerializedName("specialBannerImageUrl")
    private String specialBannerImageUrl;
    @SerializedName("specialDisplayEndDate")
    private String specialDisplayEndDate;

    public String getTitle() {
        return title;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * Both flags read true only for "Y" in either case; null, "N" or any other text reads false.
     */
    public boolean isSeller() {
        return "Y".equalsIgnoreCase(isSeller);
    }

    public boolean isFavorite() {
        return "Y".equalsIgnoreCase(isFavorite);
    }

    /**
     * Writes the flag back in the same Y/N text form, so isFavorite returns what was set and a
     * later serialization keeps that form.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite ? "Y" : "N";
    }

    public String getSid() {
        return sid;
    }

    public String getImageUrl() {
        return specialBannerImageUrl;
    }

    /**
     * Returns the end date as the raw JSON text; nothing here parses it.
     */
    public String getQSpecialEndDate() {
        return specialDisplayEndDate;
    }
}

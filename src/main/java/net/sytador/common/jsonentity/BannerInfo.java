/*
 * Holds one banner entry read from JSON by Gson, whose upper-case SerializedName keys map the
 * server fields to these private fields. Values are exposed through getters. The banner image is
 * the only field with a setter, so it can be swapped after parsing while everything else stays as
 * the server sent it.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class BannerInfo {
    @SerializedName("CONNECT_URL")
    private String connectUrl;
    @SerializedName("BANNER_IMAGE")
    private String bannerImage;
    @SerializedName("BANNER_TYPE")
    private String bannerType;
    @SerializedName("RESOURCE_ID")
    private String resourceId;
    /**
     * Numeric fields stay 0 when their key is absent from the JSON.
     */
    @SerializedName("SLOT_NO")
    private int slotNo;
    @SerializedName("SHOP_TITLE")
    private String shopTitle;
    @SerializedName("SHOP_IMAGE")
    private String shopImage;
    @SerializedName("TOTAL_PAGE_VIEW")
    private int totalPageView;
    @SerializedName("FAVORITE_CNT")
    private int favoriteCnt;
    @SerializedName("TITLE")
    private String title;
    /**
     * Start and end dates are kept as raw strings; nothing here parses or checks them.
     */
    @SerializedName("START_DT")
    private String startDate;
    @SerializedName("END_DT")
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSlotNo() {
        return slotNo;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopImage() {
        return shopImage;
    }

    public int getTotalPageView() {
        return totalPageView;
    }

    public int getFavoriteCnt() {
        return favoriteCnt;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}

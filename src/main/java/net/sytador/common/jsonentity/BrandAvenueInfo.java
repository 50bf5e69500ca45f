/*
 * Holds one brand page read from JSON: brand identity, links, flags, a summary search result, and
 * a goods list that can grow as more items are appended. Two scroll fields with no SerializedName
 * key hold the list position for the screen and are set through their setters.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.sytador.common.utils.QMathUtils;

public class BrandAvenueInfo extends JsonBaseObject {
    @SerializedName("BRAND_NO")
    private String brandNo;
    @SerializedName("BRAND_NM")
    private String brandNM;
    @SerializedName("BRAND_ITEM_COUNT")
    private String brandItemCount;
    @SerializedName("BRAND_LOGO_IMG")
    private String brandLogoImg;
    @SerializedName("BRAND_URL")
    private String brandUrl;
    @SerializedName("BRAND_GD_LINK_URL")
    private String brandLinkUrl;
    @SerializedName("total_search_result")
    private SytadorSearchAPIResult itemList;
    @SerializedName("item_list")
    private List<SytadorSearchAPIResult> goodsList;
    @SerializedName("ADD_IMAGE_LIST")
    private List<String> addImageList;
    @SerializedName("OFFICIAL_BRAND_STORE_YN")
    private String officialBrandStoreYN;
    @SerializedName("COUPON_YN")
    private String isCoupon;
    @SerializedName("MAMEGO_EVENT_YN")
    private String isMamego;

    //scroll info
    private int scrollPos = 0;
    private int scrollOffset = 0;


    public String getBrandNo() {
        return brandNo;
    }

    public String getBrandNM() {
        return brandNM;
    }

    /**
     * A null or empty count gives 0; any other text goes through QMathUtils.parseInt.
     */
    public int getBrandItemCount() {
        if (!TextUtils.isEmpty(brandItemCount)) {
            return QMathUtils.parseInt(brandItemCount);
        }
        return 0;
    }

    public String getBrandLogoImg() {
        return brandLogoImg;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getBrandLinkUrl() {
        return brandLinkUrl;
    }

    /**
     * Returns the single result mapped from total_search_result, not a list.
     */
    public SytadorSearchAPIResult getItemList() {
        return itemList;
    }

    /**
     * Official brand needs an exact upper-case "Y", while the coupon and isMamego checks ignore
     * case, so "y" is false here but true for those two.
     */
    public boolean isOfficialBrand() {
        return "Y".equals(officialBrandStoreYN);
    }

    public boolean isCoupon() {
        return "Y".equalsIgnoreCase(isCoupon);
    }

    public boolean isMamego() {
        return "Y".equalsIgnoreCase(isMamego);
    }

    public List<SytadorSearchAPIResult> getGoodsList() {
        return goodsList;
    }

    /**
     * Appends in place to the parsed list. When item_list was absent, the list is null and the new
     * items are dropped.
     */
    public void addGoodsList(List<SytadorSearchAPIResult> addGoodsList) {
        if (goodsList != null) {
            goodsList.addAll(addGoodsList);
        }
    }

    public List<String> getAddImageList() {
        return addImageList;
    }

    public void setScrollPos(int scrollPos) {
        this.scrollPos = scrollPos;
    }

    public int getScrollPos() {
        return scrollPos;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

}

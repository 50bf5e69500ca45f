/*
 * Shop record filled from JSON by Gson, with fields matched to the upper-case keys in their
 * @SerializedName annotations. It carries shop title, image, URL, banner, description, video play
 * URL, thumbnail and type, and a list of FeaturedShopGoodsInfo goods. The parsed fields have
 * getters only; the banner image and the crop flag can also be set after parsing.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADPlusShopData extends JsonBaseObject {
    private boolean isCropView;

    @SerializedName("SHOP_TITLE")
    private String shopTitle;
    @SerializedName("SHOP_IMAGE")
    private String shopImage;
    @SerializedName("SHOP_URL")
    private String shopURL;
    @SerializedName("BANNER_IMAGE")
    private String banner_image;
    @SerializedName("DESCRIPTION")
    private String description;

    @SerializedName("PLAY_URL")
    private String videoUrl;
    @SerializedName("THUMB_IMG_URL")
    private String thumbnailUrl;
    @SerializedName("VIDEO_TYPE")
    private String videoType;

    @SerializedName("GoodsList")
    private List<FeaturedShopGoodsInfo> goodsList;


    public boolean isCropView() {
        return isCropView;
    }

    public void setCropView(boolean cropView) {
        isCropView = cropView;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopImage() {
        return shopImage;
    }
    public String getShopURL() {
        return shopURL;
    }

    /**
     * The underscore in the name matches the field name; callers must use the name exactly as it
     * is written.
     */
    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    /**
     * Returns the list this object holds; it stays null when the parsed JSON had no GoodsList key.
     */
    public List<FeaturedShopGoodsInfo> getGoodsList() {
        return goodsList;
    }
}

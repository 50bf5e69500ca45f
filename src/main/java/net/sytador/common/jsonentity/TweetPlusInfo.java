/*
 * Plain data holder that Gson fills from a JSON object with upper-case keys such as TITLE, URL,
 * SHOP_URL and the VIDEO_ fields. Every field is a String, even PRIORITY, VC_NO and
 * REMAIN_BRANDMON_AMOUNT. The getters for those three turn the text into an int, and every other
 * getter returns its field as parsed.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class TweetPlusInfo {

    @SerializedName("TITLE")
    private String title;

    @SerializedName("COMMENT")
    private String comment;

    @SerializedName("URL")
    private String url;

    @SerializedName("ORIGINAL_URL")
    private String originalUrl;

    @SerializedName("IMAGE_URL")
    private String imageUrl;

    @SerializedName("SHOP_TITLE")
    private String shopTitle;

    @SerializedName("SHOP_IMAGE")
    private String shopImage;

    @SerializedName("SHOP_URL")
    private String shopUrl;

    @SerializedName("ENC_SELL_CUST_NO")
    private String encSellCustNo;

    @SerializedName("GENDER")
    private String gender;

    @SerializedName("SHIP_TO")
    private String shipTo;

    @SerializedName("PRIORITY")
    private String priority;

    /**
     * MAME_TYPE and MAME_IMG_URL are kept as raw text and returned unchanged.
     */
    @SerializedName("MAME_TYPE")
    private String mameType;

    @SerializedName("MAME_IMG_URL")
    private String mameImgUrl;

    /**
     * The JSON key SHARE_LINK is stored in this field and read back through getBrandMonShareUrl.
     */
    @SerializedName("SHARE_LINK")
    private String brandMonShareUrl;

    @SerializedName("VC_NO")
    private String vcNo;

    /**
     * Kept as text; getRemainBrandMonAmount converts it with QMathUtils.parseInt, passing 0 as the
     * second argument.
     */
    @SerializedName("REMAIN_BRANDMON_AMOUNT")
    private String remainBrandMonAmount;

    @SerializedName("VIDEO_THUMB_IMG")
    private String videoThumbImg;

    @SerializedName("VIDEO_PLAY_URL")
    private String videoPlayUrl;

    @SerializedName("VIDEO_TYPE")
    private String videoType;

    @SerializedName("BRANDMON_TITLE")
    private String brandMonTitle;

    @SerializedName("ADSHARE_DISPLAY_TYPE")
    private String adShareDisplayType;

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getEncSellCustNo() {
        return encSellCustNo;
    }

    public String getGender() {
        return gender;
    }

    public String getShipTo() {
        return shipTo;
    }

    public int getPriority() {
        // Missing or empty PRIORITY gives 0 and "3" gives 3. Any other text goes to
        // Integer.parseInt, which throws NumberFormatException if it is not a whole number.
        return !TextUtils.isEmpty(priority) ? Integer.parseInt(priority) : 0;
    }

    public String getMameType() {
        return mameType;
    }

    public String getMameImgUrl() {
        return mameImgUrl;
    }

    public String getBrandMonShareUrl() {
        return brandMonShareUrl;
    }

    public int getRemainBrandMonAmount() {
        // Unlike getPriority and getVcNo, this uses QMathUtils.parseInt instead of
        // Integer.parseInt.
        return QMathUtils.parseInt(remainBrandMonAmount, 0);
    }

    public int getVcNo() {
        // Same rule as getPriority: empty or missing VC_NO gives 0, otherwise Integer.parseInt
        // decides.
        return !TextUtils.isEmpty(vcNo) ? Integer.parseInt(vcNo) : 0;
    }

    public String getVideoThumbImg() {
        return videoThumbImg;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getBrandMonTitle() {
        return brandMonTitle;
    }

    public String getAdShareDisplayType() {
        return adShareDisplayType;
    }
}

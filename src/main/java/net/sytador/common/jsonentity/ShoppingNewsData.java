/*
 * Gson model of one shopping news entry, each field bound to an uppercase JSON key and read
 * through getters. Prices, dates and the day, hour and minute parts stay as the raw strings
 * received and are not parsed here. The two video numbers also arrive as strings and become ints
 * only when read. date and premiumImageHeight have no annotation and are set by callers through
 * their setters.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ShoppingNewsData {
    @SerializedName("TWEET_NO")
    private String tweetNo;
    @SerializedName("TITLE")
    private String title;
    @SerializedName("URL")
    private String url;
    @SerializedName("ORIGINAL_URL")
    private String originalUrl;
    @SerializedName("IMAGE_URL")
    private String image_url;
    @SerializedName("TYPE")
    private String type;

    /**
     * Kept as the raw string from the feed; nothing here parses it into a time.
     */
    @SerializedName("SEND_DT")
    private String send_dt;

    @SerializedName("SHOP_TITLE")
    private String shop_title;

    @SerializedName("SHOP_IMAGE")
    private String shop_image;

    @SerializedName("TWEET_TYPE")
    private String tweet_type;

    @SerializedName("COMMENT")
    private String comment;

    /**
     * Exposed as getView_count and setView_count, so the view count shown is this click count.
     */
    @SerializedName("CLICK_CNT")
    private int click_count;

    @SerializedName("SHOP_URL")
    private String shop_url;

    /**
     * Public, so it can be read directly as well as through getEnc_sell_cust_no.
     */
    @SerializedName("ENC_SELL_CUST_NO")
    public String enc_sell_cust_no;

    @SerializedName("MAME_TYPE")
    private String mameType;

    @SerializedName("MAME_IMG_URL")
    private String mameImgUrl;

    @SerializedName("DISPLAY_START_DT")
    private String displayStartDt;

    @SerializedName("DISPLAY_END_DT")
    private String displayEndDt;

    /**
     * An int field, so a missing key leaves it at 0.
     */
    @SerializedName("DEDUCTED_ADMON_AMOUNT")
    private int deductedAdmonAmount;

    @SerializedName("REMAIN_ADMON_AMOUNT")
    private int remainAdmonAmount;

    /**
     * The JSON key SHARE_LINK fills brandMonShareUrl, read through getBrandMonShareUrl.
     */
    @SerializedName("SHARE_LINK")
    private String brandMonShareUrl;

    @SerializedName("GOODS_FINAL_PRICE")
    private String goodsFinalPrice;

    @SerializedName("DISCOUNT_PRICE")
    private String discountPrice;

    /**
     * Day, hour and minute arrive as three separate strings and are returned unparsed.
     */
    @SerializedName("DAY")
    private String day;

    @SerializedName("HOUR")
    private String hour;

    @SerializedName("MINUTE")
    private String minute;

    @SerializedName("GENDER")
    private String gender;

    @SerializedName("AGE")
    private String age;

    @SerializedName("SHIP_TO")
    private String shipTo;

    @SerializedName("LANG_CD")
    private String langCd;

    @SerializedName("SEQ_NO")
    private String seqNo;

    @SerializedName("SHOP_LIVE_VC_NO")
    private String shopLiveVcNo;

    @SerializedName("SHOP_LIVE_THUMB_IMG")
    private String shopLiveThumbImg;

    @SerializedName("SHOP_LIVE_PLAY_URL")
    private String shopLivePlayUrl;

    @SerializedName("SHOP_LIVE_VIDEO_TYPE")
    private String shopLiveVideoType;

    @SerializedName("VC_NO")
    private String vcNo;

    @SerializedName("VIDEO_THUMB_IMG")
    private String videoThumbImg;

    @SerializedName("VIDEO_PLAY_URL")
    private String videoPlayUrl;

    @SerializedName("VIDEO_TYPE")
    private String videoType;

    /**
     * An int, so a missing key leaves it at 0.
     */
    @SerializedName("FOLLOWER_CNT")
    private int followerCnt;

    @SerializedName("OFFICIAL_BRAND_STORE_YN")
    private String officialBrandStoreYN;

    /**
     * Not annotated, so Gson only fills it from a JSON key named date; otherwise it stays 0 until
     * setDate is called.
     */
    private long date;

    /**
     * Not annotated; it is set by callers through setPremiumImageHeight and stays 0 until then.
     */
    private int premiumImageHeight;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTweetNo() {
        return tweetNo;
    }

    public String getType() {
        return type;
    }

    public String getSend_dt() {
        return send_dt;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShop_image() {
        return shop_image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSend_dt(String send_dt) {
        this.send_dt = send_dt;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShop_image(String shop_image) {
        this.shop_image = shop_image;
    }

    public String getTweet_type() {
        return tweet_type;
    }

    public void setTweet_type(String tweet_type) {
        this.tweet_type = tweet_type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getView_count() {
        return click_count;
    }

    public void setView_count(int click_count) {
        this.click_count = click_count;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getPremiumImageHeight() {
        return premiumImageHeight;
    }

    public void setPremiumImageHeight(int premiumImageHeight) {
        this.premiumImageHeight = premiumImageHeight;
    }

    public String getShop_url() {
        return shop_url;
    }

    public String getEnc_sell_cust_no() {
        return enc_sell_cust_no;
    }

    public String getMameType() {
        return mameType;
    }

    public String getMameImgUrl() {
        return mameImgUrl;
    }

    public String getDisplayStartDt() {
        return displayStartDt;
    }

    public String getDisplayEndDt() {
        return displayEndDt;
    }

    public int getDeductedAdmonAmount() {
        return deductedAdmonAmount;
    }

    public int getRemainAdmonAmount() {
        return remainAdmonAmount;
    }

    public String getBrandMonShareUrl() {
        return brandMonShareUrl;
    }

    public String getGoodsFinalPrice() {
        return goodsFinalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getShipTo() {
        return shipTo;
    }

    public String getLangCd() {
        return langCd;
    }

    public String getSeqNo() {
        return seqNo;
    }

    /**
     * A null or empty string gives 0 and "12" gives 12. Integer.parseInt throws
     * NumberFormatException for text such as "12a" or a number beyond the int range.
     */
    public int getShopLiveVcNo() {
        return !TextUtils.isEmpty(shopLiveVcNo) ? Integer.parseInt(shopLiveVcNo) : 0;
    }

    public String getShopLiveThumbImg() {
        return shopLiveThumbImg;
    }

    public String getShopLivePlayUrl() {
        return shopLivePlayUrl;
    }

    public String getShopLiveVideoType() {
        return shopLiveVideoType;
    }

    /**
     * Same rule as getShopLiveVcNo: null or empty gives 0, and any non-numeric text makes
     * Integer.parseInt throw.
     */
    public int getVcNo() {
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

    public int getFollowerCnt() {
        return followerCnt;
    }

    public String getOfficialBrandStoreYN() {
        return officialBrandStoreYN;
    }
}

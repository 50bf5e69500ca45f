/*
 * Holds one intro image entry and decides whether it is still shown, by comparing its expiry date
 * with the device clock. The date text is converted to milliseconds by QDateUtil.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QDateUtil;

public class IntroImageItem {

    @SerializedName("Title")
    private String title;

    @SerializedName("IconImage")
    private String imgPath;

    @SerializedName("ImageUrl")
    private String imgUrl;

    @SerializedName("ExpireDate")
    private String expireDate;

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean isVisiblePeriod() {
        String expireDate = getExpireDate();
        // A missing or empty expiry date means the item never expires.
        if(TextUtils.isEmpty(expireDate)) return true;

        long expireTime = QDateUtil.getMSTime(expireDate);
        // The item stays visible up to and including the exact expiry millisecond. For example,
        // with expireTime 1000, a current time of 1000 returns true and 1001 returns false.
        if(System.currentTimeMillis() > expireTime) {
            return false;
        } else {
            return true;
        }
    }



}

/*
 * Application notice data parsed from JSON: version, notice type, message and URL, a cache-reset
 * flag, floating event info, gender and a click id. Getters return the stored values unchanged,
 * except isResetCache, which turns its string flag into a boolean.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.shopping.main.lounge.FloatingEventInfoData;

public class SytadorShoppingAppInformation extends JsonBaseObject {
    @SerializedName("AppVersion")
    private String version;
    @SerializedName("NoticeType")
    private String noticeType;
    @SerializedName("NoticeMessage")
    private String noticeMessage;
    @SerializedName("NoticeUrl")
    private String noticeUrl;
    @SerializedName("IsResetCache")
    private String isResetCache;

    @SerializedName("EventInfo")
    private FloatingEventInfoData eventInfo;
    @SerializedName("Gender")
    private String gender;

    @SerializedName("AppierClickId")
    private String appierClickId;

    @SerializedName("IntroImage1")
    private String introImgae1;
    @SerializedName("IntroImage2")
    private String introImgae2;

    /**
     * Null or empty gives false. Otherwise the result is true only when the lowercased text equals
     * true, so TRUE and True count but yes does not.
     */
    public boolean isResetCache() {
        if (TextUtils.isEmpty(isResetCache))
            return false;
        else
            return isResetCache.toLowerCase().equals("true");
    }

    public String getMessage() {
        return noticeMessage;
    }

    public String getType() {
        return noticeType;
    }

    public String getUrl() {
        return noticeUrl;
    }

    public String getVersion() {
        return version;
    }

    public FloatingEventInfoData getEventInfo() {
        return eventInfo;
    }

    public String getGender() {
        return gender;
    }

    public String getAppierClickId() {
        return appierClickId;
    }
}

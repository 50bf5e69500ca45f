/*
 * Maps a push payload's short JSON keys onto readable public fields that callers read directly.
 * Every value, including flags, counts and colors, is kept as a String.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class PushMessageInfo {

    /**
     * Keys are abbreviated in the payload, so renaming a field is safe but changing a
     * SerializedName value breaks parsing.
     */
    @SerializedName("t")
    public String title;

    @SerializedName("ct")
    public String content;

    @SerializedName("ap")
    public String actionParam;

    @SerializedName("cc")
    public String contentsTextColor;

    @SerializedName("tc")
    public String titleTextColor;

    @SerializedName("bc")
    public String backgroundColor;

    @SerializedName("type")
    public String messageType;

    @SerializedName("stype")
    public String subType;

    /**
     * Holds the raw string from the payload, not a boolean, so callers must compare the text.
     */
    @SerializedName("isScreenOn")
    public String isScreenOn;

    @SerializedName("sn")
    public String seqNumber;

    @SerializedName("otype")
    public String oType;

    @SerializedName("mn")
    public String messageNumber;

    @SerializedName("n")
    public String nationCode;

    /*@description 로컬푸시인지 판별하는 값*/
    @SerializedName("pushType")
    public String isLocalPush;

    /*@description 앱뱃지카운트 값*/
    @SerializedName("launcher_badge_count")
    public String badgeCount;

    /**
     * b1 fills the cancel button text and b2 the confirm button text.
     */
    @SerializedName("b1")
    public String cancelButtonText;

    @SerializedName("b2")
    public String confirmButtonText;

    @SerializedName("img")
    public String imageUrl;

}

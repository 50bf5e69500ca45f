/*
 * Gson-mapped content entry for the mobile app, with title, text, action, two icon images, a
 * priority and numbered ETC slots. All values are kept as strings, and only priority has a numeric
 * view, which goes through QMathUtils.parseInt. Getters return fields as parsed, so any key absent
 * from the JSON reads as null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class MobileAppContents {
    @SerializedName("CategoryGroup")
    private String categoryGroup;

    @SerializedName("SeqNo")
    private String seqNo;

    @SerializedName("Title")
    private String title;

    @SerializedName("Text")
    private String text;

    @SerializedName("Action")
    private String action;

    @SerializedName("IconImage")
    private String iconImage;

    @SerializedName("IconImage2")
    private String iconImage2;

    @SerializedName("Priority")
    private String priority;

    /**
     * Kept as the raw flag string. No getter here turns it into a boolean, so callers compare it
     * themselves.
     */
    @SerializedName("ShoppingTalkYN")
    private String shoppingTalkYN;

    /**
     * Free-form ETC slots mapped one to one from ETC1 through ETC10 and ETC15; this class gives
     * them no fixed meaning.
     */
    @SerializedName("ETC1")
    private String etc1;
    @SerializedName("ETC2")
    private String etc2;
    @SerializedName("ETC3")
    private String etc3;
    @SerializedName("ETC4")
    private String etc4;
    @SerializedName("ETC5")
    private String etc5;
    @SerializedName("ETC6")
    private String etc6;
    @SerializedName("ETC7")
    private String etc7;
    @SerializedName("ETC8")
    private String etc8;
    @SerializedName("ETC9")
    private String etc9;
    @SerializedName("ETC10")
    private String etc10;
    @SerializedName("ETC15")
    private String etc15;

    @SerializedName("BrandGroup")
    private String brandGroup;

    /**
     * Builds an entry with only the action set; every other field stays null.
     */
    public MobileAppContents(String action) {
        this.action = action;
    }

    public String getCategoryGroup() {
        return categoryGroup;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getIconImage2() {
        return iconImage2;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Parses the priority string on each call. What an empty, null or non-numeric priority yields
     * depends on QMathUtils.parseInt.
     */
    public int getPriorityInt() {
        return QMathUtils.parseInt(priority);
    }

    public String getShoppingTalkYN() {
        return shoppingTalkYN;
    }

    public String getEtc3() {
        return etc3;
    }

    public String getEtc2() {
        return etc2;
    }

    public String getEtc5() {
        return etc5;
    }

    public String getEtc6() {
        return etc6;
    }

    public String getEtc9() {
        return etc9;
    }

    public String getEtc10() {
        return etc10;
    }

    public String getEtc15() {
        return etc15;
    }
}

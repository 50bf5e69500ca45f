/*
 * Gson fills the private fields by key, reading FirstItem and each CategoryItem entry as
 * SytadorSearchAPIResult and each CategorySpecial entry as MobileAppContents. The getters hand
 * back the stored references themselves, so a caller that changes a returned list changes this
 * object.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One major (large) category block of a group category page: the category, its lead item, more
 * items and a special banner. A section missing from the JSON reads as null.
 */
public class GroupCategoryQcashContents {

    @SerializedName("GdlcCode")
    private String gdlcCode;

    @SerializedName("GdlcName")
    private String gdlcName;

    @SerializedName("FirstItem")
    private SytadorSearchAPIResult firstItem;

    /**
     * An empty JSON array gives an empty list here, while a missing key gives null.
     */
    @SerializedName("CategoryItem")
    private List<SytadorSearchAPIResult> categoryItem;

    @SerializedName("CategorySpecial")
    private List<MobileAppContents> categorySpecial;

    public String getGdlcCode() {
        return gdlcCode;
    }

    public String getGdlcName() {
        return gdlcName;
    }

    public SytadorSearchAPIResult getFirstItem() {
        return firstItem;
    }

    public List<SytadorSearchAPIResult> getCategoryItem() {
        return categoryItem;
    }

    public List<MobileAppContents> getCategorySpecial() {
        return categorySpecial;
    }
}

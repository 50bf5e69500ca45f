/*
 * Represents one category row from a search result, with code, name, result count, type, link and
 * parent code, plus a local selection state. Instances sort by result count, largest first, and
 * compare equal by category code ignoring case.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

/**
 * 배열내용
 * # 카테고리명 CategoryName
 * # 카테고리ID CategoryCode
 */
public class CategorySearchResult implements Comparable<CategorySearchResult> {

    @SerializedName("CategoryCode")
    private String categoryCode;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("ResultCount")
    private String resultCount;

    @SerializedName("CategoryType")
    private String categoryType; //카테고리 종류

    /**
     * Not a JSON key; starts at 0 and is changed only through setSelectedState.
     */
    private int selectedState;

    @SerializedName("ConnectUrl")
    private String connectUrl;

    @SerializedName("ParentCategoryCode")
    private String parentCategoryCode;

    @SerializedName("OriginalCategoryName")
    private String originalCategoryName;//이름표 카테고리 상세 > 판매자가 분류한 하부 카테고리 Depth 이름

    public CategorySearchResult() {
    }

    /**
     * Takes the name before the code, the reverse of the field order.
     */
    public CategorySearchResult(String categoryName, String categoryCode) {
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A null or empty count gives 0. Other text goes to Integer.parseInt, which throws
     * NumberFormatException if it is not numeric.
     */
    public int getResultCount() {
        return !TextUtils.isEmpty(resultCount) ? Integer.parseInt(resultCount) : 0;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Stores the count back as a string, so 12 becomes "12".
     */
    public void setResultCount(int resultCount) {
        this.resultCount = Integer.toString(resultCount);
    }

    public int getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public void setParentCategoryCode(String parentCategoryCode) {
        this.parentCategoryCode = parentCategoryCode;
    }

    public String getParentCategoryCode() {
        return parentCategoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setOriginalCategoryName(String originalCategoryName) {
        this.originalCategoryName = originalCategoryName;
    }

    /**
     * A null or empty name becomes an empty string.
     */
    public String getOriginalCategoryName() {
        return TextUtils.isEmpty(originalCategoryName) ? "" : originalCategoryName;
    }

    /**
     * True only for the exact, case-sensitive type "analytics category".
     */
    public Boolean isAnalyticsCategory() {
        return "analytics category".equals(categoryType);
    }

    /**
     * Sorts descending by count. With counts 5 and 3 this returns -1, so the 5 sorts first; equal
     * counts return 0.
     */
    @Override
    public int compareTo(CategorySearchResult another) {
        if (getResultCount() > another.getResultCount()) {
            return -1;
        } else if (getResultCount() < another.getResultCount()) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on category code ignoring case, so "ab1" equals "AB1"; this object's code must
        // be non-null. Any other type falls back to identity.
        if (o instanceof CategorySearchResult) {
            return getCategoryCode().equalsIgnoreCase(((CategorySearchResult) o).getCategoryCode());
        }

        return super.equals(o);
    }

    /**
     * Reads the parent category code as a number via QMathUtils.parseInt.
     */
    public int getDisplayOrder() {
        return QMathUtils.parseInt(parentCategoryCode);
    }

    public String getCategoryImage() {
        return "";
    }


}

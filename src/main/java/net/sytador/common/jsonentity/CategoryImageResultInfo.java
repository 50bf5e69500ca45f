/*
 * Holds paging counts for category image results as strings from the server, exposing total size
 * and current page as numbers.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class CategoryImageResultInfo {
    @SerializedName("DispType")
    private String dispType;
    @SerializedName("PageSize")
    private String pageSize;
    @SerializedName("CurPage")
    private String curPage;
    @SerializedName("TotalPage")
    private String totalPage;
    @SerializedName("TotalSize")
    private String totalSize;
    @SerializedName("AllItemCount")
    private String allItemCount;
    @SerializedName("DomesticItemCount")
    private String domesticItemCount;
    @SerializedName("GlobalItemCount")
    private String globalItemCount;

    public CategoryImageResultInfo() {
    }

    public String getTotalSize() {
        return totalSize;
    }

    /**
     * Converts through QMathUtils.parseInt, while getCurPage uses Integer.parseInt.
     */
    public int getTotalSizeInt() {
        return QMathUtils.parseInt(totalSize);
    }

    /**
     * A null or empty value gives 0. Other text goes to Integer.parseInt, which throws
     * NumberFormatException for non-numeric input such as "1a".
     */
    public int getCurPage() {
        return !TextUtils.isEmpty(curPage) ? Integer.parseInt(curPage) : 0;
    }
}

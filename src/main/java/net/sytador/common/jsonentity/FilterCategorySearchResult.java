/*
 * A list of category search results that also carries one optional notice through the Noticeable
 * interface. The list elements hold the results, and the single appInformation field holds the
 * notice. isExistNotice is true exactly when that field is non-null, and getAppInfo returns it
 * unchanged, so callers test isExistNotice before using the notice.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterCategorySearchResult extends ArrayList<net.sytador.common.jsonentity.CategorySearchResult> implements Noticeable {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

    /**
     * All four values, including the result count, are kept as strings. Being a non-static inner
     * class, each instance needs an enclosing FilterCategorySearchResult.
     */
    public class CategorySearchResult {
        @SerializedName("CategoryCode")
        private String categoryCode;
        @SerializedName("CategoryName")
        private String categoryName;
        @SerializedName("ResultCount")
        private String resultCount;
        @SerializedName("ConnectUrl")
        private String connectUrl;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getResultCount() {
            return resultCount;
        }

        public String getConnectUrl() {
            return connectUrl;
        }
    }
}

/*
 * A list of gallery entries that also carries an optional notice. isExistNotice is true exactly
 * when the appInformation field, mapped from PMNoticeInfo, is non-null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryDataList extends ArrayList<SearchResultData.SearchGalleryInfo> implements Noticeable {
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
}

/*
 * Acts as a list of bestseller search results that also carries optional notice data, present
 * whenever that data is non-null, and can be passed where SearchTotalDataHelper.MainDatable is
 * expected.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.shopping.search.SearchTotalDataHelper;

public class SearchBestSellerItems extends ArrayList<SytadorSearchAPIResult> implements SearchTotalDataHelper.MainDatable, Noticeable {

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

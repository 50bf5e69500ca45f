/*
 * A recommendation result list that also carries an optional notice under "PMNoticeInfo". It
 * implements MainDatable, so the search helper can handle it.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.sytador.common.shopping.search.SearchTotalDataHelper;

public class QooBoRecommendsItems extends ArrayList<SytadorSearchAPIResult> implements SearchTotalDataHelper.MainDatable, Noticeable {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        // True exactly when notice info was present.
        return appInformation != null ? true : false;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

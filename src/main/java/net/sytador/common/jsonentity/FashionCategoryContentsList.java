/*
 * A list of FashionCategoryContents groups paired with an optional notice object. isExistNotice is
 * true whenever appInformation is non-null, and getAppInfo returns it as stored.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FashionCategoryContentsList extends ArrayList<FashionCategoryContents> implements Noticeable {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        if (appInformation == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

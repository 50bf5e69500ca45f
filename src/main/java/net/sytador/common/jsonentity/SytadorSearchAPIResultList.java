package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of search results that also carries an optional notice. isExistNotice is true exactly
 * when the appInformation field, mapped from PMNoticeInfo, is non-null.
 */
public class SytadorSearchAPIResultList extends ArrayList<SytadorSearchAPIResult> implements Noticeable {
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

/*
 * A list of QOOBO search results with optional notice info, used for both recommend and expand
 * lists.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QooboBestSellerGoodsList extends ArrayList<QooboSytadorSearchAPIResult> implements Noticeable {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        // True only when "PMNoticeInfo" was present.
        return appInformation != null ? true : false;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

/*
 * Holds a paged list of additional deal items, extending ArrayList directly. It also implements
 * Noticeable through an optional notice object, whose presence alone decides whether a notice
 * exists.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeSaleMoreInfo extends ArrayList<MobileAppDealItem> implements Noticeable {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        // True whenever a PMNoticeInfo object is set, whatever its contents.
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

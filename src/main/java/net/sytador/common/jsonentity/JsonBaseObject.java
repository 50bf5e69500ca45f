/*
 * Base for response objects. It maps an optional notice block from the PMNoticeInfo key.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class JsonBaseObject {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    public boolean isExistNotice() {
        // True whenever the PMNoticeInfo key produced an object, whatever its contents.
        return appInformation != null;
    }

    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }

}

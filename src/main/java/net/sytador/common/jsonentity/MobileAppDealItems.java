/*
 * A JSON array of deal items that also carries optional notice information under the PMNoticeInfo
 * key, exposed through the Noticeable interface.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileAppDealItems extends ArrayList<MobileAppDealItem> implements Noticeable {
    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation;

    @Override
    public boolean isExistNotice() {
        // A notice counts as present whenever the information object is set, whatever its content.
        if (appInformation != null) {
            return true;
        }
        return false;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

/*
 * A list of ImageData entries paired with an optional notice object. isExistNotice is true
 * whenever appInformation is set, and getAppInfo returns that object as stored, possibly null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DetailImageData extends ArrayList<ImageData> implements Noticeable {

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

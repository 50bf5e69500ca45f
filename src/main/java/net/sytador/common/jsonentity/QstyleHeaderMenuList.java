/*
 * Acts as a list of menu entries that also carries optional notice data, which counts as present
 * whenever that data is non-null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QstyleHeaderMenuList extends ArrayList<MobileAppContents> implements Noticeable {

    @SerializedName("PMNoticeInfo")
    private SytadorShoppingAppInformation appInformation = null;

    @Override
    public boolean isExistNotice() {
        return appInformation != null;
    }

    @Override
    public SytadorShoppingAppInformation getAppInfo() {
        return appInformation;
    }
}

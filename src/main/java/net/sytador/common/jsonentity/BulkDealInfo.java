/*
 * Wraps a deal item list with a local creation time.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class BulkDealInfo extends JsonBaseObject {

    /**
     * Not a JSON key; stays 0 until writeCreateTime stamps it with the current epoch milliseconds.
     */
    private long createdTimeMs;

    @SerializedName("DealItemList")
    private MobileAppDealItems dealItemsList;

    public void writeCreateTime(){
        this.createdTimeMs = System.currentTimeMillis();
    }
    public long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public void setDealItemsList(MobileAppDealItems dealItemsList) {
        this.dealItemsList = dealItemsList;
    }

    public MobileAppDealItems getDealItemsList() {
        return dealItemsList;
    }
}

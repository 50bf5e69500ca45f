/*
 * Maps the delivery_nation key to a ship-to code, which getShipTo returns unchanged.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class PageShipToInfo {

    @SerializedName("delivery_nation")
    private String shipTo;

    public String getShipTo() {
        return shipTo;
    }
}

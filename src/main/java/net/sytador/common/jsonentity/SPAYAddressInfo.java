/*
 * Copies a Samsung Pay address into plain text fields that Gson writes out under the names given,
 * such as addressLine1 and postalCode.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

/**
 * Samsung Pay : meta data form address info
 */

public class SPAYAddressInfo {
    @SerializedName("address")
    private String address;
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("addressLine2")
    private String addressLine2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("postalCode")
    private String postalCode;

    /**
     * A null address leaves every field null. The addressee, not a street line, goes into the
     * address field, while the street lines go into addressLine1 and addressLine2.
     */
    public SPAYAddressInfo(PaymentInfo.Address addressInfo) {
        if (addressInfo != null) {
            address = addressInfo.getAddressee();
            addressLine1 = addressInfo.getAddressLine1();
            addressLine2 = addressInfo.getAddressLine2();
            city = addressInfo.getCity();
            countryCode = addressInfo.getCountryCode();
            postalCode = addressInfo.getPostalCode();
            state = addressInfo.getState();
        }
    }

}

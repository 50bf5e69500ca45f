/*
 * Copies a Samsung Pay card into fields for JSON output: the brand as its enum constant name, and
 * the card ID. A null card leaves both null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;

/**
 * Samsung Pay : meta data form card info
 * 
 */
public class SPAYCardInfo {
    @SerializedName("brand")
    private String brand;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("metaData")
    private String metaData;

    public SPAYCardInfo(CardInfo cardInfo) {
        if (cardInfo != null) {
            brand = cardInfo.getBrand().name();
            cardId = cardInfo.getCardId();
        }
    }
}

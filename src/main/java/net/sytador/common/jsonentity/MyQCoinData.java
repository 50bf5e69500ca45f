/*
 * Holds a coin amount as text; it starts as an empty string, so getCoinAmount returns empty rather
 * than null unless the JSON supplies a value.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class MyQCoinData extends JsonBaseObject {
    @SerializedName("QCoinAmount")
    private String qCoinAmount = "";

    public String getCoinAmount(){
        return qCoinAmount;
    }
}

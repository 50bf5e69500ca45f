/*
 * Holds the cashback count as the string the server sent and converts it with QMathUtils.parseInt
 * on each read.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

import net.sytador.common.utils.QMathUtils;

public class CashBackInfo extends JsonBaseObject {
    @SerializedName("CashbackCount")
    private String cashBackCount;

    public int getCashBackCount() {
        return QMathUtils.parseInt(cashBackCount);
    }
}

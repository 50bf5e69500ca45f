package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * A search result with two more fields: a source currency code and a box sale type.
 * isBoxSaleTypeTo tests the sale type against TO ignoring case, and null gives false.
 */
public class SytadorSearchAPIResultQB extends SytadorSearchAPIResult {

    @SerializedName("BOX_SALE_TYPE")
    private String boxSaleType;

    @SerializedName("SOURCE_CURRENCY_CODE")
    private String sourceCurrencyCode;

    public String getSourceCurrencyCode() {
        return sourceCurrencyCode;
    }

    public boolean isBoxSaleTypeTo() {
        return "TO".equalsIgnoreCase(boxSaleType);
    }

}

/*
 * Holds the result of an add-to-cart request: whether the goods need an option choice, plus a
 * goods URL.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class TodayAddToCartResult {
    @SerializedName("option_yn")
    private String hasOption;

    @SerializedName("goods_url")
    private String url;

    public boolean hasOption() {
        // Case-insensitive, so "y" and "Y" both mean an option must be chosen. A missing value
        // gives false.
        return "Y".equalsIgnoreCase(hasOption);
    }

    public String getUrl() {
        return url;
    }
}

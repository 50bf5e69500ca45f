/*
 * Carries currency formatting settings as strings, read from JSON keys such as currency_code and
 * group_seperator or passed to the constructor. Nothing here parses, validates or applies them,
 * and the getters return the fields unchanged.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class CurrencyConfig {
    /**
     * The fields are package-private, so code in the same package can read or write them without
     * going through the getters.
     */
    @SerializedName("currency_code")
    String currencyCode;

    @SerializedName("currency_symbol")
    String currencySymbol;

    @SerializedName("positive_pattern")
    String positivePattern;

    @SerializedName("negative_pattern")
    String negativePattern;

    @SerializedName("decimal_point")
    String decimalPoint;

    @SerializedName("view_point")
    String viewPoint;

    @SerializedName("cut_point")
    String cutPoint;

    @SerializedName("group_seperator")
    String groupSeperator;

    @SerializedName("decimal_seperator")
    String decimalSeperator;

    /**
     * Takes every setting except cutPoint, so an instance built here returns null from
     * getCutPoint. Only an instance filled from the cut_point key carries that value.
     */
    public CurrencyConfig(String currencyCode, String currencySymbol, String positivePattern, String negativePattern,
                          String decimalPoint, String viewPoint, String groupSeperator, String decimalSeperator) {
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
        this.positivePattern = positivePattern;
        this.negativePattern = negativePattern;
        this.decimalPoint = decimalPoint;
        this.viewPoint = viewPoint;
        this.groupSeperator = groupSeperator;
        this.decimalSeperator = decimalSeperator;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPositivePattern() {
        return positivePattern;
    }

    public String getNegativePattern() {
        return negativePattern;
    }

    public String getDecimalPoint() {
        return decimalPoint;
    }

    public String getViewPoint() {
        return viewPoint;
    }

    public String getCutPoint() {
        return cutPoint;
    }

    public String getGroupSeperator() {
        return groupSeperator;
    }

    public String getDecimalSeperator() {
        return decimalSeperator;
    }
}
